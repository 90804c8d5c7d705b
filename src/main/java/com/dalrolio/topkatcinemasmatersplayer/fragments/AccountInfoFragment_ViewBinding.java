/*
 * Connects AccountInfoFragment's three ButterKnife fields to views and later clears them;
 * ButterKnife.bind in the fragment creates it with the inflated root as source.
 */
package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrolio.topkatcinemasmatersplayer.R;

public class AccountInfoFragment_ViewBinding implements Unbinder {
    private AccountInfoFragment target;

    @UiThread
    public AccountInfoFragment_ViewBinding(AccountInfoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type; the quoted
        // text names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title,"field 'tv_title'", TextView.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search,"field 'iv_search'", ImageView.class);
        target.iv_option = Utils.findRequiredViewAsType(source, R.id.iv_option,"field 'iv_option'", ImageView.class);
    }

    @Override
    public void unbind() {
        AccountInfoFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of touching the fragment
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_search = null;
        target.iv_option = null;
    }
}
