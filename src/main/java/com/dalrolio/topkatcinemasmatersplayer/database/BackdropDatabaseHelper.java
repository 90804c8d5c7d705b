/*
 * Keeps a local SQLite cache of backdrop entries for movies and series in BackdropTable, with one
 * flat row per MovieSeriesDataModelClass. saveBackdrops writes a whole list inside one
 * transaction, and getAllBackdrops reads every row back into model objects by column position.
 * resetTable drops and recreates the table, which SplashActivity does when the cached data is
 * older than the configured number of days.
 */
package com.dalrolio.topkatcinemasmatersplayer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieSeriesDataModelClass;

import java.util.ArrayList;

public class BackdropDatabaseHelper extends SQLiteOpenHelper {

    /**
     * The column order here sets the indexes that getAllBackdrops reads, from 0 for id and 1 for
     * name up to 13 for youtube_trailer. Adding or moving a column means updating every one of
     * those reads.
     */
    private String createTableSql = "CREATE TABLE IF NOT EXISTS BackdropTable(id INTEGER PRIMARY KEY,name TEXT,movieseriesId TEXT,streamIcon TEXT,containerExtension TEXT,streamType  TEXT ,plot TEXT,casts TEXT,director  TEXT,genre TEXT,releaseDate TEXT ,rating TEXT ,backdrop_path TEXT ,youtube_trailer TEXT )";// Your Create Table Query
    Context context;

    public BackdropDatabaseHelper(Context context) {
        // The version is 3; raising it runs onUpgrade, which discards all stored rows.
        super(context, "BackdropMoviesSeriesdb.db", null, 3);
        this.context = context;

    }
// ===========delete data in db

    public void resetTable() {
        // Dropping and recreating the table removes all rows, so ids for new rows start again from
        // the beginning. SQLite errors are logged and not rethrown.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("DROP TABLE IF EXISTS BackdropTable");
            onCreate(db);
            db.close();
        } catch (SQLiteException e) {
            Log.w("msg", "exception");
        }
    }

    // =======get all backdrop movie series ======

    public ArrayList<MovieSeriesDataModelClass> getAllBackdrops() {
        // The read runs inside a transaction. An empty table gives an empty list and an SQLite
        // error gives null, so callers must handle both.
        ArrayList<MovieSeriesDataModelClass> dataList = new ArrayList<>();
        String selectQuery = "SELECT * FROM BackdropTable ";
        SQLiteDatabase readDb = this.getReadableDatabase();
        readDb.beginTransaction();
        try {
            Cursor cursor = readDb.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    MovieSeriesDataModelClass selectData = new MovieSeriesDataModelClass();
                    selectData.setName(cursor.getString(1));//name
                    // movieseriesId is stored as text, and SQLite converts it when it is read as
                    // an int.
                    selectData.setMovieSeriesId(cursor.getInt(2));//movieseriesId
                    selectData.setMovieSeriesImage(cursor.getString(3));//streamIcon
                    selectData.setContainerExtension(cursor.getString(4));//containerExtension
                    selectData.setStreamType(cursor.getString(5));//streamType
                    selectData.setPlot(cursor.getString(6));//plot
                    selectData.setCast(cursor.getString(7));//casts
                    selectData.setDirector(cursor.getString(8));//director
                    selectData.setGenre(cursor.getString(9));//genre
                    selectData.setReleaseDate(cursor.getString(10));//releaseDate
                    selectData.setRating(cursor.getString(11));//rating
                    selectData.setBackdropPath(cursor.getString(12));//backdrop_path
                    selectData.setYoutubeTrailer(cursor.getString(13));//youtube_trailer

                    dataList.add(selectData);
                } while (cursor.moveToNext());
            }
            cursor.close();
            readDb.setTransactionSuccessful();
            readDb.endTransaction();
        } catch (SQLiteException e) {
            return null;
        }
        return dataList;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every version above 1 drops the table, so any upgrade empties the cache and onCreate
        // rebuilds it empty.
        if (newVersion > 1) {
            db.execSQL("DROP TABLE IF EXISTS BackdropTable");
            onCreate(db);
        }
    }

    // ================save backdrop movies and series =====================
    public void saveBackdrops(ArrayList<MovieSeriesDataModelClass> saveData) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {

            // Rows are inserted in list order, and an empty list commits nothing. The id column is
            // left out, so SQLite assigns it.
            for (int itemPosition = 0; itemPosition < saveData.size(); itemPosition++) {

                ContentValues saveSingle = new ContentValues();
                saveSingle.put("movieseriesId", saveData.get(itemPosition).getMovieSeriesId());
                saveSingle.put("name", saveData.get(itemPosition).getName());
                saveSingle.put("streamIcon", saveData.get(itemPosition).getMovieSeriesImage());
                saveSingle.put("streamType", saveData.get(itemPosition).getStreamType());
                saveSingle.put("plot", saveData.get(itemPosition).getPlot());
                saveSingle.put("casts", saveData.get(itemPosition).getCast());
                saveSingle.put("director", saveData.get(itemPosition).getDirector());
                saveSingle.put("genre", saveData.get(itemPosition).getGenre());
                saveSingle.put("releaseDate", saveData.get(itemPosition).getReleaseDate());
                saveSingle.put("rating", saveData.get(itemPosition).getRating());
                saveSingle.put("backdrop_path", saveData.get(itemPosition).getBackdropPath());
                saveSingle.put("containerExtension", saveData.get(itemPosition).getContainerExtension());
                saveSingle.put("youtube_trailer", saveData.get(itemPosition).getYoutubeTrailer());
                // insert returns -1 rather than throwing when a row fails, so that row is skipped
                // and the rest still commit.
                db.insert("BackdropTable", null, saveSingle);
            }
            // A single commit at the end writes the whole batch at once rather than once per row.
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        } catch (SQLiteException e) {
            Log.w("msg", "exception");
        }
    }
}
