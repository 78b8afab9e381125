// Working replacement of the FileDownloader library's empty status-listener adapter (OnSimpleFileDownloadStatusListener), under the app's readable name.
package org.download.core.listener.adapter;

import org.download.core.DownloadTask;
import org.download.core.listener.DownloadListener;

public class SimpleDownloadListener implements DownloadListener {
    @Override
    public void onStart(DownloadTask task) {
    }

    @Override
    public void onResumed(DownloadTask task) {
    }

    @Override
    public void onStopped(DownloadTask task) {
    }

    @Override
    public void onProgress(DownloadTask task, float speed, long remainingSeconds) {
    }

    @Override
    public void onPaused(DownloadTask task) {
    }

    @Override
    public void onComplete(DownloadTask task) {
    }

    @Override
    public void onFailed(String url, DownloadTask task, Holder reason) {
    }

    @Override
    public void onWaiting(DownloadTask task, int retryTimes) {
    }
}
