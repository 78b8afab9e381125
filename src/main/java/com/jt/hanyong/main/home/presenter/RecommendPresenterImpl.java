/*
 * Loads the recommend feed through the topic API and reports results to the contract object that
 * the constructor attaches itself to. Both loading methods bracket their request the same way:
 * loadMoreRecommend before sending and loadRecommend in the finish callback, with refreshRecommend
 * called instead of a request when offline. Event-bus registration in showLoading and hideLoading
 * controls whether onHomeParam receives SelectableItem events.
 */
package com.jt.hanyong.main.home.presenter;

import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.TopicApi;
import com.jt.hanyong.events.SelectableItem;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.RecommendBean;
import com.jt.hanyong.main.home.contract.RecommendContract;
import com.jt.hanyong.utils.EventBusHelper;
import com.jt.hanyong.utils.NetworkUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class RecommendPresenterImpl implements RecommendContract.View2 {
    private RecommendContract.Presenter view;
    private TopicApi vodApi;
    public RecommendPresenterImpl(TopicApi vodApi, RecommendContract.Presenter view) {
        this.vodApi = vodApi;
        this.view = view;
        this.view.attachView(this);
    }
    @Override
    public void showLoading() {
        EventBusHelper.register(this);
    }

    @Override
    public void hideLoading() {
        EventBusHelper.unregister(this);
    }

    @Override
    public void showRecommendPage(int page,int sourcenum) {
        if(!NetworkUtils.isNetworkAvailable()){
            view.refreshRecommend();
            return;
        }
        // Signalled before the request is sent; its counterpart, loadRecommend, runs from
        // onFinished.
        view.loadMoreRecommend();
        RequestParams params = new RequestParams(ApiUrls.RECOMMEND_URL);
        params.addHeader("token","YOUR_API_TOKEN");
        params.addBodyParameter("sourceNum","100001");
        // page is sent as text, and every page requests a fixed count of 10 items.
        params.addBodyParameter("page",""+page);
        params.addBodyParameter("count","10");
        vodApi.getRecommend(params, new RequestCallback<RecommendBean>() {
            @Override
            public void onSuccess(RecommendBean result) {
                view.onRecommendLoaded(result);
            }

            @Override
            public void onError(Throwable ex) {
                view.onRecommendError(ex);
            }

            @Override
            public void onFinished() {
                view.loadRecommend();
            }
        });

    }

    @Override
    public void hideRecommendLoading() {
        if(!NetworkUtils.isNetworkAvailable()){
            view.refreshRecommend();
            return;
        }
        view.loadMoreRecommend();
        RequestParams params = new RequestParams(ApiUrls.RECOMMEND_LIST_URL);
        params.addHeader("token","YOUR_API_TOKEN");
        // Requests a sorted list using fixed type, channel and ordering fields instead of a page
        // number.
        params.addBodyParameter("typeId","4");
        params.addBodyParameter("channelNum","100001");
        params.addBodyParameter("order","sort");
        params.addBodyParameter("asc","asc");
        vodApi.getRecommendList(params, new RequestCallback<RecommendBean>() {
            @Override
            public void onSuccess(RecommendBean result) {
            }

            @Override
            public void onError(Throwable ex) {
                view.onRecommendError(ex);
            }

            @Override
            public void onFinished() {
                view.loadRecommend();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeParam(SelectableItem event){
        // Only selected items are forwarded; events whose selected flag is false are dropped.
        if(event.selected) {
            view.onRecommendListLoaded(event);
        }
    }
}
