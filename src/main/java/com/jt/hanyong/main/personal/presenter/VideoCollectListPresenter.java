/*
 * Loads pages of the logged-in user's collected videos and cancels a video's collection by id,
 * reporting both through FavoriteContract.View2, to which the constructor attaches the presenter.
 * loadPage shares the collect-list URL and parameters with CollectListPresenter and shows the
 * empty state when offline. cancelCollect posts the video id to the cancel URL.
 */
package com.jt.hanyong.main.personal.presenter;

import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.UserApi;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.CollectBean;
import com.jt.hanyong.http.responsebean.CollectSuccessBean;
import com.jt.hanyong.main.personal.contract.FavoriteContract;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

public class VideoCollectListPresenter implements FavoriteContract.Presenter {
    private UserApi service;
    private FavoriteContract.View2 view;

    public VideoCollectListPresenter(UserApi service, FavoriteContract.View2 view) {
        this.service = service;
        this.view = view;
        view.attachView(this);
    }

    @Override
    public void loadPage(int page) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.showEmpty();
        } else {
            // A logged-out user gets no toast and no view call, unlike in CollectListPresenter.
            if(UserManager.getUserInfo()!=null){
                RequestParams params = new RequestParams(ApiUrls.COLLECT_LIST_URL);
                params.addHeader("token", UserManager.getUserInfo().getResult().getToken());
                params.addBodyParameter("uid",UserManager.getUserInfo().getResult().getUser().getUid() + "");
                params.addBodyParameter("page",page + "");
                params.addBodyParameter("count", "10");
                service.getCollect(params, new RequestCallback<CollectBean>() {
                    @Override
                    public void onSuccess(CollectBean bean) {
                        // Any response code reaches showCollects.
                        view.showCollects(bean);
                    }
                    @Override
                    public void onError(Throwable t) {
                        view.showError(t);
                    }
                    @Override
                    public void onFinished() {
                        view.hideLoading();
                    }
                });
            }
        }
    }

    @Override
    public void cancelCollect(int videoId) {
        // There is no network check, and a logged-out call sends nothing.
        if(UserManager.getUserInfo()!=null){
            RequestParams params = new RequestParams(ApiUrls.CANCEL_COLLECT_URL);
            params.addHeader("token", UserManager.getUserInfo().getResult().getToken());
            params.addBodyParameter("uid",UserManager.getUserInfo().getResult().getUser().getUid() + "");
            // The video is sent as vid, where CollectListPresenter sends topicId, both to the
            // cancel URL.
            params.addBodyParameter("vid",videoId + "");
            service.addCollect(params, new RequestCallback<CollectSuccessBean>() {
                @Override
                public void onSuccess(CollectSuccessBean bean) {
                    // Only code 0 is passed to the view, whereas CollectListPresenter's cancel
                    // does not read the code.
                    if(bean.getCode()==0){
                        view.showLoading();
                    }
                }
                @Override
                public void onError(Throwable t) {
                    view.hideEmpty();
                }
                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Empty contract hooks; this presenter keeps no loading state of its own.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
