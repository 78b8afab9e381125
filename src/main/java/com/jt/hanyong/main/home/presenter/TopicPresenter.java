/*
 * Implements TopicDetailContract.View2 and works with a TopicDetailContract.Presenter, held in the
 * field named view, attaching itself to it in the constructor. showTopicDetailHeader builds a
 * topic list request and routes the TopicApi callbacks to the presenter's loaded, error and
 * finished methods. showLoading and hideLoading register and unregister this object on the event
 * bus. Between those two calls, onHomeParam forwards each selected SelectableItem to the
 * presenter.
 */
package com.jt.hanyong.main.home.presenter;

import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.TopicApi;
import com.jt.hanyong.events.SelectableItem;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.TopicBean;
import com.jt.hanyong.main.home.contract.TopicDetailContract;
import com.jt.hanyong.utils.EventBusHelper;
import com.jt.hanyong.utils.NetworkUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * 首页主题
 */
public class TopicPresenter implements TopicDetailContract.View2 {
    private TopicApi repository;
    private TopicDetailContract.Presenter view;

    /**
     * Hands itself to the presenter through attachView, so calls made on view can reach back into
     * this object as soon as it is built.
     */
    public TopicPresenter(TopicApi repository, TopicDetailContract.Presenter view) {
        this.repository = repository;
        this.view = view;
        this.view.attachView(this);
    }

    @Override
    public void showLoading() {
        // Events reach onHomeParam only between this call and hideLoading, so the two calls need
        // to be paired.
        EventBusHelper.register(this);
    }

    @Override
    public void hideLoading() {
        EventBusHelper.unregister(this);
    }

    @Override
    public void showTopicDetailHeader(int page, String typeId, String sourceNum) {
        // With no network, refreshTopicDetail is called instead, and no request or finished
        // callback follows.
        if (!NetworkUtils.isNetworkAvailable()) {
            //加载失败
            view.refreshTopicDetail();
            return;
        }
        RequestParams requestParams = new RequestParams(ApiUrls.TOPIC_LIST);
        requestParams.addHeader("token", "YOUR_API_TOKEN");
        // typeId, sourceNum and page come from the caller, and each page holds at most 10 topics.
        requestParams.addBodyParameter("typeId", typeId);
        requestParams.addBodyParameter("sourceNum", sourceNum);
        requestParams.addBodyParameter("page", page + "");
        requestParams.addBodyParameter("count", "10");//固定10

        repository.getTopicList(requestParams, new RequestCallback<TopicBean>() {
            @Override
            public void onSuccess(TopicBean topicBean) {
                view.onTopicDetailLoaded(topicBean);
            }

            @Override
            public void onError(Throwable throwable) {
                view.onTopicDetailError(throwable);
            }

            @Override
            public void onFinished() {
                view.loadTopicDetail();
            }
        });

    }

    /**
     * MAIN thread mode delivers the event on the Android main thread. Items that are not selected
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeParam(SelectableItem item) {
        if (item.selected) {
            view.onTopicDetailListLoaded(item);
        }
    }
}
