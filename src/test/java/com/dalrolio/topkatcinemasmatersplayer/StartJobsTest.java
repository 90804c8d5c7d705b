/*
 * Tests the start-path screens under Robolectric by building each activity directly, clicking its
 * views and reading back what it wrote to AppSettingsPrefs, AccountPrefs and the SQLite helpers.
 * State is shared across screens through prefs and through static singletons such as
 * AppConstants.currentTab, AppConstants.isDashboardRestartPending, HomeCache and CategoryCache.
 * setUp therefore pins the default time zone to UTC and calls TestSupport.resetProcessState before
 * every test. Work posted to the main looper is flushed with idle(). Work that finishes off it,
 * such as network replies, is awaited with TestSupport.waitFor polling a condition, usually the
 * next started activity. Because that read consumes the intent, it is captured into a one-element
 * array. The five data-status prefs act as import flags: assertFlags expects them all "1" after a
 * full load and all "0" after a reset.
 */
package com.dalrolio.topkatcinemasmatersplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.app.Application;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalrolio.topkatcinemasmatersplayer.activities.AccountInfoActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.AnimationActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.ImportActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.LoginActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.MovieSubcategoryActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.NewDashboardActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.SeriesSubcategoryActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.SettingActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.SplashActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.AccountPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.BackdropDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.MovieDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.MultiUserDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.fragments.FavMovieSeriesCatFragment;
import com.dalrolio.topkatcinemasmatersplayer.fragments.HomeFragment;
import com.dalrolio.topkatcinemasmatersplayer.fragments.MovieCatFragment;
import com.dalrolio.topkatcinemasmatersplayer.fragments.PlaylistsFragment;
import com.dalrolio.topkatcinemasmatersplayer.fragments.SeriesCatFragment;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieSeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.CategoryCache;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.HomeCache;

import org.junit.After;
import org.junit.Before;
import com.dalrolio.topkatcinemasmatersplayer.database.FavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.activities.FavMoviesubCatActivity;
import android.support.v7.widget.RecyclerView;
import java.io.File;
import java.lang.reflect.Field;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The start path's jobs, through the app's own screens against the stand-in server: launch, login,
 * import, the dashboard's tabs, refresh all, logout, account info, settings, list animation and
 * the refresh of stale data at launch.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * This is the Robolectric application. Every prefs call and database helper in these tests
     * uses it, so they all see the same stored state.
     */
    private Context context;
    /**
     * The locale and zone found at start are saved so that tearDown can restore them; setUp
     * changes the zone.
     */
    private Locale locale;
    private TimeZone timeZone;

    @Before
    public void setUp() {
        // The application object is fetched fresh in each test because Robolectric creates a new
        // one for every test method.
        context = RuntimeEnvironment.getApplication();
        locale = Locale.getDefault();
        timeZone = TimeZone.getDefault();
        // The account dates below are midnight UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Every test depends on the state this reset leaves behind. For example,
        // launchWithoutLoginOpensLogin relies on no login being stored.
        TestSupport.resetProcessState();
    }

    @After
    public void tearDown() {
        // The defaults are restored here so that test classes run later in the same JVM don't
        // inherit UTC.
        Locale.setDefault(locale);
        TimeZone.setDefault(timeZone);
    }

    /** Leaving Login, Import or the account screen pauses it: the last thing the app is told is "paused", not "resumed". */
    @Test
    public void leavingTheStartScreensPausesThem() {
        // signIn stores an account first, so that the account and import screens have one when
        // they start.
        TestSupport.signIn(context);
        // This array is written by the callbacks below and holds the name of the last lifecycle
        // event seen for any activity.
        String[] last = new String[1];
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { last[0] = "resumed"; }
            public void onActivityPaused(Activity a) { last[0] = "paused"; }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        // The message on each assertion is the screen's simple name, so a failure tells which of
        // the three screens kept "resumed".
        for (Class<? extends Activity> screen : Arrays.asList(LoginActivity.class, ImportActivity.class, AccountInfoActivity.class)) {
            // setup() ends with a resume, which sets "resumed". Only a pause that reaches the
            // application callbacks can overwrite it with "paused".
            Robolectric.buildActivity(screen).setup().pause();
            assertEquals(screen.getSimpleName(), "paused", last[0]);
        }
    }

    // ---------------------------------------------------------------- launch (SplashActivity)

    @Test
    public void launchWithoutLoginOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The check only requires the splash text view to have a typeface set; its value isn't
        // checked.
        assertNotNull(((TextView) splash.findViewById(R.id.text)).getTypeface());
        // Nothing starts during setup, which proves the hand-off is delayed and not immediate.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advancing the paused looper clock by 1000 ms runs the delayed start, so any delay over
        // one second would fail this test.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);

        assertStarted(LoginActivity.class, shadowOf(splash).getNextStartedActivity());
        // The splash finishes itself, so it doesn't stay under the login screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchWithLoginOpensImportAsAlreadyLoaded() {
        // "yes" is the value a successful login stores, as
        // loginAgainstTheServerStoresTheAccountAndOpensImport checks.
        AppSettingsPrefs.setUserLogin("yes", context);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertStarted(ImportActivity.class, next);
        // This is the same action importWithEverythingLoadedGoesStraightOn sends. With every flag
        // at "1", that action takes import straight to the dashboard.
        assertEquals(AppConstants.dataLoadedMessage, next.getAction());
    }

    @Test
    public void staleDataIsResetAtLaunchAndImportedAgain() {
        // importCatalogue runs a full import, so all flags are "1" and the tables are filled
        // before the launch decides.
        TestSupport.importCatalogue(context);
        // With a shift of 2 days and a load date 3 days ago, the data is older than the shift, so
        // the splash resets it. Compare dataYoungerThanTheShiftIsKept, which uses 1 day and keeps
        // the data.
        AppSettingsPrefs.setDataLoadedDateShift(2, context);
        AppSettingsPrefs.setDataLoadedDate(daysAgo(3), context);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);

        assertStarted(ImportActivity.class, shadowOf(splash).getNextStartedActivity());
        // The reset sets every flag to "0" and empties the movie and backdrop tables before import
        // starts.
        assertFlags("0");
        assertEquals(0, new MovieDatabaseHelper(context).getLatestMovies().size());
        assertEquals(0, new BackdropDatabaseHelper(context).getAllBackdrops().size());

        // The import that follows loads everything again and stores a new load date.
        Activity importer = Robolectric.buildActivity(ImportActivity.class,
                new Intent().setAction(AppConstants.dataLoadedMessage)).setup().get();
        // Import signals that it is done by starting its next screen, so that start is what the
        // test waits for.
        TestSupport.waitFor(() -> shadowOf(importer).getNextStartedActivity() != null);
        assertFlags("1");
        assertEquals(4, new MovieDatabaseHelper(context).getLatestMovies().size());
        // Both the stored date and today's date are formatted in the default zone, which setUp set
        // to UTC, so their day prefixes agree.
        assertTrue(AppSettingsPrefs.getDataLoadedDate(context).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void dataYoungerThanTheShiftIsKept() {
        TestSupport.importCatalogue(context);
        AppSettingsPrefs.setDataLoadedDateShift(2, context);
        // A load date 1 day old is newer than the 2-day shift, so nothing is reset.
        AppSettingsPrefs.setDataLoadedDate(daysAgo(1), context);

        // Only the splash's effect on storage is checked here, so the activity itself isn't kept.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);

        assertFlags("1");
        assertEquals(4, new MovieDatabaseHelper(context).getLatestMovies().size());
    }

    // ---------------------------------------------------------------- login (LoginActivity)

    @Test
    public void loginAgainstTheServerStoresTheAccountAndOpensImport() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The address field is hidden, yet submitLogin fills it. The stored address then follows
        // what was typed: submitLogin sends the server URL without its last "/", and the check at
        // 288 finds the full URL. So login adds the trailing slash itself.
        assertEquals(View.GONE, login.findViewById(R.id.et_url).getVisibility());
        submitLogin(login, TestSupport.USERNAME, TestSupport.PASSWORD);

        Intent[] next = new Intent[1];
        // The login reply arrives off the main thread, so the test polls for the started import
        // screen instead of idling.
        TestSupport.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);

        assertStarted(ImportActivity.class, next[0]);
        assertEquals("yes", AppSettingsPrefs.getUserLogin(context));
        assertEquals(TestSupport.USERNAME, AccountPrefs.getUsername(context));
        assertEquals(TestSupport.PASSWORD, AccountPrefs.getPassword(context));
        assertEquals(TestSupport.server().url(), AccountPrefs.getUrl(context));
        assertEquals("Active", AccountPrefs.getStatus(context));
        // The expiry is stored exactly as the string of seconds from the reply, not as a formatted
        // date.
        assertEquals("1924905600", AccountPrefs.getExpDate(context));
        assertEquals("No", AccountPrefs.getIsTrail(context));
        int userId = new MultiUserDatabaseHelper(context).findUserId(TestSupport.USERNAME, "127.0.0.1");
        // A positive id shows that login inserted the multi-user row, and the next line checks
        // that the same id was chosen as the current user.
        assertTrue(userId > 0);
        assertEquals(userId, AppSettingsPrefs.getUserId(context));
    }

    /** A reply without server_info signs in at the entered address; a redirect is tried once at its new address. */
    @Test
    public void loginWithoutServerInfoOrWithARedirect() throws Exception {
        // Port 0 lets the system choose a free port; the real port is read back at 314.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The count decides each reply: the first request gets the account JSON, and every later
        // one gets a redirect.
        AtomicInteger requests = new AtomicInteger();
        server.createContext("/", exchange -> {
            // The first reply has user_info and no server_info, so login has to fall back to the
            // address that was typed.
            byte[] body = (requests.getAndIncrement() > 0 ? "" : "{\"user_info\":{\"username\":\"demo\",\"password\":\"demo123\","
                    + "\"auth\":1,\"status\":\"Active\",\"is_trial\":\"0\",\"exp_date\":\"1924905600\"}}").getBytes("UTF-8");
            if (body.length == 0) {
                // The redirect points at an ftp address, which this HTTP server never receives. A
                // redirect followed there adds no further request here.
                exchange.getResponseHeaders().set("Location", "ftp://127.0.0.1/player_api.php");
            }
            // On the redirect branch, -1 tells HttpExchange that no body follows; the 200 reply
            // sends the exact byte length instead.
            exchange.sendResponseHeaders(body.length == 0 ? 302 : 200, body.length == 0 ? -1 : body.length);
            // On the redirect branch, writing an empty array sends nothing.
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            submitLogin(login, url, TestSupport.USERNAME, TestSupport.PASSWORD);
            Intent[] next = new Intent[1];
            TestSupport.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
            assertStarted(ImportActivity.class, next[0]);
            // The typed address had no trailing "/", and it is stored with one added.
            assertEquals(url + "/", AccountPrefs.getUrl(context));
            // Without server_info, the multi-user row is keyed by the full entered address
            // including the slash, not by host alone.
            int userId = new MultiUserDatabaseHelper(context).findUserId(TestSupport.USERNAME, url + "/");
            assertTrue(userId > 0);
            assertEquals(userId, AppSettingsPrefs.getUserId(context));

            LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
            submitLogin(again, url, TestSupport.USERNAME, TestSupport.PASSWORD);
            // This second login gets the redirect and ends on this toast instead of opening
            // import.
            TestSupport.waitFor(() -> "Something went wrong, Please try again Please check Url".equals(ShadowToast.getTextOfLatestToast()));
            // Two requests means one per login. The redirect's ftp target caused no third request
            // to this server.
            assertEquals(2, requests.get());
        } finally {
            // stop(0) doesn't wait for open exchanges. Being in finally, it frees the port even
            // when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void loginWithAWrongPasswordIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The known username with a wrong password must be rejected by the server's reply, not by
        // a field check.
        submitLogin(login, TestSupport.USERNAME, "wrong");

        // The refusal is reported only by a toast, so the test polls for that toast's text.
        TestSupport.waitFor(() -> "InValid username and password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // The login pref reads "no", the same value logout leaves behind.
        assertEquals("no", AppSettingsPrefs.getUserLogin(context));
    }

    @Test
    public void loginOfAnExpiredAccountIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The test server answers these credentials with an account that login treats as expired,
        // as the expected toast shows.
        submitLogin(login, "lapsed", "lapsed123");

        TestSupport.waitFor(() -> "Account Expire".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginWithAnEmptyUsernameMarksTheField() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With an empty username, the form stops before any request is sent.
        submitLogin(login, "", TestSupport.PASSWORD);

        // The field's error text is the only sign of the refusal, and no screen is started.
        assertEquals("*requried", ((EditText) login.findViewById(R.id.et_username)).getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- import (ImportActivity)

    @Test
    public void importLoadsEveryStepThenOpensTheDashboard() {
        // importCatalogue runs the full import against the test server and returns once the
        // dashboard is started.
        TestSupport.importCatalogue(context);

        assertFlags("1");
        assertEquals("Movies and Series updated successfully", ShadowToast.getTextOfLatestToast());
        // The counts here are the sizes of the test server's catalogue: 4 movies and 3 series,
        // each with 2 categories.
        assertEquals(4, new MovieDatabaseHelper(context).getLatestMovies().size());
        assertEquals(2, new MovieDatabaseHelper(context).getCategories().size());
        assertEquals(3, new SeriesDatabaseHelper(context).getRecentSeries().size());
        assertEquals(2, new SeriesDatabaseHelper(context).getCategories().size());
        // Every movie and series with a backdrop, the oldest movie (the pass's last) included.
        ArrayList<String> names = backdropNames();
        // Three names are expected: the movies and series in the catalogue that have a backdrop.
        assertEquals(3, names.size());
        assertTrue(names.contains("Harbour Run"));
        assertTrue(names.contains("Quiet Letters"));
        assertTrue(names.contains("Night Desk"));
        // A full load records its load date, which importWithEverythingLoadedGoesStraightOn shows
        // is not written when nothing loads.
        assertFalse(AppSettingsPrefs.getDataLoadedDate(context).isEmpty());
    }

    @Test
    public void importAfterAnUpgradeFromMovieDatabaseVersion1StoresTheMovies() {
        // The file goes where the helper will look for it. Its parent folder may not exist yet in
        // a fresh run, so it is created.
        File file = context.getDatabasePath("moviesdb.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // This is an old table layout that the current helper has to upgrade before import can
        // store movies.
        old.execSQL("CREATE TABLE Nonnu_tv_Movie_streams(num_ TEXT,name TEXT)");
        // SQLiteOpenHelper compares this stored version with its own. When its own is higher, it
        // calls onUpgrade on first open, and that first open happens during the import.
        old.setVersion(1);
        old.close();

        TestSupport.importCatalogue(context);
        assertEquals(4, new MovieDatabaseHelper(context).getLatestMovies().size());
        assertEquals(2, new MovieDatabaseHelper(context).getCategories().size());
    }

    @Test
    public void importWithEverythingLoadedGoesStraightOn() {
        // setFlags covers only the four category and data flags, so the backdrop flag is set on
        // its own line after it.
        setFlags("1");
        AppSettingsPrefs.setBackdropDataStatus("1", context);
        ImportActivity importer = Robolectric.buildActivity(ImportActivity.class,
                new Intent().setAction(AppConstants.dataLoadedMessage)).setup().get();

        // No waitFor is needed because, with everything loaded, the dashboard is started during
        // setup itself.
        assertStarted(NewDashboardActivity.class, shadowOf(importer).getNextStartedActivity());
        assertTrue(importer.isFinishing());
        // The load date stays empty, so a pass that loads nothing doesn't record a date.
        assertEquals("", AppSettingsPrefs.getDataLoadedDate(context));
    }

    @Test
    public void importWhoseStepsAllFailStillReachesTheDashboard() {
        // The server refuses these credentials, so every step's reply fails to parse.
        TestSupport.signIn(context);
        // The password is changed after signIn, so the stored account is otherwise complete but
        // the server refuses it.
        AccountPrefs.setPassword("wrong", context);
        Activity importer = Robolectric.buildActivity(ImportActivity.class).setup().get();

        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(importer).getNextStartedActivity()) != null);
        assertStarted(NewDashboardActivity.class, next[0]);
        // Failed steps leave their flags at "0", but import still moves on to the dashboard.
        assertFlags("0");
    }

    @Test
    public void importOfOnlySeriesCategoriesFailingMovesOnToSeries() throws Exception {
        // Movies are in; the series-categories reply fails, the series list still loads.
        TestSupport.signIn(context);
        // The movie and backdrop flags are "1", so only the series steps are left to run.
        AppSettingsPrefs.setMovieCatStatus("1", context);
        AppSettingsPrefs.setMovieDataStatus("1", context);
        AppSettingsPrefs.setBackdropDataStatus("1", context);
        ImportActivity importer;
        // This is a listening socket on loopback with a free port and a backlog of 1. It accepts
        // the one connection and closes it without answering, which makes the series-categories
        // request fail.
        try (ServerSocket dead = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // The series-categories request goes to a socket that closes without an answer; by
            // then the stored address is the server's again, which the series load reads.
            AccountPrefs.setUrl("http://127.0.0.1:" + dead.getLocalPort() + "/", context);
            importer = Robolectric.buildActivity(ImportActivity.class).setup().get();
            // The stored address is put back right after setup, so the next step, loading the
            // series list, reads the real server address.
            AccountPrefs.setUrl(TestSupport.server().url(), context);
            // accept() blocks until the request from setup connects, then closing the connection
            // fails that request. Try-with-resources closes the listening socket afterwards.
            dead.accept().close();
        }

        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(importer).getNextStartedActivity()) != null);
        assertStarted(NewDashboardActivity.class, next[0]);
        // Only the failed step stays at "0". The series list and the earlier movie step are "1".
        assertEquals("0", AppSettingsPrefs.getSeriesCatStatus(context));
        assertEquals("1", AppSettingsPrefs.getSeriesDataStatus(context));
        assertEquals("1", AppSettingsPrefs.getMovieCatStatus(context));
    }

    @Test
    public void aFailingMovieDetailIsSkippedAndThePassGoesOn() {
        // An unknown movie (no get_vod_info answer) is the newest, so its lookup fails first.
        TestSupport.importCatalogue(context);
        // This movie is added with an added time of 1800000000, which puts it first in the
        // backdrop pass. It has no get_vod_info answer, so its lookup fails.
        insertMovie(999, "Lost Reel", "1800000000");
        // The backdrop table and flag are reset, and the series-data flag too, so import runs
        // those steps again; the movie flags stay "1".
        new BackdropDatabaseHelper(context).resetTable();
        AppSettingsPrefs.setBackdropDataStatus("0", context);
        AppSettingsPrefs.setSeriesDataStatus("0", context);
        Activity importer = Robolectric.buildActivity(ImportActivity.class).setup().get();

        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(importer).getNextStartedActivity()) != null);
        assertStarted(NewDashboardActivity.class, next[0]);
        // The flag reaching "1" and a known movie being in the table show that the pass went on
        // after the failed lookup.
        assertEquals("1", AppSettingsPrefs.getBackdropDataStatus(context));
        assertTrue(backdropNames().contains("Harbour Run"));
    }

    // ---------------------------------------------------------------- dashboard (NewDashboardActivity)

    @Test
    public void dashboardSwitchesTabsFromTheBottomBarAndTheDrawer() {
        NewDashboardActivity dashboard = openDashboard();
        // Tab numbers as these tests check them: 1 is movies, 2 series, 3 favourites, 4 playlist
        // and 5 home. The dashboard opens on 5.
        assertTab(dashboard, 5, R.string.home, HomeFragment.class);

        click(dashboard, R.id.ll_movie);
        assertTab(dashboard, 1, R.string.movies, MovieCatFragment.class);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_main_search).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_sort).getVisibility());
        // The selected tab shows its selected icon. When series is chosen next, the movie icon
        // changes to its unselected form.
        assertSameDrawable(R.drawable.ic_movies, (ImageView) dashboard.findViewById(R.id.iv_movie));

        click(dashboard, R.id.ll_series);
        assertTab(dashboard, 2, R.string.series, SeriesCatFragment.class);
        assertSameDrawable(R.drawable.ic_series_selected, (ImageView) dashboard.findViewById(R.id.iv_series));
        assertSameDrawable(R.drawable.ic_movies_unselected, (ImageView) dashboard.findViewById(R.id.iv_movie));

        click(dashboard, R.id.ll_favourites);
        assertTab(dashboard, 3, R.string.favorites, FavMovieSeriesCatFragment.class);
        // Favourites hides both search and sort, and the playlist tab shows sort again.
        assertEquals(View.GONE, dashboard.findViewById(R.id.ll_sort).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.ll_main_search).getVisibility());

        click(dashboard, R.id.ll_playlist);
        assertTab(dashboard, 4, R.string.playlist, PlaylistsFragment.class);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_sort).getVisibility());

        click(dashboard, R.id.iv_menu);
        // The drawer slides open over time, so isDrawerOpen is true only after settle has run its
        // frames.
        settle(dashboard.findViewById(R.id.drawer));
        assertTrue(((DrawerLayout) dashboard.findViewById(R.id.drawer)).isDrawerOpen(Gravity.START));
        // Drawer entries switch tabs the same way the bottom bar does.
        click(dashboard, R.id.tv_nav_movie);
        assertTab(dashboard, 1, R.string.movies, MovieCatFragment.class);
        click(dashboard, R.id.tv_nav_series);
        assertTab(dashboard, 2, R.string.series, SeriesCatFragment.class);
        click(dashboard, R.id.tv_nav_home);
        assertTab(dashboard, 5, R.string.home, HomeFragment.class);
        // tv_movie is another view that also opens the movies tab.
        click(dashboard, R.id.tv_movie);
        assertTab(dashboard, 1, R.string.movies, MovieCatFragment.class);
    }

    @Test
    public void dashboardSearchOpensTheGridOfTheTabInSearchMode() {
        NewDashboardActivity dashboard = openDashboard();
        click(dashboard, R.id.ll_movie);
        click(dashboard, R.id.ll_main_search);
        // Reading the started intent consumes it, so the series search below sees only its own
        // start.
        Intent movies = shadowOf(dashboard).getNextStartedActivity();
        assertStarted(MovieSubcategoryActivity.class, movies);
        // The tab decides which grid opens: movies opens MovieSubcategoryActivity and series opens
        // SeriesSubcategoryActivity. Both get actionSearch.
        assertEquals(AppConstants.actionSearch, movies.getAction());

        click(dashboard, R.id.ll_series);
        click(dashboard, R.id.ll_main_search);
        Intent series = shadowOf(dashboard).getNextStartedActivity();
        assertStarted(SeriesSubcategoryActivity.class, series);
        assertEquals(AppConstants.actionSearch, series.getAction());
    }

    @Test
    public void dashboardSortStoresTheTabsSortAndRebuildsIt() {
        NewDashboardActivity dashboard = openDashboard();
        click(dashboard, R.id.ll_movie);
        // The fragment is kept so the test can check later that saving the sort put a new instance
        // in the container.
        Fragment before = dashboard.getSupportFragmentManager().findFragmentById(R.id.container);

        click(dashboard, R.id.iv_sort);
        // This is a support-library dialog, so it is read through ShadowDialog; ShadowAlertDialog
        // tracks the framework AlertDialog.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With no sort stored yet, the dialog opens with Default checked.
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_Default)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.rb_ztoa)).setChecked(true);
        dialog.findViewById(R.id.btn_save).performClick();
        idle();

        // Z to A is stored as "3" under the movies tab's own key.
        assertEquals("3", AppSettingsPrefs.getMovieCatSort(context));
        assertFalse(dialog.isShowing());
        Fragment after = dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(after instanceof MovieCatFragment);
        // A different instance means the fragment was replaced, not just refreshed in place.
        assertTrue(after != before);

        click(dashboard, R.id.ll_playlist);
        click(dashboard, R.id.ll_sort);
        dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.rb_atoz)).setChecked(true);
        dialog.findViewById(R.id.btn_save).performClick();
        idle();
        // The playlist choice of A to Z is stored as "2" under the playlist key, and the movie
        // sort keeps its "3", so each tab has its own sort.
        assertEquals("2", AppSettingsPrefs.getPlaylistCatSort(context));
        assertEquals("3", AppSettingsPrefs.getMovieCatSort(context));
    }

    @Test
    public void dashboardBackClosesTheDrawerThenGoesHome() {
        NewDashboardActivity dashboard = openDashboard();
        click(dashboard, R.id.ll_series);
        // ll_menu is another view that opens the drawer, like iv_menu.
        click(dashboard, R.id.ll_menu);
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // The first back closes the drawer and nothing else, so the tab stays at 2.
        dashboard.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(2, AppConstants.currentTab);

        // The second back switches to home instead of finishing the dashboard.
        dashboard.onBackPressed();
        idle();
        assertTab(dashboard, 5, R.string.home, HomeFragment.class);
        assertFalse(dashboard.isFinishing());
    }

    // ---------------------------------------------------------------- refresh all, logout

    @Test
    public void refreshAllClearsEverythingAndImportsAgain() {
        NewDashboardActivity dashboard = openDashboard();
        // The cache is given a non-null list first, so that seeing it null afterwards proves the
        // refresh cleared it.
        HomeCache.getInstance().setBackdrops(new ArrayList<MovieSeriesDataModelClass>());

        click(dashboard, R.id.tv_refesh_movie);
        // Refresh happens only after the dialog's positive button is pressed.
        confirm(ShadowAlertDialog.getLatestAlertDialog());

        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertStarted(ImportActivity.class, next);
        // dropAllAction is the intent action the import screen receives for this path.
        assertEquals(AppConstants.dropAllAction, next.getAction());
        assertTrue(dashboard.isFinishing());
        assertFlags("0");
        assertEquals(0, new MovieDatabaseHelper(context).getLatestMovies().size());
        assertEquals(0, new SeriesDatabaseHelper(context).getRecentSeries().size());
        // A null cache shows that the refresh cleared the in-memory data as well as the tables.
        assertNull(HomeCache.getInstance().getBackdrops());

        // The import is built from the exact intent the dashboard started, so it takes the dropAll
        // path and reloads everything.
        Activity importer = Robolectric.buildActivity(ImportActivity.class, next).setup().get();
        Intent[] back = new Intent[1];
        TestSupport.waitFor(() -> (back[0] = shadowOf(importer).getNextStartedActivity()) != null);
        assertStarted(NewDashboardActivity.class, back[0]);
        assertFlags("1");
        assertEquals(4, new MovieDatabaseHelper(context).getLatestMovies().size());
    }

    @Test
    public void logoutFromTheDrawerReturnsToLogin() {
        NewDashboardActivity dashboard = openDashboard();
        click(dashboard, R.id.ll_series);
        // A non-null cache is set first, so that assertLoggedOut can see it being cleared.
        HomeCache.getInstance().setBackdrops(new ArrayList<MovieSeriesDataModelClass>());

        click(dashboard, R.id.tv_logout);
        confirm(ShadowAlertDialog.getLatestAlertDialog());

        assertLoggedOut(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void logoutFromTheAccountScreenIsTheSameLogout() {
        TestSupport.signIn(context);
        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        // The tab is set to 2 so that the reset to 5 in assertLoggedOut shows an actual change.
        AppConstants.currentTab = 2;
        HomeCache.getInstance().setBackdrops(new ArrayList<MovieSeriesDataModelClass>());

        click(account, R.id.tv_logout);
        confirm(ShadowAlertDialog.getLatestAlertDialog());

        assertLoggedOut(shadowOf(account).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- account info

    @Test
    public void accountInfoShowsWhatLoginStored() {
        // These prefs are written directly, without a login, to check only how the screen displays
        // stored values.
        AccountPrefs.setUsername("demo", context);
        AccountPrefs.setStatus("Active", context);
        AccountPrefs.setActiveConnection("1", context);
        AccountPrefs.setMaxConnection("2", context);
        AccountPrefs.setIsTrail("No", context);
        AccountPrefs.setExpDate("1924905600", context);
        AccountPrefs.setCreatedAt("1704067200", context);

        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();

        assertEquals(context.getString(R.string.account_info), text(account, R.id.tv_title));
        assertEquals("demo", text(account, R.id.tv_username));
        assertEquals("Active", text(account, R.id.tv_account_status));
        assertEquals("1", text(account, R.id.tv_active_connection));
        assertEquals("2", text(account, R.id.tv_max_connection));
        assertEquals("No", text(account, R.id.tv_istrail));
        // The two stored seconds values appear as long dates. The formatting uses the default
        // zone, which is UTC here.
        assertEquals("December 31, 2030", text(account, R.id.tv_expriy));
        assertEquals("January 1, 2024", text(account, R.id.tv_created_at));
    }

    @Test
    public void accountInfoShowsNotAvailableAndUnlimitedForEmptyValues() {
        // With no account stored, the screen falls back to its placeholder strings.
        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();

        String na = context.getString(R.string.n_a);
        assertEquals(na, text(account, R.id.tv_username));
        assertEquals(na, text(account, R.id.tv_account_status));
        assertEquals(na, text(account, R.id.tv_active_connection));
        assertEquals(na, text(account, R.id.tv_max_connection));
        assertEquals(na, text(account, R.id.tv_created_at));
        // The expiry shows "unlimited" instead of n_a when the value is missing.
        assertEquals(context.getString(R.string.unlimited), text(account, R.id.tv_expriy));
    }

    // ---------------------------------------------------------------- settings, list animation

    @Test
    public void settingsThemeIsStoredTickedAndRestartsTheScreen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // rl_apptheme opens the theme list, where black is ticked while no theme is stored.
        click(settings, R.id.rl_apptheme);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_hide_apptheme_option).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_black_tick).getVisibility());

        click(settings, R.id.ll_red_theme);
        assertEquals("red", AppSettingsPrefs.getTheme(context));
        // The flag is a static, so the dashboard can see it when it comes back;
        // listAnimationIsStoredTickedAndUsedByTheLists shows the dashboard acting on it.
        assertTrue(AppConstants.isDashboardRestartPending);
        // The settings screen restarts itself by starting a new instance and finishing the current
        // one.
        assertStarted(SettingActivity.class, shadowOf(settings).getNextStartedActivity());
        assertTrue(settings.isFinishing());

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TypedValue accent = new TypedValue();
        // The accent colour is resolved in the new instance's theme, which shows the stored theme
        // was applied at creation.
        again.getTheme().resolveAttribute(R.attr.colorAccentBackground, accent, true);
        assertEquals(0xFFB71C1C, accent.data);
        // tv_theme also opens the theme list, and there the tick has moved from black to red.
        click(again, R.id.tv_theme);
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_red_tick).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.iv_black_tick).getVisibility());
    }

    @Test
    public void settingsLanguagePlayerAndDrawerStyleAreStoredAndTicked() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // Picking Hindi stores "hi" and restarts the screen, the same way the theme choice does.
        click(settings, R.id.ll_indian_language);
        assertEquals("hi", AppSettingsPrefs.getLanguage(context));
        assertStarted(SettingActivity.class, shadowOf(settings).getNextStartedActivity());
        click(settings, R.id.rl_language);
        assertSameDrawable(R.drawable.ic_tick_inside_circle, (ImageView) settings.findViewById(R.id.iv_hindi_language));
        assertSameDrawable(R.drawable.ic_empty_circle, (ImageView) settings.findViewById(R.id.iv_english_language));
        click(settings, R.id.ll_English_language);
        assertEquals("en", AppSettingsPrefs.getLanguage(context));

        for (int[] row : new int[][]{{R.id.ll_default, R.id.iv_default}, {R.id.ll_vlc_player, R.id.iv_vlc_player},
                {R.id.ll_mx_player, R.id.iv_mx_player}}) {
            click(settings, row[0]);
            assertEquals(View.GONE, settings.findViewById(R.id.ll_hide_select_player).getVisibility());
            click(settings, R.id.tv_select_player);
            assertSameDrawable(R.drawable.ic_tick_inside_circle, (ImageView) settings.findViewById(row[1]));
        }
        // The last row picked in the loop was MX Player, so its key is the one stored and the VLC
        // row shows an empty circle.
        assertEquals("mx", AppSettingsPrefs.getSelectedPlayer(context));
        assertSameDrawable(R.drawable.ic_empty_circle, (ImageView) settings.findViewById(R.id.iv_vlc_player));

        // The style keys are in the same order as the rows below, so styles[i] is the key stored
        // when rows[i][0] is clicked.
        String[] styles = {"arcConcave", "arcConvex", "roundedRect", "wave", "bottom_round", "full_round", "waves_indefinite"};
        int[][] rows = {{R.id.ll_concave, R.id.iv_concave}, {R.id.ll_convex, R.id.iv_convex},
                {R.id.ll_roundedrect, R.id.iv_roundedrect}, {R.id.ll_wave, R.id.iv_wave},
                {R.id.ll_bottom_round, R.id.iv_bottom_round}, {R.id.ll_full_round, R.id.iv_full_round},
                {R.id.ll_waves_indefinite, R.id.iv_waves_indefinite}};
        for (int i = 0; i < styles.length; i++) {
            // Each pass opens the list, picks a row and checks the stored key. It then reopens the
            // list to check that only the picked row shows the arrow, and closes it again. For
            // example, on pass 2 the roundedrect row is picked, "roundedRect" is stored, and only
            // iv_roundedrect shows ic_right_arrow_circle.
            click(settings, R.id.rl_select_drawer_style);
            click(settings, rows[i][0]);
            assertEquals(styles[i], AppSettingsPrefs.getDrawerStyle(context));
            // Going by the clicks that follow, iv_select_drawer_style opens and closes the list
            // without changing the choice.
            click(settings, R.id.iv_select_drawer_style);
            for (int j = 0; j < rows.length; j++) {
                assertSameDrawable(i == j ? R.drawable.ic_right_arrow_circle : R.drawable.ic_empty_circle,
                        (ImageView) settings.findViewById(rows[j][1]));
            }
            click(settings, R.id.iv_select_drawer_style);
        }
    }

    @Test
    public void settingsDataUpdateDaysAreStoredAndTicked() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // rows and ticks are indexed by the day count. Index 3 is ll_three and iv_three, and
        // picking it stores a shift of 3.
        int[] rows = {R.id.ll_zero, R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four, R.id.ll_five, R.id.ll_six};
        int[] ticks = {R.id.iv_zero, R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four, R.id.iv_five, R.id.iv_six};
        // The days go from 6 down to 0, so the test ends with a shift of 0 stored.
        for (int day = 6; day >= 0; day--) {
            // rl_data_update opens and closes the list. Picking a day closes it, so it is opened
            // again to check the ticks and then closed.
            click(settings, R.id.rl_data_update);
            assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_hide_data_update).getVisibility());
            click(settings, rows[day]);
            assertEquals(day, AppSettingsPrefs.getDataLoadedDateShift(context));
            assertEquals(View.GONE, settings.findViewById(R.id.ll_hide_data_update).getVisibility());
            click(settings, R.id.rl_data_update);
            for (int i = 0; i < ticks.length; i++) {
                assertSameDrawable(i == day ? R.drawable.ic_tick_inside_circle : R.drawable.ic_empty_circle,
                        (ImageView) settings.findViewById(ticks[i]));
            }
            click(settings, R.id.rl_data_update);
        }
    }

    @Test
    public void settingsOpenTheAnimationChoiceAndGoBackToTheDashboard() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // All three views open the animation choice, and each start is consumed so the next one
        // can be checked on its own.
        for (int id : new int[]{R.id.card_animation, R.id.rl_animation, R.id.tv_Animation}) {
            click(settings, id);
            assertStarted(AnimationActivity.class, shadowOf(settings).getNextStartedActivity());
        }
        // Back from settings starts the dashboard explicitly and finishes settings.
        click(settings, R.id.iv_back);
        assertStarted(NewDashboardActivity.class, shadowOf(settings).getNextStartedActivity());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void listAnimationIsStoredTickedAndUsedByTheLists() throws Exception {
        AnimationActivity animation = Robolectric.buildActivity(AnimationActivity.class).setup().get();
        // Slide-in-bottom is ticked while no animation is stored.
        assertEquals(View.VISIBLE, animation.findViewById(R.id.iv_slide_in_bottom).getVisibility());

        click(animation, R.id.tv_SlideInRightAnimator);
        // The stored value is the adapter's name, which the lists read when they build their
        // adapters.
        assertEquals("SlideInRightAnimatorAdapter", AppSettingsPrefs.getMovieCatAnimation(context));
        assertEquals(View.VISIBLE, animation.findViewById(R.id.iv_slide_in_right).getVisibility());
        assertEquals(View.INVISIBLE, animation.findViewById(R.id.iv_slide_in_bottom).getVisibility());

        click(animation, R.id.tv_SlideInLeftAnimator);
        assertEquals("SlideInLeftAnimatorAdapter", AppSettingsPrefs.getMovieCatAnimation(context));
        assertEquals(View.VISIBLE, animation.findViewById(R.id.iv_slide_in_left).getVisibility());
        assertEquals(View.INVISIBLE, animation.findViewById(R.id.iv_slide_in_right).getVisibility());
        assertTrue(AppConstants.isDashboardRestartPending);

        // A list then animates its items through the slide-in-left adapter (inside the scale-in one).
        new FavouritesDatabaseHelper(context).addFavourite("Alpha", "movie", 11, "", "mp4");
        FavMoviesubCatActivity grid = Robolectric.buildActivity(FavMoviesubCatActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        // The grid's adapter is set after its data loads, so the test polls until it is present.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // AnimationAdapter keeps the adapter it wraps in a private field named "adapter", which is
        // read through reflection to find the inner adapter.
        Field wrapped = AnimationAdapter.class.getDeclaredField("adapter");
        wrapped.setAccessible(true);
        assertTrue(wrapped.get(list.getAdapter()) instanceof SlideInLeftAnimationAdapter);

        // The dashboard, back in front, restarts itself to show the lists with the new choice.
        ActivityController<NewDashboardActivity> controller = Robolectric.buildActivity(NewDashboardActivity.class).setup();
        // pause, stop and restart make the dashboard go through onRestart as it would when it
        // returns to the front. Seeing the pending flag, it finishes itself and starts itself
        // again.
        controller.pause().stop().restart();
        NewDashboardActivity dashboard = controller.get();
        assertTrue(dashboard.isFinishing());
        assertStarted(NewDashboardActivity.class, shadowOf(dashboard).getNextStartedActivity());
        // Acting on the restart clears the flag, so a later return doesn't restart the dashboard
        // again.
        assertFalse(AppConstants.isDashboardRestartPending);
    }

    // ---------------------------------------------------------------- helpers

    private NewDashboardActivity openDashboard() {
        // importCatalogue returns the intent that import started for the dashboard, so the
        // dashboard is built exactly as import opens it.
        Intent intent = TestSupport.importCatalogue(context);
        NewDashboardActivity dashboard = Robolectric.buildActivity(NewDashboardActivity.class, intent).setup().get();
        // idle() runs the fragment transactions the dashboard posted, so the container holds the
        // home fragment before any check.
        idle();
        return dashboard;
    }

    private void submitLogin(LoginActivity login, String username, String password) {
        String url = TestSupport.server().url();
        submitLogin(login, url.substring(0, url.length() - 1), username, password);
    }

    private void submitLogin(LoginActivity login, String url, String username, String password) {
        ((EditText) login.findViewById(R.id.et_url)).setText(url);
        ((EditText) login.findViewById(R.id.et_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        // Idling runs only what is posted to the main looper. The server's reply still arrives
        // later, which is why callers use waitFor.
        idle();
    }

    private void assertLoggedOut(Intent next) {
        assertStarted(LoginActivity.class, next);
        // FLAG_ACTIVITY_CLEAR_TASK clears the task when login starts, so back from the login
        // screen can't return to the dashboard.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("no", AppSettingsPrefs.getUserLogin(context));
        // Logout resets the tab to home and clears both caches, so the next login starts fresh.
        assertEquals(5, AppConstants.currentTab);
        assertNull(CategoryCache.getInstance().getMovieCategories());
        assertNull(HomeCache.getInstance().getBackdrops());
    }

    private void assertTab(NewDashboardActivity dashboard, int tab, int title, Class<? extends Fragment> fragment) {
        assertEquals(tab, AppConstants.currentTab);
        assertEquals(context.getString(title), text(dashboard, R.id.tv_title));
        // The container must hold an instance of the expected fragment class. Null, which the
        // container holds when no fragment was attached, fails isInstance.
        assertTrue(fragment.isInstance(dashboard.getSupportFragmentManager().findFragmentById(R.id.container)));
    }

    private void assertStarted(Class<?> screen, Intent intent) {
        // A null intent means nothing was started. The message says so, instead of failing with a
        // NullPointerException on the next line.
        assertNotNull("nothing started", intent);
        // The target is compared by class name, which is what a component-based intent carries.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private void assertFlags(String value) {
        // These are the five step flags that a full import sets to "1" and that a reset sets to
        // "0".
        assertEquals(value, AppSettingsPrefs.getMovieCatStatus(context));
        assertEquals(value, AppSettingsPrefs.getMovieDataStatus(context));
        assertEquals(value, AppSettingsPrefs.getSeriesCatStatus(context));
        assertEquals(value, AppSettingsPrefs.getSeriesDataStatus(context));
        assertEquals(value, AppSettingsPrefs.getBackdropDataStatus(context));
    }

    private void setFlags(String value) {
        // The backdrop flag is not set here; callers that need it set it separately.
        AppSettingsPrefs.setMovieCatStatus(value, context);
        AppSettingsPrefs.setMovieDataStatus(value, context);
        AppSettingsPrefs.setSeriesCatStatus(value, context);
        AppSettingsPrefs.setSeriesDataStatus(value, context);
    }

    private void assertSameDrawable(int expected, ImageView view) {
        // Drawables loaded from the same resource share one ConstantState from the resource cache,
        // so assertSame identifies the resource without comparing pixels.
        assertSame(context.getResources().getDrawable(expected).getConstantState(), view.getDrawable().getConstantState());
    }

    private ArrayList<String> backdropNames() {
        ArrayList<String> names = new ArrayList<>();
        // Only the names are collected, so that checks can test membership regardless of row
        // order.
        for (MovieSeriesDataModelClass row : new BackdropDatabaseHelper(context).getAllBackdrops()) {
            names.add(row.getName());
        }
        return names;
    }

    private void insertMovie(int streamId, String name, String added) {
        com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass movie =
                new com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass();
        // The stream id also serves as num, and the movie goes into category "1".
        movie.setNum(streamId);
        movie.setName(name);
        movie.setStreamType("movie");
        movie.setStreamId(streamId);
        movie.setStreamIcon("");
        movie.setAdded(added);
        movie.setCategoryId("1");
        movie.setContainerExtension("mp4");
        ArrayList<com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass> list = new ArrayList<>();
        list.add(movie);
        // insertMovies takes a list, so the single movie is wrapped in one.
        new MovieDatabaseHelper(context).insertMovies(list);
    }

    private static String daysAgo(int days) {
        // 86400000 is the number of milliseconds in a day, and the long literal keeps the product
        // from overflowing int. The extra 60000 ms puts the date one minute further back, so
        // daysAgo(3) is 3 days and 1 minute old and clearly past the day boundary. The format uses
        // the default zone, which these tests set to UTC.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 86400000L - 60000L));
    }

    private static String text(Activity activity, int id) {
        // The view's text is converted to String so it can be compared with plain strings.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Each click is followed by idling, so any fragment change, dialog or start the click
        // posted has run before the next check.
        idle();
    }

    private static void confirm(AlertDialog dialog) {
        // Only the positive button is pressed, and idling afterwards lets the confirmed action's
        // posted work run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Runs the drawer's slide to its end, frame by frame, as drawing the screen would. */
    private static void settle(View drawer) {
        // 30 frames of 20 ms each move the clock on 600 ms. computeScroll advances the drawer's
        // scroller the way a draw pass would, so the slide reaches its end.
        for (int frame = 0; frame < 30; frame++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    private static void idle() {
        // idle() runs every task already due without moving the clock forward. Delayed work needs
        // ShadowLooper.idleMainLooper with a duration instead.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
