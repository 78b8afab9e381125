// Stand-in for the Zoom SDK initialization listener interface (0 = success, which the stand-in reports).
package us.zoom.sdk;

public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);
}
