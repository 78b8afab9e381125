// Stand-in for the Tencent LiteAV pusher: no native engine on the JVM; startPusher answers -1 (not started) and, as the
// real SDK reports a connection it can't make, sends PUSH_ERR_NET_DISCONNECT to the push listener; nothing is captured or sent.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TXLivePusher {
    private static final String TAG = "TXLivePusher";

    private ITXLivePushListener listener;
    private boolean pushing;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startScreenCapture() {
    }

    public void stopScreenCapture() {
    }

    /** Returns -1: the push engine is not available, so nothing is streamed; the listener then hears the failure. */
    public int startPusher(String url) {
        Log.w(TAG, "LiteAV engine not available; not pushing to " + url);
        pushing = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (pushing && listener != null) {
                Bundle param = new Bundle();
                param.putString("EVT_DESCRIPTION", "网络断连，推流失败");
                listener.onPushEvent(TXLiveConstants.PUSH_ERR_NET_DISCONNECT, param);
            }
        });
        return -1;
    }

    public void stopPusher() {
        pushing = false;
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }
}
