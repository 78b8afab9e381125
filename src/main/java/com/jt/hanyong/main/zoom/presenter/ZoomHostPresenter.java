/*
 * Sends the host-side meeting requests: opening a meeting, posting a state update, reading a
 * room's meeting state, loading the user's VIP record and fetching start-meeting data. Meeting
 * calls go through LiveRoomApiImpl and the VIP lookup through UserApi. Each one builds xUtils
 * RequestParams with a token header and forwards callback results to the single
 * MeetingStatePresenter held in view. The constructor attaches this object to that contract, so it
 * must be built before the contract calls back. None of these methods checks network availability
 * first.
 */
package com.jt.hanyong.main.zoom.presenter;

import com.jt.hanyong.R;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.LiveRoomApiImpl;
import com.jt.hanyong.api.live.UserApi;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.MeetingStateBean;
import com.jt.hanyong.http.responsebean.StartMeetingBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.main.zoom.contract.MeetingStateContract;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

/**
 *  主播/连麦 端的 界面跟逻辑Presenter实现
 */
public class ZoomHostPresenter implements MeetingStateContract.MeetingStateView{
    private MeetingStateContract.MeetingStatePresenter view;
    private LiveRoomApiImpl meetingService;
    private UserApi vipService;

    public ZoomHostPresenter(LiveRoomApiImpl meetingService, UserApi vipService, MeetingStateContract.MeetingStatePresenter view) {
        this.view = view;
        this.meetingService = meetingService;
        this.vipService  =vipService;
        // Hands this object to the contract so it can call the request methods below; a null view
        // throws NullPointerException here.
        this.view.attachView(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Opens a meeting for the logged-in user, with viType sent as isvipzoom and the current uid as
     * currentuid.
     */
    @Override
    public void createMeeting(String startMeetingInfo, int xianZoomId, String payPrice,
                              String zoomPassword, int viType, int zoomType, String scoketIP) {
        if(UserManager.getUserInfo()!=null) {
            final RequestParams params = new RequestParams(ApiUrls.OPEN_MEETING);
            params.addHeader("token", "YOUR_API_TOKEN");
            params.addBodyParameter("hostid",startMeetingInfo);
            params.addBodyParameter("localname", "");
            params.addBodyParameter("price",payPrice);
            params.addBodyParameter("password",zoomPassword);
            params.addBodyParameter("currentuid", "" + UserManager.getUserInfo().getResult().getUser().getUid());
            params.addBodyParameter("isvipzoom",""+viType);
            params.addBodyParameter("id",""+ xianZoomId);
            // Only when viType is 0 are hymeetid (taken from scoketIP) and endtime (taken from
            // zoomType) added; for viType 1 the server gets neither field.
            if(viType==0){
                params.addBodyParameter("hymeetid",""+scoketIP);
                params.addBodyParameter("endtime",""+zoomType);
            }
            // Success passes the bean to onMeetingStarted, an error calls the contract's
            // showLoading, and the finish callback calls dismissLoading.
            meetingService.openMeeting(params, new RequestCallback<StartMeetingBean>() {
                @Override
                public void onSuccess(StartMeetingBean bean) {
                    view.onMeetingStarted(bean);
                }

                @Override
                public void onError(Throwable ex) {
                    view.showLoading();

                }

                @Override
                public void onFinished() {
                    view.dismissLoading();
                }
            });
        }else {
            // No request is made, so dismissLoading in onFinished never runs; the global
            // LoadingDialog is hidden here instead, after a login prompt.
            ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
            LoadingDialog.hideLoading();
        }
    }

    /**
     * Posts to UPDATE_MEETING_STATE with payPrice as truestatus and zoomType as zoomid. The reply
     * is ignored, and a logged-out user sends nothing and sees no prompt.
     */
    @Override
    public void joinMeeting(String payPrice,String startMeetingInfo,int zoomType,int xianZoomId) {
        if(UserManager.getUserInfo()!=null) {
            final RequestParams params = new RequestParams(ApiUrls.UPDATE_MEETING_STATE);
            params.addHeader("token", "YOUR_API_TOKEN");
            params.addBodyParameter("currentuid",""+UserManager.getUserInfo().getResult().getUser().getUid());
            params.addBodyParameter("truestatus",payPrice);
            params.addBodyParameter("hostid",startMeetingInfo);
            params.addBodyParameter("zoomid",""+zoomType);
            params.addBodyParameter("id",""+xianZoomId);
            meetingService.getLiveNotice(params, new RequestCallback<String>() {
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
     * Reads the meeting state for xianZoomId with no login check; success goes to onStateLoaded
     * and errors to view.onError.
     */
    @Override
    public void showMeetingState(int xianZoomId) {
        RequestParams params = new RequestParams(ApiUrls.MEETING_STATE);
        params.addHeader("token", "YOUR_API_TOKEN");
        params.addBodyParameter("id",""+xianZoomId);
        meetingService.getMeetingState(params, new RequestCallback<MeetingStateBean>() {
            @Override
            public void onSuccess(MeetingStateBean meetingStateBean) {
                view.onStateLoaded(meetingStateBean);

            }

            @Override
            public void onError(Throwable ex) {
                view.onError(ex);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Precondition: a logged-in user, since getUserInfo() is dereferenced directly for the user's
     * token and uid. Errors are dropped and only a loaded VipBean reaches onVipLoaded.
     */
    @Override
    public void hideLoading4() {
        final RequestParams params = new RequestParams(ApiUrls.VIP);
        params.addHeader("token",UserManager.getUserInfo().getResult().getToken());
        params.addBodyParameter("uid",""+UserManager.getUserInfo().getResult().getUser().getUid());
        vipService.getVip(params, new RequestCallback<VipBean>() {
            @Override
            public void onSuccess(VipBean vipBean) {
                view.onVipLoaded(vipBean);

            }

            @Override
            public void onError(Throwable ex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Fetches start-meeting data with mofId as hostid and zoomType as zoomid. Success calls
     * onMeetingJoined, errors onRetry, and the finish callback onRefresh.
     */
    @Override
    public void showMeetingId(int zoomType,String mofId) {
        RequestParams params = new RequestParams(ApiUrls.START_MEETING);
        params.addHeader("token", "YOUR_API_TOKEN");
        params.addBodyParameter("hostid",mofId);
        params.addBodyParameter("zoomid",""+zoomType);
        meetingService.getStartMeeting(params, new RequestCallback<StartMeetingBean>() {
            @Override
            public void onSuccess(StartMeetingBean bean) {
                view.onMeetingJoined(bean);

            }

            @Override
            public void onError(Throwable ex) {
                view.onRetry();

            }

            @Override
            public void onFinished() {
                view.onRefresh();

            }
        });
    }
}
