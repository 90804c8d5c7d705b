/*
 * Binds SplashActivity's appname and logo fields to the TextView R.id.text and the ImageView
 * R.id.img under the source view that ButterKnife.bind(this) supplies. Binding fails if either
 * view is missing or has another type, and unbind sets both fields back to null.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrolio.topkatcinemasmatersplayer.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.appname = Utils.findRequiredViewAsType(source, R.id.text, "field 'appname'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.img, "field 'logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appname = null;
    target.logo = null;
  }
}
