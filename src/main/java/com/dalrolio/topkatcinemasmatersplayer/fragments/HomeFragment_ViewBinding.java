/*
 * Looks up nine views of a HomeFragment in the source view and stores them in the fragment's
 * fields: two recycler lists with their outer containers, a pager, a nested scroll view and the
 * panels around them. Each lookup is required, so a missing id or a view of another class stops
 * construction with Butterknife's error naming the field.
 */
package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrolio.topkatcinemasmatersplayer.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.recyclerViewRecentSeries = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecentSeries, "field 'recyclerViewRecentSeries'", RecyclerView.class);
    target.recyclerViewRecentMovie = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecentMovie, "field 'recyclerViewRecentMovie'", RecyclerView.class);
    target.ll_outer_recent_movie = Utils.findRequiredViewAsType(source, R.id.ll_outer_recent_movie, "field 'll_outer_recent_movie'", LinearLayout.class);
    target.ll_outer_recent_series = Utils.findRequiredViewAsType(source, R.id.ll_outer_recent_series, "field 'll_outer_recent_series'", LinearLayout.class);
    target.rl_backdrop = Utils.findRequiredViewAsType(source, R.id.rl_backdrop, "field 'rl_backdrop'", RelativeLayout.class);
    target.ll_no_data_found = Utils.findRequiredViewAsType(source, R.id.ll_no_data_found, "field 'll_no_data_found'", LinearLayout.class);
    target.outer_nested_view = Utils.findRequiredViewAsType(source, R.id.outer_nested_view, "field 'outer_nested_view'", NestedScrollView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // unbind runs once only. It copies target into a local and clears this.target, so a repeat
    // call throws. It then nulls all nine fields so the fragment no longer references the old view
    // tree.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_progress = null;
    target.recyclerViewRecentSeries = null;
    target.recyclerViewRecentMovie = null;
    target.ll_outer_recent_movie = null;
    target.ll_outer_recent_series = null;
    target.rl_backdrop = null;
    target.ll_no_data_found = null;
    target.outer_nested_view = null;
    target.viewPager = null;
  }
}
