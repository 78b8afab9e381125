package com.jt.hanyong.main.zoom.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.MeetingStateBean;
import com.jt.hanyong.http.responsebean.StartMeetingBean;
import com.jt.hanyong.http.responsebean.ZoomHallBean;
import com.jt.hanyong.http.responsebean.ZoomSpecialBean;

public class HallContract {
    /**
     * Small, middle and large halls follow one pattern. A hall request has its loaded callback,
     * and a meeting-state request either delivers state with that size's hall entry or ends in a
     * size-specific error.
     */
    public interface HallPresenter extends MvpPresenter<HallView> {
        void requestHallList();

        void onHallLoaded(ZoomHallBean zoomHallBean);

        /**
         * Each size's state callback takes its own entry type: DaBean for large, XiaoBean for
         * small, ZhongBean for middle.
         */
        void onLargeMeetingState(MeetingStateBean meetingStateBean,ZoomHallBean.ResultBean.DaBean daBean);

        void onSmallHallLoaded(ZoomHallBean zoomHallBean);

        void requestSmallHall();

        void onSmallMeetingState(MeetingStateBean meetingStateBean,ZoomHallBean.ResultBean.XiaoBean xiaoBean);

        void onMiddleHallLoaded(ZoomHallBean zoomHallBean);

        void requestMiddleHall();

        void onLargeHallLoaded(ZoomHallBean zoomHallBean);

        void requestLargeHall();

        void requestSmallMeetingState();

        void requestMiddleMeetingState();

        void requestLargeMeetingState();

        void onMiddleMeetingState(MeetingStateBean meetingStateBean,ZoomHallBean.ResultBean.ZhongBean zhongBean);

        void onSmallMeetingStateError();

        void onMiddleMeetingStateError();

        void onLargeMeetingStateError();

        void onRequestFinished();
    }
    /**
     * Both HallPresenter and HallSpecialPresenter drive this view.
     */
    public interface HallView extends MvpView {
        void showSmallMeeting(ZoomHallBean.ResultBean.XiaoBean xiaoBean);

        void showMiddleMeeting(ZoomHallBean.ResultBean.ZhongBean zhongBean);

        void showLargeMeeting(ZoomHallBean.ResultBean.DaBean daBean);

        void joinMeeting(String realNo);

        void startMeeting(String realNo);

        void onRequestFailed();

        void onSmallMeetingFull();

        void onMiddleMeetingFull();

        void onLargeMeetingFull();

        void onMeetingClosed();

        void showMeetingTip(int type, String realNo);
    }

    /**
     * It has one special-hall request and one start-meeting request, each with its own error
     * callback, plus a shared onRequestFinished.
     */
    public interface HallSpecialPresenter extends MvpPresenter<HallView> {
        void requestSpecialHall();

        void onSpecialHallLoaded(ZoomSpecialBean zoomHallBean);

        void requestStartMeeting();

        void onSpecialHallError();

        void onStartMeetingError();

        void onRequestFinished();

        void onStartMeetingResult(StartMeetingBean xiaoBean);
    }
}
