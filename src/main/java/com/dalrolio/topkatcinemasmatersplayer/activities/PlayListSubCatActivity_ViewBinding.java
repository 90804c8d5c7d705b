/*
 * Looks up the views of PlayListSubCatActivity's layout inside a given root view, stores them in
 * the activity's fields, and sends clicks on eight of them (iv_option, iv_sort_big, iv_back,
 * ll_movie, ll_favourites, ll_playlist, ll_series and ll_home) to the activity's single
 * onclick(View) method. The constructor does all the wiring. unbind() later nulls the activity's
 * fields and detaches the listeners from the eight views it kept. unbind() may run only once per
 * binding, because a second call throws.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
 * Implements Unbinder so the owner can release every binding with one unbind() call; it holds the
 * activity only between construction and unbind().
 */
public class PlayListSubCatActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(); a null value marks the binding as already
   * released.
   */
  private PlayListSubCatActivity target;

  /**
   * Each of these eight fields keeps a clickable view apart from the activity's typed field, so
   * unbind() can still remove its listener after the activity's fields have been set to null.
   */
  private View ivSortBigView;

  private View ivOptionView;

  private View ivBackView;

  private View llFavouritesView;

  private View llMovieView;

  private View llPlaylistView;

  private View llSeriesView;

  private View llHomeView;

  /**
   * Must run on the UI thread after the layout holding every referenced id has been inflated into
   * source. Each lookup throws, naming the quoted field description, if the id is missing or the
   * view has another type, so one absent view stops the whole binding.
   */
  @UiThread
  public PlayListSubCatActivity_ViewBinding(final PlayListSubCatActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found once as a plain View, cast for the
    // activity's field, remembered for unbind() and given a listener.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_no_movie_found = Utils.findRequiredViewAsType(source, R.id.tv_no_movie_found, "field 'tv_no_movie_found'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_option, "field 'iv_option' and method 'onclick'");
    target.iv_option = Utils.castView(view, R.id.iv_option, "field 'iv_option'", ImageView.class);
    ivOptionView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending re-enable on the main thread, so a quick double tap reaches
    // onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same method, which has to tell them apart by the
        // View it receives, e.g. by its id.
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sort_big, "field 'iv_sort_big' and method 'onclick'");
    target.iv_sort_big = Utils.castView(view, R.id.iv_sort_big, "field 'iv_sort_big'", ImageView.class);
    ivSortBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onclick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Views with no click handler are bound with one typed lookup and are not remembered in this
    // class.
    target.ll_no_data_found = Utils.findRequiredViewAsType(source, R.id.ll_no_data_found, "field 'll_no_data_found'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_movie, "field 'll_movie' and method 'onclick'");
    target.ll_movie = Utils.castView(view, R.id.ll_movie, "field 'll_movie'", LinearLayout.class);
    llMovieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favourites, "field 'll_favourites' and method 'onclick'");
    target.ll_favourites = Utils.castView(view, R.id.ll_favourites, "field 'll_favourites'", LinearLayout.class);
    llFavouritesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_playlist, "field 'll_playlist' and method 'onclick'");
    target.ll_playlist = Utils.castView(view, R.id.ll_playlist, "field 'll_playlist'", LinearLayout.class);
    llPlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_series, "field 'll_series' and method 'onclick'");
    target.ll_series = Utils.castView(view, R.id.ll_series, "field 'll_series'", LinearLayout.class);
    llSeriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tv_playlist = Utils.findRequiredViewAsType(source, R.id.tv_playlist, "field 'tv_playlist'", TextView.class);
    target.tv_movie = Utils.findRequiredViewAsType(source, R.id.tv_movie, "field 'tv_movie'", TextView.class);
    target.tv_favourites = Utils.findRequiredViewAsType(source, R.id.tv_favourites, "field 'tv_favourites'", TextView.class);
    target.tv_series = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tv_series'", TextView.class);
    target.iv_series = Utils.findRequiredViewAsType(source, R.id.iv_series, "field 'iv_series'", ImageView.class);
    target.iv_favourite = Utils.findRequiredViewAsType(source, R.id.iv_favourite, "field 'iv_favourite'", ImageView.class);
    target.iv_playlist = Utils.findRequiredViewAsType(source, R.id.iv_playlist, "field 'iv_playlist'", ImageView.class);
    target.iv_movie = Utils.findRequiredViewAsType(source, R.id.iv_movie, "field 'iv_movie'", ImageView.class);
    // ll_home is found after the non-clickable tab texts and icons but is wired the same way as
    // the other clickable views.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'll_home' and method 'onclick'");
    target.ll_home = Utils.castView(view, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    llHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListSubCatActivity target = this.target;
    // Guards against a second call: after the first one, target is null and this throws
    // IllegalStateException instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the guard above trips on a repeat call even if a later
    // step here throws.
    this.target = null;

    target.recyclerView = null;
    target.tv_title = null;
    target.tv_no_movie_found = null;
    target.iv_option = null;
    target.iv_sort_big = null;
    target.iv_back = null;
    target.ll_no_data_found = null;
    target.ll_movie = null;
    target.ll_favourites = null;
    target.ll_playlist = null;
    target.ll_series = null;
    target.tv_playlist = null;
    target.tv_movie = null;
    target.tv_favourites = null;
    target.tv_series = null;
    target.iv_series = null;
    target.iv_favourite = null;
    target.iv_playlist = null;
    target.iv_movie = null;
    target.ll_home = null;
    target.iv_home = null;
    target.tv_home = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer hold a path back to it.
    ivOptionView.setOnClickListener(null);
    ivOptionView = null;
    ivSortBigView.setOnClickListener(null);
    ivSortBigView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llMovieView.setOnClickListener(null);
    llMovieView = null;
    llFavouritesView.setOnClickListener(null);
    llFavouritesView = null;
    llPlaylistView.setOnClickListener(null);
    llPlaylistView = null;
    llSeriesView.setOnClickListener(null);
    llSeriesView = null;
    llHomeView.setOnClickListener(null);
    llHomeView = null;
  }
}
