/*
 * Loads one page of the logged-in user's attention list and hands the result to the view. The
 * constructor registers the presenter with the view through attachView, after which the view can
 * call loadPage. loadPage checks the network, then the login, builds a token-headed request and
 * reports back through the RequestCallback.
 */
package com.jt.hanyong.main.personal.presenter;

import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.UserApi;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.AttentionBean;
import com.jt.hanyong.main.personal.contract.AttentionContract;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

public class AttentionListPresenter implements AttentionContract.Presenter {
    private UserApi service;
    private AttentionContract.View2 view;

    public AttentionListPresenter(UserApi service, AttentionContract.View2 view) {
        this.service = service;
        this.view = view;
        view.attachView(this);
    }

    @Override
    public void loadPage(int page) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.showNoNetwork();
        } else {
            // When no user is logged in nothing is sent and the view gets no call at all.
            if(UserManager.getUserInfo()!=null){
                RequestParams params = new RequestParams(ApiUrls.ATTENTION_LIST_URL);
                params.addHeader("token", UserManager.getUserInfo().getResult().getToken());
                // fid and uid both carry the current user's id. page is sent as given, and count
                // fixes the page size at 10.
                params.addBodyParameter("fid",UserManager.getUserInfo().getResult().getUser().getUid() + "");
                params.addBodyParameter("uid",UserManager.getUserInfo().getResult().getUser().getUid() + "");
                params.addBodyParameter("page",page + "");
                params.addBodyParameter("count", "10");
                service.getAttention(params, new RequestCallback<AttentionBean>() {
                    @Override
                    public void onSuccess(AttentionBean bean) {
                        // Responses with a non-zero code are dropped here, so showAttentions only
                        // ever receives code 0 data.
                        if(bean.getCode()==0) {
                            view.showAttentions(bean);
                        }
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




    /**
     * The presenter's own contract hooks have empty bodies.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
