package com.jt.hanyong.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Square-cornered ImageView with a 16:9 shape: when its height is not fixed by the layout, the
 * height is derived from the measured width.
 */
public class RectImgeView extends ImageView {

    public RectImgeView(Context context) {
        super(context);
    }

    public RectImgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getMeasuredWidth() > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, width * 9 / 16);
        }
    }
}
