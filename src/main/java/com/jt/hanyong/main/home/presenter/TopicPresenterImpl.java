/*
 * Handles a topic collection screen: paging the videos within a topic, and adding, cancelling or
 * deleting the logged-in user's collection entry for a topic. Each method builds an xUtils
 * RequestParams and passes a callback that maps the outcome onto contract calls on the object that
 * the constructor links through attachView. The three collection methods read the token and uid
 * from UserManager and send nothing when no user is logged in; only the paging call checks
 * connectivity. showLoading and hideLoading do nothing here, so unlike the live and recommend
 * presenters this class never joins the event bus.
 */
package com.jt.hanyong.main.home.presenter;

import android.widget.TextView;

import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.TopicApi;
import com.jt.hanyong.api.live.UserApi;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.DeleteCollectBean;
import com.jt.hanyong.http.responsebean.VodbyTopicBean;
import com.jt.hanyong.main.home.contract.VodCollectContract;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

public class TopicPresenterImpl implements VodCollectContract.View2 {
    private VodCollectContract.Presenter view;
    private UserApi userApi;
    private TopicApi vodApi;
    public TopicPresenterImpl(UserApi userApi, TopicApi vodApi, VodCollectContract.Presenter view) {
        this.view = view;
        this.userApi = userApi;
        this.vodApi = vodApi;
        this.view.attachView(this);
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Fetches one page of videos for a topic, three per page. Offline it calls stopCollect;
     * otherwise results and errors are forwarded, and resumeCollect runs from the finish callback.
     */
    @Override
    public void showCollectStatus(int topicId, int page) {
        if(!NetworkUtils.isNetworkAvailable()){
            view.stopCollect();
            return;
        }
        RequestParams params = new RequestParams(ApiUrls.TOPIC_VOD_PAGE_URL);
        params.addHeader("token","YOUR_API_TOKEN");
        params.addBodyParameter("topicId",""+topicId);
        params.addBodyParameter("sourceNum","100001");
        params.addBodyParameter("page",""+page);
        params.addBodyParameter("count",""+3);
        vodApi.getVodbyTopic(params, new RequestCallback<VodbyTopicBean>() {
            @Override
            public void onSuccess(VodbyTopicBean result) {
                view.onCollectLoaded(result);
            }

            @Override
            public void onError(Throwable ex) {
                view.onCollectError(ex);
            }

            @Override
            public void onFinished() {
                view.resumeCollect();
            }
        });
    }

    /**
     * Deletes the user's collection entry for the topic. The TextView is captured by the callback
     * and handed back unchanged together with the result.
     */
    @Override
    public void showCollectView(final int topicId, final TextView textView) {
        if(UserManager.getLoginBean()!=null){
            RequestParams params = new RequestParams(ApiUrls.DELETE_COLLECT_URL);
            params.addHeader("token",UserManager.getLoginBean().getResult().getToken());
            params.addBodyParameter("uid",""+UserManager.getLoginBean().getResult().getUser().getUid());
            params.addBodyParameter("topicId",""+topicId);
            userApi.deleteCollect(params, new RequestCallback<DeleteCollectBean>() {
                @Override
                public void onSuccess(DeleteCollectBean result) {
                    view.onCollectDeleted(result, textView);
                }

                @Override
                public void onError(Throwable ex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Adds the topic to the user's collection by posting to the add-collect URL through
     * getUserInfo. The raw String response is not parsed: success calls clearCollect, and a failed
     * request calls startCollect.
     */
    @Override
    public void showCollectCount(int topicId) {
        if(UserManager.getLoginBean()!=null){
            RequestParams params = new RequestParams(ApiUrls.ADD_COLLECT_URL);
            params.addHeader("token",UserManager.getLoginBean().getResult().getToken());
            params.addBodyParameter("uid",""+UserManager.getLoginBean().getResult().getUser().getUid());
            params.addBodyParameter("topicId",""+topicId);
            userApi.getUserInfo(params, new RequestCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    view.clearCollect();
                }

                @Override
                public void onError(Throwable ex) {
                    view.startCollect();
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Counterpart of showCollectCount for cancelling: posts to the cancel-collect URL through
     * getUserDetail, calling refreshCollect on success and loadMoreCollect on error.
     */
    @Override
    public void hideCollectCount(int topicId) {
        if(UserManager.getLoginBean()!=null){
            RequestParams params = new RequestParams(ApiUrls.CANCEL_COLLECT_URL);
            params.addHeader("token",UserManager.getLoginBean().getResult().getToken());
            params.addBodyParameter("uid",""+UserManager.getLoginBean().getResult().getUser().getUid());
            params.addBodyParameter("topicId",""+topicId);
            userApi.getUserDetail(params, new RequestCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    view.refreshCollect();
                }

                @Override
                public void onError(Throwable ex) {
                    view.loadMoreCollect();
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }
}
