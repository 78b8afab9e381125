/*
 * Collects per-session playback figures and passes them to the ISnailDataSystem uploader created
 * in the constructor with the given context and key. Player code feeds it through
 * pushCallAPIAction(), which appends one-character action codes to a path string, pushAction(),
 * which records state timestamps, and pushInfoEvent() and pushErrorEvent(). updatePlayerInfo()
 * copies the counters into the shared ISnaiPlaybackData record, merging in a SnailPlaybackInfo
 * snapshot when one is given. upLoad() either registers the URL or stamps the error code and sends
 * the record. unInit() releases the uploader and the timer, and no other method may be called
 * after it.
 */
package com.snail.media.player;

import android.content.Context;

import com.snail.data.ISnaiPlaybackData;
import com.snail.data.ISnailDataSystem;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放器的统计信息 负责收集播放器信息，辅助把数据上传到 ISnailDataSystem 模块
 */
class PlayerStatistical {
    /**
     * Action codes from the constants below, joined in the order they were pushed.
     */
    private String         mActionPath          = new String("");
    /**
     * Longest single BUFFERING-to-BUFFERED span seen, in milliseconds.
     */
    private long           mBufferingMaxTime    = 0;
    /**
     * Time of the last BUFFERING event; it is stamped again on each BUFFERED event.
     */
    private long           mBufferingCurrTime   = 0;
    private long           mBufferingCnts       = 0;
    /**
     * Java-measured time from STARTING to STARTED, used only when the native snapshot reports 0.
     */
    private long           mPrepCostTime        = 0;
    private long           mPrepStartTime       = 0;
    /**
     * Highest dropped and displayed frame counts reported so far; these values never decrease.
     */
    private long           mDropFrames          = 0;
    private long           mDisplayFrames       = 0;
    /**
     * Error code written into the record; a normal finish sets it to "0".
     */
    private String         mLastErrorNum        = "0";
    private ISnailDataSystem mUpLoadingDataModule = null;
    private ISnaiPlaybackData mData                = new ISnaiPlaybackData();
    private Timer          mTimer               = null;

    /**
     * Runs task first after delay ms and then every delay ms on a new Timer thread;
     * java.util.Timer rejects a delay of 0 or less with IllegalArgumentException.
     */
    public void startTimer(TimerTask task, long delay) {
        mTimer = new Timer();
        mTimer.schedule(task, delay, delay);
    }

    public PlayerStatistical(Context context, String ak) {
        mUpLoadingDataModule = new ISnailDataSystem();
        mUpLoadingDataModule.init(context, ak);
        mUpLoadingDataModule.setLog(true);

        // Every field starts at "0" so the record is filled before the first updatePlayerInfo().
        mData.download_speed = "0";
        mData.sdk_version = "0";
        mData.user_behavior = "0";
        mData.video_codec = "0";
        mData.is_authed = "0";

    }

    public void unInit(){
        mUpLoadingDataModule.unInit();
        mUpLoadingDataModule = null;
        if( mTimer!= null ){
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * One-character action codes; for example SetUrl, Start, Pause and Resume pushed in turn build
     * the path "1567".
     */
    static final public String SetUrl = "1";
    static final public String SetView = "2";
    static final public String SetDecoderOption = "3";
    static final public String SetLoop = "4";
    static final public String Start = "5";
    static final public String Pause = "6";
    static final public String Resume = "7";
    static final public String Seek = "8";
    static final public String SetMute = "9";
    static final public String ResetUrl = "A";
    static final public String Stop = "E";
    static final public String Shutdown = "F";
    static final public String Createplayer = "0";

    public void updatePlayerInfo(SnailPlaybackInfo info) {
        // Locks on this instance so concurrent calls do not interleave their writes into mData.
        synchronized (this) {
            String cnts = new Long(mBufferingCnts).toString();
            mData.video_buffered_times = cnts;
            mData.error_code = mLastErrorNum;
            String t = new Long(mBufferingMaxTime).toString();
            mData.max_buffered_time = t;
            mData.user_behavior = mActionPath;

            // Loads the native version again on every call, through
            // MediaPlayerFactory.getVersion().
            mData.sdk_version = MediaPlayerFactory.getVersion().getNote();

            if (info != null) {
                DecimalFormat format = new DecimalFormat("#.00");
                // Divides by 8 and then 1024 and keeps two decimals: 819200 gives "100.00". The
                // "#.00" pattern drops the leading zero, so 4096 gives ".50".
                mData.download_speed = format.format((float) info.downloadSpeed / (float) 8 / 1024);

                mData.video_codec = info.videoDecoder;

                // Keeps the maximum: reported drop counts of 12 and then 5 leave 12, so with 3400
                // frames displayed drop_per reads "12/3400".
                if (info.droppedFrames > mDropFrames) {
                    mDropFrames = info.droppedFrames;
                }
                if (info.displayedFrames > mDisplayFrames) {
                    mDisplayFrames = info.displayedFrames;
                }

                String s[] = { Long.toString(mDropFrames), "/", Long.toString(mDisplayFrames) };
                mData.drop_per = s[0] + s[1] + s[2];

                // 如果 native 层没有统计到准备时长，则使用 java 层自己统计的值
                long startElapsedTime = info.startElapsedTime == 0 ? mPrepCostTime : info.startElapsedTime;
                String BufferTimeString = new Long(startElapsedTime).toString();
                mData.prepare_dur = BufferTimeString;
            }

            // The whole record is handed over even when info is null; it then carries only the
            // counters, error code and action path.
            mUpLoadingDataModule.SetPlaybackData(mData);
        }
    }

    /**
     * Appends without a separator, so the path keeps growing for the whole session.
     */
    public void pushCallAPIAction(String action) {
        mActionPath += action;
    }

    public void upLoad(String url, String error_core) {
        // A non-null url only registers the playback URL and sends nothing. A null url stamps
        // error_core when it is non-null and then sends the refreshed record, so upLoad(null,
        // null) sends again with the previous error code.
        if (url != null) {
            mUpLoadingDataModule.SetPlaybackUrl(url);
        } else {
            if (error_core != null) {
                mLastErrorNum = error_core;
            }
            updatePlayerInfo(null);
            mUpLoadingDataModule.upload();
        }
    }

    protected void pushAction(ISnailPlayer.State stat) {
        switch (stat) {
        case PLAYER_STARTING:
            // STARTING stamps the start time and STARTED subtracts it, so a start at 1000 and
            // STARTED at 1350 gives 350 ms; other states are ignored.
            mPrepStartTime = System.currentTimeMillis();
            break;
        case PLAYER_STARTED:
            mPrepCostTime = System.currentTimeMillis() - mPrepStartTime;
            break;
        default:
            return;
        }
    }

    protected void pushInfoEvent(ISnailPlayer.EventType eventType) {
        pushInfoEvent(eventType, null);
    }

    protected void pushInfoEvent(ISnailPlayer.EventType eventType, SnailPlaybackInfo info) {
        switch (eventType) {
        case PLAYER_EVENT_BUFFERING:
            // Each BUFFERING event counts one stall and stamps its start time.
            mBufferingCurrTime = System.currentTimeMillis();
            mBufferingCnts++;
            break;
        case PLAYER_EVENT_BUFFERED:
            // 计算最大 buffer 时长
            mBufferingMaxTime = Math.max(System.currentTimeMillis() - mBufferingCurrTime, mBufferingMaxTime);
            mBufferingCurrTime = System.currentTimeMillis();
            break;
        case PLAYER_EVENT_FINISHED:
            // Finishing normally uploads with error code "0", which replaces any earlier error
            // code.
            upLoad(null, "0");
            break;
        case PLAYER_EVENT_AUTHORIZED:
            mData.is_authed = "1";
            break;
        case PLAYER_EVENT_UNAUTHORIZED:
            mData.is_authed = "0";
            break;
        }
    }

    protected void pushErrorEvent(ISnailPlayer.ErrorType errorType) {
        // The enum's name string, such as "PLAYER_ERROR_IO", becomes the uploaded error code.
        upLoad(null, errorType.getValue());
    }

}
