package com.jt.hanyong.main.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.personal.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Walks the app by touch from its first screen on a phone of 360 by 740 dp: the update dialog, the
 * gift dialog, the six tabs and the sign-in screen. Every control shown there must have a size, lie on the screen
 * (or in a list that scrolls) and take a finger's touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void everyControlFromTheStartToSignInIsOnTheScreenAndTakesATouch() throws Exception {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Backend.waitUntil(() -> UserSteps.shownWith(R.id.btn_update_close) != null);
        View update = UserSteps.shownWith(R.id.btn_update_close).getWindow().getDecorView();
        List<String> faults = controlFaults("update dialog", update);
        touch(update.findViewById(R.id.btn_update_close));
        // a visitor who is not signed in is offered the sign-up gift next
        View gift = UserSteps.shownWith(R.id.ib_register_close).getWindow().getDecorView();
        faults.addAll(controlFaults("gift dialog", gift));
        touch(gift.findViewById(R.id.ib_register_close));
        assertFalse("a dialog still covers the tabs", ShadowDialog.getLatestDialog().isShowing());

        ViewGroup tabs = main.findViewById(R.id.main2_bottom_bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            touch(tabs.getChildAt(i));
            UserSteps.settle(1000);
            faults.addAll(controlFaults("tab " + i, main.getWindow().getDecorView()));
        }

        touch(UserSteps.shownWithText(main.getWindow().getDecorView(), "立即登录"));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Activity signIn = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        faults.addAll(controlFaults("sign-in", signIn.getWindow().getDecorView()));

        assertEquals("", String.join("\n", faults));
    }

    /** A finger's tap at the centre of the view's shown part, through the window it lies in. */
    private static void touch(View view) {
        assertNotNull(view);
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        long down = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** What keeps a shown control under the root from a finger: no size, a place off the screen, another view over it. */
    private static List<String> controlFaults(String screen, View root) {
        List<String> faults = new ArrayList<>();
        collect(screen, root, root, false, faults);
        return faults;
    }

    private static void collect(String screen, View root, View view, boolean inScroller, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // in a list or pager, a control scrolled out of sight is reached by scrolling, not by a touch now
        if (view.hasOnClickListeners() && view.isEnabled() && (!inScroller || view.getHeight() * view.getWidth() == 0 || view.getGlobalVisibleRect(new Rect()))) {
            String fault = fault(root, view, inScroller);
            if (fault != null) {
                faults.add(screen + ": " + name(view) + " " + fault);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean scrolls = group instanceof ViewPager || group instanceof AdapterView || group instanceof RecyclerView
                    || group instanceof ScrollView || group instanceof HorizontalScrollView || group instanceof NestedScrollView;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (!scrolls || child.getGlobalVisibleRect(new Rect())) {
                    collect(screen, root, child, inScroller || scrolls, faults);
                }
            }
        }
    }

    private static String fault(View root, View control, boolean inScroller) {
        if (control.getWidth() == 0 || control.getHeight() == 0) {
            return "is 0 px";
        }
        int[] at = new int[2];
        control.getLocationInWindow(at);
        Rect bounds = new Rect(at[0], at[1], at[0] + control.getWidth(), at[1] + control.getHeight());
        Rect shown = new Rect();
        if (!control.getGlobalVisibleRect(shown) || !inScroller && !new Rect(0, 0, root.getWidth(), root.getHeight()).contains(bounds)) {
            return "is off the screen at " + bounds.toShortString();
        }
        // a finger down at its centre presses the control, or a control inside it, unless another view takes the
        // touch; a pager still turning its page by itself takes it too, so the finger tries again once it has settled
        for (int attempt = 0; attempt < 3 && control.getGlobalVisibleRect(shown); attempt++) {
            long now = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() * 2L));
            boolean pressed = UserSteps.first(control, View::isPressed) != null;
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_CANCEL, shown.exactCenterX(), shown.exactCenterY(), 0));
            if (pressed) {
                return null;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return control.getGlobalVisibleRect(shown) ? "takes no touch at its centre" : null;
    }

    private static String name(View view) {
        String text = view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + (view.getId() > 0xffffff ? " " + view.getResources().getResourceEntryName(view.getId()) : "") + text;
    }
}
