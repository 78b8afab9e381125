package com.jt.hanyong.utils.updateapk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.activitys.Main2Activity;
import com.jt.hanyong.main.personal.activity.LoginActivity;
import com.jt.hanyong.ui.CustomViewPager;
import com.jt.hanyong.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterGiftDialogTest {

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
    public void aGuestOnTheMeTabIsOfferedTheRegisterGift() throws Exception {
        final Main2Activity main = UserSteps.openApp().get();
        ((CustomViewPager) main.findViewById(R.id.vp_main2)).setCurrentItem(5);
        final Dialog[] gift = new Dialog[1];
        Backend.waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView give = (TextView) d.findViewById(R.id.tv_register_give);
                if (d.isShowing() && give != null && "50蛙豆".contentEquals(give.getText())) {
                    gift[0] = d;
                }
            }
            return gift[0] != null;
        });
        assertEquals("注册赠送50蛙豆呦~", ((TextView) main.findViewById(R.id.tv_register_give_num)).getText().toString());
        assertEquals(50, UserManager.getPref(main, "registerGift", 0));

        gift[0].findViewById(R.id.tv_register_yes).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("register", false));
    }
}
