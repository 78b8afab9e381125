/*
 * Loads the current user's records for a RecordContract view and handles Offset events from the
 * event bus. The constructor gives the presenter to the view through attachView. showLoading
 * registers the presenter for events and hideLoading unregisters it, so Offset events are handled
 * only between those calls. Record results and errors go to the view, and the view's hideLoading
 * follows each one.
 */
package com.jt.hanyong.main.personal.presenter;

import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.UserApi;
import com.jt.hanyong.events.ViewStates;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.RecordBean;
import com.jt.hanyong.main.personal.contract.RecordContract;
import com.jt.hanyong.utils.EventBusHelper;
import com.jt.hanyong.utils.UserManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class WatchHistoryPresenter implements RecordContract.Presenter{
    private UserApi httpClient;
    private RecordContract.View2 view;

    public WatchHistoryPresenter(UserApi httpClient, RecordContract.View2 view) {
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
    public void loadRecords() {
        final RequestParams params = new RequestParams(ApiUrls.RECORD);
        params.addHeader("token", "YOUR_API_TOKEN");
        // Needs a stored login, since the uid is read with no null check.
        params.addBodyParameter("uid", ""+UserManager.getLoginInfo().getResult().getUser().getUid());
        httpClient.getRecord(params, new RequestCallback<RecordBean>() {
            @Override
            public void onSuccess(RecordBean results) {
                view.showRecord(results);
            }

            @Override
            public void onError(Throwable ex) {

                view.showError(ex);
            }

            @Override
            public void onFinished() {
                // Called after both success and error, ending the view's loading state.
                view.hideLoading();
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchHistoryDeleteRecord(ViewStates.Offset offset){
        // An offsetX of 0 sends offsetY to showPage, so offsetX 0 with offsetY 2 calls
        // showPage(2); any other offsetX calls view.showLoading instead.
        if(offset.offsetX==0){
            view.showPage(offset.offsetY);
        }else{
            view.showLoading();
        }
    }
}
