// Obfuscated name of the FileDownloader library's delete listener (OnDeleteDownloadFileListener); org.a.a.j adapts it to org.download.core.Downloader.DeleteListener.
package org.a.a.g;

import org.a.a.f_2;
import org.download.core.listener.DownloadListener;

/** Called on the main thread. */
public interface a_2 {
    /** Delete prepared. */
    void a(f_2 task);

    /** Delete succeeded. */
    void b(f_2 task);

    /** Delete failed. */
    void a(f_2 task, a_3 reason);

    /** Fail reason (DeleteDownloadFileFailReason). */
    class a_3 extends DownloadListener.Holder {
        public a_3(DownloadListener.Holder reason) {
            super(reason.getType(), reason.getMessage(), reason.getCause());
        }
    }
}
