/*
 * Shows movie categories as vertical rows, each with a horizontal strip of that category's movies
 * and a button that opens the full category. The constructor may sort the caller's list by title,
 * depending on a stored setting. filterCategories matches names on a background thread, then swaps
 * the shown list on the UI thread and toggles an empty-state view. Each bind queries the database
 * for the row's movies and builds a new animated adapter for the strip. The row holder also
 * supplies its own slide-and-fade add and remove animations.
 */
package com.dalrolio.topkatcinemasmatersplayer.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.activities.MovieSubcategoryActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.MovieDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieCategriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;
import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder;

public class MovieCategoryAdapter2 extends RecyclerView.Adapter<MovieCategoryAdapter2.CategoryViewHolder> {
    /**
     * One helper per adapter, queried again on every bind.
     */
    MovieDatabaseHelper database;
    /**
     * Overwritten on each bind, so it holds only the most recently bound row's movies.
     */
    ArrayList<MoviesDataModelClass> categoryMovies;
    ArrayList<MoviesDataModelClass> moviesBuffer;
    /**
     * The list the adapter currently shows. It starts as the same object as originalCategories and
     * is replaced by a new list when a filter applies.
     */
    ArrayList<MovieCategriesModelClass> categories;

    Context context;
    /**
     * The unfiltered list, which both an empty query and a restarted filter return to.
     */
    private ArrayList<MovieCategriesModelClass> originalCategories;
    /**
     * lastQueryLength is copied from queryLength on the UI thread after a filter applies.
     * queryLength is written on the worker thread.
     */
    public int lastQueryLength;
    public int queryLength;
    /**
     * Holds the lowercased last applied query. It starts empty, so the first query always contains
     * it.
     */
    private String lastQuery = "";

    public MovieCategoryAdapter2(ArrayList<MovieCategriesModelClass> categories, Context context) {
        this.categories = categories;
        this.context = context;
        database = new MovieDatabaseHelper(context);
        categoryMovies = new ArrayList<>();
        moviesBuffer = new ArrayList<>();
        this.originalCategories = categories;

        // "2" sorts ascending and "3" descending by title, and any other value keeps the given
        // order. The sort works in place on the caller's list, which originalCategories also
        // refers to. String.compareTo is case-sensitive, so "Zulu" sorts before "action".
        String order = AppSettingsPrefs.getMovieCatSort(context);

        if (order.equals("2")) {
            Collections.sort(categories, new Comparator<MovieCategriesModelClass>() {
                @Override
                public int compare(final MovieCategriesModelClass object1, final MovieCategriesModelClass object2) {
                    return object1.getCategoryTitle().compareTo(object2.getCategoryTitle());
                }
            });
        }

        if (order.equals("3")) {
            Collections.sort(categories, new Comparator<MovieCategriesModelClass>() {
                @Override
                public int compare(final MovieCategriesModelClass object1, final MovieCategriesModelClass object2) {

                    return object2.getCategoryTitle().compareTo(object1.getCategoryTitle());
                }

            });
        }
    }

    /**
     * The context must be an Activity because of the cast below, and query must be non-null
     * because of query.length(). Each call starts its own thread.
     */
    public void filterCategories(final String query, final LinearLayout layout) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<MovieCategriesModelClass> filteredCategories = new ArrayList();
                queryLength = query.length();
                if (filteredCategories != null) {
                    filteredCategories.clear();
                }
                if (TextUtils.isEmpty(query)) {
                    filteredCategories.addAll(originalCategories);
                } else {

                    // A query that extends the last applied one narrows the list already shown.
                    // Any other query, or an empty current list, restarts from the originals.
                    // Typing "ac" after "a" scans only the "a" matches, while "ab" after "ac" or
                    // going back from "ac" to "a" scans every category. Only the UI thread below
                    // changes categories.
                    ArrayList<MovieCategriesModelClass> source = categories;
                    if ((source != null && source.size() == 0) || lastQueryLength > queryLength || !query.toLowerCase().contains(lastQuery)) {
                        source = originalCategories;
                    }
                    if (source != null) {
                        for (MovieCategriesModelClass category : source) {
                            // A case-insensitive substring match, so query "ACT" matches "Action".
                            // A category with a null name never matches.
                            if (category.getCategoryName() != null && category.getCategoryName().toLowerCase().contains(query.toLowerCase())) {
                                filteredCategories.add(category);
                            }
                        }
                    }
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    // Swapping the list and notifying happen here because the RecyclerView reads
                    // categories on this thread.
                    public void run() {
                        if (TextUtils.isEmpty(query)) {
                            // An empty query restores the original list object itself, not the
                            // copy built above.
                            categories = originalCategories;
                        } else if (!filteredCategories.isEmpty() || filteredCategories.isEmpty()) {
                            // A non-empty query installs the filtered list even when it has no
                            // entries, so the rows empty out and the layout below shows.
                            categories = filteredCategories;
                        }
                        if (categories != null && categories.size() == 0) {
                            layout.setVisibility(View.VISIBLE);
                        } else {
                            layout.setVisibility(View.GONE);
                        }

                        // lastQueryLength and lastQuery change only here, on the UI thread, so the
                        // next filter compares against the last applied query.
                        lastQueryLength = queryLength;
                        lastQuery = query.toLowerCase();
                        // Rebinding every row reruns the per-row database query.
                        notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    @Override
    @NonNull
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated unattached, because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_movie_cat_fragment, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryViewHolder holder, int position) {
        String categoryName = categories.get(position).getCategoryName();
        final String categoryId = categories.get(position).getCategoryId();
        // A null name clears the title. An empty name leaves whatever text the recycled holder
        // already had.
        if (categoryName != null) {
            if (!categoryName.equalsIgnoreCase("")) {
                holder.titleText.setText(categoryName);
            }
        } else {
            holder.titleText.setText("");
        }
        // A synchronous database query on the UI thread, once per bind.
        categoryMovies = database.getMoviesByCategoryLimit100(categoryId);

        if (categoryMovies != null && categoryMovies.size() > 0) {
            // Each bind gets a fresh horizontal layout manager and adapter, so a recycled holder
            // never keeps the previous row's movies.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            MovieSubCategoryAdapter movieAdapter = new MovieSubCategoryAdapter(categoryMovies, context, AppConstants.movieCategory);
            // The slide-in lasts 1000 ms, and setFirstOnly(false) replays it whenever items bind,
            // not only on first appearance. A scale-in adapter wraps it as the outer layer.
            AnimationAdapter wrappedAdapter = new SlideInRightAnimationAdapter(movieAdapter);
            wrappedAdapter.setDuration(1000);
            wrappedAdapter.setFirstOnly(false);
            holder.recyclerView.setAdapter(new ScaleInAnimationAdapter(wrappedAdapter));
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.noMoviesText.setVisibility(View.GONE);

        } else {
            // With no movies, the "no movies" text takes the strip's place.
            holder.outerLayout.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.GONE);
            holder.noMoviesText.setVisibility(View.VISIBLE);
        }

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, so the listener follows the current
                // list after a filter.
                String catId = categories.get(holder.getAdapterPosition()).getCategoryId();
                String catName = categories.get(holder.getAdapterPosition()).getCategoryName();
                Intent intent = new Intent(context, MovieSubcategoryActivity.class);
                // Extras are looked up by exact key, so these spellings, including "CategeoryId",
                // must match the reader.
                intent.putExtra("CategeoryId", catId);
                intent.putExtra("categoryName", catName);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // After a filter, this is the filtered size.
        return categories.size();
    }

    /**
     * Implementing AnimateViewHolder lets a wasabeef item animator call the hooks below instead of
     * its defaults.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder implements AnimateViewHolder {
        TextView moreButton, titleText, noMoviesText;
        RecyclerView recyclerView;
        LinearLayout outerLayout;

        CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            moreButton = itemView.findViewById(R.id.tv_more);
            titleText = itemView.findViewById(R.id.tv_title);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            noMoviesText = itemView.findViewById(R.id.tv_no_movie_found);
            outerLayout = itemView.findViewById(R.id.ll_outer_movie_cat);
        }

        // Nothing to prepare before the item slides out.
        @Override
        public void preAnimateRemoveImpl(RecyclerView.ViewHolder holder) {
        }

        // Slides the item up while fading it out.
        @Override
        public void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
            // The item moves up by 30% of its height, so a 200 px row rises 60 px over 300 ms. The
            // listener tells the animator when the move ends.
            ViewCompat.animate(itemView).
                    translationY(-itemView.getHeight() * 0.3f).
                    alpha(0).
                    setDuration(300).
                    setListener(listener).
                    start();
        }

        // Starts the item shifted up and transparent before it appears.
        @Override
        public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
            // The same 30% offset as the remove animation, so items enter from where removed ones
            // leave.
            ViewCompat.setTranslationY(itemView, -itemView.getHeight() * 0.3f);
            ViewCompat.setAlpha(itemView, 0);
        }

        // Slides the item back into place while fading it in.
        @Override
        public void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
            // Returns to offset 0 and full opacity in 300 ms, ending at the row's normal position.
            ViewCompat.animate(itemView).
                    translationY(0f).
                    alpha(1f).
                    setDuration(300).
                    setListener(listener).
                    start();
        }
    }




}
