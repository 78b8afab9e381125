package com.jt.hanyong.vrplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small flags of the player and the "me" tab (e.g. "isRegist", "RegisterDialogShow") in their own
 * SharedPreferences file; a value comes back as the type it was put with.
 */
public class SpUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defValue) {
        Object value = prefs(context).getAll().get(key);
        return value != null ? value : defValue;
    }
}
