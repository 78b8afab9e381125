/*
 * Draws its picture through three matrices. baseMatrix fits the drawable into the view, zoomMatrix
 * holds the user's zoom and pan on top of that, and drawMatrix, their product, goes to
 * setImageMatrix. Pinch, drag and double-tap change only zoomMatrix and then call apply(), which
 * also moves the picture back so it is centred or covers the view with no gap. A size change
 * refits the base. A new drawable also clears the zoom. The scale is read from zoomMatrix alone,
 * so 1x means the fitted size.
 */
package com.jt.hanyong.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its picture to the view and lets the user zoom it with two fingers (1x to
 * 4x), drag it while zoomed, and double-tap to toggle between 1x and 2x.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes ImageView draw with setImageMatrix instead of its own scaling.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Clamps the result to 1x through 4x. At 3.5x with factor 1.5, the target 5.25
                // becomes 4, and factor becomes 4/3.5 ≈ 1.14, so the zoom lands exactly on 4x.
                float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
                factor = target / current;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At 1x the fitted picture already fits, so drags are ignored. The distances are
                // the previous position minus the new one, hence the minus signs.
                if (currentScale() > 1f) {
                    zoomMatrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x, even 1.5x, resets to the fit; at 1x the picture doubles
                // around the tapped point.
                if (currentScale() > 1f) {
                    zoomMatrix.reset();
                } else {
                    zoomMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }
        });
    }

    private float currentScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // Only MSCALE_X is read; this holds because every scale here is uniform and nothing
        // rotates.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoomMatrix == null) {
            // Called from the ImageView constructor, before the fields exist.
            return;
        }
        zoomMatrix.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Scales the picture to fit the view, centred, as the 1x state. */
    private void fit() {
        Drawable drawable = getDrawable();
        // Does nothing until the view is laid out; onSizeChanged calls again once it has a size.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        baseMatrix.reset();
        // A drawable with no intrinsic size (a ColorDrawable reports -1) leaves the base as
        // identity.
        if (dw > 0 && dh > 0) {
            // A 2000x1000 picture in a 1000x1000 view gets scale min(0.5, 1) = 0.5, which makes it
            // 1000x500, and it moves down 250 to sit centred.
            float scale = Math.min(getWidth() / (float) dw, getHeight() / (float) dh);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - dw * scale) / 2f, (getHeight() - dh * scale) / 2f);
        }
        apply();
    }

    /** Keeps the zoomed picture covering the view where it can, then draws with it. */
    private void apply() {
        Drawable drawable = getDrawable();
        drawMatrix.set(baseMatrix);
        // Zoom is applied after the base, so it works in view coordinates, the same ones the
        // gesture focus points use.
        drawMatrix.postConcat(zoomMatrix);
        if (drawable != null) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            // A picture narrower than the view is centred; a wider one has its nearer edge pulled
            // back. In a 1000 px view, left 50 and right 2050 give dx -50.
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            // The correction goes into zoomMatrix too, so the next gesture starts from the
            // corrected position and does not drift.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed, the parent is asked not to intercept, so drags pan the picture; at 1x
            // the parent can take swipes again.
            getParent().requestDisallowInterceptTouchEvent(currentScale() > 1f);
        }
        // Returning true for every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }
}
