/*
 * Keeps one list reference in an eagerly built singleton. The getter returns null until the setter
 * runs. The setter stores the caller's list object, not a copy, so later edits to that list show
 * through the cache.
 */
package com.dalrolio.topkatcinemasmatersplayer.utils.managers;

import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieCategriesModelClass;

import java.util.ArrayList;

/**
 * Movie categories shown by the movies tab. Process-wide; setMovieCategories(null) clears it.
 */
public class CategoryCache {
    private static final CategoryCache instance = new CategoryCache();
    private ArrayList<MovieCategriesModelClass> data;

    public static CategoryCache getInstance() {
        return instance;
    }

    public ArrayList<MovieCategriesModelClass> getMovieCategories() {
        return data;
    }

    public void setMovieCategories(ArrayList<MovieCategriesModelClass> data) {
        this.data = data;
    }
}
