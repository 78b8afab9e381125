/*
 * Lets a user pick one of six capacity tiers for an exclusive meeting room and compares the pick
 * with the tier cached under "meet_capacity" in preferences. Only a pick larger than the cached
 * tier is sent to the presenter for pricing. The activity is the view the presenter calls back,
 * and it also holds that presenter, which the presenter's constructor hands back through
 * attachView. The server price is checked against the balance cached under "account" before a pay
 * confirmation is offered. A successful purchase triggers a VIP refresh that rewrites the cached
 * tier and remaining days, so later clicks compare against the new tier.
 */
package com.jt.hanyong.main.zoom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.responsebean.SpecialVipPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;
import com.jt.hanyong.main.personal.activity.BalanceActivity;
import com.jt.hanyong.main.zoom.contract.SpecialVipPayContract;
import com.jt.hanyong.main.zoom.presenter.ZoomMonthlyPresenter;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.ui.ZoomStartDialog;
import com.jt.hanyong.utils.PrefsHelper;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

/**
 * Screen for upgrading an exclusive meeting room to a larger capacity tier. The flow runs: upgrade
 * button → presenter.showPayType → onSpecialPriceLoaded → showPayResult → onPurchaseLoaded →
 * loadVipInfo → onVipLoaded, which writes the new tier back to prefs.
 */
public class ZoomUpgradeSpecialMeetingActivity extends SwipeBackActivity implements SpecialVipPayContract.SpecialVipPayPresenter {
    /**
     * Six tier buttons plus the back arrow; the tier images switch between an "_up" and a "_down"
     * drawable to show which tier is selected.
     */
    private ImageView tv_history_return, img_zoom_upgrade_meeting_25, img_zoom_upgrade_meeting_50,
            img_zoom_upgrade_meeting_100, img_zoom_upgrade_meeting_200, img_zoom_upgrade_meeting_300,
            img_zoom_upgrade_meeting_600;
    private Button btn_release_click_upgrade_special;
    /**
     * Stays null until the presenter's constructor in initViews calls attachView; the upgrade
     * button and the price dialog both call into it.
     */
    private ZoomMonthlyPresenter presenter;
    /**
     * Labels for the current or selected tier, the displayed cost and the remaining days; the days
     * label is written only once, in initViews.
     */
    private TextView tv_zoom_upgrade_meeting_num, tv_zoom_upgrade_meeting_amount, tv_zoom_upgrade_meeting_time;
    //选择的会议方数
    private int selectedCount;
    //消耗口蛙数量
    private int amount;
    /**
     * Preferences wrapper shared by initViews and the upgrade button; it holds the cached tier
     * ("meet_capacity"), remaining days ("meet_last_day") and balance ("account").
     */
    private PrefsHelper spUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // spUtils is created before initViews because initViews reads the cached tier and days
        // from it, and initViews runs before bindListeners so the views and presenter exist when
        // handlers are attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_upgrade_meeting);
        spUtils = new PrefsHelper(this);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        tv_history_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each tier handler sets its own image to "_up" and the other five to "_down", so one tier
        // looks selected at a time. It then stores the tier in selectedCount, sets amount to ten
        // times it and writes both into the labels.
        img_zoom_upgrade_meeting_25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_zoom_upgrade_meeting_25.setImageResource(R.mipmap.zoom_meeting_25_up);
                img_zoom_upgrade_meeting_25.setImageResource(R.mipmap.zoom_meeting_25_up);
                img_zoom_upgrade_meeting_50.setImageResource(R.mipmap.zoom_meeting_50_down);
                img_zoom_upgrade_meeting_100.setImageResource(R.mipmap.zoom_meeting_100_down);
                img_zoom_upgrade_meeting_200.setImageResource(R.mipmap.zoom_meeting_200_down);
                img_zoom_upgrade_meeting_300.setImageResource(R.mipmap.zoom_meeting_300_down);
                img_zoom_upgrade_meeting_600.setImageResource(R.mipmap.zoom_meeting_600_down);
                selectedCount = 25;
                // For example, 25 gives amount 250. This figure is only displayed; the charge
                // shown in the pay dialog comes from the server price in onSpecialPriceLoaded.
                amount = selectedCount*10;
                tv_zoom_upgrade_meeting_num.setText(ToastUtils2.getString(R.string.tv_zoom_meeting_max_num) +
                        selectedCount + ToastUtils2.getString(R.string.zoom_meeting_common_special_upgrade_rank_fan_no));
                tv_zoom_upgrade_meeting_amount.setText(amount+"");
            }
        });
        img_zoom_upgrade_meeting_50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_zoom_upgrade_meeting_25.setImageResource(R.mipmap.zoom_meeting_25_down);
                img_zoom_upgrade_meeting_50.setImageResource(R.mipmap.zoom_meeting_50_up);
                img_zoom_upgrade_meeting_100.setImageResource(R.mipmap.zoom_meeting_100_down);
                img_zoom_upgrade_meeting_200.setImageResource(R.mipmap.zoom_meeting_200_down);
                img_zoom_upgrade_meeting_300.setImageResource(R.mipmap.zoom_meeting_300_down);
                img_zoom_upgrade_meeting_600.setImageResource(R.mipmap.zoom_meeting_600_down);
                selectedCount = 50;
                amount = selectedCount*10;
                tv_zoom_upgrade_meeting_num.setText(ToastUtils2.getString(R.string.tv_zoom_meeting_max_num) +
                        selectedCount + ToastUtils2.getString(R.string.zoom_meeting_common_special_upgrade_rank_fan_no));
                tv_zoom_upgrade_meeting_amount.setText(amount+"");
            }
        });
        img_zoom_upgrade_meeting_100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_zoom_upgrade_meeting_25.setImageResource(R.mipmap.zoom_meeting_25_down);
                img_zoom_upgrade_meeting_50.setImageResource(R.mipmap.zoom_meeting_50_down);
                img_zoom_upgrade_meeting_100.setImageResource(R.mipmap.zoom_meeting_100_up);
                img_zoom_upgrade_meeting_200.setImageResource(R.mipmap.zoom_meeting_200_down);
                img_zoom_upgrade_meeting_300.setImageResource(R.mipmap.zoom_meeting_300_down);
                img_zoom_upgrade_meeting_600.setImageResource(R.mipmap.zoom_meeting_600_down);
                selectedCount = 100;
                amount = selectedCount*10;
                tv_zoom_upgrade_meeting_num.setText(ToastUtils2.getString(R.string.tv_zoom_meeting_max_num) +
                        selectedCount + ToastUtils2.getString(R.string.zoom_meeting_common_special_upgrade_rank_fan_no));
                tv_zoom_upgrade_meeting_amount.setText(amount+"");
            }
        });
        img_zoom_upgrade_meeting_200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_zoom_upgrade_meeting_25.setImageResource(R.mipmap.zoom_meeting_25_down);
                img_zoom_upgrade_meeting_50.setImageResource(R.mipmap.zoom_meeting_50_down);
                img_zoom_upgrade_meeting_100.setImageResource(R.mipmap.zoom_meeting_100_down);
                img_zoom_upgrade_meeting_200.setImageResource(R.mipmap.zoom_meeting_200_up);
                img_zoom_upgrade_meeting_300.setImageResource(R.mipmap.zoom_meeting_300_down);
                img_zoom_upgrade_meeting_600.setImageResource(R.mipmap.zoom_meeting_600_down);
                selectedCount = 200;
                amount = selectedCount*10;
                tv_zoom_upgrade_meeting_num.setText(ToastUtils2.getString(R.string.tv_zoom_meeting_max_num) +
                        selectedCount + ToastUtils2.getString(R.string.zoom_meeting_common_special_upgrade_rank_fan_no));
                tv_zoom_upgrade_meeting_amount.setText(amount+"");
            }
        });
        img_zoom_upgrade_meeting_300.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_zoom_upgrade_meeting_25.setImageResource(R.mipmap.zoom_meeting_25_down);
                img_zoom_upgrade_meeting_50.setImageResource(R.mipmap.zoom_meeting_50_down);
                img_zoom_upgrade_meeting_100.setImageResource(R.mipmap.zoom_meeting_100_down);
                img_zoom_upgrade_meeting_200.setImageResource(R.mipmap.zoom_meeting_200_down);
                img_zoom_upgrade_meeting_300.setImageResource(R.mipmap.zoom_meeting_300_up);
                img_zoom_upgrade_meeting_600.setImageResource(R.mipmap.zoom_meeting_600_down);
                selectedCount = 300;
                amount = selectedCount*10;
                tv_zoom_upgrade_meeting_num.setText(ToastUtils2.getString(R.string.tv_zoom_meeting_max_num) +
                        selectedCount + ToastUtils2.getString(R.string.zoom_meeting_common_special_upgrade_rank_fan_no));
                tv_zoom_upgrade_meeting_amount.setText(amount+"");
            }
        });
        img_zoom_upgrade_meeting_600.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_zoom_upgrade_meeting_25.setImageResource(R.mipmap.zoom_meeting_25_down);
                img_zoom_upgrade_meeting_50.setImageResource(R.mipmap.zoom_meeting_50_down);
                img_zoom_upgrade_meeting_100.setImageResource(R.mipmap.zoom_meeting_100_down);
                img_zoom_upgrade_meeting_200.setImageResource(R.mipmap.zoom_meeting_200_down);
                img_zoom_upgrade_meeting_300.setImageResource(R.mipmap.zoom_meeting_300_down);
                img_zoom_upgrade_meeting_600.setImageResource(R.mipmap.zoom_meeting_600_up);
                selectedCount = 500;
                amount = selectedCount*10;
                tv_zoom_upgrade_meeting_num.setText(ToastUtils2.getString(R.string.tv_zoom_meeting_max_num) +
                        selectedCount + ToastUtils2.getString(R.string.zoom_meeting_common_special_upgrade_rank_fan_no));
                tv_zoom_upgrade_meeting_amount.setText(amount+"");
            }
        });
        // The upgrade button does nothing but show a login toast unless both the login bean and
        // its result are non-null.
        btn_release_click_upgrade_special.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //判断会议扩容
                if (UserManager.getLoginBean()!=null && UserManager.getLoginBean().getResult()!=null){
                    // A cached tier of 0 means no exclusive room is held yet, so the user is told
                    // to buy one first instead of upgrading.
                    if (spUtils.getInt("meet_capacity")==0){
                        showConfirmDialog("先购买专属会议室");
                    }else if (spUtils.getInt("meet_capacity")==25){
                        if (selectedCount==25){
                            showConfirmDialog("你已是25方无需升级");
                        }else {
                            presenter.showPayType(selectedCount);
                        }
                    }else if (spUtils.getInt("meet_capacity")==50){
                        if (selectedCount==25){
                            showConfirmDialog("你已是50方,不能升级到25方");
                        }else if (selectedCount==50){
                            showConfirmDialog("你已是50方,无需升级");
                        }else {
                            presenter.showPayType(selectedCount);
                        }
                    }else if (spUtils.getInt("meet_capacity")==100){
                        if (selectedCount==25){
                            showConfirmDialog("你已是100方,不能升级到25方");
                        }else if (selectedCount==50){
                            showConfirmDialog("你已是100方,不能升级到50方");
                        }else  if (selectedCount==100){
                            showConfirmDialog("你已是100方,无需升级");
                        }else  {
                            presenter.showPayType(selectedCount);
                        }
                    }else if (spUtils.getInt("meet_capacity")==200){
                        if (selectedCount==25){
                            showConfirmDialog("你已是200方,不能升级到25方");
                        }else if (selectedCount==50){
                            showConfirmDialog("你已是200方,不能升级到50方");
                        }else  if (selectedCount==100){
                            showConfirmDialog("你已是200方,不能升级到100方");
                        }else  if (selectedCount==200){
                            showConfirmDialog("你已是200方,无需升级");
                        }else{
                            presenter.showPayType(selectedCount);
                        }
                    }else if (spUtils.getInt("meet_capacity")==300){
                        if (selectedCount==25){
                            showConfirmDialog("你已是300方,不能升级到25方");
                        }else if (selectedCount==50){
                            showConfirmDialog("你已是300方,不能升级到50方");
                        }else  if (selectedCount==100){
                            showConfirmDialog("你已是300方,不能升级到100方");
                        }else  if (selectedCount==200){
                            showConfirmDialog("你已是300方,不能升级到200方");
                        }else  if (selectedCount==300){
                            showConfirmDialog("你已是300方,无需升级");
                        }else{
                            presenter.showPayType(selectedCount);
                        }
                    }else if (spUtils.getInt("meet_capacity")==500){
                        if (selectedCount==25){
                            showConfirmDialog("你已是500方,不能升级到25方");
                        }else if (selectedCount==50){
                            showConfirmDialog("你已是500方,不能升级到50方");
                        }else  if (selectedCount==100){
                            showConfirmDialog("你已是500方,不能升级到100方");
                        }else  if (selectedCount==200){
                            showConfirmDialog("你已是500方,不能升级到200方");
                        }else  if (selectedCount==300){
                            showConfirmDialog("你已是500方,不能升级到300方");
                        }else  if (selectedCount==500){
                            showConfirmDialog("你已是500方,不能升级到500方");
                        }
                    }
                }else {
                    // Shown when there is no logged-in user result, before any tier check runs.
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
                }
            }
        });
    }
    /**
     * 升级提示
     */
    private void showConfirmDialog(String hint) {
        // Shows an information-only dialog with the given text. Neither button's handler does
        // anything here, so it leads to no further action.
        ZoomStartDialog dialog = new ZoomStartDialog(this).build()
                .setMessage(hint);
        dialog.setNegativeButton(ToastUtils2.getString(R.string.cancel), v -> {

        });
        dialog.setPositiveButton(ToastUtils2.getString(R.string.common_confirm), v -> {

        });
        dialog.show();
    }

    /**
     * Binds every view, creates the presenter and fills the tier and days labels from preferences.
     * It must run after spUtils is set and before bindListeners.
     */
    private void initViews() {
        tv_history_return = (ImageView)findViewById(R.id.tv_history_return);
        img_zoom_upgrade_meeting_25 = (ImageView)findViewById(R.id.img_zoom_upgrade_meeting_25);
        img_zoom_upgrade_meeting_50 = (ImageView)findViewById(R.id.img_zoom_upgrade_meeting_50);
        img_zoom_upgrade_meeting_100 = (ImageView)findViewById(R.id.img_zoom_upgrade_meeting_100);
        img_zoom_upgrade_meeting_200 = (ImageView)findViewById(R.id.img_zoom_upgrade_meeting_200);
        img_zoom_upgrade_meeting_300 = (ImageView)findViewById(R.id.img_zoom_upgrade_meeting_300);
        img_zoom_upgrade_meeting_600 = (ImageView)findViewById(R.id.img_zoom_upgrade_meeting_600);
        btn_release_click_upgrade_special = (Button)findViewById(R.id.btn_release_click_upgrade_special);
        tv_zoom_upgrade_meeting_num= (TextView)findViewById(R.id.tv_zoom_upgrade_meeting_num);
        tv_zoom_upgrade_meeting_amount= (TextView)findViewById(R.id.tv_zoom_upgrade_meeting_amount);
        tv_zoom_upgrade_meeting_time= (TextView)findViewById(R.id.tv_zoom_upgrade_meeting_time);
        // the presenter registers itself through attachView
        new ZoomMonthlyPresenter(ServiceLocator.getNetworkManager(),this);
        // A stored tier of 0 is written as "0" explicitly, so the label reads the same whether the
        // room is unbought or the key holds 0.
        if (spUtils.getInt("meet_capacity")!=0){
            tv_zoom_upgrade_meeting_num.setText(ToastUtils2.getString(R.string.tv_zoom_meeting_max_num)+spUtils.getInt("meet_capacity")+"方");
        }else {
            tv_zoom_upgrade_meeting_num.setText(ToastUtils2.getString(R.string.tv_zoom_meeting_max_num)+"0"+"方");
        }
        // Remaining days follow the same rule, showing "0" when the stored value is 0.
        if (spUtils.getInt("meet_last_day")!=0){
            tv_zoom_upgrade_meeting_time.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_last_time)+spUtils.getInt("meet_last_day"));
        }else {
            tv_zoom_upgrade_meeting_time.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_last_time)+"0");
        }
    }

    @Override
    public void loadData() {
        // Only shows the network prompt toast; no data is requested from here.
        ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
    }

    @Override
    public void onPurchaseLoaded(ZoomPurchaseBean bean) {
        // A code of 0 means the purchase went through. The VIP info is then reloaded so
        // onVipLoaded can rewrite the cached tier, and any other code shows the server's message.
        if (bean.getCode() == 0) {
            ToastUtils2.showToast(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase_success));
            presenter.loadVipInfo();
        } else {
            ToastUtils2.showToast(bean.getMsg());
        }
    }

    @Override
    public void onLoadError(Throwable tr) {
        // Prefixes the generic network error text with a fixed label naming the meeting upgrade.
        ToastUtils2.showToast("会议升级" + ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onSpecialPriceLoaded(SpecialVipPriceBean bean) {
        // The result of the bean is the server's price in the app currency. The cached "account"
        // string must parse as an int, since Integer.valueOf throws NumberFormatException
        // otherwise.
        if (bean.getCode() == 0){
            //会议扩容费用接口
            if ((Integer.valueOf(spUtils.getString("account")))-bean.getResult()<0){
                // Reached when balance minus price is negative; for example, balance 200 and price
                // 250 give -50. This dialog's confirm button opens BalanceActivity with a slide-in
                // animation instead of paying.
                ZoomStartDialog dialog = new ZoomStartDialog(this).build()
                        .setMessage(ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_upgrade)+bean.getResult()+ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog)+","+
                                ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase_fail));
                dialog.setNegativeButton(ToastUtils2.getString(R.string.cancel), v -> {

                });
                dialog.setPositiveButton(ToastUtils2.getString(R.string.common_recharge_money), v -> {
                    startActivity(new Intent(this, BalanceActivity.class));
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                });
                dialog.show();
            }else {
                // Reached when the balance covers the price, including an exact match such as 250
                // - 250 = 0. The message shows the chosen tier and the server price.
                ZoomStartDialog dialog = new ZoomStartDialog(this).build()
                        .setMessage(ToastUtils2.getString(R.string.zoom_meeting_common_special_upgrade_number) + selectedCount + ToastUtils2.getString(R.string.zoom_meeting_common_special_upgrade_rank_fan) + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number) +
                                bean.getResult() + ToastUtils2.getString(R.string.frog_bean));
                dialog.setNegativeButton(ToastUtils2.getString(R.string.cancel), v -> {

                });
                dialog.setPositiveButton(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase), v -> {
                    // selectedCount is read when the button is tapped, not when the price arrived,
                    // so a tier changed in between is what gets paid for. The tier goes as a
                    // string, with an empty string as the second argument.
                    presenter.showPayResult(selectedCount+"","");
                });
                dialog.show();
            }
        } else {
            // A non-zero code skips both dialogs and shows only the server's message.
            ToastUtils2.showToast(bean.getMsg());
        }
    }

    @Override
    public void onSubmitError(Throwable tr) {

    }

    @Override
    public void onVipLoaded(VipBean bean) {
        if (bean.getCode() == 0) {
            // This local helper shadows the field and writes under the same keys that initViews
            // and the upgrade button read.
            PrefsHelper spUtils = new PrefsHelper(this);
            spUtils.putInt("vip", bean.getResult().getVip());
            spUtils.putInt("meet_join", bean.getResult().getJoin());
            spUtils.putInt("meet_open", bean.getResult().getOpen());
            // Writing the new tier here is what lets the next upgrade click compare against the
            // purchased tier rather than the old one.
            spUtils.putInt("meet_capacity",bean.getResult().getMeetCapacity());
            spUtils.putInt("meet_last_day",bean.getResult().getLaveDay());
        }
    }

    @Override
    public void onPayError(Throwable tr) {

    }

    @Override
    public void attachView(SpecialVipPayContract.SpecialVipPayView presenter) {
        // The cast throws ClassCastException for any presenter that is not a ZoomMonthlyPresenter,
        // so only that presenter can register itself with this screen.
        this.presenter = (ZoomMonthlyPresenter) presenter;
    }


    @Override
    public boolean isViewAttached() {
        return false;
    }
}
