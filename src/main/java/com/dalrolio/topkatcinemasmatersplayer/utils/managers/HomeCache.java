/*
 * Process-wide holder for one backdrop list, created eagerly as a static final instance.
 * getBackdrops returns the last list passed to setBackdrops, or null before any call. No copy is
 * made, so the stored list and the caller's list are one object.
 */
package com.dalrolio.topkatcinemasmatersplayer.utils.managers;

import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieSeriesDataModelClass;

import java.util.ArrayList;

/**
 * Backdrops shown by the home tab's pager. Process-wide; setBackdrops(null) clears it.
 */
public class HomeCache {
    private static final HomeCache instance = new HomeCache();
    private ArrayList<MovieSeriesDataModelClass> data;

    public static HomeCache getInstance() {
        return instance;
    }

    public ArrayList<MovieSeriesDataModelClass> getBackdrops() {
        return data;
    }

    public void setBackdrops(ArrayList<MovieSeriesDataModelClass> data) {
        this.data = data;
    }
}
