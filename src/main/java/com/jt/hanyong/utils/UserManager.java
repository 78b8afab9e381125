package com.jt.hanyong.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jt.hanyong.application.User;
import com.jt.hanyong.application.VrApplication;

import java.util.Set;

/**
 * Keeps the logged-in {@link User} as Gson JSON in SharedPreferences, and small values (login
 * flag, register gift, Wi-Fi setting, password) in the same file. The callers ask for the user
 * under several names; they all return the same saved user, or null when nobody is logged in.
 */
public class UserManager {

    private static final String PREFS_NAME = "user_info";
    private static final String KEY_USER = "user";

    private UserManager() {
    }

    private static SharedPreferences prefs(Context context) {
        Context ctx = context != null ? context : VrApplication.getContext();
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The JSON last parsed and its result, so repeated calls do not parse again. */
    private static String cachedJson;
    private static User cachedUser;

    /**
     * The saved user; null when none is saved or the JSON cannot be read. The stored JSON is
     * read on every call, so a cleared or replaced user is seen at once.
     */
    public static synchronized User getUser() {
        String json = prefs(null).getString(KEY_USER, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        if (!json.equals(cachedJson)) {
            try {
                cachedUser = new Gson().fromJson(json, User.class);
            } catch (RuntimeException e) {
                cachedUser = null;
            }
            cachedJson = json;
        }
        return cachedUser;
    }

    public static User getUserInfo() {
        return getUser();
    }

    public static User getLoginInfo() {
        return getUser();
    }

    public static User getLoginBean() {
        return getUser();
    }

    public static User getCurrentUser() {
        return getUser();
    }

    public static User getUserBean() {
        return getUser();
    }

    public static User getVipInfo() {
        return getUser();
    }

    /** Replaces the saved user; null clears it. */
    public static void saveUser(User user) {
        if (user == null) {
            clearUser();
            return;
        }
        prefs(null).edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public static void clearUser() {
        prefs(null).edit().remove(KEY_USER).apply();
    }

    /**
     * Returns the stored value whatever its type, or defValue when the key is absent, so a value
     * written by {@link #put} comes back as the same boxed type.
     */
    public static Object getPref(Context context, String key, Object defValue) {
        Object value = prefs(context).getAll().get(key);
        return value != null ? value : defValue;
    }

    public static String getString(Context context, String key, String defValue) {
        Object value = getPref(context, key, defValue);
        return value != null ? value.toString() : null;
    }

    /** Stores value under its own type (Boolean, Integer, Long, Float, String set, else text). */
    @SuppressWarnings("unchecked")
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void putPref(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static void saveValue(Context context, String key, Object value) {
        put(context, key, value);
    }
}
