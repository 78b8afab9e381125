/*
 * Draws four vertical bars whose heights pulse while the animations run. The width is split into
 * 13 equal units and each bar is one unit wide; onMeasure saves the measured size, and onDraw
 * rebuilds the geometry and paint from it on every frame. startAnimations creates four looping
 * ValueAnimators with different durations, each writing one of the static progress fields and
 * invalidating the view; onDraw turns those fields into the height added on top of each bar's
 * fixed base. stopAnimations ends the animators and resets the fields to zero, leaving only the
 * bases.
 */
package com.jt.hanyong.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.CycleInterpolator;

public class PlayView extends View {
    private int barCount = 4;
    private String strokeColor;
    private Paint paint;
    private float viewHeight, viewWidth;
    private float barSpacing, barTop, barLength;
    private String backgroundColor;

    /**
     * Static, so every PlayView instance shares these four values, and an animation running in one
     * view changes what any other instance draws on its next redraw; each stays within 0 to 1.
     */
    private static float progressBar1 = 0.0f;
    private static float progressBar2 = 0.0f;
    private static float progressBar3 = 0.0f;
    private static float progressBar4 = 0.0f;
    private ValueAnimator animator1;
    private ValueAnimator animator2;
    private ValueAnimator animator3;
    private ValueAnimator animator4;

    public PlayView(Context context) {
        super(context);
        initAttributes(null);
    }

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public PlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Both colors are set to fixed values whatever attrs holds: the bars use #21a3f5 and the
     * background has zero alpha.
     */
    private void initAttributes(final AttributeSet attrs) {
        for (int i = 0; i < 3; i++) {
            strokeColor = "#21a3f5";
            backgroundColor = "#00000000";
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilding here also resets the cap to BUTT on each frame, which the SQUARE switch below
        // depends on.
        updateLayout();

        canvas.drawColor(Color.parseColor(backgroundColor));

        // Fixed bases drawn up from the bottom edge. For a 130 by 100 view, barSpacing is 10,
        // barTop 25 and barLength 87.5; the bars sit at x 20, 50, 80 and 110, the first and third
        // rising to y 68.75 and the second and fourth to y 90.625.
        canvas.drawLine(2 * barSpacing, viewHeight, 2 * barSpacing, barTop + barLength / 2, paint);
        canvas.drawLine(5 * barSpacing, viewHeight, 5 * barSpacing, barTop + barLength * 3 / 4, paint);
        canvas.drawLine(8 * barSpacing, viewHeight, 8 * barSpacing, barTop + barLength / 2, paint);
        canvas.drawLine(11 * barSpacing, viewHeight, 11 * barSpacing, barTop + barLength * 3 / 4, paint);

        // SQUARE caps extend each moving segment half a stroke width past both ends, so it
        // overlaps its base without a gap and its top sits barSpacing/2 above the computed end
        // point.
        paint.setStrokeCap(Paint.Cap.SQUARE);

        // Each moving segment starts at its base top and rises by progress times that base's own
        // length, so at progress 1 every bar ends at barTop: in the example, 68.75 - 43.75 and
        // 90.625 - 65.625 both give 25.
        canvas.drawLine(2 * barSpacing, barTop + barLength / 2, 2 * barSpacing,
                barLength / 2 + barTop - progressBar1 * barLength / 2, paint);
        canvas.drawLine(5 * barSpacing, barTop + barLength * 3 / 4, 5 * barSpacing,
                barLength * 3 / 4 + barTop - progressBar2 * barLength * 3 / 4, paint);
        canvas.drawLine(8 * barSpacing, barTop + barLength / 2, 8 * barSpacing,
                barLength / 2 + barTop - progressBar3 * barLength / 2, paint);
        canvas.drawLine(11 * barSpacing, barTop + barLength * 3 / 4, 11 * barSpacing,
                barLength * 3 / 4 + barTop - progressBar4 * barLength * 3 / 4, paint);
    }

    /**
     * barSpacing is a thirteenth of the width and is also the stroke width; barTop is a quarter of
     * the height and barLength is the height minus half of barTop. A new Paint is created on each
     * call.
     */
    private void updateLayout() {
        barSpacing = viewWidth / 13;
        barTop = (float) (viewHeight / 1.0 / 4);
        barLength = viewHeight - barTop / 2;

        paint = new Paint();
        paint.setColor(Color.parseColor(strokeColor));
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStrokeWidth(barSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Saved for updateLayout; the view's size is whatever the base measure produced from the
        // parent's specs.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
    }

    public void stopAnimations() {
        // animator1 stands for all four because startAnimations creates them together; before the
        // first start this method does nothing.
        if (animator1 != null) {
            clearAnimation();

            animator1.setRepeatCount(0);
            animator1.cancel();
            animator1.end();
            // Each progress value goes back to 0, so the bar drops to its base on the next draw.
            progressBar1 = 0.0f;

            animator2.setRepeatCount(0);
            animator2.cancel();
            animator2.end();
            progressBar2 = 0.0f;

            animator3.setRepeatCount(0);
            animator3.cancel();
            animator3.end();
            progressBar3 = 0.0f;

            animator4.setRepeatCount(0);
            animator4.cancel();
            animator4.end();
            progressBar4 = 0.0f;

            // postInvalidate redraws the bars at base height and, unlike invalidate, may be called
            // from a non-UI thread.
            postInvalidate();
        }
    }

    public void startAnimations() {
        // Earlier animators are stopped first so they no longer write the shared progress fields.
        stopAnimations();

        AnimatorSet animatorSet = new AnimatorSet();
        PlayView.AnimatorFactory factory = new PlayView.AnimatorFactory();
        // Different durations (630, 830, 730 and 900 ms) keep the bars out of step; the second
        // argument chooses which progress field each animator drives.
        animator1 = (ValueAnimator) factory.createAnimator(630, 0);
        animator2 = (ValueAnimator) factory.createAnimator(830, 1);
        animator3 = (ValueAnimator) factory.createAnimator(730, 2);
        animator4 = (ValueAnimator) factory.createAnimator(900, 3);
        animatorSet.play(animator1).with(animator2).with(animator3).with(animator4);
        if (!animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    /**
     * An inner class rather than a static one, so its update listeners can call invalidate() on
     * the enclosing PlayView.
     */
    public class AnimatorFactory {
        /**
         * @param duration 动画时长
         * @param step 0/1/2/3       4 个动画
         * @return 动画
         */
        public Animator createAnimator(long duration, final int step) {
            // CycleInterpolator(0.5f) maps fraction t to sin(πt), so each run goes from 0 up to 1
            // and back to 0: at 630 ms the bar is fully raised at about 315 ms and back at its
            // base at 630 ms, then RESTART begins again from 0.
            ValueAnimator va = ValueAnimator.ofFloat(0.0f, 1.0f);
            va.setDuration(duration);
            va.setInterpolator(new CycleInterpolator(0.5f));
            va.setRepeatCount(ValueAnimator.INFINITE);
            va.setRepeatMode(ValueAnimator.RESTART);
            va.addUpdateListener(new AnimatorUpDateListener(step));
            return va;
        }

        private class AnimatorUpDateListener implements ValueAnimator.AnimatorUpdateListener {
            private int step = 1;

            public AnimatorUpDateListener(int step) {
                this.step = step;
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Steps 0 to 3 select progressBar1 to progressBar4; any other step only triggers a
                // redraw.
                switch (step) {
                    case 0:
                        progressBar1 = (float) animation.getAnimatedValue();
                        break;
                    case 1:
                        progressBar2 = (float) animation.getAnimatedValue();
                        break;
                    case 2:
                        progressBar3 = (float) animation.getAnimatedValue();
                        break;
                    case 3:
                        progressBar4 = (float) animation.getAnimatedValue();
                        break;
                    default:
                        break;
                }

                // Only this view is redrawn, although the field it changed is shared by every
                // instance.
                invalidate();
            }
        }
    }
}
