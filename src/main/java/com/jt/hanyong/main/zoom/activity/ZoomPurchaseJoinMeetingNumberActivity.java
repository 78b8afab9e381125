/*
 * Shows four packs of join-meeting uses (10, 20, 30 and 50), each with a struck-through original
 * price and a current price, and lets a logged-in user buy one. On resume the presenter fetches
 * the VIP state and the price list. onVipLoaded saves the VIP fields into PrefsHelper and redraws
 * the remaining count. onPriceLoaded fills the price texts and the int prices used for the balance
 * check. A click looks up the pack's current price, compares it with the balance stored under
 * "account", and opens a ZoomStartDialog; users with a nonzero "vip" flag only get a notice and
 * cannot buy.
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
import com.jt.hanyong.main.zoom.contract.MeetPriceContract;
import com.jt.hanyong.main.zoom.presenter.ZoomBuyPresenter;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.ui.ZoomStartDialog;
import com.jt.hanyong.utils.PrefsHelper;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

/**
 * @description 会议购买次数的界面
 */

public class ZoomPurchaseJoinMeetingNumberActivity extends SwipeBackActivity implements View.OnClickListener, MeetPriceContract.MeetPricePresenter {

    /**
     * Holds the presenter that loads VIP info and prices and submits purchases. It is cast from
     * the view type received in attachView and is null before that call.
     */
    private ZoomBuyPresenter presenter;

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

    private TextView remainNumberText;

    /**
     * Set by onClick to 10, 20, 30 or 50 just before purchaseMeetingNumber is called, then passed
     * along as its number argument; nothing else reads it.
     */
    private int selectedCount; // 选择购买的数量
    /**
     * Current prices as ints, filled only by onPriceLoaded when the response code is 0. They stay
     * 0 until then, so a click before prices arrive checks the balance against a cost of 0.
     */
    private int oneNowPriceValue;
    private int twoNowPriceValue;
    private int threeNowPriceValue;
    private int fourNowPriceValue;
    /**
     * Overwritten on each click from the matching tier's price field and kept between clicks.
     */
    private int cost; // 购买的点击的现价数值

    /**
     * Read here for "vip", "meet_join" and "account". This activity writes the VIP fields and
     * counts but never "account"; in the code shown, only the start-meeting screen writes that
     * key.
     */
    private PrefsHelper preferences; // 系统参数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_join_meeting);

        // Must exist before initViews, which reads "vip" and "meet_join" from it to draw the
        // remaining count.
        preferences = new PrefsHelper(this); // 获取系统参数
        initViews(); // 操作控件
        // Runs after initViews because returnButton is only looked up there.
        bindReturnButton(); //  点击返回按钮
    }

    @Override
    public void onResume(){
        super.onResume();

        // presenter is only set through attachView, so that call must happen before the first
        // onResume. The text below is drawn at once from stored values, and onVipLoaded redraws it
        // when fresh values arrive.
        presenter.loadVipInfo(); // 获取用户购买次数
        presenter.loadMeetPrice();
        // 判断用户是否是终身版
        if (preferences.getInt("vip") != 0){
            remainNumberText.setText(ToastUtils2.getString(R.string.tv_zoom_meeting_number_forever));
        }else {
            remainNumberText.setText("" + preferences.getInt("meet_join"));
        }
    }

    /**
     * 点击返回按钮
     */
    private void bindReturnButton(){
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); // 结束界面
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initViews(){
        // Runs once from onCreate; each view must be found here before any listener or text is set
        // on it.
        returnButton = findViewById(R.id.tv_history_return);

        oneLayout = findViewById(R.id.img_zoom_one);
        // All four layouts share this activity as their listener, and onClick tells them apart by
        // view id.
        oneLayout.setOnClickListener(this); // 点击十次购买次数的界面
        twoLayout = findViewById(R.id.img_zoom_two);
        twoLayout.setOnClickListener(this); // 点击二十次购买次数的界面
        threeLayout = findViewById(R.id.img_zoom_three);
        threeLayout.setOnClickListener(this); // 点击三十次购买次数的界面
        fourLayout = findViewById(R.id.img_zoom_four);
        fourLayout.setOnClickListener(this); // 点击五十次购买次数的界面

        oneNumberText = findViewById(R.id.tv_join_meet_number_one); // 第一档的次数
        oneNowPriceText = findViewById(R.id.tv_join_meet_forge_one_now_price); // 第一档的现价
        oneOriginPriceText = findViewById(R.id.tv_join_meet_forge_one_origin_price); // 第一档的原价
        // ORs the strike-through bit into the existing paint flags, so any flags already set stay
        // set.
        oneOriginPriceText.getPaint().setFlags(oneOriginPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 原价设置为删除线
        // These fixed pack sizes must match the counts onClick assigns: 10, 20, 30 and 50.
        oneNumberText.setText("10 次");

        twoNumberText = findViewById(R.id.tv_join_meet_number_two); // 第二档的次数
        twoNowPriceText = findViewById(R.id.tv_join_meet_forge_two_now_price); // 第二档的现价
        twoOriginPriceText = findViewById(R.id.tv_join_meet_forge_two_origin_price); // 第二档的原价
        twoOriginPriceText.getPaint().setFlags(twoOriginPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 原价设置为删除线
        twoNumberText.setText("20 次");

        threeNumberText = findViewById(R.id.tv_join_meet_number_three); // 第三档的次数
        threeNowPriceText = findViewById(R.id.tv_join_meet_forge_three_now_price); // 第三档的现价
        threeOriginPriceText = findViewById(R.id.tv_join_meet_forge_three_origin_price); // 第三档的原价
        threeOriginPriceText.getPaint().setFlags(threeOriginPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 原价设置为删除线
        threeNumberText.setText("30 次");

        fourNumberText = findViewById(R.id.tv_join_meet_number_four); // 第四档的次数
        fourNowPriceText = findViewById(R.id.tv_join_meet_forge_four_now_price); // 第四档的现价
        fourOriginPriceText = findViewById(R.id.tv_join_meet_forge_four_origin_price); // 第四档的原价
        fourOriginPriceText.getPaint().setFlags(fourOriginPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 原价设置为删除线
        fourNumberText.setText("50 次");

        remainNumberText = findViewById(R.id.tv_remain_join_meet_number);
        // 判断用户是否是终身版
        if (preferences.getInt("vip") != 0){
            remainNumberText.setText(ToastUtils2.getString(R.string.tv_zoom_meeting_number_forever));
        }else {
            remainNumberText.setText("" + preferences.getInt("meet_join"));
        }

        // The instance is not kept here. The presenter field is filled only when attachView is
        // called with it.
        new ZoomBuyPresenter(ServiceLocator.getNetworkManager(),this);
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
        // A nonzero code leaves every price text and price value as it was.
        if (bean.getCode() == 0){
            if (!TextUtils.isEmpty(""+bean.getResult().getJoinTenPrice())){
                // Each tier gets its origin and current price with the frog_bean suffix. Only the
                // current prices are also kept as ints; for example, a current price of 90 becomes
                // the text 90 plus the suffix and oneNowPriceValue 90.
                oneOriginPriceText.setText(bean.getResult().getJoinTenPrice()+ToastUtils2.getString(R.string.frog_bean));
            }
            if (!TextUtils.isEmpty(""+bean.getResult().getJoinTenPriceTrue())){
                oneNowPriceText.setText(bean.getResult().getJoinTenPriceTrue()+ToastUtils2.getString(R.string.frog_bean));
                oneNowPriceValue = bean.getResult().getJoinTenPriceTrue();
            }
            if (!TextUtils.isEmpty(""+bean.getResult().getJoinTwentyPrice())){
                twoOriginPriceText.setText(bean.getResult().getJoinTwentyPrice()+ToastUtils2.getString(R.string.frog_bean));
            }
            if (!TextUtils.isEmpty(""+bean.getResult().getJoinTwentyPriceTrue())){
                twoNowPriceText.setText(bean.getResult().getJoinTwentyPriceTrue()+ToastUtils2.getString(R.string.frog_bean));
                twoNowPriceValue = bean.getResult().getJoinTwentyPriceTrue();
            }
            if (!TextUtils.isEmpty(""+bean.getResult().getJoinThrtyPrice())){
                threeOriginPriceText.setText(bean.getResult().getJoinThrtyPrice()+ToastUtils2.getString(R.string.frog_bean));
            }
            if (!TextUtils.isEmpty(""+bean.getResult().getJoinThrtyPriceTrue())){
                threeNowPriceText.setText(bean.getResult().getJoinThrtyPriceTrue()+ToastUtils2.getString(R.string.frog_bean));
                threeNowPriceValue = bean.getResult().getJoinThrtyPriceTrue();
            }
            if (!TextUtils.isEmpty(""+bean.getResult().getJoinFiftyPrice())){
                fourOriginPriceText.setText(bean.getResult().getJoinFiftyPrice()+ToastUtils2.getString(R.string.frog_bean));
            }
            if (!TextUtils.isEmpty(""+bean.getResult().getJoinFiftyPriceTrue())){
                fourNowPriceText.setText(bean.getResult().getJoinFiftyPriceTrue()+ToastUtils2.getString(R.string.frog_bean));
                fourNowPriceValue = bean.getResult().getJoinFiftyPriceTrue();
            }
        }
    }

    @Override
    public void onLoadError(Throwable e) {
        // onLoadError, onSubmitError and onPayError all show this same toast: a fixed label plus
        // the network error text.
        ToastUtils2.showToast("加入会议"+ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onVipLoaded(VipBean bean) {
        if (bean.getCode() == 0){
            // Stores the five fields so later resumes can read them. The start-meeting screen also
            // reads "vip" and "meet_open" from the same keys.
            preferences.putInt("vip",bean.getResult().getVip()); // 是否终身 0:不是终生 1：终身
            preferences.putInt("meet_join",bean.getResult().getJoin()); // 加入会议
            preferences.putInt("meet_open",bean.getResult().getOpen()); // 开始会议
            preferences.putInt("meet_capacity",bean.getResult().getMeetCapacity()); // 会议容量
            preferences.putInt("meet_last_day",bean.getResult().getLaveDay()); // 剩余天数

            // 判断用户是否是终身版
            if (preferences.getInt("vip") != 0){
                remainNumberText.setText(ToastUtils2.getString(R.string.tv_zoom_meeting_number_forever));
            }else {
                remainNumberText.setText("" + preferences.getInt("meet_join"));
            }
        }
    }

    @Override
    public void onPurchaseLoaded(ZoomPurchaseBean bean) {
        // Code 0 means the purchase went through, and the counts are refreshed by reloading VIP
        // info rather than edited locally. Any other code shows the server's message.
        if (bean.getCode() == 0){
            ToastUtils2.showToast(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase_success));
            presenter.loadVipInfo(); // 刷新会议购买次数
        }else {
            ToastUtils2.showToast(bean.getMsg());
        }
    }

    @Override
    public void onSubmitError(Throwable e) {
        ToastUtils2.showToast("加入会议"+ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onPayError(Throwable e) {
        ToastUtils2.showToast("加入会议"+ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public boolean isViewAttached() {
        // Returns a constant false; this activity keeps no attachment state.
        return false;
    }

    @Override
    public void attachView(MeetPriceContract.MeetPriceView presenter) {
        // The cast requires the argument to be a ZoomBuyPresenter or a subclass of it; any other
        // object throws ClassCastException.
        this.presenter = (ZoomBuyPresenter) presenter;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the four pack layouts fall through with no effect.
        switch (v.getId()){
            case R.id.img_zoom_one: // 10次加入会议的购买次数
                // Each case pairs a count with its tier's current-price view.
                // purchaseMeetingNumber uses that view both to pick the cost and to show its text
                // in the dialog.
                selectedCount = 10;
                purchaseMeetingNumber(selectedCount,oneNowPriceText);
                break;
            case R.id.img_zoom_two: // 20次加入会议的购买次数
                selectedCount = 20;
                purchaseMeetingNumber(selectedCount,twoNowPriceText);
                break;
            case R.id.img_zoom_three: // 30次加入会议的购买次数
                selectedCount = 30;
                purchaseMeetingNumber(selectedCount,threeNowPriceText);
                break;
            case R.id.img_zoom_four: // 50次加入会议的购买次数
                selectedCount = 50;
                purchaseMeetingNumber(selectedCount,fourNowPriceText);
                break;
        }
    }

    /**
     * 购买次数的弹窗
     * @param number 购买的次数
     * @param view 点击的现价控件
     */
    private void purchaseMeetingNumber(final int number,final TextView view){

        // Login means a user info object with a non-null result; without one, only a toast asks
        // the user to log in.
        if (UserManager.getUserInfo() != null && UserManager.getUserInfo().getResult() != null){ // 已经登录
            // 判断用户是否是终身版
            if (preferences.getInt("vip") != 0){

                ZoomStartDialog dialog = new ZoomStartDialog(this).build()
                        .setMessage(ToastUtils2.getString(R.string.zoom_meeting_vip_no_purchase_join_number));
                dialog.setNegativeButton(ToastUtils2.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.setPositiveButton(ToastUtils2.getString(R.string.common_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.show();

            }else {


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
                            // the VIP info and the prices.
                            startActivity(new Intent(ZoomPurchaseJoinMeetingNumberActivity.this, BalanceActivity.class));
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
                        // Confirming hands the pack count to the presenter as a decimal string,
                        // for example "20"; onPurchaseLoaded then shows the outcome and reloads
                        // the counts.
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
