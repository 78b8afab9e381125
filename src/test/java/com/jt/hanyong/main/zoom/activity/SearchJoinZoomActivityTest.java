/*
 * Tests joining the running meeting 8002 by its number. joinByNumber opens the meetings tab,
 * searches the number, builds the join screen from the started intent and fills in a display name.
 * A new user with an empty wallet is refused a wrong password, then asked to pay 5 and offered a
 * recharge. The meeting's host joins free, and the SDK's version error toast is the expected end
 * of that path.
 */
package com.jt.hanyong.main.zoom.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.zoom.Meetings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;


@RunWith(RobolectricTestRunner.class)
public class SearchJoinZoomActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The join screen the meetings tab opens for the running meeting 8002 (5 蛙豆, password 1234, held by user 2), named. */
    private static SearchJoinZoomActivity joinByNumber() throws Exception {
        View tab = Meetings.meetingTab().getView();
        ((EditText) tab.findViewById(R.id.edt_special_zoom_join_meeting_search)).setText("8002");
        tab.findViewById(R.id.btn_special_zoom_join_meeting).performClick();
        // The join screen may start later than the click, so the test waits for a started activity
        // before Meetings.next takes it.
        Backend.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        SearchJoinZoomActivity screen = Meetings.next(SearchJoinZoomActivity.class);
        ((EditText) screen.findViewById(R.id.edt_zoom_meeting_join_name)).setText("新人");
        return screen;
    }

    @Test
    public void aPaidMeetingChecksThePasswordAsksForItsPriceAndAnEmptyWalletIsSentToRecharge() throws Exception {
        // newUser leaves the wallet balance at 0, which is why confirming the payment leads to the
        // recharge offer below.
        Meetings.newUser();
        SearchJoinZoomActivity screen = joinByNumber();
        ((EditText) screen.findViewById(R.id.edt_zoom_meeting_join_password)).setText("0000");
        screen.findViewById(R.id.btn_zoom_start_join_meeting).performClick();
        // A wrong password gives only a toast and leaves the screen open for the second try below.
        UserSteps.waitForToast("密码不对");
        ((EditText) screen.findViewById(R.id.edt_zoom_meeting_join_password)).setText("1234");
        screen.findViewById(R.id.btn_zoom_start_join_meeting).performClick();
        // The wait needs the message view as well, so the dialog read is the payment prompt.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_zoom_msg) != null);
        assertEquals("加入会议需要支付5蛙豆，是否继续？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_zoom_msg)).getText().toString());
        // Confirming the charge of 5 with nothing in the wallet brings up the recharge offer.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_zoom_pos).performClick();
        Meetings.rechargeOffered();
    }

    @Test
    public void aFreeJoinReachesTheMeetingServiceWhichFails() throws Exception {
        // the meeting's own host joins it free
        UserSteps.signIn("主播小王", "654321", false);
        // Signed in as the meeting's host, the same join goes on without a payment prompt.
        SearchJoinZoomActivity screen = joinByNumber();
        ((EditText) screen.findViewById(R.id.edt_zoom_meeting_join_password)).setText("1234");
        screen.findViewById(R.id.btn_zoom_start_join_meeting).performClick();
        // Reaching this toast shows the join got past the password and payment checks.
        UserSteps.waitForToast("Version of ZoomSDK is too low!");
    }
}
