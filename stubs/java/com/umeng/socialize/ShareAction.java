// Stand-in for the Umeng U-Share share builder: no share SDK or platform apps on the JVM; open() shares nothing (it logs that sharing is not available).
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String TAG = "ShareAction";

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

    /** No share panel: sharing is not available, and no listener was given to report it to. */
    public void open() {
        Log.w(TAG, "Umeng share not available; nothing shared");
    }
}
