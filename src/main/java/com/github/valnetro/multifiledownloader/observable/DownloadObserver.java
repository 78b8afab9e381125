/*
 * Receives DownloadObservable pushes in update, which casts the payload to DownloadInfo and reads
 * its id; the per-state hook methods have empty bodies.
 */
package com.github.valnetro.multifiledownloader.observable;

import com.github.valnetro.multifiledownloader.DownloadInfo;

import java.util.Observable;
import java.util.Observer;

public class DownloadObserver implements Observer {

    @Override
    public void update(Observable observable, Object data) {
        // The cast throws ClassCastException if the observable sends anything other than a
        // DownloadInfo.
        String appName = ((DownloadInfo) data).id;
    }

    void onPending(DownloadInfo downloadInfo) {

    }

    void onStarted(DownloadInfo downloadInfo) {

    }

    void onPaused(DownloadInfo downloadInfo) {

    }

    void onResumed(DownloadInfo downloadInfo) {

    }

    void onCompleted(DownloadInfo downloadInfo) {

    }

    void onFailed(DownloadInfo downloadInfo) {

    }


}
