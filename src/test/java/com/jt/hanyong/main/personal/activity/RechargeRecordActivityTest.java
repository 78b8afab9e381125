/*
 * Checks the recharge history screen against a backend started for each test. After two order
 * posts the list shows two rows. After the backend is restarted, the old session is rejected with
 * a toast, the cached user is cleared and the login screen is started.
 */
package com.jt.hanyong.main.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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
public class RechargeRecordActivityTest {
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
    public void listsTheUsersRechargeOrders() throws Exception {
        // A custom order for 10 and then an order by id give the two rows that the count passed to
        // AttentionActivityTest.rows expects.
        UserSteps.post("api/account/charge/custom-order", "price=10&type=0");
        UserSteps.post("api/account/charge/order", "id=3&type=0");
        AttentionActivityTest.rows(Robolectric.buildActivity(RechargeRecordActivity.class).setup(), R.id.rv_balance_recharge_record, 2);
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLogsOutToTheLoginScreen() throws Exception {
        // Stopping and starting the server again leaves the app holding a session from the earlier
        // server instance.
        server.stop();
        server = Backend.start();
        final RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        UserSteps.waitForToast("您的账号已在其他地方登录，请重新登录");
        assertNull(com.jt.hanyong.utils.UserManager.getUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
    }
}
