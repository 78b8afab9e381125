package com.jt.hanyong.vrplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.snail.media.player.ISnailPlayer;

/**
 * The live player's video view (LivePlayActivity, id_videoview): SnailPlayerVideoView2 plus the
 * drag, scale, navigation and suspend/resume calls that screen makes.
 */
public class SnailPlayerVideoView extends SnailPlayerVideoView2 {
    private int navigationMode;
    private int scale;
    private boolean suspended;

    public SnailPlayerVideoView(Context context) {
        super(context);
    }

    public SnailPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigationmode(int mode) {
        navigationMode = mode;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setOnStatListener(ISnailPlayer.ISnailPlayerStateChangeNotification listener) {
        setOnStateListener(listener);
    }

    /** A drag turns the view: x and y are the angle steps worked out by the screen. */
    public void rotateView(float x, float y) {
        updateTouchVector(x, y);
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void suspend() {
        stopPlayer();
        suspended = true;
    }

    public void resume() {
        suspended = false;
        start();
    }

    public void release() {
        stopPlayback();
    }
}
