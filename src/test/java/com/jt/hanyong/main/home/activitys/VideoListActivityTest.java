/*
 * Robolectric tests of VideoListActivity for one topic against a local backend. Native graphics
 * and real draw traversals are on for each test so the pull-to-refresh animation can finish. The
 * main test checks the first page, a load-more at the end, the extras of the detail screen a row
 * opens, and a pull-down refresh back to the first page. The other test opens the screen offline
 * and expects the no-network view.
 */
package com.jt.hanyong.main.home.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import backend.BackendServer;

// the pull-to-refresh spinner calls back when its animation ends, which needs drawn frames
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoListActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
        // setUseRealDrawTraversals is a static Robolectric setting, so it is switched back off
        // after each test to keep it from reaching other test classes.
        ShadowView.setUseRealDrawTraversals(true);
    }

    @After
    public void stopBackend() {
        ShadowView.setUseRealDrawTraversals(false);
        server.stop();
    }

    /**
     * Reads the video description of the row laid out at that position. The row must have a view,
     * otherwise findViewByPosition returns null.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_video_desc)).getText().toString();
    }

    @Test
    public void listsTheTopicsVideosLoadsMoreAtTheEndAndOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("TopicId", 11).putExtra("TopicTitle", "VR看世界");
        VideoListActivity a = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_video_list);
        Backend.waitUntil(() -> list.getAdapter() != null);
        assertEquals("VR看世界", ((TextView) a.findViewById(R.id.tv_list_topic_title)).getText().toString());
        // Row 1 holds the topic's first video.
        assertEquals("雪山之巅", title(list, 1));

        // the list comes to its end: the next video is added after it
        UserSteps.swipe(a, 400, 100);
        // The swipe from y 400 up to y 100 reaches the end of the list. The wait ends when the
        // adapter holds 4 rows, and the added video sits at row 2.
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("深海潜游", title(list, 2));

        // The tapped row 2 is sent as position 1, one less than its adapter row, together with
        // topic id 11.
        list.getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_video_list_img).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(11, detail.getIntExtra("TopicId", 0));
        assertEquals(1, detail.getIntExtra("position", -1));

        // back at the top and pulled down, the list starts again from the topic's first video
        UserSteps.swipe(a, 60, 460);
        // The swipe from y 60 down to y 460 pulls to refresh. The list is rebuilt with 2 rows,
        // which drops the loaded-more video.
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("雪山之巅", title(list, 1));
    }

    @Test
    public void openedWithoutNetworkItOffersTheNoNetworkView() throws Exception {
        NetworkInfo online = UserSteps.network(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("TopicId", 11).putExtra("TopicTitle", "VR看世界");
        VideoListActivity a = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_video_list_no_network).getVisibility());
        // Hands back the network saved from network(null) so later tests run online.
        UserSteps.network(online);
    }
}
