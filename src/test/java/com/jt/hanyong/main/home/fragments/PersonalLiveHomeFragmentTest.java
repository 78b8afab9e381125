/*
 * Taps rooms in the live home's recommended grid and follows each entry path against the local
 * backend: a password prompt, a paid room that needs a login and money, a recharge that fails, a
 * replay of a room that is off air, and a shortened list of room types. tapRoom opens the app on
 * its first call, keeps it in main, waits until the grid has laid out the wanted child and clicks
 * it. started waits for an activity start of a given class and pops that intent. rechargeFails is
 * public and static so that other tests can call it once a pay dialog is open.
 */
package com.jt.hanyong.main.home.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.main.activitys.Main2Activity;
import com.jt.hanyong.main.home.activitys.LiveListDetailActivity;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.living.livingplay.LivingPlayActivity;
import com.jt.hanyong.main.living.replay.RePlayActivity;
import com.jt.hanyong.main.personal.activity.BalanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The room entry flow of the live home's recommended rooms (1 free, 2 paid, 3 password, 4 replay). */
@RunWith(RobolectricTestRunner.class)
public class PersonalLiveHomeFragmentTest {
    /**
     * Set by the first tapRoom or directly by a test, then reused by later taps in the same test.
     */
    private BackendServer server;
    private Main2Activity main;

    @Before
    public void start() throws Exception {
        server = Backend.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void tapRoom(int index) throws Exception {
        if (main == null) {
            // The app is opened only on the first call. Later calls reuse this activity and its
            // already loaded home.
            main = UserSteps.openApp().get();
        }
        PersonalLiveHomeFragment home = UserSteps.fragment(main, PersonalLiveHomeFragment.class);
        final TextView woman = (TextView) home.getView().getRootView().findViewById(R.id.tv_live_woman);
        Backend.waitUntil(() -> "女神".contentEquals(woman.getText()));
        final View recommended = home.getView().findViewById(R.id.rv_live_recommend_recycler);
        // Layout is redone on each poll because the grid creates children only during layout, and
        // its data may arrive between polls.
        Backend.waitUntil(() -> {
            UserSteps.layout(main);
            View grid = recommended.findViewById(R.id.rv_entertainment_list);
            return grid != null && ((RecyclerView) grid).getChildAt(index) != null;
        });
        ((RecyclerView) recommended.findViewById(R.id.rv_entertainment_list)).getChildAt(index).performClick();
    }

    private Intent started(final Class<?> screen) throws Exception {
        Backend.waitUntil(() -> {
            // peek leaves the recorded intent in place while polling, so getNextStartedActivity
            // below pops the same intent that matched.
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(screen.getName());
        });
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void passwordRoomOpensThePlayerOnlyWithTheRightPassword() throws Exception {
        tapRoom(2);
        // The password dialog's input field is awaited before anything is typed into it.
        Backend.waitUntil(UserSteps::dialogHasInput);
        UserSteps.typeInDialog("0000");
        UserSteps.tapInDialog("确定");
        Backend.waitUntil(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password starts no activity.
        assertNull(shadowOf(main).peekNextStartedActivity());

        UserSteps.typeInDialog("1234");
        UserSteps.tapInDialog("确定");
        Intent play = started(LivingPlayActivity.class);
        assertEquals("夜景摄影课", play.getStringExtra("ChannelName"));
        // The room's name and vid reach the player as extras.
        assertEquals(3, play.getIntExtra("vid", 0));
    }

    @Test
    public void paidRoomNeedsALoginThenPayingWithAnEmptyWalletLeadsToTheWallet() throws Exception {
        tapRoom(1);
        // Without a session the paid room only shows a login prompt as a toast.
        Backend.waitUntil(() -> "请登录后付费观看".equals(ShadowToast.getTextOfLatestToast()));

        UserSteps.login("test", "123456");
        tapRoom(1);
        // The conditional covers polls made before any alert dialog exists.
        Backend.waitUntil(() -> UserSteps.withText(ShadowAlertDialog.getLatestDialog() == null ? null
                : ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), "支付") != null);
        // The test account has no balance, so paying offers 去充值, which leads to the balance
        // screen.
        UserSteps.tapInDialog("支付");
        Backend.waitUntil(() -> UserSteps.withText(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), "去充值") != null);
        UserSteps.tapInDialog("去充值");
        started(BalanceActivity.class);
    }

    @Test
    public void rechargeInThePayDialogReachesAlipayAndFails() throws Exception {
        UserSteps.login("test", "123456");
        tapRoom(1);
        rechargeFails();
    }

    /** Taps 充值 in the pay dialog and in its sheet; the order reaches Alipay, stays unpaid and is cancelled. */
    public static void rechargeFails() throws Exception {
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && UserSteps.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "充值") != null);
        // The tap is made twice because the first 充值 opens a sheet that holds a second 充值 button.
        UserSteps.tapInDialog("充值");
        UserSteps.tapInDialog("充值");
        UserSteps.waitForToast("支付失败");
    }

    @Test
    public void roomOffAirWithARecordingOpensItsReplay() throws Exception {
        tapRoom(3);
        // The record extra carries the recording's title to the replay screen.
        assertEquals("VR游戏实况回放", started(RePlayActivity.class).getStringExtra("record"));
    }

    @Test
    public void withOnlyTwoRoomTypesTheRoomsAndTheTypeHeaderStillShow() throws Exception {
        // Removing the third entry of the seeded liveTypes array leaves two types. This has to
        // happen before openApp so that the first load sees it.
        server.data.getAsJsonArray("liveTypes").remove(2);
        main = UserSteps.openApp().get();
        PersonalLiveHomeFragment home = UserSteps.fragment(main, PersonalLiveHomeFragment.class);
        final View recommended = home.getView().findViewById(R.id.rv_live_recommend_recycler);
        Backend.waitUntil(() -> {
            UserSteps.layout(main);
            View grid = recommended.findViewById(R.id.rv_entertainment_list);
            // The existence of child 3 means all four recommended rooms are laid out.
            return grid != null && ((RecyclerView) grid).getChildAt(3) != null;
        });
        View game = home.getView().getRootView().findViewById(R.id.ll_live_game);
        // isShown holds only when the view and all of its ancestors are visible and attached, so
        // the game entry is really on screen.
        assertTrue(game.isShown());
        game.performClick();
        assertEquals("游戏", started(LiveListDetailActivity.class).getStringExtra("adTitle"));
    }
}
