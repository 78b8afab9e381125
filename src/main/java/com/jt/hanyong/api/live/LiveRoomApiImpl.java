/*
 * Wraps the app's live-room HTTP endpoints behind the LiveApi interface. Each method posts
 * caller-built RequestParams through xUtils' x.http().post and reports the outcome to a
 * RequestCallback. Most methods follow one path: the anonymous HttpCallback receives the response
 * body as a String, Gson converts it into that endpoint's response bean, and the bean goes to
 * callback.onSuccess; getLiveInfo passes the raw text instead, and getLiveNotice passes raw text
 * only when the parsed code is 0. Errors and completion are relayed to the same callback. The
 * class keeps no per-request state; its only shared value is the lazily created singleton returned
 * by getInstance, and the target URL and form fields come entirely from params.
 */
package com.jt.hanyong.api.live;

import com.logging.core.Logger;
import com.google.gson.Gson;
import com.jt.hanyong.api.LiveApi;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.CreateHouseBean;
import com.jt.hanyong.http.responsebean.CreateLiveRoom;
import com.jt.hanyong.http.responsebean.EntertainmentLiveBean;
import com.jt.hanyong.http.responsebean.GetLiveHomeBean;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.IsZoomPayMoneyBean;
import com.jt.hanyong.http.responsebean.LiveListDetailBean;
import com.jt.hanyong.http.responsebean.LiveListRecommendDetailBean;
import com.jt.hanyong.http.responsebean.LiveListSearchBean;
import com.jt.hanyong.http.responsebean.LiveListSearchCompanyBean;
import com.jt.hanyong.http.responsebean.LiveListSearchPersonalBean;
import com.jt.hanyong.http.responsebean.LiveListWeekBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.MeetingStateBean;
import com.jt.hanyong.http.responsebean.PassWordBean;
import com.jt.hanyong.http.responsebean.PayStatus;
import com.jt.hanyong.http.responsebean.PictureBean;
import com.jt.hanyong.http.responsebean.RechargeBean;
import com.jt.hanyong.http.responsebean.ReleaseLiveSortBean;
import com.jt.hanyong.http.responsebean.StartMeetingBean;
import com.jt.hanyong.http.responsebean.ZoomHallBean;
import com.jt.hanyong.http.responsebean.ZoomReduceBean;
import com.jt.hanyong.http.responsebean.ZoomSpecialBean;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 功能：直播间
 */
public class LiveRoomApiImpl implements LiveApi
{
    private static final String TAG = LiveRoomApiImpl.class.getSimpleName();
    /**
     * The one shared instance; it stays null until the first getInstance call creates it.
     */
    private static LiveRoomApiImpl instance;

    /**
     * Double-checked lazy creation: the unlocked null test lets every call after the first skip
     * the lock, and the lock is only contended by the threads that arrive while the instance is
     * still null.
     */
    public static LiveRoomApiImpl getInstance()
    {
        if ( instance == null )
        {
            synchronized ( LiveRoomApiImpl.class )
            {
                // Second test inside the lock: a thread that waited here while another thread
                // built the instance now sees it non-null and returns that one instead of creating
                // a second.
                if ( instance == null )
                {
                    instance = new LiveRoomApiImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 加载主页列表
     *
     * @param params
     * @param callback
     */
    @Override
    public void getLiveHome ( RequestParams params, final RequestCallback<GetLiveHomeBean> callback )
    {
        // The post is asynchronous, so this method returns before any response arrives; results
        // reach the caller only through callback. getLiveHomeSection parses into the same
        // GetLiveHomeBean type.
        x.http().post ( params, new HttpCallback()
        {
            @Override
            public void onSuccess ( String s )
            {
                // Concatenating with "" turns a null body into the text "null", so the logger is
                // never handed a null argument.
                Logger.log ( "" + s );
                // A fresh Gson maps the JSON keys onto GetLiveHomeBean fields; keys with no
                // matching field are ignored, and a body that is not valid JSON makes fromJson
                // throw JsonSyntaxException, so callback.onSuccess is not reached.
                GetLiveHomeBean getLiveHomeDetailBean = new Gson ().fromJson ( s, GetLiveHomeBean.class );
                callback.onSuccess ( getLiveHomeDetailBean );
            }

            // The boolean that xUtils passes alongside the error is not forwarded; the caller only
            // receives the throwable.
            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError ( throwable );
            }

            @Override
            public void onFinished ()
            {
                // This override calls only the caller's onFinished and does not call
                // super.onFinished(), unlike most other methods in this class, so the base
                // HttpCallback's own onFinished never runs for this request.
                callback.onFinished ();
            }
        } );
    }

    /**
     * 赏赛币
     *
     * @param params
     * @param callback
     */
    @Override
    public void giveReward ( RequestParams params, final RequestCallback<GiveRewardBean> callback )
    {
        // Same request pattern as getLiveHome, with the reply parsed into GiveRewardBean; the
        // reward amount and target come entirely from params.
        x.http ().post ( params, new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log("" + s);
                // A new Gson is built for every response, so concurrent requests share no parser
                // state.
                GiveRewardBean giveRewardBean = new Gson ().fromJson ( s, GiveRewardBean.class );
                callback.onSuccess ( giveRewardBean );
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError ( throwable );
            }

            @Override
            public void onFinished ()
            {
                // As in getLiveHome, super.onFinished() is not called before the caller's
                // onFinished.
                callback.onFinished ();
            }
        } );

    }

    /**
     * 充值
     *
     * @param params
     * @param callback
     */
    @Override
    public void recharge ( RequestParams params, final RequestCallback<RechargeBean> callback )
    {
        // Posts the recharge request; the body goes straight to RechargeBean without being logged.
        x.http ().post ( params, new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                // A malformed body throws from fromJson here, so the caller gets neither onSuccess
                // nor a parsed bean for it.
                RechargeBean rechargeBean = new Gson ().fromJson ( s, RechargeBean.class );
                callback.onSuccess ( rechargeBean );
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError ( throwable );
            }

            @Override
            public void onFinished ()
            {
                callback.onFinished ();
            }
        } );

    }

    /**
     * 往期回顾和约你列表
     * @param params
     * @param callback
     */
    @Override
    public void getLiveHomeSection ( RequestParams params, final RequestCallback<GetLiveHomeBean> callback )
    {
        // Returns the same GetLiveHomeBean type as getLiveHome, so one consumer can handle results
        // from both requests; which list the server returns depends only on params.
        x.http().post ( params, new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log("" + s);
                GetLiveHomeBean getLiveHomeDetailBean = new Gson ().fromJson ( s, GetLiveHomeBean.class );
                callback.onSuccess ( getLiveHomeDetailBean );
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                // The stack trace is printed to standard error before forwarding, so the failure
                // shows up in the console even if the caller's onError does nothing with it.
                throwable.printStackTrace ();
                callback.onError ( throwable );
            }

            @Override
            public void onFinished ()
            {
                callback.onFinished ();
            }
        } );
    }

    /**
     * 获取会所列表
     * @param params
     * @param callback
     */
    @Override
    public void getZoomHall ( RequestParams params,final RequestCallback<ZoomHallBean> callback )
    {
        // Posts params and parses the reply into ZoomHallBean for the caller.
        x.http().post ( params, new HttpCallback () {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log(""+s);
                ZoomHallBean zoomHallBean = new Gson().fromJson(s,ZoomHallBean.class);
                callback.onSuccess (zoomHallBean);
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError (throwable);
            }

            @Override
            public void onFinished ()
            {
                // The base HttpCallback's onFinished runs first and the caller's second; every
                // override in this class that calls super keeps this order.
                super.onFinished ();
                callback.onFinished ();
            }
        });
    }

    /**
     * 申请发起会话
     * @param params
     * @param callback
     */
    @Override
    public void openMeeting ( RequestParams params,final RequestCallback<StartMeetingBean> callback )
    {
        // Sends the request to open a session; the reply is a StartMeetingBean, the same type
        // returned by startMeetingSession and getStartMeeting.
        x.http().post ( params,new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log(""+s);
                // The parsed bean is passed on whatever its contents, so checking the server's
                // result code inside StartMeetingBean is left to the caller.
                StartMeetingBean startMeetingBean = new Gson().fromJson (s,StartMeetingBean.class);
                callback.onSuccess (startMeetingBean);
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError (throwable);
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        } );
    }

    /**
     * 已开通会话，开启会话
     * @param params
     * @param callback
     */
    @Override
    public void startMeetingSession ( RequestParams params,final RequestCallback<StartMeetingBean> callback )
    {
        // Same request and parse as openMeeting; only the params the caller supplies decide which
        // server action runs.
        x.http().post ( params,new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log ( "" + s );
                StartMeetingBean startMeetingBean = new Gson ().fromJson ( s, StartMeetingBean.class );
                callback.onSuccess ( startMeetingBean );
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError (throwable);
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        } );
    }

    /**
     * 获取主持方的会话状态
     * @param params
     * @param callback
     */
    @Override
    public void getMeetingState ( RequestParams params,final RequestCallback<MeetingStateBean> callback )
    {
        // Parses the reply into MeetingStateBean; getMeetingStatus builds the identical bean type,
        // so the two differ only in the params the caller builds.
        x.http().post ( params, new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log ( "" + s );
                MeetingStateBean meetingStateBean = new Gson ().fromJson ( s,MeetingStateBean.class );
                callback.onSuccess (meetingStateBean);
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError (throwable);
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        } );
    }

    /**
     * 客户查看会话状态
     * @param params
     * @param callback
     */
    @Override
    public void getMeetingStatus ( RequestParams params, final RequestCallback<MeetingStateBean> callback )
    {
        // Same handling as getMeetingState: log the body, parse it into MeetingStateBean, forward
        // it.
        x.http().post ( params, new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log ( "" + s );
                MeetingStateBean meetingStateBean = new Gson ().fromJson ( s,MeetingStateBean.class );
                callback.onSuccess (meetingStateBean);
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError (throwable);
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        } );
    }

    /**
     * 获取会所活动
     * @param params
     * @param callback
     */
    @Override
    public void getZoomSpecial ( RequestParams params,final RequestCallback<ZoomSpecialBean> callback )
    {
        // Posts params and parses the reply into ZoomSpecialBean.
        x.http ().post ( params, new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log("" + s);
                // The local's name does not match its type; the value is a ZoomSpecialBean.
                ZoomSpecialBean zoomReduceBean = new Gson ().fromJson ( s,ZoomSpecialBean.class );
                callback.onSuccess (zoomReduceBean);
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError (throwable);
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        } );
    }

    /**
     * 获取直播间信息
     * @param params
     * @param callback
     */
    @Override
    public void getLiveInfo ( RequestParams params, final RequestCallback<String> callback )
    {
        // Unlike the other methods, no bean is built here; the caller receives the response text
        // unchanged.
        x.http().post ( params, new HttpCallback()
        {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log(""+s);
                // Because the raw body is forwarded, any parsing, and any failure on a malformed
                // body, happens in the caller's onSuccess rather than in this class.
                callback.onSuccess ( s );
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError ( throwable );
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        } );
    }

    /**
     * 获取直播间公告
     * @param params
     * @param callback
     */
    @Override
    public void getLiveNotice ( RequestParams params, RequestCallback<String> callback )
    {
        // Parses the reply into ZoomReduceBean only to read its result code, then hands the caller
        // the original string instead of the bean.
        x.http ().post ( params, new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                ZoomReduceBean zoomReduceBean = new Gson ().fromJson ( s,ZoomReduceBean.class );
                // Only a code of 0 reaches callback.onSuccess. For example, a body whose code is 1
                // is parsed, fails this test, and is dropped, so the caller then gets onFinished
                // with neither onSuccess nor onError.
                if ( zoomReduceBean.getCode () == 0 )
                {
                    callback.onSuccess ( s );
                }
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError ( throwable );
            }

            @Override
            public void onFinished ()
            {
                // Like getLiveHome, this does not call super.onFinished() first.
                callback.onFinished ();
            }
        } );
    }

    /**
     * 判断该账号是否已经抵消预付款
     * @param params
     * @param callback
     */
    @Override
    public void checkZoomPayMoney ( RequestParams params, final RequestCallback<IsZoomPayMoneyBean> callback )
    {
        // Parses the reply into IsZoomPayMoneyBean; whether the prepayment has already been offset
        // is read by the caller from that bean, not decided here.
        x.http().post ( params, new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                IsZoomPayMoneyBean isZoomPayMoneyBean = new Gson().fromJson ( s,IsZoomPayMoneyBean.class );
                callback.onSuccess (isZoomPayMoneyBean);
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError (throwable);
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        } );
    }

    /**
     * 创建预约会
     * @param params
     * @param callback
     */
    @Override
    public void createHouse ( RequestParams params,final RequestCallback<CreateHouseBean> callback )
    {
        // Posts the creation request and parses the reply into CreateHouseBean without logging the
        // body.
        x.http ().post(params, new HttpCallback () {
            @Override
            public void onSuccess ( String s )
            {
                // Any HTTP-level success is treated as success here; a server-side refusal arrives
                // as a normal bean for the caller to inspect.
                CreateHouseBean createHouseBean = new Gson().fromJson(s,CreateHouseBean.class);
                callback.onSuccess (createHouseBean);
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError (throwable);
            }
            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        });
    }

    /**
     * 创建直播间
     * @param params
     * @param callback
     */
    @Override
    public void createLiveRoom ( RequestParams params,final RequestCallback<CreateLiveRoom> callback )
    {
        // Posts the room-creation request, logs the raw reply, and parses it into CreateLiveRoom.
        x.http ().post ( params,new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log ( "" + s );
                CreateLiveRoom createLiveRoom = new Gson ().fromJson ( s,CreateLiveRoom.class );
                callback.onSuccess (createLiveRoom);

            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError (throwable);
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        } );
    }

    /**
     * 上传图片
     * @param params
     * @param callback
     */
    @Override
    public void uploadPicture ( RequestParams params,final RequestCallback<PictureBean> callback )
    {
        // What is uploaded is whatever the caller put into params; this method only turns the
        // reply into PictureBean.
        x.http ().post ( params,new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                // The body is not logged before parsing, unlike most methods here.
                PictureBean pictureBean = new Gson ().fromJson ( s,PictureBean.class );
                callback.onSuccess (pictureBean);
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError (throwable);
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        } );
    }

    /**
     * 获取专属领地
     * @param params
     * @param callback
     */
    @Override
    public void getReleaseLiveSort ( RequestParams params,final RequestCallback<ReleaseLiveSortBean> callback )
    {
        // Logs the reply and parses it into ReleaseLiveSortBean for the caller.
        x.http ().post ( params, new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log("" + s);
                ReleaseLiveSortBean releaseLiveSortBean = new Gson ().fromJson ( s,ReleaseLiveSortBean.class );
                callback.onSuccess (releaseLiveSortBean);
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError (throwable);
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        } );
    }

    /**
     * 获取直播列表详情
     * @param params
     * @param callback
     */
    @Override
    public void getLiveListDetail ( RequestParams params, final RequestCallback<LiveListDetailBean> callback )
    {
        // Logs the reply and parses it into LiveListDetailBean.
        x.http ().post(params, new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log(""+s);
                LiveListDetailBean liveListDetailBean = new Gson ().fromJson ( s,LiveListDetailBean.class );
                callback.onSuccess (liveListDetailBean);
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError (throwable);
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        });
    }

    /**
     * 获取直播列表推荐详情
     * @param params
     * @param callback
     */
    @Override
    public void getLiveListRecommendDetail ( RequestParams params, final RequestCallback<LiveListRecommendDetailBean> callback )
    {
        // Logs the reply and parses it into LiveListRecommendDetailBean.
        x.http().post ( params, new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log ( "" + s );
                LiveListRecommendDetailBean liveListRecommendDetailBean = new Gson().fromJson ( s,LiveListRecommendDetailBean.class );
                callback.onSuccess (liveListRecommendDetailBean);
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError (throwable);
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        } );
    }
    /**
     * 校验房间密码
     * @param params
     * @param callback
     */
    @Override
    public void verifyPassword ( RequestParams params,final RequestCallback<PassWordBean> callback )
    {
        // The password travels in params; the result is parsed into PassWordBean, and deciding
        // whether it matched is left to the caller reading that bean.
        x.http().post ( params, new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log("" + s);
                PassWordBean passWordBean = new Gson().fromJson ( s,PassWordBean.class );
                callback.onSuccess (passWordBean);
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError (throwable);
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        } );
    }

    /**
     * Fetches a payment's status into PayStatus; getPayStatus parses into the same type, but this
     * method also runs super.onFinished() before the caller's onFinished.
     */
    @Override
    public void queryPayStatus ( RequestParams params,final RequestCallback<PayStatus> callback )
    {
        x.http ().post(params, new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                // The reply is not logged before parsing.
                PayStatus payStatus = new Gson().fromJson ( s,PayStatus.class );
                callback.onSuccess (payStatus);
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError (throwable);
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        });
    }
    /**
     * 查询预约直播列表
     * @param params
     * @param callback
     */
    @Override
    public void searchLiveList ( RequestParams params, final RequestCallback<LiveListSearchBean> callback )
    {
        // Logs the reply and parses it into LiveListSearchBean.
        x.http().post ( params, new HttpCallback()
        {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log("" + s);
                LiveListSearchBean liveListSearchBean = new Gson ().fromJson ( s,LiveListSearchBean.class );
                callback.onSuccess ( liveListSearchBean );
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError (throwable);
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        } );
    }

    /**
     * 查询个人预约
     * @param params
     * @param callback
     */
    @Override
    public void searchPersonalLiveList ( RequestParams params, final RequestCallback<LiveListSearchPersonalBean> callback )
    {
        // Same search flow as searchLiveList, parsed into LiveListSearchPersonalBean.
        x.http().post ( params, new HttpCallback()
        {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log ( "" + s );
                LiveListSearchPersonalBean liveListSearchPersonalBean = new Gson().fromJson ( s,LiveListSearchPersonalBean.class );
                callback.onSuccess ( liveListSearchPersonalBean );
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError (throwable);
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        } );
    }

    /**
     * 查询企业预约
     * @param params
     * @param callback
     */
    @Override
    public void searchCompanyLiveList ( RequestParams params,final RequestCallback<LiveListSearchCompanyBean> callback )
    {
        // Same search flow as searchLiveList, parsed into LiveListSearchCompanyBean.
        x.http().post ( params,new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log("" + s);
                LiveListSearchCompanyBean liveListSearchCompanyBean = new Gson().fromJson ( s,LiveListSearchCompanyBean.class );
                callback.onSuccess ( liveListSearchCompanyBean );
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError ( throwable );
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        } );
    }

    /**
     * 星期资源
     * @param params
     * @param callback
     */
    @Override
    public void getLiveListWeek ( RequestParams params,final RequestCallback<LiveListWeekBean> callback )
    {
        // Logs the reply and parses it into LiveListWeekBean; getLiveListWeekSchedule returns the
        // same type.
        x.http().post ( params,new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log("" + s);
                LiveListWeekBean liveListSearchWeekBean = new Gson().fromJson ( s, LiveListWeekBean.class );
                callback.onSuccess ( liveListSearchWeekBean );
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError ( throwable );
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        } );
    }

    /**
     * 周的下一个接口
     * @param params
     * @param callback
     */
    @Override
    public void getLiveListWeekSchedule ( RequestParams params, final RequestCallback<LiveListWeekBean> callback )
    {
        // Parses into the same LiveListWeekBean as getLiveListWeek, so the caller can display both
        // replies the same way.
        x.http ().post ( params,new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log ( "" + s );
                LiveListWeekBean liveListWeekBean = new Gson().fromJson ( s, LiveListWeekBean.class );
                callback.onSuccess ( liveListWeekBean );
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                callback.onError ( throwable );
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        } );
    }
    /**
     * 娱乐项目（洗浴）
     */
    @Override
    public void getEntertainmentLive ( RequestParams params, final RequestCallback<EntertainmentLiveBean> callback )
    {
        // Logs the reply and parses it into EntertainmentLiveBean.
        x.http ().post ( params, new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log("" + s);
                EntertainmentLiveBean entertainmentLiveBean = new Gson().fromJson ( s,EntertainmentLiveBean.class );
                callback.onSuccess ( entertainmentLiveBean );
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                // Prints the stack trace before forwarding, as in getLiveHomeSection.
                throwable.printStackTrace ();
                callback.onError ( throwable );
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        } );
    }

    /**
     * 轮询 订单 交易状态
     */
    @Override
    public void getPayStatus ( RequestParams params, final RequestCallback<PayStatus> callback )
    {
        // Each call is an independent post with its own callback and its own Gson, and nothing is
        // stored between calls, so repeated calls each report separately and the caller decides
        // when to stop calling.
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                PayStatus payStatus = new Gson ().fromJson ( s,PayStatus.class );
                callback.onSuccess(payStatus);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                callback.onError (throwable);
            }

            @Override
            public void onFinished() {
                // The base HttpCallback's onFinished is not called here, unlike queryPayStatus.
                callback.onFinished();
            }
        });
    }

    /**
     * 获取密码
     */
    @Override
    public void getPassword ( RequestParams params, final RequestCallback<PassWordBean> callback )
    {
        // Logs the reply and parses it into PassWordBean, the same type that verifyPassword
        // returns.
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                Logger.log ( "" + s );
                PassWordBean passWordBean = new Gson ().fromJson ( s,PassWordBean.class );
                callback.onSuccess (passWordBean);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                callback.onError (throwable);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }
        });
    }

    /**
     * 会所直播间
     */
    @Override
    public void getLvbStatus ( RequestParams params, final RequestCallback<LvbStatusBean> callback )
    {
        // Logs the reply, parses it into LvbStatusBean, and prints the stack trace of any error
        // before forwarding it.
        x.http().post ( params, new HttpCallback ()
        {
            @Override
            public void onSuccess ( String s )
            {
                Logger.log ( "" + s );
                LvbStatusBean lvbStatusBean = new Gson ().fromJson ( s,LvbStatusBean.class );
                callback.onSuccess ( lvbStatusBean );
            }

            @Override
            public void onError ( Throwable throwable, boolean b )
            {
                throwable.printStackTrace ();
                callback.onError ( throwable );
            }

            @Override
            public void onFinished ()
            {
                super.onFinished ();
                callback.onFinished ();
            }
        } );
    }


    /**
     * 获取发码
     */
    @Override
    public void getStartMeeting ( RequestParams params, final RequestCallback<StartMeetingBean> callback )
    {
        // A third request that yields StartMeetingBean, beside openMeeting and
        // startMeetingSession; the params decide which server action it reaches.
        x.http ().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                Logger.log ( "" + s );
                StartMeetingBean startMeetingBean = new Gson ().fromJson ( s,StartMeetingBean.class );
                callback.onSuccess(startMeetingBean);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                callback.onError (throwable);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // As in every method that calls super, the base onFinished runs before the
                // caller's.
                callback.onFinished ( );
            }
        });
    }

}
