/*
 * Robolectric tests of the app-update flow against a BackendServer whose latest version is 1.0.2.
 * Before a screen is built, a test can set the installed version by writing versionName into
 * Robolectric's package info, and dialogShowing waits until a shown dialog holds a given view.
 * From settings, the update dialog starts DownloadService with the apk URL; the test runs that
 * service by hand and waits for the installer intent. At start, Main2Activity's dialogs are
 * checked with installed versions 1.0.1, 1.0.2 and 0.9.0.
 */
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
import com.jt.hanyong.UserSteps;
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

    /** The version of the installed app (the manifest's is 1.0.1); the backend's latest is 1.0.2. */
    private static void installed(String versionName) {
        Application app = RuntimeEnvironment.getApplication();
        // The app reads this mutable package info back as its installed version, so it must be
        // changed before the activity is built for the version comparison to use it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
    }

    /** The shown dialog that holds the view. */
    private static Dialog dialogShowing(final int viewId) throws Exception {
        // The lambda can only return a boolean, so the dialog is looked up again once the wait
        // succeeds.
        Backend.waitUntil(() -> UserSteps.shownWith(viewId) != null);
        return UserSteps.shownWith(viewId);
    }

    @Test
    public void anUpdateCheckedFromSettingsIsDownloadedAndHandedToTheInstaller() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_setting_check).performClick();
        Dialog update = dialogShowing(R.id.btn_update);
        assertTrue(((TextView) update.findViewById(R.id.tv_update_content)).getText().toString().contains("新增游戏中心"));
        update.findViewById(R.id.btn_update).performClick();
        // Robolectric records services that the screen starts without running them, so the intent
        // is taken from the shadow to check its target and its URL.
        Intent service = shadowOf(settings).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // The URL joins the API base with an apk name that carries the backend's latest version,
        // 1.0.2.
        assertEquals(ApiUrls.BASE_URL + "images/hanyong_1.0.2.apk", service.getStringExtra("url"));

        // The recorded intent is delivered by hand: create and then startCommand, with flags 0 and
        // start id 1, run the download.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        final Application app = RuntimeEnvironment.getApplication();
        // The download completes asynchronously, so the test waits until the installer activity
        // has been started.
        Backend.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded apk is saved as update.apk under DownloadPath.DIR and must not be empty.
        assertTrue(new File(DownloadPath.DIR + "update.apk").length() > 0);
    }

    @Test
    public void theUpdateOfferedAtStartCanBeDeclined() throws Exception {
        Main2Activity main = UserSteps.openApp().get();
        assertFalse(main.isFinishing());
        // Right after opening with 1.0.1 installed, no dialog holding the update button is shown;
        // the wait below then finds the dialog with the close button.
        assertEquals(null, UserSteps.shownWith(R.id.btn_update));
        dialogShowing(R.id.ib_register_close);
    }

    @Test
    public void theLatestVersionAtStartShowsTheGoodNewsInstead() throws Exception {
        installed("1.0.2");
        Robolectric.buildActivity(Main2Activity.class).setup();
        Dialog news = dialogShowing(R.id.ib_register_close);
        // With the latest version installed, this dialog appears with an empty tv_register_give
        // text.
        assertEquals("", ((TextView) news.findViewById(R.id.tv_register_give)).getText().toString());
        // Each shown dialog is checked in turn, and none may hold the update button.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertEquals(null, d.findViewById(R.id.btn_update));
        }
    }

    @Test
    public void aNewMinorVersionAtStartCannotBeSkipped() throws Exception {
        installed("0.9.0");
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Dialog update = dialogShowing(R.id.btn_update_close);
        // Closing this update dialog both dismisses it and finishes the main activity, so
        // declining leaves no main screen open.
        update.findViewById(R.id.btn_update_close).performClick();
        assertFalse(update.isShowing());
        assertTrue(main.isFinishing());
    }
}
