/*
 * Loads pages of the logged-in user's fan list and forwards the results to the view, to which the
 * constructor attaches the presenter. loadPage sends nothing when offline and shows the empty
 * state instead. Otherwise it posts a token-headed request to UserApi.getFans and relays success,
 * error and finish to the view.
 */
package com.jt.hanyong.main.personal.presenter;

import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.UserApi;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.FanBean;
import com.jt.hanyong.main.personal.contract.FanContract;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

public class FanListPresenter implements FanContract.Presenter {
    private UserApi service;
    private FanContract.View2 view;

    public FanListPresenter(UserApi service, FanContract.View2 view) {
        this.service = service;
        this.view = view;
        view.attachView(this);
    }

    @Override
    public void loadPage(int page) {
        if (!NetworkUtils.isNetworkAvailable() || UserManager.getUserInfo() == null) {
            view.showEmpty();
        } else {
            // With no logged-in user the empty state is shown above, so
            // getUserInfo() is non-null here.
            RequestParams params = new RequestParams(ApiUrls.FANS_LIST_URL);
            // The token comes from the user object, not from the result as in the attention and
            // collect presenters.
            params.addHeader("token", UserManager.getUserInfo().getResult().getUser().getToken());
            // sid and uid both carry the current user's id, and count fixes the page size at 10.
            params.addBodyParameter("sid",UserManager.getUserInfo().getResult().getUser().getUid() + "");
            params.addBodyParameter("uid",UserManager.getUserInfo().getResult().getUser().getUid() + "");
            params.addBodyParameter("page",page + "");
            params.addBodyParameter("count", "10");
            service.getFans(params, new RequestCallback<FanBean>() {
                @Override
                public void onSuccess(FanBean bean) {
                    // The bean is passed on without its code being checked.
                    view.showFans(bean);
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

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
