package com.jt.hanyong.utils;

import android.content.Context;

import java.util.List;

/**
 * Video search keywords kept in SharedPreferences, newest first, without duplicates, the same way
 * as the live-room history (SearchHistoryUtils). Indexes match the list returned by
 * {@link #getKeywords(Context)}.
 */
public class SearchHistoryUtils2 {

    private static final String PREFS = "video_search_history";

    public static List<String> getKeywords(Context context) {
        return SearchHistoryUtils.read(context, PREFS);
    }

    /** Puts {@code keyword} at the top, removing an older copy. */
    public static void saveKeyword(Context context, String keyword) {
        SearchHistoryUtils.save(context, PREFS, keyword);
    }

    public static void removeKeyword(Context context, int position) {
        SearchHistoryUtils.delete(context, PREFS, position);
    }

    public static void clearKeywords(Context context) {
        SearchHistoryUtils.clear(context, PREFS);
    }
}
