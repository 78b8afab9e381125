// Working replacement of the multifiledownloader library's SQLite helper (used by the copied DownloadDao): one database "multi_download.db" holding table_down.
package com.github.valnetro.multifiledownloader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The boolean argument of insert/update/delete is accepted for the callers' signature and not used. */
public class DbHelper extends SQLiteOpenHelper {
    private static DbHelper sInstance;

    private DbHelper(Context context) {
        super(context, "multi_download.db", null, 1);
    }

    private static synchronized SQLiteDatabase db(Context context) {
        if (sInstance == null) {
            sInstance = new DbHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS table_down (down_id TEXT, down_name TEXT, down_icon TEXT,"
                + " down_url TEXT, down_file_path TEXT, down_state INTEGER, down_file_size INTEGER,"
                + " is_all TEXT, down_file_size_ing INTEGER, down_support_range INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static ContentValues values(String[] columns, String[] values) {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < columns.length && i < values.length; i++) {
            cv.put(columns[i], values[i]);
        }
        return cv;
    }

    public static boolean insert(Context context, boolean flag, String table, String[] columns, String[] values) {
        return db(context).insert(table, null, values(columns, values)) != -1;
    }

    public static Cursor query(Context context, String table, String[] columns, String selection, String[] args,
                               String groupBy, String having, String orderBy, String limit) {
        return db(context).query(table, columns, selection, args, groupBy, having, orderBy, limit);
    }

    public static void update(Context context, boolean flag, String table, String[] columns, String[] values,
                              String where, String[] args) {
        db(context).update(table, values(columns, values), where, args);
    }

    public static void delete(Context context, boolean flag, String table, String where, String[] args) {
        db(context).delete(table, where, args);
    }
}
