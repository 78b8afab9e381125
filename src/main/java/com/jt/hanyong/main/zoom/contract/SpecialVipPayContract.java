package com.jt.hanyong.main.zoom.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.SpecialVipPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;

public class SpecialVipPayContract {
    /**
     * Same callback set as SpecialVipPresenter. The view shows a VIP level instead of remaining
     * times.
     */
    public interface SpecialVipPayPresenter extends MvpPresenter<SpecialVipPayView> {
        void requestVipInfo();

        void onVipInfoError(Throwable throwable);

        void onSpecialVipPriceError(Throwable throwable);

        void onPurchaseError(Throwable throwable);

        void onPurchaseResult(ZoomPurchaseBean zoomPurchaseBean);

        void onVipInfoLoaded(VipBean vipBean);

        void requestSpecialVipPrice();

        void onSpecialVipPriceLoaded(SpecialVipPriceBean specialVipPriceBean);
    }

    public interface SpecialVipPayView extends MvpView {
        /**
         * Same argument order as SpecialVipView.onPurchaseCreated: realNo first, then number.
         */
        void onPurchaseCreated(String realNo, String number);

        void showVipLevel(int vip);

        void onRequestFailed();
    }
}
