/*
 * Presents the entertainment live screen by turning requests from the attached contract object
 * into HTTP calls through the live-room and user APIs, then reporting each outcome back to that
 * object. The constructor hands this instance to the object held in view via attachView, after
 * which that object drives the methods here. Most methods check connectivity first, build an
 * xUtils RequestParams with a token header and form fields, and pass an anonymous RequestCallback
 * that forwards the response to one contract method. Methods that need a user read UserManager
 * afresh on every call. showLoading and hideLoading register and unregister with the event bus,
 * which controls whether onCertificationParam receives IntValueBean events.
 */
package com.jt.hanyong.main.home.presenter;

import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.LiveRoomApiImpl;
import com.jt.hanyong.api.live.UserApi;
import com.jt.hanyong.events.IntValueBean;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.CertificateFailBean;
import com.jt.hanyong.http.responsebean.CertificationBean;
import com.jt.hanyong.http.responsebean.ChannelStatusBean;
import com.jt.hanyong.http.responsebean.EntertainmentLiveBean;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.PassWordBean;
import com.jt.hanyong.http.responsebean.PayStatus;
import com.jt.hanyong.http.responsebean.RechargeBean;
import com.jt.hanyong.main.home.contract.EntertainmentLiveContract;
import com.jt.hanyong.utils.EventBusHelper;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class LivePresenterImpl implements EntertainmentLiveContract.View2 {
    /**
     * Receiver of every result and fallback call; set once in the constructor and never
     * reassigned.
     */
    private EntertainmentLiveContract.Presenter view;
    private LiveRoomApiImpl liveApi;
    private UserApi userApi;
    public LivePresenterImpl(LiveRoomApiImpl liveApi, UserApi userApi, EntertainmentLiveContract.Presenter view) {
        this.liveApi = liveApi;
        this.userApi = userApi;
        this.view = view;
        // attachView runs after both API fields are assigned, so any call the contract object
        // makes back into this presenter during attachment already finds them set.
        this.view.attachView(this);
    }
    @Override
    public void showLoading() {
        // Registering here is what lets onCertificationParam receive IntValueBean events; it stays
        // registered until hideLoading, so the two calls must be made in pairs.
        EventBusHelper.register(this);
    }

    @Override
    public void hideLoading() {
        EventBusHelper.unregister(this);
    }

    @Override
    public void showCommonItem(final EntertainmentLiveBean.ResultBean.CommonBean.ListBean item) {
        // Offline, the user gets a toast and no request is sent; the status and recharge methods
        // instead fall back to loadEntertainment.
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtils2.show("请打开网络");
            return;
        }
        // A logged-out user gets a "please log in" toast instead of a request; otherwise the login
        // bean is read again for each header and field.
        if (UserManager.getLoginBean() != null) {
            RequestParams params = new RequestParams(ApiUrls.GIVE_REWARD_URL);
            params.addHeader("token",UserManager.getLoginBean().getResult().getUser().getToken());
            params.addBodyParameter("uid",""+UserManager.getLoginBean().getResult().getUser().getUid());
            // This method and showDefaultItem both send type 3, while the topic-video reward calls
            // send 1 and 2 to the same URL; money is the item's own price, so an item priced 10
            // posts money=10, with yid set to the item's uid.
            params.addBodyParameter("type","3");
            params.addBodyParameter("vid",""+item.getId());
            params.addBodyParameter("money",""+item.getPrice());
            params.addBodyParameter("yid",""+item.getUid());
            liveApi.giveReward(params, new RequestCallback<GiveRewardBean>() {
                @Override
                public void onSuccess(GiveRewardBean result) {
                    // The item captured by the callback is passed back with the response, so the
                    // receiver knows which entry was rewarded.
                    view.onCommonReward(item, result);
                }

                @Override
                public void onError(Throwable ex) {
                    ex.printStackTrace();
                    view.onEntertainmentError(ex);
                }

                @Override
                public void onFinished() {

                }
            });
        }else{
            ToastUtils2.show("请登录");
        }
    }

    /**
     * Same reward request as showCommonItem, built from a DefaultLvbBean entry and reported to
     * onDefaultReward.
     */
    @Override
    public void showDefaultItem(final EntertainmentLiveBean.ResultBean.DefaultLvbBean item) {
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtils2.show("请打开网络");
            return;
        }
        if (UserManager.getLoginBean() != null) {
            RequestParams params = new RequestParams(ApiUrls.GIVE_REWARD_URL);
            params.addHeader("token",UserManager.getLoginBean().getResult().getUser().getToken());
            params.addBodyParameter("uid",""+UserManager.getLoginBean().getResult().getUser().getUid());
            params.addBodyParameter("type","3");
            params.addBodyParameter("vid",""+item.getId());
            params.addBodyParameter("money",""+item.getPrice());
            params.addBodyParameter("yid",""+item.getUid());
            ToastUtils2.show(""+item.getId());
            liveApi.giveReward(params, new RequestCallback<GiveRewardBean>() {
                @Override
                public void onSuccess(GiveRewardBean result) {
                    view.onDefaultReward(item, result);
                }

                @Override
                public void onError(Throwable ex) {
                    view.onEntertainmentError(ex);
                }

                @Override
                public void onFinished() {

                }
            });
        }else{
            ToastUtils2.show("请登录");
        }
    }

    /**
     * Posts a recharge request for the logged-in user with a fixed cid. count is not sent; it is
     * carried through the callback to onEntertainmentRecharge. A logged-out user gets no request
     * and no feedback.
     */
    @Override
    public void showEntertainmentCount(final int count) {
        if(!NetworkUtils.isNetworkAvailable()){
            // Offline, this method hands control back through loadEntertainment rather than
            // showing a toast.
            view.loadEntertainment();
            return;
        }
        if (UserManager.getLoginBean() != null) {
            RequestParams params = new RequestParams(ApiUrls.RECHARGE_URL);
            params.addHeader("token",UserManager.getLoginBean().getResult().getUser().getToken());
            params.addBodyParameter("uid",""+UserManager.getLoginBean().getResult().getUser().getUid());
            params.addBodyParameter("cid","30");
            liveApi.recharge(params, new RequestCallback<RechargeBean>() {
                @Override
                public void onSuccess(RechargeBean result) {
                    view.onEntertainmentRecharge(count, result);
                }

                @Override
                public void onError(Throwable ex) {
                    view.onEntertainmentRewardError(ex);
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Asks the server for the user's channel status and maps the integer result onto one of four
     * contract calls.
     */
    @Override
    public void clearEntertainment() {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadEntertainment();
            return;
        }
        if (UserManager.getLoginBean() != null) {
            RequestParams params = new RequestParams(ApiUrls.CHANNEL_STATUS_URL);
            // The token here is taken from the login result itself rather than from its user
            // object, as it is in the reward calls.
            params.addHeader("token",UserManager.getLoginBean().getResult().getToken());
            params.addBodyParameter("uid",""+UserManager.getLoginBean().getResult().getUser().getUid());
            userApi.getChannelStatus(params, new RequestCallback<ChannelStatusBean>() {

                @Override
                public void onSuccess(ChannelStatusBean result) {
                    // Result 0 starts, 1 loads more, 2 clears the cache, and any other value, for
                    // example 3 or -1, stops; the checks run in order, so exactly one branch
                    // fires.
                    if(result.getResult()==0){
                        view.startEntertainment();
                    }else if(result.getResult()==1){
                        view.loadMoreEntertainment();
                    }else if(result.getResult()==2){
                        view.clearEntertainmentCache();
                    }else {
                        view.stopEntertainment();
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    ex.printStackTrace();
                    view.onEntertainmentError(ex);
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    /**
     * The uid comes from the caller rather than from UserManager, so this request is sent without
     * any login check.
     */
    @Override
    public void hideEntertainmentCount(int uid) {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadEntertainment();
            return;
        }
        RequestParams params = new RequestParams(ApiUrls.CERTIFICATION_URL);
        params.addHeader("token","YOUR_API_TOKEN");
        params.addBodyParameter("uid",""+uid);
        userApi.getCertification(params, new RequestCallback<CertificationBean>() {
            @Override
            public void onSuccess(CertificationBean result) {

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
     * Fetches the rejection details for the logged-in user's certificate. On code 0 the result's
     * remark text goes to onEntertainmentPageLoaded, other codes produce no call, and a failed
     * request calls pauseEntertainment.
     */
    @Override
    public void reloadEntertainment() {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadEntertainment();
            return;
        }
        if (UserManager.getLoginBean() != null) {
            RequestParams params = new RequestParams(ApiUrls.CERTIFICATE_FAIL_URL);
            params.addHeader("token",UserManager.getLoginBean().getResult().getUser().getToken());
            params.addBodyParameter("uid",""+UserManager.getLoginBean().getResult().getUser().getUid());
            userApi.getCertificateFail(params, new RequestCallback<CertificateFailBean>() {
                @Override
                public void onSuccess(CertificateFailBean result) {
                    if(result.getCode()==0){
                        view.onEntertainmentPageLoaded(result.getResult().getRemark());
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    view.pauseEntertainment();
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Verifies a player password for the entry with the given id. There is no connectivity or
     * login check here; a failed request reaches resumeEntertainment through onError.
     */
    @Override
    public void showCommonItemDetail(final EntertainmentLiveBean.ResultBean.CommonBean.ListBean item, final String id, String playerPassword, final int position) {
        RequestParams params = new RequestParams(ApiUrls.PASSWORD_VERIFY_URL);
        params.addHeader("token","YOUR_API_TOKEN");

        params.addBodyParameter("id",id);
        params.addBodyParameter("playerpassword",playerPassword);
        liveApi.getPassword(params, new RequestCallback<PassWordBean>() {
            @Override
            public void onSuccess(PassWordBean result) {
                // Only code 0 counts as a match. Item, response, id and list position are passed
                // back together, and any other code leaves the view untouched.
                if(result.getCode()==0){
                    view.onCommonPassword(item, result, id, position);
                }

            }

            @Override
            public void onError(Throwable ex) {
                view.resumeEntertainment();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Same verification as showCommonItemDetail, reporting to onDefaultPassword for DefaultLvbBean
     * entries.
     */
    @Override
    public void showDefaultItemDetail(final EntertainmentLiveBean.ResultBean.DefaultLvbBean item, final String id, String playerPassword, final int position) {
        RequestParams params = new RequestParams(ApiUrls.PASSWORD_VERIFY_URL);
        params.addHeader("token","YOUR_API_TOKEN");

        params.addBodyParameter("id",id);
        params.addBodyParameter("playerpassword",playerPassword);
        liveApi.getPassword(params, new RequestCallback<PassWordBean>() {
            @Override
            public void onSuccess(PassWordBean result) {
                if(result.getCode()==0){
                    view.onDefaultPassword(item, result, id, position);
                }

            }

            @Override
            public void onError(Throwable ex) {
                view.resumeEntertainment();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Asks whether the logged-in user has paid for this item, keyed by the item's id sent as vid.
     * Code 0 forwards the status, other codes do nothing, and errors call resumeEntertainment.
     * Logged-out callers get no request.
     */
    @Override
    public void hideCommonItem(final EntertainmentLiveBean.ResultBean.CommonBean.ListBean item) {
        if (UserManager.getLoginBean() != null) {
            RequestParams params = new RequestParams(ApiUrls.PAY_STATUS_URL);
            params.addHeader("token",UserManager.getLoginBean().getResult().getToken());
            params.addBodyParameter("vid",""+item.getId());
            params.addBodyParameter("uid",""+UserManager.getLoginBean().getResult().getUser().getUid());
            liveApi.getPayStatus(params, new RequestCallback<PayStatus>() {
                @Override
                public void onSuccess(PayStatus result) {
                    if(result.getCode()==0){
                        view.onCommonPayStatus(item, result);
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    view.resumeEntertainment();
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Pay-status check for DefaultLvbBean entries, matching hideCommonItem apart from the callback
     * target.
     */
    @Override
    public void hideDefaultItem(final EntertainmentLiveBean.ResultBean.DefaultLvbBean item) {
        if (UserManager.getLoginBean() != null) {
            RequestParams params = new RequestParams(ApiUrls.PAY_STATUS_URL);
            params.addHeader("token",UserManager.getLoginBean().getResult().getToken());
            params.addBodyParameter("vid",""+item.getId());
            params.addBodyParameter("uid",""+UserManager.getLoginBean().getResult().getUser().getUid());
            liveApi.getPayStatus(params, new RequestCallback<PayStatus>() {
                @Override
                public void onSuccess(PayStatus result) {
                    if(result.getCode()==0){
                        view.onDefaultPayStatus(item, result);
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    view.resumeEntertainment();
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Loads the whole entertainment live listing and has no login requirement.
     */
    @Override
    public void finishEntertainment() {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadEntertainment();
            return;
        }
        RequestParams params = new RequestParams(ApiUrls.ENTERTAINMENT_LIVE_URL);
        params.addHeader("token","YOUR_API_TOKEN");
        liveApi.getEntertainmentLive(params, new RequestCallback<EntertainmentLiveBean>() {
            @Override
            public void onSuccess(EntertainmentLiveBean result) {
                view.onEntertainmentLoaded(result);
            }

            @Override
            public void onError(Throwable ex) {
                view.resumeEntertainment();
            }

            @Override
            public void onFinished() {
                // retryEntertainment is placed in onFinished rather than in onSuccess or onError,
                // so it does not depend on which outcome occurred.
                view.retryEntertainment();
            }
        });
    }

    /**
     * Queries the live-stream status of the entry's channel; position is echoed back so the result
     * can be matched to its list slot. Offline it shows a toast, whereas showCommonItemAt falls
     * back to loadEntertainment.
     */
    @Override
    public void showDefaultItemAt(final EntertainmentLiveBean.ResultBean.DefaultLvbBean item, final int position) {
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtils2.show("请打开网络");
            return;
        }
        RequestParams params = new RequestParams(ApiUrls.LVB_STATUS_URL);
        params.addHeader("token","YOUR_API_TOKEN");
        params.addBodyParameter("sourceNum","100001");
        // channelId comes from the item; sourceNum is the same fixed value sent by the recommend
        // and topic requests.
        params.addBodyParameter("channelId",item.getChannelId());
        liveApi.getLvbStatus(params, new RequestCallback<LvbStatusBean>() {
            @Override
            public void onSuccess(LvbStatusBean result) {
                view.onDefaultLvbStatus(item, result, position);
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
     * Channel status lookup for CommonBean entries, reporting to onCommonLvbStatus together with
     * the position.
     */
    @Override
    public void showCommonItemAt(final EntertainmentLiveBean.ResultBean.CommonBean.ListBean item, final int position) {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadEntertainment();
            return;
        }
        RequestParams params = new RequestParams(ApiUrls.LVB_STATUS_URL);
        params.addHeader("token","YOUR_API_TOKEN");
        params.addBodyParameter("sourceNum","100001");
        params.addBodyParameter("channelId",item.getChannelId());
        liveApi.getLvbStatus(params, new RequestCallback<LvbStatusBean>() {
            @Override
            public void onSuccess(LvbStatusBean result) {
                view.onCommonLvbStatus(item, result, position);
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
     * Delivered on the main thread, and only while registered through showLoading. A value of 0
     * triggers finishEntertainmentLoad; any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCertificationParam(IntValueBean event){
        if(event.getValue()==0){
            view.finishEntertainmentLoad();
        }
    }
}
