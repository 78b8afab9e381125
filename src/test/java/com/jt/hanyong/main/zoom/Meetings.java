package com.jt.hanyong.main.zoom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.activitys.Main2Activity;
import com.jt.hanyong.main.personal.activity.BalanceActivity;
import com.jt.hanyong.main.zoom.Fragment.ZoomFragment;
import com.jt.hanyong.utils.PrefsHelper;
import com.jt.hanyong.utils.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** What the meeting tests share: the meetings tab, the next screen, an owned room. */
public final class Meetings {

    private Meetings() {
    }

    /** The app from its launcher, on its meetings tab. */
    public static ZoomFragment meetingTab() throws InterruptedException {
        Main2Activity main = UserSteps.openApp().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main2);
        for (int i = 0; ; i++) {
            View tab = ((android.view.ViewGroup) main.findViewById(R.id.main2_bottom_bar)).getChildAt(i);
            if ("会议".equals(((TextView) tab).getText().toString())) {
                pager.setCurrentItem(i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return (ZoomFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            }
        }
    }

    /** The screen the app started last, which must be of the class given, built from its Intent. */
    public static <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A new user who has looked at the wallet. */
    public static void newUser() throws Exception {
        UserSteps.signIn("会议新人", "1234", true);
        lookAtWallet();
    }

    /** Opens the wallet, which keeps the balance (0: nothing is ever paid) that the meeting screens check. */
    public static void lookAtWallet() throws Exception {
        Robolectric.buildActivity(BalanceActivity.class).setup();
        Backend.waitUntil(() -> "0".equals(new PrefsHelper(null).getString("account")));
    }

    /**
     * Test set-up, as no purchase can be made: the stand-in's memory gives the signed-in user the
     * exclusive room 8 (8008) with 25 seats and 30 days left.
     */
    public static void ownRoom(BackendServer server) {
        int uid = UserManager.getUser().getResult().getUser().getUid();
        synchronized (server) {
            server.data.getAsJsonObject("zoomVip").add("" + uid, JsonParser.parseString(
                    "{\"vip\":0,\"join\":0,\"open\":0,\"meetCapacity\":25,\"laveDay\":30,\"coin\":0}"));
            for (JsonElement room : server.data.getAsJsonArray("zoomRooms")) {
                if (room.getAsJsonObject().get("id").getAsInt() == 8) {
                    room.getAsJsonObject().addProperty("owner", uid);
                    room.getAsJsonObject().addProperty("uid", uid);
                    room.getAsJsonObject().addProperty("isvipzoom", 1);
                }
            }
        }
    }

    /** Waits for the app's offer to recharge, whose button must lead to the wallet. */
    public static void rechargeOffered() throws Exception {
        final String recharge = RuntimeEnvironment.getApplication().getString(R.string.common_recharge_money);
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_zoom_pos) != null
                && recharge.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_zoom_pos)).getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_zoom_pos).performClick();
        assertEquals(BalanceActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        ShadowDialog.reset();
    }
}
