// Stand-in for the Tencent LiteAV pusher settings: keeps the values set, which nothing reads (no native engine on the JVM).
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    int videoResolution;
    boolean autoAdjustBitrate;
    int videoBitrate;
    int customModeType;
    int videoFps;
    int pauseImgTime;
    int pauseImgFps;
    Bitmap pauseImg;

    public void setVideoResolution(int resolution) {
        videoResolution = resolution;
    }

    public void setAutoAdjustBitrate(boolean enable) {
        autoAdjustBitrate = enable;
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    public void setCustomModeType(int type) {
        customModeType = type;
    }

    public void setVideoFPS(int fps) {
        videoFps = fps;
    }

    public void setPauseImg(int time, int fps) {
        pauseImgTime = time;
        pauseImgFps = fps;
    }

    public void setPauseImg(Bitmap bitmap) {
        pauseImg = bitmap;
    }
}
