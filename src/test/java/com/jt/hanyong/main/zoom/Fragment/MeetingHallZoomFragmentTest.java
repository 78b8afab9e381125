/*
 * Tests the meeting hall on the app's meetings tab. Three recyclers, for the small, middle and
 * large halls, are filled from the backend, and each row shows a room number and either a free
 * label or an expected end time. hall() opens the tab through Meetings.meetingTab, waits for the
 * small list to fill and lays it out so its rows exist as children; any test that uses another
 * list must measure and lay that list out too. A room in use leads to the join screen, a free room
 * to the start screen, and a guest to a login dialog.
 */
package com.jt.hanyong.main.zoom.Fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.personal.activity.LoginActivity;
import com.jt.hanyong.main.zoom.Meetings;
import com.jt.hanyong.main.zoom.activity.SearchJoinZoomActivity;
import com.jt.hanyong.main.zoom.activity.StartJoinZoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeetingHallZoomFragmentTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The meeting tab's hall, once its rooms have come, laid out. */
    private View hall() throws Exception {
        View tab = Meetings.meetingTab().getView();
        final RecyclerView small = (RecyclerView) tab.findViewById(R.id.rv_zoom_meeting_hall_small);
        // Waiting for any item rather than a set count leaves each test free to check its own
        // numbers afterwards.
        Backend.waitUntil(() -> small.getAdapter().getItemCount() > 0);
        small.measure(0, 0);
        // The fixed 1000 by 2000 layout creates child views for the first rows, which getChildAt
        // needs.
        small.layout(0, 0, 1000, 2000);
        return tab;
    }

    @Test
    public void theMeetingTabListsTheHallsRoomsAndTheirState() throws Exception {
        View root = hall();
        final RecyclerView small = (RecyclerView) root.findViewById(R.id.rv_zoom_meeting_hall_small);
        assertEquals(5, small.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.rv_zoom_meeting_hall_middle)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.rv_zoom_meeting_hall_large)).getAdapter().getItemCount());
        View free = small.getChildAt(0);
        View used = small.getChildAt(1);
        // Room 101 in the first row is free and room 102 in the second is in use, so both row
        // styles are covered.
        assertEquals("101", ((TextView) free.findViewById(R.id.tv_item_zoom_seq)).getText().toString());
        assertEquals("空闲", ((TextView) free.findViewById(R.id.tv_item_zoom_user)).getText().toString());
        assertEquals("102", ((TextView) used.findViewById(R.id.tv_item_zoom_seq)).getText().toString());
        assertEquals("预计结束:12-16 20:30", ((TextView) used.findViewById(R.id.tv_item_zoom_end)).getText().toString());
        // the small hall opens (all five) and folds back to its first four
        UserSteps.tap(root.findViewById(R.id.tv_zoom_meeting_small_show_all));
        UserSteps.tap(root.findViewById(R.id.tv_zoom_meeting_small_show_all));
        // The count is waited for rather than asserted at once, because the fold may not be
        // applied within the tap.
        Backend.waitUntil(() -> small.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aRoomInUseIsJoinedAndAFreeRoomIsStarted() throws Exception {
        // Signing in first means taps on rooms act instead of asking for a login.
        UserSteps.signIn("会议新人", "1234", true);
        View root = hall();
        RecyclerView small = (RecyclerView) root.findViewById(R.id.rv_zoom_meeting_hall_small);
        RecyclerView middle = (RecyclerView) root.findViewById(R.id.rv_zoom_meeting_hall_middle);
        middle.measure(0, 0);
        // hall() lays out only the small list, so the middle list is laid out here before
        // getChildAt.
        middle.layout(0, 0, 1000, 2000);
        // room 105 is in use and has no password: the join screen asks for none
        UserSteps.tap(middle.getChildAt(1));
        // The started activity is peeked rather than taken, which leaves it for Meetings.next to
        // read.
        Backend.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        SearchJoinZoomActivity join = Meetings.next(SearchJoinZoomActivity.class);
        assertEquals(View.GONE, join.findViewById(R.id.ll_zoom_meeting_join_password).getVisibility());
        UserSteps.tap(small.getChildAt(2));
        Backend.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartJoinZoomActivity.class.getName(), start.getComponent().getClassName());
        // The third small row is a free room, and its tap starts the start screen with id 3.
        assertEquals(3, start.getIntExtra("id", 0));
    }

    @Test
    public void aGuestIsAskedToLogInFirst() throws Exception {
        RecyclerView small = (RecyclerView) hall().findViewById(R.id.rv_zoom_meeting_hall_small);
        // Clearing the dialog record makes sure the dialog found below comes from this tap.
        ShadowDialog.reset();
        UserSteps.tap(small.getChildAt(0));
        // The wait also requires the confirm button, so a dialog of another kind cannot satisfy
        // it.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_zoom_pos) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_zoom_pos).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
