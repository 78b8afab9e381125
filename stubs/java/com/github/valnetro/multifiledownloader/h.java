// Working replacement of the multifiledownloader library's download manager (obfuscated name h): downloads DownloadInfo records with org.download.core.FileTransfer, stores them through database.DownloadDao and announces each change through observable.DownloadObservable on the main thread.
package com.github.valnetro.multifiledownloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.github.valnetro.multifiledownloader.database.DownloadDao;
import com.github.valnetro.multifiledownloader.observable.DownloadObservable;
import com.github.valnetro.multifiledownloader.util.FileUtils;

import org.download.core.FileTransfer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** States written to downloadState are those listed on DownloadInfo. */
public class h {
    public static final int STATE_WAITING = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_ERROR = 5;
    public static final int STATE_CONNECTING = 6;
    public static final int STATE_DELETED = 7;

    private static h sInstance;

    private final Context context;
    /** Running transfers by record; touched on the main thread only. */
    private final Map<DownloadInfo, FileTransfer> transfers = new HashMap<>();

    private h(Context context) {
        this.context = context;
    }

    public static synchronized h a(Context context) {
        if (sInstance == null) {
            sInstance = new h(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    /** Start button: pauses the record's download while it runs, otherwise starts or continues it. */
    public void a(DownloadInfo info) {
        if (info == null || TextUtils.isEmpty(info.url)) {
            return;
        }
        FileTransfer running = transfers.get(info);
        if (running != null && !running.isFinished() && !running.isCancelled()) {
            running.cancel();
            return;
        }
        if (TextUtils.isEmpty(info.path) || !new File(info.path).isAbsolute()) {
            // no usable path (the copied DownloadDao stores a missing one as the text "null")
            info.path = FileUtils.getDownloadFile(info.url).getPath();
        }
        if (info.downloadState == STATE_COMPLETED && new File(info.path).exists()) {
            return;
        }
        FileTransfer transfer = new FileTransfer(info.url, new File(info.path), new Callback(info), running);
        transfers.put(info, transfer);
        change(info, transfer, STATE_WAITING, -1, -1);
        transfer.submit();
    }

    /** Delete: stops the download, removes the record and its partial file, and announces state 7 (the activity deletes the file). */
    public void b(DownloadInfo info) {
        if (info == null) {
            return;
        }
        FileTransfer running = transfers.remove(info);
        if (running != null) {
            running.cancel();
        }
        DownloadDao.deleteById(context, info.id);
        if (!TextUtils.isEmpty(info.path) && new File(info.path).isAbsolute()) {
            final File temp = FileTransfer.tempFileOf(new File(info.path));
            final FileTransfer last = running;
            FileTransfer.execute(new Runnable() {
                @Override
                public void run() {
                    if (last != null) {
                        last.awaitFinished();
                    }
                    temp.delete();
                }
            });
        }
        info.downloadState = STATE_DELETED;
        DownloadObservable.getInstance().setData(info);
    }

    /** Release: pauses every running download. */
    public void a() {
        for (FileTransfer transfer : transfers.values()) {
            transfer.cancel();
        }
    }

    /** Applies a change on the main thread if the transfer is still the record's, then stores and announces it. */
    private void change(final DownloadInfo info, final FileTransfer transfer, final int state,
                        final long current, final long total) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (transfers.get(info) != transfer) {
                    return;
                }
                if (state != STATE_WAITING && state != STATE_CONNECTING && state != STATE_DOWNLOADING) {
                    transfers.remove(info);
                }
                info.downloadState = state;
                if (current >= 0) {
                    info.currentSize = current;
                }
                if (total >= 0) {
                    info.totalSize = total;
                }
                DownloadDao.updateDownload(context, info);
                DownloadObservable.getInstance().setData(info);
            }
        });
    }

    private final class Callback implements FileTransfer.Callback {
        private final DownloadInfo info;

        Callback(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void onConnecting(FileTransfer transfer) {
            change(info, transfer, STATE_CONNECTING, -1, -1);
        }

        @Override
        public void onConnected(FileTransfer transfer, long downloaded, long total) {
            change(info, transfer, STATE_DOWNLOADING, downloaded, Math.max(total, 0));
        }

        @Override
        public void onProgress(FileTransfer transfer, long downloaded, long total, float speedKBps) {
            change(info, transfer, STATE_DOWNLOADING, downloaded, -1);
        }

        @Override
        public void onCompleted(FileTransfer transfer, File file, long total) {
            change(info, transfer, STATE_COMPLETED, total, total);
        }

        @Override
        public void onStopped(FileTransfer transfer, long downloaded, long total) {
            change(info, transfer, STATE_PAUSED, downloaded, -1);
        }

        @Override
        public void onFailed(FileTransfer transfer, Exception error) {
            change(info, transfer, STATE_ERROR, -1, -1);
        }
    }
}
