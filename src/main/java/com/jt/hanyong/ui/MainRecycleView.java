/*
 * A RecyclerView whose three constructors pass their arguments straight to the base class and
 * which overrides no behavior, so it measures, scrolls and recycles like a plain RecyclerView.
 */
package com.jt.hanyong.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MainRecycleView extends RecyclerView {
    private float flingScale;
    private int pendingPosition;


    public MainRecycleView(Context context) {
        super(context);
    }

    public MainRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MainRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
