/*
 * Pairs a presenter typed through MvpPresenter to SpecialPriceView with that view. The presenter
 * declares loading and load calls. It has four success callbacks taking VipBean, ZoomPurchaseBean,
 * SpecialVipPriceBean and MeetPriceBean, plus four callbacks each taking a Throwable. The view has
 * a pay result, a price display and two no-argument load methods.
 */
package com.jt.hanyong.main.zoom.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.MeetPriceBean;
import com.jt.hanyong.http.responsebean.SpecialVipPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;

public class SpecialPriceContract {
    /**
     * The exclusive-room opening screen (ZoomSpecialOpenMeetingActivity).
     */
    public interface SpecialPricePresenter extends MvpPresenter<SpecialPriceView> {
        void showLoading();

        void loadData();

        void onLoadError(Throwable throwable);

        void onSubmitError(Throwable throwable);

        void onPayError(Throwable throwable);

        void onVipLoaded(VipBean vipBean);

        void onPurchaseLoaded(ZoomPurchaseBean zoomPurchaseBean);

        void onSpecialPriceLoaded(SpecialVipPriceBean specialVipPriceBean);

        void onPriceLoaded(MeetPriceBean meetPriceBean);

        void onOtherError(Throwable throwable);
    }

    /**
     * The requests ZoomMonthPresenter sends.
     */
    public interface SpecialPriceView extends MvpView {
        void showPayResult(String num, String month);

        void loadMeetPrice();

        /**
         * Receives num and month as ints, while showPayResult takes them as Strings.
         */
        void showSpecialPrice(int num, int month);

        void loadVipInfo();
    }
}
