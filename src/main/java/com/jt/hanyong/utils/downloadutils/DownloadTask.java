/*
 * Runs one file download through xUtils and tracks its progress. start saves the file to
 * DownloadPath.DIR plus the file name with resume enabled. The request callbacks then update the
 * state field and the byte counts. Each progress callback saves a snapshot to the DownloadStore
 * taken from VrApplication, and success records the video through VodDao. snapshot and cancel both
 * read fields that start sets, so start must run first.
 */
package com.jt.hanyong.utils.downloadutils;

import com.jt.hanyong.application.VrApplication;
import com.jt.hanyong.db.VodDao;
import com.jt.hanyong.db.entity.DownloadVod;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownloadTask {
    private Callback.Cancelable cancelable;
    private DownloadStore store;
    private DownloadInfo taskInfo;
    /**
     * Both sizes are narrowed from long in onLoading, so a file beyond Integer.MAX_VALUE bytes
     * does not fit.
     */
    private int fileSize;
    private int downloadSize;
    // 0 等待 1 开始 2 加载中 3 加载完成 4 错误 5 取消
    private int state;

    public DownloadTask(){
        state = 0;
        store = VrApplication.getFileSharePreance();
    }

    public void start(final DownloadInfo info){
        taskInfo = info;
        RequestParams params = new RequestParams(info.getUrl());
        params.setSaveFilePath(DownloadPath.DIR + info.getFileName());
        // Seven days in milliseconds: 1000 * 60 * 60 * 24 * 7 = 604,800,000, which still fits in
        // an int.
        params.setCacheMaxAge(1000 * 60 * 60 * 24 * 7);
        // 支持断点下载
        params.setAutoResume(true);
        params.setAutoRename(false);

        cancelable = x.http().get(params, new Callback.ProgressCallback<File>() {

            @Override
            public void onWaiting() {
                state = 0;
            }

            @Override
            public void onStarted() {
                state = 1;
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                fileSize = (int)total;
                downloadSize = (int)current;
                state = 2;
                DownloadInfo curInfo = new DownloadInfo(info.getId(), info.getUrl(), info.getFileName(), (int)total, (int)current, state);
                // Commits to SharedPreferences on every progress callback, so the stored sizes
                // track the latest callback.
                store.saveTask(curInfo);
            }

            @Override
            public void onSuccess(File result) {
                state = 3;
                saveToDatabase();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                state = 4;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                state = 5;
            }

            @Override
            public void onFinished() {
            }

        });
    }

    /**
     * 将下载信息存入数据库
     */
    private void saveToDatabase(){
        // Copies the descriptive fields of the task info, plus the same local path start saved to,
        // into one DownloadVod record.
        VodDao vodDao = new VodDao();
        DownloadVod downloadVod = new DownloadVod();
        downloadVod.setDesc(taskInfo.getDesc());
        downloadVod.setIsall(taskInfo.getIsall());
        downloadVod.setImgurl(taskInfo.getImgurl());
        downloadVod.setStutas(taskInfo.getStutas());
        downloadVod.setVid(taskInfo.getVid());
        downloadVod.setYid(taskInfo.getYid());
        downloadVod.setVodurl(DownloadPath.DIR + taskInfo.getFileName());
        vodDao.saveVod(downloadVod);
    }

    public DownloadInfo snapshot(){
        // Before any onLoading call, both sizes are still 0.
        return new DownloadInfo(taskInfo.getId(), taskInfo.getUrl(), taskInfo.getFileName(), fileSize, downloadSize, state);
    }

    public void cancel(){
        // Throws NullPointerException if start has not run.
        cancelable.cancel();
    }


}
