/*
 * Runs the account balance and recharge screen: on creation it looks up the views, wires the
 * listeners, then asks the server for the balance and for the list of recharge presets. The preset
 * list is kept in chargeInfo and drives six option frames, the gift line and the total coin count,
 * while typing an amount switches to a custom recharge. The confirm button asks the server for an
 * order, either by preset id or by typed price, and hands the reply to payWithAlipay.
 * payWithAlipay runs the payment off the main thread, then either closes the screen or cancels the
 * order. Listeners share selectedChargeId, customAmountMode and inputAmount, and coin counts are
 * money times scale times one plus discount, truncated to int, with the preset's gift added to
 * preset totals.
 */
package com.jt.hanyong.main.personal.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.b.a.j;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.AccountBean;
import com.jt.hanyong.http.responsebean.CancleOrderInfoBean;
import com.jt.hanyong.http.responsebean.ChargeGetBean;
import com.jt.hanyong.http.responsebean.OrderInfoBean;
import com.jt.hanyong.main.pay.AuthResult;
import com.jt.hanyong.main.pay.PayResult;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.PrefsHelper;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class BalanceActivity extends SwipeBackActivity {

    /**
     * MSG_AUTH_RESULT matches the literal used in messageHandler's switch; payment results come
     * back through payWithAlipay, not as messages.
     */
    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_AUTH_RESULT = 2;

    /**
     * Shows the balance number written by loadAccountBalance; it is left unchanged when that
     * request fails or returns a non-zero code.
     */
    private TextView accountBalanceText;
    private TextView accountHelpText;
    private EditText amountInput;
    private ImageView backButton;
    private TextView cashWithdrawalText;
    /**
     * coinAmount1 to coinAmount6 show the coin count of list entries 0 to 5 without the gift; only
     * bindChargeData writes them.
     */
    private TextView coinAmount1;
    private TextView coinAmount2;
    private TextView coinAmount3;
    private TextView coinAmount4;
    private TextView coinAmount5;
    private TextView coinAmount6;
    /**
     * Confirm button; its listener chooses between the custom order and the preset order.
     */
    private Button confirmButton;
    /**
     * The last parsed charge list response whose result was non-null; it stays null until
     * loadChargeInfo succeeds, so each reader other than hasSixOptions checks it for null first.
     */
    private ChargeGetBean chargeInfo;
    /**
     * Total coin count for the current choice; selectChargeOption writes it for presets, and the
     * two input listeners write it for a typed amount.
     */
    private TextView totalAmountText;
    /**
     * Gift line. bindChargeData sets its visibility from entry 5, selectChargeOption shows it with
     * the chosen preset's gift and hides it for a typed amount, and any touch on the input hides
     * it.
     */
    private TextView giveText;
    private TextView rechargeRecordText;
    private TextView refundsText;
    private TextView rechargeGiveText;
    private TextView rechargeVipText;
    /**
     * Id of the chosen preset entry as a string; the empty default means nothing is chosen. A
     * preset click replaces it only when the list has at least six entries, and it is never
     * cleared when the user switches to typing.
     */
    private String selectedChargeId = "";
    private TextView statementText;

    /**
     * True once a parsed typed amount has gone through selectChargeOption, false once a preset
     * has; typing before chargeInfo arrives leaves it false because selectChargeOption then
     * returns early.
     */
    private boolean customAmountMode = false;
    /**
     * Receives auth results on the main thread. Message 2 carries an auth result map and counts as
     * success only when the status is "9000" and the result code is "200". This anonymous handler
     * keeps a reference to the activity while messages are queued.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 2:
                    AuthResult authResult = new AuthResult((Map) message.obj, true);
                    if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(BalanceActivity.this, "授权成功\n" + String.format("authCode:%s", new Object[]{authResult.getAuthCode()}), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        Toast.makeText(BalanceActivity.this, "授权失败" + String.format("authCode:%s", new Object[]{authResult.getAuthCode()}), Toast.LENGTH_SHORT).show();
                        return;
                    }
                default:
                    return;
            }
        }
    };
    /**
     * Six tappable preset frames; frame n maps to entry n - 1 of the charge list, and a click
     * gives the clicked frame the checked background and the other five the normal one.
     */
    private LinearLayout optionLayout1;
    private LinearLayout optionLayout2;
    private LinearLayout optionLayout3;
    private LinearLayout optionLayout4;
    private LinearLayout optionLayout5;
    private LinearLayout optionLayout6;
    /**
     * Show the money of list entries 0 to 5 as bindChargeData sets them.
     */
    private TextView priceOption1;
    private TextView priceOption2;
    private TextView priceOption3;
    private TextView priceOption4;
    private TextView priceOption5;
    private TextView priceOption6;
    private TextView spareTextH;
    private TextView spareTextI;
    private TextView spareTextJ;
    private TextView spareTextK;
    private TextView spareTextL;
    /**
     * Created at the end of onCreate; the balance callback stores the balance through it under the
     * key "account".
     */
    private PrefsHelper sharedPrefs;
    /**
     * Last integer parsed from amountInput; both input listeners set it to 0 for empty text or a
     * failed parse, and the confirm button submits a custom recharge only when it is above 0.
     */
    private int inputAmount;

    /**
     * Views must be found before setupListeners attaches to them; the two requests go out after
     * the listeners are in place, and their callbacks fill the views found here.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_account_balance_recharge);
        findViews();
        setupListeners();
        loadAccountBalance();
        loadChargeInfo();
        this.sharedPrefs = new PrefsHelper(getApplicationContext());
    }

    protected void onDestroy() {
        super.onDestroy();
        this.selectedChargeId = null;
    }

    /**
     * Takes an order of the server on to Alipay, for this screen and for the recharge sheets of the
     * live rooms' pay dialogs; any code other than 0 only shows the server's message. PayTask.payV2
     * blocks until the Alipay flow ends, so it runs on its own thread and its result comes back on
     * the main thread: status "9000" says the beans are on their way and closes this screen, any
     * other status cancels the order.
     */
    public static void payWithAlipay(final Activity activity, final OrderInfoBean order) {
        // A non-zero code means the server refused the order, so no payment starts and no cancel
        // is sent; the toast shows the server's own message.
        if (order.getCode() != 0) {
            ToastUtils2.showToast(order.getMsg());
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                final Map<String, String> payV2 = new PayTask(activity).payV2("" + order.getResult().getSign(), true);
                Log.i("msp", payV2.toString());
                // payV2 returned on the worker thread, so the toast, finish and the start of the
                // cancel request are moved to the main thread here.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        PayResult payResult = new PayResult(payV2);
                        payResult.parseResult();
                        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                            Toast.makeText(activity, "蛙豆会在2--5分钟内到账", Toast.LENGTH_LONG).show();
                            // Only this screen closes on success; any other activity passed in
                            // stays open after the toast.
                            if (activity instanceof BalanceActivity) {
                                activity.finish();
                            }
                        } else {
                            // Every status other than "9000" sends the order's id to cancelOrder,
                            // with no toast here; cancelOrder shows the toast once the server
                            // replies.
                            cancelOrder("" + order.getResult().getId());
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches the balance with a GET carrying the token header and the uid. With no network it
     * only shows a toast, and with no logged-in user it sends nothing.
     */
    private void loadAccountBalance() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
        } else if (UserManager.getCurrentUser() != null) {
            RequestParams requestParams = new RequestParams(ApiUrls.ACCOUNT_BALANCE);
            requestParams.addHeader("token", UserManager.getCurrentUser().getResult().getUser().getToken());
            requestParams.addBodyParameter("uid", "" + UserManager.getCurrentUser().getResult().getUser().getUid());
            x.http().get(requestParams, new HttpCallback() {
                public void onSuccess(String str) {
                    AccountBean accountBean = new Gson().fromJson(str, AccountBean.class);
                    // A non-zero code changes nothing on screen and shows no message; code 0 shows
                    // the result and saves it through sharedPrefs.
                    if (accountBean.getCode() == 0) {
                        BalanceActivity.this.accountBalanceText.setText(String.valueOf(accountBean.getResult()));
                        BalanceActivity.this.sharedPrefs.putIntAsString("account", accountBean.getResult());
                    }
                }

                public void onError(Throwable th, boolean z) {
                    ToastUtils2.showToast("服务端连接失败");
                }
            });
        }
    }

    /**
     * Wires every listener on the views found by findViews, so it must run after it.
     */
    private void setupListeners() {
        // The navigation listeners here each start their target activity and then call
        // overridePendingTransition, which must follow startActivity to apply to that transition.
        this.rechargeRecordText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BalanceActivity.this.startActivity(new Intent(BalanceActivity.this, RechargeRecordActivity.class));
                BalanceActivity.this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });
        // Each of the six option listeners follows the same steps with its own index: mark its
        // frame checked and the rest normal, take the id of the list entry at that index, hide the
        // keyboard, clear input focus, then let selectChargeOption update the gift and the total.
        // Tapping option 3, for example, takes the id of entry 2.
        this.optionLayout1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BalanceActivity.this.optionLayout1.setBackgroundResource(R.mipmap.balance_frame_checked);
                BalanceActivity.this.optionLayout2.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout3.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout4.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout5.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout6.setBackgroundResource(R.mipmap.balance_frame_normal);
                // Needs the list to hold at least six entries; otherwise selectedChargeId keeps
                // its earlier value, which is empty until a preset has been chosen with a full
                // list.
                if (BalanceActivity.this.chargeInfo != null && BalanceActivity.this.chargeInfo.getResult().getList() != null && BalanceActivity.this.chargeInfo.getResult().getList().size() > 5) {
                    BalanceActivity.this.selectedChargeId = "" + ((ChargeGetBean.ResultBean.ListBean) BalanceActivity.this.chargeInfo.getResult().getList().get(0)).getId();
                }
                ToastUtils2.hideKeyboard(BalanceActivity.this.amountInput);
                BalanceActivity.this.amountInput.clearFocus();
                // selectChargeOption clears the typed text, which through the TextWatcher resets
                // inputAmount to 0, and sets customAmountMode false so that confirm orders this
                // preset.
                BalanceActivity.this.selectChargeOption(BalanceActivity.this.optionLayout1);
            }
        });
        this.optionLayout2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BalanceActivity.this.optionLayout2.setBackgroundResource(R.mipmap.balance_frame_checked);
                BalanceActivity.this.optionLayout1.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout3.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout4.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout5.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout6.setBackgroundResource(R.mipmap.balance_frame_normal);
                if (BalanceActivity.this.chargeInfo != null && BalanceActivity.this.chargeInfo.getResult().getList() != null && BalanceActivity.this.chargeInfo.getResult().getList().size() > 5) {
                    BalanceActivity.this.selectedChargeId = "" + ((ChargeGetBean.ResultBean.ListBean) BalanceActivity.this.chargeInfo.getResult().getList().get(1)).getId();
                }
                ToastUtils2.hideKeyboard(BalanceActivity.this.amountInput);
                BalanceActivity.this.amountInput.clearFocus();
                BalanceActivity.this.selectChargeOption(BalanceActivity.this.optionLayout2);
            }
        });
        this.optionLayout3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BalanceActivity.this.optionLayout3.setBackgroundResource(R.mipmap.balance_frame_checked);
                BalanceActivity.this.optionLayout2.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout1.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout4.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout5.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout6.setBackgroundResource(R.mipmap.balance_frame_normal);
                if (BalanceActivity.this.chargeInfo != null && BalanceActivity.this.chargeInfo.getResult().getList() != null && BalanceActivity.this.chargeInfo.getResult().getList().size() > 5) {
                    BalanceActivity.this.selectedChargeId = "" + ((ChargeGetBean.ResultBean.ListBean) BalanceActivity.this.chargeInfo.getResult().getList().get(2)).getId();
                }
                ToastUtils2.hideKeyboard(BalanceActivity.this.amountInput);
                BalanceActivity.this.amountInput.clearFocus();
                BalanceActivity.this.selectChargeOption(BalanceActivity.this.optionLayout3);
            }
        });
        this.optionLayout4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BalanceActivity.this.optionLayout4.setBackgroundResource(R.mipmap.balance_frame_checked);
                BalanceActivity.this.optionLayout2.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout3.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout1.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout5.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout6.setBackgroundResource(R.mipmap.balance_frame_normal);
                if (BalanceActivity.this.chargeInfo != null && BalanceActivity.this.chargeInfo.getResult().getList() != null && BalanceActivity.this.chargeInfo.getResult().getList().size() > 5) {
                    BalanceActivity.this.selectedChargeId = "" + ((ChargeGetBean.ResultBean.ListBean) BalanceActivity.this.chargeInfo.getResult().getList().get(3)).getId();
                }
                ToastUtils2.hideKeyboard(BalanceActivity.this.amountInput);
                BalanceActivity.this.amountInput.clearFocus();
                BalanceActivity.this.selectChargeOption(BalanceActivity.this.optionLayout4);
            }
        });
        this.optionLayout5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BalanceActivity.this.optionLayout5.setBackgroundResource(R.mipmap.balance_frame_checked);
                BalanceActivity.this.optionLayout2.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout3.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout4.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout1.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout6.setBackgroundResource(R.mipmap.balance_frame_normal);
                if (BalanceActivity.this.chargeInfo != null && BalanceActivity.this.chargeInfo.getResult().getList() != null && BalanceActivity.this.chargeInfo.getResult().getList().size() > 5) {
                    BalanceActivity.this.selectedChargeId = "" + ((ChargeGetBean.ResultBean.ListBean) BalanceActivity.this.chargeInfo.getResult().getList().get(4)).getId();
                }
                ToastUtils2.hideKeyboard(BalanceActivity.this.amountInput);
                BalanceActivity.this.amountInput.clearFocus();
                BalanceActivity.this.selectChargeOption(BalanceActivity.this.optionLayout5);
            }
        });
        this.optionLayout6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BalanceActivity.this.optionLayout6.setBackgroundResource(R.mipmap.balance_frame_checked);
                BalanceActivity.this.optionLayout2.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout3.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout4.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout5.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout1.setBackgroundResource(R.mipmap.balance_frame_normal);
                if (BalanceActivity.this.chargeInfo != null && BalanceActivity.this.chargeInfo.getResult().getList() != null && BalanceActivity.this.chargeInfo.getResult().getList().size() > 5) {
                    BalanceActivity.this.selectedChargeId = "" + ((ChargeGetBean.ResultBean.ListBean) BalanceActivity.this.chargeInfo.getResult().getList().get(5)).getId();
                }
                ToastUtils2.hideKeyboard(BalanceActivity.this.amountInput);
                BalanceActivity.this.amountInput.clearFocus();
                BalanceActivity.this.selectChargeOption(BalanceActivity.this.optionLayout6);
            }
        });
        // finish comes first, and the keyboard is hidden after it using the input's view.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BalanceActivity.this.finish();
                ToastUtils2.hideKeyboard(BalanceActivity.this.amountInput);
            }
        });
        this.statementText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BalanceActivity.this.startActivity(new Intent(BalanceActivity.this.getApplicationContext(), StatementActivity.class));
                BalanceActivity.this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });
        this.accountHelpText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BalanceActivity.this.startActivity(new Intent(BalanceActivity.this.getApplicationContext(), WaDetailActivity.class));
                BalanceActivity.this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });
        // Custom mode wins over any preset id still stored, so after typing an amount the confirm
        // orders that amount even if a preset was picked earlier.
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (BalanceActivity.this.customAmountMode) {
                    // inputAmount is 0 for empty or unparsable text, so those cases, like any
                    // negative number, fall through to the toast.
                    if (BalanceActivity.this.inputAmount > 0) {
                        BalanceActivity.this.submitRecharge();
                    } else {
                        ToastUtils2.showToast("请输入正确金额");
                    }
                } else if (!BalanceActivity.this.selectedChargeId.isEmpty()) {
                    BalanceActivity.this.payExistingOrder("" + BalanceActivity.this.selectedChargeId);
                } else {
                    ToastUtils2.showToast("请选择充值金额");
                }
            }
        });
        // Runs on each touch event the input receives, not only the first. It resets all six
        // frames and the gift line before parsing the current text again, so touching the input
        // drops the visible preset choice.
        this.amountInput.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                BalanceActivity.this.giveText.setVisibility(View.INVISIBLE);
                BalanceActivity.this.optionLayout3.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout2.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout1.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout4.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout5.setBackgroundResource(R.mipmap.balance_frame_normal);
                BalanceActivity.this.optionLayout6.setBackgroundResource(R.mipmap.balance_frame_normal);
                try {
                    if (!TextUtils.isEmpty(BalanceActivity.this.amountInput.getText().toString())) {
                        // parseInt throws on non-digits or on values past Integer.MAX_VALUE, such
                        // as 3000000000. The catch then sets inputAmount to 0, and the total below
                        // uses that value.
                        BalanceActivity.this.inputAmount = Integer.parseInt(BalanceActivity.this.amountInput.getText().toString());
                        // Only a successful parse reaches selectChargeOption, so invalid text
                        // never switches to custom mode through this listener.
                        BalanceActivity.this.selectChargeOption(BalanceActivity.this.amountInput);
                    } else {
                        BalanceActivity.this.inputAmount = 0;
                    }
                } catch (Exception e) {
                    // A parse failure shows a toast and zeroes inputAmount; if custom mode is
                    // still on from an earlier valid number, confirm then shows the amount toast
                    // instead of ordering.
                    e.printStackTrace();
                    ToastUtils2.showToast("您输入的金额有误");
                    BalanceActivity.this.inputAmount = 0;
                }
                // Charge info may not have loaded yet
                if (BalanceActivity.this.chargeInfo != null) {
                    TextView totalText = BalanceActivity.this.totalAmountText;
                    // This total has no gift added. Typing 50 with scale 10 and discount 0.2 gives
                    // 50 × 10 × 1.2 = 600, and the cast truncates, so 3 with scale 1 and discount
                    // 0.5 gives 4.5, shown as 4.
                    totalText.setText("" + ((int) (((double) BalanceActivity.this.inputAmount) * BalanceActivity.this.chargeInfo.getResult().getScale() * (1.0d + BalanceActivity.this.chargeInfo.getResult().getDiscount()))));
                }
                // Returning false leaves the event unconsumed, so the EditText still takes focus
                // and places the cursor as usual.
                return false;
            }
        });
        // Runs after every edit, including the setText("") done by selectChargeOption for a
        // preset; in that case it sets inputAmount to 0 and writes 0 to the total, which the
        // preset branch overwrites right after.
        this.amountInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                try {
                    if (!TextUtils.isEmpty(BalanceActivity.this.amountInput.getText().toString())) {
                        // Leading zeros are accepted, so 050 parses to 50.
                        BalanceActivity.this.inputAmount = Integer.parseInt(BalanceActivity.this.amountInput.getText().toString());
                        BalanceActivity.this.selectChargeOption(BalanceActivity.this.amountInput);
                    } else {
                        BalanceActivity.this.inputAmount = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils2.showToast("您输入的金额有误");
                    BalanceActivity.this.inputAmount = 0;
                }
                // This write comes after selectChargeOption, which in custom mode may have put the
                // full entry 5 total into totalAmountText; the typed amount's total replaces it,
                // so the typed total is the one that stays shown.
                if (BalanceActivity.this.chargeInfo != null) {
                    TextView totalText = BalanceActivity.this.totalAmountText;
                    totalText.setText("" + ((int) (((double) BalanceActivity.this.inputAmount) * BalanceActivity.this.chargeInfo.getResult().getScale() * (1.0d + BalanceActivity.this.chargeInfo.getResult().getDiscount()))));
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        // Withdrawal and refunds open their screens with the same slide animation and pass no
        // state of this screen along.
        this.cashWithdrawalText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BalanceActivity.this.startActivity(new Intent(BalanceActivity.this, CashWithdrawalActivity.class));
                BalanceActivity.this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });
        this.refundsText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BalanceActivity.this.startActivity(new Intent(BalanceActivity.this, RefundsActivity.class));
                BalanceActivity.this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });
    }

    /**
     * Must run after setContentView, since findViewById searches the layout set there; each cast
     * must match the view type in that layout or it throws ClassCastException.
     */
    private void findViews() {
        this.accountBalanceText = (TextView) findViewById(R.id.tv_account_balance);
        this.accountHelpText = (TextView) findViewById(R.id.tv_account_wen);
        this.rechargeRecordText = (TextView) findViewById(R.id.tv_recharge_record);
        this.coinAmount1 = (TextView) findViewById(R.id.tv_balance_num);
        this.coinAmount2 = (TextView) findViewById(R.id.tv_balance_numa);
        this.coinAmount3 = (TextView) findViewById(R.id.tv_balance_numb);
        this.coinAmount4 = (TextView) findViewById(R.id.tv_balance_numc);
        this.coinAmount5 = (TextView) findViewById(R.id.tv_balance_numd);
        this.coinAmount6 = (TextView) findViewById(R.id.tv_balance_nume);
        this.priceOption1 = (TextView) findViewById(R.id.tv_balance_price);
        this.priceOption2 = (TextView) findViewById(R.id.tv_balance_pricea);
        this.priceOption3 = (TextView) findViewById(R.id.tv_balance_priceb);
        this.priceOption4 = (TextView) findViewById(R.id.tv_balance_pricec);
        this.priceOption5 = (TextView) findViewById(R.id.tv_balance_priced);
        this.priceOption6 = (TextView) findViewById(R.id.tv_balance_pricee);
        this.giveText = (TextView) findViewById(R.id.tv_balance_give);
        this.cashWithdrawalText = (TextView) findViewById(R.id.tv_balance_cash);
        this.refundsText = (TextView) findViewById(R.id.tv_balance_refunds);
        this.totalAmountText = (TextView) findViewById(R.id.tv_account_balance_total);
        this.rechargeGiveText = (TextView) findViewById(R.id.tv_balance_recharge_give);
        this.rechargeVipText = (TextView) findViewById(R.id.balance_recharge_vip);
        this.statementText = (TextView) findViewById(R.id.tv_statement);
        this.optionLayout1 = (LinearLayout) findViewById(R.id.ll_balance_bg);
        this.optionLayout2 = (LinearLayout) findViewById(R.id.ll_balance_bga);
        this.optionLayout3 = (LinearLayout) findViewById(R.id.ll_balance_bgb);
        this.optionLayout4 = (LinearLayout) findViewById(R.id.ll_balance_bgc);
        this.optionLayout5 = (LinearLayout) findViewById(R.id.ll_balance_bgd);
        this.optionLayout6 = (LinearLayout) findViewById(R.id.ll_balance_bge);
        this.confirmButton = (Button) findViewById(R.id.btn_release_click);
        this.backButton = (ImageView) findViewById(R.id.img_vod_return);
        this.amountInput = (EditText) findViewById(R.id.et_account_balance_inputting);
    }

    /**
     * Needs no activity: the input method service comes from the context that ToastUtils2 returns,
     * and only the view's window token is used.
     */
    public static void hideKeyBoard(View view) {
        ((InputMethodManager) ToastUtils2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Orders a custom recharge for inputAmount by GET and pays it through payWithAlipay. The
     * loading dialog shows first and is hidden at once when there is no network, otherwise in
     * onFinished.
     */
    private void submitRecharge() {
        LoadingDialog.showLoading(this, ToastUtils2.getString(R.string.common_loading_data));
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
            LoadingDialog.hideLoading();
        } else if (UserManager.getCurrentUser() != null) {
            RequestParams requestParams = new RequestParams(ApiUrls.CUSTOM_CHARGE_ORDER);
            requestParams.addHeader("token", UserManager.getCurrentUser().getResult().getUser().getToken());
            requestParams.addBodyParameter("uid", "" + UserManager.getCurrentUser().getResult().getUser().getUid());
            // The typed integer goes as the price unchanged; the coin total on screen is computed
            // on the client only and is not sent.
            requestParams.addBodyParameter("price", "" + inputAmount);
            requestParams.addBodyParameter("type", "0");
            // The reply is parsed as an OrderInfoBean, and a non-zero code in it becomes a toast
            // inside payWithAlipay.
            x.http().get(requestParams, new HttpCallback() {
                public void onSuccess(String str) {
                    // The server's sign string goes straight to payV2; a result other than "9000"
                    // cancels this order by its id.
                    payWithAlipay(BalanceActivity.this, new Gson().fromJson(str, OrderInfoBean.class));
                }

                // The dialog still closes in onFinished after this toast.
                public void onError(Throwable th, boolean z) {
                    th.printStackTrace();
                    ToastUtils2.showToast("服务端连接失败");
                }

                // Hides the dialog whether the request succeeded or failed, while the payment
                // thread started in onSuccess keeps running.
                public void onFinished() {
                    LoadingDialog.hideLoading();
                }
            });
        }
    }

    /**
     * Same flow as submitRecharge, but the order is named by the chosen preset id instead of a
     * price.
     */
    private void payExistingOrder(String str) {
        LoadingDialog.showLoading(this, ToastUtils2.getString(R.string.common_loading_data));
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
            LoadingDialog.hideLoading();
        } else if (UserManager.getCurrentUser() != null) {
            RequestParams requestParams = new RequestParams(ApiUrls.CHARGE_ORDER);
            requestParams.addHeader("token", UserManager.getCurrentUser().getResult().getUser().getToken());
            requestParams.addBodyParameter("uid", "" + UserManager.getCurrentUser().getResult().getUser().getUid());
            // str is selectedChargeId, the id of one of list entries 0 to 5.
            requestParams.addBodyParameter("id", "" + str);
            requestParams.addBodyParameter("type", "0");
            x.http().get(requestParams, new HttpCallback() {
                public void onSuccess(String str) {
                    j.b(str);
                    payWithAlipay(BalanceActivity.this, new Gson().fromJson(str, OrderInfoBean.class));
                }

                public void onError(Throwable th, boolean z) {
                    th.printStackTrace();
                    ToastUtils2.showToast("服务端连接失败");
                }

                public void onFinished() {
                    LoadingDialog.hideLoading();
                }
            });
        }
    }

    /**
     * Called only from payWithAlipay after a payment status other than "9000". This request uses
     * POST, while the order requests use GET.
     */
    private static void cancelOrder(String str) {
        // With no network only a toast shows and no cancel is sent.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
        } else if (UserManager.getCurrentUser() != null) {
            RequestParams requestParams = new RequestParams(ApiUrls.CANCEL_ORDER);
            requestParams.addHeader("token", UserManager.getCurrentUser().getResult().getUser().getToken());
            requestParams.addBodyParameter("uid", "" + UserManager.getCurrentUser().getResult().getUser().getUid());
            requestParams.addBodyParameter("id", "" + str);
            // Reached from the main-thread part of payWithAlipay, so the request starts on the
            // main thread.
            x.http().post(requestParams, new HttpCallback() {
                public void onSuccess(String str) {
                    j.b(str);
                    CancleOrderInfoBean cancleOrderInfoBean = new Gson().fromJson(str, CancleOrderInfoBean.class);
                    // Either way the user sees one toast: the server's message when the cancel
                    // failed, the failure toast when it went through.
                    if (cancleOrderInfoBean.getCode() != 0) {
                        ToastUtils2.showToast(cancleOrderInfoBean.getMsg());
                    } else if (cancleOrderInfoBean.getCode() == 0) {
                        ToastUtils2.showToast("支付失败");
                    }
                }

                public void onError(Throwable th, boolean z) {
                    th.printStackTrace();
                    ToastUtils2.showToast("服务端连接失败");
                }

                public void onFinished() {
                }
            });
        }
    }

    /**
     * Fills views only when the list has at least six entries; shorter lists leave every preset
     * view unchanged, and entries past index 5 are ignored.
     */
    private void bindChargeData(ChargeGetBean chargeGetBean) {
        if (chargeGetBean.getResult().getList() != null && chargeGetBean.getResult().getList().size() > 5) {
            this.priceOption1.setText("" + chargeGetBean.getResult().getList().get(0).getMoney());
            this.priceOption2.setText("" + chargeGetBean.getResult().getList().get(1).getMoney());
            this.priceOption3.setText("" + chargeGetBean.getResult().getList().get(2).getMoney());
            this.priceOption4.setText("" + chargeGetBean.getResult().getList().get(3).getMoney());
            this.priceOption5.setText("" + chargeGetBean.getResult().getList().get(4).getMoney());
            this.priceOption6.setText("" + chargeGetBean.getResult().getList().get(5).getMoney());
            // The coin count excludes the gift: money 6, scale 10 and discount 0.5 give (int)(6 ×
            // 10 × 1.5) = 90, shown as 90 followed by the coin unit.
            this.coinAmount1.setText(((int) (((double) chargeGetBean.getResult().getList().get(0).getMoney()) * chargeGetBean.getResult().getScale() * (chargeGetBean.getResult().getDiscount() + 1.0d))) + "蛙豆");
            this.coinAmount2.setText(((int) (((double) chargeGetBean.getResult().getList().get(1).getMoney()) * chargeGetBean.getResult().getScale() * (chargeGetBean.getResult().getDiscount() + 1.0d))) + "蛙豆");
            this.coinAmount3.setText(((int) (((double) chargeGetBean.getResult().getList().get(2).getMoney()) * chargeGetBean.getResult().getScale() * (chargeGetBean.getResult().getDiscount() + 1.0d))) + "蛙豆");
            this.coinAmount4.setText(((int) (((double) chargeGetBean.getResult().getList().get(3).getMoney()) * chargeGetBean.getResult().getScale() * (chargeGetBean.getResult().getDiscount() + 1.0d))) + "蛙豆");
            this.coinAmount5.setText(((int) (((double) chargeGetBean.getResult().getList().get(4).getMoney()) * chargeGetBean.getResult().getScale() * (chargeGetBean.getResult().getDiscount() + 1.0d))) + "蛙豆");
            this.coinAmount6.setText(((int) (((double) chargeGetBean.getResult().getList().get(5).getMoney()) * chargeGetBean.getResult().getScale() * (chargeGetBean.getResult().getDiscount() + 1.0d))) + "蛙豆");
            // The gift line's visibility follows entry 5's present only, even though each entry
            // carries its own present.
            if (chargeGetBean.getResult().getList().get(5).getPresent() == 0) {
                this.giveText.setVisibility(View.INVISIBLE);
            } else {
                this.giveText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Updates the gift line, the total and customAmountMode for the chosen option. It does nothing
     * until chargeInfo has loaded, and nothing for a preset unless the list has six entries. It
     * reads entries 0 to 5 of the charge list, the same six that
     * bindChargeData fills. A preset total is the gift plus the converted amount: money 10, scale
     * 10, discount 0.5 and present 20 give 20 + 150 = 170.
     */
    private void selectChargeOption(View view) {
        // chargeInfo is checked first, so hasSixOptions, which assumes it is set, is never reached
        // while it is null. A typed amount passes without a full list, but a preset does not.
        if (this.chargeInfo != null && (view.equals(this.amountInput) || hasSixOptions())) {
            // Shown by default and hidden again only in the typed-amount branch.
            this.giveText.setVisibility(View.VISIBLE);
            this.customAmountMode = false;
            if (view.equals(this.optionLayout1)) {
                // Clearing the input first runs the TextWatcher, which sets inputAmount to 0 and
                // writes 0 to the total; the preset total written after it replaces that 0.
                this.amountInput.setText("");
                this.giveText.setText("赠送" + this.chargeInfo.getResult().getList().get(0).getPresent() + "蛙豆");
                TextView textView = this.totalAmountText;
                // The cast applies before the gift is added, so money 3, scale 1, discount 0.5 and
                // present 2 give 2 + (int) 4.5 = 2 + 4 = 6.
                textView.setText("" + (this.chargeInfo.getResult().getList().get(0).getPresent() + ((int) (((double) this.chargeInfo.getResult().getList().get(0).getMoney()) * this.chargeInfo.getResult().getScale() * (this.chargeInfo.getResult().getDiscount() + 1.0d)))));
            } else if (view.equals(this.optionLayout2)) {
                this.amountInput.setText("");
                this.giveText.setText("赠送" + this.chargeInfo.getResult().getList().get(1).getPresent() + "蛙豆");
                TextView textView2 = this.totalAmountText;
                textView2.setText("" + (this.chargeInfo.getResult().getList().get(1).getPresent() + ((int) (((double) this.chargeInfo.getResult().getList().get(1).getMoney()) * this.chargeInfo.getResult().getScale() * (this.chargeInfo.getResult().getDiscount() + 1.0d)))));
            } else if (view.equals(this.optionLayout3)) {
                this.amountInput.setText("");
                this.giveText.setText("赠送" + this.chargeInfo.getResult().getList().get(2).getPresent() + "蛙豆");
                TextView textView3 = this.totalAmountText;
                textView3.setText("" + (this.chargeInfo.getResult().getList().get(2).getPresent() + ((int) (((double) this.chargeInfo.getResult().getList().get(2).getMoney()) * this.chargeInfo.getResult().getScale() * (this.chargeInfo.getResult().getDiscount() + 1.0d)))));
            } else if (view.equals(this.optionLayout4)) {
                this.amountInput.setText("");
                this.giveText.setText("赠送" + this.chargeInfo.getResult().getList().get(3).getPresent() + "蛙豆");
                TextView textView4 = this.totalAmountText;
                textView4.setText("" + (this.chargeInfo.getResult().getList().get(3).getPresent() + ((int) (((double) this.chargeInfo.getResult().getList().get(3).getMoney()) * this.chargeInfo.getResult().getScale() * (this.chargeInfo.getResult().getDiscount() + 1.0d)))));
            } else if (view.equals(this.optionLayout5)) {
                this.amountInput.setText("");
                this.giveText.setText("赠送" + this.chargeInfo.getResult().getList().get(4).getPresent() + "蛙豆");
                TextView textView5 = this.totalAmountText;
                textView5.setText("" + (this.chargeInfo.getResult().getList().get(4).getPresent() + ((int) (((double) this.chargeInfo.getResult().getList().get(4).getMoney()) * this.chargeInfo.getResult().getScale() * (this.chargeInfo.getResult().getDiscount() + 1.0d)))));
            } else if (view.equals(this.optionLayout6)) {
                this.amountInput.setText("");
                this.giveText.setText("赠送" + this.chargeInfo.getResult().getList().get(5).getPresent() + "蛙豆");
                TextView textView6 = this.totalAmountText;
                textView6.setText("" + (this.chargeInfo.getResult().getList().get(5).getPresent() + ((int) (((double) this.chargeInfo.getResult().getList().get(5).getMoney()) * this.chargeInfo.getResult().getScale() * (this.chargeInfo.getResult().getDiscount() + 1.0d)))));
            } else if (view.equals(this.amountInput)) {
                this.giveText.setVisibility(View.INVISIBLE);
                // From here the confirm button orders inputAmount through submitRecharge.
                this.customAmountMode = true;
                TextView textView7 = this.totalAmountText;
                // Writes the full entry 5 total, gift included; both callers then overwrite
                // totalAmountText with the typed amount's total.
                if (hasSixOptions()) {
                    textView7.setText("" + (this.chargeInfo.getResult().getList().get(5).getPresent() + ((int) (((double) this.chargeInfo.getResult().getList().get(5).getMoney()) * this.chargeInfo.getResult().getScale() * (this.chargeInfo.getResult().getDiscount() + 1.0d)))));
                }
            }
        }
    }

    /**
     * Assumes chargeInfo and its result are non-null; callers check chargeInfo first, and
     * loadChargeInfo stores it only with a non-null result.
     */
    private boolean hasSixOptions() {
        return this.chargeInfo.getResult().getList() != null && this.chargeInfo.getResult().getList().size() > 5;
    }

    /**
     * Loads the preset list by POST. No dialog is shown here, but the early exits still hide the
     * shared loading dialog.
     */
    private void loadChargeInfo() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
            LoadingDialog.hideLoading();
        } else if (UserManager.getCurrentUser() == null) {
            LoadingDialog.hideLoading();
        } else {
            RequestParams requestParams = new RequestParams(ApiUrls.CHARGE_LIST);
            requestParams.addHeader("token", UserManager.getCurrentUser().getResult().getUser().getToken());
            requestParams.addBodyParameter("uid", "" + UserManager.getCurrentUser().getResult().getUser().getUid());
            // The callback replaces chargeInfo whenever a result is present, so later taps and
            // keystrokes use the newest list.
            x.http().post(requestParams, new HttpCallback() {
                public void onSuccess(String str) {
                    j.b(str);
                    // chargeInfo is kept even when the code is non-zero, as long as a result came
                    // with it, but bindChargeData runs only for code 0.
                    ChargeGetBean chargeGetBean = new Gson().fromJson(str, ChargeGetBean.class);
                    if (chargeGetBean.getResult() != null) {
                        BalanceActivity.this.chargeInfo = chargeGetBean;
                    }
                    if (chargeGetBean.getCode() == 0) {
                        BalanceActivity.this.bindChargeData(chargeGetBean);
                    }
                }

                public void onError(Throwable th, boolean z) {
                    th.printStackTrace();
                    ToastUtils2.showToast("服务端连接失败");
                }
            });
        }
    }
}
