/*
 * Groups the MVP interfaces for a follow screen. Two presenter interfaces, Presenter and
 * WeekPresenter, both drive the same View2 through MvpPresenter's type parameter. Presenter
 * methods split into requests that take no arguments and on... callbacks that take a response bean
 * or a Throwable. View2 receives list positions, message strings and a count.
 */
package com.jt.hanyong.main.home.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.AddAttentionBean;
import com.jt.hanyong.http.responsebean.LiveListWeekBean;

public class AttentionContract {

    public interface Presenter extends MvpPresenter<View2> {
        void loadAttention();
        void refreshAttention();
        void loadMoreAttention();
        void onAttentionError(Throwable e);
        void onAttentionChanged(AddAttentionBean bean);

        void onAddAttentionSuccess(AddAttentionBean bean);
        void onCancelAttentionSuccess(AddAttentionBean bean);
        void onWeekListLoaded(LiveListWeekBean bean);
    }

    public interface View2 extends MvpView {
        void showFollowStatus(int position);
        void showFollowMessage(String result);

        void showUnfollowStatus(int position);
        void showUnfollowMessage(String result);

        void showFollowCount(int count);
    }

    /**
     * WeekPresenter is also bound to View2, so an implementation of either presenter can attach to
     * the same view type.
     */
    public interface WeekPresenter extends MvpPresenter<View2> {
        void loadWeekList();
        void refreshWeek();

        void onWeekLoaded(LiveListWeekBean bean);
        void onWeekError(Throwable e);
        void onWeekAttentionChanged(AddAttentionBean bean);
        void onWeekAddAttention(AddAttentionBean bean);
        void onWeekCancelAttention(AddAttentionBean bean);
        void onWeekCancelError(Throwable e);
    }
}
