/*
 * Handles the joining side of a meeting: starting a session, paying for a room, checking whether a
 * room needs payment, sending a join request and loading VIP status. Each method builds
 * RequestParams for an ApiUrls endpoint and hands them to LiveRoomApiImpl, or to UserApi for the
 * VIP lookup. The callbacks report to the StartMeetingPresenter held in view. Only the join reply
 * is parsed here, with Gson, so that a server message can be shown.
 */
package com.jt.hanyong.main.zoom.presenter;

import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.LiveRoomApiImpl;
import com.jt.hanyong.api.live.UserApi;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.IsZoomPayMoneyBean;
import com.jt.hanyong.http.responsebean.StartMeetingBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.main.zoom.contract.StartMeetingContract;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

public class ZoomJoinPresenter implements StartMeetingContract.StartMeetingView{

    private StartMeetingContract.StartMeetingPresenter view;
    private LiveRoomApiImpl meetingService;
    private UserApi vipService;

    public ZoomJoinPresenter(LiveRoomApiImpl meetingService,UserApi vipService,StartMeetingContract.StartMeetingPresenter view) {
        this.view = view;
        this.meetingService = meetingService;
        this.vipService = vipService;
        // Registers this object with the contract; a null view throws NullPointerException here.
        this.view.attachView(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Starts a session for meetingId, sent as hymeetid. An error calls the contract's showLoading,
     * and the finish callback calls dismissLoading.
     */
    @Override
    public void showError(String meetingId) {
        RequestParams params = new RequestParams(ApiUrls.START_MEETING_SESSION);
        params.addHeader("token", "YOUR_API_TOKEN");
        params.addBodyParameter("hymeetid",meetingId);
        meetingService.startMeetingSession(params, new RequestCallback<StartMeetingBean>() {
            @Override
            public void onSuccess(StartMeetingBean meetingBean) {
                view.onMeetingStarted(meetingBean);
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
    }

    /**
     * Sends a payment for hostId and zoomId at price, using the user's own token and uid, so a
     * logged-in user is required. A successful reply is ignored; only errors reach view.onError.
     */
    @Override
    public void startMeeting(String hostId,String zoomId,String price,int zoomType) {
        final RequestParams params = new RequestParams(ApiUrls.PAY_MEETING);
        params.addHeader("token", UserManager.getUserInfo().getResult().getToken());
        params.addBodyParameter("hostid",hostId);
        params.addBodyParameter("zoomid",zoomId);
        params.addBodyParameter("uid",""+UserManager.getUserInfo().getResult().getUser().getUid());
        params.addBodyParameter("price",price);
        meetingService.getLiveNotice(params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {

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
     * Asks whether the logged-in user must pay to enter zoomId and hands the answer to
     * onPayMoneyLoaded. A logged-out user gets a login prompt instead.
     */
    @Override
    public void showMeetingType(int zoomId) {
        if(UserManager.getUserInfo()!=null){
            RequestParams params = new RequestParams(ApiUrls.CHECK_ZOOM_PAY_MONEY);
            params.addHeader("token", UserManager.getUserInfo().getResult().getToken());
            params.addBodyParameter("uid",""+UserManager.getUserInfo().getResult().getUser().getUid());
            params.addBodyParameter("zoomid",""+zoomId);
            meetingService.checkZoomPayMoney(params, new RequestCallback<IsZoomPayMoneyBean>() {
                @Override
                public void onSuccess(IsZoomPayMoneyBean payMoneyBean) {
                    view.onPayMoneyLoaded(payMoneyBean);
                }

                @Override
                public void onError(Throwable ex) {
                    view.onError(ex);
                }

                @Override
                public void onFinished() {

                }
            });
        }else {
            ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
        }
    }

    /**
     * Sends a join request carrying the current user's uid as jionid; a logged-out user gets a
     * login prompt instead.
     */
    @Override
    public void showMeetingInfo(int zoomId,String hostId) {
        if(UserManager.getUserInfo()!=null) {
            final RequestParams params = new RequestParams(ApiUrls.JOIN_MEETING);
            params.addHeader("token", "YOUR_API_TOKEN");
            params.addBodyParameter("zoomid",""+zoomId);
            params.addBodyParameter("hostid",hostId);
            params.addBodyParameter("jionid", "" + UserManager.getUserInfo().getResult().getUser().getUid());
            meetingService.getLiveInfo(params, new RequestCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // A refused join shows the server's message; a failed request the view's error.
                    StartMeetingBean reply = new Gson().fromJson(s, StartMeetingBean.class);
                    // Code 0 counts as accepted and shows nothing; any other code, e.g. 1, toasts
                    // reply.getMsg().
                    if (reply.getCode() != 0) {
                        ToastUtils2.showToast(reply.getMsg());
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    view.onError(ex);
                }

                @Override
                public void onFinished() {
                }
            });
        }else {
            ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
        }
    }

    /**
     * Same VIP lookup as on the host side: getUserInfo() is dereferenced directly, errors are
     * dropped, and success goes to onVipLoaded.
     */
    @Override
    public void hideLoading3() {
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
}
