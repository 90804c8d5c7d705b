/*
 * Sets LoginActivity's annotated view fields from the inflated layout by id and type, and clears
 * them again on unbind. The constructor casts each view found in source. unbind nulls target
 * first, so a second call throws IllegalStateException.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrolio.topkatcinemasmatersplayer.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type, so the
    // layout must hold all five views.
    target.et_anyname = Utils.findRequiredViewAsType(source, R.id.et_anyname, "field 'et_anyname'", EditText.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_url = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'et_url'", EditText.class);
    target.tv_appname = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tv_appname'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_anyname = null;
    target.et_username = null;
    target.et_password = null;
    target.et_url = null;
    target.tv_appname = null;
  }
}
