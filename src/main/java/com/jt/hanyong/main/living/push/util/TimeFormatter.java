/*
 * Formats a count of seconds as a zero-padded hours, minutes and seconds string with US digits.
 */
package com.jt.hanyong.main.living.push.util;

import java.util.Locale;

public class TimeFormatter {
    /** Seconds as hh:mm:ss, e.g. 3725 → "01:02:05". */
    public static String formatDuration(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
