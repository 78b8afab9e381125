/*
 * Covers recordings from list to deletion. The list loads from the backend, a tap on the first row
 * starts the replay screen with type 1, and a confirmed action on the replay screen ends in a
 * success toast. The list then drops to one row, both in the screen still open and in one built
 * afresh.
 */
package com.jt.hanyong.main.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.living.replay.RePlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** My recordings: the list, a replay of one, and deleting it from the replay. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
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

    /**
     * Returns the recycler once its adapter reports exactly count items, then lays out the
     * activity so rows exist as child views that can be clicked; callers pass the count they
     * expect at that step.
     */
    private static RecyclerView records(ActivityController<RecordActivity> c, final int count) throws Exception {
        final RecyclerView list = (RecyclerView) c.get().findViewById(R.id.rv_record_recycler);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == count);
        UserSteps.layout(c.get());
        return list;
    }

    @Test
    public void ownRecordingReplaysAndIsDeleted() throws Exception {
        ActivityController<RecordActivity> c = Robolectric.buildActivity(RecordActivity.class).setup();
        RecyclerView list = records(c, 2);
        list.getChildAt(0).performClick();
        Intent replay = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(RePlayActivity.class.getName(), replay.getComponent().getClassName());
        // getIntExtra falls back to 0, so a 1 shows the list set the type extra.
        assertEquals(1, replay.getIntExtra("type", 0));

        RePlayActivity player = Robolectric.buildActivity(RePlayActivity.class, replay).setup().get();
        // Clicking this view brings up the confirmation dialog that tapInDialog answers.
        player.findViewById(R.id.id_imageview_play_pause_full).performClick();
        UserSteps.tapInDialog("确定");
        Backend.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first screen, still open, must itself refresh to one row after the delete.
        records(c, 1);
        // the server no longer has it either
        records(Robolectric.buildActivity(RecordActivity.class).setup(), 1);
    }
}
