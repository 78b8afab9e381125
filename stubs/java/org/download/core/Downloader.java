// Working replacement of the FileDownloader library's entry point (FileDownloader), under the app's readable name: downloads URLs to files with HttpURLConnection on background threads and reports to listeners on the main thread.
package org.download.core;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.download.core.listener.DownloadListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Files go to the public Downloads directory, named after the URL's last path segment. Tasks live
 * for the process; a partial file left by an earlier run is continued when its URL is started
 * again.
 */
public final class Downloader {
    /** Callbacks of delete(); called on the main thread. */
    public interface DeleteListener {
        void onDeletePrepared(DownloadTask task);

        void onDeleteSuccess(DownloadTask task);

        void onDeleteFailed(DownloadTask task, DownloadListener.Holder reason);
    }

    private static final Map<String, DownloadTask> TASKS = new HashMap<>();
    private static final CopyOnWriteArrayList<DownloadListener> LISTENERS = new CopyOnWriteArrayList<>();

    private Downloader() {
    }

    public static void registerDownloadStatusListener(DownloadListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregisterDownloadStatusListener(DownloadListener listener) {
        LISTENERS.remove(listener);
    }

    /** Starts (or continues) the download of url; does nothing while it is already running. */
    public static void start(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        final DownloadTask task;
        final FileTransfer transfer;
        synchronized (Downloader.class) {
            DownloadTask known = TASKS.get(url);
            if (known == null) {
                known = new DownloadTask(url, fileFor(url).getPath());
                TASKS.put(url, known);
            }
            task = known;
            FileTransfer previous = task.transfer;
            if (previous != null && !previous.isFinished() && !previous.isCancelled()) {
                return;
            }
            transfer = new FileTransfer(url, new File(task.filePath), new TaskCallback(task), previous);
            task.transfer = transfer;
        }
        post(transfer, task, DownloadTask.STATUS_WAITING, false, -1, -1, new Event() {
            @Override
            public void fire(DownloadListener l) {
                l.onStart(task);
            }
        });
        transfer.submit();
    }

    /** Pauses the download of url; the task reports onPaused once the transfer has stopped. */
    public static void pause(String url) {
        synchronized (Downloader.class) {
            DownloadTask task = TASKS.get(url);
            if (task != null && task.transfer != null) {
                task.transfer.cancel();
            }
        }
    }

    /**
     * Stops and forgets the download of url and, if deleteFile, deletes its file and partial file.
     * An unknown url is treated as a task with nothing downloaded.
     */
    public static void delete(final String url, final boolean deleteFile, final DeleteListener listener) {
        final DownloadTask task;
        final FileTransfer transfer;
        synchronized (Downloader.class) {
            DownloadTask known = TASKS.remove(url);
            task = known != null ? known : new DownloadTask(url, fileFor(url).getPath());
            transfer = task.transfer;
            task.transfer = null;
        }
        if (transfer != null) {
            transfer.cancel();
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDeletePrepared(task);
                }
            }
        });
        FileTransfer.execute(new Runnable() {
            @Override
            public void run() {
                if (transfer != null) {
                    transfer.awaitFinished();
                }
                File file = new File(task.filePath);
                File temp = FileTransfer.tempFileOf(file);
                final boolean ok = !deleteFile
                        || ((!file.exists() || file.delete()) & (!temp.exists() || temp.delete()));
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        task.status = DownloadTask.STATUS_UNKNOWN;
                        task.downloadedSize = 0;
                        if (listener == null) {
                            return;
                        }
                        if (ok) {
                            listener.onDeleteSuccess(task);
                        } else {
                            listener.onDeleteFailed(task, new DownloadListener.Holder(
                                    DownloadListener.Holder.TYPE_FILE, "cannot delete " + task.filePath, null));
                        }
                    }
                });
            }
        });
    }

    private static File fileFor(String url) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String name = url;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        name = name.substring(name.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isEmpty() || name.startsWith(".")) {
            name = "download_" + Integer.toHexString(url.hashCode()) + name;
        }
        File file = new File(dir, name);
        for (DownloadTask other : TASKS.values()) {
            if (other.filePath.equals(file.getPath()) && !other.url.equals(url)) {
                return new File(dir, Integer.toHexString(url.hashCode()) + "_" + name);
            }
        }
        return file;
    }

    // ---- reporting on the main thread ----

    private interface Event {
        void fire(DownloadListener listener);
    }

    private static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Applies the new status (and sizes, when not negative) and calls the listeners, on the main
     * thread, unless the transfer has since been replaced or the task deleted; a final event also
     * detaches the transfer.
     */
    private static void post(final FileTransfer transfer, final DownloadTask task, final int status,
                             final boolean last, final long downloaded, final long total, final Event event) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                synchronized (Downloader.class) {
                    if (task.transfer != transfer) {
                        return;
                    }
                    if (last) {
                        task.transfer = null;
                    }
                }
                task.status = status;
                if (downloaded >= 0) {
                    task.downloadedSize = downloaded;
                }
                if (total >= 0) {
                    task.fileSize = total;
                }
                for (DownloadListener l : LISTENERS) {
                    event.fire(l);
                }
            }
        });
    }

    private static final class TaskCallback implements FileTransfer.Callback {
        private final DownloadTask task;

        TaskCallback(DownloadTask task) {
            this.task = task;
        }

        @Override
        public void onConnecting(FileTransfer transfer) {
            post(transfer, task, DownloadTask.STATUS_PREPARING, false, -1, -1, new Event() {
                @Override
                public void fire(DownloadListener l) {
                    l.onResumed(task);
                }
            });
        }

        @Override
        public void onConnected(FileTransfer transfer, long downloaded, long total) {
            post(transfer, task, DownloadTask.STATUS_PREPARED, false, downloaded, Math.max(total, 0), new Event() {
                @Override
                public void fire(DownloadListener l) {
                    l.onStopped(task);
                }
            });
        }

        @Override
        public void onProgress(FileTransfer transfer, long downloaded, long total, final float speedKBps) {
            final long remaining = total > 0 && speedKBps > 0
                    ? (long) ((total - downloaded) / 1024f / speedKBps) : -1;
            post(transfer, task, DownloadTask.STATUS_DOWNLOADING, false, downloaded, -1, new Event() {
                @Override
                public void fire(DownloadListener l) {
                    l.onProgress(task, speedKBps, remaining);
                }
            });
        }

        @Override
        public void onCompleted(FileTransfer transfer, File file, long total) {
            post(transfer, task, DownloadTask.STATUS_COMPLETED, true, total, total, new Event() {
                @Override
                public void fire(DownloadListener l) {
                    l.onComplete(task);
                }
            });
        }

        @Override
        public void onStopped(FileTransfer transfer, long downloaded, long total) {
            post(transfer, task, DownloadTask.STATUS_PAUSED, true, downloaded, -1, new Event() {
                @Override
                public void fire(DownloadListener l) {
                    l.onPaused(task);
                }
            });
        }

        @Override
        public void onFailed(FileTransfer transfer, Exception error) {
            final DownloadListener.Holder reason = new DownloadListener.Holder(
                    DownloadListener.Holder.TYPE_NETWORK, String.valueOf(error.getMessage()), error);
            post(transfer, task, DownloadTask.STATUS_ERROR, true, -1, -1, new Event() {
                @Override
                public void fire(DownloadListener l) {
                    l.onFailed(task.url, task, reason);
                }
            });
        }
    }
}
