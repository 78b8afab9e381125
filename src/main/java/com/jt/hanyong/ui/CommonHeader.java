package com.jt.hanyong.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * List header made from a layout resource: the layout is inflated into this view, so its
 * children are found with {@link #findViewById(int)}.
 */
public class CommonHeader extends RelativeLayout {

    public CommonHeader(Context context, int layoutRes) {
        super(context);
        View.inflate(context, layoutRes, this);
    }
}
