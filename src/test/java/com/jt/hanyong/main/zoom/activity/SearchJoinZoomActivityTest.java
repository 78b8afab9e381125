package com.jt.hanyong.main.zoom.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.main.zoom.Meetings;
import com.jt.hanyong.main.zoom.presenter.ZoomJoinPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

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

    /** The join screen with the extras the hall sends for its room 102 (in use, 5 蛙豆, password 1234). */
    private static SearchJoinZoomActivity open() {
        Intent intent = new Intent().putExtra("type", 2).putExtra("zoom_id", 9102).putExtra("host_id", "host9102")
                .putExtra("id", 2).putExtra("hymeetid", "8002").putExtra("zoom_password", "1234")
                .putExtra("zoom_price", 5).putExtra("zoom_type", 1).putExtra("current_uid", 2);
        return Robolectric.buildActivity(SearchJoinZoomActivity.class, intent).setup().get();
    }

    @Test
    public void theJoinScreenShowsThePriceAndChecksThePassword() throws Exception {
        UserSteps.signIn("会议新人", "1234", true);
        SearchJoinZoomActivity screen = open();
        assertEquals("5蛙豆", ((TextView) screen.findViewById(R.id.tv_zoom_meeting_pay)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_zoom_meeting_join_password).getVisibility());
        ((EditText) screen.findViewById(R.id.edt_zoom_meeting_join_name)).setText("新人");
        ((EditText) screen.findViewById(R.id.edt_zoom_meeting_join_password)).setText("0000");
        // the Zoom SDK stand-in never initialises (as the screen has told), so joining stops there
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        screen.findViewById(R.id.btn_zoom_start_join_meeting).performClick();
        UserSteps.waitForToast("网络不给力，请稍后再试");
    }

    @Test
    public void aPaidRoomAsksForItsPriceAndAnEmptyWalletIsSentToRecharge() throws Exception {
        Meetings.newUser();
        SearchJoinZoomActivity screen = open();
        // the join button's pay check, as the screen makes it once the SDK is up
        new ZoomJoinPresenter(ServiceLocator.getCacheManager(), ServiceLocator.getNetworkManager(), screen).showMeetingType(9102);
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_zoom_msg) != null);
        assertEquals("加入会议需要支付5蛙豆，是否继续？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_zoom_msg)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_zoom_pos).performClick();
        Meetings.rechargeOffered();
    }
}
