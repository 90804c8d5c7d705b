/*
 * Drives the app's series screens under Robolectric and checks what each one shows and which
 * screen it starts next. Each test builds an activity from an Intent that carries the extras the
 * adapters would put, lets the paused main looper run, reads views through the helpers at the
 * bottom, and takes the next started Intent without launching it. Static state is shared across
 * tests: AppConstants fields, the EpisodeCache singleton, and the preference and database helpers.
 * Tests set some of it directly, and setUp calls resetProcessState before each one. A test either
 * imports the catalogue into the local tables or only signs in, depending on what the screen under
 * test reads. click always idles the looper afterwards, and itemAt forces a layout when a row has
 * no holder yet, so the checks after a tap see the work it posted.
 */
package com.dalrolio.topkatcinemasmatersplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalrolio.topkatcinemasmatersplayer.activities.EpisodeActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.EpisodeDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.ImportActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.LoginActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.NewDashboardActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.NewSeriesDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.SeriesDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.SeriesSubcategoryActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.SessonCatActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.SessonSubCatActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.YouTubePlayerActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.AccountPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.MovieDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesFavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.fragments.SeriesCatFragment;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.activities.NSTIJKPlayerSeriesActivity;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.EpisodeSessonModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesCategoriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.MxPlayerClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.EpisodeCache;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The series jobs of issue 9, run against the stand-in server and the catalogue imported through
 * the app: the series tab, the series grid, the series detail with its seasons and episodes, the
 * episode detail, and the older series screens (SeriesDetailActivity, EpisodeActivity,
 * SessonCatActivity, SessonSubCatActivity). Catalogue: Night Desk (201, Crime, seasons 1 and 2),
 * Pocket Kings (202, Comedy), Loose Ends (203, no category).
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesJobsTest {
    /**
     * The application context from Robolectric, fetched again before every test; it is used to
     * build Intents, to open the database and preference helpers and to read string resources.
     */
    private Context app;

    /**
     * Runs before every test, in this order: first the application of this test's environment,
     * then resetProcessState, because the tests below write static fields such as
     * AppConstants.currentTab and EpisodeCache directly and rely on starting from this call.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.resetProcessState();
    }

    // ---------------------------------------------------------------- jobs

    /** Job 1: the Series tab lists ALL, the categories and UnCategories; a series and "more" open their screens. */
    @Test
    public void seriesTabListsCategoriesAndOpensDetailAndGrid() {
        TestSupport.importCatalogue(app);
        // openSeriesTab sets the shared tab before the dashboard is built, and seriesTabRows waits
        // until the tab's fragment has a view and its adapter holds rows.
        NewDashboardActivity dashboard = openSeriesTab();
        RecyclerView rows = seriesTabRows(dashboard);
        // Row order: ALL first, then the categories in the server's order, then UnCategories last,
        // which holds Loose Ends because it has no category.
        assertEquals(list("ALL", "Crime", "Comedy", "UnCategories"), rowTitles(rows));

        // Row 1 is Crime, because row 0 is ALL.
        View crime = itemAt(rows, 1);
        // Each row holds its own horizontal strip under the same id recyclerView as the outer
        // list, so findViewById on the row view finds the strip and not the outer list.
        RecyclerView strip = crime.findViewById(R.id.recyclerView);
        View nightDesk = itemAt(strip, 0);
        assertEquals("Night Desk", text(nightDesk, R.id.tv_title));
        // click asserts that performClick returned true, so the tap has to go to the view that
        // holds the listener, here ll_outer of the card.
        click(nightDesk.findViewById(R.id.ll_outer));
        // next takes the Intent the dashboard tried to start; Robolectric records it without
        // launching the screen, and each call takes one started Intent in turn.
        Intent detail = next(dashboard);
        assertEquals(NewSeriesDetailActivity.class.getName(), detail.getComponent().getClassName());
        // series_id is an int extra, while the grid's category id below is a String; reading
        // either with the wrong getter gives the default 0 or null.
        assertEquals(201, detail.getIntExtra("series_id", 0));
        assertEquals("R. Patel", detail.getStringExtra("director"));
        assertEquals("Ivo Marsh, Kim Dale", detail.getStringExtra("cast"));
        assertEquals("Crime", detail.getStringExtra("genre"));

        // The same row's tv_more opens the grid for the whole category, with the id 11 that the
        // catalogue gives Crime.
        click(crime.findViewById(R.id.tv_more));
        Intent grid = next(dashboard);
        assertEquals(SeriesSubcategoryActivity.class.getName(), grid.getComponent().getClassName());
        // The key is spelled CategeoryId, because that is the spelling the grid reads.
        assertEquals("11", grid.getStringExtra("CategeoryId"));
        assertEquals("Crime", grid.getStringExtra("categoryName"));
    }

    /** Job 2: the grid of one category opens a series with its details. */
    @Test
    public void seriesGridShowsOneCategoryAndOpensASeries() {
        TestSupport.importCatalogue(app);
        SeriesSubcategoryActivity grid = openGrid("12", "Comedy");
        assertEquals("Comedy", ((TextView) grid.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        // openGrid already waited for items, and only Pocket Kings belongs to category 12.
        assertEquals(list("Pocket Kings"), cardTitles(list));

        // card_movie_sub_cat is the view in each grid item that takes the tap.
        click(itemAt(list, 0).findViewById(R.id.card_movie_sub_cat));
        Intent detail = next(grid);
        assertEquals(NewSeriesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(202, detail.getIntExtra("series_id", 0));
        assertEquals("Pocket Kings", detail.getStringExtra("seriesname"));
        assertEquals("Comedy", detail.getStringExtra("genre"));
        // catid passes on the category the grid was opened with, as a String.
        assertEquals("12", detail.getStringExtra("catid"));
    }

    /** Job 3: details from the extras, seasons from get_series_info, season 1 first; play opens the player. */
    @Test
    public void seriesDetailShowsDetailsAndFirstSeasonAndPlays() {
        // Only signIn and no import: the detail takes its details from the extras and loads its
        // seasons from the server.
        TestSupport.signIn(app);
        NewSeriesDetailActivity detail = openNightDesk();
        assertEquals("R. Patel", text(detail, R.id.tv_director));
        // The rating and the genre keep a leading space: the extra rating 8.3 is shown as "
        // 8.3/10". The release date and the director are shown as they are.
        assertEquals(" 8.3/10", text(detail, R.id.tv_rating));
        assertEquals("2018-03-01", text(detail, R.id.tv_release_date));
        assertEquals(" Crime", text(detail, R.id.tv_genre));
        assertEquals(" Ivo Marsh, Kim Dale", text(detail, R.id.tv_cast));
        assertEquals("Night Desk", text(detail, R.id.tv_series_name));
        // One pager page, because nightDeskExtras puts a single URL in back_drop; the page count
        // follows the comma-separated entries.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());

        // Season 1 is shown first even though the series has two seasons, and the list holds only
        // that season's two episodes.
        assertEquals("Season 1", text(detail, R.id.tv_season_title));
        RecyclerView episodes = detail.findViewById(R.id.recyclerView);
        assertEquals(list("Night Desk - S01E01", "Night Desk - S01E02"), episodeTitles(episodes));
        // A hidden ll_progress means the load finished; openNightDesk already waited for the
        // episodes to be bound.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_progress).getVisibility());

        // iv_play starts the first listed episode of the season shown, so streamId is 2011 and the
        // container is that episode's mp4.
        click(detail.findViewById(R.id.iv_play));
        Intent player = next(detail);
        assertEquals(NSTIJKPlayerSeriesActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("2011", player.getStringExtra("streamId"));
        assertEquals("mp4", player.getStringExtra("ContainerExtension"));
    }

    /** Job 3: swipes page through the backdrops; a bottom tab opens the dashboard in a cleared task. */
    @Test
    public void seriesDetailBackdropsSwipeAndTabsClearTheTask() {
        TestSupport.signIn(app);
        // putExtra on an existing key replaces the value, so the single URL that nightDeskExtras
        // put in back_drop becomes three entries and gives three pages.
        NewSeriesDetailActivity detail = Robolectric.buildActivity(NewSeriesDetailActivity.class,
                nightDeskExtras(new Intent(app, NewSeriesDetailActivity.class)).putExtra("back_drop", "a.jpg,b.jpg,c.jpg")).setup().get();
        // The decor view is measured and laid out at a fixed 1080 by 1920. Without a width the
        // pager has no page width for turning drag distance into a page change.
        View root = detail.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // Pages are visited in the order 1, 2, 1, 0, so both directions are driven and the last
        // step returns to the first page.
        for (int page : new int[] {1, 2, 1, 0}) {
            pager.beginFakeDrag();
            for (int step = 0; step < 10; step++) {
                // A negative drag moves the content left, toward a higher page. Ten steps of 60
                // pixels make 600 pixels, over half of the 1080-pixel page, so the pager settles
                // on the next page instead of snapping back.
                pager.fakeDragBy(page > pager.getCurrentItem() ? -60 : 60);
                // The short sleeps advance the clock between steps, so the pager's velocity
                // tracking sees a drag spread over time.
                SystemClock.sleep(5);
            }
            pager.endFakeDrag();
            // endFakeDrag starts a settle scroll. Fifty frames of 16 ms, about 800 ms of clock,
            // with computeScroll after each one, run that scroll to its end before the current
            // item is checked.
            for (int frame = 0; frame < 50; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                pager.computeScroll();
            }
            assertEquals(page, pager.getCurrentItem());
        }

        // ll_movie is a bottom tab: it starts the dashboard with FLAG_ACTIVITY_NEW_TASK and sets
        // the shared currentTab to 1.
        click(detail.findViewById(R.id.ll_movie));
        assertTrue((next(detail).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(1, AppConstants.currentTab);
    }

    /** Job 4: the episode detail shows the episode and the others; tapping one shows it in place. */
    @Test
    public void episodeDetailShowsEpisodeAndSwapsInPlace() {
        TestSupport.signIn(app);
        NewSeriesDetailActivity series = openNightDesk();
        // ll_download on the first episode row opens EpisodeDetailActivity; rl_play, used in a
        // later test, is the tap that plays.
        click(itemAt(series.findViewById(R.id.recyclerView), 0).findViewById(R.id.ll_download));
        Intent intent = next(series);
        assertEquals(EpisodeDetailActivity.class.getName(), intent.getComponent().getClassName());

        // The captured Intent is built into a real activity, so the episode detail gets exactly
        // the extras that the series screen put.
        EpisodeDetailActivity detail = Robolectric.buildActivity(EpisodeDetailActivity.class, intent).setup().get();
        assertEquals("Night Desk - S01E01", text(detail, R.id.tv_movie_name));
        assertEquals("8.1/10", text(detail, R.id.tv_rating));
        assertEquals("2018-03-01", text(detail, R.id.tv_release_date));
        assertEquals("The first shift.", text(detail, R.id.tv_plot));
        RecyclerView others = detail.findViewById(R.id.recyclerView);
        // The related list leaves out the episode shown and spans both seasons: S01E02 and S02E01.
        assertEquals(list("Night Desk - S01E02", "Night Desk - S02E01"), cardTitles(others));

        // Tapping S02E01 at index 1 swaps the shown episode in place instead of starting a screen.
        // S02E01 then leaves the related list and S01E01 comes back, still in series order.
        click(itemAt(others, 1).findViewById(R.id.card_movie_sub_cat));
        idle();
        assertEquals("Night Desk - S02E01", text(detail, R.id.tv_movie_name));
        assertEquals("8.0/10", text(detail, R.id.tv_rating));
        assertEquals("A new editor.", text(detail, R.id.tv_plot));
        assertEquals(list("Night Desk - S01E01", "Night Desk - S01E02"), cardTitles(detail.findViewById(R.id.recyclerView)));
        // The shared cache still holds every episode of the series.
        assertEquals(3, EpisodeCache.getInstance().getEpisodes().size());

        // With the cache empty (null), the episode still shows, with no related episodes.
        EpisodeCache.getInstance().setEpisodes(null);
        // Rebuilt from the same Intent after the cache was set to null: the episode still fills
        // from its extras, and the no-related text shows instead of a list.
        EpisodeDetailActivity again = Robolectric.buildActivity(EpisodeDetailActivity.class, intent).setup().get();
        assertEquals("Night Desk - S01E01", text(again, R.id.tv_movie_name));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_no_related_movies_found).getVisibility());
    }

    /** Job 5: the older detail screen shows the series and starts the episodes and seasons screens. */
    @Test
    public void olderSeriesDetailShowsSeriesAndOpensEpisodesAndSeasons() throws Exception {
        TestSupport.importCatalogue(app);
        Intent intent = nightDeskExtras(new Intent(app, SeriesDetailActivity.class));
        intent.putExtra("back_drop", "a.jpg,b.jpg,c.jpg");
        // The older screen is built from the same Night Desk extras with three backdrop entries.
        SeriesDetailActivity detail = Robolectric.buildActivity(SeriesDetailActivity.class, intent).setup().get();
        assertEquals("Night Desk", text(detail, R.id.tv_movie_name));
        assertEquals("R. Patel", text(detail, R.id.tv_director));
        assertEquals("8.3/10", text(detail, R.id.tv_rating));
        assertEquals("Ivo Marsh, Kim Dale", text(detail, R.id.tv_cast));
        // Three entries in back_drop give three pager pages and three indicator dots.
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());
        // indicator reads the page indicator's internal data by reflection, because the view does
        // not offer the dot count and the selection.
        assertEquals(3, indicator(detail.findViewById(R.id.pageIndicatorView), "getCount"));
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // setCurrentItem(2, false) jumps without animation, and the indicator follows the pager's
        // selection to position 2.
        assertEquals(2, indicator(detail.findViewById(R.id.pageIndicatorView), "getSelectedPosition"));

        // tv_episode starts EpisodeActivity and tv_session starts SessonCatActivity, each with the
        // series id as an int.
        click(detail.findViewById(R.id.tv_episode));
        Intent episodes = next(detail);
        assertEquals(EpisodeActivity.class.getName(), episodes.getComponent().getClassName());
        assertEquals(201, episodes.getIntExtra("series_id", 0));
        // An extra idle before the next tap: the click debounce described at click is re-armed by
        // work on the main looper, and a tap made before that is ignored.
        idle();
        click(detail.findViewById(R.id.tv_session));
        Intent seasons = next(detail);
        assertEquals(SessonCatActivity.class.getName(), seasons.getComponent().getClassName());
        assertEquals(201, seasons.getIntExtra("series_id", 0));
    }

    /** Job 5: EpisodeActivity lists every episode of the series and opens the episode detail. */
    @Test
    public void episodeScreenListsAllEpisodesAndOpensOne() {
        TestSupport.signIn(app);
        // EpisodeActivity loads its episodes after setup, so the list fills later and the test
        // waits for three items.
        EpisodeActivity screen = Robolectric.buildActivity(EpisodeActivity.class,
                new Intent(app, EpisodeActivity.class).putExtra("series_id", 201)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> count(list) == 3);
        // All three episodes of both seasons, in season order and then episode order.
        assertEquals(list("Night Desk - S01E01", "Night Desk - S01E02", "Night Desk - S02E01"), cardTitles(list));
        click(itemAt(list, 2).findViewById(R.id.card_movie_sub_cat));
        Intent detail = next(screen);
        assertEquals(EpisodeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping index 2, S02E01, passes its id as a String, its own title under name and the
        // full display title under episode_name.
        assertEquals("2021", detail.getStringExtra("episode_id"));
        assertEquals("New Editor", detail.getStringExtra("name"));
        assertEquals("Night Desk - S02E01", detail.getStringExtra("episode_name"));
        assertEquals("mkv", detail.getStringExtra("container_extension"));
        // The rating goes on as the raw 8.0, without the /10 that the detail screen adds.
        assertEquals("8.0", detail.getStringExtra("rating"));
    }

    /** Job 5: SessonCatActivity lists the seasons; a season opens SessonSubCatActivity with its episodes. */
    @Test
    public void seasonScreensListSeasonsAndTheirEpisodes() {
        TestSupport.signIn(app);
        SessonCatActivity seasons = Robolectric.buildActivity(SessonCatActivity.class,
                new Intent(app, SessonCatActivity.class).putExtra("series_id", 201)).setup().get();
        RecyclerView list = seasons.findViewById(R.id.recyclerView);
        // The two seasons arrive after setup, so the test waits for both rows.
        TestSupport.waitFor(() -> count(list) == 2);
        // The season rows read Sesson, the spelling this screen uses, unlike Season in the newer
        // detail.
        assertEquals("Sesson 1", text(itemAt(list, 0), R.id.tv_title));
        assertEquals("Sesson 2", text(itemAt(list, 1), R.id.tv_title));
        // rl_outter is the clickable part of a season row, and the season's name goes on as
        // sesson_name.
        click(itemAt(list, 1).findViewById(R.id.rl_outter));
        Intent sub = next(seasons);
        assertEquals(SessonSubCatActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("Sesson 2", sub.getStringExtra("sesson_name"));

        // The started Intent is built into the sub screen, which shows only season 2's single
        // episode.
        SessonSubCatActivity season = Robolectric.buildActivity(SessonSubCatActivity.class, sub).setup().get();
        assertEquals("Sesson 2", text(season, R.id.tv_title));
        RecyclerView episodes = season.findViewById(R.id.recyclerView);
        assertEquals(list("Night Desk - S02E01"), cardTitles(episodes));
        click(itemAt(episodes, 0).findViewById(R.id.card_movie_sub_cat));
        // The episode id of S02E01 reaches the detail as a String.
        assertEquals("2021", next(season).getStringExtra("episode_id"));
    }

    // ------------------------------------------------ series tab: rules the job rests on

    /** Typing in the tab's search keeps the matching categories only. */
    @Test
    public void seriesTabSearchFiltersCategories() {
        TestSupport.importCatalogue(app);
        NewDashboardActivity dashboard = openSeriesTab();
        RecyclerView rows = seriesTabRows(dashboard);
        View tab = seriesTab(dashboard).getView();
        // iv_search shows the search bar, ll_search_appbar.
        click(tab.findViewById(R.id.iv_search));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_search_appbar).getVisibility());
        ((EditText) tab.findViewById(R.id.et_searchText)).setText("com");
        // The filtering happens after the text changes, so the test waits for the count.
        TestSupport.waitFor(() -> count(rows) == 1);
        // "com" matches Comedy, so the match ignores case, and ALL and UnCategories drop out as
        // well.
        assertEquals(list("Comedy"), rowTitles(rows));
    }

    /**
     * A row rebound after a search shows its series strip, or its message when it has no series.
     * An edited query searches all categories again, the no-match text hides once rows match, and
     * the list that a search leaving one empty category hid shows again when the search is cleared.
     */
    @Test
    public void seriesTabSearchClearedShowsEveryStripAgain() {
        TestSupport.importCatalogue(app);
        // A fourth category with no series is saved into the series tables after the import, so it
        // gets a row whose strip is empty.
        SeriesCategoriesModelClass coldCases = new SeriesCategoriesModelClass();
        coldCases.setCategoryId("13");
        coldCases.setCategoryName("Cold Cases");
        ArrayList<SeriesCategoriesModelClass> added = new ArrayList<>();
        added.add(coldCases);
        new SeriesDatabaseHelper(app).saveCategories(added);
        NewDashboardActivity dashboard = openSeriesTab();
        RecyclerView rows = seriesTabRows(dashboard);
        View tab = seriesTab(dashboard).getView();
        click(tab.findViewById(R.id.iv_search));
        ((EditText) tab.findViewById(R.id.et_searchText)).setText("o");
        // "o" matches Comedy, Cold Cases and UnCategories, ignoring case; ALL and Crime have no o.
        TestSupport.waitFor(() -> count(rows) == 3);
        assertEquals(list("Comedy", "Cold Cases", "UnCategories"), rowTitles(rows));
        ((EditText) tab.findViewById(R.id.et_searchText)).setText("");
        // Clearing the query brings all five rows back, with Cold Cases after the imported
        // categories and before UnCategories.
        TestSupport.waitFor(() -> count(rows) == 5);
        assertEquals(list("ALL", "Crime", "Comedy", "Cold Cases", "UnCategories"), rowTitles(rows));
        // Index 3 is Cold Cases, the only row without series: its strip is hidden and
        // tv_no_movie_found shows. Every other row shows its strip, so rows rebound after a search
        // are reset in both directions.
        for (int i = 0; i < 5; i++) {
            View row = itemAt(rows, i);
            boolean empty = i == 3;
            assertEquals(empty ? View.GONE : View.VISIBLE, row.findViewById(R.id.recyclerView).getVisibility());
            assertEquals(empty ? View.VISIBLE : View.GONE, row.findViewById(R.id.tv_no_movie_found).getVisibility());
        }

        EditText search = tab.findViewById(R.id.et_searchText);
        // "zzz" matches nothing: the list empties and tv_no_cat_found shows.
        search.setText("zzz");
        TestSupport.waitFor(() -> count(rows) == 0);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_no_cat_found).getVisibility());
        // "co" matches Comedy and Cold Cases, and the no-match text has to hide again once rows
        // return.
        search.setText("co");
        TestSupport.waitFor(() -> count(rows) == 2);
        assertEquals(View.GONE, tab.findViewById(R.id.tv_no_cat_found).getVisibility());
        // "cr" and then "cold" are checked by title as well as count. A search only within the
        // previous result, Crime, would never find Cold Cases, so the edited query has to search
        // all categories again.
        search.setText("cr");
        TestSupport.waitFor(() -> count(rows) == 1 && rowTitles(rows).equals(list("Crime")));
        search.setText("cold");
        TestSupport.waitFor(() -> count(rows) == 1 && rowTitles(rows).equals(list("Cold Cases")));
        // itemAt lays out the one row. With Cold Cases the only match and holding no series, the
        // outer list itself is hidden.
        itemAt(rows, 0);
        assertEquals(View.GONE, rows.getVisibility());
        // Clearing the query restores five rows, shows the outer list again and hides
        // ll_no_data_found.
        search.setText("");
        TestSupport.waitFor(() -> count(rows) == 5);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_no_data_found).getVisibility());
    }

    /**
     * Sort Z to A from the tab's option menu stores the choice and reorders the rows; Default then
     * brings back the server's order.
     */
    @Test
    public void seriesTabSortsCategories() {
        TestSupport.importCatalogue(app);
        NewDashboardActivity dashboard = openSeriesTab();
        RecyclerView rows = seriesTabRows(dashboard);
        // chooseSort goes through the tab's option menu; rb_ztoa stores "3" as the series category
        // sort.
        chooseSort(dashboard, R.id.rb_ztoa);
        assertEquals("3", AppSettingsPrefs.getSeriesCatSort(app));
        // The rows reorder after the save, so the test waits until UnCategories leads. The adapter
        // check comes first: with no adapter, count gives -1 and rowTitles gives an empty list,
        // where get(0) would throw.
        TestSupport.waitFor(() -> rows.getAdapter() != null && rowTitles(rows).get(0).equals("UnCategories"));
        // Z to A reverses the names: UnCategories, Crime, Comedy, ALL.
        assertEquals(list("UnCategories", "Crime", "Comedy", "ALL"), rowTitles(rows));
        chooseSort(dashboard, R.id.rb_Default);
        // Default stores "0" and brings back the server's order with ALL first.
        assertEquals("0", AppSettingsPrefs.getSeriesCatSort(app));
        TestSupport.waitFor(() -> rows.getAdapter() != null && rowTitles(rows).get(0).equals("ALL"));
        assertEquals(list("ALL", "Crime", "Comedy", "UnCategories"), rowTitles(rows));
    }

    /** Pull-to-refresh asks first; yes drops only the series and re-imports them. */
    @Test
    public void seriesTabRefreshDropsOnlySeriesAndReimports() throws Exception {
        TestSupport.importCatalogue(app);
        NewDashboardActivity dashboard = openSeriesTab();
        seriesTabRows(dashboard);
        SwipeRefreshLayout swipe = seriesTab(dashboard).getView().findViewById(R.id.swipeRefreshLayout);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, which fires onRefresh without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // onRefresh only asks first, so the latest AlertDialog is the confirmation.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();

        // Yes starts ImportActivity with dropOnlySeriesAction as its action and finishes the
        // dashboard.
        Intent importer = next(dashboard);
        assertEquals(ImportActivity.class.getName(), importer.getComponent().getClassName());
        assertEquals(AppConstants.dropOnlySeriesAction, importer.getAction());
        assertTrue(dashboard.isFinishing());
        // Crime has no series left, while the two movie categories from the import remain, so only
        // the series were dropped.
        assertEquals(0, new SeriesDatabaseHelper(app).getSeriesCount("11"));
        assertEquals(2, new MovieDatabaseHelper(app).getCategories().size());
    }

    /** Long-press on a strip item: favourite (stored with its genre), then unfavourite, then playlist. */
    @Test
    public void seriesTabLongPressFavouritesAndPlaylist() {
        TestSupport.importCatalogue(app);
        NewDashboardActivity dashboard = openSeriesTab();
        // Row 1 is Crime, and item 0 of its strip is Night Desk.
        RecyclerView strip = itemAt(seriesTabRows(dashboard), 1).findViewById(R.id.recyclerView);
        View nightDesk = itemAt(strip, 0).findViewById(R.id.ll_outer);
        SeriesFavouritesDatabaseHelper favourites = new SeriesFavouritesDatabaseHelper(app);

        // Each long-press opens the popup again, and choosePopupItem picks an item by the text it
        // shows.
        nightDesk.performLongClick();
        TestSupport.choosePopupItem(app.getString(R.string.favorite));
        // The stored favourite keeps the genre and the director that the card carries, and the add
        // toast shows.
        assertTrue(favourites.isFavourite(201));
        SeriesDataModelClass stored = favourites.getFavourites().get(0);
        assertEquals("Crime", stored.getGenre());
        assertEquals("R. Patel", stored.getDirector());
        assertEquals(app.getString(R.string.add_to_fav), ShadowToast.getTextOfLatestToast());

        // The second long-press offers unfavourite, because the series is now stored.
        nightDesk.performLongClick();
        TestSupport.choosePopupItem(app.getString(R.string.unfavorite));
        assertFalse(favourites.isFavourite(201));

        nightDesk.performLongClick();
        // Add to playlist opens a dialog whose layout holds tv_new_playlist.
        TestSupport.choosePopupItem("Add to playlist");
        Dialog playlists = ShadowDialog.getLatestDialog();
        assertTrue(playlists.isShowing());
        assertNotNull(playlists.findViewById(R.id.tv_new_playlist));
    }

    // ------------------------------------------------ series grid: rules the job rests on

    /** Search mode lists every series with the search bar open; typing filters, cancel restores. */
    @Test
    public void seriesGridSearchFiltersAndCancelRestores() {
        TestSupport.importCatalogue(app);
        // actionSearch as the Intent action opens the grid over every series with the search bar
        // open, instead of over a category given in the extras.
        SeriesSubcategoryActivity grid = Robolectric.buildActivity(SeriesSubcategoryActivity.class,
                new Intent(app, SeriesSubcategoryActivity.class).setAction(AppConstants.actionSearch)).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        // Three items: every series, across all categories and with none.
        TestSupport.waitFor(() -> count(list) == 3);
        assertEquals(View.VISIBLE, grid.findViewById(R.id.ll_search_appbar).getVisibility());
        // The normal app bar is hidden while the search bar shows.
        assertEquals(View.GONE, grid.findViewById(R.id.rl_appbar).getVisibility());

        ((EditText) grid.findViewById(R.id.et_searchText)).setText("pock");
        // "pock" matches Pocket Kings only.
        TestSupport.waitFor(() -> count(list) == 1);
        assertEquals(list("Pocket Kings"), cardTitles(list));
        idle();
        // iv_cancel brings back all three series and the normal app bar.
        click(grid.findViewById(R.id.iv_cancel));
        TestSupport.waitFor(() -> count(list) == 3);
        assertEquals(View.VISIBLE, grid.findViewById(R.id.rl_appbar).getVisibility());
    }

    /** A query edited to other text of the same length searches every series again. */
    @Test
    public void seriesGridSearchEditedQueryFindsOtherSeries() {
        TestSupport.importCatalogue(app);
        SeriesSubcategoryActivity grid = Robolectric.buildActivity(SeriesSubcategoryActivity.class,
                new Intent(app, SeriesSubcategoryActivity.class).setAction(AppConstants.actionSearch)).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> count(list) == 3);
        EditText search = grid.findViewById(R.id.et_searchText);
        // "ni" and "lo" have the same length. The check on "lo" fails if the second search looks
        // only through Night Desk, the one result that "ni" left.
        search.setText("ni");
        TestSupport.waitFor(() -> count(list) == 1);
        assertEquals(list("Night Desk"), cardTitles(list));
        search.setText("lo");
        TestSupport.waitFor(() -> count(list) == 1 && cardTitles(list).equals(list("Loose Ends")));
    }

    /** Sort Z to A from the grid's option menu stores "3" and reloads in that order. */
    @Test
    public void seriesGridSortsByName() {
        TestSupport.importCatalogue(app);
        SeriesSubcategoryActivity grid = Robolectric.buildActivity(SeriesSubcategoryActivity.class,
                new Intent(app, SeriesSubcategoryActivity.class).setAction(AppConstants.actionSearch)).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> count(list) == 3);
        // iv_option opens the grid's popup menu. Sort opens a Dialog here, while the tab shows its
        // choices in a PopupWindow.
        click(grid.findViewById(R.id.iv_option));
        TestSupport.choosePopupItem("Sort");
        Dialog sort = ShadowDialog.getLatestDialog();
        ((RadioButton) sort.findViewById(R.id.rb_ztoa)).setChecked(true);
        click(sort.findViewById(R.id.btn_save));
        // The grid stores its own sort preference, apart from the tab's category sort.
        assertEquals("3", AppSettingsPrefs.getSeriesSort(app));
        TestSupport.waitFor(() -> count(list) == 3 && cardTitles(list).get(0).equals("Pocket Kings"));
        // Z to A by series name: Pocket Kings, Night Desk, Loose Ends.
        assertEquals(list("Pocket Kings", "Night Desk", "Loose Ends"), cardTitles(list));
    }

    /** The grid's home item and bottom tabs open the dashboard on their tab; logout signs out. */
    @Test
    public void seriesGridHomeTabsAndLogout() {
        TestSupport.importCatalogue(app);
        SeriesSubcategoryActivity grid = openGrid("11", "Crime");
        click(grid.findViewById(R.id.iv_option));
        // Home starts the dashboard with currentTab set to 5 and finishes the grid.
        TestSupport.choosePopupItem(app.getString(R.string.home));
        assertEquals(NewDashboardActivity.class.getName(), next(grid).getComponent().getClassName());
        assertEquals(5, AppConstants.currentTab);
        assertTrue(grid.isFinishing());

        // A fresh grid for each check, because the previous one is finishing.
        grid = openGrid("11", "Crime");
        click(grid.findViewById(R.id.ll_movie));
        Intent movies = next(grid);
        assertEquals(NewDashboardActivity.class.getName(), movies.getComponent().getClassName());
        // The movies tab starts the dashboard in a new task, with currentTab set to 1.
        assertTrue((movies.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(1, AppConstants.currentTab);
        assertTrue(grid.isFinishing());

        grid = openGrid("11", "Crime");
        click(grid.findViewById(R.id.iv_option));
        // Logout asks first. Yes starts LoginActivity, stores "no" as the login flag and finishes
        // the grid.
        TestSupport.choosePopupItem("Logout");
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), next(grid).getComponent().getClassName());
        assertEquals("no", AppSettingsPrefs.getUserLogin(app));
        assertTrue(grid.isFinishing());
    }

    /** The grid's long-press stores a favourite with the series' genre. */
    @Test
    public void seriesGridLongPressStoresGenre() {
        TestSupport.importCatalogue(app);
        SeriesSubcategoryActivity grid = openGrid("12", "Comedy");
        // A long-press on the card of Pocket Kings, the only item in category 12.
        itemAt(grid.findViewById(R.id.recyclerView), 0).findViewById(R.id.card_movie_sub_cat).performLongClick();
        TestSupport.choosePopupItem(app.getString(R.string.favorite));
        SeriesDataModelClass stored = new SeriesFavouritesDatabaseHelper(app).getFavourites().get(0);
        assertEquals("Pocket Kings", stored.getName());
        // The stored favourite carries the genre Comedy from the grid's data.
        assertEquals("Comedy", stored.getGenre());
    }

    // ------------------------------------------------ series detail: rules the job rests on

    /** The season picker lists the seasons and switches to the one chosen; play follows it. */
    @Test
    public void seriesDetailSeasonPickerSwitchesSeason() {
        TestSupport.signIn(app);
        NewSeriesDetailActivity detail = openNightDesk();
        // tv_season_title opens the picker as a PopupWindow, and Robolectric's application shadow
        // keeps the latest one.
        click(detail.findViewById(R.id.tv_season_title));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        RecyclerView seasons = picker.getContentView().findViewById(R.id.recyclerView);
        // No window lays out the popup's list here, so it is measured and laid out by hand;
        // findViewHolderForAdapterPosition returns a holder only after that.
        seasons.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        seasons.layout(0, 0, 480, 800);
        assertEquals(2, count(seasons));
        View second = seasons.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Season 2", text(second, R.id.tv_title));
        // Choosing Season 2 closes the picker, retitles the screen and lists S02E01 alone. Play
        // then follows the chosen season: stream 2021 with mkv.
        click(second.findViewById(R.id.ll_outer));
        idle();

        assertFalse(picker.isShowing());
        assertEquals("Season 2", text(detail, R.id.tv_season_title));
        RecyclerView episodes = detail.findViewById(R.id.recyclerView);
        assertEquals(list("Night Desk - S02E01"), episodeTitles(episodes));
        click(detail.findViewById(R.id.iv_play));
        Intent player = next(detail);
        assertEquals("2021", player.getStringExtra("streamId"));
        assertEquals("mkv", player.getStringExtra("ContainerExtension"));
    }

    /** An episode tap plays it; its long-press offers MX and VLC. */
    @Test
    public void seriesDetailEpisodeTapPlaysAndLongPressOffersMx() {
        TestSupport.signIn(app);
        NewSeriesDetailActivity detail = openNightDesk();
        View second = itemAt(detail.findViewById(R.id.recyclerView), 1);
        // rl_play on row 1 plays S01E02, stream 2012.
        click(second.findViewById(R.id.rl_play));
        Intent player = next(detail);
        assertEquals(NSTIJKPlayerSeriesActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("2012", player.getStringExtra("streamId"));

        // rl_outer takes the long-press on the same row. The MX item starts MxPlayerClass with the
        // stream id under OPENED_STREAM_ID and the series type.
        second.findViewById(R.id.rl_outer).performLongClick();
        TestSupport.choosePopupItem("Play with MX Player");
        Intent mx = next(detail);
        assertEquals(MxPlayerClass.class.getName(), mx.getComponent().getClassName());
        assertEquals("2012", mx.getStringExtra("OPENED_STREAM_ID"));
        assertEquals(AppConstants.seriesType, mx.getStringExtra("type"));
    }

    /** An episode row that showed no plot ("N/A") shows the plot of the episode it is reused for. */
    @Test
    public void seriesDetailReusedEpisodeRowShowsItsPlot() {
        TestSupport.signIn(app);
        NewSeriesDetailActivity detail = openNightDesk();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // One blank episode whose plot is N/A replaces the list through showEpisodes, so its row
        // hides ll_plot.
        ArrayList<EpisodeSessonModelClass> episodes = new ArrayList<>();
        episodes.add(new EpisodeSessonModelClass());
        episodes.get(0).setPlot("N/A");
        detail.showEpisodes(episodes);
        View row = itemAt(list, 0);
        assertEquals(View.GONE, row.findViewById(R.id.ll_plot).getVisibility());

        // The same object gets a real plot and the adapter binds again. The identity check proves
        // the same row view was reused, so this bind has to show what the earlier one hid.
        episodes.get(0).setPlot("A tip arrives at midnight.");
        list.getAdapter().notifyDataSetChanged();
        assertTrue(row == itemAt(list, 0));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_plot).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_plot).getVisibility());
    }

    /** The heart adds and removes the favourite; playlist opens the popup; trailer opens YouTube. */
    @Test
    public void seriesDetailHeartPlaylistAndTrailer() {
        TestSupport.signIn(app);
        NewSeriesDetailActivity detail = openNightDesk();
        SeriesFavouritesDatabaseHelper favourites = new SeriesFavouritesDatabaseHelper(app);
        // The first tap stores the favourite and switches the label to the unfavorite text.
        click(detail.findViewById(R.id.ll_heart_favourite));
        assertTrue(favourites.isFavourite(201));
        assertEquals(app.getString(R.string.unfavorite), text(detail, R.id.tv_favourite));
        idle();
        // The second tap removes the favourite and shows the remove toast.
        click(detail.findViewById(R.id.ll_heart_favourite));
        assertFalse(favourites.isFavourite(201));
        assertEquals(app.getString(R.string.remove_from_fav), ShadowToast.getTextOfLatestToast());
        idle();

        // ll_add_playlist opens a dialog. ll_watch_tailler starts YouTubePlayerActivity with the
        // youtube_trailer extra passed on under you_tube_trailer.
        click(detail.findViewById(R.id.ll_add_playlist));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle();
        click(detail.findViewById(R.id.ll_watch_tailler));
        Intent trailer = next(detail);
        assertEquals(YouTubePlayerActivity.class.getName(), trailer.getComponent().getClassName());
        assertEquals("yt201", trailer.getStringExtra("you_tube_trailer"));
    }

    /** A reply without episodes hides the season picker and the progress, and says so. */
    @Test
    public void seriesDetailLoadErrorHidesSeasonPickerAndProgress() {
        TestSupport.signIn(app);
        // With the stored password changed after signIn, the reply carries no episodes.
        AccountPrefs.setPassword("wrong", app);
        NewSeriesDetailActivity detail = Robolectric.buildActivity(NewSeriesDetailActivity.class,
                nightDeskExtras(new Intent(app, NewSeriesDetailActivity.class))).setup().get();
        // The picker hides once the reply is handled. Then the progress is hidden too, the no-data
        // toast shows, the cache is marked invalid and the screen stays open.
        TestSupport.waitFor(() -> detail.findViewById(R.id.ll_season_focus).getVisibility() == View.GONE);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_progress).getVisibility());
        assertEquals("No data available of this series ", ShadowToast.getTextOfLatestToast());
        assertFalse(AppConstants.isEpisodeCacheValid);
        assertFalse(detail.isFinishing());
    }

    /** An unknown series (HTTP reply that is not the expected object) warns and closes the screen. */
    @Test
    public void seriesDetailWarningClosesScreen() {
        TestSupport.signIn(app);
        // Series 999 is not in the catalogue, and only the id and the name are passed. The reply
        // is not the expected object, so the screen shows the error toast and finishes.
        Intent intent = new Intent(app, NewSeriesDetailActivity.class).putExtra("series_id", 999).putExtra("seriesname", "Gone");
        NewSeriesDetailActivity detail = Robolectric.buildActivity(NewSeriesDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(detail::isFinishing);
        assertEquals("Something went wrong, Please try again", ShadowToast.getTextOfLatestToast());
    }

    /** Reopening the series last loaded takes its episodes from the cache, without a progress dialog. */
    @Test
    public void seriesDetailReopenUsesEpisodeCache() throws Exception {
        // Two cached episodes, one per season; their ids, 91 and 92, are built from the season
        // number.
        ArrayList<EpisodeSessonModelClass> cached = new ArrayList<>();
        for (int season = 1; season <= 2; season++) {
            EpisodeSessonModelClass episode = new EpisodeSessonModelClass();
            episode.setEpisodeId("9" + season);
            episode.setTitle("Cached " + season);
            episode.setContainerExtension("mp4");
            episode.setSeason(season);
            cached.add(episode);
        }
        EpisodeCache.getInstance().setEpisodes(cached);
        // The cache is marked valid for series 201, the id that nightDeskExtras passes, so the
        // screen fills from it instead of loading.
        AppConstants.episodeCacheSeriesId = 201;
        AppConstants.isEpisodeCacheValid = true;
        // No server: the cache alone must fill the screen.
        NewSeriesDetailActivity detail = Robolectric.buildActivity(NewSeriesDetailActivity.class,
                nightDeskExtras(new Intent(app, NewSeriesDetailActivity.class))).setup().get();
        // idle runs the work the screen posted to fill itself from the cache.
        idle();
        assertEquals("Season 1", text(detail, R.id.tv_season_title));
        // Season 1 shows only its own cached episode, Cached 1, and iv_down is visible with two
        // seasons in the cache.
        assertEquals(list("Cached 1"), episodeTitles(detail.findViewById(R.id.recyclerView)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_down).getVisibility());
    }

    /** A plot over 150 characters is cut with "view more", which expands it; "show less" folds it again. */
    @Test
    public void seriesDetailLongPlotExpandsAndCollapses() {
        TestSupport.signIn(app);
        StringBuilder plot = new StringBuilder();
        // The 26-character sentence is repeated until the plot reaches 200 characters: eight
        // copies make 208, more than the 150 that are kept.
        while (plot.length() < 200) {
            plot.append("A newsroom chases crimes. ");
        }
        Intent intent = nightDeskExtras(new Intent(app, NewSeriesDetailActivity.class)).putExtra("plot", plot.toString());
        NewSeriesDetailActivity detail = Robolectric.buildActivity(NewSeriesDetailActivity.class, intent).setup().get();
        TextView tvPlot = detail.findViewById(R.id.tv_plot);
        // Collapsed, the text is the first 150 characters followed by "...view more". Expanded, it
        // is all 208 characters followed by "show less". One ClickableSpan switches it each way.
        assertEquals(plot.substring(0, 150) + "...view more", tvPlot.getText().toString());
        clickSpan(tvPlot);
        assertEquals(plot + "show less", tvPlot.getText().toString());
        clickSpan(tvPlot);
        assertEquals(plot.substring(0, 150) + "...view more", tvPlot.getText().toString());
    }

    /** Starting a swipe on another backdrop page stays on that page (no jump to the last one). */
    @Test
    public void seriesDetailBackdropSwipeStaysOnPage() {
        TestSupport.signIn(app);
        // Four backdrops give four pages, so page 1 is neither the first nor the last.
        Intent intent = nightDeskExtras(new Intent(app, NewSeriesDetailActivity.class)).putExtra("back_drop", "a.jpg,b.jpg,c.jpg,d.jpg");
        NewSeriesDetailActivity detail = Robolectric.buildActivity(NewSeriesDetailActivity.class, intent).setup().get();
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // The pager is measured and laid out at 480 by 270 so it has a page width;
        // setCurrentItem(1, false) then jumps without animation.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 270);
        pager.setCurrentItem(1, false);
        assertTrue(pager.beginFakeDrag());
        // A 10-pixel drag that starts on page 1 has to leave the current item at 1, with no jump
        // to the last page.
        pager.fakeDragBy(-10);
        assertEquals(1, pager.getCurrentItem());
        pager.endFakeDrag();
    }

    // ------------------------------------------------ older screens: rules they rest on

    /** The older detail's heart adds through the favourites table and removes again. */
    @Test
    public void olderSeriesDetailFavouriteToggles() {
        TestSupport.importCatalogue(app);
        SeriesDetailActivity detail = Robolectric.buildActivity(SeriesDetailActivity.class,
                nightDeskExtras(new Intent(app, SeriesDetailActivity.class))).setup().get();
        SeriesFavouritesDatabaseHelper favourites = new SeriesFavouritesDatabaseHelper(app);
        // tv_favourite stores the favourite with its genre Crime and switches its own label; the
        // second tap removes it and switches the label back.
        click(detail.findViewById(R.id.tv_favourite));
        assertTrue(favourites.isFavourite(201));
        assertEquals(app.getString(R.string.unfavorite), text(detail, R.id.tv_favourite));
        assertEquals("Crime", favourites.getFavourites().get(0).getGenre());
        idle();
        click(detail.findViewById(R.id.tv_favourite));
        assertFalse(favourites.isFavourite(201));
        assertEquals(app.getString(R.string.favorite), text(detail, R.id.tv_favourite));
        idle();
        // tv_playlist opens the playlist dialog.
        click(detail.findViewById(R.id.tv_playlist));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opened from the favourites, the related grid lists the other favourites; a tap shows one in place. */
    @Test
    public void olderSeriesDetailRelatedSeriesSwapInPlace() {
        TestSupport.importCatalogue(app);
        SeriesFavouritesDatabaseHelper favourites = new SeriesFavouritesDatabaseHelper(app);
        // Two favourites are added through the helper. Going by the checks below, the director is
        // the sixth argument and the rating the tenth.
        favourites.addFavourite(201, "Night Desk", "", "", "", "R. Patel", "Crime", "", "", "8.3", "", "");
        favourites.addFavourite(202, "Pocket Kings", "", "Card sharks.", "", "J. Mole", "Comedy", "2020-01-01", "", "7.0", "", "");
        // With favlist as the action, the related grid lists the other favourites, so Night Desk
        // itself is left out.
        Intent intent = nightDeskExtras(new Intent(app, SeriesDetailActivity.class)).setAction("favlist");
        SeriesDetailActivity detail = Robolectric.buildActivity(SeriesDetailActivity.class, intent).setup().get();
        RecyclerView related = detail.findViewById(R.id.recyclerView);
        assertEquals(list("Pocket Kings"), cardTitles(related));

        // Tapping Pocket Kings shows it in place: J. Mole, a rating of 7.0/10, and Night Desk is
        // now the related series.
        click(itemAt(related, 0).findViewById(R.id.card_movie_sub_cat));
        idle();
        assertEquals("Pocket Kings", text(detail, R.id.tv_movie_name));
        assertEquals("J. Mole", text(detail, R.id.tv_director));
        assertEquals("7.0/10", text(detail, R.id.tv_rating));
        assertEquals(list("Night Desk"), cardTitles(detail.findViewById(R.id.recyclerView)));
    }

    /** The older detail's backdrop slider keeps one timer across a switch in place and stops it on close. */
    @Test
    public void olderSeriesDetailSliderTimerStopsOnSwitchAndClose() {
        // A snapshot of the live threads before the screen opens, so that only Timer threads
        // started later are counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Intent intent = nightDeskExtras(new Intent(app, SeriesDetailActivity.class)).putExtra("back_drop", "a.jpg,b.jpg");
        ActivityController<SeriesDetailActivity> screen = Robolectric.buildActivity(SeriesDetailActivity.class, intent).setup();
        // setSeriesData switches to another series in place, with two new backdrops. After the
        // switch exactly one new Timer thread may run, not a second beside the first.
        screen.get().setSeriesData(202, "Pocket Kings", "Card sharks.", "Comedy", "", "", "J. Mole", "7.0", "12", "", "c.jpg,d.jpg", "");
        TestSupport.waitFor(() -> newTimerThreads(before) == 1);
        // Pausing, stopping and destroying the screen has to end that Timer thread.
        screen.pause().stop().destroy();
        TestSupport.waitFor(() -> newTimerThreads(before) == 0);
    }

    // ---------------------------------------------------------------- helpers

    private NewDashboardActivity openSeriesTab() {
        // The shared currentTab is set to 2 before the dashboard is built, so it opens on the
        // series tab that seriesTab then finds in R.id.container.
        AppConstants.currentTab = 2;
        return Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
    }

    /** The series tab's sort: options menu, "Sort", a radio button, Save. */
    private static void chooseSort(NewDashboardActivity dashboard, int radio) {
        // Unlike the grid's, the tab's sort choices sit in the latest PopupWindow and not in a
        // Dialog.
        click(seriesTab(dashboard).getView().findViewById(R.id.iv_option));
        TestSupport.choosePopupItem("Sort");
        View sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RadioButton) sort.findViewById(radio)).setChecked(true);
        click(sort.findViewById(R.id.btn_save));
    }

    private static SeriesCatFragment seriesTab(NewDashboardActivity dashboard) {
        // The fragment in R.id.container. The cast throws if another tab's fragment is shown
        // there, and a missing fragment gives null, which seriesTabRows waits past.
        Fragment fragment = dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
        return (SeriesCatFragment) fragment;
    }

    private static RecyclerView seriesTabRows(NewDashboardActivity dashboard) {
        // Waits for the fragment and its view first, then for rows. count gives -1 without an
        // adapter, so the check for more than 0 covers both a missing adapter and an empty one.
        TestSupport.waitFor(() -> seriesTab(dashboard) != null && seriesTab(dashboard).getView() != null);
        RecyclerView rows = seriesTab(dashboard).getView().findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> count(rows) > 0);
        return rows;
    }

    private SeriesSubcategoryActivity openGrid(String categoryId, String name) {
        // The same keys the tab's more button passes, including the spelling CategeoryId.
        Intent intent = new Intent(app, SeriesSubcategoryActivity.class).putExtra("CategeoryId", categoryId).putExtra("categoryName", name);
        SeriesSubcategoryActivity grid = Robolectric.buildActivity(SeriesSubcategoryActivity.class, intent).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> count(list) > 0);
        return grid;
    }

    /** The twelve extras the series adapters put for Night Desk (catalogue values). */
    private static Intent nightDeskExtras(Intent intent) {
        // The values match the catalogue entry for Night Desk. back_drop holds a single URL, so
        // screens built from these extras show one backdrop page unless a test puts its own list.
        return intent.putExtra("series_id", 201)
                .putExtra("seriesname", "Night Desk")
                .putExtra("plot", "A newsroom chases a city's crimes overnight.")
                .putExtra("genre", "Crime")
                .putExtra("cover", "")
                .putExtra("cast", "Ivo Marsh, Kim Dale")
                .putExtra("director", "R. Patel")
                .putExtra("rating", "8.3")
                .putExtra("release_date", "2018-03-01")
                .putExtra("catid", "11")
                .putExtra("back_drop", "http://127.0.0.1:1/201-backdrop.jpg")
                .putExtra("youtube_trailer", "yt201");
    }

    private NewSeriesDetailActivity openNightDesk() {
        NewSeriesDetailActivity detail = Robolectric.buildActivity(NewSeriesDetailActivity.class,
                nightDeskExtras(new Intent(app, NewSeriesDetailActivity.class))).setup().get();
        RecyclerView episodes = detail.findViewById(R.id.recyclerView);
        // Waits until the first season's episodes are bound, so callers can read rows at once.
        TestSupport.waitFor(() -> count(episodes) > 0);
        return detail;
    }

    /** A tap, then the main looper runs what it posted (ButterKnife re-arms its click debounce there). */
    private static void click(View view) {
        // performClick returns false when the view has no click listener, so the assertion catches
        // a tap on a view that does not take it.
        assertTrue("not clickable", view.performClick());
        idle();
    }

    private static void idle() {
        // Runs every task that is due on the paused main looper, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Live java.util.Timer threads that were not in the given set. */
    private static int newTimerThreads(Set<Thread> before) {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its thread "Timer-" followed by a number, and the prefix
            // matches that name.
            if (thread.getName().startsWith("Timer-") && thread.isAlive() && !before.contains(thread)) {
                count++;
            }
        }
        return count;
    }

    private static int count(RecyclerView list) {
        // -1 without an adapter lets callers tell a missing adapter from an empty one.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The item view at a position, laid out at a size that shows it. */
    private static View itemAt(RecyclerView list, int position) {
        // Idles first, so pending adapter updates are laid out before the holder is looked up.
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // No holder means the item is not laid out. Scrolling to it and laying the list out at
            // least 480 wide and 4000 tall brings it in; the minimum width is needed because a
            // list never laid out has width 0.
            list.scrollToPosition(position);
            int width = Math.max(list.getWidth(), 480);
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + 4000);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        // Still no holder means the position lies beyond what the adapter holds.
        assertNotNull("no item at " + position, holder);
        return holder.itemView;
    }

    private static List<String> titles(RecyclerView list, int id) {
        List<String> titles = new ArrayList<>();
        // With no adapter, count gives -1, so the loop never runs and the result is an empty list.
        for (int i = 0; i < count(list); i++) {
            titles.add(text(itemAt(list, i), id));
        }
        return titles;
    }

    /**
     * rowTitles, cardTitles and episodeTitles all read the same id, tv_title; they only name which
     * kind of list is read.
     */
    private static List<String> rowTitles(RecyclerView rows) {
        return titles(rows, R.id.tv_title);
    }

    private static List<String> cardTitles(RecyclerView grid) {
        return titles(grid, R.id.tv_title);
    }

    private static List<String> episodeTitles(RecyclerView episodes) {
        return titles(episodes, R.id.tv_title);
    }

    /**
     * Throws ClassCastException when the view with that id is not a TextView, and
     * NullPointerException when it is missing.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the Intent it returns, so two calls give two different
        // started screens, and null means nothing was started since the last call.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /**
     * Builds the expected list, which List.equals compares with the read titles element by element
     * and in order.
     */
    private static List<String> list(String... values) {
        List<String> list = new ArrayList<>();
        for (String value : values) {
            list.add(value);
        }
        return list;
    }

    private static void clickSpan(TextView view) {
        Spanned text = (Spanned) view.getText();
        // The text has to hold exactly one ClickableSpan, the "view more" or "show less" link, and
        // its onClick is called directly on the view.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(view);
    }

    /**
     * A value the page indicator stand-in draws from: getCount the dot count, getSelectedPosition
     * the selected dot.
     */
    private static int indicator(View indicator, String getter) throws Exception {
        // Reads the view's private field named indicator, then calls the named no-argument getter
        // on that object by reflection. The result is cast to Integer, so a getter that returns
        // another type fails with ClassCastException.
        Field field = indicator.getClass().getDeclaredField("indicator");
        field.setAccessible(true);
        Object data = field.get(indicator);
        return (Integer) data.getClass().getMethod(getter).invoke(data);
    }
}
