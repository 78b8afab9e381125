// Stand-in for the Snail player SDK's IMediaPlayer interface (ijkplayer-style): the members SysMediaPlayer overrides and SnailPlayer calls.
package com.snail.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.snail.media.player.vrrender.IVRRender;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

public interface IMediaPlayer {
    int playerType();

    String colorFormat(int fmtColor);

    void setOption(int category, String name, String value);

    void setOption(int category, String name, long value);

    void setDisplay(SurfaceHolder holder);

    void setNativeLogLevel(int level);

    void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException;

    void setDataSource(String path)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    String getDataSource();

    void resetUrl(String path)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void setScreenOnWhilePlaying(boolean screenOn);

    int getVideoWidth();

    int getVideoHeight();

    void seekTo(long msec) throws IllegalStateException;

    long getCurrentPosition();

    long getDuration();

    void release();

    MediaInfo getMediaInfo();

    boolean isPlayable();

    void setLooping(boolean looping);

    void setSurface(Surface surface);

    int setExternalTextureID(int textureID, int width, int height);

    IVRRender getVRRender();

    SnailPlaybackInfo getPlaybackInfo();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnNativeInvokeListener(OnNativeInvokeListener listener);

    void setOnControlMessageListener(OnControlMessageListener listener);

    void setOnMediaCodecSelectListener(OnMediaCodecSelectListener listener);

    void resetListeners();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    /** Only set (never called) by the code in this tree. */
    interface OnNativeInvokeListener {
    }

    /** Only set (never called) by the code in this tree. */
    interface OnControlMessageListener {
    }

    /** Only set (never called) by the code in this tree. */
    interface OnMediaCodecSelectListener {
    }
}
