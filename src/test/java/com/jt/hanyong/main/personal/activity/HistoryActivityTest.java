/*
 * Covers the watch-history screen, whose ViewPager holds a live list on page 0 and a video list on
 * page 1 and shares one edit bar between them. The tests play a watched video, run select-all and
 * delete across both pages, reopen the edit bar after back, and delete after a second page of
 * results has loaded. Row counts come from the backend fixture and are checked through
 * AttentionActivityTest.rows, which waits for an exact count.
 */
package com.jt.hanyong.main.personal.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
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
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        UserSteps.login("test", "123456");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void playsAWatchedVideoSelectsAllVideosAndDeletesThemButNotTheLiveRows() throws Exception {
        ActivityController<HistoryActivity> c = Robolectric.buildActivity(HistoryActivity.class).setup();
        HistoryActivity history = c.get();
        // The live list is awaited first so its 2 rows have loaded before switching to the 3-row
        // video page.
        AttentionActivityTest.rows(c, R.id.re_history_watch_live_recycler, 2);
        ((ViewPager) history.findViewById(R.id.vp_watch_history)).setCurrentItem(1);
        // The click goes to the inner rl_history_list view of the first row, not to the row
        // itself.
        AttentionActivityTest.rows(c, R.id.history_list, 3).getChildAt(0).findViewById(R.id.rl_history_list).performClick();
        Me.playerStarts();

        ViewPager pages = (ViewPager) history.findViewById(R.id.vp_watch_history);
        history.findViewById(R.id.tv_history_edit).performClick();
        history.findViewById(R.id.tv_watch_history_choiceAll).performClick();
        TextView delete = (TextView) history.findViewById(R.id.tv_watch_history_delete);
        // After select-all the delete label carries the selected count: 3, one per video.
        assertEquals("删除(3)", delete.getText().toString());

        // select-all was meant for the video page only: deleting on the live page takes nothing
        pages.setCurrentItem(0);
        delete.performClick();
        UserSteps.tapInDialog("确定");
        pages.setCurrentItem(1);
        delete.performClick();
        UserSteps.tapInDialog("确定");
        // Zero rows on the video page shows the second delete took all three videos.
        AttentionActivityTest.rows(c, R.id.history_list, 0);
        // Pausing and resuming reloads the screen. The live list must still have its 2 rows, so
        // the delete on page 0 removed none.
        c.pause().resume();
        AttentionActivityTest.rows(c, R.id.re_history_watch_live_recycler, 2);
    }

    @Test
    public void editingAgainAfterBackOpensTheChoiceBar() throws Exception {
        ActivityController<HistoryActivity> c = Robolectric.buildActivity(HistoryActivity.class).setup();
        HistoryActivity history = c.get();
        AttentionActivityTest.rows(c, R.id.re_history_watch_live_recycler, 2);
        history.findViewById(R.id.tv_history_edit).performClick();
        // Back is sent as a key event while in edit mode; the second edit click must still show
        // the choice bar.
        history.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        history.findViewById(R.id.tv_history_edit).performClick();
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_history_choice).getVisibility());
    }

    @Test
    public void deletingAfterLoadingTheSecondPageShowsTheFirstPageAgainWithoutDuplicates() throws Exception {
        // the user has watched twelve videos: two pages of ten
        JsonArray watched = server.data.getAsJsonArray("watchHistory");
        // Nine copies of the first entry, with ids 1001 to 1009, are added to the backend data.
        // With the fixture's 3 videos that makes 12.
        JsonObject video = watched.get(0).getAsJsonObject();
        for (int id = 1001; id <= 1009; id++) {
            JsonObject more = video.deepCopy();
            more.addProperty("id", id);
            watched.add(more);
        }
        ActivityController<HistoryActivity> c = Robolectric.buildActivity(HistoryActivity.class).setup();
        HistoryActivity history = c.get();
        ((ViewPager) history.findViewById(R.id.vp_watch_history)).setCurrentItem(1);
        RecyclerView list = AttentionActivityTest.rows(c, R.id.history_list, 10);
        // Scrolling far past the end loads the second page, which adds the remaining 2 rows, for
        // 12 in all.
        list.scrollBy(0, 100000);
        AttentionActivityTest.rows(c, R.id.history_list, 12);

        history.findViewById(R.id.tv_history_edit).performClick();
        // Scrolling back to the top keeps the first video laid out, so getChildAt(0) below is that
        // video.
        list.scrollToPosition(0);
        AttentionActivityTest.rows(c, R.id.history_list, 12).getChildAt(0).findViewById(R.id.rl_history_list).performClick();
        // In edit mode the row click selects it, so this delete removes one video and leaves 11.
        history.findViewById(R.id.tv_watch_history_delete).performClick();
        UserSteps.tapInDialog("确定");
        // eleven are left: the list shows their first page, not the eleven plus page two again
        AttentionActivityTest.rows(c, R.id.history_list, 10);
    }
}
