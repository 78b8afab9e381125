/*
 * Sends the purchase record, special VIP price and VIP info requests, and routes each result to
 * the contract object registered through attachView in the constructor. The purchase and price
 * methods share one pattern. Offline, they call loadData(). Logged out, they show the common_login
 * toast. Otherwise they post the stored user's token, meet capacity, the month and the uid.
 * Purchase results go to onPurchaseLoaded or onLoadError, price results to onSpecialPriceLoaded or
 * onSubmitError, and VIP info to onVipLoaded or onPayError.
 */
package com.jt.hanyong.main.zoom.presenter;

import com.jt.hanyong.R;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.UserApi;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.SpecialVipPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;
import com.jt.hanyong.main.zoom.contract.SpecialVipContract;
import com.jt.hanyong.utils.UIUtils;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

public class ZoomCapacityPresenter implements SpecialVipContract.SpecialVipView {
    private UserApi api;
    private SpecialVipContract.SpecialVipPresenter view;

    public ZoomCapacityPresenter(UserApi api, SpecialVipContract.SpecialVipPresenter view) {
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

    @Override
    public void showPayResult(String num, String month) {
        if (!NetworkUtils.isConnected()){
            view.loadData();
        }else {
            if (UserManager.getUserInfo() != null) {
                RequestParams params = new RequestParams(ApiUrls.ZOOM_PURCHASE_RECORD);
                params.addHeader("token",UserManager.getUserInfo().getResult().getUser().getToken());
                // The num argument is not read: the num field is always the stored user's
                // getMeetCapacity() value, and only month comes from the caller.
                params.addBodyParameter("num",""+UserManager.getUserInfo().getResult().getMeetCapacity());
                params.addBodyParameter("month",month);
                params.addBodyParameter("uid",""+UserManager.getUserInfo().getResult().getUser().getUid());
                api.getZoomPurchaseRecord(params, new RequestCallback<ZoomPurchaseBean>() {
                    @Override
                    public void onSuccess(ZoomPurchaseBean bean) {
                        view.onPurchaseLoaded(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadError(e);
                    }

                    @Override
                    public void onFinished() {
                        // Only the purchase request calls showLoading from onFinished; the price
                        // and VIP info callbacks leave it empty.
                        view.showLoading();
                    }
                });
            }else {
                // Logged-out users get the login prompt and no request is sent.
                UIUtils.showToast( UIUtils.getString(R.string.common_login));
            }
        }
    }

    @Override
    public void showVipState(int num, int month) {
        if (!NetworkUtils.isConnected()){
            view.loadData();
        }else {
            if (UserManager.getUserInfo() != null) {
                RequestParams params = new RequestParams(ApiUrls.SPECIAL_VIP_PRICE);
                params.addHeader("token",UserManager.getUserInfo().getResult().getUser().getToken());
                // As in showPayResult, num comes from the stored meet capacity, not from the num
                // parameter. The int month is concatenated to text, for example 6 becomes "6".
                params.addBodyParameter("num",""+UserManager.getUserInfo().getResult().getMeetCapacity());
                params.addBodyParameter("month",""+month);
                params.addBodyParameter("uid",""+UserManager.getUserInfo().getResult().getUser().getUid());
                api.getSpecialVipPrice(params, new RequestCallback<SpecialVipPriceBean>() {
                    @Override
                    public void onSuccess(SpecialVipPriceBean bean) {
                        view.onSpecialPriceLoaded(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSubmitError(e);
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }else {
                UIUtils.showToast( UIUtils.getString(R.string.common_login));
            }
        }
    }

    @Override
    public void loadVipInfo() {
        RequestParams params = new RequestParams(ApiUrls.VIP_INFO);
        // Unlike the two methods above, this one skips the connectivity and login checks, so it
        // needs user info to be non-null. The token is taken from getResult() directly.
        params.addHeader("token",UserManager.getUserInfo().getResult().getToken());
        params.addBodyParameter("uid",""+UserManager.getUserInfo().getResult().getUser().getUid());
        api.getVip(params, new RequestCallback<VipBean>() {
            @Override
            public void onSuccess(VipBean bean) {
                view.onVipLoaded(bean);
            }

            @Override
            public void onError(Throwable e) {
                view.onPayError(e);
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
