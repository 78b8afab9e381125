// Working replacement of the FileDownloader library's download record (DownloadFileInfo), under the app's readable name; it is also the obfuscated org.a.a.f_2.
package org.download.core;

import org.a.a.f_2;

/**
 * One URL's download as the engine reports it. Its state is changed only on the main thread,
 * right before listeners are called, so a listener sees the state of its own event.
 */
public class DownloadTask implements f_2 {
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_PREPARING = 2;
    public static final int STATUS_PREPARED = 3;
    public static final int STATUS_DOWNLOADING = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_PAUSED = 6;
    public static final int STATUS_ERROR = 7;
    public static final int STATUS_FILE_NOT_EXIST = 8;

    final String url;
    final String filePath;
    volatile int status = STATUS_UNKNOWN;
    volatile long downloadedSize;
    volatile long fileSize;
    /** The transfer now working for this task (engine-owned; main thread). */
    FileTransfer transfer;

    DownloadTask(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * The status code (STATUS_*). The app reads getProgress() where the obfuscated code reads
     * f() and stores it as the status of its DownloadDao row, so it returns the status.
     */
    public int getProgress() {
        return status;
    }

    // ---- obfuscated names (org.a.a.f_2) ----

    /** Status code (STATUS_*). */
    @Override
    public int f() {
        return status;
    }

    /** Bytes downloaded so far. */
    @Override
    public long d() {
        return downloadedSize;
    }

    /** Total size in bytes, 0 while unknown. */
    @Override
    public long j() {
        return fileSize;
    }

    /** The URL. */
    @Override
    public String h() {
        return url;
    }

    /** The path of the finished file. */
    @Override
    public String q() {
        return filePath;
    }

    @Override
    public String toString() {
        return "DownloadTask{" + url + ", status=" + status + ", " + downloadedSize + "/" + fileSize + "}";
    }
}
