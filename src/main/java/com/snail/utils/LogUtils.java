/*
 * Forwards log calls to DebugLog only while the public isDebug switch is on. The one-argument
 * forms use this class's name as the tag.
 */
package com.snail.utils;

import com.snail.media.player.pragma.DebugLog;

public class LogUtils {
    private final static String TAG = LogUtils.class.getName();

    /**
     * Starts false, so nothing reaches DebugLog until a caller sets it to true.
     */
    public static boolean isDebug = false;

    private LogUtils() {
        // Throwing here means even reflective construction yields no instance.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void i(String msg) {
        if (isDebug) {
            DebugLog.i(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            DebugLog.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            DebugLog.e(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (isDebug) {
            DebugLog.v(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            DebugLog.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            DebugLog.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            DebugLog.e(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            DebugLog.v(tag, msg);
        }
    }
}
