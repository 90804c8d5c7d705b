/*
 * Stores each user's playlists in SQLite. PlayListCategory holds one named playlist per row, and
 * playlistdata holds one movie or series entry per row, tagged with its playlist's id and a copy
 * of the playlist's name. Every public method filters by the user id from
 * AppSettingsPrefs.getUserId, so users sharing the device see only their own rows. Because item
 * rows carry the playlist name, renaming or deleting a category also updates or clears the
 * matching item rows. Reads are ordered by sort codes kept in AppSettingsPrefs. Each method
 * fetches its own database handle, and many close it before returning.
 */
package com.dalrolio.topkatcinemasmatersplayer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieCategriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieSeriesCategriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieSeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;

import java.util.ArrayList;

public class PlaylistDatabase extends SQLiteOpenHelper {

    /**
     * playlist_catid is an INTEGER PRIMARY KEY, so SQLite assigns increasing ids on insert. Column
     * 1 is playlistname, which checkPlaylistName and getCategories read by position.
     */
    private String createCategoryTableSql = "CREATE TABLE IF NOT EXISTS PlayListCategory(playlist_catid INTEGER PRIMARY KEY,playlistname TEXT,userID TEXT )";

    /**
     * Column order is load-bearing: getItemsByCategory and getItemsByCategoryAndType read columns
     * by index 1..15, so adding or reordering columns here shifts every value they read.
     * playlist_catid is TEXT and is matched against string arguments.
     */
    private String createPlaylistTableSql = "CREATE TABLE IF NOT EXISTS playlistdata(id INTEGER PRIMARY KEY,name TEXT,movieseriesId TEXT,streamIcon TEXT,containerExtension TEXT,streamType  TEXT ,plot TEXT,casts TEXT,director  TEXT,genre TEXT,releaseDate TEXT ,rating TEXT ,backdrop_path TEXT ,youtube_trailer TEXT ,playlistname TEXT,playlist_catid TEXT,userID TEXT )";

    /**
     * Only checkPlaylistName and checkPlaylistMovie assign this shared handle; the other methods
     * use a local variable.
     */
    SQLiteDatabase db;
    Context context;

    public PlaylistDatabase(Context context) {
        // Raising the version makes SQLiteOpenHelper call onUpgrade on existing installs, and
        // onUpgrade wipes both tables.
        super(context, "playlistMoviesSeriesdb.db", null, 3);
        this.context = context;


    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(createCategoryTableSql);
        db.execSQL(createPlaylistTableSql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Any target version above 1 drops both tables and recreates them empty. For example,
        // moving from 2 to 3 discards every saved playlist and item.
        if (newVersion > 1) {
            db.execSQL("DROP TABLE IF EXISTS playlistdata");
            db.execSQL("DROP TABLE IF EXISTS PlayListCategory");
            onCreate(db);
        }

    }


    //Insert into playlistdata table


    public Long insertPlaylistItem(String name, String streamType, int movieID, String streamIcon, String containerExtension, String playlistName, String playlistCatId) {

        // SQLiteDatabase.insert also returns -1 on failure, so callers see -1 whether the insert
        // fails or an exception is caught.
        Long id = -1L;
        int userID = AppSettingsPrefs.getUserId(context);


        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // The transaction wraps a single insert. endTransaction commits it only because
            // setTransactionSuccessful is called first.
            db.beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", name);
            contentValues.put("streamType", streamType);
            // movieseriesId is a TEXT column, so the int is stored as text. The unquoted numeric
            // comparisons in checkPlaylistMovie and deleteItemsByMovieId still match because
            // SQLite applies the column's text affinity to the literal.
            contentValues.put("movieseriesId", movieID);
            contentValues.put("streamIcon", streamIcon);
            contentValues.put("containerExtension", containerExtension);
            contentValues.put("playlistname", playlistName);
            contentValues.put("playlist_catid", playlistCatId);
            contentValues.put("userID", userID);


            id = db.insert("playlistdata", null, contentValues);

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();

        } catch (SQLiteDatabaseLockedException e) {
            // The exception is only logged, and the method returns -1.
            Log.w("msg", "exception");
        } catch (SQLiteException e) {
            Log.w("msg", "exception");
        }

        return id;
    }

    /**
     * Here name is the playlist name and movieName fills the item's name column.
     * containerExtension is not set, so it stays NULL for rows added this way. Returns the new row
     * id, or -1.
     */
    public Long insertPlaylistItemDetailed(String name, String categoryId,
                                           int movieId, String movieName, String streamImage,
                                           String plot, String cast, String director, String genre,
                                           String releaseDate, String rating,
                                           String BackdropImage, String trailor, String type) {

        int userid = AppSettingsPrefs.getUserId(context);
        Long id = -1L;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put("playlist_catid", categoryId);
            contentValues.put("playlistname",name);
            contentValues.put("movieseriesId",movieId);
            contentValues.put("name",movieName);
            contentValues.put("streamIcon",streamImage);
            contentValues.put("streamType",type);
            contentValues.put("plot", plot);
            contentValues.put("casts",cast);
            contentValues.put("director",director);
            contentValues.put("genre",genre);
            contentValues.put("releaseDate", releaseDate);
            contentValues.put("rating", rating);
            contentValues.put("backdrop_path", BackdropImage);
            contentValues.put("youtube_trailer", trailor);
            contentValues.put("userID", userid);

            id = db.insert("playlistdata", null, contentValues);

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();

        } catch (SQLiteException e) {
            Log.w("msg", "exception");
        }

        return id;
    }

    /**
     * Returns true when this user already has a playlist with exactly this name. It also returns
     * true when a SQLiteException occurs, so an error reads the same as "name exists".
     */
    public boolean checkPlaylistName(String playlistName) {

        ArrayList<MovieCategriesModelClass> playlistNameList = new ArrayList<>();

        int userId = AppSettingsPrefs.getUserId(context);

        Boolean status = true;

        // The user id is concatenated as a number, while the playlist name is bound through ?.
        // LIMIT 1 means the loop collects at most one row, so the list size is 0 or 1.
        String selectquery = "SELECT  *" +
                "FROM " + "PlayListCategory" + " " +
                "WHERE " + "userID" + "=" + userId + " AND " + " " + "playlistname" + "=?" + " " + "LIMIT 1";

        try {
            db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(playlistName)});// raw query execute
            if (cursor.moveToFirst()) {
                do {
                    MovieCategriesModelClass playlistData = new MovieCategriesModelClass();
                    playlistData.setCategoryName(cursor.getString(1));
                    playlistNameList.add(playlistData);
                } while (cursor.moveToNext());


            }
            cursor.close();//close cursor
            db.close();//database close

            if (playlistNameList.size() == 0)
                status = false;
            else
                status = true;

        } catch (SQLiteException e) {

            status = true;
        }

        return status;
    }


    /**
     * Returns true when movie or series mId is already in the playlist called pName for this user.
     * The match is on the copied playlist name, not on playlist_catid. A SQLiteException also
     * yields true.
     */
    public boolean checkPlaylistMovie(String pName, int mId) {

        ArrayList<MoviesDataModelClass> playlistNameList = new ArrayList<>();

        int userId = AppSettingsPrefs.getUserId(context);

        Boolean status = true;

        // Only pName is bound. userId and mId are ints concatenated into the SQL text.
        String selectquery = "SELECT  * FROM " + "playlistdata" + " " +
                "WHERE " + "userID" + "=" + userId + " AND  " + "playlistname" + "=?" + " " + "AND " + "movieseriesId" + "=" + mId + " " + "LIMIT 1";

        try {
            db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(pName)});// raw query execute
            if (cursor.moveToFirst()) {
                do {
                    MoviesDataModelClass playlistData = new MoviesDataModelClass();
                    playlistData.setPlaylistName(cursor.getString(6));
                    playlistNameList.add(playlistData);
                } while (cursor.moveToNext());
            }
            cursor.close();//close cursor

            if (playlistNameList.size() == 0)
                status = false;
            else
                status = true;

        } catch (SQLiteException e) {

            status = true;

        }


        return status;

    }


    /**
     * Removes mId from every playlist of the current user and returns the number of rows deleted.
     * getWritableDatabase sits outside the try, so a failure to open propagates, while a failed
     * delete returns 0.
     */
    public int deleteItemsByMovieId(int mId) {

        int userId = AppSettingsPrefs.getUserId(context);
        SQLiteDatabase db = this.getWritableDatabase();
        int rowsDeleted;
        try {

            rowsDeleted = db.delete("playlistdata", "userID=" + userId + " AND movieseriesId=" + mId, null);//delete

            db.close();
            return rowsDeleted;
        } catch (Exception e) {
            return 0;
        }

    }


    /**
     * Removes the movie or series from the one playlist cid of the current user. Returns the
     * number of rows deleted, or 0 on any exception.
     */
    public int removeFromPlaylist(int mId, String cid) {

        int userId = AppSettingsPrefs.getUserId(context);
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            // All three values are bound as strings. The userID and playlist_catid columns are
            // TEXT, so "5" matches stored "5".
            int rowsDeleted = db.delete("playlistdata", "userID=? AND movieseriesId=? AND playlist_catid=?", new String[]{String.valueOf(userId), String.valueOf(mId), cid});//delete

            db.close();
            return rowsDeleted;
        } catch (Exception e) {
            return 0;
        }

    }


    // Playlist category queries =============================

    //Insert category

    public Long insertCategory(String cName) {
        // Returns the new playlist_catid, which is the rowid, or -1 on failure. Other methods take
        // that id back as a String cid.
        Long id = -1L;
        int userID = AppSettingsPrefs.getUserId(context);
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();
            ContentValues contentValues = new ContentValues();
            // No uniqueness is enforced here, so callers rely on checkPlaylistName to avoid
            // duplicate names.
            contentValues.put("playlistname", cName);
            contentValues.put("userID", userID);
            id = db.insert("PlayListCategory", null, contentValues);
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();

        } catch (SQLiteException e) {

        }

        return id;
    }


    /**
     * Deletes every item in playlist cid for this user but leaves the category row itself. Returns
     * the item count removed, or 0 on exception. The handle is not closed here.
     */
    public int deleteCategoryItems(String cid) {

        int userId = AppSettingsPrefs.getUserId(context);
        SQLiteDatabase db = this.getWritableDatabase();
        int rowsDeleted;
        try {

            rowsDeleted = db.delete("playlistdata", "userID=" + userId + " AND playlist_catid=?", new String[]{cid});
            return rowsDeleted;

        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Called by deleteCategory only after the category row is gone. Any exception is swallowed, so
     * deleteCategory's result does not depend on this step.
     */
    private void clearCategoryItems(String cid) {
        int userId = AppSettingsPrefs.getUserId(context);
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.delete("playlistdata", "userID=" + userId + " AND playlist_catid=?", new String[]{cid});
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();

        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the number of category rows deleted, normally 1. It returns 0 when no row matched
     * this user and cid, or on an exception. Items are cleared only when the category row existed.
     */
    public int deleteCategory(String cid) {
        SQLiteDatabase db = this.getWritableDatabase();
        int userId = AppSettingsPrefs.getUserId(context);
        try {
            int rowsDeleted = db.delete("PlayListCategory", "userID=" + userId + " AND playlist_catid=?", new String[]{cid});//delete
            if (rowsDeleted > 0) {
                this.clearCategoryItems(cid);
                db.close();
                return rowsDeleted;
            }
        } catch (Exception ignored) {
        }
        return 0;
    }


    //get categories

    public ArrayList<MovieSeriesCategriesModelClass> getCategories() {

        ArrayList<MovieSeriesCategriesModelClass> categoryList = new ArrayList<>();
        String query;
        String sortType = AppSettingsPrefs.getPlaylistCatSort(context);

        int userId = AppSettingsPrefs.getUserId(context);
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();

        // getPlaylistCatSort must return non-null here; equalsIgnoreCase is called on its result
        // outside the try.
        if (sortType.equalsIgnoreCase("2")) {
            query = "SELECT * FROM PlayListCategory WHERE userID=" + userId + " ORDER BY " + "playlistname" + " ASC ";
        } else if (sortType.equalsIgnoreCase("3")) {
            query = "SELECT * FROM PlayListCategory WHERE userID=" + userId + " ORDER BY " + "playlistname" + " DESC ";
        } else {
            query = "SELECT * FROM PlayListCategory WHERE userID=" + userId + " ORDER BY " + "playlist_catid" + " DESC ";
        }

        try {

            Cursor cursor = db.rawQuery(query, null);// raw query execute
            if (cursor.moveToFirst()) {
                do {

                    MovieSeriesCategriesModelClass categoryData = new MovieSeriesCategriesModelClass();
                    // Index 0 is playlist_catid, read as a string; index 1 is playlistname.
                    categoryData.setCategoryId(cursor.getString(0));
                    categoryData.setCategoryName(cursor.getString(1));

                    categoryList.add(categoryData);
                } while (cursor.moveToNext());


            }
            cursor.close();//close cursor
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();

        } catch (SQLiteException e) {
            return null;
        }

        return categoryList;


    }


    //Items in category =======================================================

    public int countItemsInCategory(String catId) {

        int userId = AppSettingsPrefs.getUserId(context);
        String countQuery = "SELECT  COUNT(*) FROM " + "playlistdata" + " WHERE " + "userID" + "=" + userId + " AND " + "playlist_catid" + "=?";
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(countQuery, new String[]{catId});
            // COUNT(*) always yields exactly one row, so moveToFirst succeeds even for an empty
            // playlist, and getInt(0) returns 0.
            cursor.moveToFirst();
            int count = cursor.getInt(0);
            cursor.close();
            return count;
        } catch (SQLiteException e) {
            return 0;
        }


    }


    //Get items by category ===================================================

    public ArrayList<MovieSeriesDataModelClass> getItemsByCategory(String cid) {

        int userid = AppSettingsPrefs.getUserId(context);
        ArrayList<MovieSeriesDataModelClass> mDataList = new ArrayList<>();
        String query = "";
        String psortType = AppSettingsPrefs.getPlaylistSubCatSort(context);

        SQLiteDatabase db = this.getReadableDatabase();
        // The read runs inside a transaction that is committed after the cursor is consumed. This
        // handle is not closed afterwards, unlike in getItemsByCategoryAndType.
        db.beginTransaction();
        if (psortType.equalsIgnoreCase("1")) {

            query = "SELECT * FROM " + "playlistdata" + " WHERE  " + "userID" + "=" + userid + " AND  " + "playlist_catid" + "=?" + " ORDER BY  " + "id" + " DESC ";
        } else if (psortType.equalsIgnoreCase("2")) {
            query = "SELECT * FROM " + "playlistdata" + " WHERE " + "userID" + "=" + userid + " AND  " + "playlist_catid" + "=?" + " ORDER BY  " + "name" + " ASC ";
        } else if (psortType.equalsIgnoreCase("3")) {
            query = "SELECT * FROM " + "playlistdata" + "  WHERE " + "userID" + "=" + userid + " AND " + "playlist_catid" + "=?" + " ORDER BY  " + "name" + " DESC ";
        } else {

            query = "SELECT * FROM " + "playlistdata" + " WHERE " + "userID" + "=" + userid + " AND " + "playlist_catid" + "=?" + " ORDER BY  " + "id" + " DESC ";
        }

        try {
            Cursor cursor = db.rawQuery(query, new String[]{cid});// raw query execute
            if (cursor.moveToFirst()) {
                do {
                    MovieSeriesDataModelClass mData = new MovieSeriesDataModelClass();

                    // Indices follow createPlaylistTableSql. Index 0 (id) and index 16 (userID)
                    // are not read. Index 2 (movieseriesId) is read as an int from its text value.
                    mData.setName(cursor.getString(1));
                    mData.setMovieSeriesId(cursor.getInt(2));
                    mData.setMovieSeriesImage(cursor.getString(3));
                    mData.setContainerExtension(cursor.getString(4));
                    mData.setStreamType(cursor.getString(5));
                    mData.setPlot(cursor.getString(6));
                    mData.setCast(cursor.getString(7));
                    mData.setDirector(cursor.getString(8));
                    mData.setGenre(cursor.getString(9));
                    mData.setReleaseDate(cursor.getString(10));
                    mData.setRating(cursor.getString(11));
                    mData.setBackdropPath(cursor.getString(12));
                    mData.setYoutubeTrailer(cursor.getString(13));
                    mData.setPlaylistName(cursor.getString(14));
                    mData.setPlaylistCatId(cursor.getString(15));
                    mDataList.add(mData);


                } while (cursor.moveToNext());


            }
            cursor.close();//close cursor

            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (SQLiteException e) {
            return null;
        }
        return mDataList;


    }


    /**
     * Same as getItemsByCategory but also filters by streamType. Both cid and streamType are bound
     * as arguments, so any string is passed safely as a value. Returns null on SQLiteException.
     */
    public ArrayList<MovieSeriesDataModelClass> getItemsByCategoryAndType(String cid, String streamType) {

        int userid = AppSettingsPrefs.getUserId(context);
        ArrayList<MovieSeriesDataModelClass> mDataList = new ArrayList<>();
        String query = "";
        String psortType = AppSettingsPrefs.getPlaylistSubCatSort(context);

        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        String[] args;
        if (psortType.equalsIgnoreCase("1")) {

            query = "SELECT * FROM " + "playlistdata" + " WHERE  " + "userID" + "=" + userid + " AND  " + "playlist_catid" + "=?" + "  AND  " + "streamType" + "=?" + " ORDER BY  " + "id" + " DESC ";
            args = new String[]{cid, streamType};
        } else if (psortType.equalsIgnoreCase("2")) {
            query = "SELECT * FROM " + "playlistdata" + " WHERE " + "userID" + "=" + userid + " AND  " + "playlist_catid" + "=?" + " AND  " + "streamType" + "=?" + " ORDER BY  " + "name" + " ASC ";
            args = new String[]{cid, streamType};
        } else if (psortType.equalsIgnoreCase("3")) {
            query = "SELECT * FROM " + "playlistdata" + "  WHERE " + "userID" + "=" + userid + " AND playlist_catid" + "=?" + " AND  " + "streamType" + "=?" + " ORDER BY  name DESC ";
            args = new String[]{cid, streamType};
        } else {

            query = "SELECT * FROM " + "playlistdata" + " WHERE " + "userID" + "=" + userid + " AND playlist_catid=? AND  streamType=? ORDER BY id DESC ";
            args = new String[]{cid, streamType};
        }

        try {
            Cursor cursor = db.rawQuery(query, args);// raw query execute
            if (cursor.moveToFirst()) {
                do {
                    MovieSeriesDataModelClass mData = new MovieSeriesDataModelClass();

                    mData.setName(cursor.getString(1));
                    mData.setMovieSeriesId(cursor.getInt(2));
                    mData.setMovieSeriesImage(cursor.getString(3));
                    mData.setContainerExtension(cursor.getString(4));
                    mData.setStreamType(cursor.getString(5));
                    mData.setPlot(cursor.getString(6));
                    mData.setCast(cursor.getString(7));
                    mData.setDirector(cursor.getString(8));
                    mData.setGenre(cursor.getString(9));
                    mData.setReleaseDate(cursor.getString(10));
                    mData.setRating(cursor.getString(11));
                    mData.setBackdropPath(cursor.getString(12));
                    mData.setYoutubeTrailer(cursor.getString(13));
                    mData.setPlaylistName(cursor.getString(14));
                    mData.setPlaylistCatId(cursor.getString(15));
                    mDataList.add(mData);


                } while (cursor.moveToNext());


            }
            cursor.close();//close cursor

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();

        } catch (SQLiteException e) {
            return null;
        }
        return mDataList;


    }


    //Rename category =========================================================

    public int renameCategory(String newName, String cid) {

        int rowsUpdated = 0;

        int userId = AppSettingsPrefs.getUserId(context);
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues cv = new ContentValues();
            cv.put("playlistname", newName);

            rowsUpdated = db.update("PlayListCategory", cv, "userID" + "=" + userId + " AND " + "playlist_catid" + "=?", new String[]{cid});//update

            if (rowsUpdated > 0) {
                // The items are renamed only when the category update hit a row. Their count is
                // not reflected in the return value.
                this.renameItemsInCategory(newName, cid);
                return rowsUpdated;
            }

        } catch (Exception e) {
            return 0;
        }

        return 0;

    }

    /**
     * Writes newName into playlistname on every item row of this user's playlist cid. Returns the
     * count, or 0 if anything throws.
     */
    private int renameItemsInCategory(String newName, String cid) {

        int rowsUpdated = 0;

        int userId = AppSettingsPrefs.getUserId(context);
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues cv = new ContentValues();
            cv.put("playlistname", newName);

            rowsUpdated = db.update("playlistdata", cv, "userID" + "=" + userId + " AND " + "playlist_catid" + "=?", new String[]{cid});//update

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        } catch (Exception e) {
            rowsUpdated = 0;
        }

        return rowsUpdated;
    }
}
