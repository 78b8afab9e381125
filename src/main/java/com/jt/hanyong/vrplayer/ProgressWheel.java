/*
 * Draws a spinning loading indicator: a quarter-circle arc in a fixed colour that moves 10 degrees
 * on each draw and schedules the next draw 30 ms later while the view is visible.
 */
package com.jt.hanyong.vrplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The players' buffering spinner: an arc that turns while the view is shown.
 */
public class ProgressWheel extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#40c4ff"));
        paint.setStyle(Paint.Style.STROKE);
        // Six density-independent pixels: on a density of 2 the stroke is 12 px wide.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // Insetting by the stroke width keeps the stroke inside the view; a 100×100 view with a 12
        // px stroke gets the rect 12..88.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 90, false, paint);
        // The modulo keeps angle within 0..350; 36 draws make one full turn, about 1.08 s.
        angle = (angle + 10) % 360;
        // When the view is not visible at draw time, no next frame is scheduled and the spin
        // stops.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(30);
        }
    }
}
