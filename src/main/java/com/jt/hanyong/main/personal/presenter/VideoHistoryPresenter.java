/*
 * Fetches the user's history in pages with request type 0, queries collect status for given ids,
 * and passes each result to a HistoryContract view. It also forwards three view-state events from
 * the event bus to the view. The constructor hands the presenter to the view through attachView.
 * showLoading registers it on the event bus and hideLoading unregisters it, so the subscribers
 * only receive events between those calls. Both requests first check the network and call
 * showEmpty without a request when offline.
 */
package com.jt.hanyong.main.personal.presenter;

import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.UserApi;
import com.jt.hanyong.events.ViewStates;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.GetHistoryBean;
import com.jt.hanyong.main.personal.contract.HistoryContract;
import com.jt.hanyong.utils.EventBusHelper;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class VideoHistoryPresenter implements HistoryContract.Presenter{
    private UserApi httpClient;
    private HistoryContract.View2 view;

    public VideoHistoryPresenter(UserApi httpClient, HistoryContract.View2 view) {
        this.httpClient = httpClient;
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
    public void loadHistoryPage(String uid ,final int page) {
        // When offline no request is made, so the view's hideLoading is not called in this path.
        if(!NetworkUtils.isNetworkAvailable()){//没网络直接展示view
            view.showEmpty();
        }else{
            final RequestParams params = new RequestParams(ApiUrls.GET_HISTORY);
            // Needs a stored login; the token is read with no null check, unlike loadHistory.
            params.addHeader("token",""+UserManager.getLoginInfo().getResult().getUser().getToken());
            params.addBodyParameter("uid",uid);//用户Id
            params.addBodyParameter("page", ""+page);//页别
            params.addBodyParameter("count","10");//页大小
            // Page size is fixed at 10; type 0 is what separates this from the type 1 request in
            // ArticleHistoryPresenter.
            params.addBodyParameter("type","0");//类型
            httpClient.getHistory(params,new RequestCallback<GetHistoryBean>(){
                @Override
                public void onSuccess(GetHistoryBean results) {
                    view.showHistory(results);
                }

                @Override
                public void onError(Throwable ex) {
                    view.showError(ex);
                }

                @Override
                public void onFinished() {
                    view.hideLoading();
                }
            });
        }
    }

    @Override
    public void loadHistory(String vids) {
        if(!NetworkUtils.isNetworkAvailable()){
            view.showEmpty();
        }else{
            if(UserManager.getLoginInfo()!=null){
                final RequestParams params = new RequestParams(ApiUrls.COLLECT_STATUS);
                params.addHeader("token",""+UserManager.getLoginInfo().getResult().getUser().getToken());
                params.addBodyParameter("uid",""+UserManager.getLoginInfo().getResult().getUser().getUid());
                params.addBodyParameter("vids",vids);
                httpClient.getCollectStatus(params,new RequestCallback(){
                    @Override
                    public void onSuccess(Object results) {
                        view.showMessage((String)results);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        view.showLoading();
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }else{
                // Without a login a toast is shown and no request is made.
                ToastUtils2.showToast("请登录");
            }
        }
    }

    /*========================订阅================================*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewStates.EditState offset){
        // Delivered on the main thread: EditState goes to showTopicHistory, RefreshState to
        // showArticleHistory and ToggleState to showVideoHistory.
        view.showTopicHistory(offset);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewStates.RefreshState offset){
        view.showArticleHistory(offset);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewStates.ToggleState offset){
        view.showVideoHistory(offset);
    }
}
