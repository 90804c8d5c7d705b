/*
 * Ties SeriesDetailActivity to its layout. Twenty-six views are looked up and cast into the
 * activity's fields. Six text views (movie name, episode, session, favourite, download and
 * playlist) also forward debounced taps to onclick. unbind clears those twenty-six fields, removes
 * the six listeners through the binder's own references and drops the activity, after which the
 * binder cannot be reused.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.rd.PageIndicatorView;
import com.dalrolio.topkatcinemasmatersplayer.R;

/**
 * Binds SeriesDetailActivity's views and routes clicks on its title and option labels to target.onclick.
 */
public class SeriesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null only in unbind, and that null state is the guard against a second unbind.
   */
  private SeriesDetailActivity target;

  /**
   * The six saved click views. unbind needs them after it has nulled the matching activity fields.
   */
  private View viewTvMovieName;

  private View viewTvEpisode;

  private View viewTvSession;

  private View viewTvFavourite;

  private View viewTvDownload;

  private View viewTvPlaylist;

  /**
   * Every id must be present with the matching class, including the SpinKitView and
   * PageIndicatorView types. A missing or mistyped view throws with the quoted field name. Must
   * run on the main thread.
   */
  @UiThread
  public SeriesDetailActivity_ViewBinding(final SeriesDetailActivity target, View source) {
    this.target = target;

    View view;
    // The first four lookups are plain bindings: only the activity's field receives the view, and
    // no listener is attached.
    target.iv_videoimage = Utils.findRequiredViewAsType(source, R.id.iv_videoimage, "field 'iv_videoimage'", ImageView.class);
    target.rl_videolayout = Utils.findRequiredViewAsType(source, R.id.rl_videolayout, "field 'rl_videolayout'", RelativeLayout.class);
    target.ll_movie_detail = Utils.findRequiredViewAsType(source, R.id.ll_movie_detail, "field 'll_movie_detail'", LinearLayout.class);
    target.ll_relatedVideos = Utils.findRequiredViewAsType(source, R.id.ll_relatedVideos, "field 'll_relatedVideos'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_episode, "field 'tv_episode' and method 'onclick'");
    target.tv_episode = Utils.castView(view, R.id.tv_episode, "field 'tv_episode'", TextView.class);
    viewTvEpisode = view;
    // Debounced: a second tap that arrives before the main thread re-enables clicks is ignored.
    // For example, tv_episode tapped twice quickly produces one onclick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners pass the tapped view to the same onclick, which must branch on it.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_session, "field 'tv_session' and method 'onclick'");
    target.tv_session = Utils.castView(view, R.id.tv_session, "field 'tv_session'", TextView.class);
    viewTvSession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favourite, "field 'tv_favourite' and method 'onclick'");
    target.tv_favourite = Utils.castView(view, R.id.tv_favourite, "field 'tv_favourite'", TextView.class);
    viewTvFavourite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'onclick'");
    target.tv_download = Utils.castView(view, R.id.tv_download, "field 'tv_download'", TextView.class);
    viewTvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_playlist, "field 'tv_playlist' and method 'onclick'");
    target.tv_playlist = Utils.castView(view, R.id.tv_playlist, "field 'tv_playlist'", TextView.class);
    viewTvPlaylist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tv_movie_name is wired last even though its field is declared first. Binding order and
    // unbind order have no effect on behaviour.
    view = Utils.findRequiredView(source, R.id.tv_movie_name, "field 'tv_movie_name' and method 'onclick'");
    target.tv_movie_name = Utils.castView(view, R.id.tv_movie_name, "field 'tv_movie_name'", TextView.class);
    viewTvMovieName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_director = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'tv_director'", TextView.class);
    target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
    target.tv_release_date = Utils.findRequiredViewAsType(source, R.id.tv_release_date, "field 'tv_release_date'", TextView.class);
    target.tv_genre = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'tv_genre'", TextView.class);
    target.tv_cast = Utils.findRequiredViewAsType(source, R.id.tv_cast, "field 'tv_cast'", TextView.class);
    target.tv_plot = Utils.findRequiredViewAsType(source, R.id.tv_plot, "field 'tv_plot'", TextView.class);
    target.tv_youtube_trailer = Utils.findRequiredViewAsType(source, R.id.tv_youtube_trailer, "field 'tv_youtube_trailer'", TextView.class);
    target.ll_inner_movie_detail = Utils.findRequiredViewAsType(source, R.id.ll_inner_movie_detail, "field 'll_inner_movie_detail'", LinearLayout.class);
    target.tv_related_movies = Utils.findRequiredViewAsType(source, R.id.tv_related_movies, "field 'tv_related_movies'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_related_movies_found = Utils.findRequiredViewAsType(source, R.id.tv_no_related_movies_found, "field 'tv_no_related_movies_found'", TextView.class);
    target.tv_no_Detail_found = Utils.findRequiredViewAsType(source, R.id.tv_no_Detail_found, "field 'tv_no_Detail_found'", TextView.class);
    // progress must be a ProgressBar and progress_relatedVideos must be a SpinKitView. Swapping
    // these ids in the layout makes the cast throw here.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.progress_relatedVideos = Utils.findRequiredViewAsType(source, R.id.progress_relatedVideos, "field 'progress_relatedVideos'", SpinKitView.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    // viewPager is display only in this binder; it gets no listener.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SeriesDetailActivity target = this.target;
    // Throws on a second call, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's twenty-six view fields read null, and activity code that uses
    // them will fail.
    target.iv_videoimage = null;
    target.rl_videolayout = null;
    target.ll_movie_detail = null;
    target.ll_relatedVideos = null;
    target.tv_episode = null;
    target.tv_session = null;
    target.tv_favourite = null;
    target.tv_download = null;
    target.tv_playlist = null;
    target.tv_movie_name = null;
    target.tv_director = null;
    target.tv_rating = null;
    target.tv_release_date = null;
    target.tv_genre = null;
    target.tv_cast = null;
    target.tv_plot = null;
    target.tv_youtube_trailer = null;
    target.ll_inner_movie_detail = null;
    target.tv_related_movies = null;
    target.recyclerView = null;
    target.tv_no_related_movies_found = null;
    target.tv_no_Detail_found = null;
    target.progress = null;
    target.progress_relatedVideos = null;
    target.pageIndicatorView = null;
    target.viewPager = null;

    // Detaching the listeners stops late taps from reaching onclick and releases each view's hold
    // on the activity.
    viewTvMovieName.setOnClickListener(null);
    viewTvMovieName = null;
    viewTvEpisode.setOnClickListener(null);
    viewTvEpisode = null;
    viewTvSession.setOnClickListener(null);
    viewTvSession = null;
    viewTvFavourite.setOnClickListener(null);
    viewTvFavourite = null;
    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;
    viewTvPlaylist.setOnClickListener(null);
    viewTvPlaylist = null;
  }
}
