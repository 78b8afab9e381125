/*
 * Declares the MVP pair for a single live item's detail: Presenter, bound to View2 through
 * MvpPresenter, and View2. Each per-item callback receives the LiveListDetailBean.ResultBean it
 * concerns along with its response (reward, password or pay status), so an implementation gets the
 * item in every call. Load, refresh and reward failures have separate error callbacks.
 */
package com.jt.hanyong.main.home.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LiveListDetailBean;
import com.jt.hanyong.http.responsebean.PassWordBean;
import com.jt.hanyong.http.responsebean.PayStatus;

public class LiveDetailContract {

    public interface Presenter extends MvpPresenter<View2> {
        void loadLiveDetail();
        void refreshDetail();

        void onDetailLoaded(LiveListDetailBean bean);
        void onDetailError(Throwable e);
        void onDetailRefreshError(Throwable e);

        void onDetailReward(LiveListDetailBean.ResultBean model, GiveRewardBean bean);
        void onDetailPassword(LiveListDetailBean.ResultBean model, PassWordBean bean);
        void onDetailPayStatus(LiveListDetailBean.ResultBean model, PayStatus payStatus);
        void onDetailRewardError(Throwable e);
    }

    public interface View2 extends MvpView {
        void showLiveDetail(LiveListDetailBean.ResultBean result);
        void showDetailMessage(LiveListDetailBean.ResultBean model, String message);
        void showDetailCount(int position, int count);

        void showDetailExtra(LiveListDetailBean.ResultBean extra);
    }

}
