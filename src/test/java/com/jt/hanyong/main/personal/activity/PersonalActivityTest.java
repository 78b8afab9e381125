/*
 * Drives the profile screen against a backend started before each test and stopped after it, with
 * the test account logged in first. A name and signature edit, and an avatar handed in through
 * onActivityResult, are each checked by clearing the cached user and logging in again, so the
 * values read back come from a fresh login. A third test grants the permissions, removes external
 * storage and checks that choosing the camera in the picture dialog starts no activity.
 */
package com.jt.hanyong.main.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.EditText;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        // Every test needs a signed-in session, and the login comes after the server is started so
        // there is something to answer it.
        UserSteps.login("test", "123456");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void editsTheNameAndSignatureOnTheServer() throws Exception {
        PersonalActivity screen = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // The signature field already holds the test account's signature, which shows the profile
        // was loaded before anything is edited.
        assertEquals("你好", ((EditText) screen.findViewById(R.id.et_personal_qm)).getText().toString());
        screen.findViewById(R.id.re_personal_bian).performClick();
        ((EditText) screen.findViewById(R.id.ed_personal_name)).setText("新名字");
        ((EditText) screen.findViewById(R.id.et_personal_qm)).setText("今天也很好");
        screen.findViewById(R.id.re_personal_save).performClick();
        // The save does not complete within the click, so the test waits for the cached user to
        // carry the new name; logging in again any sooner could read the old profile.
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                return "新名字".equals(UserManager.getUser().getResult().getUser().getUsername());
            }
        });
        // the server keeps the change: the new name logs in with the profile saved
        UserManager.clearUser();
        // Logging in under the new name with the old password shows the rename reached the server,
        // not just the local cache.
        UserSteps.login("新名字", "123456");
        assertEquals("今天也很好", UserManager.getUser().getResult().getUser().getSignature());
    }

    @Test
    public void uploadsTheCroppedAvatar() throws Exception {
        PersonalActivity screen = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // The head value is taken before the crop result arrives, so the wait below passes on any
        // change whatever the new value is.
        final String before = UserManager.getUser().getResult().getUser().getHead();
        // the system crop screen hands back the picture (request code 3, REQUEST_CROP)
        screen.onActivityResult(3, android.app.Activity.RESULT_OK, new android.content.Intent()
                .putExtra("data", android.graphics.Bitmap.createBitmap(25, 25, android.graphics.Bitmap.Config.ARGB_8888)));
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                return !before.equals(UserManager.getUser().getResult().getUser().getHead());
            }
        });
        String head = UserManager.getUser().getResult().getUser().getHead();
        UserManager.clearUser();
        UserSteps.login("test", "123456");
        // A fresh login must return the same head value that the upload left in the cache.
        assertEquals(head, UserManager.getUser().getResult().getUser().getHead());
    }

    @Test
    public void withoutExternalStorageTheCameraIsNotOpened() throws Exception {
        // With the permissions granted up front, the removed storage is the only thing left that
        // can keep the camera closed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PersonalActivity.PERMISSIONS);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        PersonalActivity screen = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        screen.findViewById(R.id.rl_personal_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        // A null next activity means the camera intent was never sent.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
