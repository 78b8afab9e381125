package com.jt.hanyong.main.personal.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.SlowReply;

/** A user's home, as an off-air room or a ranking avatar opens it (fanId). */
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
        // its pages get their views on the first layout; the home's reply comes after that
        SlowReply.delay(server, "api/user/home", 500);
        final HomePagerActivity home = Robolectric.buildActivity(HomePagerActivity.class, intent).setup().get();
        final TextView fans = (TextView) home.findViewById(R.id.tv_home_pager_fan_number);
        Backend.waitUntil(() -> "粉丝3".contentEquals(fans.getText()));
        assertEquals("test", ((TextView) home.findViewById(R.id.tv_home_pager_name)).getText().toString());
        final RecyclerView records = (RecyclerView) home.findViewById(R.id.rv_home_pager_recycler);
        Backend.waitUntil(() -> records.getAdapter() != null && records.getAdapter().getItemCount() >= 2);

        home.findViewById(R.id.ll_home_pager_add_attention).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
