// Small replacement for an unidentified logger library (com.b.a.j), written for this app.
package com.b.a;

import android.util.Log;

/** Writes messages to android.util.Log (debug level). */
public final class j {
    private static final String TAG = "Logger";

    private j() {
    }

    public static void b(Object message) {
        String text = String.valueOf(message);
        if (text.isEmpty()) {
            Log.d(TAG, text);
            return;
        }
        // Long HTTP replies are written in pieces, since the log cuts very long lines.
        for (int start = 0; start < text.length(); start += 4000) {
            Log.d(TAG, text.substring(start, Math.min(text.length(), start + 4000)));
        }
    }
}
