/*
 * Runs the live tab against a local backend under Robolectric and checks that both of its pages
 * fill in: the personal live home's recommended grid and per-type channel list, and the enterprise
 * page's company list. Each test gets a fresh server from Backend.start in start, and stop shuts
 * it down afterwards.
 */
package com.jt.hanyong.main.home.fragments;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.main.activitys.Main2Activity;
import com.jt.hanyong.UserSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {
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
    public void liveTabShowsTheRoomsOfBothPages() throws Exception {
        Main2Activity main = UserSteps.openApp().get();
        final PersonalLiveHomeFragment home = UserSteps.fragment(main, PersonalLiveHomeFragment.class);
        final TextView woman = (TextView) home.getView().getRootView().findViewById(R.id.tv_live_woman);
        // The lists load asynchronously. Waiting for the 女神 label gives that load time to finish
        // before anything is counted, and the counts below assume it has.
        Backend.waitUntil(() -> "女神".contentEquals(woman.getText()));
        // A RecyclerView only creates child views during a layout pass, so the activity is laid
        // out before getChildAt is used below.
        UserSteps.layout(main);
        // The recommended rooms sit in an rv_entertainment_list nested inside
        // rv_live_recommend_recycler, so the lookup goes through both views.
        RecyclerView grid = (RecyclerView) home.getView().findViewById(R.id.rv_live_recommend_recycler).findViewById(R.id.rv_entertainment_list);
        assertEquals(4, grid.getAdapter().getItemCount());
        // one channel per live type, each with its own rooms
        RecyclerView channels = (RecyclerView) home.getView().findViewById(R.id.rv_live_home_recycler);
        assertEquals(3, channels.getAdapter().getItemCount());
        // Child 1 is the second channel row, which the backend data makes the game type with two
        // rooms.
        View games = channels.getChildAt(1);
        assertEquals("游戏", ((TextView) games.findViewById(R.id.tv_entertainment_title)).getText().toString());
        assertEquals(2, ((RecyclerView) games.findViewById(R.id.rv_entertainment_list)).getAdapter().getItemCount());

        EnterpriseLiveHomeFragment enterprise = UserSteps.fragment(main, EnterpriseLiveHomeFragment.class);
        final RecyclerView companies = (RecyclerView) enterprise.getView().findViewById(R.id.rv_enterprise_live);
        // The enterprise page loads on its own, so its count is polled rather than asserted at
        // once.
        Backend.waitUntil(() -> companies.getAdapter().getItemCount() == 2);
    }
}
