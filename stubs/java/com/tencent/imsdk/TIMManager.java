// Stand-in for the Tencent IM manager: no IM engine on the JVM; logout answers onError ("not available") on the main thread.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

public class TIMManager {
    /** Error code given to callbacks: the IM SDK is not available. */
    public static final int ERR_NOT_AVAILABLE = -1;

    private static final TIMManager INSTANCE = new TIMManager();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void logout(final TIMCallBack callBack) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(ERR_NOT_AVAILABLE, "IM SDK not available");
            }
        });
    }
}
