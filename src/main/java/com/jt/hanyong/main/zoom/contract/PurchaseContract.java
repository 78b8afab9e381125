/*
 * Pairs a presenter typed through MvpPresenter to PurchaseView with that view. The presenter has
 * the widest set of callbacks in these contracts. Five take beans: MeetPriceBean,
 * SpecialVipPriceBean, VipBean, and ZoomPurchaseBean twice, once loaded and once submitted. Five
 * more take a Throwable, one for each failure point.
 */
package com.jt.hanyong.main.zoom.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.MeetPriceBean;
import com.jt.hanyong.http.responsebean.SpecialVipPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;

public class PurchaseContract {
    /**
     * The purchase centre (PurchaseMeetingZoomActivity).
     */
    public interface PurchasePresenter extends MvpPresenter<PurchaseView> {
        void loadPrices();

        void showLoading();

        void dismissLoading();

        void onMeetPriceLoaded(MeetPriceBean meetPriceBean);

        void onLoadError(Throwable throwable);

        void onPurchaseLoaded(ZoomPurchaseBean zoomPurchaseBean);

        void onSubmitError(Throwable throwable);

        void onPurchaseSubmitted(ZoomPurchaseBean zoomPurchaseBean);

        void onPayError(Throwable throwable);

        void onSpecialVipPriceLoaded(SpecialVipPriceBean specialVipPriceBean);

        void onOtherError(Throwable throwable);

        void onVipLoaded(VipBean vipBean);

        void onFinalError(Throwable throwable);
    }

    /**
     * The requests ZoomPurchasePresenter sends.
     */
    public interface PurchaseView extends MvpView {
        void hideLoading2();

        void showMessage(String num);

        /**
         * Takes num and month as Strings, whereas showVipPrice below takes the same two names as
         * ints.
         */
        void showPayResult(String num, String month);

        void showVipPrice(int num, int month);

        void finishPage();
    }
}
