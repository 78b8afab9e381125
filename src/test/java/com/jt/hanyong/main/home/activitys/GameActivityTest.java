package com.jt.hanyong.main.home.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.db.DownloadDao;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.ui.RectLoopViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private BackendServer server;
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    private void open() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopBackend() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /** The list of the game fragment shown now, once it holds rows. */
    private RecyclerView shownList() throws Exception {
        if (activity == null) {
            open();
        }
        Backend.waitUntil(() -> visibleFragment() != null && list(visibleFragment()).getAdapter() != null);
        return list(visibleFragment());
    }

    private Fragment visibleFragment() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static RecyclerView list(Fragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.rl_fragment_game);
    }

    private static String row(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersTypesAndRanksGamesByHeatWithPaging() throws Exception {
        RecyclerView games = shownList();
        assertEquals("单机", ((RadioButton) activity.findViewById(R.id.rb_game_title_single)).getText().toString());
        assertEquals("网游", ((RadioButton) activity.findViewById(R.id.rb_game_title_net)).getText().toString());
        assertEquals(2, ((RectLoopViewPager) activity.findViewById(R.id.lp_live_head)).getAdapter().getCount());
        assertEquals(5, games.getAdapter().getItemCount());

        visibleFragment().getView().findViewById(R.id.btn_hot_asc_game).performClick();
        Backend.waitUntil(() -> "方块消除".equals(row(list(visibleFragment()), 0, R.id.tv_fragment_game_name)));
        games = list(visibleFragment());
        assertEquals("坦克大战", row(games, 1, R.id.tv_fragment_game_name));

        // scrolling to the end loads page 2 (the last)
        games.scrollBy(0, 5000);
        final RecyclerView hot = games;
        Backend.waitUntil(() -> hot.getAdapter().getItemCount() == 6);
        assertEquals("迷宫探险", row(hot, 5, R.id.tv_fragment_game_name));

        ((RadioButton) activity.findViewById(R.id.rb_game_title_net)).performClick();
        Backend.waitUntil(() -> list(visibleFragment()).getAdapter() != null);
        assertEquals(2, list(visibleFragment()).getAdapter().getItemCount());
        assertEquals("仙侠传说", row(list(visibleFragment()), 0, R.id.tv_fragment_game_name));
    }

    @Test
    public void aCategoryFromThePopupFiltersTheList() throws Exception {
        shownList();
        Button kind = (Button) visibleFragment().getView().findViewById(R.id.btn_kind_game);
        kind.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView categories = (ListView) popup.getContentView().findViewById(R.id.lsvMore);
        assertEquals(3, categories.getAdapter().getCount());
        categories.performItemClick(null, 1, 1);
        assertEquals("动作", kind.getText().toString());
        Backend.waitUntil(() -> list(visibleFragment()).getAdapter().getItemCount() == 3);
        assertEquals("极速飞车", row(list(visibleFragment()), 1, R.id.tv_fragment_game_name));
    }

    @Test
    public void theRowButtonDownloadsTheApkAndOffersToInstallIt() throws Exception {
        final RecyclerView games = shownList();
        final String url = ApiUrls.BASE_URL + "images/game4.apk";
        games.scrollToPosition(3);
        Backend.waitUntil(() -> games.findViewHolderForAdapterPosition(3) != null);
        View button = games.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.round_flikerbar);
        button.performClick();
        Backend.waitUntil(() -> DownloadDao.getInstance().findTasksByUrl(url) != null
                && "安装".equals(row(games, 3, R.id.round_flikerbar)));
        assertTrue(new File(DownloadDao.getInstance().findTasksByUrl(url).get(0).filepath).length() > 0);
        assertEquals("下载", row(games, 2, R.id.round_flikerbar));
    }

    @Test
    public void offlineItOffersARetryThatLoadsOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        View retry = activity.findViewById(R.id.no_network_layout);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_Root_context).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        retry.performClick();
        assertEquals(5, shownList().getAdapter().getItemCount());
        assertEquals(View.GONE, retry.getVisibility());
    }
}
