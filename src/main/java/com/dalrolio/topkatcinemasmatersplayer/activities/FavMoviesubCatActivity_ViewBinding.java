/*
 * Looks up the favourites screen's views in a given root view, stores them in the activity's
 * fields, and sends clicks from its back button, bottom tabs and option icon to the activity's
 * single onclick method. The constructor runs once per root and must complete before the activity
 * reads any of these fields. Each clickable view is also kept in this object, so unbind can still
 * detach its listener after the activity's fields have been nulled.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrolio.topkatcinemasmatersplayer.R;

/**
 * Binds FavMoviesubCatActivity's views by id and routes its seven clickable views to onclick.
 * unbind() releases everything again and may run only once.
 */
public class FavMoviesubCatActivity_ViewBinding implements Unbinder {
  /**
   * The activity this object writes into. A non-null value means the bindings are live; unbind
   * sets it to null, and a second unbind call checks for that.
   */
  private FavMoviesubCatActivity target;

  /**
   * This and the six View fields below hold the same views as the activity's clickable fields.
   * unbind nulls the activity's fields before it removes listeners, so it needs these copies to
   * reach the views.
   */
  private View viewIvBack;

  private View viewLlMovie;

  private View viewLlSeries;

  private View viewLlPlaylist;

  private View viewLlFavourites;

  private View viewLlHome;

  private View viewIvOption;

  @UiThread
  public FavMoviesubCatActivity_ViewBinding(final FavMoviesubCatActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is missing or the view is not of the given
    // class. The quoted description names the field in that error, so a layout change fails here
    // with a clear message rather than later as a null field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_movie = Utils.findRequiredViewAsType(source, R.id.iv_movie, "field 'iv_movie'", ImageView.class);
    target.iv_series = Utils.findRequiredViewAsType(source, R.id.iv_series, "field 'iv_series'", ImageView.class);
    target.iv_favourite = Utils.findRequiredViewAsType(source, R.id.iv_favourite, "field 'iv_favourite'", ImageView.class);
    target.iv_playlist = Utils.findRequiredViewAsType(source, R.id.iv_playlist, "field 'iv_playlist'", ImageView.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.tv_movie = Utils.findRequiredViewAsType(source, R.id.tv_movie, "field 'tv_movie'", TextView.class);
    target.tv_series = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tv_series'", TextView.class);
    target.tv_favourites = Utils.findRequiredViewAsType(source, R.id.tv_favourites, "field 'tv_favourites'", TextView.class);
    target.tv_playlist = Utils.findRequiredViewAsType(source, R.id.tv_playlist, "field 'tv_playlist'", TextView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    // Clickable views take two steps: an untyped lookup, kept for listener removal, then castView
    // to type-check it before it is stored on the activity. Swapping the widget class in the
    // layout breaks at castView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onclick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the main thread
    // has run again after the first, so a double tap calls onclick once. doClick passes the view
    // itself, and onclick tells the seven sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_movie, "field 'll_movie' and method 'onclick'");
    target.ll_movie = Utils.castView(view, R.id.ll_movie, "field 'll_movie'", LinearLayout.class);
    viewLlMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_series, "field 'll_series' and method 'onclick'");
    target.ll_series = Utils.castView(view, R.id.ll_series, "field 'll_series'", LinearLayout.class);
    viewLlSeries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_playlist, "field 'll_playlist' and method 'onclick'");
    target.ll_playlist = Utils.castView(view, R.id.ll_playlist, "field 'll_playlist'", LinearLayout.class);
    viewLlPlaylist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favourites, "field 'll_favourites' and method 'onclick'");
    target.ll_favourites = Utils.castView(view, R.id.ll_favourites, "field 'll_favourites'", LinearLayout.class);
    viewLlFavourites = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'll_home' and method 'onclick'");
    target.ll_home = Utils.castView(view, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    viewLlHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // These two views get no listener, so unbind only nulls their activity fields.
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.tv_no_fav_found = Utils.findRequiredViewAsType(source, R.id.tv_no_fav_found, "field 'tv_no_fav_found'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_option, "field 'iv_option' and method 'onclick'");
    target.iv_option = Utils.castView(view, R.id.iv_option, "field 'iv_option'", ImageView.class);
    viewIvOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.ll_no_data_found = Utils.findRequiredViewAsType(source, R.id.ll_no_data_found, "field 'll_no_data_found'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before any other work. A repeat call therefore
    // fails fast with IllegalStateException rather than writing into an activity that is already
    // cleared.
    FavMoviesubCatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on the view tree. From here on, any code in the
    // activity that touches these fields will hit null.
    target.tv_title = null;
    target.iv_search = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.iv_movie = null;
    target.iv_series = null;
    target.iv_favourite = null;
    target.iv_playlist = null;
    target.iv_home = null;
    target.tv_movie = null;
    target.tv_series = null;
    target.tv_favourites = null;
    target.tv_playlist = null;
    target.tv_home = null;
    target.iv_back = null;
    target.ll_movie = null;
    target.ll_series = null;
    target.ll_playlist = null;
    target.ll_favourites = null;
    target.ll_home = null;
    target.ll_progress = null;
    target.tv_no_fav_found = null;
    target.iv_option = null;
    target.ll_no_data_found = null;

    // Each listener holds a reference to the activity through its captured target, so clearing the
    // listener is what frees it. Every view was bound in the constructor, so none of these is null
    // on the first unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlMovie.setOnClickListener(null);
    viewLlMovie = null;
    viewLlSeries.setOnClickListener(null);
    viewLlSeries = null;
    viewLlPlaylist.setOnClickListener(null);
    viewLlPlaylist = null;
    viewLlFavourites.setOnClickListener(null);
    viewLlFavourites = null;
    viewLlHome.setOnClickListener(null);
    viewLlHome = null;
    viewIvOption.setOnClickListener(null);
    viewIvOption = null;
  }
}
