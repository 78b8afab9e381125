/*
 * Joins a running meeting by typing its number on the meetings tab while signed in. The test tries
 * 8001 and then 8002 and expects one started activity for 8002, carrying its id, price 5 and type
 * 2. It then expects no further started activity, which shows that 8001 led nowhere.
 */
package com.jt.hanyong.main.zoom.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.zoom.Meetings;
import com.jt.hanyong.main.zoom.activity.SearchJoinZoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SpecialZoomFragmentTest {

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
     * Returns the next started activity once one exists; peeking inside the wait keeps the check
     * from consuming it.
     */
    private static Intent started() throws Exception {
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Backend.waitUntil(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    @Test
    public void aRunningMeetingIsJoinedByItsNumberAndAnUnknownNumberGoesNowhere() throws Exception {
        UserSteps.signIn("会议新人", "1234", true);
        View tab = Meetings.meetingTab().getView();
        EditText number = (EditText) tab.findViewById(R.id.edt_special_zoom_join_meeting_search);
        // 8001 is the number expected to start nothing, as the null check at the end confirms.
        number.setText("8001");
        tab.findViewById(R.id.btn_special_zoom_join_meeting).performClick();
        number.setText("8002");
        tab.findViewById(R.id.btn_special_zoom_join_meeting).performClick();
        Intent join = started();
        assertEquals(SearchJoinZoomActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("8002", join.getStringExtra("hymeetid"));
        assertEquals(5, join.getIntExtra("zoom_price", 0));
        assertEquals(2, join.getIntExtra("zoom_type", 0));
        // This check comes after the 8002 intent has been taken, so any activity left could only
        // have come from 8001.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
