package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.support.v4.app.Fragment;

/**
 * Declares nothing of its own; all behaviour comes from Fragment.
 */
public class FavoriteMovieFragment extends Fragment {
}
