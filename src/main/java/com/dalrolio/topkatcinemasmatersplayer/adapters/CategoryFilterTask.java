package com.dalrolio.topkatcinemasmatersplayer.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesCategoriesModelClass;

import java.util.ArrayList;

/**
 * Background half of the category filter. It builds filteredCategories, then posts the UI update
 * through the context, so the context must be an Activity.
 */
class CategoryFilterTask implements Runnable {
    final SeriesCategoryAdapter adapter;
    final String query;
    final TextView view;
    CategoryFilterTask(SeriesCategoryAdapter seriesCategoryAdapter, String query, TextView view) {
        this.adapter = seriesCategoryAdapter;
        this.query = query;
        this.view = view;
    }

    @Override
    public void run() {
        // A fresh list is made on each run.
        adapter.filteredCategories = new ArrayList<>();

        adapter.queryLength = query.length();

        if (adapter.filteredCategories != null)
            adapter.filteredCategories.clear();

        // An empty query keeps every category.
        if (TextUtils.isEmpty(query)) {
            adapter.filteredCategories.addAll(adapter.allCategories);
        } else {
            // A longer query narrows the rows already shown, so "dr" to "dra" searches only the
            // "dr" matches. A shorter query, or an empty display, searches all categories again.
            if (adapter.displayedCategories != null && adapter.displayedCategories.size() == 0 || adapter.previousQueryLength > adapter.queryLength) {
                adapter.displayedCategories = adapter.allCategories;
            }

            if (adapter.displayedCategories != null) {
                for (SeriesCategoriesModelClass sdmc : adapter.displayedCategories) {
                    // A case-insensitive substring match on the category name.
                    if (sdmc.getCategoryName().toLowerCase().contains(query.toLowerCase())) {
                        adapter.filteredCategories.add(sdmc);
                    }
                }
            }
        }
        ((Activity) adapter.context).runOnUiThread(new CategoryFilterUiUpdater(this));
    }
}
