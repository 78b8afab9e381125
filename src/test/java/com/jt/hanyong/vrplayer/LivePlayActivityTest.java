package com.jt.hanyong.vrplayer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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

import backend.BackendServer;

/** The activity-room player, with the extras the activity-room lists send (they named it PlayActivity). */
@RunWith(RobolectricTestRunner.class)
public class LivePlayActivityTest {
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
    public void playerShowsTheAnchorAndTheRoomsAudience() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayActivity.class)
                .putExtra("plear_mode", 0).putExtra("PlayUrl", "rtmp://127.0.0.1/live/act_1")
                .putExtra("play_HEAD", "head2.png").putExtra("play_username", "主播小王")
                .putExtra("play_id", "2").putExtra("GroupID", "group_act2");
        LivePlayActivity player = Robolectric.buildActivity(LivePlayActivity.class, intent).setup().get();
        assertEquals("主播小王", ((TextView) player.findViewById(R.id.tv_room_person_name)).getText().toString());
        final TextView count = (TextView) player.findViewById(R.id.tv_play_room_number);
        Backend.waitUntil(() -> "在线人数 1".contentEquals(count.getText()));
    }
}
