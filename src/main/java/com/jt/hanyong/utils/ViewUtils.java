package com.jt.hanyong.utils;

import android.view.View;

/**
 * View state helpers.
 */
public class ViewUtils {

    /**
     * Undoes animations and transforms on {@code view}: rotation, scale, translation and alpha go
     * back to their defaults (used to turn the expanded "release live" button back).
     */
    public static void resetView(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.clearAnimation();
        view.setRotation(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setAlpha(1f);
    }
}
