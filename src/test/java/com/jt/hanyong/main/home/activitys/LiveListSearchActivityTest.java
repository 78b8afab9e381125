/*
 * Tests the live search screen, opened through the search icon of the live fragment, against a
 * fresh backend. The search helper fills in the keyword and fires the IME search action, as the
 * keyboard's search key does. The first test checks result counts for personal and activity rooms
 * and the "no result" toast. It then checks that searched words stay in the history, are offered
 * when the screen opens again, and are searched when tapped, and that "more" opens the full list.
 * The second test logs in, taps a recommended room, and hands the pay dialog steps to
 * PersonalLiveHomeFragmentTest.rechargeFails.
 */
package com.jt.hanyong.main.home.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.main.activitys.Main2Activity;
import com.jt.hanyong.main.home.fragments.LiveFragment;
import com.jt.hanyong.main.home.fragments.PersonalLiveHomeFragmentTest;
import com.jt.hanyong.UserSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LiveListSearchActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = Backend.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void search(LiveListSearchActivity screen, String keyword) {
        EditText input = (EditText) screen.findViewById(R.id.edt_live_list_search);
        input.setText(keyword);
        // onEditorAction calls the field's editor action listener with IME_ACTION_SEARCH, so the
        // search runs without a soft keyboard.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchShowsPersonalAndActivityRoomsKeepsHistorySearchesATappedWordAndOpensMore() throws Exception {
        Main2Activity main = UserSteps.openApp().get();
        UserSteps.fragment(main, LiveFragment.class).getView().findViewById(R.id.img_live_search).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        LiveListSearchActivity screen = Robolectric.buildActivity(LiveListSearchActivity.class, open).setup().get();
        final TextView persons = (TextView) screen.findViewById(R.id.tv_live_list_entertainment_title);
        final TextView activities = (TextView) screen.findViewById(R.id.tv_live_list_active_title);

        search(screen, "直播");
        // "直播" finds two personal rooms and no activity rooms, so the activity result block stays
        // gone.
        Backend.waitUntil(() -> "移动直播(2)".contentEquals(persons.getText()));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_live_list_active_result).getVisibility());
        search(screen, "音乐");
        Backend.waitUntil(() -> "活动直播(1)".contentEquals(activities.getText()));
        // A keyword with no match ends in the toast "未搜索到相关内容".
        search(screen, "没有这个");
        Backend.waitUntil(() -> "未搜索到相关内容".equals(ShadowToast.getTextOfLatestToast()));
        UserSteps.layout(screen);
        RecyclerView history = (RecyclerView) screen.findViewById(R.id.rv_live_list_local_history);
        // Both words that had results are in the local history list after layout; the history row
        // for the failed word is not checked.
        assertNotNull(UserSteps.withText(history, "直播"));
        assertNotNull(UserSteps.withText(history, "音乐"));

        // opened again, the screen offers its history; a tapped word is searched
        screen = Robolectric.buildActivity(LiveListSearchActivity.class, open).setup().get();
        UserSteps.layout(screen);
        // Tapping the history row whose tv_search_item reads "直播" searches that word, giving the
        // same "移动直播(2)" count.
        UserSteps.row((RecyclerView) screen.findViewById(R.id.rv_live_list_local_history), R.id.tv_search_item, "直播").performClick();
        final TextView found = (TextView) screen.findViewById(R.id.tv_live_list_entertainment_title);
        Backend.waitUntil(() -> "移动直播(2)".contentEquals(found.getText()));
        screen.findViewById(R.id.tv_live_list_entertainment_more).performClick();
        Intent more = shadowOf(screen).getNextStartedActivity();
        final LiveListSearchMoreEntertainmentActivity all = Robolectric.buildActivity(LiveListSearchMoreEntertainmentActivity.class, more).setup().get();
        UserSteps.layout(all);
        // The more screen loads its rooms after setup, so each poll lays it out again and searches
        // the whole window for test的直播间.
        Backend.waitUntil(() -> {
            UserSteps.layout(all);
            return UserSteps.withText(all.getWindow().getDecorView(), "test的直播间") != null;
        });
    }

    @Test
    public void rechargeInThePayDialogOfARecommendedRoomReachesAlipayAndFails() throws Exception {
        // This test alone logs in before opening the app.
        UserSteps.login("test", "123456");
        Main2Activity main = UserSteps.openApp().get();
        UserSteps.fragment(main, LiveFragment.class).getView().findViewById(R.id.img_live_search).performClick();
        final LiveListSearchActivity screen = Robolectric.buildActivity(LiveListSearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView recommended = (RecyclerView) screen.findViewById(R.id.rv_recommend_list);
        Backend.waitUntil(() -> {
            UserSteps.layout(screen);
            // getChildCount counts only laid-out children, so the wait needs at least two before
            // getChildAt(1) is safe to click.
            return recommended.getChildCount() > 1;
        });
        recommended.getChildAt(1).performClick();
        // The rest of the steps and the failure assertions are shared with the live home
        // fragment's test.
        PersonalLiveHomeFragmentTest.rechargeFails();
    }
}
