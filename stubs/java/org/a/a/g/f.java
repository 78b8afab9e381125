// Obfuscated name of the FileDownloader library's status listener (OnFileDownloadStatusListener); org.a.a.j adapts it to the working org.download.core listener.
package org.a.a.g;

import org.a.a.f_2;
import org.download.core.listener.DownloadListener;

/** Called on the main thread. */
public interface f {
    /** Retrying (not used by this engine). */
    void a(f_2 task, int retryTimes);

    /** Waiting. */
    void a(f_2 task);

    /** Preparing (connecting). */
    void b(f_2 task);

    /** Prepared (connected). */
    void c(f_2 task);

    /** Downloading: speed in KB/s, remaining time in seconds (-1 unknown). */
    void a(f_2 task, float speed, long remainingSeconds);

    /** Paused. */
    void d(f_2 task);

    /** Completed. */
    void e(f_2 task);

    /** Failed. */
    void a(String url, f_2 task, a_2 reason);

    /** Fail reason (FileDownloadStatusFailReason). */
    class a_2 extends DownloadListener.Holder {
        public a_2(DownloadListener.Holder reason) {
            super(reason.getType(), reason.getMessage(), reason.getCause());
        }
    }
}
