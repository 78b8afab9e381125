/*
 * Plays a video through an ISnailPlayer that draws into this TextureView's surface, and exposes it
 * as a MediaController.MediaPlayerControl. Playback opens only when both a source URI and a
 * surface exist. openVideo is called from setVideoURI and from onSurfaceTextureAvailable, and
 * returns early until the later of the two has run. openVideo builds a new player, applies the
 * stored orientation, decoder, VR options and mute, attaches the internal listeners and starts it.
 * The state listener marks the view prepared on PLAYER_STARTED and applies any seek queued before
 * that. Control methods do nothing until prepared, and setters keep their values in fields so a
 * player created later still receives them.
 */
package com.jt.hanyong.vrplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import com.snail.media.player.IMetaData;
import com.snail.media.player.ISnailPlayer;
import com.snail.media.player.ISnailPlayer.DecoderType;
import com.snail.media.player.ISnailPlayer.ErrorType;
import com.snail.media.player.ISnailPlayer.EventType;
import com.snail.media.player.ISnailPlayer.ISnailPlayerErrorNotification;
import com.snail.media.player.ISnailPlayer.ISnailPlayerEventNotification;
import com.snail.media.player.ISnailPlayer.ISnailPlayerStateChangeNotification;
import com.snail.media.player.ISnailPlayer.PlayerType;
import com.snail.media.player.ISnailPlayer.SnailPlayerOrientationMode;
import com.snail.media.player.ISnailPlayer.State;
import com.snail.media.player.SnailPlaybackInfo;
import com.snail.media.player.SnailPlayer;
import com.snail.media.player.pragma.DebugLog;

import java.io.File;
import java.text.DecimalFormat;

public class SnailPlayerVideoView2 extends TextureView implements MediaController.MediaPlayerControl {

	private String logTag = "SnailPlayerVideoView2";

	public static final int SCALE_FIT = 0; // zoom as large as possible
											// keep the ratio
	public static final int SCALE_FILL = 1; // zoom to full view, distort

	private Uri videoUri;
	private Surface surface = null;
	private ISnailPlayer mediaPlayer = null;
	private MediaController mediaController = null;
	private int videoWidth;
	private int videoHeight;
	private int surfaceWidth;
	private int surfaceHeight;
	private int bufferPercentage = 0;
	/**
	 * openVideo picks the software decoder when this is 0 and the hardware decoder for any other
	 * value.
	 */
	private int decodeMode = 1;
	private PlayerType playerType = PlayerType.PLAYER_TYPE_SNAIL_VR;
	private Context context;

	// all possible internal states
	private static final int STATE_ERROR = -1;
	private static final int STATE_IDLE = 0;
	private static final int STATE_PREPARING = 1;
	private static final int STATE_PREPARED = 2;
	private static final int STATE_PLAYING = 3;
	private static final int STATE_PAUSED = 4;

	/**
	 * currentState becomes PREPARING after start in openVideo and PREPARED on PLAYER_STARTED.
	 * start() and pause() set PLAYING and PAUSED, and a setUrl failure or an error callback sets
	 * ERROR.
	 */
	private int currentState = STATE_IDLE;
	private int targetState = STATE_IDLE;

	/**
	 * VR settings cached for the player. openVideo passes them as setVrOption keys 0 (eyesMode), 1
	 * (splice format), 2 (projection), 3 (navigation), 4 (FOV) and 5 (scale).
	 */
	private double vrScale = 1.0;
	private long playFov = 90;
	private int projectionType = 1;
	private int videoSpliceFormat = 0;
	private int eyesMode = 0;
	private int navigationMode = 2;
	private SnailPlayerOrientationMode orientationMode = SnailPlayerOrientationMode.PLAYER_MODE_LANDSCAPE;

	public int getVideoWidth() {
		return videoWidth;
	}

	public int getVideoHeight() {
		return videoHeight;
	}
	public void setVideoPlayerType(PlayerType type){
		playerType = type;
	}
	
	/**
	 * Only a changed mode is stored and forwarded, and openVideo also applies the stored mode to
	 * each new player.
	 */
	public void setOrientationMode(SnailPlayerOrientationMode mode){
		if(mode != orientationMode){
			orientationMode = mode;
			Log.d(logTag, "orientationMode-->"+mode);
			if(mediaPlayer != null){
				mediaPlayer.setOrientationMode(orientationMode);
			}
		}
	}
	
	/**
	 * Stores the flag and mutes the live player when it is false; openVideo applies it again to
	 * any new player.
	 */
	public void setVoiceMode(boolean bVoice) {
		voiceEnabled = bVoice;
		if(mediaPlayer!=null){
			mediaPlayer.setMute(!voiceEnabled);
		}
	}	
	/**
	 * Uses the same key 4 that openVideo uses for playFov, so the live player and any later one
	 * get the same value.
	 */
	public void setPlayFov(int fov){
		playFov = fov;
		if(mediaPlayer != null) {
			mediaPlayer.setVrOption(4, playFov);
		}
	}
	public boolean hasSurface(){
		return surface != null;
	}
	public void setProjectionType(int type) {
		projectionType = type;
		if (mediaPlayer != null) {
			mediaPlayer.setVrOption(2, projectionType);
		}
	}
	public void setVideoSpliceFormat(int format) {
		videoSpliceFormat = format;
		if (mediaPlayer != null) {
			mediaPlayer.setVrOption(1, videoSpliceFormat);
		}
	}
	public void setEyesMode(int mode) {
		eyesMode = mode;
		if (mediaPlayer != null) {
			mediaPlayer.setVrOption(0, eyesMode);
		}
	}
	
	private ISnailPlayerStateChangeNotification stateChangeListener;
	private ISnailPlayerEventNotification eventListener;
	private ISnailPlayerErrorNotification errorListener;
	public void setOnStateListener(ISnailPlayerStateChangeNotification listener){
		stateChangeListener = listener;
	}
	public void setOnEventListener(ISnailPlayerEventNotification listener){
		eventListener = listener;
	}
	public void setOnErrorListener(ISnailPlayerErrorNotification listener){
		errorListener = listener;
	}

	public SnailPlayerVideoView2(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public SnailPlayerVideoView2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
		initView();
	}

	/**
	 * Each constructor ends in initView, which resets the video size and states and registers the
	 * surface listener.
	 */
	public SnailPlayerVideoView2(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	/**
	 * getDefaultSize returns the video size under UNSPECIFIED and the spec size under AT_MOST or
	 * EXACTLY. Inside a parent, the view therefore takes the space it is offered.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
	
	/**
	 * Example: a suggested size of 640 gives 480 with AT_MOST 480, 480 with EXACTLY 480, and 640
	 * with UNSPECIFIED.
	 */
	public int resolveMeasureSize(int suggestedSize, int measureSpec) {
        int result = suggestedSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize =  MeasureSpec.getSize(measureSpec);
        switch(specMode) {
        case MeasureSpec.UNSPECIFIED:
            result = suggestedSize;
            break;
        case MeasureSpec.AT_MOST:
            result = Math.min(suggestedSize, specSize);
            break;
        case MeasureSpec.EXACTLY:
            result = specSize;
            break;
        }
        return result;
    }

	private void initView() {
		videoWidth = 0;
		videoHeight = 0;

		// The listener is what supplies the surface; without it openVideo would never pass its
		// surface check.
		setSurfaceTextureListener(surfaceListener );

		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();

		currentState = STATE_IDLE;
		targetState = STATE_IDLE;
	}

	public void setVideoPath(String path) {
		setVideoURI(Uri.parse(path));
	}

	private boolean sourceSet = false;

	/**
	 * Marks a source as set and clears any queued seek, so the new source starts from the
	 * beginning. If no surface exists yet, openVideo returns and the surface callback opens the
	 * video later.
	 */
	public void setVideoURI(Uri uri) {
		sourceSet = true;
		videoUri = uri;
		pendingSeekPosition = 0;
		openVideo();
		requestLayout();
		invalidate();
	}

	/**
	 * Shuts the player down and drops it, so the next openVideo creates a new one. Does nothing
	 * when there is no player.
	 */
	public void stopPlayback() {
		if (mediaPlayer != null) {
			Log.d(logTag, "stopPlayback");
			mediaPlayer.stop();
			mediaPlayer.shutdown();
			mediaPlayer = null;
			currentState = STATE_IDLE;
			targetState = STATE_IDLE;
		}
	}

	/**
	 * Stops the player but keeps it, saving the current position as the queued seek.
	 * getCurrentPosition returns 0 when not prepared, which leaves nothing queued.
	 */
	public void stopPlayer() {
		if (mediaPlayer != null) {
			Log.d(logTag, "stop");
			pendingSeekPosition = getCurrentPosition();
			mediaPlayer.stop();
			currentState = STATE_IDLE;
			targetState = STATE_IDLE;
		}
	}

	/**
	 * Swaps the source on the existing player through resetUrl instead of rebuilding it. With no
	 * player, only the stored URI changes, and the next openVideo uses it.
	 */
	public void changeVideoUrl(String url) {
		videoUri = Uri.parse(url);
		pendingSeekPosition = 0;
		if (mediaPlayer != null) {
			Log.d(logTag, "changeUrl");
			if (videoUri != null) {
				mediaPlayer.resetUrl(videoUri.toString());
			}
		}
	}

	/**
	 * Acts only while the player reports PLAYING, the mode is 0 or 1, and it differs from the
	 * current mode. Otherwise the request is dropped and decodeMode stays unchanged. A change
	 * rebuilds the player so openVideo can pass the new decoder.
	 */
	public void setVideoDecodeMode(int mode) {
		if (mediaPlayer != null) {
			if (mediaPlayer.getStat() == State.PLAYER_PLAYING) {
				if (mode == 0
						|| mode == 1) {
					if (mode != decodeMode) {
						decodeMode = mode;
						stopPlayback();
						openVideo();
					}
				}
			}
		}
	}
	
	private TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
		@Override
		public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
				int height) {
			Log.d(logTag, "onSurfaceTextureAvailable w:" + width + " h:" + height);
			surfaceWidth = width;
			surfaceHeight = height;
			// Wraps the new texture in a Surface, kept for openVideo and for moving an existing
			// player onto it.
			SnailPlayerVideoView2.this.surface = new Surface(surface);
			if (mediaPlayer != null) {
				mediaPlayer.setView(SnailPlayerVideoView2.this.surface);
				// An existing player is moved onto the new surface and, when its duration is
				// positive, seeks to its own current position.
				if (mediaPlayer.getDuration()>0) {
					mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
				}
			} else {
				// With no player yet, the surface may be the last missing precondition, so opening
				// is tried again here.
				openVideo();
			}
		}

		@Override
		public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
				int width, int height) {
			Log.d(logTag, "onSurfaceTextureSizeChanged  w:" + width + " h:" + height);
			surfaceWidth = width;
			surfaceHeight = height;
		}

		@Override
		public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
			Log.d(logTag, "onSurfaceTextureDestroyed");
			// The field is cleared before release, so openVideo, which checks it, cannot hand a
			// released surface to a player. The player is also detached before the surface is
			// released.
			Surface oldSurface = SnailPlayerVideoView2.this.surface;
			SnailPlayerVideoView2.this.surface = null;
			if (mediaController != null) {
				mediaController.hide();
			}
			if (mediaPlayer != null) {
				mediaPlayer.setView(null);
			}
			if (oldSurface != null) {
				oldSurface.release();
			}
			// Returning true lets TextureView release the SurfaceTexture itself.
			return true;
		}

		@Override
		public void onSurfaceTextureUpdated(SurfaceTexture surface) {
		}
	};

	private boolean voiceEnabled = true;
	
	/**
	 * Requires a set source, a non-null URI and a live surface. Any earlier player is stopped and
	 * shut down, while targetState is left as it is.
	 */
	private void openVideo() {
		if (!sourceSet || videoUri == null || surface == null) {
			// not ready for playback just yet, will try again later
			return;
		}

		// we shouldn't clear the target state, because somebody might have
		// called start() previously

		if (mediaPlayer != null) {
			Log.d(logTag, "release");
			mediaPlayer.stop();
			mediaPlayer.shutdown(); // release
			mediaPlayer = null;
			currentState = STATE_IDLE;
		}

		mediaPlayer = SnailPlayer.createPlayer(context, playerType);
		mediaPlayer.setOrientationMode(orientationMode);
		Log.d(logTag, "new  mMediaPlayer mOrientationMode:"+ orientationMode);
	
		// Debug logs go under external storage when it is mounted, otherwise under the app's files
		// directory. A failed mkdirs is only reported by the isDirectory check, and playback goes
		// on.
		DebugLog.setLogFlag(7);
		String path;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SnailVRPlayer/Logcat";
		} else{
			path = context.getFilesDir().getAbsolutePath() + File.separator + "SnailVRPlayer/Logcat";
		}
		File logFolder = new File(path);
		if (!logFolder.exists())
			logFolder.mkdirs();

		if (!logFolder.isDirectory()) {
			Log.e(logTag, "The logcat folder path is not a directory: " + path);
		}

		String logFile = path + "/" + "snail-sdk-test.log";
		DebugLog.setLogFile(logFile, 2 * 1024 * 1024);
		mediaPlayer.setLogLevel(0);
		// For example, a decodeMode of 1 gives the hardware decoder.
		mediaPlayer.setDecoderOption(decodeMode == 0 ? DecoderType.PLAYER_DECODER_SOFTWARE : DecoderType.PLAYER_DECODER_HARDWARE);
		
		mediaPlayer.setSnailPlayerStateChangeNotificationListener(internalStateListener);
		mediaPlayer.setSnailPlayerEventNotificationListener(internalEventListener);
		mediaPlayer.setSnailPlayerErrorNotificationListener(internalErrorListener);

		// Clearing prepared here makes the control methods return 0 or do nothing until the new
		// player reports PLAYER_STARTED.
		prepared = false;
		Log.v(logTag, "reset duration to -1 in openVideo");
		bufferPercentage = 0;

		if (videoUri != null) {
			int ret = mediaPlayer.setUrl(videoUri.toString());
			// A rejected URL leaves both states at ERROR and returns before setView and start, so
			// the new player is kept but never started.
			if (ret != 0) {
				// TODO 异常处理
				currentState = STATE_ERROR;
				targetState = STATE_ERROR;
				return;
			}
		}
		// Applying every stored option to each new player is what lets setters called before a
		// player existed take effect.
		mediaPlayer.setView(surface);
		mediaPlayer.setVrOption(3, navigationMode);
		mediaPlayer.setVrOption(2, projectionType);
		mediaPlayer.setVrOption(0, eyesMode);
		mediaPlayer.setVrOption(1, videoSpliceFormat);
		mediaPlayer.setVrOption(4, playFov);
		mediaPlayer.setVrOption(5, vrScale);
		mediaPlayer.setMute(!voiceEnabled);
		// The player starts right away; later start() calls go through resume().
		mediaPlayer.start();
		currentState = STATE_PREPARING;

		attachMediaController();
	}

	/**
	 * A null controller is replaced by a default MediaController, and the old one is hidden before
	 * the switch.
	 */
	public void setMediaController(MediaController controller) {
		if (mediaController != null) {
			mediaController.hide();
		}
		if (controller == null) {
			mediaController = new MediaController(context);
		} else {
			mediaController = controller;
		}
		attachMediaController();
	}

	/**
	 * Needs both a player and a controller, so it runs from openVideo and from setMediaController.
	 * The anchor is the parent when that is a View, and the controller is enabled only if prepared
	 * at that moment.
	 */
	private void attachMediaController() {
		if (mediaPlayer != null && mediaController != null) {
			mediaController.setMediaPlayer(this);

			View anchorView = this.getParent() instanceof View ? (View) this
					.getParent() : this;
			mediaController.setAnchorView(anchorView);
			mediaController.setEnabled(prepared);
		}
	}

    @SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (prepared && mediaPlayer != null) {
			if (mediaController != null) {
				toggleMediaController();
			}
		}
		return false;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		if (prepared && mediaPlayer != null) {
			if (mediaController != null) {
				toggleMediaController();
			}
		}
		return false;
	}

	private void toggleMediaController() {
		if (mediaController.isShowing()) {
			mediaController.hide();
		} else {
			mediaController.show();
		}
	}

	/**
	 * Uses resume() because openVideo already started the player; before prepared the call is
	 * ignored.
	 */
	@Override
	public void start() {
		if (mediaPlayer != null && prepared ) {
			Log.d(logTag, "mMediaPlayer.start()4");
			mediaPlayer.resume();
			currentState = STATE_PLAYING;
		}
	}

	@Override
	public void pause() {
		if (mediaPlayer != null && prepared) {
			if (mediaPlayer.getStat() == ISnailPlayer.State.PLAYER_PLAYING) {
				mediaPlayer.pause();
				currentState = STATE_PAUSED;
				pendingSeekPosition = getCurrentPosition();
			}
		}
	}

	@Override
	public int getDuration() {
		if (mediaPlayer != null && prepared) {
			return (int) mediaPlayer.getDuration();
		}
		return 0;
	}

	@Override
	public int getCurrentPosition() {
		if (mediaPlayer != null && prepared) {
			return (int) mediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	private int pendingSeekPosition;

	/**
	 * Before prepared, the position is queued and the state listener applies it on PLAYER_STARTED.
	 * Example: seekTo(30000) while preparing stores 30000, then seeks there once the player
	 * starts.
	 */
	@Override
	public void seekTo(int msec) {
		if (mediaPlayer != null && prepared ) {
			mediaPlayer.seekTo(msec);
		} else {
			pendingSeekPosition = msec;
		}
	}

	@Override
	public boolean isPlaying() {
		boolean bVal = false;
		if (mediaPlayer != null && prepared) {
			mediaPlayer.getStat();
			bVal = mediaPlayer.getStat() == ISnailPlayer.State.PLAYER_PLAYING;
		}
		return bVal;
	}

	@Override
	public boolean canPause() {
		return false;
	}

	@Override
	public boolean canSeekBackward() {
		return false;
	}

	@Override
	public boolean canSeekForward() {
		return false;
	}

	@Override
	public int getBufferPercentage() {
		return bufferPercentage;
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}

	public void resetVrView() {
		if (mediaPlayer!=null) {
			mediaPlayer.setVrOption(6, 0L);
		}
	}
	public void updateTouchVector(float vx, float vy) {
		if (mediaPlayer!=null) {
			mediaPlayer.updateTouchVector(vx, vy);
		}
	}
	/**
	 * Sizes the layout to the last surface size. getLayoutParams must not be null, so the view
	 * must already have layout params from a parent.
	 */
	private void updateLayoutSize(){
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.width = surfaceWidth;
		lp.height = surfaceHeight;
		setLayoutParams(lp);
		Log.d(logTag, "after setVideoScaleSize(), lp.width:"+lp.width+" lp.height:"+lp.height);
		Log.d(logTag, "after setVideoScaleSize(), mSurfaceWidth:"+surfaceWidth+" mSurfaceHeight:"+surfaceHeight);
	}
	
	private boolean prepared;
	public boolean isPrepared() {
		return prepared;
	}
	
	ISnailPlayerStateChangeNotification internalStateListener = new ISnailPlayerStateChangeNotification() {
		@Override
		public void notify(ISnailPlayer player, State state) {
			if (state == State.PLAYER_STARTED) {
				// prepared is set before the queued seek so that getDuration below reports the
				// real duration instead of 0.
				currentState = STATE_PREPARED;
				targetState = STATE_PLAYING;
				prepared = true;
				 // A queued seek is applied only when it is non-zero and the duration is non-zero,
				 // and it is then cleared. If the duration is still 0, the value stays queued.
				 if(pendingSeekPosition != 0 && getDuration()!=0) {
					 mediaPlayer.seekTo(pendingSeekPosition);
					 pendingSeekPosition=0;
				 }
			}
			if (stateChangeListener != null) {
				// External listeners receive the mediaPlayer field, not the callback's player
				// argument.
				stateChangeListener.notify(mediaPlayer, state);
			}			
		}	
	};
	
	ISnailPlayerEventNotification internalEventListener = new ISnailPlayerEventNotification() {
		@Override
		public boolean notify(ISnailPlayer player, EventType event, int msg) {
			if (event == EventType.PLAYER_EVENT_FINISHED) {
			} else if (event == EventType.PLAYER_EVENT_BUFFER_UPDATE) {
				// For buffer-update events, msg is stored as the percentage that
				// getBufferPercentage reports.
				bufferPercentage = msg;
			}
			if (eventListener != null) {
				 eventListener.notify(mediaPlayer, event, msg);
			}
			// Always reports the event as handled, whether or not an external listener is set.
			return true;
		}
	};
	
	ISnailPlayerErrorNotification internalErrorListener = new ISnailPlayerErrorNotification() {
		@Override
		public void onError(ISnailPlayer player, ErrorType error, int ext) {
			// An error only sets the states; the player is not released here.
			currentState = STATE_ERROR;
			targetState = STATE_ERROR;
			if (errorListener != null) {
				errorListener.onError(mediaPlayer, error, ext);
			}
		}
	};


	public int getNavigationMode() {
		return navigationMode;
	}

	public boolean isVoiceEnabled() {
		return voiceEnabled;
	}

	// formatTime
	private static String formatTime(long t_ms) {
		int t_sec = (int) (t_ms / 1000);
		int sec_frac = t_sec % 60;
		int min_frac = (t_sec / 60) % 60;
		int hour_frac = (t_sec / 60) / 60;
		return String.format("%02d:%02d:%02d", hour_frac, min_frac, sec_frac)
				.toString();
	}

	/**
	 * Returns an empty string when there is no player, metadata or playback info. Any exception is
	 * swallowed, such as Double.valueOf throwing on a non-numeric bitrate, and the lines appended
	 * before it are returned.
	 */
	public String getHud() {
		StringBuilder hudstr = new StringBuilder("");
		try {
			if (mediaPlayer != null) {
				IMetaData metaData = mediaPlayer.getMetaData();
				SnailPlaybackInfo playbackInfo = mediaPlayer.getPlaybackInfo();
				if (metaData != null && playbackInfo != null) {
					hudstr.append("s-format: " + metaData.getString("format")
							+ "\n");
					hudstr.append("s-duration: " + formatTime(getDuration())
							+ "\n");
					// Video plus audio bitrate divided by 1,048,576; for example, 3,000,000 +
					// 128,000 gives about 2.98Mbps.
					hudstr.append("s-bitrate: "
							+ String.format("%.2fMbps",
									(Double.valueOf(metaData
											.getString("video_bitrate")) + Double
											.valueOf(metaData
													.getString("audio_bitrate")))
											/ (1024 * 1024)) + "\n");
					hudstr.append("v-format: "
							+ metaData.getString("video_codec_name") + "\n");
					hudstr.append("v-width: " + mediaPlayer.getVideoWidth()
							+ "\n");
					hudstr.append("v-height: " + mediaPlayer.getVideoHeight()
							+ "\n");
					hudstr.append("v-fps: "
							+ String.format("%.2f/%.2f",
									playbackInfo.videoDecodingFps,
									playbackInfo.videoOutputFps) + "\n");
					hudstr.append("v-decoder: " + playbackInfo.videoDecoder
							+ "\n");
					hudstr.append("a-format: "
							+ metaData.getString("audio_codec_name") + "\n");
					// Example: a sample rate of 44100 prints as 44.10khz.
					hudstr.append("a-sprate: "
							+ String
									.format("%.2fkhz",
											(Double.valueOf(metaData
													.getString("audio_sample_rate")) / 1000))
							+ "\n");
					hudstr.append("a-channel: "
							+ metaData.getString("audio_channel_layout") + "\n");
					// Buffered bytes divided by 1,048,576. For example, 524,288 bytes
					// gives "0.50".
					hudstr.append("v-cache: "
							+ String.format(
									"%.2fs,%.2fMB,",
									(playbackInfo.videoBufferDuration / 1000.0),
									(playbackInfo.videoBufferBytes / (1024.0 * 1024)))
							+ playbackInfo.videoBufferPackets + "\n");
					hudstr.append("a-cache: "
							+ String.format(
									"%.2fs,%.2fMB,",
									(playbackInfo.audioBufferDuration / 1000.0),
									(playbackInfo.audioBufferBytes / (1024.0 * 1024)))
							+ playbackInfo.audioBufferPackets + "\n");
					hudstr.append("d-speed: " + getRateKbps());
				}
			}
		} catch (Exception e) {

		}
		return hudstr.toString();
	}

	/**
	 * downloadSpeed is divided by 1024, then again when the result is above 1024, which picks the
	 * unit. Example: 2,097,152 gives 2048, then 2.00Mbps, while 512,000 gives 500.00Kbps. With no
	 * player or playback info, the default 0.00Mbps is returned.
	 */
	private String getRateKbps() {
		String retStr = "0.00Mbps";
		if (mediaPlayer != null) {
			SnailPlaybackInfo playbackInfo = mediaPlayer.getPlaybackInfo();
			if (playbackInfo != null) {
				float f = playbackInfo.downloadSpeed / 1024.0F;
				DecimalFormat df = new DecimalFormat("0.00");
				if (f > 1024) {
					f = f / 1024;
					retStr = df.format(f) + "Mbps";
				} else {
					retStr = df.format(f) + "Kbps";
				}
			}
		}
		return retStr;
	}
}
