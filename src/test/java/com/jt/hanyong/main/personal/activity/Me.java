package com.jt.hanyong.main.personal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.utils.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the "me" tests share: the login form as the "me" tab starts it, a form sent as the user, a follow toggled. */
final class Me {
    private Me() {
    }

    static ActivityController<LoginActivity> submit(boolean register, String name, String password) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(register ? "register" : "login", true);
        final ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        ((EditText) c.get().findViewById(R.id.et_login_phone)).setText(name);
        ((EditText) c.get().findViewById(R.id.et_login_password)).setText(password);
        c.get().findViewById(R.id.btn_login_commit).performClick();
        return c;
    }

    /** Sends a form to the backend stand-in as the logged-in user, as the app's other screens do. */
    static void post(String path, String form) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(
                com.jt.hanyong.http.ApiUrls.BASE_URL + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("token", UserManager.getUser().getResult().getToken());
        http.getOutputStream().write((form + "&uid=" + UserManager.getUser().getResult().getUser().getUid()).getBytes("UTF-8"));
        http.getInputStream().close();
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
