package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.support.v4.app.Fragment;

/**
 * Has no members of its own, so all behaviour comes from the support Fragment base class.
 */
public class PlaylistTabFragment extends Fragment {
}
