package com.jt.hanyong.main.personal.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.utils.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logs in the way a user does: LoginActivity, as the "me" tab starts it, and waits for the reply. */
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

    static void login(String name, String password) throws Exception {
        submit(false, name, password);
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                return UserManager.getUser() != null;
            }
        });
    }

    /** Lays the view out on a phone-sized screen, so lists create their rows. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** Taps the view showing the text in the latest dialog. */
    static void tapInDialog(String text) {
        if (!tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) {
            throw new AssertionError("no " + text + " in the dialog");
        }
    }

    private static boolean tap(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits until the latest toast, plain or with its own view, shows the text. */
    static void waitForToast(final String text) throws InterruptedException {
        try {
            waitUntilToast(text);
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + text + ", latest: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void waitUntilToast(final String text) throws InterruptedException {
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                android.widget.Toast toast = ShadowToast.getLatestToast();
                return text.equals(ShadowToast.getTextOfLatestToast())
                        || toast != null && toast.getView() != null && find(toast.getView(), text);
            }
        });
    }

    private static boolean find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (find(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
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
        tapInDialog("确定");
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                return icon.getDrawable() != before;
            }
        });
    }
}
