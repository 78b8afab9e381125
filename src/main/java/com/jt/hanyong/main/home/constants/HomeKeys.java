/*
 * String keys for passing values between home screens; KEY_TYPE, KEY_TOPIC_TYPE and KEY_LIST_TYPE
 * share the value "type" and so address the same entry.
 */
package com.jt.hanyong.main.home.constants;

public class HomeKeys {

    public static final String KEY_TYPE = "type";
    public static final String KEY_POSITION = "POSITION";
    public static final String KEY_VIDEO_TYPE = "VideoType";
    public static final String KEY_TOPIC_TYPE = "type";
    public static final String KEY_LIST_TYPE = "type";

}
