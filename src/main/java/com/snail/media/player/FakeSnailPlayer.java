/*
 * Stands in for a real player: apart from storing listeners, every playback, VR and data call does
 * nothing and returns a fixed 0, -1 or null. Its one active path is start(). When an error
 * listener is registered, start() reads the player flags from the whitelist cell passed to the
 * constructor and reports an unsupported-EGL error, an unsupported-CPU error, or both, through
 * that listener. resetUrl() reuses start() for the same reports, so the error listener must be set
 * before either call or nothing is reported.
 */
package com.snail.media.player;

import android.content.Context;
import android.view.Surface;

import java.io.FileDescriptor;

/**
 * 空实现的播放器，仅在 start() 时按白名单标志上报不支持的错误
 */
public class FakeSnailPlayer implements ISnailPlayer {
    /**
     * Whitelist entry whose flagPlayer() bits choose which errors start() reports; start()
     * dereferences it only after an error listener has been set.
     */
    private SnailWhiteListCell                         mAttr;
    Context                                            mCtx;
    private ISnailPlayerStateChangeNotification        mStateChangeNotify    = null;
    private ISnailPlayerEventNotification              mEventNotifycation    = null;
    private ISnailPlayerErrorNotification              mErrorNotification    = null;

    public FakeSnailPlayer(SnailWhiteListCell attr, Context ctx) {
        mAttr = attr;
        mCtx = ctx;
    }

    @Override
    public void setOrientationMode(SnailPlayerOrientationMode mode) {
    }

    @Override
    public int resetUrl(String url) {
        // Returns -1 after start() has sent any flagged errors, so the caller gets both the
        // failure code and the listener callbacks.
        start(); // 触发不支持的错误通知
        return -1;
    }

    @Override
    public int setExternalTexture(int texture, int width, int height) {
        return -1;
    }

    @Override
    public int updateExternalTexture() {
        return 0;
    }

    @Override
    public int setUrl(String url) {
        // Reports success (0) although no source is stored; resetUrl() is the only source call
        // that signals failure.
        return 0;
    }

    @Override
    public int setUrl(FileDescriptor fd) {
        return 0;
    }

    @Override
    public void setDecoderOption(DecoderType type) {
    }

    @Override
    public void setLogLevel(int level) {
    }

    @Override
    public void setView(Surface surface) {
    }

    @Override
    public void start() {
        // Without an error listener the flags are never read. The two bits are tested
        // independently: a flag value of 6 (2|4) sends the EGL error and then the CPU error, while
        // 0 sends nothing.
        if (mErrorNotification != null) {
            // 标志位 2：EGL 不支持
            if ((mAttr.flagPlayer() & 2) != 0) {
                mErrorNotification.onError(this, ErrorType.PLAYER_ERROR_UNSUPPORTED_EGL, 0);
            }
            // 标志位 4：CPU 不支持
            if ((mAttr.flagPlayer() & 4) != 0) {
                mErrorNotification.onError(this, ErrorType.PLAYER_ERROR_UNSUPPORTED_CPU, 0);
            }
        }
    }

    @Override
    public void setMute(boolean mute) {
    }

    @Override
    public void setLoop(boolean loop) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void seekTo(long msec) {
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public State getStat() {
        // Returns null rather than a State, so callers must check the result before using it.
        return null;
    }

    @Override
    public void setVrOption(int key, Object value) {
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public IMetaData getMetaData() {
        return null;
    }

    @Override
    public void shutdown() {
    }

    @Override
    public SnailPlaybackInfo getPlaybackInfo() {
        return null;
    }

    @Override
    public void updateTouchVector(float deltaX, float deltaY) {
    }

    @Override
    public void setVrAngle(float destAngleX, float destAngleY) {
    }

    @Override
    public void setVrDomeScreenSize(int width, int height) {
    }

    @Override
    public void setSnailPlayerStateChangeNotificationListener(ISnailPlayerStateChangeNotification listener) {
        mStateChangeNotify = listener;
    }

    @Override
    public void setSnailPlayerEventNotificationListener(ISnailPlayerEventNotification listener) {
        mEventNotifycation = listener;
    }

    @Override
    public void setSnailPlayerErrorNotificationListener(ISnailPlayerErrorNotification listener) {
        mErrorNotification = listener;
    }

    @Override
    public void setPlayerOption(int optionID, Object optionValue) {
    }

}
