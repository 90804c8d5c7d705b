/*
 * Connects the series detail layout to NewSeriesDetailActivity. The constructor finds forty-nine
 * views by id and assigns them into the activity. Sixteen of those views also get a debounced
 * listener that passes the tapped view to onclick. unbind nulls all forty-nine activity fields,
 * strips the sixteen listeners and drops the activity reference, so each binder can be used only
 * once.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrolio.topkatcinemasmatersplayer.R;

/**
 * Binds NewSeriesDetailActivity's views and routes clicks on its sixteen click views to target.onclick.
 */
public class NewSeriesDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It stays non-null from construction until unbind, which clears it; any
   * later unbind then throws.
   */
  private NewSeriesDetailActivity target;

  /**
   * Private copies of the sixteen click views. unbind uses these rather than the activity's
   * fields, which it nulls first.
   */
  private View viewIvBack;

  private View viewTvSeasonTitle;

  private View viewLlSeasonTitle;

  private View viewLlSeasonFocus;

  private View viewIvDown;

  private View viewViewPager;

  private View viewRlVideolayout;

  private View viewIvPlay;

  private View viewLlHeartFavourite;

  private View viewLlWatchTailler;

  private View viewLlAddPlaylist;

  private View viewLlMovie;

  private View viewLlSeries;

  private View viewLlPlaylist;

  private View viewLlFavourites;

  private View viewLlHome;

  /**
   * All forty-nine ids must be present in source with the listed classes, or the lookup or cast
   * throws with the quoted field name. Must run on the main thread. The bindings run in
   * alphabetical order by field name, and none depends on another, so reordering them only changes
   * which missing view is reported first.
   */
  @UiThread
  public NewSeriesDetailActivity_ViewBinding(final NewSeriesDetailActivity target, View source) {
    this.target = target;

    // A shared scratch variable that each click binding reassigns. The matching viewXxx field must
    // be saved before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onclick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, passed on unchanged. All sixteen listeners call the same method,
        // so onclick must branch on this view.
        target.onclick(p0);
      }
    });
    // iv_down is a click target, while the nearby iv_favourite, iv_favourite_heart, iv_home and
    // iv_movie are bound as images only.
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onclick'");
    target.iv_down = Utils.castView(view, R.id.iv_down, "field 'iv_down'", ImageView.class);
    viewIvDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // iv_favourite and iv_favourite_heart are two separate required ImageViews, so both ids must
    // exist in the layout.
    target.iv_favourite = Utils.findRequiredViewAsType(source, R.id.iv_favourite, "field 'iv_favourite'", ImageView.class);
    target.iv_favourite_heart = Utils.findRequiredViewAsType(source, R.id.iv_favourite_heart, "field 'iv_favourite_heart'", ImageView.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.iv_movie = Utils.findRequiredViewAsType(source, R.id.iv_movie, "field 'iv_movie'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onclick'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    viewIvPlay = view;
    // Tapping iv_play twice in quick succession calls onclick once with the iv_play view. The
    // second tap is dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.iv_playlist = Utils.findRequiredViewAsType(source, R.id.iv_playlist, "field 'iv_playlist'", ImageView.class);
    target.iv_series = Utils.findRequiredViewAsType(source, R.id.iv_series, "field 'iv_series'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_playlist, "field 'll_add_playlist' and method 'onclick'");
    target.ll_add_playlist = Utils.castView(view, R.id.ll_add_playlist, "field 'll_add_playlist'", LinearLayout.class);
    viewLlAddPlaylist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ll_cast, ll_director and the other detail rows that follow are bound without listeners. Only
    // the activity's own code uses them.
    target.ll_cast = Utils.findRequiredViewAsType(source, R.id.ll_cast, "field 'll_cast'", LinearLayout.class);
    target.ll_director = Utils.findRequiredViewAsType(source, R.id.ll_director, "field 'll_director'", LinearLayout.class);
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
    // ll_heart_favourite receives the tap, while iv_favourite_heart above is bound only as an
    // image.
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
    target.ll_other_data = Utils.findRequiredViewAsType(source, R.id.ll_other_data, "field 'll_other_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_playlist, "field 'll_playlist' and method 'onclick'");
    target.ll_playlist = Utils.castView(view, R.id.ll_playlist, "field 'll_playlist'", LinearLayout.class);
    viewLlPlaylist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_plot = Utils.findRequiredViewAsType(source, R.id.ll_plot, "field 'll_plot'", LinearLayout.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.ll_rating = Utils.findRequiredViewAsType(source, R.id.ll_rating, "field 'll_rating'", LinearLayout.class);
    target.ll_release_date = Utils.findRequiredViewAsType(source, R.id.ll_release_date, "field 'll_release_date'", LinearLayout.class);
    // ll_season_focus, ll_season_title and tv_season_title each have their own listener. Each of
    // them reaches onclick as a different view, so onclick must handle all three ids.
    view = Utils.findRequiredView(source, R.id.ll_season_focus, "field 'll_season_focus' and method 'onclick'");
    target.ll_season_focus = Utils.castView(view, R.id.ll_season_focus, "field 'll_season_focus'", LinearLayout.class);
    viewLlSeasonFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_season_title, "field 'll_season_title' and method 'onclick'");
    target.ll_season_title = Utils.castView(view, R.id.ll_season_title, "field 'll_season_title'", LinearLayout.class);
    viewLlSeasonTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_series, "field 'll_series' and method 'onclick'");
    target.ll_series = Utils.castView(view, R.id.ll_series, "field 'll_series'", LinearLayout.class);
    viewLlSeries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_watch_tailler, "field 'll_watch_tailler' and method 'onclick'");
    target.ll_watch_tailler = Utils.castView(view, R.id.ll_watch_tailler, "field 'll_watch_tailler'", LinearLayout.class);
    viewLlWatchTailler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // nested_other_data must be a NestedScrollView and recyclerView must be a RecyclerView. A
    // mismatched type throws in the cast, naming the field.
    target.nested_other_data = Utils.findRequiredViewAsType(source, R.id.nested_other_data, "field 'nested_other_data'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rl_new_series_outer = Utils.findRequiredViewAsType(source, R.id.rl_new_series_outer, "field 'rl_new_series_outer'", RelativeLayout.class);
    // rl_videolayout is clickable as a whole, in addition to iv_play.
    view = Utils.findRequiredView(source, R.id.rl_videolayout, "field 'rl_videolayout' and method 'onclick'");
    target.rl_videolayout = Utils.castView(view, R.id.rl_videolayout, "field 'rl_videolayout'", RelativeLayout.class);
    viewRlVideolayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_cast = Utils.findRequiredViewAsType(source, R.id.tv_cast, "field 'tv_cast'", TextView.class);
    target.tv_director = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'tv_director'", TextView.class);
    target.tv_favourite = Utils.findRequiredViewAsType(source, R.id.tv_favourite, "field 'tv_favourite'", TextView.class);
    target.tv_favourites = Utils.findRequiredViewAsType(source, R.id.tv_favourites, "field 'tv_favourites'", TextView.class);
    target.tv_genre = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'tv_genre'", TextView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_movie = Utils.findRequiredViewAsType(source, R.id.tv_movie, "field 'tv_movie'", TextView.class);
    target.tv_playlist = Utils.findRequiredViewAsType(source, R.id.tv_playlist, "field 'tv_playlist'", TextView.class);
    target.tv_plot = Utils.findRequiredViewAsType(source, R.id.tv_plot, "field 'tv_plot'", TextView.class);
    target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
    target.tv_release_date = Utils.findRequiredViewAsType(source, R.id.tv_release_date, "field 'tv_release_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_season_title, "field 'tv_season_title' and method 'onclick'");
    target.tv_season_title = Utils.castView(view, R.id.tv_season_title, "field 'tv_season_title'", TextView.class);
    viewTvSeasonTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_series = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tv_series'", TextView.class);
    target.tv_series_name = Utils.findRequiredViewAsType(source, R.id.tv_series_name, "field 'tv_series_name'", TextView.class);
    // viewPager is bound last and, in this binder, takes a click listener as well as being
    // assigned to its field.
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onclick'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    viewViewPager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Checks and clears target before touching any view, so a repeated call throws
   * IllegalStateException and changes nothing.
   */
  @Override
  public void unbind() {
    NewSeriesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's forty-nine view fields read null. Any handler in the
    // activity that runs later and touches them will throw.
    target.iv_back = null;
    target.iv_down = null;
    target.iv_favourite = null;
    target.iv_favourite_heart = null;
    target.iv_home = null;
    target.iv_movie = null;
    target.iv_play = null;
    target.iv_playlist = null;
    target.iv_series = null;
    target.ll_add_playlist = null;
    target.ll_cast = null;
    target.ll_director = null;
    target.ll_favourites = null;
    target.ll_genre = null;
    target.ll_heart_favourite = null;
    target.ll_home = null;
    target.ll_inner_movie_detail = null;
    target.ll_movie = null;
    target.ll_movie_detail = null;
    target.ll_option_fav_pl_wt = null;
    target.ll_other_data = null;
    target.ll_playlist = null;
    target.ll_plot = null;
    target.ll_progress = null;
    target.ll_rating = null;
    target.ll_release_date = null;
    target.ll_season_focus = null;
    target.ll_season_title = null;
    target.ll_series = null;
    target.ll_watch_tailler = null;
    target.nested_other_data = null;
    target.recyclerView = null;
    target.rl_new_series_outer = null;
    target.rl_videolayout = null;
    target.tv_cast = null;
    target.tv_director = null;
    target.tv_favourite = null;
    target.tv_favourites = null;
    target.tv_genre = null;
    target.tv_home = null;
    target.tv_movie = null;
    target.tv_playlist = null;
    target.tv_plot = null;
    target.tv_rating = null;
    target.tv_release_date = null;
    target.tv_season_title = null;
    target.tv_series = null;
    target.tv_series_name = null;
    target.viewPager = null;

    // Each anonymous listener holds target. Detaching it stops a late tap from invoking onclick on
    // an activity whose fields are now null, and stops the view from keeping the activity
    // reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSeasonTitle.setOnClickListener(null);
    viewTvSeasonTitle = null;
    viewLlSeasonTitle.setOnClickListener(null);
    viewLlSeasonTitle = null;
    viewLlSeasonFocus.setOnClickListener(null);
    viewLlSeasonFocus = null;
    viewIvDown.setOnClickListener(null);
    viewIvDown = null;
    viewViewPager.setOnClickListener(null);
    viewViewPager = null;
    viewRlVideolayout.setOnClickListener(null);
    viewRlVideolayout = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewLlHeartFavourite.setOnClickListener(null);
    viewLlHeartFavourite = null;
    viewLlWatchTailler.setOnClickListener(null);
    viewLlWatchTailler = null;
    viewLlAddPlaylist.setOnClickListener(null);
    viewLlAddPlaylist = null;
    viewLlMovie.setOnClickListener(null);
    viewLlMovie = null;
    viewLlSeries.setOnClickListener(null);
    viewLlSeries = null;
    viewLlPlaylist.setOnClickListener(null);
    viewLlPlaylist = null;
    viewLlFavourites.setOnClickListener(null);
    viewLlFavourites = null;
    // ll_home ends the sixteen. Any click binding added to the constructor needs a matching field
    // and a detach step here, or its listener outlives unbind.
    viewLlHome.setOnClickListener(null);
    viewLlHome = null;
  }
}
