/*
 * Static helpers the Robolectric tests share within one process. server() builds the
 * PlayerApiServer once; signIn stores its address and the account in the app's preferences, and
 * importCatalogue then runs ImportActivity until it starts the dashboard. resetProcessState undoes
 * static state an earlier test left and leaves the server alone. waitFor idles the main looper
 * while polling, and the popup helpers find the ListView inside the latest PopupWindow and map a
 * title or id to an adapter position.
 */
package com.dalrolio.topkatcinemasmatersplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalrolio.topkatcinemasmatersplayer.activities.ImportActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.NewDashboardActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.AccountPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AppEventBus;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.CategoryCache;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.CategoryCache2;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.EpisodeCache;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.EpisodeCache2;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.HomeCache;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.MovieListCache;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.PlayerApiServer;

/**
 * What the tests share: the stand-in player_api.php server on 127.0.0.1 (started once), a signed-in
 * account pointing at it, the catalogue imported through the app's own ImportActivity, and a wait
 * for replies that arrive on OkHttp's threads and are delivered on the main looper.
 */
public final class TestSupport {
    public static final String USERNAME = "demo";
    public static final String PASSWORD = "demo123";
    /**
     * Null until the first server() call, then kept for the rest of the process; resetProcessState
     * leaves it alone, so all tests share one server and one URL.
     */
    private static PlayerApiServer server;

    private TestSupport() {
    }

    /**
     * Synchronized so concurrent first calls build only one server. If the constructor throws,
     * server stays null and the next call tries again.
     */
    public static synchronized PlayerApiServer server() {
        if (server == null) {
            try {
                // The relative path is resolved against the process working directory, so the
                // tests must run from the directory that contains stubs/standin.
                server = new PlayerApiServer(new File("stubs/standin/catalogue.json"), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    /**
     * Puts back the process-wide state a fresh start has: the flags in AppConstants, the caches,
     * PlaylistHelper's dialog and playlist table (bound to an earlier test's files),
     * ButterKnife's click debounce, which a post re-arms that an ended test may never run, and
     * Picasso, whose dispatcher keeps a URL's load for good when the looper reset between tests
     * drops that load's reply (later loads of the URL wait on it); the old one is left idle, as
     * its shutdown would unregister a receiver from an ended test's context.
     */
    public static void resetProcessState() {
        AppConstants.currentTab = 5;
        AppConstants.episodeCacheSeriesId = 0;
        AppConstants.isEpisodeCacheValid = false;
        AppConstants.isDashboardRestartPending = false;
        AppConstants.isHistoryOn = false;
        AppConstants.isNotifyOn = false;
        CategoryCache.getInstance().setMovieCategories(null);
        CategoryCache2.getInstance().setCategories(null);
        HomeCache.getInstance().setBackdrops(null);
        AppEventBus.getInstance().setMovies(null);
        MovieListCache.getInstance().saveMovies(null);
        EpisodeCache.getInstance().setEpisodes(null);
        EpisodeCache2.getInstance().save(null);
        // A field that is missing or cannot be written ends the run with an AssertionError instead
        // of letting the test go on with stale state.
        try {
            setStatic(PlaylistHelper.class, "progressDialog", null);
            setStatic(PlaylistHelper.class, "playlistDb", null);
            setStatic(DebouncingOnClickListener.class, "enabled", true);
            setStatic(Picasso.class, "singleton", null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Only static fields work: set(null, ...) on an instance field throws NullPointerException,
     * and a static final field still throws IllegalAccessException after setAccessible.
     */
    private static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Stores what a successful login stores for the API client: the server address and the account. */
    public static void signIn(Context context) {
        AccountPrefs.setUrl(server().url(), context);
        AccountPrefs.setUsername(USERNAME, context);
        AccountPrefs.setPassword(PASSWORD, context);
        AppSettingsPrefs.setUserLogin("yes", context);
    }

    /** Signs in and runs ImportActivity until it opens the dashboard; returns the dashboard intent. */
    public static Intent importCatalogue(Context context) {
        signIn(context);
        // setup() runs create, start, postCreate, resume and visible, so the import begins inside
        // this call; its replies come later, hence the polling below.
        Activity importer = Robolectric.buildActivity(ImportActivity.class).setup().get();
        // One-element array so the lambda can hand back the intent it saw, since a lambda may
        // capture only effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so if
        // ImportActivity starts another activity first, that one is taken and rejected below.
        waitFor(() -> (next[0] = shadowOf(importer).getNextStartedActivity()) != null);
        if (!NewDashboardActivity.class.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("import opened " + next[0]);
        }
        return next[0];
    }

    /** Runs the main looper until the condition holds (replies come from other threads), for up to 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // System.currentTimeMillis is real time, not Robolectric's scheduler clock, so the 10 s
        // limit counts the time the background threads really take.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The pause gives other threads time to post their results; without it the loop
                // would spin on an empty looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The list of the popup menu last shown (a support PopupMenu or MenuPopupHelper). */
    public static ListView popupMenu() {
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's application shadow records the most recently shown PopupWindow; null means
        // none has been shown.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = window == null ? null : findList(window.getContentView());
        if (list == null) {
            throw new AssertionError("no popup menu shown");
        }
        return list;
    }

    /** The shown item of the last popup menu with this title, or null. */
    public static MenuItem popupMenuItem(String title) {
        // indexOf and itemAt each call popupMenu(), so the looper is idled and the popup looked up
        // again between finding a position and reading the item.
        return itemAt(indexOf(item -> title.equals(item.getTitle().toString())));
    }

    /** The shown item of the last popup menu with this id, or null. */
    public static MenuItem popupMenuItem(int id) {
        return itemAt(indexOf(item -> item.getItemId() == id));
    }

    /** Taps the last popup menu's item with this title. */
    public static void choosePopupItem(String title) {
        tap(indexOf(item -> title.equals(item.getTitle().toString())), title);
    }

    /** Taps the last popup menu's item with this id. */
    public static void choosePopupItem(int id) {
        tap(indexOf(item -> item.getItemId() == id), "id " + id);
    }

    /**
     * First matching adapter position, or -1. The cast relies on the menu adapter's getItem
     * returning MenuItem objects.
     */
    private static int indexOf(Predicate<MenuItem> wanted) {
        ListAdapter adapter = popupMenu().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (wanted.test((MenuItem) adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    private static MenuItem itemAt(int position) {
        return position < 0 ? null : (MenuItem) popupMenu().getAdapter().getItem(position);
    }

    private static void tap(int position, String name) {
        if (position < 0) {
            throw new AssertionError("no menu item " + name);
        }
        ListView list = popupMenu();
        // The list's OnItemClickListener gets a view built fresh by getView with no convertView,
        // not the one on screen.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        // Idling runs whatever the click posted to the main looper before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first in child order, returning the first ListView without looking inside it; null
     * when none is found, including for a null view.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
