/*
 * Defines the control contract a Snail player implementation follows, together with the value
 * types it uses. Callers set a source with setUrl() or resetUrl(), tune the player through
 * setPlayerOption(), setVrOption() and the other setters, drive playback with start(), pause(),
 * resume(), seekTo() and stop(), and close it with shutdown(). Results come back through three
 * listener interfaces: one for State changes, one for EventType events and one for ErrorType
 * errors. Each callback passes the player itself and, for events and errors, an int of extra data.
 * Integer option keys and values come from the nested constant classes, and modes with a closed
 * set of choices use enums.
 */
package com.snail.media.player;

import android.view.Surface;

import java.io.FileDescriptor;

/*
*   @filename       :   ISnailPlayer.java
*   @description    :   定义 Snail 媒体播放器控制的 API.
*/
public interface ISnailPlayer {

    /**
     * 当前播放状态集合
     */
    enum State {
        PLAYER_IDLE("PLAYER_IDLE"),         //无播放
        PLAYER_STARTING("PLAYER_STARTING"), //已开始URL，正在缓冲
        PLAYER_STARTED("PLAYER_STARTED"),   //缓冲结束，视频帧即将播出
        PLAYER_PLAYING("PLAYER_PLAYING"),   //正在播放
        PLAYER_PAUSED("PLAYER_PAUSED"),     //正常暂停
        PLAYER_STOP("PLAYER_STOP");         //顺叙停止，可以重新开始。

        /**
         * Each enum here stores a string equal to its own constant name, so getValue() returns the
         * same text as name(); PlayerStatistical uploads ErrorType values through getValue() as
         * error codes.
         */
        private final String value;
        State(String s) {
            value = s;
        }
        public String getValue() {
            return value;
        }
    }

    /**
     * 播放器选择解码方式
     */
    enum DecoderType {
        PLAYER_DECODER_DEFAULT("PLAYER_DECODER_DEFAULT"),       //默认
        PLAYER_DECODER_SOFTWARE("PLAYER_DECODER_SOFTWARE"),     //软解
        PLAYER_DECODER_HARDWARE("PLAYER_DECODER_HARDWARE");     //硬解

        private final String value;
        DecoderType(String s) {
            value = s;
        }
        public String getValue() {
            return value;
        }
    }

    /**
     * 播放器错误类型
     */
    enum ErrorType {
        /**
         * The UNSUPPORTED_CPU and UNSUPPORTED_EGL entries below are the only errors
         * FakeSnailPlayer raises, each with extra data 0.
         */
        PLAYER_ERROR_UNKNOWN("PLAYER_ERROR_UNKNOWN"),
        PLAYER_ERROR_TIMEOUT("PLAYER_ERROR_TIMEOUT"),                                   //播放器等待网络数据超时
        PLAYER_ERROR_IO("PLAYER_ERROR_IO"),                                             //读取网络流、文件流异常
        PLAYER_ERROR_INVALID_DATA("PLAYER_ERROR_INVALID_DATA"),                         //断流、网络拥塞或播放非法文件类型的时候产生
        PLAYER_ERROR_ADEC("PLAYER_ERROR_ADEC"),                                         //音频解码异常
        PLAYER_ERROR_VDEC("PLAYER_ERROR_VDEC"),                                         //视频解码异常
        PLAYER_ERROR_EXIT("PLAYER_ERROR_EXIT"),                                         //播放器内部线程急停异常
        PLAYER_ERROR_RESTRICTED_URL("PLAYER_ERROR_RESTRICTED_URL"),                     //禁止的播放路径
        PLAYER_ERROR_RESTRICTED_TIME_ARRIVAL("PLAYER_ERROR_RESTRICTED_TIME_ARRIVAL"),   //播放时间已经用完
        PLAYER_ERROR_HTTP_BAD_REQUEST("PLAYER_ERROR_HTTP_BAD_REQUEST"),                 //请求错误
        PLAYER_ERROR_HTTP_UNAUTHORIZED("PLAYER_ERROR_HTTP_UNAUTHORIZED"),               //未经授权
        PLAYER_ERROR_HTTP_FORBIDDEN("PLAYER_ERROR_HTTP_FORBIDDEN"),
        PLAYER_ERROR_HTTP_NOT_FOUND("PLAYER_ERROR_HTTP_NOT_FOUND"),
        PLAYER_ERROR_HTTP_OTHER_4XX("PLAYER_ERROR_HTTP_OTHER_4XX"),
        PLAYER_ERROR_HTTP_SERVER_ERROR("PLAYER_ERROR_HTTP_SERVER_ERROR"),               //服务器错误
        PLAYER_ERROR_UNSUPPORTED_CPU("PLAYER_ERROR_UNSUPPORTED_CPU"),                   //CPU型号不支持，当前播放器不支持
        PLAYER_ERROR_UNSUPPORTED_EGL("PLAYER_ERROR_UNSUPPORTED_EGL"),                   //EGL不支持当前播放器
        PLAYER_ERROR_UNSUPPORTED_GYROSCOPE("PLAYER_ERROR_UNSUPPORTED_GYROSCOPE");       //未检测到陀螺仪

        private final String value;
        ErrorType(String s) {
            value = s;
        }
        public String getValue() {
            return value;
        }
    }

    /**
     * 播放器事件类型
     */
    enum EventType {
        PLAYER_EVENT_UNKNOWN("PLAYER_EVENT_UNKNOWN"),
        /**
         * PlayerStatistical counts each BUFFERING event and times each BUFFERING-to-BUFFERED pair
         * to keep the longest stall; a FINISHED event makes it upload its record.
         */
        PLAYER_EVENT_BUFFERING("PLAYER_EVENT_BUFFERING"),                                   //通知播放器正在缓冲中
        PLAYER_EVENT_BUFFERED("PLAYER_EVENT_BUFFERED"),                                     //通知播放器缓冲完毕，此后开始显示视频画面
        PLAYER_EVENT_BUFFER_UPDATE("PLAYER_EVENT_BUFFER_UPDATE"),                           //通知更新播放进度
        PLAYER_EVENT_SEEK_COMPLETED("PLAYER_EVENT_SEEK_COMPLETED"),                         //SeekTo() 方法使用的通知事件，表示调用 SeekTo 方法正常结束
        PLAYER_EVENT_FINISHED("PLAYER_EVENT_FINISHED"),                                     //通知播放器播放已经结束
        PLAYER_EVENT_AUTHORIZED("PLAYER_EVENT_AUTHORIZED"),                                 //通知通过验证
        PLAYER_EVENT_UNAUTHORIZED("PLAYER_EVENT_UNAUTHORIZED"),                             //通知未通过验证
        PLAYER_EVENT_NETWORK_VERIFYING_STARTED("PLAYER_EVENT_NETWORK_VERIFYING_STARTED"),   //通知开始进行网络验证
        PLAYER_EVENT_NETWORK_VERIFYING_FAILED("PLAYER_EVENT_NETWORK_VERIFYING_FAILED"),     //通知网络验证失败
        PLAYER_EVENT_VIDEO_CODEC_AUTO_CHANGED("PLAYER_EVENT_VIDEO_CODEC_AUTO_CHANGED"),     //通知视频编码格式已经改变，当前播放的视频将采用另外的解码方式
        PLAYER_EVENT_RECONNECTING("PLAYER_EVENT_RECONNECTING"),                             //通知在网络断开的情况下正在重新连接网络
        PLAYER_EVENT_VIDEO_RENDERING_START("PLAYER_EVENT_VIDEO_RENDERING_START"),           //通知开始绘制首帧画面
        PLAYER_EVENT_AUDIO_RENDERING_START("PLAYER_EVENT_AUDIO_RENDERING_START");		    //通知开始启动音频解码和音频输出设备

        private final String value;
        EventType(String s) {
            value = s;
        }
        public String getValue() {
            return value;
        }
    }

    /**
     * 播放器类型
     */
    enum PlayerType {
        /**
         * Names an implementation kind; MediaPlayerFactory chooses between players with its own
         * int constants, not with this enum.
         */
        PLAYER_TYPE_SNAIL("PLAYER_TYPE_SNAIL"),         //snail平面普通播放器
        PLAYER_TYPE_SNAIL_VR("PLAYER_TYPE_SNAIL_VR"),   //snail VR播放器
        PLAYER_TYPE_SYSTEM("PLAYER_TYPE_SYSTEM");       //安卓系统自带播放器

        private final String value;
        PlayerType(String s) {
            value = s;
        }
        public String getValue() {
            return value;
        }
    }

    /**
     * 日志级别
     */
    class LogLevel {
        /**
         * Levels rise from 1 (UNKNOWN) to 8 (SILENT); these plain ints are the kind of value
         * setLogLevel() takes.
         */
        public final static int PLAYER_LOG_UNKNOWN = 1;
        public final static int PLAYER_LOG_DEFAULT = 2;
        public final static int PLAYER_LOG_DEBUG = 3;
        public final static int PLAYER_LOG_INFO = 4;
        public final static int PLAYER_LOG_WARN = 5;
        public final static int PLAYER_LOG_ERROR = 6;
        public final static int PLAYER_LOG_FATAL = 7;
        public final static int PLAYER_LOG_SILENT = 8;
    }

    /**
     * 播放器配置项类型
     */
    class SnailPlayerOption {
        /**
         * Ids 0 to 5 are passed as optionID to setPlayerOption(). The value is an untyped Object,
         * so the type expected for each id is not checked by this interface.
         */
        public final static int PLAYER_OPT_CONNECT_TIMEOUT = 0;             //网络连接超时时长
        public final static int PLAYER_OPT_RECONNECT_TIMES = 1;             //网络断开后的重连次数
        public final static int PLAYER_OPT_LOW_LATENCY_MODE = 2;            //开启超低延时模式
        public final static int PLAYER_OPT_1ST_CACHED_BUFFER_SIZE = 3;      //播放器初次播放、拖动、缓冲时的首次缓冲区大小
        public final static int PLAYER_OPT_2ND_CACHED_BUFFER_SIZE = 4;      //播放器正常播放中的缓冲区大小
        /**
         * Orientation can be set here, through VRCtrlKey.VR_SET_ORIENTATION_MODE, or through
         * setOrientationMode().
         */
        public final static int PLAYER_OPT_ORIENTATION_MODE = 5;            //播放器旋转角度
    }

    /**
     * VR播放器配置项类型
     */
    class VRCtrlKey {
        /**
         * Keys for setVrOption(). The trailing note on each key gives the value argument it takes,
         * with VRCtrlValue constants used for the mode keys.
         */
        public final static int VR_EYE_MODE = 0x0000;           //设置VR视觉效果：单眼/分屏   （pValue=VRCtrlValue）
        public final static int VR_SPLICE_FORMAT = 0x0001;      //设置VR拼接方式              （pValue=VRCtrlValue）
        public final static int VR_DISPLAY_PROJECTION = 0x0002; //设置VR投影方式              （pValue=VRCtrlValue）
        public final static int VR_NAVIGATION_MODE = 0x0003;    //设置VR控制方式              （pValue=VRCtrlValue）
        public final static int VR_SET_FOV = 0x0004;            //设置VR视野角度
        public final static int VR_SET_SCALE_FACTOR = 0x0005;   //设置VR显示比例
        public final static int VR_RESET_ANGLE = 0x0006;        //设置VR向中心校正角度        （pValue=无）
        public final static int VR_SET_WATERMARK = 0x0007;      //设置VR是否显示水印          （pValue=VRCtrlValue）
        public final static int VR_SET_UNDISTORTION = 0x0008;   //设置VR是否设置防扭曲效果    （pValue=VRCtrlValue）
        public final static int VR_SET_BACKGROUND_URL = 0x0009; //设置VR背景                  （pValue=图片URL）
        public final static int VR_SET_ORIENTATION_MODE = 0x000A; //设置播放器旋转角度        （pValue=ISnailPlayer.SnailPlayerOrientationMode）
    }

    /**
     * VR播放器配置项参数值
     */
    class VRCtrlValue {
        /**
         * Values restart at 0 in each group, so VR_SINGLE_EYE, VR_SF_2D, VR_DP_PLANE,
         * VR_NV_GYROSCAPE, VR_WM_OFF and VR_UNDISTORTION_OFF all equal 0; only the key passed with
         * a value gives it meaning.
         */
        public final static int VR_SINGLE_EYE = 0;      //设置VR视觉效果：单眼
        public final static int VR_DOUBLE_EYE = 1;      //设置VR视觉效果：分屏

        public final static int VR_SF_2D = 0;           //设置VR拼接方式：平面
        public final static int VR_SF_3D_SBS = 1;       //设置VR拼接方式：3D SBS
        public final static int VR_SF_3D_OVER_UNDER = 2;//设置VR拼接方式：3D OVER UNDER

        public final static int VR_DP_PLANE = 0;        //设置VR投影方式：平面投影
        public final static int VR_DP_SPHERE = 1;       //设置VR投影方式：标准球形投影
        public final static int VR_DP_DOME = 2;         //设置VR投影方式：天穹
        public final static int VR_DP_FULLDOME = 3;     //设置VR投影方式：全天穹
        public final static int VR_DP_CUBE = 4;         //设置VR投影方式：立方体投影
        public final static int VR_DP_CYLINDER = 5;     //设置VR投影方式：圆柱投影

        public final static int VR_NV_GYROSCAPE = 0;    //设置VR控制方式：陀螺仪
        public final static int VR_NV_TOUCH = 1;        //设置VR控制方式：触摸
        public final static int VR_NV_GYROSCAPE_TOUCH = 2;//设置VR控制方式：陀螺仪+触摸

        public final static int VR_WM_OFF = 0;         //设置VR水印显示：关闭
        public final static int VR_WM_ON = 1;          //设置VR水印显示：打开

        public final static int VR_UNDISTORTION_OFF = 0;//设置VR防扭曲效果：关闭
        public final static int VR_UNDISTORTION_ON = 1; //设置VR防扭曲效果：打开
    }

    /**
     * 播放器旋转角度参数
     */
    enum SnailPlayerOrientationMode {
        /**
         * The explicit values 0 to 3 returned by getValue() match the declaration order of these
         * constants.
         */
        PLAYER_MODE_PORTRAIT(0),
        PLAYER_MODE_REVERSE_PORTRAIT(1),
        PLAYER_MODE_LANDSCAPE(2),
        PLAYER_MODE_REVERSE_LANDSCAPE(3);

        private final int value;

        SnailPlayerOrientationMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     *  播放器状态变化通知回调接口
     */
    public interface ISnailPlayerStateChangeNotification {
        /**
         * Receives the player whose state changed together with its new State.
         */
        void notify(ISnailPlayer player, State state);
    }

    /**
     *  播放器事件通知回调接口
     */
    public interface ISnailPlayerEventNotification {
        /**
         * Unlike the other two callbacks this one returns a boolean; what a player does with that
         * result is left to the implementation.
         */
        boolean notify(ISnailPlayer player, EventType eventType, int extraData);
    }

    /**
     *  播放器错误通知回调接口
     */
    public interface ISnailPlayerErrorNotification {
        /**
         * extraData carries an int that goes with the error; FakeSnailPlayer always passes 0.
         */
        void onError(ISnailPlayer player, ErrorType errorType, int extraData);
    }

    // 关闭播放器
    public void shutdown();

    // 设置播放资源路径
    public int setUrl(String path);

    // 设置播放源，传入文件描述符
    public int setUrl(FileDescriptor fd);

    // 重置播放源
    public int resetUrl(String url);

    // 纹理管理接口
    public int setExternalTexture(int texture, int width, int height);
    /**
     * Called as the companion of setExternalTexture(); FakeSnailPlayer returns -1 from that method
     * and 0 from this one.
     */
    public int updateExternalTexture();
    
    // 设置播放器配置项，对应 SnailPlayerOption
    public void setPlayerOption(int optionID, Object optionValue);

    // 设置日志级别
    public void setLogLevel(int level);

    // 设置静音
    public void setMute(boolean mute);

    // 设置循环播放
    public void setLoop(boolean loop);

    // 设置Surface
    public void setView(Surface view);

    // 设置解码器选项
    public void setDecoderOption(DecoderType type);

    // 开始播放
    public void start();

    // 恢复播放
    public void resume();

    // 停止整个播放。
    public void stop();

    // 暂停播放。
    public void pause();

    // 设置播放位置。
    public void seekTo(long msec);

    // 获取视频播放位置。
    public long getCurrentPosition();

    // 获取媒体总长度。
    public long getDuration();

    // 获取当前播放状态
    public State getStat();

    /**
     *  VR 接口
     */
    // 设置 VR参数，对应 VRCtrlKey
    public void setVrOption(int key, Object value);

    // 设置VR视角
    public void setVrAngle(float destAngleX, float dstAngleY);

    // 设置Dome屏幕宽高像素
    public void setVrDomeScreenSize(int width, int height);

    // 更新触摸偏移
    public void updateTouchVector(float deltaX, float deltaY);

    // 设置视频的播放方向，对应 SnailPlayerOrientationMode
    public void setOrientationMode(SnailPlayerOrientationMode mode);

    /**
     *  Data Interface
     */
    public SnailPlaybackInfo getPlaybackInfo();

    public IMetaData getMetaData();

    public int getVideoWidth();

    public int getVideoHeight();

    public String getVersion();

    /**
     * Each setter takes a single listener; FakeSnailPlayer stores it in one field, so a later call
     * replaces the earlier listener rather than adding to a list.
     */
    public void setSnailPlayerStateChangeNotificationListener(ISnailPlayerStateChangeNotification listener);

    public void setSnailPlayerEventNotificationListener(ISnailPlayerEventNotification listener);

    public void setSnailPlayerErrorNotificationListener(ISnailPlayerErrorNotification listener);

}
