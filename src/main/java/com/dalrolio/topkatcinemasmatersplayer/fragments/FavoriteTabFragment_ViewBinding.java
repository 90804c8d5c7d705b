/*
 * Binds the TabLayout with id tabs into the FavoriteTabFragment field tabLayout, so the id and the
 * field name differ here. unbind nulls the field and throws if it is called a second time.
 */
package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrolio.topkatcinemasmatersplayer.R;

public class FavoriteTabFragment_ViewBinding implements Unbinder {
  private FavoriteTabFragment target;

  @UiThread
  public FavoriteTabFragment_ViewBinding(FavoriteTabFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    FavoriteTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
