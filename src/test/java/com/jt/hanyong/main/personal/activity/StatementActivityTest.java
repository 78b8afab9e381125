/*
 * Checks that the payment statement screen, opened by the logged-in test account against a fresh
 * backend, lists two payments in its recycler, using the row check from AttentionActivityTest.
 */
package com.jt.hanyong.main.personal.activity;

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
public class StatementActivityTest {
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
    public void listsTheUsersPayments() throws Exception {
        // The expected 2 is the number of payments the backend returns for the test account.
        AttentionActivityTest.rows(Robolectric.buildActivity(StatementActivity.class).setup(), R.id.rv_statement_pay_list, 2);
    }
}
