/*
 * Exercises the settings, about, help and contact screens without a backend. Toggling the Wi-Fi
 * checkbox writes the AllowWifi preference at once, and a rebuilt screen reads it back. Row clicks
 * are checked through the class or extras of the next started activity. The about test idles the
 * main looper between taps because the app ignores taps that come too close together.
 */
package com.jt.hanyong.main.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.utils.UserManager;

import org.junit.Test;

import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void savesTheWifiOnlyChoiceAndOpensPasswordChange() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((CheckBox) setting.findViewById(R.id.cb_setting_wifi)).setChecked(true);
        // The fallback false differs from the expected value, so the check fails unless the toggle
        // was stored.
        assertEquals(true, UserManager.getPref(null, "AllowWifi", false));
        // opened again, the screen shows the saved choice
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(true, ((CheckBox) setting.findViewById(R.id.cb_setting_wifi)).isChecked());
        ((CheckBox) setting.findViewById(R.id.cb_setting_wifi)).setChecked(false);
        // Here the fallback is true, the opposite of what is expected, for the same reason.
        assertEquals(false, UserManager.getPref(null, "AllowWifi", true));
        setting.findViewById(R.id.ll_setting_modification).performClick();
        assertEquals(ModificationActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutUsShowsTheVersionAndOpensTheAgreementsAndContacts() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Only the prefix is checked, so the version number itself can change without breaking the
        // test.
        assertEquals(true, ((TextView) about.findViewById(R.id.tv_version_num)).getText().toString().startsWith("版本号"));
        // taps closer than the app's double-tap guard are ignored
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        about.findViewById(R.id.ll_private_http).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals("服务协议", page.getStringExtra("name"));
        // The agreement screen is built from the very intent the about screen sent, so its title
        // and loaded URL must match that intent's name and url extras.
        PrivateWebView web = Robolectric.buildActivity(PrivateWebView.class, page).setup().get();
        assertEquals("服务协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The WebView has no id of its own here and is taken as the first child of its container.
        WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(R.id.ll_webview_private)).getChildAt(0);
        assertEquals(page.getStringExtra("url"), shadowOf(view).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        about.findViewById(R.id.ll_private_contact_us).performClick();
        assertEquals(ContactUsActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpAndFeedbackLeadsToTheContacts() {
        HelpFeedbackActivity help = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get();
        help.findViewById(R.id.ll_help_contact).performClick();
        Intent contact = shadowOf(help).getNextStartedActivity();
        assertEquals(ContactUsActivity.class.getName(), contact.getComponent().getClassName());
        // Building the contact screen from the help screen's intent checks only that it starts
        // without error.
        Robolectric.buildActivity(ContactUsActivity.class, contact).setup();
    }
}
