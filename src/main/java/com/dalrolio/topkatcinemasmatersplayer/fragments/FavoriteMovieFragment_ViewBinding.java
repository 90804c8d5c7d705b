/*
 * Binds the single tv_no_fav_found text view of a FavoriteMovieFragment from the inflated layout
 * and nulls it in unbind. A second unbind throws IllegalStateException, because the first one
 * already cleared target.
 */
package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrolio.topkatcinemasmatersplayer.R;

public class FavoriteMovieFragment_ViewBinding implements Unbinder {
  private FavoriteMovieFragment target;

  @UiThread
  public FavoriteMovieFragment_ViewBinding(FavoriteMovieFragment target, View source) {
    this.target = target;

    target.tv_no_fav_found = Utils.findRequiredViewAsType(source, R.id.tv_no_fav_found, "field 'tv_no_fav_found'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoriteMovieFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_fav_found = null;
  }
}
