package com.jt.hanyong.main.zoom.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.MeetPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;

public class VipPriceContract {
    /**
     * Same callback set as MeetPricePresenter; only the view type differs.
     */
    public interface VipPricePresenter extends MvpPresenter<VipPriceView> {
        void requestVipInfo();

        void onVipInfoError(Throwable throwable);

        void onPurchaseResult(ZoomPurchaseBean zoomPurchaseBean);

        void onMeetPriceError(Throwable throwable);

        void requestMeetPrice();

        void onPurchaseError(Throwable throwable);

        void onMeetPriceLoaded(MeetPriceBean meetPriceBean);

        void onVipInfoLoaded(VipBean vipBean);
    }

    public interface VipPriceView extends MvpView {
        /**
         * Receives a secret, while MeetPriceView.onPurchaseCreated, with the same signature,
         * receives a number.
         */
        void onPurchaseCreated(String secret);

        void onRequestFailed();

        void onPurchaseFinished();
    }
}
