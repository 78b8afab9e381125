/*
 * Issues the zoom hall's network requests and routes each reply to one of two contract objects
 * held in fields. Hall-list and room-state results go to view, while the special list and
 * started-session results go to specialView. Each request method first checks connectivity: with
 * no network it calls view.loadData() and sends nothing. Otherwise it builds xUtils RequestParams
 * for an ApiUrls endpoint with a token header and passes them to LiveRoomApiImpl. An anonymous
 * RequestCallback then forwards success, error and finish to a contract method. The constructor
 * registers this object with both contracts, so it must run before they call back into it.
 */
package com.jt.hanyong.main.zoom.presenter;

import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.LiveRoomApiImpl;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.MeetingStateBean;
import com.jt.hanyong.http.responsebean.StartMeetingBean;
import com.jt.hanyong.http.responsebean.ZoomHallBean;
import com.jt.hanyong.http.responsebean.ZoomSpecialBean;
import com.jt.hanyong.main.zoom.contract.HallContract;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

public class ZoomHallPresenter implements HallContract.HallView {

    /**
     * Receives the offline loadData call from each request method, plus hall-list results and
     * room-state replies.
     */
    private HallContract.HallPresenter view;
    /**
     * Receives the special-list results from dismissDialog and the meeting-session results from
     * showError.
     */
    private HallContract.HallSpecialPresenter specialView;
    private LiveRoomApiImpl service;

    public ZoomHallPresenter(LiveRoomApiImpl service ,HallContract.HallPresenter
            view ,HallContract.HallSpecialPresenter spView) {
        this.view = view;
        this.specialView = spView;
        this.service = service;
        // Both contracts get this object here, so they can call its request methods; a null view
        // or spView throws NullPointerException at this point.
        this.view.attachView(this);
        this.specialView.attachView(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading2() {
        // With no connection the request is skipped and loadData runs instead, so none of the
        // callbacks below fire in that case.
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadData();
        }else {
            final RequestParams params = new RequestParams(ApiUrls.ZOOM_HALL);
            params.addHeader("token", "YOUR_API_TOKEN");
            // On success the bean goes to onHallLoaded, a failure calls the contract's
            // showLoading, and the finish callback calls hideLoading.
            service.getZoomHall(params, new RequestCallback<ZoomHallBean>() {
                @Override
                public void onSuccess(ZoomHallBean zhb) {
                    view.onHallLoaded(zhb);
                }

                @Override
                public void onError(Throwable ex) {
                    view.showLoading();

                }

                @Override
                public void onFinished() {
                    view.hideLoading();
                }
            });
        }
    }

    /**
     * Sends the same ZOOM_HALL request as showLoading2; only the receivers differ: onHallRefreshed
     * on success, onBind on error and onUnbind on finish.
     */
    @Override
    public void hideLoading5() {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadData();
        }else {
            final RequestParams params = new RequestParams(ApiUrls.ZOOM_HALL);
            params.addHeader("token", "YOUR_API_TOKEN");
            service.getZoomHall(params, new RequestCallback<ZoomHallBean>() {
                @Override
                public void onSuccess(ZoomHallBean zhb) {
                    view.onHallRefreshed(zhb);
                }

                @Override
                public void onError(Throwable ex) {
                    view.onBind();

                }

                @Override
                public void onFinished() {
                    view.onUnbind();
                }
            });
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshList() {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadData();
        }else {
            // Same ZOOM_HALL request again; results go to onHallCached, errors to onEnterRoom and
            // the finish callback to onLeaveRoom.
            final RequestParams params = new RequestParams(ApiUrls.ZOOM_HALL);
            params.addHeader("token", "YOUR_API_TOKEN");
            service.getZoomHall(params, new RequestCallback<ZoomHallBean>() {
                @Override
                public void onSuccess(ZoomHallBean zhb) {
                    view.onHallCached(zhb);
                }

                @Override
                public void onError(Throwable ex) {
                    view.onEnterRoom();

                }

                @Override
                public void onFinished() {
                    view.onLeaveRoom();
                }
            });
        }
    }

    /**
     * Same ZOOM_HALL request, reported through onHallUpdated, onOpenRoom on error and onCloseRoom
     * on finish.
     */
    @Override
    public void finishPage() {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadData();
        }else {
            final RequestParams params = new RequestParams(ApiUrls.ZOOM_HALL);
            params.addHeader("token", "YOUR_API_TOKEN");
            service.getZoomHall(params, new RequestCallback<ZoomHallBean>() {
                @Override
                public void onSuccess(ZoomHallBean zhb) {
                    view.onHallUpdated(zhb);
                }

                @Override
                public void onError(Throwable ex) {
                    view.onOpenRoom();
                }

                @Override
                public void onFinished() {
                    view.onCloseRoom();
                }
            });
        }
    }

    /**
     * Needs a logged-in user, because the uid body parameter is read from UserManager. When
     * getUserInfo() is null nothing is sent and no contract method runs, unlike the room checks
     * below, which call onReset.
     */
    @Override
    public void dismissDialog() {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadData();
        }else{
            if(UserManager.getUserInfo()!=null){
                final RequestParams params = new RequestParams(ApiUrls.ZOOM_SPECIAL);
                params.addHeader("token", "YOUR_API_TOKEN");
                // "" + turns the uid into text, so a uid of 42 is sent as "42".
                params.addBodyParameter("uid",""+UserManager.getUserInfo().getResult().getUser().getUid());
                service.getZoomSpecial(params, new RequestCallback<ZoomSpecialBean>() {
                    @Override
                    public void onSuccess(ZoomSpecialBean zsb) {
                        specialView.onSpecialLoaded(zsb);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        specialView.showLoading();
                    }

                    @Override
                    public void onFinished() {
                        specialView.hideLoading();
                    }
                });
            }
        }
    }

    /**
     * Checks one small room's meeting state by its id. xiao is final so the anonymous callback can
     * capture it and hand it back to onSmallRoomState together with the state.
     */
    @Override
    public void showSmallRoom(final ZoomHallBean.ResultBean.XiaoBean xiao) {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadData();
        }else{
            if(UserManager.getUserInfo()!=null){
                final RequestParams params = new RequestParams(ApiUrls.MEETING_STATE);
                params.addHeader("token", "YOUR_API_TOKEN");
                params.addBodyParameter("id",""+xiao.getId());
                // Small rooms use getMeetingState, while the medium and big room checks call
                // getMeetingStatus on the same MEETING_STATE URL.
                service.getMeetingState(params, new RequestCallback<MeetingStateBean>() {
                    @Override
                    public void onSuccess(MeetingStateBean msb) {
                        view.onSmallRoomState(msb,xiao);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        view.onCheckState();
                    }

                    // Nothing runs on finish; a success reaches only the room-state callback and
                    // an error only onCheckState.
                    @Override
                    public void onFinished() {
                    }
                });
            }else {
                // A logged-out user gets onReset instead of a request.
                view.onReset();
            }
        }
    }

    /**
     * Same flow as showSmallRoom for a ZhongBean, reporting through onMediumRoomState.
     */
    @Override
    public void showMediumRoom(final ZoomHallBean.ResultBean.ZhongBean zhong) {
        if(!NetworkUtils.isNetworkAvailable()){
           view.loadData();
        }else{
            if(UserManager.getUserInfo()!=null){
                final RequestParams params = new RequestParams(ApiUrls.MEETING_STATE);
                params.addHeader("token", "YOUR_API_TOKEN");
                params.addBodyParameter("id",""+zhong.getId());
                service.getMeetingStatus(params, new RequestCallback<MeetingStateBean>() {
                    @Override
                    public void onSuccess(MeetingStateBean msb) {
                        view.onMediumRoomState(msb,zhong);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        view.onCheckState();
                    }

                    @Override
                    public void onFinished() {
                    }
                });
            }else {
                view.onReset();
            }
        }
    }

    /**
     * Same flow for a DaBean, reporting through onBigRoomState.
     */
    @Override
    public void showBigRoom(final ZoomHallBean.ResultBean.DaBean da) {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadData();
        }else{
            if(UserManager.getUserInfo()!=null){
                final RequestParams params = new RequestParams(ApiUrls.MEETING_STATE);
                params.addHeader("token", "YOUR_API_TOKEN");
                params.addBodyParameter("id",""+da.getId());
                service.getMeetingStatus(params, new RequestCallback<MeetingStateBean>() {
                    @Override
                    public void onSuccess(MeetingStateBean msb) {
                        view.onBigRoomState(msb,da);

                    }

                    @Override
                    public void onError(Throwable ex) {
                        view.onCheckState();
                    }

                    @Override
                    public void onFinished() {
                    }
                });
            }else {
                view.onReset();
            }
        }
    }

    /**
     * Starts a session for meetingId, sent unchanged as hymeetid, with no login check. Success
     * goes to specialView.onMeetingStarted, errors to onRetry and the finish callback to
     * onRefresh.
     */
    @Override
    public void showError(String meetingId) {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadData();
        }else{
            final RequestParams params = new RequestParams(ApiUrls.START_MEETING_SESSION);
            params.addHeader("token", "YOUR_API_TOKEN");
            params.addBodyParameter("hymeetid",meetingId);
            service.startMeetingSession(params, new RequestCallback<StartMeetingBean>() {
                @Override
                public void onSuccess(StartMeetingBean bean) {
                    specialView.onMeetingStarted(bean);
                }

                @Override
                public void onError(Throwable ex) {
                    specialView.onRetry();
                }

                @Override
                public void onFinished() {
                    specialView.onRefresh();
                }
            });
        }
    }

    /**
     * Posts zoomId and startId (as hostid) to JOIN_MEETING. All three callbacks are empty, so the
     * caller learns nothing of the outcome.
     */
    @Override
    public void showHallInfo(int zoomId,String startId) {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadData();
        }else{
            final RequestParams params = new RequestParams(ApiUrls.JOIN_MEETING);
            params.addHeader("token", "YOUR_API_TOKEN");
            params.addBodyParameter("zoomid",""+zoomId);
            params.addBodyParameter("hostid",startId);
            service.getLiveInfo(params, new RequestCallback<String>() {
                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onError(Throwable ex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    /**
     * Posts a meeting-state update only for a logged-in user. Unlike the other requests here it
     * sends that user's own token from UserManager, and it ignores the reply.
     */
    @Override
    public void showToast(String msgId) {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadData();
        }else{
            if(UserManager.getUserInfo()!=null){
                final RequestParams params = new RequestParams(ApiUrls.UPDATE_MEETING_STATE);
                params.addHeader("token", UserManager.getUserInfo().getResult().getToken());
                params.addBodyParameter("uid",""+UserManager.getUserInfo().getResult().getUser().getUid());
                // String concatenation turns a null msgId into the text "null" rather than
                // omitting the parameter.
                params.addBodyParameter("mid","" + msgId);
                service.getLiveNotice(params, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onError(Throwable ex) {

                    }

                    @Override
                    public void onFinished() {
                    }
                });
            }
        }
    }
}
