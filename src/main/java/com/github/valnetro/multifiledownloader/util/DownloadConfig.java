/*
 * Keeps process-wide download settings, at present the thread count, in a lazily created
 * singleton.
 */
package com.github.valnetro.multifiledownloader.util;

/**
 * 下载的配置
 */
public class DownloadConfig {
    /**
     * Starts at 3 until setThreadCount changes it, and setThreadCount stores any int as given,
     * with no range check.
     */
    private int threadCount = 3;

    private DownloadConfig() {
    }

    public static DownloadConfig getInstance() {
        return DownloadConfig.Holder.instance;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }


    private static final class Holder {
        static final DownloadConfig instance = new DownloadConfig();
    }
}
