/*
 * Adds nothing to RoundImageView: the same 6dp rounded clip under another class name, with the
 * code and XML constructors.
 */
package com.jt.hanyong.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded-corner ImageView for game icons.
 */
public class XCGameRoundImageView extends RoundImageView {

    public XCGameRoundImageView(Context context) {
        super(context);
    }

    public XCGameRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
