/*
 * Exercises the wallet balance screen: loading the price and balance, a recharge whose payment
 * fails, refusing an amount too large to read, and the links to five wallet pages. Each test
 * builds the activity against a backend started for that test. Where figures come from network
 * replies, the test waits on view text with Backend.waitUntil before asserting.
 */
package com.jt.hanyong.main.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {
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
    public void aRechargeThroughAlipayStaysUnpaidAndTheOrderIsCancelled() throws Exception {
        final BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        final TextView price = (TextView) balance.findViewById(R.id.tv_balance_pricee);
        final TextView account = (TextView) balance.findViewById(R.id.tv_account_balance);
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                // Both the 648 price and a non-empty balance are awaited, so the asserts below do
                // not race the replies that fill the two views.
                return "648".contentEquals(price.getText()) && account.getText().length() > 0;
            }
        });
        assertEquals("0", account.getText().toString());
        assertEquals("66蛙豆", ((TextView) balance.findViewById(R.id.tv_balance_num)).getText().toString());

        // The first option is picked before the release button is pressed. The wait then passes
        // only once the latest toast is the failure text.
        balance.findViewById(R.id.ll_balance_bgb).performClick();
        balance.findViewById(R.id.btn_release_click).performClick();
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                return "支付失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // the cancel found the unpaid order; the balance is still 0
        final TextView again = (TextView) Robolectric.buildActivity(BalanceActivity.class).setup().get()
                .findViewById(R.id.tv_account_balance);
        // A fresh activity loads the balance from the backend again, so this wait checks the
        // stored balance rather than the first screen's text.
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                return "0".contentEquals(again.getText());
            }
        });
    }

    @Test
    public void anAmountTooLargeToReadIsNotChargedAsTheAmountTypedBefore() throws Exception {
        final BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        final TextView price = (TextView) balance.findViewById(R.id.tv_balance_pricee);
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                return "648".contentEquals(price.getText());
            }
        });
        EditText amount = (EditText) balance.findViewById(R.id.et_account_balance_inputting);
        amount.setText("50");
        // 50 is typed first so a valid earlier amount exists. 3000000000 is past Integer.MAX_VALUE
        // (2147483647), and the test expects the error toast rather than a charge of the earlier
        // 50.
        amount.setText("3000000000");
        balance.findViewById(R.id.btn_release_click).performClick();
        // The toast is read right after the click with no wait, so the refusal has to happen
        // before any request is sent.
        assertEquals("请输入正确金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leadsToTheWalletPages() {
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        // links and pages are parallel arrays, so the i-th link must start the i-th activity. A
        // new link needs an entry in both arrays at the same index.
        int[] links = {R.id.tv_recharge_record, R.id.tv_statement, R.id.tv_account_wen, R.id.tv_balance_cash, R.id.tv_balance_refunds};
        Class<?>[] pages = {RechargeRecordActivity.class, StatementActivity.class, WaDetailActivity.class,
                CashWithdrawalActivity.class, RefundsActivity.class};
        for (int i = 0; i < links.length; i++) {
            balance.findViewById(links[i]).performClick();
            android.content.Intent started = shadowOf(balance).getNextStartedActivity();
            assertEquals(pages[i].getName(), started.getComponent().getClassName());
            // Each started intent is also built into its activity, so every page has to get
            // through setup without throwing.
            Robolectric.buildActivity(pages[i].asSubclass(android.app.Activity.class), started).setup();
        }
    }
}
