package com.jt.hanyong.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jt.hanyong.application.VrApplication;

/**
 * App settings kept in one SharedPreferences file: the balance ("account", kept as text), the
 * VIP level and meeting-room counters ("vip", "meet_join", "meet_open", "meet_capacity",
 * "meet_last_day") and the last meeting names and ids. Missing keys read as "" and 0.
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "app_config";

    private final SharedPreferences prefs;

    public PrefsHelper(Context context) {
        Context ctx = context != null ? context : VrApplication.getContext();
        prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The stored text, or "" when absent; a number stored by putInt is returned as its text. */
    public String getString(String key) {
        Object value = prefs.getAll().get(key);
        return value != null ? value.toString() : "";
    }

    /** The stored number, or 0 when absent; text stored by putString is parsed when it can be. */
    public int getInt(String key) {
        Object value = prefs.getAll().get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value != null) {
            try {
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putInt2(String key, int value) {
        putInt(key, value);
    }

    public void put(String key, int value) {
        putInt(key, value);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putString2(String key, String value) {
        putString(key, value);
    }

    /** Stores a number as text, the form "account" is read back in. */
    public void putIntAsString(String key, int value) {
        putString(key, String.valueOf(value));
    }
}
