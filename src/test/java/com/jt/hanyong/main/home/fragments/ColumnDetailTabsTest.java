/*
 * Robolectric tests for the tabs of a column's detail screen, against a local backend. Before each
 * test the user is signed out, ColumnActivity is opened, its second column row is tapped, and
 * SectionDetailsPlayerActivity is built from the intent that tap started. The tab helper finds a
 * tab by its fragment class, and the list helper waits for a tab's list to fill and then lays it
 * out. The tests cover the introduction tab, playing a chapter in the host screen, reading and
 * posting comments, comment paging and a failed post.
 */
package com.jt.hanyong.main.home.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.home.activitys.ColumnActivity;
import com.jt.hanyong.utils.UserManager;
import com.jt.hanyong.vrplayer.SectionDetailsPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ColumnDetailTabsTest {

    private BackendServer server;
    private SectionDetailsPlayerActivity detail;

    @Before
    public void openFirstColumn() throws Exception {
        server = Backend.start();
        // The user is signed out first, so the comment tests see the login toast before they sign
        // in themselves.
        UserManager.clearUser();
        ColumnActivity columns = Robolectric.buildActivity(ColumnActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) columns.findViewById(R.id.rv_column_first_Detail);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // The 480 x 2000 layout gives the rows view holders. findViewHolderForAdapterPosition
        // returns null for rows that were never laid out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mLlRootcolumn).performClick();
        Intent intent = shadowOf(columns).getNextStartedActivity();
        // Robolectric only records the started intent, so the detail screen is built from it
        // directly.
        detail = Robolectric.buildActivity(SectionDetailsPlayerActivity.class, intent).setup().get();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Returns the view of the first attached fragment of the given class. If there is none, the
     * test fails with an AssertionError.
     */
    private View tab(Class<? extends Fragment> type) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Waits until the list's adapter has at least one item, then lays the list out so its holders
     * can be read.
     */
    private static RecyclerView list(View tab, int id) throws Exception {
        final RecyclerView list = (RecyclerView) tab.findViewById(id);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void introductionShowsTheAuthorExpandsAndLoadsTheColumnPage() throws Exception {
        View intro = tab(ColumnIntroductionFragment.class);
        assertEquals("李老师", text(intro, R.id.author_tv));
        assertEquals("从太阳系出发，一课一颗星球。", text(intro, R.id.column_introduce_tv));
        final WebView web = (WebView) intro.findViewById(R.id.column_webview);
        Backend.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("web/column/1"));
        // Each tap on all_line toggles the introduction between expanded and collapsed, and the
        // button text flips between 收起 and 显示全部.
        intro.findViewById(R.id.all_line).performClick();
        assertEquals("收起", text(intro, R.id.all_btn));
        intro.findViewById(R.id.all_line).performClick();
        assertEquals("显示全部", text(intro, R.id.all_btn));
    }

    @Test
    public void tappingAChapterPlaysItInTheHost() throws Exception {
        RecyclerView chapters = list(tab(ColumnCurriculumFragment.class), R.id.column_course_recycleview);
        assertEquals(3, chapters.getAdapter().getItemCount());
        // The chapter tap asks for confirmation in a dialog. Its btn_zoom_pos button makes the
        // host show the chapter, whose title is read back from the window's decor view.
        chapters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_line).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_zoom_pos).performClick();
        assertEquals("第二课 月球", text(detail.getWindow().getDecorView(), R.id.title_name));
    }

    @Test
    public void commentsAreReadAndANewUserAddsOne() throws Exception {
        final View tab = tab(ColumnCommentFragment.class);
        final RecyclerView comments = list(tab, R.id.column_comment_recycleview);
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("讲得好", text(comments.findViewHolderForAdapterPosition(0).itemView, R.id.comment_tv));

        ((EditText) tab.findViewById(R.id.commentEt)).setText("好课");
        tab.findViewById(R.id.sendIv).performClick();
        // While signed out, the post is refused with a toast and the typed text stays in the
        // input.
        assertEquals("请登录账号", ShadowToast.getTextOfLatestToast());
        assertEquals("好课", ((EditText) tab.findViewById(R.id.commentEt)).getText().toString());

        UserSteps.signIn("新同学", "123456", true);
        tab.findViewById(R.id.sendIv).performClick();
        // Once signed in, the same text is sent again. The reload lists it as the third comment,
        // after the two existing ones, under the new user's name.
        Backend.waitUntil(() -> comments.getAdapter().getItemCount() == 3);
        comments.measure(0, 0);
        comments.layout(0, 0, 480, 2000);
        assertEquals("好课", text(comments.findViewHolderForAdapterPosition(2).itemView, R.id.comment_tv));
        assertEquals("新同学", text(comments.findViewHolderForAdapterPosition(2).itemView, R.id.user_name_tv));
    }

    @Test
    public void commentsPageOnAndOnlyATakenCommentLeavesTheInput() throws Exception {
        final View tab = tab(ColumnCommentFragment.class);
        final RecyclerView comments = list(tab, R.id.column_comment_recycleview);
        EditText input = (EditText) tab.findViewById(R.id.commentEt);
        // thirteen comments with the one posted below: ten on the first page, three on the second
        JsonArray all = server.data.getAsJsonArray("columnComments");
        // Ten deep copies of the first stored comment, each with its own msg, are added to the
        // backend's in-memory data, which the next reload serves. 2 existing comments plus 10
        // copies plus the posted one make 13.
        for (int i = 0; i < 10; i++) {
            JsonObject more = all.get(0).deepCopy().getAsJsonObject();
            more.addProperty("msg", "第" + i + "条");
            all.add(more);
        }
        UserSteps.signIn("新同学", "123456", true);
        input.setText("好课");
        tab.findViewById(R.id.sendIv).performClick();
        // the reload scrolls to the newest comment, which takes the list on to the second page
        Backend.waitUntil(() -> comments.getAdapter().getItemCount() == 13);
        // A successful post clears the input.
        assertEquals("", input.getText().toString());
        // Scrolling to row 12 and laying out again puts the last row on screen, so its holder
        // exists.
        comments.scrollToPosition(12);
        comments.measure(0, 0);
        comments.layout(0, 0, 480, 2000);
        assertEquals("好课", text(comments.findViewHolderForAdapterPosition(12).itemView, R.id.comment_tv));

        // With the backend stopped the next post cannot reach it, so the failure toast shows and
        // the text stays in the input.
        server.stop();
        input.setText("再来一条");
        tab.findViewById(R.id.sendIv).performClick();
        UserSteps.waitForToast("评论失败");
        assertEquals("再来一条", input.getText().toString());
    }
}
