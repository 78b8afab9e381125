/*
 * Checks the fans list: three rows load, the third carries the expected title, and toggling its
 * follow icon adds that user to the followed list.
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
public class FanActivityTest {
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
    public void listsTheFansAndFollowsOneBack() throws Exception {
        ActivityController<FanActivity> c = Robolectric.buildActivity(FanActivity.class).setup();
        RecyclerView list = AttentionActivityTest.rows(c, R.id.rv_attention_recycler, 3);
        assertEquals("VR玩家", ((TextView) list.getChildAt(2).findViewById(R.id.tv_attention_title)).getText().toString());

        // toggleFollow waits until the icon's drawable changes, so the follow reply has arrived
        // before the followed-users screen is built below.
        Me.toggleFollow(list.getChildAt(2));
        // the user now follows all three fans, and four users in all
        ActivityController<AttentionActivity> following = Robolectric.buildActivity(AttentionActivity.class).setup();
        // A separate followed-users activity reads the count from the backend: the 3 followed
        // before plus this fan gives 4.
        AttentionActivityTest.rows(following, R.id.rv_attention_recycler, 4);
    }
}
