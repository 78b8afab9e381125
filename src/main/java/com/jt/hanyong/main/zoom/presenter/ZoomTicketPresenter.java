/*
 * Sends the purchase list, meeting price and VIP info requests, and hands each parsed bean or
 * error to the contract object attached in the constructor. The constructor stores the UserApi and
 * that object, then registers itself via attachView. Only showError checks connectivity and login:
 * it calls loadData() when offline and shows the common_login toast when no user is stored. The
 * price request uses a fixed token header. The VIP info request reads the user's token from
 * getResult() and the uid from the user object.
 */
package com.jt.hanyong.main.zoom.presenter;

import com.jt.hanyong.R;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.UserApi;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.MeetPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;
import com.jt.hanyong.main.zoom.contract.VipPriceContract;
import com.jt.hanyong.utils.UIUtils;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

public class ZoomTicketPresenter implements VipPriceContract.VipPriceView {
    private UserApi api;
    private VipPriceContract.VipPricePresenter view;

    public ZoomTicketPresenter(UserApi api, VipPriceContract.VipPricePresenter view) {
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
    public void showError(String string) {
        if (!NetworkUtils.isConnected()){
            view.loadData();
        }else {
            if (UserManager.getUserInfo() != null) {
                RequestParams params = new RequestParams(ApiUrls.ZOOM_PURCHASE_LIST);
                params.addHeader("token", UserManager.getUserInfo().getResult().getUser().getToken());
                // The string is sent unchanged as the num field of ZOOM_PURCHASE_LIST.
                params.addBodyParameter("num", string);
                params.addBodyParameter("uid", "" + UserManager.getUserInfo().getResult().getUser().getUid());
                api.getZoomPurchaseList(params, new RequestCallback<ZoomPurchaseBean>() {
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
                        // The list request and the price request both call showLoading from
                        // onFinished; the VIP info callback leaves onFinished empty.
                        view.showLoading();
                    }
                });
            } else {
                // Logged-out users get only the login prompt; no request is sent.
                UIUtils.showToast( UIUtils.getString(R.string.common_login));
            }
        }
    }

    @Override
    public void loadMeetPrice() {
        RequestParams params = new RequestParams(ApiUrls.MEET_PRICE);
        // A fixed literal is sent as the token and no uid is added, so this works before login and
        // has no offline check.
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
                view.showLoading();
            }
        });
    }

    @Override
    public void loadVipInfo() {
        RequestParams params = new RequestParams(ApiUrls.VIP_INFO);
        // This request has no null-user guard, so user info must already be stored before
        // loadVipInfo is called.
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
