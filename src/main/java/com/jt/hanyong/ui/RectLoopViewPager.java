package com.jt.hanyong.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Banner ViewPager of the live and column headers; {@link #setLooperPic(boolean)} turns the
 * automatic page turning of {@link LoopViewPager} on or off.
 */
public class RectLoopViewPager extends LoopViewPager {

    public RectLoopViewPager(Context context) {
        super(context);
    }

    public RectLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLooperPic(boolean loop) {
        setLoopEnabled(loop);
    }
}
