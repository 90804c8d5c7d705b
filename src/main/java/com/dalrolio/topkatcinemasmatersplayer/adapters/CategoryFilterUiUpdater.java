package com.dalrolio.topkatcinemasmatersplayer.adapters;

import android.text.TextUtils;
import android.view.View;

import com.dalrolio.topkatcinemasmatersplayer.R;

/**
 * Runs on the UI thread. It swaps in the filtered list and shows the empty message when nothing
 * matches.
 */
class CategoryFilterUiUpdater implements Runnable {
    final CategoryFilterTask task;
    CategoryFilterUiUpdater(CategoryFilterTask categoryFilterTask) {
        this.task = categoryFilterTask;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(task.query))
            task.adapter.displayedCategories = task.adapter.allCategories;
        else if (!(task.adapter.filteredCategories.isEmpty()) || task.adapter.filteredCategories.isEmpty())
            task.adapter.displayedCategories = task.adapter.filteredCategories;

        if (task.adapter.displayedCategories != null && task.adapter.displayedCategories.size() == 0) {
            task.view.setVisibility(View.VISIBLE);
            task.view.setText(task.adapter.context.getResources().getString(R.string.no_movie_category_found));
        }
        // Recorded only after the swap, so the next run compares against the query just applied.
        task.adapter.previousQueryLength = task.adapter.queryLength;
        task.adapter.notifyDataSetChanged();
    }
}
