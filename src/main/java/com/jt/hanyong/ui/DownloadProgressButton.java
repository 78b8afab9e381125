/*
 * A TextView that paints a rounded button background before drawing its own text. The state
 * selects the text colour and how much of the pale fill turns solid: none at 0, the progress
 * fraction at 1, all at 2. Each setter invalidates so the next draw reflects the change.
 */
package com.jt.hanyong.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Rounded download button. State 0 (normal): outlined, text in the accent colour. State 1
 * (downloading): the part given by the progress (0-100) is filled. State 2 (paused / stopped):
 * filled completely. The text is set by the caller with {@link #setCurrentText(CharSequence)}.
 */
public class DownloadProgressButton extends TextView {

    private static final int ACCENT = Color.parseColor("#1E88E5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Starts at 0, so a new button draws outlined with accent text.
     */
    private int state;
    private float progress;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(ACCENT);
    }

    public void setState(int state) {
        this.state = state;
        // Any non-zero state gives white text, but only states 1 and 2 paint a fill in onDraw.
        if (state == 0) {
            setTextColor(ACCENT);
        } else {
            setTextColor(Color.WHITE);
        }
        invalidate();
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    public void setProgress(float progress) {
        // Clamped to 0–100. For example, 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float stroke = density;
        float radius = getHeight() / 2f;
        // The rectangle is inset by half the stroke so the 1dp outline is not cut off at the view
        // edges.
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        if (state == 1 || state == 2) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(60, Color.red(ACCENT), Color.green(ACCENT), Color.blue(ACCENT)));
            canvas.drawRoundRect(rect, radius, radius, paint);
            // In state 2 the fill is always full, whatever the progress value.
            float fill = state == 2 ? 1f : progress / 100f;
            if (fill > 0) {
                paint.setColor(ACCENT);
                int save = canvas.save();
                // Clipping a full rounded rectangle keeps the rounded left end. For example, 200px
                // wide at progress 40 fills the first 80px.
                canvas.clipRect(0, 0, getWidth() * fill, getHeight());
                canvas.drawRoundRect(rect, radius, radius, paint);
                canvas.restoreToCount(save);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(ACCENT);
        // The outline is drawn last among the shapes so it stays visible over the fill.
        canvas.drawRoundRect(rect, radius, radius, paint);
        // super.onDraw comes after the background, so the text is painted on top.
        super.onDraw(canvas);
    }
}
