/*
 * Declares the MVP pair for videos grouped by topic, with Presenter bound to View2 through
 * MvpPresenter. Presenter has start, stop, pause and resume requests and callbacks for the
 * VodbyTopicBean response. It also has two reward-result callbacks, one with a position and one
 * without, and two boolean state changes. View2 receives totals, paging numbers and result pages
 * as List<VodbyTopicBean.ResultBean>.
 */
package com.jt.hanyong.main.home.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.VodbyTopicBean;

import java.util.List;

public class VodbyTopicContract {

    public interface Presenter extends MvpPresenter<View2> {
        void loadVod();
        void refreshVod();
        void loadMoreVod();
        void retryVod();
        void startVod();

        void stopVod();
        void pauseVod();
        void resumeVod();

        void onVodError(Throwable e);
        void onVodTopicLoaded(VodbyTopicBean bean);
        void onVodRewardLoaded(GiveRewardBean bean);
        void onVodLoadingChanged(boolean fullscreen);
        void onVodRefreshChanged(boolean refresh);
        void onVodReward(int position, GiveRewardBean bean);
        void onVodRewardError(Throwable e);
    }

    public interface View2 extends MvpView {
        void showVodTotal(int totalCount);
        void showVodPage(int currentPage, int totalPage);
        /**
         * showVodListPage and showVodList have the same (page, size, list) signature but are
         * separate methods, so each needs its own implementation.
         */
        void showVodListPage(int page, int size, List<VodbyTopicBean.ResultBean> result);
        void showVodMessage(String image);
        void showVodList(int page, int size, List<VodbyTopicBean.ResultBean> result);

        void showVodCount(int count);
    }

}
