package com.jt.hanyong.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops repeated clicks: a click within 800 ms of the last accepted one is
 * ignored, the others go to {@link #onSingleClick(View)}.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL_MS = 800;

    private long lastClickTime = -MIN_INTERVAL_MS;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_INTERVAL_MS) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
