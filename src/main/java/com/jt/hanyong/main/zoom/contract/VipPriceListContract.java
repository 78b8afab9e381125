package com.jt.hanyong.main.zoom.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.SpecialVipPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.VipPriceBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;

public class VipPriceListContract {
    /**
     * Vip info and vip price each have a request with paired loaded and error callbacks. Purchases
     * report through onPurchaseResult or onPurchaseError.
     */
    public interface VipPriceListPresenter extends MvpPresenter<VipPriceListView> {
        void requestVipInfo();

        void onVipInfoError(Throwable throwable);

        /**
         * Carries realNo and number alongside the bean, the same two Strings showSpecialVipPrice
         * takes.
         */
        void onSpecialVipPriceLoaded(SpecialVipPriceBean specialVipPriceBean, String realNo, String number);

        void onVipPriceError(Throwable throwable);

        void onPurchaseError(Throwable throwable);

        void onPurchaseResult(ZoomPurchaseBean zoomPurchaseBean);

        void requestVipPrice();

        void onVipPriceLoaded(VipPriceBean vipPriceBean);

        void onVipInfoLoaded(VipBean vipBean);
    }

    public interface VipPriceListView extends MvpView {
        /**
         * vip comes before the two Strings, and realNo before number.
         */
        void showSpecialVipPrice(int vip, String realNo, String number);

        void showVipLevel(int vip);

        void onPurchaseCreated(String realNo);

        void onRequestFailed();
    }
}
