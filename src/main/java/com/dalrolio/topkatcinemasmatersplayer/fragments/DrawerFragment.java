package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.support.v4.app.Fragment;

/**
 * Adds no view or behavior beyond Fragment.
 */
public class DrawerFragment extends Fragment {
}
