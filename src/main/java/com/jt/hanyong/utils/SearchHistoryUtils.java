/*
 * Stores a search history as a JSON string array under one key in a named SharedPreferences file;
 * the package-private read, save, delete and clear take that file name, so another store can share
 * the logic. Every change reads the whole list, edits it in memory and writes it all back.
 */
package com.jt.hanyong.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Live-room search history kept in SharedPreferences, newest first, without duplicates. Indexes
 * match the list returned by {@link #getHistory(Context)}. The video search keeps its keywords the
 * same way in a store of its own (SearchHistoryUtils2).
 */
public class SearchHistoryUtils {

    private static final String PREFS = "live_search_history";
    private static final String KEY = "history";

    public static List<String> getHistory(Context context) {
        return read(context, PREFS);
    }

    /** Puts {@code keyword} at the top, removing an older copy. */
    public static void saveHistory(Context context, String keyword) {
        save(context, PREFS, keyword);
    }

    public static void deleteHistory(Context context, int position) {
        delete(context, PREFS, position);
    }

    public static void clearHistory(Context context) {
        clear(context, PREFS);
    }

    static List<String> read(Context context, String store) {
        String json = prefs(context, store).getString(KEY, null);
        List<String> list = null;
        if (json != null) {
            try {
                // Stored text that is not a valid string array is treated as an empty history
                // instead of crashing.
                list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() { }.getType());
            } catch (RuntimeException e) {
                list = null;
            }
        }
        // A fresh ArrayList is returned, so callers and save can modify it.
        return list == null ? new ArrayList<String>() : list;
    }

    static void save(Context context, String store, String keyword) {
        List<String> list = read(context, store);
        // remove(Object) drops only the first equal entry, and saves never keep duplicates, so at
        // most one is removed; for example [b, a] plus a gives [a, b].
        list.remove(keyword);
        list.add(0, keyword);
        write(context, store, list);
    }

    static void delete(Context context, String store, int position) {
        List<String> list = read(context, store);
        // Out-of-range positions leave the store untouched and write nothing.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            write(context, store, list);
        }
    }

    static void clear(Context context, String store) {
        // Removing the key makes read fall back to an empty list.
        prefs(context, store).edit().remove(KEY).apply();
    }

    private static void write(Context context, String store, List<String> list) {
        prefs(context, store).edit().putString(KEY, new Gson().toJson(list)).apply();
    }

    private static SharedPreferences prefs(Context context, String store) {
        return context.getSharedPreferences(store, Context.MODE_PRIVATE);
    }
}
