/*
 * Pairs a presenter typed through MvpPresenter to VipPriceListView with that view. The presenter
 * has success callbacks for a VipPriceBean, a VipBean, a ZoomPurchaseBean and a
 * SpecialVipPriceBean, and three callbacks taking a Throwable. The view shows an error, a level
 * and an option, and loads VIP info.
 */
package com.jt.hanyong.main.zoom.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.SpecialVipPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.VipPriceBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;

public class VipPriceListContract {
    /**
     * The VIP upgrade screen (ZoomVipUpgradeMeetingActivity).
     */
    public interface VipPriceListPresenter extends MvpPresenter<VipPriceListView> {
        void showLoading();

        void loadData();

        void onVipPriceLoaded(VipPriceBean vipPriceBean);

        void onLoadError(Throwable throwable);

        void onSubmitError(Throwable throwable);

        void onPayError(Throwable throwable);

        void onVipLoaded(VipBean vipBean);

        void onPurchaseLoaded(ZoomPurchaseBean zoomPurchaseBean);

        /**
         * Unlike the other special-price callbacks, it carries two Strings, vip and vipJoinNumber,
         * beside the bean.
         */
        void onSpecialPriceLoaded(SpecialVipPriceBean specialVipPriceBean, String vip, String vipJoinNumber);
    }

    /**
     * The requests VipZoomPresenter sends.
     */
    public interface VipPriceListView extends MvpView {
        void showError(String vip);

        void showVipLevel(int month);

        /**
         * Takes the level as an int and the type and time as Strings.
         */
        void showVipOption(int vip, String vipType, String vipTime);

        void loadVipInfo();
    }
}
