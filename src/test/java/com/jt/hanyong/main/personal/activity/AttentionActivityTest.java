/*
 * Drives the followed-users screen under Robolectric, against a backend started before each test
 * and stopped after it, while logged in as the fixture user. The static rows helper waits until a
 * list's adapter reports an exact count, then lays the window out so rows exist as child views.
 * The collect, fan, history and home tests also call it. Here the test reads one title, unfollows
 * the first row, and after pause and resume expects one row fewer.
 */
package com.jt.hanyong.main.personal.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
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

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AttentionActivityTest {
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
     * The count must match exactly, so the helper also waits for a list to shrink, as from 3 to 2
     * after an unfollow. The 720 by 1280 layout is what gives the RecyclerView children for
     * getChildAt to return.
     */
    static RecyclerView rows(ActivityController<?> c, int id, final int count) throws Exception {
        final RecyclerView list = (RecyclerView) c.get().findViewById(id);
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
        UserSteps.layout(c.get().getWindow().getDecorView(), 720, 1280);
        return list;
    }

    @Test
    public void listsTheFollowedUsersAndUnfollowsOne() throws Exception {
        ActivityController<AttentionActivity> c = Robolectric.buildActivity(AttentionActivity.class).setup();
        RecyclerView list = rows(c, R.id.rv_attention_recycler, 3);
        assertEquals("旅行家小李", ((TextView) list.getChildAt(1).findViewById(R.id.tv_attention_title)).getText().toString());

        Me.toggleFollow(list.getChildAt(0));
        c.pause().resume();
        rows(c, R.id.rv_attention_recycler, 2);
    }
}
