/*
 * Robolectric tests of the 发现 tab against a local backend. Before each test the app is opened from
 * its launcher, the bottom-bar item labelled 发现 is tapped, and the test waits for the tab's card
 * list. The card helper binds a fresh view holder for any position, and the open helper taps a
 * card's photo and takes the intent that tap started. The tests check each card's state label and
 * the screen it opens, the shortcut buttons, a free live card that plays and counts the viewer,
 * and the login and recharge path of a paid live card.
 */
package com.jt.hanyong.main.home.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.http.responsebean.ColumnBean;
import com.jt.hanyong.main.activitys.Main2Activity;
import com.jt.hanyong.main.home.activitys.ColumnActivity;
import com.jt.hanyong.main.home.activitys.FilmActivity;
import com.jt.hanyong.main.home.activitys.GameParticularsActivity;
import com.jt.hanyong.main.home.activitys.NewsAdActivity;
import com.jt.hanyong.main.home.activitys.VideoDetialActivity;
import com.jt.hanyong.main.home.activitys.VrActivity;
import com.jt.hanyong.vrplayer.LivePlayActivity;
import com.jt.hanyong.vrplayer.SectionDetailsPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    private BackendServer server;
    private Main2Activity main;
    private View find;
    private RecyclerView cards;

    /** Opens the app at its launcher, taps the 发现 tab and waits for the activity cards. */
    @Before
    public void openDiscoverTab() throws Exception {
        server = Backend.start();
        main = UserSteps.openApp().get();
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.main2_bottom_bar);
        // Every child of the bottom bar is read as a TextView, and only the one labelled 发现 is
        // clicked.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if ("发现".equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                bar.getChildAt(i).performClick();
            }
        }
        // The FindFragment's view is taken from the fragments attached after the tab switch, and
        // the card list is found inside it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                find = f.getView();
            }
        }
        cards = (RecyclerView) find.findViewById(R.id.rl_find_out_item);
        Backend.waitUntil(() -> cards.getAdapter().getItemCount() > 0);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private View card(int position) {
        // Creating and binding a holder by hand avoids laying the list out, so any position can be
        // read without scrolling. View type 0 is passed for every card.
        RecyclerView.ViewHolder holder = cards.getAdapter().createViewHolder(cards, 0);
        cards.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Taps the card's photo and returns the screen it opens. */
    private Intent open(int position) throws Exception {
        card(position).findViewById(R.id.img_find_out_photo).performClick();
        // The wait only peeks. getNextStartedActivity then consumes the intent, so the next open
        // call sees only its own.
        Backend.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void cardsShowTheirStateAndOpenTheScreenOfTheirType() throws Exception {
        assertEquals(6, cards.getAdapter().getItemCount());
        assertEquals("火热进行中", ((TextView) card(0).findViewById(R.id.tv_find_activity_state)).getText().toString());
        assertEquals("活动预告", ((TextView) card(2).findViewById(R.id.tv_find_activity_state)).getText().toString());
        assertEquals("活动完结", ((TextView) card(3).findViewById(R.id.tv_find_activity_state)).getText().toString());
        // Card 4 has no state label at all: the view is GONE rather than showing text.
        assertEquals(View.GONE, card(4).findViewById(R.id.tv_find_activity_state).getVisibility());

        Intent page = open(0);
        assertEquals(NewsAdActivity.class.getName(), page.getComponent().getClassName());
        // Card 0 opens a web page at the backend base URL plus web/news/1. Card 2 opens a column
        // detail carrying the whole ColumnBean, card 3 opens a game with its package and id, and
        // card 4 opens a video detail for topic 11.
        assertEquals(com.jt.hanyong.http.ApiUrls.BASE_URL + "web/news/1", page.getStringExtra("ADUrl"));
        Intent column = open(2);
        assertEquals(SectionDetailsPlayerActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("宇宙漫游", ((ColumnBean) column.getSerializableExtra("data")).getTitle());
        Intent game = open(3);
        assertEquals(GameParticularsActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("com.example.tank", game.getStringExtra("packageName"));
        assertEquals("1", game.getStringExtra("gameId"));
        Intent video = open(4);
        assertEquals(VideoDetialActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(11, video.getIntExtra("TopicId", 0));
    }

    @Test
    public void shortcutsOpenVideoVrAndColumnsWhileGamesAreComingSoon() throws Exception {
        find.findViewById(R.id.tv_find_out_video).performClick();
        assertEquals(FilmActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        find.findViewById(R.id.tv_find_out_vr).performClick();
        assertEquals(VrActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        find.findViewById(R.id.tv_find_out_column).performClick();
        assertEquals(ColumnActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        find.findViewById(R.id.tv_find_out_game).performClick();
        // The games shortcut starts nothing and only shows a coming-soon toast.
        assertEquals("敬请期待~~~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFreeActivityLivePlaysItsStreamAndCountsTheViewer() throws Exception {
        Intent live = open(5);
        assertEquals(LivePlayActivity.class.getName(), live.getComponent().getClassName());
        // The live card passes its flv stream URL, and the player is built from that intent.
        assertEquals(com.jt.hanyong.http.ApiUrls.BASE_URL + "media/live_act2.flv", live.getStringExtra("PlayUrl"));
        LivePlayActivity player = Robolectric.buildActivity(LivePlayActivity.class, live).setup().get();
        assertEquals("主播小王", ((TextView) player.findViewById(R.id.tv_room_person_name)).getText().toString());
        final TextView count = (TextView) player.findViewById(R.id.tv_play_room_number);
        // contentEquals compares against the CharSequence from getText without converting it. The
        // count reaches 1 once the backend has counted this viewer.
        Backend.waitUntil(() -> "在线人数 1".contentEquals(count.getText()));
    }

    @Test
    public void aPaidActivityLiveNeedsALogin() throws Exception {
        card(1).findViewById(R.id.img_find_out_photo).performClick();
        Backend.waitUntil(() -> "请登录后付费体验".equals(ShadowToast.getTextOfLatestToast()));
        // While signed out, the paid card shows the login toast and starts no screen, so
        // getNextStartedActivity is null.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void rechargeInThePayDialogOfAPaidActivityLiveReachesAlipayAndFails() throws Exception {
        UserSteps.login("test", "123456");
        card(1).findViewById(R.id.img_find_out_photo).performClick();
        // After the signed-in tap, the pay-dialog and recharge steps are shared with
        // PersonalLiveHomeFragmentTest.rechargeFails.
        PersonalLiveHomeFragmentTest.rechargeFails();
    }
}
