/*
 * Loads pages of the logged-in user's collected items and cancels a collection by topic id,
 * reporting both through CollectContract.View2. The constructor attaches the presenter to the
 * view. After that, loadPage and cancelCollect each build a token-headed request for the current
 * user and pass it to UserApi. loadPage falls back to the empty state when offline and to a login
 * toast when no user is logged in.
 */
package com.jt.hanyong.main.personal.presenter;

import com.jt.hanyong.R;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.UserApi;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.CollectBean;
import com.jt.hanyong.http.responsebean.CollectSuccessBean;
import com.jt.hanyong.main.personal.contract.CollectContract;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

public class CollectListPresenter implements CollectContract.Presenter {
    private UserApi service;
    private CollectContract.View2 view;

    public CollectListPresenter(UserApi service, CollectContract.View2 view) {
        this.service = service;
        this.view = view;
        view.attachView(this);
    }

    @Override
    public void loadPage(int page) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.showEmpty();
        } else {
            if(UserManager.getUserInfo()!=null){
                RequestParams params = new RequestParams(ApiUrls.COLLECT_LIST_URL);
                params.addHeader("token", UserManager.getUserInfo().getResult().getToken());
                params.addBodyParameter("uid",UserManager.getUserInfo().getResult().getUser().getUid() + "");
                params.addBodyParameter("page",page + "");
                params.addBodyParameter("count", "10");
                // Every response goes to the view whatever its code, unlike the attention list,
                // which passes only code 0.
                service.getCollect(params, new RequestCallback<CollectBean>() {
                    @Override
                    public void onSuccess(CollectBean bean) {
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
            }else{
                // A logged-out user gets a toast and no request is made; the view itself is not
                // told.
                ToastUtils2.show(ToastUtils2.getString(R.string.common_login));
            }
        }
    }

    @Override
    public void cancelCollect(int topicId) {
        // Unlike loadPage, there is no network check here, and a logged-out call does nothing.
        if(UserManager.getUserInfo()!=null){
            RequestParams params = new RequestParams(ApiUrls.CANCEL_COLLECT_URL);
            params.addHeader("token", UserManager.getUserInfo().getResult().getToken());
            params.addBodyParameter("uid",UserManager.getUserInfo().getResult().getUser().getUid() + "");
            // The item is identified by topicId, whereas the video presenter sends vid to the same
            // cancel URL.
            params.addBodyParameter("topicId",topicId + "");
            service.updateCollect(params, new RequestCallback<CollectSuccessBean>() {
                @Override
                public void onSuccess(CollectSuccessBean bean) {
                    view.showLoading();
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
