/*
 * Stores and loads DownloadInfo records as rows of "table_down" through DbHelper. Every method is
 * static synchronized on the class, so calls from different threads run one at a time. Writes turn
 * each field into text with + "", so a null field is stored as the string "null". The range flag
 * is written as "1" or "0" and read back as true when non-zero. Reads copy every column back into
 * a new DownloadInfo.
 */
package com.github.valnetro.multifiledownloader.database;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.github.valnetro.multifiledownloader.DownloadInfo;

import java.util.ArrayList;

public class DownloadDao {
    public static synchronized boolean insertDownload(Context context, DownloadInfo model) {
        // Column names and values are matched by position, so both arrays must keep the same
        // order; the returned flag is whatever DbHelper.insert reports.
        return DbHelper.insert(
                context,
                true,
                "table_down",
                new String[]{"down_id", "down_name", "down_icon", "down_url", "down_file_path",
                        "down_state", "down_file_size", "down_file_size_ing", "is_all", "down_support_range"},
                new String[]{model.id + "",
                        model.appName + "",
                        model.appIcon + "",
                        model.url + "",
                        model.path + "",
                        model.downloadState + "",
                        model.totalSize + "",
                        model.currentSize + "",
                        model.isall + "",
                        model.isSupportRange ? "1" : "0"
                }
        );
    }

    public static synchronized DownloadInfo queryById(Context context, String id) {
        // Selects all columns of rows whose down_id equals id, bound as a query argument rather
        // than pasted into the SQL.
        Cursor cursor = DbHelper.query(
                context,
                "table_down",
                new String[]{"*"},
                "down_id = ? ",
                new String[]{id},
                null, null, null, null
        );
        DownloadInfo model = null;
        // Only the first matching row is read; with no match the method returns null, so callers
        // must check for it.
        if (cursor.moveToNext()) {
            model = new DownloadInfo();
            model.id = (cursor.getString(cursor.getColumnIndex("down_id")));
            model.appName = (cursor.getString(cursor.getColumnIndex("down_name")));
            model.appIcon = (cursor.getString(cursor.getColumnIndex("down_icon")));
            model.url = (cursor.getString(cursor.getColumnIndex("down_url")));
            model.path = (cursor.getString(cursor.getColumnIndex("down_file_path")));
            model.downloadState = (cursor.getInt(cursor.getColumnIndex("down_state")));
            model.totalSize = (cursor.getLong(cursor.getColumnIndex("down_file_size")));
            model.currentSize = (cursor.getLong(cursor.getColumnIndex("down_file_size_ing")));
            model.isall = (cursor.getString(cursor.getColumnIndex("is_all")));
            // Stored as "1" or "0" text by insert and update; getLong reads it as 1 or 0, and any
            // non-zero value means true.
            model.isSupportRange = (cursor.getLong(cursor.getColumnIndex("down_support_range")) != 0);
        }
        // Closed before returning so the cursor is released once the fields are copied out.
        cursor.close();

        return model;
    }

    public static synchronized ArrayList<DownloadInfo> queryAll(Context context) {
        // Starts empty, so an empty table gives an empty list, never null.
        ArrayList<DownloadInfo> modelList = new ArrayList<DownloadInfo>();
        Cursor cursor = DbHelper.query(
                context,
                "table_down",
                new String[]{"*"},
                null, null, null, null, null, null
        );
        // Builds one DownloadInfo per row with the same column mapping as queryById.
        while (cursor.moveToNext()) {
            DownloadInfo model = new DownloadInfo();
            model.id = (cursor.getString(cursor.getColumnIndex("down_id")));
            model.appName = (cursor.getString(cursor.getColumnIndex("down_name")));
            model.appIcon = (cursor.getString(cursor.getColumnIndex("down_icon")));
            model.totalSize = (cursor.getLong(cursor.getColumnIndex("down_file_size")));
            model.currentSize = (cursor.getLong(cursor.getColumnIndex("down_file_size_ing")));
            model.downloadState = (cursor.getInt(cursor.getColumnIndex("down_state")));
            model.url = (cursor.getString(cursor.getColumnIndex("down_url")));
            model.path = (cursor.getString(cursor.getColumnIndex("down_file_path")));
            model.isall = (cursor.getString(cursor.getColumnIndex("is_all")));
            model.isSupportRange = (cursor.getLong(cursor.getColumnIndex("down_support_range")) != 0);
            modelList.add(model);
        }
        cursor.close();
        return modelList;
    }

    public static synchronized void updateDownload(Context context, DownloadInfo model) {
        // The row is found by model.id and all columns are rewritten, including down_id with the
        // same value; here down_support_range comes before is_all, and the values follow that same
        // order.
        DbHelper.update(
                context,
                true,
                "table_down",
                new String[]{"down_id", "down_name", "down_icon",
                        "down_url", "down_file_path", "down_state",
                        "down_file_size", "down_file_size_ing", "down_support_range", "is_all"},
                new String[]{model.id + "",
                        model.appName + "",
                        model.appIcon + "",
                        model.url + "",
                        model.path + "",
                        model.downloadState + "",
                        model.totalSize + "",
                        model.currentSize + "",
                        model.isSupportRange ? "1" : "0",
                        model.isall + ""},
                "down_id =? ",
                new String[]{model.id}
        );
    }

    public static synchronized void deleteById(Context context, String id) {
        // TextUtils.isEmpty is true for null or "", so no delete is sent for those ids.
        if (!TextUtils.isEmpty(id)) {
            DbHelper.delete(
                    context,
                    true,
                    "table_down",
                    "down_id =? ",
                    new String[]{id + ""}
            );
        }
    }
}
