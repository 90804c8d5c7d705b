package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.dalrolio.topkatcinemasmatersplayer.R;

public class AccountInfoFragment_ViewBinding implements Unbinder {
    private AccountInfoFragment target;

    @UiThread
    public AccountInfoFragment_ViewBinding(AccountInfoFragment target, View source) {
        this.target = target;

        target.tv_title = b_2.c(source, R.id.tv_title,"field 'tv_title'", TextView.class);
        target.iv_search = b_2.c(source, R.id.iv_search,"field 'iv_search'", ImageView.class);
        target.iv_option = b_2.c(source, R.id.iv_option,"field 'iv_option'", ImageView.class);
    }
}
