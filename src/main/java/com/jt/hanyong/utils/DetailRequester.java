/*
 * Loads the detail behind an activity card and passes it to a DetailCallback. Every request goes
 * through one post() that checks the network, adds a token header and the id body field, and sends
 * with xUtils; onSuccess then parses the reply with Gson. Live and column replies are unwrapped by
 * resultOf and reach the callback only when code is 0. Game replies are checked on their own code
 * field. notifyMessage and notifyId call the callback at once, with no request.
 */
package com.jt.hanyong.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.ActivityLiveBean;
import com.jt.hanyong.http.responsebean.ColumnBean;
import com.jt.hanyong.http.responsebean.GameDetailBean;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 发现页活动卡片的跳转：按活动类型取详情（直播、栏目、游戏）后交给回调，并上报浏览。
 */
public class DetailRequester {
    public interface DetailCallback {
        void onMessage(String url);

        void onColumnLoaded(ColumnBean bean);

        void onLiveLoaded(ActivityLiveBean.ResultBean bean);

        void onGameDetailLoaded(GameDetailBean.ResultBean.GameInfoBean gameInfoBean);

        void onId(int id);
    }

    private DetailCallback callback;

    /**
     * Must not be null: every notify method and success path calls it directly.
     */
    public DetailRequester(DetailCallback callback) {
        this.callback = callback;
    }

    public void notifyMessage(String url) {
        callback.onMessage(url);
    }

    public void notifyId(int tid) {
        callback.onId(tid);
    }

    public void requestActivityLive(int tid) {
        post(ApiUrls.ACTIVITY_LIVE, tid, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                JsonObject bean = resultOf(result);
                if (bean != null) {
                    callback.onLiveLoaded(new Gson().fromJson(bean, ActivityLiveBean.ResultBean.class));
                }
            }
        });
    }

    public void requestColumn(int tid) {
        post(ApiUrls.COLUMN_DETAIL, tid, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                JsonObject bean = resultOf(result);
                if (bean != null) {
                    callback.onColumnLoaded(new Gson().fromJson(bean, ColumnBean.class));
                }
            }
        });
    }

    public void requestGameDetail(int tid) {
        RequestParams params = new RequestParams(ApiUrls.GAME_DETAIL_URL);
        // The game request carries this extra field as well as the id that post() adds.
        params.addBodyParameter("sourceNum", "100001");
        post(params, tid, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                GameDetailBean bean = new Gson().fromJson(result, GameDetailBean.class);
                // Only code 0 reaches the callback; any other code ends with no toast, unlike
                // resultOf.
                if (bean.getCode() == 0) {
                    callback.onGameDetailLoaded(bean.getResult().getGameInfo());
                }
            }
        });
    }

    public void reportView(int id) {
        post(ApiUrls.ACTIVITY_VIEW, id, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The reply goes no further; a view report never calls the callback.
                com.b.a.j.b("" + result);
            }
        });
    }

    private void post(String url, int id, HttpCallback httpCallback) {
        post(new RequestParams(url), id, httpCallback);
    }

    private void post(RequestParams params, int id, HttpCallback httpCallback) {
        // When offline, a toast is shown and nothing is sent, so the callback never fires for that
        // request.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
            return;
        }
        params.addHeader("token", "YOUR_API_TOKEN");
        // The id is sent as a string body parameter, so 42 becomes "42".
        params.addBodyParameter("id", id + "");
        x.http().post(params, httpCallback);
    }

    /** code 为 0 时返回 result，否则提示服务器的 msg 并返回 null。 */
    private JsonObject resultOf(String result) {
        JsonObject reply = JsonParser.parseString(result).getAsJsonObject();
        // Needs both code 0 and an object-valued result; {"code":0,"result":null} falls through to
        // the toast.
        if (reply.get("code").getAsInt() == 0 && reply.get("result").isJsonObject()) {
            return reply.getAsJsonObject("result");
        }
        ToastUtils2.showToast("" + (reply.has("msg") ? reply.get("msg").getAsString() : ""));
        return null;
    }
}
