/*
 * Downloads an update APK from the intent's "url" extra with xUtils, saves it as update.apk in the
 * download directory and passes the saved file to the install helper. Each start request runs its
 * own download and stops the service by its own startId once xUtils reports the request finished.
 */
package com.jt.hanyong.utils.updateapk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.downloadutils.DownloadPath;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 下载新版本安装包（extra "url"），下载完成后打开安装界面。
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        // A null intent or a missing url ends this start request at once, before anything is
        // fetched.
        if (url == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        ToastUtils2.showToast("正在下载新版本");
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(DownloadPath.DIR + "update.apk");
        // Lets xUtils carry on from a partly saved file rather than start over.
        params.setAutoResume(true);
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File file) {
                ToastUtils2.installApk(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils2.showToast("下载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished follows success, error and cancel alike, so the service stops
                // whatever the outcome.
                stopSelf(startId);
            }
        });
        // The system is not asked to recreate the service if it is killed mid-download.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
