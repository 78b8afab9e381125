/*
 * Pairs a history view with a presenter that loads history by a type string, either whole or one
 * page at a time. Besides the data, message, error, loading and empty callbacks, the view receives
 * three state objects from ViewStates, one each for article, video and topic history.
 */
package com.jt.hanyong.main.personal.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.GetHistoryBean;
import com.jt.hanyong.events.ViewStates.EditState;
import com.jt.hanyong.events.ViewStates.RefreshState;
import com.jt.hanyong.events.ViewStates.ToggleState;

public class HistoryContract {
    public interface View2 extends MvpPresenter<Presenter> {
        void showLoading();

        void showHistory(GetHistoryBean historyBean);

        void showMessage(String message);

        void showError(Throwable throwable);

        void hideLoading();

        void showArticleHistory(RefreshState refreshState);

        void showVideoHistory(ToggleState toggleState);

        void showTopicHistory(EditState editState);

        void showEmpty();
    }

    public interface Presenter extends MvpView {
        void loadHistory(String type);

        void loadHistoryPage(String type, int page);
    }
}
