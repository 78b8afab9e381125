/*
 * Sends user-account, collection, follow, purchase and membership-price requests through the
 * xUtils HTTP client and passes the replies to a RequestCallback. Most methods POST the given
 * RequestParams, pass the raw body to j.b, read it with a new Gson into the bean type in their
 * signature, and hand that bean to onSuccess. getUserInfo, getUserDetail and getCollectStatus hand
 * the body on as a string, and getCollectStatus alone sends a GET. Errors reach callback.onError
 * without the isOnCallback flag, in some methods after printing the stack trace. Every method
 * except addAttention and addAttentionRecord forwards onFinished, and the lazily built singleton
 * is the only shared state.
 */
package com.jt.hanyong.api.live;

import com.b.a.j;
import com.google.gson.Gson;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.AddAttentionBean;
import com.jt.hanyong.http.responsebean.AttentionBean;
import com.jt.hanyong.http.responsebean.CertificateFailBean;
import com.jt.hanyong.http.responsebean.CertificationBean;
import com.jt.hanyong.http.responsebean.ChannelStatusBean;
import com.jt.hanyong.http.responsebean.CollectBean;
import com.jt.hanyong.http.responsebean.CollectSuccessBean;
import com.jt.hanyong.http.responsebean.DeleteCollectBean;
import com.jt.hanyong.http.responsebean.FanBean;
import com.jt.hanyong.http.responsebean.GetHistoryBean;
import com.jt.hanyong.http.responsebean.MeetPriceBean;
import com.jt.hanyong.http.responsebean.PersonalHomePagerBean;
import com.jt.hanyong.http.responsebean.RecordBean;
import com.jt.hanyong.http.responsebean.SpecialVipPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.VipPriceBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class UserApi implements com.jt.hanyong.api.UserApi {
    private static final String TAG = UserApi.class.getSimpleName();
    /**
     * Built on the first getInstance call and reused by every later one.
     */
    private static UserApi instance;

    /**
     * The unlocked null check avoids synchronization once the instance exists. The second check
     * inside the lock means threads that race through the first call end up sharing one instance.
     */
    public static UserApi getInstance() {
        if (instance == null) {
            synchronized (UserApi.class) {
                if (instance == null) {
                    instance = new UserApi();
                }
            }
        }
        return instance;
    }


    /**
     * Reads the reply as a GetHistoryBean. The bean reaches onSuccess only if Gson returns without
     * throwing.
     */
    @Override
    public void getHistory(RequestParams params, final RequestCallback<GetHistoryBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Prepending "" makes j.b receive the text "null" rather than a null reference
                // when the body is null. A body of {"a":1} passes through unchanged.
                j.b("" + result);
                GetHistoryBean bean = new Gson().fromJson(result, GetHistoryBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the Throwable is passed on; the isOnCallback flag is not available to the
                // caller.
                callback.onError(ex);
            }

            @Override
            public void onFinished() {
                // xUtils calls this after either outcome, so the caller can rely on one finish per
                // request.
                callback.onFinished();
            }
        });


    }


    /**
     * Reads the reply as a CollectBean, with the same logging and forwarding as getHistory.
     */
    @Override
    public void getCollect(RequestParams params, final RequestCallback<CollectBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b("" + result);
                CollectBean bean = new Gson().fromJson(result, CollectBean.class);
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
     * Reads the reply as a CollectSuccessBean. cancelCollect and updateCollect use the same type,
     * so all three replies are read against one set of fields.
     */
    @Override
    public void addCollect(RequestParams params, final RequestCallback<CollectSuccessBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b(result);
                CollectSuccessBean s = new Gson().fromJson(result, CollectSuccessBean.class);
                callback.onSuccess(s);


            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Prints before forwarding, so the failure appears on standard error whatever the
                // caller does with it.
                throwable.printStackTrace();
                callback.onError(throwable);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    /**
     * Handled exactly like addCollect. Only the RequestParams passed in, which carry the request
     * address and fields, make the two requests differ.
     */
    @Override
    public void cancelCollect(RequestParams params, final RequestCallback<CollectSuccessBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b(result);
                CollectSuccessBean s = new Gson().fromJson(result, CollectSuccessBean.class);
                callback.onSuccess(s);


            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                callback.onError(throwable);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    /**
     * Same flow and reply type as addCollect and cancelCollect.
     */
    @Override
    public void updateCollect(RequestParams params, final RequestCallback<CollectSuccessBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b(result);
                CollectSuccessBean s = new Gson().fromJson(result, CollectSuccessBean.class);
                callback.onSuccess(s);


            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                callback.onError(throwable);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }


    /**
     * Reads the reply as a ChannelStatusBean. Unlike the collection methods above, it forwards
     * errors without printing them.
     */
    @Override
    public void getChannelStatus(RequestParams params, final RequestCallback<ChannelStatusBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b(result);
                ChannelStatusBean s = new Gson().fromJson(result, ChannelStatusBean.class);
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
     * Reads the reply as a RecordBean.
     */
    @Override
    public void getRecord(RequestParams params, final RequestCallback<RecordBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b("" + result);
                RecordBean bean = new Gson().fromJson(result, RecordBean.class);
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
     * Reads the reply as a CertificationBean.
     */
    @Override
    public void getCertification(RequestParams params, final RequestCallback<CertificationBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b(result);
                CertificationBean bean = new Gson().fromJson(result, CertificationBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onError(ex);
            }

            @Override
            public void onFinished() {
                // HttpCallback's own finish step runs first, then the caller's onFinished.
                super.onFinished();
                callback.onFinished();
            }
        });

    }

    /**
     * This method does not call j.b, so the body goes straight to Gson as a CertificateFailBean
     * and is not passed on anywhere before parsing.
     */
    @Override
    public void getCertificateFail(RequestParams params, final RequestCallback<CertificateFailBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                CertificateFailBean bean = new Gson().fromJson(result, CertificateFailBean.class);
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
     * Reads the reply as a PersonalHomePagerBean, prints errors, and runs HttpCallback's finish
     * step before the caller's.
     */
    @Override
    public void getPersonalHomePage(RequestParams params, final RequestCallback<PersonalHomePagerBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b("" + result);
                // Parsing happens inside the argument, so a Gson exception stops the call before
                // onSuccess is entered.
                callback.onSuccess(new Gson().fromJson(result, PersonalHomePagerBean.class));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                callback.onError(ex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }
        });

    }

    /**
     * Reads the reply as an AttentionBean, and runs HttpCallback's finish step before the
     * caller's.
     */
    @Override
    public void getAttention(RequestParams params, final RequestCallback<AttentionBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b("" + result);
                AttentionBean bean = new Gson().fromJson(result, AttentionBean.class);

                callback.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onError(ex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }
        });

    }

    /**
     * Reads the reply as a FanBean. Finish goes straight to the caller without HttpCallback's own
     * finish step.
     */
    @Override
    public void getFans(RequestParams params, final RequestCallback<FanBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {

                j.b("" + result);
                FanBean bean = new Gson().fromJson(result, FanBean.class);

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
     * Reads the reply as a DeleteCollectBean, a different type from the CollectSuccessBean that
     * cancelCollect returns.
     */
    @Override
    public void deleteCollect(RequestParams params, final RequestCallback<DeleteCollectBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b(result);
                DeleteCollectBean s = new Gson().fromJson(result, DeleteCollectBean.class);
                callback.onSuccess(s);

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                callback.onError(throwable);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });

    }

    /**
     * Passes the body on as a string, so the caller chooses how to parse it. j.b gets the same
     * string first.
     */
    @Override
    public void getUserInfo(RequestParams params, final RequestCallback<String> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b(result);
                callback.onSuccess(result);


            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                callback.onError(throwable);

            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    /**
     * Same flow as getUserInfo: the raw body goes to onSuccess, and errors are printed and then
     * forwarded.
     */
    @Override
    public void getUserDetail(RequestParams params, final RequestCallback<String> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b(result);
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                callback.onError(throwable);
            }

            @Override
            public void onFinished() {


                callback.onFinished();
            }
        });
    }

    /**
     * This callback does not override onFinished, so the caller's onFinished is never called for
     * this request. Any end-of-request work on the caller's side has to run in onSuccess or
     * onError.
     */
    @Override
    public void addAttention(RequestParams params, final RequestCallback<AddAttentionBean> callback) {

        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b("" + result);
                // Reads the reply as an AddAttentionBean; addAttentionRecord reads its reply into
                // the same type.
                AddAttentionBean bean = new Gson().fromJson(result, AddAttentionBean.class);
                callback.onSuccess(bean);
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                callback.onError(ex);
            }


        });

    }

    /**
     * Like addAttention, it forwards only success and error; the caller's onFinished is not
     * called.
     */
    @Override
    public void addAttentionRecord(RequestParams params, final RequestCallback<AddAttentionBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b("" + result);
                AddAttentionBean bean = new Gson().fromJson(result, AddAttentionBean.class);
                callback.onSuccess(bean);
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                callback.onError(ex);
            }


        });

    }

    /**
     * Reads the reply as a ZoomPurchaseBean. getZoomPurchaseList, buyZoom, getZoomPurchaseRecord
     * and cancelZoomPurchase use the same type, so these five replies share one set of fields.
     */
    @Override
    public void getZoomPurchase(RequestParams params, final RequestCallback<ZoomPurchaseBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b("" + result);
                ZoomPurchaseBean bean = new Gson().fromJson(result, ZoomPurchaseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                callback.onError(ex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }
        });

    }

    /**
     * Same flow and reply type as getZoomPurchase. Only the RequestParams passed in set this
     * request apart.
     */
    @Override
    public void getZoomPurchaseList(RequestParams params, final RequestCallback<ZoomPurchaseBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b("" + result);
                ZoomPurchaseBean bean = new Gson().fromJson(result, ZoomPurchaseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                callback.onError(ex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }
        });

    }

    /**
     * Same handling as the other ZoomPurchaseBean methods: it prints errors and runs
     * HttpCallback's finish step before the caller's.
     */
    @Override
    public void buyZoom(RequestParams params, final RequestCallback<ZoomPurchaseBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b("" + result);
                ZoomPurchaseBean bean = new Gson().fromJson(result, ZoomPurchaseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                callback.onError(ex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }
        });

    }

    /**
     * Same flow and reply type as getZoomPurchase.
     */
    @Override
    public void getZoomPurchaseRecord(RequestParams params, final RequestCallback<ZoomPurchaseBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b("" + result);
                ZoomPurchaseBean bean = new Gson().fromJson(result, ZoomPurchaseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                callback.onError(ex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }
        });
    }

    /**
     * Same flow and reply type as getZoomPurchase, so the caller reads the cancellation result
     * through ZoomPurchaseBean fields.
     */
    @Override
    public void cancelZoomPurchase(RequestParams params, final RequestCallback<ZoomPurchaseBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b("" + result);
                ZoomPurchaseBean bean = new Gson().fromJson(result, ZoomPurchaseBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                callback.onError(ex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }
        });

    }

    /**
     * Reads the reply as a MeetPriceBean, prints errors, and runs HttpCallback's finish step
     * before the caller's.
     */
    @Override
    public void getMeetPrice(RequestParams params, final RequestCallback<MeetPriceBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b("" + result);
                MeetPriceBean bean = new Gson().fromJson(result, MeetPriceBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                callback.onError(ex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }
        });

    }

    /**
     * Reads the reply as a VipPriceBean; the handling matches getMeetPrice.
     */
    @Override
    public void getVipPrice(RequestParams params, final RequestCallback<VipPriceBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b("" + result);
                VipPriceBean bean = new Gson().fromJson(result, VipPriceBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                callback.onError(ex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }
        });
    }

    /**
     * Reads the reply as a SpecialVipPriceBean. getSpecialVipPrice and getSpecialVipPriceList use
     * the same type.
     */
    @Override
    public void getSpecialVipPriceDetail(RequestParams params, final RequestCallback<SpecialVipPriceBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b("" + result);
                SpecialVipPriceBean bean = new Gson().fromJson(result, SpecialVipPriceBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                callback.onError(ex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }
        });
    }

    /**
     * Same flow and reply type as getSpecialVipPriceDetail.
     */
    @Override
    public void getSpecialVipPrice(RequestParams params, final RequestCallback<SpecialVipPriceBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b("" + result);
                SpecialVipPriceBean bean = new Gson().fromJson(result, SpecialVipPriceBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                callback.onError(ex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }
        });
    }

    /**
     * Reads the reply as a VipBean, prints errors, and runs HttpCallback's finish step before the
     * caller's.
     */
    @Override
    public void getVip(RequestParams params, final RequestCallback<VipBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b("" + result);
                VipBean bean = new Gson().fromJson(result, VipBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                callback.onError(ex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }
        });
    }

    /**
     * Same flow and reply type as getSpecialVipPriceDetail.
     */
    @Override
    public void getSpecialVipPriceList(RequestParams params, final RequestCallback<SpecialVipPriceBean> callback) {
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b("" + result);
                SpecialVipPriceBean bean = new Gson().fromJson(result, SpecialVipPriceBean.class);
                callback.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                callback.onError(ex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }
        });
    }

    /**
     * Uses a raw RequestCallback, so the raw body string goes to onSuccess with no type check. A
     * caller that declares any type other than String gets a ClassCastException where it reads the
     * value, not here.
     */
    @Override
    public void getCollectStatus(RequestParams params, RequestCallback callback) {
        // This is the only request in the class sent as a GET; xUtils puts the params into the
        // query string instead of a POST body.
        x.http().get(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b("" + result);
                // The body is not parsed; the caller receives exactly what j.b was given.
                callback.onSuccess(result);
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

}
