/*
 * Exercises the main screen's news tab against the local backend. The tab's pager has a
 * recommended page plus three classify pages. The tests cover paging to the end of the feed, the
 * screen each item template opens, keeping each page's news across a recreate, and the offline
 * retry. newsTab builds the activity and taps the 资讯 entry. newsList then waits for the pager
 * adapter, selects a page, finds that page's list among the child fragments and waits until it has
 * items. newsTab assigns app and main, and shownTab reads main's fragment manager, so newsTab must
 * run first.
 */
package com.jt.hanyong.main.home.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.activitys.Main2Activity;
import com.jt.hanyong.main.home.activitys.NewsAdActivity;
import com.jt.hanyong.main.home.activitys.NewsDetail2Activity;
import com.jt.hanyong.main.home.activitys.NewsDetailThreeActivity;
import com.jt.hanyong.vrplayer.NewsPlayerActivity;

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
public class NewsFragmentTest {

    private BackendServer server;
    private Main2Activity main;
    private ActivityController<Main2Activity> app;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Opens the app at its launcher and taps the 资讯 tab. */
    private NewsFragment newsTab() {
        // setup drives the activity through create, start and resume, so its views and fragments
        // exist on return.
        app = Robolectric.buildActivity(Main2Activity.class).setup();
        main = app.get();
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.main2_bottom_bar);
        // The entry is matched by its label rather than by index. Every child is cast to TextView
        // for the comparison.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if ("资讯".equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                bar.getChildAt(i).performClick();
            }
        }
        return shownTab();
    }

    private NewsFragment shownTab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment) {
                return (NewsFragment) f;
            }
        }
        // Throwing AssertionError makes a missing tab show up as a test failure.
        throw new AssertionError("no news tab");
    }

    /** The news tab's list on page i. */
    private RecyclerView newsList(int page) throws Exception {
        return newsList(newsTab(), page);
    }

    private RecyclerView newsList(NewsFragment news, int page) throws Exception {
        final ViewPager pager = (ViewPager) news.getView().findViewById(R.id.view_pager);
        // The pager gets its adapter asynchronously, so the adapter is polled before it is
        // counted.
        Backend.waitUntil(() -> pager.getAdapter() != null);
        // "推荐" and the three classifies
        assertEquals(4, pager.getAdapter().getCount());
        // Passing false switches pages without smooth scrolling, so the page's fragment is in
        // place before the search below.
        pager.setCurrentItem(page, false);
        RecyclerView list = null;
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            // instantiateItem is compared by identity to pick out the fragment held at that
            // position. Fragments with no view yet are skipped.
            if (f.getView() != null && f == pager.getAdapter().instantiateItem(pager, page)) {
                list = (RecyclerView) f.getView().findViewById(R.id.rv_news_Detail);
            }
        }
        final RecyclerView found = list;
        // The wait ends once the page's first load has filled the list, so callers can count its
        // items straight away.
        Backend.waitUntil(() -> found.getAdapter() != null && found.getAdapter().getItemCount() > 0);
        return found;
    }

    private static void layout(RecyclerView list) {
        // Measuring with 0,0 and laying out on a 480 by 800 frame gives the list a size, so it
        // creates and binds item views that findViewHolderForAdapterPosition can return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void recommendedFeedPagesToItsEndAndATapOpensTheArticleAndCountsTheView() throws Exception {
        final RecyclerView list = newsList(0);
        // The recommended feed's first page holds 10 items.
        assertEquals(10, list.getAdapter().getItemCount());
        layout(list);
        // Scrolling far past the end loads the next page. The count grows from 10 to 12, so that
        // page holds 2 items.
        list.scrollBy(0, 100000);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        layout(list);
        list.scrollBy(0, 100000);
        // A further scroll finds no more data and shows the 滑动到底了 toast, while the count stays at
        // 12.
        Backend.waitUntil(() -> "滑动到底了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        layout(list);
        // ll_item_root_news is the clickable root of an item row, so the click reaches the item's
        // handler.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_root_news).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetail2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("newsid", 0));
        // Opening the article is expected to raise its attention count on the server. The detail
        // API is queried until its JSON shows 121.
        Backend.waitUntil(() -> UserSteps.post("api/news/detail", "id=1").contains("\"attention\":121"));
    }

    @Test
    public void aRecreatedScreenKeepsEachClassifysOwnNews() throws Exception {
        newsList(1);
        // recreate destroys and rebuilds the activity, so main is fetched again before the
        // restored tab is looked up.
        app.recreate();
        main = app.get();
        // the six items of classify 1 (科技), not those of no classify
        assertEquals(6, newsList(shownTab(), 1).getAdapter().getItemCount());
    }

    @Test
    public void aClassifyTabListsItsOwnNewsAndEachTemplateOpensItsScreen() throws Exception {
        RecyclerView list = newsList(1);
        // the six items of classify 1 (科技), the ad among them
        assertEquals(6, list.getAdapter().getItemCount());
        layout(list);
        // Items 0 and 1 of this classify use the article template and item 2 the ad template, and
        // each opens its own screen.
        String[] expected = {NewsDetail2Activity.class.getName(), NewsDetail2Activity.class.getName(),
                NewsAdActivity.class.getName()};
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(i);
            layout(list);
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ll_item_root_news).performClick();
            assertEquals(expected[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        RecyclerView photos = newsList(2);
        layout(photos);
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_root_news).performClick();
        Intent photoSet = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailThreeActivity.class.getName(), photoSet.getComponent().getClassName());
        assertEquals(2, photoSet.getIntExtra("newsid", 0));
        // A photo set carries no play URL, unlike the video item below.
        assertNull(photoSet.getStringExtra("newPlayUrl"));
        RecyclerView videos = newsList(3);
        layout(videos);
        // For a video item the start button, not the item root, opens the player.
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_start).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(3, video.getIntExtra("newsid", 0));
        assertTrue(video.getStringExtra("newPlayUrl").endsWith("media/news3.mp4"));
        // The player is then built from the captured intent, to check that it loads and shows the
        // video's title.
        final NewsPlayerActivity player = Robolectric.buildActivity(NewsPlayerActivity.class, video).setup().get();
        Backend.waitUntil(() -> player.findViewById(R.id.tv_information_title) != null
                && "演唱会现场视频".contentEquals(((TextView) player.findViewById(R.id.tv_information_title)).getText()));
    }

    @Test
    public void withoutNetworkTheTabOffersARetryThatLoadsTheClassifies() throws Exception {
        // The NetworkInfo returned here is what network(online) restores further down.
        NetworkInfo online = UserSteps.network(null);
        NewsFragment news = newsTab();
        View retry = news.getView().findViewById(R.id.ll_live_list_search_more_entertainment_no_data);
        final ViewPager pager = (ViewPager) news.getView().findViewById(R.id.view_pager);
        // While offline, the tab shows the retry view and leaves the pager without an adapter.
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertNull(pager.getAdapter());

        UserSteps.network(online);
        // The click repeats the classify load. Once that load succeeds, the pager gets its four
        // pages and the retry view hides.
        retry.performClick();
        Backend.waitUntil(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, retry.getVisibility());
    }
}
