/*
 * Links a PlaylistTabFragment to its layout: the constructor finds the TabLayout with id tabs
 * under source and assigns it to tabLayout, and unbind sets that field back to null.
 */
package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrolio.topkatcinemasmatersplayer.R;

public class PlaylistTabFragment_ViewBinding implements Unbinder {
  private PlaylistTabFragment target;

  @UiThread
  public PlaylistTabFragment_ViewBinding(PlaylistTabFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistTabFragment target = this.target;
    // target is null only after an earlier unbind, so a binding can be cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
