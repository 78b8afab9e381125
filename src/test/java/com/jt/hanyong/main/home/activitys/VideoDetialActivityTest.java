/*
 * Robolectric tests of VideoDetialActivity against a local backend, opened through the open helper
 * with the extras the recommendations send. The tests cover showing and liking the tapped video,
 * and the mobile-data warning shown before its stream plays. They also cover collecting, which
 * needs a login and toggles according to the server's state, and a reward refused for lack of
 * balance. After each test the backend is stopped and the signed-in user cleared, so a login in
 * one test does not carry into the next.
 */
package com.jt.hanyong.main.home.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.personal.activity.LoginActivity;
import com.jt.hanyong.utils.UserManager;
import com.jt.hanyong.vrplayer.VideoPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VideoDetialActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
        // Clears the user kept by UserManager, which outlives the activity, so the next test
        // starts signed out.
        UserManager.clearUser();
    }

    /** Opened as the recommendations open it: the tapped video's position in its topic. */
    static VideoDetialActivity open(int topicId, int position) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetialActivity.class)
                .putExtra("position", position).putExtra("TopicId", topicId)
                .putExtra("TopicTitle", "VR看世界").putExtra("TopicClick", "80");
        // Each call builds a new activity, so a caller that reopens the screen gets its state
        // loaded from the backend again.
        final VideoDetialActivity a = Robolectric.buildActivity(VideoDetialActivity.class, intent).setup().get();
        Backend.waitUntil(() -> a.findViewById(R.id.tv_video_play_title) != null);
        return a;
    }

    @Test
    public void showsTheTappedVideoLikesItAndOnMobileDataPlaysItsStreamOnceConfirmed() throws Exception {
        // A connected mobile network is installed so that tapping the title goes through the
        // data-cost dialog instead of starting playback at once.
        UserSteps.network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // Topic 11 at position 1 is that topic's second video, 深海潜游.
        VideoDetialActivity a = open(11, 1);
        assertEquals("深海潜游", ((TextView) a.findViewById(R.id.tv_video_play_title)).getText().toString());
        assertEquals("与鱼群同游", ((TextView) a.findViewById(R.id.tv_video_play_message)).getText().toString());

        // After a like the like animation is visible and the dislike button is disabled, so one
        // video cannot be liked and disliked together.
        a.findViewById(R.id.ll_video_up).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_up_gif).getVisibility());
        assertFalse(a.findViewById(R.id.ll_video_down).isEnabled());

        // On mobile data, tapping the title opens a confirm dialog quoting the data cost. 1800
        // kbit/s for 120 s is 216000 kbit, which is 27000 kB after dividing by 8, shown as 27M.
        a.findViewById(R.id.title).performClick();
        // 120 s of its 247 stream (1800 kbit/s) is 27 M
        assertEquals("当前使用数据播放，视频需消耗27M",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_zoom_msg)).getText().toString());
        // The player starts only after confirming. Its stream URL ends in media/vod102.mp4, and
        // the built player shows the same title and no error.
        UserSteps.tapInDialog("确定");
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("PlayUrl").contains("media/vod102.mp4"));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        assertEquals("深海潜游", ((TextView) player.findViewById(R.id.tv_play_title)).getText().toString());
        assertEquals(View.GONE, player.findViewById(R.id.error_text).getVisibility());
    }

    @Test
    public void collectNeedsALoginThenCollectsAndUncollects() throws Exception {
        VideoDetialActivity a = open(21, 0);
        // While signed out, the collect tap only shows the login toast.
        a.findViewById(R.id.ib_video_collect).performClick();
        UserSteps.waitForToast("请先登录");

        // After signing in, the screen is opened again so that it reads the signed-in user.
        UserSteps.signIn("13700000001", "abcd", true);
        a = open(21, 0);
        a.findViewById(R.id.ib_video_collect).performClick();
        UserSteps.waitForToast("收藏成功");
        // reopened, the server's answer shows it collected, so the next tap uncollects
        final android.widget.ImageButton collect = (android.widget.ImageButton) open(21, 0).findViewById(R.id.ib_video_collect);
        // The wait ends once the button shows the pressed collect image loaded from the server's
        // answer. Only then does a tap take the uncollect branch.
        Backend.waitUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.video_collect_press);
        collect.performClick();
        UserSteps.waitForToast("取消收藏成功");
    }

    @Test
    public void aRewardFromTheEmptyWalletIsRefused() throws Exception {
        UserSteps.signIn("13700000001", "abcd", true);
        VideoDetialActivity a = open(11, 0);
        // The reward dialog is taken as the latest dialog. Its first amount is picked and
        // confirmed, and the signed-in account has no balance to cover it.
        a.findViewById(R.id.ib_video_shang).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_give_reward_one).performClick();
        dialog.findViewById(R.id.tv_give_reward_confirm).performClick();
        UserSteps.waitForToast("账户余额不足");
    }
}
