/*
 * Binds the movie detail screen: it looks up each view in a root, stores it in a
 * MovieDetailActivity field, and attaches a debounced click listener to fifteen of them. All
 * fifteen listeners call the activity's one onclick method and pass the clicked view. A missing id
 * or a wrong widget class stops construction with an exception. unbind reverses the work: it
 * clears the activity's fields, then removes each stored listener, and the null target field
 * blocks a second unbind. Views without a listener, such as the text and progress views, are only
 * stored and later nulled.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.support.annotation.UiThread;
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

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.dalrolio.topkatcinemasmatersplayer.R;

/**
 * Binds MovieDetailActivity's views and routes its play, favourite, playlist, download, trailer,
 * info and tab clicks to onclick.
 */
public class MovieDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind relies on it to reject a
   * repeat call.
   */
  private MovieDetailActivity target;

  /**
   * These fifteen fields mirror the clickable views. The activity's own copies are nulled first in
   * unbind, so these are how it still reaches the views to clear their listeners. Their
   * declaration order differs from the binding order, which has no effect.
   */
  private View viewLlPlaylist;

  private View viewRlMovieName;

  private View viewLlSeries;

  private View viewLlFavourites;

  private View viewLlInfo;

  private View viewLlMovie;

  private View viewLlHome;

  private View viewIvBack;

  private View viewIvPlay;

  private View viewLlWatchTailler;

  private View viewLlPlay;

  private View viewLlDownload;

  private View viewIvVideoimage;

  private View viewLlAddPlaylist;

  private View viewLlHeartFavourite;

  @UiThread
  public MovieDetailActivity_ViewBinding(MovieDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the window.
    // Otherwise iv_back, the first lookup, is not found and construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieDetailActivity_ViewBinding(final MovieDetailActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is fetched untyped so the same reference can be kept in viewIvBack. castView then
    // checks that it is an ImageView before the activity field takes it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onclick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing drops a click that arrives before the main thread has looped after
    // the last one. This stops a fast double tap from running a play or download action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener captures the final target parameter, not this.target. That is why unbind
        // must detach the listeners as well as null its own field to release the activity.
        target.onclick(p0);
      }
    });
    // Plain typed lookup with no listener. iv_down and the other display-only views need only the
    // field assignment.
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    target.iv_favourite = Utils.findRequiredViewAsType(source, R.id.iv_favourite, "field 'iv_favourite'", ImageView.class);
    target.iv_favourite_heart = Utils.findRequiredViewAsType(source, R.id.iv_favourite_heart, "field 'iv_favourite_heart'", ImageView.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.iv_movie = Utils.findRequiredViewAsType(source, R.id.iv_movie, "field 'iv_movie'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onclick'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.iv_playlist = Utils.findRequiredViewAsType(source, R.id.iv_playlist, "field 'iv_playlist'", ImageView.class);
    target.iv_series = Utils.findRequiredViewAsType(source, R.id.iv_series, "field 'iv_series'", ImageView.class);
    // The video image is clickable and has a separate field, iv_videoimage_motion, just below. The
    // activity can use the two independently, but only this one sends clicks to onclick.
    view = Utils.findRequiredView(source, R.id.iv_videoimage, "field 'iv_videoimage' and method 'onclick'");
    target.iv_videoimage = Utils.castView(view, R.id.iv_videoimage, "field 'iv_videoimage'", ImageView.class);
    viewIvVideoimage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The lookup is checked against KenBurnsView, so the layout must declare that class (or a
    // subclass) at this id.
    target.iv_videoimage_motion = Utils.findRequiredViewAsType(source, R.id.iv_videoimage_motion, "field 'iv_videoimage_motion'", KenBurnsView.class);
    // The add-to-playlist row binds like every other clickable: untyped lookup, cast, kept
    // reference, then a debounced listener.
    view = Utils.findRequiredView(source, R.id.ll_add_playlist, "field 'll_add_playlist' and method 'onclick'");
    target.ll_add_playlist = Utils.castView(view, R.id.ll_add_playlist, "field 'll_add_playlist'", LinearLayout.class);
    viewLlAddPlaylist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_cast = Utils.findRequiredViewAsType(source, R.id.ll_cast, "field 'll_cast'", LinearLayout.class);
    target.ll_description = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'll_description'", LinearLayout.class);
    target.ll_director = Utils.findRequiredViewAsType(source, R.id.ll_director, "field 'll_director'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'll_download' and method 'onclick'");
    target.ll_download = Utils.castView(view, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    viewLlDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_duration = Utils.findRequiredViewAsType(source, R.id.ll_duration, "field 'll_duration'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_favourites, "field 'll_favourites' and method 'onclick'");
    target.ll_favourites = Utils.castView(view, R.id.ll_favourites, "field 'll_favourites'", LinearLayout.class);
    viewLlFavourites = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_genre = Utils.findRequiredViewAsType(source, R.id.ll_genre, "field 'll_genre'", LinearLayout.class);
    // ll_heart_favourite and ll_favourites are separate clickable views and both call onclick. The
    // activity can tell them apart only by the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_heart_favourite, "field 'll_heart_favourite' and method 'onclick'");
    target.ll_heart_favourite = Utils.castView(view, R.id.ll_heart_favourite, "field 'll_heart_favourite'", LinearLayout.class);
    viewLlHeartFavourite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'll_home' and method 'onclick'");
    target.ll_home = Utils.castView(view, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    viewLlHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'll_info' and method 'onclick'");
    target.ll_info = Utils.castView(view, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    viewLlInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The container views here (ll_inner_movie_detail, ll_movie_detail, ll_option_fav_pl_wt) get
    // no listener, so taps on their empty areas are not sent to onclick.
    target.ll_inner_movie_detail = Utils.findRequiredViewAsType(source, R.id.ll_inner_movie_detail, "field 'll_inner_movie_detail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_movie, "field 'll_movie' and method 'onclick'");
    target.ll_movie = Utils.castView(view, R.id.ll_movie, "field 'll_movie'", LinearLayout.class);
    viewLlMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_movie_detail = Utils.findRequiredViewAsType(source, R.id.ll_movie_detail, "field 'll_movie_detail'", LinearLayout.class);
    target.ll_option_fav_pl_wt = Utils.findRequiredViewAsType(source, R.id.ll_option_fav_pl_wt, "field 'll_option_fav_pl_wt'", LinearLayout.class);
    // ll_play, iv_play, iv_videoimage and ll_watch_tailler each have their own listener and field.
    // All of them reach the same onclick.
    view = Utils.findRequiredView(source, R.id.ll_play, "field 'll_play' and method 'onclick'");
    target.ll_play = Utils.castView(view, R.id.ll_play, "field 'll_play'", LinearLayout.class);
    viewLlPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_playlist, "field 'll_playlist' and method 'onclick'");
    target.ll_playlist = Utils.castView(view, R.id.ll_playlist, "field 'll_playlist'", LinearLayout.class);
    viewLlPlaylist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_relatedVideos = Utils.findRequiredViewAsType(source, R.id.ll_relatedVideos, "field 'll_relatedVideos'", LinearLayout.class);
    target.ll_release_date = Utils.findRequiredViewAsType(source, R.id.ll_release_date, "field 'll_release_date'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_series, "field 'll_series' and method 'onclick'");
    target.ll_series = Utils.castView(view, R.id.ll_series, "field 'll_series'", LinearLayout.class);
    viewLlSeries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The id and the field share the spelling ll_watch_tailler, and both must be renamed together
    // or the lookup fails.
    view = Utils.findRequiredView(source, R.id.ll_watch_tailler, "field 'll_watch_tailler' and method 'onclick'");
    target.ll_watch_tailler = Utils.castView(view, R.id.ll_watch_tailler, "field 'll_watch_tailler'", LinearLayout.class);
    viewLlWatchTailler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Two progress indicators of different classes: a ProgressBar here and a SpinKitView for
    // related videos. The widget class in the layout must match each.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.progress_relatedVideos = Utils.findRequiredViewAsType(source, R.id.progress_relatedVideos, "field 'progress_relatedVideos'", SpinKitView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The movie-name row is a RelativeLayout and is clickable, unlike rl_videolayout bound below.
    view = Utils.findRequiredView(source, R.id.rl_movie_name, "field 'rl_movie_name' and method 'onclick'");
    target.rl_movie_name = Utils.castView(view, R.id.rl_movie_name, "field 'rl_movie_name'", RelativeLayout.class);
    viewRlMovieName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rl_videolayout = Utils.findRequiredViewAsType(source, R.id.rl_videolayout, "field 'rl_videolayout'", RelativeLayout.class);
    target.tv_cast = Utils.findRequiredViewAsType(source, R.id.tv_cast, "field 'tv_cast'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_director = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'tv_director'", TextView.class);
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_favourite = Utils.findRequiredViewAsType(source, R.id.tv_favourite, "field 'tv_favourite'", TextView.class);
    target.tv_favourites = Utils.findRequiredViewAsType(source, R.id.tv_favourites, "field 'tv_favourites'", TextView.class);
    target.tv_genre = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'tv_genre'", TextView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_movie = Utils.findRequiredViewAsType(source, R.id.tv_movie, "field 'tv_movie'", TextView.class);
    target.tv_movie_name = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'tv_movie_name'", TextView.class);
    // The id's capital D is part of both the resource name and the field name, and the lookup
    // matches it exactly.
    target.tv_no_Detail_found = Utils.findRequiredViewAsType(source, R.id.tv_no_Detail_found, "field 'tv_no_Detail_found'", TextView.class);
    target.tv_no_related_movies_found = Utils.findRequiredViewAsType(source, R.id.tv_no_related_movies_found, "field 'tv_no_related_movies_found'", TextView.class);
    target.tv_playlist = Utils.findRequiredViewAsType(source, R.id.tv_playlist, "field 'tv_playlist'", TextView.class);
    target.tv_related_movies = Utils.findRequiredViewAsType(source, R.id.tv_related_movies, "field 'tv_related_movies'", TextView.class);
    target.tv_release_date = Utils.findRequiredViewAsType(source, R.id.tv_release_date, "field 'tv_release_date'", TextView.class);
    target.tv_series = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tv_series'", TextView.class);
    // video_progrssbar is the last lookup. The constructor returns only after every required view
    // has been found, so the activity can treat all fields as non-null once binding succeeds.
    target.video_progrssbar = Utils.findRequiredViewAsType(source, R.id.video_progrssbar, "field 'video_progrssbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target is moved to a local and this.target is nulled first. A second call then sees null
    // and throws IllegalStateException instead of nulling fields twice.
    MovieDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 55 activity fields are cleared, including display-only ones. After this, any callback in
    // the activity that uses them will get null.
    target.iv_back = null;
    target.iv_down = null;
    target.iv_favourite = null;
    target.iv_favourite_heart = null;
    target.iv_home = null;
    target.iv_movie = null;
    target.iv_play = null;
    target.iv_playlist = null;
    target.iv_series = null;
    target.iv_videoimage = null;
    target.iv_videoimage_motion = null;
    target.ll_add_playlist = null;
    target.ll_cast = null;
    target.ll_description = null;
    target.ll_director = null;
    target.ll_download = null;
    target.ll_duration = null;
    target.ll_favourites = null;
    target.ll_genre = null;
    target.ll_heart_favourite = null;
    target.ll_home = null;
    target.ll_info = null;
    target.ll_inner_movie_detail = null;
    target.ll_movie = null;
    target.ll_movie_detail = null;
    target.ll_option_fav_pl_wt = null;
    target.ll_play = null;
    target.ll_playlist = null;
    target.ll_relatedVideos = null;
    target.ll_release_date = null;
    target.ll_series = null;
    target.ll_watch_tailler = null;
    target.progress = null;
    target.progress_relatedVideos = null;
    target.recyclerView = null;
    target.rl_movie_name = null;
    target.rl_videolayout = null;
    target.tv_cast = null;
    target.tv_description = null;
    target.tv_director = null;
    target.tv_download = null;
    target.tv_duration = null;
    target.tv_favourite = null;
    target.tv_favourites = null;
    target.tv_genre = null;
    target.tv_home = null;
    target.tv_movie = null;
    target.tv_movie_name = null;
    target.tv_no_Detail_found = null;
    target.tv_no_related_movies_found = null;
    target.tv_playlist = null;
    target.tv_related_movies = null;
    target.tv_release_date = null;
    target.tv_series = null;
    target.video_progrssbar = null;

    // Every clickable view is detached and its reference dropped. The listener order here does not
    // have to match the binding order, but every stored view must be handled, or its listener
    // keeps the activity reachable.
    viewLlPlaylist.setOnClickListener(null);
    viewLlPlaylist = null;
    viewRlMovieName.setOnClickListener(null);
    viewRlMovieName = null;
    viewLlSeries.setOnClickListener(null);
    viewLlSeries = null;
    viewLlFavourites.setOnClickListener(null);
    viewLlFavourites = null;
    viewLlInfo.setOnClickListener(null);
    viewLlInfo = null;
    viewLlMovie.setOnClickListener(null);
    viewLlMovie = null;
    viewLlHome.setOnClickListener(null);
    viewLlHome = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewLlWatchTailler.setOnClickListener(null);
    viewLlWatchTailler = null;
    viewLlPlay.setOnClickListener(null);
    viewLlPlay = null;
    viewLlDownload.setOnClickListener(null);
    viewLlDownload = null;
    viewIvVideoimage.setOnClickListener(null);
    viewIvVideoimage = null;
    viewLlAddPlaylist.setOnClickListener(null);
    viewLlAddPlaylist = null;
    viewLlHeartFavourite.setOnClickListener(null);
    viewLlHeartFavourite = null;
  }
}
