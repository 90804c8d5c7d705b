/*
 * Links a PlaylistSeriesFragment to its layout: the constructor looks up the RecyclerView with id
 * recyclerView under source and puts it in the fragment's field, and unbind releases that
 * reference again.
 */
package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrolio.topkatcinemasmatersplayer.R;

public class PlaylistSeriesFragment_ViewBinding implements Unbinder {
  private PlaylistSeriesFragment target;

  @UiThread
  public PlaylistSeriesFragment_ViewBinding(PlaylistSeriesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistSeriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means a repeated unbind hits the null check and throws.
    this.target = null;

    target.recyclerView = null;
  }
}
