// Stand-in for the Snail playback-statistics uploader: no statistics server; it keeps the last data and URL, and upload() sends nothing (logs when setLog(true)).
package com.snail.data;

import android.content.Context;
import android.util.Log;

public class ISnailDataSystem {
    private static final String TAG = "ISnailDataSystem";
    private boolean mLog;
    private String mUrl;
    private ISnaiPlaybackData mData;

    public void init(Context context, String ak) {
    }

    public void setLog(boolean enable) {
        mLog = enable;
    }

    public void unInit() {
        mData = null;
        mUrl = null;
    }

    public void SetPlaybackData(ISnaiPlaybackData data) {
        mData = data;
    }

    public void SetPlaybackUrl(String url) {
        mUrl = url;
    }

    public void upload() {
        if (mLog) {
            Log.d(TAG, "statistics upload not available; dropped data for " + mUrl);
        }
    }
}
