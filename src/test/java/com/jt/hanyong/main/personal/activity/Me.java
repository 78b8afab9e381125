package com.jt.hanyong.main.personal.activity;

import android.content.Intent;
import android.view.View;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the "me" tests share: a follow toggled, the player checked. */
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

    /** The player the app started last opens its stream: no 播放失败. */
    static void playerStarts() {
        Intent play = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(com.jt.hanyong.vrplayer.VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        View error = Robolectric.buildActivity(com.jt.hanyong.vrplayer.VideoPlayActivity.class, play).setup().get().findViewById(R.id.error_text);
        org.junit.Assert.assertEquals(View.GONE, error.getVisibility());
    }
}
