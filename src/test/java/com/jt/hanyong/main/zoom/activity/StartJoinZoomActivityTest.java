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

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The start screen with the extras the hall (zoom_type 1) or the exclusive-room page (2) sends. */
    private static StartJoinZoomActivity open(int id, int zoomType) {
        Intent intent = new Intent().putExtra("type", 2).putExtra("id", id).putExtra("zoom_id", 9100 + id)
                .putExtra("host_id", "host" + (9100 + id)).putExtra("hymeetid", "" + (8000 + id))
                .putExtra("zoom_type", zoomType).putExtra("isvipzoom", zoomType == 2 ? 1 : 0);
        StartJoinZoomActivity screen = Robolectric.buildActivity(StartJoinZoomActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.edt_zoom_meeting_start_name)).setText("小王");
        return screen;
    }

    /** Picks a length in the screen's time dialog. */
    private static void chooseTime(StartJoinZoomActivity screen, int position) {
        screen.findViewById(R.id.tv_zoom_meeting_start_time).performClick();
        RecyclerView times = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_zoom_meeting_setting_time);
        times.measure(0, 0);
        times.layout(0, 0, 1000, 2000);
        times.getChildAt(position).performClick();
    }

    @Test
    public void theOwnerOpensHisExclusiveRoomAndOthersThenJoinItByNumber() throws Exception {
        UserSteps.signIn("主播小王", "654321", false);
        StartJoinZoomActivity screen = open(8, 2);
        ((EditText) screen.findViewById(R.id.edt_zoom_meeting_start_price)).setText("8");
        ((EditText) screen.findViewById(R.id.edt_zoom_meeting_start_password)).setText("4321");
        screen.findViewById(R.id.btn_zoom_start_meeting).performClick();
        // the server has opened the room when the screen keeps its number (the Zoom SDK stand-in then cannot start it)
        Backend.waitUntil(() -> "8008".equals(new PrefsHelper(null).getString("last_id_special")));

        UserSteps.signIn("会议新人", "1234", true);
        View tab = Meetings.meetingTab().getView();
        ((EditText) tab.findViewById(R.id.edt_special_zoom_join_meeting_search)).setText("8008");
        tab.findViewById(R.id.btn_special_zoom_join_meeting).performClick();
        Backend.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        SearchJoinZoomActivity join = Meetings.next(SearchJoinZoomActivity.class);
        assertEquals("8蛙豆", ((TextView) join.findViewById(R.id.tv_zoom_meeting_pay)).getText().toString());
        assertEquals(View.VISIBLE, join.findViewById(R.id.ll_zoom_meeting_join_password).getVisibility());
    }

    @Test
    public void aHallRoomNeedsALengthAFreeRoomAndMeetingCounts() throws Exception {
        UserSteps.signIn("会议新人", "1234", true);
        StartJoinZoomActivity screen = open(1, 1);
        screen.findViewById(R.id.btn_zoom_start_meeting).performClick();
        UserSteps.waitForToast("请选择会议时长");
        chooseTime(screen, 3);
        assertEquals("2.0小时", ((TextView) screen.findViewById(R.id.tv_zoom_meeting_start_time)).getText().toString());
        screen.findViewById(R.id.btn_zoom_start_meeting).performClick();
        UserSteps.waitForToast("开会次数不足，请升级会员或购买开会次数");

        StartJoinZoomActivity used = open(2, 1);
        chooseTime(used, 0);
        used.findViewById(R.id.btn_zoom_start_meeting).performClick();
        UserSteps.waitForToast("会议室使用中");
    }
}
