/*
 * Robolectric tests of the screens that buy join counts, start counts, a VIP upgrade or an
 * exclusive room, each run against a fresh BackendServer with a user made by Meetings.newUser.
 * Prices come from the server after a screen is set up, so each test waits for a priced field, or
 * settles, before clicking. The new user's wallet cannot pay, so each purchase ends in
 * Meetings.rechargeOffered. The two exclusive-room tests share roomOf25For30Days, which opens the
 * buy screen from MineSpecialZoomActivity and picks 25 seats and 30 days.
 */
package com.jt.hanyong.main.zoom.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.zoom.Meetings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The screens the purchase centre and my meetings open to buy counts, a VIP level or an exclusive room. */
@RunWith(RobolectricTestRunner.class)
public class ZoomPurchaseScreensTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Reads a view's text as a String; the id must name a TextView on that screen, otherwise the
     * cast or the call fails.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void joinCountsArePricedByTheServerAndNeedAFullWallet() throws Exception {
        Meetings.newUser();
        final ZoomPurchaseJoinMeetingNumberActivity screen = Robolectric.buildActivity(ZoomPurchaseJoinMeetingNumberActivity.class).setup().get();
        // The price fields are filled in only when the server's reply arrives, so the test polls
        // until the one-count price shows 100 and reads the other fields after that.
        Backend.waitUntil(() -> "100蛙豆".equals(text(screen, R.id.tv_join_meet_forge_one_now_price)));
        assertEquals("600蛙豆", text(screen, R.id.tv_join_meet_forge_four_origin_price));
        // A new user starts with no join counts left.
        assertEquals("0", text(screen, R.id.tv_remain_join_meet_number));
        screen.findViewById(R.id.img_zoom_one).performClick();
        Meetings.rechargeOffered();
    }

    @Test
    public void anOrdinaryMemberMustUpgradeToBuyStartCountsAndTheUpgradeIsPriced() throws Exception {
        Meetings.newUser();
        final ZoomPurchaseStartMeetingNumberActivity counts = Robolectric.buildActivity(ZoomPurchaseStartMeetingNumberActivity.class).setup().get();
        Backend.waitUntil(() -> "250蛙豆".equals(text(counts, R.id.tv_start_meet_forge_one_now_price)));
        // An ordinary member cannot buy start counts directly: this click shows a dialog whose
        // positive button leads on to the VIP upgrade screen.
        counts.findViewById(R.id.img_zoom_officiate_one).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_zoom_pos).performClick();
        final ZoomVipUpgradeMeetingActivity upgrade = Meetings.next(ZoomVipUpgradeMeetingActivity.class);
        // The click on the heijin level is repeated on every check, so that one of the clicks
        // lands after the upgrade prices have arrived and the amount reads 600.
        Backend.waitUntil(() -> {
            upgrade.findViewById(R.id.img_zoom_vip_heijin).performClick();
            return "600蛙豆".equals(text(upgrade, R.id.tv_zoom_upgrade_meeting_amount));
        });
        upgrade.findViewById(R.id.btn_release_click).performClick();
        Meetings.rechargeOffered();
    }

    /** The buy screen that my exclusive room's page opens, with 25 seats for 30 days chosen once its prices have come. */
    private static ZoomSpecialOpenMeetingActivity roomOf25For30Days(Activity mine) throws Exception {
        mine.findViewById(R.id.rl_zoom_mine_special_meeting_join_time).performClick();
        ZoomSpecialOpenMeetingActivity buy = Meetings.next(ZoomSpecialOpenMeetingActivity.class);
        UserSteps.settle(500);
        buy.findViewById(R.id.img_zoom_upgrade_meeting_25).performClick();
        buy.findViewById(R.id.img_zoom_open_meeting_30_day).performClick();
        return buy;
    }

    @Test
    public void aLongerExclusiveRoomIsDiscountedForEachExtraMonth() throws Exception {
        Meetings.newUser();
        ActivityController<MineSpecialZoomActivity> mine = Robolectric.buildActivity(MineSpecialZoomActivity.class).setup();
        ZoomSpecialOpenMeetingActivity buy = roomOf25For30Days(mine.get());
        // Switching from 30 to 90 days re-prices the room: 3 × 1200 = 3600, and the two extra
        // months at 5% each take off 10%, or 360, leaving 3240.
        buy.findViewById(R.id.img_zoom_open_meeting_90_day).performClick();
        // 1200 a month for 3 months, less 5% for each of the 2 extra months
        assertEquals("3240蛙豆", text(buy, R.id.tv_zoom_upgrade_meeting_amount));
    }

    @Test
    public void myExclusiveRoomIsBoughtOnceThenRenewedOrEnlarged() throws Exception {
        Meetings.newUser();
        ActivityController<MineSpecialZoomActivity> mine = Robolectric.buildActivity(MineSpecialZoomActivity.class).setup();
        ZoomSpecialOpenMeetingActivity buy = roomOf25For30Days(mine.get());
        // With 25 seats and 30 days the amount is one month's price, 1200.
        assertEquals("1200蛙豆", text(buy, R.id.tv_zoom_upgrade_meeting_amount));
        buy.findViewById(R.id.btn_release_click_purchase_special).performClick();
        Meetings.rechargeOffered();

        Meetings.ownRoom(server);
        // The test relies on pausing and resuming the same page to make it show the room the
        // server now records; the wait below polls until the 25-seat size appears.
        final Activity owned = mine.pause().resume().get();
        Backend.waitUntil(() -> "25方".equals(text(owned, R.id.tv_zoom_mine_special_meeting_max_people)));
        assertEquals("30天", text(owned, R.id.tv_zoom_mine_special_last_time));
        // Once a room is owned, buying one again through the same screen is refused; only
        // enlarging or renewing remain.
        roomOf25For30Days(owned).findViewById(R.id.btn_release_click_purchase_special).performClick();
        UserSteps.waitForToast("你以开通过了专属会议室,不能重复开通，只能升级");

        owned.findViewById(R.id.rl_zoom_mine_special_meeting_max_people).performClick();
        ZoomUpgradeSpecialMeetingActivity bigger = Meetings.next(ZoomUpgradeSpecialMeetingActivity.class);
        bigger.findViewById(R.id.img_zoom_upgrade_meeting_25).performClick();
        bigger.findViewById(R.id.btn_release_click_upgrade_special).performClick();
        // Choosing the size already owned, 25, is answered with a message dialog instead of a
        // payment.
        assertEquals("你已是25方无需升级", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_zoom_msg)).getText().toString());
        bigger.findViewById(R.id.img_zoom_upgrade_meeting_50).performClick();
        bigger.findViewById(R.id.btn_release_click_upgrade_special).performClick();
        // A bigger size, 50, goes on to payment, which the empty wallet cannot cover.
        Meetings.rechargeOffered();

        owned.findViewById(R.id.rl_zoom_mine_special_meeting_last_time).performClick();
        ZoomRenewalMeetingActivity renew = Meetings.next(ZoomRenewalMeetingActivity.class);
        // The 50-seat upgrade was never paid, so the size owned is still 25; a 90-day renewal of
        // it is quoted at 2700, below the 3240 that a new 90-day room costs.
        renew.findViewById(R.id.img_zoom_renewal_meeting_90_day).performClick();
        renew.findViewById(R.id.btn_release_click_renewal).performClick();
        // The renewal quote comes from the server, so the test waits for the dialog before reading
        // its message.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // the renewal is quoted for the size owned
        assertEquals("需要支付2700蛙豆,余额不足，请先充值", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_zoom_msg)).getText().toString());
        Meetings.rechargeOffered();
    }
}
