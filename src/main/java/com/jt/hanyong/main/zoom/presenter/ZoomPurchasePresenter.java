/*
 * Drives the room-purchase screen's requests through UserApi: the meeting price list, a purchase
 * quote for a count, submitting a purchase for a count and month span, a special VIP price, and
 * the user's VIP record. Each method first checks connectivity and calls view.loadPrices() instead
 * of sending when offline. Online, it builds RequestParams with a token header. The reply goes to
 * a named success callback and a per-method error callback on the PurchasePresenter held in view.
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
import com.jt.hanyong.main.zoom.contract.PurchaseContract;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

public class ZoomPurchasePresenter implements PurchaseContract.PurchaseView{

    private PurchaseContract.PurchasePresenter view;
    private UserApi service;

    public ZoomPurchasePresenter(UserApi api, PurchaseContract.PurchasePresenter view) {
        this.view = view;
        this.service = api;
        // Registers this object with the contract so it can call the request methods; a null view
        // throws NullPointerException here.
        this.view.attachView(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Loads meeting prices without a login check. Success goes to onMeetPriceLoaded, errors to
     * onLoadError, and the finish callback calls view.showLoading.
     */
    @Override
    public void hideLoading2() {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadPrices();
        }else{
            final RequestParams params = new RequestParams(ApiUrls.MEET_PRICE);
            params.addHeader("token", "YOUR_API_TOKEN");
            service.getMeetPrice(params, new RequestCallback<MeetPriceBean>() {
                @Override
                public void onSuccess(MeetPriceBean mpb) {
                    view.onMeetPriceLoaded(mpb);
                }

                @Override
                public void onError(Throwable ex) {
                    view.onLoadError(ex);
                }

                @Override
                public void onFinished() {
                    view.showLoading();
                }
            });
        }
    }



    /**
     * 获取支付信息
     * @param zoomCount 客方视频展示数量
     */
    @Override
    public void showMessage(String zoomCount) {
        // Offline, the price-loading fallback runs instead of the request.
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadPrices();
        }else{
            if(UserManager.getUserInfo()!=null){
                final RequestParams params = new RequestParams(ApiUrls.ZOOM_PURCHASE);
                // This token is read from the user object (getUser().getToken()), whereas
                // finishPage reads getResult().getToken().
                params.addHeader("token", UserManager.getUserInfo().getResult().getUser().getToken());
                // zoomCount is passed through unchanged as num, e.g. "3".
                params.addBodyParameter("num",zoomCount);
                params.addBodyParameter("uid",""+UserManager.getUserInfo().getResult().getUser().getUid());
                service.getZoomPurchaseList(params, new RequestCallback<ZoomPurchaseBean>() {
                    @Override
                    public void onSuccess(ZoomPurchaseBean purchaseBean) {
                        view.onPurchaseLoaded(purchaseBean);

                    }

                    @Override
                    public void onError(Throwable ex) {
                        view.onSubmitError(ex);
                    }

                    @Override
                    public void onFinished() {
                    }
                });
            } else {
                ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
            }
        }
    }

    /**
     * 提交购买信息
     * @param zoomCount 客方视频展示数量
     * @param zoomMonth 展示时长
     */
    @Override
    public void showPayResult(String zoomCount ,String zoomMonth) {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadPrices();
        }else{
            if(UserManager.getUserInfo()!=null){
                final RequestParams params = new RequestParams(ApiUrls.ZOOM_PURCHASE_RECORD);
                params.addHeader("token", UserManager.getUserInfo().getResult().getUser().getToken());
                params.addBodyParameter("num",zoomCount);
                params.addBodyParameter("month",zoomMonth);
                params.addBodyParameter("uid",""+UserManager.getUserInfo().getResult().getUser().getUid());
                service.getZoomPurchaseRecord(params, new RequestCallback<ZoomPurchaseBean>() {
                    @Override
                    public void onSuccess(ZoomPurchaseBean zpb) {
                        view.onPurchaseSubmitted(zpb);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        view.onPayError(ex);

                    }

                    @Override
                    public void onFinished() {
                        view.dismissLoading();
                    }
                });
            }else {
                // Logged out: only a login prompt, and dismissLoading is not called because no
                // request runs.
                ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
            }
        }
    }


    /**
     * 获取支付信息
     * @param zoomCount 客方视频展示数量
     */
    @Override
    public void showVipPrice(int zoomCount, int zoomMonth) {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadPrices();
        }else{
            if(UserManager.getUserInfo()!=null){
                final RequestParams params = new RequestParams(ApiUrls.SPECIAL_VIP_PRICE);
                params.addHeader("token", UserManager.getUserInfo().getResult().getUser().getToken());
                params.addBodyParameter("num",""+zoomCount);
                params.addBodyParameter("month",""+zoomMonth);
                params.addBodyParameter("uid",""+UserManager.getUserInfo().getResult().getUser().getUid());
                // Success goes to onSpecialVipPriceLoaded, errors to onOtherError, and the finish
                // callback to dismissLoading.
                service.getSpecialVipPrice(params, new RequestCallback<SpecialVipPriceBean>() {
                    @Override
                    public void onSuccess(SpecialVipPriceBean specialVipPriceBean) {
                        view.onSpecialVipPriceLoaded(specialVipPriceBean);

                    }

                    @Override
                    public void onError(Throwable ex) {
                        view.onOtherError(ex);
                    }

                    @Override
                    public void onFinished() {
                        view.dismissLoading();
                    }
                });
            } else {
                ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
            }
        }
    }

    /**
     * Online, this path reads getUserInfo() without the login check the other purchase requests
     * make, so it assumes a logged-in user.
     */
    @Override
    public void finishPage() {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadPrices();
        }else {
            final RequestParams params = new RequestParams(ApiUrls.VIP);
            params.addHeader("token", UserManager.getUserInfo().getResult().getToken());
            params.addBodyParameter("uid", "" + UserManager.getUserInfo().getResult().getUser().getUid());
            // Success goes to onVipLoaded and errors to onFinalError; the finish callback does
            // nothing.
            service.getVip(params, new RequestCallback<VipBean>() {
                @Override
                public void onSuccess(VipBean vipBean) {
                    view.onVipLoaded(vipBean);
                }

                @Override
                public void onError(Throwable ex) {
                    view.onFinalError(ex);

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }
}
