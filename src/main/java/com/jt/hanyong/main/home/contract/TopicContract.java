/*
 * Declares the topic list's MVP pair: Presenter, bound to View2 through MvpPresenter, and View2.
 * Presenter receives a TopicBean response or a SelectableItem, and View2 gets number, page and
 * totalCount as three ints, in that order.
 */
package com.jt.hanyong.main.home.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.events.SelectableItem;
import com.jt.hanyong.http.responsebean.TopicBean;

public class TopicContract {

    public interface Presenter extends MvpPresenter<View2> {
        void loadTopics();
        void refreshTopics();
        void loadMoreTopics();

        void onTopicLoaded(TopicBean bean);
        void onTopicError(Throwable e);
        void onTopicListLoaded(SelectableItem model);
    }

    public interface View2 extends MvpView {
        void showTopicItems(int number, int page, int totalCount);
    }

}
