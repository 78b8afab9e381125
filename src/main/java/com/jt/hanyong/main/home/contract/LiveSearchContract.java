/*
 * Declares the MVP pair for combined live search: Presenter, bound to View2 through MvpPresenter,
 * and View2. Results come in three item shapes: EntertainmentLiveBean's DefaultLvbBean, and
 * LiveListSearchBean's PersonBean and CompanyBean. Presenter has a set of on... callbacks for each
 * shape, and View2 has matching show and hide methods. Loading reports two separate responses,
 * through onEntertainmentLoaded and onSearchLoaded. Errors are split by source: history, load
 * more, search, refresh, history clearing and reward.
 */
package com.jt.hanyong.main.home.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.EntertainmentLiveBean;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LiveListSearchBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.PassWordBean;
import com.jt.hanyong.http.responsebean.PayStatus;
import com.jt.hanyong.http.responsebean.RechargeBean;

public class LiveSearchContract {

    public interface Presenter extends MvpPresenter<View2> {
        void loadSearch();

        void refreshSearch();
        void loadMoreSearch();
        void clearHistory();

        /**
         * The final modifier on position is not part of the method signature, so it places no rule
         * on implementers or callers.
         */
        void onSearchRecharge(final int position, RechargeBean bean);

        void onHistoryError(Throwable e);
        void onLoadMoreError(Throwable e);
        void onSearchError(Throwable e);
        void onSearchRefreshError(Throwable e);
        void onClearHistoryError(Throwable e);

        /**
         * These default-item callbacks use the same parameter types as the onDefault methods in
         * EntertainmentLiveContract, so code written for one set fits the other.
         */
        void onDefaultReward(EntertainmentLiveBean.ResultBean.DefaultLvbBean model, GiveRewardBean bean);
        void onDefaultLvbStatus(EntertainmentLiveBean.ResultBean.DefaultLvbBean model, LvbStatusBean lvbStatus, int position);
        void onDefaultPayStatus(EntertainmentLiveBean.ResultBean.DefaultLvbBean model, PayStatus payStatus);
        void onDefaultPassword(EntertainmentLiveBean.ResultBean.DefaultLvbBean model, PassWordBean lvbStatus, String id, int type);

        /**
         * Company callbacks have no password variant, and onCompanyLvbStatus takes no position,
         * unlike onPersonLvbStatus.
         */
        void onCompanyReward(LiveListSearchBean.ResultBean.CompanyBean model, GiveRewardBean bean);
        void onCompanyPayStatus(LiveListSearchBean.ResultBean.CompanyBean model, PayStatus payStatus);
        void onCompanyLvbStatus(LiveListSearchBean.ResultBean.CompanyBean model, LvbStatusBean lvbStatus);

        /**
         * Person callbacks cover password, pay status, live status and reward, and only the
         * live-status one carries a position.
         */
        void onPersonPassword(LiveListSearchBean.ResultBean.PersonBean model, PassWordBean lvbStatus);
        void onPersonPayStatus(LiveListSearchBean.ResultBean.PersonBean model, PayStatus payStatus);
        void onPersonLvbStatus(LiveListSearchBean.ResultBean.PersonBean model, LvbStatusBean lvbStatus, int position);
        void onPersonReward(LiveListSearchBean.ResultBean.PersonBean model, GiveRewardBean bean);

        void onEntertainmentLoaded(EntertainmentLiveBean bean);
        void onSearchLoaded(LiveListSearchBean bean);
        void onSearchRewardError(Throwable e);
    }

    public interface View2 extends MvpView {
        void showDefaultLive(EntertainmentLiveBean.ResultBean.DefaultLvbBean model);

        void showDefaultLiveDetail(EntertainmentLiveBean.ResultBean.DefaultLvbBean model, String id, String message, int kind);
        void showDefaultLiveAt(EntertainmentLiveBean.ResultBean.DefaultLvbBean model, int position);
        /**
         * showKeyword takes its value as a String named number, and showSearchCount takes an int.
         */
        void showKeyword(String number);
        void showSearchCount(int count);
        void showPerson(LiveListSearchBean.ResultBean.PersonBean model);

        /**
         * clearSearch takes no argument, so it resets the view as a whole rather than one item.
         */
        void clearSearch();
        void showCompany(LiveListSearchBean.ResultBean.CompanyBean model);

        void showPersonAt(LiveListSearchBean.ResultBean.PersonBean model, int position);
        void showPersonMessage(LiveListSearchBean.ResultBean.PersonBean model, String tel);
        void hidePerson(LiveListSearchBean.ResultBean.PersonBean model);

        void hideCompany(LiveListSearchBean.ResultBean.CompanyBean model);
        void hideDefaultLive(EntertainmentLiveBean.ResultBean.DefaultLvbBean model);
        void showCompanyExtra(LiveListSearchBean.ResultBean.CompanyBean company);
    }
}
