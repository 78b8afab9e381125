/*
 * Checks the change-password screen. A valid change makes only the new password log in, and three
 * invalid inputs are each refused with their own toast. The change helper fills the old, new and
 * repeat fields and taps commit.
 */
package com.jt.hanyong.main.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ModificationActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        UserSteps.login("test", "123456");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void change(ModificationActivity screen, String old, String password, String again) {
        ((EditText) screen.findViewById(R.id.et_forget_yuanmima)).setText(old);
        ((EditText) screen.findViewById(R.id.et_forget_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_forget_new_password)).setText(again);
        screen.findViewById(R.id.btn_activity_forget_commit).performClick();
    }

    @Test
    public void changesThePasswordSoOnlyTheNewOneLogsIn() throws Exception {
        ModificationActivity screen = Robolectric.buildActivity(ModificationActivity.class).setup().get();
        // 7890 has four characters, the length the screen asks for, as the 789 case in the next
        // test shows.
        change(screen, "123456", "7890", "7890");
        UserSteps.waitForToast("修改成功");
        // The stored user is cleared before trying the old password, so the refusal comes from the
        // login reply.
        UserManager.clearUser();
        UserSteps.submit(false, "test", "123456");
        UserSteps.waitForToast("用户名或密码错误");
        assertNull(UserManager.getUser());
        UserSteps.login("test", "7890");
    }

    @Test
    public void refusesAWrongOldPasswordAndNewPasswordsThatDiffer() throws Exception {
        ModificationActivity screen = Robolectric.buildActivity(ModificationActivity.class).setup().get();
        change(screen, "111111", "7890", "7890");
        // These toasts are read right after each click with no wait, so all three checks happen
        // before any request.
        assertEquals("请输入正确的原密码", ShadowToast.getTextOfLatestToast());
        change(screen, "123456", "7890", "7891");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // The old password and the repeat are valid here, so only the 3-character length is left
        // to fail.
        change(screen, "123456", "789", "789");
        assertEquals("请输入4位密码", ShadowToast.getTextOfLatestToast());
    }
}
