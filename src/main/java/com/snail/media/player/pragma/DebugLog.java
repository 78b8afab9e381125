/*
 * Routes log messages to the native player's logger and configures its level, output file and
 * flags through static calls on SnailMediaPlayer. Each level has a plain form, a form taking a
 * Throwable that delegates to the plain one, and a formatting form that builds the text first. If
 * the native method is not linked, the call throws UnsatisfiedLinkError. The message methods catch
 * it and fall back to android.util.Log at the matching level, while the configuration methods drop
 * it silently. No state is kept here; every setting lives on the native side.
 */
package com.snail.media.player.pragma;

import android.os.Debug;

import com.snail.media.player.SnailMediaPlayer;

import java.util.Locale;

public class DebugLog {
	
	
    //----------------------------------------------------------------------
    // Log level
    public static final int DEBUG_LOG_VERBOSE   = 2;

    //----------------------------------------------------------------------
    // Log flags
    public static final int DEBUG_LOG_FLAG_APPEND_TIME      = 0x0001;
    public static final int DEBUG_LOG_FLAG_APPEND_THREADID  = 0x0002;
    public static final int DEBUG_LOG_FLAG_ALWAYS_PRINT     = 0x0004;
    public static final int DEBUG_LOG_FLAG_ONLY_PRINT       = 0x0008;
    
    /**
     * Always returns 0, whether or not the native call ran. A missing native method is ignored, so
     * callers cannot tell that the level was not applied.
     */
    public static int setLogLevel(int level) {
        try {
			SnailMediaPlayer.native_setLogLevel(level);
		} catch (UnsatisfiedLinkError e) {
			
		}
        
        return 0;
    }

    /**
     * log_flags is a bitwise OR of the DEBUG_LOG_FLAG_ constants; for example, APPEND_TIME |
     * APPEND_THREADID gives 0x0003. The result is always 0, as in setLogLevel.
     */
    public static int setLogFile(String file, int log_flags) {
        try {
			SnailMediaPlayer._native_setLogFile(file, log_flags);
		} catch (UnsatisfiedLinkError e) {
			
		}
        
        return 0;
    }

    /**
     * Unlike the two setters above, returns the native result; it stays 0 when the native method
     * is unavailable.
     */
    public static int setLogFlag(int log_flags) {
        int retCode = 0;
        try {
        	retCode = SnailMediaPlayer._native_setLogFlags(log_flags);
		} catch (UnsatisfiedLinkError e) {
			
		}
        return retCode;
    }

    public static int v(String tag, String msg) {
        try {
			// the native logger takes priority 1 for verbose output
			SnailMediaPlayer._native_printLog(1, tag, msg);
		} catch (UnsatisfiedLinkError e) {
			// Reached when the native library is not loaded or not linked, so the message goes to
			// the Android system log instead.
			android.util.Log.v(tag, msg);
		}
        return 0;
    }

    /**
     * Delegates to the two-argument form with the same tag and message; the Throwable is not
     * written out.
     */
    public static int v(String tag, String msg, Throwable tr) {
        return v(tag, msg);
    }

    public static int vfmt(String tag, String fmt, Object ... args)
    {
        StringBuilder s = new StringBuilder();
        // Locale.US fixes number formatting: "%.1f" with 2.5 yields "2.5" rather than "2,5" under
        // a comma-decimal locale. A bad pattern throws IllegalFormatException before anything is
        // logged.
        s.append(String.format(Locale.US, fmt, args));
        return v(tag, s.toString());
    }

    public static int e(String tag, String msg) {
        try {
			SnailMediaPlayer._native_printLog(android.util.Log.ERROR, tag, msg);
		} catch (UnsatisfiedLinkError e) {
			android.util.Log.e(tag, msg);
		}
        return 0;
    }

    public static int e(String tag, String msg, Throwable tr) {
        return e(tag, msg);
    }

    public static int efmt(String tag, String fmt, Object ... args)
    {
        StringBuilder s = new StringBuilder();
        s.append(String.format(Locale.US, fmt, args));
        return e(tag, s.toString());
    }

    public static int i(String tag, String msg) {
        try {
			SnailMediaPlayer._native_printLog(android.util.Log.INFO, tag, msg);
		} catch (UnsatisfiedLinkError e) {
			android.util.Log.i(tag, msg);
		}
        return 0;
    }

    public static int i(String tag, String msg, Throwable tr) {
        return i(tag, msg);
    }

    public static int ifmt(String tag, String fmt, Object ... args)
    {
        StringBuilder s = new StringBuilder();
        s.append(String.format(Locale.US, fmt, args));
        return i(tag, s.toString());
    }

    public static int w(String tag, String msg) {
        try {
			SnailMediaPlayer._native_printLog(android.util.Log.WARN, tag, msg);
		} catch (UnsatisfiedLinkError e) {
			android.util.Log.w(tag, msg);
		}
        return 0;
    }

    public static int w(String tag, String msg, Throwable tr) {
        return w(tag, msg);
    }

    public static int wfmt(String tag, String fmt, Object ... args) {
        StringBuilder s = new StringBuilder();
        s.append(String.format(Locale.US, fmt, args));
        return w(tag, s.toString());
    }

    public static int d(String tag, String msg) {
        try {
            SnailMediaPlayer._native_printLog(android.util.Log.DEBUG, tag, msg);
		} catch (UnsatisfiedLinkError e) {
			android.util.Log.d(tag, msg);
		}
        return 0;
    }

    public static int d(String tag, String msg, Throwable tr) {
        return d(tag, msg);
    }

    public static int dfmt(String tag, String fmt, Object ... args)
    {
        StringBuilder s = new StringBuilder();
        s.append(String.format(Locale.US, fmt, args));
        return d(tag, s.toString());
    }

    /**
     * Sends ASSERT priority to the native logger, while the fallback writes at error level.
     */
    public static int f(String tag, String msg) {
        try {
            SnailMediaPlayer._native_printLog(android.util.Log.ASSERT, tag, msg);
		} catch (UnsatisfiedLinkError e) {
			android.util.Log.e(tag, msg);
		}
        return 0;
    }

    public static int f(String tag, String msg, Throwable tr) {
        return f(tag, msg);
    }

    public static int ffmt(String tag, String fmt, Object ... args)
    {
        StringBuilder s = new StringBuilder();
        s.append(String.format(Locale.US, fmt, args));
        return f(tag, s.toString());
    }

    public static void printStackTrace(Throwable t) {
        // Logs only t.toString(), the class name plus message, at error level under the tag
        // "android.os.Debug"; no stack frames are written.
        e(Debug.class.getName(), t.toString());
    }

    /**
     * Unwraps one level only: for a wrapper whose cause is an IOException, the IOException is
     * logged, and a throwable with no cause is logged itself.
     */
    public static void printCause(Throwable t) {
        Throwable cause = t.getCause();
        if (cause != null) {
            t = cause;
        } 
        printStackTrace(t);
    }
}
