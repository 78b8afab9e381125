/*
 * Pairs a presenter typed through MvpPresenter to SpecialVipView with that view. The presenter
 * declares loading and load calls, three success callbacks for VipBean, ZoomPurchaseBean and
 * SpecialVipPriceBean, and three callbacks taking a Throwable. The view has three members: a pay
 * result, a state display and a VIP load.
 */
package com.jt.hanyong.main.zoom.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.SpecialVipPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;

public class SpecialVipContract {
    /**
     * The exclusive-room renewal screen (ZoomRenewalMeetingActivity).
     */
    public interface SpecialVipPresenter extends MvpPresenter<SpecialVipView> {
        void showLoading();

        void loadData();

        void onLoadError(Throwable throwable);

        void onSubmitError(Throwable throwable);

        void onPayError(Throwable throwable);

        void onVipLoaded(VipBean vipBean);

        void onPurchaseLoaded(ZoomPurchaseBean zoomPurchaseBean);

        void onSpecialPriceLoaded(SpecialVipPriceBean specialVipPriceBean);
    }

    /**
     * The requests ZoomCapacityPresenter sends.
     */
    public interface SpecialVipView extends MvpView {
        void showPayResult(String num, String month);

        /**
         * Takes num and month as ints, while showPayResult takes them as Strings.
         */
        void showVipState(int num, int month);

        void loadVipInfo();
    }
}
