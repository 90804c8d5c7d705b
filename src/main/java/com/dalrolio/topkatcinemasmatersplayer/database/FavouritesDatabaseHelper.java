/*
 * Stores movie favourites per user in the favouritesdb table of its own SQLite file. Every method
 * first reads the current user id from AppSettingsPrefs and then filters or tags rows with it, so
 * each user sees only their own entries. addFavourite inserts a row, isFavourite checks for one by
 * stream id, and removeFavourite deletes by stream id. getFavourites lists all of the user's
 * entries in the order set by the favourites sort preference.
 */
package com.dalrolio.topkatcinemasmatersplayer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;

import java.util.ArrayList;

public class FavouritesDatabaseHelper extends SQLiteOpenHelper {
    SQLiteDatabase database;
    /**
     * getFavourites reads these columns by index: 1 name, 2 streamtype, 3 streamid, 4 streamicon
     * and 5 containerextension. userid, at 6, is only used in filters.
     */
    private String createTableSql = "CREATE TABLE IF NOT EXISTS favouritesdb(id INTEGER PRIMARY KEY,name TEXT,streamtype TEXT,streamid TEXT,streamicon TEXT,containerextension TEXT,userid TEXT )";// Your Create Table Query
    Context context;

    public FavouritesDatabaseHelper(Context context) {
        super(context, "favdatabase.db", null, 3);
        this.context=context;
    }


// ===============check whether movies are favorite or not======

    public Boolean isFavourite(int streamid) {
        // Returns true when at least one row matches both streamid and the current user. LIMIT 1
        // stops at the first match, and an SQLite error gives false.
        int userid = AppSettingsPrefs.getUserId(context);
        ArrayList<MoviesDataModelClass> dataList = new ArrayList<MoviesDataModelClass>();
        String selectquery="SELECT  * FROM favouritesdb WHERE streamid="+streamid+" AND userid="+userid+" LIMIT 1";
        try{
            database = this.getReadableDatabase();
            Cursor cursor=database.rawQuery(selectquery, null);
            if(cursor.moveToFirst()){
                do{
                    MoviesDataModelClass selectData = new MoviesDataModelClass();

                    selectData.setName(cursor.getString(1));//name
                    dataList.add(selectData);
                }while(cursor.moveToNext());
            }
            cursor.close();
            if (dataList.size()>0)
                return true;
            else
                return false;
        }catch (SQLiteException e) {
            return false;
        }
    }
    // ===========get all favourite movies===========
    public ArrayList<MoviesDataModelClass> getFavourites(){
        int userid = AppSettingsPrefs.getUserId(context);
        ArrayList<MoviesDataModelClass> dataList = new ArrayList<MoviesDataModelClass>();
        String sortType = AppSettingsPrefs.getFavSort(context);
        String column = "id";
        String order = " DESC ";
        // A sort value of "1", or any unknown value, puts the highest id first, which is usually
        // the latest added. "2" sorts names A to Z and "3" sorts them Z to A. Example: "2" builds
        // ORDER BY name ASC. Names compare case-sensitively here, so "Zorro" comes before "alien".
        if (sortType.equalsIgnoreCase("1")){
            column = "id";
            order = " DESC ";
        }else if (sortType.equalsIgnoreCase("2")){
            column = "name";
            order = " ASC ";
        }else if (sortType.equalsIgnoreCase("3")){
            column = "name";
            order = " DESC ";
        }
        String selectquery="SELECT * FROM favouritesdb WHERE userid="+userid+" ORDER BY  "+column+ " " +
                " " + order+
                " ";
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery(selectquery,null);

            if(cursor.moveToFirst()){
                do{
                    MoviesDataModelClass selectData = new MoviesDataModelClass();

                    selectData.setName(cursor.getString(1));//name
                    selectData.setStreamType(cursor.getString(2));//streamtype
                    // streamid is written as an int into a TEXT column, so it comes back as digit
                    // text and is parsed back to an int.
                    selectData.setStreamId(Integer.parseInt(cursor.getString(3)));//streamid
                    selectData.setStreamIcon(cursor.getString(4));//streamicon
                    selectData.setContainerExtension(cursor.getString(5));//containerextension

                    dataList.add(selectData);
                }while(cursor.moveToNext());
            }
            cursor.close();
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (SQLiteException e) {
            // An SQLite error returns null instead of a list, while no rows returns an empty list.
            return null;
        }
        return dataList;
    }

    // =================remove favourte movies==============
    public int removeFavourite(int streamid) {

        int userid = AppSettingsPrefs.getUserId(context);
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Returns how many rows were deleted, which is 0 when the movie was not a favourite or
            // on an SQLite error. Duplicate rows for the same movie are all removed.
            int status = db.delete("favouritesdb", "streamid=" + streamid+" AND userid="+userid, null);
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
        // Any version above 1 drops the table, so a version bump erases every user's favourites.
        if (newVersion > 1) {
            db.execSQL("DROP TABLE IF EXISTS favouritesdb");
            onCreate(db);
        }

    }

    // ===============save favorites========

    public Long addFavourite(String name, String streamtype, int streamid, String streamicon, String containerextension) {
        // No uniqueness rule covers streamid and userid, so calling twice for the same movie adds
        // a second row. Returns the new row id, or -1 when the insert fails.
        int userid = AppSettingsPrefs.getUserId(context);
        Long status = -1l;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();
            ContentValues saveSingleData = new ContentValues();

            saveSingleData.put("name", name);
            saveSingleData.put("streamtype", streamtype);
            saveSingleData.put("streamid",streamid );
            saveSingleData.put("streamicon",streamicon );
            saveSingleData.put("containerextension",containerextension);
            saveSingleData.put("userid",userid );
            status = db.insert("favouritesdb", null, saveSingleData);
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
