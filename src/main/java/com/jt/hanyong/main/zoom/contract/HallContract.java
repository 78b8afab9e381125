package com.jt.hanyong.main.zoom.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.MeetingStateBean;
import com.jt.hanyong.http.responsebean.StartMeetingBean;
import com.jt.hanyong.http.responsebean.ZoomHallBean;
import com.jt.hanyong.http.responsebean.ZoomSpecialBean;

public class HallContract {
    /**
     * The hall screen (MeetingHallZoomFragment): ZoomHallPresenter hands it the hall list (loaded, refreshed, cached, updated
     * for the first load and the small, middle and large halls) and the state of a chosen room.
     */
    public interface HallPresenter extends MvpPresenter<HallView> {
        void loadData();

        void showLoading();

        void hideLoading();

        void onHallLoaded(ZoomHallBean zoomHallBean);

        void onHallRefreshed(ZoomHallBean zoomHallBean);

        void onBind();

        void onUnbind();

        void onHallCached(ZoomHallBean zoomHallBean);

        void onEnterRoom();

        void onLeaveRoom();

        void onHallUpdated(ZoomHallBean zoomHallBean);

        void onOpenRoom();

        void onCloseRoom();

        void onSmallRoomState(MeetingStateBean meetingStateBean, ZoomHallBean.ResultBean.XiaoBean xiaoBean);

        void onMediumRoomState(MeetingStateBean meetingStateBean, ZoomHallBean.ResultBean.ZhongBean zhongBean);

        void onBigRoomState(MeetingStateBean meetingStateBean, ZoomHallBean.ResultBean.DaBean daBean);

        void onCheckState();

        void onReset();
    }

    /**
     * The requests ZoomHallPresenter sends for both hall screens.
     */
    public interface HallView extends MvpView {
        void showLoading2();

        void hideLoading5();

        void refreshList();

        void finishPage();

        void dismissDialog();

        void showSmallRoom(ZoomHallBean.ResultBean.XiaoBean xiaoBean);

        void showMediumRoom(ZoomHallBean.ResultBean.ZhongBean zhongBean);

        void showBigRoom(ZoomHallBean.ResultBean.DaBean daBean);

        void showError(String meetingId);

        void showHallInfo(int zoomId, String startId);

        void showToast(String msgId);
    }

    /**
     * The exclusive-room screen (SpecialZoomFragment): my room, and a meeting found by number.
     */
    public interface HallSpecialPresenter extends MvpPresenter<HallView> {
        void loadData();

        void showLoading();

        void hideLoading();

        void onSpecialLoaded(ZoomSpecialBean zoomSpecialBean);

        void onMeetingStarted(StartMeetingBean startMeetingBean);

        void onRetry();

        void onRefresh();
    }
}
