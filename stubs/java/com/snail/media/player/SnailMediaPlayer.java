// Stand-in for the Snail native media player (ijkplayer-based): no native engine on the JVM; prepareAsync/resetUrl report error 50001 through OnErrorListener on the player's thread, nothing is played.
package com.snail.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.snail.media.player.vrrender.IVRRender;

import java.io.FileDescriptor;
import java.util.Map;

public class SnailMediaPlayer implements IMediaPlayer {
    /** Event id of an error message in mEventHandler (arg1 = what, arg2 = extra). */
    public static final int MEDIA_ERROR = 100;
    /** Error "what" reported for every open: the native engine is not available (SnailPlayer maps it to PLAYER_ERROR_UNKNOWN). */
    public static final int ERROR_NOT_AVAILABLE = 50001;

    /** White-list attributes of the most recently created player (null for unlisted devices). */
    public static SnailWhiteListCell mAttribute;

    protected final Handler mEventHandler;

    private String mDataSource;
    private volatile boolean mReleased;
    private OnErrorListener mOnErrorListener;

    /** A renderer object exists so the VR calls of SnailPlayer run; it renders nothing and answers -1. */
    private final IVRRender mVRRender = new IVRRender() {
        @Override
        public int setParameter(int msg, Object value) {
            return -1;
        }

        @Override
        public void enable(boolean surfaceReady) {
        }
    };

    public SnailMediaPlayer(Context context) {
        this(context, null);
    }

    public SnailMediaPlayer(Context context, SnailWhiteListCell attr) {
        mAttribute = attr;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        mEventHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MEDIA_ERROR && !mReleased && mOnErrorListener != null) {
                    mOnErrorListener.onError(SnailMediaPlayer.this, msg.arg1, msg.arg2);
                }
            }
        };
    }

    // ---- native statics: nothing to load; logging goes to android.util.Log ----

    public static void prepLoadingLibs() {
    }

    /** Magic 71 matches the Java side, so MediaPlayerFactory goes on; the note says no engine is present. */
    public static SnailMediaVersion _getSnailVersion() {
        return new SnailMediaVersion(71, "0.0.0 (stand-in, no native engine)");
    }

    public static void native_setLogLevel(int level) {
    }

    public static void _native_setLogFile(String file, int flags) {
    }

    public static int _native_setLogFlags(int flags) {
        return 0;
    }

    public static void _native_printLog(int priority, String tag, String msg) {
        Log.println(Math.max(priority, Log.VERBOSE), String.valueOf(tag), String.valueOf(msg));
    }

    /** No authorization engine: answers "non", the value the statistics use for "not authorized". */
    public String authInfo(int type, Object arg) {
        return "non";
    }

    private void reportNotAvailable() {
        if (!mReleased) {
            mEventHandler.obtainMessage(MEDIA_ERROR, ERROR_NOT_AVAILABLE, -1).sendToTarget();
        }
    }

    // ---- IMediaPlayer ----

    @Override
    public int playerType() {
        return MediaPlayerFactory.TypeSnailPlayer;
    }

    @Override
    public String colorFormat(int fmtColor) {
        return null;
    }

    @Override
    public void setOption(int category, String name, String value) {
    }

    @Override
    public void setOption(int category, String name, long value) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setNativeLogLevel(int level) {
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        mDataSource = String.valueOf(uri);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        mDataSource = String.valueOf(uri);
    }

    @Override
    public void setDataSource(FileDescriptor fd) {
        mDataSource = "fd";
    }

    @Override
    public void setDataSource(String path) {
        mDataSource = path;
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    @Override
    public void resetUrl(String path) {
        mDataSource = path;
        reportNotAvailable();
    }

    @Override
    public void prepareAsync() {
        // Opens nothing in this stub, unlike the SDK player: it only queues error 50001 on
        // mEventHandler, so the OnErrorListener runs later on the handler's thread and no prepared
        // event ever comes.
        reportNotAvailable();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public int getVideoWidth() {
        // A fixed 0 in this stub, as are height, position and duration, where the SDK player
        // reports the opened video's values.
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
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
    public void release() {
        // Frees nothing native in this stub: it sets mReleased and drops queued error messages, so
        // no onError arrives after release.
        mReleased = true;
        mEventHandler.removeCallbacksAndMessages(null);
        mOnErrorListener = null;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return null;
    }

    @Override
    public boolean isPlayable() {
        return false;
    }

    @Override
    public void setLooping(boolean looping) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public int setExternalTextureID(int textureID, int width, int height) {
        return -1;
    }

    @Override
    public IVRRender getVRRender() {
        return mVRRender;
    }

    @Override
    public SnailPlaybackInfo getPlaybackInfo() {
        return null;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
    }

    @Override
    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
    }

    @Override
    public void setOnControlMessageListener(OnControlMessageListener listener) {
    }

    @Override
    public void setOnMediaCodecSelectListener(OnMediaCodecSelectListener listener) {
    }

    @Override
    public void resetListeners() {
        mOnErrorListener = null;
    }
}
