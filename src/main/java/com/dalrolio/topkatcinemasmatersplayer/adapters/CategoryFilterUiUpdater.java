/*
 * Applies a finished category search on the UI thread: it makes the task's result (or, for an
 * empty query, every category) the displayed list, shows or hides the empty message, and records
 * the query so the next CategoryFilterTask can tell whether it narrows this one. It then rebinds
 * every row.
 */
package com.dalrolio.topkatcinemasmatersplayer.adapters;

import android.text.TextUtils;
import android.view.View;

import com.dalrolio.topkatcinemasmatersplayer.R;

class CategoryFilterUiUpdater implements Runnable {
    final CategoryFilterTask task;
    CategoryFilterUiUpdater(CategoryFilterTask categoryFilterTask) {
        this.task = categoryFilterTask;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(task.query))
            task.adapter.displayedCategories = task.adapter.allCategories;
        else if (!(task.filteredCategories.isEmpty()) || task.filteredCategories.isEmpty())
            task.adapter.displayedCategories = task.filteredCategories;

        if (task.adapter.displayedCategories != null && task.adapter.displayedCategories.size() == 0) {
            task.emptyView.setVisibility(View.VISIBLE);
            task.emptyView.setText(task.adapter.context.getResources().getString(R.string.no_movie_category_found));
        } else {
            task.emptyView.setVisibility(View.GONE);
        }
        // The list a single empty category hid is shown again; binding that row hides it anew.
        if (task.adapter.fragment != null) {
            task.adapter.fragment.setResultsVisible(true);
        }
        // Kept lowercase, as the next task tests whether its lowered query contains this one.
        task.adapter.previousQueryLength = task.query.length();
        task.adapter.lastQuery = task.query.toLowerCase();
        task.adapter.notifyDataSetChanged();
    }
}
