/*
 * Keeps the account's values as strings in the app's private SharedPreferences file named by
 * AppConstants.PREFS_NAME: local and server credentials, two URLs, creation and expiry dates,
 * trial flag, status and connection counts. Each setter opens that file, writes one key through an
 * editor and calls apply(). Each getter reads the same key back, with a fallback for when the key
 * is absent. The class holds no state of its own; the file is the shared state, and
 * AppSettingsPrefs writes into the same file, so key strings must stay distinct across both
 * classes and match exactly, case included, between a setter and its getter.
 */
package com.dalrolio.topkatcinemasmatersplayer.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;

public class AccountPrefs {

    public static void setLocalUsername(String username, Context context) {
        // getSharedPreferences hands back the same cached instance for a given name within the
        // process, so opening it in every call costs little and all callers share one in-memory
        // map.
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("localusername", username);
        // apply() updates the in-memory map at once and writes to disk in the background, so
        // getLocalUsername called right after already sees the new value; a failed disk write is
        // not reported to the caller.
        editor.apply();
    }

    public static String getLocalUsername(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // Returns "" when the key is absent. Passing null to setLocalUsername removes the key, so
        // callers cannot tell a stored empty name from a removed or never-stored one.
        String username = preferences.getString("localusername", "");
        return username;
    }

    public static void setLocalPassword(String password, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("localpassword", password);
        editor.apply();
    }

    public static String getLocalPassword(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        String password = preferences.getString("localpassword", "");
        return password;
    }

    /**
     * Key "username" is a separate entry from "localusername"; writing one pair of credentials
     * leaves the other pair untouched.
     */
    public static void setUsername(String username, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("username", username);
        editor.apply();
    }

    public static String getUsername(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        String username = preferences.getString("username", "");
        return username;
    }

    public static void setPassword(String password, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The password is stored exactly as passed, under "password", apart from "localpassword".
        editor.putString("password", password);
        editor.apply();
    }

    public static String getPassword(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        String password = preferences.getString("password", "");
        return password;
    }

    public static void setUrl(String url, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("url", url);
        editor.apply();
    }

    public static String getUrl(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        String url = preferences.getString("url", "");
        return url;
    }
    public static void setUserUrl(String url, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Writes "userurl", a different entry from the "url" key that setUrl and getUrl use.
        editor.putString("userurl", url);
        editor.apply();
    }


    public static void setCreatedAt(String createdAt, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The key is camel-case "createdAt"; the value is not parsed or checked, so any string
        // round-trips through getCreatedAt unchanged.
        editor.putString("createdAt", createdAt);
        editor.apply();
    }

    public static String getCreatedAt(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        String createdAt = preferences.getString("createdAt", "");
        return createdAt;
    }

    public static void setExpDate(String expDate, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stored unparsed under "expdate"; getExpDate returns it as text, or "" before the first
        // write.
        editor.putString("expdate", expDate);
        editor.apply();
    }

    public static void setIsTrail(String isTrail, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("istrail", isTrail);
        editor.apply();
    }

    public static void setStatus(String status, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("status", status);
        editor.apply();
    }

    public static void setActiveConnection(String activeConnection, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("activeconnection", activeConnection);
        editor.apply();
    }

    public static void setMaxConnection(String maxConnection, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The key is capitalised "MaxConnection". A lower-case "maxconnection" would be a
        // different entry, and getMaxConnection would keep returning "".
        editor.putString("MaxConnection", maxConnection);
        editor.apply();
    }

    public static String getExpDate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        String date = preferences.getString("expdate", "");
        return date;
    }

    public static String getStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        String status = preferences.getString("status", "");
        return status;
    }

    public static String getActiveConnection(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        String activeConnection = preferences.getString("activeconnection", "");
        return activeConnection;
    }

    public static String getIsTrail(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // Unlike the other getters here, falls back to "No" rather than "". On a fresh install
        // getIsTrail returns "No" while getStatus returns "".
        String isTrail = preferences.getString("istrail", "No");
        return isTrail;
    }

    public static String getMaxConnection(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // Connection counts are kept as strings, so any numeric comparison needs the caller to
        // parse them; an unset value comes back as "".
        String maxConnection = preferences.getString("MaxConnection", "");
        return maxConnection;
    }

}
