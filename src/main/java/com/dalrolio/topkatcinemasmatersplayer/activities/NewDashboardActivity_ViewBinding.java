/*
 * Looks up the dashboard's views in an already inflated hierarchy, stores them into the activity's
 * fields, and forwards taps on eighteen of them to the activity's single onclick method. The
 * constructor does every lookup and listener wiring in one pass. unbind reverses that pass: it
 * empties the activity's fields, detaches every listener and drops the activity reference. The
 * private view fields are the binder's own copies of the clickable views, so unbind can still
 * reach those views after it has nulled the activity's fields. Construct the binder once after the
 * layout exists, and call unbind at most once.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrolio.topkatcinemasmatersplayer.R;

import softpro.naseemali.ShapedNavigationView;

/**
 * Binds NewDashboardActivity's views and routes clicks on the menu, tab, drawer, search and sort
 * ids to target.onclick.
 */
public class NewDashboardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound. unbind sets it to null, and that null is what makes a second
   * unbind throw.
   */
  private NewDashboardActivity target;

  /**
   * Each viewXxx field keeps the one view that received a click listener, separate from the
   * activity's own field. unbind needs these references because it clears the activity's fields
   * before it detaches the listeners.
   */
  private View viewIvMenu;

  private View viewLlMenu;

  private View viewLlSort;

  private View viewLlMainSearch;

  private View viewLlMovie;

  private View viewLlSeries;

  private View viewLlPlaylist;

  private View viewLlFavourites;

  private View viewLlHome;

  private View viewTvAccountInfo;

  private View viewTvRefeshMovie;

  private View viewTvNavHome;

  private View viewTvNavMovie;

  private View viewTvNavSeries;

  private View viewTvLogout;

  private View viewTvSetting;

  private View viewIvSort;

  private View viewTvMovie;

  /**
   * Every listed id must exist in source with the expected class. findRequiredView throws
   * IllegalStateException when an id is missing, and castView throws when the view has another
   * class; both put the quoted description in the message. Must run on the main thread. Fields and
   * listeners are assigned one at a time, so a failure part way through leaves the earlier fields
   * set and listeners attached, with no binder returned to undo them.
   */
  @UiThread
  public NewDashboardActivity_ViewBinding(final NewDashboardActivity target, View source) {
    this.target = target;

    // The same local is reused for every clickable id. Each view is found, cast into the
    // activity's field, saved in its viewXxx field and then given a listener, all before the next
    // lookup overwrites the local.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_account_info, "field 'tv_account_info' and method 'onclick'");
    target.tv_account_info = Utils.castView(view, R.id.tv_account_info, "field 'tv_account_info'", TextView.class);
    viewTvAccountInfo = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one. For example, a fast double tap on tv_account_info calls
    // onclick once. The anonymous class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view forwards to the same onclick and passes the clicked view itself.
        // onclick therefore has only that view, and its id, to tell the eighteen sources apart.
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refesh_movie, "field 'tv_refesh_movie' and method 'onclick'");
    target.tv_refesh_movie = Utils.castView(view, R.id.tv_refesh_movie, "field 'tv_refesh_movie'", TextView.class);
    viewTvRefeshMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onclick'");
    target.iv_menu = Utils.castView(view, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    viewIvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu, "field 'll_menu' and method 'onclick'");
    target.ll_menu = Utils.castView(view, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
    viewLlMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // tv_title gets no listener. findRequiredViewAsType does the lookup and the cast in one step,
    // and it still throws if the view is absent or has another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_search, "field 'll_main_search' and method 'onclick'");
    target.ll_main_search = Utils.castView(view, R.id.ll_main_search, "field 'll_main_search'", LinearLayout.class);
    viewLlMainSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'll_sort' and method 'onclick'");
    target.ll_sort = Utils.castView(view, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
    viewLlSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // drawer must be a DrawerLayout. If the layout puts another view class under this id, binding
    // fails here rather than later in the activity.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_movie, "field 'll_movie' and method 'onclick'");
    target.ll_movie = Utils.castView(view, R.id.ll_movie, "field 'll_movie'", LinearLayout.class);
    viewLlMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_series, "field 'll_series' and method 'onclick'");
    target.ll_series = Utils.castView(view, R.id.ll_series, "field 'll_series'", LinearLayout.class);
    viewLlSeries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_playlist, "field 'll_playlist' and method 'onclick'");
    target.ll_playlist = Utils.castView(view, R.id.ll_playlist, "field 'll_playlist'", LinearLayout.class);
    viewLlPlaylist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favourites, "field 'll_favourites' and method 'onclick'");
    target.ll_favourites = Utils.castView(view, R.id.ll_favourites, "field 'll_favourites'", LinearLayout.class);
    viewLlFavourites = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'll_home' and method 'onclick'");
    target.ll_home = Utils.castView(view, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    viewLlHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // The five tab icons are bound for display only. Taps on the tabs reach onclick through the
    // ll_ views bound above, not through these icons.
    target.iv_movie = Utils.findRequiredViewAsType(source, R.id.iv_movie, "field 'iv_movie'", ImageView.class);
    target.iv_series = Utils.findRequiredViewAsType(source, R.id.iv_series, "field 'iv_series'", ImageView.class);
    target.iv_playlist = Utils.findRequiredViewAsType(source, R.id.iv_playlist, "field 'iv_playlist'", ImageView.class);
    target.iv_favourite = Utils.findRequiredViewAsType(source, R.id.iv_favourite, "field 'iv_favourite'", ImageView.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    // tv_movie is the only tab label that gets a listener. tv_series, tv_playlist, tv_favourites
    // and tv_home below are bound without one.
    view = Utils.findRequiredView(source, R.id.tv_movie, "field 'tv_movie' and method 'onclick'");
    target.tv_movie = Utils.castView(view, R.id.tv_movie, "field 'tv_movie'", TextView.class);
    viewTvMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.tv_series = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tv_series'", TextView.class);
    target.tv_playlist = Utils.findRequiredViewAsType(source, R.id.tv_playlist, "field 'tv_playlist'", TextView.class);
    target.tv_favourites = Utils.findRequiredViewAsType(source, R.id.tv_favourites, "field 'tv_favourites'", TextView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    // nav_view must be a ShapedNavigationView; a plain view under this id fails the cast.
    target.nav_view = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'nav_view'", ShapedNavigationView.class);
    target.tv_appname = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tv_appname'", TextView.class);
    // The drawer entries tv_nav_home, tv_nav_movie, tv_nav_series, tv_setting and tv_logout all
    // forward to the same onclick as the bottom tabs and the toolbar views.
    view = Utils.findRequiredView(source, R.id.tv_nav_home, "field 'tv_nav_home' and method 'onclick'");
    target.tv_nav_home = Utils.castView(view, R.id.tv_nav_home, "field 'tv_nav_home'", TextView.class);
    viewTvNavHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nav_movie, "field 'tv_nav_movie' and method 'onclick'");
    target.tv_nav_movie = Utils.castView(view, R.id.tv_nav_movie, "field 'tv_nav_movie'", TextView.class);
    viewTvNavMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nav_series, "field 'tv_nav_series' and method 'onclick'");
    target.tv_nav_series = Utils.castView(view, R.id.tv_nav_series, "field 'tv_nav_series'", TextView.class);
    viewTvNavSeries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tv_setting' and method 'onclick'");
    target.tv_setting = Utils.castView(view, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    viewTvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onclick'");
    target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sort, "field 'iv_sort' and method 'onclick'");
    target.iv_sort = Utils.castView(view, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    viewIvSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // ll_bottom_navigation is the last lookup. Reaching the end of the constructor means every
    // required view was present and correctly typed.
    target.ll_bottom_navigation = Utils.findRequiredViewAsType(source, R.id.ll_bottom_navigation, "field 'll_bottom_navigation'", LinearLayout.class);
  }

  /**
   * Copies target into a local before clearing the field, so the rest of the method can still null
   * the activity's view fields.
   */
  @Override
  public void unbind() {
    NewDashboardActivity target = this.target;
    // A second call finds target null and throws, so each binder must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity reads null from all thirty-two view fields. Activity
    // code that touches them after unbind will hit a NullPointerException.
    target.tv_account_info = null;
    target.tv_refesh_movie = null;
    target.iv_menu = null;
    target.ll_menu = null;
    target.tv_title = null;
    target.ll_main_search = null;
    target.ll_sort = null;
    target.drawer = null;
    target.ll_movie = null;
    target.ll_series = null;
    target.ll_playlist = null;
    target.ll_favourites = null;
    target.ll_home = null;
    target.iv_movie = null;
    target.iv_series = null;
    target.iv_playlist = null;
    target.iv_favourite = null;
    target.iv_home = null;
    target.tv_movie = null;
    target.tv_series = null;
    target.tv_playlist = null;
    target.tv_favourites = null;
    target.tv_home = null;
    target.nav_view = null;
    target.tv_appname = null;
    target.tv_nav_home = null;
    target.tv_nav_movie = null;
    target.tv_nav_series = null;
    target.tv_setting = null;
    target.tv_logout = null;
    target.iv_sort = null;
    target.ll_bottom_navigation = null;

    // Listeners are removed through the binder's own references because the activity's fields were
    // just cleared. A listener left in place would keep target reachable from its view, and a late
    // tap would call onclick on an unbound activity.
    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
    viewLlMenu.setOnClickListener(null);
    viewLlMenu = null;
    viewLlSort.setOnClickListener(null);
    viewLlSort = null;
    viewLlMainSearch.setOnClickListener(null);
    viewLlMainSearch = null;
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
    viewTvAccountInfo.setOnClickListener(null);
    viewTvAccountInfo = null;
    viewTvRefeshMovie.setOnClickListener(null);
    viewTvRefeshMovie = null;
    viewTvNavHome.setOnClickListener(null);
    viewTvNavHome = null;
    viewTvNavMovie.setOnClickListener(null);
    viewTvNavMovie = null;
    viewTvNavSeries.setOnClickListener(null);
    viewTvNavSeries = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
    viewTvSetting.setOnClickListener(null);
    viewTvSetting = null;
    viewIvSort.setOnClickListener(null);
    viewIvSort = null;
    // tv_movie is detached last. The order does not matter, but all eighteen must be cleared, or
    // the view that keeps its listener still holds the activity.
    viewTvMovie.setOnClickListener(null);
    viewTvMovie = null;
  }
}

