/*
 * Checks registration and login through LoginActivity as driven by UserSteps.submit, whose first
 * argument selects registering. A new phone number registers, the activity finishes, and the
 * stored user, login flag and registered flag are checked. The user is then cleared and logs in
 * again with the same uid and saved password. A wrong password and a name already taken are each
 * refused with a toast and leave no stored user.
 */
package com.jt.hanyong.main.personal.activity;

import com.jt.hanyong.UserSteps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jt.hanyong.Backend;
import com.jt.hanyong.utils.UserManager;
import com.jt.hanyong.vrplayer.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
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
    public void aNewUserRegistersThenLogsOutAndLogsInAgain() throws Exception {
        final ActivityController<LoginActivity> c = UserSteps.submit(true, "13912345678", "abcd");
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                // The screen finishing is the sign that the reply was handled, so the stored-user
                // asserts below only run after it.
                return c.get().isFinishing();
            }
        });
        assertEquals("13912345678", UserManager.getUser().getResult().getUser().getUsername());
        assertEquals("13912345678", UserManager.getUser().getResult().getUser().getPhone());
        assertEquals(true, UserManager.getPref(null, "isLogin", false));
        assertEquals(true, SpUtils.get(RuntimeEnvironment.getApplication(), "isRegist", false));
        // The uid is kept so the later login can be checked to reach the same account.
        int uid = UserManager.getUser().getResult().getUser().getUid();

        // Clearing the stored user first means the uid read afterwards comes from the new login,
        // not the registration.
        UserManager.clearUser();
        UserSteps.login("13912345678", "abcd");
        assertEquals(uid, UserManager.getUser().getResult().getUser().getUid());
        assertEquals("abcd", UserManager.getString(null, "password", ""));
    }

    @Test
    public void aWrongPasswordOrATakenNameIsRefused() throws Exception {
        final ActivityController<LoginActivity> c = UserSteps.submit(false, "test", "wrong");
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                return "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(UserManager.getUser());
        // A refused login leaves the screen open.
        assertTrue(!c.get().isFinishing());

        // Registering the fixture user test, who already exists, must be refused with the
        // taken-name toast.
        UserSteps.submit(true, "test", "123456");
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                return "用户名已被注册".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(UserManager.getUser());
    }
}
