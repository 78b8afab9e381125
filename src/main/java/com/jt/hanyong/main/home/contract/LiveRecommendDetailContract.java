/*
 * Declares the MVP pair for a recommended live item's detail: Presenter, bound to View2 through
 * MvpPresenter, and View2. Presenter has load and refresh requests, a callback for the
 * LiveListRecommendDetailBean response, and separate error callbacks for first load, refresh and
 * reward. Every View2 method except showRecommendCount takes a
 * LiveListRecommendDetailBean.ResultBean.
 */
package com.jt.hanyong.main.home.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LiveListRecommendDetailBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.PassWordBean;
import com.jt.hanyong.http.responsebean.PayStatus;

public class LiveRecommendDetailContract {

    public interface Presenter extends MvpPresenter<View2> {
        void loadRecommendDetail();
        void refreshRecommendDetail();

        void onRecommendError(Throwable e);
        void onRecommendRefreshError(Throwable e);
        void onRecommendDetailLoaded(LiveListRecommendDetailBean bean);

        /**
         * The four per-item callbacks each pair the ResultBean with one response type. Unlike
         * onDefaultLvbStatus in the entertainment and search contracts, onRecommendLvbStatus takes
         * no position.
         */
        void onRecommendLvbStatus(LiveListRecommendDetailBean.ResultBean model, LvbStatusBean lvbStatus);
        void onRecommendPayStatus(LiveListRecommendDetailBean.ResultBean model, PayStatus payStatus);
        void onRecommendPassword(LiveListRecommendDetailBean.ResultBean model, PassWordBean bean);
        void onRecommendReward(LiveListRecommendDetailBean.ResultBean model, GiveRewardBean bean);
        void onRecommendRewardError(Throwable e);
    }

    public interface View2 extends MvpView {
        void showRecommendDetail(LiveListRecommendDetailBean.ResultBean model);
        void showRecommendMessage(LiveListRecommendDetailBean.ResultBean model, String message);
        void showRecommendCount(int count);

        void showRecommendExtra(LiveListRecommendDetailBean.ResultBean extra);
        void showRecommendStatus(LiveListRecommendDetailBean.ResultBean extra);
    }
}
