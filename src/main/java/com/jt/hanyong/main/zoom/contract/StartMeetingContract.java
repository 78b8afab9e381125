package com.jt.hanyong.main.zoom.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.IsZoomPayMoneyBean;
import com.jt.hanyong.http.responsebean.StartMeetingBean;
import com.jt.hanyong.http.responsebean.VipBean;

public class StartMeetingContract {
    /**
     * All three requests share onRequestError, so it has to handle a failure from any of them.
     */
    public interface StartMeetingPresenter extends MvpPresenter<StartMeetingView> {
        void requestVipInfo();

        void onStartMeetingResult(StartMeetingBean startMeetingBean);

        void onPayStateLoaded(IsZoomPayMoneyBean isZoomPayMoneyBean);

        void onRequestError(Throwable throwable);

        void requestStartMeeting();


        void onVipInfoLoaded(VipBean vipBean);

        void requestPayState();

    }

    public interface StartMeetingView extends MvpView {
        /**
         * Four positional arguments, with the meeting number before the nickname.
         */
        void startMeeting(String no, String nickName, String url, int vip);

        void onSecretReceived(String secret);

        /**
         * Unlike showTime, this also takes a text with the time.
         */
        void showRemainTime(int time, String str);

        void showTime(int time);

        void onRequestFailed();

    }
}
