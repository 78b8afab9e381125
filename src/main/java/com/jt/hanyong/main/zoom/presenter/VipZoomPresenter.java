/*
 * Sends the VIP purchase, VIP price, special VIP price list and VIP info requests, and hands each
 * parsed bean or error back to the contract object given to the constructor. The constructor
 * stores the UserApi and that object, then calls attachView(this); every response callback reports
 * back through the same field. Most requests build xUtils RequestParams carrying the current
 * user's token header and uid body field, both read from UserManager. Two methods check
 * connectivity and user info first; the other two send straight away.
 */
package com.jt.hanyong.main.zoom.presenter;

import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.UserApi;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.SpecialVipPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.VipPriceBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;
import com.jt.hanyong.main.zoom.contract.VipPriceListContract;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

public class VipZoomPresenter implements VipPriceListContract.VipPriceListView {
    private UserApi api;
    /**
     * Receives every result and error callback from the requests below; it is assigned once in the
     * constructor and never replaced.
     */
    private VipPriceListContract.VipPriceListPresenter view;

    public VipZoomPresenter(UserApi api, VipPriceListContract.VipPriceListPresenter view) {
        this.view = view;
        this.api = api;
        // Runs after both fields are assigned, so any call the attached object makes back into
        // this instance already sees api and view set.
        this.view.attachView(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String string) {
        // Offline, no request is built; loadData() on the attached object runs instead and no
        // error callback fires.
        if (!NetworkUtils.isConnected()){
            view.loadData();
        }else {
            // With no stored user info the method does nothing at all: no request, no message.
            if (UserManager.getUserInfo() != null) {
                RequestParams params = new RequestParams(ApiUrls.BUY_ZOOM);
                params.addHeader("token", UserManager.getUserInfo().getResult().getUser().getToken());
                // The string argument goes unchanged into the vip body field of the BUY_ZOOM
                // request, so its format is up to the caller.
                params.addBodyParameter("vip", string);
                params.addBodyParameter("uid", "" + UserManager.getUserInfo().getResult().getUser().getUid());
                api.buyZoom(params, new RequestCallback<ZoomPurchaseBean>() {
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
                        // In this class only the BUY_ZOOM request calls showLoading from
                        // onFinished; the other requests leave onFinished empty.
                        view.showLoading();
                    }
                });
            }
        }
    }

    @Override
    public void showVipLevel(int string) {
        if (!NetworkUtils.isConnected()){
            view.loadData();
        }else {
            if (UserManager.getUserInfo() != null) {
                RequestParams params = new RequestParams(ApiUrls.VIP_PRICE);
                params.addHeader("token",UserManager.getUserInfo().getResult().getUser().getToken());
                // The int is turned into text by concatenation, for example 12 becomes "12" in the
                // month field.
                params.addBodyParameter("month",""+string);
                params.addBodyParameter("uid",""+UserManager.getUserInfo().getResult().getUser().getUid());
                api.getVipPrice(params, new RequestCallback<VipPriceBean>() {
                    @Override
                    public void onSuccess(VipPriceBean bean) {
                        view.onVipPriceLoaded(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Price failures go to onSubmitError, while the purchase request above
                        // reports through onLoadError.
                        view.onSubmitError(e);
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }
    }

    @Override
    public void showVipOption(int id, final String vipType, final String vipTime) {
        // There is no connectivity or null-user check here, so UserManager.getUserInfo() must be
        // non-null. vipType and vipTime are not sent; they are captured by the callback and passed
        // back unchanged with the result.
        RequestParams params = new RequestParams(ApiUrls.SPECIAL_VIP_PRICE_LIST);
        params.addHeader("token",UserManager.getUserInfo().getResult().getUser().getToken());
        params.addBodyParameter("vip",""+id);
        params.addBodyParameter("uid",""+UserManager.getUserInfo().getResult().getUser().getUid());
        api.getSpecialVipPriceList(params, new RequestCallback<SpecialVipPriceBean>() {
            @Override
            public void onSuccess(SpecialVipPriceBean bean) {
                view.onSpecialPriceLoaded(bean,vipType,vipTime);
            }

            @Override
            public void onError(Throwable e) {
                view.onSubmitError(e);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void loadVipInfo() {
        RequestParams params = new RequestParams(ApiUrls.VIP_INFO);
        // The token comes from getResult().getToken(), not from the user object the other requests
        // read. With no guard, user info must already be stored before this is called.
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
