package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrolio.topkatcinemasmatersplayer.R;

/**
 * Holds only the view its binding fills; all behaviour comes from Fragment.
 */
public class FavoriteSeriesFragment extends Fragment {
    @BindView(R.id.tv_no_fav_found)
    TextView tv_no_fav_found;
}
