/*
 * Robolectric tests that drive the app's movie screens end to end on an imported catalogue: the
 * dashboard's home and movie-category tabs, the category grid, the detail screen and the plain
 * category list, followed by their error paths and timing rules. Most tests start from
 * TestSupport.importCatalogue, build an activity with Robolectric, poll with waitFor until the
 * screen's asynchronous load has finished, and then tap views, menus and dialogs. After each tap,
 * the main looper is idled before started intents, database rows, preferences or singleton caches
 * are checked. The tests share static process state, namely AppConstants.currentTab, CategoryCache
 * and MovieListCache, which setUp resets before each one. The helpers at the bottom supply the
 * layout pass, clock stepping and reflection that views off a real screen need before their
 * children, spans or popups can be reached.
 */
package com.dalrolio.topkatcinemasmatersplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.topkatcinemasmatersplayer.activities.ImportActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.LoginActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.MovieCategoryActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.MovieDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.MovieSubcategoryActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.NewDashboardActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.NewSeriesDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.YouTubePlayerActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.AccountPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.FavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.MovieDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.PlaylistDatabase;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.activities.NSTIJKPlayerVODActivity;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieCategriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.MxPlayerClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.CategoryCache;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.MovieListCache;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.PlayerApiServer;

/**
 * The movie side of the app on the imported stand-in catalogue: the home tab, the movie
 * categories tab, the movie grid, the movie detail screen and MovieCategoryActivity (issue 8),
 * then the rules and error paths those jobs rest on.
 *
 * <p>The catalogue holds Action (1): Harbour Run 101, Iron Orchard 102; Drama (2): Quiet Letters
 * 103; and Unlabelled Reel 104 with no category.
 */
@RunWith(RobolectricTestRunner.class)
public class MoviesJobsTest {
    /**
     * The Robolectric application context, which every database helper, preference read and string
     * lookup below uses.
     */
    private Application app;

    @Before
    public void setUp() {
        // Fetched fresh for each test, so no test holds a context from an earlier one.
        app = RuntimeEnvironment.getApplication();
        // Each test starts from this reset; the tests that build a dashboard also set
        // AppConstants.currentTab themselves before building it.
        TestSupport.resetProcessState();
    }

    // ---------------------------------------------------------------- jobs (one each)

    /** Job 1: the home tab shows both rows and the backdrop pager, whose buttons work. */
    @Test
    public void homeTabShowsRowsAndBackdropPagerWithWorkingButtons() {
        // The returned intent carries what the dashboard expects after an import, so the activity
        // is built with it.
        Intent dashboard = TestSupport.importCatalogue(app);
        // The dashboard opens on whatever tab this static holds when it is built, so the value is
        // set first; 5 is the value the grid's home menu item also sets.
        AppConstants.currentTab = 5;
        Activity home = Robolectric.buildActivity(NewDashboardActivity.class, dashboard).setup().get();
        View progress = home.findViewById(R.id.ll_progress);
        // The rows load asynchronously, and the progress panel going GONE marks the end of the
        // load; the checks below would otherwise see empty adapters.
        TestSupport.waitFor(() -> progress.getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_outer_recent_movie).getVisibility());
        // All four catalogue movies appear as recent, including the one without a category.
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.recyclerViewRecentMovie)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_outer_recent_series).getVisibility());
        assertTrue(((RecyclerView) home.findViewById(R.id.recyclerViewRecentSeries)).getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, home.findViewById(R.id.ll_no_data_found).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_backdrop).getVisibility());

        ViewPager pager = home.findViewById(R.id.viewPager);
        assertTrue(pager.getAdapter().getCount() > 0);
        // The adapter is recognised by the suffix of its class name, so the check holds whatever
        // package the adapter sits in.
        assertTrue(pager.getAdapter().getClass().getName().endsWith("BackdropPagerAdapter"));

        // The pager holds both movie and series pages, so the page is found by its title rather
        // than by a fixed position.
        View moviePage = backdropPage(pager, "Harbour Run");
        click(moviePage.findViewById(R.id.ll_info));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen later picks its related titles from this action; a later test shows
        // that "backdrop" gives all the other movies.
        assertEquals("backdrop", detail.getAction());
        assertEquals(101, detail.getIntExtra("streamId", 0));

        // The heart on a backdrop page writes to the same favourites table that the detail screen
        // reads.
        click(moviePage.findViewById(R.id.ll_heart_favourite));
        assertTrue(new FavouritesDatabaseHelper(app).isFavourite(101));
        // The label flips to the unfavourite string once the movie is stored, so the page reflects
        // the change without a reload.
        assertEquals(app.getString(R.string.unfavorite), ((TextView) moviePage.findViewById(R.id.tv_favourite)).getText().toString());

        click(moviePage.findViewById(R.id.ll_add_playlist));
        // The playlist chooser is a plain Dialog, so the latest one is taken from ShadowDialog and
        // must contain the playlist list.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertNotNull(popup.findViewById(R.id.playlist_recyclerView));

        // Searching the pager again moves it to the series page, whose info button opens the
        // series screen with its own id key.
        View seriesPage = backdropPage(pager, "Night Desk");
        click(seriesPage.findViewById(R.id.ll_info));
        Intent series = shadowOf(home).getNextStartedActivity();
        assertEquals(NewSeriesDetailActivity.class.getName(), series.getComponent().getClassName());
        assertEquals(201, series.getIntExtra("series_id", 0));

        // A recent series opens its detail with director, cast and genre each from its own column.
        RecyclerView recentSeries = home.findViewById(R.id.recyclerViewRecentSeries);
        // The RecyclerView has no children until it is measured and laid out, so the cards can't
        // be looked up before this call.
        layOut(recentSeries);
        // Only the card titled Night Desk is tapped; if no card matched, getNextStartedActivity
        // below would return null and the test would fail there.
        for (int i = 0; i < recentSeries.getChildCount(); i++) {
            View card = recentSeries.getChildAt(i);
            if ("Night Desk".equals(((TextView) card.findViewById(R.id.tv_title)).getText().toString())) {
                click(card.findViewById(R.id.ll_outer));
            }
        }
        Intent recent = shadowOf(home).getNextStartedActivity();
        assertEquals(201, recent.getIntExtra("series_id", 0));
        // Director, cast and genre hold three different values, so any swap between columns would
        // break one of these three checks.
        assertEquals("R. Patel", recent.getStringExtra("director"));
        assertEquals("Ivo Marsh, Kim Dale", recent.getStringExtra("cast"));
        assertEquals("Crime", recent.getStringExtra("genre"));
    }

    /** Job 1, empty catalogue: the home tab shows its empty panel. */
    @Test
    public void homeTabShowsEmptyPanelWithNothingImported() {
        // signIn without an import leaves the movie and series tables empty, which is the case
        // this test covers.
        TestSupport.signIn(app);
        AppConstants.currentTab = 5;
        Activity home = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        View progress = home.findViewById(R.id.ll_progress);
        TestSupport.waitFor(() -> progress.getVisibility() == View.GONE);

        // With nothing to show, the empty panel is visible and both the recent-movie row and the
        // backdrop pager are hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_no_data_found).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_outer_recent_movie).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_backdrop).getVisibility());
    }

    /** Job 2: the movie categories tab: rows, search, sort, movie tap and "more". */
    @Test
    public void movieCategoriesTabListsSearchesSortsAndOpens() {
        Intent dashboard = TestSupport.importCatalogue(app);
        // Tab 1 is the movie categories tab, which fills R.id.recyclerView once its categories
        // have loaded.
        AppConstants.currentTab = 1;
        Activity tab = Robolectric.buildActivity(NewDashboardActivity.class, dashboard).setup().get();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // The adapter is attached only after the background load, so its presence is the signal to
        // go on.
        TestSupport.waitFor(() -> list.getAdapter() != null);

        // Four rows: the two stored categories plus the ALL and UnCategories rows the tab adds
        // around them.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(names("ALL", "Action", "Drama", "UnCategories"), categoryNames());
        layOut(tab);
        // Row 0 is ALL in the default order; each row holds its own horizontal RecyclerView of
        // movies.
        ViewGroup allRow = (ViewGroup) list.getChildAt(0);
        assertEquals("ALL", ((TextView) allRow.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView allMovies = allRow.findViewById(R.id.recyclerView);
        // The ALL strip holds every movie, including the uncategorised one, so its count is 4.
        assertEquals(4, allMovies.getAdapter().getItemCount());

        // a movie of the strip opens its detail
        click(allMovies.getChildAt(0).findViewById(R.id.ll_outer));
        Intent detail = shadowOf(tab).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("streamId", 0));

        // "more" opens the grid of that category
        click(allRow.findViewById(R.id.tv_more));
        Intent grid = shadowOf(tab).getNextStartedActivity();
        assertEquals(MovieSubcategoryActivity.class.getName(), grid.getComponent().getClassName());
        // The ALL row passes "-1" as its category id, the same id the database helpers use below
        // to read every movie or series.
        assertEquals("-1", grid.getStringExtra("CategeoryId"));
        assertEquals("ALL", grid.getStringExtra("categoryName"));

        // search
        click(tab.findViewById(R.id.iv_search));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_search_appbar).getVisibility());
        ((EditText) tab.findViewById(R.id.et_searchText)).setText("dra");
        // Filtering is posted rather than applied at once, so the test polls; "dra" matches only
        // Drama, leaving one row.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(tab.findViewById(R.id.iv_cancel));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_search_appbar).getVisibility());

        // sort Z-A through the options menu and the sort popup, then back to the default order
        chooseSort(tab, R.id.rb_ztoa);
        // The tab stores its order in its own preference, with Z-A saved as "3".
        assertEquals("3", AppSettingsPrefs.getMovieCatSort(app));
        // The tab reloads the categories through the cache, and categoryNames reads as empty while
        // the reload runs, so the expected order is polled; Z-A reverses all four rows, ALL
        // included.
        TestSupport.waitFor(() -> categoryNames().equals(names("UnCategories", "Drama", "Action", "ALL")));
        chooseSort(tab, R.id.rb_Default);
        // Default is saved as "0" and brings back the order of the first load.
        assertEquals("0", AppSettingsPrefs.getMovieCatSort(app));
        TestSupport.waitFor(() -> categoryNames().equals(names("ALL", "Action", "Drama", "UnCategories")));
    }

    /** Job 2's search: the no-match panel goes once something matches, a changed query scans every
     *  category, one without a name matches nothing, and a row reused from an empty category shows its movies. */
    @Test
    public void movieCategoriesTabSearchRescansAndReusedRowShowsItsMovies() {
        Intent dashboard = TestSupport.importCatalogue(app);
        ArrayList<MovieCategriesModelClass> extra = new ArrayList<>();
        // One category with a name and one with null, neither holding a movie.
        for (String name : new String[] {"Western", null}) {
            extra.add(new MovieCategriesModelClass());
            // The size is read after the add, so the ids come out as "91" for Western and "92" for
            // the nameless category.
            extra.get(extra.size() - 1).setCategoryId("9" + extra.size());
            extra.get(extra.size() - 1).setCategoryName(name);
        }
        new MovieDatabaseHelper(app).saveCategories(extra);
        AppConstants.currentTab = 1;
        Activity tab = Robolectric.buildActivity(NewDashboardActivity.class, dashboard).setup().get();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        EditText search = tab.findViewById(R.id.et_searchText);
        View noMatch = tab.findViewById(R.id.ll_no_data_found);

        // A query that matches nothing shows the no-match panel; the next query has to hide it
        // again.
        search.setText("zzz");
        TestSupport.waitFor(() -> noMatch.getVisibility() == View.VISIBLE);
        search.setText("west");
        // "west" matches only Western, so the test also covers a category that has no movies.
        TestSupport.waitFor(() -> firstTitle(list).equals("Western"));
        assertEquals(View.GONE, noMatch.getVisibility());
        View row = list.getChildAt(0);
        // Western holds no movies, so its row shows the no-movie text instead of a strip.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_no_movie_found).getVisibility());

        search.setText("dram");
        // The query changes to one that the previous result (Western) can't match, so Drama only
        // appears if the search scans every category again; the nameless category must be skipped,
        // not crash the scan.
        TestSupport.waitFor(() -> firstTitle(list).equals("Drama"));
        // The same row view is reused for Drama, which is the case where state left from the empty
        // category could carry over.
        assertTrue(row == list.getChildAt(0));
        // Because the view is reused, the strip has to be made visible again and the no-movie text
        // hidden; both are checked.
        assertEquals(View.VISIBLE, row.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_no_movie_found).getVisibility());
    }

    /** Job 2: pull-to-refresh confirms, drops only the movie tables and re-imports the movies. */
    @Test
    public void movieCategoriesPullToRefreshDropsOnlyMoviesAndReimports() throws Exception {
        Intent dashboard = TestSupport.importCatalogue(app);
        // Counted before the refresh, to prove later that the series tables survive.
        int seriesBefore = new SeriesDatabaseHelper(app).getSeriesByCategory("-1").size();
        AppConstants.currentTab = 1;
        Activity tab = Robolectric.buildActivity(NewDashboardActivity.class, dashboard).setup().get();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null);

        SwipeRefreshLayout swipe = tab.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout exposes no getter for its refresh listener, so the private field is
        // read by reflection and the listener is called as a pull gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button's handler posts work to the main looper, and idling runs it before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Intent reimport = shadowOf(tab).getNextStartedActivity();
        assertEquals(ImportActivity.class.getName(), reimport.getComponent().getClassName());
        // The action tells ImportActivity to fetch only the movies back.
        assertEquals(AppConstants.dropOnlyMovieAction, reimport.getAction());
        assertTrue(tab.isFinishing());
        // Only the movie tables are emptied: movies read back as zero, the series count matches
        // the earlier one, and the category cache is cleared so the next opening reloads.
        assertEquals(0, new MovieDatabaseHelper(app).getMoviesByCategory("-1").size());
        assertEquals(seriesBefore, new SeriesDatabaseHelper(app).getSeriesByCategory("-1").size());
        assertNull(CategoryCache.getInstance().getMovieCategories());

        Activity importer = Robolectric.buildActivity(ImportActivity.class, reimport).setup().get();
        // The import is done once ImportActivity starts its next screen, so the test polls for
        // that started intent.
        TestSupport.waitFor(() -> shadowOf(importer).getNextStartedActivity() != null);
        assertEquals(4, new MovieDatabaseHelper(app).getMoviesByCategory("-1").size());
        // Only the two named categories are stored; ALL and UnCategories exist only in the tab's
        // list.
        assertEquals(2, new MovieDatabaseHelper(app).getCategories().size());
    }

    /** Job 3: the grid of one category, with live search, sort, tabs and the menus. */
    @Test
    public void movieGridShowsCategorySearchesSortsAndNavigates() {
        TestSupport.importCatalogue(app);
        AppConstants.currentTab = 1;
        // The grid reads its category from these two extras; the key keeps its spelling
        // "CategeoryId".
        Intent open = new Intent(app, MovieSubcategoryActivity.class)
                .putExtra("CategeoryId", "1").putExtra("categoryName", "Action");
        ActivityController<MovieSubcategoryActivity> controller = Robolectric.buildActivity(MovieSubcategoryActivity.class, open).setup();
        MovieSubcategoryActivity grid = controller.get();
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null);

        assertEquals("Action", ((TextView) grid.findViewById(R.id.tv_title)).getText().toString());
        // The Action category holds two movies.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, grid.findViewById(R.id.ll_search_appbar).getVisibility());

        // live search and its cancel
        click(grid.findViewById(R.id.iv_search));
        assertEquals(View.VISIBLE, grid.findViewById(R.id.ll_search_appbar).getVisibility());
        ((EditText) grid.findViewById(R.id.et_searchText)).setText("iron");
        // "iron" matches only Iron Orchard.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        ((EditText) grid.findViewById(R.id.et_searchText)).setText("zzz");
        // With no match, the grid shows its no-data panel instead of an empty list.
        TestSupport.waitFor(() -> grid.findViewById(R.id.ll_no_data_found).getVisibility() == View.VISIBLE);
        click(grid.findViewById(R.id.iv_cancel));
        // Cancel clears the query and restores the full category, and the panel goes away again.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, grid.findViewById(R.id.ll_no_data_found).getVisibility());

        // sort Z-A from the options menu reloads the grid in that order
        click(grid.findViewById(R.id.iv_option));
        TestSupport.choosePopupItem("Sort");
        Dialog sort = ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) sort.findViewById(R.id.rb_ztoa)).setChecked(true);
        click(sort.findViewById(R.id.btn_save));
        // The grid keeps a sort preference separate from the categories tab, and Z-A is stored as
        // "3" there too.
        assertEquals("3", AppSettingsPrefs.getVodSort(app));
        // Under Z-A, Iron Orchard comes before Harbour Run, so it becomes the first title.
        TestSupport.waitFor(() -> firstTitle(list).equals("Iron Orchard"));

        // a bottom tab opens the dashboard on that tab
        click(grid.findViewById(R.id.ll_series));
        Intent series = shadowOf(grid).getNextStartedActivity();
        assertEquals(NewDashboardActivity.class.getName(), series.getComponent().getClassName());
        // The dashboard is started in a new task, the static tab is set to 2 for the series tab,
        // and the grid finishes itself.
        assertTrue((series.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(2, AppConstants.currentTab);
        assertTrue(grid.isFinishing());
    }

    /** The grid's search passes over a movie without a name and scans every movie for a changed query. */
    @Test
    public void movieGridSearchSkipsNamelessMovieAndRescansForAChangedQuery() {
        TestSupport.importCatalogue(app);
        ArrayList<MoviesDataModelClass> nameless = new ArrayList<>();
        nameless.add(new MoviesDataModelClass());
        // The movie gets a number but no name; a later test shows that a movie without a number
        // makes the category query return null.
        nameless.get(0).setNum(5);
        nameless.get(0).setStreamId(105);
        nameless.get(0).setCategoryId("1");
        new MovieDatabaseHelper(app).insertMovies(nameless);
        Intent open = new Intent(app, MovieSubcategoryActivity.class)
                .putExtra("CategeoryId", "1").putExtra("categoryName", "Action");
        MovieSubcategoryActivity grid = Robolectric.buildActivity(MovieSubcategoryActivity.class, open).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // Two Action movies plus the nameless one.
        assertEquals(3, list.getAdapter().getItemCount());

        EditText search = grid.findViewById(R.id.et_searchText);
        search.setText("iron");
        // The nameless movie must not match the query or break the search.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Iron Orchard", firstTitle(list));
        search.setText("harb");
        // A new query that the previous result can't satisfy is run against every movie, not
        // against the last filtered list, so Harbour Run comes back as the only result.
        TestSupport.waitFor(() -> firstTitle(list).equals("Harbour Run"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Job 3: the search launch opens all movies with the search bar open; home and logout menus. */
    @Test
    public void movieGridSearchLaunchHomeAndLogout() {
        TestSupport.importCatalogue(app);
        // The search action carries no category extras, so the grid shows every movie and opens
        // its search bar at once.
        Intent open = new Intent(app, MovieSubcategoryActivity.class).setAction(AppConstants.actionSearch);
        MovieSubcategoryActivity grid = Robolectric.buildActivity(MovieSubcategoryActivity.class, open).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null);

        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.findViewById(R.id.ll_search_appbar).getVisibility());
        // In search mode, the normal app bar is hidden in favour of the search bar.
        assertEquals(View.GONE, grid.findViewById(R.id.rl_appbar).getVisibility());

        click(grid.findViewById(R.id.iv_option));
        TestSupport.choosePopupItem(app.getString(R.string.home));
        Intent home = shadowOf(grid).getNextStartedActivity();
        assertEquals(NewDashboardActivity.class.getName(), home.getComponent().getClassName());
        // The home item sets the static tab to 5 before starting the dashboard.
        assertEquals(5, AppConstants.currentTab);

        click(grid.findViewById(R.id.iv_option));
        TestSupport.choosePopupItem("Logout");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The logout handler posts its work, so the looper is idled before the login intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(grid).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // After logout, the login preference no longer holds "yes".
        assertFalse("yes".equals(AppSettingsPrefs.getUserLogin(app)));
    }

    /** Job 3: a grid movie's long-press menu: players, favourite both ways, playlist, download. */
    @Test
    public void movieGridLongPressMenu() {
        TestSupport.importCatalogue(app);
        Intent open = new Intent(app, MovieSubcategoryActivity.class)
                .putExtra("CategeoryId", "2").putExtra("categoryName", "Drama");
        MovieSubcategoryActivity grid = Robolectric.buildActivity(MovieSubcategoryActivity.class, open).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        layOut(grid);
        // Both views are taken from the first (and only) Drama card after layout, and their state
        // is read again after each menu action.
        View card = list.getChildAt(0).findViewById(R.id.card_movie_sub_cat);
        View heart = list.getChildAt(0).findViewById(R.id.iv_heart);

        card.performLongClick();
        TestSupport.choosePopupItem("Play with VLC");
        // The started activity is compared by class name string.
        assertEquals("com.dalrolio.topkatcinemasmatersplayer.utils.VLCPlayerClass", shadowOf(grid).getNextStartedActivity().getComponent().getClassName());

        card.performLongClick();
        TestSupport.choosePopupItem("Play with MX Player");
        Intent mx = shadowOf(grid).getNextStartedActivity();
        assertEquals(MxPlayerClass.class.getName(), mx.getComponent().getClassName());
        // The player intent for the other external player carries the stream id under
        // OPENED_STREAM_ID.
        assertEquals(103, mx.getIntExtra("OPENED_STREAM_ID", 0));

        card.performLongClick();
        // The menu shows either favourite or unfavourite, never both; popupMenuItem returns null
        // for an item that isn't shown.
        assertNull(TestSupport.popupMenuItem(app.getString(R.string.unfavorite)));
        TestSupport.choosePopupItem(app.getString(R.string.favorite));
        assertTrue(new FavouritesDatabaseHelper(app).isFavourite(103));
        // Adding a favourite shows the card's heart at once and confirms with a toast.
        assertEquals(View.VISIBLE, heart.getVisibility());
        assertEquals(app.getString(R.string.add_to_fav), ShadowToast.getTextOfLatestToast());

        card.performLongClick();
        assertNull(TestSupport.popupMenuItem(app.getString(R.string.favorite)));
        // The reverse path removes the row, hides the heart and shows the removal toast.
        TestSupport.choosePopupItem(app.getString(R.string.unfavorite));
        assertFalse(new FavouritesDatabaseHelper(app).isFavourite(103));
        assertEquals(View.GONE, heart.getVisibility());
        assertEquals(app.getString(R.string.remove_from_fav), ShadowToast.getTextOfLatestToast());

        card.performLongClick();
        TestSupport.choosePopupItem("Add to playlist");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.playlist_recyclerView));

        card.performLongClick();
        TestSupport.choosePopupItem("Download");
        // The text is compared exactly as the app shows it.
        assertEquals("Comming soon", ShadowToast.getTextOfLatestToast());

        click(card);
        Intent detail = shadowOf(grid).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A plain tap opens the detail screen and passes the grid's category id as catid, which
        // picks the related titles.
        assertEquals("2", detail.getStringExtra("catid"));
    }

    /** Job 4: the detail screen: get_vod_info fields, related titles, play, trailer, heart, playlist. */
    @Test
    public void movieDetailShowsInfoRelatedTitlesAndActions() {
        TestSupport.importCatalogue(app);
        // openDetail waits for the progress view to go GONE, so the get_vod_info fields are filled
        // in by the time it returns.
        MovieDetailActivity detail = openDetail(101, "Harbour Run", "mp4", "1", null);

        // Each detail field is shown with a leading space, which the expected strings include.
        assertEquals(" M. Okafor", text(detail, R.id.tv_director));
        assertEquals(" 01:42:00", text(detail, R.id.tv_duration));
        assertEquals(" 2021-05-14", text(detail, R.id.tv_release_date));
        assertEquals(" Action", text(detail, R.id.tv_genre));
        assertEquals(" Ana Ruiz, Tom Hale", text(detail, R.id.tv_cast));
        assertEquals("A courier races the tide across a flooded port city.", text(detail, R.id.tv_description));
        // The trailer row is shown only because this movie has a trailer value; Iron Orchard below
        // has none and hides it.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_watch_tailler).getVisibility());

        // related titles: the category without the movie itself; the player list keeps it
        RecyclerView related = detail.findViewById(R.id.recyclerView);
        // The related list holds the category minus the shown movie (2 - 1 = 1), while the cache
        // passed on to the player keeps both Action movies.
        assertEquals(1, related.getAdapter().getItemCount());
        assertEquals(2, MovieListCache.getInstance().getMovieList().size());

        // info toggles the detail rows
        assertEquals(View.GONE, detail.findViewById(R.id.ll_movie_detail).getVisibility());
        click(detail.findViewById(R.id.ll_info));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_movie_detail).getVisibility());

        // play with the built-in player (the default setting)
        click(detail.findViewById(R.id.ll_play));
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(NSTIJKPlayerVODActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(101, play.getIntExtra("streamId", 0));
        // The built-in VOD player gets the stream id and the container extension the screen was
        // opened with.
        assertEquals("mp4", play.getStringExtra("ContainerExtension"));

        // trailer
        click(detail.findViewById(R.id.ll_watch_tailler));
        Intent trailer = shadowOf(detail).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), trailer.getComponent().getClassName());
        // The trailer value from the movie's info is passed on unchanged.
        assertEquals("yt101", trailer.getStringExtra("you_tube_trailer"));

        // heart both ways
        click(detail.findViewById(R.id.ll_heart_favourite));
        assertTrue(new FavouritesDatabaseHelper(app).isFavourite(101));
        assertEquals(app.getString(R.string.unfavorite), text(detail, R.id.tv_favourite));
        // A second tap reverses the favourite and restores the favourite label.
        click(detail.findViewById(R.id.ll_heart_favourite));
        assertFalse(new FavouritesDatabaseHelper(app).isFavourite(101));
        assertEquals(app.getString(R.string.favorite), text(detail, R.id.tv_favourite));

        // playlist popup
        click(detail.findViewById(R.id.ll_add_playlist));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.playlist_recyclerView));

        // a related title is shown in place
        layOut(detail);
        // The related card sits in the detail screen's own RecyclerView, so the layout pass above
        // is needed before its child exists.
        click(related.getChildAt(0).findViewById(R.id.card_movie_sub_cat));
        // No activity is started: the screen replaces its content with the tapped title.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("Iron Orchard", text(detail, R.id.tv_movie_name));
        TestSupport.waitFor(() -> detail.findViewById(R.id.progress).getVisibility() == View.GONE);
        // Iron Orchard has no director, cast or trailer, so those rows are hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_director).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_cast).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_watch_tailler).getVisibility());
        // Iron Orchard's related list is still one item, now Harbour Run.
        assertEquals(1, related.getAdapter().getItemCount());
        click(detail.findViewById(R.id.ll_play));
        // Play now uses the switched title's extension.
        assertEquals("mkv", shadowOf(detail).getNextStartedActivity().getStringExtra("ContainerExtension"));

        // and back: the rows hidden for Iron Orchard show again
        layOut(detail);
        // Tapping the one related card goes back to Harbour Run, and the rows hidden for Iron
        // Orchard must be shown again rather than left GONE.
        click(related.getChildAt(0).findViewById(R.id.card_movie_sub_cat));
        TestSupport.waitFor(() -> detail.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_director).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_cast).getVisibility());
    }

    /** Job 4: download asks for storage permission and enqueues the stream URL. */
    @Test
    public void movieDetailDownloadEnqueuesStreamUrl() throws Exception {
        TestSupport.importCatalogue(app);
        MovieDetailActivity detail = openDetail(102, "Iron Orchard", "mkv", "1", null);

        click(detail.findViewById(R.id.ll_download));
        // The download asks for confirmation first, and only after it does the screen request the
        // storage permission.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = shadowOf(detail).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        // The permission is granted on the shadow and the result is delivered by calling the
        // callback directly; 0 in the results array is PackageManager.PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        detail.onRequestPermissionsResult(101, asked, new int[]{0, 0});
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one download must be queued.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = null;
        // The id the request was given is not known to the test, so the first ten ids are probed
        // until one returns a request.
        for (long id = 0; request == null && id < 10; id++) {
            request = downloads.getRequest(id);
        }
        // The URL is built from the account URL, then the movie path, then the stream id and
        // extension (102.mkv).
        assertEquals(AccountPrefs.getUrl(app) + "movie/demo/demo123/102.mkv", shadowOf(request).getUri().toString());
        // DownloadManager.Request offers no getter for its destination, so the private field is
        // read by reflection.
        Field destination = DownloadManager.Request.class.getDeclaredField("mDestinationUri");
        destination.setAccessible(true);
        // The file is named after the movie with the extension added; the space appears encoded as
        // %20.
        assertTrue(destination.get(request).toString().endsWith("/Iron%20Orchard.mkv"));
    }

    /** Job 4: the opening action picks the related titles: favourites, latest (backdrop), playlist. */
    @Test
    public void movieDetailRelatedTitlesFollowTheOpeningAction() {
        TestSupport.importCatalogue(app);
        FavouritesDatabaseHelper favourites = new FavouritesDatabaseHelper(app);
        // Two favourite movies, so favourites opened from one leave exactly one related title.
        favourites.addFavourite("Harbour Run", "movie", 101, "", "mp4");
        favourites.addFavourite("Quiet Letters", "movie", 103, "", "mp4");

        // With the favlist action and no category, the related list is the favourites minus the
        // movie (2 - 1 = 1), and the player cache holds both favourites.
        MovieDetailActivity fromFavourites = openDetail(101, "Harbour Run", "mp4", null, "favlist");
        assertEquals(1, ((RecyclerView) fromFavourites.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(2, MovieListCache.getInstance().getMovieList().size());

        MovieDetailActivity fromBackdrop = openDetail(101, "Harbour Run", "mp4", null, "backdrop");
        // The backdrop action relates all other movies (4 - 1 = 3), whatever their category.
        assertEquals(3, ((RecyclerView) fromBackdrop.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // an empty playlist category: the "no related" text, though another playlist holds a movie
        new PlaylistDatabase(app).insertPlaylistItem("Iron Orchard", "movie", 102, "", "mkv", "Other", "2");
        // Opened from the empty playlist "1", the screen shows the no-related text and hides the
        // list, even though playlist "2" has a movie.
        MovieDetailActivity fromPlaylist = openDetail(101, "Harbour Run", "mp4", "1", "playlist");
        assertEquals(View.VISIBLE, fromPlaylist.findViewById(R.id.tv_no_related_movies_found).getVisibility());
        assertEquals(View.GONE, fromPlaylist.findViewById(R.id.recyclerView).getVisibility());
        MovieDetailActivity fromOther = openDetail(101, "Harbour Run", "mp4", "2", "playlist");
        // Opened from playlist "2", the one stored item is related.
        assertEquals(1, ((RecyclerView) fromOther.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** Job 4: a cached movie without a number fails the related-titles query, and the cache stays usable. */
    @Test
    public void movieWithoutNumberLeavesTheMovieCacheUsable() {
        TestSupport.importCatalogue(app);
        // No number is set on this movie, unlike the nameless one in the grid test.
        MoviesDataModelClass movie = new MoviesDataModelClass();
        movie.setName("No Number");
        movie.setStreamId(105);
        movie.setCategoryId("1");
        ArrayList<MoviesDataModelClass> list = new ArrayList<>();
        list.add(movie);
        MovieDatabaseHelper movies = new MovieDatabaseHelper(app);
        movies.insertMovies(list);
        // The limited category query returns null when the category holds a movie without a
        // number.
        assertNull(movies.getMoviesByCategoryLimit17("1"));
        // A new helper can still read the categories after the failed query, so the failure leaves
        // the database usable.
        assertEquals(2, new MovieDatabaseHelper(app).getCategories().size());
        // the detail screen's related titles come from that query: none are shown, no crash
        MovieDetailActivity detail = openDetail(101, "Harbour Run", "mp4", "1", null);
        // The detail screen gets its related titles from that query, so it falls back to the
        // no-related text instead of crashing.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_no_related_movies_found).getVisibility());
    }

    /** Job 5: MovieCategoryActivity hands the categories it reads to its list. */
    @Test
    public void movieCategoryActivityListsTheCategories() {
        TestSupport.importCatalogue(app);
        Activity screen = Robolectric.buildActivity(MovieCategoryActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertNotNull(list.getAdapter());
        // This screen lists only the two stored categories, without the ALL or UnCategories rows.
        assertEquals(2, list.getAdapter().getItemCount());
        layOut(screen);
        assertEquals("Action", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    // ---------------------------------------------------------------- rules and error paths

    /** The categories tab shows the cached categories on its second opening (CategoryCache). */
    @Test
    public void movieCategoriesTabReadsTheCacheOnItsSecondOpening() {
        Intent dashboard = TestSupport.importCatalogue(app);
        AppConstants.currentTab = 1;
        Activity first = Robolectric.buildActivity(NewDashboardActivity.class, dashboard).setup().get();
        RecyclerView firstList = first.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> firstList.getAdapter() != null);
        // The first opening fills the cache with all four rows the tab shows.
        ArrayList<MovieCategriesModelClass> cached = CategoryCache.getInstance().getMovieCategories();
        assertEquals(4, cached.size());

        // With the movie tables emptied, the second tab can show four rows only if it reads them
        // from the cache rather than the database.
        new MovieDatabaseHelper(app).resetTables();
        Activity second = Robolectric.buildActivity(NewDashboardActivity.class, dashboard).setup().get();
        RecyclerView secondList = second.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> secondList.getAdapter() != null);
        assertEquals(4, secondList.getAdapter().getItemCount());
    }

    /** An id the server doesn't know: the detail screen says so and stops its spinner. */
    @Test
    public void movieDetailWithUnknownIdShowsNoDetail() {
        TestSupport.importCatalogue(app);
        // No movie in the catalogue has stream id 999, so get_vod_info finds no detail.
        Intent open = detailIntent(999, "Gone", "mp4", "1", null);
        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, open).setup().get();
        // The no-detail text appears, the spinner stops and the inner detail block stays hidden.
        TestSupport.waitFor(() -> detail.findViewById(R.id.tv_no_Detail_found).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_inner_movie_detail).getVisibility());

        // a related title shown in place hides the text again
        layOut(detail);
        // Related titles still come from category "1", so a card exists; tapping it loads a known
        // movie in place.
        click(((RecyclerView) detail.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.card_movie_sub_cat));
        TestSupport.waitFor(() -> detail.findViewById(R.id.progress).getVisibility() == View.GONE);
        // The inner block returns and the no-detail text is hidden, so the error state does not
        // stick.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_inner_movie_detail).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_no_Detail_found).getVisibility());
    }

    /** A long description is cut at 160 characters with "view more", which expands and collapses. */
    @Test
    public void movieDetailLongDescriptionViewMoreAndLess() throws Exception {
        TestSupport.importCatalogue(app);
        // Forty copies of a 15-character phrase give 600 characters, well over the 160-character
        // cut.
        String longText = new String(new char[40]).replace("\0", "Tide and rope. ");
        // The description is served by a separate server, and the account URL is pointed at it so
        // get_vod_info reads the long text.
        PlayerApiServer server = serverWithDescription(101, longText);
        try {
            AccountPrefs.setUrl(server.url(), app);
            MovieDetailActivity detail = openDetail(101, "Harbour Run", "mp4", "1", null);
            TextView description = detail.findViewById(R.id.tv_description);
            String collapsed = description.getText().toString();
            // The collapsed text is the first 160 characters followed by "...view more", which is
            // about ten and a half copies of the phrase.
            assertEquals(longText.substring(0, 160) + "...view more", collapsed);

            // The only clickable span expands the text to the full description plus "show less"; a
            // second click restores exactly the collapsed string.
            clickSpan(description);
            assertEquals(longText + "show less", description.getText().toString());
            clickSpan(description);
            assertEquals(collapsed, description.getText().toString());
        } finally {
            // The server is stopped even when an assertion fails, so it never outlives the test.
            server.stop();
        }
    }

    /** A backdrop that can't load is retried on the slideshow's 8 s period, not at once. */
    @Test
    public void movieDetailBackdropFailureRetriesOnItsPeriod() throws Exception {
        TestSupport.importCatalogue(app);
        MovieDetailActivity detail = openDetail(101, "Harbour Run", "mp4", "1", null);
        View image = detail.findViewById(R.id.iv_videoimage);
        // Picasso batches its replies on a 200 ms delay of the (paused) clock.
        waitWhileClockRuns(() -> image.getBackground() instanceof ColorDrawable, 300);
        ImageView backdrop = detail.findViewById(R.id.iv_videoimage_motion);
        // Any later image load into the backdrop replaces this marker, so the marker's identity
        // shows whether a load happened.
        ColorDrawable marker = markBackdrop(detail);

        // 6 s later the failed image has not been asked for again
        runClock(20, 20);
        assertSame(marker, backdrop.getDrawable());

        // after the 8 s period it is (a load into the view first clears it)
        waitWhileClockRuns(() -> backdrop.getDrawable() != marker, 300);
    }

    /** The slideshow stops when a title without backdrops is shown in place and when the screen closes. */
    @Test
    public void movieDetailBackdropSlideshowStopsOnSwitchAndClose() throws Exception {
        TestSupport.importCatalogue(app);
        MovieDetailActivity switched = openDetail(101, "Harbour Run", "mp4", "1", null);
        // The first backdrop load for Harbour Run is allowed to finish before the switch, so the
        // slideshow is running when it happens.
        waitWhileClockRuns(() -> switched.findViewById(R.id.iv_videoimage).getBackground() instanceof ColorDrawable, 300);
        // The screen is switched directly to Iron Orchard with an empty image URL, so there is
        // nothing left for the slideshow to show.
        switched.setMovieInfo(102, "Iron Orchard", "movie", "mkv", "", "1");
        TestSupport.waitFor(() -> switched.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertNoImageLoadsFor10s(switched);

        // A second screen, built through its controller so that its lifecycle can be driven to
        // destroy.
        ActivityController<MovieDetailActivity> closed = Robolectric.buildActivity(MovieDetailActivity.class, detailIntent(101, "Harbour Run", "mp4", "1", null)).setup();
        waitWhileClockRuns(() -> closed.get().findViewById(R.id.iv_videoimage).getBackground() instanceof ColorDrawable, 300);
        // After pause, stop and destroy, the slideshow must not load into the closed screen's
        // view.
        closed.pause().stop().destroy();
        assertNoImageLoadsFor10s(closed.get());
    }

    // ---------------------------------------------------------------- helpers

    private MovieDetailActivity openDetail(int id, String name, String ext, String catId, String action) {
        // Builds the screen and returns only once its progress view is GONE, so every caller sees
        // the loaded detail.
        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, detailIntent(id, name, ext, catId, action)).setup().get();
        TestSupport.waitFor(() -> detail.findViewById(R.id.progress).getVisibility() == View.GONE);
        return detail;
    }

    /**
     * The extras are the ones the detail screen reads; the image URL is always empty, and catId
     * and action may be null.
     */
    private Intent detailIntent(int id, String name, String ext, String catId, String action) {
        Intent open = new Intent(app, MovieDetailActivity.class)
                .putExtra("streamId", id).putExtra("MovieName", name).putExtra("stream_type", "movie")
                .putExtra("ContainerExtension", ext).putExtra("ImageUrl", "").putExtra("catid", catId);
        // A null action leaves the intent without one, which gives the category-based related
        // titles.
        open.setAction(action);
        return open;
    }

    /** A second stand-in server on the same catalogue with one movie's description replaced. */
    private static PlayerApiServer serverWithDescription(int streamId, String description) throws Exception {
        // The path is relative to the test's working directory.
        String text = new String(Files.readAllBytes(new File("stubs/standin/catalogue.json").toPath()), StandardCharsets.UTF_8);
        JsonObject catalogue = new JsonParser().parse(text).getAsJsonObject();
        // Only the movie with the matching stream_id gets the new description inside its info
        // object; the rest of the catalogue is written back unchanged.
        for (int i = 0; i < catalogue.getAsJsonArray("vod_streams").size(); i++) {
            JsonObject movie = catalogue.getAsJsonArray("vod_streams").get(i).getAsJsonObject();
            if (movie.get("stream_id").getAsInt() == streamId) {
                movie.getAsJsonObject("info").addProperty("description", description);
            }
        }
        // The edited catalogue goes to a temporary file, which is deleted when the JVM exits, and
        // the new server is built from it.
        File file = File.createTempFile("catalogue", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), catalogue.toString().getBytes(StandardCharsets.UTF_8));
        return new PlayerApiServer(file, 0);
    }

    private static void clickSpan(TextView view) {
        // The span array is taken from a SpannableString of the view's current text, so the lookup
        // works with whatever spans the text holds.
        SpannableString text = SpannableString.valueOf(view.getText());
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly one clickable span must be present, the view-more or show-less link.
        assertEquals(1, spans.length);
        spans[0].onClick(view);
    }

    /** Like TestSupport.waitFor, but moves the clock on by the given step on each round. */
    private static void waitWhileClockRuns(java.util.function.BooleanSupplier condition, long stepMillis) throws InterruptedException {
        // At most 200 rounds: with a 300 ms step, that is up to 60 s of clock and at least 4 s of
        // real sleep before the timeout.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            if (condition.getAsBoolean()) {
                return;
            }
            // The real sleep gives background threads, such as Picasso's, time to post their
            // results onto the paused main looper.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * After 1.5 s for the screen's own loads, moves the clock on by 10 s; no image is loaded into
     * the screen's backdrop meanwhile (a Picasso load into the view first clears it). The view is
     * checked, not Picasso's counts, which other tests' screens also move.
     */
    private void assertNoImageLoadsFor10s(MovieDetailActivity detail) throws InterruptedException {
        // 5 steps with 100 ms pauses move the clock 1.5 s, letting the screen's own pending loads
        // land before the marker is set.
        runClock(5, 100);
        ColorDrawable marker = markBackdrop(detail);
        // 34 steps of 300 ms move the clock 10.2 s, longer than the 8 s slideshow period.
        runClock(34, 20);
        assertSame(marker, ((ImageView) detail.findViewById(R.id.iv_videoimage_motion)).getDrawable());
    }

    /** Puts a drawable of the test's own into the backdrop view, which a later image load replaces. */
    private static ColorDrawable markBackdrop(MovieDetailActivity detail) {
        // A fresh instance each time, so assertSame can tell it apart from any drawable an image
        // load would set.
        ColorDrawable marker = new ColorDrawable(Color.RED);
        ((ImageView) detail.findViewById(R.id.iv_videoimage_motion)).setImageDrawable(marker);
        return marker;
    }

    /** Moves the clock on by 300 ms a step, pausing between steps for Picasso's threads. */
    private static void runClock(int steps, long pauseMillis) throws InterruptedException {
        // Each step moves the clock 300 ms, and the total is steps times 300 ms; the pause is real
        // time.
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(pauseMillis);
        }
    }

    /** A tap, then the main looper runs what it posted (as between two real taps). */
    private static void click(View view) {
        // Fails if the view has no click listener, then runs whatever the listener posted.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // Assumes the view is a TextView; a missing view fails with a null pointer.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> names(String... names) {
        List<String> list = new ArrayList<>();
        // Returns a mutable list, so it can be compared with equals against categoryNames.
        for (String n : names) {
            list.add(n);
        }
        return list;
    }

    private static List<String> categoryNames() {
        List<String> list = new ArrayList<>();
        // null while a reload is under way
        ArrayList<MovieCategriesModelClass> cached = CategoryCache.getInstance().getMovieCategories();
        // A null cache reads as an empty list, so the waitFor conditions compare lists rather than
        // throw during a reload.
        for (MovieCategriesModelClass c : cached == null ? new ArrayList<MovieCategriesModelClass>() : cached) {
            list.add(c.getCategoryName());
        }
        return list;
    }

    private static String firstTitle(RecyclerView list) {
        // Lays the list out first, so the first child reflects the adapter's current data.
        layOut(list);
        // Returns "" when the list has no children, which lets the equals checks in waitFor keep
        // polling.
        return list.getChildCount() == 0 ? "" : ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }

    /** The movie categories tab's sort: options menu, "Sort", a radio button, Save. */
    private static void chooseSort(Activity tab, int radio) {
        click(tab.findViewById(R.id.iv_option));
        TestSupport.choosePopupItem("Sort");
        View sortBox = null;
        // Windows are listed oldest first and the loop keeps the last match, so the newest window
        // with the radio group wins.
        for (View root : windowRoots()) {
            if (root.findViewById(R.id.rg_radiogroup) != null) {
                sortBox = root;
            }
        }
        // Fails clearly when no window has the radio group.
        assertNotNull("sort popup shown", sortBox);
        ((android.widget.RadioButton) sortBox.findViewById(radio)).setChecked(true);
        click(sortBox.findViewById(R.id.btn_save));
        // A second idle runs anything the save handler posted after the click's own idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page of the backdrop pager showing the given title, brought on screen. */
    private static View backdropPage(ViewPager pager, String title) {
        // A ViewPager keeps only pages near the current one as children, so each position is
        // visited in turn, without animation, and laid out before its pages are searched.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            layOut(pager);
            for (int c = 0; c < pager.getChildCount(); c++) {
                View page = pager.getChildAt(c);
                if (title.equals(((TextView) page.findViewById(R.id.tv_movie_name)).getText().toString())) {
                    return page;
                }
            }
        }
        // Reached only when no page carries the title.
        throw new AssertionError("no backdrop page for " + title);
    }

    private static void layOut(Activity activity) {
        // Laying out the decor view covers every view of the activity.
        layOut(activity.getWindow().getDecorView());
    }

    private static void layOut(View view) {
        // Pending posts run first, so the adapters are up to date before the measure pass.
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        // A fixed 1080 by 4000 pass gives RecyclerViews and pagers room to create their children,
        // which they don't have off screen; the final idle runs what the layout posted.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The root views of every window on screen (activities, dialogs, popups), oldest first. */
    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() {
        try {
            // WindowManagerGlobal is not public API, so its instance and its mViews list of root
            // views are reached by reflection.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // A copy is returned, so windows opened or closed later don't change the list being
            // iterated.
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an AssertionError and fails the test at this point.
            throw new AssertionError(e);
        }
    }
}
