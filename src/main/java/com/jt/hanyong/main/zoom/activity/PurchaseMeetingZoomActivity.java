/*
 * Lets the user buy meeting entitlements with an in-app currency in one of two ways: a bundle of
 * 10, 20 or 30 meetings at prices loaded from the server, or a room of a chosen capacity for a
 * chosen number of months. onCreate finds the views, creates ZoomPurchasePresenter and binds
 * listeners. The icon handlers record one kind of selection at a time in selectedCapacity,
 * selectedDuration, selectedAmount and selectedAmountText. The purchase button reads those fields
 * together with member values cached in PrefsHelper under "vip", "meet_capacity", "meet_open" and
 * "account". Capacity prices come back through onSpecialVipPriceLoaded, where purchaseMode decides
 * whether the price is only shown or leads to a balance check and a confirmation dialog that calls
 * presenter.showMessage or presenter.showPayResult.
 */
package com.jt.hanyong.main.zoom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.jt.hanyong.main.zoom.contract.PurchaseContract;
import com.jt.hanyong.main.zoom.presenter.ZoomPurchasePresenter;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.ui.ZoomStartDialog;
import com.jt.hanyong.ui.ZoomVipDialog;
import com.jt.hanyong.utils.PrefsHelper;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

/**
 *
 * @Description 购买会议界面
 */
public class PurchaseMeetingZoomActivity extends SwipeBackActivity implements
        View.OnClickListener, PurchaseContract.PurchasePresenter {
    /**
     * refreshUi compares the "vip" preference with these ranks to pick the rank name; a value of 0
     * or any value it does not match shows the generic member string.
     */
    private static final int RANK_ONE = 1;
    private static final int RANK_TWO = 2;
    private static final int RANK_THREE = 3;
    private static final int RANK_FOUR = 4;
    private static final Integer[] MONTH_NUMBERS = {1, 2,
            3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    /**
     * A value of 1 means a price returned to onSpecialVipPriceLoaded is only written into
     * totalAmountView. A value of 2, set only by the purchase button, means the same reply opens
     * the balance check and confirmation. Every capacity and duration click resets it to 1, so a
     * lookup started by a selection never opens a purchase dialog.
     */
    private int purchaseMode = 1;

    private TextView backView;
    private TextView recordView;
    private TextView nameView;
    private TextView rankTypeView;
    /**
     * Filled from "meet_open" when the user has a member rank, and from a not-available text when
     * "vip" is 0; onVipLoaded rewrites it after fresh member data arrives.
     */
    private TextView remainNumberView;
    /**
     * Shows the "meet_capacity" count followed by a unit string, or "0" followed by the same
     * string when the user holds no special room.
     */
    private TextView remainTimeView;
    /**
     * onMeetPriceLoaded fills these three price views. The bundle handlers copy their text into
     * selectedAmountText, so the price shown, the price checked against the balance and the price
     * named in the dialog are the same string.
     */
    private TextView moneyTenView;
    private TextView moneyTwentyView;
    private TextView moneyThirtyView;
    private ImageView option10Icon;
    private ImageView option20Icon;
    private ImageView option30Icon;
    private TextView placeholderView;
    private ImageView capacity25Icon;
    private ImageView capacity50Icon;
    private ImageView capacity100Icon;
    private ImageView capacity200Icon;
    private ImageView capacity300Icon;
    private ImageView capacity600Icon;
    private ImageView equityIcon;
    private ImageView duration30Icon;
    private ImageView duration90Icon;
    private ImageView duration180Icon;
    private ImageView duration360Icon;
    /**
     * Holds months: 1, 3, 6 or 12 from the 30-, 90-, 180- and 360-day icons, or 0 when none is
     * chosen. The confirmation dialog multiplies it by 30 to show days.
     */
    private int selectedDuration;
    /**
     * Holds the capacity value passed to showVipPrice and showPayResult for the highlighted
     * capacity icon, or 0 when none is chosen. A price is requested only when this and
     * selectedDuration are both nonzero.
     */
    private int selectedCapacity;
    private TextView totalAmountView;
    /**
     * Reads the cached member values that drive every branch of the purchase button: "vip" (0 for
     * ordinary users), "meet_capacity" (nonzero when a special room is held), "meet_open" and the
     * "account" balance string.
     */
    private PrefsHelper preferences;
    private MeetPriceBean priceBean;
    /**
     * The bundle size, 10, 20 or 30, sent as text by presenter.showMessage, or 0 when no bundle is
     * picked. Capacity and duration clicks reset it, so the two kinds of purchase are not selected
     * at the same time.
     */
    private int selectedAmount;
    /**
     * The price text of the chosen bundle, or null after a capacity or duration click. The
     * purchase button tests it with TextUtils.isEmpty and parses it with Integer.valueOf for the
     * balance check.
     */
    private String selectedAmountText;
    /**
     * This class assigns the field only in attachView. onResume and the click handlers dereference
     * it, so attachView must have run before either of them.
     */
    private ZoomPurchasePresenter presenter;
    private Button specialPurchaseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_meeting);
        // Created before the "meet_capacity" check below. refreshUi and the click handlers all
        // read through this instance.
        preferences = new PrefsHelper(this);
        // Must run before the capacity check and bindClickListeners, since both use view fields
        // that only findViews assigns. findViews also constructs the presenter.
        findViews();
        // A nonzero "meet_capacity" means a special room is already held, and the notice dialog
        // then appears each time this activity is created.
        if (preferences.getInt("meet_capacity") != 0){
          showSpecialPurchaseTitle();
        }
        bindClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dereferences presenter first, so attachView must already have assigned it by the time
        // the activity resumes.
        presenter.hideLoading2();
        // Runs on every resume, not only in onCreate, so member values cached in preferences since
        // the last visit, for example by onVipLoaded, are shown again.
        refreshUi();

    }

    /**
     * Only sets texts, images and enabled flags from login info and preferences. It never touches
     * the selection fields, so a selection made before the screen paused survives a resume.
     */
    private void refreshUi() {
        // 设置用户名
        if (UserManager.getLoginInfo() != null &&
                UserManager.getLoginInfo().getResult() != null &&
                UserManager.getLoginInfo().getResult().getUser() != null &&
                UserManager.getLoginInfo().getResult().getUser().getUsername() != null) {
            // Each getter in the chain is checked for null first, so an incomplete login result
            // leaves the layout's name text unchanged instead of failing.
            nameView.setText(UserManager.getLoginInfo().getResult().getUser().
                    getUsername() + ",你好 ");
        }
        // 设置vip等级
        if (preferences.getInt("vip") == RANK_ONE){
            rankTypeView.setText(ToastUtils2.
                    getString(R.string.zoom_meeting_purchase_vip_one_name));
        }else if (preferences.getInt("vip") == RANK_TWO){
            rankTypeView.setText(ToastUtils2.
                    getString(R.string.zoom_meeting_purchase_vip_two_name));
        }else if (preferences.getInt("vip") == RANK_THREE){
            rankTypeView.setText(ToastUtils2.
                    getString(R.string.zoom_meeting_purchase_vip_three_name));
        }else {
            rankTypeView.setText(ToastUtils2.
                    getString(R.string.zoom_meeting_purchase_vip));
        }
        //如果是特殊会员，设置图标不可操作，设置剩余时间
        if (preferences.getInt("meet_capacity") != 0 ){
            capacity25Icon.setImageResource(R.mipmap.zoom_meeting_25_no);
            capacity25Icon.setEnabled(false);
            capacity50Icon.setImageResource(R.mipmap.zoom_meeting_50_no);
            capacity50Icon.setEnabled(false);
            capacity100Icon.setImageResource(R.mipmap.zoom_meeting_100_no);
            capacity100Icon.setEnabled(false);
            capacity200Icon.setImageResource(R.mipmap.zoom_meeting_200_no);
            capacity200Icon.setEnabled(false);
            capacity300Icon.setImageResource(R.mipmap.zoom_meeting_300_no);
            capacity300Icon.setEnabled(false);
            capacity600Icon.setImageResource(R.mipmap.zoom_meeting_600_no);
            capacity600Icon.setEnabled(false);
            duration30Icon.setEnabled(false);
            duration90Icon.setEnabled(false);
            duration180Icon.setEnabled(false);
            duration360Icon.setEnabled(false);
            // The count is placed before the unit string. A "meet_capacity" of 25, for example,
            // shows as "25" followed by that string.
            remainTimeView.setText(preferences.getInt("meet_capacity") + ToastUtils2.
                    getString(R.string.zoom_meeting_purchase_special_number_last_time_tan));
        }else {
            remainTimeView.setText("0" + ToastUtils2.
                    getString(R.string.zoom_meeting_purchase_special_number_last_time_tan));
        }
        // vip 0 always shows the not-available text, whatever "meet_open" holds. Any member rank
        // shows the "meet_open" count, or "0" when the count is 0.
        if (preferences.getInt("vip") == 0){
            //普通会员不显示会议室数
            remainNumberView.setText(ToastUtils2.
                    getString(R.string.tv_zoom_meeting_number_no));
        }else if (preferences.getInt("meet_open") != 0){
            //会议室数
            remainNumberView.setText(preferences.getInt("meet_open")
                    + ToastUtils2.
                    getString(R.string.tv_zoom_meeting_number_remain));
        }else {
            //没有会议室数，就显示0个
            remainNumberView.setText("0" + ToastUtils2.
                    getString(R.string.tv_zoom_meeting_number_remain));
        }
    }

    private void bindClickListeners() {
        // Back closes the activity straight away; this listener replaces routing through the
        // activity's onClick.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sends record taps to the activity's onClick, which opens
        // ZoomMeetingPurchaseRecordActivity.
        recordView.setOnClickListener(this);
        // Each capacity handler clears any bundle choice, highlights only its own icon, stores its
        // capacity value and asks for a price once a duration is also set. Example: 90 days chosen
        // (selectedDuration 3), then this icon calls showVipPrice(25, 3). Because purchaseMode is
        // 1, the reply only fills totalAmountView.
        capacity25Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the bundle text and forcing mode 1 together keep the price reply in
                // display-only mode and steer the purchase button away from the bundle branch.
                selectedAmountText = null;
                purchaseMode = 1;
                capacity25Icon.setImageResource(R.mipmap.zoom_meeting_25_up);
                capacity50Icon.setImageResource(R.mipmap.zoom_meeting_50_down);
                capacity100Icon.setImageResource(R.mipmap.zoom_meeting_100_down);
                capacity200Icon.setImageResource(R.mipmap.zoom_meeting_200_down);
                capacity300Icon.setImageResource(R.mipmap.zoom_meeting_300_down);
                capacity600Icon.setImageResource(R.mipmap.zoom_meeting_600_down);
                selectedCapacity = 25;
                // Without a duration, the total falls back to "0" plus the currency string rather
                // than keeping an old price.
                if (selectedCapacity != 0 && selectedDuration != 0){
                    presenter.showVipPrice(selectedCapacity,selectedDuration);
                }else {
                    totalAmountView.setText("0" + ToastUtils2.
                            getString(R.string.frog_bean));
                }
                // Zeroing the bundle size and greying the three bundle icons completes the switch
                // from a bundle purchase to a room purchase.
                selectedAmount=0;
                option10Icon.setImageResource(R.mipmap.zoom_meeting_by_10_down);
                option20Icon.setImageResource(R.mipmap.zoom_meeting_by_20_down);
                option30Icon.setImageResource(R.mipmap.zoom_meeting_by_30_down);
            }
        });
        // Same steps as the 25 handler, storing 50 and highlighting only the 50 icon.
        capacity50Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAmountText = null;
                purchaseMode = 1;
                capacity25Icon.setImageResource(R.mipmap.zoom_meeting_25_down);
                capacity50Icon.setImageResource(R.mipmap.zoom_meeting_50_up);
                capacity100Icon.setImageResource(R.mipmap.zoom_meeting_100_down);
                capacity200Icon.setImageResource(R.mipmap.zoom_meeting_200_down);
                capacity300Icon.setImageResource(R.mipmap.zoom_meeting_300_down);
                capacity600Icon.setImageResource(R.mipmap.zoom_meeting_600_down);
                selectedCapacity = 50;
                if (selectedCapacity != 0 && selectedDuration != 0){
                    presenter.showVipPrice(selectedCapacity,selectedDuration);
                }else {
                    totalAmountView.setText("0" + ToastUtils2.
                            getString(R.string.frog_bean));
                }
                selectedAmount=0;
                option10Icon.setImageResource(R.mipmap.zoom_meeting_by_10_down);
                option20Icon.setImageResource(R.mipmap.zoom_meeting_by_20_down);
                option30Icon.setImageResource(R.mipmap.zoom_meeting_by_30_down);
            }
        });
        // Same steps as the 25 handler, storing 100 and highlighting only the 100 icon.
        capacity100Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAmountText = null;
                purchaseMode = 1;
                capacity25Icon.setImageResource(R.mipmap.zoom_meeting_25_down);
                capacity50Icon.setImageResource(R.mipmap.zoom_meeting_50_down);
                capacity100Icon.setImageResource(R.mipmap.zoom_meeting_100_up);
                capacity200Icon.setImageResource(R.mipmap.zoom_meeting_200_down);
                capacity300Icon.setImageResource(R.mipmap.zoom_meeting_300_down);
                capacity600Icon.setImageResource(R.mipmap.zoom_meeting_600_down);
                selectedCapacity = 100;
                if (selectedCapacity != 0 && selectedDuration != 0){
                    presenter.showVipPrice(selectedCapacity,selectedDuration);
                }else {
                    totalAmountView.setText("0" + ToastUtils2.
                            getString(R.string.frog_bean));
                }
                selectedAmount=0;
                option10Icon.setImageResource(R.mipmap.zoom_meeting_by_10_down);
                option20Icon.setImageResource(R.mipmap.zoom_meeting_by_20_down);
                option30Icon.setImageResource(R.mipmap.zoom_meeting_by_30_down);
            }
        });
        // Same steps as the 25 handler, storing 200 and highlighting only the 200 icon.
        capacity200Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAmountText = null;
                purchaseMode = 1;
                capacity25Icon.setImageResource(R.mipmap.zoom_meeting_25_down);
                capacity50Icon.setImageResource(R.mipmap.zoom_meeting_50_down);
                capacity100Icon.setImageResource(R.mipmap.zoom_meeting_100_down);
                capacity200Icon.setImageResource(R.mipmap.zoom_meeting_200_up);
                capacity300Icon.setImageResource(R.mipmap.zoom_meeting_300_down);
                capacity600Icon.setImageResource(R.mipmap.zoom_meeting_600_down);
                selectedCapacity = 200;
                if (selectedCapacity != 0 && selectedDuration != 0){
                    presenter.showVipPrice(selectedCapacity,selectedDuration);
                }else {
                    totalAmountView.setText("0" + ToastUtils2.
                            getString(R.string.frog_bean));
                }
                selectedAmount=0;
                option10Icon.setImageResource(R.mipmap.zoom_meeting_by_10_down);
                option20Icon.setImageResource(R.mipmap.zoom_meeting_by_20_down);
                option30Icon.setImageResource(R.mipmap.zoom_meeting_by_30_down);
            }
        });
        // Same steps as the 25 handler, storing 300 and highlighting only the 300 icon.
        capacity300Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAmountText = null;
                purchaseMode = 1;
                capacity25Icon.setImageResource(R.mipmap.zoom_meeting_25_down);
                capacity50Icon.setImageResource(R.mipmap.zoom_meeting_50_down);
                capacity100Icon.setImageResource(R.mipmap.zoom_meeting_100_down);
                capacity200Icon.setImageResource(R.mipmap.zoom_meeting_200_down);
                capacity300Icon.setImageResource(R.mipmap.zoom_meeting_300_up);
                capacity600Icon.setImageResource(R.mipmap.zoom_meeting_600_down);
                selectedCapacity = 300;
                if (selectedCapacity != 0 && selectedDuration != 0){
                    presenter.showVipPrice(selectedCapacity,selectedDuration);
                }else {
                    totalAmountView.setText("0" + ToastUtils2.
                            getString(R.string.frog_bean));
                }
                selectedAmount=0;
                option10Icon.setImageResource(R.mipmap.zoom_meeting_by_10_down);
                option20Icon.setImageResource(R.mipmap.zoom_meeting_by_20_down);
                option30Icon.setImageResource(R.mipmap.zoom_meeting_by_30_down);
            }
        });
        // Same steps as the 25 handler for the last capacity icon. The value stored on the next
        // lines is the one showVipPrice and showPayResult receive.
        capacity600Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAmountText = null;
                purchaseMode = 1;
                capacity25Icon.setImageResource(R.mipmap.zoom_meeting_25_down);
                capacity50Icon.setImageResource(R.mipmap.zoom_meeting_50_down);
                capacity100Icon.setImageResource(R.mipmap.zoom_meeting_100_down);
                capacity200Icon.setImageResource(R.mipmap.zoom_meeting_200_down);
                capacity300Icon.setImageResource(R.mipmap.zoom_meeting_300_down);
                capacity600Icon.setImageResource(R.mipmap.zoom_meeting_600_up);
                selectedCapacity = 500;
                if (selectedCapacity != 0 && selectedDuration != 0){
                    presenter.showVipPrice(selectedCapacity,selectedDuration);
                }else {
                    totalAmountView.setText("0" + ToastUtils2.
                            getString(R.string.frog_bean));
                }
                selectedAmount=0;
                option10Icon.setImageResource(R.mipmap.zoom_meeting_by_10_down);
                option20Icon.setImageResource(R.mipmap.zoom_meeting_by_20_down);
                option30Icon.setImageResource(R.mipmap.zoom_meeting_by_30_down);
            }
        });
        // Each duration handler mirrors the capacity handlers: it clears any bundle choice,
        // highlights only its own icon, stores a month count and requests a price once a capacity
        // is also set. This one stores 1 month.
        duration30Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAmountText = null;
                purchaseMode = 1;
                duration30Icon.setImageResource(R.mipmap.zoom_meeting_30_day_yes);
                duration90Icon.setImageResource(R.mipmap.zoom_meeting_90_day_no);
                duration180Icon.setImageResource(R.mipmap.zoom_meeting_180_day_no);
                duration360Icon.setImageResource(R.mipmap.zoom_meeting_360_day_no);
                selectedDuration = 1;
                if (selectedCapacity != 0 && selectedDuration != 0){
                    presenter.showVipPrice(selectedCapacity,selectedDuration);
                }else {
                    totalAmountView.setText("0" + ToastUtils2.
                            getString(R.string.frog_bean));
                }
                selectedAmount=0;
                option10Icon.setImageResource(R.mipmap.zoom_meeting_by_10_down);
                option20Icon.setImageResource(R.mipmap.zoom_meeting_by_20_down);
                option30Icon.setImageResource(R.mipmap.zoom_meeting_by_30_down);
            }
        });
        duration90Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAmountText = null;
                purchaseMode = 1;
                duration30Icon.setImageResource(R.mipmap.zoom_meeting_30_day_no);
                duration90Icon.setImageResource(R.mipmap.zoom_meeting_90_day_yes);
                duration180Icon.setImageResource(R.mipmap.zoom_meeting_180_day_no);
                duration360Icon.setImageResource(R.mipmap.zoom_meeting_360_day_no);
                // Three months; the confirmation dialog shows 3 × 30 = 90 days.
                selectedDuration = 3;
                if (selectedCapacity != 0 && selectedDuration != 0){
                    presenter.showVipPrice(selectedCapacity,selectedDuration);
                }else {
                    totalAmountView.setText("0" + ToastUtils2.
                            getString(R.string.frog_bean));
                }
                selectedAmount=0;
                option10Icon.setImageResource(R.mipmap.zoom_meeting_by_10_down);
                option20Icon.setImageResource(R.mipmap.zoom_meeting_by_20_down);
                option30Icon.setImageResource(R.mipmap.zoom_meeting_by_30_down);
            }
        });
        duration180Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAmountText = null;
                purchaseMode = 1;
                duration30Icon.setImageResource(R.mipmap.zoom_meeting_30_day_no);
                duration90Icon.setImageResource(R.mipmap.zoom_meeting_90_day_no);
                duration180Icon.setImageResource(R.mipmap.zoom_meeting_180_day_yes);
                duration360Icon.setImageResource(R.mipmap.zoom_meeting_360_day_no);
                // Six months; the confirmation dialog shows 6 × 30 = 180 days.
                selectedDuration = 6;
                if (selectedCapacity != 0 && selectedDuration != 0){
                    presenter.showVipPrice(selectedCapacity,selectedDuration);
                }else {
                    totalAmountView.setText("0" + ToastUtils2.
                            getString(R.string.frog_bean));
                }
                selectedAmount=0;
                option10Icon.setImageResource(R.mipmap.zoom_meeting_by_10_down);
                option20Icon.setImageResource(R.mipmap.zoom_meeting_by_20_down);
                option30Icon.setImageResource(R.mipmap.zoom_meeting_by_30_down);
            }
        });
        duration360Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAmountText = null;
                purchaseMode = 1;
                duration30Icon.setImageResource(R.mipmap.zoom_meeting_30_day_no);
                duration90Icon.setImageResource(R.mipmap.zoom_meeting_90_day_no);
                duration180Icon.setImageResource(R.mipmap.zoom_meeting_180_day_no);
                duration360Icon.setImageResource(R.mipmap.zoom_meeting_360_day_yes);
                // Twelve months; the confirmation dialog shows 12 × 30 = 360 days.
                selectedDuration = 12;
                if (selectedCapacity != 0 && selectedDuration != 0){
                    presenter.showVipPrice(selectedCapacity,selectedDuration);
                }else {
                    totalAmountView.setText("0" + ToastUtils2.
                            getString(R.string.frog_bean));
                }
                selectedAmount=0;
                option10Icon.setImageResource(R.mipmap.zoom_meeting_by_10_down);
                option20Icon.setImageResource(R.mipmap.zoom_meeting_by_20_down);
                option30Icon.setImageResource(R.mipmap.zoom_meeting_by_30_down);
            }
        });
        // Picks the 10-meeting bundle. It records the size and copies the displayed price text
        // into the total. If moneyTenView shows "88", for example, the total reads "88" plus the
        // currency string, and the purchase button later compares 88 with the "account" balance.
        // purchaseMode is not changed here.
        option10Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAmount = 10;
                selectedAmountText = moneyTenView.getText().toString();
                option10Icon.setImageResource(R.mipmap.zoom_meeting_by_10_up);
                option20Icon.setImageResource(R.mipmap.zoom_meeting_by_20_down);
                option30Icon.setImageResource(R.mipmap.zoom_meeting_by_30_down);
                totalAmountView.setText(selectedAmountText + ToastUtils2.
                        getString(R.string.frog_bean));
                //选择开会次数时清除会议室方数和时间的选择
                if (preferences.getInt("meet_capacity") == 0){
                    // Zeroing capacity and duration for users without a special room is what lets
                    // the purchase button take its bundle-only branch.
                    selectedDuration = 0;
                    selectedCapacity = 0;
                    capacity25Icon.setImageResource(R.mipmap.zoom_meeting_25_down);
                    capacity50Icon.setImageResource(R.mipmap.zoom_meeting_50_down);
                    capacity100Icon.setImageResource(R.mipmap.zoom_meeting_100_down);
                    capacity200Icon.setImageResource(R.mipmap.zoom_meeting_200_down);
                    capacity300Icon.setImageResource(R.mipmap.zoom_meeting_300_down);
                    capacity600Icon.setImageResource(R.mipmap.zoom_meeting_600_down);
                    duration30Icon.setImageResource(R.mipmap.zoom_meeting_30_day_no);
                    duration90Icon.setImageResource(R.mipmap.zoom_meeting_90_day_no);
                    duration180Icon.setImageResource(R.mipmap.zoom_meeting_180_day_no);
                    duration360Icon.setImageResource(R.mipmap.zoom_meeting_360_day_no);
                }else {
                    // For special-room holders, only the images are set to disabled;
                    // selectedCapacity and selectedDuration are left as they are.
                    capacity25Icon.setImageResource(R.mipmap.zoom_meeting_25_no);
                    capacity50Icon.setImageResource(R.mipmap.zoom_meeting_50_no);
                    capacity100Icon.setImageResource(R.mipmap.zoom_meeting_100_no);
                    capacity200Icon.setImageResource(R.mipmap.zoom_meeting_200_no);
                    capacity300Icon.setImageResource(R.mipmap.zoom_meeting_300_no);
                    capacity600Icon.setImageResource(R.mipmap.zoom_meeting_600_no);
                    duration30Icon.setImageResource(R.mipmap.zoom_meeting_30_day_no);
                    duration90Icon.setImageResource(R.mipmap.zoom_meeting_90_day_no);
                    duration180Icon.setImageResource(R.mipmap.zoom_meeting_180_day_no);
                    duration360Icon.setImageResource(R.mipmap.zoom_meeting_360_day_no);
                }
            }
        });
        // Same steps as the 10 handler for the 20-meeting bundle, taking its price text from
        // moneyTwentyView.
        option20Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option10Icon.setImageResource(R.mipmap.zoom_meeting_by_10_down);
                option20Icon.setImageResource(R.mipmap.zoom_meeting_by_20_up);
                option30Icon.setImageResource(R.mipmap.zoom_meeting_by_30_down);
                selectedAmount = 20;
                selectedAmountText = moneyTwentyView.getText().toString();
                totalAmountView.setText(selectedAmountText + ToastUtils2.
                        getString(R.string.frog_bean));
                // Same reset as in the 10 handler: it clears capacity and duration for users
                // without a special room, and only greys the icons for holders.
                if (preferences.getInt("meet_capacity") == 0){
                    selectedDuration = 0;
                    selectedCapacity = 0;
                    capacity25Icon.setImageResource(R.mipmap.zoom_meeting_25_down);
                    capacity50Icon.setImageResource(R.mipmap.zoom_meeting_50_down);
                    capacity100Icon.setImageResource(R.mipmap.zoom_meeting_100_down);
                    capacity200Icon.setImageResource(R.mipmap.zoom_meeting_200_down);
                    capacity300Icon.setImageResource(R.mipmap.zoom_meeting_300_down);
                    capacity600Icon.setImageResource(R.mipmap.zoom_meeting_600_down);
                    duration30Icon.setImageResource(R.mipmap.zoom_meeting_30_day_no);
                    duration90Icon.setImageResource(R.mipmap.zoom_meeting_90_day_no);
                    duration180Icon.setImageResource(R.mipmap.zoom_meeting_180_day_no);
                    duration360Icon.setImageResource(R.mipmap.zoom_meeting_360_day_no);
                }else {
                    capacity25Icon.setImageResource(R.mipmap.zoom_meeting_25_no);
                    capacity50Icon.setImageResource(R.mipmap.zoom_meeting_50_no);
                    capacity100Icon.setImageResource(R.mipmap.zoom_meeting_100_no);
                    capacity200Icon.setImageResource(R.mipmap.zoom_meeting_200_no);
                    capacity300Icon.setImageResource(R.mipmap.zoom_meeting_300_no);
                    capacity600Icon.setImageResource(R.mipmap.zoom_meeting_600_no);
                    duration30Icon.setImageResource(R.mipmap.zoom_meeting_30_day_no);
                    duration90Icon.setImageResource(R.mipmap.zoom_meeting_90_day_no);
                    duration180Icon.setImageResource(R.mipmap.zoom_meeting_180_day_no);
                    duration360Icon.setImageResource(R.mipmap.zoom_meeting_360_day_no);
                }
            }
        });
        // Same steps as the 10 handler for the 30-meeting bundle, taking its price text from
        // moneyThirtyView.
        option30Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option10Icon.setImageResource(R.mipmap.zoom_meeting_by_10_down);
                option20Icon.setImageResource(R.mipmap.zoom_meeting_by_20_down);
                option30Icon.setImageResource(R.mipmap.zoom_meeting_by_30_up);
                selectedAmount = 30;
                selectedAmountText = moneyThirtyView.getText().toString();
                totalAmountView.setText(selectedAmountText + ToastUtils2.
                        getString(R.string.frog_bean));
                if (preferences.getInt("meet_capacity") == 0){
                    selectedDuration = 0;
                    selectedCapacity = 0;
                    capacity25Icon.setImageResource(R.mipmap.zoom_meeting_25_down);
                    capacity50Icon.setImageResource(R.mipmap.zoom_meeting_50_down);
                    capacity100Icon.setImageResource(R.mipmap.zoom_meeting_100_down);
                    capacity200Icon.setImageResource(R.mipmap.zoom_meeting_200_down);
                    capacity300Icon.setImageResource(R.mipmap.zoom_meeting_300_down);
                    capacity600Icon.setImageResource(R.mipmap.zoom_meeting_600_down);
                    duration30Icon.setImageResource(R.mipmap.zoom_meeting_30_day_no);
                    duration90Icon.setImageResource(R.mipmap.zoom_meeting_90_day_no);
                    duration180Icon.setImageResource(R.mipmap.zoom_meeting_180_day_no);
                    duration360Icon.setImageResource(R.mipmap.zoom_meeting_360_day_no);
                }else {
                    capacity25Icon.setImageResource(R.mipmap.zoom_meeting_25_no);
                    capacity50Icon.setImageResource(R.mipmap.zoom_meeting_50_no);
                    capacity100Icon.setImageResource(R.mipmap.zoom_meeting_100_no);
                    capacity200Icon.setImageResource(R.mipmap.zoom_meeting_200_no);
                    capacity300Icon.setImageResource(R.mipmap.zoom_meeting_300_no);
                    capacity600Icon.setImageResource(R.mipmap.zoom_meeting_600_no);
                    duration30Icon.setImageResource(R.mipmap.zoom_meeting_30_day_no);
                    duration90Icon.setImageResource(R.mipmap.zoom_meeting_90_day_no);
                    duration180Icon.setImageResource(R.mipmap.zoom_meeting_180_day_no);
                    duration360Icon.setImageResource(R.mipmap.zoom_meeting_360_day_no);
                }
            }
        });
    }

    /**
     * Assigns every view field used by the rest of the class, then creates the presenter.
     */
    private void findViews() {
        backView = (TextView) findViewById(R.id.tv_zoom_purchase_back);
        recordView = (TextView) findViewById(R.id.tv_zoom_meeting_purchase_record);
        nameView = (TextView) findViewById(R.id.tv_zoom_meeting_purchase_name);
        rankTypeView = (TextView) findViewById(R.id.tv_zoom_meeting_rank_type);
        remainNumberView = (TextView) findViewById(R.id.tv_zoom_meeting_number_remain);
        moneyTenView = (TextView) findViewById(R.id.tv_zoom_meeting_money_num);
        moneyTwentyView = (TextView) findViewById(R.id.tv_zoom_meeting_money_num_two);
        moneyThirtyView = (TextView) findViewById(R.id.tv_zoom_meeting_money_num_three);
        totalAmountView = (TextView) findViewById(R.id.tv_zoom_purchase_meeting_amount);
        capacity25Icon = (ImageView) findViewById(R.id.img_zoom_upgrade_meeting_25);
        capacity50Icon = (ImageView) findViewById(R.id.img_zoom_upgrade_meeting_50);
        capacity100Icon = (ImageView) findViewById(R.id.img_zoom_upgrade_meeting_100);
        capacity200Icon = (ImageView) findViewById(R.id.img_zoom_upgrade_meeting_200);
        capacity300Icon = (ImageView) findViewById(R.id.img_zoom_upgrade_meeting_300);
        capacity600Icon = (ImageView) findViewById(R.id.img_zoom_upgrade_meeting_600);
        duration30Icon = (ImageView) findViewById(R.id.img_zoom_open_meeting_30_day);
        duration90Icon = (ImageView) findViewById(R.id.img_zoom_open_meeting_90_day);
        duration180Icon = (ImageView) findViewById(R.id.img_zoom_open_meeting_180_day);
        duration360Icon = (ImageView) findViewById(R.id.img_zoom_open_meeting_360_day);
        remainTimeView = (TextView) findViewById(R.id.tv_zoom_meeting_time_remain);
        option10Icon = (ImageView) findViewById(R.id.img_zoom_meeting_purchase_one);
        option20Icon = (ImageView) findViewById(R.id.img_zoom_meeting_purchase_two);
        option30Icon = (ImageView) findViewById(R.id.img_zoom_meeting_purchase_three);
        // The purchase button and the equity icon both go to the activity's onClick, which
        // branches on their view ids.
        specialPurchaseButton = (Button) findViewById(R.id.btn_release_click_purchase_special);
        specialPurchaseButton.setOnClickListener(this);
        equityIcon = (ImageView) findViewById(R.id.ll_zoom_meeting_buy_icon_equity);
        equityIcon.setOnClickListener(this);
        duration30Icon = (ImageView) findViewById(R.id.img_zoom_open_meeting_30_day);
        duration90Icon = (ImageView) findViewById(R.id.img_zoom_open_meeting_90_day);
        duration180Icon = (ImageView) findViewById(R.id.img_zoom_open_meeting_180_day);
        duration360Icon = (ImageView) findViewById(R.id.img_zoom_open_meeting_360_day);
        // The new presenter is handed the network manager and this activity. The return value is
        // not stored here; the field is filled only through attachView.
        new ZoomPurchasePresenter(ServiceLocator.getNetworkManager(), this);
    }
    //已有专属会议室时弹窗提示
    private void showSpecialPurchaseTitle() {
        // A cancelable notice with a message only and no action buttons.
        new ZoomVipDialog(this).build().setCancelable(true).
                setMessage(ToastUtils2
                .getString(R.string.zoom_meeting_special_purchase)).show();
    }

    /**
     * Used for notices to ordinary members. Neither button's listener does any work, so the dialog
     * only informs.
     */
    private void showConfirmDialog(String msg) {
        ZoomStartDialog startZoomMeeting = new ZoomStartDialog(this).build().setMessage(msg);
        startZoomMeeting.setNegativeButton(ToastUtils2.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        startZoomMeeting.setPositiveButton(ToastUtils2.getString(R.string.common_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        startZoomMeeting.show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The purchase-button case holds all purchase rules, keyed by
        // "meet_capacity", then "vip", then the current selection.
        switch (v.getId()){
            case R.id.tv_zoom_purchase_back:
                finish();
                overridePendingTransition(0,R.anim.base_slide_right_out);
                break;
            case R.id.tv_zoom_meeting_purchase_record:
                // Opens the purchase record list with the slide-in animation.
                startActivity(new Intent(this, ZoomMeetingPurchaseRecordActivity.class));
                overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
                break;
            case R.id.ll_zoom_meeting_buy_icon_equity:
                // Opens ZoomMeetingPurchaseEntryActivity with the same slide-in animation.
                startActivity(new Intent(this, ZoomMeetingPurchaseEntryActivity.class));
                overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
                break;
            case R.id.btn_release_click_purchase_special:
                // Set before any showVipPrice call below, so the price reply opens the balance
                // check and confirmation instead of only updating the total.
                purchaseMode = 2;
                // An ordinary user who picked a bundle gets this notice. No break follows, so the
                // branches below still run and may show a second dialog.
                if (preferences.getInt("vip") == 0 && !TextUtils.isEmpty(selectedAmountText)) {
                    showConfirmDialog("普通会员不能购买开会次数，只能升级会员等级");
                }
                // Users without a special room: ordinary users may only buy a capacity plus
                // duration, while members may buy either a bundle or a room.
                if (preferences.getInt("meet_capacity") == 0) { //普通会议室类型单独处理
                    if (preferences.getInt("vip") == 0) {  //普通用户直接弹窗显示
                        // For ordinary users a bundle choice is refused first. The remaining
                        // checks name whichever of capacity and duration is still missing, and a
                        // complete choice requests the price, whose reply goes into the
                        // confirmation path.
                        if (selectedAmount != 0) {
                            showConfirmDialog("普通会员不能购买开会次数，只有会员有此权益。");
                        } else if (selectedCapacity == 0 && selectedDuration == 0) {
                            ToastUtils2.showToast("选择方数和时间");
                        } else if (selectedCapacity == 0 && selectedDuration != 0) {
                            ToastUtils2.showToast("选择方数");
                        } else if (selectedCapacity != 0 && selectedDuration == 0) {
                            ToastUtils2.showToast("选择时间");
                        } else {
                            presenter.showVipPrice(selectedCapacity, selectedDuration);
                        }
                    } else {
                        // This is the bundle-only state that a bundle click leaves behind for
                        // users without a special room.
                        if (!TextUtils.isEmpty(selectedAmountText) && selectedDuration == 0 && selectedCapacity == 0) {
                            // Balance check. If "account" is "50" and the bundle price text is
                            // "60", then 50 − 60 = −10 and the recharge dialog opens.
                            // Integer.valueOf throws NumberFormatException when either string is
                            // not a plain integer.
                            if ((Integer.valueOf(preferences.getString("account")) - Integer.valueOf(selectedAmountText)) < 0) { // 充值弹窗
                                ZoomStartDialog zoomStartDialog = new ZoomStartDialog(this).build().setMessage(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase_fail));
                                zoomStartDialog.setNegativeButton(ToastUtils2.getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                // The positive button opens BalanceActivity for recharging; the
                                // purchase is not retried after returning.
                                zoomStartDialog.setPositiveButton(ToastUtils2.getString(R.string.common_recharge_money), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(PurchaseMeetingZoomActivity.this, BalanceActivity.class));
                                        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                                    }
                                });
                                zoomStartDialog.show();
                            } else {
                                // The confirmation repeats the price text with the currency string
                                // so the user sees what will be charged.
                                ZoomStartDialog joinStartDialog = new ZoomStartDialog(this).build().setMessage(ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number)
                                        + selectedAmountText + ToastUtils2.getString(R.string.frog_bean));
                                joinStartDialog.setNegativeButton(ToastUtils2.getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                joinStartDialog.setPositiveButton(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Sends the bundle size as text, for example "20", not its
                                        // price.
                                        presenter.showMessage(selectedAmount + "");
                                    }
                                });
                                joinStartDialog.show();
                            }
                        } else if (TextUtils.isEmpty(selectedAmountText) && selectedCapacity != 0 && selectedDuration != 0) { //计算价格
                            presenter.showVipPrice(selectedCapacity, selectedDuration);
                        } else if (TextUtils.isEmpty(selectedAmountText) && selectedCapacity == 0 && selectedDuration == 0) {
                            ToastUtils2.showToast("选择购买会议室次数");
                        } else if (TextUtils.isEmpty(selectedAmountText) && selectedCapacity != 0 && selectedDuration == 0) {
                            ToastUtils2.showToast("选择要购买的专属会议室时间");
                        } else if (TextUtils.isEmpty(selectedAmountText) && selectedCapacity == 0 && selectedDuration != 0) {
                            ToastUtils2.showToast("选择要购买的专属会议室方数");
                        } else {
                            ToastUtils2.showToast("选择购买会议室次数");
                        }
                    }
                } else {
                    // Special-room holders: ordinary users are refused outright, and members may
                    // only buy a bundle.
                    if (preferences.getInt("vip") == 0) {  //普通用户直接弹窗显示
                        showConfirmDialog("普通会员不能购买开会次数，只有会员有此权益。");
                    } else {
                        // This path goes straight to confirmation without comparing the price with
                        // "account".
                        if (selectedAmount != 0) {
                            ZoomStartDialog joinStartDialog = new ZoomStartDialog(this).build().setMessage(ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number)
                                    + selectedAmountText + ToastUtils2.getString(R.string.frog_bean));
                            joinStartDialog.setNegativeButton(ToastUtils2.getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            joinStartDialog.setPositiveButton(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    presenter.showMessage(selectedAmount + "");
                                }
                            });
                            joinStartDialog.show();
                        } else {
                            // Reached when no bundle is picked; capacity and duration are not
                            // offered on this path.
                            ToastUtils2.showToast("选择购买会议次数");
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadPrices() {
        // Only shows the open-network string as a toast; nothing is loaded here.
        ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));

    }

    @Override
    public void onMeetPriceLoaded(MeetPriceBean priceLoaded) {
        // Only a code of 0 is accepted. Any other code leaves the three price views with their
        // previous text.
        if (priceLoaded.getCode() == 0){
            priceBean = priceLoaded;
            if (priceBean != null && priceBean.getResult() != null){
                // Converting with + "" turns the numeric prices into the text that the bundle
                // handlers later copy and parse.
                moneyTenView.setText(priceLoaded.getResult().getOpenTenPriceTrue() + "");
                moneyTwentyView.setText(priceLoaded.getResult().getOpenTwentyPriceTrue() + "");
                moneyThirtyView.setText(priceLoaded.getResult().getOpenThrtyPriceTrue() + "");
            }
        }
    }

    @Override
    public void onLoadError(Throwable error) {
        // Every error callback shows the same prefix plus the network error string, so the user
        // cannot tell which request failed.
        ToastUtils2.showToast("购买会议"+ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onPurchaseLoaded(ZoomPurchaseBean purchaseResult) {
        // On code 0, a success toast is shown and presenter.finishPage is called. Otherwise the
        // server's message is shown and the screen stays open.
        if (purchaseResult.getCode() == 0) {
            ToastUtils2.showToast(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase_success));
            presenter.finishPage();
        }else {
            ToastUtils2.showToast(purchaseResult.getMsg());
        }
    }

    @Override
    public void onSubmitError(Throwable error) {
        ToastUtils2.showToast("购买会议"+ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onPurchaseSubmitted(ZoomPurchaseBean purchaseResult) {
        // Same handling as onPurchaseLoaded: a success toast and finishPage on code 0, otherwise
        // the server message.
        if (purchaseResult.getCode() == 0){
            ToastUtils2.showToast(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase_success));
            presenter.finishPage();
        }else {
            ToastUtils2.showToast(purchaseResult.getMsg());
        }
    }

    @Override
    public void onPayError(Throwable error) {
        ToastUtils2.showToast("购买会议"+ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onSpecialVipPriceLoaded(SpecialVipPriceBean vipPriceLoaded) {
        // Replies with a nonzero code are dropped without any message.
        if (vipPriceLoaded.getCode() == 0){
            // Mode 1 comes from a selection click, so the price only goes into the total.
            if (purchaseMode == 1){
                totalAmountView.setText(vipPriceLoaded.getResult()
                        + ToastUtils2.getString(R.string.frog_bean));
            }else {
                // Mode 2 comes from the purchase button. If "account" is "100" and the price is
                // 120, then 100 − 120 = −20 and the recharge dialog opens; otherwise the
                // confirmation opens.
                if ((Integer.valueOf(preferences.getString("account")) -
                        vipPriceLoaded.getResult()) < 0){ // 充值弹窗
                    ZoomStartDialog zoomStartDialog = new ZoomStartDialog(this).build()
                            .setMessage(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase_fail));
                    zoomStartDialog.setNegativeButton(ToastUtils2.getString(R.string.cancel),
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    zoomStartDialog.setPositiveButton(ToastUtils2.getString(R.string.common_recharge_money),
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(PurchaseMeetingZoomActivity.this,
                                    BalanceActivity.class));
                            overridePendingTransition(R.anim.base_slide_right_in,
                                    R.anim.base_slide_remain);
                        }
                    });
                    zoomStartDialog.show();
                }else {
                    // The message lists the capacity, the days as months × 30 (6 becomes 180) and
                    // the returned price with the currency string.
                    ZoomStartDialog joinStartDialog = new ZoomStartDialog(this).build()
                            .setMessage(ToastUtils2.getString(R.string.zoom_meeting_common_special_upgrade_rank) +
                        selectedCapacity + ToastUtils2.getString(R.string.zoom_meeting_common_special_upgrade_rank_fan) +
                                    ToastUtils2.getString(R.string.zoom_meeting_common_special_upgrade_rank_time)  + selectedDuration*30 +
                                    ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_last_time_tan_dou_hao)  +
                                    ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number)  + vipPriceLoaded.getResult() +
                                    ToastUtils2.getString(R.string.frog_bean));
                    joinStartDialog.setNegativeButton(ToastUtils2.getString(R.string.cancel),
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    joinStartDialog.setPositiveButton(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase),
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends capacity and months as strings, for example "100" and "6". The
                            // price is not passed; it was only used for the balance check and the
                            // message.
                            presenter.showPayResult(selectedCapacity+"",selectedDuration +"");
                        }
                    });
                    joinStartDialog.show();

                }
            }

        }
    }

    @Override
    public void onOtherError(Throwable error) {
        ToastUtils2.showToast("购买会议"+ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onVipLoaded(VipBean vipBean) {
        //保存会员信息并刷新剩余开会次数
        if (vipBean.getCode() == 0){
            // A separate local PrefsHelper is created here; it hides the field and is used for
            // both the writes and the read-back below.
            PrefsHelper preferences = new PrefsHelper(PurchaseMeetingZoomActivity.this);
            // Stores five member values. Only the remaining-rooms text updates at once; the rank,
            // the special-room state and the icon states change when refreshUi next runs on
            // resume.
            preferences.putInt2("vip", vipBean.getResult().getVip());
            preferences.putInt2("meet_join", vipBean.getResult().getJoin());
            preferences.putInt2("meet_open", vipBean.getResult().getOpen());
            preferences.putInt2("meet_capacity", vipBean.getResult().getMeetCapacity());
            preferences.putInt2("meet_last_day", vipBean.getResult().getLaveDay());
            // Same three-way choice as in refreshUi: vip 0 shows the not-available text, otherwise
            // the fresh open count, or "0" when the count is 0.
            if (preferences.getInt("vip") == 0){
                remainNumberView.setText(ToastUtils2.getString(R.string.tv_zoom_meeting_number_no));
            }else if (preferences.getInt("meet_open") != 0){
                remainNumberView.setText(vipBean.getResult().getOpen()
                        + ToastUtils2.getString(R.string.tv_zoom_meeting_number_remain));
            }else {
                remainNumberView.setText("0" + ToastUtils2.getString(R.string.tv_zoom_meeting_number_remain));
            }
        }
    }

    @Override
    public void onFinalError(Throwable error) {
        ToastUtils2.showToast("购买会议"+ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void attachView(PurchaseContract.PurchaseView view) {
        // Casts the incoming view to ZoomPurchasePresenter, so any other PurchaseView type throws
        // ClassCastException here.
        presenter = (ZoomPurchasePresenter) view;
    }

    @Override
    public boolean isViewAttached() {
        // Returns false no matter what presenter holds.
        return false;
    }

}
