/*
 * Sends the network requests behind personal search results and passes each reply to the
 * LiveSearchPersonalContract.Presenter held in view, which the constructor attaches this instance
 * to. A keyword search fetches result pages. The password check, pay-status query, reward and
 * live-status lookup each take the tapped PersonBean and return it with the decoded bean, so the
 * receiver can match the reply to its item. Only the keyword search and the live-status lookup
 * test connectivity, falling back to refreshPersonal. The pay-status and reward calls need a
 * stored login. Password, pay-status and live-status failures all go to onPersonalRefreshError,
 * while rewards and searches have their own error callbacks.
 */
package com.jt.hanyong.main.home.presenter;

import com.jt.hanyong.R;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.LiveRoomApiImpl;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LiveListSearchPersonalBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.PassWordBean;
import com.jt.hanyong.http.responsebean.PayStatus;
import com.jt.hanyong.main.home.contract.LiveSearchPersonalContract;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

/**
 * Implements the contract's View2 interface and hands every result to the contract's Presenter
 * type stored in view.
 */
public class PersonalSearchPresenter implements LiveSearchPersonalContract.View2 {
    private LiveRoomApiImpl api;
    private LiveSearchPersonalContract.Presenter view;

    public PersonalSearchPresenter(LiveRoomApiImpl api, LiveSearchPersonalContract.Presenter view){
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
    public void showPersonalMessage(final LiveListSearchPersonalBean.ResultBean.PersonBean personBean, String password) {

        //校验密码
        RequestParams params = new RequestParams(ApiUrls.VERIFY_PASSWORD);
        params.addHeader("token","YOUR_APP_TOKEN");
        // The stream id and the typed password are sent as given, with no login or connectivity
        // check before the request.
        params.addBodyParameter("id",personBean.getId()+"");
        params.addBodyParameter("playerpassword",password);
        api.verifyPassword(params, new RequestCallback<PassWordBean>() {
            @Override
            public void onSuccess(PassWordBean passWordBean) {

                // The PersonBean is echoed back so the receiver can match the PassWordBean to the
                // item that asked for it.
                view.onPersonalPassword(personBean,passWordBean);
            }

            @Override
            public void onError(Throwable throwable) {
                view.onPersonalRefreshError(throwable);
            }

            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    public void showPersonalDetail(final LiveListSearchPersonalBean.ResultBean.PersonBean personBean) {

        //判断是不是付费
        if (UserManager.getLoginInfo()!=null) {
            // When logged out, nothing is sent and no callback or toast follows. The token here
            // comes from getResult(), while the reward request below reads getResult().getUser().
            RequestParams passparamsType = new RequestParams(ApiUrls.PAY_STATUS);
            passparamsType.addHeader("token", UserManager.getLoginInfo().getResult().getToken());
            passparamsType.addBodyParameter("vid", personBean.getId() + "");
            passparamsType.addBodyParameter("uid", UserManager.getLoginInfo().getResult().getUser().getUid() + "");

            api.queryPayStatus(passparamsType, new RequestCallback<PayStatus>() {
                @Override
                public void onSuccess(PayStatus payStatus) {


                    // The receiver gets both the item and its PayStatus, so it can decide per item
                    // what happens next.
                    view.onPersonalPayStatus(personBean, payStatus);
                }

                @Override
                public void onError(Throwable throwable) {
                    view.onPersonalRefreshError(throwable);
                }

                @Override
                public void onFinished() {

                }
            });

        }


    }

    @Override
    public void showPersonalStatus(final LiveListSearchPersonalBean.ResultBean.PersonBean personBean) {

        // The login check gates the reward; when logged out, the common_login toast is the only
        // effect.
        if(UserManager.getLoginInfo()!=null){
            RequestParams paramsType = new RequestParams(ApiUrls.GIVE_REWARD);
            paramsType.addHeader("token", UserManager.getLoginInfo().getResult().getUser().getToken());
            paramsType.addBodyParameter("uid", UserManager.getLoginInfo().getResult().getUser().getUid()+"");
            // type is a fixed "3", as in the other presenters' reward requests. money is whatever
            // getPrice() yields, turned to text by concatenation, and yid is the stream owner's
            // uid.
            paramsType.addBodyParameter("type","3");
            paramsType.addBodyParameter("vid", personBean.getId()+"");
            paramsType.addBodyParameter("money", personBean.getPrice()+"");
            paramsType.addBodyParameter("yid", personBean.getUid()+"");

            api.giveReward(paramsType, new RequestCallback<GiveRewardBean>() {
                @Override
                public void onSuccess(GiveRewardBean giveRewardBean) {

                    view.onPersonalReward(personBean,giveRewardBean);
                }

                @Override
                public void onError(Throwable throwable) {
                    view.onPersonalRewardError(throwable);
                }

                @Override
                public void onFinished() {

                }
            });
        }else {

            ToastUtils2.show(ToastUtils2.getString(R.string.common_login));
        }

    }

    @Override
    public void showPersonalKeyword(String keyword, final int page) {
        // When offline, only refreshPersonal runs; no request is sent and loadPersonal is not
        // reached.
        if (!NetworkUtils.isNetworkAvailable()){
            view.refreshPersonal();
        }else{
            RequestParams paramsSearchLiveList = new RequestParams(ApiUrls.SEARCH_LIVE_LIST);
            paramsSearchLiveList.addHeader("token","YOUR_APP_TOKEN");
            paramsSearchLiveList.addBodyParameter("channelName",keyword);
            // count and type are fixed at "4" and "5" instead of coming from the caller. Only
            // keyword and page vary, so for example page 3 sends "3".
            paramsSearchLiveList.addBodyParameter("count","4");
            paramsSearchLiveList.addBodyParameter("page",page+"");
            paramsSearchLiveList.addBodyParameter("type","5");

            api.searchPersonalLiveList(paramsSearchLiveList, new RequestCallback<LiveListSearchPersonalBean>() {
                @Override
                public void onSuccess(LiveListSearchPersonalBean liveListSearchPersonalBean) {
                    view.onPersonalLoaded(liveListSearchPersonalBean);

                }

                @Override
                public void onError(Throwable throwable) {

                    view.onPersonalError(throwable);
                }

                @Override
                public void onFinished() {
                    // loadPersonal is tied to the finished hook, not to success, so it follows
                    // whatever completion the api layer reports.
                    view.loadPersonal();
                }
            });
        }

    }

    @Override
    public void showPersonalFollow(final LiveListSearchPersonalBean.ResultBean.PersonBean personBean) {

        if (!NetworkUtils.isNetworkAvailable()){
            view.refreshPersonal();
        }else{
            RequestParams parmsLvbStatus = new RequestParams(ApiUrls.LVB_STATUS);
            // The live-status lookup uses a fixed token and sourceNum plus the stream's channelId,
            // so it does not depend on login.
            parmsLvbStatus.addHeader("token", "YOUR_APP_TOKEN");
            parmsLvbStatus.addBodyParameter("sourceNum", "100001");
            parmsLvbStatus.addBodyParameter("channelId", personBean.getChannelId());
            api.getLvbStatus(parmsLvbStatus, new RequestCallback<LvbStatusBean>() {
                @Override
                public void onSuccess(LvbStatusBean lvbStatusBean) {
                    view.onPersonalLvbStatus(personBean,lvbStatusBean);
                }

                // Failures go to the shared refresh-error callback.
                @Override
                public void onError(Throwable throwable) {
                    view.onPersonalRefreshError(throwable);
                }

                @Override
                public void onFinished() {

                }
            });
        }

    }
}
