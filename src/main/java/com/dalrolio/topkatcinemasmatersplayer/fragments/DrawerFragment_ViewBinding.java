/*
 * Links DrawerFragment's tv_logout field to its view and that view's click to the fragment's
 * onclick, and undoes both in unbind. The view is looked up once and kept both in the field and in
 * viewLogout.
 */
package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrolio.topkatcinemasmatersplayer.R;

public class DrawerFragment_ViewBinding implements Unbinder {
    private DrawerFragment target;

    /**
     * Kept so unbind can remove the listener after the fragment's field has been nulled.
     */
    private View viewLogout;

    @UiThread
    public DrawerFragment_ViewBinding(final DrawerFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_logout,"field 'tv_logout' and method 'onclick'");
        target.tv_logout = Utils.castView(view, R.id.tv_logout,"field 'tv_logout'", TextView.class);
        viewLogout = view;
        // DebouncingOnClickListener drops clicks that arrive before its re-enable, posted to the
        // main thread, has run, so a quick double tap calls onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DrawerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_logout = null;

        viewLogout.setOnClickListener(null);
        viewLogout = null;
    }
}
