/*
 * Pairs a presenter typed through MvpPresenter to SpecialVipPayView with that view. The presenter
 * declares the same eight members as SpecialVipContract's presenter, under its own type. Its
 * success callbacks take a VipBean, a ZoomPurchaseBean and a SpecialVipPriceBean, and its error
 * callbacks take a Throwable. The view swaps the state display for showPayType with one int.
 */
package com.jt.hanyong.main.zoom.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.SpecialVipPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;

public class SpecialVipPayContract {
    /**
     * The exclusive-room upgrade screen (ZoomUpgradeSpecialMeetingActivity).
     */
    public interface SpecialVipPayPresenter extends MvpPresenter<SpecialVipPayView> {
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
     * The requests ZoomMonthlyPresenter sends.
     */
    public interface SpecialVipPayView extends MvpView {
        void showPayResult(String num, String month);

        void showPayType(int num);

        void loadVipInfo();
    }
}
