// Stand-in for the Umeng U-Share share builder: no share SDK or platform apps on the JVM; open() shares nothing and reports that sharing is not available to the listener it was given.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String TAG = "ShareAction";
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** No share panel: sharing is not available, which the listener, if any, is told. */
    public void open() {
        Log.w(TAG, "Umeng share not available; nothing shared");
        if (listener != null) {
            listener.onError(null, new UnsupportedOperationException("Umeng share not available"));
        }
    }
}
