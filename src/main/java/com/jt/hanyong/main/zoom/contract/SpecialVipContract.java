package com.jt.hanyong.main.zoom.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.SpecialVipPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;

public class SpecialVipContract {
    /**
     * Vip info and special VIP price each have a request with paired loaded and error callbacks.
     * Purchases report through onPurchaseResult or onPurchaseError.
     */
    public interface SpecialVipPresenter extends MvpPresenter<SpecialVipView> {
        void requestVipInfo();

        void onVipInfoError(Throwable throwable);

        void onSpecialVipPriceError(Throwable throwable);

        void onPurchaseError(Throwable throwable);

        void onPurchaseResult(ZoomPurchaseBean zoomPurchaseBean);

        void requestSpecialVipPrice();

        void onSpecialVipPriceLoaded(SpecialVipPriceBean specialVipPriceBean);

        void onVipInfoLoaded(VipBean vipBean);
    }

    public interface SpecialVipView extends MvpView {
        /**
         * Both identifiers are Strings, realNo first, so the compiler cannot catch swapped
         * arguments.
         */
        void onPurchaseCreated(String realNo, String number);

        void showRemainTimes(int time, int count);

        void onRequestFailed();
    }
}
