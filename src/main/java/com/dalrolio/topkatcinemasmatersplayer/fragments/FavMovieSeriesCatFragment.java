/*
 * Lists favourite movies and favourite series as up to two category rows in a vertical
 * RecyclerView. onCreateView binds views, opens the movie and series favourite stores and starts
 * FavoritesLoadTask. The task's background step runs loadFavorites, which fills the shared
 * categories, movies and series fields. Its main-thread step builds a MovieCategoryAdapter from
 * those fields or shows the no-data layout. The fields are written on a pool thread and read in
 * onPostExecute, so nothing else should replace them while a load runs.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.adapters.MovieCategoryAdapter;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.FavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesFavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieCategriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.animations.Transformations.GifImageView;

import java.util.ArrayList;

public class FavMovieSeriesCatFragment extends Fragment {

    /**
     * Set in onCreateView and used by the stores, the adapter and the animation preference lookup.
     */
    private Context context;

    /**
     * Synthetic category rows rebuilt on each load: id "1" for movie favourites and id "2" for
     * series favourites, in that order.
     */
    ArrayList<MovieCategriesModelClass> categories;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.tv_no_data_found)
    TextView tv_no_data_found;

    private FavouritesDatabaseHelper favoriteMoviesStore;
    private SeriesFavouritesDatabaseHelper favoriteSeriesStore;


    /**
     * Replaced by the store results in loadFavorites and handed to the adapter along with
     * categories.
     */
    ArrayList<MoviesDataModelClass> movies = new ArrayList<>();
    ArrayList<SeriesDataModelClass> series = new ArrayList<>();

    /**
     * true shows the list and hides the no-data layout, and false does the reverse; the progress
     * layout is hidden either way.
     */
    void showContent(Boolean status){
        if(status){
            recyclerView.setVisibility (View.VISIBLE);
            ll_no_data_found.setVisibility (View.GONE);
        }else{
            recyclerView.setVisibility (View.GONE);
            ll_no_data_found.setVisibility (View.VISIBLE);
        }
        ll_progress.setVisibility (View.GONE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
        View view = inflater.inflate (R.layout.fragment_fav_movie_series_cat, parent, false);
        ButterKnife.bind (this, view);

        context = getContext ();
        favoriteMoviesStore = new FavouritesDatabaseHelper (context);
        favoriteSeriesStore = new SeriesFavouritesDatabaseHelper(context);

        // Created before startLoading, since loadFavorites adds to it without creating it.
        categories = new ArrayList<> ();

        GifImageView gifImageView = view.findViewById(R.id.gifImageView);
        gifImageView.setImageResource(R.drawable.sorry);

        recyclerView.setLayoutManager (new LinearLayoutManager (getContext(), LinearLayoutManager.VERTICAL, false));

        startLoading ();

        return view;
    }

    /**
     * Each call starts a new task on the shared thread pool; a second call while one is running
     * clears and refills the same categories list.
     */
    public void startLoading(){
        (new  FavMovieSeriesCatFragment.FavoritesLoadTask ()).executeOnExecutor (AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * As an inner class, the task holds the fragment and reaches its views and fields directly.
     */
    @SuppressLint("StaticFieldLeak")
    private class FavoritesLoadTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... v) {
            // Any exception from the stores or resources becomes false, which onPostExecute treats
            // like an empty result.
            try {
                return loadFavorites();
            } catch (Exception e) {
                return Boolean.FALSE;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ll_progress.setVisibility (View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Boolean status) {
            super.onPostExecute ( status );
            ll_progress.setVisibility (View.GONE);

            // Worked case: three favourite movies and no series give one row with id "1", so the
            // list is shown; no favourites of either kind give zero rows and the no-data layout.
            if(status && (null != categories) && categories.size () > 0) {
                showContent(true);

                RecyclerView.Adapter itemsAdapter = new MovieCategoryAdapter (categories, context, FavMovieSeriesCatFragment.this, tv_no_data_found, movies, series);

                // A stored value matching SlideInLeftAnimatorAdapter or
                // SlideInRightAnimatorAdapter, ignoring case, picks that slide, and any other
                // value gets the bottom slide. Each slide lasts 1000 ms, animates items each time
                // they appear rather than only the first time, and is wrapped in a scale-in
                // animation.
                String animationType = AppSettingsPrefs.getMovieCatAnimation(context);

                //Set animation to recycler view
                if (animationType.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                    AnimationAdapter animatorAdapter = new SlideInLeftAnimationAdapter(itemsAdapter);
                    animatorAdapter.setDuration (1000);
                    animatorAdapter.setFirstOnly (false);
                    recyclerView.setAdapter (new ScaleInAnimationAdapter (animatorAdapter));
                } else if (animationType.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                    AnimationAdapter animatorAdapter = new SlideInRightAnimationAdapter(itemsAdapter);
                    animatorAdapter.setDuration (1000);
                    animatorAdapter.setFirstOnly (false);
                    recyclerView.setAdapter (new ScaleInAnimationAdapter (animatorAdapter));
                } else {
                    AnimationAdapter animatorAdapter = new SlideInBottomAnimationAdapter(itemsAdapter);
                    animatorAdapter.setDuration (1000);
                    animatorAdapter.setFirstOnly (false);
                    recyclerView.setAdapter (new ScaleInAnimationAdapter (animatorAdapter));
                }

                itemsAdapter.notifyDataSetChanged();
            } else {
                showContent (false);
            }
        }
    }

    /**
     * Returns true whenever it completes, and failures reach the caller only as exceptions. A row
     * is added only for a store that returns a non-null, non-empty list, so the result holds zero,
     * one or two categories.
     */
    public Boolean loadFavorites(){

        if(null != categories){
            categories.clear ();
        }

        movies = favoriteMoviesStore.getFavourites ();
        if((null != movies) && (movies.size () > 0)){
            MovieCategriesModelClass categoryModelClass = new MovieCategriesModelClass ();
            categoryModelClass.setCategoryId ("1");
            categoryModelClass.setCategoryName (getResources().getString(R.string.movies_favorites));
            categories.add (categoryModelClass);
        }

        series = favoriteSeriesStore.getFavourites();
        if((null != series) && (series.size () > 0)){
            MovieCategriesModelClass categoryModelClass = new MovieCategriesModelClass ();
            categoryModelClass.setCategoryId ("2");
            categoryModelClass.setCategoryName (getResources().getString(R.string.series_favorites));
            categories.add (categoryModelClass);
        }

        return true;
    }
}
