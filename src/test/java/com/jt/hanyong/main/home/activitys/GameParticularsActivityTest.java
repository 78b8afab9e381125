/*
 * Drives the game detail screen in Robolectric against a local backend server that each test
 * starts before it runs and stops after it. The open helper builds the activity from the intent
 * extras a list row would carry, then runs it through setup. One test checks the name, maker,
 * download count and screenshots that come from the backend. It then clicks the progress button
 * and waits until a finished download record and a non-empty file are stored. The other test
 * registers a launcher activity for the package, so the same button opens the game and no download
 * record is written.
 */
package com.jt.hanyong.main.home.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.db.DownloadDao;
import com.jt.hanyong.db.entity.DownloadGame;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.ui.DownloadProgressButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GameParticularsActivityTest {

    /**
     * Set in startBackend and stopped in stopBackend, so every test talks to a server of its own.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private GameParticularsActivity open(String id, String url, String packageName) {
        // the extras FragmentGameAdapter sends for a row
        Intent intent = new Intent().putExtra("downloadUrl", url).putExtra("packageName", packageName).putExtra("gameId", id);
        // setup() runs create, start and resume, so the views exist when the test looks them up,
        // and any request made on creation is already in flight.
        return Robolectric.buildActivity(GameParticularsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheGameAndDownloadsItsApk() throws Exception {
        final String url = ApiUrls.BASE_URL + "images/game1.apk";
        final GameParticularsActivity activity = open("1", url, "com.example.tank");
        final RecyclerView shots = (RecyclerView) activity.findViewById(R.id.rv_game_screenshot);
        // The screenshot adapter appearing is the sign that the detail response has been applied;
        // the text assertions below depend on this wait.
        Backend.waitUntil(() -> shots.getAdapter() != null);
        assertEquals("坦克大战", ((TextView) activity.findViewById(R.id.tv_game_particulars_name)).getText().toString());
        assertEquals("星火工作室", ((TextView) activity.findViewById(R.id.tv_game_particulars_produce)).getText().toString());
        assertEquals("900次下载", ((TextView) activity.findViewById(R.id.tv_game_particulars_size)).getText().toString());
        assertEquals(3, shots.getAdapter().getItemCount());

        final DownloadProgressButton button = (DownloadProgressButton) activity.findViewById(R.id.round_flikerbar);
        assertEquals("下载", button.getText().toString());
        // Clicking while the button reads "下载" starts the download; the wait ends only when the
        // text turns to "安装".
        button.performClick();
        Backend.waitUntil(() -> "安装".equals(button.getText().toString()));
        List<DownloadGame> stored = DownloadDao.getInstance().findTasksByUrl(url);
        // At that point the stored record for the URL must have status 5, and the file at its
        // filepath must be non-empty, which shows that bytes were written and not just a row.
        assertEquals(5, stored.get(0).getStutas());
        assertTrue(new File(stored.get(0).filepath).length() > 0);
    }

    @Test
    public void anInstalledGameIsOpenedInsteadOfDownloaded() throws Exception {
        // the game is installed, with its launcher screen
        ComponentName blocks = new ComponentName("com.example.blocks", "com.example.blocks.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Both shadow calls are needed: the activity alone does not match a launch intent, and the
        // ACTION_MAIN/CATEGORY_LAUNCHER filter makes one resolve to com.example.blocks.Main.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(blocks);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(blocks, launcher);

        GameParticularsActivity activity = open("2", ApiUrls.BASE_URL + "images/game2.apk", "com.example.blocks");
        DownloadProgressButton button = (DownloadProgressButton) activity.findViewById(R.id.round_flikerbar);
        // This is asserted straight after setup with no wait, so the installed state must be
        // settled while the screen is created.
        assertEquals("打开", button.getText().toString());
        button.performClick();
        assertEquals("com.example.blocks.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // For a URL that was never downloaded, findTasksByUrl is expected to return null, not an
        // empty list.
        assertNull(DownloadDao.getInstance().findTasksByUrl(ApiUrls.BASE_URL + "images/game2.apk"));
    }
}
