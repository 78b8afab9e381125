/*
 * Checks the VIP screen for the logged-in fixture user: the greeting with the name, the level line
 * showing the zoom_meeting_purchase_vip string, a pager of three pages, and the two links to the
 * activation and upgrade screens.
 */
package com.jt.hanyong.main.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OpenVipActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        UserSteps.login("test", "123456");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheLevelsAndLeadsToActivationAndUpgrade() {
        OpenVipActivity vip = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        // The greeting ends with a space after the comma and name, and the expected text must
        // match it exactly.
        assertEquals("test,你好 ", ((TextView) vip.findViewById(R.id.tv_vip_name)).getText().toString());
        assertEquals(vip.getString(R.string.zoom_meeting_purchase_vip), ((TextView) vip.findViewById(R.id.tv_vip_level)).getText().toString());
        assertEquals(3, ((ViewPager) vip.findViewById(R.id.view_pager)).getAdapter().getCount());
        vip.findViewById(R.id.tv_activate).performClick();
        // getNextStartedActivity takes the intent off the queue, so each click has to be followed
        // by its own check before the next click.
        assertEquals(InstructionActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        vip.findViewById(R.id.tv_vip_by).performClick();
        assertEquals("com.jt.hanyong.main.zoom.activity.ZoomVipUpgradeMeetingActivity",
                shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
    }
}
