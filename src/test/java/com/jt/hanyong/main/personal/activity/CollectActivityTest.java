/*
 * Checks the favourites screen. After one more video is collected through the backend the list
 * holds two rows. Tapping the first must start a player that shows no error, and a long press with
 * the cancel option in the dialog leaves one row.
 */
package com.jt.hanyong.main.personal.activity;

import android.support.v7.widget.RecyclerView;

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

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {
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
    public void listsTheCollectedVideosPlaysOneAndDeletesOneByLongPress() throws Exception {
        // The extra collect is posted before the activity is built so the first load already
        // includes it; the expected count of 2 depends on it.
        UserSteps.post("api/collect/add", "vid=102");
        ActivityController<CollectActivity> c = Robolectric.buildActivity(CollectActivity.class).setup();
        RecyclerView list = AttentionActivityTest.rows(c, R.id.re_collect_video_recycler, 2);
        list.getChildAt(0).performClick();
        Me.playerStarts();
        list.getChildAt(0).performLongClick();
        UserSteps.tapInDialog("取消收藏");
        // The same exact-count wait confirms the long-press removal went from 2 rows to 1.
        AttentionActivityTest.rows(c, R.id.re_collect_video_recycler, 1);
    }
}
