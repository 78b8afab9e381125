/*
 * Declares the MVP pair for company search results: Presenter, bound to View2 through
 * MvpPresenter, and View2. Presenter splits failures by cause, with separate callbacks for
 * refresh, load more, the general load and reward. Each of the four per-item result callbacks
 * takes a LiveListSearchCompanyBean.ResultBean.CompanyBean plus one response bean. Every View2
 * method except showCompanyPage takes that same CompanyBean type.
 */
package com.jt.hanyong.main.home.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LiveListSearchCompanyBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.PayStatus;
import com.jt.hanyong.http.responsebean.RechargeBean;

public class LiveSearchCompanyContract {

    public interface Presenter extends MvpPresenter<View2> {
        void loadCompany();
        void refreshCompany();
        void loadMoreCompany();

        void onCompanyRefreshError(Throwable e);
        void onCompanyLoadMoreError(Throwable e);
        void onCompanyError(Throwable e);
        void onCompanyLoaded(LiveListSearchCompanyBean bean);

        void onCompanyRewardError(Throwable e);
        void onCompanyLvbResult(LiveListSearchCompanyBean.ResultBean.CompanyBean model, LvbStatusBean bean);
        void onCompanyPayResult(LiveListSearchCompanyBean.ResultBean.CompanyBean model, PayStatus bean);
        void onCompanyRewardResult(LiveListSearchCompanyBean.ResultBean.CompanyBean model, GiveRewardBean bean);
        void onCompanyRechargeResult(LiveListSearchCompanyBean.ResultBean.CompanyBean model, RechargeBean bean);
    }

    public interface View2 extends MvpView {
        void showCompanyDetail(LiveListSearchCompanyBean.ResultBean.CompanyBean model);
        /**
         * showCompanyPage carries page, number and pages as separate ints plus a message string,
         * so the paging values arrive together in one call.
         */
        void showCompanyPage(int page, int number, int pages, String message);
        void showCompanyStatus(LiveListSearchCompanyBean.ResultBean.CompanyBean bean);
        void showCompanyFollow(LiveListSearchCompanyBean.ResultBean.CompanyBean extra);

        void showCompanyExtra(LiveListSearchCompanyBean.ResultBean.CompanyBean key);
    }
}
