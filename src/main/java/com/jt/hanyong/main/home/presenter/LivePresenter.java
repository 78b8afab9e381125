/*
 * Sends the live-detail screen's requests and forwards each result to the one attached view. It
 * covers four calls: a paged detail list, a password check, a pay-status query and a reward
 * payment. The list load and the reward each check the network first and ask the view to refresh
 * when offline. The three per-item calls pass the original bean back to the view alongside the
 * response.
 */
package com.jt.hanyong.main.home.presenter;

import com.jt.hanyong.R;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.LiveRoomApiImpl;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LiveListDetailBean;
import com.jt.hanyong.http.responsebean.PassWordBean;
import com.jt.hanyong.http.responsebean.PayStatus;
import com.jt.hanyong.main.home.contract.LiveDetailContract;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

public class LivePresenter implements LiveDetailContract.View2 {

    private LiveRoomApiImpl liveService;
    private LiveDetailContract.Presenter view;

    public LivePresenter(LiveRoomApiImpl liveService, LiveDetailContract.Presenter view) {
        this.liveService = liveService;
        this.view = view;
        // The view receives this presenter through attachView before any request is made.
        this.view.attachView(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showDetailCount(int pageNum, int typeId) {
        //无网络监听
        if (!NetworkUtils.isNetworkAvailable()) {
            // When offline, only refreshDetail is called and no request is built.
            view.refreshDetail();
        } else {
            RequestParams params = new RequestParams(ApiUrls.LIVE_LIST_DETAIL_URL);
            params.addHeader("token", "YOUR_API_TOKEN");
            // The page and type id come from the caller, and every page asks for 10 entries.
            params.addBodyParameter("page", "" + pageNum);
            params.addBodyParameter("typeid", "" + typeId);
            params.addBodyParameter("count", "10");

            // Success goes to onDetailLoaded and errors to onDetailError, while onFinished calls
            // loadLiveDetail.
            liveService.getLiveListDetail(params, new RequestCallback<LiveListDetailBean>() {
                @Override
                public void onSuccess(LiveListDetailBean result) {
                    //请求成功后处理数据
                    view.onDetailLoaded(result);
                }

                @Override
                public void onError(Throwable throwable) {
                    view.onDetailError(throwable);
                }

                @Override
                public void onFinished() {
                    view.loadLiveDetail();
                }
            });
        }
    }

    @Override
    public void showDetailMessage(final LiveListDetailBean.ResultBean bean, String password) {
        // No network or login check is made here; the bean's id and the entered password are
        // posted as id and playerpassword.
        RequestParams params = new RequestParams(ApiUrls.VERIFY_PASSWORD_URL);
        params.addHeader("token", "YOUR_API_TOKEN");
        params.addBodyParameter("id", "" + bean.getId());
        params.addBodyParameter("playerpassword", password);
        // bean is final so the anonymous callback can capture it and hand it back with the
        // verification result.
        liveService.verifyPassword(params, new RequestCallback<PassWordBean>() {
            @Override
            public void onSuccess(PassWordBean result) {
                //请求成功后处理数据
                view.onDetailPassword(bean, result);
            }

            @Override
            public void onError(Throwable throwable) {
                // The password check and the pay-status query share onDetailRefreshError for
                // failures.
                view.onDetailRefreshError(throwable);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void showLiveDetail(final LiveListDetailBean.ResultBean bean) {
        // With no logged-in user, nothing is sent and the view gets no callback at all.
        if (UserManager.getUserInfo() != null) {

            RequestParams params = new RequestParams(ApiUrls.PAY_STATUS_URL);
            params.addHeader("token", UserManager.getUserInfo().getResult().getToken());
            // vid is the bean's id and uid is the logged-in user's id.
            params.addBodyParameter("vid", "" + bean.getId());
            params.addBodyParameter("uid", "" + UserManager.getUserInfo().getResult().getUser().getUid());
            liveService.queryPayStatus(params, new RequestCallback<PayStatus>() {
                @Override
                public void onSuccess(PayStatus result) {
                    //请求成功后处理数据
                    view.onDetailPayStatus(bean, result);
                }
                @Override
                public void onError(Throwable throwable) {
                    view.onDetailRefreshError(throwable);
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    @Override
    public void showDetailExtra(final LiveListDetailBean.ResultBean bean) {
        // Three outcomes: offline asks the view to refresh, logged in sends the reward request,
        // and otherwise a login toast is shown.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.refreshDetail();
        } else if (UserManager.getUserInfo() != null) {
            RequestParams params = new RequestParams(ApiUrls.GIVE_REWARD_URL);
            // The token here is read from the user object inside the result.
            params.addHeader("token", UserManager.getUserInfo().getResult().getUser().getToken());
            params.addBodyParameter("uid", "" + UserManager.getUserInfo().getResult().getUser().getUid());
            // type is fixed at "3", money is the bean's price and yid is the bean's uid.
            params.addBodyParameter("type", "3");
            params.addBodyParameter("vid", "" + bean.getId());
            params.addBodyParameter("money", "" + bean.getPrice());
            params.addBodyParameter("yid", "" + bean.getUid());

            liveService.giveReward(params, new RequestCallback<GiveRewardBean>() {
                @Override
                public void onSuccess(GiveRewardBean result) {
                    //请求成功后处理数据
                    view.onDetailReward(bean, result);
                }

                @Override
                public void onError(Throwable throwable) {
                    // Reward failures have their own callback, onDetailRewardError.
                    view.onDetailRewardError(throwable);
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
        }
    }
}
