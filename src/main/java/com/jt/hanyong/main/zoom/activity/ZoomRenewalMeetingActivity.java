/*
 * Lets the user renew meeting time by choosing a 30, 90, 180 or 360 day option, previews the new
 * remaining days and the price, then runs a purchase through ZoomCapacityPresenter. Confirm asks
 * the presenter for a price with showVipState. onSpecialPriceLoaded checks that price against the
 * stored account balance and offers either a recharge or a payment. A successful payment triggers
 * loadVipInfo, and onVipLoaded writes the result back to PrefsHelper. The activity implements the
 * presenter contract but acts as the receiver of these callbacks, and the real presenter instance
 * arrives through attachView.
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
import com.jt.hanyong.main.zoom.contract.SpecialVipContract;
import com.jt.hanyong.main.zoom.presenter.ZoomCapacityPresenter;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.ui.ZoomStartDialog;
import com.jt.hanyong.utils.PrefsHelper;
import com.jt.hanyong.utils.ToastUtils2;

public class ZoomRenewalMeetingActivity extends SwipeBackActivity implements SpecialVipContract.SpecialVipPresenter{
    private ImageView backButton;
    /**
     * Number of 30-day blocks chosen (1, 3, 6 or 12); it stays 0 until an option is tapped, and
     * the confirm handler treats 0 as no selection.
     */
    private int selectedMonths;
    private ImageView image30Day,image90Day,image180Day,image360Day;
    private TextView timeText,amountText;
    private Button confirmButton;
    private int selectedCount;
    private PrefsHelper prefs;
    /**
     * Set only in attachView; the confirm, payment and purchase-success paths dereference it, so
     * it must be attached before any of them run.
     */
    private ZoomCapacityPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_renewal_meeting);
        // prefs must exist before initViews, which reads meet_last_day from it.
        prefs = new PrefsHelper(this);
        initViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        image30Day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every option handler swaps all four images, so only the tapped option shows its
                // selected artwork.
                image30Day.setImageResource(R.mipmap.zoom_meeting_30_day_yes);
                image90Day.setImageResource(R.mipmap.zoom_meeting_90_day_no);
                image180Day.setImageResource(R.mipmap.zoom_meeting_180_day_no);
                image360Day.setImageResource(R.mipmap.zoom_meeting_360_day_no);
                selectedMonths = 1;
                // The preview adds the chosen days to the stored remaining days: with
                // meet_last_day at 10, this option shows 1*30+10 = 40.
                timeText.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_last_time)+ (selectedMonths*30+prefs.getInt("meet_last_day"))+"");
                // The price is 3000 per 30-day block, so this option shows 3000 and the 360-day
                // option shows 36000.
                amountText.setText((selectedMonths*3000)+ ToastUtils2.getString(R.string.frog_bean));
            }
        });

        image90Day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image30Day.setImageResource(R.mipmap.zoom_meeting_30_day_no);
                image90Day.setImageResource(R.mipmap.zoom_meeting_90_day_yes);
                image180Day.setImageResource(R.mipmap.zoom_meeting_180_day_no);
                image360Day.setImageResource(R.mipmap.zoom_meeting_360_day_no);
                selectedMonths = 3;
                timeText.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_last_time)+ (selectedMonths*30+prefs.getInt("meet_last_day"))+"");
                amountText.setText((selectedMonths*3000)+ ToastUtils2.getString(R.string.frog_bean));

            }
        });

        image180Day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image30Day.setImageResource(R.mipmap.zoom_meeting_30_day_no);
                image90Day.setImageResource(R.mipmap.zoom_meeting_90_day_no);
                image180Day.setImageResource(R.mipmap.zoom_meeting_180_day_yes);
                image360Day.setImageResource(R.mipmap.zoom_meeting_360_day_no);
                selectedMonths = 6;
                timeText.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_last_time)+ (selectedMonths*30+prefs.getInt("meet_last_day"))+"");
                amountText.setText((selectedMonths*3000)+ ToastUtils2.getString(R.string.frog_bean));

            }
        });

        image360Day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image30Day.setImageResource(R.mipmap.zoom_meeting_30_day_no);
                image90Day.setImageResource(R.mipmap.zoom_meeting_90_day_no);
                image180Day.setImageResource(R.mipmap.zoom_meeting_180_day_no);
                image360Day.setImageResource(R.mipmap.zoom_meeting_360_day_yes);
                // Twelve blocks give 360 days; with 10 days stored, the preview shows 370 and the
                // amount shows 36000.
                selectedMonths = 12;
                timeText.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_last_time)+ (selectedMonths*30+prefs.getInt("meet_last_day"))+"");
                amountText.setText((selectedMonths*3000)+ ToastUtils2.getString(R.string.frog_bean));

            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this guard, a request would go out with a month count of 0.
                if(selectedMonths == 0){
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.tv_zoom_meeting_purchase_number_time));
                } else {
                    // The first argument is fixed at 0; the price comes back in
                    // onSpecialPriceLoaded.
                    presenter.showVipState(0,selectedMonths);
                }
            }
        });



    }

    private void initViews() {
        backButton = (ImageView)findViewById(R.id.tv_history_return);
        image30Day = (ImageView)findViewById(R.id.img_zoom_renewal_meeting_30_day);
        image90Day = (ImageView)findViewById(R.id.img_zoom_renewal_meeting_90_day);
        image180Day = (ImageView)findViewById(R.id.img_zoom_renewal_meeting_180_day);
        image360Day = (ImageView)findViewById(R.id.img_zoom_renewal_meeting_360_day);
        confirmButton = (Button)findViewById(R.id.btn_release_click_renewal);
        amountText = (TextView)findViewById(R.id.tv_zoom_upgrade_meeting_amount);
        timeText = (TextView)findViewById(R.id.tv_zoom_upgrade_meeting_time);

        // Both branches wrap the number in the same prefix and suffix and differ only in showing 0
        // when no remaining days are stored.
        if(prefs.getInt("meet_last_day")!=0){
            timeText.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_last_time)+prefs.getInt("meet_last_day")+ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_last_time_tan));
        } else {
            timeText.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_last_time)+"0"+ToastUtils2.getString(R.string.zoom_meeting_purchase_special_number_last_time_tan));
        }


        // The presenter hands itself back through attachView
        new ZoomCapacityPresenter(ServiceLocator.getNetworkManager(),this);


    }

    @Override
    public void loadData() {
        // Only shows a network prompt; nothing is loaded here.
        ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));

    }

    @Override
    public void onPurchaseLoaded(ZoomPurchaseBean purchaseBean) {

        // Code 0 means the purchase went through; reloading VIP info then refreshes the cached
        // meeting values through onVipLoaded.
        if(purchaseBean.getCode() == 0){
            ToastUtils2.showToast(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase_success));
            presenter.loadVipInfo();
        } else {
            ToastUtils2.showToast(purchaseBean.getMsg());
        }
    }

    @Override
    public void onLoadError(Throwable throwable) {
        // Prefixes the generic network error text with a fixed label for this screen.
        ToastUtils2.showToast("会议续费"+ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onSpecialPriceLoaded(SpecialVipPriceBean specialVipPriceBean) {
        if(specialVipPriceBean.getCode() == 0){
            // The balance is stored as a string and must parse as a decimal integer, or
            // Integer.valueOf throws. For example, account "5000" against price 9000 gives -4000,
            // which leads to the recharge dialog.
            int difAmount = Integer.valueOf(prefs.getString("account"))-specialVipPriceBean.getResult();
            if(difAmount<0){
                ZoomStartDialog purchaseDialog = new ZoomStartDialog(this).build().setMessage(ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number)+specialVipPriceBean.getResult()+ ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog)+","+ ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase_fail));
                purchaseDialog.setNegativeButton(ToastUtils2.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // Recharge opens BalanceActivity without finishing this screen, so the user can
                // come back and confirm again.
                purchaseDialog.setPositiveButton(ToastUtils2.getString(R.string.common_recharge_money), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(ZoomRenewalMeetingActivity.this, BalanceActivity.class));
                        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    }
                });
                purchaseDialog.show();

            } else {
                // With enough balance, the dialog states the added days (selectedMonths*30) and
                // the price before asking for payment.
                ZoomStartDialog purchaseDialog = new ZoomStartDialog(ZoomRenewalMeetingActivity.this).build().setMessage(ToastUtils2.getString(R.string.zoom_meeting_common_special_renew_time)+ ToastUtils2.getString(R.string.zoom_meeting_common_special_upgrade_rank_time) + selectedMonths*30+"天,"+ ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number)+specialVipPriceBean.getResult()+ ToastUtils2.getString(R.string.frog_bean));
                purchaseDialog.setNegativeButton(ToastUtils2.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                purchaseDialog.setPositiveButton(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Pays with the same fixed first argument 0 and passes the chosen month
                        // count as a decimal string.
                        presenter.showPayResult("0", selectedMonths+"");
                    }
                });
                purchaseDialog.show();
            }

        } else {
            ToastUtils2.showToast(specialVipPriceBean.getMsg());
        }

    }

    @Override
    public void onSubmitError(Throwable throwable) {

    }

    @Override
    public void onVipLoaded(VipBean vipBean) {
        if(vipBean.getCode() == 0){
            // Caches the refreshed VIP state under the keys this screen reads, including
            // meet_last_day, which the option previews add to.
            prefs.put("vip",vipBean.getResult().getVip());
            prefs.put("meet_join",vipBean.getResult().getJoin());
            prefs.put("meet_open",vipBean.getResult().getOpen());
            prefs.put("meet_capacity",vipBean.getResult().getMeetCapacity());
            prefs.put("meet_last_day",vipBean.getResult().getLaveDay());
        }
    }

    @Override
    public void onPayError(Throwable throwable) {

    }

    @Override
    public void attachView(SpecialVipContract.SpecialVipView specialVipView) {
        // The argument is cast to ZoomCapacityPresenter, so passing any other implementation
        // throws ClassCastException.
        presenter = (ZoomCapacityPresenter) specialVipView;
    }

    @Override
    public boolean isViewAttached() {
        // Always reports not attached, whatever the state of presenter.
        return false;
    }
}
