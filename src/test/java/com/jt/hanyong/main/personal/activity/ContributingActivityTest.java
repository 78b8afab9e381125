/*
 * Checks that the contributor ranking screen fills its top three name slots and the first amount
 * from the backend reply.
 */
package com.jt.hanyong.main.personal.activity;

import static org.junit.Assert.assertEquals;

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
public class ContributingActivityTest {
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
    public void ranksTheUsersContributors() throws Exception {
        final ContributingActivity screen = Robolectric.buildActivity(ContributingActivity.class).setup().get();
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                // The view is looked up inside the condition and null-checked, so the wait also
                // covers the slot not being in the hierarchy yet.
                TextView third = (TextView) screen.findViewById(R.id.tv_contributing_name3);
                return third != null && "摄影师阿杰".contentEquals(third.getText());
            }
        });
        // Only the third name was awaited, so the first and second names and the first amount are
        // read directly, expecting them to be filled by the same reply.
        assertEquals("旅行家小李", ((TextView) screen.findViewById(R.id.tv_contributing_name1)).getText().toString());
        assertEquals("520", ((TextView) screen.findViewById(R.id.tv_contributing_num1)).getText().toString());
        assertEquals("VR玩家", ((TextView) screen.findViewById(R.id.tv_contributing_name2)).getText().toString());
    }
}
