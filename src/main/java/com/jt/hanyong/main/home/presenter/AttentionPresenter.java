/*
 * Runs the network calls behind the weekly live listing and follow actions, and passes results to
 * two attached views. The constructor attaches itself to both, and every request method then
 * builds xUtils RequestParams and hands them to one of the two services. The two list loads first
 * check the network and ask weekView to refresh when offline. The three follow-status calls post
 * the same parameters to the add-attention endpoint, differ only in which success callbacks they
 * call, and notify each view only while it reports itself attached.
 */
package com.jt.hanyong.main.home.presenter;

import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.LiveRoomApiImpl;
import com.jt.hanyong.api.live.UserApi;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.AddAttentionBean;
import com.jt.hanyong.http.responsebean.LiveListWeekBean;
import com.jt.hanyong.main.home.contract.AttentionContract;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

public class AttentionPresenter implements AttentionContract.View2 {

    private LiveRoomApiImpl weekService;
    private UserApi attentionService;
    private AttentionContract.WeekPresenter weekView;
    private AttentionContract.Presenter weekListView;

    /**
     * Both views receive this object through attachView before any request method can run.
     */
    public AttentionPresenter(LiveRoomApiImpl weekService, UserApi attentionService, AttentionContract.WeekPresenter weekView, AttentionContract.Presenter weekListView) {
        this.weekService = weekService;
        this.attentionService = attentionService;
        this.weekView = weekView;
        this.weekListView = weekListView;
        this.weekView.attachView(this);
        this.weekListView.attachView(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFollowMessage(String fid) {
        // When offline, weekView is only asked to refresh and no request is sent.
        if (!NetworkUtils.isNetworkAvailable()) {
            weekView.refreshWeek();
        } else {
            RequestParams params = new RequestParams(ApiUrls.ATTENTION_WEEK_URL);
            params.addHeader("token", "YOUR_API_TOKEN");
            // fid is sent only when a user is logged in; otherwise the request goes out without
            // it.
            if (UserManager.getUserInfo() != null) {
                params.addBodyParameter("fid", "" + fid);
            }

            // Success goes to onWeekLoaded and errors to onWeekCancelError, while onFinished calls
            // loadWeekList; all three target weekView only.
            weekService.getLiveListWeek(params, new RequestCallback<LiveListWeekBean>() {
                @Override
                public void onSuccess(LiveListWeekBean result) {
                    //请求成功后处理数据
                    weekView.onWeekLoaded(result);
                }

                @Override
                public void onError(Throwable throwable) {
                    weekView.onWeekCancelError(throwable);
                }

                @Override
                public void onFinished() {
                    weekView.loadWeekList();
                }
            });
        }
    }

    @Override
    public void showUnfollowMessage(String fid) {
        // Same structure as showFollowMessage, but it uses WEEK_SCHEDULE_URL through
        // getLiveListWeekSchedule and reports only to weekListView.
        if (!NetworkUtils.isNetworkAvailable()) {
            weekView.refreshWeek();
        } else {
            RequestParams params = new RequestParams(ApiUrls.WEEK_SCHEDULE_URL);
            params.addHeader("token", "YOUR_API_TOKEN");
            if (UserManager.getUserInfo() != null) {
                params.addBodyParameter("fid", "" + fid);
            }

            weekService.getLiveListWeekSchedule(params, new RequestCallback<LiveListWeekBean>() {
                @Override
                public void onSuccess(LiveListWeekBean result) {
                    //请求成功后处理数据
                    weekListView.onWeekListLoaded(result);
                }

                @Override
                public void onError(Throwable throwable) {
                    weekListView.onAttentionError(throwable);
                }

                @Override
                public void onFinished() {
                    // onFinished here calls loadAttention on weekListView.
                    weekListView.loadAttention();
                }
            });
        }
    }

    @Override
    public void showFollowStatus(int targetId) {
        // Expects a logged-in user: getUserInfo() is dereferenced without a check to read the
        // token and uid.
        RequestParams params = new RequestParams(ApiUrls.ADD_ATTENTION_URL);
        params.addHeader("token", UserManager.getUserInfo().getResult().getToken());
        // sid carries the target id and uid the current user's id.
        params.addBodyParameter("sid", "" + targetId);
        params.addBodyParameter("uid", "" + UserManager.getUserInfo().getResult().getUser().getUid());
        attentionService.addAttentionRecord(params, new RequestCallback<AddAttentionBean>() {
            @Override
            public void onSuccess(AddAttentionBean result) {
                // Each view is notified separately and only if isViewAttached is true, so either
                // one, both or neither may receive the result.
                if (weekView.isViewAttached())weekView.onWeekAddAttention(result);
                if (weekListView.isViewAttached())weekListView.onAddAttentionSuccess(result);
            }

            @Override
            public void onError(Throwable throwable) {
                // All three follow-status calls report failures the same way, through onWeekError
                // and onAttentionError.
                if (weekView.isViewAttached()) weekView.onWeekError(throwable);
                if (weekListView.isViewAttached()) weekListView.onAttentionError(throwable);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void showUnfollowStatus(int targetId) {
        // Same endpoint, service and parameters as showFollowStatus; only the success callbacks
        // differ, reporting a cancelled attention.
        RequestParams params = new RequestParams(ApiUrls.ADD_ATTENTION_URL);
        params.addHeader("token", UserManager.getUserInfo().getResult().getToken());
        params.addBodyParameter("sid", "" + targetId);
        params.addBodyParameter("uid", "" + UserManager.getUserInfo().getResult().getUser().getUid());
        attentionService.addAttentionRecord(params, new RequestCallback<AddAttentionBean>() {
            @Override
            public void onSuccess(AddAttentionBean result) {
                if (weekView.isViewAttached())weekView.onWeekCancelAttention(result);
                if (weekListView.isViewAttached())weekListView.onCancelAttentionSuccess(result);
            }

            @Override
            public void onError(Throwable throwable) {
                if (weekView.isViewAttached()) weekView.onWeekError(throwable);
                if (weekListView.isViewAttached()) weekListView.onAttentionError(throwable);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void showFollowCount(int targetId) {
        // The endpoint and parameters are repeated a third time; success is reported as an
        // attention change.
        RequestParams params = new RequestParams(ApiUrls.ADD_ATTENTION_URL);
        params.addHeader("token", UserManager.getUserInfo().getResult().getToken());
        params.addBodyParameter("sid", "" + targetId);
        params.addBodyParameter("uid", "" + UserManager.getUserInfo().getResult().getUser().getUid());
        attentionService.addAttentionRecord(params, new RequestCallback<AddAttentionBean>() {
            @Override
            public void onSuccess(AddAttentionBean result) {
                if (weekView.isViewAttached())weekView.onWeekAttentionChanged(result);
                if (weekListView.isViewAttached())weekListView.onAttentionChanged(result);
            }

            @Override
            public void onError(Throwable throwable) {
                if (weekView.isViewAttached()) weekView.onWeekError(throwable);
                if (weekListView.isViewAttached()) weekListView.onAttentionError(throwable);
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
