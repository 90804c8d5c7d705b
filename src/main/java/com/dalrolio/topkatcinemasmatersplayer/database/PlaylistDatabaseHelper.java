/*
 * Defines the SQLite schema for saved playlists. PlayListCategory holds one row per playlist name,
 * and playlistdata holds the stream entries. Both tables have playlistname, playlist_catid and
 * userID columns.
 */
package com.dalrolio.topkatcinemasmatersplayer.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PlaylistDatabaseHelper extends SQLiteOpenHelper {

    /**
     * At version 3, onUpgrade runs for every install coming from an older version.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "playlistdb.db";
    Context context;

    private String playlistDataTableSql = "CREATE TABLE IF NOT EXISTS playlistdata(id INTEGER PRIMARY KEY," +
            "name TEXT,streamType TEXT,streamId TEXT,streamIcon TEXT," +
            "containerExtension TEXT,playlistname TEXT,playlist_catid TEXT,userID TEXT )";
    /**
     * As an INTEGER PRIMARY KEY, playlist_catid is filled in by SQLite when an insert leaves it
     * out.
     */
    private String playlistCategoryTableSql = "CREATE TABLE IF NOT EXISTS PlayListCategory(playlist_catid INTEGER PRIMARY KEY," +
            "playlistname TEXT,userID TEXT )";

    public PlaylistDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(playlistCategoryTableSql);
        db.execSQL(playlistDataTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade passes this test, so all saved playlists and their entries are dropped and
        // both tables are rebuilt empty.
        if (newVersion > 1) {
            db.execSQL("DROP TABLE IF EXISTS " + "playlistdata");
            db.execSQL("DROP TABLE IF EXISTS " + "PlayListCategory");
            onCreate(db);

        }
    }


}
