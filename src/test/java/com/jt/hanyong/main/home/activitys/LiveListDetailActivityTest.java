/*
 * The fromHome helper opens the app, waits until the live home has its categories, and lays the
 * screen out. It then clicks either a tile found from the root view or an item inside the
 * recommended list, and returns the intent that click started. Each test builds its screen from
 * that intent. One test checks that a category lists three rooms and that tapping a live room
 * starts the player with the room's title. The other pages the recommended list by scrolling,
 * checks which rooms carry the pay mark, and taps an off-air room to reach its anchor's page.
 */
package com.jt.hanyong.main.home.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.main.activitys.Main2Activity;
import com.jt.hanyong.main.home.fragments.PersonalLiveHomeFragment;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.living.livingplay.LivingPlayActivity;
import com.jt.hanyong.main.personal.activity.HomePagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The rooms of a category and all recommended rooms, as the live home's tiles open them. */
@RunWith(RobolectricTestRunner.class)
public class LiveListDetailActivityTest {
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
     * id is the view to click. When inRecommended is true, it is searched inside the recommended
     * RecyclerView; otherwise it is searched from the root view.
     */
    private static Intent fromHome(int id, boolean inRecommended) throws Exception {
        Main2Activity main = UserSteps.openApp().get();
        PersonalLiveHomeFragment home = UserSteps.fragment(main, PersonalLiveHomeFragment.class);
        final TextView woman = (TextView) home.getView().getRootView().findViewById(R.id.tv_live_woman);
        // The "女神" label is the sign that the home data arrived. The layout after it gives the
        // recommended list child views, without which the id inside an item would not be found.
        Backend.waitUntil(() -> "女神".contentEquals(woman.getText()));
        UserSteps.layout(main);
        (inRecommended ? home.getView().findViewById(R.id.rv_live_recommend_recycler) : home.getView().getRootView()).findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void categoryListsItsRoomsAndOpensALiveOne() throws Exception {
        LiveListDetailActivity detail = Robolectric.buildActivity(LiveListDetailActivity.class, fromHome(R.id.ll_live_outdoors, false)).setup().get();
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_live_list_detail);
        // The category holds three rooms, and 小王的歌房 must not be among them.
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        UserSteps.layout(detail);
        assertNull(UserSteps.row(list, R.id.tv_live_list_detail_title, "小王的歌房"));
        UserSteps.row(list, R.id.tv_live_list_detail_title, "雪山日出").findViewById(R.id.img_xc_live_list_detail).performClick();
        // peekNextStartedActivity polls without taking the intent, so getNextStartedActivity below
        // still receives it.
        Backend.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(LivingPlayActivity.class.getName(), play.getComponent().getClassName());
        // The play intent carries the room title as ChannelName.
        assertEquals("雪山日出", play.getStringExtra("ChannelName"));
    }

    @Test
    public void recommendedRoomsPageByFiveMarkOnlyPaidLiveRoomsAndAnOffAirRoomOpensItsAnchor() throws Exception {
        LiveListRecommendDetailActivity all = Robolectric.buildActivity(LiveListRecommendDetailActivity.class, fromHome(R.id.rl_entertainment, true)).setup().get();
        final RecyclerView list = (RecyclerView) all.findViewById(R.id.rv_live_list_detail);
        // The first load shows six items. The list must be laid out before scrollBy moves
        // anything, and scrolling far down brings the next page, raising the count to seven.
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 6);
        UserSteps.layout(all, 300);
        list.scrollBy(0, 5000);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 7);

        // Laid out again so the row added by the second page has a view to search.
        UserSteps.layout(all);
        assertEquals(View.VISIBLE, payMark(list, "环球旅行直播"));
        assertEquals(View.GONE, payMark(list, "VR游戏实况"));
        assertEquals(View.GONE, payMark(list, "test的直播间"));
        // test的直播间 has no pay mark, and tapping its image opens HomePagerActivity for fanId 1
        // instead of the player.
        UserSteps.row(list, R.id.tv_live_list_detail_title, "test的直播间").findViewById(R.id.img_xc_live_list_detail).performClick();
        Intent home = shadowOf(all).getNextStartedActivity();
        assertEquals(HomePagerActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("fanId", 0));
    }

    /**
     * Returns the visibility of the pay mark in the row titled room; the row must already be laid
     * out, or row returns null and this throws.
     */
    private static int payMark(RecyclerView list, String room) {
        return UserSteps.row(list, R.id.tv_live_list_detail_title, room).findViewById(R.id.rc_live_list_detail_state_pay).getVisibility();
    }
}
