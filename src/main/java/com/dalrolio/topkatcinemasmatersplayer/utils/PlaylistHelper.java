/*
 * Static helpers shared across screens: toasts, progress dialogs, number and string parsing,
 * network checks, theme and locale setup, logout, resetting local data before a re-import, and
 * choosing which player activity opens a stream. All state lives in static fields. progressDialog
 * is shared by the two show methods and the two dismiss methods. showPlaylistPopup stores the
 * current item's details in the other static fields, and addToPlaylist later reads them when a
 * playlist is picked, so it only inserts the right item after the popup has been opened for that
 * item. playlistDb is created lazily on first use and then reused.
 */
package com.dalrolio.topkatcinemasmatersplayer.utils;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.adapters.PlaylistAdapter;
import com.dalrolio.topkatcinemasmatersplayer.activities.ImportActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.LoginActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.BackdropDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.MovieDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.PlaylistDatabase;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.activities.NSTIJKPlayerSeriesActivity;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.activities.NSTIJKPlayerVODActivity;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieSeriesCategriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AppEventBus;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.CategoryCache;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.CategoryCache2;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.HomeCache;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

public class PlaylistHelper {
    /**
     * progressDialog holds only the most recent progress dialog; showing a new one replaces the
     * reference, so an earlier one can no longer be dismissed through these helpers.
     */
    private static Dialog progressDialog, playlistDialog, createPlaylistDialog;
    private static PlaylistDatabase playlistDb;
    private static ArrayList<MovieSeriesCategriesModelClass> playlistCategories;
    /**
     * The fields from here on describe the item being added to a playlist; showPlaylistPopup sets
     * them and addToPlaylist reads them.
     */
    private static int streamId;
    private static String title = "";
    private static String contentType = "";
    private static String imageUrl = "";
    private static String containerExtension = "";
    private static RecyclerView playlistRecycler;
    private static String plot = "", genre = "", cast = "", director = "",
            rating = "", categoryId = "", releaseDate = "", backdropUrl = "", trailerUrl = "";


    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Decodes with Base64.DEFAULT and reads the bytes as UTF-8, e.g. "aGk=" gives "hi". Malformed
     * input makes Base64.decode throw IllegalArgumentException. Below API 19 (KITKAT) the decoded
     * bytes are dropped and "" is returned.
     */
    public static String decodeBase64(String encodedString) {
        byte[] data = Base64.decode(encodedString, Base64.DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return new String(data, StandardCharsets.UTF_8);
        }
        return "";
    }

    public static int getLibraryVersion() {
        return 7;
    }

    /**
     * Clears the local data for the chosen scope, resets its import status flags to "0", and
     * clears the matching in-memory caches. It then opens ImportActivity with the same action
     * string and finishes the caller. Matching uses equalsIgnoreCase without trimming, so the
     * movie action must include its leading space. Any action that matches neither single-scope
     * string, drop all included, takes the full reset. Offline, only a toast is shown and nothing
     * is cleared. Any exception is swallowed, leaving no message and possibly a partial reset.
     */
    public static void resetAndImport(Activity activity, String actionName) {
        try {
            if (isNetworkAvailable(activity)) {
                if (actionName.equalsIgnoreCase(AppConstants.dropOnlyMovieAction)) {
                    MovieDatabaseHelper movieDbHelper = new MovieDatabaseHelper(activity);

                    movieDbHelper.resetTables();
                    AppSettingsPrefs.setMovieCatStatus("0", activity);
                    AppSettingsPrefs.setMovieDataStatus("0", activity);
                    CategoryCache.getInstance().setMovieCategories(null);

                } else if (actionName.equalsIgnoreCase(AppConstants.dropOnlySeriesAction)) {
                    SeriesDatabaseHelper seriesDbHelper = new SeriesDatabaseHelper(activity);

                    AppSettingsPrefs.setSeriesCatStatus("0", activity);
                    AppSettingsPrefs.setSeriesDataStatus("0", activity);

                    seriesDbHelper.recreateTables();
                    CategoryCache2.getInstance().setCategories(null);
                } else {
                    MovieDatabaseHelper movieDbHelper = new MovieDatabaseHelper(activity);
                    SeriesDatabaseHelper seriesDbHelper = new SeriesDatabaseHelper(activity);

                    movieDbHelper.resetTables();
                    AppSettingsPrefs.setMovieCatStatus("0", activity);
                    AppSettingsPrefs.setMovieDataStatus("0", activity);

                    AppSettingsPrefs.setSeriesCatStatus("0", activity);
                    AppSettingsPrefs.setSeriesDataStatus("0", activity);

                    BackdropDatabaseHelper backdropDatabaseHelper = new BackdropDatabaseHelper(activity);
                    backdropDatabaseHelper.resetTable();
                    AppSettingsPrefs.setBackdropDataStatus("0", activity);

                    seriesDbHelper.recreateTables();
                    CategoryCache.getInstance().setMovieCategories(null);
                    AppEventBus.getInstance().setMovies(null);
                    HomeCache.getInstance().setBackdrops(null);
                }
                Intent i = new Intent(activity, ImportActivity.class);
                // The action is forwarded unchanged so ImportActivity can tell which scope was
                // reset.
                i.setAction(actionName);
                activity.startActivity(i);
                activity.finish();
            } else {
                showToast(activity, "Network error occurred! Please check your internet connection");
            }
        } catch (Exception e) {
        }
    }


    /**
     * Converts screen width to dp and fits 180 dp columns, rounding down. For example, 1920 px at
     * density 2.0 is 960 dp, and 960 / 180 = 5.33, giving 5. Screens narrower than 180 dp give 0,
     * so callers needing at least one column must clamp.
     */
    public static int getColumnCount(Context context) {
        float dpWidth = context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density;
        return (int) (dpWidth / 180);
    }

    /**
     * Finishes first and then starts a fresh instance of the same class with a plain intent, so
     * the caller's original intent extras are not carried over.
     */
    public static void restartActivity(Activity activity) {
        activity.finish();
        Intent intent = new Intent(activity, activity.getClass());
        activity.startActivity(intent);
    }


    /**
     * Only spaces are encoded: "a b" becomes "a%20b", and every other character is left as is.
     */
    public static String encodeSpacesForUrl(String url) {
        return url.replaceAll(" ", "%20");
    }

    public static void dismissProgressIfShowing() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Requires a progress dialog to have been shown at least once, since unlike
     * dismissProgressIfShowing it does not check for null.
     */
    public static void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns true when there is any active network, even one that is not yet connected. If the
     * connectivity lookup throws, it also returns true, so the caller goes ahead as if online.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }


    /**
     * Marks the user as logged out, resets the tab index, clears the four in-memory caches, and
     * starts LoginActivity in a new task. CLEAR_TASK with NEW_TASK removes every activity of the
     * old task, and NEW_TASK also lets a non-Activity context start it.
     */
    public static void logout(Context context) {

        Intent intent = new Intent(context, LoginActivity.class);
        AppConstants.currentTab = 5;
        AppSettingsPrefs.setUserLogin("no", context);

        CategoryCache.getInstance().setMovieCategories(null);
        AppEventBus.getInstance().setMovies(null);
        CategoryCache2.getInstance().setCategories(null);
        HomeCache.getInstance().setBackdrops(null);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as non-numeric text, so "abc"
     * and null both give -1. A real "-1" cannot be told apart from a failure.
     */
    public static int parseIntOrNegative(String string) {
        try {
            return Integer.parseInt(string);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Same as parseIntOrNegative but falls back to 0, e.g. "7" gives 7 and "" gives 0.
     */
    public static int parseIntOrZero(String string) {
        try {
            return Integer.parseInt(string);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Launches the player named by player, matched case-insensitively: "vlc" or "mx". Any other
     * name returns without launching. OPENED_STREAM_ID is put as a String here, which is the form
     * playbackUrl reads for non-movie types.
     */
    public static void openPlayer(Context context, String streamId, String containerExtension, String player, String type) {
        Intent mIntent;
        if (player.equalsIgnoreCase("vlc")) {
            mIntent = new Intent(context, VLCPlayerClass.class);
        } else if (!player.equalsIgnoreCase("mx")) {
            return;
        } else {
            mIntent = new Intent(context, MxPlayerClass.class);
        }
        mIntent.putExtra("OPENED_STREAM_ID", streamId);
        mIntent.putExtra("container_extention", containerExtension);
        mIntent.putExtra("type", type);
        context.startActivity(mIntent);
    }

    /**
     * Identical to openPlayer except that OPENED_STREAM_ID is put as an int, which is the form
     * playbackUrl reads for the movie type.
     */
    public static void openPlayerById(Context context, int streamId, String containerExtension, String player, String type) {
        Intent mIntent;
        if (player.equalsIgnoreCase("vlc")) {
            mIntent = new Intent(context, VLCPlayerClass.class);
        } else if (!player.equalsIgnoreCase("mx")) {
            return;
        } else {
            mIntent = new Intent(context, MxPlayerClass.class);
        }
        mIntent.putExtra("OPENED_STREAM_ID", streamId);
        mIntent.putExtra("container_extention", containerExtension);
        mIntent.putExtra("type", type);
        context.startActivity(mIntent);
    }

    /**
     * Inserts the item stored by showPlaylistPopup into playlistName unless checkPlaylistMovie
     * reports that stream id already in it. Movies use the short insert and other types the
     * detailed one. A row id above 0 counts as success; rowId starts at -1, so a skipped insert
     * can never look successful. On success the list dialog is dismissed if one exists, and only
     * otherwise createdDialog, so when both exist createdDialog stays open.
     */
    public static void addToPlaylist(Context context, String playlistName, String categoryName, Dialog createdDialog) {
        long rowId = -1;
        if (playlistDb == null) {
            playlistDb = new PlaylistDatabase(context);
        }
        String msg = "";
        if (!playlistDb.checkPlaylistMovie(playlistName, streamId)) {
            if (contentType.equalsIgnoreCase("movie")) {
                rowId = playlistDb.insertPlaylistItem(title, contentType, streamId, imageUrl, containerExtension, playlistName, categoryName);
            } else {
                rowId = playlistDb.insertPlaylistItemDetailed(playlistName, categoryName, streamId, title, imageUrl, plot, cast, director, genre, releaseDate, rating, backdropUrl, trailerUrl, contentType);
            }

            if (rowId > 0) {
                if (playlistDialog != null) {
                    playlistDialog.dismiss();
                } else if (createdDialog != null) {
                    createdDialog.dismiss();
                }
                msg = "Added to " + playlistName + " Playlist";
            } else {
                msg = "Error on Adding to Playlist";
            }
        } else {
            msg = "Already added in this playlist";
        }
        showToast(context, msg);
    }


    /**
     * Reads the selected player from preferences: "vlc" or "mx", case-insensitive, go to the
     * external-player activities with the shared extra keys. Any other value opens the built-in
     * VOD player with its own extra names and the given action, and returns early so the shared
     * extras are not added. categoryId and image reach only the built-in player.
     */
    public static void openVodPlayer(Context context, int streamId, String extension, String categoryId, String image, String name, String action, String type) {

        Intent mIntent;
        if (AppSettingsPrefs.getSelectedPlayer(context).equalsIgnoreCase("vlc")) {
            mIntent = new Intent(context, VLCPlayerClass.class);
        } else if (!AppSettingsPrefs.getSelectedPlayer(context).equalsIgnoreCase("mX")) {

            mIntent = new Intent(context, NSTIJKPlayerVODActivity.class);
            mIntent.setAction(action);
            mIntent.putExtra("streamId", streamId);
            mIntent.putExtra("MovieName", name);
            mIntent.putExtra("ContainerExtension", extension);
            mIntent.putExtra("catid", categoryId);
            mIntent.putExtra("ImageUrl", image);
            context.startActivity(mIntent);
            return;
        } else {
            mIntent = new Intent(context, MxPlayerClass.class);
        }
        mIntent.putExtra("OPENED_STREAM_ID", streamId);
        mIntent.putExtra("container_extention", extension);
        mIntent.putExtra("type", type);
        context.startActivity(mIntent);
    }

    /**
     * Same three-way choice as openVodPlayer for series. The built-in path sends streamId as a
     * String under "streamId" and skips the shared extras through its early return.
     */
    public static void openSeriesPlayer(Context context, String streamId, String containerExtension, String name, String action, String type) {
        Intent mIntent;
        if (AppSettingsPrefs.getSelectedPlayer(context).equalsIgnoreCase("vlc")) {
            mIntent = new Intent(context, VLCPlayerClass.class);
        } else if (AppSettingsPrefs.getSelectedPlayer(context).equalsIgnoreCase("mx")) {
            mIntent = new Intent(context, MxPlayerClass.class);
        } else {
            mIntent = new Intent(context, NSTIJKPlayerSeriesActivity.class);
            mIntent.setAction(action);
            mIntent.putExtra("streamId", streamId);
            mIntent.putExtra("Name", name);
            mIntent.putExtra("ContainerExtension", containerExtension);
            context.startActivity(mIntent);
            return;
        }
        mIntent.putExtra("OPENED_STREAM_ID", streamId);
        mIntent.putExtra("container_extention", containerExtension);
        mIntent.putExtra("type", type);
        context.startActivity(mIntent);
    }


    /**
     * Maps the stored theme name to a style. Any other value leaves the activity's current theme
     * unchanged. setTheme only affects views inflated afterwards, so this must run before
     * setContentView.
     */
    public static void applyTheme(Activity activity) {
        String theme = AppSettingsPrefs.getTheme(activity);
        switch (theme) {
            case "purple":
                activity.setTheme(R.style.AppTheme_Purple);
                break;
            case "red":
                activity.setTheme(R.style.AppTheme_Red);
                break;
            case "orange":
                activity.setTheme(R.style.AppTheme_Orange);
                break;
            case "blue":
                activity.setTheme(R.style.AppTheme_Blue);
                break;
            case "black":
                activity.setTheme(R.style.AppTheme_Black);
                break;
        }
    }

    /**
     * Builds a Configuration holding only the stored language and pushes it into both the
     * activity's and the application's Resources, sized with the activity's display metrics. It
     * also sets the JVM default locale. Strings loaded after this call use the new language; views
     * that are already showing keep their text.
     */
    public static void applyLocale(Context context) {
        String langPref = AppSettingsPrefs.getLanguage(context);
        if (context != null) {
            Resources activityRes = context.getResources();
            Resources applicationRes = context.getApplicationContext().getResources();
            Locale locale = new Locale(langPref);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            activityRes.updateConfiguration(config, activityRes.getDisplayMetrics());
            applicationRes.updateConfiguration(config, activityRes.getDisplayMetrics());
            Configuration configuration = activityRes.getConfiguration();
            configuration.setLocale(locale);
            context.getApplicationContext().createConfigurationContext(configuration);
            context.createConfigurationContext(configuration);
        }
    }

    /*********************** REGION - Playlist Popup - START **********************/

    private static void refreshPlaylistAdapter(Context context) {
        // Uses playlistDb, so it needs the database to have been created by showPlaylistPopup or
        // addToPlaylist first. If there are no categories, any adapter already attached is kept as
        // is.
        if (playlistRecycler != null) {
            playlistRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            playlistCategories = playlistDb.getCategories();

            if (playlistCategories != null && playlistCategories.size() > 0) {
                // The adapter gets playlistDialog so it can close the popup once a playlist is
                // chosen.
                PlaylistAdapter adapter = new PlaylistAdapter(context, playlistCategories, playlistDialog);
                playlistRecycler.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }


    public static void showPlaylistPopup(Context context, int streamId, String title, String contentType,
                                         String imageUrl, String containerExtension, String plot, String genre, String cast,
                                         String director, String rating, String categoryId, String releaseDate, String backdropUrl, String trailerUrl) {

        // Saved statically because the popup's adapter reaches addToPlaylist later, and that
        // method reads the item from these fields.
        PlaylistHelper.streamId = streamId;
        PlaylistHelper.title = title;
        PlaylistHelper.contentType = contentType;
        PlaylistHelper.imageUrl = imageUrl;
        PlaylistHelper.containerExtension = containerExtension;
        PlaylistHelper.plot = plot;
        PlaylistHelper.cast = cast;
        PlaylistHelper.director = director;
        PlaylistHelper.genre = genre;
        PlaylistHelper.rating = rating;
        PlaylistHelper.categoryId = categoryId;
        PlaylistHelper.releaseDate = releaseDate;
        PlaylistHelper.backdropUrl = backdropUrl;
        PlaylistHelper.trailerUrl = trailerUrl;


        if (playlistDb == null) {
            playlistDb = new PlaylistDatabase(context);
        }
        playlistDialog = new Dialog(context, R.style.AlertDialogCustom);
        playlistDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        playlistDialog.setCancelable(true);
        playlistDialog.setContentView(R.layout.playlist_popup);
        playlistRecycler = playlistDialog.findViewById(R.id.playlist_recyclerView);
        TextView tvAddNewPlaylist = (TextView) playlistDialog.findViewById(R.id.tv_new_playlist);
        tvAddNewPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides rather than dismisses, so the same list dialog can be shown again once a
                // new playlist is created.
                playlistDialog.hide();
                createPlaylistDialog = new Dialog(context);
                createPlaylistDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                createPlaylistDialog.setCancelable(true);
                createPlaylistDialog.setContentView(R.layout.create_new_playlist_alertbox);
                Button btnCreate = createPlaylistDialog.findViewById(R.id.btn_create);
                Button btnCancel = createPlaylistDialog.findViewById(R.id.btn_cancel);


                btnCancel.setOnFocusChangeListener(new ButtonFocusListener(btnCancel, btnCancel, context));
                btnCreate.setOnFocusChangeListener(new ButtonFocusListener(btnCreate, btnCreate, context));
                EditText etPlaylistName = (EditText) createPlaylistDialog.findViewById(R.id.et_create_playlist);

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        createPlaylistDialog.dismiss();
                    }
                });

                btnCreate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String msg = "";
                        // The name is trimmed, so whitespace-only input counts as empty.
                        // Duplicates are rejected by checkPlaylistName before insertCategory runs.
                        // A returned row id above 0 means the insert succeeded.
                        String playlistNme = etPlaylistName.getText().toString().trim();
                        if (playlistNme.isEmpty()) {
                            etPlaylistName.setError("Please enter the new playlist name");
                        } else {
                            if (!playlistDb.checkPlaylistName(playlistNme)) {
                                if (playlistDb.insertCategory(playlistNme) > 0) {
                                    msg = "Playlist Successfully Created";
                                    showToast(context, msg);
                                    createPlaylistDialog.dismiss();
                                    // The hidden list dialog is shown again and its adapter
                                    // rebuilt so the new playlist appears without reopening the
                                    // popup.
                                    if (playlistDialog != null) {
                                        playlistDialog.show();
                                    }

                                    refreshPlaylistAdapter(context);
                                } else {
                                    msg = "Error : On creating playlist,please try again";
                                    showToast(context, msg);
                                }
                            } else {
                                msg = "Already exist,please try different name";
                                showToast(context, msg);
                            }

                        }
                    }
                });
                try {
                    // Set after the layout is in place; any failure is ignored and the dialog
                    // keeps its default background.
                    createPlaylistDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                } catch (Exception e) {
                }
                createPlaylistDialog.show();
            }
        });

        refreshPlaylistAdapter(context);
        playlistDialog.show();
        try {
            playlistDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
        }
    }


    /**
     * Focus styling for dialog buttons. The view passed first is the one animated, and
     * button_block is the one recolored; the popup passes the same button for both.
     */
    private static class ButtonFocusListener implements View.OnFocusChangeListener {
        Context context;
        private final View focusView;
        TextView button_block;

        public ButtonFocusListener(View v, TextView button_block, Context context) {
            this.focusView = v;
            this.button_block = button_block;
            this.context = context;
        }

        /**
         * Animates only when called with true, so the call on focus loss leaves alpha unchanged.
         */
        private void animateAlpha(boolean changed) {
            if (changed) {
                float newAlpha = changed ? 0.6f : 0.5f;
                ObjectAnimator anim = ObjectAnimator.ofFloat(focusView, "alpha", newAlpha);
                anim.setDuration(150);
                anim.start();

            }
        }

        private void animateScaleX(float newScaleX) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(focusView, "scaleX", newScaleX);
            scaleX.setDuration(150);
            scaleX.start();
        }

        private void animateScaleY(float newScaleY) {
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(focusView, "scaleY", newScaleY);
            scaleY.setDuration(150);
            scaleY.start();
        }

        @SuppressLint("ResourceType")
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Both scales are animated back to 1.0 rather than enlarged, so focus changes show
            // only as a background and text color swap.
            float scale = 1.0f;
            animateScaleX(scale);


            if (hasFocus) {
                Log.e("id is", "" + focusView.getTag());
                if (button_block == null) return;
                button_block.setBackgroundResource(R.drawable.button1_drawable);
                button_block.setTextColor(context.getResources().getColor(R.color.colorWhite));


            } else {
                animateScaleY(scale);
                animateAlpha(hasFocus);

                if (button_block == null) return;
                button_block.setBackgroundResource(R.drawable.button2_drawable);
                // The unfocused text color comes from the theme attribute colorAccentBackground,
                // falling back to 0 (fully transparent) if the theme does not define it.
                button_block.setTextColor(context.obtainStyledAttributes(new int[]{R.attr.colorAccentBackground}).getColor(0, 0));


            }
        }
    }


    /*********************** REGION - Playlist Popup - END **********************/

    public static void showSpinKitDialog(Activity activity) {
        // Replaces progressDialog, so dismiss any earlier one first or it can no longer be
        // reached. This one can be canceled with Back.
        progressDialog = new Dialog(activity);
        progressDialog.setContentView(R.layout.spinkitanimation);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Same as showSpinKitDialog but with a different layout and not cancelable, so only
     * dismissProgress or dismissProgressIfShowing can close it.
     */
    public static void showSimpleProgressDialog(Activity activity) {
        progressDialog = new Dialog(activity);
        progressDialog.setContentView(R.layout.smiple_progressbar);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
