package com.jt.hanyong.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView holding a title view above a content view that fills the screen. An upward drag
 * first scrolls the title away; once it is gone, drags go to the scrollable view inside the
 * content (for example the list of the current page), and a downward drag brings the title back
 * only when that inner view is at its top. Horizontal drags are left to the children.
 */
public class DoubleScrollView extends ScrollView {

    private final int touchSlop;
    private View titleView;
    private View contentView;
    private View innerScrollableView;
    private float startX;
    private float startY;

    public DoubleScrollView(Context context) {
        this(context, null);
    }

    public DoubleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setupTitleView(View titleView) {
        this.titleView = titleView;
    }

    /** The view below the title; it is made at least as tall as this scroll view. */
    public void setContentView(View contentView) {
        this.contentView = contentView;
        if (contentView != null && getHeight() > 0) {
            contentView.setMinimumHeight(getHeight());
        }
    }

    public void setContentInnerScrollableView(View view) {
        innerScrollableView = view;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (contentView != null) {
            contentView.setMinimumHeight(h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                super.onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - startX;
                float dy = ev.getY() - startY;
                if (Math.abs(dy) <= touchSlop || Math.abs(dx) > Math.abs(dy)) {
                    return false;
                }
                int titleHeight = titleView == null ? 0 : titleView.getHeight();
                boolean intercept;
                if (dy < 0) {
                    intercept = getScrollY() < titleHeight;
                } else {
                    intercept = getScrollY() > 0
                            && (innerScrollableView == null || !innerScrollableView.canScrollVertically(-1));
                }
                if (intercept) {
                    super.onInterceptTouchEvent(ev);
                }
                return intercept;
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }
}
