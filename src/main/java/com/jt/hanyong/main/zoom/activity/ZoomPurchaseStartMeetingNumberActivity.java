/*
 * Offers four packs of start-meeting uses (10, 20, 30 and 50) and buys one from the stored
 * balance. On resume the presenter fetches the VIP state and the open-meeting prices. onVipLoaded
 * saves the VIP fields, plus the coin balance under "account", into PrefsHelper and redraws the
 * remaining count. onPriceLoaded fills the price texts and the int prices. A click picks the
 * tier's current price: users with vip 0 get an upgrade dialog, others get either a recharge
 * dialog when the balance is short or a confirm dialog that passes the count to the presenter.
 */
package com.jt.hanyong.main.zoom.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.responsebean.MeetPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;
import com.jt.hanyong.main.personal.activity.BalanceActivity;
import com.jt.hanyong.main.zoom.contract.VipPriceContract;
import com.jt.hanyong.main.zoom.presenter.ZoomTicketPresenter;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.ui.ZoomStartDialog;
import com.jt.hanyong.utils.PrefsHelper;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

/**
 * @description 购买开始会议次数
 */
public class ZoomPurchaseStartMeetingNumberActivity extends SwipeBackActivity implements View.OnClickListener, VipPriceContract.VipPricePresenter {

    /**
     * Cast from the view type received in attachView; it is null until that call.
     */
    private ZoomTicketPresenter presenter;

    private ImageView returnButton;
    private LinearLayout oneLayout;
    private LinearLayout twoLayout;
    private LinearLayout threeLayout;
    private LinearLayout fourLayout;

    private TextView oneNumberText;
    private TextView oneOriginPriceText;
    private TextView oneNowPriceText;

    private TextView twoNumberText;
    private TextView twoOriginPriceText;
    private TextView twoNowPriceText;

    private TextView threeNumberText;
    private TextView threeOriginPriceText;
    private TextView threeNowPriceText;

    private TextView fourNumberText;
    private TextView fourOriginPriceText;
    private TextView fourNowPriceText;

    /**
     * Shows the remaining start-meeting uses. Unlike the pack texts set in initViews, it stays
     * blank until onResume runs.
     */
    private TextView remainText;

    /**
     * Set by onClick to 10, 20, 30 or 50 just before purchaseMeetingNumber is called, then passed
     * along as its number argument.
     */
    private int selectedCount; // 选择购买的数量
    /**
     * Filled only by onPriceLoaded on code 0 and 0 before that, so an early click compares the
     * balance against a cost of 0.
     */
    private int oneNowPriceValue;
    private int twoNowPriceValue;
    private int threeNowPriceValue;
    private int fourNowPriceValue;
    /**
     * Overwritten on each click from the tier's price field and kept between clicks.
     */
    private int cost; // 购买的点击的现价数值

    /**
     * Read for "vip", "meet_open" and "account". In this file only onVipLoaded writes "account",
     * so the balance check reads whatever value was last stored there.
     */
    private PrefsHelper preferences; // 系统参数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_officiate_meeting);

        // Created before initViews and then used for every later read and write in this activity.
        preferences = new PrefsHelper(this);
        initViews(); // 控件操作
        bindReturnButton(); // 点击返回按钮
    }

    /**
     * Must run after initViews, because returnButton is only looked up there.
     */
    private void bindReturnButton(){
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();

        // presenter is only set through attachView, which must run before the first onResume.
        // remainText is drawn only here and in onVipLoaded, never in initViews.
        presenter.loadVipInfo(); // 获取用户购买次数
        presenter.loadMeetPrice();
        // 如果用户没有vip,直接显示0
        if (preferences.getInt("vip") == 0){
            remainText.setText("0"); // 剩余次数
        }else { // 判断用户是否有购买次数
            if (preferences.getInt("meet_open") != 0){
                remainText.setText(""+preferences.getInt("meet_open")); // 剩余次数
            }else {
                remainText.setText("0"); // 剩余次数
            }
        }
    }

    /**
     * Runs once from onCreate; each view is looked up here before any listener or text is set on
     * it.
     */
    private void initViews(){

        returnButton = findViewById(R.id.tv_start_meet_return);

        oneLayout = findViewById(R.id.img_zoom_officiate_one);
        // The four pack layouts share this activity as their click listener, and onClick tells
        // them apart by view id.
        oneLayout.setOnClickListener(this); // 点击十次购买次数的界面
        twoLayout = findViewById(R.id.img_zoom_officiate_two);
        twoLayout.setOnClickListener(this); // 点击二十次购买次数的界面
        threeLayout = findViewById(R.id.img_zoom_officiate_three);
        threeLayout.setOnClickListener(this); // 点击三十次购买次数的界面
        fourLayout = findViewById(R.id.img_zoom_officiate_four);
        fourLayout.setOnClickListener(this); // 点击五十次购买次数的界面

        oneNumberText = findViewById(R.id.tv_start_meet_number_one); // 第一档的次数
        oneNowPriceText = findViewById(R.id.tv_start_meet_forge_one_now_price); // 第一档的现价
        oneOriginPriceText = findViewById(R.id.tv_start_meet_forge_one_origin_price); // 第一档的原价
        // ORs the strike-through bit into the existing paint flags, so any flags already set stay
        // set.
        oneOriginPriceText.getPaint().setFlags(oneOriginPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 原价设置为删除线
        // These fixed pack sizes must match the counts onClick assigns: 10, 20, 30 and 50.
        oneNumberText.setText("10 次");

        twoNumberText = findViewById(R.id.tv_start_meet_number_two); // 第二档的次数
        twoNowPriceText = findViewById(R.id.tv_start_meet_forge_two_now_price); // 第二档的现价
        twoOriginPriceText = findViewById(R.id.tv_start_meet_forge_two_origin_price); // 第二档的原价
        twoOriginPriceText.getPaint().setFlags(twoOriginPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 原价设置为删除线
        twoNumberText.setText("20 次");

        threeNumberText = findViewById(R.id.tv_start_meet_number_three); // 第三档的次数
        threeNowPriceText = findViewById(R.id.tv_start_meet_forge_three_now_price); // 第三档的现价
        threeOriginPriceText = findViewById(R.id.tv_start_meet_forge_three_origin_price); // 第三档的原价
        threeOriginPriceText.getPaint().setFlags(threeOriginPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 原价设置为删除线
        threeNumberText.setText("30 次");

        fourNumberText = findViewById(R.id.tv_start_meet_number_four); // 第四档的次数
        fourNowPriceText = findViewById(R.id.tv_start_meet_forge_four_now_price); // 第四档的现价
        fourOriginPriceText = findViewById(R.id.tv_start_meet_forge_four_origin_price); // 第四档的原价
        fourOriginPriceText.getPaint().setFlags(fourOriginPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 原价设置为删除线
        fourNumberText.setText("50 次");

        remainText = findViewById(R.id.tv_remain_start_meet_number); // 剩余次数

        // The instance is not kept here. The presenter field is filled only when attachView is
        // called with it.
        new ZoomTicketPresenter(ServiceLocator.getNetworkManager(),this);
    }

    /**
     * Left empty, so no loading indicator is shown while requests run.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void loadData() {
        // Only shows a toast asking the user to enable the network; it loads nothing.
        ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
    }

    @Override
    public void onPriceLoaded(MeetPriceBean bean) {
        // A nonzero code leaves every price text and price value unchanged. This screen reads the
        // open-meeting price fields of the same bean type the join screen uses.
        if (bean.getCode() == 0){
            if (!TextUtils.isEmpty(""+bean.getResult().getOpenTenPrice())){
                oneOriginPriceText.setText(bean.getResult().getOpenTenPrice()+ToastUtils2.getString(R.string.frog_bean));
            }
            if (!TextUtils.isEmpty(""+bean.getResult().getOpenTenPriceTrue())){
                oneNowPriceText.setText(bean.getResult().getOpenTenPriceTrue()+ToastUtils2.getString(R.string.frog_bean));
                // Each current price is kept as an int for the cost lookup; for example, an
                // open-ten true price of 150 becomes oneNowPriceValue 150 and the text 150 plus
                // the frog_bean suffix.
                oneNowPriceValue = bean.getResult().getOpenTenPriceTrue();
            }
            if (!TextUtils.isEmpty(""+bean.getResult().getOpenTwentyPrice())){
                twoOriginPriceText.setText(bean.getResult().getOpenTwentyPrice()+ToastUtils2.getString(R.string.frog_bean));
            }
            if (!TextUtils.isEmpty(""+bean.getResult().getOpenTwentyPriceTrue())){
                twoNowPriceText.setText(bean.getResult().getOpenTwentyPriceTrue()+ToastUtils2.getString(R.string.frog_bean));
                twoNowPriceValue =bean.getResult().getOpenTwentyPriceTrue();
            }
            if (!TextUtils.isEmpty(""+bean.getResult().getOpenThrtyPrice())){
                threeOriginPriceText.setText(bean.getResult().getOpenThrtyPrice()+ToastUtils2.getString(R.string.frog_bean));
            }
            if (!TextUtils.isEmpty(""+bean.getResult().getOpenThrtyPriceTrue())){
                threeNowPriceText.setText(bean.getResult().getOpenThrtyPriceTrue()+ToastUtils2.getString(R.string.frog_bean));
                threeNowPriceValue =bean.getResult().getOpenThrtyPriceTrue();
            }
            if (!TextUtils.isEmpty(""+bean.getResult().getOpenFiftyPrice())){
                fourOriginPriceText.setText(bean.getResult().getOpenFiftyPrice()+ToastUtils2.getString(R.string.frog_bean));
            }
            if (!TextUtils.isEmpty(""+bean.getResult().getOpenFiftyPriceTrue())){
                fourNowPriceText.setText(bean.getResult().getOpenFiftyPriceTrue()+ToastUtils2.getString(R.string.frog_bean));
                fourNowPriceValue =bean.getResult().getOpenFiftyPriceTrue();
            }
        }
    }

    @Override
    public void onLoadError(Throwable e) {
        // onLoadError, onSubmitError and onPayError all show this same toast: a fixed label plus
        // the network error text.
        ToastUtils2.showToast("购买会议次数"+ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onVipLoaded(VipBean bean) {
        if (bean.getCode() == 0){
            // Saves the same five fields under the same keys as the join-meeting screen, so both
            // screens read one shared state.
            preferences.putInt("vip",bean.getResult().getVip()); // 是否终身 0:不是终生 1：终身
            preferences.putInt("meet_join",bean.getResult().getJoin()); // 加入会议
            preferences.putInt("meet_open",bean.getResult().getOpen()); // 开始会议
            preferences.putInt("meet_capacity",bean.getResult().getMeetCapacity()); // 会议容量
            preferences.putInt("meet_last_day",bean.getResult().getLaveDay()); // 剩余天数

            // The coin balance is stored as a string, and purchaseMeetingNumber parses it back
            // with Integer.valueOf. This is the only write to "account" in the code shown; the
            // join-meeting screen reads the same key.
            preferences.putString("account",bean.getResult().getCoin()+""); // 用户余额

            // 如果用户没有vip,直接显示0
            if (preferences.getInt("vip") == 0){
                remainText.setText("0"); // 剩余次数
            }else { // 判断用户是否有购买次数
                if (preferences.getInt("meet_open") != 0){
                    remainText.setText(""+preferences.getInt("meet_open")); // 剩余次数
                }else {
                    remainText.setText("0"); // 剩余次数
                }
            }
        }
    }

    @Override
    public void onPurchaseLoaded(ZoomPurchaseBean bean) {
        // Code 0 shows a success toast and reloads VIP info to refresh the counts and balance. Any
        // other code shows the server's message.
        if (bean.getCode() == 0){
            ToastUtils2.showToast(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase_success));
            presenter.loadVipInfo(); // 刷新会议购买次数
        }else {
            ToastUtils2.showToast(bean.getMsg());
        }
    }

    @Override
    public void onSubmitError(Throwable e) {
        ToastUtils2.showToast("购买会议次数"+ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onPayError(Throwable e) {
        ToastUtils2.showToast("购买会议次数"+ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public boolean isViewAttached() {
        // Returns a constant false; this activity keeps no attachment state.
        return false;
    }

    @Override
    public void attachView(VipPriceContract.VipPriceView presenter) {
        // The cast requires a ZoomTicketPresenter or a subclass of it; any other object throws
        // ClassCastException.
        this.presenter = (ZoomTicketPresenter) presenter;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the four pack layouts fall through with no effect.
        switch (v.getId()){
            case R.id.img_zoom_officiate_one: // 10次开始会议的购买次数
                // Each case pairs a count with its tier's current-price view. That view picks the
                // cost and supplies the price text for the dialog.
                selectedCount = 10;
                purchaseMeetingNumber(selectedCount,oneNowPriceText);
                break;
            case R.id.img_zoom_officiate_two: // 20次开始会议的购买次数
                selectedCount = 20;
                purchaseMeetingNumber(selectedCount,twoNowPriceText);
                break;
            case R.id.img_zoom_officiate_three: // 30次开始会议的购买次数
                selectedCount = 30;
                purchaseMeetingNumber(selectedCount,threeNowPriceText);
                break;
            case R.id.img_zoom_officiate_four: // 50次开始会议的购买次数
                selectedCount = 50;
                purchaseMeetingNumber(selectedCount,fourNowPriceText);
                break;
        }
    }

    private void purchaseMeetingNumber(final int number,final TextView view){

        // 判断是否已经登录
        if (UserManager.getUserInfo() != null && UserManager.getUserInfo().getResult() != null){ // 已经登录
            // 判断用户是否是vip
            if (preferences.getInt("vip") == 0){ // 不是vip，跳转到升级界面
                ZoomStartDialog dialog = new ZoomStartDialog(this).build()
                        .setMessage(ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_start_number));
                dialog.setNegativeButton(ToastUtils2.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.setPositiveButton(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(ZoomPurchaseStartMeetingNumberActivity.this, ZoomVipUpgradeMeetingActivity.class));
                        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                    }
                });
                dialog.show();

            }else { // 是vip，可以购买次数

                // 选择购买的价钱
                if (view.equals(oneNowPriceText)){
                    cost = oneNowPriceValue;
                }else if (view.equals(twoNowPriceText)){
                    cost = twoNowPriceValue;
                }else if (view.equals(threeNowPriceText)){
                    cost = threeNowPriceValue;
                }else if (view.equals(fourNowPriceText)){
                    cost = fourNowPriceValue;
                }
                // 判断余额是否充足
                if (Integer.valueOf(preferences.getString("account")) - cost < 0){ // 余额不足
                    ZoomStartDialog dialog = new ZoomStartDialog(this).build()
                            .setMessage(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase_fail));
                    dialog.setNegativeButton(ToastUtils2.getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    dialog.setPositiveButton(ToastUtils2.getString(R.string.common_recharge_money), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the balance screen for a top-up. On return, onResume reloads
                            // the VIP info, which stores the new coin value in "account".
                            startActivity(new Intent(ZoomPurchaseStartMeetingNumberActivity.this, BalanceActivity.class));
                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        }
                    });
                    dialog.show();

                }else { // 余额充足
                    ZoomStartDialog dialog = new ZoomStartDialog(this).build()
                            .setMessage(ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number)+view.getText().toString());
                    dialog.setNegativeButton(ToastUtils2.getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    dialog.setPositiveButton(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming hands the pack count to the presenter as a decimal
                            // string, for example "50"; onPurchaseLoaded then shows the outcome
                            // and reloads VIP info.
                            presenter.showError(number +"");
                        }
                    });
                    dialog.show();
                }
            }
        }else { // 未登录
            ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
        }
    }
}
