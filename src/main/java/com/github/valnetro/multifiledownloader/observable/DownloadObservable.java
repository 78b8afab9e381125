/*
 * Holds the most recent download record in one shared observable and pushes each new record to
 * every registered observer.
 */
package com.github.valnetro.multifiledownloader.observable;

import android.util.Log;

import com.github.valnetro.multifiledownloader.DownloadInfo;

import java.util.Observable;

/**
 * 被观察者
 * singleton
 * 单例模式的静态内部类实现。
 */
public class DownloadObservable extends Observable {

    // lazy-load 静态内部类，延时加载
    // 另外一种推荐的单例模式的实现方式。既能够实现延时加载，又能够保证线程安全的单例模式
    private DownloadObservable() {
    }

    public static DownloadObservable getInstance() {
        return DownloadObservable.Holder.instance;
    }

    private DownloadInfo currentData;

    /**
     * data must not be null, because notifyDataChanged reads its fields for the log line.
     */
    public void setData(DownloadInfo data) {
        this.currentData = data;
        notifyDataChanged(data);
    }


    private void notifyDataChanged(DownloadInfo data) {
        Log.e("downloader", "DownLoadObservable setData " + data.downloadState + "  " + data.currentSize);
        // Without setChanged, notifyObservers would return without calling any observer.
        setChanged();
        notifyObservers(data);
    }

    public DownloadInfo getData() {
        return currentData;
    }

    /**
     * The JVM initializes Holder only on the first getInstance call, which makes creation lazy and
     * thread-safe without locks.
     */
    private static final class Holder {
        static final DownloadObservable instance = new DownloadObservable();
    }
}
