/*
 * Tests the article detail screen for news id 1, starting each test logged out on a fresh backend.
 * The comment helper reads a row by creating and binding a view holder directly, so no layout pass
 * is needed. The test checks the article and its comments, and checks that sending a comment is
 * refused with a toast until the user logs in. After login the same text is sent and appears
 * first, and the count rises from two to three. It then taps share and taps the author's image to
 * open the author's page with publisher id and name.
 */
package com.jt.hanyong.main.home.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NewsDetail2ActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
        // Clears any user a previous test logged in, so sending first hits the login check.
        UserManager.clearUser();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of comment row i, bound as the list binds it. */
    private static String comment(RecyclerView list, int i) {
        // Position i must be below the adapter's item count. Binding a fresh holder gives the text
        // of any position, even one that is off screen.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return ((TextView) holder.itemView.findViewById(R.id.tv_commect_txt)).getText().toString();
    }

    @Test
    public void articleShowsItsCommentsTakesANewOneFromALoggedInUserAndLeadsToItsAuthor() throws Exception {
        final NewsDetail2Activity a = Robolectric.buildActivity(NewsDetail2Activity.class,
                new Intent().putExtra("newsid", 1)).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_revert1);
        Backend.waitUntil(() -> list.getAdapter() != null);
        assertEquals("VR头显新品发布", text(a, R.id.tv_information_title));
        assertEquals("主播小王", text(a, R.id.tv_information_name));
        assertEquals("评论(2)", text(a, R.id.tv_item_news_revert_commentaries));
        // With two comments loaded, "期待" is at position 0.
        assertEquals("期待", comment(list, 0));

        EditText input = (EditText) a.findViewById(R.id.et_news_detail_write);
        input.setText("说得好");
        a.findViewById(R.id.img_news_detail_send).performClick();
        Backend.waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        UserSteps.login("test", "123456");
        // The text is not entered again, so the field must still hold "说得好" after the refused
        // send.
        a.findViewById(R.id.img_news_detail_send).performClick();
        Backend.waitUntil(() -> "评论(3)".equals(text(a, R.id.tv_item_news_revert_commentaries)));
        assertEquals(3, list.getAdapter().getItemCount());
        // The new comment is at position 0, ahead of the two older ones.
        assertEquals("说得好", comment(list, 0));

        // sharing goes to the share service (a stand-in here) and leaves the screen as it is
        a.findViewById(R.id.img_news_detail_sharing).performClick();
        a.findViewById(R.id.img_information_head).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsPersonalActivity.class.getName(), next.getComponent().getClassName());
        // Publisher is passed as the string "2", with the author's name alongside it.
        assertEquals("2", next.getStringExtra("Publisher"));
        assertEquals("主播小王", next.getStringExtra("name"));
    }
}
