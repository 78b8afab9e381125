/*
 * Tests the photo-set screen for news id 2 and the comment list it leads to, starting each test
 * logged out on a fresh backend. The open helper waits until the pager has an adapter, taken as
 * the sign that the set has loaded. The tests check the page counter and captions, and check that
 * tapping the message icon opens a comment list with the set's one comment. They check that the
 * done key is refused until login and then posts, raising the count from 1 to 2 and clearing the
 * field. A post made after the server is stopped fails, keeps the text and leaves the count at 1.
 */
package com.jt.hanyong.main.home.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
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
public class NewsDetailThreeActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
        UserManager.clearUser();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** What NewsAdapter sends for a photo-set row (template 6). */
    private NewsDetailThreeActivity open(int newsId) throws Exception {
        Intent intent = new Intent().putExtra("newsid", newsId);
        final NewsDetailThreeActivity a = Robolectric.buildActivity(NewsDetailThreeActivity.class, intent).setup().get();
        // A lambda can only capture an effectively final variable, so the activity is held in a
        // final local.
        Backend.waitUntil(() -> ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter() != null);
        return a;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void photoSetPagesWithCaptionsAndItsCommentListOpens() throws Exception {
        NewsDetailThreeActivity a = open(2);
        assertEquals(3, ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter().getCount());
        // The counter is one-based: page 0 shows "1/3", and setCurrentItem(2) shows "3/3" with the
        // caption changing to match.
        assertEquals("1/3", text(a, R.id.tv_detail_three_more_num));
        assertEquals("山脚营地", text(a, R.id.tv_detail_three_more));
        // tv_new_comment shows the set's comment count, here 1.
        assertEquals("1", text(a, R.id.tv_new_comment));
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertEquals("3/3", text(a, R.id.tv_detail_three_more_num));
        assertEquals("登顶时刻", text(a, R.id.tv_detail_three_more));

        a.findViewById(R.id.img_detail_three_more_xiaoxi).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommtActivity.class.getName(), next.getComponent().getClassName());
        // The comment screen is built from the intent the icon started, so it gets the app's own
        // extras.
        final CommtActivity comments = Robolectric.buildActivity(CommtActivity.class, next).setup().get();
        final RecyclerView list = (RecyclerView) comments.findViewById(R.id.rv_revert1);
        Backend.waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void postingACommentNeedsALoginAndThenReachesTheCommentList() throws Exception {
        NewsDetailThreeActivity a = open(2);
        EditText input = (EditText) a.findViewById(R.id.et_detail_three_more_ping);
        input.setText("真好看");
        // IME_ACTION_DONE from the keyboard is what sends the comment; there is no send button in
        // this flow.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Backend.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The refused post leaves the count at 1.
        assertEquals("1", text(a, R.id.tv_new_comment));

        UserSteps.login("test", "123456");
        // The field still holds "真好看", so the same action sends it now that the user is logged in.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Backend.waitUntil(() -> "2".equals(text(a, R.id.tv_new_comment)));
        assertEquals("", input.getText().toString());
        // The backend's detail is polled until it reports two comments, so the comment screen
        // opened next reads a stored comment and not a pending one.
        Backend.waitUntil(() -> UserSteps.post("api/news/detail", "id=2").contains("\"commentCount\":2"));

        // This intent carries newsId as a string key that differs in case from the detail's int
        // newsid, as CommtActivity expects.
        Intent intent = new Intent().putExtra("newsId", "2");
        CommtActivity comments = Robolectric.buildActivity(CommtActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) comments.findViewById(R.id.rv_revert1);
        Backend.waitUntil(() -> list.getAdapter() != null);
        list.measure(0, 0);
        // A manual measure and layout give the list child views, so getChildAt(0) exists. The new
        // comment by "test" is first.
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("真好看", ((TextView) list.getChildAt(0).findViewById(R.id.tv_commect_txt)).getText().toString());
        assertEquals("test", ((TextView) list.getChildAt(0).findViewById(R.id.tv_commect_name)).getText().toString());
    }

    @Test
    public void aCommentThatCannotBePostedStaysInTheInputAndTheCountStays() throws Exception {
        NewsDetailThreeActivity a = open(2);
        UserSteps.login("test", "123456");
        // Stopping the server makes the post fail. The toast reset clears the earlier toast, so
        // the wait below catches only the new one.
        server.stop();
        ShadowToast.reset();
        EditText input = (EditText) a.findViewById(R.id.et_detail_three_more_ping);
        input.setText("真好看");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Backend.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("评论失败", ShadowToast.getTextOfLatestToast());
        // On failure the text stays in the field and the count stays at 1.
        assertEquals("真好看", input.getText().toString());
        assertEquals("1", text(a, R.id.tv_new_comment));
    }
}
