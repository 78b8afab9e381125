// Working replacement of the FileDownloader library's status listener (OnFileDownloadStatusListener), under the app's readable names; called on the main thread.
package org.download.core.listener;

import org.download.core.DownloadTask;

/**
 * Each callback stands for one task status: onStart = waiting, onResumed = preparing (connecting),
 * onStopped = prepared (connected), onProgress = downloading, onPaused = paused,
 * onComplete = completed, onFailed = error, onWaiting = retrying (not used by this engine).
 */
public interface DownloadListener {
    void onStart(DownloadTask task);

    void onResumed(DownloadTask task);

    void onStopped(DownloadTask task);

    /** speed in KB/s; remainingSeconds is -1 while unknown. */
    void onProgress(DownloadTask task, float speed, long remainingSeconds);

    void onPaused(DownloadTask task);

    void onComplete(DownloadTask task);

    void onFailed(String url, DownloadTask task, Holder reason);

    void onWaiting(DownloadTask task, int retryTimes);

    /** Why a download or a delete failed. */
    class Holder extends Exception {
        public static final String TYPE_NETWORK = "network";
        public static final String TYPE_FILE = "file";

        private final String type;

        public Holder(String type, String message, Throwable cause) {
            super(message, cause);
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
