/*
 * Fills four view fields of a FavMovieSeriesCatFragment from an inflated layout and clears them
 * again in unbind. The constructor looks up each view by id inside source and casts it to the
 * field's type. If a view is missing or has another type, the quoted text names the field in
 * Butterknife's error.
 */
package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrolio.topkatcinemasmatersplayer.R;

public class FavMovieSeriesCatFragment_ViewBinding implements Unbinder {
  private FavMovieSeriesCatFragment target;

  @UiThread
  public FavMovieSeriesCatFragment_ViewBinding(FavMovieSeriesCatFragment target, View source) {
    this.target = target;

    target.tv_no_data_found = Utils.findRequiredViewAsType(source, R.id.tv_no_data_found, "field 'tv_no_data_found'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.ll_no_data_found = Utils.findRequiredViewAsType(source, R.id.ll_no_data_found, "field 'll_no_data_found'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FavMovieSeriesCatFragment target = this.target;
    // A second unbind throws, because the first call clears target. The local copy lets the fields
    // still be nulled after this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_data_found = null;
    target.recyclerView = null;
    target.ll_progress = null;
    target.ll_no_data_found = null;
  }
}
