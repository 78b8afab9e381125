/*
 * A RelativeLayout with only the three standard view constructors, each forwarding to the base
 * class, so it lays out children exactly as RelativeLayout does.
 */
package com.jt.hanyong.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MainRelativeLayout extends RelativeLayout {

    public MainRelativeLayout(Context context) {
        super(context);
    }

    public MainRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
