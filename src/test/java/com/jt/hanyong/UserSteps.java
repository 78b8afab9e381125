package com.jt.hanyong;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.main.activitys.Main2Activity;
import com.jt.hanyong.main.personal.activity.LoginActivity;
import com.jt.hanyong.utils.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: signing in as a user does, laying a screen out, finding and tapping texts. */
public final class UserSteps {
    private UserSteps() {
    }

    /** Logs in through the app's LoginActivity and waits for the reply. */
    public static void login(String name, String password) throws Exception {
        signIn(name, password, false);
    }

    /** Registers a new user, or logs in, through the app's LoginActivity. */
    public static void signIn(String name, String password, boolean register) throws Exception {
        UserManager.clearUser();
        submit(register, name, password);
        Backend.waitUntil(() -> UserManager.getUser() != null);
    }

    /** Opens the app from its launcher and declines the update it offers at the start. */
    public static ActivityController<Main2Activity> openApp() throws InterruptedException {
        ActivityController<Main2Activity> main = Robolectric.buildActivity(Main2Activity.class).setup();
        Backend.waitUntil(() -> shownWith(R.id.btn_update_close) != null);
        shownWith(R.id.btn_update_close).findViewById(R.id.btn_update_close).performClick();
        return main;
    }

    /** The showing dialog that holds the view, or null. */
    public static Dialog shownWith(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    /** Sends LoginActivity's form, opened to register or to log in, without waiting for the reply. */
    public static ActivityController<LoginActivity> submit(boolean register, String name, String password) {
        return submit(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra(register ? "register" : "login", true), name, password);
    }

    /** Sends the form of the LoginActivity the intent starts, without waiting for the reply. */
    public static ActivityController<LoginActivity> submit(Intent intent, String name, String password) {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        ((EditText) c.get().findViewById(R.id.et_login_phone)).setText(name);
        ((EditText) c.get().findViewById(R.id.et_login_password)).setText(password);
        c.get().findViewById(R.id.btn_login_commit).performClick();
        return c;
    }

    /** Sends a form straight to the backend stand-in, as the logged-in user if there is one, and returns the reply. */
    public static String post(String path, String form) {
        try {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(ApiUrls.BASE_URL + path).openConnection();
            http.setDoOutput(true);
            if (UserManager.getUser() != null) {
                http.setRequestProperty("token", UserManager.getUser().getResult().getToken());
                form += "&uid=" + UserManager.getUser().getResult().getUser().getUid();
            }
            http.getOutputStream().write(form.getBytes("UTF-8"));
            try (java.util.Scanner reply = new java.util.Scanner(http.getInputStream(), "UTF-8")) {
                return reply.useDelimiter("\\A").hasNext() ? reply.next() : "";
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Lets the app's pending replies arrive for the given time. */
    public static void settle(long millis) throws InterruptedException {
        final long end = System.currentTimeMillis() + millis;
        Backend.waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Lays the screen out on a phone-sized window, so lists create their rows. */
    public static void layout(FragmentActivity activity) {
        layout(activity, 4000);
    }

    public static void layout(FragmentActivity activity, int height) {
        layout(activity.getWindow().getDecorView(), 720, height);
    }

    public static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Drags a finger straight down the screen (up, when toY is above fromY) and lets the screen settle. */
    public static void swipe(android.app.Activity activity, float fromY, float toY) {
        long down = android.os.SystemClock.uptimeMillis();
        float x = activity.getWindow().getDecorView().getWidth() / 2f;
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 20, android.view.MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 220, android.view.MotionEvent.ACTION_UP, x, toY, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The shown fragment of the class among the activity's fragments and theirs. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Taps the view showing the text in the latest dialog. */
    public static void tapInDialog(String text) {
        if (!tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) {
            throw new AssertionError("no " + text + " in the dialog");
        }
    }

    /** The view showing the text under the view, or null. */
    public static View withText(View view, String text) {
        return withText(view, text, false);
    }

    /** The view showing the text under the view that is shown on screen, or null. */
    public static View shownWithText(View view, String text) {
        return withText(view, text, true);
    }

    private static View withText(View view, String text, boolean shown) {
        return first(view, v -> v instanceof TextView && (!shown || v.isShown()) && text.contentEquals(((TextView) v).getText()));
    }

    /** The first view, depth first from the view itself, that the test holds for, or null. */
    public static View first(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of the list whose view of the id shows the text, or null. */
    public static View row(android.support.v7.widget.RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(id);
            if (title instanceof TextView && text.contentEquals(((TextView) title).getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the latest dialog holds a text box. */
    public static boolean dialogHasInput() {
        return ShadowDialog.getLatestDialog() != null
                && firstInput(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null;
    }

    /** Types the text into the first text box of the latest dialog. */
    public static void typeInDialog(String text) {
        EditText input = firstInput(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        input.setText(text);
    }

    private static EditText firstInput(View view) {
        return (EditText) first(view, v -> v instanceof EditText);
    }

    private static boolean tap(View view, String text) {
        View found = withText(view, text);
        return found != null && found.performClick();
    }

    /** Taps where a finger on the shown text lands: its nearest parent that takes clicks, else what takes clicks in its list row. */
    public static void tapShown(View root, String text) {
        View v = shownWithText(root, text);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        clickable(v).performClick();
    }

    private static View clickable(View view) {
        return first(view, View::hasOnClickListeners);
    }

    /** A tap that the app's one-tap-a-second guard lets through. */
    public static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
    }

    /** Waits until the latest toast, plain or with its own view, shows the text. */
    public static void waitForToast(final String text) throws InterruptedException {
        try {
            Backend.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast())
                    || ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                    && withText(ShadowToast.getLatestToast().getView(), text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + text + ", latest: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Puts the device on the given network (null: none) and returns the one it was on. */
    public static NetworkInfo network(NetworkInfo network) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(network);
        return before;
    }
}
