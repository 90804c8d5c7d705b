package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrolio.topkatcinemasmatersplayer.R;

/**
 * Binding for the series playlist fragment. It looks up the recycler view in the inflated layout.
 */
public class PlaylistSeriesFragment_ViewBinding implements Unbinder {
  @UiThread
  public PlaylistSeriesFragment_ViewBinding(PlaylistSeriesFragment target, View source) {
    RecyclerView recyclerView;
    // ButterKnife throws if the layout has no view with this id, or if that view is not a
    // RecyclerView.
    recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
