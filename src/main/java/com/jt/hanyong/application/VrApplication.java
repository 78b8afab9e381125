package com.jt.hanyong.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.jt.hanyong.utils.downloadutils.DownloadStore;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide set-up: xUtils and the app context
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
