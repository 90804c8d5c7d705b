package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.dalrolio.topkatcinemasmatersplayer.R;

/**
 * Looks up tv_logout in the source view by id. The strings name that field and its onclick method.
 */
public class DrawerFragment_ViewBinding implements Unbinder {


    @UiThread
    public DrawerFragment_ViewBinding(DrawerFragment target, View source) {
        TextView logoutView = b_2.a(b_2.b(source, R.id.tv_logout,"field 'tv_logout' and method 'onclick'"), R.id.tv_logout,"field 'tv_logout'", TextView.class);
        throw null;
    }

}
