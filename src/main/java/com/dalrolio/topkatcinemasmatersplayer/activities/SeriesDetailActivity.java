/*
 * Shows the detail screen for one TV series. Details arrive as intent extras or through
 * setSeriesData and are written to text views, while a local favourites database decides the heart
 * icon. refreshUi then builds a backdrop slider from a comma-separated image list, advanced by a
 * Timer whose task posts back through a Handler. It also fills a grid of related series from the
 * favourites or category database, with the current series removed. Clicks toggle the detail
 * panel, flip the favourite state, open a playlist popup, or start EpisodeActivity or
 * SessonCatActivity with the series id; the detail fields must be set before populateDetails and
 * refreshUi read them.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import com.squareup.picasso.Picasso;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.rd.PageIndicatorView;
import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.adapters.ImagePagerAdapter;
import com.dalrolio.topkatcinemasmatersplayer.adapters.SeriesDetailAdapter;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesFavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesPlaylistDatabase;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.animations.Transformations.DepthPageTransformer;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AdManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class SeriesDetailActivity extends AppCompatActivity {
    String placeholderText = "";
    /**
     * Whether the ll_movie_detail panel is open; flipped on each tap of the series name and reset
     * on back press.
     */
    Boolean isMovieDetailExpanded = false;
    /**
     * Mirrors whether favouritesDb holds this series: read from the database in refreshUi and
     * changed only by the favourite click handler.
     */
    Boolean isFavourite = false;
    Boolean isSeriesSaved = false;
    int unusedCounter = 0;
    /**
     * Defaults to 0 when the intent carries no "series_id" extra; used to check favourites, to
     * take the current series out of the related list and to pass to the next screen.
     */
    int seriesId = 0;
    String sessionName = "";
    Context context;
    /**
     * Slider position, written by onPageSelected and stepped by the timer's runnable; being
     * static, one value is shared by every instance of this activity.
     */
    private static int currentPage;
    private static int pageCount;
    String fileExtension = "mp4";
    String detailText = "";
    @BindView(R.id.iv_videoimage)
    ImageView iv_videoimage;
    @BindView(R.id.rl_videolayout)
    RelativeLayout rl_videolayout;
    @BindView(R.id.ll_movie_detail)
    LinearLayout ll_movie_detail;
    @BindView(R.id.ll_relatedVideos)
    LinearLayout ll_relatedVideos;
    @BindView(R.id.tv_episode)
    TextView tv_episode;
    @BindView(R.id.tv_session)
    TextView tv_session;
    @BindView(R.id.tv_favourite)
    TextView tv_favourite;
    @BindView(R.id.tv_download)
    TextView tv_download;
    @BindView(R.id.tv_playlist)
    TextView tv_playlist;
    @BindView(R.id.tv_movie_name)
    TextView tv_movie_name;
    @BindView(R.id.tv_director)
    TextView tv_director;
    @BindView(R.id.tv_rating)
    TextView tv_rating;
    @BindView(R.id.tv_release_date)
    TextView tv_release_date;
    @BindView(R.id.tv_genre)
    TextView tv_genre;
    @BindView(R.id.tv_cast)
    TextView tv_cast;
    @BindView(R.id.tv_plot)
    TextView tv_plot;
    @BindView(R.id.tv_youtube_trailer)
    TextView tv_youtube_trailer;
    @BindView(R.id.ll_inner_movie_detail)
    LinearLayout ll_inner_movie_detail;
    @BindView(R.id.tv_related_movies)
    TextView tv_related_movies;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_related_movies_found)
    TextView tv_no_related_movies_found;
    @BindView(R.id.tv_no_Detail_found)
    TextView tv_no_Detail_found;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.progress_relatedVideos)
    SpinKitView progress_relatedVideos;

    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private SeriesDatabaseHelper seriesDb;
    private SeriesFavouritesDatabaseHelper favouritesDb;
    private SeriesPlaylistDatabase playlistDb;
    private ArrayList<SeriesDataModelClass> seriesList;
    /**
     * Intent action: "playlist" and "favlist" select where related series come from, and anything
     * else, including null, means the category list.
     */
    private String action = "";
    private ImagePagerAdapter backdropAdapter;

    /**
     * Index the current series had in the related list before it was taken out of it.
     */
    private int currentIndex = 0;
    /**
     * The slider timer first fires after half a second, then every three seconds.
     */
    final long initialDelayMillis = 500L;
    final long periodMillis = 3000L;

    String seriesName = "";
    String plot = "";
    String genre = "";
    String cover = "";
    String cast = "";
    String director = "";
    String rating = "";
    String categoryId = "";
    String releaseDate = "";
    String backDrop = "";
    String youtubeTrailer = "";
    /**
     * One entry per comma-separated part of backDrop, each shown by ImagePagerAdapter as a page.
     */
    private ArrayList<String> backdropList;
    /**
     * Null until a slider is built; cancelled in refreshUi and onDestroy.
     */
    private Timer swipeTimer;


    /**
     * Each text field falls back to the R.string.n_a text when its value is null or empty, so
     * absent extras never show as blank. The rating gets a suffix, e.g. "7.5" becomes "7.5/10".
     * Picasso shows the placeholder while the cover loads and if the load fails; with no cover
     * URL, the placeholder is set as the background instead. Finally the detail block is shown and
     * its progress bar hidden.
     */
    private void populateDetails() {
        if (director != null && !director.equalsIgnoreCase(""))
            tv_director.setText(director);
        else
            tv_director.setText(getResources().getString(R.string.n_a));
        if (rating != null && !rating.equalsIgnoreCase(""))
            tv_rating.setText(rating + "/10");
        else
            tv_rating.setText(getResources().getString(R.string.n_a));
        if (releaseDate != null && !releaseDate.equalsIgnoreCase(""))
            tv_release_date.setText(releaseDate);
        else
            tv_release_date.setText(getResources().getString(R.string.n_a));
        if (genre != null && !genre.equalsIgnoreCase(""))
            tv_genre.setText(genre);
        else
            tv_genre.setText(getResources().getString(R.string.n_a));
        if (cast != null && !cast.equalsIgnoreCase(""))
            tv_cast.setText(cast);
        else
            tv_cast.setText(getResources().getString(R.string.n_a));
        if (plot != null && !plot.equalsIgnoreCase(""))
            tv_plot.setText(plot);
        else
            tv_plot.setText(getResources().getString(R.string.n_a));
        if (cover != null && !cover.equalsIgnoreCase("")) {
//        icon of movie to be set
            Picasso.with(context).load(cover)
                    .placeholder(R.drawable.movie_placeholder)
                    .error(R.drawable.movie_placeholder)
                    .into(iv_videoimage);
        } else
            iv_videoimage.setBackground(getResources().getDrawable(R.drawable.movie_placeholder));
        ll_inner_movie_detail.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flags are reset after super.onBackPressed(), which by default finishes the screen.
        isFavourite = isMovieDetailExpanded = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is put on the window before super.onCreate and setContentView, so it
        // is in place before any content is laid out.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        PlaylistHelper.applyTheme(this);
        setContentView(R.layout.activity_series_detail);
        context = this;
        // Binding has to follow setContentView, since it looks up the @BindView ids in the
        // inflated layout; every view field used below depends on it.
        ButterKnife.bind(this);
        // The databases are opened before populateDetails and refreshUi, because refreshUi queries
        // favouritesDb and loadRelatedVideos queries seriesDb or favouritesDb.
        seriesDb = new SeriesDatabaseHelper(this);
        playlistDb = new SeriesPlaylistDatabase(this);
        favouritesDb = new SeriesFavouritesDatabaseHelper(context);
        // Missing string extras come back as null, which populateDetails and refreshUi treat like
        // empty text.
        Intent intent = getIntent();
        action = intent.getAction();
        seriesId = intent.getIntExtra("series_id", 0);
        seriesName = intent.getStringExtra("seriesname");
        plot = intent.getStringExtra("plot");
        genre = intent.getStringExtra("genre");
        cover = intent.getStringExtra("cover");
        cast = intent.getStringExtra("cast");
        director = intent.getStringExtra("director");
        rating = intent.getStringExtra("rating");
        categoryId = intent.getStringExtra("catid");
        releaseDate = intent.getStringExtra("release_date");
        backDrop = intent.getStringExtra("back_drop");
        youtubeTrailer = intent.getStringExtra("youtube_trailer");
        // Text fields are filled first; refreshUi then builds the slider, the favourite icon and
        // the related list.
        populateDetails();

        refreshUi();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The slider's timer thread would otherwise keep running and holding this screen.
        if (swipeTimer != null) swipeTimer.cancel();
        super.onDestroy();
    }

    /**
     * Builds the related-series grid. With action "playlist" the list stays empty and the
     * not-found text is shown, "favlist" loads every favourite, and anything else loads the series
     * of categoryId.
     */
    private void loadRelatedVideos() {
//        empty arraylist object for future use
        seriesList = new ArrayList<>();
//        show progress loading related videos
        progress_relatedVideos.setVisibility(View.VISIBLE);

        // Nested scrolling is off, so the grid does not start its own nested scroll inside the
        // screen's layout.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
//            opened from a playlist: the list stays empty, otherwise load favourites or the category's series
        if (action == null || !action.equalsIgnoreCase("playlist")) {
            if (action != null && action.equalsIgnoreCase("favlist"))
                seriesList = favouritesDb.getFavourites();
            else
                seriesList = seriesDb.getSeriesPreviewByCategory(categoryId);
        }
        // Takes the shown series out of its own related list, e.g. ids [5, 9, 12] with seriesId 9
        // give currentIndex 1 and the list [5, 12]. Only the first match is removed, and the break
        // ends the loop before the shifted indices are read.
        for (int i = 0; i < seriesList.size(); i++)
            if (seriesList.get(i).getSeriesId() == seriesId) {
                currentIndex = i;
                seriesList.remove(seriesList.get(i));
                break;
            }
//            check if series list is valid and has data inside it
        if (seriesList != null && seriesList.size() > 0) {
//                set layout manager of recyclerview
            recyclerView.setLayoutManager(new GridLayoutManager(SeriesDetailActivity.this, PlaylistHelper.getColumnCount(context) + 1));
//                show textview containing related video heading
            tv_related_movies.setVisibility(View.VISIBLE);
//                make recyclerview of related movies visible
            recyclerView.setVisibility(View.VISIBLE);
//                bind recyclerview with arraylist and adapter
            RecyclerView.Adapter adapter = new SeriesDetailAdapter(context, seriesList, SeriesDetailActivity.this, action);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
//        if series list is invalid or 0
        else {
//                hide textview containing related video heading
            tv_related_movies.setVisibility(View.GONE);
//                hide recyclerview of related movies
            recyclerView.setVisibility(View.GONE);
//                show text indicating that movies were not found
            tv_no_related_movies_found.setVisibility(View.VISIBLE);
        }
//            hide progress after related movies have been loaded
        progress_relatedVideos.setVisibility(View.GONE);
    }



    /**
     * Handles taps on the six listed views. The name toggles the detail panel, and favourite and
     * playlist act in place; only episode and session leave the switch with an intent to start.
     */
    @OnClick(value = {R.id.tv_movie_name, R.id.tv_episode, R.id.tv_session, R.id.tv_favourite,
            R.id.tv_download, R.id.tv_playlist})
    public void onclick(View btn) {
        Intent intent;
        switch (btn.getId()) {
            case R.id.tv_movie_name: {
                // The arrow icon follows the panel: up when it is open, down when it is closed.
                if (!isMovieDetailExpanded) {
                    isMovieDetailExpanded = true;
                    tv_movie_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_up, 0);
                    ll_movie_detail.setVisibility(View.VISIBLE);
                } else {
                    isMovieDetailExpanded = false;
                    tv_movie_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
                    ll_movie_detail.setVisibility(View.GONE);
                }
                return;
            }

            case R.id.tv_episode: {
                intent = new Intent(SeriesDetailActivity.this, EpisodeActivity.class);
                // break rather than return, so execution continues after the switch, where the
                // series id is attached.
                break;
            }
            case R.id.tv_session: {
                intent = new Intent(SeriesDetailActivity.this, SessonCatActivity.class);
                break;
            }
            case R.id.tv_favourite: {
                // Both the add and the removal go through favouritesDb. isFavourite
                // changes only when the result is above 0. On failure the label is put back to
                // match the unchanged state, and AdManager is notified only after a successful
                // change.
                if (!isFavourite) {
                    long success = favouritesDb.addFavourite(seriesId, seriesName, cover, plot, cast, director, genre, releaseDate, "", rating, backDrop, youtubeTrailer);
                    if (success > 0) {
                        isFavourite = true;
                        AdManager.getInstance().post(null);
                        PlaylistHelper.showToast(context,"Add  To Favorite");
                        tv_favourite.setText(getResources().getString(R.string.unfavorite));
                        tv_favourite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_heart_selected, 0, 0);
                        return;
                    } else {
                        isFavourite = false;
                        PlaylistHelper.showToast(context,context.getResources().getString(R.string.error_on_adding_fav));
                        tv_favourite.setText(getResources().getString(R.string.favorite));
                    }
                } else {
                    long success = favouritesDb.removeFavourite(seriesId);
                    if (success > 0) {
                        isFavourite = false;
                        PlaylistHelper.showToast(context,context.getString(R.string.remove_from_fav));
                        tv_favourite.setText(getResources().getString(R.string.favorite));
                        AdManager.getInstance().post(null);
                    } else {
                        isFavourite = true;
                        PlaylistHelper.showToast(context,context.getResources().getString(R.string.error_on_remove_tofav));
                        tv_favourite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_heart_selected, 0, 0);
                        tv_favourite.setText(getResources().getString(R.string.unfavorite));
                        return;
                    }
                }
                // Reached after a failed add or a successful removal, both of which leave the
                // series out of favourites, so the heart is shown unselected.
                tv_favourite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_heart_unselected, 0, 0);
                return;
            }
            case R.id.tv_playlist: {
                // Hands every detail field to the popup with type "series" and an empty sixth
                // argument, so the series can be added to a playlist from there.
                PlaylistHelper.showPlaylistPopup(context, seriesId,seriesName, "series",cover,"",plot,genre, cast, director, rating, categoryId, releaseDate, backDrop, youtubeTrailer);
                return;
            }
            default:
                return;
        }
        // Only the episode and session cases reach this point; both screens receive the current
        // series id under "series_id".
        intent.putExtra("series_id", seriesId);
        startActivity(intent);

    }



    /**
     * Reloads everything that depends on the current series: slider, title, favourite icon and
     * related list. Called from onCreate and from setSeriesData after the fields change.
     */
    public void refreshUi() {
        // The previous series' slider timer stops first, so a switch in place leaves only one.
        if (swipeTimer != null) swipeTimer.cancel();
        // The slider is rebuilt only when backDrop has text; otherwise the timer stopped above
        // stays stopped.
        if (backDrop != null && !backDrop.isEmpty() && !backDrop.equalsIgnoreCase("")) {
            setupBackdropSlider();
        }
        // With a null or empty name, the title keeps whatever it showed before.
        if (seriesName != null && !seriesName.equalsIgnoreCase(""))
            tv_movie_name.setText(seriesName);

        // The favourite state is read back from the database on each call, so it reflects changes
        // made since the last refresh.
        if (favouritesDb.isFavourite(seriesId)) {
//    series is saved as a favourite
            isFavourite = true;
            tv_favourite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_heart_selected, 0, 0);
        } else {
            isFavourite = false;
            tv_favourite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_heart_unselected, 0, 0);
        }
        loadRelatedVideos();
    }

    /**
     * Builds the pager from backDrop split on commas, e.g. "a.jpg,b.jpg,c.jpg" gives three pages.
     * It sets the indicator to that count and starts the auto-advance timer.
     */
    private void setupBackdropSlider() {
        // Everything below runs in a try whose catch drops any exception, so a failure here still
        // lets refreshUi go on to set the title, the favourite icon and the related list.
        try {
            DepthPageTransformer transformer = new DepthPageTransformer();


            backdropList =new ArrayList<>(Arrays.asList(backDrop.split(",")));
            backdropAdapter = new ImagePagerAdapter(SeriesDetailActivity.this,   backdropList);
            viewPager.setAdapter(backdropAdapter);
            viewPager.setPageTransformer(true, transformer);

            backdropAdapter.notifyDataSetChanged();
            backdropAdapter = new ImagePagerAdapter(SeriesDetailActivity.this,   backdropList);
            viewPager.setAdapter(backdropAdapter);
            backdropAdapter.notifyDataSetChanged();


            pageIndicatorView.setCount(backdropList.size()); // specify total count of indicators
            pageIndicatorView.setSelection(1);

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                // Wraps around at the ends: with three pages, a state change while on page 0 jumps
                // straight to page 2, and one while on page 2 jumps to page 0, both without
                // animation. The local pageCount here is the list size and shadows the static
                // field of the same name.
                @Override
                public void onPageScrollStateChanged(int state) {
                    int pageCount = backdropList.size();
                    if (currentPage == 0) {
                        viewPager.setCurrentItem(pageCount - 1, false);
                    } else if (currentPage == pageCount - 1) {
                        viewPager.setCurrentItem(0, false);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    pageIndicatorView.setSelection(position);
                }

                @Override
                public void onPageSelected(int position) {
                    pageIndicatorView.setSelection(position);
                    // The selected page is stored in currentPage, which the timer's runnable
                    // advances from.
                    currentPage = position;
                }
            });
            // The Handler binds to the looper of the calling thread, the main thread when reached
            // from onCreate. advancePage therefore runs there rather than on the Timer's own
            // thread, where Android forbids touching the ViewPager.
            Handler handler = new Handler();
            final Runnable advancePage = new Runnable() {
                public void run() {
                    // Compares with the static pageCount, not the list size. It then shows
                    // currentPage and increments it afterwards, e.g. from 1 it shows page 1 and
                    // leaves currentPage at 2.
                    if (currentPage == pageCount - 1) {
                        currentPage = 0;
                    }
                    viewPager.setCurrentItem(currentPage++, true);
                }
            };
            // A new Timer on each call; the one stored before was cancelled at the start of
            // refreshUi.
            swipeTimer = new Timer();
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                    handler.post(advancePage);
                }
            }, initialDelayMillis, periodMillis);


        } catch (Exception e) {

        }
    }

    /**
     * Switches the screen to another series in place: all twelve detail fields are replaced and
     * the screen is rebuilt. action and the databases are kept, so the related list still comes
     * from the same source, and null arguments show as the n_a text.
     */
    public void setSeriesData(int seriesId, String seriesName, String plot, String genre,
                              String cover, String cast, String director, String rating, String categoryId, String releaseDate,
                              String backDrop, String youtubeTrailer)
    {
       this.seriesId=seriesId;
       this.seriesName=seriesName;
       this.plot=plot;
       this.genre=genre;
       this.cover=cover;
       this.cast=cast;
       this.director=director;
       this.rating=rating;
       this.categoryId=categoryId;
       this.releaseDate=releaseDate;
       this.backDrop=backDrop;
       this.youtubeTrailer=youtubeTrailer;
       // Same order as onCreate: the text fields first, then the slider, the favourite state and
       // the related list for the new seriesId.
       populateDetails();
       refreshUi();
    }

}
