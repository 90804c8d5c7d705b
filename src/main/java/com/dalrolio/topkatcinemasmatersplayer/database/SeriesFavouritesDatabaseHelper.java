/*
 * Stores series favourites per user in seriesfavoritetable, with the series details kept in each
 * row. Each method reads the current user id from AppSettingsPrefs and limits its query, delete or
 * insert to that user. addFavourite writes one row, isFavourite tests for a series id and
 * removeFavourite deletes by series id. getFavourites returns the user's series, sorted by the
 * favourites sort preference, reading columns by position.
 */
package com.dalrolio.topkatcinemasmatersplayer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;

import java.util.ArrayList;

public class SeriesFavouritesDatabaseHelper extends SQLiteOpenHelper {
    SQLiteDatabase database;
    /**
     * The column positions set here are the indexes getFavourites reads, from 1 for name through
     * 13 for userid. Changing the order shifts every one of those reads.
     */
    private String createTableSql = "CREATE TABLE IF NOT EXISTS seriesfavoritetable(id INTEGER PRIMARY KEY ,name TEXT,series_id TEXT,cover TEXT,plot TEXT,casts TEXT,director  TEXT,genre TEXT,releaseDate TEXT,last_modified TEXT,rating TEXT ,backdrop_path TEXT ,youtube_trailer TEXT,userid TEXT )";// Your Create Table Query
    Context context;

    public SeriesFavouritesDatabaseHelper(Context context) {
        // The version is 2, and onUpgrade drops the table on any version change, so every user's
        // series favourites are erased.
        super(context, "Favseriesdatabase.db", null, 2);
        this.context = context;
    }


    // ===============check whether series are favorite or not ======

    public Boolean isFavourite(int series_id) {
        // Returns true when a row matches series_id and the current user. LIMIT 1 stops at the
        // first match, and an SQLite error gives false.
        int userid = AppSettingsPrefs.getUserId(context);
        ArrayList<SeriesDataModelClass> dataListSeries = new ArrayList<SeriesDataModelClass>();
        String selectquery = "SELECT  * FROM seriesfavoritetable WHERE series_id=" + series_id + " AND userid=" + userid + " LIMIT 1";
        try {
            database = this.getReadableDatabase();
            Cursor cursor = database.rawQuery(selectquery, null);
            if (cursor.moveToFirst()) {
                do {
                    SeriesDataModelClass selectData = new SeriesDataModelClass();

                    selectData.setName(cursor.getString(1));//name
                    dataListSeries.add(selectData);
                } while (cursor.moveToNext());
            }
            cursor.close();
            if (dataListSeries.size() > 0)
                return true;
            else
                return false;
        } catch (SQLiteException e) {
            return false;
        }
    }

    // ===============get all favourite series ======

    public ArrayList<SeriesDataModelClass> getFavourites() {

        int userid = AppSettingsPrefs.getUserId(context);

        ArrayList<SeriesDataModelClass> dataList = new ArrayList<SeriesDataModelClass>();

        String sortType = AppSettingsPrefs.getFavSort(context);

        String column = "id";
        String order = " COLLATE NOCASE  ";

        // Every order compares names without regard to case. "1", or an unknown value, sorts by id
        // with no direction, which SQLite treats as ascending, so the oldest entry usually comes
        // first, unlike the movie favourites. "2" sorts names A to Z and "3" sorts them Z to A.
        // Example: with "2", "apple" comes before "Banana", where a case-sensitive comparison
        // would put "Banana" first.
        if (sortType.equalsIgnoreCase("1")){
            column = "id";
            order = " COLLATE NOCASE  ";
        }else if (sortType.equalsIgnoreCase("2")){
            column = "name";
            order = " COLLATE NOCASE ASC ";
        }else if (sortType.equalsIgnoreCase("3")){
            column = "name";
            order = " COLLATE NOCASE DESC ";
        }
        // For "3", the query ends in ORDER BY name COLLATE NOCASE DESC.
        String selectquery = "SELECT * FROM seriesfavoritetable WHERE userid=" + userid + "  ORDER BY " + column
                + " " + order;
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery(selectquery, null);

            if (cursor.moveToFirst()) {
                do {
                    SeriesDataModelClass selectData = new SeriesDataModelClass();

                    selectData.setName(cursor.getString(1));//name
                    // series_id is stored as text, and SQLite converts it to an int on read.
                    selectData.setSeriesId(cursor.getInt(2));//seriesId
                    selectData.setCover(cursor.getString(3));//cover
                    selectData.setPlot(cursor.getString(4));//plot
                    selectData.setCast(cursor.getString(5));//casts
                    selectData.setDirector(cursor.getString(6));//director
                    selectData.setGenre(cursor.getString(7));//genre
                    selectData.setReleaseDate(cursor.getString(8));//releaseDate

                    selectData.setLastModified(cursor.getString(9));//last_modified
                    selectData.setRating(cursor.getString(10));//rating
                    selectData.setBackdropPath(cursor.getString(11));//backdrop_path
                    selectData.setYoutubeTrailer(cursor.getString(12));//youtube_trailer
                    selectData.setCategoryId(cursor.getString(13));//userid

                    dataList.add(selectData);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (SQLiteException e) {
            // An SQLite error returns null, while no favourites returns an empty list.
            return null;
        }
        return dataList;
    }

    // ===========remove series favorite============

    public int removeFavourite(int seriesid) {

        // Returns the number of rows removed, which is 0 when none matched or on an SQLite error.
        // Duplicate rows for the same series are all removed.
        int userid = AppSettingsPrefs.getUserId(context);
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            int status = db.delete("seriesfavoritetable", "series_id=" + seriesid + " AND userid=" + userid, null);
            db.close();
            return status;
        } catch (SQLiteException e) {
            return 0;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // This runs on every version change with no version check, dropping all stored
            // favourites before onCreate recreates an empty table.
            db.execSQL("DROP TABLE IF EXISTS seriesfavoritetable");
            onCreate(db);
        }


    // ================save  series favorites ========

    public Long addFavourite(int seriesid, String name, String cover, String plot, String casts, String director, String genre, String releaseDate,
                             String last_modified, String rating, String backdrop_path, String youtube_trailer) {
        // The id column is left for SQLite to assign. No uniqueness rule covers series_id and
        // userid, so calling twice for the same series adds two rows. Returns the new row id, or
        // -1 when the insert fails.
        int userid = AppSettingsPrefs.getUserId(context);
        Long status = -1l;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();
            ContentValues saveSingleData = new ContentValues();

            saveSingleData.put("series_id", seriesid);
            saveSingleData.put("name", name);
            saveSingleData.put("cover", cover);
            saveSingleData.put("plot", plot);
            saveSingleData.put("casts", casts);
            saveSingleData.put("director", director);
            saveSingleData.put("genre",genre );
            saveSingleData.put("releaseDate",releaseDate );
            saveSingleData.put("last_modified",last_modified);
            saveSingleData.put("rating",rating);
            saveSingleData.put("backdrop_path",backdrop_path);
            saveSingleData.put("youtube_trailer",youtube_trailer);
            saveSingleData.put("userid",userid );

            status = db.insert("seriesfavoritetable", null, saveSingleData);
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            return status;
        } catch (SQLiteException e) {
            Log.w("msg", "exception");

        }
        return status;
    }

}
