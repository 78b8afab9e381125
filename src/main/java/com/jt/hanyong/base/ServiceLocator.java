/*
 * Static access points; each returns the instance from one API class's getInstance method. The
 * constructor holds no state.
 */
package com.jt.hanyong.base;

import com.jt.hanyong.api.live.LiveRoomApiImpl;
import com.jt.hanyong.api.live.TopicApi;
import com.jt.hanyong.api.live.UserApi;

public class ServiceLocator {
    public ServiceLocator() {
    }

    public static LiveRoomApiImpl getCacheManager() {
        return LiveRoomApiImpl .getInstance();
    }

    public static TopicApi getSettingsManager() {
        return TopicApi.getInstance();
    }

    public static UserApi getNetworkManager() {
        return UserApi.getInstance();
    }




}
