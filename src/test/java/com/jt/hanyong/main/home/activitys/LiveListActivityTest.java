/*
 * Tests the anchor ranking screen with the user "test" logged in and a fresh backend for each
 * test. The open helper goes through the main activity and clicks the live home's list tile. It
 * takes the intent that click started and builds LiveListActivity from it, so the extras are the
 * ones the app really sends. The tests read the top-three slots of the week and total fragments,
 * the rows that follow them with their follow buttons, and a follow button clicked twice.
 */
package com.jt.hanyong.main.home.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.main.activitys.Main2Activity;
import com.jt.hanyong.main.home.fragments.LiveListTotalFragment;
import com.jt.hanyong.main.home.fragments.LiveListWeekFragment;
import com.jt.hanyong.main.home.fragments.PersonalLiveHomeFragment;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.personal.activity.HomePagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LiveListActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        // Each test in this class runs as the logged-in user "test", set once the server is up.
        UserSteps.login("test", "123456");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The ranking list, as the live tab opens it. */
    public static LiveListActivity open() throws Exception {
        Main2Activity main = UserSteps.openApp().get();
        // The tile is looked up from the root view, so it is found even when it sits outside the
        // fragment's own view tree.
        UserSteps.fragment(main, PersonalLiveHomeFragment.class).getView().getRootView().findViewById(R.id.ll_live_list).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(LiveListActivity.class, intent).setup().get();
    }

    /**
     * Casts the view with the given id inside the fragment's view; it fails if the fragment has no
     * view yet.
     */
    private static TextView text(android.support.v4.app.Fragment f, int id) {
        return (TextView) f.getView().findViewById(id);
    }

    @Test
    public void rankingsShowTheWeekAndTotalTopAnchors() throws Exception {
        LiveListActivity list = open();
        final LiveListWeekFragment week = UserSteps.fragment(list, LiveListWeekFragment.class);
        final LiveListTotalFragment total = UserSteps.fragment(list, LiveListTotalFragment.class);
        // Week and total load separately, so the wait holds until both first-place names are
        // filled before any other slot is read.
        Backend.waitUntil(() -> "旅行家小李".contentEquals(text(week, R.id.tv_live_list_one_name).getText())
                && "主播小王".contentEquals(text(total, R.id.tv_live_list_one_name).getText()));
        assertEquals("1200", text(week, R.id.tv_live_list_one_bean).getText().toString());
        assertEquals("摄影师阿杰", text(total, R.id.tv_live_list_two_name).getText().toString());
        assertEquals("VR玩家", text(week, R.id.tv_live_list_three_name).getText().toString());

        week.getView().findViewById(R.id.cv_live_list_one).performClick();
        // 91 is the fanId of the week's first anchor. The default 0 makes a missing extra fail the
        // assertion.
        assertEquals(91, shadowOf(list).getNextStartedActivity().getIntExtra("fanId", 0));
    }

    @Test
    public void anchorsAfterTheTopThreeShowAsRowsWithTheirFollowButtons() throws Exception {
        final LiveListActivity list = open();
        final RecyclerView week = (RecyclerView) UserSteps.fragment(list, LiveListWeekFragment.class).getView().findViewById(R.id.rv_live_List_week);
        final RecyclerView total = (RecyclerView) UserSteps.fragment(list, LiveListTotalFragment.class).getView().findViewById(R.id.rv_live_List_total);
        Backend.waitUntil(() -> {
            // Rows exist only after a layout pass, so layout is repeated on every poll to pick up
            // items the adapters received since the last one.
            UserSteps.layout(list);
            return UserSteps.row(week, R.id.tv_live_list_week_title, "摄影师阿杰") != null
                    && UserSteps.row(total, R.id.tv_live_list_week_title, "VR玩家") != null;
        });
        View fourth = UserSteps.row(total, R.id.tv_live_list_week_title, "VR玩家");
        // VR玩家 is fourth in the total list; the top three have their own slots, so this row is the
        // first one that shows a rank number.
        assertEquals("4", ((TextView) fourth.findViewById(R.id.tv_contributing_num)).getText().toString());
        assertEquals(View.VISIBLE, UserSteps.row(week, R.id.tv_live_list_week_title, "摄影师阿杰").findViewById(R.id.cb_live_list_week).getVisibility());
        // A follow from a plain row must end in the toast "关注成功".
        fourth.findViewById(R.id.cb_live_list_week).performClick();
        UserSteps.waitForToast("关注成功");
    }

    @Test
    public void followingTheTopAnchorTogglesAndStays() throws Exception {
        LiveListActivity list = open();
        final LiveListWeekFragment week = UserSteps.fragment(list, LiveListWeekFragment.class);
        Backend.waitUntil(() -> "旅行家小李".contentEquals(text(week, R.id.tv_live_list_one_name).getText()));
        // The same button is clicked twice. The first click must end in "关注失败" and the second in
        // "关注成功", in that order; each click is awaited before the next.
        week.getView().findViewById(R.id.img_live_list_one_attention).performClick();
        Backend.waitUntil(() -> "关注失败".equals(ShadowToast.getTextOfLatestToast()));
        week.getView().findViewById(R.id.img_live_list_one_attention).performClick();
        Backend.waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
