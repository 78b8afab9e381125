package com.jt.hanyong.main.zoom.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.MeetPriceBean;
import com.jt.hanyong.http.responsebean.SpecialVipPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;

public class SpecialPriceContract {
    /**
     * The single requestPrice has loaded and error callbacks for both the special VIP price and
     * the meet price. Vip info and purchase each have their own pair.
     */
    public interface SpecialPricePresenter extends MvpPresenter<SpecialPriceView>  {
        void requestVipInfo();

        void onVipInfoError(Throwable throwable);

        void onMeetPriceError(Throwable throwable);

        void onSpecialVipPriceError(Throwable throwable);

        void onPurchaseError(Throwable throwable);

        void onPurchaseResult(ZoomPurchaseBean zoomPurchaseBean);

         void onSpecialVipPriceLoaded(SpecialVipPriceBean specialVipPriceBean);

        void onMeetPriceLoaded(MeetPriceBean meetPriceBean);

        void requestPrice();

        void onVipInfoLoaded(VipBean vipBean);
    }

    public interface SpecialPriceView extends MvpView {
        /**
         * The number comes first and seceret second, the reverse of
         * PurchaseView.onSpecialPurchaseCreated.
         */
        void onPurchaseCreated(String realNo, String seceret);

        /**
         * Two separate ints, time before count.
         */
        void showRemainTimes(int time, int count);

        void onRequestFailed();

        void onPurchaseFinished();
    }
}
