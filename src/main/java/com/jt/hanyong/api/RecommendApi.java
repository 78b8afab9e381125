/*
 * Declares the asynchronous recommendation, topic and reward requests, each reporting its result
 * through a typed RequestCallback.
 */
package com.jt.hanyong.api;

import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.RecommendBean;
import com.jt.hanyong.http.responsebean.TopicBean;
import com.jt.hanyong.http.responsebean.VodbyTopicBean;

import org.xutils.http.RequestParams;

public interface RecommendApi {
    /**
     * getRecommend and getRecommendList both deliver RecommendBean, and getTopic and getTopicList
     * both deliver TopicBean.
     */
    void getRecommend(RequestParams params, RequestCallback<RecommendBean> callback);

    void getRecommendList(RequestParams params, RequestCallback<RecommendBean> callback);

    void getTopic(RequestParams params, RequestCallback<TopicBean> callback);

    void getTopicList(RequestParams params, RequestCallback<TopicBean> callback);

    void getVodbyTopic(RequestParams params, RequestCallback<VodbyTopicBean> callback);

    void getTopicDetail(RequestParams params, RequestCallback<String> callback);

    /**
     * Uses the same GiveRewardBean type as LiveApi.giveReward.
     */
    void getReward(RequestParams params, RequestCallback<GiveRewardBean> callback);

    void getRewardRecord(RequestParams params, RequestCallback<GiveRewardBean> callback);
}
