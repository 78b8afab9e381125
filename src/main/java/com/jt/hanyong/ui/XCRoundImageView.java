/*
 * Adds nothing to CircleImageView; it only supplies, under this class name, the constructors used
 * from code and by XML inflation.
 */
package com.jt.hanyong.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Circular ImageView (download list thumbnails).
 */
public class XCRoundImageView extends CircleImageView {

    public XCRoundImageView(Context context) {
        super(context);
    }

    public XCRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
