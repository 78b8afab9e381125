/*
 * Turns banner pages on a timer made of one Runnable posted on the view's own message queue. The
 * timer runs only while loopEnabled and attached are both true. schedule() always removes any
 * pending post before adding one, so setLoopEnabled, attaching and lifting a finger can each call
 * it without stacking timers. Touch down cancels the post, and lift or cancel re-arms it.
 */
package com.jt.hanyong.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner ViewPager. With looping enabled it moves to the next page every 3 seconds while it is
 * attached to a window, going back to the first page after the last one. A touch holds the
 * timer until the finger is lifted.
 */
public class LoopViewPager extends ViewPager {

    private static final long INTERVAL_MS = 3000;

    /**
     * Off by default, so a new pager never turns pages until setLoopEnabled(true) is called.
     */
    private boolean loopEnabled;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; schedule() refuses to post outside
     * that span.
     */
    private boolean attached;
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                // Wraps to page 0 without animation, so with 3 pages the order is 0, 1, 2, 0,
                // instead of a smooth scroll back across the middle pages.
                if (next >= adapter.getCount()) {
                    setCurrentItem(0, false);
                } else {
                    setCurrentItem(next, true);
                }
            }
            // Re-arms even when there are fewer than two pages, so pages added later start turning
            // without another call.
            schedule();
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoopEnabled(boolean enabled) {
        loopEnabled = enabled;
        schedule();
    }

    private void schedule() {
        removeCallbacks(advance);
        if (loopEnabled && attached) {
            postDelayed(advance, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(advance);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }
}
