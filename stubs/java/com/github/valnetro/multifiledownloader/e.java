// Obfuscated name of the multifiledownloader library's DownloadInfo: a thin subclass, so the same records serve both names.
package com.github.valnetro.multifiledownloader;

public class e extends DownloadInfo {
    public e() {
    }

    /** Copies a record read under the readable name. */
    public e(DownloadInfo from) {
        id = from.id;
        appName = from.appName;
        appIcon = from.appIcon;
        url = from.url;
        path = from.path;
        downloadState = from.downloadState;
        totalSize = from.totalSize;
        currentSize = from.currentSize;
        isall = from.isall;
        isSupportRange = from.isSupportRange;
    }
}
