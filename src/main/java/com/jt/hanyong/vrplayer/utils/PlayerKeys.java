/*
 * Groups two string key constants, one for a video URL and one for history.
 */
package com.jt.hanyong.vrplayer.utils;

public class PlayerKeys {
    public class VideoUrlKey {
        public final static String key = "key_video_url";
    }

    public class HistoryKey {
        public static final String key = "key_history";
    }
}
