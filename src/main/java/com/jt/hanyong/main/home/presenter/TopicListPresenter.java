/*
 * Loads pages of topics for the attached view and, while registered on EventBus, forwards selected
 * SelectableItem events to it. showLoading registers for events and hideLoading unregisters, so
 * they should be called as a pair. A topic load checks the network first, tells the view to start
 * loading, then posts the query and sends the outcome back through the view's callbacks.
 */
package com.jt.hanyong.main.home.presenter;

import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.TopicApi;
import com.jt.hanyong.events.SelectableItem;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.TopicBean;
import com.jt.hanyong.main.home.contract.TopicContract;
import com.jt.hanyong.utils.EventBusHelper;
import com.jt.hanyong.utils.NetworkUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class TopicListPresenter implements TopicContract.View2 {

    private TopicApi httpClient;
    private TopicContract.Presenter view;

    public TopicListPresenter(TopicApi httpClient, TopicContract.Presenter view) {
        this.httpClient = httpClient;
        this.view = view;
        // The view receives this presenter through attachView when it is built.
        this.view.attachView(this);
    }

    @Override
    public void showLoading() {
        // Subscribes onHomeParam; events are only received between this call and hideLoading.
        EventBusHelper.register(this);
    }

    @Override
    public void hideLoading() {
        EventBusHelper.unregister(this);
    }

    /**
     * Delivered on the main thread; items that are not selected are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeParam(SelectableItem item) {
        if (item.selected) {
            //选中
            view.onTopicListLoaded(item);
        }
    }

    @Override
    public void showTopicItems(int pageNum, int typeId, int num) {
        if (!NetworkUtils.isNetworkAvailable()) {
            // When offline, only refreshTopics is called and no request is made.
            view.refreshTopics();
        } else {
            // The view is told loading has started before the request is sent.
            view.loadMoreTopics();
            RequestParams params = new RequestParams(ApiUrls.TOPIC_LIST_URL);
            params.addHeader("token", "YOUR_API_TOKEN");
            params.addBodyParameter("typeId", "" + typeId);
            // sourceNum is fixed; page, typeId and count come from the caller.
            params.addBodyParameter("sourceNum", "100001");
            params.addBodyParameter("page", "" + pageNum);
            params.addBodyParameter("count", "" + num);
            httpClient.getTopic(params, new RequestCallback<TopicBean>() {
                @Override
                public void onSuccess(TopicBean result) {
                    //请求成功后处理数据
                    view.onTopicLoaded(result);
                }

                @Override
                public void onError(Throwable throwable) {
                    view.onTopicError(throwable);
                }

                @Override
                public void onFinished() {
                    // onFinished calls loadTopics, after onTopicLoaded or onTopicError is called
                    // for the result.
                    view.loadTopics();
                }
            });
        }
    }
}
