/*
 * Exercises the video tab of Main2Activity against a backend started per test. It checks the type
 * titles and recommendations the tab shows, the tap that scrolls a list back to the top, and the
 * intents started by a recommendation, the 更多 link and the search icon. It also covers the
 * no-network retry and the paging and recreation of a type's topic feed. The feed helper waits for
 * the pager's four pages, selects one, reaches that page's fragment through the adapter and waits
 * for its list to reach a given row count. It then lays the list out so callers can scroll it or
 * count its rows.
 */
package com.jt.hanyong.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkInfo;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.activitys.Main2Activity;
import com.jt.hanyong.main.home.activitys.FilmActivityTest;
import com.jt.hanyong.main.home.activitys.SearchActivity;
import com.jt.hanyong.main.home.activitys.VideoDetialActivity;
import com.jt.hanyong.main.home.activitys.VideoListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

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
    public void videoTabShowsTheServersTypesWithRecommendationsAndTopicFeeds() throws Exception {
        Main2Activity host = UserSteps.openApp().get();
        final ViewPager pager = (ViewPager) host.findViewById(R.id.view_pager);
        final View root = host.findViewById(android.R.id.content);
        // 自然纪录 is waited on as the sign that topic data has been drawn; the titles below are
        // checked only after it.
        Backend.waitUntil(() -> UserSteps.shownWithText(root, "自然纪录") != null);
        for (String shown : java.util.Arrays.asList("精彩推荐", "VR视频", "纪录片", "旅游", "VR看世界")) {
            assertNotNull(shown, UserSteps.shownWithText(root, shown));
        }
        assertEquals(4, pager.getAdapter().getCount());
        // tapping the current title again brings its list back to the top
        RecyclerView recommended = (RecyclerView) host.findViewById(R.id.re_recommend_recycler);
        // scrollToPosition takes effect only on layout, so the list is laid out at 1080 by 200 px
        // to move its first visible row past 0.
        recommended.scrollToPosition(2);
        UserSteps.layout(recommended, 1080, 200);
        LinearLayoutManager lm = (LinearLayoutManager) recommended.getLayoutManager();
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
        // A second tap on the already selected title is what resets the list; the layout after it
        // applies the scroll.
        UserSteps.tapShown(root, "精彩推荐");
        UserSteps.layout(recommended, 1080, 200);
        assertEquals(0, lm.findFirstVisibleItemPosition());
        // With smooth scrolling off, the page changes at once; the test then waits for that page's
        // topic 人文历史.
        pager.setCurrentItem(2, false);
        Backend.waitUntil(() -> UserSteps.shownWithText(root, "人文历史") != null);
        DrawerLayout drawer = (DrawerLayout) host.findViewById(R.id.drawer_layout);
        // Switching pages must leave the drawer unlocked on the start edge.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
    }

    @Test
    public void recommendationsOpenTheirTopicAndVideoAndTheSearchIconOpensSearch() throws Exception {
        Main2Activity host = UserSteps.openApp().get();
        final View root = host.findViewById(android.R.id.content);
        // the first recommended video, 雪山之巅 (95 s)
        Backend.waitUntil(() -> UserSteps.shownWithText(root, "01:35") != null);
        UserSteps.tapShown(root, "01:35");
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoDetialActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped video's topic id 11 and position 0 travel as intent extras.
        assertEquals(11, detail.getIntExtra("TopicId", 0));
        assertEquals(0, detail.getIntExtra("position", -1));
        UserSteps.tapShown(root, "更多");
        Intent more = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("VR看世界", more.getStringExtra("TopicTitle"));
        host.findViewById(R.id.iv_search_topic).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutANetworkTheTabOffersARetryThatLoadsIt() throws Exception {
        // network returns the info it replaces, which is kept so the connection can be restored
        // later.
        NetworkInfo online = UserSteps.network(null);
        Main2Activity host = Robolectric.buildActivity(Main2Activity.class).setup().get();
        View retry = host.findViewById(R.id.no_network_layout);
        assertTrue(retry.isShown());
        // Starting offline shows the retry layout together with this toast.
        assertEquals("请打开网络", ShadowToast.getTextOfLatestToast());

        UserSteps.network(online);
        // Once the network is back, a click on the retry layout loads the tab, after which the
        // layout is hidden.
        retry.performClick();
        final View root = host.findViewById(android.R.id.content);
        Backend.waitUntil(() -> UserSteps.shownWithText(root, "纪录片") != null);
        assertFalse(retry.isShown());
    }

    /** The topic feed on the video tab's page, once its first reply has landed. */
    private static RecyclerView feed(Main2Activity host, int page, int rows) throws Exception {
        final ViewPager pager = (ViewPager) host.findViewById(R.id.view_pager);
        // Waiting for all four pages keeps the page index valid before setCurrentItem.
        Backend.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        pager.setCurrentItem(page, false);
        // The fragment is reached through the adapter so the list is found in that page's own
        // view, not on another page that uses the same id.
        android.support.v4.app.Fragment tab = (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, page);
        final RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.re_main_recycler);
        // The wait is for an exact row count, so a caller's count must include any footer row.
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == rows);
        // A 300 px height shows only a few rows, so a large scrollBy reaches the last one.
        UserSteps.layout(list, 480, 300);
        return list;
    }

    @Test
    public void aTypesFeedPagesOnAndEndsUnderItsLastPage() throws Exception {
        // Gives type 1 eleven topics, so its feed spans two pages.
        FilmActivityTest.elevenTopics(server);
        // no footer under the first page
        final RecyclerView list = feed(UserSteps.openApp().get(), 1, 10);
        // Scrolling far past the end reaches the last row, and the feed grows from 10 rows to 11.
        list.scrollBy(0, 100000);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 11);
        UserSteps.layout(list, 480, 300);
        list.scrollBy(0, 100000);
        // After the second page there are 12 rows: the 11 topics plus the footer.
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aRecreatedScreenKeepsEachTypesTopics() throws Exception {
        ActivityController<Main2Activity> app = UserSteps.openApp();
        // 自然纪录 and 人文历史 of type 2 (纪录片), and the no-more-data footer
        feed(app.get(), 2, 3);
        // recreate() destroys and rebuilds the activity, and the rebuilt feed must reach the same
        // 3 rows again.
        app.recreate();
        feed(app.get(), 2, 3);
    }
}
