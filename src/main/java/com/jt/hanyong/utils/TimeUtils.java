/*
 * Formats a count of seconds as a clock string and estimates a length in seconds from a size and a
 * bitrate.
 */
package com.jt.hanyong.utils;

import java.util.Locale;

public class TimeUtils {

    /**
     * Minutes and seconds wrap at 60 but hours do not. For example, 3725 gives "01:02:05" and 125
     * gives "02:05", with the hours field shown only when it is non-zero.
     */
    public static String formatDuration(int duration) {
        int seconds = duration % 60;
        int minutes = (duration / (60)) % 60;
        int hours = duration / (3600);

        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Non-numeric size throws NumberFormatException. size×bitrate is computed in long before
     * dividing by 8000.
     */
    public static int computeSeconds(int bitrate, String size) {
        // The cast to int drops any fraction. For example, size "1000" at bitrate 128000 gives
        // 1000 × 128000 / 8000 = 16000.
        int sizeInt = Integer.parseInt(String.valueOf(size));
        return (int) ((long) sizeInt * bitrate / 8000);
    }
}
