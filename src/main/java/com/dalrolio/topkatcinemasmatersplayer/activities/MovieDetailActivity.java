/*
 * Shows the detail screen for one movie. It reads the title's stream id, name, type, container
 * extension, image and category from the launching intent, then refreshMovie fills the header and
 * favourite state, asks MovieSeriesApiClient for details and loads a related-titles grid from
 * local databases chosen by the intent action. Details come back through the MovieDetailCallback
 * methods, which bind the text rows, a collapsible description and either a timed random backdrop
 * slideshow or a single cover image. setMovieInfo lets callers swap the title in place and run the
 * same refresh again. Buttons open the player, the trailer, the playlist popup and the favourite
 * toggle, start a download chain (dialog, storage permission, folder choice, DownloadManager
 * request), or restart the dashboard on a chosen tab.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.adapters.MovieDetailAdapter;
import com.dalrolio.topkatcinemasmatersplayer.database.AccountPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.FavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.MovieDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.PlaylistDatabase;
import com.dalrolio.topkatcinemasmatersplayer.network.callbacks.MovieDetailCallback;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieDetialModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieSeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.MovieSeriesApiClient;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AppEventBus;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.MovieListCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * The activity is its own MovieDetailCallback, so the detail request made in refreshMovie reports
 * back through onMovieDetailLoaded or onDetailError on this instance. Most fields hold the current
 * title's identity and are overwritten together by onCreate and setMovieInfo.
 */
public class MovieDetailActivity extends AppCompatActivity implements MovieDetailCallback {

    Menu menu;
    /**
     * Set to this activity in onCreate and used as the Context for the databases, Picasso, toasts
     * and the API client.
     */
    Context context;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.iv_favourite)
    ImageView iv_favourite;
    @BindView(R.id.iv_favourite_heart)
    ImageView iv_favourite_heart;
    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.iv_movie)
    ImageView iv_movie;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.iv_playlist)
    ImageView iv_playlist;
    @BindView(R.id.iv_series)
    ImageView iv_series;
    @BindView(R.id.iv_videoimage)
    ImageView iv_videoimage;
    @BindView(R.id.iv_videoimage_motion)
    KenBurnsView iv_videoimage_motion;
    @BindView(R.id.ll_add_playlist)
    LinearLayout ll_add_playlist;
    @BindView(R.id.ll_cast)
    LinearLayout ll_cast;
    @BindView(R.id.ll_description)
    LinearLayout ll_description;
    @BindView(R.id.ll_director)
    LinearLayout ll_director;
    @BindView(R.id.ll_download)
    LinearLayout ll_download;
    @BindView(R.id.ll_duration)
    LinearLayout ll_duration;
    @BindView(R.id.ll_favourites)
    LinearLayout ll_favourites;
    @BindView(R.id.ll_genre)
    LinearLayout ll_genre;
    @BindView(R.id.ll_heart_favourite)
    LinearLayout ll_heart_favourite;
    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.ll_inner_movie_detail)
    LinearLayout ll_inner_movie_detail;
    @BindView(R.id.ll_movie)
    LinearLayout ll_movie;
    @BindView(R.id.ll_movie_detail)
    LinearLayout ll_movie_detail;
    @BindView(R.id.ll_option_fav_pl_wt)
    LinearLayout ll_option_fav_pl_wt;
    @BindView(R.id.ll_play)
    LinearLayout ll_play;
    @BindView(R.id.ll_playlist)
    LinearLayout ll_playlist;
    @BindView(R.id.ll_relatedVideos)
    LinearLayout ll_relatedVideos;
    @BindView(R.id.ll_release_date)
    LinearLayout ll_release_date;
    @BindView(R.id.ll_series)
    LinearLayout ll_series;
    @BindView(R.id.ll_watch_tailler)
    LinearLayout ll_watch_tailler;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.progress_relatedVideos)
    SpinKitView progress_relatedVideos;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_movie_name)
    RelativeLayout rl_movie_name;
    @BindView(R.id.rl_videolayout)
    RelativeLayout rl_videolayout;
    /**
     * The three database helpers are built once in onCreate and must exist before refreshMovie
     * runs, because it reads the favourite state and the related titles from them.
     */
    private MovieDatabaseHelper moviesRepository;
    private FavouritesDatabaseHelper favouritesRepository;
    @BindView(R.id.tv_cast)
    TextView tv_cast;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_director)
    TextView tv_director;
    @BindView(R.id.tv_download)
    TextView tv_download;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.tv_favourite)
    TextView tv_favourite;
    @BindView(R.id.tv_favourites)
    TextView tv_favourites;
    @BindView(R.id.tv_genre)
    TextView tv_genre;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_movie)
    TextView tv_movie;
    @BindView(R.id.tv_movie_name)
    TextView tv_movie_name;
    @BindView(R.id.tv_no_Detail_found)
    TextView tv_no_Detail_found;
    @BindView(R.id.tv_no_related_movies_found)
    TextView tv_no_related_movies_found;
    @BindView(R.id.tv_playlist)
    TextView tv_playlist;
    @BindView(R.id.tv_related_movies)
    TextView tv_related_movies;
    @BindView(R.id.tv_release_date)
    TextView tv_release_date;
    @BindView(R.id.tv_series)
    TextView tv_series;
    private PlaylistDatabase playlistRepository;
    /**
     * Holds the last non-empty detail list received. Only its first element is ever bound to the
     * views.
     */
    private ArrayList<MovieDetialModelClass> movieDetails;
    @BindView(R.id.video_progrssbar)
    ProgressBar video_progrssbar;
    /**
     * Rows read from the playlist database when the action is "playlist". showPlaylistItems
     * converts them into movie models.
     */
    private ArrayList<MovieSeriesDataModelClass> playlistItems;
    /**
     * The titles shown in the related grid, except in playlist mode, where this list gets the full
     * converted playlist and the grid shows currentMovies instead.
     */
    private ArrayList<MoviesDataModelClass> relatedMovies;
    /**
     * Backdrop URLs split from the comma-separated backdrop path; startBackdropSlideshow picks
     * from this list at random.
     */
    private ArrayList<String> backdropUrls;
    /**
     * Built during construction, so it posts to the main looper. The same handler carries every
     * pending slideshow step, which lets refreshMovie and onDestroy cancel them all with one call.
     */
    private final Handler backdropHandler = new Handler();
    /**
     * Written only when the details carry a trailer. When they carry none, the trailer button is
     * hidden, so an older value cannot be opened from it.
     */
    String trailerUrl = "";
    String backdropUrl = "";
    /**
     * Tracks whether the extra detail panel is open. The info row and the title row flip it
     * together with the arrow icon.
     */
    Boolean isDetailsExpanded = false;
    /**
     * Mirrors whether the current stream id is stored as a favourite. refreshMovie loads it from
     * the database, and the heart button changes it only after the database call reports a result.
     */
    Boolean isFavourite = false;
    Boolean isLoaded = false;
    String extraInfo = "";
    int position = 0;
    String categoryId = "";
    String movieName = "";
    String streamType = "";
    int streamId = 0;
    String imageUrl = "";
    /**
     * The "mp4" default lasts only until onCreate, which overwrites it with the intent extra even
     * when that extra is absent (then it becomes null).
     */
    String containerExtension = "mp4";
    /**
     * The full list behind the grid. It is saved to MovieListCache and, depending on the source,
     * either shown or kept whole while the shown list loses the current title.
     */
    private ArrayList<MoviesDataModelClass> currentMovies = new ArrayList<>();
    /**
     * Intent action naming the list this title was opened from ("playlist", "favlist", "backdrop"
     * or anything else, including null, for a category). It picks where related titles come from
     * and is handed to the adapter and the player.
     */
    private String action = "";
    /**
     * Position the current title held in its list before it was removed from the shown list. It is
     * not reset between titles.
     */
    private int relatedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen window flag is set before the content view is installed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        // Called before setContentView, so any theme it applies is in place when the layout is
        // inflated.
        PlaylistHelper.applyTheme(this);
        setContentView(R.layout.activity_movie_detail);
        context = MovieDetailActivity.this;
        // Binding must follow setContentView: the annotated view fields stay null until this call,
        // and every later method touches them.
        ButterKnife.bind(this);
        moviesRepository = new MovieDatabaseHelper(context);
        favouritesRepository = new FavouritesDatabaseHelper(context);
        playlistRepository = new PlaylistDatabase(context);
        // Each string extra is null when the launcher leaves it out, and streamId falls back to 0.
        // For example, a launch with only "streamId" = 42 leaves the name, type, extension, image
        // and category null.
        Intent intent = getIntent();
        action = intent.getAction();
        streamId = intent.getIntExtra("streamId", 0);
        movieName = intent.getStringExtra("MovieName");
        streamType = intent.getStringExtra("stream_type");
        containerExtension = intent.getStringExtra("ContainerExtension");
        imageUrl = intent.getStringExtra("ImageUrl");
        categoryId = intent.getStringExtra("catid");

        // Must come last, after the databases exist and the views are bound, since it reads both.
        refreshMovie();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the menu key is handled here. Focus moves to the movies tab, and the event goes
        // straight to onKeyDown or onKeyUp according to its action, returning their result instead
        // of the normal dispatch. Every other key takes the default path.
        int keyCode = event.getKeyCode();
        boolean isKeyDown = event.getAction() == KeyEvent.ACTION_DOWN;

        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                ll_movie.requestFocus();
                ll_movie.requestFocusFromTouch();
                if (isKeyDown) {
                    return onKeyDown(keyCode, event);
                } else {
                    return onKeyUp(keyCode, event);
                }

            default:
                break;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
         // Each time the screen returns to the foreground, focus goes back to the back arrow, so
         // remote-control navigation starts from a known view.
         iv_back.setFocusable(true);
       iv_back.requestFocus();
       iv_back.requestFocusFromTouch();
    }

    @Override
    public void onDetailError(String errorMessage) {
        // A failed detail request ends the same way as an empty result: the no-detail text
        // replaces the detail block.
        showNoDetailFound();
    }

    @Override
    public void onMovieDetailLoaded(ArrayList<MovieDetialModelClass> movieInfo) {
        // The spinner is hidden and the block shown before the list is checked; on an empty list
        // showNoDetailFound then hides the block again.
        progress.setVisibility(View.GONE);
        ll_inner_movie_detail.setVisibility(View.VISIBLE);
        if (movieDetails != null) {
            movieDetails = new ArrayList<>();
        }

        // A null or empty list counts as no details, and the list field keeps its previous
        // contents in that case.
        if (movieInfo != null && movieInfo.size() > 0) {
            movieDetails = movieInfo;
            bindMovieDetails(movieInfo);
        } else {
            showNoDetailFound();
        }
    }

    /**
     * Binds only element 0 of the list, so callers must pass a non-empty list, as
     * onMovieDetailLoaded checks. It fills the detail rows, the trailer button, the description
     * and the backdrop, then reveals the detail block.
     */
    private void bindMovieDetails(ArrayList<MovieDetialModelClass> movieInfo) {
        // Each detail row is hidden when its value is null or empty, and shown again when present,
        // since a title switched in place reuses the rows. Present values get a leading space.
        if (movieInfo.get(0).getDirector() != null && !movieInfo.get(0).getDirector().equalsIgnoreCase("")) {
            tv_director.setText(" " + movieInfo.get(0).getDirector());
            ll_director.setVisibility(View.VISIBLE);
        } else {
            ll_director.setVisibility(View.GONE);
        }

        if (movieInfo.get(0).getDuration() != null && !movieInfo.get(0).getDuration().equalsIgnoreCase("")) {
            tv_duration.setText(" " + movieInfo.get(0).getDuration());
            ll_duration.setVisibility(View.VISIBLE);
        } else {
            ll_duration.setVisibility(View.GONE);
        }

        if (movieInfo.get(0).getReleaseDate() != null && !movieInfo.get(0).getReleaseDate().equalsIgnoreCase("")) {
            tv_release_date.setText(" " + movieInfo.get(0).getReleaseDate());
            ll_release_date.setVisibility(View.VISIBLE);
        } else {
            ll_release_date.setVisibility(View.GONE);
        }

        if (movieInfo.get(0).getGenre() != null && !movieInfo.get(0).getGenre().equalsIgnoreCase("")) {
            tv_genre.setText(" " + movieInfo.get(0).getGenre());
            ll_genre.setVisibility(View.VISIBLE);
        } else {
            ll_genre.setVisibility(View.GONE);
        }

        if (movieInfo.get(0).getCast() != null && !movieInfo.get(0).getCast().equalsIgnoreCase("")) {
            tv_cast.setText(" " + movieInfo.get(0).getCast());
            ll_cast.setVisibility(View.VISIBLE);
        } else {
            ll_cast.setVisibility(View.GONE);
        }

        if (movieInfo.get(0).getYoutubeTrailer() != null && !movieInfo.get(0).getYoutubeTrailer().isEmpty()) {
            ll_watch_tailler.setVisibility(View.VISIBLE);
            // The options bar gets a weight sum of 6 with the trailer button visible and 4 with it
            // hidden.
            ll_option_fav_pl_wt.setWeightSum(6.0f);
            trailerUrl = movieInfo.get(0).getYoutubeTrailer();
        } else {
            ll_watch_tailler.setVisibility(View.GONE);
            ll_option_fav_pl_wt.setWeightSum(4.0f);
        }

        // The plot field is the fallback only when the description is null. An empty description
        // skips it and hides the row, even when a plot exists.
        String plotDescription = movieInfo.get(0).getDescription();
        if (plotDescription == null) {
            plotDescription = movieInfo.get(0).getPlot();
        }

        if (plotDescription != null && !plotDescription.isEmpty()) {
            ll_description.setVisibility(View.VISIBLE);
            SpannableString collapsedText;
            tv_description.setText(plotDescription);
            // Worked example: a 200-character text keeps characters 0 to 159 and adds "...",
            // giving a 163-character prefix. "view more" then fills offsets 163 to 172, and both
            // spans cover exactly those 9 characters. A text of 160 characters or fewer is shown
            // whole with no link.
            final int maxChars = 160;
            if (plotDescription.length() > maxChars) {
                String truncated = plotDescription.substring(0, maxChars) + "...";
                collapsedText = new SpannableString(truncated + "view more");

                final int start = truncated.length();
                final int end = truncated.length() + 9;
                DescriptionExpandSpan clickableSpan = new DescriptionExpandSpan(this, plotDescription, collapsedText);
                TypedValue typedValue = new TypedValue();
                // Below Lollipop the fixed accent red resource is used. From Lollipop on, the
                // theme's colorAccent attribute replaces it, so the link follows the applied
                // theme.
                int color = getResources().getColor(R.color.colorAccentRed);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
                    color = typedValue.data;

                }
                collapsedText.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                collapsedText.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_description.setText(collapsedText);
                // Without LinkMovementMethod the TextView does not pass touches to the
                // ClickableSpan, and "view more" would not respond.
                tv_description.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                tv_description.setText(plotDescription);
            }
        } else {
            ll_description.setVisibility(View.GONE);
        }

        // The backdrop path may list several URLs separated by commas. For example, "a.jpg,b.jpg"
        // yields two entries for the slideshow. Without backdrops, the big cover loads once into
        // the still image; with neither, the image gets a grey background.
        String backdrop = movieInfo.get(0).getBackdropPath();
        if (backdrop != null && !backdrop.isEmpty()) {
            backdropUrls = new ArrayList<>(Arrays.asList(backdrop.split(",")));
            startBackdropSlideshow();
        } else if (movieInfo.get(0).getCoverBig() != null && !movieInfo.get(0).getCoverBig().equalsIgnoreCase("")) {
            Picasso.with(context).load(movieInfo.get(0).getCoverBig()).into(iv_videoimage, new Callback() {
                @Override
                public void onError() {
                    video_progrssbar.setVisibility(View.GONE);
                    iv_videoimage.setBackgroundColor(Color.parseColor("#748b8b8b"));
                }

                @Override
                public void onSuccess() {
                    video_progrssbar.setVisibility(View.GONE);
                }
            });
        } else {
            iv_videoimage.setBackgroundColor(Color.parseColor("#748b8b8b"));
        }

        ll_inner_movie_detail.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    /**
     * Expands the description when its "view more" link is tapped. It keeps the collapsed
     * SpannableString so the nested collapse span can restore that exact text later, together with
     * this same expand span.
     */
    class DescriptionExpandSpan extends ClickableSpan {
        final MovieDetailActivity activity;
        final String fullDescription;
        final SpannableString collapsedText;

        DescriptionExpandSpan(MovieDetailActivity act, String full, SpannableString collapsed) {
            activity = act;
            fullDescription = full;
            collapsedText = collapsed;
        }

        @Override
        public void onClick(View widget) {
            // The expanded text is the full description followed by "show less". With a
            // 200-character description, the link spans offsets 200 to 209.
            SpannableString viewLessText = new SpannableString(fullDescription + "show less");
            DescriptionCollapseSpan clickableSpan = new DescriptionCollapseSpan(this);

            int color = activity.getResources().getColor(R.color.colorAccentRed);
            TypedValue typedValue = new TypedValue();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
                color = typedValue.data;

            }
            int start = fullDescription.length();
            int end = viewLessText.length();
            viewLessText.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewLessText.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.tv_description.setText(viewLessText);
            activity.tv_description.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * Collapses the description by setting the saved collapsed text again. That text still
         * carries its original expand span, so the two links can alternate any number of times
         * without building new spans.
         */
        class DescriptionCollapseSpan extends ClickableSpan {
            final DescriptionExpandSpan expandSpan;

            DescriptionCollapseSpan(DescriptionExpandSpan expandSpan) {
                this.expandSpan = expandSpan;
            }

            @Override
            public void onClick(View widget) {
                expandSpan.activity.tv_description.setText(expandSpan.collapsedText);
                expandSpan.activity.tv_description.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Chooses the related-titles source from the action: the playlist database, all favourites,
     * the latest movies, or otherwise the current category. A null action falls through to the
     * category branch. Only the category branch fills the shown list and the cached full list with
     * two separate queries (a limited one and a full one).
     */
    private void loadRelatedMovies() {
        // Focus is parked on the back arrow while the grid is rebuilt; refreshMovie then moves it
        // to the play button.
        iv_back.setFocusable(true);
        iv_back.requestFocus();
        iv_back.requestFocusFromTouch();
        // A fresh list on every call keeps the favourites and latest branches, which append to it,
        // from stacking onto the previous title's entries.
        relatedMovies = new ArrayList<>();
        progress_relatedVideos.setVisibility(View.VISIBLE);
        // Nested scrolling is turned off, and fixed size is not assumed, because the grid's height
        // changes with each list it shows.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        if (action != null && action.equalsIgnoreCase("playlist")) {
            playlistItems = playlistRepository.getItemsByCategoryAndType(categoryId, AppConstants.movieType);
            showPlaylistItems();
        } else if (action != null && action.equalsIgnoreCase("favlist")) {
            currentMovies = favouritesRepository.getFavourites();
            relatedMovies.addAll(currentMovies);
            showRelatedMovies();
        } else if (action != null && action.equalsIgnoreCase("backdrop")) {
            currentMovies = moviesRepository.getLatestMovies();
            relatedMovies.addAll(currentMovies);
            showRelatedMovies();
        } else {
            relatedMovies = moviesRepository.getMoviesByCategoryLimit17(categoryId);
            currentMovies = moviesRepository.getMoviesByCategory(categoryId);
            showRelatedMovies();
        }
    }

    public void showRelatedMovies() {
        // The full list is cached before the current title is removed. That removal touches only
        // relatedMovies; in the favourites and latest branches it is a separate copy, so the
        // cached list keeps the current title.
        MovieListCache.getInstance().saveMovies(currentMovies);

        // Only the first entry with the current streamId is removed, and the break stops the loop
        // before removal shifts the indices. relatedIndex records that entry's position before
        // removal. If there is no match it keeps its previous value, starting at 0. A category
        // query that failed (null) skips the loop and shows the no-related text below.
        for (int i = 0; relatedMovies != null && i < relatedMovies.size(); i++) {

            if (relatedMovies.get(i).getStreamId() == streamId) {
                relatedIndex = i;
                relatedMovies.remove(relatedMovies.get(i));
                break;
            }
        }
        if (relatedMovies != null && relatedMovies.size() > 0) {
            int gridSize = PlaylistHelper.getColumnCount(context);
            // The grid uses one column more than the count returned by
            // PlaylistHelper.getColumnCount.
            recyclerView.setLayoutManager(new GridLayoutManager(this, gridSize + 1));
            tv_related_movies.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            MovieDetailAdapter relatedAdapter = new MovieDetailAdapter(context, relatedMovies, this, action);
            recyclerView.setAdapter(relatedAdapter);
            relatedAdapter.notifyDataSetChanged();
        } else {
            tv_related_movies.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            tv_no_related_movies_found.setVisibility(View.VISIBLE);
        }
        progress_relatedVideos.setVisibility(View.GONE);
    }

    /**
     * Converts playlist rows into movie models and adds the same objects to both lists. The full
     * list (relatedMovies) is cached, and the current title is removed only from currentMovies,
     * which the grid shows. The playlist category id fills both category fields.
     */
    public void showPlaylistItems() {

        if (playlistItems != null && playlistItems.size() > 0) {
            currentMovies = new ArrayList<>();
            for (int i = 0; i < playlistItems.size(); i++) {
                MoviesDataModelClass moviesDataModelClass = new MoviesDataModelClass();
                moviesDataModelClass.setContainerExtension(playlistItems.get(i).getContainerExtension());
                moviesDataModelClass.setName(playlistItems.get(i).getName());
                moviesDataModelClass.setStreamId(playlistItems.get(i).getMovieSeriesId());
                moviesDataModelClass.setRating(playlistItems.get(i).getRating());
                moviesDataModelClass.setStreamIcon(playlistItems.get(i).getMovieSeriesImage());
                moviesDataModelClass.setCategoryId(playlistItems.get(i).getPlaylistCatId());
                moviesDataModelClass.setPlaylistCatId(playlistItems.get(i).getPlaylistCatId());
                currentMovies.add(moviesDataModelClass);
                relatedMovies.add(moviesDataModelClass);
            }
            MovieListCache.getInstance().saveMovies(relatedMovies);

            // Same single-removal rule as in showRelatedMovies, applied here to the shown list;
            // relatedIndex gets the title's position in the full playlist.
            for (int i = 0; i < currentMovies.size(); i++) {

                if (currentMovies.get(i).getStreamId() == streamId) {
                    relatedIndex = i;
                    currentMovies.remove(currentMovies.get(i));
                    break;
                }
            }
            // After removal the list may be empty, for example a playlist holding only the current
            // title. The no-related text is then shown instead of the grid.
            if (currentMovies != null && currentMovies.size() > 0) {
                int gridSize = PlaylistHelper.getColumnCount(context);
                recyclerView.setLayoutManager(new GridLayoutManager(this, gridSize + 1));

                tv_related_movies.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                MovieDetailAdapter relatedAdapter = new MovieDetailAdapter(context, currentMovies, this, action);
                recyclerView.setAdapter(relatedAdapter);
            } else {
                tv_related_movies.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tv_no_related_movies_found.setVisibility(View.VISIBLE);
            }
        } else {
            tv_related_movies.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            tv_no_related_movies_found.setVisibility(View.VISIBLE);
        }

        progress_relatedVideos.setVisibility(View.GONE);
    }

    /**
     * Replaces the detail block with the no-detail text and stops the loading spinner. It does not
     * touch the backdrop or the related grid.
     */
    public void showNoDetailFound() {
        tv_no_Detail_found.setVisibility(View.VISIBLE);
        ll_inner_movie_detail.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    /**
     * Loads one URL chosen at random into the motion view, then schedules itself again 8000 ms
     * after the load ends, whether it succeeded or failed. The cycle runs until the handler is
     * cleared in refreshMovie or onDestroy. A random pick may repeat the previous picture, and a
     * one-entry list reloads the same URL every 8 seconds. An empty or null list starts nothing.
     */
    public void startBackdropSlideshow() {
        if (backdropUrls != null && backdropUrls.size() > 0) {
            Random random = new Random();
            int randomIndex = random.nextInt(backdropUrls.size());
            final String slideUrl = backdropUrls.get(randomIndex);
            Picasso.with(context).load(slideUrl).into(iv_videoimage_motion, new Callback() {
                @Override
                public void onError() {
                    video_progrssbar.setVisibility(View.GONE);
                    // On a failed load the grey background goes on the still image view, not on
                    // the motion view that was being loaded.
                    iv_videoimage.setBackgroundColor(Color.parseColor("#748b8b8b"));
                    backdropHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startBackdropSlideshow();
                        }
                    }, 8000);
                }

                @Override
                public void onSuccess() {
                    video_progrssbar.setVisibility(View.GONE);
                    backdropHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startBackdropSlideshow();
                        }
                    }, 8000);
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The slideshow's next step and its image load would otherwise outlive the screen.
        backdropHandler.removeCallbacksAndMessages(null);
        Picasso.with(context).cancelRequest(iv_videoimage_motion);
        super.onDestroy();
    }

    /**
     * One handler serves every bound button; view.getId() picks the action. The image, the play
     * icon and the play row all start the same player call.
     */
    @OnClick({R.id.ll_playlist, R.id.rl_movie_name, R.id.ll_series, R.id.ll_favourites, R.id.ll_info, R.id.ll_movie, R.id.ll_home, R.id.iv_back, R.id.iv_play, R.id.ll_watch_tailler, R.id.ll_play, R.id.ll_download, R.id.iv_videoimage, R.id.ll_add_playlist, R.id.ll_heart_favourite})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_home: {
                openHomeDashboard();
                break;
            }
            case R.id.iv_back: {
                onBackPressed();
                break;
            }
            case R.id.iv_videoimage:
            case R.id.iv_play:
            case R.id.ll_play:
                // Passes the current title, its category and the action to the player, so playback
                // knows which list the title came from.
                PlaylistHelper.openVodPlayer(context, streamId, containerExtension, categoryId, imageUrl, movieName, action, AppConstants.movieType);
                break;
            case R.id.ll_download:
                showDownloadDialog();
                break;
            case R.id.ll_add_playlist:
                // Opens the add-to-playlist popup with type "movie". The nine trailing empty
                // strings fill the series-only parameters.
                PlaylistHelper.showPlaylistPopup(context, streamId, movieName, "movie", imageUrl, containerExtension, "", "", "", "", "", "", "", "", "");
                break;
            case R.id.rl_movie_name:
            case R.id.ll_info:
                // Tapping either the title row or the info row toggles the extra detail panel and
                // swaps the arrow between up and down.
                if (!isDetailsExpanded) {
                    isDetailsExpanded = true;
                    iv_down.setImageResource(R.drawable.ic_up);
                    ll_movie_detail.setVisibility(View.VISIBLE);
                } else {
                    isDetailsExpanded = false;
                    iv_down.setImageResource(R.drawable.ic_down);
                    ll_movie_detail.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_watch_tailler:
                if (trailerUrl != null && !trailerUrl.isEmpty()) {
                    Intent intent = new Intent(MovieDetailActivity.this, YouTubePlayerActivity.class);
                    intent.putExtra("you_tube_trailer", trailerUrl);
                    startActivity(intent);
                } else {
                    PlaylistHelper.showToast(context, "No Trailer Available");
                }
                break;
            case R.id.ll_movie:
                openMoviesDashboard();
                break;
            case R.id.ll_playlist:
                openPlaylistDashboard();
                break;
            case R.id.ll_series:
                openSeriesDashboard();
                break;
            case R.id.ll_favourites: {
                openFavouritesDashboard();
                break;
            }
            // Trace of the outcomes. Adding with a row id above 0 sets the selected heart and
            // breaks. A failed add keeps the state false and falls through to the unselected
            // heart. Removing at least one row falls through to the unselected heart as well. A
            // remove of 0 rows keeps the state true, shows the selected heart and breaks. So the
            // last line in this case runs only when the final state is not favourite.
            case R.id.ll_heart_favourite:
                if (!isFavourite) {
                    long rowId = favouritesRepository.addFavourite(movieName, streamType, streamId, imageUrl, containerExtension);
                    if (rowId > 0) {
                        isFavourite = true;
                        // After each successful add or remove, a null event goes out on the shared
                        // bus.
                        AppEventBus.getInstance().post(null);
                        PlaylistHelper.showToast(context, "Added " + " To Favorite");
                        tv_favourite.setText(getResources().getString(R.string.unfavorite));
                        iv_favourite_heart.setImageResource(R.drawable.ic_heart_selected);
                        break;

                    } else {
                        isFavourite = false;
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_adding_fav));
                        tv_favourite.setText(getResources().getString(R.string.favorite));

                    }
                } else {
                    int removedRows = favouritesRepository.removeFavourite(streamId);
                    if (removedRows > 0) {
                        isFavourite = false;
                        PlaylistHelper.showToast(context, context.getString(R.string.remove_from_fav));
                        tv_favourite.setText(getResources().getString(R.string.favorite));
                        AppEventBus.getInstance().post(null);

                    } else {
                        isFavourite = true;
                        PlaylistHelper.showToast(context, "Error on remove from favorite");
                        iv_favourite_heart.setImageResource(R.drawable.ic_heart_selected);
                        tv_favourite.setText(getResources().getString(R.string.unfavorite));
                        break;

                    }
                }
                iv_favourite_heart.setImageResource(R.drawable.ic_heart_unselected);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 is also used for the app-settings screen opened from the permission
        // dialog. Coming back from it checks the permissions again, which either prepares the
        // folder or asks again.
        if (requestCode == 101) {
            requestDownloadPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result (write storage) decides. When it is denied and the system would no
        // longer show a rationale, a dialog offers to open this app's settings page. When a
        // rationale would still be shown, nothing happens and the download is dropped.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                prepareDownloadFolder();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        new AlertDialog.Builder(MovieDetailActivity.this)
                                .setCancelable(true)
                                .setTitle("Download")
                                .setMessage("Do you want to download " + movieName + "  movie")
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                                            // Opened with request code 101, so onActivityResult
                                            // checks the permission again when the user returns.
                                            startActivityForResult(intent, 101);
                                            Toast.makeText(MovieDetailActivity.this, getResources().getString(R.string.grant_the_permission), Toast.LENGTH_LONG).show();
                                        } catch (Exception e1) {


                                        }
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                }
            }
        }
    }

    /**
     * Picks downloadPath in order, each success overriding the last: the public Downloads
     * directory if it exists, then a named folder at the external storage root, then its
     * "Downloads" subfolder if it exists or can be created. If creating the named folder fails,
     * the path stays at the public directory, or "" when that directory is missing. startDownload
     * runs in every case.
     */
    private void prepareDownloadFolder() {

        File downloadsFolder = new File(Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());

        if (downloadsFolder.exists()) {

            downloadPath = downloadsFolder.getAbsolutePath();
        }

        File externalStorage = Environment.getExternalStorageDirectory();
        File myFolder = new File(externalStorage, "Northwind Media");
        if (!myFolder.exists()) {
            boolean wasSuccessful = myFolder.mkdirs();
            if (wasSuccessful) {
                downloadPath = myFolder.getAbsolutePath();
                String root = Environment.getExternalStorageDirectory().toString();
                downloadDirectory = new File(root + "/Northwind Media", "Downloads");
                if (!downloadDirectory.exists()) {
                    boolean success = downloadDirectory.mkdirs();
                    if (success) {
                        downloadPath = downloadDirectory.getAbsolutePath();

                    }
                } else {
                    downloadPath = downloadDirectory.getAbsolutePath();
                }
            }
        } else {
            downloadPath = myFolder.getAbsolutePath();
            String root = Environment.getExternalStorageDirectory().toString();
            downloadDirectory = new File(root + "/Northwind Media", "Downloads");
            if (!downloadDirectory.exists()) {
                boolean success = downloadDirectory.mkdirs();
                if (success) {
                    downloadPath = downloadDirectory.getAbsolutePath();

                }
            } else {
                downloadPath = downloadDirectory.getAbsolutePath();
            }
        }
        startDownload();
    }

    /**
     * Written by prepareDownloadFolder and read by startDownload, which places the file in
     * downloadPath.
     */
    File downloadDirectory;
    String downloadPath = "";
    String source = "";

    @Override
    public void onBackPressed() {
        // Both flags are cleared before the default back handling finishes the screen.
        isFavourite = isDetailsExpanded = false;
        super.onBackPressed();
    }

    /**
     * currentTab selects the highlighted tab: 1 movies, 2 series, 3 favourites, 4 playlist, 5
     * home. Values 1 to 4 also reset the home tab to unselected. Value 5 selects home and returns,
     * and any other value changes nothing.
     */
    public void updateTabHighlights() {
        if (AppConstants.currentTab == 1) {
            iv_movie.setImageResource(R.drawable.ic_movies);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.textColorPrimary));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
        } else if (AppConstants.currentTab == 2) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_series.setImageResource(R.drawable.ic_series_selected);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorWhite));
        } else if (AppConstants.currentTab == 3) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_favourite.setImageResource(R.drawable.ic_heart_white_selected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.textColorPrimary));
        } else if (AppConstants.currentTab == 4) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_selected);
            tv_playlist.setTextColor(getResources().getColor(R.color.textColorPrimary));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
        } else if (AppConstants.currentTab == 5) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
            iv_home.setImageResource(R.drawable.ic_home_selected);
            tv_home.setTextColor(getResources().getColor(R.color.colorWhite));
            return;
        } else {
            return;
        }
        iv_home.setImageResource(R.drawable.ic_home_unselected);
        tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
    }

    /**
     * Each open*Dashboard method sets currentTab before starting NewDashboardActivity, so the tab
     * highlights match the section opened, and then it closes this screen.
     */
    private void openFavouritesDashboard() {
        AppConstants.currentTab = 3;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so the dashboard
        // opens as the only screen. finish() then ends this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void openPlaylistDashboard() {
        AppConstants.currentTab = 4;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void openHomeDashboard() {
        AppConstants.currentTab = 5;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void openSeriesDashboard() {
        AppConstants.currentTab = 2;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void openMoviesDashboard() {
        AppConstants.currentTab = 1;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void startDownload() {


        // The URL is built from the stored account values and the title: base URL + "movie/" +
        // user + "/" + password + "/" + streamId + "." + extension. For example, stream 42 with
        // extension "mkv" ends in "/42.mkv".
        String downloadUrl = AccountPrefs.getUrl(context) + "movie/" + AccountPrefs.getUsername(context) + "/" + AccountPrefs.getPassword(context) + "/" + streamId + "." + containerExtension;
        try {
            DownloadManager downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file name is the trimmed movie name plus the extension. A null name throws here,
            // and the catch below turns that into the error toast.
            request.setDestinationUri(Uri.fromFile(new File(downloadPath, movieName.trim() + "." + containerExtension)));
            // DownloadManager runs the transfer outside this activity and posts a notification
            // when it completes; nothing here tracks the returned id.
            downloadManager.enqueue(request);


        } catch (Exception e) {
            Toast.makeText(context, "Error : Sorry we can't Download this video", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Switches the screen to another title in place and reruns the full refresh. The action is
     * left unchanged, so related titles come from the same kind of list as before.
     */
    public void setMovieInfo(int streamId, String movieName, String streamType, String containerExtension, String imageUrl, String categoryID) {
        this.streamId = streamId;
        this.movieName = movieName;
        this.streamType = streamType;
        this.containerExtension = containerExtension;
        this.categoryId = categoryID;
        this.imageUrl = imageUrl;
        refreshMovie();
    }

    /**
     * This shows the progress bar, hides the details and the no-detail text, stops the previous
     * title's slideshow and resets the backdrop to the placeholder until the detail callback
     * arrives, so the previous title's data is not shown in the meantime.
     */
    public void refreshMovie() {
       // Focus ends on the play button. The title text is replaced only by a non-empty name, so a
       // null or empty one keeps the previous text.
       iv_back.requestFocus();
        iv_play.setFocusable(true);
       iv_play.requestFocus();
        iv_play.requestFocusFromTouch();
        if (movieName != null && !movieName.equalsIgnoreCase("")) {
            tv_movie_name.setText(movieName);
        }

        // The heart and its label are set from the database on each refresh, so a title switched
        // in place shows its own favourite state.
        if (favouritesRepository.isFavourite(streamId)) {
            isFavourite = true;
            iv_favourite_heart.setImageResource(R.drawable.ic_heart_selected);
            tv_favourite.setText(getResources().getString(R.string.unfavorite));

        } else {
            isFavourite = false;
            iv_favourite_heart.setImageResource(R.drawable.ic_heart_unselected);
            tv_favourite.setText(getResources().getString(R.string.favorite));
        }
        progress.setVisibility(View.VISIBLE);
        ll_inner_movie_detail.setVisibility(View.GONE);
        tv_no_Detail_found.setVisibility(View.GONE);
        backdropHandler.removeCallbacksAndMessages(null);
        Picasso.with(context).cancelRequest(iv_videoimage_motion);
        iv_videoimage_motion.setImageResource(R.drawable.movie_placeholder);

        // The request is asynchronous and answers through the callback methods on this activity.
        // The related grid below is filled right away from local data, without waiting for it.
        new MovieSeriesApiClient(context, this).fetchMovieInfo(streamId, null);

        updateTabHighlights();
        loadRelatedMovies();
    }

    /**
     * From Android M on, both storage permissions are requested together with code 101 when either
     * one is missing, and onRequestPermissionsResult continues the chain. Older versions grant
     * them at install time and go straight to folder preparation.
     */
    public void requestDownloadPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
            } else {
                prepareDownloadFolder();
            }
        } else {
            prepareDownloadFolder();
        }
    }

    /**
     * Only "yes" continues the download chain, through the permission check to
     * prepareDownloadFolder and then startDownload. "No" or cancelling just closes the dialog.
     */
    public void showDownloadDialog() {
        new AlertDialog.Builder(this, R.style.AlertDialogCustom).setCancelable(true)
                .setTitle("Download")
                .setMessage("Do you want to download " + movieName + "  movie")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestDownloadPermission();
                        dialog.dismiss();
                    }
                }).show();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The menu key is always consumed here, with focus moved to the movies tab. ll_movie
            // is made focusable first only when a menu reference exists.
            case KeyEvent.KEYCODE_MENU:
                if (menu != null) {
                    ll_movie.setFocusable(true);
                }
                ll_movie.requestFocus();
                ll_movie.requestFocusFromTouch();
                return true;

            default:
                break;
        }

        return super.onKeyUp(keyCode, event);
    }
}
