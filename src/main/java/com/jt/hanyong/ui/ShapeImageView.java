/*
 * Adds nothing to RoundImageView: the same 6dp rounded clip under another class name, with the
 * code and XML constructors.
 */
package com.jt.hanyong.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded-corner ImageView (column subscribe button).
 */
public class ShapeImageView extends RoundImageView {

    public ShapeImageView(Context context) {
        super(context);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
