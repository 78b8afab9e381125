/*
 * Wraps a VR-type player so a Unity scene can drive it and hear from it. The static factory
 * creates the underlying player, and the constructor immediately installs three listeners that
 * turn error, event and state enums into small integer codes and push them as strings to the Unity
 * object named by VRManagerClass through UnitySendMessage. Most interface methods forward straight
 * to the wrapped player, converting Unity-friendly ints into booleans, enums or boxed values on
 * the way. getStat uses the same state numbering as the state listener, so a polled state and a
 * pushed state for the same enum carry the same code.
 */
package com.snail.media.player;

import android.content.Context;

import com.snail.media.player.pragma.DebugLog;
import com.unity3d.player.UnityPlayer;

public class SnailPlayerU3d
        implements ISnailPlayerU3d {
    public static final String TAG = SnailPlayerU3d.class.getName();

    /**
     * UnitySendMessage addresses a scene object by its name, so every error, event and status
     * message goes to the object with exactly this name.
     */
    private static final String VRManagerClass = "VRManager";

    /**
     * Set once in the constructor and never reassigned; createPlayer only constructs a wrapper
     * around a non-null player.
     */
    private ISnailPlayer mPlayer = null;
    /**
     * The listeners are kept in fields so the wrapper holds a reference to each object it
     * registered with the player.
     */
    private ISnailPlayer.ISnailPlayerErrorNotification mErrorListener = null;
    private ISnailPlayer.ISnailPlayerEventNotification mEventListener = null;
    private ISnailPlayer.ISnailPlayerStateChangeNotification mStatListener = null;

    /**
     * Listener installation happens here, so every instance starts reporting to Unity as soon as
     * it exists, before any URL or start call.
     */
    protected SnailPlayerU3d(ISnailPlayer player) {
        this.mPlayer = player;
        this.installListener();
    }

    public static
    ISnailPlayerU3d createPlayer(Context context) {
        ISnailPlayer player = SnailPlayer.createPlayer(context, ISnailPlayer.PlayerType.PLAYER_TYPE_SNAIL_VR);
        // Creation failure is reported as a null wrapper rather than an exception, so Unity-side
        // callers must check the result.
        if(player == null) {
            return null;
        }

        return new SnailPlayerU3d(player);
    }

    private void installListener() {
        this.mErrorListener = new ISnailPlayer.ISnailPlayerErrorNotification() {
            @Override
            public void onError(ISnailPlayer player, ISnailPlayer.ErrorType what, int extra) {
                // Enum values without a case keep -1; PLAYER_ERROR_UNKNOWN and
                // PLAYER_ERROR_TIMEOUT share code 1, so Unity cannot tell them apart.
                int code = -1;
                switch (what) {
                    case PLAYER_ERROR_UNKNOWN:
                    case PLAYER_ERROR_TIMEOUT:
                        code = 1;
                        break;
                    case PLAYER_ERROR_IO:
                        code = 2;
                        break;
                    case PLAYER_ERROR_INVALID_DATA:
                        code = 3;
                        break;
                    case PLAYER_ERROR_ADEC:
                        code = 4;
                        break;
                    case PLAYER_ERROR_VDEC:
                        code = 5;
                        break;
                    case PLAYER_ERROR_EXIT:
                        code = 6;
                        break;
                    case PLAYER_ERROR_RESTRICTED_URL:
                        code = 7;
                        break;
                    case PLAYER_ERROR_RESTRICTED_TIME_ARRIVAL:
                        code = 8;
                        break;
                    case PLAYER_ERROR_HTTP_BAD_REQUEST:
                        code = 9;
                        break;
                    case PLAYER_ERROR_HTTP_UNAUTHORIZED:
                        code = 10;
                        break;
                    case PLAYER_ERROR_HTTP_FORBIDDEN:
                        code = 11;
                        break;
                    case PLAYER_ERROR_HTTP_NOT_FOUND:
                        code = 12;
                        break;
                    case PLAYER_ERROR_HTTP_OTHER_4XX:
                        code = 13;
                        break;
                    case PLAYER_ERROR_HTTP_SERVER_ERROR:
                        code = 14;
                        break;
                }
                // The payload is code, underscore, extra: PLAYER_ERROR_HTTP_NOT_FOUND with extra 0
                // sends "12_0", and a negative extra gives a string such as "2_-5", so the
                // receiver must split on the first underscore.
                UnityPlayer.UnitySendMessage(VRManagerClass, "ErrorMessage", String.valueOf(code) + "_" + String.valueOf(extra));
            }
        };

        this.mEventListener = new ISnailPlayer.ISnailPlayerEventNotification() {
            @Override
            public boolean notify(ISnailPlayer player, ISnailPlayer.EventType what, int extra) {
                // Event codes run 0 to 11 in the order of the cases below; any other event value
                // is sent as -1.
                int code = -1;
                switch (what) {
                    case PLAYER_EVENT_UNKNOWN:
                        code = 0;
                        break;
                    case PLAYER_EVENT_BUFFERING:
                        code = 1;
                        break;
                    case PLAYER_EVENT_BUFFERED:
                        code = 2;
                        break;
                    case PLAYER_EVENT_BUFFER_UPDATE:
                        code = 3;
                        break;
                    case PLAYER_EVENT_SEEK_COMPLETED:
                        code = 4;
                        break;
                    case PLAYER_EVENT_FINISHED:
                        code = 5;
                        break;
                    case PLAYER_EVENT_AUTHORIZED:
                        code = 6;
                        break;
                    case PLAYER_EVENT_UNAUTHORIZED:
                        code = 7;
                        break;
                    case PLAYER_EVENT_NETWORK_VERIFYING_STARTED:
                        code = 8;
                        break;
                    case PLAYER_EVENT_NETWORK_VERIFYING_FAILED:
                        code = 9;
                        break;
                    case PLAYER_EVENT_VIDEO_CODEC_AUTO_CHANGED:
                        code = 10;
                        break;
                    case PLAYER_EVENT_RECONNECTING:
                        code = 11;
                        break;
                }
                // Same code_extra format as error messages, e.g. PLAYER_EVENT_BUFFER_UPDATE with
                // extra 40 becomes "3_40".
                UnityPlayer.UnitySendMessage(VRManagerClass, "EventMessage", String.valueOf(code) + "_" + String.valueOf(extra));
                return false;
            }
        };

        this.mStatListener = new ISnailPlayer.ISnailPlayerStateChangeNotification() {
            @Override
            public void notify(ISnailPlayer player, ISnailPlayer.State what) {
                // State messages carry only the code with no extra part, e.g. PLAYER_PAUSED sends
                // "4".
                int code = -1;
                switch (what) {
                    case PLAYER_IDLE:
                        code = 0;
                        break;
                    case PLAYER_STARTING:
                        code = 1;
                        break;
                    case PLAYER_STARTED:
                        code = 2;
                        break;
                    case PLAYER_PLAYING:
                        code = 3;
                        break;
                    case PLAYER_PAUSED:
                        code = 4;
                        break;
                    case PLAYER_STOP:
                        code = 5;
                        break;
                }
                UnityPlayer.UnitySendMessage(VRManagerClass, "StatusMessage", String.valueOf(code));
            }
        };

        // Registration runs only after all three listener objects are built, so none of them is
        // null when handed to the player.
        this.mPlayer.setSnailPlayerErrorNotificationListener(this.mErrorListener);
        this.mPlayer.setSnailPlayerEventNotificationListener(this.mEventListener);
        this.mPlayer.setSnailPlayerStateChangeNotificationListener(this.mStatListener);
    }

    @Override
    public int resetUrl(String url) {
        return this.mPlayer.resetUrl(url);
    }

    @Override
    public int setExternalTexture(int extTex, int width, int height) {
        return this.mPlayer.setExternalTexture(extTex, width, height);
    }

    @Override
    public int updateExternalTexture() {
        return this.mPlayer.updateExternalTexture();
    }

    @Override
    public int setUrl(String url) {
        return this.mPlayer.setUrl(url);
    }

    @Override
    public void setDecoderOption(int priority) {
        // This initial value is overwritten by every valid case; the default branch returns before
        // the player is called, so an unknown priority such as 3 only produces a log line.
        ISnailPlayer.DecoderType decType = ISnailPlayer.DecoderType.PLAYER_DECODER_DEFAULT;
        switch (priority) {
            case 0:
                decType = ISnailPlayer.DecoderType.PLAYER_DECODER_DEFAULT;
                break;
            case 1:
                decType = ISnailPlayer.DecoderType.PLAYER_DECODER_SOFTWARE;
                break;
            case 2:
                decType = ISnailPlayer.DecoderType.PLAYER_DECODER_HARDWARE;
                break;
            default:
                DebugLog.efmt(TAG, "Unknown dec opt %d", priority);
                return;
        }
        this.mPlayer.setDecoderOption(decType);
    }

    @Override
    public void setLogLevel(int level) {
        this.mPlayer.setLogLevel(level);
    }

    @Override
    public void start() {
        this.mPlayer.start();
    }

    @Override
    public void resume() {
        this.mPlayer.resume();
    }

    @Override
    public void stop() {
        this.mPlayer.stop();
    }

    @Override
    public void pause() {
        this.mPlayer.pause();
    }

    @Override
    public void shutdown() {
        this.mPlayer.shutdown();
    }

    @Override
    public void setMute(int mute) {
        // Any non-zero int counts as true, so 1, 2 or -1 all request mute and only 0 unmutes.
        boolean isCanMuted = (mute != 0);
        this.mPlayer.setMute(isCanMuted);
    }

    @Override
    public void setLoop(final int isLoop) {
        // Same int-to-boolean rule as setMute: only 0 disables looping.
        boolean isLoopBool = (isLoop != 0);
        this.mPlayer.setLoop(isLoopBool);
    }

    @Override
    public void seekTo(long nums) {
        this.mPlayer.seekTo(nums);
    }

    @Override
    public void setVrOption(int cat, final int opt) {
        // The int is boxed explicitly before being forwarded with its category; no category check
        // is made here.
        Integer optInt = new Integer(opt);
        this.mPlayer.setVrOption(cat, optInt);
    }

    @Override
    public void setVrOption(final int cat, final float opt) {
        // only option 5 takes a float value
        if (cat == 5) {
            this.mPlayer.setVrOption(cat, new Float(opt));
        } else {
            // Float values for any other category are logged and dropped without reaching the
            // player.
            DebugLog.efmt(TAG, "Unknown vr option %d key %f", cat, opt);
        }
    }

    @Override
    public void setVrOption(final int cat, final String opt) {
        // String options are forwarded for every category without any check.
        this.mPlayer.setVrOption(cat, opt);
    }

    @Override
    public void setPlayerOption(final int cat, final int value) {
        Integer opt = new Integer(value);
        this.mPlayer.setPlayerOption(cat, opt);
    }

    @Override
    public void setPlayerOption(final int cat, final float value) {
        // No float player option is accepted: every call only logs the category and value and the
        // player is never called.
        DebugLog.efmt(TAG, "Unknown player option %d key %f", cat, value);
    }

    @Override
    public void updateTouchVector(float offsetx, float offsety) {
        this.mPlayer.updateTouchVector(offsetx, offsety);
    }

    @Override
    public long getCurrentPosition() {
        return this.mPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return this.mPlayer.getDuration();
    }

    @Override
    public int getStat() {
        ISnailPlayer.State state = this.mPlayer.getStat();
        // Returns -1 for any state not listed below; the numbering matches the state listener, so
        // PLAYER_PLAYING is 3 both here and in a StatusMessage.
        int code = -1;
        switch (state) {
            case PLAYER_IDLE:
                code = 0;
                break;
            case PLAYER_STARTING:
                code = 1;
                break;
            case PLAYER_STARTED:
                code = 2;
                break;
            case PLAYER_PLAYING:
                code = 3;
                break;
            case PLAYER_PAUSED:
                code = 4;
                break;
            case PLAYER_STOP:
                code = 5;
                break;
        }
        return code;
    }

    @Override
    public int getVideoWidth() {
        return this.mPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return this.mPlayer.getVideoHeight();
    }

    @Override
    public String getVersion() {
        return this.mPlayer.getVersion();
    }

    @Override
    public IMetaData getMetaData() {
        return this.mPlayer.getMetaData();
    }

    @Override
    public SnailPlaybackInfo getPlaybackInfo() {
        return this.mPlayer.getPlaybackInfo();
    }

    @Override
    public void setVrAngle(float longitude, float latitude) {
        this.mPlayer.setVrAngle(longitude, latitude);
    }

    @Override
    public void setVrDomeScreenSize(int width, int height) {
        this.mPlayer.setVrDomeScreenSize(width, height);
    }
}
