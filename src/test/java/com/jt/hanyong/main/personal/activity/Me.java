package com.jt.hanyong.main.personal.activity;

import android.view.View;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;

/** What the "me" tests share: a follow toggled. */
final class Me {
    private Me() {
    }

    /** Taps the row's follow icon, confirms, and waits for the reply that redraws the icon. */
    static void toggleFollow(View row) throws InterruptedException {
        final android.widget.ImageView icon = (android.widget.ImageView) row.findViewById(R.id.cb_attention);
        final android.graphics.drawable.Drawable before = icon.getDrawable();
        icon.performClick();
        com.jt.hanyong.UserSteps.tapInDialog("确定");
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                return icon.getDrawable() != before;
            }
        });
    }
}
