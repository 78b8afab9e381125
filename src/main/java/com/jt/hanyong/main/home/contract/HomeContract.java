/*
 * Declares the home screen's MVP pair: Presenter, bound to View2 through MvpPresenter, and View2.
 * Presenter has load, refresh and load-more requests and a callback for the GetLiveHomeBean
 * response. Its reward and recharge results are keyed by list position, and first load, refresh
 * and reward failures each have their own error callback. View2 receives paging numbers and pages
 * of GetLiveHomeBean.ResultBean.
 */
package com.jt.hanyong.main.home.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.GetLiveHomeBean;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.RechargeBean;

import java.util.List;

public class HomeContract {

    public interface Presenter extends MvpPresenter<View2> {
        void loadHome();
        void refreshHome();
        void loadMoreHome();
        void onHomeLoaded(GetLiveHomeBean bean);
        void onHomeError(Throwable e);
        void onHomeRefreshError(Throwable e);

        void onHomeRewardResult(int position, GiveRewardBean bean);
        void onHomeRechargeResult(int position, RechargeBean bean);
        void onHomeRewardError(Throwable e);
    }

    public interface View2 extends MvpView {
        void showHomePage(int currentPage, int totalPage, int number, boolean empty);
        void showLiveList(int page, int number, List<GetLiveHomeBean.ResultBean> result);

        void showLiveCount(int count);
    }

}
