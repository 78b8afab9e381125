package com.jt.hanyong.main.zoom.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.MeetPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;

public class MeetPriceContract {
    /**
     * Vip info and meet price each have a request with paired loaded and error callbacks. Purchase
     * outcomes arrive through onPurchaseResult or onPurchaseError.
     */
    public interface MeetPricePresenter extends MvpPresenter<MeetPriceView> {
        void requestVipInfo();

        void onVipInfoError(Throwable throwable);

        void onPurchaseResult(ZoomPurchaseBean zoomPurchaseBean);

        void onMeetPriceError(Throwable throwable);

        void requestMeetPrice();

        void onPurchaseError(Throwable throwable);

        void onMeetPriceLoaded(MeetPriceBean meetPriceBean);

        void onVipInfoLoaded(VipBean vipBean);
    }

    public interface MeetPriceView extends MvpView {
        /**
         * Receives a number, while VipPriceView.onPurchaseCreated, with the same signature,
         * receives a secret.
         */
        void onPurchaseCreated(String realNo);

        void onRequestFailed();

        void onPurchaseFinished();
    }
}
