/*
 * Shows one series' detail screen from the extras of its launching Intent, and lets the user pick
 * a season, play, favourite, add to a playlist or watch a trailer. onCreate copies the extras and
 * calls loadSeriesDetails, which binds the text rows, backdrop pager and favourite heart. It then
 * gets episodes either from EpisodeCache or through MovieSeriesApiClient, whose results arrive in
 * onEpisodesLoaded, onError or onWarning. Episodes then pass through populateSeasons, selectSeason
 * and showEpisodes: distinct season numbers become "Season N" labels, and the chosen season is
 * filtered out of EpisodeCache into recyclerView. Static AppConstants fields carry the selected
 * dashboard tab and the episode cache's validity between screens.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.adapters.EpisodeAdapter3;
import com.dalrolio.topkatcinemasmatersplayer.adapters.ImagePagerAdapter;
import com.dalrolio.topkatcinemasmatersplayer.adapters.SeasonAdapter;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesFavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesPlaylistDatabase;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.EpisodeCache;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.EpisodeCache2;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.EpisodeSessonModelClass;
import com.dalrolio.topkatcinemasmatersplayer.network.callbacks.SeriesEpisodesCallback;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.MovieSeriesApiClient;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.animations.Transformations.DepthPageTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class NewSeriesDetailActivity extends AppCompatActivity implements SeriesEpisodesCallback {
    /**
     * Index of the backdrop page last selected. onPageSelected writes it and
     * onPageScrollStateChanged reads it to wrap around. Because it is static, it keeps its value
     * across instances of this screen, so a new screen starts with whatever index the previous one
     * left until a page is selected.
     */
    private static int pageIndex = 0;
    private static int selectedTab = 0;
    private SeriesPlaylistDatabase viewHistoryStore;
    private SeriesDatabaseHelper seriesCacheStore;
    /**
     * Backdrop image URLs, one per pager page, from splitting backdropUrl on commas; for example,
     * "a.jpg,b.jpg" gives two pages. The page listener reads its size to wrap around.
     */
    private ArrayList<String> backdropUrls;
    private ImagePagerAdapter backdropAdapter;
    /**
     * Backs the favourite heart. loadSeriesDetails reads isFavourite(seriesId), and the heart
     * click adds or removes this seriesId.
     */
    private SeriesFavouritesDatabaseHelper favouriteStore;
    /**
     * A new PopupWindow is built on every showSeasonPopup call and stays null until the first one.
     * onBackPressed and selectSeason dismiss it when it is showing.
     */
    private PopupWindow seasonPopup;
    /**
     * Set to this in onCreate and used for the stores, toasts and adapters; null before onCreate.
     */
    private Context context;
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
    @BindView(R.id.ll_add_playlist)
    LinearLayout ll_add_playlist;
    @BindView(R.id.ll_cast)
    LinearLayout ll_cast;
    @BindView(R.id.ll_director)
    LinearLayout ll_director;
    @BindView(R.id.ll_favourites)
    LinearLayout ll_favourites;
    @BindView(R.id.ll_genre)
    LinearLayout ll_genre;
    @BindView(R.id.ll_heart_favourite)
    LinearLayout ll_heart_favourite;
    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.ll_inner_movie_detail)
    LinearLayout ll_inner_movie_detail;
    @BindView(R.id.ll_movie)
    LinearLayout ll_movie;
    @BindView(R.id.ll_movie_detail)
    LinearLayout ll_movie_detail;
    @BindView(R.id.ll_option_fav_pl_wt)
    LinearLayout ll_option_fav_pl_wt;
    @BindView(R.id.ll_other_data)
    LinearLayout ll_other_data;
    @BindView(R.id.ll_playlist)
    LinearLayout ll_playlist;
    @BindView(R.id.ll_plot)
    LinearLayout ll_plot;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.ll_rating)
    LinearLayout ll_rating;
    @BindView(R.id.ll_release_date)
    LinearLayout ll_release_date;
    @BindView(R.id.ll_season_focus)
    LinearLayout ll_season_focus;
    @BindView(R.id.ll_season_title)
    LinearLayout ll_season_title;
    @BindView(R.id.ll_series)
    LinearLayout ll_series;
    @BindView(R.id.ll_watch_tailler)
    LinearLayout ll_watch_tailler;
    @BindView(R.id.nested_other_data)
    NestedScrollView nested_other_data;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_new_series_outer)
    RelativeLayout rl_new_series_outer;
    @BindView(R.id.rl_videolayout)
    RelativeLayout rl_videolayout;
    @BindView(R.id.tv_cast)
    TextView tv_cast;
    @BindView(R.id.tv_director)
    TextView tv_director;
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
    @BindView(R.id.tv_playlist)
    TextView tv_playlist;
    /**
     * Package-private because ExpandPlotSpan and CollapsePlotSpan replace its text directly when
     * the plot is expanded or collapsed.
     */
    @BindView(R.id.tv_plot)
    TextView tv_plot;
    @BindView(R.id.tv_rating)
    TextView tv_rating;
    @BindView(R.id.tv_release_date)
    TextView tv_release_date;
    @BindView(R.id.tv_season_title)
    TextView tv_season_title;
    @BindView(R.id.tv_series)
    TextView tv_series;
    @BindView(R.id.tv_series_name)
    TextView tv_series_name;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Menu menu;
    /**
     * Sorted "Season N" labels built by populateSeasons and handed to SeasonAdapter; null until
     * populateSeasons receives a non-empty list.
     */
    ArrayList<String> seasonTitles;
    /**
     * Points at EpisodeCache's list during selectSeason; it is the source filtered by season
     * number.
     */
    ArrayList<EpisodeSessonModelClass> allEpisodes;
    final long fadeDurationMs = 500L;
    final long slideDelayMs = 3000L;
    Boolean hasPendingEpisodes = false;
    /**
     * Mirrors whether seriesId is stored as a favourite. loadSeriesDetails sets it and the heart
     * click updates it, and it decides whether a click adds or removes.
     */
    Boolean isFavourite = false;
    Boolean isLoading = false;
    int selectedEpisodeIndex = 0;
    /**
     * From the series_id extra, 0 when missing. It keys favourites, the playlist popup, the
     * episode request and the cache check.
     */
    int seriesId = 0;
    String playbackUrl = "";
    String videoExtension = "mp4";
    String selectedSeason = "";
    String seriesName = "";
    String plot = "";
    String genre = "";
    String coverUrl = "";
    String cast = "";
    String director = "";
    String rating = "";
    String categoryId = "";
    String releaseDate = "";
    String backdropUrl = "";
    String trailerUrl = "";
    /**
     * Episodes of the selected season. The same list instance is cleared and refilled on each
     * season change and passed to showEpisodes.
     */
    ArrayList<EpisodeSessonModelClass> seasonEpisodes = new ArrayList<>();
    /**
     * The firstEpisode fields hold entry 0 of the last non-empty list shown by showEpisodes and
     * feed the play click; they stay empty strings until episodes are shown.
     */
    String firstEpisodeId = "";
    String firstEpisodeTitle = "";
    String posterUrl = "";
    String episodeSlug = "";
    String seasonLabel = "";
    String firstEpisodeExtension = "";
    private String intentAction = "";
    private int lastKeyCode = 0;

    /**
     * currentTab picks the dashboard section: 1 movies, 2 series, 3 favourites, 4 playlist, 5
     * home. updateNavigationColors reads the same values. finish() drops this screen, so the
     * dashboard does not return here on back.
     */
    private void navigateToSeries() {
        AppConstants.currentTab = 2;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task before the
        // dashboard starts, so back from the dashboard cannot reach any earlier screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Fills the metadata rows from the intent fields. A null or empty director, rating, release
     * date, genre or cast gets the n_a text and has its row hidden; otherwise the value is shown,
     * with its row made visible for all but rating. The trailer row and the option bar's weightSum
     * follow trailerUrl. A plot up to 150 characters is shown whole; a longer one is truncated
     * behind a "view more" link.
     */
    private void bindDetails() {
        if (this.director == null || this.director.equalsIgnoreCase("")) {
            this.tv_director.setText(this.getResources().getString(R.string.n_a));
            this.ll_director.setVisibility(View.GONE);
        } else {
            this.ll_director.setVisibility(View.VISIBLE);
            this.tv_director.setText(this.director);
        }
        if (this.rating == null || this.rating.equalsIgnoreCase("")) {
            this.tv_rating.setText(this.getResources().getString(R.string.n_a));
            this.ll_rating.setVisibility(View.GONE);
        } else {
            // A rating of "7.5" shows as " 7.5/10". Genre and cast also get the leading space.
            this.tv_rating.setText(" " + this.rating + "/10");
        }
        if (this.releaseDate == null || this.releaseDate.equalsIgnoreCase("")) {
            this.tv_release_date.setText(this.getResources().getString(R.string.n_a));
            this.ll_release_date.setVisibility(View.GONE);
        } else {
            this.ll_release_date.setVisibility(View.VISIBLE);
            this.tv_release_date.setText(this.releaseDate);
        }
        if (this.genre == null || this.genre.equalsIgnoreCase("")) {
            this.tv_genre.setText(this.getResources().getString(R.string.n_a));
            this.ll_genre.setVisibility(View.GONE);
        } else {
            this.ll_genre.setVisibility(View.VISIBLE);
            this.tv_genre.setText(" " + this.genre);
        }
        if (this.cast == null || this.cast.equalsIgnoreCase("")) {
            this.tv_cast.setText(this.getResources().getString(R.string.n_a));
            this.ll_cast.setVisibility(View.GONE);
        } else {
            this.ll_cast.setVisibility(View.VISIBLE);
            this.tv_cast.setText(" " + this.cast);
        }
        if (this.trailerUrl != null && !this.trailerUrl.isEmpty()) {
            this.ll_watch_tailler.setVisibility(View.VISIBLE);
            this.ll_option_fav_pl_wt.setWeightSum(6.0f);
        } else {
            this.ll_watch_tailler.setVisibility(View.GONE);
            this.ll_option_fav_pl_wt.setWeightSum(4.0f);
        }
        if (this.plot != null && !this.plot.equalsIgnoreCase("")) {
            this.ll_plot.setVisibility(View.VISIBLE);
            String plot = this.plot;
            // Only plots longer than 150 characters are cut, so one of exactly 150 goes to the
            // plain branch. For example, a 400-character plot shows its first 150 characters,
            // "..." and "view more", 162 characters in all, and the full text is kept for
            // ExpandPlotSpan.
            if (plot.length() > 150) {
                // Making tv_plot focusable lets key navigation land on the text and its link.
                this.tv_plot.setFocusable(true);
                String shortPlot = plot.substring(0, 150) + "...";
                SpannableString spannable = new SpannableString(shortPlot + "view more");
                // ExpandPlotSpan keeps this same spannable as its collapsed text, and the spans
                // below are set on it afterwards. When CollapsePlotSpan restores it, the "view
                // more" link and colour are therefore still attached.
                ClickableSpan span = new ExpandPlotSpan(this, plot, spannable);

                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
                int colorAccent = typedValue.data;

                // 153..162 covers the "view more" link after the 150 chars and "..."
                spannable.setSpan(span, 153, 162, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(colorAccent), 153, 162, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.tv_plot.setText(spannable);
                // LinkMovementMethod routes clicks on the text to the ClickableSpan; without it
                // the link would not react.
                this.tv_plot.setMovementMethod(LinkMovementMethod.getInstance());
            }
            else {
                this.tv_plot.setText(plot);
            }
        } else {
            this.tv_plot.setText(this.getResources().getString(R.string.n_a));
            this.tv_plot.setFocusable(false);
            this.ll_plot.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the backdrop ViewPager from the comma list in backdropUrl with a
     * DepthPageTransformer. The listener makes the pager wrap around. On a scroll-state change
     * while pageIndex is 0, it jumps without animation to the last page; while pageIndex is the
     * last page, it jumps to page 0. For example, with three images, a state change on page 2
     * moves to page 0, and with one image the target is page 0 either way. Any exception while
     * building the pager is ignored and the screen carries on without it.
     */
    private void setupBackdropPager() {
        try {
            ViewPager.PageTransformer pageTransformer = new DepthPageTransformer();
            this.backdropUrls = new ArrayList<String>(Arrays.asList(this.backdropUrl.split(",")));
            this.backdropAdapter = new ImagePagerAdapter(this, this.backdropUrls);
            this.viewPager.setAdapter(this.backdropAdapter);
            this.viewPager.setPageTransformer(true, pageTransformer);
            this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                    int size = NewSeriesDetailActivity.this.backdropUrls.size();
                    // ViewPager reports every scroll state (dragging, settling, idle) here, so the
                    // jump can happen when a drag starts as well as when it settles.
                    if (NewSeriesDetailActivity.pageIndex == 0) {
                        NewSeriesDetailActivity.this.viewPager.setCurrentItem(size - 1, false);
                    } else if (NewSeriesDetailActivity.pageIndex == size - 1) {
                        NewSeriesDetailActivity.this.viewPager.setCurrentItem(0, false);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    NewSeriesDetailActivity.pageIndex = position;
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Opens a full-screen, focusable popup listing seasonTitles vertically, and passes
     * SeasonAdapter the label currently in tv_season_title. Focus is requested on the cancel
     * button and then on the list, so the list's request comes last. Cancel dismisses the popup
     * and returns focus to the season selector. The list gets its adapter only after
     * showAtLocation, wrapped in the animation picked from the stored preference.
     */
    private void showSeasonPopup() {

        LinearLayout layout = findViewById(R.id.ll_outer);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.show_season_alert_pop, layout);
        this.seasonPopup = new PopupWindow(this.context);
        this.seasonPopup.setContentView(popupView);
        this.seasonPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.seasonPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.seasonPopup.setTouchable(true);
        this.seasonPopup.setFocusable(true);
        // These lookups are on popupView, so this recyclerView is the popup's list, not the field
        // of the same name.
        final RecyclerView recyclerView = popupView.findViewById(R.id.recyclerView);
        final ImageView btn_cancel = popupView.findViewById(R.id.btn_cancel);
        btn_cancel.setFocusable(true);
        btn_cancel.requestFocus();
        btn_cancel.requestFocusFromTouch();
        recyclerView.setFocusable(true);
        recyclerView.requestFocus();
        recyclerView.setFocusableInTouchMode(true);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewSeriesDetailActivity.this.seasonPopup.dismiss();
                NewSeriesDetailActivity.this.ll_season_focus.requestFocus();
            }
        });
        // The label is whatever populateSeasons or selectSeason last set, such as "Season 2".
        String season = this.tv_season_title != null ? this.tv_season_title.getText().toString() : "";
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        SeasonAdapter adapter = new SeasonAdapter(this.seasonTitles, this.context, this, season);
        this.seasonPopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        // The animation preference is compared case-insensitively. "SlideInLeftAnimatorAdapter"
        // slides in from the left, "SlideInRightAnimatorAdapter" from the right, and anything else
        // from the bottom. Each gets setDuration(1000) and setFirstOnly(false) and is wrapped in a
        // ScaleInAnimationAdapter.
        String animtion = AppSettingsPrefs.getMovieCatAnimation(this.context);

        ScaleInAnimationAdapter scaleInAdapter;
        if (animtion.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
            AnimationAdapter animationAdapter = new SlideInLeftAnimationAdapter(adapter);
            animationAdapter.setDuration(1000);
            animationAdapter.setFirstOnly(false);
            scaleInAdapter = new ScaleInAnimationAdapter(animationAdapter);
        } else if (animtion.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
            AnimationAdapter animationAdapter = new SlideInRightAnimationAdapter(adapter);
            animationAdapter.setDuration(1000);
            animationAdapter.setFirstOnly(false);
            scaleInAdapter = new ScaleInAnimationAdapter(animationAdapter);
        } else {
            AnimationAdapter animationAdapter = new SlideInBottomAnimationAdapter(adapter);
            animationAdapter.setDuration(1000);
            animationAdapter.setFirstOnly(false);
            scaleInAdapter = new ScaleInAnimationAdapter(animationAdapter);
        }
        recyclerView.setAdapter(scaleInAdapter);
    }

    private void navigateToFavourites() {
        AppConstants.currentTab = 3;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void navigateToHome() {
        AppConstants.currentTab = 5;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void navigateToMovies() {
        AppConstants.currentTab = 1;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void navigateToPlaylist() {
        AppConstants.currentTab = 4;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Shows one season's episodes in the main recyclerView. A null or empty list binds nothing:
     * the previous adapter and the firstEpisode fields stay as they were, so play keeps its
     * earlier target. Otherwise the list goes to EpisodeCache2.save and its entry 0 becomes the
     * play target. An EpisodeAdapter3 is then wrapped in the animation chosen the same way as in
     * showSeasonPopup. In every case focus ends on the play button.
     */
    public void showEpisodes(ArrayList<EpisodeSessonModelClass> episodeSessonModelClasses) {

        // A fresh LinearLayoutManager is installed on every call, even when the list is empty.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        EpisodeAdapter3 episodeAdapter3;
        if (episodeSessonModelClasses == null || episodeSessonModelClasses.size() <= 0) {

        } else {

            EpisodeCache2.getInstance().save(episodeSessonModelClasses);
            episodeAdapter3 = new EpisodeAdapter3(episodeSessonModelClasses, context);

            //setting first episode to play, if user want to watch
            firstEpisodeId = episodeSessonModelClasses.get(0).getEpisodeId();
            firstEpisodeExtension = episodeSessonModelClasses.get(0).getContainerExtension();
            firstEpisodeTitle = episodeSessonModelClasses.get(0).getTitle();
            // Same preference and same three-way choice as in showSeasonPopup, applied to the
            // episode adapter.
            String animtion = AppSettingsPrefs.getMovieCatAnimation(context);
            ScaleInAnimationAdapter animationAdapterComplete;
            if (animtion.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                AnimationAdapter animationAdapter = new SlideInLeftAnimationAdapter(episodeAdapter3);
                animationAdapter.setDuration(1000);
                animationAdapter.setFirstOnly(false);
                animationAdapterComplete = new ScaleInAnimationAdapter(animationAdapter);
            } else if (animtion.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                AnimationAdapter animationAdapter = new SlideInRightAnimationAdapter(episodeAdapter3);
                animationAdapter.setDuration(1000);
                animationAdapter.setFirstOnly(false);
                animationAdapterComplete = new ScaleInAnimationAdapter(animationAdapter);
            } else {
                AnimationAdapter animationAdapter = new SlideInBottomAnimationAdapter(episodeAdapter3);
                animationAdapter.setDuration(1000);
                animationAdapter.setFirstOnly(false);
                animationAdapterComplete = new ScaleInAnimationAdapter(animationAdapter);
            }
            recyclerView.setAdapter(animationAdapterComplete);
            episodeAdapter3.notifyDataSetChanged();

        }
        iv_play.requestFocus();
        iv_play.requestFocusFromTouch();

    }

    /**
     * Switches the episode list to one season label such as "Season 2". It closes the season popup
     * if it is showing, ignoring any exception there, and writes the label to tv_season_title. It
     * then strips "Season ", converts the rest with PlaylistHelper.parseIntOrZero, and copies from
     * EpisodeCache every episode whose getSeason() equals that number into seasonEpisodes. A null
     * or empty label only sets the title and focus. An intentExtra of "yes" in any case puts focus
     * on play; any other value, null included, puts it on the season selector.
     */
    public void selectSeason(String seasonslected, String intentExtra) {
        try {
            if (this.seasonPopup != null && this.seasonPopup.isShowing()) {
                this.seasonPopup.dismiss();
            }
            this.ll_season_focus.requestFocus();
        } catch (Exception ex) {

        }
        this.tv_season_title.setText(seasonslected);
        String season = "0";
        if (!(seasonslected == null || seasonslected.isEmpty())) {
            allEpisodes = new ArrayList<>();
            // Episodes come from EpisodeCache's list, not from the list populateSeasons received.
            allEpisodes = EpisodeCache.getInstance().getEpisodes();
            // For example, "Season 10" becomes "10", which parseIntOrZero turns into 10.
            season = seasonslected.replace("Season ", "");
            if (!(season == null || season.isEmpty())) {
                season.trim();
            }
            //get episode by season and episode
            int seasonNumber = PlaylistHelper.parseIntOrZero(season);
            // Clearing first stops the previous season's episodes from staying in the list.
            seasonEpisodes.clear();
            for (int i = 0; i < allEpisodes.size(); i++) {
                // Matching on the season number is the only filter, so seasonEpisodes keeps
                // EpisodeCache's order.
                if (allEpisodes.get(i).getSeason() == seasonNumber) {
                    seasonEpisodes.add(allEpisodes.get(i));
                }
            }
            showEpisodes(seasonEpisodes);
        }

        if (intentExtra != null && intentExtra.equalsIgnoreCase("yes")) {
            iv_play.requestFocus();
            iv_play.requestFocusFromTouch();
        } else {
            this.ll_season_focus.requestFocus();
            this.ll_season_focus.requestFocusFromTouch();
        }
    }

    /**
     * Clearing isEpisodeCacheValid makes the next loadSeriesDetails fetch again instead of reusing
     * the cache. The season selector is hidden because there are no seasons to pick.
     */
    @Override
    public void onError(String errorMessage) {
        AppConstants.isEpisodeCacheValid = false;
        ll_season_focus.setVisibility(View.GONE);
        ll_progress.setVisibility(View.GONE);
        PlaylistHelper.showToast(context, errorMessage);
        PlaylistHelper.dismissProgress();
    }

    /**
     * isEpisodeCacheValid together with episodeCacheSeriesId = seriesId is what loadSeriesDetails
     * checks before reusing EpisodeCache for this same series.
     */
    @Override
    public void onEpisodesLoaded(ArrayList<EpisodeSessonModelClass> episodes) {
        AppConstants.isEpisodeCacheValid = true;
        AppConstants.episodeCacheSeriesId = seriesId;
        // populateSeasons builds the labels from this list, then selects the first season, which
        // selectSeason filters from EpisodeCache.
        populateSeasons(episodes);

    }

    /**
     * Intercepts only the MENU key. Focus jumps to the movies tab and the event goes straight to
     * onKeyDown or onKeyUp according to its action, skipping the default dispatch, so focused
     * views never receive MENU. Every other key goes through super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int action = event.getAction();
        int keyCode = event.getKeyCode();

        boolean isActionDown = (action == KeyEvent.ACTION_DOWN);
        if ((keyCode == KeyEvent.KEYCODE_MENU)) {
            this.ll_movie.requestFocus();
            this.ll_movie.requestFocusFromTouch();
            return (isActionDown) ? onKeyDown(keyCode, event) : onKeyUp(keyCode, event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Shows the message, marks the episode cache invalid, closes the progress dialog and goes
     * back. onBackPressed first closes a showing season popup, so a warning that arrives while the
     * popup is open only dismisses the popup and the screen stays.
     */
    @Override
    public void onWarning(String errorMessage) {
        PlaylistHelper.showToast(context, errorMessage);
        AppConstants.isEpisodeCacheValid = false;
        PlaylistHelper.dismissProgress();
        onBackPressed();

    }


    /**
     * Back closes the season popup first; the screen itself goes back only when no popup is
     * showing.
     */
    @Override
    public void onBackPressed() {
        if (seasonPopup != null && seasonPopup.isShowing()) {
            seasonPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sets the full-screen flag and runs PlaylistHelper.applyTheme before setContentView inflates
     * the layout. It then binds views, opens the three stores, copies the extras into fields and
     * starts loadSeriesDetails. Missing string extras arrive as null, which the null checks in
     * bindDetails and loadSeriesDetails treat like empty text. A missing series_id arrives as 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                              WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        PlaylistHelper.applyTheme(this);


        setContentView(R.layout.activity_new_series_detail);
        // ButterKnife.bind must follow setContentView, since it looks up the @BindView ids in the
        // inflated layout.
        ButterKnife.bind(this);
        // context must be set before the stores below and any callback that uses it.
        context = this;
        seriesCacheStore = new SeriesDatabaseHelper(this);
        viewHistoryStore = new SeriesPlaylistDatabase(this);
        favouriteStore = new SeriesFavouritesDatabaseHelper(context);

        Intent intent = this.getIntent();
        intentAction = intent.getAction();
        this.seriesId = intent.getIntExtra("series_id", 0);
        this.seriesName = intent.getStringExtra("seriesname");
        this.plot = intent.getStringExtra("plot");
        this.genre = intent.getStringExtra("genre");
        this.coverUrl = intent.getStringExtra("cover");
        this.cast = intent.getStringExtra("cast");
        this.director = intent.getStringExtra("director");
        this.rating = intent.getStringExtra("rating");
        this.categoryId = intent.getStringExtra("catid");
        this.releaseDate = intent.getStringExtra("release_date");
        this.backdropUrl = intent.getStringExtra("back_drop");
        this.trailerUrl = intent.getStringExtra("youtube_trailer");
        // onResume runs after onCreate and moves focus to the back button, so this request does
        // not decide the final focus at startup.
        iv_play.requestFocus();
        iv_play.requestFocusFromTouch();
        loadSeriesDetails();
    }

    /**
     * Consumes the MENU key-up by focusing the movies tab. The menu check only decides whether
     * ll_movie is first made focusable. Other keys go to super.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if ((menu) != null) ll_movie.setFocusable(true);
            this.ll_movie.requestFocus();
            this.ll_movie.requestFocusFromTouch();
            return true;
        } else
            return super.onKeyUp(keyCode, event);
    }

    /**
     * Puts focus on the back button each time the screen resumes, for example after returning from
     * the player or the trailer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (iv_back != null) {
            this.iv_back.requestFocus();
            this.iv_back.requestFocusFromTouch();
        }
    }

    /**
     * One ButterKnife click handler for every listed view, dispatched by id. The season views open
     * the season popup. The backdrop, video area and play button start the first episode of the
     * shown season. The tab views relaunch the dashboard on their tab.
     */
    @OnClick({R.id.iv_back, R.id.tv_season_title, R.id.ll_season_title, R.id.ll_season_focus, R.id.iv_down,
            R.id.viewPager, R.id.rl_videolayout, R.id.iv_play, R.id.ll_heart_favourite, R.id.ll_watch_tailler,
            R.id.ll_add_playlist, R.id.ll_movie, R.id.ll_series, R.id.ll_playlist, R.id.ll_favourites, R.id.ll_home})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_season_title:
            case R.id.ll_season_title:
            case R.id.ll_season_focus:
            case R.id.iv_down:
                // Focus is cleared from the selector before the popup opens; cancel and
                // selectSeason put it back.
                this.ll_season_focus.clearFocus();
                this.showSeasonPopup();
                break;
            case R.id.viewPager:
            case R.id.rl_videolayout:
            case R.id.iv_play:
                // Plays the firstEpisode fields set by showEpisodes; before any episodes are
                // shown, these are empty strings.
                PlaylistHelper.openSeriesPlayer(context,
                        firstEpisodeId,
                        firstEpisodeExtension,
                        firstEpisodeTitle,
                        "",
                        AppConstants.seriesType);
                break;
            case R.id.ll_heart_favourite:
                // addFavourite's result counts as a failure when it is 0 or below;
                // removeFavourite's counts as a success when it is above 0.
                if (!this.isFavourite) {
                    long returnValue = favouriteStore.addFavourite(seriesId,
                            this.seriesName,
                            coverUrl,
                            plot,
                            cast,
                            director,
                            genre,
                            this.releaseDate,
                            "",
                            rating,
                            this.backdropUrl,
                            this.trailerUrl);
                    if (returnValue <= 0) {
                        this.isFavourite = false;
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_adding_fav));
                        this.tv_favourite.setText(this.getResources().getString(R.string.favorite));
                        iv_favourite_heart.setImageResource(R.drawable.ic_heart_unselected);
                        break;
                    } else {
                        this.isFavourite = true;
                        PlaylistHelper.showToast(context, this.getResources().getString(R.string.add_to_fav));
                        this.tv_favourite.setText(this.getResources().getString(R.string.unfavorite));
                    }
                } else {

                    long returnCode = favouriteStore.removeFavourite(seriesId);
                    if (returnCode > 0) {
                        this.isFavourite = false;
                        PlaylistHelper.showToast(context, context.getString(R.string.remove_from_fav));
                        this.tv_favourite.setText(this.getResources().getString(R.string.favorite));
                        iv_favourite_heart.setImageResource(R.drawable.ic_heart_unselected);
                        break;
                    } else {
                        this.isFavourite = true;
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_remove_tofav));
                        iv_favourite_heart.setImageResource(R.drawable.ic_heart_selected);
                    }

                }
                // Reached only after a successful add or a failed remove, because the other two
                // branches break out early. The filled heart therefore shows whenever the series
                // ends up as a favourite.
                iv_favourite_heart.setImageResource(R.drawable.ic_heart_selected);
                break;
            case R.id.ll_watch_tailler:
                // A null or empty trailerUrl only shows a toast; otherwise YouTubePlayerActivity
                // gets the URL under the "you_tube_trailer" extra.
                String trailer = this.trailerUrl;
                if (trailer == null || trailer.isEmpty()) {
                    PlaylistHelper.showToast(context, "No Trailler Available");
                } else {
                    Intent youtubeIntent = new Intent(this, YouTubePlayerActivity.class);
                    youtubeIntent.putExtra("you_tube_trailer", this.trailerUrl);
                    this.startActivity(youtubeIntent);
                }
                break;
            case R.id.ll_add_playlist:
                PlaylistHelper.showPlaylistPopup(context,
                        seriesId,
                        seriesName,
                        "series",
                        coverUrl,
                        "",
                        plot,
                        genre,
                        cast,
                        director,
                        rating,
                        this.categoryId,
                        this.releaseDate,
                        this.backdropUrl,
                        this.trailerUrl);
                break;
            case R.id.ll_movie:
                this.navigateToMovies();
                break;
            case R.id.ll_series:
                this.navigateToSeries();
                break;
            case R.id.ll_playlist:
                this.navigateToPlaylist();
                break;
            case R.id.ll_favourites:
                this.navigateToFavourites();
                break;
            case R.id.ll_home:
                this.navigateToHome();
                break;
        }
    }

    /**
     * Turns loaded episodes into season labels and selects the first one. It hides the progress
     * row and dialog. For a non-empty list it collects distinct getSeason() values, sorts them and
     * labels each "Season N"; for example, seasons 2, 1, 2, 3 give "Season 1", "Season 2", "Season
     * 3". With one season the dropdown is made unclickable and its arrow INVISIBLE, which keeps
     * its space. With more seasons the dropdown is enabled and shown. It ends by calling
     * selectSeason on the first label with "yes", which focuses play.
     */
    public void populateSeasons(ArrayList<EpisodeSessonModelClass> episodeSessonModelClasses) {
        ll_progress.setVisibility(View.GONE);
        PlaylistHelper.dismissProgressIfShowing();
        if ((episodeSessonModelClasses == null || episodeSessonModelClasses.size() <= 0)) {

        } else {

            ArrayList<Integer> seasons = new ArrayList<>();
            Set<Integer> seasonList = new HashSet<Integer>();
            for (int i = 0; i < episodeSessonModelClasses.size(); i++) {
                seasonList.add(episodeSessonModelClasses.get(i).getSeason());
            }
            seasonList.addAll(seasons);
            seasons.addAll(seasonList);
            // Sorting is needed because HashSet iteration order is unspecified, and
            // seasonTitles.get(0) must be the lowest season.
            Collections.sort(seasons);
            seasonTitles = new ArrayList<>();
            for (int i = 0; i < seasons.size(); i++) {
                seasonTitles.add("Season " + seasons.get(i));
            }

            if (seasonTitles == null || seasons.size() <= 0) {
                this.tv_season_title.setText("No Season");
                this.tv_season_title.setClickable(false);
            } else {
                this.tv_season_title.setText(seasonTitles.get(0));
            }

            // The details section is shown only once episodes arrive; an empty or failed load
            // leaves it as the layout set it.
            nested_other_data.setVisibility(View.VISIBLE);
            ll_progress.setVisibility(View.GONE);
            if (seasonTitles != null && seasonTitles.size() == 1) {
                ll_season_focus.setClickable(false);
                iv_down.setClickable(false);
                ll_season_title.setClickable(false);
                iv_down.setVisibility(View.INVISIBLE);
            } else if (seasonTitles != null && seasonTitles.size() > 0) {
                ll_season_focus.setClickable(true);
                iv_down.setClickable(true);
                ll_season_title.setClickable(true);
                iv_down.setVisibility(View.VISIBLE);
                ll_season_focus.setVisibility(View.VISIBLE);


            } else {
                ll_season_focus.setVisibility(View.GONE);
                return;
            }
            selectSeason(seasonTitles.get(0), "yes");
        }


    }

    /**
     * Highlights the tab matching currentTab. Value 5 also highlights home and returns early.
     * Values 1 to 4 fall through to dim home, and any other value changes nothing.
     */
    public void updateNavigationColors() {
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
            tv_favourites.setTextColor(getResources().getColor(R.color.textColorPrimary));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));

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
     * Shows a progress dialog and asks MovieSeriesApiClient for this seriesId's episodes with this
     * activity as the callback. The dialog is closed in onError or onWarning, or by
     * populateSeasons after onEpisodesLoaded.
     */
    public void loadEpisodes() {
        PlaylistHelper.showSimpleProgressDialog(this);
        new MovieSeriesApiClient(context, this).loadSeriesEpisodes(seriesId, null);
    }

    /**
     * Fills the screen in a fixed order: tab colours, the backdrop pager when backdropUrl is
     * non-empty, the metadata rows, the series name and the favourite heart. Last come the
     * episodes, either reused from EpisodeCache or fetched through loadEpisodes. The favourite
     * check also sets isFavourite, which the heart click depends on.
     */
    public void loadSeriesDetails() {
        updateNavigationColors();
        if (this.backdropUrl != null && !this.backdropUrl.isEmpty()) {
            if (!this.backdropUrl.equalsIgnoreCase("")) {
                setupBackdropPager();
            }
        }
        bindDetails();
        iv_play.requestFocus();
        iv_play.requestFocusFromTouch();
        if (seriesName != null && !seriesName.equalsIgnoreCase("")) {
            tv_series_name.setText(seriesName);
        }

        if (!favouriteStore.isFavourite(seriesId)) {
            isFavourite = false;
            iv_favourite_heart.setImageResource(R.drawable.ic_heart_unselected);
        } else {
            iv_favourite_heart.setImageResource(R.drawable.ic_heart_selected);
            isFavourite = true;
        }
        // The cache is reused only when the last successful load was this seriesId, no error or
        // warning has cleared isEpisodeCacheValid since, and the cache is non-null.
        if (AppConstants.episodeCacheSeriesId == seriesId && AppConstants.isEpisodeCacheValid && EpisodeCache.getInstance().getEpisodes() != null) {
            ArrayList<EpisodeSessonModelClass> episodes = EpisodeCache.getInstance().getEpisodes();
            populateSeasons(episodes);
            iv_play.requestFocus();
            iv_play.requestFocusFromTouch();
        } else {
            // On this path the season list fills in only once one of the callbacks reports back.
            this.loadEpisodes();
        }
    }

}
