/*
 * Opens a personal live room directly, with the extras a live list sends for room 1, and checks it
 * against the local backend. The first test covers the anchor name, the online count, the playback
 * state and sending a chat message. The second covers the reward flow for a guest and then for an
 * account with an empty wallet. open builds the intent and runs the activity through setup, so
 * each test starts with a fresh room.
 */
package com.jt.hanyong.main.living.livingplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.personal.activity.BalanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** A personal live room, opened with the extras the live lists send for room 1. */
@RunWith(RobolectricTestRunner.class)
public class LivingPlayActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = Backend.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The extras name stream live_1 on the local RTMP address, chat group group_live1, anchor 主播小王
     * and LivingState 1.
     */
    private static LivingPlayActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingPlayActivity.class)
                .putExtra("LivingPlayUrl", "rtmp://127.0.0.1/live/live_1").putExtra("ChannelId", "live_1")
                .putExtra("LivingUid", 2).putExtra("Yid", 2).putExtra("vid", 1).putExtra("GroupID", "group_live1")
                .putExtra("ChannelName", "小王的歌房").putExtra("UserName", "主播小王").putExtra("LivingState", 1);
        return Robolectric.buildActivity(LivingPlayActivity.class, intent).setup().get();
    }

    @Test
    public void roomShowsAnchorAudienceAndMessages() throws Exception {
        final LivingPlayActivity room = open();
        assertEquals("主播小王", ((TextView) room.findViewById(R.id.tv_living_user_name)).getText().toString());
        final TextView count = (TextView) room.findViewById(R.id.tv_member_counts);
        // The audience count arrives asynchronously, so it is polled until it reads 在线人数 1.
        Backend.waitUntil(() -> "在线人数 1".contentEquals(count.getText()));
        // the LiteAV stand-in can't play
        assertEquals("直播加载失败", ((TextView) room.findViewById(R.id.tv_living_state)).getText().toString());

        // The input button opens a dialog, into which UserSteps types the message before tapping
        // 发送.
        room.findViewById(R.id.btn_message_input).performClick();
        UserSteps.typeInDialog("大家好");
        UserSteps.tapInDialog("发送");
        // Laying out the room lets the message ListView create its rows, so the sent text can be
        // found among them.
        UserSteps.layout(room);
        // With no session, the message is labelled with the guest prefix 游客.
        assertNotNull(UserSteps.withText(room.findViewById(R.id.im_msg_listview), "游客：大家好"));
    }

    @Test
    public void rewardNeedsALoginAndAnEmptyWalletLeadsToTheWallet() throws Exception {
        LivingPlayActivity room = open();
        room.findViewById(R.id.btn_gift).performClick();
        // A guest's gift click is refused straight away with the 请登录 toast.
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());

        UserSteps.login("test", "123456");
        room.findViewById(R.id.btn_gift).performClick();
        // 50 is entered as the reward amount. The test account's balance cannot cover it, and the
        // reply leads to the balance screen.
        UserSteps.typeInDialog("50");
        UserSteps.tapInDialog("打赏");
        Backend.waitUntil(() -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(BalanceActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        // A refused reward adds no message to the chat list.
        assertNull(UserSteps.withText(room.findViewById(R.id.im_msg_listview), "test 打赏 x50"));
    }
}
