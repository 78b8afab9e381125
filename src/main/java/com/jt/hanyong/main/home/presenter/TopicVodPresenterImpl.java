/*
 * Drives the topic video screen: paging a topic's videos, loading a video's detail, rewarding an
 * author, and adding or removing a video from the user's collection. The constructor attaches this
 * instance to the contract object held in view, and results and fallbacks are reported back
 * through that object. The reward, detail and paging methods begin with a connectivity check that
 * falls back to loadVod. The reward methods also need a logged-in user and call refreshVod when
 * there is none. The two collection methods skip both checks and read UserManager directly.
 */
package com.jt.hanyong.main.home.presenter;

import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.TopicApi;
import com.jt.hanyong.api.live.UserApi;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.CollectSuccessBean;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.VodbyTopicBean;
import com.jt.hanyong.main.home.contract.VodbyTopicContract;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.UserManager;

import java.util.List;

import org.xutils.http.RequestParams;

public class TopicVodPresenterImpl implements VodbyTopicContract.View2 {
    private VodbyTopicContract.Presenter view;
    private TopicApi vodApi;
    private UserApi userApi;
    public TopicVodPresenterImpl(TopicApi vodApi, UserApi userApi, VodbyTopicContract.Presenter view) {
        this.vodApi = vodApi;
        this.userApi  = userApi;
        this.view = view;
        this.view.attachView(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Rewards the author of list[index] with type 2 through getRewardRecord. For example, money 5
     * and index 0 send money=5, with vid and yid taken from the first entry's id and uid. index
     * must lie within the list, or get throws IndexOutOfBoundsException before any request is
     * made.
     */
    @Override
    public void showVodList(final int money, final int index, final List<VodbyTopicBean.ResultBean> list) {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadVod();
            return;
        }
        if(UserManager.getLoginBean()!=null){
            RequestParams params = new RequestParams(ApiUrls.GIVE_REWARD_URL);
            params.addHeader("token",UserManager.getLoginBean().getResult().getUser().getToken());
            params.addBodyParameter("uid",""+UserManager.getLoginBean().getResult().getUser().getUid());
            params.addBodyParameter("type","2");
            params.addBodyParameter("vid",""+list.get(index).getId());
            params.addBodyParameter("money",""+money);
            params.addBodyParameter("yid",""+list.get(index).getUid());
            vodApi.getRewardRecord(params,new RequestCallback<GiveRewardBean>(){
                @Override
                public void onSuccess(GiveRewardBean result) {
                    view.onVodRewardLoaded(result);
                }

                @Override
                public void onError(Throwable ex) {
                    view.onVodError(ex);
                }

                @Override
                public void onFinished() {

                }
            });
        }else{
            // When logged out, refreshVod is called instead of showing a toast.
            view.refreshVod();
        }
    }

    /**
     * Same request as showVodList, but with type 1 and sent through getReward. The index rather
     * than the item is passed back to onVodReward, so the receiver can locate the entry.
     */
    @Override
    public void showVodListPage(final int money, final int index, final List<VodbyTopicBean.ResultBean> list) {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadVod();
            return;
        }
        if(UserManager.getLoginBean()!=null){
            RequestParams params = new RequestParams(ApiUrls.GIVE_REWARD_URL);
            params.addHeader("token",UserManager.getLoginBean().getResult().getUser().getToken());
            params.addBodyParameter("uid",""+UserManager.getLoginBean().getResult().getUser().getUid());
            params.addBodyParameter("type","1");
            params.addBodyParameter("vid",""+list.get(index).getId());
            params.addBodyParameter("money",""+money);
            params.addBodyParameter("yid",""+list.get(index).getUid());
            vodApi.getReward(params,new RequestCallback<GiveRewardBean>(){
                @Override
                public void onSuccess(GiveRewardBean result) {
                    view.onVodReward(index, result);
                }

                @Override
                public void onError(Throwable ex) {
                    view.onVodRewardError(ex);
                }

                @Override
                public void onFinished() {

                }
            });
        }else{
            view.refreshVod();
        }
    }

    @Override
    public void showVodMessage(String vodId) {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadVod();
            return;
        }
        RequestParams params = new RequestParams(ApiUrls.VOD_DETAIL_URL);
        params.addHeader("token","YOUR_API_TOKEN");
        params.addBodyParameter("vodId",vodId);
        vodApi.getTopicDetail(params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable ex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Pages the videos of a topic by its id. Only code 0 reaches onVodTopicLoaded, a failed
     * request calls loadMoreVod, and retryVod runs from the finish callback.
     */
    @Override
    public void showVodPage(int topicId, int page) {
        if(!NetworkUtils.isNetworkAvailable()){
            view.loadVod();
            return;
        }
        RequestParams params = new RequestParams(ApiUrls.VOD_BY_TOPIC_URL);
        params.addHeader("token","YOUR_API_TOKEN");
        params.addBodyParameter("id",""+topicId);
        params.addBodyParameter("page",""+page);
        vodApi.getVodbyTopic(params, new RequestCallback<VodbyTopicBean>() {
            @Override
            public void onSuccess(VodbyTopicBean result) {
                if(result.getCode()==0){
                    view.onVodTopicLoaded(result);
                }
            }

            @Override
            public void onError(Throwable ex) {
                view.loadMoreVod();
            }

            @Override
            public void onFinished() {
                view.retryVod();
            }
        });
    }

    /**
     * Removes the video from the user's collection. There is no login check, so callers must only
     * use this while a user is logged in, since getLoginBean() is dereferenced immediately.
     */
    @Override
    public void showVodCount(final int vodId) {
        RequestParams params = new RequestParams(ApiUrls.CANCEL_COLLECT_URL);
        params.addHeader("token",UserManager.getLoginBean().getResult().getToken());
        params.addBodyParameter("uid",""+UserManager.getLoginBean().getResult().getUser().getUid());
        params.addBodyParameter("vid",""+vodId);
        userApi.cancelCollect(params, new RequestCallback<CollectSuccessBean>() {
            @Override
            public void onSuccess(CollectSuccessBean result) {
                // Code 0 calls startVod; any other code and a failed request both end in stopVod,
                // so the receiver sees only two outcomes.
                if(result.getCode()==0){
                    view.startVod();
                }else{
                    view.stopVod();
                }
            }

            @Override
            public void onError(Throwable ex) {
                view.stopVod();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Adds the video to the collection under the same login precondition as showVodCount.
     */
    @Override
    public void showVodTotal(final int vodId) {
        RequestParams params = new RequestParams(ApiUrls.ADD_COLLECT_URL);
        params.addHeader("token",UserManager.getLoginBean().getResult().getToken());
        params.addBodyParameter("uid",""+UserManager.getLoginBean().getResult().getUser().getUid());
        params.addBodyParameter("vid",""+vodId);
        userApi.addCollect(params, new RequestCallback<CollectSuccessBean>() {
            @Override
            public void onSuccess(CollectSuccessBean result) {
                // Code 0 calls pauseVod; other codes and failed requests both call resumeVod.
                if(result.getCode()==0){
                    view.pauseVod();
                }else{
                    view.resumeVod();
                }
            }

            @Override
            public void onError(Throwable ex) {
                view.resumeVod();
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
