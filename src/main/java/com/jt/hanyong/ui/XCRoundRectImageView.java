/*
 * Adds nothing to RoundImageView: the same 6dp rounded clip under another class name, with the
 * code and XML constructors.
 */
package com.jt.hanyong.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded-corner ImageView (video and course covers).
 */
public class XCRoundRectImageView extends RoundImageView {

    public XCRoundRectImageView(Context context) {
        super(context);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
