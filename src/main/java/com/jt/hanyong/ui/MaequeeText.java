/*
 * A TextView that always reports itself as focused, so TextView behavior tied to focus, such as
 * marquee scrolling of ellipsized text, runs without the view holding focus.
 */
package com.jt.hanyong.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MaequeeText  extends TextView {
    public MaequeeText(Context context) {

        super(context);
    }

    public MaequeeText(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    public MaequeeText(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override

    public boolean isFocused() {

        return true;

    }
}
