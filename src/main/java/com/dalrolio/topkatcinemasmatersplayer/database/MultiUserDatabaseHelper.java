/*
 * Stores login entries in an SQLite table so that each username and URL pair maps to a numeric id.
 * insertUser adds a row, and findUserId looks up the auto_id that SQLite assigned to it through
 * the INTEGER PRIMARY KEY column.
 */
package com.dalrolio.topkatcinemasmatersplayer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MultiUserDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Shared by both methods and reassigned on every call.
     */
    SQLiteDatabase database;
    Context context;
    String createTableSql = "CREATE TABLE IF NOT EXISTS multi_user(auto_id INTEGER PRIMARY KEY,name TEXT," +
            "username TEXT,url TEXT)";

    public MultiUserDatabaseHelper(Context context) {
        super(context, "MultiUserInfo.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(createTableSql);
    }

    /**
     * The version is fixed at 1 and this method does nothing, so any schema change needs new code
     * here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * Leaves name unset, and does no duplicate check, so calling it twice for the same pair adds
     * two rows.
     */
    public void insertUser(String username,String url){
        database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("username",username);
        values.put("url",url);
        database.insert("multi_user",null,values);
        database.close();
    }

    /**
     * When several rows match, the loop keeps the auto_id of the last row the cursor returns; no
     * match gives -1.
     */
    public int findUserId(String username,String url){
        int userId = -1;
        String rawQuery = " SELECT  * FROM multi_user WHERE  username =? AND url =?";
        try {
            database = this.getReadableDatabase();
            Cursor cursor = database.rawQuery(rawQuery, new String[]{String.valueOf(username), String.valueOf(url)});
            if (cursor.moveToFirst()) {
                do {
                    userId = cursor.getInt(0);
                } while (cursor.moveToNext());

            }
            cursor.close();
            cursor.close();
            return userId;
        } catch (SQLException e) {
            return -1;
        }
    }
}
