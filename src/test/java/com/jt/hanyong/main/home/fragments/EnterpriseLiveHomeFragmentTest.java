/*
 * One Robolectric test that walks from the live tab's activity-room list to a paid room. Tapping a
 * room opens the "more" screen for that title, and that screen's single entry first asks for a
 * login and then for payment. When the balance is too low, the test taps the recharge button and
 * expects BalanceActivity to start. The backend runs for the duration of the test and is stopped
 * after it.
 */
package com.jt.hanyong.main.home.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.main.activitys.Main2Activity;
import com.jt.hanyong.main.home.activitys.LiveListSearchMoreActiveActivity;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.personal.activity.BalanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The activity rooms page of the live tab and the paid activity-room flow it leads to. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseLiveHomeFragmentTest {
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
    public void paidActivityRoomAsksForLoginThenPaymentAndAShortWalletLeadsToTheWallet() throws Exception {
        Main2Activity main = UserSteps.openApp().get();
        EnterpriseLiveHomeFragment page = UserSteps.fragment(main, EnterpriseLiveHomeFragment.class);
        final RecyclerView rooms = (RecyclerView) page.getView().findViewById(R.id.rv_enterprise_live);
        // The test waits for both rooms, then lays out the whole screen so rows can be found by
        // their title text.
        Backend.waitUntil(() -> rooms.getAdapter().getItemCount() == 2);
        UserSteps.layout(main);
        UserSteps.row(rooms, R.id.tv_enter_home_title, "新品发布会").findViewById(R.id.xri_enter_img).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        // The room image opens the "more" screen with the room title in the search_more extra.
        // Robolectric only records that intent, so the screen is built from it by hand.
        assertEquals("新品发布会", more.getStringExtra("search_more"));

        final LiveListSearchMoreActiveActivity screen = Robolectric.buildActivity(LiveListSearchMoreActiveActivity.class, more).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_live_home_recycler);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        UserSteps.layout(screen);
        list.getChildAt(0).findViewById(R.id.xri_enter_img).performClick();
        // While signed out, tapping the room only shows the pay-after-login toast.
        Backend.waitUntil(() -> "请登录后付费观看".equals(ShadowToast.getTextOfLatestToast()));

        UserSteps.login("test", "123456");
        list.getChildAt(0).findViewById(R.id.xri_enter_img).performClick();
        // getLatestDialog returns null until a dialog has been shown, so both waits check for it
        // before looking for the button text in its decor view.
        Backend.waitUntil(() -> UserSteps.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog() == null ? null
                : org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付") != null);
        // Paying with too low a balance leads to a second dialog that offers a recharge.
        UserSteps.tapInDialog("支付");
        Backend.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && UserSteps.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去充值") != null);
        UserSteps.tapInDialog("去充值");
        // peekNextStartedActivity leaves the intent in place, so the wait does not consume it and
        // getNextStartedActivity can still read it below.
        Backend.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(BalanceActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
