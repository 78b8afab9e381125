// Stand-in for the Tencent LiteAV pusher: no native engine on the JVM; startPusher answers -1 (not started), nothing is captured or sent.
package com.tencent.rtmp;

import android.content.Context;
import android.util.Log;

public class TXLivePusher {
    private static final String TAG = "TXLivePusher";

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void setPushListener(ITXLivePushListener listener) {
    }

    public void startScreenCapture() {
    }

    public void stopScreenCapture() {
    }

    /** Returns -1: the push engine is not available, so nothing is streamed. */
    public int startPusher(String url) {
        Log.w(TAG, "LiteAV engine not available; not pushing to " + url);
        return -1;
    }

    public void stopPusher() {
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }
}
