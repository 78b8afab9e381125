package com.jt.hanyong.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Video search keywords kept in SharedPreferences, newest first, without duplicates. Indexes
 * match the list returned by {@link #getKeywords(Context)}.
 */
public class SearchHistoryUtils2 {

    private static final String PREFS = "video_search_history";
    private static final String KEY = "history";

    public static List<String> getKeywords(Context context) {
        String json = prefs(context).getString(KEY, null);
        List<String> list = null;
        if (json != null) {
            try {
                list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() { }.getType());
            } catch (RuntimeException e) {
                list = null;
            }
        }
        return list == null ? new ArrayList<String>() : list;
    }

    /** Puts {@code keyword} at the top, removing an older copy. */
    public static void saveKeyword(Context context, String keyword) {
        List<String> list = getKeywords(context);
        list.remove(keyword);
        list.add(0, keyword);
        store(context, list);
    }

    public static void removeKeyword(Context context, int position) {
        List<String> list = getKeywords(context);
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            store(context, list);
        }
    }

    public static void clearKeywords(Context context) {
        prefs(context).edit().remove(KEY).apply();
    }

    private static void store(Context context, List<String> list) {
        prefs(context).edit().putString(KEY, new Gson().toJson(list)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
