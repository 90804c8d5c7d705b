package com.dalrolio.topkatcinemasmatersplayer.utils;

/**
 * Process-wide mutable flags and string keys. logout resets currentTab to 5. resetAndImport
 * matches the drop action strings case-insensitively and forwards them to ImportActivity.
 */
public class AppConstants {
    public static int currentTab = 5;
    public static final String tag = AppConstants.tag;
    public static Boolean isDashboardRestartPending = Boolean.FALSE;
    public static Boolean isHistoryOn = Boolean.FALSE;
    public static int episodeCacheSeriesId = 0;
    public static Boolean isEpisodeCacheValid = Boolean.FALSE;
    public static Boolean isNotifyOn = Boolean.FALSE;
    public static String movieType = "movie";
    public static String seriesType = "series";
    public static String favType = "fav";
    public static String movieCategory = "movie";
    public static String dropOnlyMovieAction = " drop only movie";
    public static String dropOnlySeriesAction = "drop only series";
    public static String dropAllAction = "drop all";
    public static String actionSearch = "action_search";
    public static String dataLoadedMessage = "already data loaded";
    public static final String PREFS_NAME = "app_settings";
}
