/*
 * Pairs a presenter typed through MvpPresenter to MeetingStateView with that view. The presenter
 * has two callbacks taking a StartMeetingBean, one for a started meeting and one for a joined
 * meeting. It also has callbacks for a MeetingStateBean and a VipBean, and a single onError for
 * every Throwable, beside the loading, retry and refresh calls.
 */
package com.jt.hanyong.main.zoom.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.MeetingStateBean;
import com.jt.hanyong.http.responsebean.StartMeetingBean;
import com.jt.hanyong.http.responsebean.VipBean;

public class MeetingStateContract {
    /**
     * The start screen (StartJoinZoomActivity).
     */
    public interface MeetingStatePresenter extends MvpPresenter<MeetingStateView> {
        void showLoading();

        void dismissLoading();

        void onMeetingStarted(StartMeetingBean startMeetingBean);

        void onStateLoaded(MeetingStateBean meetingStateBean);

        void onError(Throwable throwable);

        void onVipLoaded(VipBean vipBean);

        void onMeetingJoined(StartMeetingBean startMeetingBean);

        void onRetry();

        void onRefresh();
    }

    /**
     * The requests ZoomHostPresenter sends.
     */
    public interface MeetingStateView extends MvpView {
        /**
         * Takes the host id, price, password and hymeetid as Strings and the id, isVip and endTime
         * as ints.
         */
        void createMeeting(String hostId, int id, String price, String password, int isVip, int endTime, String hymeetid);

        void joinMeeting(String trueStatus, String hostId, int zoomId, int id);

        void showMeetingState(int id);

        void hideLoading4();

        void showMeetingId(int zoomId, String hostId);
    }
}
