/*
 * Builds the home screen: a background task reads the latest movies, recent series and featured
 * backdrops through database helpers (backdrops from a shared cache first), then the UI thread
 * fills two horizontal animated lists and a swipeable backdrop pager, or shows a no-data panel.
 * Each backdrop page offers an info button, a favourite toggle and an add-to-playlist button.
 * Favourite changes go through addMovieFavourite, addSeriesFavourite or removeFromFavourites,
 * which update that page's label and heart and post to the app event bus. onCreateView must bind
 * the views and create the stores before startLoading, because the task reads both.
 */
package com.dalrolio.topkatcinemasmatersplayer.fragments;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.adapters.MoviesAdapter;
import com.dalrolio.topkatcinemasmatersplayer.adapters.SeriesAdapter;
import com.dalrolio.topkatcinemasmatersplayer.activities.MovieDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.NewSeriesDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.BackdropDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.FavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.MovieDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesFavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieSeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.animations.Transformations.DepthPageTransformer;
import com.dalrolio.topkatcinemasmatersplayer.utils.animations.Transformations.GifImageView;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AppEventBus;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.HomeCache;

import java.util.ArrayList;
import java.util.Arrays;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class HomeFragment extends Fragment {
    /**
     * Static, so one value is shared by every instance of this fragment; it is written only by the
     * page-change listener set up in setupBackdropPager.
     */
    private static int currentPage;
    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;
    @BindView(R.id.ll_outer_recent_movie)
    LinearLayout ll_outer_recent_movie;
    @BindView(R.id.ll_outer_recent_series)
    LinearLayout ll_outer_recent_series;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.outer_nested_view)
    NestedScrollView outer_nested_view;
    @BindView(R.id.recyclerViewRecentMovie)
    RecyclerView recyclerViewRecentMovie;
    @BindView(R.id.recyclerViewRecentSeries)
    RecyclerView recyclerViewRecentSeries;
    @BindView(R.id.rl_backdrop)
    RelativeLayout rl_backdrop;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Set in onCreateView after binding; the favourite helpers, the backdrop adapter and the list
     * adapters all take their resources and toasts from it.
     */
    Context context;
    BackdropPagerAdapter backdropAdapter;
    BackdropDatabaseHelper backdropStore;
    private MovieDatabaseHelper movieStore;
    private MoviesAdapter movieAdapter;
    /**
     * movies, series and featured start as empty lists and are replaced by loadHomeData on the
     * background thread. onPostExecute then reads them on the UI thread, so they are only read
     * after the load finishes.
     */
    ArrayList<MoviesDataModelClass> movies = new ArrayList<>();
    private SeriesDatabaseHelper seriesStore;
    private SeriesAdapter seriesAdapter;
    ArrayList<SeriesDataModelClass> series = new ArrayList<>();
    ArrayList<String> tags = new ArrayList<>();
    ArrayList<MovieSeriesDataModelClass> featured = new ArrayList<>();
    String lastTitle = "";

    /**
     * These four fields are overwritten with the item's values each time the info button of a
     * movie page is tapped. streamId is then put into the detail intent.
     */
    String movieName = "";
    int streamId = 0;
    String movieImage = "";
    String containerExtension = "mp4";

    /**
     * Inner (non-static) class so its click handlers can call the fragment's favourite methods and
     * write its fields. The two favourite stores it opens serve both the initial heart state of
     * each page and later taps on the heart.
     */
    public class BackdropPagerAdapter extends PagerAdapter {
        private Context context;
        private ArrayList<MovieSeriesDataModelClass> items;
        private FavouritesDatabaseHelper movieFavourites;
        private SeriesFavouritesDatabaseHelper seriesFavourites;

        public BackdropPagerAdapter(Context context, ArrayList<MovieSeriesDataModelClass> items) {
            this.context = context;
            this.items = items;
            this.movieFavourites = new FavouritesDatabaseHelper(context);
            this.seriesFavourites = new SeriesFavouritesDatabaseHelper(context);
        }

        /**
         * A null item list yields zero pages instead of throwing.
         */
        public int getCount() {
            return this.items != null ? this.items.size() : 0;
        }

        /**
         * Each page's key object is the inflated layout's root itself, as instantiateItem returns
         * it.
         */
        public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
            return view == obj;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Inflated without attaching, because this method adds the view to the container
            // itself before returning it. The pager relies on that pairing together with
            // isViewFromObject and destroyItem.
            View layout = LayoutInflater.from(this.context).inflate(R.layout.viewpagerswipe_layout, container, false);
            final KenBurnsView imageView = layout.findViewById(R.id.iv_videoimage_motion);
            final TextView title = layout.findViewById(R.id.tv_movie_name);
            LinearLayout info = layout.findViewById(R.id.ll_info);
            LinearLayout heart = layout.findViewById(R.id.ll_heart_favourite);
            LinearLayout playlist = layout.findViewById(R.id.ll_add_playlist);
            final ImageView favouriteIcon = layout.findViewById(R.id.iv_favourite_heart);
            final TextView favouriteLabel = layout.findViewById(R.id.tv_favourite);
            // A null or empty name hides the title.
            final String itemName = this.items.get(position).getName();
            if (itemName == null || itemName.isEmpty()) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(itemName);
            }

            ProgressBar progressBar = layout.findViewById(R.id.progressbar);
            String imageUrl = this.items.get(position).getBackdropPath();
            ArrayList<String> imagesList = new ArrayList<>();
            String imagepath = "";
            // The backdrop path may hold several comma-separated images; only the first one is shown
            if (imageUrl != null && !imageUrl.isEmpty()) {
                // For example, a path of "a.jpg,b.jpg" splits into two entries and imagepath
                // becomes "a.jpg". A null or empty path skips the split entirely.
                imagesList.addAll(Arrays.asList(imageUrl.split(",")));
                if (imagesList.size() > 0) {
                    imagepath = imagesList.get(0);
                }
            }
            // Both callbacks are empty, so a failed load leaves the image view as it is and
            // nothing else reacts to the outcome.
            Picasso.with(this.context).load(imagepath).into(imageView, new Callback() {
                @Override
                public void onError() {
                }

                @Override
                public void onSuccess() {
                }
            });

            // The stream type decides the target. A case-insensitive match with the movie type
            // opens MovieDetailActivity; a match with the series type opens
            // NewSeriesDetailActivity with the full series metadata. A null, empty or any other
            // type returns before an intent exists, so nothing starts.
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // The first test is true for everything that is not a movie. The nested test
                    // then separates series from all remaining types.
                    if (BackdropPagerAdapter.this.items.get(position).getStreamType() == null || BackdropPagerAdapter.this.items.get(position).getStreamType().isEmpty() || !BackdropPagerAdapter.this.items.get(position).getStreamType().equalsIgnoreCase(AppConstants.movieType)) {
                        if (BackdropPagerAdapter.this.items.get(position).getStreamType() != null && !BackdropPagerAdapter.this.items.get(position).getStreamType().isEmpty() && BackdropPagerAdapter.this.items.get(position).getStreamType().equalsIgnoreCase(AppConstants.seriesType)) {
                            int series_id = BackdropPagerAdapter.this.items.get(position).getMovieSeriesId();
                            String series_name = BackdropPagerAdapter.this.items.get(position).getName();
                            intent = new Intent(BackdropPagerAdapter.this.context, NewSeriesDetailActivity.class);
                            intent.putExtra("series_id", series_id);
                            intent.putExtra("seriesname", series_name);
                            intent.putExtra("plot", BackdropPagerAdapter.this.items.get(position).getPlot());
                            intent.putExtra("genre", BackdropPagerAdapter.this.items.get(position).getGenre());
                            intent.putExtra("cover", BackdropPagerAdapter.this.items.get(position).getMovieSeriesImage());
                            intent.putExtra("cast", BackdropPagerAdapter.this.items.get(position).getCast());
                            intent.putExtra("director", BackdropPagerAdapter.this.items.get(position).getDirector());
                            intent.putExtra("rating", BackdropPagerAdapter.this.items.get(position).getRating());
                            intent.putExtra("release_date", BackdropPagerAdapter.this.items.get(position).getReleaseDate());
                            intent.putExtra("back_drop", BackdropPagerAdapter.this.items.get(position).getBackdropPath());
                            intent.putExtra("youtube_trailer", BackdropPagerAdapter.this.items.get(position).getYoutubeTrailer());
                        } else {
                            return;
                        }
                    } else {
                        // The movie branch copies the item into the fragment's fields before
                        // building the intent. The intent reads streamId and containerExtension
                        // back from those fields.
                        HomeFragment.this.streamId = BackdropPagerAdapter.this.items.get(position).getMovieSeriesId();
                        HomeFragment.this.containerExtension = BackdropPagerAdapter.this.items.get(position).getContainerExtension();
                        HomeFragment.this.movieImage = BackdropPagerAdapter.this.items.get(position).getMovieSeriesImage();
                        HomeFragment.this.movieName = BackdropPagerAdapter.this.items.get(position).getName();
                        String backdropUrl = BackdropPagerAdapter.this.items.get(position).getBackdropPath();
                        HomeFragment.this.containerExtension = BackdropPagerAdapter.this.items.get(position).getContainerExtension();
                        intent = new Intent(BackdropPagerAdapter.this.context, MovieDetailActivity.class);
                        // The "backdrop" action is set on the intent for MovieDetailActivity to
                        // read.
                        intent.setAction("backdrop");
                        intent.putExtra("streamId", HomeFragment.this.streamId);
                        // itemName was captured when the page was built, so it is the same name as
                        // items.get(position) while the list is unchanged.
                        intent.putExtra("MovieName", itemName);
                        intent.putExtra("stream_type", BackdropPagerAdapter.this.items.get(position).getStreamType());
                        intent.putExtra("ContainerExtension", HomeFragment.this.containerExtension);
                        // ImageUrl carries the whole backdrop path string, including any further
                        // comma-separated entries, not only the first image shown on the page.
                        intent.putExtra("ImageUrl", backdropUrl);
                    }
                    BackdropPagerAdapter.this.context.startActivity(intent);
                }
            });

            // Only a movie-type item is checked against the movie store. Every other type, null
            // included, is checked against the series store. Either way, the result sets the
            // page's starting label and heart.
            boolean isFavourite = false;
            if (AppConstants.movieType.equalsIgnoreCase(this.items.get(position).getStreamType())) {
                isFavourite = this.movieFavourites.isFavourite(this.items.get(position).getMovieSeriesId());
            } else {
                isFavourite = this.seriesFavourites.isFavourite(this.items.get(position).getMovieSeriesId());
            }

            if (isFavourite) {
                favouriteLabel.setText(this.context.getResources().getString(R.string.unfavorite));
                favouriteIcon.setImageResource(R.drawable.ic_heart_selected);
            } else {
                favouriteLabel.setText(this.context.getResources().getString(R.string.favorite));
                favouriteIcon.setImageResource(R.drawable.ic_heart_unselected);
            }

            // The label text, not a fresh store query, picks the direction. Any label other than
            // "unfavorite" means add: the store is re-checked first, so an item that is already
            // stored gets a toast instead of a second insert. An "unfavorite" label means remove:
            // if the store no longer holds the item, a toast ends the tap; otherwise control
            // reaches removeFromFavourites. A null stream type takes the movie branch.
            heart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String streamType = BackdropPagerAdapter.this.items.get(position).getStreamType();
                    if (AppConstants.seriesType.equalsIgnoreCase(streamType)) {
                        if (!favouriteLabel.getText().toString().equalsIgnoreCase(BackdropPagerAdapter.this.context.getString(R.string.unfavorite))) {
                            if (BackdropPagerAdapter.this.seriesFavourites.isFavourite(BackdropPagerAdapter.this.items.get(position).getMovieSeriesId())) {
                                PlaylistHelper.showToast(BackdropPagerAdapter.this.context, "Already Favourite");
                                return;
                            }

                            int seriesID = BackdropPagerAdapter.this.items.get(position).getMovieSeriesId();
                            String seriesName = BackdropPagerAdapter.this.items.get(position).getName();
                            String seriesCover = BackdropPagerAdapter.this.items.get(position).getMovieSeriesImage();
                            String seriesPlot = BackdropPagerAdapter.this.items.get(position).getPlot();
                            String seriesCast = BackdropPagerAdapter.this.items.get(position).getCast();
                            String seriesDirector = BackdropPagerAdapter.this.items.get(position).getDirector();
                            String seriesGenre = BackdropPagerAdapter.this.items.get(position).getGenre();
                            String seriesReleaseDate = BackdropPagerAdapter.this.items.get(position).getReleaseDate();
                            String rating = BackdropPagerAdapter.this.items.get(position).getRating();
                            String backdrop_path = BackdropPagerAdapter.this.items.get(position).getBackdropPath();
                            String youtube_trailer = BackdropPagerAdapter.this.items.get(position).getYoutubeTrailer();
                            // The lastModified argument is passed as an empty string; the page's
                            // item offers no such field.
                            HomeFragment.this.addSeriesFavourite(seriesID, seriesName, seriesCover, seriesPlot, seriesCast, seriesDirector, seriesGenre, seriesReleaseDate, "", rating, backdrop_path, youtube_trailer, BackdropPagerAdapter.this.seriesFavourites, favouriteLabel, favouriteIcon);
                            return;
                        }
                        if (!BackdropPagerAdapter.this.seriesFavourites.isFavourite(BackdropPagerAdapter.this.items.get(position).getMovieSeriesId())) {
                            PlaylistHelper.showToast(BackdropPagerAdapter.this.context, "Already Removed From Favourite");
                            return;
                        }
                    } else {
                        if (!favouriteLabel.getText().toString().equalsIgnoreCase(BackdropPagerAdapter.this.context.getString(R.string.unfavorite))) {
                            if (BackdropPagerAdapter.this.movieFavourites.isFavourite(BackdropPagerAdapter.this.items.get(position).getMovieSeriesId())) {
                                PlaylistHelper.showToast(BackdropPagerAdapter.this.context, "Already Favourite");
                                return;
                            }

                            String movieName = BackdropPagerAdapter.this.items.get(position).getName();
                            int movieID = BackdropPagerAdapter.this.items.get(position).getMovieSeriesId();
                            String movieExtension = BackdropPagerAdapter.this.items.get(position).getContainerExtension();
                            String movieCoverImage = BackdropPagerAdapter.this.items.get(position).getMovieSeriesImage();

                            // The movie type constant is passed as the type on every add from this
                            // branch, whatever the item's own stream type is.
                            HomeFragment.this.addMovieFavourite(BackdropPagerAdapter.this.movieFavourites, movieName, AppConstants.movieType, movieID, movieCoverImage, movieExtension, favouriteLabel, favouriteIcon);
                            return;
                        }
                        if (!BackdropPagerAdapter.this.movieFavourites.isFavourite(BackdropPagerAdapter.this.items.get(position).getMovieSeriesId())) {
                            PlaylistHelper.showToast(BackdropPagerAdapter.this.context, "Already Removed From Favourite");
                            return;
                        }
                    }
                    // The item's own stream type is passed on. A type that matches neither movie
                    // nor series, null included, makes removeFromFavourites return without
                    // changing anything.
                    HomeFragment.this.removeFromFavourites(BackdropPagerAdapter.this.movieFavourites, BackdropPagerAdapter.this.seriesFavourites, BackdropPagerAdapter.this.items.get(position).getMovieSeriesId(), favouriteLabel, favouriteIcon, streamType);
                }
            });

            playlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every field of the item is read at tap time and handed to the playlist
                    // popup. The popup shows its own UI for choosing the playlist.
                    int movieSeriesId = BackdropPagerAdapter.this.items.get(position).getMovieSeriesId();
                    String containerExtension = BackdropPagerAdapter.this.items.get(position).getContainerExtension();
                    String movieSeriesImage = BackdropPagerAdapter.this.items.get(position).getMovieSeriesImage();
                    String streamType = BackdropPagerAdapter.this.items.get(position).getStreamType();
                    String name = BackdropPagerAdapter.this.items.get(position).getName();
                    String plot = BackdropPagerAdapter.this.items.get(position).getPlot();

                    String cast = BackdropPagerAdapter.this.items.get(position).getCast();
                    String director = BackdropPagerAdapter.this.items.get(position).getDirector();

                    String genre = BackdropPagerAdapter.this.items.get(position).getGenre();
                    String releaseDate = BackdropPagerAdapter.this.items.get(position).getReleaseDate();
                    String rating = BackdropPagerAdapter.this.items.get(position).getRating();
                    String backdrop_path = BackdropPagerAdapter.this.items.get(position).getBackdropPath();
                    String youtube_trailer = BackdropPagerAdapter.this.items.get(position).getYoutubeTrailer();

                    PlaylistHelper.showPlaylistPopup(BackdropPagerAdapter.this.context, movieSeriesId, name, streamType, movieSeriesImage, containerExtension, plot, genre, cast, director, rating, "", releaseDate, backdrop_path, youtube_trailer);
                }
            });

            // The container gets this exact view, and destroyItem later removes the same object.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the layout returned by instantiateItem, so the cast to View holds for
            // every page.
            container.removeView((View) object);
        }
    }

    /**
     * A positive insert result counts as success: the bus is notified, and the label and heart
     * switch to favourite. Otherwise they reset to not favourite and an error toast is shown. A
     * null label or icon is skipped.
     */
    private void addMovieFavourite(FavouritesDatabaseHelper store, String name, String type, int streamId, String icon, String containerExtension, TextView favouriteLabel, ImageView favouriteIcon) {
        // The store's return value decides the outcome: any value above zero is success, and zero
        // or below is failure.
        if (store.addFavourite(name, type, streamId, icon, containerExtension) > 0) {
            AppEventBus.getInstance().post(null);
            if (favouriteLabel != null) {
                favouriteLabel.setText(this.context.getResources().getString(R.string.unfavorite));
            }
            if (favouriteIcon != null) {
                favouriteIcon.setImageResource(R.drawable.ic_heart_selected);
            }
            PlaylistHelper.showToast(this.context, this.context.getResources().getString(R.string.add_to_fav));
            return;
        }
        if (favouriteLabel != null) {
            favouriteLabel.setText(this.context.getResources().getString(R.string.favorite));
        }
        if (favouriteIcon != null) {
            favouriteIcon.setImageResource(R.drawable.ic_heart_unselected);
        }
        PlaylistHelper.showToast(this.context, this.context.getResources().getString(R.string.error_on_adding_fav));
    }

    /**
     * Same flow as addMovieFavourite for the series store, with every series field passed
     * through to the insert.
     */
    private void addSeriesFavourite(int id, String name, String cover, String plot, String cast, String director, String genre, String releaseDate, String lastModified, String rating, String backdrop_path, String youtube_trailer, SeriesFavouritesDatabaseHelper store, TextView favouriteLabel, ImageView favouriteIcon) {
        if (store.addFavourite(id, name, cover, plot, cast, director, genre, releaseDate, lastModified, rating, backdrop_path, youtube_trailer) > 0) {
            AppEventBus.getInstance().post(null);
            if (favouriteLabel != null) {
                favouriteLabel.setText(this.context.getResources().getString(R.string.unfavorite));
            }
            if (favouriteIcon != null) {
                favouriteIcon.setImageResource(R.drawable.ic_heart_selected);
            }
            PlaylistHelper.showToast(this.context, this.context.getResources().getString(R.string.add_to_fav));
            return;
        }
        if (favouriteLabel != null) {
            favouriteLabel.setText(this.context.getResources().getString(R.string.favorite));
        }
        if (favouriteIcon != null) {
            favouriteIcon.setImageResource(R.drawable.ic_heart_unselected);
        }
        PlaylistHelper.showToast(this.context, this.context.getResources().getString(R.string.error_on_adding_fav));
    }

    /**
     * Called from onPostExecute on the UI thread. The backdrop and the scroll view are shown only
     * when there is at least one featured item. setupBackdropPager catches its own exceptions, so
     * this catch covers only the visibility calls and the null checks around them.
     */
    private void showBackdrop() {
        try {
            if (this.featured != null && this.featured.size() > 0) {
                rl_backdrop.setVisibility(View.VISIBLE);
                outer_nested_view.setVisibility(View.VISIBLE);
                setupBackdropPager(this.featured);
            } else {
                this.rl_backdrop.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            this.rl_backdrop.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a new adapter over the list it is given, which is the same list object as
     * featured. The page transformer is installed with reversed drawing order, so later pages draw
     * beneath earlier ones. Any exception is swallowed and leaves the pager as it was.
     */
    private void setupBackdropPager(ArrayList<MovieSeriesDataModelClass> items) {
        try {
            DepthPageTransformer depthPageTransformer = new DepthPageTransformer();
            this.backdropAdapter = new BackdropPagerAdapter(this.context, items);
            this.viewPager.setAdapter(this.backdropAdapter);
            this.viewPager.setPageTransformer(true, depthPageTransformer);
            // setOnPageChangeListener holds a single listener, so each call replaces the one set
            // by the previous load.
            this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Stores the index of the page the user settled on.
                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    currentPage = state;
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Runs on the background thread from HomeLoadTask. It returns TRUE whenever it finishes. Any
     * exception from the helpers reaches doInBackground instead, which turns it into FALSE. A null
     * movie or series store leaves the previous list in place, which is the initial empty list on
     * a first load.
     */
    public Boolean loadHomeData() {
        if (this.movieStore != null) {
            this.movies = this.movieStore.getLatestMovies();
        }
        if (this.seriesStore != null) {
            this.series = this.seriesStore.getRecentSeries();
        }

        // Load the globally cached backdrops, falling back to the database
        this.featured = HomeCache.getInstance().getBackdrops();
        // A null result from the cache means nothing is cached yet. A database result is cached
        // only when it has at least one item, so an empty backdrop table is queried again on every
        // load, while three stored backdrops are cached once and reused by later loads.
        if (this.featured == null) {
            this.featured = this.backdropStore.getAllBackdrops();
            if (this.featured != null && this.featured.size() > 0) {
                HomeCache.getInstance().setBackdrops(this.featured);
            }
        }
        return Boolean.TRUE;
    }

    /**
     * The stream type picks the store: the movie type uses the movie store, the series type uses
     * the series store, and null or any other type returns with no change. A removal count above
     * zero shows a toast, resets the label to "favorite" and the heart to unselected, and posts to
     * the bus. Otherwise an error toast is shown and the label and heart go back to the favourite
     * state. A null label or icon is skipped.
     */
    public void removeFromFavourites(FavouritesDatabaseHelper movieFavourites, SeriesFavouritesDatabaseHelper seriesFavourites, int stream_id, TextView favourite, ImageView favouriteIcon, String streamType) {
        if (streamType == null || !streamType.equalsIgnoreCase(AppConstants.movieType)) {
            // Reached for null and every non-movie type. Only an exact case-insensitive series
            // match passes this check.
            if (streamType == null || !streamType.equalsIgnoreCase(AppConstants.seriesType)) {
                return;
            }
            if (seriesFavourites.removeFavourite(stream_id) > 0) {
                PlaylistHelper.showToast(this.context, context.getString(R.string.remove_from_fav));
                if (favourite != null) {
                    favourite.setText(this.context.getResources().getString(R.string.favorite));
                }
                if (favouriteIcon != null) {
                    favouriteIcon.setImageResource(R.drawable.ic_heart_unselected);
                }
                AppEventBus.getInstance().post(null);
                return;
            }
            PlaylistHelper.showToast(this.context, this.context.getResources().getString(R.string.error_on_remove_tofav));
            if (favourite != null) {
                favourite.setText(this.context.getResources().getString(R.string.unfavorite));
            }
            // A null icon ends the series failure path here. A non-null icon falls through to the
            // shared line that selects the heart again.
            if (favouriteIcon == null) {
                return;
            }
        } else if (movieFavourites.removeFavourite(stream_id) > 0) {
            PlaylistHelper.showToast(this.context, context.getString(R.string.remove_from_fav));
            if (favourite != null) {
                favourite.setText(this.context.getResources().getString(R.string.favorite));
            }
            if (favouriteIcon != null) {
                favouriteIcon.setImageResource(R.drawable.ic_heart_unselected);
            }
            AppEventBus.getInstance().post(null);
            return;
        } else {
            PlaylistHelper.showToast(this.context, this.context.getResources().getString(R.string.error_on_remove_tofav));
            if (favourite != null) {
                favourite.setText(this.context.getResources().getString(R.string.unfavorite));
            }
            if (favouriteIcon == null) {
                return;
            }
        }
        // Reached only from the two failure branches, and only with a non-null icon. The heart
        // goes back to selected to match the "unfavorite" label set just before.
        favouriteIcon.setImageResource(R.drawable.ic_heart_selected);
    }

    /**
     * Each call creates and starts a new task. The thread-pool executor lets it run alongside
     * other AsyncTasks rather than waiting behind them on the default serial executor.
     */
    public void startLoading() {
        new HomeLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Inner class so the callbacks can reach the fragment's views and lists directly. The lint
     * warning about holding the fragment is suppressed. The callbacks run in order: onPreExecute
     * hides content, doInBackground loads, and onPostExecute renders.
     */
    @SuppressLint("StaticFieldLeak")
    private class HomeLoadTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // Any exception from loadHomeData becomes FALSE, so onPostExecute never receives
                // null and its unboxing of the result holds.
                return loadHomeData();
            } catch (Exception exception) {
                return Boolean.FALSE;
            }
        }

        /**
         * The progress panel is hidden first in every case. On FALSE nothing else changes, so the
         * content stays hidden as onPreExecute left it. On TRUE with both lists empty, the no-data
         * panel replaces everything, including the backdrop, even if featured items exist.
         * Otherwise each non-empty list gets an adapter and an empty one hides its row: with three
         * movies and no series, the movie row shows, the series row hides, and showBackdrop
         * decides the pager.
         */
        protected void onPostExecute(Boolean loaded) {
            super.onPostExecute(loaded);
            ll_progress.setVisibility(View.GONE);
            if (loaded) {
                // Both lists must be non-null and empty. If either one is null, the else branch
                // runs and the per-list checks hide that row.
                if (movies != null && series != null && movies.size() == 0 && series.size() == 0) {
                    ll_progress.setVisibility(View.GONE);
                    ll_outer_recent_series.setVisibility(View.GONE);
                    ll_outer_recent_movie.setVisibility(View.GONE);
                    outer_nested_view.setVisibility(View.GONE);
                    ll_no_data_found.setVisibility(View.VISIBLE);
                    rl_backdrop.setVisibility(View.GONE);
                } else {
                    ll_outer_recent_movie.setVisibility(View.VISIBLE);
                    outer_nested_view.setVisibility(View.VISIBLE);
                    ll_no_data_found.setVisibility(View.GONE);
                    if (movies != null && movies.size() > 0) {
                        movieAdapter = new MoviesAdapter(movies, context);
                        SlideInUpAnimator itemAnimator = new SlideInUpAnimator(new OvershootInterpolator(1.0f));
                        recyclerViewRecentMovie.setItemAnimator(itemAnimator);

                        // The stored setting names an animation adapter and is matched
                        // case-insensitively. "SlideInLeftAnimatorAdapter" and
                        // "SlideInRightAnimatorAdapter" pick those slides, and any other value
                        // falls back to slide-in-from-bottom. In each case the slide is wrapped in
                        // a scale-in adapter, runs for 1000 ms and, with setFirstOnly(false),
                        // plays on every bind rather than only the first time an item appears.
                        String animation = AppSettingsPrefs.getMovieCatAnimation(HomeFragment.this.context);

                        if (animation.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                            AnimationAdapter animationAdapter = new SlideInLeftAnimationAdapter(movieAdapter);
                            animationAdapter.setDuration(1000);
                            animationAdapter.setFirstOnly(false);
                            recyclerViewRecentMovie.setAdapter(new ScaleInAnimationAdapter(animationAdapter));

                        } else if (animation.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                            AnimationAdapter animationAdapter = new SlideInRightAnimationAdapter(movieAdapter);
                            animationAdapter.setDuration(1000);
                            animationAdapter.setFirstOnly(false);
                            recyclerViewRecentMovie.setAdapter(new ScaleInAnimationAdapter(animationAdapter));
                        } else {
                            AnimationAdapter animationAdapter = new SlideInBottomAnimationAdapter(movieAdapter);
                            animationAdapter.setDuration(1000);
                            animationAdapter.setFirstOnly(false);
                            recyclerViewRecentMovie.setAdapter(new ScaleInAnimationAdapter(animationAdapter));
                        }
                    } else {
                        ll_outer_recent_movie.setVisibility(View.GONE);
                    }

                    if (series != null && series.size() > 0) {
                        ll_outer_recent_series.setVisibility(View.VISIBLE);
                        ll_no_data_found.setVisibility(View.GONE);
                        recyclerViewRecentSeries.setVisibility(View.VISIBLE);
                        seriesAdapter = new SeriesAdapter(series, getContext());
                        SlideInUpAnimator itemAnimator = new SlideInUpAnimator(new OvershootInterpolator(1.0f));
                        recyclerViewRecentSeries.setItemAnimator(itemAnimator);

                        // The series row reads the same movie category animation setting, so both
                        // rows always animate the same way.
                        String animation = AppSettingsPrefs.getMovieCatAnimation(HomeFragment.this.context);

                        if (animation.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                            AnimationAdapter animationAdapter = new SlideInLeftAnimationAdapter(seriesAdapter);
                            animationAdapter.setDuration(1000);
                            animationAdapter.setFirstOnly(false);
                            recyclerViewRecentSeries.setAdapter(new ScaleInAnimationAdapter(animationAdapter));

                        } else if (animation.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                            AnimationAdapter animationAdapter = new SlideInRightAnimationAdapter(seriesAdapter);
                            animationAdapter.setDuration(1000);
                            animationAdapter.setFirstOnly(false);
                            recyclerViewRecentSeries.setAdapter(new ScaleInAnimationAdapter(animationAdapter));
                        } else {
                            AnimationAdapter animationAdapter = new SlideInBottomAnimationAdapter(seriesAdapter);
                            animationAdapter.setDuration(1000);
                            animationAdapter.setFirstOnly(false);
                            recyclerViewRecentSeries.setAdapter(new ScaleInAnimationAdapter(animationAdapter));
                        }
                    } else {
                        ll_outer_recent_series.setVisibility(View.GONE);
                    }
                }
                // Reached only when the load succeeded. It runs for both the data and the no-data
                // outcome, so showBackdrop makes the final call on the backdrop strip.
                showBackdrop();
            }
        }

        /**
         * Runs on the UI thread before the background work starts. It shows only the progress
         * panel, so a reload never shows stale rows while the lists are being replaced.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            ll_progress.setVisibility(View.VISIBLE);
            ll_outer_recent_series.setVisibility(View.GONE);
            ll_no_data_found.setVisibility(View.GONE);
            ll_outer_recent_movie.setVisibility(View.GONE);
            outer_nested_view.setVisibility(View.GONE);
        }
    }

    /**
     * The order matters: views are bound before anything touches them, context is stored before
     * any adapter or helper needs it, and the three stores are created before startLoading,
     * because the background task reads them as soon as it starts. Both lists scroll horizontally.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        ButterKnife.bind(this, view);
        this.context = getContext();
        GifImageView gifImageView = view.findViewById(R.id.gifImageView);
        gifImageView.setImageResource(R.drawable.sorry);

        this.recyclerViewRecentMovie.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.recyclerViewRecentSeries.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        this.movieStore = new MovieDatabaseHelper(getContext());
        this.seriesStore = new SeriesDatabaseHelper(getContext());
        this.backdropStore = new BackdropDatabaseHelper(this.context);
        startLoading();
        return view;
    }
}
