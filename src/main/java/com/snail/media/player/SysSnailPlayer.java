/*
 * Binds a SnailPlayer front end to the system-player engine. Setting the url, playback control and
 * seeking go to the IMediaPlayer passed in, while texture, VR, decoder and option calls are
 * accepted and ignored. start prepares synchronously and starts only on success, whereas resume
 * starts without preparing and relies on an earlier prepare. shutdown releases the engine and
 * clears the reference, so it must be the last call.
 */
package com.snail.media.player;

import android.content.Context;
import android.view.Surface;

import com.snail.media.player.pragma.DebugLog;

import java.io.FileDescriptor;
import java.io.IOException;

public class SysSnailPlayer extends SnailPlayer {
    
    protected SysSnailPlayer(IMediaPlayer player, Context context) {
        super(player, context);
        // Marks this front end as the system type for code that checks mType.
        mType = ISnailPlayer.PlayerType.PLAYER_TYPE_SYSTEM;
    }

    @Override
    public int resetUrl(String url) {
        // The URL reset is not forwarded: 0 is returned and the source stays the same.
        return 0;
    }

    @Override
    public int setExternalTexture(int type, int index, int value) {
        return 0;
    }

    @Override
    public int updateExternalTexture() {
        return 0;
    }

    @Override
    public int setUrl(String url) {
        // Returns 0 on success and -1 when the engine throws IOException; other exceptions such as
        // IllegalStateException propagate.
        int ret = 0;
        try {
            mMediaPlayer.setDataSource(url);
        } catch (IOException e) {
            ret = -1;
        }
        return ret;
    }

    @Override
    public int setUrl(FileDescriptor fd) {
        int ret = 0;
        try {
            mMediaPlayer.setDataSource(fd);
        } catch (IOException e) {
            e.printStackTrace();
            ret = -1;
        }
        return ret;
    }

    /**
     * Prepares synchronously before starting, and starts only a prepared source. Needs
     * mMediaPlayer to be a SysMediaPlayer, or the cast throws ClassCastException.
     */
    @Override
    public void start() {
        if (((SysMediaPlayer)mMediaPlayer).prepare()) {
            mMediaPlayer.start();
        }
    }
    
    @Override
    public void resume() {
        mMediaPlayer.start();
    }

    @Override
    public void stop() {
        mMediaPlayer.stop();
    }

    @Override
    public void pause() {
        mMediaPlayer.pause();
    }
    
    @Override
    public void shutdown() {
        mMediaPlayer.release();
        // Cleared so the released engine is not used again; every other method here dereferences
        // mMediaPlayer, so none may be called afterwards.
        mMediaPlayer = null;
    }
    
    @Override
    public void setLogLevel(int level) {
        DebugLog.setLogLevel(level);
    }

    @Override
    public void setMute(boolean mute) {
        super.setMute(mute);
    } 
    
    @Override
    public void setView(Surface surface) {
        mMediaPlayer.setSurface(surface);
    }
    
    @Override
    public void setDecoderOption(DecoderType decoder) {
    }

    @Override
    public void seekTo(long msec) {
        mMediaPlayer.seekTo(msec);
    }
    
    public void setLoop(boolean loop) {
        mMediaPlayer.setLooping(loop);
    }

    @Override
    public void setVrDomeScreenSize(int widthDegree, int heightDegree) {
    }
    
    @Override
    public void setVrOption(int option, Object value) {
    }
    
    @Override
    public void setPlayerOption(int option, Object value) {
    }

    @Override
    public void setVrAngle(float angleX, float angleY) {
    }

    @Override
    public void updateTouchVector(float velocityX, float velocityY) {
    }

    @Override
    public State getStat() {
        // No state is tracked for the system player, so callers get null.
        return null;
    }
    
    public IMetaData getMetaData() {
        return super.getMetaData();
    }
    
    public SnailPlaybackInfo getPlaybackInfo() {
        return mMediaPlayer.getPlaybackInfo();
    }
}
