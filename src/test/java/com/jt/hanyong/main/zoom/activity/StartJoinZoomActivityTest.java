/*
 * Robolectric tests of StartJoinZoomActivity, the screen that starts a meeting, run against a
 * BackendServer that is started before each test and stopped after it. The helper open builds the
 * screen from an intent carrying a hall room's extras and fills in a name, and chooseTime picks a
 * length from the time dialog. Each test then presses start and checks the toast that follows, or
 * a stored preference. The exclusive-room test instead reaches the screen from the meeting tab,
 * after Meetings.ownRoom has given the signed-in user a room on the server.
 */
package com.jt.hanyong.main.zoom.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.zoom.Meetings;
import com.jt.hanyong.utils.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartJoinZoomActivityTest {

    /**
     * Kept between the hooks so each test gets a fresh server and that same server is stopped
     * afterwards; the first test also hands it to Meetings.ownRoom.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The start screen with the extras the hall sends for a free room, named. */
    private static StartJoinZoomActivity open(int id) {
        // The extras are derived from id: for id 1 the intent carries zoom_id 9101, host_id
        // "host9101" and hymeetid "8001"; for id 2 it carries 9102, "host9102" and "8002".
        Intent intent = new Intent().putExtra("type", 2).putExtra("id", id).putExtra("zoom_id", 9100 + id)
                .putExtra("host_id", "host" + (9100 + id)).putExtra("hymeetid", "" + (8000 + id))
                .putExtra("zoom_type", 1).putExtra("isvipzoom", 0);
        StartJoinZoomActivity screen = Robolectric.buildActivity(StartJoinZoomActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.edt_zoom_meeting_start_name)).setText("小王");
        return screen;
    }

    /** Picks a length in the screen's time dialog. */
    private static void chooseTime(StartJoinZoomActivity screen, int position) {
        screen.findViewById(R.id.tv_zoom_meeting_start_time).performClick();
        // The time list belongs to the dialog the click just showed, so it is looked up in the
        // latest shown dialog, not in the screen.
        RecyclerView times = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_zoom_meeting_setting_time);
        // A RecyclerView creates its row views only during layout, so without this measure and
        // layout pass getChildAt would give null; the 1000 by 2000 box leaves room for the rows
        // the tests click.
        times.measure(0, 0);
        times.layout(0, 0, 1000, 2000);
        times.getChildAt(position).performClick();
    }

    @Test
    public void anExclusiveRoomStartsOnceOwnedAndTheMeetingServiceFails() throws Exception {
        UserSteps.signIn("会议新人", "1234", true);
        View tab = Meetings.meetingTab().getView();
        tab.findViewById(R.id.btn_special_zoom_start_meeting).performClick();
        // Without an owned exclusive room the tab's button only shows this toast and no screen is
        // opened.
        UserSteps.waitForToast("未购买专属会议");

        Meetings.ownRoom(server);
        UserSteps.tap(tab.findViewById(R.id.btn_special_zoom_start_meeting));
        // Once the room is owned, the tap opens the screen only after the server has answered, so
        // the test waits for a started activity before taking it.
        Backend.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        StartJoinZoomActivity screen = Meetings.next(StartJoinZoomActivity.class);
        ((EditText) screen.findViewById(R.id.edt_zoom_meeting_start_name)).setText("小王");
        ((EditText) screen.findViewById(R.id.edt_zoom_meeting_start_price)).setText("8");
        ((EditText) screen.findViewById(R.id.edt_zoom_meeting_start_password)).setText("4321");
        screen.findViewById(R.id.btn_zoom_start_meeting).performClick();
        // the server has opened the room when the screen keeps its number and hands it to the meeting service
        UserSteps.waitForToast("Version of ZoomSDK is too low!");
        assertEquals("8008", new PrefsHelper(null).getString("last_id_special"));
    }

    @Test
    public void aHallRoomNeedsALengthAFreeRoomAndMeetingCounts() throws Exception {
        UserSteps.signIn("会议新人", "1234", true);
        StartJoinZoomActivity screen = open(1);
        // Pressing start before any length is chosen is refused on the screen itself.
        screen.findViewById(R.id.btn_zoom_start_meeting).performClick();
        UserSteps.waitForToast("请选择会议时长");
        chooseTime(screen, 3);
        assertEquals("2.0小时", ((TextView) screen.findViewById(R.id.tv_zoom_meeting_start_time)).getText().toString());
        screen.findViewById(R.id.btn_zoom_start_meeting).performClick();
        // Even with a length of 2.0 hours, a new user is refused because they have no meeting
        // counts.
        UserSteps.waitForToast("开会次数不足，请升级会员或购买开会次数");

        // A second screen is opened for room 2, and its length is chosen first; the expected toast
        // shows that this room is reported as in use.
        StartJoinZoomActivity used = open(2);
        chooseTime(used, 0);
        used.findViewById(R.id.btn_zoom_start_meeting).performClick();
        UserSteps.waitForToast("会议室使用中");
    }
}
