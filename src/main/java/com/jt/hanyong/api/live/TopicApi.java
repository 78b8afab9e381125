/*
 * Sends topic, recommendation and reward requests through the xUtils HTTP client and hands the
 * replies to the caller's RequestCallback. Each method POSTs the given RequestParams and wraps the
 * caller's callback in an HttpCallback. The raw body is passed to j.b, then a new Gson reads it
 * into the bean type in the method's signature, except getTopicDetail, which hands the body on
 * unparsed. The request runs asynchronously, so results arrive only through the callback:
 * onSuccess or onError, then onFinished. The only state is the lazily built singleton; requests
 * share nothing else.
 */
package com.jt.hanyong.api.live;

import com.b.a.j;
import com.google.gson.Gson;
import com.jt.hanyong.api.RecommendApi;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.RecommendBean;
import com.jt.hanyong.http.responsebean.TopicBean;
import com.jt.hanyong.http.responsebean.VodbyTopicBean;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class TopicApi implements RecommendApi {
    private static final String TAG = TopicApi.class.getSimpleName();
    /**
     * Set on the first getInstance call and returned unchanged after that.
     */
    private static TopicApi instance;

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that race through the first call from each building an instance.
     */
    public static TopicApi getInstance() {
        if (instance == null) {
            synchronized (TopicApi.class) {
                if (instance == null) {
                    instance = new TopicApi();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the reply as a RecommendBean, the same type getRecommendList uses. Only the
     * RequestParams passed in, which carry the request address, tell the two calls apart.
     */
    @Override
    public void getRecommend(RequestParams params, final RequestCallback<RecommendBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Runs before parsing, so j.b sees the body even when the Gson step below throws.
                j.b(result);
                // A body whose JSON does not fit RecommendBean throws here, and callback.onSuccess
                // is never reached for this response.
                RecommendBean bean = new Gson().fromJson(result, RecommendBean.class);
                callback.onSuccess(bean);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The isOnCallback flag is dropped, so the caller cannot tell a failure inside
                // onSuccess from a failed request.
                callback.onError(ex);
            }

            @Override
            public void onFinished() {
                // xUtils calls this after either success or error, so the caller gets exactly one
                // finish per request.
                callback.onFinished();
            }
        });
    }

    /**
     * Handled the same way as getRecommend, from logging through parsing to forwarding.
     */
    @Override
    public void getRecommendList(RequestParams params, final RequestCallback<RecommendBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b(result);
                RecommendBean bean = new Gson().fromJson(result, RecommendBean.class);
                callback.onSuccess(bean);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onError(ex);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    /**
     * Reads the reply as a TopicBean; getTopicList reads its reply into the same type.
     */
    @Override
    public void getTopic(RequestParams params, final RequestCallback<TopicBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b(result);
                TopicBean bean = new Gson().fromJson(result, TopicBean.class);
                callback.onSuccess(bean);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onError(ex);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    /**
     * Same flow as getTopic, except onFinished also runs HttpCallback's own finish step.
     */
    @Override
    public void getTopicList(RequestParams params, final RequestCallback<TopicBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Concatenating with an empty string turns a null body into the text "null" for
                // j.b. Gson below still gets the original result.
                j.b("" + result);
                TopicBean bean = new Gson().fromJson(result, TopicBean.class);
                callback.onSuccess(bean);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onError(ex);
            }

            @Override
            public void onFinished() {
                // HttpCallback's finish step runs before the caller's, so the caller sees any
                // state it leaves behind.
                super.onFinished();
                callback.onFinished();
            }
        });
    }

    /**
     * Reads the reply as a VodbyTopicBean.
     */
    @Override
    public void getVodbyTopic(RequestParams params, final RequestCallback<VodbyTopicBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b("" + result);
                VodbyTopicBean bean = new Gson().fromJson(result, VodbyTopicBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The stack trace reaches standard error even if the caller's onError ignores the
                // throwable.
                ex.printStackTrace();
                callback.onError(ex);

            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });

    }

    /**
     * The caller gets a successful body unparsed, failures, and the end of the request.
     */
    @Override
    public void getTopicDetail(RequestParams params, final RequestCallback<String> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // With no parsing, this method cannot fail on a malformed body; turning the string
                // into data is left to the caller.
                j.b(result);
                callback.onSuccess(result);


            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                callback.onError(throwable);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }
        });

    }

    /**
     * Reads the reply as a GiveRewardBean. getRewardRecord uses the same type, so both replies are
     * read against one set of fields.
     */
    @Override
    public void getReward(RequestParams params, final RequestCallback<GiveRewardBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b(result);
                GiveRewardBean s = new Gson().fromJson(result, GiveRewardBean.class);
                callback.onSuccess(s);

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                callback.onError(throwable);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    /**
     * Same handling as getReward. Only the RequestParams passed in decide which request is made.
     */
    @Override
    public void getRewardRecord(RequestParams params, final RequestCallback<GiveRewardBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b(result);
                GiveRewardBean s = new Gson().fromJson(result, GiveRewardBean.class);
                callback.onSuccess(s);


            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                callback.onError(throwable);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }
}
