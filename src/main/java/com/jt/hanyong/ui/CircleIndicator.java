/*
 * Draws one dot per page of the bound ViewPager. The dots are 3dp in radius with a gap equal to
 * one diameter, and the current page's dot is opaque white. Binding adds a page listener and
 * registers an observer on the pager's adapter at that moment. Page changes redraw the view, and
 * adapter changes re-measure it because the width depends on the page count. Rebinding first
 * removes the listener and observer from the previous pager.
 */
package com.jt.hanyong.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a ViewPager, one per page, with the current page's dot filled white and the
 * others half transparent. It follows page changes and changes of the adapter's page count.
 */
public class CircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    /**
     * The width depends on the page count, so a data change needs requestLayout as well as a
     * redraw.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        // Detaching from the old pager and adapter first prevents a rebind from leaving callbacks
        // on both.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(observer);
            observedAdapter = null;
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            // Only the adapter present now is observed. An adapter set on the pager afterwards is
            // not registered here.
            observedAdapter = pager.getAdapter();
            if (observedAdapter != null) {
                observedAdapter.registerDataSetObserver(observer);
            }
        }
        requestLayout();
        invalidate();
    }

    private int count() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // Zero when unbound or when the adapter is missing, which gives a zero-width view.
        return adapter == null ? 0 : adapter.getCount();
    }

    private float radius() {
        return 3 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float r = radius();
        int n = count();
        // Width is n diameters plus n-1 gaps of one diameter each. For example, at density 2, r=6
        // and 3 pages give 36+24=60px plus padding.
        int width = (int) (n * 2 * r + Math.max(0, n - 1) * 2 * r) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * r) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        // With zero or one page no dots are drawn, although one page still reserves a dot's width.
        if (n <= 1) {
            return;
        }
        float r = radius();
        float total = n * 2 * r + (n - 1) * 2 * r;
        // Starts at the first dot's centre, with the row centred horizontally. Each step of 4r
        // covers one diameter plus one gap.
        float x = (getWidth() - total) / 2f + r;
        float y = getHeight() / 2f;
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < n; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.argb(128, 255, 255, 255));
            canvas.drawCircle(x, y, r, paint);
            x += 4 * r;
        }
    }
}
