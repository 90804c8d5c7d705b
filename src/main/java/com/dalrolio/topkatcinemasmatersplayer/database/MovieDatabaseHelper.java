/*
 * Caches movie streams and their categories in a local SQLite file and hands them back as model
 * lists. The writers insert a whole list inside one transaction. The readers build a SELECT from a
 * category id and the VOD sort setting read through AppSettingsPrefs, then map each cursor row to
 * a MoviesDataModelClass by column position. Most methods open the database themselves and close
 * it before returning. Every list reader returns null, not an empty list, when the query or the
 * row mapping throws. Neither table has a key or unique constraint, so inserting the same list
 * twice stores every row twice; resetTables empties both tables.
 */
package com.dalrolio.topkatcinemasmatersplayer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieCategriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;

import java.util.ArrayList;
import java.util.List;

public class MovieDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "moviesdb.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which drops
     * the cached data.
     */
    private static final int DATABASE_VERSION = 2;
    /**
     * Every column is TEXT and the readers fetch them by index 0 to 7, so adding or reordering a
     * column here shifts every cursor.getString position below.
     */
    private String streamsTableSql = "CREATE TABLE IF NOT EXISTS Nonnu_tv_Movie_streams(num_ TEXT," +
            "name TEXT,streamType TEXT,streamId TEXT,streamIcon TEXT," +
            "added TEXT,categoryId TEXT,containerExtension TEXT)";
    /**
     * Read back by getCategories as index 0 for categoryId and index 1 for name, so the column
     * order is part of the contract.
     */
    private String categoryTableSql = "CREATE TABLE IF NOT EXISTS Nonuu_tv_movie_category(categoryId TEXT,name TEXT)";
    /**
     * Kept so the readers can fetch the current VOD sort setting on each query.
     */
    Context context;

    public MovieDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }


    /**
     * Returns the row id from the last insert only, so with three movies it is the third row's id,
     * and a failed earlier insert is not reported. An empty list leaves the default of -1. A null
     * list throws inside the try, the transaction is ended and -1 is returned.
     */
    public Long insertMovies(ArrayList<MoviesDataModelClass> moviesList) {
        long result = -1;
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        try {
            // One ContentValues is reused for every row; each iteration overwrites all eight keys,
            // so no value from the previous movie carries over.
            ContentValues values = new ContentValues();
            int count = moviesList.size();
            if (count != 0) {
                for (int i = 0; i < count; i++) {
                    values.put("num_", moviesList.get(i).getNum());
                    values.put("name", moviesList.get(i).getName());
                    values.put("streamType", moviesList.get(i).getStreamType());
                    values.put("streamId", moviesList.get(i).getStreamId());
                    values.put("streamIcon", moviesList.get(i).getStreamIcon());
                    values.put("added", moviesList.get(i).getAdded());
                    // A movie without a category is stored under "-2". Queries for "-2" find it,
                    // while "-1" in the readers means all streams.
                    values.put("categoryId", moviesList.get(i).getCategoryId() != null ? moviesList.get(i).getCategoryId() : "-2");
                    values.put("containerExtension", moviesList.get(i).getContainerExtension());
                    result = database.insert("Nonnu_tv_Movie_streams", null, values);

                }
            }
            // The commit comes only after the loop; if anything throws mid-loop, endTransaction
            // runs without success and every row of this call is rolled back.
            database.setTransactionSuccessful();
            database.endTransaction();
            database.close();
            return result;
        } catch (SQLiteException e) {
            database.endTransaction();
            database.close();
            Log.w("msg", "exception");
            return result;
        } catch (Exception e) {
            database.endTransaction();
            database.close();
            return result;
        }
    }

    /**
     * Same transaction pattern as insertMovies: all categories are committed together or none are.
     * Individual insert results are ignored and nothing is returned.
     */
    public void saveCategories(List<MovieCategriesModelClass> cgList) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            int count = cgList.size();
            if (count != 0) {
                for (int i = 0; i < count; i++) {
                    values.put("categoryId", cgList.get(i).getCategoryId());
                    values.put("name", cgList.get(i).getCategoryName());
                    database.insert("Nonuu_tv_movie_category", null, values);

                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
            database.close();

        } catch (SQLiteException e) {
            database.endTransaction();
            database.close();
            Log.w("msg", "exception");
        } catch (Exception e) {
            database.endTransaction();
            database.close();
        }
    }



   /**
    * Drops and recreates both tables, leaving them empty. A failure is only logged, and the
    * database is then left open.
    */
   public void resetTables(){
       try {
           SQLiteDatabase database = this.getWritableDatabase();
           database.execSQL("DROP TABLE IF EXISTS Nonnu_tv_Movie_streams");
           database.execSQL("DROP TABLE IF EXISTS Nonuu_tv_movie_category");
           // Reuses the schema from onCreate; its CREATE TABLE IF NOT EXISTS statements rebuild
           // both tables after the drops.
           onCreate(database);
           database.close();
       }catch (SQLiteException e){
           Log.w("msg", "exception");
       }
   }

    /**
     * Returns at most 17 rows of one category. Unlike the other category readers it has no "-1"
     * branch, so "-1" matches only rows literally stored with that id.
     */
    public ArrayList<MoviesDataModelClass> getMoviesByCategoryLimit17(String cid) {
        ArrayList<MoviesDataModelClass> moviesList = new ArrayList<>();
        // The code "1" sorts by added descending, "2" by name ascending and "3" by name
        // descending; any other value adds no ORDER BY.
        String SORT_CATEGORY = AppSettingsPrefs.getVodSort(context);
        String rawQuery = "";
        // For a null cid, String.valueOf yields the text "null", which is bound as the parameter
        // rather than leaving it null.
        String[] selectionArgs = {String.valueOf(cid)};

        SQLiteDatabase database = this.getReadableDatabase();
        database.beginTransaction();
        //added DESC
        if (SORT_CATEGORY.equalsIgnoreCase("1")) {
            rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams" + " WHERE " + "categoryId" + "=? ORDER BY  " + "added" + " DESC LIMIT 17";
        } else if (SORT_CATEGORY.equalsIgnoreCase("2")) { // name ASC
            rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams" + " WHERE " + "categoryId" + "=? ORDER BY  " + "name" + " ASC LIMIT 17";

        } else if (SORT_CATEGORY.equalsIgnoreCase("3")) { // name DESC
            rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams" + " WHERE " + "categoryId" + "=? ORDER BY  " + "name" + " DESC LIMIT 17";
        } else {
            // With no ORDER BY, which 17 rows come back and in what order is left to SQLite.
            rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams" + " WHERE " + "categoryId" + "=? LIMIT 17";
        }

        try {
            Cursor cursor = database.rawQuery(rawQuery, selectionArgs);
            if (cursor.moveToFirst()) {
                do {
                    MoviesDataModelClass mdmc = new MoviesDataModelClass();
                    // num_ and streamId are kept as TEXT but parsed to int. A non-numeric value
                    // throws NumberFormatException, and the method then ends the transaction,
                    // closes the database and returns null instead of a partial list.
                    mdmc.setNum(Integer.parseInt(cursor.getString(0)));
                    mdmc.setName(cursor.getString(1));
                    mdmc.setStreamType(cursor.getString(2));
                    mdmc.setStreamId(Integer.parseInt(cursor.getString(3)));
                    mdmc.setStreamIcon(cursor.getString(4));
                    mdmc.setAdded(cursor.getString(5));
                    mdmc.setCategoryId(cursor.getString(6));
                    mdmc.setContainerExtension(cursor.getString(7));
                    moviesList.add(mdmc);
                } while (cursor.moveToNext());

            }
            // The cursor is closed before the commit, and only the success path closes it.
            cursor.close();
            database.setTransactionSuccessful();
            database.endTransaction();
            database.close();
            return moviesList;
        } catch (SQLiteException e) {
            database.endTransaction();
            database.close();
            return null;
        } catch (Exception e) {
            database.endTransaction();
            database.close();
            return null;
        }
    }

    //----------all

    public ArrayList<MoviesDataModelClass> getMoviesByCategory(String cid) {
        // Returns every stream, or every stream of one category, ordered by the sort setting with
        // no row limit.
        ArrayList<MoviesDataModelClass> moviesList = new ArrayList<>();
        String SORT_CATEGORY = AppSettingsPrefs.getVodSort(context);
        String rawQuery = "";
        String[] selectionArgs = null;

        SQLiteDatabase database = this.getReadableDatabase();
        database.beginTransaction();
        // "-1" selects all streams with no WHERE clause or arguments. A null cid fails this test,
        // goes to the else branch and is bound as the text "null".
        if (cid != null && cid.equalsIgnoreCase("-1")) {
            //added DESC
            if (SORT_CATEGORY.equalsIgnoreCase("1")) {
                rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams" + " ORDER BY  " + "added" + " DESC ";
            } else if (SORT_CATEGORY.equalsIgnoreCase("2")) { // name ASC
                rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams" + " ORDER BY  " + "name" + " ASC ";

            } else if (SORT_CATEGORY.equalsIgnoreCase("3")) { // name DESC
                rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams" + " ORDER BY  " + "name" + " DESC ";
            } else {
                rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams";
            }

        } else {
            selectionArgs = new String[]{String.valueOf(cid)};
            //added DESC
            if (SORT_CATEGORY.equalsIgnoreCase("1")) {
                rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams" + " WHERE " + "categoryId" + "=? ORDER BY  " + "added" + " DESC ";
            } else if (SORT_CATEGORY.equalsIgnoreCase("2")) { // name ASC
                rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams" + " WHERE " + "categoryId" + "=? ORDER BY  " + "name" + " ASC ";

            } else if (SORT_CATEGORY.equalsIgnoreCase("3")) { // name DESC
                rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams" + " WHERE " + "categoryId" + "=? ORDER BY  " + "name" + " DESC ";
            } else {
                rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams" + " WHERE " + "categoryId" + "=?";
            }
        }

        try {
            Cursor cursor = database.rawQuery(rawQuery, selectionArgs);
            if (cursor.moveToFirst()) {
                do {
                    MoviesDataModelClass mdmc = new MoviesDataModelClass();
                    mdmc.setNum(Integer.parseInt(cursor.getString(0)));
                    mdmc.setName(cursor.getString(1));
                    mdmc.setStreamType(cursor.getString(2));
                    mdmc.setStreamId(Integer.parseInt(cursor.getString(3)));
                    mdmc.setStreamIcon(cursor.getString(4));
                    mdmc.setAdded(cursor.getString(5));
                    mdmc.setCategoryId(cursor.getString(6));
                    mdmc.setContainerExtension(cursor.getString(7));
                    moviesList.add(mdmc);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.setTransactionSuccessful();
            database.endTransaction();
            database.close();
            return moviesList;
        } catch (SQLiteException e) {

            database.endTransaction();
            database.close();
            return null;
        } catch (Exception e) {
            database.endTransaction();
            database.close();
            return null;
        }
    }




    /**
     * Same branching as getMoviesByCategory, but every query is capped at 100 rows. For example,
     * "-1" with sort "2" gives the first 100 names in ascending order across all categories.
     */
    public ArrayList<MoviesDataModelClass> getMoviesByCategoryLimit100(String cid) {

        ArrayList<MoviesDataModelClass> moviesList = new ArrayList<>();
        String SORT_CATEGORY = AppSettingsPrefs.getVodSort(context);
        String rawQuery = "";
        String[] selectionArgs = null;

        SQLiteDatabase database = this.getReadableDatabase();
        database.beginTransaction();

        if (cid != null && cid.equalsIgnoreCase("-1")) {
            //added DESC
            if (SORT_CATEGORY.equalsIgnoreCase("1")) {
                rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams" + " ORDER BY  " + "added" + " DESC LIMIT 100";
            } else if (SORT_CATEGORY.equalsIgnoreCase("2")) { // name ASC
                rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams" +  " ORDER BY  " + "name" + " ASC LIMIT 100";

            } else if (SORT_CATEGORY.equalsIgnoreCase("3")) { // name DESC
                rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams"  + " ORDER BY  " + "name" + " DESC LIMIT 100";
            } else {
                rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams" + " LIMIT 100";
            }
        } else {
            selectionArgs = new String[]{String.valueOf(cid)};
            //added DESC
            if (SORT_CATEGORY.equalsIgnoreCase("1")) {
                rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams" + " WHERE " + "categoryId" + "=? ORDER BY  " + "added" + " DESC LIMIT 100";
            } else if (SORT_CATEGORY.equalsIgnoreCase("2")) { // name ASC
                rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams" + " WHERE " + "categoryId" + "=? ORDER BY  " + "name" + " ASC LIMIT 100";

            } else if (SORT_CATEGORY.equalsIgnoreCase("3")) { // name DESC
                rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams" + " WHERE " + "categoryId" + "=? ORDER BY  " + "name" + " DESC LIMIT 100";
            } else {
                rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams" + " WHERE " + "categoryId" + "=? LIMIT 100";
            }
        }
        try {
            Cursor cursor = database.rawQuery(rawQuery, selectionArgs);
            if (cursor.moveToFirst()) {
                do {
                    MoviesDataModelClass mdmc = new MoviesDataModelClass();
                    mdmc.setNum(Integer.parseInt(cursor.getString(0)));
                    mdmc.setName(cursor.getString(1));
                    mdmc.setStreamType(cursor.getString(2));
                    mdmc.setStreamId(Integer.parseInt(cursor.getString(3)));
                    mdmc.setStreamIcon(cursor.getString(4));
                    mdmc.setAdded(cursor.getString(5));
                    mdmc.setCategoryId(cursor.getString(6));
                    mdmc.setContainerExtension(cursor.getString(7));
                    moviesList.add(mdmc);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.setTransactionSuccessful();
            database.endTransaction();
            database.close();
            return moviesList;
        } catch (SQLiteException e) {
            database.endTransaction();
            database.close();
            return null;
        } catch (Exception e) {
            database.endTransaction();
            database.close();
            return null;
        }
    }



    /**
     * Reads all categories in stored order with no sorting. An empty table gives an empty list,
     * and a failure gives null.
     */
    public ArrayList<MovieCategriesModelClass> getCategories() {
        String dbQuery = " SELECT * FROM " + "Nonuu_tv_movie_category";
        SQLiteDatabase database = this.getReadableDatabase();
        database.beginTransaction();
        ArrayList<MovieCategriesModelClass> cglist = new ArrayList<>();
        try {
            Cursor cursor = database.rawQuery(dbQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    MovieCategriesModelClass CMC = new MovieCategriesModelClass();
                    CMC.setCategoryId(cursor.getString(0));
                    CMC.setCategoryName(cursor.getString(1));

                    cglist.add(CMC);
                } while (cursor.moveToNext());

            }
            cursor.close();
            database.setTransactionSuccessful();
            database.endTransaction();
            database.close();
            return cglist;
        } catch (SQLiteException e) {
            database.endTransaction();
            database.close();
            return null;
        } catch (Exception e) {
            database.endTransaction();
            database.close();
            return null;
        }
    }

    /**
     * Counts the rows of one category without a transaction and without closing the database. Any
     * exception, including a failure to open the database, yields 0.
     */
    public int countMoviesInCategory(String cid) {
        String countQuery = "SELECT  COUNT(*) FROM " + "Nonnu_tv_Movie_streams" + " WHERE " + "categoryId" + "=?";
        try {
            SQLiteDatabase database = this.getReadableDatabase();
            Cursor cursor = database.rawQuery(countQuery, new String[]{String.valueOf(cid)});
            // COUNT(*) always returns exactly one row, so its result is not checked; an empty
            // category reads as 0.
            cursor.moveToFirst();
            int count = cursor.getInt(0);
            cursor.close();
            return count;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Always takes the 10 rows with the highest added value and ignores the sort setting.
     */
    public ArrayList<MoviesDataModelClass> getLatestMovies() {
        ArrayList<MoviesDataModelClass> moviesList = new ArrayList<>();
        String rawQuery = "";
        SQLiteDatabase database = this.getReadableDatabase();
        database.beginTransaction();
        rawQuery = " SELECT * FROM " + "Nonnu_tv_Movie_streams" + " ORDER BY  " + "added" + " DESC LIMIT 10";

        try {
            Cursor cursor = database.rawQuery(rawQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    MoviesDataModelClass mdmc = new MoviesDataModelClass();
                    mdmc.setNum(Integer.parseInt(cursor.getString(0)));
                    mdmc.setName(cursor.getString(1));
                    mdmc.setStreamType(cursor.getString(2));
                    mdmc.setStreamId(Integer.parseInt(cursor.getString(3)));
                    mdmc.setStreamIcon(cursor.getString(4));
                    mdmc.setAdded(cursor.getString(5));
                    mdmc.setCategoryId(cursor.getString(6));
                    mdmc.setContainerExtension(cursor.getString(7));
                    moviesList.add(mdmc);
                } while (cursor.moveToNext());

            }
            cursor.close();
            database.setTransactionSuccessful();
            database.endTransaction();
            database.close();
            return moviesList;
        } catch (SQLiteException e) {

            database.endTransaction();
            database.close();
            return null;
        } catch (Exception e) {
            database.endTransaction();
            database.close();
            return null;
        }
    }

    /**
     * Called by SQLiteOpenHelper on first open, and reused by resetTables and onUpgrade to rebuild
     * both tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(categoryTableSql);
        db.execSQL(streamsTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade to version 2 satisfies this test, so all cached streams and categories are
        // discarded and both tables rebuilt empty.
        if (newVersion > 1) {
            db.execSQL("DROP TABLE IF EXISTS Nonnu_tv_Movie_streams");
            db.execSQL("DROP TABLE IF EXISTS Nonuu_tv_movie_category");
            onCreate(db);
        }
    }
}
