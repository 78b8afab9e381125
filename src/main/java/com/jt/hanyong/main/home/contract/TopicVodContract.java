/*
 * Declares the MVP pair for a topic's video list. Presenter, bound to View2 through MvpPresenter,
 * has load, refresh and load-more requests plus TopicBean and error callbacks. View2 only receives
 * the current and total page.
 */
package com.jt.hanyong.main.home.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.TopicBean;

public class TopicVodContract {
    public interface Presenter extends MvpPresenter<View2> {
        void loadTopicVod();
        void refreshTopicVod();
        void loadMoreTopicVod();


        void onTopicVodError(Throwable e);
        void onTopicVodLoaded(TopicBean bean);
    }

    public interface View2 extends MvpView {
        void showTopicVodPage(int currentPage, int totalPage);
    }
}
