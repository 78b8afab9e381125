/*
 * Wraps an IMediaPlayer behind the ISnailPlayer API. It tracks a player state, forwards options
 * and VR render parameters, and reports every API call, state change, event and error to a
 * PlayerStatistical recorder. createPlayer picks a fake, system or native backend. The main
 * constructor registers the prepared listener and default options; clients then call setUrl,
 * setView and start, and shutdown releases everything. Native callbacks are turned into
 * ISnailPlayer event and error types for client listeners, which are read and written under a lock
 * on mThis. In VR mode a Choreographer frame callback, started when the stream is prepared, pushes
 * a render parameter on each vsync until stop or shutdown.
 */
package com.snail.media.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;
import android.view.Choreographer;
import android.view.Surface;

import com.snail.media.player.pragma.DebugLog;
import com.snail.media.player.vrrender.IVRRender;
import com.snail.media.player.vrrender.VRRenderSensor;
import com.snail.media.player.vrrender.VRRenderTouchInfo;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

public class SnailPlayer implements Choreographer.FrameCallback, ISnailPlayer {

	private static final String TAG = SnailPlayer.class.getName();

	protected IMediaPlayer mMediaPlayer = null;

	protected PlayerType mType;

	/**
	 * Starts idle. It is changed only through setStatus, so every transition is also reported to
	 * the state listener and to the statistics.
	 */
	private State mStat = State.PLAYER_IDLE;
	/**
	 * Set only when the constructor finds a VR render for a VR-type player. It gates all VR render
	 * calls and the vsync loop.
	 */
	private boolean mEnableVR = false;
	private boolean mEnableVsync = false; //获取 vsync 信号的开关

	private IMetaData mMetadata = null;
	private PlayerStatistical mStatistical = null;

	private ReentrantLock mTimerLock = null;
	private long mCurrDuration = 0;
	/**
	 * Set by setExternalTexture. It keeps enableVsync from starting the Choreographer loop, so the
	 * caller drives updates through updateExternalTexture.
	 */
	private boolean mU3dMode = false;

	/**
	 * Bit field sent as render parameter 16. The low two bits are set or cleared by VR option 7,
	 * and bit value 4 is set or cleared by options 2 and 9.
	 */
	private long mWakerMarkFlag = 4;  //水印标志，默认开启外部水印位
	/**
	 * Last value given to VR option 2. Option 9 sets bit value 4 of mWakerMarkFlag only while this
	 * is 2.
	 */
	private int mProjectionType = 0;   //当前投影类型
	private int mReconnectCnt = 0;
	private String mUrl = "";
	/**
	 * 播放类.
	 * @param mp 底层播放器实例.
	 * @param ctx 上下文
	 */
	protected SnailPlayer(IMediaPlayer mp, Context ctx) {
		mMediaPlayer = mp;
		mThis = this;
		mCtx = ctx;

		mStatistical = new PlayerStatistical(ctx, "non");
	}

	ISnailPlayer mThis = null;
	protected Context mCtx;

	private  static Choreographer mChoreographer;

	/**
	 * The cast requires mp to be a SnailMediaPlayer, since its authInfo result tags the
	 * statistics. mThis must be assigned before initPlayerListener, because the listener setters
	 * synchronize on it.
	 */
	protected SnailPlayer(PlayerType type, IMediaPlayer mp, Context ctx) {
		SnailMediaPlayer player = (SnailMediaPlayer)mp;
		mStatistical = new PlayerStatistical(ctx, player.authInfo(4, null));
		// Choreographer.getInstance returns the Choreographer of the calling thread, so frame
		// callbacks later run on the thread that built the player. The field is static, so each
		// new player replaces it.
		mChoreographer = Choreographer.getInstance();

		mMediaPlayer = mp;
		mType = type;
		mThis = this;
		mCtx = ctx;
		mTimerLock = new ReentrantLock();

		initPlayerListener();

		// turn on screen
		mMediaPlayer.setScreenOnWhilePlaying(true);

		int overlayFormat = 842225234;

		// A VR type switches the overlay format and enables VR only if the backend actually
		// returns a render. Without one, mEnableVR stays false and every VR method below does
		// nothing.
		if (type == PlayerType.PLAYER_TYPE_SNAIL_VR) {
			overlayFormat = 842094169;
			IVRRender render = mMediaPlayer.getVRRender();
			if(render != null){
				render.enable(true);
				mEnableVR = true;
			}
		}

		/* DEFAULT VALUE */
		mMediaPlayer.setOption(4, "overlay-format", overlayFormat);
		mMediaPlayer.setOption(4, "framedrop", 12L);
		mMediaPlayer.setOption(4, "start-on-prepared", 1L);

		mMediaPlayer.setOption(1, "http-detect-range-support", 0L);
		mMediaPlayer.setOption(1, "user_agent", 1L);

		mMediaPlayer.setOption(2, "skip_loop_filter", 0L);

		// Through the option mapper these set opt_buffer and reconnect_cnt to 1 on category 4.
		setPlayerOption(2, 1);
		setPlayerOption(1, 1);

		mStatistical.pushAction(mStat);
		mStatistical.pushCallAPIAction("0");
	}

	/**
	 * Removing the callback before posting it again keeps at most one pending frame callback, even
	 * when enable is true twice in a row. The lock is shared with doFrame, so the flag and the
	 * posting change together.
	 */
	private void enableVsync(boolean enable) { //目前只在 vr 模式下适用
		if(mEnableVR == true && mU3dMode == false){

			synchronized (this) {
				mChoreographer.removeFrameCallback(this);  //现将监听消息， 清理掉
				mEnableVsync = enable;         //然后在根据主动的信号，决定是否需要再把 callback 添加进去。
				if(mEnableVsync == true) {
					mChoreographer.postFrameCallback(this);
				}

			}
		}
	}

	/**
	 * Returns null when the native backend cannot be created. A whitelist entry with either flag
	 * bit 2 or bit 4 of flagPlayer set yields a FakeSnailPlayer whatever the type is. For example,
	 * a flagPlayer of 2 gives 2 & 6 = 2, which is non-zero, so the player is fake.
	 */
	public static ISnailPlayer createPlayer(Context ctx, PlayerType type) {
		ISnailPlayer player = null;
		PlayerType newType = type;

		SnailWhiteListCell compat = SnailWhiteList.findWhiteList(type, ctx);
		if (compat != null && (compat.flagPlayer() & 6) != 0) {
			Log.e(TAG, "Device '" + Build.MODEL + "' unsupported and create fake player.");
			player = new FakeSnailPlayer(compat, ctx);
		} else {
			if (type != PlayerType.PLAYER_TYPE_SNAIL && type != PlayerType.PLAYER_TYPE_SNAIL_VR) {
				IMediaPlayer mp = MediaPlayerFactory.create(ctx, MediaPlayerFactory.TypeSysPlayer, compat);
				player  = new SysSnailPlayer(mp, ctx);
			} else {
				IMediaPlayer mp = MediaPlayerFactory.create(ctx, MediaPlayerFactory.TypeSnailPlayer, compat);
				// When the global attribute has render flag bit 1 set, a VR request is downgraded
				// to the plain type. The constructor then skips VR setup and mEnableVR stays
				// false.
				if (SnailMediaPlayer.mAttribute != null && (SnailMediaPlayer.mAttribute.flagRender() & 1) != 0) {
					newType = PlayerType.PLAYER_TYPE_SNAIL; // forced change type to SNAIL
				}
				if (mp != null) {
					player = new SnailPlayer(newType, mp, ctx);
				}
			}
		}
		return player;
	}

	@Override
	public void setOrientationMode(SnailPlayerOrientationMode mode) {
		setPlayerOption(5, mode.getValue());
	}

	@Override
	public int resetUrl(String url) {
		int res = -1;
		mStatistical.pushCallAPIAction("A");

		if (mMediaPlayer != null) {
			try {
				mStatistical.upLoad(null,null);
				setStatus(State.PLAYER_STARTING);
				mMediaPlayer.getVRRender().enable(mEnableVR);
				mMediaPlayer.resetUrl(url);
				mStatistical.upLoad(url, "SetURL");
				res = 0;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return res;
	}

	@Override
	public int setExternalTexture(int textureID, int width, int height) {
		mU3dMode = true;
		return mMediaPlayer.setExternalTextureID(textureID, width, height);
	}

	@Override
	public int updateExternalTexture(){
		if(mU3dMode && mEnableVR) {
			mMediaPlayer.getVRRender().setParameter(1768581889, 0);
		}

		return 0;
	}

	@Override
	public int setUrl(String url) {
		int res = 0;

		try {
			mUrl = url;
			mStatistical.pushCallAPIAction("1");

			this.mMediaPlayer.setDataSource(url);
			mStatistical.upLoad(url, "SetURL");
		} catch (IOException e) {
			if (mPlayerErrorNotification != null) {
				mStatistical.pushErrorEvent(ErrorType.PLAYER_ERROR_RESTRICTED_URL);
				mPlayerErrorNotification.onError(mThis, ErrorType.PLAYER_ERROR_RESTRICTED_URL, 0);
			}
			res = -1;
		}

		return res;
	}

	@Override
	public int setUrl(FileDescriptor fd) {
		int res = 0;
		try {
			mUrl="fd";
			mStatistical.pushCallAPIAction("1");
			this.mMediaPlayer.setDataSource(fd);
			DebugLog.w(TAG, "set source fd " + fd);
			mStatistical.upLoad(mUrl, "SetURL");
		} catch (IOException e) {
			if (mPlayerErrorNotification != null) {
				mStatistical.pushErrorEvent(ErrorType.PLAYER_ERROR_RESTRICTED_URL);
				mPlayerErrorNotification.onError(mThis, ErrorType.PLAYER_ERROR_RESTRICTED_URL, 0);
			}
			res = -1;
		}

		return res;
	}

	@Override
	public void setDecoderOption(DecoderType type) {
		mStatistical.pushCallAPIAction("3");
		// Software falls through to the hardware case with value 0, so both write the same option,
		// 0 for software and 1 for hardware. Any other decoder type changes nothing.
		long value = 1;
		switch (type) {
			case PLAYER_DECODER_SOFTWARE:
				value = 0;
				// fall through
			case PLAYER_DECODER_HARDWARE:
				this.mMediaPlayer.setOption(4, "mediacodec-all-videos", value);
				break;
			default:
				break;
		}
	}

	@Override
	public void setLogLevel(int level) {
		mMediaPlayer.setNativeLogLevel(level);
	}

	@Override
	public void start() {

		SnailCapabilityDetecting cdc = new SnailCapabilityDetecting(this.mCtx);
		// True only when the capability map reports the gyroscope as contained in "ok".
		boolean gsflag = "ok".contains((CharSequence) cdc.capabilityMap().get("gyroscope"));

		cdc.dump();

		mStatistical.pushCallAPIAction("5");
		mMediaPlayer.prepareAsync();
		// The task takes mTimerLock and checks mMediaPlayer, because shutdown nulls the player
		// while holding the same lock. This keeps a timer tick from reading a released player.
		mStatistical.startTimer(new TimerTask() {
			@Override
			public void run() {
				mTimerLock.lock();
				if (mMediaPlayer != null) {
					mStatistical.updatePlayerInfo(getPlaybackInfo());
				}
				mTimerLock.unlock();
			}
		}, 5000);

		setStatus(State.PLAYER_STARTING);

		if(gsflag == false && mPlayerErrorNotification != null) {
			mPlayerErrorNotification.onError(this, ErrorType.PLAYER_ERROR_UNSUPPORTED_GYROSCOPE, 0);
		}
	}

	@Override
	public void resume() {
		mStatistical.pushCallAPIAction("7");
		mMediaPlayer.start();
		setStatus(State.PLAYER_PLAYING);
	}

	@Override
	public void stop() {
		mStatistical.pushCallAPIAction("E");
		mStatistical.updatePlayerInfo(getPlaybackInfo());
		mMediaPlayer.stop();
		if (mType == PlayerType.PLAYER_TYPE_SNAIL_VR) {
			enableVsync(false);
		}
		setStatus(State.PLAYER_STOP);
	}

	@Override
	public void pause() {
		mStatistical.pushCallAPIAction("6");
		mMediaPlayer.pause();
		setStatus(State.PLAYER_PAUSED);
	}

	@Override
	public void shutdown() {
		if (mStatistical == null) {
			return;
		}
		mStatistical.pushCallAPIAction("F");
		mStatistical.upLoad(null, null);

		// Held so the statistics timer cannot run while the player is released and nulled.
		mTimerLock.lock();

		if (this.mThis != null) {
			// mThis is cleared before setStatus, so the final IDLE status is stored but sent
			// neither to the state listener nor to the statistics.
			mThis = null;

			enableVsync(false);
			mMediaPlayer.release();
			mMediaPlayer = null;

			setStatus(State.PLAYER_IDLE);

		}

		mTimerLock.unlock();

		mStatistical.unInit();
		mStatistical = null;
	}

	@Override
	public void setMute(boolean isMute) {
		mStatistical.pushCallAPIAction("9");
		// Mutes the device music stream through the system AudioManager rather than the media
		// player, so it affects all audio on that stream.
		AudioManager am = (AudioManager) mCtx.getSystemService(Context.AUDIO_SERVICE);
		am.setStreamMute(AudioManager.STREAM_MUSIC, isMute);
	}

	@Override
	public void setLoop(boolean isLooping) {
		mStatistical.pushCallAPIAction("4");
		mMediaPlayer.setLooping(isLooping);
	}

	@Override
	public void setView(Surface sf) {
		mStatistical.pushCallAPIAction("2");
		mMediaPlayer.setSurface(sf);
		// Reapplies the stored orientation to the VR render once a surface exists.
		updateOrientationMode();
	}

	@Override
	public void seekTo(long msec) {
		mStatistical.pushCallAPIAction("8");
		mMediaPlayer.seekTo(msec);
	}

	@Override
	public void setPlayerOption(int opt, Object value) {
		int intval = 0;

		if (value.getClass() == Integer.class)
			intval = (int) value;
		else if (value.getClass() == Long.class)
			intval = (int) (long) value;

		switch (opt) {

			case 0:
				mMediaPlayer.setOption(4, "all_max_wait_time_sec", intval);
				break;
			case 1:
				mMediaPlayer.setOption(4, "reconnect_cnt", intval);
				break;
			case 2:
				mMediaPlayer.setOption(4, "opt_buffer", intval);
				break;
			case 3:
				mMediaPlayer.setOption(4, "opt_buffer_min_cache_time_ms", intval);
				break;
			case 4:
				mMediaPlayer.setOption(4, "opt_buffer_max_network_latency_ms", intval);
				break;
			case 5:
				mMediaPlayer.setOption(4, "orientation_mode", intval);
				mOrientationMode = intval;
				updateOrientationMode();
				break;
			default:
				break;
		}

		return;
	}

	/**
	 * Portrait and reverse-portrait modes select motion mode 0 through VR option 8, and every
	 * other mode selects 1. The raw mode is then sent as render parameter 23. It does nothing
	 * outside VR.
	 */
	private void updateOrientationMode() {
		if (mEnableVR) {
			if (mOrientationMode == SnailPlayerOrientationMode.PLAYER_MODE_REVERSE_PORTRAIT.getValue() ||
					mOrientationMode == SnailPlayerOrientationMode.PLAYER_MODE_PORTRAIT.getValue()
					) {
				setVrOption(8, 0);
			} else {
				setVrOption(8, 1);
			}

			mMediaPlayer.getVRRender().setParameter(23, mOrientationMode);
		}
	}
	@Override
	public void setVrOption(int opt, Object value) {

		// Only an Integer value fills intval. Options that read value directly (4, 5 and 9) handle
		// their own types, and any other type leaves intval at 0.
		int intval = 0;
		if (value != null && value.getClass() == Integer.class)
			intval = (int) value;


		if (mEnableVR) {

			IVRRender render = mMediaPlayer.getVRRender();

			switch (opt) {
				case 8:        /* SNAILVR_RENDER_OPTION_MOTION_MODE 横向或者竖向的切换*/
					if (intval == 1) {
						render.setParameter(18, 1L);
					} else if (intval == 0) {
						render.setParameter(18, 0L);
					}
					break;
				case 0:        /* SNAILVR_RENDER_OPTION_TYPE 用来切换全景模型*/
					if (intval == 1)
						mMediaPlayer.getVRRender().setParameter(2, 1L);
					else if (intval == 0)
						mMediaPlayer.getVRRender().setParameter(2, 0L);
					break;

				case 7:     /*  SNAILVR_RENDER_OPTION_WAKER_MARK 开启水印*/
					if (intval == 1) {
						render.setParameter(16, 3L);
						// Sets the low two bits and keeps the others. For example, the default 4
						// becomes 7, and intval 0 turns 7 back into 4.
						mWakerMarkFlag = 3L | (mWakerMarkFlag & ~3L);
					} else if (intval == 0) {
						render.setParameter(16, 0L);
						mWakerMarkFlag = 0L | (mWakerMarkFlag & ~3L);
					}

					break;
				case 1:    /* SNAILVR_RENDER_OPTION_DISPLAY 切换显示模式*/
					if (intval == 0)
						render.setParameter(4, 0L);
					else if (intval == 2)
						render.setParameter(4, 2L);
					else if (intval == 1)
						render.setParameter(4, 1L);

					break;
				case 2:      /*SNAILVR_RENDER_OPTION_PROJECTION 显示投影大模型类型， 这个很重要*/

					// Bit value 4 is dropped unless the projection is 2. For example, a flag of 7
					// is sent as 3 for projection 1 and as 7 for projection 2. An unknown
					// projection value still updates mProjectionType and parameter 16, but not
					// parameter 5.
					long unssflag = mWakerMarkFlag & (~4L);

					mProjectionType = intval;
					if (intval == 0) {
						render.setParameter(5, 0L);
					} else if (intval == 2) {
						render.setParameter(5, 2L);

						unssflag = mWakerMarkFlag;  //投影类型为 2 时保留外部水印标志
					} else if (intval == 1) {
						render.setParameter(5, 1L);
					} else if (intval == 3) {
						render.setParameter(5, 3L);
					} else if (intval == 4) {
						render.setParameter(5, 4L);
					} else if (intval == 5) {
						render.setParameter(5, 5L);
					}

					render.setParameter(16, unssflag);

					break;

				case 3:    /* SNAILVR_RENDER_OPTION_SENSOR_ENABLE */
					// A sensor mode outside 0 to 2 breaks out before anything is sent to the
					// render.
					VRRenderSensor VRRSensor = new VRRenderSensor();
					VRRSensor.enable = VRRenderSensor.SNAIL_VR_RENDER_SENSOR_ENABLE;

					if (intval == 0) {
						VRRSensor.mode = VRRenderSensor.SNAIL_VR_RENDER_SENSOR_MODE_SENSOR;
					} else if (intval == 2) {
						VRRSensor.mode = VRRenderSensor.SNAIL_VR_RENDER_SENSOR_MODE_DOUBLE_SENSOR;
					} else if (intval == 1) {
						VRRSensor.mode = VRRenderSensor.SNAIL_VR_RENDER_SENSOR_MODE_TOUCH;
					} else {
						break;
					}

					render.setParameter(1768581890, VRRSensor);
					break;
				case 4:     /*----------------------设置显示模式--------------------*/
					long inttmp = 0;
					// Accepts Integer or Long values, widened to long. Any other type sends
					// nothing.
					if (value.getClass() == Integer.class) {
						inttmp = (long) intval;
					} else if (value.getClass() == Long.class) {
						inttmp = (long) value;
					} else {
						break;
					}
					render.setParameter(3, inttmp);

					break;
				case 5:                    /*-----------------------设置瞳距------------------------*/
					float ipdval = 0;
					// The interpupillary value must be a Double or a Float and is sent as a float.
					// Any other type is ignored.
					if (value.getClass() == Double.class) {
						Double dtmp = (Double) value;
						ipdval = dtmp.floatValue();
					} else if (value.getClass() == Float.class) {
						ipdval = (float) value;
					} else {
						break;
					}

					render.setParameter(9, ipdval);
					break;
				case 6:        /* SNAILVR_RENDER_OPTION_RESET 恢复默认方位*/
					render.setParameter(6, 0L);
					break;

				case 10:
					render.setParameter(23, intval);
					break;

				case 9: { /*扩展参数*/
					// A null value or an empty string takes the clearing branch. A non-String
					// value throws ClassCastException.
					String uxstrval = (String) value;

					if (uxstrval == null || uxstrval.isEmpty()) {
						mWakerMarkFlag = (mWakerMarkFlag & (~4L));
						render.setParameter(16, mWakerMarkFlag);
					} else {
						// Bit value 4 is added only for projection 2. For other projections the
						// flag is resent unchanged along with the string.
						if (mProjectionType == 2) {
							// 投影类型为 2 时才添加外部水印
							mWakerMarkFlag = mWakerMarkFlag | 4L;
						}

						render.setParameter(16, mWakerMarkFlag);
						render.setParameter(21, uxstrval);
					}
				}
				break;

				default:
					break;
			}
		}
	}

	@Override
	public void updateTouchVector(float x, float y) {

		if (mEnableVR) {
			VRRenderTouchInfo info = new VRRenderTouchInfo();
			info.mX = x;
			info.mY = y;

			mMediaPlayer.getVRRender().setParameter(1768581891, info);
		}
	}

	@Override
	public long getCurrentPosition() {
		return mMediaPlayer.getCurrentPosition();
	}

	@Override
	public long getDuration() {
		return mMediaPlayer.getDuration();
	}

	@Override
	public ISnailPlayer.State getStat() {
		return mStat;
	}

	@Override
	public int getVideoWidth() {
		return mMediaPlayer.getVideoWidth();
	}

	@Override
	public int getVideoHeight() {
		return mMediaPlayer.getVideoHeight();
	}

	@Override
	public String getVersion() {
		String verstr = MediaPlayerFactory.getVersion().getNote();
		// The version note must contain "(", or substring throws. For example, a note "abc(xyz)"
		// yields "abc".
		int idx = verstr.indexOf("(");
		verstr = verstr.substring(0, idx);
		return verstr;
	}

	@Override
	public IMetaData getMetaData() {
		// Built once from the first media info and cached, so later calls return the same object
		// even after the URL changes.
		if (mMetadata == null)
			mMetadata = new SnailPlayerMetaData(this.mMediaPlayer.getMediaInfo());
		return mMetadata;
	}

	@Override
	public SnailPlaybackInfo getPlaybackInfo() {
		return this.mMediaPlayer.getPlaybackInfo();
	}

	@Override
	public void setVrAngle(float axisHorizon, float axisVertical) {
		if (mEnableVR) {
			VRRenderTouchInfo info = new VRRenderAngle();
			info.mX = axisHorizon;
			info.mY = axisVertical;

			mMediaPlayer.getVRRender().setParameter(1768581897, info);
		}
	}

	@Override
	public void setVrDomeScreenSize(int angleHorizon, int angleVertical) {
		if (mEnableVR) {
			// Out-of-range angles are ignored, and the remaining span is split evenly on both
			// sides.
			if (angleHorizon < 0 || angleHorizon > 180 ||
					angleVertical < 0 || angleVertical > 180) {
				return;
			}

			int leftOffSet = (180 - angleHorizon) / 2;
			int topOffSet = (180 - angleVertical) / 2;

			// 每个值占 8 位: 左偏移 | 水平角度 | 上偏移 | 垂直角度
			long parameter = (long) (leftOffSet | angleHorizon << 8 | topOffSet << 16 | angleVertical << 24);
			mMediaPlayer.getVRRender().setParameter(20, parameter);
		}
	}

	private IMediaPlayer.OnPreparedListener mMediaPlayerPrepListner = null;
	private ISnailPlayerStateChangeNotification mSnailPlayerStateChangeNotifycationListener = null;
	private ISnailPlayerEventNotification mSnailPlayerEventNotificationListener = null;
	private IMediaPlayer.OnBufferingUpdateListener mMediaPlayerBufferingUpdateListener = null;
	private IMediaPlayer.OnSeekCompleteListener mMediaPlayerSeekCompleteListener = null;
	private IMediaPlayer.OnCompletionListener mMediaPlayerCompletionListener = null;
	private IMediaPlayer.OnInfoListener mMediaPlayerInfoListener = null;
	private IMediaPlayer.OnErrorListener mMediaplayerErrorListener = null;
	private ISnailPlayerErrorNotification mPlayerErrorNotification = null;

	/**
	 * Kept as a long and compared against mode values in updateOrientationMode. It starts as
	 * landscape until option 5 sets it.
	 */
	private long mOrientationMode = SnailPlayerOrientationMode.PLAYER_MODE_LANDSCAPE.getValue();

	/**
	 * The prepared adapter is created once and kept. The three setter calls with null clear the
	 * client listeners and register the current adapters with the backend, which stay null until
	 * real listeners are set.
	 */
	private void initPlayerListener() {

		if (mMediaPlayerPrepListner == null) { //准备好的监听

			mMediaPlayerPrepListner = new IMediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(IMediaPlayer arg0) {
					// The vsync loop starts only once the stream is prepared. STARTED is set
					// before PLAYING because setStatus takes a playback snapshot only on STARTED.
					enableVsync(true);
					setStatus(State.PLAYER_STARTED);
					setStatus(State.PLAYER_PLAYING);
				}
			};

		}
		mMediaPlayer.setOnPreparedListener(mMediaPlayerPrepListner);

		setSnailPlayerErrorNotificationListener(null); //清除原来的错误callback
		setSnailPlayerEventNotificationListener(null);
		setSnailPlayerStateChangeNotificationListener(null);

	}


	@Override
	public void setSnailPlayerStateChangeNotificationListener(ISnailPlayerStateChangeNotification listener) {
		synchronized (mThis) {
			mSnailPlayerStateChangeNotifycationListener = listener;
		}
	}

	private void setStatus(State stat) {
		State fstat = this.mStat;
		this.mStat = stat;

		// Only STARTED triggers a playback snapshot here; the other states just notify and record.
		if (this.mStat == State.PLAYER_STARTED) {
			mStatistical.updatePlayerInfo(getPlaybackInfo());
		}

		// Once shutdown has cleared mThis, states are stored without notifying listeners or
		// recording statistics.
		if (mThis != null) {
			synchronized (mThis) {
				if (mSnailPlayerStateChangeNotifycationListener != null) {
					mSnailPlayerStateChangeNotifycationListener.notify(this, mStat);
				}
			}

			mStatistical.pushAction(stat);
		}
	}

	@Override
	public void setSnailPlayerEventNotificationListener(ISnailPlayerEventNotification listener) { //外部设置信息监听的地方

		// The four adapters are built together on the first non-null listener and reused. Passing
		// null later only clears the client listener, and the registered adapters then skip
		// notification.
		if (listener != null) {
			if (mMediaPlayerBufferingUpdateListener == null) {
				mMediaPlayerBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
					@Override
					public void onBufferingUpdate(IMediaPlayer arg0, int arg1) {
						synchronized (mThis) {
							if (mSnailPlayerEventNotificationListener != null)
								mSnailPlayerEventNotificationListener.notify(mThis,
										ISnailPlayer.EventType.PLAYER_EVENT_BUFFER_UPDATE,
										arg1);
						}
						mStatistical.pushInfoEvent(ISnailPlayer.EventType.PLAYER_EVENT_BUFFER_UPDATE, getPlaybackInfo());
					}
				};

				mMediaPlayerCompletionListener = new IMediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(IMediaPlayer arg0) {
						mStatistical.updatePlayerInfo(getPlaybackInfo());
						synchronized (mThis) {
							if (mSnailPlayerEventNotificationListener != null)
								mSnailPlayerEventNotificationListener.notify(mThis,
										ISnailPlayer.EventType.PLAYER_EVENT_FINISHED,
										0);
						}

						mStatistical.pushInfoEvent(ISnailPlayer.EventType.PLAYER_EVENT_FINISHED);
					}
				};

				mMediaPlayerSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
					@Override
					public void onSeekComplete(IMediaPlayer arg0) {
						synchronized (mThis) {
							if (mSnailPlayerEventNotificationListener != null)
								mSnailPlayerEventNotificationListener.notify(mThis,
										ISnailPlayer.EventType.PLAYER_EVENT_SEEK_COMPLETED,
										0);
						}
						mStatistical.pushInfoEvent(ISnailPlayer.EventType.PLAYER_EVENT_SEEK_COMPLETED);
					}
				};

				mMediaPlayerInfoListener = new IMediaPlayer.OnInfoListener() {
					@Override
					public boolean onInfo(IMediaPlayer arg0, int arg1, int arg2) {
						ISnailPlayer.EventType type = ISnailPlayer.EventType.PLAYER_EVENT_UNKNOWN;
						boolean res = true;

						// Codes are mapped only while a client listener exists. Without one, every
						// code is recorded as UNKNOWN and the method returns true.
						synchronized (mThis) {
							if (mSnailPlayerEventNotificationListener != null) {
								switch (arg1) {
									case 3:
										type = ISnailPlayer.EventType.PLAYER_EVENT_VIDEO_RENDERING_START;
										break;
									case 701:
										type = ISnailPlayer.EventType.PLAYER_EVENT_BUFFERING;
										break;
									case 702:
										type = ISnailPlayer.EventType.PLAYER_EVENT_BUFFERED;
										break;
									case 10002:
										type = ISnailPlayer.EventType.PLAYER_EVENT_AUDIO_RENDERING_START;
										break;
									case 40002:
										type = ISnailPlayer.EventType.PLAYER_EVENT_UNAUTHORIZED;
										break;

									case 40001:
										type = ISnailPlayer.EventType.PLAYER_EVENT_AUTHORIZED;
										break;
									case 40004:
										 type = ISnailPlayer.EventType.PLAYER_EVENT_NETWORK_VERIFYING_FAILED;
										 break;

									case 40003:
										type = ISnailPlayer.EventType.PLAYER_EVENT_NETWORK_VERIFYING_STARTED;
										break;

									case 40005:
										type = ISnailPlayer.EventType.PLAYER_EVENT_VIDEO_CODEC_AUTO_CHANGED;
										break;
									case 40008:
										type = ISnailPlayer.EventType.PLAYER_EVENT_RECONNECTING;
										break;
									default:
										break;
								}

								// Unmapped codes are not forwarded to the listener. Their result
								// stays true and they are still recorded as UNKNOWN.
								if (type != ISnailPlayer.EventType.PLAYER_EVENT_UNKNOWN)
									res = mSnailPlayerEventNotificationListener.notify(mThis,
											type,
											arg2);
							}
						}
						mStatistical.pushInfoEvent(type);
						return res;
					}
				};

			}
		}

		synchronized (mThis) {
			mSnailPlayerEventNotificationListener = listener;
		}
		mMediaPlayer.setOnBufferingUpdateListener(mMediaPlayerBufferingUpdateListener);
		mMediaPlayer.setOnCompletionListener(mMediaPlayerCompletionListener);
		mMediaPlayer.setOnSeekCompleteListener(mMediaPlayerSeekCompleteListener);
		mMediaPlayer.setOnInfoListener(mMediaPlayerInfoListener);
	}

	private void reconnectUrl(){
		// Uses up one reconnect attempt from the counter and reopens the last URL given to setUrl.
		// An IOException is only printed.
		mReconnectCnt--;
		try {
			mMediaPlayer.resetUrl(mUrl);
		} catch(IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setSnailPlayerErrorNotificationListener(final ISnailPlayerErrorNotification listener) {

		// Null drops the adapter and unregisters it from the backend. A later non-null listener
		// creates a new adapter.
		if(listener == null){
			mMediaplayerErrorListener = null;
		}else if (mMediaplayerErrorListener == null) {
			mMediaplayerErrorListener = new IMediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(IMediaPlayer arg0, int what, int arg2) {
					ISnailPlayer.ErrorType error = ISnailPlayer.ErrorType.PLAYER_ERROR_UNKNOWN;

					// Codes 50002 to 50015 map to specific types, and 50001 and any other code map
					// to UNKNOWN. Without a client listener nothing is mapped, so the statistics
					// also receive UNKNOWN.
					synchronized (mThis) {
						if (mPlayerErrorNotification != null) {  /* 将底层错误码转换成 ErrorType */
							switch (what) {
								case 50001:
									error = ISnailPlayer.ErrorType.PLAYER_ERROR_UNKNOWN;
									break;
								case 50002:
									error = ISnailPlayer.ErrorType.PLAYER_ERROR_TIMEOUT;
									break;
								case 50003:
									error = ISnailPlayer.ErrorType.PLAYER_ERROR_IO;
									break;
								case 50004:
									error = ISnailPlayer.ErrorType.PLAYER_ERROR_INVALID_DATA;
									break;
								case 50005:
									error = ISnailPlayer.ErrorType.PLAYER_ERROR_ADEC;
									break;
								case 50006:
									error = ISnailPlayer.ErrorType.PLAYER_ERROR_VDEC;
									break;
								case 50007:
									error = ISnailPlayer.ErrorType.PLAYER_ERROR_EXIT;
									break;
								case 50008:
									error = ISnailPlayer.ErrorType.PLAYER_ERROR_RESTRICTED_URL;
									break;
								case 50009:
									error = ISnailPlayer.ErrorType.PLAYER_ERROR_RESTRICTED_TIME_ARRIVAL;
									break;
								case 50010:
									error = ISnailPlayer.ErrorType.PLAYER_ERROR_HTTP_BAD_REQUEST;
									break;
								case 50011:
									error = ISnailPlayer.ErrorType.PLAYER_ERROR_HTTP_UNAUTHORIZED;
									break;
								case 50012:
									error = ISnailPlayer.ErrorType.PLAYER_ERROR_HTTP_FORBIDDEN;
									break;
								case 50013:
									error = ISnailPlayer.ErrorType.PLAYER_ERROR_HTTP_NOT_FOUND;
									break;
								case 50014:
									error = ISnailPlayer.ErrorType.PLAYER_ERROR_HTTP_OTHER_4XX;
									break;
								case 50015:
									error = ISnailPlayer.ErrorType.PLAYER_ERROR_HTTP_SERVER_ERROR;
									break;
								default:
									error = ISnailPlayer.ErrorType.PLAYER_ERROR_UNKNOWN;
									break;
							}

							mPlayerErrorNotification.onError(mThis, error, arg2); //将实际上的错误号，反馈给外部使用者
						}
					}

					mStatistical.updatePlayerInfo(getPlaybackInfo());

					mStatistical.pushErrorEvent(error);

					// Always reports the error as handled to the backend, whether or not a client
					// listener exists.
					return true;
				}
			};
		}

		synchronized (mThis) {
			mPlayerErrorNotification = listener;
		}

		mMediaPlayer.setOnErrorListener(mMediaplayerErrorListener);
	}

	@Override
	public void doFrame(long frameTimeNanos) { //正常的vsync 回调
		// Shares the lock with enableVsync, so a disable that runs between frames stops the next
		// repost. Each frame reposts itself, which keeps the loop running until mEnableVsync turns
		// false.
		synchronized (this) {
			if(mEnableVR == true) {
				mMediaPlayer.getVRRender().setParameter(1768581889, 0); //发送 vsync 信号

				if(mEnableVsync == true)
					mChoreographer.postFrameCallback(this);
			}

		}
	}

}
