/*
 * Drives the recommended-stream detail list. It loads pages of recommended streams and, for a
 * chosen ResultBean, verifies a room password, queries pay status, sends a reward or looks up live
 * status. Each request goes through LiveRoomApiImpl. The reply, paired with the ResultBean it
 * concerns, goes to the LiveRecommendDetailContract.Presenter held in view, which the constructor
 * attaches this instance to. The page load and the password check run without connectivity or
 * login checks. Pay status needs a stored login, the reward needs both network and login, and the
 * live-status lookup needs network, with refreshRecommendDetail as the offline fallback.
 */
package com.jt.hanyong.main.home.presenter;

import com.jt.hanyong.R;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.LiveRoomApiImpl;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LiveListRecommendDetailBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.PassWordBean;
import com.jt.hanyong.http.responsebean.PayStatus;
import com.jt.hanyong.main.home.contract.LiveRecommendDetailContract;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

/**
 * Implements the contract's View2 interface and keeps the contract's Presenter type as the
 * receiver of every reply.
 */
public class RecommendPresenter implements LiveRecommendDetailContract.View2 {
    private LiveRoomApiImpl api;
    private LiveRecommendDetailContract.Presenter view;

    public RecommendPresenter(LiveRoomApiImpl api, LiveRecommendDetailContract.Presenter view){
        this.api = api;
        this.view = view;
        // Attaches this instance to the receiver during construction, so the receiver can issue
        // show calls as soon as it is built.
        view.attachView(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRecommendCount(int page) {
        RequestParams params = new RequestParams(ApiUrls.RECOMMEND_DETAIL);
        params.addHeader("token","YOUR_APP_TOKEN");
        params.addBodyParameter("page",""+page);
        // top is fixed at "1" and count at "5"; only page comes from the caller. For example, page
        // 2 sends page="2".
        params.addBodyParameter("top","1");
        params.addBodyParameter("count","5");
        api.getLiveListRecommendDetail(params, new RequestCallback<LiveListRecommendDetailBean>() {
            @Override
            public void onSuccess(LiveListRecommendDetailBean liveListRecommendDetailBean) {
                // The whole bean is forwarded; this class keeps no list or page state of its own.
                view.onRecommendDetailLoaded(liveListRecommendDetailBean);
            }

            @Override
            public void onError(Throwable throwable) {
                view.onRecommendError(throwable);
            }

            @Override
            public void onFinished() {
                // loadRecommendDetail is tied to the finished hook, so it runs on completion
                // rather than only on success.
                view.loadRecommendDetail();
            }
        });

    }

    @Override
    public void showRecommendMessage(final LiveListRecommendDetailBean.ResultBean resultBean, final String password) {

        RequestParams params = new RequestParams(ApiUrls.VERIFY_PASSWORD);
        params.addHeader("token","YOUR_APP_TOKEN");
        // The item id and the entered password are sent under the fixed token, with no login or
        // offline check first.
        params.addBodyParameter("id",resultBean.getId()+"");
        params.addBodyParameter("playerpassword",password);
        api.verifyPassword(params, new RequestCallback<PassWordBean>() {
            @Override
            public void onSuccess(PassWordBean passWordBean) {


                // resultBean is final so the callback can return it together with the password
                // result.
                view.onRecommendPassword(resultBean,passWordBean);



            }

            @Override
            public void onError(Throwable throwable) {
                view.onRecommendRefreshError(throwable);
            }

            @Override
            public void onFinished() {


            }
        });


    }

    @Override
    public void showRecommendDetail(final LiveListRecommendDetailBean.ResultBean resultBean) {

        //付费状态
        if (UserManager.getLoginInfo()!=null) {
            // Only a stored login sends the request; otherwise nothing happens. The token is read
            // from getResult(), not from getResult().getUser() as the reward request does.
            RequestParams passparamsType = new RequestParams(ApiUrls.PAY_STATUS);
            passparamsType.addHeader("token", UserManager.getLoginInfo().getResult().getToken());
            passparamsType.addBodyParameter("vid", resultBean.getId() + "");
            passparamsType.addBodyParameter("uid", UserManager.getLoginInfo().getResult().getUser().getUid() + "");
            api.queryPayStatus(passparamsType, new RequestCallback<PayStatus>() {
                @Override
                public void onSuccess(PayStatus payStatus) {

                    view.onRecommendPayStatus(resultBean, payStatus);


                }

                @Override
                public void onError(Throwable throwable) {
                    view.onRecommendRefreshError(throwable);
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    @Override
    public void showRecommendExtra(final LiveListRecommendDetailBean.ResultBean resultBean) {
        if (!NetworkUtils.isNetworkAvailable()){
            view.refreshRecommendDetail();
        }else {
            // The reward needs a login, checked only after connectivity; when logged out, only the
            // common_login toast is shown.
            if(UserManager.getLoginInfo()!=null){
                RequestParams paramsType = new RequestParams(ApiUrls.GIVE_REWARD);
                paramsType.addHeader("token", UserManager.getLoginInfo().getResult().getUser().getToken());
                paramsType.addBodyParameter("uid", UserManager.getLoginInfo().getResult().getUser().getUid() + "");
                // type is a fixed "3", as in the other reward requests. vid and yid are the item's
                // id and its owner's uid, and money is getPrice() turned to text.
                paramsType.addBodyParameter("type", "3");
                paramsType.addBodyParameter("vid", resultBean.getId() + "");
                paramsType.addBodyParameter("money", resultBean.getPrice() + "");
                paramsType.addBodyParameter("yid", resultBean.getUid() + "");

                api.giveReward(paramsType, new RequestCallback<GiveRewardBean>() {
                    @Override
                    public void onSuccess(final GiveRewardBean giveRewardBean) {
                        // The item and the GiveRewardBean go back together, so the receiver can
                        // update the right entry.
                        view.onRecommendReward(resultBean,giveRewardBean);

                    }
                    @Override
                    public void onError(Throwable throwable) {
                        view.onRecommendRewardError(throwable);
                    }
                    @Override
                    public void onFinished() {
                    }
                });
            }else {

                ToastUtils2.show(ToastUtils2.getString(R.string.common_login));
            }
        }
    }

    @Override
    public void showRecommendStatus(final LiveListRecommendDetailBean.ResultBean resultBean) {
        if (!NetworkUtils.isNetworkAvailable()){
            view.refreshRecommendDetail();
        }else {
            //直播状态
            RequestParams parmsLvbStatus = new RequestParams(ApiUrls.LVB_STATUS);
            // The lookup uses the fixed token header and sourceNum with the item's channelId, so
            // it runs without a login.
            parmsLvbStatus.addHeader("token", "YOUR_APP_TOKEN");
            parmsLvbStatus.addBodyParameter("sourceNum", "100001");
            parmsLvbStatus.addBodyParameter("channelId", resultBean.getChannelId());

            api.getLvbStatus(parmsLvbStatus, new RequestCallback<LvbStatusBean>() {
                @Override
                public void onSuccess(LvbStatusBean lvbStatusBean) {

                    view.onRecommendLvbStatus(resultBean,lvbStatusBean);
                }

                // A failed status lookup reaches the view through the refresh-error callback.
                @Override
                public void onError(Throwable throwable) {
                    view.onRecommendRefreshError(throwable);
                }

                @Override
                public void onFinished() {

                }
            });



        }

    }



}
