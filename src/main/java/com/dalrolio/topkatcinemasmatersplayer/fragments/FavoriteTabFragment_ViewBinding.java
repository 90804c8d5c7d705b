package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrolio.topkatcinemasmatersplayer.R;

public class FavoriteTabFragment_ViewBinding implements Unbinder {
  /**
   * Looks up the tabs view from the layout; the lookup throws, naming tabLayout, if the id is
   * missing or not a TabLayout.
   */
  @UiThread
  public FavoriteTabFragment_ViewBinding(FavoriteTabFragment target, View source) {
    TabLayout tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    throw null;
  }
}
