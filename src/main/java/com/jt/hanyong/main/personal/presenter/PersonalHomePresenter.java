/*
 * Serves three views of a personal home screen. One request loads home data and passes it on to
 * all of them, another loads records for the record view, and two more send an attention or
 * attention-record request and report the server's answer to the attention view. Endpoints pair
 * with methods as follows: loadRecords uses PERSONAL_HOME_PAGE, loadAttention uses RECORD,
 * loadFans uses ADD_ATTENTION and loadCollect uses ADD_ATTENTION_RECORD. The constructor attaches
 * the presenter to the record, home and attention views in that order. Callbacks check
 * isViewAttached before updating the attention view or giving home data to the record view, but
 * the home view is called without that check.
 */
package com.jt.hanyong.main.personal.presenter;

import com.jt.hanyong.R;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.UserApi;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.AddAttentionBean;
import com.jt.hanyong.http.responsebean.PersonalHomePagerBean;
import com.jt.hanyong.http.responsebean.RecordBean;
import com.jt.hanyong.main.personal.contract.PersonalHomeContract;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

public class PersonalHomePresenter implements PersonalHomeContract.Presenter {
    private UserApi httpClient;
    private PersonalHomeContract.RecordView recordView;
    private PersonalHomeContract.HomeDataView homeView;
    private PersonalHomeContract.HomeView attentionView;

    public PersonalHomePresenter(UserApi httpClient,
                                 PersonalHomeContract.HomeView attentionView,
                                 PersonalHomeContract.HomeDataView homeView,
                                 PersonalHomeContract.RecordView recordView) {
        this.httpClient = httpClient;
        this.recordView = recordView;
        this.homeView = homeView;
        this.attentionView = attentionView;
        this.recordView.attachView(this);
        this.homeView.attachView(this);
        this.attentionView.attachView(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadRecords(int uid) {
        final RequestParams params = new RequestParams(ApiUrls.PERSONAL_HOME_PAGE);
        params.addHeader("token", "YOUR_API_TOKEN");
        params.addBodyParameter("uid", ""+uid);
        httpClient.getPersonalHomePage(params, new RequestCallback<PersonalHomePagerBean>() {
            @Override
            public void onSuccess(PersonalHomePagerBean results) {
                // Only code 0 updates anything; home and attention views always receive the data,
                // while the record view receives it only when attached. A network error reaches
                // only homeView.showEmpty.
                if (results.getCode() == 0) {
                    homeView.showHome(results);
                    attentionView.showHome(results);
                    if(recordView.isViewAttached()){
                        recordView.showHome(results);
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                homeView.showEmpty();
            }

            @Override
            public void onFinished() {

            }
        });
    }
    @Override
    public void loadAttention(int uid) {
        final RequestParams params = new RequestParams(ApiUrls.RECORD);
        params.addHeader("token", "YOUR_API_TOKEN");
        params.addBodyParameter("uid", ""+uid);
        httpClient.getRecord(params, new RequestCallback<RecordBean>() {
            @Override
            public void onSuccess(RecordBean results) {
                // onFinished calls recordView.showEmpty after every result, so it runs after
                // showRecord or showError.
                recordView.showRecord(results);
            }

            @Override
            public void onError(Throwable ex) {

                recordView.showError(ex);
            }

            @Override
            public void onFinished() {
                recordView.showEmpty();
            }
        });
    }
    @Override
    public void loadFans(int sid) {
        final RequestParams params = new RequestParams(ApiUrls.ADD_ATTENTION);
        // Needs a stored login, since the token and uid are read with no null check, unlike
        // loadCollect. The token comes from the login result rather than from its user.
        params.addHeader("token", UserManager.getLoginInfo().getResult().getToken());
        params.addBodyParameter("sid", ""+ sid);
        params.addBodyParameter("uid", ""+UserManager.getLoginInfo().getResult().getUser().getUid());
        httpClient.addAttention(params, new RequestCallback<AddAttentionBean>() {
            @Override
            public void onSuccess(AddAttentionBean results) {
                if (results.getCode() == 0) {
                    // With code 0, result 1 leads to hideLoading and any other result to
                    // showEmpty; a non-zero code and network errors change nothing.
                    if (results.getResult() == 1) {
                        if (attentionView.isViewAttached()) {
                            attentionView.hideLoading();

                        }
                    } else {
                        if (attentionView.isViewAttached()) {
                            attentionView.showEmpty();

                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void loadCollect(int sid) {
        if (UserManager.getLoginInfo() != null) {
            final RequestParams params = new RequestParams(ApiUrls.ADD_ATTENTION_RECORD);
            params.addHeader("token", UserManager.getLoginInfo().getResult().getToken());
            params.addBodyParameter("sid", ""+ sid);
            params.addBodyParameter("uid", ""+UserManager.getLoginInfo().getResult().getUser().getUid());
            httpClient.addAttentionRecord(params, new RequestCallback<AddAttentionBean>() {
                @Override
                public void onSuccess(AddAttentionBean results) {
                    if (results.getCode() == 0) {
                        // With code 0, result 1 leads to showLoading and any other result to
                        // showNoNetwork; a non-zero code and errors are ignored.
                        if (results.getResult() == 1) {
                            if (attentionView.isViewAttached()) {
                                attentionView.showLoading();
                            }
                        } else {
                            if (attentionView.isViewAttached()) {
                                attentionView.showNoNetwork();

                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            // Without a login only a toast asks the user to log in.
            ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
        }
    }
}
