/*
 * Declares the MVP pair for one topic's detail, with Presenter bound to View2 through
 * MvpPresenter. Its load callback takes the same TopicBean type as TopicContract, and View2 builds
 * a header from an int id and two strings.
 */
package com.jt.hanyong.main.home.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.events.SelectableItem;
import com.jt.hanyong.http.responsebean.TopicBean;

public class TopicDetailContract {

    public interface Presenter extends MvpPresenter<View2> {
        void loadTopicDetail();
        void refreshTopicDetail();

        void onTopicDetailError(Throwable e);
        void onTopicDetailLoaded(TopicBean bean);
        void onTopicDetailListLoaded(SelectableItem topicId);
    }

    public interface View2 extends MvpView {
        void showTopicDetailHeader(int id, String title, String images);
    }

}
