/*
 * Wraps SnailMediaPlayer with a play-time limit: the first start launches a thread that waits up
 * to mAllowPlayerTimeSecond seconds, 300 * 1000 = 300000 ms by default. The wait counts from that
 * start and does not stop during pause. stop or release set mOver and wake the thread so it exits
 * quietly. If the wait ends first, the thread pauses playback, posts message 100 to mEventHandler,
 * and mOver then blocks start, stop and pause.
 */
package com.snail.media.player;

import android.content.Context;

public class TimerSnailMediaPlayer extends SnailMediaPlayer implements Runnable {
	private boolean mOver = false;
	private long mAllowPlayerTimeSecond = 300;
	private Thread mThread = new Thread(this);

	@Override
	public void start() throws IllegalStateException {
		synchronized (this) {
			if (!mOver) {
				super.start();
				// The isAlive check keeps later starts from launching the thread again while it is
				// still waiting.
				if (mThread != null && !mThread.isAlive()) {
					mThread.start();
				}
			}
		}
	}

	@Override
	public void stop() throws IllegalStateException {
		synchronized (this) {
			if (!mOver) {
				super.stop();
				mOver = true;
				notifyAll();
			}
		}
		
		mThread = null;
	}

	@Override
	public void pause() throws IllegalStateException {
		synchronized (this) {
			if (!mOver) {
				super.pause();
			}
		}
	}

	@Override
	public void release() {
		synchronized (this) {
			mOver = true;
			notifyAll();
		}
		super.release();
	}

	@Override
	public void run() {
		synchronized (this) {
			try {
				wait(mAllowPlayerTimeSecond * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (mOver) {
				return;
			}
			mOver = true;

			// Reached only when stop or release has not already ended playback.
			super.pause();
			// post event 100 to the player's event handler once the allowed time is over
			mEventHandler.sendMessage(mEventHandler.obtainMessage(
					100, 0, 0, null));
		}
	}

	TimerSnailMediaPlayer(Context context) {
		super(context);
	}
}
