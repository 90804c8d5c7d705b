/*
 * Caches a series catalogue in a local SQLite file with two tables, series_category and
 * series_streams, whose columns are all TEXT. The write methods insert a whole list inside one
 * transaction. The read methods build a query from a category id and the stored sort preference,
 * then copy the 14 stream columns into model objects by column position. Most methods open the
 * database through the helper and close it before returning, so calls do not share an open handle.
 * List readers return null when an exception is caught, and an empty list when nothing matches.
 * addFavorite writes into a different helper's database, using the user id from the app
 * preferences.
 */
package com.dalrolio.topkatcinemasmatersplayer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesCategoriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;

import java.util.ArrayList;

/**
 * Owns the file and schema of the series cache; getWritableDatabase and getReadableDatabase create
 * it or upgrade it on first use through onCreate and onUpgrade.
 */
public class SeriesDatabaseHelper extends SQLiteOpenHelper {
    /**
     * File name inside the app's database directory; the favourites table is not kept in this
     * file.
     */
    private static final String DATABASE_NAME = "seriesdatabase.db";

    /**
     * Kept so the read methods can look up the sort preference and addFavorite can read the user
     * id and open the favourites helper.
     */
    Context context;

    SQLiteDatabase db;

    /**
     * Column order matters: getCategories reads category_id at index 0 and name at index 1.
     */
    private String createCategoryTableSql =
            "CREATE TABLE IF NOT EXISTS series_category(category_id TEXT,name TEXT)";
    /**
     * The 14 columns are read back by index 0 to 13 in this exact order, so adding or moving a
     * column shifts every setter in the readers. The table has no key or unique constraint, so the
     * same series inserted twice is stored twice.
     */
    private String createStreamsTableSql =
            "CREATE TABLE IF NOT EXISTS series_streams(num TEXT,name TEXT,series_id TEXT,cover TEXT,plot TEXT,casts TEXT,director  TEXT,genre TEXT,releaseDate TEXT,last_modified TEXT,rating TEXT,backdrop_path TEXT,youtube_trailer TEXT,category_id TEXT )";

    /**
     * Schema version 4 is passed here; SQLiteOpenHelper calls onCreate for a new file and
     * onUpgrade when the stored version is lower.
     */
    public SeriesDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 4);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS makes this harmless to call again, which lets onUpgrade and recreateTables
        // reuse it after dropping the tables.
        database.execSQL(createCategoryTableSql);
        database.execSQL(createStreamsTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only files from before version 2 are rebuilt. A file at version 1 loses both tables and
        // gets empty ones; a file at version 2 or 3 keeps its tables and data unchanged when
        // opened as version 4.
        if (oldVersion < 2) {
            database.execSQL("DROP TABLE IF EXISTS " + "series_category");
            database.execSQL("DROP TABLE IF EXISTS " + "series_streams");
            onCreate(database);
        }
    }

    /**
     * Inserts every series in one transaction and returns the row id of the last insert. For
     * example, three inserts that get rows 5, 6 and 7 return 7. It returns -1 for an empty list or
     * a failed last insert. After a caught exception it returns whatever id the last finished
     * insert produced.
     */
    public Long saveSeries(ArrayList<SeriesDataModelClass> arrayList) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        Long rowId = -1L;
        try {
            // One ContentValues is reused for every row; all 14 keys are put again on each pass,
            // so no value from the previous series carries over.
            ContentValues contentValues = new ContentValues();
            int size = arrayList.size();
            // An empty list skips the loop, but the empty transaction is still committed and -1 is
            // returned.
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    // num and series_id are stored as the model returns them, while the text
                    // fields below get an empty string in place of null.
                    contentValues.put("num", arrayList.get(i).getNum());
                    contentValues.put("series_id", arrayList.get(i).getSeriesId());
                    // Substituting "" means rows written here never hold SQL NULL in these
                    // columns, so the readers' getString calls return "" rather than null.
                    if (arrayList.get(i).getName() != null) {
                        contentValues.put("name", arrayList.get(i).getName());
                    } else {
                        contentValues.put("name", "");
                    }
                    if (arrayList.get(i).getCover() != null) {
                        contentValues.put("cover", arrayList.get(i).getCover());
                    } else {
                        contentValues.put("cover", "");
                    }
                    if (arrayList.get(i).getPlot() != null) {
                        contentValues.put("plot", arrayList.get(i).getPlot());
                    } else {
                        contentValues.put("plot", "");
                    }
                    if (arrayList.get(i).getCast() != null) {
                        contentValues.put("casts", arrayList.get(i).getCast());
                    } else {
                        contentValues.put("casts", "");
                    }
                    if (arrayList.get(i).getDirector() != null) {
                        contentValues.put("director", arrayList.get(i).getDirector());
                    } else {
                        contentValues.put("director", "");
                    }
                    if (arrayList.get(i).getGenre() != null) {
                        contentValues.put("genre", arrayList.get(i).getGenre());
                    } else {
                        contentValues.put("genre", "");
                    }
                    if (arrayList.get(i).getReleaseDate() != null) {
                        contentValues.put("releaseDate", arrayList.get(i).getReleaseDate());
                    } else {
                        contentValues.put("releaseDate", "");
                    }
                    if (arrayList.get(i).getLastModified() != null) {
                        contentValues.put("last_modified", arrayList.get(i).getLastModified());
                    } else {
                        contentValues.put("last_modified", "");
                    }
                    if (arrayList.get(i).getRating() != null) {
                        contentValues.put("rating", arrayList.get(i).getRating());
                    } else {
                        contentValues.put("rating", "");
                    }
                    if (arrayList.get(i).getBackdropPath() != null) {
                        contentValues.put("backdrop_path", arrayList.get(i).getBackdropPath());
                    } else {
                        contentValues.put("backdrop_path", "");
                    }
                    if (arrayList.get(i).getYoutubeTrailer() != null) {
                        contentValues.put("youtube_trailer", arrayList.get(i).getYoutubeTrailer());
                    } else {
                        contentValues.put("youtube_trailer", "");
                    }
                    // Series without a category are stored under "-2"
                    if (arrayList.get(i).getCategoryId() == null || arrayList.get(i).getCategoryId().isEmpty()) {
                        contentValues.put("category_id", "-2");
                    } else {
                        contentValues.put("category_id", arrayList.get(i).getCategoryId());
                    }
                    // Each insert overwrites rowId, so only the last row's result survives;
                    // SQLiteDatabase.insert returns -1 instead of throwing when a row cannot be
                    // inserted.
                    rowId = writableDatabase.insert("series_streams", null, contentValues);
                }
            }
            // Marking the transaction successful before endTransaction commits all inserts
            // together; ending without this mark would roll every row back.
            writableDatabase.setTransactionSuccessful();
            writableDatabase.endTransaction();
            // The handle is closed after each save; the next getWritableDatabase call opens it
            // again.
            writableDatabase.close();
        } catch (SQLiteException e) {
            // SQLite errors are logged and other exceptions are dropped without a log; both paths
            // return the rowId reached so far.
            Log.e("msg", "exception" + e);
            writableDatabase.close();
            return rowId;
        } catch (Exception e) {
            writableDatabase.close();
            return rowId;
        }
        return rowId;
    }

    /**
     * Inserts every category in one transaction and reports nothing back. Nothing is checked for
     * duplicates, so saving the same list twice doubles the rows unless recreateTables runs in
     * between.
     */
    public void saveCategories(ArrayList<SeriesCategoriesModelClass> arrayList) {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            writableDatabase.beginTransaction();
            // Both keys are overwritten on every pass, so reusing one ContentValues is enough.
            ContentValues contentValues = new ContentValues();
            int size = arrayList.size();
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    contentValues.put("category_id", arrayList.get(i).getCategoryId());
                    contentValues.put("name", arrayList.get(i).getCategoryName());
                    writableDatabase.insert("series_category", null, contentValues);
                }
            }
            writableDatabase.setTransactionSuccessful();
            writableDatabase.endTransaction();
            writableDatabase.close();
        } catch (SQLiteException e) {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
            Log.e("msg", "exception" + e);
        } catch (Exception e) {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Adds one favourite that pairs the series id with the current user id from preferences. It
     * returns the new row id, -1 when insert fails or a SQLiteException is caught, and null for
     * any other exception, so callers must handle three kinds of result.
     */
    public Long addFavorite(int seriesId) {
        Long rowId = -1L;
        int userId = AppSettingsPrefs.getUserId(context);
        try {
            // seriesfavoritetable lives in SeriesFavouritesDatabaseHelper's database, not this one.
            SQLiteDatabase writableDatabase = new SeriesFavouritesDatabaseHelper(context).getWritableDatabase();
            writableDatabase.beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put("series_id", seriesId);
            contentValues.put("userid", userId);
            // Only series_id and userid are supplied; any other columns of that table take their
            // defaults.
            rowId = writableDatabase.insert("seriesfavoritetable", null, contentValues);
            writableDatabase.setTransactionSuccessful();
            writableDatabase.endTransaction();
            writableDatabase.close();
            return rowId;
        } catch (SQLiteException e) {
            Log.w("msg", "exception");
            return rowId;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Clears the cache by dropping both tables and recreating them empty. A SQLiteException is
     * logged and the tables may be left dropped; any other exception propagates to the caller.
     */
    public void recreateTables() {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            writableDatabase.execSQL("DROP TABLE IF EXISTS " + "series_category");
            writableDatabase.execSQL("DROP TABLE IF EXISTS " + "series_streams");
            // Reusing onCreate keeps the rebuilt schema the same as a fresh install.
            onCreate(writableDatabase);
            writableDatabase.close();
        } catch (SQLiteException e) {
            Log.w("msg", "exception");
        }
    }

    /**
     * Builds one of eight queries from categoryId and the sort preference: "1" orders by
     * last_modified descending, "2" by name ascending, "3" by name descending, and any other value
     * adds no ORDER BY. For example, id "12" with sort "2" runs WHERE category_id=? ORDER BY name
     * ASC with argument "12". Series saved without a category are reached with "-2".
     */
    public ArrayList<SeriesDataModelClass> getSeriesByCategory(String categoryId) {
        ArrayList<SeriesDataModelClass> arrayList = new ArrayList<>();
        String seriesSort = AppSettingsPrefs.getSeriesSort(context);
        String query = "SELECT *FROM series_streams ";
        String[] selectionArgs = null;
        // "-1" selects the series of every category
        if (categoryId != null && categoryId.equalsIgnoreCase("-1")) {
            // The sort value is compared ignoring case. Under "-1", an unrecognised value leaves
            // the plain unfiltered, unordered query.
            if (seriesSort.equalsIgnoreCase("1")) {
                StringBuilder sb = new StringBuilder();
                sb.append(query);
                sb.append(" ORDER BY  ");
                // last_modified is TEXT, so the ordering compares strings: "999" sorts above
                // "1000" in descending order, and only values of equal length order numerically.
                sb.append("last_modified");
                sb.append(" DESC ");
                query = sb.toString();
            } else if (seriesSort.equalsIgnoreCase("2")) {
                StringBuilder sb = new StringBuilder();
                sb.append(query);
                sb.append(" ORDER BY  ");
                sb.append("name");
                sb.append(" ASC ");
                query = sb.toString();
            } else if (seriesSort.equalsIgnoreCase("3")) {
                StringBuilder sb = new StringBuilder();
                sb.append(query);
                sb.append(" ORDER BY  ");
                sb.append("name");
                sb.append(" DESC ");
                query = sb.toString();
            }
        } else if (seriesSort.equalsIgnoreCase("1")) {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT *FROM series_streams WHERE category_id=?");
            sb.append(" ORDER BY  ");
            sb.append("last_modified");
            sb.append(" DESC ");
            query = sb.toString();
            // String.valueOf on a null categoryId gives the four-character text "null", so a null
            // id matches only rows stored with that literal value.
            selectionArgs = new String[]{String.valueOf(categoryId)};
        } else if (seriesSort.equalsIgnoreCase("2")) {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT *FROM series_streams WHERE category_id=?");
            sb.append(" ORDER BY  ");
            sb.append("name");
            sb.append(" ASC ");
            query = sb.toString();
            selectionArgs = new String[]{String.valueOf(categoryId)};
        } else if (seriesSort.equalsIgnoreCase("3")) {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT *FROM series_streams WHERE category_id=?");
            sb.append(" ORDER BY  ");
            sb.append("name");
            sb.append(" DESC ");
            query = sb.toString();
            selectionArgs = new String[]{String.valueOf(categoryId)};
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT *FROM series_streams WHERE category_id=?");
            // Appending "" leaves the filtered query without any ORDER BY, so rows come back in
            // whatever order SQLite returns them.
            sb.append("");
            query = sb.toString();
            selectionArgs = new String[]{String.valueOf(categoryId)};
        }
        SQLiteDatabase database = null;
        try {
            database = getReadableDatabase();
            // The read runs inside a transaction that is committed only after the cursor has been
            // fully read and closed.
            database.beginTransaction();
            Cursor cursor = database.rawQuery(query, selectionArgs);
            // moveToFirst is false on an empty result, so no matches give an empty list; null is
            // returned only from the catch blocks.
            if (cursor.moveToFirst()) {
                do {
                    SeriesDataModelClass seriesDataModelClass = new SeriesDataModelClass();
                    // Columns are read by position to match the create statement. num and
                    // series_id are stored as text but read with getInt, where SQLite converts the
                    // text, so an empty or non-numeric value becomes 0.
                    seriesDataModelClass.setNum(cursor.getInt(0));
                    seriesDataModelClass.setName(cursor.getString(1));
                    seriesDataModelClass.setSeriesId(cursor.getInt(2));
                    seriesDataModelClass.setCover(cursor.getString(3));
                    seriesDataModelClass.setPlot(cursor.getString(4));
                    seriesDataModelClass.setCast(cursor.getString(5));
                    seriesDataModelClass.setDirector(cursor.getString(6));
                    seriesDataModelClass.setGenre(cursor.getString(7));
                    seriesDataModelClass.setReleaseDate(cursor.getString(8));
                    seriesDataModelClass.setLastModified(cursor.getString(9));
                    seriesDataModelClass.setRating(cursor.getString(10));
                    seriesDataModelClass.setBackdropPath(cursor.getString(11));
                    seriesDataModelClass.setYoutubeTrailer(cursor.getString(12));
                    seriesDataModelClass.setCategoryId(cursor.getString(13));
                    arrayList.add(seriesDataModelClass);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.setTransactionSuccessful();
            database.endTransaction();
            database.close();
            return arrayList;
        } catch (SQLiteException e) {
            if (database != null) {
                database.endTransaction();
                database.close();
            }
            return null;
        } catch (Exception e) {
            if (database != null) {
                database.endTransaction();
                database.close();
            }
            return null;
        }
    }

    /**
     * Same query choice as getSeriesByCategory, with row caps added. "-1" across all categories is
     * capped at 200 rows, and a single category at 100. Under "-1" with an unrecognised sort, a
     * plain LIMIT 200 query is used, so the first 200 rows SQLite returns are taken.
     */
    public ArrayList<SeriesDataModelClass> getLimitedSeriesByCategory(String categoryId) {
        ArrayList<SeriesDataModelClass> arrayList = new ArrayList<>();
        String seriesSort = AppSettingsPrefs.getSeriesSort(context);
        String query = "SELECT *FROM series_streams ";
        String[] selectionArgs = null;
        // "-1" selects the series of every category
        if (categoryId != null && categoryId.equalsIgnoreCase("-1")) {
            if (seriesSort.equalsIgnoreCase("1")) {
                StringBuilder sb = new StringBuilder();
                sb.append(query);
                sb.append(" ORDER BY  ");
                sb.append("last_modified");
                sb.append(" DESC LIMIT 200");
                query = sb.toString();
            } else if (seriesSort.equalsIgnoreCase("2")) {
                StringBuilder sb = new StringBuilder();
                sb.append(query);
                sb.append(" ORDER BY  ");
                sb.append("name");
                sb.append(" ASC LIMIT 200 ");
                query = sb.toString();
            } else if (seriesSort.equalsIgnoreCase("3")) {
                StringBuilder sb = new StringBuilder();
                sb.append(query);
                sb.append(" ORDER BY  ");
                sb.append("name");
                sb.append(" DESC LIMIT 200 ");
                query = sb.toString();
            } else {
                query = "SELECT *FROM series_streams LIMIT 200 ";
            }
        } else if (seriesSort.equalsIgnoreCase("1")) {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT *FROM series_streams WHERE category_id=?");
            sb.append(" ORDER BY  ");
            sb.append("last_modified");
            sb.append(" DESC LIMIT 100 ");
            query = sb.toString();
            selectionArgs = new String[]{String.valueOf(categoryId)};
        } else if (seriesSort.equalsIgnoreCase("2")) {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT *FROM series_streams WHERE category_id=?");
            sb.append(" ORDER BY  ");
            sb.append("name");
            sb.append(" ASC LIMIT 100 ");
            query = sb.toString();
            selectionArgs = new String[]{String.valueOf(categoryId)};
        } else if (seriesSort.equalsIgnoreCase("3")) {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT *FROM series_streams WHERE category_id=?");
            sb.append(" ORDER BY  ");
            sb.append("name");
            sb.append(" DESC LIMIT 100 ");
            query = sb.toString();
            selectionArgs = new String[]{String.valueOf(categoryId)};
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT *FROM series_streams WHERE category_id=?");
            sb.append(" LIMIT 100 ");
            query = sb.toString();
            selectionArgs = new String[]{String.valueOf(categoryId)};
        }
        // The database is opened and the transaction started outside the try, so a failure here
        // propagates to the caller instead of returning null.
        SQLiteDatabase readableDatabase = getReadableDatabase();
        readableDatabase.beginTransaction();
        try {
            Cursor cursor = readableDatabase.rawQuery(query, selectionArgs);
            if (cursor.moveToFirst()) {
                do {
                    SeriesDataModelClass seriesDataModelClass = new SeriesDataModelClass();
                    seriesDataModelClass.setNum(cursor.getInt(0));
                    seriesDataModelClass.setName(cursor.getString(1));
                    seriesDataModelClass.setSeriesId(cursor.getInt(2));
                    seriesDataModelClass.setCover(cursor.getString(3));
                    seriesDataModelClass.setPlot(cursor.getString(4));
                    seriesDataModelClass.setCast(cursor.getString(5));
                    seriesDataModelClass.setDirector(cursor.getString(6));
                    seriesDataModelClass.setGenre(cursor.getString(7));
                    seriesDataModelClass.setReleaseDate(cursor.getString(8));
                    seriesDataModelClass.setLastModified(cursor.getString(9));
                    seriesDataModelClass.setRating(cursor.getString(10));
                    seriesDataModelClass.setBackdropPath(cursor.getString(11));
                    seriesDataModelClass.setYoutubeTrailer(cursor.getString(12));
                    seriesDataModelClass.setCategoryId(cursor.getString(13));
                    arrayList.add(seriesDataModelClass);
                } while (cursor.moveToNext());
            }
            cursor.close();
            readableDatabase.setTransactionSuccessful();
            readableDatabase.endTransaction();
            readableDatabase.close();
            return arrayList;
        } catch (SQLiteException e) {
            readableDatabase.endTransaction();
            readableDatabase.close();
            return null;
        } catch (Exception e) {
            readableDatabase.endTransaction();
            readableDatabase.close();
            return null;
        }
    }

    /**
     * Returns at most the ten rows with the highest last_modified across all categories. The sort
     * preference is ignored, and last_modified is compared as text.
     */
    public ArrayList<SeriesDataModelClass> getRecentSeries() {
        ArrayList<SeriesDataModelClass> arrayList = new ArrayList<>();
        SQLiteDatabase database = null;
        try {
            database = getReadableDatabase();
            database.beginTransaction();
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT * FROM series_streams");
            sb.append(" ORDER BY  ");
            sb.append("last_modified");
            sb.append(" DESC");
            sb.append(" LIMIT 10 ");
            // No arguments are bound because the query has no placeholder.
            Cursor cursor = database.rawQuery(sb.toString(), null);
            if (cursor.moveToFirst()) {
                do {
                    SeriesDataModelClass seriesDataModelClass = new SeriesDataModelClass();
                    seriesDataModelClass.setNum(cursor.getInt(0));
                    seriesDataModelClass.setName(cursor.getString(1));
                    seriesDataModelClass.setSeriesId(cursor.getInt(2));
                    seriesDataModelClass.setCover(cursor.getString(3));
                    seriesDataModelClass.setPlot(cursor.getString(4));
                    seriesDataModelClass.setCast(cursor.getString(5));
                    seriesDataModelClass.setDirector(cursor.getString(6));
                    seriesDataModelClass.setGenre(cursor.getString(7));
                    seriesDataModelClass.setReleaseDate(cursor.getString(8));
                    seriesDataModelClass.setLastModified(cursor.getString(9));
                    seriesDataModelClass.setRating(cursor.getString(10));
                    seriesDataModelClass.setBackdropPath(cursor.getString(11));
                    seriesDataModelClass.setYoutubeTrailer(cursor.getString(12));
                    seriesDataModelClass.setCategoryId(cursor.getString(13));
                    arrayList.add(seriesDataModelClass);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.setTransactionSuccessful();
            database.endTransaction();
            database.close();
            return arrayList;
        } catch (SQLiteException e) {
            if (database != null) {
                database.endTransaction();
                database.close();
            }
            return null;
        } catch (Exception e) {
            if (database != null) {
                database.endTransaction();
                database.close();
            }
            return null;
        }
    }

    /**
     * Returns every stored category. There is no ORDER BY, so the order is whatever SQLite
     * returns, and duplicates saved by saveCategories appear more than once.
     */
    public ArrayList<SeriesCategoriesModelClass> getCategories() {
        ArrayList<SeriesCategoriesModelClass> arrayList = new ArrayList<>();
        // Opened and put into a transaction before the try, so an open failure reaches the caller
        // rather than producing null.
        SQLiteDatabase readableDatabase = getReadableDatabase();
        readableDatabase.beginTransaction();
        try {
            Cursor cursor = readableDatabase.rawQuery("SELECT *FROM series_category", null);
            if (cursor.moveToFirst()) {
                do {
                    SeriesCategoriesModelClass seriesCategoriesModelClass = new SeriesCategoriesModelClass();
                    seriesCategoriesModelClass.setCategoryId(cursor.getString(0));
                    seriesCategoriesModelClass.setCategoryName(cursor.getString(1));
                    arrayList.add(seriesCategoriesModelClass);
                } while (cursor.moveToNext());
            }
            cursor.close();
            readableDatabase.setTransactionSuccessful();
            readableDatabase.endTransaction();
            readableDatabase.close();
            return arrayList;
        } catch (SQLiteException e) {
            readableDatabase.endTransaction();
            readableDatabase.close();
            return null;
        } catch (Exception e) {
            readableDatabase.endTransaction();
            readableDatabase.close();
            return null;
        }
    }

    /**
     * Counts rows stored under exactly this category id, with no special case for "-1". A failure
     * returns 0, so callers cannot tell an error from an empty category. This read uses no
     * transaction.
     */
    public int getSeriesCount(String categoryId) {
        String query = "SELECT  COUNT(*) FROM series_streams WHERE category_id=? ";
        SQLiteDatabase readableDatabase = getReadableDatabase();
        try {
            Cursor cursor = readableDatabase.rawQuery(query, new String[]{String.valueOf(categoryId)});
            // COUNT(*) always yields exactly one row, even when nothing matches, so getInt(0)
            // reads 0 instead of failing on an empty cursor.
            cursor.moveToFirst();
            int count = cursor.getInt(0);
            cursor.close();
            readableDatabase.close();
            return count;
        } catch (SQLiteException e) {
            if (readableDatabase != null) {
                readableDatabase.close();
            }
            return 0;
        } catch (Exception e) {
            if (readableDatabase != null) {
                readableDatabase.close();
            }
            return 0;
        }
    }

    /**
     * Returns up to 14 series of one category, ordered by the same sort preference mapping as the
     * other readers. "-1" has no special meaning here, so it matches only rows stored with
     * category_id "-1".
     */
    public ArrayList<SeriesDataModelClass> getSeriesPreviewByCategory(String categoryId) {
        ArrayList<SeriesDataModelClass> arrayList = new ArrayList<>();
        String seriesSort = AppSettingsPrefs.getSeriesSort(context);
        // The handle is opened and the transaction begun before the query text is chosen, so both
        // already exist when the try block starts.
        SQLiteDatabase readableDatabase = getReadableDatabase();
        readableDatabase.beginTransaction();
        String query;
        if (seriesSort.equalsIgnoreCase("1")) {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT * FROM series_streams WHERE category_id=?");
            sb.append(" ORDER BY  ");
            sb.append("last_modified");
            sb.append(" DESC  LIMIT 14");
            query = sb.toString();
        } else if (seriesSort.equalsIgnoreCase("2")) {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT * FROM series_streams WHERE category_id=?");
            sb.append(" ORDER BY  ");
            sb.append("name");
            sb.append(" ASC LIMIT 14 ");
            query = sb.toString();
        } else if (seriesSort.equalsIgnoreCase("3")) {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT * FROM series_streams WHERE category_id=?");
            sb.append(" ORDER BY  ");
            sb.append("name");
            sb.append(" DESC LIMIT 14 ");
            query = sb.toString();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT * FROM series_streams WHERE category_id=?");
            sb.append(" LIMIT 14 ");
            query = sb.toString();
        }
        try {
            // categoryId is bound as a parameter rather than concatenated into the SQL; a null id
            // is bound as the text "null".
            Cursor cursor = readableDatabase.rawQuery(query, new String[]{String.valueOf(categoryId)});
            if (cursor.moveToFirst()) {
                do {
                    SeriesDataModelClass seriesDataModelClass = new SeriesDataModelClass();
                    seriesDataModelClass.setNum(cursor.getInt(0));
                    seriesDataModelClass.setName(cursor.getString(1));
                    seriesDataModelClass.setSeriesId(cursor.getInt(2));
                    seriesDataModelClass.setCover(cursor.getString(3));
                    seriesDataModelClass.setPlot(cursor.getString(4));
                    seriesDataModelClass.setCast(cursor.getString(5));
                    seriesDataModelClass.setDirector(cursor.getString(6));
                    seriesDataModelClass.setGenre(cursor.getString(7));
                    seriesDataModelClass.setReleaseDate(cursor.getString(8));
                    seriesDataModelClass.setLastModified(cursor.getString(9));
                    seriesDataModelClass.setRating(cursor.getString(10));
                    seriesDataModelClass.setBackdropPath(cursor.getString(11));
                    seriesDataModelClass.setYoutubeTrailer(cursor.getString(12));
                    seriesDataModelClass.setCategoryId(cursor.getString(13));
                    arrayList.add(seriesDataModelClass);
                } while (cursor.moveToNext());
            }
            cursor.close();
            readableDatabase.setTransactionSuccessful();
            readableDatabase.endTransaction();
            readableDatabase.close();
            return arrayList;
        } catch (Exception e) {
            return null;
        }
    }
}
