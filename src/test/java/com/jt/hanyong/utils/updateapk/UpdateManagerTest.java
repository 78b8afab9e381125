package com.jt.hanyong.utils.updateapk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.main.activitys.Main2Activity;
import com.jt.hanyong.main.personal.activity.SettingActivity;
import com.jt.hanyong.utils.downloadutils.DownloadPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The version of the installed app; the backend's latest is 1.0.1. */
    private static void installed(String versionName) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
    }

    /** The shown dialog that holds the view. */
    private static Dialog dialogShowing(final int viewId) throws Exception {
        final Dialog[] found = new Dialog[1];
        Backend.waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void anOlderInstallIsOfferedTheUpdateFromSettingsAndDownloadsIt() throws Exception {
        installed("1.0.0");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_setting_check).performClick();
        Dialog update = dialogShowing(R.id.btn_update);
        assertTrue(((TextView) update.findViewById(R.id.tv_update_content)).getText().toString().contains("新增游戏中心"));
        update.findViewById(R.id.btn_update).performClick();
        Intent service = shadowOf(settings).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(ApiUrls.BASE_URL + "images/hanyong_1.0.1.apk", service.getStringExtra("url"));

        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        final File apk = new File(DownloadPath.DIR + "update.apk");
        Backend.waitUntil(() -> apk.length() > 0);
    }

    @Test
    public void theLatestVersionAtStartShowsTheGoodNewsInstead() throws Exception {
        installed("1.0.1");
        Robolectric.buildActivity(Main2Activity.class).setup();
        Dialog news = dialogShowing(R.id.ib_register_close);
        assertEquals("", ((TextView) news.findViewById(R.id.tv_register_give)).getText().toString());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertEquals(null, d.findViewById(R.id.btn_update));
        }
    }

    @Test
    public void aNewMinorVersionAtStartCannotBeSkipped() throws Exception {
        installed("0.9.0");
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Dialog update = dialogShowing(R.id.btn_update_close);
        update.findViewById(R.id.btn_update_close).performClick();
        assertFalse(update.isShowing());
        assertTrue(main.isFinishing());
    }
}
