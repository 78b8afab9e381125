package com.jt.hanyong.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

/**
 * Base of the app's secondary screens: a swipe to the right that starts at the left edge closes
 * the screen, as the back key does.
 */
public class SwipeBackActivity extends AppCompatActivity {

    private float downX;
    private float downY;
    private boolean fromEdge;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int width = getWindow().getDecorView().getWidth();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            fromEdge = downX < width / 20f;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && fromEdge) {
            float dx = ev.getX() - downX;
            fromEdge = false;
            if (dx > width / 3f && dx > Math.abs(ev.getY() - downY)) {
                onBackPressed();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
