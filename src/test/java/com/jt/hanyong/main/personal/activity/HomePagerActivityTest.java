/*
 * Opens a user's home screen directly and from two other screens. The first test runs without a
 * login: the profile and recordings load for fanId 1, but the follow button answers with a login
 * toast. The second logs in and opens the home from the live-list ranking and from a fan row. For
 * each started intent, the opens helper checks the home shows the expected signature and not the
 * page's network-error toast.
 */
package com.jt.hanyong.main.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.home.activitys.LiveListActivity;
import com.jt.hanyong.main.home.activitys.LiveListActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** A user's home, as an off-air room, a ranking avatar or a fan row opens it (fanId). */
@RunWith(RobolectricTestRunner.class)
public class HomePagerActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = Backend.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void homeShowsProfileAndRecordingsAndFollowingNeedsALogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePagerActivity.class).putExtra("fanId", 1);
        final HomePagerActivity home = Robolectric.buildActivity(HomePagerActivity.class, intent).setup().get();
        final TextView fans = (TextView) home.findViewById(R.id.tv_home_pager_fan_number);
        // The fan-count text is awaited first, then the name is read. The recordings list must
        // reach at least 2 items.
        Backend.waitUntil(() -> "粉丝3".contentEquals(fans.getText()));
        assertEquals("test", ((TextView) home.findViewById(R.id.tv_home_pager_name)).getText().toString());
        final RecyclerView records = (RecyclerView) home.findViewById(R.id.rv_home_pager_recycler);
        Backend.waitUntil(() -> records.getAdapter() != null && records.getAdapter().getItemCount() >= 2);

        home.findViewById(R.id.ll_home_pager_add_attention).performClick();
        // The toast is asserted with no wait, so the login check happens on the click before any
        // request.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRankingListAndAFanRowOpenTheHomeWithItsDataFilled() throws Exception {
        UserSteps.login("test", "123456");
        // LiveListActivityTest.open reaches the ranking list. Its first slot must show the
        // expected name before its card is tapped.
        LiveListActivity list = LiveListActivityTest.open();
        final TextView first = (TextView) list.findViewById(R.id.tv_live_list_one_name);
        Backend.waitUntil(() -> "旅行家小李".contentEquals(first.getText()));
        list.findViewById(R.id.cv_live_list_one).performClick();
        opens(shadowOf(list).getNextStartedActivity(), "走遍世界");

        ActivityController<FanActivity> fans = Robolectric.buildActivity(FanActivity.class).setup();
        // The third fan row's layout view is clicked, so the fans list must have loaded all 3 rows
        // first.
        AttentionActivityTest.rows(fans, R.id.rv_attention_recycler, 3).getChildAt(2).findViewById(R.id.ll_attention_layout).performClick();
        opens(shadowOf(fans.get()).getNextStartedActivity(), "沉浸每一刻");
    }

    /** Opens the home as the intent asks, with time for a reply to land before its first layout, and waits for the data tab. */
    private static void opens(Intent intent, String sign) throws Exception {
        // Only create runs before the pause, so a reply to a request made in create can land
        // before the first layout. The rest of the lifecycle is then driven by hand up to visible.
        ActivityController<HomePagerActivity> c = Robolectric.buildActivity(HomePagerActivity.class, intent).create();
        UserSteps.settle(300);
        final HomePagerActivity home = c.start().postCreate(null).resume().visible().get();
        // The sign view is null-checked inside the wait because it may not be in the hierarchy
        // until the data tab is shown.
        Backend.waitUntil(() -> home.findViewById(R.id.tv_home_pager_sign) != null
                && sign.contentEquals(((TextView) home.findViewById(R.id.tv_home_pager_sign)).getText()));
        // The expected toast is the page label joined to the app's network_error string, so the
        // check matches only this screen's error.
        assertFalse(ShadowToast.showedToast("个人主页" + home.getString(R.string.network_error)));
    }
}
