// Working replacement of the multifiledownloader library's download record (read and written by the copied database.DownloadDao).
package com.github.valnetro.multifiledownloader;

/**
 * downloadState as MyDownloadActivity shows it: -1 not started, 1 waiting, 2 downloading,
 * 3 paused, 4 completed, 5 error, 6 connecting, 7 deleted. Records are equal when their ids are
 * (or, without ids, their URLs).
 */
public class DownloadInfo {
    public String id;
    public String appName;
    public String appIcon;
    public String url;
    public String path;
    public int downloadState = -1;
    public long totalSize;
    public long currentSize;
    public String isall;
    public boolean isSupportRange;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadInfo)) {
            return false;
        }
        DownloadInfo other = (DownloadInfo) o;
        if (id != null || other.id != null) {
            return id != null && id.equals(other.id);
        }
        return url != null && url.equals(other.url);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : (url != null ? url.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DownloadInfo{id=" + id + ", name=" + appName + ", state=" + downloadState
                + ", " + currentSize + "/" + totalSize + ", path=" + path + "}";
    }
}
