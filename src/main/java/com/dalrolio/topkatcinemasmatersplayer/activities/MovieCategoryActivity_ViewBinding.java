/*
 * Sets MovieCategoryActivity's recyclerView, tv_title and iv_menu from the inflated view by id and
 * type, and fails if any of them is missing. unbind clears them once.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrolio.topkatcinemasmatersplayer.R;

public class MovieCategoryActivity_ViewBinding implements Unbinder {
  private MovieCategoryActivity target;

  @UiThread
  public MovieCategoryActivity_ViewBinding(MovieCategoryActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
  }

  @Override
  public void unbind() {
    MovieCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so the guard above throws on a repeat call.
    this.target = null;

    target.recyclerView = null;
    target.tv_title = null;
    target.iv_menu = null;
  }
}
