/*
 * Declares the recommendation list's MVP pair: Presenter, bound to View2 through MvpPresenter, and
 * View2. Besides the RecommendBean callback, onRecommendListLoaded takes a SelectableItem, and
 * View2 only receives paging numbers and a call to hide loading.
 */
package com.jt.hanyong.main.home.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.events.SelectableItem;
import com.jt.hanyong.http.responsebean.RecommendBean;

public class RecommendContract {

    public interface Presenter extends MvpPresenter<View2> {
        void loadRecommend();

        void refreshRecommend();
        void loadMoreRecommend();

        void onRecommendLoaded(RecommendBean recommendBean);
        void onRecommendError(Throwable throwable);
        void onRecommendListLoaded(SelectableItem item);
    }

    public interface View2 extends MvpView {
        void showRecommendPage(int page, int totalPage);
        void hideRecommendLoading();
    }
}
