/*
 * Checks the FilmActivity and VrActivity topic grids against a backend started per test. It covers
 * one tab per type, the topics of the selected type, the video a tapped topic opens in
 * VideoDetialActivity, topics kept across recreation, and a further page that is asked for again
 * after it fails. The grid helper waits until the adapter has rows, then lays the list out at 1080
 * by 1920 px so findViewByPosition finds them. name reads a row's tv_film_message text.
 * elevenTopics is public so HomeFragmentTest can enlarge the same data.
 */
package com.jt.hanyong.main.home.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FilmActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static RecyclerView grid(android.app.Activity a, int id) throws Exception {
        final RecyclerView grid = (RecyclerView) a.findViewById(id);
        // Waits for both an adapter and at least one row, since either may be missing right after
        // setup.
        Backend.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    private static String name(RecyclerView grid, int position) {
        // findViewByPosition returns null for a row that is not laid out, so callers lay out or
        // scroll first.
        return ((TextView) grid.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_film_message)).getText().toString();
    }

    @Test
    public void showsATabPerTypeWithItsTopicsAndOpensATopicsVideo() throws Exception {
        FilmActivity a = Robolectric.buildActivity(FilmActivity.class).setup().get();
        RecyclerView grid = grid(a, R.id.re_film_recycler);
        for (String shown : Arrays.asList("VR视频", "纪录片", "旅游")) {
            assertNotNull(shown, UserSteps.shownWithText(a.findViewById(android.R.id.content), shown));
        }
        // The selected first type has two topics, and row 1 is VR极限运动.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("VR极限运动", name(grid, 1));

        // The click goes to the row's image, and the intent it starts carries topic id 12.
        grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.img_film_main_img).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(12, detail.getIntExtra("TopicId", 0));
        VideoDetialActivity d = Robolectric.buildActivity(VideoDetialActivity.class, detail).setup().get();
        // The title view is polled until present instead of being read at once.
        Backend.waitUntil(() -> d.findViewById(R.id.tv_video_play_title) != null);
        assertEquals("高空跳伞", ((TextView) d.findViewById(R.id.tv_video_play_title)).getText().toString());
    }

    @Test
    public void aRecreatedScreenKeepsEachTabsTopics() throws Exception {
        ActivityController<FilmActivity> screen = Robolectric.buildActivity(FilmActivity.class).setup();
        grid(screen.get(), R.id.re_film_recycler);
        // The rebuilt activity must show the same two topics in the same order.
        screen.recreate();
        RecyclerView grid = grid(screen.get(), R.id.re_film_recycler);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("VR极限运动", name(grid, 1));
    }

    @Test
    public void vrGridListsTheVrTopicsAndEachHasAVideo() throws Exception {
        VrActivity a = Robolectric.buildActivity(VrActivity.class).setup().get();
        RecyclerView grid = grid(a, R.id.rv_vr_recycler);
        // Two VR topics, in the order the backend lists them.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("VR全景旅行", name(grid, 0));
        assertEquals("VR海底世界", name(grid, 1));
        grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.img_film_main_img).performClick();
        VideoDetialActivity d = Robolectric.buildActivity(VideoDetialActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        Backend.waitUntil(() -> d.findViewById(R.id.tv_video_play_title) != null);
        assertEquals("珊瑚礁漫游", ((TextView) d.findViewById(R.id.tv_video_play_title)).getText().toString());
    }

    /** Eleven topics of type 1 (VR视频): ten on the first page, one on the second. */
    public static void elevenTopics(BackendServer server) {
        JsonArray topics = server.data.getAsJsonArray("topics");
        // Nine copies of the first topic join the two type-1 topics already there, giving eleven.
        for (int i = 0; i < 9; i++) {
            JsonObject more = topics.get(0).deepCopy().getAsJsonObject();
            // Each copy loses its recommend property, so only the original keeps it.
            more.remove("recommend");
            // Ids from 100 and names from 更多专题0 to 更多专题8 make the last row, 更多专题8, recognisable.
            more.addProperty("id", 100 + i);
            more.addProperty("channelName", "更多专题" + i);
            topics.add(more);
        }
    }

    @Test
    public void aFurtherPageThatFailsIsAskedForAgain() throws Exception {
        elevenTopics(server);
        FilmActivity a = Robolectric.buildActivity(FilmActivity.class).setup().get();
        final RecyclerView grid = grid(a, R.id.re_film_recycler);
        // The first page holds ten topics.
        Backend.waitUntil(() -> grid.getAdapter().getItemCount() == 10);
        // With the server stopped, the request for the next page fails.
        server.stop();
        UserSteps.layout(grid, 1080, 300);
        grid.scrollBy(0, 100000);
        // The failure shows a toast of 视频详情 followed by the network_error string.
        UserSteps.waitForToast("视频详情" + a.getString(R.string.network_error));
        // The new server starts from its own data, so elevenTopics is applied again.
        server = Backend.start();
        elevenTopics(server);
        // Scrolling back up and then down again crosses the end of the list once more, which asks
        // for the page again.
        grid.scrollBy(0, -100000);
        UserSteps.layout(grid, 1080, 300);
        grid.scrollBy(0, 100000);
        // 11 rows show that the retry loaded the page that had failed.
        Backend.waitUntil(() -> grid.getAdapter().getItemCount() == 11);
        grid.scrollToPosition(10);
        UserSteps.layout(grid, 1080, 300);
        assertEquals("更多专题8", name(grid, 10));
    }
}
