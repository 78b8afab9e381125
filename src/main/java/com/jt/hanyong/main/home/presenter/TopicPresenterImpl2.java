/*
 * Fetches pages of the topic list for one fixed type and hands the results to a
 * TopicVodContract.Presenter, to which it attaches itself in the constructor. showTopicVodPage
 * sends the page and count given by the caller. The TopicApi callback's success, error and
 * finished calls go to onTopicVodLoaded, onTopicVodError and loadTopicVod. With no network, it
 * calls refreshTopicVod and sends nothing.
 */
package com.jt.hanyong.main.home.presenter;

import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.TopicApi;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.TopicBean;
import com.jt.hanyong.main.home.contract.TopicVodContract;
import com.jt.hanyong.utils.NetworkUtils;

import org.xutils.http.RequestParams;

/**
 * 首页主题
 */
public class TopicPresenterImpl2 implements TopicVodContract.View2 {
    private TopicApi repository;
    private TopicVodContract.Presenter view;

    /**
     * Hands itself to the presenter through attachView, so the presenter can call back into this
     * object.
     */
    public TopicPresenterImpl2(TopicApi repository, TopicVodContract.Presenter view) {
        this.repository = repository;
        this.view = view;
        this.view.attachView(this);
    }

    /**
     * showLoading and hideLoading do nothing here; they exist only to satisfy View2.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTopicVodPage(int page, int count) {
        if(!NetworkUtils.isNetworkAvailable()){
            //加载失败
            view.refreshTopicVod();
            return;
        }
        RequestParams requestParams = new RequestParams(ApiUrls.TOPIC_LIST);
        requestParams.addHeader("token","YOUR_API_TOKEN");
        // Unlike TopicPresenter, typeId and sourceNum are fixed here, while the caller chooses
        // page and count.
        requestParams.addBodyParameter("typeId","171");//固定171
        requestParams.addBodyParameter("sourceNum","100001");
        requestParams.addBodyParameter("page",page+"");
        requestParams.addBodyParameter("count",count+"");

        repository.getTopicList(requestParams, new RequestCallback<TopicBean>() {
            @Override
            public void onSuccess(TopicBean topicBean) {
                view.onTopicVodLoaded(topicBean);
            }

            @Override
            public void onError(Throwable throwable) {
                view.onTopicVodError(throwable);
            }

            @Override
            public void onFinished() {
                view.loadTopicVod();
            }
        });
    }


}
