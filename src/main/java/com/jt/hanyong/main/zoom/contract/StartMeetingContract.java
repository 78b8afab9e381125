/*
 * Pairs a presenter typed through MvpPresenter to StartMeetingView with that view. The presenter
 * declares load and loading calls, and callbacks for a StartMeetingBean, an IsZoomPayMoneyBean and
 * a VipBean. It routes every failure through one onError taking a Throwable.
 */
package com.jt.hanyong.main.zoom.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.IsZoomPayMoneyBean;
import com.jt.hanyong.http.responsebean.StartMeetingBean;
import com.jt.hanyong.http.responsebean.VipBean;

public class StartMeetingContract {
    /**
     * The join screen (SearchJoinZoomActivity).
     */
    public interface StartMeetingPresenter extends MvpPresenter<StartMeetingView> {
        void loadData();

        void showLoading();

        void dismissLoading();

        void onMeetingStarted(StartMeetingBean startMeetingBean);

        void onPayMoneyLoaded(IsZoomPayMoneyBean isZoomPayMoneyBean);

        void onError(Throwable throwable);

        void onVipLoaded(VipBean vipBean);
    }

    /**
     * The requests ZoomJoinPresenter sends.
     */
    public interface StartMeetingView extends MvpView {
        void showError(String meetingId);

        /**
         * Takes zoomId as a String, while showMeetingType and showMeetingInfo take zoomId as an
         * int.
         */
        void startMeeting(String hostId, String zoomId, String price, int zoomType);

        void showMeetingType(int zoomId);

        void showMeetingInfo(int zoomId, String hostId);

        void hideLoading3();
    }
}
