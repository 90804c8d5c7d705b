package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalrolio.topkatcinemasmatersplayer.R;

/**
 * Holds only the view its binding fills; all behaviour comes from the support Fragment base class.
 */
public class PlaylistSeriesFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
}
