package com.jt.hanyong.main.living.livingplay.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A tap on the screen shows or hides the control layer it is attached to.
 */
public class TouchController {
    private RelativeLayout layer;

    public TouchController(Context context) {
    }

    public void attachLayer(RelativeLayout layer) {
        this.layer = layer;
    }

    public boolean handleTouch(MotionEvent event) {
        if (layer != null && event.getAction() == MotionEvent.ACTION_UP) {
            layer.setVisibility(layer.isShown() ? RelativeLayout.INVISIBLE : RelativeLayout.VISIBLE);
        }
        return true;
    }
}
