package com.dalrolio.topkatcinemasmatersplayer.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesCategoriesModelClass;

import java.util.ArrayList;

/**
 * Background half of the category filter. It builds its own filteredCategories, then posts the UI
 * update through the context, so the context must be an Activity. The shown rows and the query they
 * answer are read when the task is made, on the UI thread that changes them.
 */
class CategoryFilterTask implements Runnable {
    final SeriesCategoryAdapter adapter;
    final String query;
    final TextView emptyView;
    final ArrayList<SeriesCategoriesModelClass> shownCategories;
    final String shownQuery;
    ArrayList<SeriesCategoriesModelClass> filteredCategories;
    CategoryFilterTask(SeriesCategoryAdapter seriesCategoryAdapter, String query, TextView emptyView) {
        this.adapter = seriesCategoryAdapter;
        this.query = query;
        this.emptyView = emptyView;
        this.shownCategories = seriesCategoryAdapter.displayedCategories;
        this.shownQuery = seriesCategoryAdapter.lastQuery;
    }

    @Override
    public void run() {
        // A fresh list is made on each run.
        filteredCategories = new ArrayList<>();

        adapter.queryLength = query.length();

        if (filteredCategories != null)
            filteredCategories.clear();

        // An empty query keeps every category.
        if (TextUtils.isEmpty(query)) {
            filteredCategories.addAll(adapter.allCategories);
        } else {
            // A query that extends the shown one narrows the rows already shown, so "dr" to "dra"
            // searches only the "dr" matches. Any other query, or an empty display, searches all
            // categories again.
            ArrayList<SeriesCategoriesModelClass> searchedCategories = shownCategories;
            if (searchedCategories != null && searchedCategories.size() == 0 || adapter.previousQueryLength > adapter.queryLength
                    || !query.toLowerCase().contains(shownQuery)) {
                searchedCategories = adapter.allCategories;
            }

            if (searchedCategories != null) {
                for (SeriesCategoriesModelClass category : searchedCategories) {
                    // A case-insensitive substring match on the category name.
                    if (category.getCategoryName() != null && category.getCategoryName().toLowerCase().contains(query.toLowerCase())) {
                        filteredCategories.add(category);
                    }
                }
            }
        }
        ((Activity) adapter.context).runOnUiThread(new CategoryFilterUiUpdater(this));
    }
}
