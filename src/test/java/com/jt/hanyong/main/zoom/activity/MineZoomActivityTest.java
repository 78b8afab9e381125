/*
 * Walks my meetings from the meetings tab. As a guest the entry starts the login screen, and after
 * signing in it opens MineZoomActivity. A name saved on the edit screen shows after the first
 * screen is paused and resumed. The public meeting page of a new user shows no start time and zero
 * joins.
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
import com.jt.hanyong.main.personal.activity.LoginActivity;
import com.jt.hanyong.main.zoom.Meetings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MineZoomActivityTest {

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
     * Reads a TextView's text by id from any root view; the tests pass the decor view of a built
     * activity.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void myMeetingsShowTheNameIKeepAndWhatINoLongerHave() throws Exception {
        View tab = Meetings.meetingTab().getView();
        tab.findViewById(R.id.tv_zoom_mine).performClick();
        // Before sign-in, the same entry must start the login screen rather than my meetings.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        UserSteps.signIn("会议新人", "1234", true);
        tab.findViewById(R.id.tv_zoom_mine).performClick();
        // The activity is built from the exact intent the tab started, so it gets whatever extras
        // the tab put in.
        ActivityController<MineZoomActivity> mine = Robolectric.buildActivity(MineZoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        mine.get().findViewById(R.id.rl_edit_zoom_name).performClick();
        EditMeetingNameActivity edit = Meetings.next(EditMeetingNameActivity.class);
        ((EditText) edit.findViewById(R.id.edt_zoom_name)).setText("王会长");
        edit.findViewById(R.id.tv_save).performClick();
        // The name is checked only after pause and resume, so it is read back through the screen's
        // resume path rather than straight after the save.
        mine.pause().resume();
        assertEquals("王会长", text(mine.get().getWindow().getDecorView(), R.id.tv_zoom_mine_name));

        mine.get().findViewById(R.id.rl_zoom_mine_public_meeting).performClick();
        final View pub = Meetings.next(MinePublicZoomActivity.class).getWindow().getDecorView();
        // The wait is on the start time because the page fills in only after its data arrives, and
        // the join count is read only after that.
        Backend.waitUntil(() -> "暂无".equals(text(pub, R.id.tv_zoom_mine_public_meeting_start_time)));
        assertEquals("0", text(pub, R.id.tv_zoom_mine_public_meeting_join_time));
    }
}
