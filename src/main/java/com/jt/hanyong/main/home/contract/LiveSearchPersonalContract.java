/*
 * Declares the MVP pair for personal search results: Presenter, bound to View2 through
 * MvpPresenter, and View2. Each per-item callback in Presenter takes a
 * LiveListSearchPersonalBean.ResultBean.PersonBean plus one response bean: reward, pay status,
 * live status or password. Every View2 method except showPersonalKeyword also takes a PersonBean.
 */
package com.jt.hanyong.main.home.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LiveListSearchPersonalBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.PassWordBean;
import com.jt.hanyong.http.responsebean.PayStatus;

public class LiveSearchPersonalContract {

    public interface Presenter extends MvpPresenter<View2> {
        void loadPersonal();
        void refreshPersonal();

        /**
         * Load and refresh failures arrive through separate callbacks, and reward failures through
         * a third, onPersonalRewardError.
         */
        void onPersonalError(Throwable e);
        void onPersonalRefreshError(Throwable e);
        void onPersonalLoaded(LiveListSearchPersonalBean bean);

        void onPersonalReward(LiveListSearchPersonalBean.ResultBean.PersonBean model, GiveRewardBean bean);
        void onPersonalPayStatus(LiveListSearchPersonalBean.ResultBean.PersonBean model, PayStatus payStatus);
        void onPersonalRewardError(Throwable e);
        void onPersonalLvbStatus(LiveListSearchPersonalBean.ResultBean.PersonBean model, LvbStatusBean bean);
        void onPersonalPassword(LiveListSearchPersonalBean.ResultBean.PersonBean model, PassWordBean bean);
    }

    public interface View2 extends MvpView {
        void showPersonalDetail(LiveListSearchPersonalBean.ResultBean.PersonBean model);
        void showPersonalMessage(LiveListSearchPersonalBean.ResultBean.PersonBean bean, String message);
        /**
         * showPersonalKeyword is the only View2 method here not tied to an item: it takes the
         * keyword string and an int content type.
         */
        void showPersonalKeyword(String keyword, int contentType);
        void showPersonalFollow(LiveListSearchPersonalBean.ResultBean.PersonBean extra);
        void showPersonalStatus(LiveListSearchPersonalBean.ResultBean.PersonBean key);
    }
}
