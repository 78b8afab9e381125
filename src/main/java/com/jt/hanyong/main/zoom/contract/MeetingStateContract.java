package com.jt.hanyong.main.zoom.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.MeetingStateBean;
import com.jt.hanyong.http.responsebean.StartMeetingBean;
import com.jt.hanyong.http.responsebean.VipBean;

public class MeetingStateContract {
    /**
     * Start and join both deliver a StartMeetingBean, through onStartMeetingResult and
     * onJoinMeetingResult. A failure from any request goes to onRequestError.
     */
    public interface MeetingStatePresenter extends MvpPresenter<MeetingStateView> {
        void requestVipInfo();

        void onMeetingStateLoaded(MeetingStateBean meetingStateBean);

        void onStartMeetingResult(StartMeetingBean startMeetingBean);

        void onRequestError(Throwable throwable);

        void onJoinMeetingResult(StartMeetingBean startMeetingBean);

        void requestMeetingState();


        void requestStartMeeting();

        void requestJoinMeeting();

        void onRequestFinished();

        void onVipInfoLoaded(VipBean vipBean);
    }

    public interface MeetingStateView extends MvpView {
        /**
         * Seven positional values. secret and password are adjacent Strings, and joinTime and
         * startTime adjacent ints, so swapped arguments still compile.
         */
        void showMeetingState(String no, int vip, String secret, String password, int joinTime, int startTime,String date);

        void joinMeeting(String realNo, String number, int vip, int time);

        void showTime(int time);

        void showVipMessage(int vip, String str);

        void onRequestFailed();

    }
}
