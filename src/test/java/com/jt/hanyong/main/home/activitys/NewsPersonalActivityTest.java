/*
 * Robolectric tests for the publisher page that NewsPersonalActivity builds from the Publisher,
 * name and userHead extras, run against a local backend that is started before each test and
 * stopped after it. One test checks the item count, the header count and the name, then scrolls
 * past the end and expects no more items. The other opens the page with no network and checks that
 * the refresh spinner is not left running.
 */
package com.jt.hanyong.main.home.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jt.hanyong.UserSteps;
import com.jt.hanyong.Backend;
import com.jt.hanyong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NewsPersonalActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void publisherPageListsOnlyTheirNewsAndStopsAtTheEnd() throws Exception {
        // the extras NewsDetail2Activity sends when its author avatar is tapped
        Intent intent = new Intent().putExtra("Publisher", "2").putExtra("name", "主播小王").putExtra("userHead", "head2.png");
        // setup() takes the activity through create, start and resume, so its first request has
        // been sent before the list is looked up.
        final NewsPersonalActivity a = Robolectric.buildActivity(NewsPersonalActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_news_Detail);
        Backend.waitUntil(() -> list.getAdapter() != null);
        // The eight items match the count of eight in the header text asserted next.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("我的资讯（8)", ((TextView) a.findViewById(R.id.tv_news_personal_information_num)).getText().toString());
        assertEquals("主播小王", ((TextView) a.findViewById(R.id.tv_news_personal_name)).getText().toString());

        // Robolectric does not lay views out by itself. Without this measure and layout pass the
        // list has no height and scrollBy would not move it. 100000 px is far beyond eight rows,
        // so the scroll lands on the last one.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 100000);
        Backend.waitUntil(() -> "滑动到底了".equals(ShadowToast.getTextOfLatestToast()));
        // The count is still 8 after the end toast, so reaching the end added nothing.
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void openedWithoutNetworkTheSpinnerStops() throws Exception {
        // network(null) takes the device offline. The network it returns is kept and handed back
        // at the end, so later tests run online.
        NetworkInfo online = UserSteps.network(null);
        Intent intent = new Intent().putExtra("Publisher", "2").putExtra("name", "主播小王").putExtra("userHead", "head2.png");
        NewsPersonalActivity a = Robolectric.buildActivity(NewsPersonalActivity.class, intent).setup().get();
        assertEquals("请打开网络", ShadowToast.getTextOfLatestToast());
        assertFalse(((SwipeRefreshLayout) a.findViewById(R.id.srl_video_list_topic)).isRefreshing());
        UserSteps.network(online);
    }
}
