/*
 * Keeps interface and data-loading settings in the same private SharedPreferences file as
 * AccountPrefs (AppConstants.PREFS_NAME): theme, language, per-section load flags, sort orders,
 * list animation, drawer style, chosen player, last-import date and shift, login flag, user id and
 * playback state. Each value has a setter that writes one key via an editor and apply(). Most
 * values also have a getter that reads the key with a built-in non-null default, which is returned
 * whenever the key is absent. Most values are strings. The date shift, user id and current video
 * id and position are ints, and the seek time is a long; a key must be read back with the same
 * type it was written with.
 */
package com.dalrolio.topkatcinemasmatersplayer.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;

public class AppSettingsPrefs {

    public static void setTheme(String theme, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("theme", theme);
        // apply() changes the shared in-memory map immediately and persists asynchronously, so the
        // next getTheme in the same process returns the new value.
        editor.apply();
    }

    public static String getTheme(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to "black" until setTheme runs. The stored string is not checked against any
        // list, so whatever was passed comes back as is.
        String theme = preferences.getString("theme", "black");
        return theme;
    }

    public static void setLanguage(String language, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("language", language);
        editor.apply();
    }

    public static String getLanguage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // Falls back to "en" when no language was stored; passing null to setLanguage removes the
        // key and brings this default back.
        String language = preferences.getString("language", "en");
        return language;
    }

    public static void setBackdropDataStatus(String backdropDataStatus, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("backdropDataStatus", backdropDataStatus);
        editor.apply();
    }

    public static String getBackdropDataStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // The five status getters (backdrop, movie data, movie category, series data, series
        // category) all fall back to "0", so on a fresh install each reads "0" until its setter
        // writes something else.
        String backdropDataStatus = preferences.getString("backdropDataStatus", "0");
        return backdropDataStatus;
    }

    public static void setMovieDataStatus(String MovieDataStatus, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("MovieDataStatus", MovieDataStatus);
        editor.apply();
    }

    public static String getMovieDataStatus(Context context) {
        // This uses the same file as the methods that call the local "preferences", so
        // "MovieDataStatus" shares one namespace with every other key here and in AccountPrefs.
        SharedPreferences prefs = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        String status = prefs.getString("MovieDataStatus", "0");
        return status;
    }

    public static void setMovieCatStatus(String MovieCatStatus, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("MovieCatStatus", MovieCatStatus);
        editor.apply();
    }

    public static String getMovieCatStatus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // Key "MovieCatStatus" uses capital C, while the sort key "Moviecatsort" does not; the two
        // are independent entries.
        String status = prefs.getString("MovieCatStatus", "0");
        return status;
    }

    public static void setMovieCatAnimation(String animation, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("moviecatanimation", animation);
        editor.apply();
    }

    public static String getMovieCatAnimation(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // The fallback is the plain string "SlideInBottomAnimationAdapter". This class only stores
        // and returns the name; it never resolves it to a type.
        String animation = preferences.getString("moviecatanimation", "SlideInBottomAnimationAdapter");
        return animation;
    }

    public static void setMovieCatSort(String sort, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Moviecatsort", sort);
        editor.apply();
    }

    public static String getMovieCatSort(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // Each sort getter (movie category, favourites, VOD, series category, series, playlist
        // category and subcategory) defaults to "0", so an unset sort reads the same as one
        // explicitly saved as "0".
        String sort = preferences.getString("Moviecatsort", "0");
        return sort;
    }

    public static void setFavSort(String sort, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("favsort", sort);
        editor.apply();
    }

    public static String getFavSort(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        String sort = preferences.getString("favsort", "0");
        return sort;
    }

    public static void setVodSort(String sort, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The key is upper-case "VODSort"; getVodSort must use the identical spelling, or it will
        // only ever see the "0" default.
        editor.putString("VODSort", sort);
        editor.apply();
    }

    public static String getVodSort(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        String sort = preferences.getString("VODSort", "0");
        return sort;
    }


    public static void setDrawerStyle(String drawerStyle, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("drawerStyle", drawerStyle);
        editor.apply();
    }

    public static String getDrawerStyle(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to "arcConvex" when no drawer style was saved.
        String style = preferences.getString("drawerStyle", "arcConvex");
        return style;
    }

    public static void setSeriesDataStatus(String SeriesDataStatus, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("SeriesDataStatus", SeriesDataStatus);
        editor.apply();
    }

    public static String getSeriesDataStatus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // Reads "SeriesDataStatus", the series counterpart of "MovieDataStatus"; each is set and
        // read on its own.
        String status = prefs.getString("SeriesDataStatus", "0");
        return status;
    }

    public static void setSeriesCatStatus(String SeriesCatStatus, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("SeriesCatStatus", SeriesCatStatus);
        editor.apply();
    }

    public static String getSeriesCatStatus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        String status = prefs.getString("SeriesCatStatus", "0");
        return status;
    }

    public static void setSeriesCatSort(String sort, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // "Seriescatsort" has a lower-case c and is distinct from both "SeriesCatStatus" and
        // "SeriesSort".
        editor.putString("Seriescatsort", sort);
        editor.apply();
    }

    public static String getSeriesCatSort(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        String sort = preferences.getString("Seriescatsort", "0");
        return sort;
    }

    public static void setSeriesSort(String sort, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A separate entry from "Seriescatsort", so the category order and this order can differ.
        editor.putString("SeriesSort", sort);
        editor.apply();
    }

    public static String getSeriesSort(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        String sort = preferences.getString("SeriesSort", "0");
        return sort;
    }

    public static void setSelectedPlayer(String player, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("selectedplayer", player);
        editor.apply();
    }

    public static String getSelectedPlayer(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // Returns "default" until setSelectedPlayer stores another player string.
        String player = preferences.getString("selectedplayer", "default");
        return player;
    }


    public static void setPlaylistCatSort(String sort, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("playlistcatsort", sort);
        editor.apply();
    }

    public static String getPlaylistCatSort(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        String sort = preferences.getString("playlistcatsort", "0");
        return sort;
    }

    public static void setPlaylistSubCatSort(String subCatSort, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The subcategory order lives under its own key "playlistsubcatsort", separate from
        // "playlistcatsort", and the two can hold different values.
        editor.putString("playlistsubcatsort", subCatSort);
        editor.apply();
    }

    public static String getPlaylistSubCatSort(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        String sort = preferences.getString("playlistsubcatsort", "0");
        return sort;
    }

    /**
     * Stored when an import completes, as "yyyy-MM-dd HH:mm:ss" (the form SplashActivity parses).
     */
    public static void setDataLoadedDate(String date, Context context) {
        // The date string is stored exactly as passed; no format check happens here.
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("dataloadeddate", date);
        editor.apply();
    }

    public static String getDataLoadedDate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // Returns "" when no import date was ever stored.
        String date = preferences.getString("dataloadeddate", "");
        return date;
    }

    public static void setDataLoadedDateShift(int shift, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stored with putInt. Writing this key with putString somewhere else would make
        // getDataLoadedDateShift throw ClassCastException.
        editor.putInt("dataloadeddateshift", shift);
        editor.apply();
    }

    public static int getDataLoadedDateShift(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // Falls back to 1 when no shift was saved.
        int shift = preferences.getInt("dataloadeddateshift", 1);
        return shift;
    }

    public static void setUserLogin(String login, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("userLogin", login);
        editor.apply();
    }

    public static String getUserLogin(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // The fallback is lower-case "no", unlike AccountPrefs.getIsTrail, which falls back to
        // capitalised "No".
        String login = preferences.getString("userLogin", "no");
        return login;
    }

    public static void setUserId(int userID, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("userID", userID);
        editor.apply();
    }

    public static int getUserId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // Returns -1 until setUserId has run, so a stored -1 and an absent id read the same.
        int userID = preferences.getInt("userID", -1);
        return userID;
    }

    public static void setSeekTime(Long time, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The Long parameter is unboxed here, so passing null throws NullPointerException before
        // apply() runs, and nothing is written.
        editor.putLong("seektime", time);
        editor.apply();
    }

    public static void setCurrentPlayVideo(int streamId, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The stream id goes under "currentplayvideo" as an int entry.
        editor.putInt("currentplayvideo", streamId);
        editor.apply();
    }

    public static void setCurrentPlayVideoPosition(int position, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The position uses its own key and its own apply(). Setting both the video and its
        // position takes two independent writes, not one atomic update.
        editor.putInt("currentplayvideoPosition", position);
        editor.apply();
    }

}
