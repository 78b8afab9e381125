/*
 * Sells a dedicated meeting room: the user taps one capacity tile and one duration tile, sees a
 * running total, then confirms a purchase priced by the server and paid from the stored balance.
 * Prices arrive from the presenter through onPriceLoaded and feed calculateTotalPrice whenever a
 * tile is tapped. Pressing purchase asks the presenter for the final price, onSpecialPriceLoaded
 * compares it with the "account" preference and opens a recharge or confirm dialog, and confirming
 * calls showPayResult. A successful purchase reloads VIP data, which onVipLoaded writes into
 * preferences. The presenter must attach itself during onCreate, before onResume uses it.
 */
package com.jt.hanyong.main.zoom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.responsebean.MeetPriceBean;
import com.jt.hanyong.http.responsebean.SpecialVipPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;
import com.jt.hanyong.main.personal.activity.BalanceActivity;
import com.jt.hanyong.main.zoom.contract.SpecialPriceContract;
import com.jt.hanyong.main.zoom.presenter.ZoomMonthPresenter;
import com.jt.hanyong.ui.ZoomStartDialog;
import com.jt.hanyong.utils.PrefsHelper;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

/**
 * Acts as the view for ZoomMonthPresenter through the presenter-named contract interface, so every
 * callback below is invoked by that presenter with network results.
 */
public class ZoomSpecialOpenMeetingActivity extends AppCompatActivity implements SpecialPriceContract.SpecialPricePresenter {

    private ImageView backButton;
    /**
     * Capacity tiles; exactly one shows its "up" image at a time, and each tap swaps all six
     * images.
     */
    private ImageView image25, image50, image100, image200, image300, image600;
    /**
     * Duration tiles for 1, 3, 6 and 12 months; the selected one shows its "yes" image.
     */
    private ImageView day30Option, day90Option, day180Option, day360Option;
    private Button purchaseButton;
    private TextView amountText, timeText;

    /**
     * Zero means no capacity chosen yet; the purchase button and the amount text both test for
     * zero.
     */
    private int selectedNumber;
    /**
     * Zero means no duration chosen; otherwise one of 1, 3, 6 or 12.
     */
    private int selectedMonths;
    /**
     * Per-month price of the chosen tile, taken from meetPriceBean. It stays at its previous value
     * (0 at first) if a tile is tapped before prices arrive, and is not refreshed when prices
     * arrive later until a tile is tapped again.
     */
    private int selectedPrice;

    /**
     * Assigned only through attachView, which the presenter's constructor in initViews triggers;
     * it is null before initViews runs.
     */
    private ZoomMonthPresenter presenter;
    /**
     * Holds the last price response whose result was non-null; null until onPriceLoaded accepts
     * one.
     */
    private MeetPriceBean meetPriceBean;
    private PrefsHelper preferences;

    /**
     * Views must be looked up before listeners are bound, and initViews also creates the presenter
     * that onResume relies on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_open_meeting);
        preferences = new PrefsHelper(this);
        initViews();
        bindClickListeners();
    }

    /**
     * Reloads prices on every return to the screen, so a price change is picked up after visiting
     * another activity such as the recharge screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadMeetPrice();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(v -> finish());

        // Each capacity listener follows the same pattern: highlight its own tile, record the
        // capacity, take the matching price if prices are loaded, then refresh the total.
        image25.setOnClickListener(v -> {
            image25.setImageResource(R.mipmap.zoom_meeting_25_up);
            image50.setImageResource(R.mipmap.zoom_meeting_50_down);
            image100.setImageResource(R.mipmap.zoom_meeting_100_down);
            image200.setImageResource(R.mipmap.zoom_meeting_200_down);
            image300.setImageResource(R.mipmap.zoom_meeting_300_down);
            image600.setImageResource(R.mipmap.zoom_meeting_600_down);
            selectedNumber = 25;
            // Without loaded prices selectedPrice is left unchanged, so the total uses whatever
            // price was stored before.
            if (meetPriceBean != null && meetPriceBean.getResult() != null) {
                selectedPrice = meetPriceBean.getResult().getMeetTwentyFivePrice();
            }
            // The total is shown only when a duration is also chosen; otherwise the text reads 0
            // followed by the currency suffix.
            if (selectedMonths != 0 && selectedNumber != 0) {
                amountText.setText(calculateTotalPrice(selectedPrice, selectedMonths) + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            } else {
                amountText.setText("0" + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            }
        });

        image50.setOnClickListener(v -> {
            image25.setImageResource(R.mipmap.zoom_meeting_25_down);
            image50.setImageResource(R.mipmap.zoom_meeting_50_up);
            image100.setImageResource(R.mipmap.zoom_meeting_100_down);
            image200.setImageResource(R.mipmap.zoom_meeting_200_down);
            image300.setImageResource(R.mipmap.zoom_meeting_300_down);
            image600.setImageResource(R.mipmap.zoom_meeting_600_down);
            selectedNumber = 50;
            if (meetPriceBean != null && meetPriceBean.getResult() != null) {
                selectedPrice = meetPriceBean.getResult().getMeetFivtyPrice();
            }
            if (selectedMonths != 0 && selectedNumber != 0) {
                amountText.setText(calculateTotalPrice(selectedPrice, selectedMonths) + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            } else {
                amountText.setText("0" + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            }
        });

        image100.setOnClickListener(v -> {
            image25.setImageResource(R.mipmap.zoom_meeting_25_down);
            image50.setImageResource(R.mipmap.zoom_meeting_50_down);
            image100.setImageResource(R.mipmap.zoom_meeting_100_up);
            image200.setImageResource(R.mipmap.zoom_meeting_200_down);
            image300.setImageResource(R.mipmap.zoom_meeting_300_down);
            image600.setImageResource(R.mipmap.zoom_meeting_600_down);
            selectedNumber = 100;
            if (meetPriceBean != null && meetPriceBean.getResult() != null) {
                selectedPrice = meetPriceBean.getResult().getMeetOneHundredPrice();
            }
            if (selectedMonths != 0 && selectedNumber != 0) {
                amountText.setText(calculateTotalPrice(selectedPrice, selectedMonths) + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            } else {
                amountText.setText("0" + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            }
        });

        image200.setOnClickListener(v -> {
            image25.setImageResource(R.mipmap.zoom_meeting_25_down);
            image50.setImageResource(R.mipmap.zoom_meeting_50_down);
            image100.setImageResource(R.mipmap.zoom_meeting_100_down);
            image200.setImageResource(R.mipmap.zoom_meeting_200_up);
            image300.setImageResource(R.mipmap.zoom_meeting_300_down);
            image600.setImageResource(R.mipmap.zoom_meeting_600_down);
            selectedNumber = 200;
            if (meetPriceBean != null && meetPriceBean.getResult() != null) {
                selectedPrice = meetPriceBean.getResult().getMeetTowHundredPrice();
            }
            if (selectedMonths != 0 && selectedNumber != 0) {
                amountText.setText(calculateTotalPrice(selectedPrice, selectedMonths) + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            } else {
                amountText.setText("0" + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            }
        });

        image300.setOnClickListener(v -> {
            image25.setImageResource(R.mipmap.zoom_meeting_25_down);
            image50.setImageResource(R.mipmap.zoom_meeting_50_down);
            image100.setImageResource(R.mipmap.zoom_meeting_100_down);
            image200.setImageResource(R.mipmap.zoom_meeting_200_down);
            image300.setImageResource(R.mipmap.zoom_meeting_300_up);
            image600.setImageResource(R.mipmap.zoom_meeting_600_down);
            selectedNumber = 300;
            if (meetPriceBean != null && meetPriceBean.getResult() != null) {
                selectedPrice = meetPriceBean.getResult().getMeetThreeHundredPrice();
            }
            if (selectedMonths != 0 && selectedNumber != 0) {
                amountText.setText(calculateTotalPrice(selectedPrice, selectedMonths) + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            } else {
                amountText.setText("0" + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            }
        });

        image600.setOnClickListener(v -> {
            image25.setImageResource(R.mipmap.zoom_meeting_25_down);
            image50.setImageResource(R.mipmap.zoom_meeting_50_down);
            image100.setImageResource(R.mipmap.zoom_meeting_100_down);
            image200.setImageResource(R.mipmap.zoom_meeting_200_down);
            image300.setImageResource(R.mipmap.zoom_meeting_300_down);
            image600.setImageResource(R.mipmap.zoom_meeting_600_up);
            // This tile records a capacity of 500 and the five-hundred price, and that value is
            // what purchase and the confirm dialog use.
            selectedNumber = 500;
            if (meetPriceBean != null && meetPriceBean.getResult() != null) {
                selectedPrice = meetPriceBean.getResult().getMeetFiveHundredPrice();
            }
            if (selectedMonths != 0 && selectedNumber != 0) {
                amountText.setText(calculateTotalPrice(selectedPrice, selectedMonths) + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            } else {
                amountText.setText("0" + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            }
        });

        // Each duration listener stores the month count, shows it as days (months times 30, e.g. 3
        // months gives 90), and recomputes the total if a capacity is chosen.
        day30Option.setOnClickListener(v -> {
            selectedMonths = 1;
            timeText.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_last_time) + (selectedMonths * 30) + ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_last_time_tan));
            // Only the capacity is checked here because selectedMonths was just set to a non-zero
            // value.
            if (selectedNumber != 0) {
                amountText.setText(calculateTotalPrice(selectedPrice, selectedMonths) + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            } else {
                amountText.setText("0" + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            }
            day30Option.setImageResource(R.mipmap.zoom_meeting_30_day_yes);
            day90Option.setImageResource(R.mipmap.zoom_meeting_90_day_no);
            day180Option.setImageResource(R.mipmap.zoom_meeting_180_day_no);
            day360Option.setImageResource(R.mipmap.zoom_meeting_360_day_no);
        });

        day90Option.setOnClickListener(v -> {
            selectedMonths = 3;
            timeText.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_last_time) + (selectedMonths * 30) + ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_last_time_tan));
            if (selectedNumber != 0) {
                amountText.setText(calculateTotalPrice(selectedPrice, selectedMonths) + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            } else {
                amountText.setText("0" + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            }
            day30Option.setImageResource(R.mipmap.zoom_meeting_30_day_no);
            day90Option.setImageResource(R.mipmap.zoom_meeting_90_day_yes);
            day180Option.setImageResource(R.mipmap.zoom_meeting_180_day_no);
            day360Option.setImageResource(R.mipmap.zoom_meeting_360_day_no);
        });

        day180Option.setOnClickListener(v -> {
            selectedMonths = 6;
            timeText.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_last_time) + (selectedMonths * 30) + ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_last_time_tan));
            if (selectedNumber != 0) {
                amountText.setText(calculateTotalPrice(selectedPrice, selectedMonths) + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            } else {
                amountText.setText("0" + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            }
            day30Option.setImageResource(R.mipmap.zoom_meeting_30_day_no);
            day90Option.setImageResource(R.mipmap.zoom_meeting_90_day_no);
            day180Option.setImageResource(R.mipmap.zoom_meeting_180_day_yes);
            day360Option.setImageResource(R.mipmap.zoom_meeting_360_day_no);
        });

        day360Option.setOnClickListener(v -> {
            selectedMonths = 12;
            timeText.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_last_time) + (selectedMonths * 30) + ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_last_time_tan));
            if (selectedNumber != 0) {
                amountText.setText(calculateTotalPrice(selectedPrice, selectedMonths) + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            } else {
                amountText.setText("0" + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            }
            day30Option.setImageResource(R.mipmap.zoom_meeting_30_day_no);
            day90Option.setImageResource(R.mipmap.zoom_meeting_90_day_no);
            day180Option.setImageResource(R.mipmap.zoom_meeting_180_day_no);
            day360Option.setImageResource(R.mipmap.zoom_meeting_360_day_yes);
        });

        purchaseButton.setOnClickListener(v -> {
            // Checks run in order: capacity, then duration, then whether the user already owns a
            // room; only when all pass is the server asked for a price.
            if (selectedNumber == 0) {
                ToastUtils2.showToast(ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_choice_number));
            } else if (selectedMonths == 0) {
                ToastUtils2.showToast(ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_choice_time));
            } else if (UserManager.getVipInfo().getResult().getMeetCapacity() != 0) {
                ToastUtils2.showToast("你以开通过了专属会议室,不能重复开通，只能升级");
            } else {
                // The price shown on screen is only an estimate; the amount charged comes back
                // through onSpecialPriceLoaded.
                presenter.showSpecialPrice(selectedNumber, selectedMonths);
            }
        });
    }

    private void initViews() {
        // Every lookup depends on the ids in activity_zoom_open_meeting; a missing id leaves the
        // field null and the listener binding later throws.
        backButton = findViewById(R.id.tv_history_return);
        image25 = findViewById(R.id.img_zoom_upgrade_meeting_25);
        image50 = findViewById(R.id.img_zoom_upgrade_meeting_50);
        image100 = findViewById(R.id.img_zoom_upgrade_meeting_100);
        image200 = findViewById(R.id.img_zoom_upgrade_meeting_200);
        image300 = findViewById(R.id.img_zoom_upgrade_meeting_300);
        image600 = findViewById(R.id.img_zoom_upgrade_meeting_600);
        day30Option = findViewById(R.id.img_zoom_open_meeting_30_day);
        day90Option = findViewById(R.id.img_zoom_open_meeting_90_day);
        day180Option = findViewById(R.id.img_zoom_open_meeting_180_day);
        day360Option = findViewById(R.id.img_zoom_open_meeting_360_day);
        purchaseButton = findViewById(R.id.btn_release_click_purchase_special);
        amountText = findViewById(R.id.tv_zoom_upgrade_meeting_amount);
        timeText = findViewById(R.id.tv_zoom_open_meeting_time);
        // The presenter hands itself back through attachView
        new ZoomMonthPresenter(ServiceLocator.getNetworkManager(), this);
    }

    /**
     * Left empty, so no progress indicator is shown while requests run.
     */
    @Override
    public void showLoading() {

    }

    /**
     * Called by the presenter when a request cannot start, and tells the user to turn on the
     * network.
     */
    @Override
    public void loadData() {
        ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
    }

    /**
     * The response is kept only when the code is 0 and a result exists; any other response leaves
     * the previous prices in place.
     */
    @Override
    public void onPriceLoaded(MeetPriceBean zoomMeetPriceBean) {
        if (zoomMeetPriceBean.getCode() == 0 && zoomMeetPriceBean != null && zoomMeetPriceBean.getResult() != null) {
            meetPriceBean = zoomMeetPriceBean;
        }
    }

    /**
     * Handles the server's final price: it checks the stored balance and offers either a recharge
     * or a confirmation. A non-zero code shows nothing.
     */
    @Override
    public void onSpecialPriceLoaded(SpecialVipPriceBean specialVipPriceBean) {
        if (specialVipPriceBean.getCode() == 0) {
            // The balance is stored as text under "account"; Integer.valueOf throws
            // NumberFormatException if that text is missing or not a whole number.
            int balance = Integer.valueOf(preferences.getString("account"));
            // Example: a balance of 100 against a price of 120 gives -20, so the recharge dialog
            // opens; a balance of 120 gives 0 and goes to the confirm dialog.
            if (balance - specialVipPriceBean.getResult() < 0) {
                ZoomStartDialog zoomStartDialog = new ZoomStartDialog(this).build()
                        .setMessage(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase_fail));
                zoomStartDialog.setNegativeButton(ToastUtils2.getString(R.string.cancel), v -> {});
                // Recharging opens BalanceActivity; when the user comes back, onResume reloads
                // prices but the purchase must be started again.
                zoomStartDialog.setPositiveButton(ToastUtils2.getString(R.string.common_recharge_money), v -> {
                    startActivity(new Intent(ZoomSpecialOpenMeetingActivity.this, BalanceActivity.class));
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                });
                zoomStartDialog.show();
            } else {
                // The message lists the chosen capacity, the duration in days (months times 30)
                // and the server price.
                ZoomStartDialog zoomStartDialog = new ZoomStartDialog(this).build()
                        .setMessage(ToastUtils2.getString(R.string.zoom_meeting_common_special_upgrade_rank)
                                + selectedNumber + ToastUtils2.getString(R.string.zoom_meeting_common_special_upgrade_rank_fan)
                                + ToastUtils2.getString(R.string.zoom_meeting_common_special_upgrade_rank_time)
                                + (selectedMonths * 30) + ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_last_time_tan_dou_hao)
                                + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number)
                                + specialVipPriceBean.getResult() + ToastUtils2.getString(R.string.frog_bean));
                zoomStartDialog.setNegativeButton(ToastUtils2.getString(R.string.cancel), v -> {});
                zoomStartDialog.setPositiveButton(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase), v -> {
                    // Capacity and months are sent as strings; the outcome arrives in
                    // onPurchaseLoaded.
                    presenter.showPayResult(selectedNumber + "", selectedMonths + "");
                });
                zoomStartDialog.show();
            }
        }
    }

    /**
     * Other, submit and pay errors are ignored, so those failures give the user no feedback.
     */
    @Override
    public void onOtherError(Throwable throwable) {

    }

    /**
     * Covers failed loads, prefixing the generic network error with a fixed label for opening a
     * meeting.
     */
    @Override
    public void onLoadError(Throwable throwable) {
        ToastUtils2.showToast("开通会议" + ToastUtils2.getString(R.string.network_error));
    }

    /**
     * Copies the VIP fields into preferences under fixed keys so that other screens can read them;
     * nothing is written unless the code is 0.
     */
    @Override
    public void onVipLoaded(VipBean vipBean) {
        if (vipBean.getCode() == 0) {
            // This local helper shadows the field but writes to preferences through the same
            // context.
            PrefsHelper preferences = new PrefsHelper(this);
            preferences.putInt("vip", vipBean.getResult().getVip());
            preferences.putInt("meet_join", vipBean.getResult().getJoin());
            preferences.putInt("meet_open", vipBean.getResult().getOpen());
            preferences.putInt("meet_capacity", vipBean.getResult().getMeetCapacity());
            preferences.putInt("meet_last_day", vipBean.getResult().getLaveDay());
        }
    }

    @Override
    public void onSubmitError(Throwable throwable) {

    }

    @Override
    public void onPayError(Throwable throwable) {

    }

    /**
     * On success it reloads VIP data so the stored capacity reflects the new room; otherwise it
     * shows the server's message.
     */
    @Override
    public void onPurchaseLoaded(ZoomPurchaseBean zoomPurchaseBean) {
        if (zoomPurchaseBean.getCode() == 0) {
            ToastUtils2.showToast(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase_success));
            presenter.loadVipInfo();
        } else {
            ToastUtils2.showToast(zoomPurchaseBean.getMsg());
        }
    }

    /**
     * Casts the argument to ZoomMonthPresenter, so passing any other implementation throws
     * ClassCastException.
     */
    @Override
    public void attachView(SpecialPriceContract.SpecialPriceView view) {
        presenter = (ZoomMonthPresenter) view;
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    // Monthly price times months, reduced by the discount percentage for each extra month
    private int calculateTotalPrice(int price, int months) {
        // Before prices load, no discount is applied: price 100 for 3 months gives 300.
        if (meetPriceBean == null) {
            return price * months;
        }
        // meetPriceBean is only assigned with a non-null result, so getResult is non-null here.
        // Example: price 100, 3 months, discount 5 gives 300 * (100 - 10) / 100 = 270. The
        // division truncates, and if (months - 1) times the discount exceeds 100 the total becomes
        // negative.
        return (price * months) * (100 - (months - 1) * meetPriceBean.getResult().getDiscount()) / 100;
    }
}
