/*
 * Sends the cancel purchase, special VIP price detail and VIP info requests, and returns each
 * parsed bean or error to the contract object attached by the constructor. The constructor stores
 * the UserApi and that object, then calls attachView(this). The cancel and detail methods fall
 * back to loadData() when offline. When no user info is stored they send nothing and show no
 * message. loadVipInfo has neither guard and reads the token from getResult() instead of from the
 * user object.
 */
package com.jt.hanyong.main.zoom.presenter;

import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.UserApi;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.SpecialVipPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;
import com.jt.hanyong.main.zoom.contract.SpecialVipPayContract;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

public class ZoomMonthlyPresenter implements SpecialVipPayContract.SpecialVipPayView {
    private UserApi api;
    private SpecialVipPayContract.SpecialVipPayPresenter view;

    public ZoomMonthlyPresenter(UserApi api, SpecialVipPayContract.SpecialVipPayPresenter view) {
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
     * Sends CANCEL_ZOOM_PURCHASE with the given month and num. Offline,
     * view.loadData() runs instead.
     */
    @Override
    public void showPayResult(String num, String month) {
        if (!NetworkUtils.isConnected()){
            view.loadData();
        }else {
            // Without stored user info the method returns silently, with no login toast and no
            // callback.
            if (UserManager.getUserInfo() != null) {
                RequestParams params = new RequestParams(ApiUrls.CANCEL_ZOOM_PURCHASE);
                params.addHeader("token",UserManager.getUserInfo().getResult().getUser().getToken());
                params.addBodyParameter("month",month);
                params.addBodyParameter("num",num);
                params.addBodyParameter("uid",""+UserManager.getUserInfo().getResult().getUser().getUid());
                api.cancelZoomPurchase(params, new RequestCallback<ZoomPurchaseBean>() {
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
                        // The cancel request and the detail request both call showLoading from
                        // onFinished; the VIP info request does not.
                        view.showLoading();
                    }
                });
            }
        }
    }

    @Override
    public void showPayType(int string) {
        if (!NetworkUtils.isConnected()){
            view.loadData();
        }else {
            if (UserManager.getUserInfo() != null) {
                RequestParams params = new RequestParams(ApiUrls.SPECIAL_VIP_PRICE_DETAIL);
                params.addHeader("token",UserManager.getUserInfo().getResult().getUser().getToken());
                // The int argument becomes the num field of SPECIAL_VIP_PRICE_DETAIL, for example
                // 3 becomes "3"; no month is sent.
                params.addBodyParameter("num",""+string);
                params.addBodyParameter("uid",""+UserManager.getUserInfo().getResult().getUser().getUid());
                api.getSpecialVipPriceDetail(params, new RequestCallback<SpecialVipPriceBean>() {
                    @Override
                    public void onSuccess(SpecialVipPriceBean bean) {
                        view.onSpecialPriceLoaded(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Detail failures reach onSubmitError, while cancel failures above go to
                        // onLoadError.
                        view.onSubmitError(e);
                    }

                    @Override
                    public void onFinished() {
                        view.showLoading();
                    }
                });
            }
        }
    }

    @Override
    public void loadVipInfo() {
        RequestParams params = new RequestParams(ApiUrls.VIP_INFO);
        // No connectivity or null-user check guards this request, so user info must already be
        // stored when it is called.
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
