/*
 * A single eagerly built instance holds one list of series categories. getCategories yields null
 * before any setCategories call. The stored reference is the caller's own list, so every reader
 * sees the same object the caller holds.
 */
package com.dalrolio.topkatcinemasmatersplayer.utils.managers;

import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesCategoriesModelClass;

import java.util.ArrayList;

/**
 * Series categories shown by the series tab. Process-wide; setCategories(null) clears it.
 */
public class CategoryCache2 {
    private static final CategoryCache2 instance = new CategoryCache2();
    private ArrayList<SeriesCategoriesModelClass> data;

    public static CategoryCache2 getInstance() {
        return instance;
    }

    public ArrayList<SeriesCategoriesModelClass> getCategories() {
        return data;
    }

    public void setCategories(ArrayList<SeriesCategoriesModelClass> data) {
        this.data = data;
    }
}
