/*
 * Builds a player only after checking that the loaded native library reports the version magic
 * this Java layer expects; on a mismatch create() logs an error and returns null.
 */
package com.snail.media.player;

import android.content.Context;
import android.util.Log;

import com.snail.media.player.pragma.DebugLog;

public class MediaPlayerFactory {
    private final static String tag = "MediaPlayerFactory";
    public static int TypeSnailPlayer = 0;
    public static int TypeSysPlayer = 1;

    // Java 层与 native 层的版本魔数必须一致
    private static boolean checkVersion() {
        SnailMediaVersion version = getVersion();
        Log.i(tag, "Version:" + version.getNote() + " [JavaMagic(71) VS NativeMagic(" + (int) version.getMagic() + ")]");
        // 71 is the magic the Java side expects; any other native value, which the line above
        // logs, blocks player creation.
        if (version.getMagic() == 71) {
            return true;
        }
        return false;
    }

    protected static IMediaPlayer create(Context context, int TYPE, SnailWhiteListCell attr) {
        if (!checkVersion()) {
            DebugLog.e(tag, "Create player failure, the current version is not compatible.");
            return null;
        } else {
            DebugLog.d(tag, TYPE == TypeSnailPlayer ? "Using SnailMediaPlayer." : "Using SysMediaPlayer.");
        }

        // Any TYPE other than TypeSysPlayer, including unknown values, yields a SnailMediaPlayer,
        // the same default that the log line above assumes.
        return (TYPE == TypeSysPlayer) ? new SysMediaPlayer() : new SnailMediaPlayer(context, attr);
    }

    public static SnailMediaVersion getVersion() {
        // Libraries are prepared before the native version call, so getVersion() can be called
        // before any player exists.
        SnailMediaPlayer.prepLoadingLibs();
        return SnailMediaPlayer._getSnailVersion();
    }

}
