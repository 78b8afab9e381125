/*
 * Holds the app key, app secret and web domain as shared interface constants.
 */
package com.jt.hanyong.main.zoom;

public interface Constants {

    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final String WEB_DOMAIN = "www.zoomus.cn";

}
