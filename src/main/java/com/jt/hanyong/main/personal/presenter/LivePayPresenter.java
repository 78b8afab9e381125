/*
 * Drives the live-room access flow. It checks whether a stream is running, verifies a room
 * password, checks pay status, sends rewards and tops up, passing responses to
 * LiveActivityContract.Callback2. Requests go through LiveRoomApiImpl, the cache manager from
 * ServiceLocator, or straight through xUtils. setView must be called before any response arrives,
 * because the callbacks read the view field without a null check. Most calls that need a user
 * check the login first, and several show a toast when the network is down.
 */
package com.jt.hanyong.main.personal.presenter;

import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.LiveRoomApiImpl;
import com.jt.hanyong.api.live.UserApi;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.ActivityLiveBean;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.PassWordBean;
import com.jt.hanyong.http.responsebean.PayStatus;
import com.jt.hanyong.http.responsebean.RechargeBean;
import com.jt.hanyong.main.personal.contract.LiveActivityContract;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class LivePayPresenter {

    /**
     * Serves the live-room requests, except queryLiveStatus and checkPayStatusRemote.
     */
    private LiveRoomApiImpl liveService;
    private UserApi personalService;
    /**
     * Set after construction by setView; null until then.
     */
    private LiveActivityContract.Callback2 view;


    public LivePayPresenter(LiveRoomApiImpl liveService, UserApi personalService) {
        this.liveService = liveService;
        this.personalService = personalService;
    }

    public void setView(LiveActivityContract.Callback2 view) {
        this.view = view;
    }

    /**
     * Asks for the stream status of live's channel and hands the bean to showLiveStatus together
     * with live, whatever its code; errors are ignored.
     */
    public void loadLiveStatus(ActivityLiveBean.ResultBean live){
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtils2.show("请打开网络");
        }else{
            RequestParams params = new RequestParams(ApiUrls.bR);
            params.addHeader("token", "YOUR_LIVE_TOKEN");
            // sourceNum is a fixed value and channelId comes from the room, the same pair that
            // queryLiveStatus sends.
            params.addBodyParameter("sourceNum", "100001");
            params.addBodyParameter("channelId",live.getChannelId());
            liveService.getLvbStatus(params, new RequestCallback<LvbStatusBean>() {
                @Override
                public void onSuccess(LvbStatusBean bean) {
                    view.showLiveStatus(live,bean);
                }

                @Override
                public void onError(Throwable t) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Sends id and the entered password with no network or login check; only a code 0 response
     * reaches showPassword, which also gets id back.
     */
    public void verifyPassword(ActivityLiveBean.ResultBean live, String id, String password){
        RequestParams params = new RequestParams(ApiUrls.bb);
        params.addHeader("token", "YOUR_LIVE_TOKEN");
        params.addBodyParameter("id",id);
        params.addBodyParameter("playerpassword",password);
        liveService.getPassword(params, new RequestCallback<PassWordBean>() {
            @Override
            public void onSuccess(PassWordBean bean) {
                if(bean.getCode()==0){
                    view.showPassword(live,bean,id);
                }
            }

            @Override
            public void onError(Throwable t) {
                view.showLoading();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Asks whether the current user has paid for live, using live's id as vid. It does nothing
     * when logged out, and a non-zero code produces no view call.
     */
    public void checkPayStatus(ActivityLiveBean.ResultBean live) {
        if(UserManager.getUserInfo()!=null){
            RequestParams params = new RequestParams(ApiUrls.bk);
            params.addHeader("token", UserManager.getUserInfo().getResult().getToken());
            params.addBodyParameter("vid",live.getId() + "");
            params.addBodyParameter("uid",UserManager.getUserInfo().getResult().getUser().getUid() + "");
            liveService.getPayStatus(params, new RequestCallback<PayStatus>() {
                @Override
                public void onSuccess(PayStatus bean) {
                    if(bean.getCode()==0){
                        view.showPayStatus(live,bean);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    view.showLoading();
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Sends a reward of type 3 whose money is live's price, with uid as the current user and yid
     * as live's uid. For example, a room priced 30 posts money=30 with vid set to the room id.
     * Every success goes to showReward and every error to showError.
     */
    public void rewardLive(ActivityLiveBean.ResultBean live){
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtils2.show("请打开网络");
        }else{
            if(UserManager.getUserInfo()!=null){
                RequestParams params = new RequestParams(ApiUrls.ag);
                params.addHeader("token", UserManager.getUserInfo().getResult().getUser().getToken());
                params.addBodyParameter("uid", UserManager.getUserInfo().getResult().getUser().getUid()+"");
                params.addBodyParameter("type", "3");
                params.addBodyParameter("vid", live.getId()+"");
                params.addBodyParameter("money", live.getPrice()+"");
                params.addBodyParameter("yid", live.getUid()+"");
                liveService.giveReward(params, new RequestCallback<GiveRewardBean>() {
                    @Override
                    public void onSuccess(GiveRewardBean bean) {
                        view.showReward(live,bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showError(t);
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }else{
                ToastUtils2.show("请登录");
            }
        }
    }

    /**
     * The request carries only the user id and a fixed cid of 30. With no network the view is told
     * to hide its loading state and nothing is sent, and a logged-out call does nothing.
     */
    public void recharge(int cost) {
        if(!NetworkUtils.isNetworkAvailable()){
            view.hideLoading();
        }else{
            if(UserManager.getUserInfo()!=null){
                RequestParams params = new RequestParams(ApiUrls.ae);
                params.addHeader("token", UserManager.getUserInfo().getResult().getUser().getToken());
                params.addBodyParameter("uid",UserManager.getUserInfo().getResult().getUser().getUid() + "");
                params.addBodyParameter("cid", "30");
                liveService.recharge(params, new RequestCallback<RechargeBean>() {
                    @Override
                    public void onSuccess(RechargeBean bean) {
                        view.showRecharge(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.onJoinError(t);
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }
    }

    /**
     * Checks the stream through the cache manager rather than liveService, with no network check,
     * and decides on the spot whether to open the activity.
     */
    public void queryLiveStatus(ActivityLiveBean.ResultBean live){
        RequestParams params = new RequestParams(ApiUrls.bR);
        params.addHeader("token", "YOUR_LIVE_TOKEN");
        params.addBodyParameter("sourceNum", "100001");
        params.addBodyParameter("channelId",live.getChannelId());
        ServiceLocator.getCacheManager().getLvbStatus(params, new RequestCallback<LvbStatusBean>() {
            @Override
            public void onSuccess(LvbStatusBean bean) {
                if(bean.getCode()==0){
                    // For example, code 0 with result 1 opens the activity through showActivity,
                    // code 0 with result 0 shows the not-started toast, and any other code shows
                    // the server's msg.
                    if(bean.getResult()!=0){
                        view.showActivity(live);
                    }else{
                        ToastUtils2.show("直播尚未开始，敬请期待");
                    }
                }else{
                    // Appending an empty string turns a null msg into the text "null", so show
                    // always gets a non-null string.
                    ToastUtils2.show(bean.getMsg()+"");
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Posts directly through xUtils and parses the JSON here, unlike checkPayStatus. A paid room
     * (code 0 with result true) leads to onJoin, anything else to onLeave. getUserInfo() is not
     * null-checked, so a logged-in
     * user is required.
     */
    public void checkPayStatusRemote(String vid, String uid, ActivityLiveBean.ResultBean live) {
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtils2.show(ToastUtils2.getString(R.string.open_network));
        }else{
            RequestParams params = new RequestParams(ApiUrls.bk);
            params.addHeader("token", UserManager.getUserInfo().getResult().getToken());
            params.addBodyParameter("vid",vid);
            params.addBodyParameter("uid",uid);
            x.http().post(params, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    // A body that is not valid JSON for PayStatus makes fromJson throw
                    // JsonSyntaxException before either view method runs.
                    PayStatus payStatus = new Gson().fromJson(result,PayStatus.class);
                    if(payStatus.getCode()==0 && payStatus.isResult()){
                        view.onJoin(live);
                    }else{
                        view.onLeave(live);
                    }
                }

                // Network failures are ignored, so the view gets neither onJoin nor onLeave.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Builds the same reward request as rewardLive, type 3 with live's price, but reports success
     * to showRewardResult and failure to onLeaveError.
     */
    public void rewardAndNotify(ActivityLiveBean.ResultBean live) {
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtils2.show("请打开网络");
        }else{
            if(UserManager.getUserInfo()!=null){
                RequestParams params = new RequestParams(ApiUrls.ag);
                params.addHeader("token", UserManager.getUserInfo().getResult().getUser().getToken());
                params.addBodyParameter("uid", UserManager.getUserInfo().getResult().getUser().getUid()+"");
                params.addBodyParameter("type", "3");
                params.addBodyParameter("vid", live.getId()+"");
                params.addBodyParameter("money", live.getPrice()+"");
                params.addBodyParameter("yid", live.getUid()+"");
                liveService.giveReward(params, new RequestCallback<GiveRewardBean>() {
                    @Override
                    public void onSuccess(GiveRewardBean bean) {
                        view.showRewardResult(bean,live);
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.onLeaveError(t);
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }else{
                ToastUtils2.show("请登录");
            }
        }
    }

}
