/*
 * Drives a purchase screen with four requests: purchase record, meeting price, special VIP price
 * and VIP info. Each parsed bean or error goes to the contract object that the constructor
 * registers through attachView. Three methods call loadData() instead of sending when offline.
 * showPayResult and showSpecialPrice also require stored user info, showing the common_login toast
 * without it. loadMeetPrice sends a fixed token header and no uid. The other requests read the
 * user's token and uid from UserManager.
 */
package com.jt.hanyong.main.zoom.presenter;

import com.jt.hanyong.R;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.UserApi;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.MeetPriceBean;
import com.jt.hanyong.http.responsebean.SpecialVipPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;
import com.jt.hanyong.main.zoom.contract.SpecialPriceContract;
import com.jt.hanyong.utils.UIUtils;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

public class ZoomMonthPresenter implements SpecialPriceContract.SpecialPriceView {
    private UserApi api;
    private SpecialPriceContract.SpecialPricePresenter view;

    public ZoomMonthPresenter(UserApi api, SpecialPriceContract.SpecialPricePresenter view) {
        this.view = view;
        this.api = api;
        this.view.attachView(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Sends a ZOOM_PURCHASE_RECORD request with num and month, both passed through
     * unchanged. Offline, view.loadData() runs instead.
     */
    @Override
    public void showPayResult(String num, String month) {
        if (!NetworkUtils.isConnected()){
            view.loadData();
        }else {
            if (UserManager.getUserInfo() != null) {
                RequestParams params = new RequestParams(ApiUrls.ZOOM_PURCHASE_RECORD);
                params.addHeader("token",UserManager.getUserInfo().getResult().getUser().getToken());
                params.addBodyParameter("num",num);
                params.addBodyParameter("month",month);
                params.addBodyParameter("uid",""+UserManager.getUserInfo().getResult().getUser().getUid());
                api.getZoomPurchaseRecord(params, new RequestCallback<ZoomPurchaseBean>() {
                    @Override
                    public void onSuccess(ZoomPurchaseBean bean) {
                        // A successful record request reports through onPurchaseLoaded, and
                        // failures through onLoadError.
                        view.onPurchaseLoaded(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadError(e);
                    }

                    @Override
                    public void onFinished() {
                        view.showLoading();
                    }
                });
            }else {
                // Without stored user info, only the login prompt string is shown.
                UIUtils.showToast( UIUtils.getString(R.string.common_login));
            }
        }
    }

    @Override
    public void loadMeetPrice() {
        RequestParams params = new RequestParams(ApiUrls.MEET_PRICE);
        // A fixed literal stands in the token header and no uid is sent, so this request never
        // touches UserManager and has no offline check.
        params.addHeader("token","YOUR_STATIC_TOKEN");
        api.getMeetPrice(params, new RequestCallback<MeetPriceBean>() {
            @Override
            public void onSuccess(MeetPriceBean bean) {
                view.onPriceLoaded(bean);
            }

            @Override
            public void onError(Throwable e) {
                view.onSubmitError(e);
            }

            @Override
            public void onFinished() {
                // showLoading runs from onFinished for the price request as well as the two
                // purchase and special price requests.
                view.showLoading();
            }
        });
    }

    @Override
    public void showSpecialPrice(int num, int month) {
        if (!NetworkUtils.isConnected()){
            view.loadData();
        }else {
            if (UserManager.getUserInfo() != null) {
                RequestParams params = new RequestParams(ApiUrls.SPECIAL_VIP_PRICE);
                params.addHeader("token",UserManager.getUserInfo().getResult().getUser().getToken());
                // Here num is the caller's argument. For example, num 5 and month 3 send num "5"
                // and month "3". ZoomCapacityPresenter's matching request instead sends the stored
                // meet capacity.
                params.addBodyParameter("num",""+num);
                params.addBodyParameter("month",""+month);
                params.addBodyParameter("uid",""+UserManager.getUserInfo().getResult().getUser().getUid());
                api.getSpecialVipPrice(params, new RequestCallback<SpecialVipPriceBean>() {
                    @Override
                    public void onSuccess(SpecialVipPriceBean bean) {
                        view.onSpecialPriceLoaded(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Special price failures go to onPayError in this class, not
                        // onSubmitError.
                        view.onPayError(e);
                    }

                    @Override
                    public void onFinished() {
                        view.showLoading();
                    }
                });
            }else {
                UIUtils.showToast( UIUtils.getString(R.string.common_login));
            }
        }
    }

    @Override
    public void loadVipInfo() {
        // This is the only VIP info request in these presenters with a connectivity check. It
        // still has no null-user check, so user info must be stored whenever the device is online.
        if (!NetworkUtils.isConnected()){
            view.loadData();
        }else {
            RequestParams params = new RequestParams(ApiUrls.VIP_INFO);
            params.addHeader("token",UserManager.getUserInfo().getResult().getToken());
            params.addBodyParameter("uid",""+UserManager.getUserInfo().getResult().getUser().getUid());
            api.getVip(params, new RequestCallback<VipBean>() {
                @Override
                public void onSuccess(VipBean bean) {
                    view.onVipLoaded(bean);
                }

                @Override
                public void onError(Throwable e) {
                    // VIP info failures are routed to onOtherError here, unlike the other
                    // presenters, which use onPayError.
                    view.onOtherError(e);
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

}
