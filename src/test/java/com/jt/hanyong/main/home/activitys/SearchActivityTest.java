/*
 * Robolectric tests of SearchActivity against a local backend. A fresh activity is built before
 * each test. The search helper types a keyword, fires the keyboard's search action and waits for a
 * new results adapter. The tests check result counts, the empty-result background and playback of
 * a found video. They also check the search history: it survives rebuilding the activity, keeps a
 * repeated keyword once at the top, and lets one entry or all entries be deleted.
 */
package com.jt.hanyong.main.home.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.vrplayer.VideoPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private BackendServer server;
    private SearchActivity activity;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private RecyclerView search(String keyword) throws Exception {
        EditText input = (EditText) activity.findViewById(R.id.et_search);
        final RecyclerView results = (RecyclerView) activity.findViewById(R.id.rv_search_video);
        // The adapter in place before the search is kept so that the wait below ends only once the
        // search has installed a different one. The second condition also requires the result
        // panel to be visible.
        final RecyclerView.Adapter before = results.getAdapter();
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitUntil(() -> results.getAdapter() != before && activity.findViewById(R.id.ll_search_result).isShown());
        // A 1080 x 1920 layout pass gives the rows real views. findViewByPosition needs them and
        // returns null without them.
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        return results;
    }

    /**
     * Reads the keyword text of one history row. The history list is laid out first so that the
     * row at that position has a view.
     */
    private String historyItem(int position) {
        RecyclerView history = (RecyclerView) activity.findViewById(R.id.rv_search_history);
        history.measure(0, 0);
        history.layout(0, 0, 1080, 1920);
        return ((TextView) history.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_search_item)).getText().toString();
    }

    @Test
    public void findsTheVideosOfTheKeywordAndPlaysOne() throws Exception {
        RecyclerView results = search("城");
        // The adapter holds one more item than the total in the header: 3 items for 2 videos, and
        // 1 item when nothing matches below.
        assertEquals(3, results.getAdapter().getItemCount());
        assertEquals("相关视频2个", ((TextView) activity.findViewById(R.id.tv_total_video)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.img_activity_fan_bg).getVisibility());
        // Row 1 is tapped. Robolectric only records the started intent, so the player is built
        // from it by hand to check that it shows no error text.
        results.getLayoutManager().findViewByPosition(1).findViewById(R.id.img_search_film_main_img).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("PlayUrl").contains("media/vod"));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        assertEquals(View.GONE, player.findViewById(R.id.error_text).getVisibility());

        assertEquals(1, search("没有这个").getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_activity_fan_bg).getVisibility());
    }

    @Test
    public void historyMovesARepeatedKeywordUpSearchesATappedOneDeletesOneAndClears() throws Exception {
        search("雪山");
        search("深海");
        // Searching 雪山 again after 深海 does not add a second entry. It moves 雪山 back to the top, so
        // the rebuilt activity lists 雪山 and then 深海.
        search("雪山");
        // A new activity instance reads the history afresh, which shows that the history is stored
        // outside the activity.
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals("雪山", historyItem(0));
        assertEquals("深海", historyItem(1));
        RecyclerView history = (RecyclerView) activity.findViewById(R.id.rv_search_history);
        history.getLayoutManager().findViewByPosition(0).findViewById(R.id.search_history_delete).performClick();
        assertEquals("深海", historyItem(0));
        // After 雪山 is deleted one keyword remains, yet the adapter counts 2. This is the same
        // extra item that leaves the count at 1 once everything is cleared.
        assertEquals(2, history.getAdapter().getItemCount());
        // Tapping a history row runs a search for its keyword, here 深海, which has one matching
        // video.
        history.getLayoutManager().findViewByPosition(0).performClick();
        Backend.waitUntil(() -> activity.findViewById(R.id.ll_search_result).isShown());
        assertEquals("相关视频1个", ((TextView) activity.findViewById(R.id.tv_total_video)).getText().toString());
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.findViewById(R.id.search_history_delete_all).performClick();
        // The activity is rebuilt again so the cleared state is read back from storage rather than
        // from the old adapter.
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_search_history)).getAdapter().getItemCount());
    }
}
