/*
 * Sends the network requests behind company search results and passes each answer, or each
 * failure, to the LiveSearchCompanyContract.Presenter held in view. The constructor attaches this
 * instance to that receiver. Each show method builds a RequestParams for one ApiUrls endpoint and
 * sends it through the matching LiveRoomApiImpl call. The CompanyBean it was given comes back with
 * the decoded result, so the receiver can tell which list item the reply belongs to. Most methods
 * check connectivity first and call refreshCompany instead of sending anything when offline; the
 * reward, recharge and pay-status calls also need a stored login. No state is kept between calls
 * beyond the two fields.
 */
package com.jt.hanyong.main.home.presenter;

import com.jt.hanyong.R;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.LiveRoomApiImpl;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LiveListSearchCompanyBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.PayStatus;
import com.jt.hanyong.http.responsebean.RechargeBean;
import com.jt.hanyong.main.home.contract.LiveSearchCompanyContract;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

/**
 * Implements the contract's View2 interface while keeping the contract's Presenter type as the
 * receiver of results, so requests leave from here and every reply is handed to view.
 */
public class CompanySearchPresenter implements LiveSearchCompanyContract.View2 {
    /**
     * Performs every HTTP call in this class; it is set once in the constructor and used by all
     * show methods.
     */
    private LiveRoomApiImpl api;
    /**
     * Receives every success, error and offline callback from this class; it is set once and never
     * replaced.
     */
    private LiveSearchCompanyContract.Presenter view;

    public CompanySearchPresenter(LiveRoomApiImpl api, LiveSearchCompanyContract.Presenter view){
        this.api = api;
        this.view = view;
        // Registers this instance with the receiver before any request can be made; a null view
        // would fail here with a NullPointerException.
        this.view.attachView(this);
    }

    /**
     * Does nothing, and hideLoading below does nothing either; no loading state is tracked in this
     * class.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCompanyPage(int page, int cont, int type, String channelName) {
        // When offline, no request is sent and only refreshCompany runs, so none of the success,
        // error or finished callbacks below are reached.
        if(!NetworkUtils.isNetworkAvailable()){
            view.refreshCompany();
        } else{
            RequestParams paramsSearchLiveList = new RequestParams(ApiUrls.SEARCH_LIVE_LIST);
            // Search requests carry a fixed token header rather than the logged-in user's token,
            // so this call does not depend on login.
            paramsSearchLiveList.addHeader("token","YOUR_APP_TOKEN");
            paramsSearchLiveList.addBodyParameter("channelName",channelName);
            // Integers go into the body as decimal text through string concatenation; for example,
            // page 2 and cont 10 become "2" and "10". The cont argument is sent under the name
            // count.
            paramsSearchLiveList.addBodyParameter("count",""+cont);
            paramsSearchLiveList.addBodyParameter("page",""+page);
            paramsSearchLiveList.addBodyParameter("type",""+type);

            api.searchCompanyLiveList(paramsSearchLiveList, new RequestCallback<LiveListSearchCompanyBean>() {
                @Override
                public void onSuccess(LiveListSearchCompanyBean liveListSearchCompanyBean) {

                    // The decoded bean is forwarded unchanged; no paging state is kept here, so
                    // the caller must track which page it asked for.
                    view.onCompanyLoaded(liveListSearchCompanyBean);

                }

                @Override
                public void onError(Throwable throwable) {
                    view.onCompanyError(throwable);
                }

                @Override
                public void onFinished() {
                    // loadCompany is tied to the finished hook rather than to onSuccess, so it
                    // runs whenever the api layer reports the request as finished, whatever the
                    // outcome.
                    view.loadCompany();
                }
            });
        }

    }

    @Override
    public void showCompanyDetail(final LiveListSearchCompanyBean.ResultBean.CompanyBean companyBean) {

        if(!NetworkUtils.isNetworkAvailable()){
            view.refreshCompany();
        }else{
            // A login is needed because uid and token come from the stored login info.
            // getLoginInfo is read again for each field, so every value reflects the login at the
            // time of the call.
            if(UserManager.getLoginInfo()!=null){
                RequestParams paramsType = new RequestParams(ApiUrls.GIVE_REWARD);
                // This token is read from getResult().getUser(), while the pay-status request in
                // showCompanyFollow reads getResult().getToken().
                paramsType.addHeader("token", UserManager.getLoginInfo().getResult().getUser().getToken());
                paramsType.addBodyParameter("uid", UserManager.getLoginInfo().getResult().getUser().getUid() + "");
                // type is a fixed "3"; vid, money and yid come from the tapped company. For
                // example, id 12 and uid 7 send vid=12 and yid=7, and money is getPrice() turned
                // to text.
                paramsType.addBodyParameter("type", "3");
                paramsType.addBodyParameter("vid", companyBean.getId() + "");
                paramsType.addBodyParameter("money", companyBean.getPrice() + "");
                paramsType.addBodyParameter("yid", companyBean.getUid() + "");

                api.giveReward(paramsType, new RequestCallback<GiveRewardBean>() {

                    @Override
                    public void onSuccess(GiveRewardBean giveRewardBean) {
                        // companyBean is final so that the anonymous callback can capture it and
                        // hand it back together with the reward result.
                        view.onCompanyRewardResult(companyBean,giveRewardBean);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.onCompanyRefreshError(throwable);
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }else{
                // When logged out, the common_login toast is the only effect; the receiver gets no
                // callback.
                ToastUtils2.show(ToastUtils2.getString(R.string.common_login));
            }
        }
    }

    @Override
    public void showCompanyStatus(final LiveListSearchCompanyBean.ResultBean.CompanyBean companyBean) {
        if(!NetworkUtils.isNetworkAvailable()){
            view.refreshCompany();
        }else{
            if(UserManager.getLoginInfo()!=null){
                RequestParams paramsAction = new RequestParams(ApiUrls.RECHARGE);
                paramsAction.addHeader("token", UserManager.getLoginInfo().getResult().getUser().getToken());
                paramsAction.addBodyParameter("uid", UserManager.getLoginInfo().getResult().getUser().getUid() + "");
                // cid is a fixed "30" and nothing from companyBean is sent. The company item only
                // travels back to the receiver through the success callback.
                paramsAction.addBodyParameter("cid", "30");
                api.recharge(paramsAction, new RequestCallback<RechargeBean>() {
                    @Override
                    public void onSuccess(RechargeBean rechargeBean) {
                        view.onCompanyRechargeResult(companyBean,rechargeBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.onCompanyLoadMoreError(throwable);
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
    public void showCompanyFollow(final LiveListSearchCompanyBean.ResultBean.CompanyBean companyBean) {

        // The request is sent only when a login is stored. When logged out, the method returns
        // with no toast and no callback, and there is no offline branch before it.
        if(UserManager.getLoginInfo()!=null) {
            RequestParams passparamsType = new RequestParams(ApiUrls.PAY_STATUS);
            // This token is read from getResult() directly, not from getResult().getUser() as in
            // the reward and recharge requests.
            passparamsType.addHeader("token", UserManager.getLoginInfo().getResult().getToken());
            passparamsType.addBodyParameter("vid", companyBean.getId() + "");
            passparamsType.addBodyParameter("uid", UserManager.getLoginInfo().getResult().getUser().getUid() + "");
            api.queryPayStatus(passparamsType, new RequestCallback<PayStatus>() {
                @Override
                public void onSuccess(PayStatus payStatus) {
                    view.onCompanyPayResult(companyBean,payStatus);
                }

                @Override
                public void onError(Throwable throwable) {
                    view.onCompanyRewardError(throwable);
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    @Override
    public void showCompanyExtra(final LiveListSearchCompanyBean.ResultBean.CompanyBean companyBean) {
        if (!NetworkUtils.isNetworkAvailable()){
            view.refreshCompany();
        }else{
            // Live status is looked up by the company's channelId with a fixed sourceNum and the
            // fixed token header, so it does not depend on login.
            RequestParams parmsLvbStatus = new RequestParams(ApiUrls.LVB_STATUS);
            parmsLvbStatus.addHeader("token", "YOUR_APP_TOKEN");
            parmsLvbStatus.addBodyParameter("sourceNum", "100001");
            parmsLvbStatus.addBodyParameter("channelId", companyBean.getChannelId());
            api.getLvbStatus(parmsLvbStatus, new RequestCallback<LvbStatusBean>() {
                @Override
                public void onSuccess(LvbStatusBean lvbStatusBean) {

                    view.onCompanyLvbResult(companyBean,lvbStatusBean);

                }

                // A failed lookup produces no receiver call, so the receiver hears nothing when
                // this request errors.
                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onFinished() {

                }
            });
        }


    }
}
