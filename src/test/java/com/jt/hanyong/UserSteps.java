package com.jt.hanyong;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra(register ? "register" : "login", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(name);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login_commit).performClick();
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
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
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
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstInput(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean tap(View view, String text) {
        View found = withText(view, text);
        return found != null && found.performClick();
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
}
