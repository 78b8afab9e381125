/*
 * Checks where the live home's release button leads for two accounts. An account that was never
 * certified lands on certification. A certified anchor reaches the room form, then the push screen
 * and the screen-recording push. release logs in, opens the app, waits, clicks the button and, if
 * no screen started, confirms a pay dialog before returning the started intent. The second test
 * builds each following activity from the captured intent.
 */
package com.jt.hanyong.main.home.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.main.activitys.Main2Activity;
import com.jt.hanyong.UserSteps;
import com.jt.hanyong.main.living.livingplay.RecordScreenActivity;
import com.jt.hanyong.main.living.push.PushActivity;
import com.jt.hanyong.main.personal.activity.AuthenticationActivity;
import com.jt.hanyong.main.personal.activity.ReleaseNewLiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

/** Starting a broadcast from the live home's release button, by the anchor's certification state. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseLiveTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = Backend.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static Intent release(String user, String password) throws Exception {
        UserSteps.login(user, password);
        Main2Activity main = UserSteps.openApp().get();
        // The pause lets the home finish its startup requests before the button is pressed.
        UserSteps.settle(1500);
        UserSteps.fragment(main, PersonalLiveHomeFragment.class).getView().findViewById(R.id.img_release_live).performClick();
        // If the click started no activity, a dialog is expected and 确认支付 is tapped to go on.
        // Either way, the next started intent is returned.
        if (shadowOf(main).peekNextStartedActivity() == null) {
            UserSteps.tapInDialog("确认支付");
        }
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void userNeverCertifiedIsSentToCertification() throws Exception {
        Intent next = release("test", "123456");
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        // The certification screen receives type 1 from this entry point.
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void certifiedAnchorReleasesARoomAndPushesToIt() throws Exception {
        Intent next = release("主播小王", "654321");
        assertEquals(ReleaseNewLiveActivity.class.getName(), next.getComponent().getClassName());
        // The permissions are granted before the screen is built, so its setup finds them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final ReleaseNewLiveActivity screen = Robolectric.buildActivity(ReleaseNewLiveActivity.class, next).setup().get();
        final EditText title = (EditText) screen.findViewById(R.id.et_release_headings);
        // The title field is prefilled with the anchor's stored room title, so the test waits for
        // 小王的歌房 before overwriting it.
        Backend.waitUntil(() -> "小王的歌房".contentEquals(title.getText()));
        title.setText("小王的新歌会");
        // A tap before the agreement box is checked is refused with a toast and starts nothing.
        UserSteps.tap(screen.findViewById(R.id.btn_release_click));
        UserSteps.waitForToast("请先阅读并同意主播协议");
        screen.findViewById(R.id.cb_agree).performClick();
        UserSteps.tap(screen.findViewById(R.id.btn_release_click));
        Backend.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent push = shadowOf(screen).getNextStartedActivity();
        assertEquals(PushActivity.class.getName(), push.getComponent().getClassName());
        assertEquals("小王的新歌会", push.getStringExtra("ChannelName"));
        // The push address uses the RTMP scheme.
        assertTrue(push.getStringExtra("LivingPushUrl").startsWith("rtmp://"));

        PushActivity pusher = Robolectric.buildActivity(PushActivity.class, push).setup().get();
        // Right after setup, the push screen is expected to report that the push failed.
        assertEquals("推流失败，请检查网络后重试", ((TextView) pusher.findViewById(R.id.tv_push_state)).getText().toString());
        pusher.findViewById(R.id.btn_push_screen).performClick();
        Intent screenLive = shadowOf(pusher).getNextStartedActivity();
        assertEquals(RecordScreenActivity.class.getName(), screenLive.getComponent().getClassName());
        // Screen recording pushes to the same address as the camera push.
        assertEquals(push.getStringExtra("LivingPushUrl"), screenLive.getStringExtra("LivingPushUrl"));
        Robolectric.buildActivity(RecordScreenActivity.class, screenLive).setup();
        // the push can't connect here: the screen's own handling ends the broadcast
        Backend.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "请打开网络".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
    }
}
