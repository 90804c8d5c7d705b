/*
 * Creates and resets the SQLite schema for series playlists: a category table of named playlists
 * per user, and a data table of series entries linked by playlist_catid and userid. Only the
 * helper callbacks are defined, and they create tables or drop and rebuild them.
 */
package com.dalrolio.topkatcinemasmatersplayer.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SeriesPlaylistDatabase extends SQLiteOpenHelper {

    private String createCategoryTableSql = "CREATE TABLE IF NOT EXISTS SeriesPlayListCategory(playlist_catid INTEGER PRIMARY KEY,playlistname TEXT,userid TEXT )";


    private String createDataTableSql = "CREATE TABLE IF NOT EXISTS Seriesplaylistdata(id INTEGER PRIMARY KEY ,playlist_catid TEXT ,playlistname TEXT,name TEXT,series_id TEXT,cover TEXT,plot TEXT," +
            "castsTEXT,director  TEXT,genre TEXT,releaseDate TEXT ,last_modified TEXT ,rating TEXT ,backdrop_path TEXT ,youtube_trailer TEXT ,userid TEXT )";

    Context context;


    public SeriesPlaylistDatabase(Context context) {
        // Raising this version number triggers onUpgrade on existing installs.
        super(context, "PlaylistSeriesdb.db", null, 2);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(createCategoryTableSql);
        db.execSQL(createDataTableSql);


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


        // Runs for any version increase, with no check on oldVersion. Both tables are dropped and
        // recreated empty, so stored series playlists do not survive an upgrade.
        db.execSQL("DROP TABLE IF EXISTS Seriesplaylistdata");
        db.execSQL("DROP TABLE IF EXISTS SeriesPlayListCategory");
        onCreate(db);
    }
}
