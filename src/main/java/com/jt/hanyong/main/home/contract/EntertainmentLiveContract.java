/*
 * Defines the MVP pair for an entertainment live list: Presenter, bound to View2 through
 * MvpPresenter's type parameter, and View2. Presenter has argument-free requests covering loading,
 * paging, retry and lifecycle steps, plus on... callbacks that carry a response bean, a count or a
 * Throwable. The per-item callbacks come in two parallel sets, one typed on
 * EntertainmentLiveBean.ResultBean.DefaultLvbBean and one on its CommonBean.ListBean. View2
 * mirrors that split with show, show-at-position, detail and hide methods for each item type.
 */
package com.jt.hanyong.main.home.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.EntertainmentLiveBean;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.PassWordBean;
import com.jt.hanyong.http.responsebean.PayStatus;
import com.jt.hanyong.http.responsebean.RechargeBean;

public class EntertainmentLiveContract {

    public interface Presenter extends MvpPresenter<View2> {
        void loadEntertainment();
        void refreshEntertainment();
        void loadMoreEntertainment();
        void retryEntertainment();
        void clearEntertainmentCache();
        void startEntertainment();
        void stopEntertainment();
        void pauseEntertainment();
        void resumeEntertainment();
        void finishEntertainmentLoad();

        void onEntertainmentCount(int count);
        void onEntertainmentLoaded(EntertainmentLiveBean bean);
        void onEntertainmentError(Throwable e);
        void onEntertainmentPageLoaded(int count);
        void onEntertainmentRewardError(Throwable e);
        void onEntertainmentRecharge(int position, RechargeBean bean);

        /**
         * Each default callback pairs one DefaultLvbBean item with one response: reward, live
         * status, pay status or password. The live-status and password variants also carry an int,
         * which onDefaultLvbStatus names position.
         */
        void onDefaultReward(EntertainmentLiveBean.ResultBean.DefaultLvbBean model, GiveRewardBean reward);
        void onDefaultLvbStatus(EntertainmentLiveBean.ResultBean.DefaultLvbBean model, LvbStatusBean lvbStatus, int position);
        void onDefaultPayStatus(EntertainmentLiveBean.ResultBean.DefaultLvbBean model, PayStatus payStatus);
        void onDefaultPassword(EntertainmentLiveBean.ResultBean.DefaultLvbBean model, PassWordBean lvbStatus, String mlvbLiveId, int i);

        /**
         * The common callbacks take the same response types as the default set and differ only in
         * item type, so an implementation that handles both keeps each pair in step.
         */
        void onCommonReward(EntertainmentLiveBean.ResultBean.CommonBean.ListBean model, GiveRewardBean reward);
        void onCommonPayStatus(EntertainmentLiveBean.ResultBean.CommonBean.ListBean model, PayStatus payStatus);
        void onCommonLvbStatus(EntertainmentLiveBean.ResultBean.CommonBean.ListBean model, LvbStatusBean lvbStatus, int position);
        void onCommonPassword(EntertainmentLiveBean.ResultBean.CommonBean.ListBean model, PassWordBean lvbStatus, String mlvbLiveId, int i);
    }

    public interface View2 extends MvpView {
        /**
         * Each item type gets a plain show method and a variant that also takes an int position,
         * for addressing one entry by index.
         */
        void showDefaultItem(EntertainmentLiveBean.ResultBean.DefaultLvbBean InLive);
        void showDefaultItemAt(EntertainmentLiveBean.ResultBean.DefaultLvbBean InLive, int position);
        void showDefaultItemDetail(EntertainmentLiveBean.ResultBean.DefaultLvbBean InLive, String pwd, String message, int i);
        void showCommonItem(EntertainmentLiveBean.ResultBean.CommonBean.ListBean InLive);
        void showEntertainmentCount(int count);
        void showCommonItemAt(EntertainmentLiveBean.ResultBean.CommonBean.ListBean InLive, int position);

        void showCommonItemDetail(EntertainmentLiveBean.ResultBean.CommonBean.ListBean InLive, String pwd, String message, int i);
        void hideDefaultItem(EntertainmentLiveBean.ResultBean.DefaultLvbBean InLive);

        void hideCommonItem(EntertainmentLiveBean.ResultBean.CommonBean.ListBean InLive);
        void hideEntertainmentCount(int count);
        /**
         * clearEntertainment, reloadEntertainment and finishEntertainment take no arguments, so
         * they act on the list as a whole rather than on one item.
         */
        void clearEntertainment();

        void reloadEntertainment();

        void finishEntertainment();
    }
}
