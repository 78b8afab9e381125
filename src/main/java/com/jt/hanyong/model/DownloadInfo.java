/*
 * Builds a download task record from an app descriptor. The id and URL are copied, and the save
 * path is derived from the id.
 */
package com.jt.hanyong.model;

import com.jt.hanyong.utils.downloadutils.DownloadPath;

/**
 * 一个下载任务的状态和进度（DownloadManager 的 STATE_* 与百分比）。
 */
public class DownloadInfo {
    public String id;
    public int state;
    public String url;
    public String savePath;
    public long progress;

    /**
     * 文件保存在 DownloadPath.DIR 下，以 id 加 .apk 命名。
     */
    public static DownloadInfo fromAppInfo(DownloadAppInfo appInfo) {
        DownloadInfo info = new DownloadInfo();
        info.id = appInfo.id;
        info.url = appInfo.url;
        // For example, id "abc" saves to DownloadPath.DIR followed by "abc.apk". State and
        // progress start at 0 until they are updated.
        info.savePath = DownloadPath.DIR + appInfo.id + ".apk";
        return info;
    }
}
