/*
 * Adapts the platform android.media.MediaPlayer to the IMediaPlayer interface, so the rest of the
 * player can drive the system decoder through the same calls as its other engines. Most control
 * and query methods log the call and forward it unchanged to the one MediaPlayer made in the
 * constructor. Features the platform player lacks return fixed values such as null, 0, -1 or
 * false, or only log a warning. Listener setters store the caller's listener and register a
 * platform listener that relays each callback with this wrapper as the source. The relays rewrite
 * platform error, info and track-type codes into the wrapper's numbering and record the aspect
 * ratio when the size changes. Errors from a synchronous prepare reach the same error listener as
 * asynchronous ones.
 */
package com.snail.media.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.SyncParams;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.snail.media.player.misc.IMediaFormat;
import com.snail.media.player.misc.ITrackInfo;
import com.snail.media.player.pragma.DebugLog;
import com.snail.media.player.vrrender.IVRRender;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

public class SysMediaPlayer implements IMediaPlayer {
	private static final String TAG = SysMediaPlayer.class.getName();
	/**
	 * Created once in the constructor and never replaced, and every forwarding method calls it, so
	 * the platform player's own state rules decide which calls are legal at which time.
	 */
	private MediaPlayer mPlayer = null;
	/**
	 * Set only by setDataSource(String), while the Context/Uri and FileDescriptor overloads leave
	 * it untouched, so getDataSource returns the last string path or null.
	 */
	private String mUrl = null;
	/**
	 * Holds this object so the anonymous platform listeners can pass the wrapper, not the platform
	 * MediaPlayer, as the source of each relayed callback.
	 */
	private IMediaPlayer mThis = null;
	
	private int mWidth = 0;
	private int mHeight = 0;
	/**
	 * Sample aspect ratio reported to size listeners and by getVideoSarNum/getVideoSarDen; both
	 * stay 0 until the first size callback with nonzero width and height, then become 1/1.
	 */
	private int mSarNum = 0;
	private int mSarDen = 0;
	
	private OnPreparedListener mPreparedListener = null;
	private OnCompletionListener mCompletionListener = null;
	private OnBufferingUpdateListener mOnBufferingUpdateListener = null;
	private OnSeekCompleteListener mOnSeekCompleteListener = null;
	private OnVideoSizeChangedListener mOnVideoSizeChangedListener = null;
	private OnErrorListener mOnErrorListener = null;	
	private OnInfoListener mOnInfoListener = null;
	
	/**
	 * Euclid's algorithm for the greatest common divisor of two positive values; second must be
	 * nonzero or the modulo throws ArithmeticException. For 1920 and 1080 the remainders are 840,
	 * 240, 120 and then 0, so it returns 120.
	 */
	private int calcGCT(int first, int second) {
		while (true) {
			int remainder = first % second;
			// A zero remainder means second divides first and is the answer; otherwise the pair
			// shifts down to (second, remainder).
			if (remainder > 0) {
				first = second;
				second = remainder;
			} else return second;
		}
	}
	
	@Override
	public int playerType() {
		return MediaPlayerFactory.TypeSysPlayer;
	}
	
	@Override
	public String colorFormat(int fmt_color) {
		DebugLog.d(TAG, "colorFormat");
		return null;
	}

	@Override
	public void setOption(int category, String name, String value) {
		DebugLog.d(TAG, "setOption");
		DebugLog.w(TAG, "Method setOption is unsupported.");
	}

	@Override
	public void setOption(int category, String name, long value) {
		DebugLog.d(TAG, "setOption");
		DebugLog.w(TAG, "Method setOption is unsupported.");
	}

	/**
	 * Playback and sync parameters are accepted but not applied to the platform player.
	 */
	public void setPlaybackParams(PlaybackParams params) {
		DebugLog.d(TAG, "setPlaybackParams");
	}
	
	public void setSyncParams(SyncParams params) {
		DebugLog.d(TAG, "setSyncParams");
	}

	@Override
	public void setDisplay(SurfaceHolder surfaceHolder) {
		DebugLog.d(TAG, "setDisplay");
		mPlayer.setDisplay(surfaceHolder);
	}
	
	@Override
	public void setNativeLogLevel(int _level) {
		DebugLog.d(TAG, "setNativeLogLevel");
	}

	@Override
	public void setDataSource(Context context, Uri uri)
			throws IOException, IllegalArgumentException, SecurityException,
			IllegalStateException {
		DebugLog.d(TAG, "setDataSource");
		mPlayer.setDataSource(context, uri);
	}

	@Override
	public void setDataSource(Context context, Uri uri, Map<String, String> headers)
			throws IOException, IllegalArgumentException, SecurityException,
			IllegalStateException {
		DebugLog.d(TAG, "setDataSource");
		mPlayer.setDataSource(context, uri, headers);
	}

	@Override
	public void setDataSource(FileDescriptor fd) throws IOException,
			IllegalArgumentException, IllegalStateException {
		DebugLog.d(TAG, "setDataSource");
		mPlayer.setDataSource(fd);
	}

	@Override
	public void setDataSource(String path) throws IOException,
			IllegalArgumentException, SecurityException, IllegalStateException {
		DebugLog.d(TAG, "setDataSource");
		// Recorded before forwarding, so mUrl holds the path even if the platform call then
		// throws.
		mUrl = path;
		mPlayer.setDataSource(path);
	}

	@Override
	public String getDataSource() {
		DebugLog.d(TAG, "getDataSource");
		return mUrl;
	}
	
	@Override
	public void resetUrl(String path) throws IOException,
			IllegalArgumentException, SecurityException, IllegalStateException {
		// Always throws, so the source cannot be switched through this method.
		throw new IllegalArgumentException("Unsupport reset URL.");
	}
	
	@Override
	public void prepareAsync() throws IllegalStateException {
		DebugLog.d(TAG, "prepareAsync");
		// Returns at once: success arrives through the listener given to setOnPreparedListener,
		// and failure through the one given to setOnErrorListener.
		mPlayer.prepareAsync();
	}
	
	/**
	 * Returns false when the source cannot be read: the IOException goes to the error listener
	 * as an I/O error, like a failed asynchronous prepare. IllegalStateException still propagates.
	 */
	public boolean prepare() throws IllegalStateException {
		DebugLog.d(TAG, "prepare");
		try {
			mPlayer.prepare();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			if (mOnErrorListener != null) {
				// Uses the same extra code that the error relay gives a platform MEDIA_ERROR_IO,
				// so listeners see one code for I/O failures from either prepare path.
				mOnErrorListener.onError(mThis, MediaPlayer.MEDIA_ERROR_UNKNOWN, 50003);
			}
			return false;
		}
	}

	public void start() throws IllegalStateException {
		DebugLog.d(TAG, "start");
		mPlayer.start();
	}

	public void stop() throws IllegalStateException {
		DebugLog.d(TAG, "stop");
		mPlayer.stop();
	}

	public void pause() throws IllegalStateException {
		DebugLog.d(TAG, "pause");
		mPlayer.pause();
	}

	public void setScreenOnWhilePlaying(boolean screenOn) {
		DebugLog.d(TAG, "setScreenOnWhilePlaying");
		mPlayer.setScreenOnWhilePlaying(screenOn);
	}

	public int getVideoWidth() {
		DebugLog.d(TAG, "getVideoWidth");
		return mPlayer.getVideoWidth();
	}

	public int getVideoHeight() {
		DebugLog.d(TAG, "getVideoHeight");
		return mPlayer.getVideoHeight();
	}

	public boolean isPlaying() {
		DebugLog.d(TAG, "isPlaying");
		return mPlayer.isPlaying();
	}

	public void seekTo(long msec) throws IllegalStateException {
		DebugLog.d(TAG, "seekTo");
		// The platform call takes int milliseconds, so the long position is narrowed with a cast.
		mPlayer.seekTo((int)msec);
	}

	public long getCurrentPosition() {
		DebugLog.d(TAG, "getCurrentPosition");
		return mPlayer.getCurrentPosition();
	}

	public long getDuration() {
		DebugLog.d(TAG, "getDuration");
		return mPlayer.getDuration();
	}

	public void release() {
		DebugLog.d(TAG, "release");
		mPlayer.release();
	}

	public void reset() {
		DebugLog.d(TAG, "reset");
		mPlayer.reset();
	}

	public void setVolume(float leftVolume, float rightVolume) {
		DebugLog.d(TAG, "setVolume");
		mPlayer.setVolume(leftVolume, rightVolume);
	}

	@TargetApi(21)
	public int getSelectedTrack(int trackType) {
		DebugLog.d(TAG, "getSelectedTrack");
		// The result is an index into the same track list that getTrackInfo wraps.
		return mPlayer.getSelectedTrack(trackType);
	}

	public void selectTrack(int index) {
		DebugLog.d(TAG, "selectTrack");
		// Indexes match positions in the getTrackInfo array, since that array keeps the platform
		// order.
		mPlayer.selectTrack(index);
	}
	
	public void deselectTrack(int index) {
		DebugLog.d(TAG, "deselectTrack");
		mPlayer.deselectTrack(index);
	}

	public int getAudioSessionId() {
		DebugLog.d(TAG, "getAudioSessionId");
		return mPlayer.getAudioSessionId();
	}

	public MediaInfo getMediaInfo() {
		DebugLog.d(TAG, "getMediaInfo");
		// No media info is gathered for the platform player, so callers get null.
		return null;
	}
	
	@Override
	public boolean isPlayable() {
		DebugLog.d(TAG, "isPlayable");
		// Reports playable without asking the platform player.
		return true;
	}
	
	public void setOnPreparedListener(OnPreparedListener listener) {
		DebugLog.d(TAG, "setOnPreparedListener");
		mPreparedListener = listener;
		// The relay reads mPreparedListener when the callback fires, and passing null unregisters
		// the platform listener, so no null listener is ever called. Every listener setter below
		// follows the same pattern.
		MediaPlayer.OnPreparedListener tempListener = 
				mPreparedListener == null ? null : new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mPreparedListener.onPrepared(mThis);
			}
		};
		mPlayer.setOnPreparedListener(tempListener);
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		DebugLog.d(TAG, "setOnCompletionListener");
		mCompletionListener = listener;
		MediaPlayer.OnCompletionListener tempListener =
				mCompletionListener == null ? null : new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mCompletionListener.onCompletion(mThis);
			}
		};
		mPlayer.setOnCompletionListener(tempListener);
	}

	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		DebugLog.d(TAG, "setOnBufferingUpdateListener");
		mOnBufferingUpdateListener = listener;
		MediaPlayer.OnBufferingUpdateListener tempListener = 
				mOnBufferingUpdateListener == null ? null : new MediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				mOnBufferingUpdateListener.onBufferingUpdate(mThis, percent);
			}
		};
		mPlayer.setOnBufferingUpdateListener(tempListener);
	}

	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		DebugLog.d(TAG, "setOnSeekCompleteListener");
		mOnSeekCompleteListener = listener;
		MediaPlayer.OnSeekCompleteListener tempListener = 
				mOnSeekCompleteListener == null ? null : new MediaPlayer.OnSeekCompleteListener() {
			@Override
			public void onSeekComplete(MediaPlayer mp) {
				mOnSeekCompleteListener.onSeekComplete(mThis);
			}
		};
		mPlayer.setOnSeekCompleteListener(tempListener);
	}

	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
		DebugLog.d(TAG, "setOnVideoSizeChangedListener");
		mOnVideoSizeChangedListener = listener;
		MediaPlayer.OnVideoSizeChangedListener tempListener = 
				mOnVideoSizeChangedListener == null ? null : new MediaPlayer.OnVideoSizeChangedListener() {
			@Override
			public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
				// A zero width or height keeps the previous ratio, which is 0/0 before any valid
				// size.
				if (width != 0 && height != 0) {
					int tmp = calcGCT(width, height);
					// The platform reports display size, so the pixels are treated as square.
					mSarNum = 1;
					mSarDen = 1;
				}
				// Listeners get width and height unchanged plus the stored ratio, also when the
				// size is zero.
				mOnVideoSizeChangedListener.onVideoSizeChanged(mThis, width, height, mSarNum, mSarDen);
			}
		};
		mPlayer.setOnVideoSizeChangedListener(tempListener);
	}

	public void setOnErrorListener(OnErrorListener listener) {
		DebugLog.d(TAG, "setOnErrorListener");
		mOnErrorListener = listener;
		MediaPlayer.OnErrorListener tempListener = 
				mOnErrorListener == null ? null : new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// 对错误码进行转换
				switch(what) {
					case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
						what = 100;
						break;
				}
				
				// Malformed input becomes extra 0 and an I/O failure becomes 50003, the code
				// prepare also uses; other extra values pass through.
				switch(extra) {
					case MediaPlayer.MEDIA_ERROR_MALFORMED:
						extra = 0;
						break;
					case MediaPlayer.MEDIA_ERROR_IO:
						extra = 50003;
						break;
				}

				// The listener's boolean goes back to the platform player, which uses it to decide
				// whether the completion callback follows.
				return mOnErrorListener.onError(mThis, what, extra);
			}
		};
		mPlayer.setOnErrorListener(tempListener);
	}

	public void setOnInfoListener(OnInfoListener listener) {
		DebugLog.d(TAG, "setOnInfoListener");
		mOnInfoListener = listener;
		MediaPlayer.OnInfoListener tempListener =
				mOnInfoListener == null ? null : new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				// 对状态码进行转换
				switch(what) {
					// Each listed platform info code is renumbered to the wrapper's value;
					// unlisted codes reach the listener unchanged.
					case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
						what = 3;
						break;
					case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
						what = 700;
						break;
					case MediaPlayer.MEDIA_INFO_BUFFERING_START:
						what = 701;
						break;
					case MediaPlayer.MEDIA_INFO_BUFFERING_END:
						what = 702;
						break;
					case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
						what = 800;
						break;
					case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
						what = 801;
						break;
					case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
						what = 802;
						break;
					case MediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
						what = 901;
						break;
					case MediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
						what = 902;
						break;
				}
				// As in the error relay, the boolean result is returned to the platform player.
				return mOnInfoListener.onInfo(mThis, what, extra);
			}
		};
		mPlayer.setOnInfoListener(tempListener);
	}

	public void setAudioStreamType(int streamtype) {
		DebugLog.d(TAG, "setAudioStreamType");
		mPlayer.setAudioStreamType(streamtype);
	}

	public void setKeepInBackground(boolean keepInBackground) {
		DebugLog.d(TAG, "setKeepInBackground");
	}

	/**
	 * The ratio is written only inside the size relay, so it stays 0 unless
	 * setOnVideoSizeChangedListener was called and a nonzero size arrived; after that it is 1.
	 */
	public int getVideoSarNum() {
		DebugLog.d(TAG, "getVideoSarNum");
		return mSarNum;
	}

	public int getVideoSarDen() {
		DebugLog.d(TAG, "getVideoSarDen");
		return mSarDen;
	}
	
	public void setWakeMode(Context context, int mode) {
		DebugLog.d(TAG, "setWakeMode");
		mPlayer.setWakeMode(context, mode);
	}

	public void setLooping(boolean looping) {
		DebugLog.d(TAG, "setLooping");
		mPlayer.setLooping(looping);
	}

	public boolean isLooping() {
		DebugLog.d(TAG, "isLooping");
		return mPlayer.isLooping();
	}

	/**
	 * Wraps one platform TrackInfo as ITrackInfo, renumbering the track type and wrapping the
	 * format.
	 */
	class SysTrackInfo implements ITrackInfo {
		private MediaPlayer.TrackInfo mInfo = null;
		public SysTrackInfo(MediaPlayer.TrackInfo info) {
			mInfo = info;
		}
		@TargetApi(19)
		public IMediaFormat getFormat() {
			// The platform may return null here, which getMime tolerates.
			return new SMediaFormat(mInfo.getFormat());
		}
		public String getInfoInline() {
			// No inline description is available, so this returns null.
			return null;
		}
		public String getLanguage() {
			return mInfo.getLanguage();
		}
		public int getTrackType() {
			int type = mInfo.getTrackType();
			// 转换为snailplayer对应类型
			switch(type) {
				case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_UNKNOWN:
					type = 0;
					break;
				case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO:
					type = 1;
					break;
				case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO:
					type = 2;
					break;
				case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT:
					type = 3;
					break;
				case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE:
					type = 4;
					break;
				case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_METADATA:
					type = 5;
					break;
			}
			// Types outside the listed constants keep their platform value.
			return type;
		}
	}
	
	/**
	 * Exposes a platform MediaFormat as IMediaFormat; only the MIME type is read out of it.
	 */
	class SMediaFormat implements IMediaFormat {
		private MediaFormat mFormat = null;
		public SMediaFormat(MediaFormat format) {
			mFormat = format;
		}
		public String toString() {
			return mFormat.toString();
		}
		public String getMime() {
			// A null format yields a null MIME type rather than an exception.
			return mFormat == null ? null : mFormat.getString(MediaFormat.KEY_MIME);
		}				
	}
	
	/**
	 * Builds one SysTrackInfo per platform track in the same order, so array indexes are the ones
	 * selectTrack, deselectTrack and getSelectedTrack use.
	 */
	public ITrackInfo[] getTrackInfo() {
		DebugLog.d(TAG, "getTrackInfo");
		MediaPlayer.TrackInfo[] info = mPlayer.getTrackInfo();
		SysTrackInfo[] tracks = new SysTrackInfo[info.length];
		for (int i = 0; i < tracks.length; i++) {
			tracks[i] = new SysTrackInfo(info[i]);
		}
		return tracks;
	}

	public void setSurface(Surface surface) {
		DebugLog.d(TAG, "setSurface");
		mPlayer.setSurface(surface);
	}

	/**
	 * External textures are not supported: -1 is returned and nothing changes.
	 */
	@Override
	public int setExternalTextureID(int textureID, int width, int height) {
		return -1;
	}

	@Override
	public IVRRender getVRRender() {
		// No VR renderer exists for the platform player.
		return null;
	}
	
	/**
	 * Playback statistics are not collected; each of these counters returns 0.
	 */
	public long getPreparedElapsedTime() {
		return 0;
	}

	public long getDroppedFrames() {
		return 0;
	}

	public long getDisplayedFrames() {
		return 0;
	}

	public long getVideoFreezeCount() {
		return 0;
	}

	/**
	 * Neither audio-only nor video-only playback is detected, so both report false.
	 */
	public boolean isAudioOnly() {
		return false;
	}

	public boolean isVideoOnly() {
		return false;
	}

	/**
	 * The listener is dropped; this setter and the next two only log a warning.
	 */
	@Override
	public void setOnNativeInvokeListener(
			OnNativeInvokeListener onNativeInvokeListener) {
		DebugLog.w(TAG, "Method setOnNativeInvokeListener is unsupported.");
	}

	@Override
	public void setOnControlMessageListener(
			OnControlMessageListener onControlMessageListener) {
		DebugLog.w(TAG, "Method setOnControlMessageListener is unsupported.");
	}
	
	@Override
	public void setOnMediaCodecSelectListener(
			OnMediaCodecSelectListener onMediaCodecSelectListener) {
		DebugLog.w(TAG, "Method setOnMediaCodecSelectListener is unsupported.");
	}
	
	/**
	 * Listeners set earlier stay registered on the platform player; this only logs.
	 */
	@Override
	public void resetListeners() {
		DebugLog.w(TAG, "Method resetListeners is unsupported.");
	}
	
	@Override
	public SnailPlaybackInfo getPlaybackInfo() {
		return null;
	}
	
	/**
	 * Protected, so creation goes through this package or a subclass; mThis is set here, before
	 * any listener can be registered.
	 */
	protected SysMediaPlayer() {
		mPlayer = new MediaPlayer();
		mThis = this;
	}
}
