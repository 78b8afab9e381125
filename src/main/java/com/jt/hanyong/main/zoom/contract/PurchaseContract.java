package com.jt.hanyong.main.zoom.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.MeetPriceBean;
import com.jt.hanyong.http.responsebean.SpecialVipPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;

/**
 * The presenter requests vip info, meet price and special VIP price, each with its own loaded and
 * error callback. Purchases report back through separate normal and special result and error
 * callbacks.
 */
public class PurchaseContract {
    public interface PurchasePresenter extends MvpPresenter<PurchaseView> {
        void requestVipInfo();

        void onVipInfoError(Throwable throwable);

        void onPurchaseResult(ZoomPurchaseBean zoomPurchaseBean);

        void onSpecialVipPriceLoaded(SpecialVipPriceBean specialVipPriceBean);

        void onMeetPriceLoaded(MeetPriceBean meetPriceBean);

        void onPurchaseError(Throwable throwable);

        void onSpecialPurchaseResult(ZoomPurchaseBean zoomPurchaseBean);

        void requestMeetPrice();

        void onMeetPriceError(Throwable throwable);

        void requestSpecialVipPrice();

        void onSpecialVipPriceError(Throwable throwable);

        void onSpecialPurchaseError(Throwable throwable);

        void onVipInfoLoaded(VipBean vipBean);
    }

    public interface PurchaseView extends MvpView {
        /**
         * The secret comes first and the number second, the reverse of
         * SpecialPriceView.onPurchaseCreated.
         */
        void onSpecialPurchaseCreated(String secret, String no);

        void onPurchaseCreated(String realNo);

        void showVipInfo(int vip, int minute);

        void onRequestFailed();

        void onPurchaseFinished();
    }
}
