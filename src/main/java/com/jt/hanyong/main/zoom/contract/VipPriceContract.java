/*
 * Pairs a presenter typed through MvpPresenter to VipPriceView with that view. Both declare the
 * same member names and signatures as MeetPriceContract's pair. Being distinct types, neither pair
 * can be passed where the other is expected.
 */
package com.jt.hanyong.main.zoom.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.MeetPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;

public class VipPriceContract {
    /**
     * The start-count purchase screen (ZoomPurchaseStartMeetingNumberActivity).
     */
    public interface VipPricePresenter extends MvpPresenter<VipPriceView> {
        void showLoading();

        void loadData();

        void onPriceLoaded(MeetPriceBean meetPriceBean);

        void onLoadError(Throwable throwable);

        void onVipLoaded(VipBean vipBean);

        void onPurchaseLoaded(ZoomPurchaseBean zoomPurchaseBean);

        void onSubmitError(Throwable throwable);

        void onPayError(Throwable throwable);
    }

    /**
     * The requests ZoomTicketPresenter sends.
     */
    public interface VipPriceView extends MvpView {
        void showError(String num);

        void loadMeetPrice();

        void loadVipInfo();
    }
}
