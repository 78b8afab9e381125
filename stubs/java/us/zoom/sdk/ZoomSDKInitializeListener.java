// Stand-in for the Zoom SDK initialization listener interface (0 = success; the stand-in always reports an error).
package us.zoom.sdk;

public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);
}
