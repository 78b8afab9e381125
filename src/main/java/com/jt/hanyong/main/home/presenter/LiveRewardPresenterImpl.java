/*
 * Sends the live-room network requests behind search, entertainment listing, password checks,
 * recharge, rewards, pay status and live status, and hands every parsed result or error to the
 * object stored in `view`. Each request is an xUtils RequestParams sent either through
 * LiveRoomApiImpl, whose callbacks receive a parsed bean, or straight through x.http().post, where
 * the raw string is parsed with Gson here. The only shared state is the two fields set in the
 * constructor; login data is read fresh from UserManager on every call, so a logout between calls
 * takes effect at once. Most methods first check NetworkUtils.isConnected() and, when offline,
 * call view.clearHistory() (or show a toast) instead of sending anything.
 */
package com.jt.hanyong.main.home.presenter;

import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.LiveRoomApiImpl;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.EntertainmentLiveBean;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LiveListSearchBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.PassWordBean;
import com.jt.hanyong.http.responsebean.PayStatus;
import com.jt.hanyong.http.responsebean.RechargeBean;
import com.jt.hanyong.main.home.contract.LiveSearchContract;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Although it implements the contract's View2 side, this class does the requesting, and the `view`
 * field, typed as the contract's Presenter, receives the results; each override pairs one request
 * with one or two callbacks on that object.
 */
public class LiveRewardPresenterImpl implements LiveSearchContract.View2 {

    /**
     * Receiver of every success and error callback; assigned once in the constructor and never
     * replaced.
     */
    private LiveSearchContract.Presenter view;
    /**
     * Used for the typed requests (verifyPassword, searchLiveList, recharge, giveReward,
     * queryPayStatus, getLvbStatus); the methods that call x.http() directly do not touch it.
     */
    private LiveRoomApiImpl api;

    /**
     * Both fields are assigned before attachView(this), so if the view calls back into this object
     * during attachment, `api` and `view` are already set.
     */
    public LiveRewardPresenterImpl(LiveRoomApiImpl api, LiveSearchContract.Presenter view) {
        this.api = api;
        this.view = view;
        // register this presenter with the view
        this.view.attachView(this);
    }


    /**
     * showLoading and hideLoading have empty bodies, so calling either has no effect.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showPersonMessage(final LiveListSearchBean.ResultBean.PersonBean personBean, String playerpassword) {
        // There is no connectivity check here, unlike most other methods; the id is made a string
        // by concatenation, e.g. id 42 becomes "42".
        RequestParams checkPwdParams = new RequestParams(ApiUrls.VERIFY_PASSWORD_URL);
        checkPwdParams.addHeader("token", "YOUR_API_TOKEN");
        checkPwdParams.addBodyParameter("id", "" + personBean.getId());
        checkPwdParams.addBodyParameter("playerpassword", playerpassword);

        api.verifyPassword(checkPwdParams, new RequestCallback<PassWordBean>() {
            @Override
            public void onSuccess(PassWordBean result) {
                // The PassWordBean is forwarded whatever its code is, leaving the view to decide
                // success; compare showDefaultLiveDetail, which only forwards code 0.
                view.onPersonPassword(personBean, result);
            }

            @Override
            public void onError(Throwable ex) {
                // A failed password check is reported through onHistoryError, the same callback
                // showPerson and hideCompany use for their failures.
                view.onHistoryError(ex);
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * --------------------------------------search----------------------------
     */
    @Override
    public void showKeyword(String keyWordStr) {


        // Offline, no request is built and no other callback fires; the view only receives
        // clearHistory.
        if (!NetworkUtils.isConnected()) {
            view.clearHistory();
        } else {
            RequestParams requestParams = new RequestParams(ApiUrls.SEARCH_LIST_URL);
            requestParams.addHeader("token", "YOUR_API_TOKEN");
            requestParams.addBodyParameter("channelName", keyWordStr);
            // The request always asks for page 1 with a count of 4, so this method only ever
            // fetches the first four matches for the keyword; "type" is sent as the fixed value
            // "4".
            requestParams.addBodyParameter("count", "4");
            requestParams.addBodyParameter("page", "1");
            requestParams.addBodyParameter("type", "4");

            api.searchLiveList(requestParams, new RequestCallback<LiveListSearchBean>() {
                @Override
                public void onSuccess(LiveListSearchBean result) {
                    view.onSearchLoaded(result);
                }

                @Override
                public void onError(Throwable ex) {


                    view.onSearchRefreshError(ex);

                }

                // loadMoreSearch is called from onFinished, so it runs after a success and after a
                // failure alike, whenever the api invokes onFinished.
                @Override
                public void onFinished() {

                    view.loadMoreSearch();
                }
            });
        }
    }

    @Override
    public void clearSearch() {
        // Despite its name, this method fetches the entertainment live listing, not a search, and
        // clears history only when offline.
        if (!NetworkUtils.isConnected()) {
            view.clearHistory();
        } else {
            RequestParams requestParams = new RequestParams(ApiUrls.ENTERTAINMENT_LIVE_URL);
            requestParams.addHeader("token", "YOUR_API_TOKEN");

            x.http().post(requestParams, new HttpCallback() {
                @Override
                public void onSuccess(String result) {

                    com.b.a.j.b("" + result);
                    // A new Gson is built per response; an empty body makes fromJson return null,
                    // which is passed on to onEntertainmentLoaded unchanged.
                    Gson gson = new Gson();
                    EntertainmentLiveBean liveBanners = gson.fromJson(result, EntertainmentLiveBean.class);
                    view.onEntertainmentLoaded(liveBanners);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failure is reported by calling loadSearch rather than an error callback,
                    // so the view gets no Throwable for this request.
                    view.loadSearch();
                }

                @Override
                public void onFinished() {
                    // The base onFinished runs first, then refreshSearch, so the view refreshes
                    // after either outcome.
                    super.onFinished();
                    view.refreshSearch();
                }
            });
        }
    }

    @Override
    public void showSearchCount(int count) {

        // The count is never sent to the server; it is only carried through to onSearchRecharge so
        // the view can pair the recharge response with the caller's value.
        if (!NetworkUtils.isConnected()) {
            view.clearHistory();

        } else {
            // Without login info the method returns silently: no request, no toast and no
            // callback.
            if (UserManager.getLoginInfo() != null) {
                RequestParams rewardParams = new RequestParams(ApiUrls.RECHARGE_URL);
                // Recharge and reward requests take the token from the user object, whereas the
                // pay-status queries read getResult().getToken().
                rewardParams.addHeader("token", UserManager.getLoginInfo().getResult().getUser().getToken());


                rewardParams.addBodyParameter("uid", UserManager.getLoginInfo().getResult().getUser().getUid() + "");
                // The recharge request always carries the fixed cid "30"; only uid varies with the
                // logged-in user.
                rewardParams.addBodyParameter("cid", "30");


                api.recharge(rewardParams, new RequestCallback<RechargeBean>() {
                    @Override
                    public void onSuccess(RechargeBean result) {

                        // `count` is captured by the anonymous callback, which Java allows because
                        // the parameter is effectively final.
                        view.onSearchRecharge(count,result);
                    }

                    @Override
                    public void onError(Throwable ex) {

                        view.onSearchRewardError(ex);
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }
    }


    @Override
    public void showDefaultLive(EntertainmentLiveBean.ResultBean.DefaultLvbBean defaultLvbBean) {

        if (!NetworkUtils.isConnected()) {
            // Offline, this method shows a toast instead of calling view.clearHistory, unlike the
            // search and company methods.
            ToastUtils2.showToast("\u8bf7\u6253\u5f00\u7f51\u7edc");

        } else {
            if (UserManager.getLoginInfo() != null) {
                RequestParams rewardParams = new RequestParams(ApiUrls.GIVE_REWARD_URL);
                rewardParams.addHeader("token", UserManager.getLoginInfo().getResult().getUser().getToken());

                rewardParams.addBodyParameter("uid", UserManager.getLoginInfo().getResult().getUser().getUid() + "");
                // Reward requests always send type "3"; vid is the live item's id, money its price
                // and yid the owning user's uid, so a bean with id 7, price 5 and uid 9 posts
                // vid=7, money=5, yid=9 (the exact money text follows how getPrice's value
                // converts to a string).
                rewardParams.addBodyParameter("type", "3");
                rewardParams.addBodyParameter("vid", defaultLvbBean.getId() + "");
                rewardParams.addBodyParameter("money", defaultLvbBean.getPrice() + "");
                rewardParams.addBodyParameter("yid", defaultLvbBean.getUid() + "");


                api.giveReward(rewardParams, new RequestCallback<GiveRewardBean>() {
                    @Override
                    public void onSuccess(GiveRewardBean result) {
                        view.onDefaultReward(defaultLvbBean, result);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Reward failures for the default live item go to onSearchError, while the
                        // person and company rewards use onLoadMoreError and onClearHistoryError.
                        view.onSearchError(ex);
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            } else
                ToastUtils2.showToast("\u8bf7\u767b\u5f55");
        }
    }

    @Override
    public void showDefaultLiveDetail(final EntertainmentLiveBean.ResultBean.DefaultLvbBean defaultLvbBean, final String id, String playerpassword, final int position) {
        // Password verification for a default live item goes straight through x.http() with no
        // connectivity check, and the caller's id string is sent as given rather than taken from
        // the bean.
        RequestParams checkPwdParams = new RequestParams(ApiUrls.VERIFY_PASSWORD_URL);
        checkPwdParams.addHeader("token", "YOUR_API_TOKEN");
        checkPwdParams.addBodyParameter("id", id);
        checkPwdParams.addBodyParameter("playerpassword", playerpassword);

        x.http().post(checkPwdParams, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                com.b.a.j.b("" + result);
                Gson gson = new Gson();
                PassWordBean passWordBean = gson.fromJson(result, PassWordBean.class);
                // Only code 0 reaches onDefaultPassword, together with the id and the list
                // position; any other code is dropped with no callback or toast.
                if (passWordBean.getCode() == 0) {
                    view.onDefaultPassword(defaultLvbBean,passWordBean, id, position);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport error shows a toast only; the view is not told that verification
                // failed.
                ToastUtils2.showToast("\u7f51\u7edc\u9519\u8bef");

            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });

    }

    @Override
    public void hideDefaultLive(final EntertainmentLiveBean.ResultBean.DefaultLvbBean defaultLvbBean) {
        // With no login info nothing is sent; there is neither a connectivity check nor a login
        // toast in this method.
        if (UserManager.getLoginInfo() != null) {
            RequestParams queryParams = new RequestParams(ApiUrls.PAY_STATUS_URL);
            queryParams.addHeader("token", UserManager.getLoginInfo().getResult().getToken());

            queryParams.addBodyParameter("vid", defaultLvbBean.getId() + "");
            queryParams.addBodyParameter("uid", UserManager.getLoginInfo().getResult().getUser().getUid()+"");

            x.http().post(queryParams, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    Gson gson = new Gson();
                    PayStatus payStatus = gson.fromJson(result, PayStatus.class);

                    // As with password verification, a PayStatus is forwarded only when its code
                    // is 0; other codes end silently.
                    if (payStatus.getCode() == 0) {
                        view.onDefaultPayStatus(defaultLvbBean,payStatus);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On connection failure only a toast is shown; the view gets no callback.
                    ToastUtils2.showToast("\u67e5\u8be2\u662f\u5426\u4ed8\u8fc7\u8d39\u7528--\u670d\u52a1\u7aef\u8fde\u63a5\u5931\u8d25");
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }


    @Override
    public void showDefaultLiveAt(EntertainmentLiveBean.ResultBean.DefaultLvbBean defaultLvbBean, int position) {

        if (!NetworkUtils.isConnected()) {
            view.clearHistory();

        } else {
            RequestParams lvbStatusParams = new RequestParams(ApiUrls.LVB_STATUS_URL);
            lvbStatusParams.addHeader("token", "YOUR_API_TOKEN");

            // Every live-status request sends the fixed sourceNum "100001" and the item's channel
            // id.
            lvbStatusParams.addBodyParameter("sourceNum", "100001");
            lvbStatusParams.addBodyParameter("channelId", defaultLvbBean.getChannelId());

            api.getLvbStatus(lvbStatusParams, new RequestCallback<LvbStatusBean>() {
                @Override
                public void onSuccess(LvbStatusBean result) {
                    // The position is echoed back so the view can update the matching row once the
                    // status arrives.
                    view.onDefaultLvbStatus(defaultLvbBean, result, position);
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


    @Override
    public void showPerson(final LiveListSearchBean.ResultBean.PersonBean personBean) {
        // Pay-status query for a person through the api; no connectivity check, and the result is
        // forwarded whatever its code.
        if (UserManager.getLoginInfo() != null) {
            RequestParams queryParams = new RequestParams(ApiUrls.PAY_STATUS_URL);
            queryParams.addHeader("token", UserManager.getLoginInfo().getResult().getToken());

            queryParams.addBodyParameter("vid", personBean.getId()+"");

            queryParams.addBodyParameter("uid", UserManager.getLoginInfo().getResult().getUser().getUid()+"");
            api.queryPayStatus(queryParams, new RequestCallback<PayStatus>() {
                @Override
                public void onSuccess(PayStatus result) {
                    view.onPersonPayStatus(personBean, result);
                }

                @Override
                public void onError(Throwable ex) {
                    view.onHistoryError(ex);
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }


    @Override
    public void hidePerson(final LiveListSearchBean.ResultBean.PersonBean personBean) {
        // Rewarding a person builds the same request as showDefaultLive (type "3", vid, money,
        // yid) but uses the person bean's fields.
        if (!NetworkUtils.isConnected()) {
            view.clearHistory();

        } else {
            if (UserManager.getLoginInfo() != null) {
                RequestParams rewardParams = new RequestParams(ApiUrls.GIVE_REWARD_URL);
                rewardParams.addHeader("token", UserManager.getLoginInfo().getResult().getUser().getToken());

                rewardParams.addBodyParameter("uid", UserManager.getLoginInfo().getResult().getUser().getUid() + "");
                rewardParams.addBodyParameter("type", "3");
                rewardParams.addBodyParameter("vid", personBean.getId() + "");//the person id
                rewardParams.addBodyParameter("money", personBean.getPrice()+"" );
                rewardParams.addBodyParameter("yid", personBean.getUid() + "");

                api.giveReward(rewardParams, new RequestCallback<GiveRewardBean>() {
                    @Override
                    public void onSuccess(GiveRewardBean result) {

                        view.onPersonReward(personBean,result);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Person reward failures are reported through onLoadMoreError.
                        view.onLoadMoreError(ex);
                    }

                    @Override
                    public void onFinished() {
                    }
                });
            } else
                ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
        }
    }


    @Override
    public void showPersonAt(LiveListSearchBean.ResultBean.PersonBean personBean, int position) {
        // Same live-status request as showDefaultLiveAt, with the person's channel id; the
        // position is passed back in onPersonLvbStatus.
        if (!NetworkUtils.isConnected()) {
            view.clearHistory();

        } else {
            RequestParams lvbStatusParams = new RequestParams(ApiUrls.LVB_STATUS_URL);
            lvbStatusParams.addHeader("token", "YOUR_API_TOKEN");

            lvbStatusParams.addBodyParameter("sourceNum", "100001");
            lvbStatusParams.addBodyParameter("channelId", personBean.getChannelId());
            api.getLvbStatus(lvbStatusParams, new RequestCallback<LvbStatusBean>() {
                @Override
                public void onSuccess(LvbStatusBean result) {
                    view.onPersonLvbStatus(personBean, result, position);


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
     * -----------------------------company---------------------
     */

    @Override
    public void showCompany(final LiveListSearchBean.ResultBean.CompanyBean companyBean) {
        // Rewarding a company uses the company bean's id, price and uid in the same type "3"
        // reward request.
        if (!NetworkUtils.isConnected()) {
            view.clearHistory();

        } else {
            if (UserManager.getLoginInfo() != null) {
                RequestParams rewardParams = new RequestParams(ApiUrls.GIVE_REWARD_URL);
                rewardParams.addHeader("token", UserManager.getLoginInfo().getResult().getUser().getToken());

                rewardParams.addBodyParameter("uid", UserManager.getLoginInfo().getResult().getUser().getUid() + "");
                rewardParams.addBodyParameter("type", "3");
                rewardParams.addBodyParameter("vid", companyBean.getId() + "");//the company id
                rewardParams.addBodyParameter("money", companyBean.getPrice()+"" );
                rewardParams.addBodyParameter("yid", companyBean.getUid() + "");//the company  user id


                api.giveReward(rewardParams, new RequestCallback<GiveRewardBean>() {
                    @Override
                    public void onSuccess(GiveRewardBean result) {

                        view.onCompanyReward(companyBean,result);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Company reward failures are reported through onClearHistoryError.
                        view.onClearHistoryError(ex);
                    }

                    @Override
                    public void onFinished() {
                    }
                });
            } else
                ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
        }
    }


    @Override
    public void hideCompany(final LiveListSearchBean.ResultBean.CompanyBean companyBean) {
        // Pay-status query for a company through the api; like showPerson it skips the
        // connectivity check and does nothing when logged out.
        if (UserManager.getLoginInfo() != null) {
            RequestParams queryParams = new RequestParams(ApiUrls.PAY_STATUS_URL);
            queryParams.addHeader("token", UserManager.getLoginInfo().getResult().getToken());

            queryParams.addBodyParameter("vid", companyBean.getId()+"");//company id

            queryParams.addBodyParameter("uid", UserManager.getLoginInfo().getResult().getUser().getUid() + "");
            api.queryPayStatus(queryParams, new RequestCallback<PayStatus>() {
                @Override
                public void onSuccess(PayStatus result) {

                    view.onCompanyPayStatus(companyBean,result);

                }

                @Override
                public void onError(Throwable ex) {

                    // Failures share onHistoryError with the person pay-status and password
                    // requests, so that callback cannot tell which request failed.
                    view.onHistoryError(ex);
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    @Override
    public void showCompanyExtra(LiveListSearchBean.ResultBean.CompanyBean companyBean) {
        // Live-status request for a company; unlike the person and default variants, no position
        // is passed, so onCompanyLvbStatus receives only the bean and the result.
        if (!NetworkUtils.isConnected()) {
            view.clearHistory();

        } else {
            RequestParams lvbStatusParams = new RequestParams(ApiUrls.LVB_STATUS_URL);
            lvbStatusParams.addHeader("token", "YOUR_API_TOKEN");

            lvbStatusParams.addBodyParameter("sourceNum", "100001");
            lvbStatusParams.addBodyParameter("channelId", companyBean.getChannelId());

            api.getLvbStatus(lvbStatusParams, new RequestCallback<LvbStatusBean>() {
                @Override
                public void onSuccess(LvbStatusBean result) {

                    view.onCompanyLvbStatus(companyBean,result);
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

}
