/*
 * Drives the column screens against a backend started per test. The 发现 tab's shortcut opens
 * ColumnActivity, whose list holds a type header followed by the columns. Tapping a column opens
 * SectionDetailsPlayerActivity, and tapping a type opens SpecialColumnActivity. Scrolling past the
 * end adds the next page until a toast says none are left. laidOut gives a RecyclerView fixed 480
 * by 2000 px bounds so view holders exist for findViewHolderForAdapterPosition and a scroll can
 * reach the end.
 */
package com.jt.hanyong.main.home.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.http.responsebean.ColumnBean;
import com.jt.hanyong.main.activitys.Main2Activity;
import com.jt.hanyong.main.home.fragments.FindFragment;
import com.jt.hanyong.vrplayer.SectionDetailsPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ColumnActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // measure(0, 0) passes an UNSPECIFIED spec of size 0 on both axes; the layout call then
        // fixes the bounds.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void columnHomeLeadsToATypesColumnsAndToAColumnsDetail() throws Exception {
        // from the app's start: the 发现 tab's 栏目 shortcut
        Main2Activity main = UserSteps.openApp().get();
        // Every attached fragment is checked and only FindFragment's shortcut is clicked; if none
        // is found, no activity starts and the next intent is null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                f.getView().findViewById(R.id.tv_find_out_column).performClick();
            }
        }
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(ColumnActivity.class.getName(), start.getComponent().getClassName());
        ColumnActivity a = Robolectric.buildActivity(ColumnActivity.class, start).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_column_first_Detail);
        // the banner and type header, then the three columns
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        laidOut(list);
        // Row 0 holds a nested list of types, which is laid out too so its own holders exist.
        RecyclerView types = (RecyclerView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.column_type_rv);
        assertEquals(4, laidOut(types).getAdapter().getItemCount());
        TextView title = (TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.column_title_tv);
        // Row 1 is the first column, after the header row.
        assertEquals("宇宙漫游", title.getText().toString());

        // Row 3 is the third column, and its root layout takes the click.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.mLlRootcolumn).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(SectionDetailsPlayerActivity.class.getName(), detail.getComponent().getClassName());
        // The whole ColumnBean travels as a Serializable extra under the key data.
        assertEquals("走遍丝路", ((ColumnBean) detail.getSerializableExtra("data")).getTitle());

        // Tapping the first type's image opens that type's column list.
        types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.column_type_iv).performClick();
        Intent type = shadowOf(a).getNextStartedActivity();
        assertEquals(SpecialColumnActivity.class.getName(), type.getComponent().getClassName());
        SpecialColumnActivity special = Robolectric.buildActivity(SpecialColumnActivity.class, type).setup().get();
        final RecyclerView columns = (RecyclerView) special.findViewById(R.id.column_type_recycleView);
        // The wait is for any rows; the header title and the exact count are checked afterwards.
        Backend.waitUntil(() -> columns.getAdapter().getItemCount() > 0);
        assertEquals("科普", ((TextView) special.findViewById(R.id.tv_header_title)).getText().toString());
        // the two columns of type 1
        assertEquals(2, columns.getAdapter().getItemCount());
    }

    @Test
    public void scrollingToTheEndAddsTheNextPageOfColumnsUntilNoneAreLeft() throws Exception {
        // thirteen columns: ten on the first page, three on the second
        JsonArray columns = server.data.getAsJsonArray("columns");
        // Each copy of the first column gets an id from 100 and a title from 更多栏目0 to 更多栏目9, so
        // the last row can be told apart.
        for (int i = 0; i < 10; i++) {
            JsonObject more = columns.get(0).deepCopy().getAsJsonObject();
            more.addProperty("id", 100 + i);
            more.addProperty("title", "更多栏目" + i);
            columns.add(more);
        }
        // The data is changed before the activity is built, so its first request already sees
        // thirteen columns.
        ColumnActivity a = Robolectric.buildActivity(ColumnActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_column_first_Detail);
        // 11 rows: the header plus the ten columns of the first page.
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 11);
        laidOut(list).scrollBy(0, 100000);
        // 14 rows: the header plus all 13 columns.
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 14);
        laidOut(list).scrollBy(0, 100000);
        // A third scroll at the end finds nothing more; the toast and the unchanged count of 14
        // show that no row was added.
        UserSteps.waitForToast("滑动到底了");
        assertEquals(14, list.getAdapter().getItemCount());
        // scrollToPosition followed by a layout brings row 13, the last copy 更多栏目9, into a holder.
        list.scrollToPosition(13);
        TextView last = (TextView) laidOut(list).findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.column_title_tv);
        assertEquals("更多栏目9", last.getText().toString());
    }
}
