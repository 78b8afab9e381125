/*
 * Walks the personal tab through a guest session and a signed-in session against the local
 * backend. The first test logs in from the 立即登录 link, checks the account details and counts, then
 * logs out. The second test follows the register-gift dialog through sign-up to the
 * congratulation. Started screens are captured through Robolectric's shadow instead of being
 * launched, and UserSteps.submit plays them out. UserManager.getUser is the shared session state
 * that each wait polls.
 */
package com.jt.hanyong.main.home.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.activitys.Main2Activity;
import com.jt.hanyong.main.personal.activity.AttentionActivity;
import com.jt.hanyong.main.personal.activity.LoginActivity;
import com.jt.hanyong.ui.CustomViewPager;
import com.jt.hanyong.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = Backend.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theMeTabLogsInShowsTheAccountAndLogsOut() throws Exception {
        ActivityController<Main2Activity> c = UserSteps.openApp();
        final Main2Activity main = c.get();
        CustomViewPager pager = (CustomViewPager) main.findViewById(R.id.vp_main2);
        // Index 5 of the main pager is where these tests expect the personal tab. With no user
        // signed in, the tab shows the my_un_login block.
        pager.setCurrentItem(5);
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_un_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.my_logined).getVisibility());

        // 立即登录 opens the login screen in login mode
        main.findViewById(R.id.tv_register_no).performClick();
        // Robolectric records started activities instead of launching them. getNextStartedActivity
        // pops the latest recorded intent so it can be inspected.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("login", false));
        // UserSteps.submit plays out the screen for that intent with these credentials, so the
        // account is sent to the backend.
        UserSteps.submit(started, "test", "123456");
        // The login completes asynchronously. UserManager.getUser turning non-null is the sign
        // that the session is stored.
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                return UserManager.getUser() != null;
            }
        });

        // Cycling pause and resume lets the tab pick up the new session. The checks below depend
        // on that refresh.
        c.pause().resume();
        final TextView fans = (TextView) main.findViewById(R.id.tv_personal_fan);
        // The fan and attention counts come from the backend, so the first count is polled until
        // it reads 3 before the others are read directly.
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                return "3".contentEquals(fans.getText());
            }
        });
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_personal_attention)).getText().toString());
        assertEquals("test", ((TextView) main.findViewById(R.id.tv_my_name)).getText().toString());
        assertEquals("未认证", ((TextView) main.findViewById(R.id.tv_my_certification)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_logined).getVisibility());
        main.findViewById(R.id.ll_personal_attention).performClick();
        assertEquals(AttentionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Once the user is logged in, btn_my_login logs out. The user is checked right after the
        // click, so the test expects the session to be cleared without waiting.
        main.findViewById(R.id.btn_my_login).performClick();
        assertEquals(null, UserManager.getUser());
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_un_login).getVisibility());
    }

    @Test
    public void aGuestIsOfferedTheRegisterGiftAndIsCongratulatedAfterRegistering() throws Exception {
        ActivityController<Main2Activity> c = UserSteps.openApp();
        final Main2Activity main = c.get();
        ((CustomViewPager) main.findViewById(R.id.vp_main2)).setCurrentItem(5);
        // The latest dialog is polled until it is the gift dialog showing 50蛙豆. The null checks
        // cover polls made before any dialog exists or while a different dialog is the latest.
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                return d != null && d.findViewById(R.id.tv_register_give) != null
                        && "50蛙豆".contentEquals(((TextView) d.findViewById(R.id.tv_register_give)).getText());
            }
        });
        // The same gift amount also fills tv_register_give_num on the tab itself.
        assertEquals("注册赠送50蛙豆呦~", ((TextView) main.findViewById(R.id.tv_register_give_num)).getText().toString());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_register_yes).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // This intent carries register=true, unlike the login=true of the other test.
        assertTrue(started.getBooleanExtra("register", false));
        UserSteps.submit(started, "13700000000", "abcd");
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                return UserManager.getUser() != null;
            }
        });
        // After resuming with the fresh account, the latest dialog is expected to be the
        // congratulation one.
        c.pause().resume();
        TextView tip = (TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_register_tishi);
        assertEquals("恭喜你，获得50蛙豆", tip.getText().toString());
    }
}
