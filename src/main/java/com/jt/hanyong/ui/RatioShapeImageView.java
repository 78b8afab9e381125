package com.jt.hanyong.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded-corner ImageView that keeps a 16:9 shape: when its height is not fixed by the layout,
 * the height is derived from the measured width.
 */
public class RatioShapeImageView extends RoundImageView {

    public RatioShapeImageView(Context context) {
        super(context);
    }

    public RatioShapeImageView(Context context, AttributeSet attrs) {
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
