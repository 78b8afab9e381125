package com.jt.hanyong.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.jalvotec.index.SubscriberIndex;
import com.jt.hanyong.utils.downloadutils.DownloadStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide set-up: xUtils, the default EventBus with its subscriber index, and the app context
 * that the utilities hand out.
 */
public class VrApplication extends Application {

    /** True while an APK update is downloading; the update check is skipped meanwhile. */
    public static boolean isUpDetaAPK = false;
    /** Screens that are finished together (ModificationActivity adds itself). */
    public static List<Activity> contexts = new ArrayList<>();

    private static Context context;
    private static DownloadStore downloadStore;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        x.Ext.init(this);
        try {
            EventBus.builder().addIndex(new SubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // An earlier start in this process installed it already.
        }
    }

    public static Context getContext() {
        return context;
    }

    public static DownloadStore getFileSharePreance() {
        if (downloadStore == null) {
            downloadStore = new DownloadStore(context);
        }
        return downloadStore;
    }
}
