// Obfuscated name of the FileDownloader library's entry point (FileDownloader): a thin facade that hands on to the working replacement org.download.core.Downloader.
package org.a.a;

import org.a.a.g.a_2;
import org.a.a.g.f;
import org.download.core.DownloadTask;
import org.download.core.Downloader;
import org.download.core.listener.DownloadListener;

import java.util.HashMap;
import java.util.Map;

public class j {
    private static final Map<f, DownloadListener> ADAPTERS = new HashMap<>();

    public static void registerDownloadStatusListener(f listener) {
        if (listener == null) {
            return;
        }
        DownloadListener adapter;
        synchronized (ADAPTERS) {
            if (ADAPTERS.containsKey(listener)) {
                return;
            }
            adapter = new StatusAdapter(listener);
            ADAPTERS.put(listener, adapter);
        }
        Downloader.registerDownloadStatusListener(adapter);
    }

    public static void unregisterDownloadStatusListener(f listener) {
        DownloadListener adapter;
        synchronized (ADAPTERS) {
            adapter = ADAPTERS.remove(listener);
        }
        if (adapter != null) {
            Downloader.unregisterDownloadStatusListener(adapter);
        }
    }

    /** start(url) */
    public static void d(String url) {
        Downloader.start(url);
    }

    /** pause(url) */
    public static void e(String url) {
        Downloader.pause(url);
    }

    /** delete(url, deleteDownloadedFile, listener) */
    public static void a(String url, boolean deleteFile, final a_2 listener) {
        Downloader.delete(url, deleteFile, listener == null ? null : new Downloader.DeleteListener() {
            @Override
            public void onDeletePrepared(DownloadTask task) {
                listener.a(task);
            }

            @Override
            public void onDeleteSuccess(DownloadTask task) {
                listener.b(task);
            }

            @Override
            public void onDeleteFailed(DownloadTask task, DownloadListener.Holder reason) {
                listener.a(task, new a_2.a_3(reason));
            }
        });
    }

    /** Hands the readable callbacks on under the obfuscated names. */
    private static final class StatusAdapter implements DownloadListener {
        private final f l;

        StatusAdapter(f listener) {
            l = listener;
        }

        @Override
        public void onStart(DownloadTask task) {
            l.a(task);
        }

        @Override
        public void onResumed(DownloadTask task) {
            l.b(task);
        }

        @Override
        public void onStopped(DownloadTask task) {
            l.c(task);
        }

        @Override
        public void onProgress(DownloadTask task, float speed, long remainingSeconds) {
            l.a(task, speed, remainingSeconds);
        }

        @Override
        public void onPaused(DownloadTask task) {
            l.d(task);
        }

        @Override
        public void onComplete(DownloadTask task) {
            l.e(task);
        }

        @Override
        public void onFailed(String url, DownloadTask task, Holder reason) {
            l.a(url, task, new f.a_2(reason));
        }

        @Override
        public void onWaiting(DownloadTask task, int retryTimes) {
            l.a(task, retryTimes);
        }
    }
}
