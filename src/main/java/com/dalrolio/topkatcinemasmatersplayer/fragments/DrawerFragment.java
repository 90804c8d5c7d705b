package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;

/**
 * Adds no view beyond Fragment; its binding fills tv_logout and routes its click to onclick,
 * which logs out as the dashboard's drawer does.
 */
public class DrawerFragment extends Fragment {
    @BindView(R.id.tv_logout)
    TextView tv_logout;

    @OnClick(R.id.tv_logout)
    public void onclick(View view) {
        PlaylistHelper.logout(getContext());
    }
}
