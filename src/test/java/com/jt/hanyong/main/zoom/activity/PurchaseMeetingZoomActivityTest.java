/*
 * Tests the meeting purchase centre, reached from my meetings. open() waits until the first price
 * reads 250, so that later reads and clicks see the server's prices. The tests cover a quote from
 * two option clicks that an empty wallet cannot pay, a refusal when an ordinary member tries to
 * buy meeting counts, and the purchase records and equity pages.
 */
package com.jt.hanyong.main.zoom.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PurchaseMeetingZoomActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The purchase centre, reached from my meetings, once the server's prices are shown. */
    private static PurchaseMeetingZoomActivity open() throws Exception {
        // The centre is reached through the purchase button of a freshly built my-meetings screen,
        // which is the same path a user takes.
        Robolectric.buildActivity(MineZoomActivity.class).setup().get().findViewById(R.id.btn_my_meeting_purchase).performClick();
        final PurchaseMeetingZoomActivity centre = Meetings.next(PurchaseMeetingZoomActivity.class);
        // Every later check runs only after this price has appeared, so none of them reads a value
        // from before the server answered.
        Backend.waitUntil(() -> "250".equals(((TextView) centre.findViewById(R.id.tv_zoom_meeting_money_num)).getText().toString()));
        return centre;
    }

    /**
     * Reads the latest dialog's message, so it may only be called once that dialog has been shown.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_zoom_msg)).getText().toString();
    }

    @Test
    public void aRoomIsQuotedByTheServerAndAnEmptyWalletIsSentToRecharge() throws Exception {
        // newUser also opens the wallet, which stores the balance 0, so the purchase can only end
        // in a recharge offer.
        Meetings.newUser();
        final PurchaseMeetingZoomActivity centre = open();
        assertEquals("700", ((TextView) centre.findViewById(R.id.tv_zoom_meeting_money_num_three)).getText().toString());
        centre.findViewById(R.id.img_zoom_upgrade_meeting_25).performClick();
        centre.findViewById(R.id.img_zoom_open_meeting_90_day).performClick();
        final TextView total = (TextView) centre.findViewById(R.id.tv_zoom_purchase_meeting_amount);
        // The total is waited for rather than read at once, because it updates after the two
        // option clicks.
        Backend.waitUntil(() -> "2700蛙豆".equals(total.getText().toString()));
        centre.findViewById(R.id.btn_release_click_purchase_special).performClick();
        Meetings.rechargeOffered();
    }

    @Test
    public void anOrdinaryMemberCannotBuyMeetingCounts() throws Exception {
        UserSteps.signIn("会议新人", "1234", true);
        PurchaseMeetingZoomActivity centre = open();
        centre.findViewById(R.id.img_zoom_meeting_purchase_one).performClick();
        centre.findViewById(R.id.btn_release_click_purchase_special).performClick();
        // No wait comes before this read, so the refusal dialog must be shown during the click
        // itself.
        assertEquals("普通会员不能购买开会次数，只有会员有此权益。", dialogText());
    }

    @Test
    public void myPurchaseRecordsAndTheEquityPageOpenFromTheCentre() throws Exception {
        UserSteps.signIn("test", "123456", false);
        PurchaseMeetingZoomActivity centre = open();
        centre.findViewById(R.id.tv_zoom_meeting_purchase_record).performClick();
        final RecyclerView records = (RecyclerView) Meetings.next(ZoomMeetingPurchaseRecordActivity.class)
                .findViewById(R.id.rv_zoom_meeting_purchase_record);
        // The adapter is set only once the records arrive, so its presence is the signal to check
        // the count of 2.
        Backend.waitUntil(() -> records.getAdapter() != null);
        assertEquals(2, records.getAdapter().getItemCount());
        centre.findViewById(R.id.ll_zoom_meeting_buy_icon_equity).performClick();
        Meetings.next(ZoomMeetingPurchaseEntryActivity.class);
    }
}
