package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;

import butterknife.BindView;

import com.dalrolio.topkatcinemasmatersplayer.R;

/**
 * Holds only the view its binding fills; all behaviour comes from Fragment.
 */
public class FavoriteTabFragment extends Fragment {
    @BindView(R.id.tabs)
    TabLayout tabLayout;
}
