/*
 * Tests the "my downloads" list, which reads records through the downloader library's DownloadDao,
 * not the app's own one. The stored helper inserts a record whose URL points at the local backend,
 * with no path or state set. One test starts a stored video's download, waits for the finished
 * state and file, and then taps the row to play the local file in the mode given by isall. The
 * other fills the database with forty finished records that have real files, selects all in edit
 * mode, and deletes them. It then checks the list, the database, the files on disk and the
 * empty-state image.
 */
package com.jt.hanyong.main.home.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.valnetro.multifiledownloader.DownloadInfo;
import com.github.valnetro.multifiledownloader.database.DownloadDao;
import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.vrplayer.VideoPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyDownloadActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * No path or downloadState is set, so the record starts as not downloaded. isall becomes the
     * play mode later: stored("101", …, "2") leads to plear_mode 2.
     */
    private static void stored(String id, String name, String isall) {
        DownloadInfo info = new DownloadInfo();
        info.id = id;
        info.appName = name;
        info.appIcon = "vod" + id + ".png";
        info.url = ApiUrls.BASE_URL + "images/vod" + id + ".mp4";
        info.isall = isall;
        DownloadDao.insertDownload(RuntimeEnvironment.getApplication(), info);
    }

    @Test
    public void aStoredVideoDownloadsAndThenPlaysInItsMode() throws Exception {
        stored("101", "雪山之巅", "2");
        stored("102", "海底世界", "0");
        final MyDownloadActivity activity = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        // The adapter already holds both records right after setup, while the row views come
        // later, hence the wait below.
        assertEquals(2, list.getAdapter().getCount());
        Backend.waitUntil(() -> list.getChildCount() == 2);
        assertEquals("雪山之巅", ((TextView) list.getChildAt(0).findViewById(R.id.text_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.ib_start).performClick();
        // button_start_a turning visible on the first row marks the end of the download. The
        // record then has downloadState 4 and a non-empty file at its path.
        Backend.waitUntil(() -> list.getChildAt(0).findViewById(R.id.button_start_a).getVisibility() == View.VISIBLE);
        DownloadInfo done = DownloadDao.queryById(activity, "101");
        assertEquals(4, done.downloadState);
        assertTrue(new File(done.path).length() > 0);

        list.getChildAt(0).findViewById(R.id.ll_root_view).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the local file path as PlayUrl, not the remote URL.
        assertEquals(done.path, play.getStringExtra("PlayUrl"));
        // A default of -1 makes a missing extra fail instead of matching.
        assertEquals(2, play.getIntExtra("plear_mode", -1));
    }

    @Test
    public void downloadsSelectedAllInEditModeAreDeletedAlsoWhereTheirRowsWereNeverShown() throws Exception {
        // the download records live in one database file for the whole test run
        for (DownloadInfo old : DownloadDao.queryAll(RuntimeEnvironment.getApplication())) {
            DownloadDao.deleteById(RuntimeEnvironment.getApplication(), old.id);
        }
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // forty: more than the list shows at once, so most rows are never bound
        for (int i = 1; i <= 40; i++) {
            // Each record is marked finished (state 4) with an existing empty file, so nothing is
            // downloaded and deletion can be checked on disk.
            DownloadInfo info = new DownloadInfo();
            info.id = "d" + i;
            info.appName = "视频" + i;
            info.url = ApiUrls.BASE_URL + "images/d" + i + ".mp4";
            info.path = new File(files, "d" + i + ".mp4").getPath();
            new File(info.path).createNewFile();
            info.downloadState = 4;
            info.isall = "0";
            DownloadDao.insertDownload(RuntimeEnvironment.getApplication(), info);
        }
        MyDownloadActivity a = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.listView);
        assertEquals(40, list.getAdapter().getCount());
        // tv_vod_bian switches the screen into edit mode, which shows the selection bar.
        a.findViewById(R.id.tv_vod_bian).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_history_choice).getVisibility());
        a.findViewById(R.id.btn_all).performClick();
        // The delete label counts all forty records, including those whose rows were never bound.
        assertEquals("删除(40)", ((TextView) a.findViewById(R.id.btn_delete)).getText().toString());
        a.findViewById(R.id.btn_delete).performClick();
        // populateItems makes the shadow ListView rebuild its rows from the adapter after the
        // delete.
        shadowOf(list).populateItems();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, DownloadDao.queryAll(RuntimeEnvironment.getApplication()).size());
        // The file for d1 is gone from the files directory, not just its database row.
        assertFalse(new File(files, "d1.mp4").exists());
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_activity_record_bg).getVisibility());
    }
}
