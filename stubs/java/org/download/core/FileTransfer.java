// Working replacement (part of the FileDownloader replacement in org.download.core): one HTTP(S) download of a URL to a file on a background thread, resumable from "<file>.temp".
package org.download.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Downloads into "<target>.temp" and renames it to the target when complete. A partial temp file
 * is continued with a Range request when the server answers 206; otherwise it starts over.
 * Callbacks run on the worker thread; cancel() stops at the next buffer and reports onStopped.
 * A transfer given a predecessor waits for it to end first, so two never write the same file.
 */
public class FileTransfer implements Runnable {
    public interface Callback {
        void onConnecting(FileTransfer transfer);

        void onConnected(FileTransfer transfer, long downloaded, long total);

        void onProgress(FileTransfer transfer, long downloaded, long total, float speedKBps);

        void onCompleted(FileTransfer transfer, File file, long total);

        void onStopped(FileTransfer transfer, long downloaded, long total);

        void onFailed(FileTransfer transfer, Exception error);
    }

    private static final int REPORT_INTERVAL_MS = 500;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "FileTransfer");
            t.setDaemon(true);
            return t;
        }
    });

    private final String url;
    private final File target;
    private final Callback callback;
    private final FileTransfer predecessor;
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile boolean cancelled;

    public FileTransfer(String url, File target, Callback callback, FileTransfer predecessor) {
        this.url = url;
        this.target = target;
        this.callback = callback;
        this.predecessor = predecessor;
    }

    public static File tempFileOf(File target) {
        return new File(target.getPath() + ".temp");
    }

    /** Runs a task on the shared background pool. */
    public static void execute(Runnable r) {
        EXECUTOR.execute(r);
    }

    public void submit() {
        EXECUTOR.execute(this);
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isFinished() {
        return done.getCount() == 0;
    }

    public void awaitFinished() {
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        File temp = tempFileOf(target);
        long downloaded = 0;
        long total = -1;
        boolean stopped = false;
        try {
            if (predecessor != null) {
                predecessor.awaitFinished();
            }
            downloaded = temp.length();
            if (cancelled) {
                callback.onStopped(this, downloaded, total);
                return;
            }
            callback.onConnecting(this);
            File dir = target.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create directory " + dir);
            }
            conn = open(downloaded);
            int code = conn.getResponseCode();
            if (code == 416 && downloaded > 0) {
                String range = conn.getHeaderField("Content-Range");
                if (range != null && range.endsWith("/" + downloaded)) {
                    // the temp file already holds the whole resource
                    conn.disconnect();
                    conn = null;
                    finish(temp, downloaded);
                    return;
                }
                // the partial file does not fit the resource any more: start over
                conn.disconnect();
                downloaded = 0;
                conn = open(0);
                code = conn.getResponseCode();
            }
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            boolean append = code == 206 && downloaded > 0;
            if (!append) {
                downloaded = 0;
            }
            long length = parseLength(conn.getHeaderField("Content-Length"));
            total = length >= 0 ? downloaded + length : -1;
            callback.onConnected(this, downloaded, total);

            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(temp, append);
            try {
                byte[] buffer = new byte[16 * 1024];
                long lastTime = System.currentTimeMillis();
                long lastBytes = downloaded;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                    if (cancelled) {
                        stopped = true;
                        break;
                    }
                    long now = System.currentTimeMillis();
                    if (now - lastTime >= REPORT_INTERVAL_MS) {
                        float speed = (downloaded - lastBytes) / 1024f / ((now - lastTime) / 1000f);
                        callback.onProgress(this, downloaded, total, speed);
                        lastTime = now;
                        lastBytes = downloaded;
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (stopped) {
                callback.onStopped(this, downloaded, total);
                return;
            }
            if (total >= 0 && downloaded != total) {
                throw new IOException("incomplete download: " + downloaded + " of " + total + " bytes");
            }
            finish(temp, downloaded);
        } catch (Exception e) {
            if (cancelled) {
                callback.onStopped(this, downloaded, total);
            } else {
                callback.onFailed(this, e);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            done.countDown();
        }
    }

    private void finish(File temp, long size) throws IOException {
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!temp.renameTo(target)) {
            throw new IOException("cannot rename " + temp + " to " + target);
        }
        callback.onCompleted(this, target, size);
    }

    /** Opens the URL, following up to 5 redirects (also between http and https). */
    private HttpURLConnection open(long from) throws IOException {
        URL current = new URL(url);
        for (int i = 0; i < 6; i++) {
            HttpURLConnection c = (HttpURLConnection) current.openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            c.setInstanceFollowRedirects(false);
            c.setRequestProperty("Accept-Encoding", "identity");
            if (from > 0) {
                c.setRequestProperty("Range", "bytes=" + from + "-");
            }
            int code = c.getResponseCode();
            if (code >= 300 && code < 400 && c.getHeaderField("Location") != null) {
                current = new URL(current, c.getHeaderField("Location"));
                c.disconnect();
                continue;
            }
            return c;
        }
        throw new IOException("too many redirects for " + url);
    }

    private static long parseLength(String value) {
        try {
            return value == null ? -1 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
