// Stand-in for the Zoom meeting SDK: no Zoom engine on the JVM; initialize reports ERROR_NOT_AVAILABLE, the SDK never becomes initialized.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ZoomSDK {
    /** Error code reported by initialize and returned by meeting calls: the SDK is not available. */
    public static final int ERROR_NOT_AVAILABLE = 100;

    private static final ZoomSDK INSTANCE = new ZoomSDK();

    private final MeetingService meetingService = new MeetingService();

    private ZoomSDK() {
    }

    public static ZoomSDK getInstance() {
        return INSTANCE;
    }

    /** Reports ERROR_NOT_AVAILABLE to the listener on the main thread. */
    public void initialize(Context context, String appKey, String appSecret, String webDomain,
                           final ZoomSDKInitializeListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onZoomSDKInitializeResult(ERROR_NOT_AVAILABLE, 0);
            }
        });
    }

    public boolean isInitialized() {
        return false;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }
}
