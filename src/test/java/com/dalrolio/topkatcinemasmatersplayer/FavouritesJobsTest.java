/*
 * Robolectric tests that start the real dashboard, favourites grids and playlist activities over
 * SQLite tables seeded through the app's database helpers. Each test drives the screens by
 * clicking views, choosing popup-menu items and pressing dialog buttons, then checks intents,
 * toasts, list contents and the tables. setUp calls TestSupport.resetProcessState before each
 * test, and the tests themselves write static state such as AppConstants.currentTab and the sort
 * settings. Background loads are waited for with await, which advances the main looper in 50 ms
 * steps until a condition holds or ten real seconds pass. settle advances the looper 1.5 s at a
 * time, while row and text read bound RecyclerView rows, and pullToRefresh fires the
 * SwipeRefreshLayout listener directly.
 */
package com.dalrolio.topkatcinemasmatersplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.topkatcinemasmatersplayer.activities.FavMoviesubCatActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.FavSeriesSubCatActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.LoginActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.MovieDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.NewDashboardActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.NewSeriesDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.PlayListSubCatActivity;
import com.dalrolio.topkatcinemasmatersplayer.adapters.MovieCategoryAdapter;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.FavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.PlaylistDatabase;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesFavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieCategriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieSeriesCategriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieSeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.MxPlayerClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * The favourites and playlists jobs of issue 10, driven through the app's screens with local
 * SQLite data (no server: favourites and playlists never leave the device), then the rules those
 * jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesJobsTest {
    /**
     * The application context; the tests rely on helpers built on it reading and writing the same
     * tables the screens use.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.resetProcessState();
    }

    // ---------------------------------------------------------------- jobs

    /** Job 1: the favourites tab shows a movies row and a series row; items open, "more" opens the grid, unfavourite leaves the row. */
    @Test
    public void favouritesTab_rowsOpenItemsAndUnfavouriteLeavesTheRow() {
        // Ids 11, 12 and 21 are checked again below in the started intents and in the tables.
        addMovieFavourite("Alpha", 11);
        addMovieFavourite("Beta", 12);
        addSeriesFavourite("Show", 21);
        // Set before the dashboard is built; the test then expects the favourites tab's fragment
        // in R.id.container.
        AppConstants.currentTab = 3;
        NewDashboardActivity dashboard = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        RecyclerView rows = fragmentView(dashboard).findViewById(R.id.recyclerView);
        // Exactly two rows, one for movies and one for series, so the count also proves no extra
        // row appears.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        settle();

        assertEquals("Movies favourites", text(row(rows, 0), R.id.tv_title));
        assertEquals("Series favourites", text(row(rows, 1), R.id.tv_title));
        RecyclerView movieStrip = row(rows, 0).findViewById(R.id.recyclerView);
        RecyclerView seriesStrip = row(rows, 1).findViewById(R.id.recyclerView);
        assertEquals(2, movieStrip.getAdapter().getItemCount());
        assertEquals(1, seriesStrip.getAdapter().getItemCount());

        // A movie opens its detail screen, a series its own.
        row(movieStrip, 0).findViewById(R.id.ll_outer).performClick();
        // getNextStartedActivity pops from the shadow's queue, so each started intent is read once
        // and in start order.
        Intent detail = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 carries id 12, the second favourite added, so the strip is not shown in insertion
        // order.
        assertEquals(12, detail.getIntExtra("streamId", -1));
        row(seriesStrip, 0).findViewById(R.id.ll_outer).performClick();
        Intent seriesDetail = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(NewSeriesDetailActivity.class.getName(), seriesDetail.getComponent().getClassName());
        assertEquals(21, seriesDetail.getIntExtra("series_id", -1));

        // "more" of the series row opens the series grid.
        row(rows, 1).findViewById(R.id.tv_more).performClick();
        assertEquals(FavSeriesSubCatActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // Long press, unfavourite: the movie leaves the row and the table.
        row(movieStrip, 0).findViewById(R.id.ll_outer).performLongClick();
        // Row 0 is again id 12; its menu offers unfavourite and not favourite, since the item is
        // already a favourite.
        assertNotNull(TestSupport.popupMenuItem(R.id.unfavorite));
        assertNull(TestSupport.popupMenuItem(R.id.favoirte));
        TestSupport.choosePopupItem(R.id.unfavorite);
        settle();
        // The strip view found before the click now reports one item, and only id 11 is left in
        // the table.
        assertEquals(1, movieStrip.getAdapter().getItemCount());
        assertFalse(new FavouritesDatabaseHelper(context).isFavourite(12));
        assertTrue(new FavouritesDatabaseHelper(context).isFavourite(11));
    }

    /** Rows bound again with no movie favourites but a series one: the series row stays and the no-favourites text stays hidden. */
    @Test
    public void favouritesRows_reboundEmptyMovieRowLeavesTheSeriesRowShown() {
        // Only a series favourite exists, so the movie list handed to the adapter below is empty.
        addSeriesFavourite("Show", 21);
        AppConstants.currentTab = 3;
        NewDashboardActivity dashboard = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        RecyclerView rows = fragmentView(dashboard).findViewById(R.id.recyclerView);
        // Waits only for some adapter, since it is replaced right after.
        await(() -> rows.getAdapter() != null);
        // Two category ids, one per row; row 1 is the one later checked to stay visible.
        ArrayList<MovieCategriesModelClass> categories = new ArrayList<>();
        for (String id : new String[] {"1", "2"}) {
            categories.add(new MovieCategriesModelClass());
            categories.get(categories.size() - 1).setCategoryId(id);
        }
        // A detached TextView, made GONE first, is passed as the no-favourites label, so any
        // change to it shows up in the assertion.
        TextView noFavourites = new TextView(dashboard);
        noFavourites.setVisibility(View.GONE);
        rows.setAdapter(new MovieCategoryAdapter(categories, dashboard, null, noFavourites,
                new ArrayList<>(), new SeriesFavouritesDatabaseHelper(context).getFavourites()));
        settle();
        // Forces a second bind of both rows, the rebind case under test.
        rows.getAdapter().notifyDataSetChanged();
        settle();
        assertEquals(View.VISIBLE, row(rows, 1).getVisibility());
        assertEquals(View.GONE, noFavourites.getVisibility());
    }

    /** The grid keeps the favourites it read; a favourite removed on another screen drops them, so the next opening reads the table. */
    @Test
    public void favouriteRemovedElsewhere_isGoneFromTheGridOnItsNextOpening() {
        addMovieFavourite("Alpha", 11);
        addMovieFavourite("Beta", 12);
        // Opening the grid first makes it read and keep the two favourites; this activity is then
        // left running.
        FavMoviesubCatActivity grid = Robolectric.buildActivity(FavMoviesubCatActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        AppConstants.currentTab = 3;
        // The unfavourite happens on the dashboard, a different screen from the grid.
        NewDashboardActivity dashboard = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        RecyclerView rows = fragmentView(dashboard).findViewById(R.id.recyclerView);
        // Only the movie row is expected because there are no series favourites.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        settle();
        RecyclerView movieStrip = row(rows, 0).findViewById(R.id.recyclerView);
        row(movieStrip, 0).findViewById(R.id.ll_outer).performLongClick();
        TestSupport.choosePopupItem(R.id.unfavorite);
        settle();

        // A new grid must show one item; with the kept list still in place it would show two.
        FavMoviesubCatActivity reopened = Robolectric.buildActivity(FavMoviesubCatActivity.class).setup().get();
        RecyclerView again = reopened.findViewById(R.id.recyclerView);
        await(() -> again.getAdapter() != null);
        settle();
        assertEquals(1, again.getAdapter().getItemCount());
    }

    /** Job 2: the favourite movies grid, its sort, pull-to-refresh, unfavourite and bottom tabs. */
    @Test
    public void favouriteMoviesGrid_sortedRefreshedAndUnfavourited() throws Exception {
        // Beta is added before Alpha so the A to Z order asserted below cannot come from insertion
        // order.
        addMovieFavourite("Beta", 12);
        addMovieFavourite("Alpha", 11);
        // The value the sort dialog's A to Z choice stores, as the series grid test asserts.
        AppSettingsPrefs.setFavSort("2", context);
        FavMoviesubCatActivity grid = Robolectric.buildActivity(FavMoviesubCatActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        settle();
        assertEquals("Movies favourites", ((TextView) grid.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Alpha", text(row(list, 0), R.id.tv_title));
        assertEquals("Beta", text(row(list, 1), R.id.tv_title));

        // A favourite stored behind the screen's back shows after pull-to-refresh and "yes".
        addMovieFavourite("Gamma", 13);
        // Gamma was written straight to the table after the grid loaded, so only a reload can show
        // it. The positive button of the confirm dialog starts that reload.
        pullToRefresh(grid.findViewById(R.id.swipeRefreshLayout));
        ShadowAlertDialogs.latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> list.getAdapter().getItemCount() == 3);
        settle();

        // Unfavourite from the long-press menu: gone from the grid on screen, then after the reload, and from the table.
        RecyclerView.Adapter shown = list.getAdapter();
        // The adapter on screen was kept before the long press, so the removal is checked on it
        // before any reload replaces it. Under A to Z, row 0 is Alpha (id 11).
        row(list, 0).findViewById(R.id.card_movie_sub_cat).performLongClick();
        TestSupport.choosePopupItem(R.id.unfavorite);
        assertEquals(2, shown.getItemCount());
        // Then the reloaded list must also hold two.
        await(() -> list.getAdapter().getItemCount() == 2);
        settle();
        // With Alpha gone, Beta is first under A to Z.
        assertEquals("Beta", text(row(list, 0), R.id.tv_title));
        assertFalse(new FavouritesDatabaseHelper(context).isFavourite(11));

        // A bottom tab opens the dashboard on that tab, in a cleared task.
        grid.findViewById(R.id.ll_series).performClick();
        // The series tab button starts the dashboard with FLAG_ACTIVITY_NEW_TASK, sets
        // AppConstants.currentTab to 2 and finishes the grid.
        Intent dashboard = shadowOf(grid).getNextStartedActivity();
        assertEquals(NewDashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        assertTrue((dashboard.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(2, AppConstants.currentTab);
        assertTrue(grid.isFinishing());
    }

    /** Job 3: the favourite series grid, sorted by the favourites sort, and unfavourite. */
    @Test
    public void favouriteSeriesGrid_sortedByFavouritesSortAndUnfavourited() throws Exception {
        // With sort value "3", Beta Show must come first.
        addSeriesFavourite("Alpha Show", 21);
        addSeriesFavourite("Beta Show", 22);
        AppSettingsPrefs.setFavSort("3", context);
        FavSeriesSubCatActivity grid = Robolectric.buildActivity(FavSeriesSubCatActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        settle();
        assertEquals("Beta Show", text(row(list, 0), R.id.tv_title));

        // The screen's own sort dialog: A to Z is stored as the favourites sort and re-read.
        grid.findViewById(R.id.iv_option).performClick();
        // settle lets the options popup show before its sort item is chosen.
        settle();
        TestSupport.choosePopupItem(R.id.sort);
        // The sort dialog is a framework AlertDialog, so ShadowAlertDialogs finds it.
        AlertDialog sort = ShadowAlertDialogs.latest();
        sort.findViewById(R.id.rb_atoz).performClick();
        sort.findViewById(R.id.btn_save).performClick();
        // The same favourites sort value the movies grid reads.
        assertEquals("2", AppSettingsPrefs.getFavSort(context));
        // titleAt returns null for a row not bound yet, so the wait keeps going instead of failing
        // inside row.
        await(() -> list.getAdapter() != null && "Alpha Show".equals(titleAt(list, 0)));

        // Unfavourite removes the series from the grid and from the table.
        row(list, 0).findViewById(R.id.card_movie_sub_cat).performLongClick();
        // After the re-sort, row 0 is Alpha Show (id 21), the one checked gone from the table
        // below.
        TestSupport.choosePopupItem(R.id.unfavorite);
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Beta Show", text(row(list, 0), R.id.tv_title));
        assertFalse(new SeriesFavouritesDatabaseHelper(context).isFavourite(21));

        // Pull-to-refresh and "yes": the reload ends the spinner.
        SwipeRefreshLayout swipe = grid.findViewById(R.id.swipeRefreshLayout);
        pullToRefresh(swipe);
        ShadowAlertDialogs.latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the spinner is checked: the reload must end with isRefreshing false.
        await(() -> !swipe.isRefreshing());

        // A bottom tab opens the dashboard in a cleared task.
        grid.findViewById(R.id.ll_movie).performClick();
        // ll_movie is another tab button; only its task flag is checked.
        assertTrue((shadowOf(grid).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** Job 3: a series favourited by its id through the series cache's helper is in the favourites grid. */
    @Test
    public void seriesFavouriteAddedByIdShowsInTheGrid() {
        // Adding through SeriesDatabaseHelper must give a positive result and be visible to
        // SeriesFavouritesDatabaseHelper, so both helpers see the same favourite.
        assertTrue(new SeriesDatabaseHelper(context).addFavorite(23) > 0);
        assertTrue(new SeriesFavouritesDatabaseHelper(context).isFavourite(23));
        FavSeriesSubCatActivity grid = Robolectric.buildActivity(FavSeriesSubCatActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    /** Job 4: add to playlist from a screen's menu: new playlist, then a tap on it adds the movie. */
    @Test
    public void addToPlaylist_createsPlaylistAndAddsTheMovie() {
        addMovieFavourite("Alpha", 11);
        FavMoviesubCatActivity grid = Robolectric.buildActivity(FavMoviesubCatActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        settle();

        // The long-press menu's add to playlist opens PlaylistHelper's popup, which is then the
        // latest dialog.
        row(list, 0).findViewById(R.id.card_movie_sub_cat).performLongClick();
        TestSupport.choosePopupItem(R.id.add_to_playlist);
        Dialog popup = ShadowDialog.getLatestDialog();
        // Opens the nested create dialog from the popup, types the name and confirms.
        createPlaylist(popup, "Weekend");
        assertEquals("Playlist Successfully Created", ShadowToast.getTextOfLatestToast());

        // The popup's own list now holds the new playlist, and a tap on its row adds the movie.
        RecyclerView playlists = popup.findViewById(R.id.playlist_recyclerView);
        settle();
        assertEquals(1, playlists.getAdapter().getItemCount());
        row(playlists, 0).findViewById(R.id.ll_outer).performClick();
        assertEquals("Added to Weekend Playlist", ShadowToast.getTextOfLatestToast());
        // The popup created the playlist, so its id is found by name.
        ArrayList<MovieSeriesDataModelClass> items = new PlaylistDatabase(context).getItemsByCategory(playlistId("Weekend"));
        assertEquals(1, items.size());
        assertEquals(Integer.valueOf(11), items.get(0).getMovieSeriesId());
        // The stored item keeps id 11 and stream type "movie" from the favourite it came from.
        assertEquals("movie", items.get(0).getStreamType());
    }

    /** Job 5: the playlists tab: one row per playlist with items, its strip, and "more". */
    @Test
    public void playlistsTab_rowPerPlaylistWithItemsAndMore() {
        // The inserted id as text, the form passed in the "CategeoryId" extra.
        String weekend = newPlaylist("Weekend");
        // This playlist has no items, so it must give no row; the tab expects exactly one.
        newPlaylist("Empty");
        addMovieToPlaylist(weekend, "Weekend", "Alpha", 11);
        addSeriesToPlaylist(weekend, "Weekend", "Show", 21);
        AppConstants.currentTab = 4;
        NewDashboardActivity dashboard = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        RecyclerView rows = fragmentView(dashboard).findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        settle();

        assertEquals("Weekend", text(row(rows, 0), R.id.tv_title));
        RecyclerView strip = row(rows, 0).findViewById(R.id.recyclerView);
        assertEquals(2, strip.getAdapter().getItemCount());

        // The movie opens its detail with the action "playlist"; "play with MX" starts MX alone.
        View movie = "Alpha".equals(text(row(strip, 0), R.id.tv_title)) ? row(strip, 0) : row(strip, 1);
        // The strip's order is not asserted, so the movie row is chosen by its title.
        movie.findViewById(R.id.ll_outer).performClick();
        Intent detail = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("playlist", detail.getAction());
        // its related titles are the playlist's other movies: here none
        MovieDetailActivity opened = Robolectric.buildActivity(MovieDetailActivity.class, detail).setup().get();
        // The detail activity is built from the exact intent sent, to see what it shows for a
        // playlist item.
        assertEquals(View.VISIBLE, opened.findViewById(R.id.tv_no_related_movies_found).getVisibility());
        movie.findViewById(R.id.ll_outer).performLongClick();
        TestSupport.choosePopupItem(R.id.play_with_mx);
        assertEquals(MxPlayerClass.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Null means the queue is empty after the MX launch.
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        row(rows, 0).findViewById(R.id.tv_more).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PlayListSubCatActivity.class.getName(), open.getComponent().getClassName());
        // The same extra keys openPlaylist puts, so either path opens the playlist screen alike.
        assertEquals(weekend, open.getStringExtra("CategeoryId"));
        assertEquals("Weekend", open.getStringExtra("categoryName"));
    }

    /** Job 6: playlist contents: sorted items, opening them, remove (confirm) and delete all (confirm). */
    @Test
    public void playlistContents_sortedOpenRemoveAndDeleteAll() {
        String weekend = newPlaylist("Weekend");
        addMovieToPlaylist(weekend, "Weekend", "Beta", 12);
        addSeriesToPlaylist(weekend, "Weekend", "Alpha Show", 21);
        // Playlist contents use their own sort setting; "2" puts Alpha Show before Beta here.
        AppSettingsPrefs.setPlaylistSubCatSort("2", context);
        PlayListSubCatActivity screen = openPlaylist(weekend, "Weekend");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals("Weekend", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Alpha Show", text(row(list, 0), R.id.tv_title));
        assertEquals("Beta", text(row(list, 1), R.id.tv_title));

        // The series opens its detail with its id, the movie its detail with its image url.
        row(list, 0).findViewById(R.id.card_movie_sub_cat).performClick();
        // Card clicks open different screens by stream type: a series row goes to
        // NewSeriesDetailActivity.
        Intent series = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewSeriesDetailActivity.class.getName(), series.getComponent().getClassName());
        assertEquals(21, series.getIntExtra("series_id", -1));
        row(list, 1).findViewById(R.id.card_movie_sub_cat).performClick();
        Intent movie = shadowOf(screen).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals("playlist", movie.getAction());
        // An item stored with an empty image field arrives with an empty "ImageUrl" extra.
        assertEquals("", movie.getStringExtra("ImageUrl"));

        // Remove the movie from this playlist (confirmed).
        row(list, 1).findViewById(R.id.card_movie_sub_cat).performLongClick();
        TestSupport.choosePopupItem(R.id.remove_from_playlist);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // ShadowAlertDialogs only returns framework AlertDialogs, so this support-library confirm
        // is taken from ShadowDialog and cast. The wait ends when one item is left.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Removed From Playlist Successfully", ShadowToast.getTextOfLatestToast());

        // Delete all (confirmed) empties it and tells the playlists tab to reload.
        screen.findViewById(R.id.iv_option).performClick();
        settle();
        TestSupport.choosePopupItem(R.id.deleteAll);
        // The delete-all confirm is a framework AlertDialog, unlike the remove confirm above.
        ShadowAlertDialogs.latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> screen.findViewById(R.id.ll_no_data_found).getVisibility() == View.VISIBLE);
        assertTrue(AppConstants.isNotifyOn);
        // Counted in the table directly, so the rows were deleted and not only hidden.
        assertEquals(0, new PlaylistDatabase(context).countItemsInCategory(weekend));
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    /** With no favourites at all the tab shows its empty panel. */
    @Test
    public void favouritesTab_emptyShowsNoDataPanel() {
        // Nothing is seeded, so both favourites lists are empty when the tab loads.
        AppConstants.currentTab = 3;
        NewDashboardActivity dashboard = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        View tab = fragmentView(dashboard);
        await(() -> tab.findViewById(R.id.ll_no_data_found).getVisibility() == View.VISIBLE);
        // The list view is hidden, not just empty.
        assertEquals(View.GONE, tab.findViewById(R.id.recyclerView).getVisibility());
    }

    /** A new playlist needs a name, and a name already used is refused. */
    @Test
    public void newPlaylist_emptyNameAndUsedNameRefused() {
        // Makes "Weekend" a used name for the second attempt below.
        newPlaylist("Weekend");
        Activity host = Robolectric.buildActivity(FavMoviesubCatActivity.class).setup().get();
        // The popup is opened directly, with the item's fields passed as arguments rather than
        // taken from a row.
        PlaylistHelper.showPlaylistPopup(host, 11, "Alpha", "movie", "", "mp4", "", "", "", "", "", "", "", "", "");
        Dialog popup = ShadowDialog.getLatestDialog();

        Dialog create = openCreateDialog(popup);
        EditText name = create.findViewById(R.id.et_create_playlist);
        // With the name field untouched, create sets an error on the field instead of inserting.
        create.findViewById(R.id.btn_create).performClick();
        assertNotNull(name.getError());

        name.setText("Weekend");
        create.findViewById(R.id.btn_create).performClick();
        assertEquals("Already exist,please try different name", ShadowToast.getTextOfLatestToast());
        // Still one playlist, so the duplicate name was not inserted.
        assertEquals(1, new PlaylistDatabase(context).getCategories().size());
    }

    /** A second add of the same item to the same playlist is refused with the code's message. */
    @Test
    public void addToPlaylist_secondAddRefused() {
        newPlaylist("Weekend");
        Activity host = Robolectric.buildActivity(FavMoviesubCatActivity.class).setup().get();
        // A series item with descriptive fields, offered to the one playlist.
        PlaylistHelper.showPlaylistPopup(host, 21, "Show", "series", "", "", "plot", "genre", "cast", "director", "7", "", "2020", "", "");
        RecyclerView playlists = ShadowDialog.getLatestDialog().findViewById(R.id.playlist_recyclerView);
        settle();
        // Here the tap goes to tv_title rather than ll_outer; either view adds the item.
        row(playlists, 0).findViewById(R.id.tv_title).performClick();
        assertEquals("Added to Weekend Playlist", ShadowToast.getTextOfLatestToast());

        // A second popup for the same id 21 and the same playlist.
        PlaylistHelper.showPlaylistPopup(host, 21, "Show", "series", "", "", "plot", "genre", "cast", "director", "7", "", "2020", "", "");
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.playlist_recyclerView);
        settle();
        row(again, 0).findViewById(R.id.tv_title).performClick();
        assertEquals("Already added in this playlist", ShadowToast.getTextOfLatestToast());
        // Still one item, so the refused add wrote nothing.
        assertEquals(1, new PlaylistDatabase(context).countItemsInCategory(playlistId("Weekend")));
    }

    /** Remove from playlist takes the item out of this playlist only. */
    @Test
    public void playlistContents_removeTakesItemFromThisPlaylistOnly() {
        // Same movie id 11 in both playlists, so removing by id alone would empty both.
        String weekend = newPlaylist("Weekend");
        String later = newPlaylist("Later");
        addMovieToPlaylist(weekend, "Weekend", "Alpha", 11);
        addMovieToPlaylist(later, "Later", "Alpha", 11);
        PlayListSubCatActivity screen = openPlaylist(weekend, "Weekend");
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        row(list, 0).findViewById(R.id.card_movie_sub_cat).performLongClick();
        TestSupport.choosePopupItem(R.id.remove_from_playlist);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> screen.findViewById(R.id.ll_no_data_found).getVisibility() == View.VISIBLE);

        PlaylistDatabase db = new PlaylistDatabase(context);
        assertEquals(0, db.countItemsInCategory(weekend));
        // The other playlist keeps its copy.
        assertEquals(1, db.countItemsInCategory(later));
    }

    /** In a playlist, favouriting a series stores it among the series favourites, and unfavourite removes it there. */
    @Test
    public void playlistContents_seriesFavouriteUsesTheSeriesTable() {
        String weekend = newPlaylist("Weekend");
        addSeriesToPlaylist(weekend, "Weekend", "Show", 21);
        PlayListSubCatActivity screen = openPlaylist(weekend, "Weekend");
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        row(list, 0).findViewById(R.id.card_movie_sub_cat).performLongClick();
        // Favourite chosen on a series item in the playlist screen.
        TestSupport.choosePopupItem(R.id.favoirte);
        SeriesFavouritesDatabaseHelper seriesFavourites = new SeriesFavouritesDatabaseHelper(context);
        assertTrue(seriesFavourites.isFavourite(21));
        // The movie favourites table must not receive id 21.
        assertFalse(new FavouritesDatabaseHelper(context).isFavourite(21));
        ArrayList<SeriesDataModelClass> stored = seriesFavourites.getFavourites();
        assertEquals("Show", stored.get(0).getName());
        // The genre is the playlist row's "genre of Show", so the stored fields come from the
        // playlist item.
        assertEquals("genre of Show", stored.get(0).getGenre());

        // A fresh long press rebuilds the menu, which now offers unfavourite.
        row(list, 0).findViewById(R.id.card_movie_sub_cat).performLongClick();
        assertNotNull(TestSupport.popupMenuItem(R.id.unfavorite));
        TestSupport.choosePopupItem(R.id.unfavorite);
        assertFalse(new SeriesFavouritesDatabaseHelper(context).isFavourite(21));
    }

    /** Logout from the grid's menu, once confirmed, opens the login screen. */
    @Test
    public void favouriteMoviesGrid_logoutFromMenu() {
        // Nothing is seeded; the options menu works on an empty grid.
        FavMoviesubCatActivity grid = Robolectric.buildActivity(FavMoviesubCatActivity.class).setup().get();
        settle();
        grid.findViewById(R.id.iv_option).performClick();
        settle();
        TestSupport.choosePopupItem(R.id.logout);
        // The logout confirm is a framework AlertDialog.
        ShadowAlertDialogs.latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        // The stored login flag becomes "no".
        assertEquals("no", AppSettingsPrefs.getUserLogin(context));
    }

    /** A sort-dialog button that loses focus takes the theme's accent background colour as its text colour. */
    @Test
    public void sortDialogButton_unfocusedTextUsesThemeColour() {
        PlayListSubCatActivity screen = openPlaylist(newPlaylist("Weekend"), "Weekend");
        // iv_sort_big opens the sort dialog directly, without the options popup.
        screen.findViewById(R.id.iv_sort_big).performClick();
        Button save = ShadowAlertDialogs.latest().findViewById(R.id.btn_save);
        // Calls the button's focus listener by hand with hasFocus false.
        save.getOnFocusChangeListener().onFocusChange(save, false);
        // The expected colour is resolved from the activity's theme; the default 1 is returned
        // only if the attribute is missing.
        android.content.res.TypedArray colours = screen.obtainStyledAttributes(new int[]{R.attr.colorAccentBackground});
        assertEquals(colours.getColor(0, 1), save.getCurrentTextColor());
        colours.recycle();
    }

    // ---------------------------------------------------------------- helpers

    private void addMovieFavourite(String name, int id) {
        // Movie favourite with stream type "movie" and extension "mp4"; the other text arguments
        // are empty.
        new FavouritesDatabaseHelper(context).addFavourite(name, "movie", id, "", "mp4");
    }

    private void addSeriesFavourite(String name, int id) {
        // Series favourite with fixed plot, cast, director and genre text; the genre here is plain
        // "genre", unlike addSeriesToPlaylist.
        new SeriesFavouritesDatabaseHelper(context).addFavourite(id, name, "", "plot", "cast", "director", "genre", "2020", "", "7", "", "");
    }

    private String newPlaylist(String name) {
        // insertCategory's returned id, as text, is what the playlist screens take as their id.
        return String.valueOf(new PlaylistDatabase(context).insertCategory(name));
    }

    private String playlistId(String name) {
        // Linear search by name; the first match wins, and a missing name fails the test.
        for (MovieSeriesCategriesModelClass playlist : new PlaylistDatabase(context).getCategories()) {
            if (name.equals(playlist.getCategoryName())) {
                return playlist.getCategoryId();
            }
        }
        throw new AssertionError("no playlist " + name);
    }

    private void addMovieToPlaylist(String playlistId, String playlistName, String name, int id) {
        // Stores a movie item with both the playlist's name and its id on the row.
        new PlaylistDatabase(context).insertPlaylistItem(name, "movie", id, "", "mp4", playlistName, playlistId);
    }

    private void addSeriesToPlaylist(String playlistId, String playlistName, String name, int id) {
        // The detailed insert stores series fields, with a genre built from the name: "Show" gives
        // "genre of Show".
        new PlaylistDatabase(context).insertPlaylistItemDetailed(playlistName, playlistId, id, name, "", "plot", "cast", "director",
                "genre of " + name, "2020", "7", "", "", "series");
    }

    private PlayListSubCatActivity openPlaylist(String playlistId, String name) {
        Intent intent = new Intent(context, PlayListSubCatActivity.class);
        intent.putExtra("CategeoryId", playlistId);
        intent.putExtra("categoryName", name);
        PlayListSubCatActivity screen = Robolectric.buildActivity(PlayListSubCatActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Waits for either outcome, since an empty playlist shows the no-data panel instead of a
        // filled list.
        await(() -> list.getAdapter() != null || screen.findViewById(R.id.ll_no_data_found).getVisibility() == View.VISIBLE);
        settle();
        return screen;
    }

    private Dialog openCreateDialog(Dialog popup) {
        // The nested create dialog becomes the latest dialog, so ShadowDialog returns it.
        popup.findViewById(R.id.tv_new_playlist).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private void createPlaylist(Dialog popup, String name) {
        Dialog create = openCreateDialog(popup);
        ((EditText) create.findViewById(R.id.et_create_playlist)).setText(name);
        create.findViewById(R.id.btn_create).performClick();
        // Lets the popup's playlist list rebind before the caller reads it.
        settle();
    }

    private static View fragmentView(NewDashboardActivity dashboard) {
        // settle first so the fragment transaction has run and the fragment has a view.
        settle();
        Fragment fragment = dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
        // Fails at once if the dashboard put no fragment in R.id.container.
        assertNotNull(fragment);
        return fragment.getView();
    }

    /** Runs the main looper (and its clock) until the condition holds; background loads run meanwhile. */
    private static void await(BooleanSupplier condition) {
        // The ten-second limit is real time, while idleFor advances the looper's own clock in 50
        // ms steps.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs posted callbacks and due delayed messages before the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The short real sleep gives background threads time to post their results to the
                // main looper.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper long enough for layout passes, ButterKnife's click debounce and item animations. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    private static View row(RecyclerView list, int position) {
        // Null for a row not laid out yet; one settle is given before the assertion fails.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            settle();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static String titleAt(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Unlike row, returns null instead of failing, for use inside await.
        return holder == null ? null : text(holder.itemView, R.id.tv_title);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // setRefreshing does not call the refresh listener, so the private mListener field is read
        // by reflection and called after the spinner is set.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The latest framework AlertDialog (the screens' own confirm and sort dialogs). */
    private static final class ShadowAlertDialogs {
        static AlertDialog latest() {
            // settle first so a dialog shown by a posted action exists; assertNotNull fails when
            // no framework AlertDialog has been shown.
            settle();
            AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(dialog);
            return dialog;
        }
    }
}
