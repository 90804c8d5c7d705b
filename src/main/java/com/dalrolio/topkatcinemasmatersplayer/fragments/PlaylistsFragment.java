/*
 * Shows the playlist categories from PlaylistDatabase that hold at least one item. onCreateView
 * binds the views, creates the database helper and starts LoadPlaylistsTask. onResume starts the
 * task again when the shared AppConstants.isNotifyOn flag is set. The task shows the progress
 * panel and runs loadCategories on a pool thread, which refills filteredCategories. Back on the
 * main thread it either builds an animated adapter over that list or shows the no-data panel.
 * loadCategories reads dbHelper, so the helper must exist before loadPlaylists is called.
 */
package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.adapters.PlaylistCategoryAdapter;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.PlaylistDatabase;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieSeriesCategriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.animations.Transformations.GifImageView;

import java.util.ArrayList;

public class PlaylistsFragment extends Fragment {
    Context context;
    PlaylistCategoryAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_playlist_found)
    TextView tv_no_playlist_found;
    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    /**
     * filteredCategories is the list the adapter receives; each load replaces it with a new list
     * rather than clearing the old one.
     */
    ArrayList<MovieSeriesCategriesModelClass> filteredCategories = new ArrayList<>();
    ArrayList<MovieSeriesCategriesModelClass> allCategories = new ArrayList<>();
    private PlaylistDatabase dbHelper;

    /**
     * Returns true only when at least one category has a nonzero item count. Example: categories A
     * (3 items), B (0) and C (1) give filteredCategories [A, C] and true. No categories, a null
     * result or any exception gives false.
     */
    private Boolean loadCategories() {
        try {
            allCategories = new ArrayList<>();
            filteredCategories = new ArrayList<>();

            allCategories = dbHelper.getCategories();

            if (allCategories != null && allCategories.size() > 0) {
                for (int i = 0; i < allCategories.size(); i++) {
                    // This runs one count query per category, so the work grows with the number of
                    // categories.
                    if (dbHelper.countItemsInCategory(allCategories.get(i).getCategoryId()) != 0) {
                        filteredCategories.add(allCategories.get(i));
                    }
                }

                if (filteredCategories != null && filteredCategories.size() > 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Switches between the list and the no-data panel and then hides the progress panel. When
     * ll_no_data_found is null, the empty branch returns before touching any view.
     */
    void showContent(Boolean isData) {
        if (isData) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_no_data_found.setVisibility(View.GONE);
        } else {
            if (ll_no_data_found == null)
                return;
            recyclerView.setVisibility(View.GONE);
            ll_no_data_found.setVisibility(View.VISIBLE);
        }
        ll_progress.setVisibility(View.GONE);
    }

    public void loadPlaylists() {

        // THREAD_POOL_EXECUTOR keeps this load from waiting behind other tasks on the default
        // serial executor.
        new LoadPlaylistsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_playlists, container, false);
        ButterKnife.bind(this, root);
        context = getContext();
        dbHelper = new PlaylistDatabase(context);

        GifImageView gifImageView = root.findViewById(R.id.gifImageView);
        gifImageView.setImageResource(R.drawable.sorry);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        loadPlaylists();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is reset before reloading, so the same notification does not reload again on
        // the next resume; onCreateView already loads on its own.
        if (AppConstants.isNotifyOn) {
            AppConstants.isNotifyOn = false;
            loadPlaylists();
        }
    }

    /**
     * Loads the non-empty playlist categories in the background and shows them in the list.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadPlaylistsTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                return loadCategories();
            } catch (Exception ex) {
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ll_progress.setVisibility(View.GONE);
            if (result) {
                showContent(true);

                adapter = new PlaylistCategoryAdapter(filteredCategories, context, PlaylistsFragment.this, ll_no_data_found);

                SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1f));
                recyclerView.setItemAnimator(animator);

                // The saved preference picks the entry animation. The two names compared here,
                // ignoring case, select left or right slides, and any other value falls back to
                // sliding in from the bottom. Each choice runs for 1000 ms and animates on every
                // bind, not only the first. Each is also wrapped in a scale-in adapter, so rows
                // slide and scale together.
                String animationType = AppSettingsPrefs.getMovieCatAnimation(context);
                if (animationType.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                    AnimationAdapter slideInLeftAdapter = new SlideInLeftAnimationAdapter(adapter);
                    slideInLeftAdapter.setDuration(1000);
                    slideInLeftAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInLeftAdapter));
                } else if (animationType.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                    AnimationAdapter slideInRightAdapter = new SlideInRightAnimationAdapter(adapter);
                    slideInRightAdapter.setDuration(1000);
                    slideInRightAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInRightAdapter));
                } else {
                    AnimationAdapter defaultAdapter = new SlideInBottomAnimationAdapter(adapter); //default
                    defaultAdapter.setDuration(1000);
                    defaultAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(defaultAdapter));
                }
                adapter.notifyDataSetChanged();
            } else {
                showContent(false);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Before the load the list stays visible and only the progress panel is added, so a
            // reload keeps the old rows on screen until onPostExecute replaces the adapter.
            ll_progress.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            ll_no_data_found.setVisibility(View.GONE);
        }
    }
}
