/*
 * Declares the asynchronous requests for live rooms, meetings, payments, rewards and live-list
 * searches. Each method takes an xUtils RequestParams built by the caller and a RequestCallback
 * typed to the response bean it delivers. No method returns a value, so results reach the caller
 * only through the callback. Several calls share a response type, so one handler can serve more
 * than one request. Calls typed to String leave parsing of the result to the caller.
 */
package com.jt.hanyong.api;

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
import com.jt.hanyong.http.responsebean.ZoomSpecialBean;

import org.xutils.http.RequestParams;

public interface LiveApi {

    void getEntertainmentLive(RequestParams params, RequestCallback<EntertainmentLiveBean> callback);

    /**
     * Shares PayStatus with queryPayStatus further down, so a callback written for one fits the
     * other.
     */
    void getPayStatus(RequestParams params, RequestCallback<PayStatus> callback);

    /**
     * 查询密码是否有误
     */
    void getPassword(RequestParams params, RequestCallback<PassWordBean> callback);

    /**
     * 查询直播状态接口
     */
    void getLvbStatus(RequestParams params, RequestCallback<LvbStatusBean> callback);

    /**
     * getStartMeeting, openMeeting and startMeetingSession all deliver StartMeetingBean, so one
     * callback implementation can handle any of the three.
     */
    void getStartMeeting(RequestParams params, RequestCallback<StartMeetingBean> callback);

    /**
     * 直播推荐
     */
    void getLiveHome(RequestParams params, RequestCallback<GetLiveHomeBean> callback);

    /*
     * 赠送打赏
     */
    void giveReward(RequestParams params, RequestCallback<GiveRewardBean> callback);

    /*
     * 充值
     */
    void recharge(RequestParams params, RequestCallback<RechargeBean> callback);

    /*
     * 直播板块推荐
     */
    void getLiveHomeSection(RequestParams params, RequestCallback<GetLiveHomeBean> callback);

    /*
     * 获取视频会议列表
     */
    void getZoomHall(RequestParams params, RequestCallback<ZoomHallBean> callback);

    /*
     * 开通会议
     */
    void openMeeting(RequestParams params, RequestCallback<StartMeetingBean> callback);

    /*
     * 开始会议
     */
    void startMeetingSession(RequestParams params, RequestCallback<StartMeetingBean> callback);

    /**
     * Shares MeetingStateBean with getMeetingStatus below, so callers read both results through
     * the same type.
     */
    void getMeetingState(RequestParams params, RequestCallback<MeetingStateBean> callback);

    /*
     * 查询是否开通视频会议
     */
    void getMeetingStatus(RequestParams params, RequestCallback<MeetingStateBean> callback);

    /*
     * 获取视频特权
     */
    void getZoomSpecial(RequestParams params, RequestCallback<ZoomSpecialBean> callback);


    /**
     * Delivers a String instead of a response bean, as getLiveNotice does, so the caller has to
     * parse the result itself.
     */
    void getLiveInfo(RequestParams params, RequestCallback<String> callback);

    /*
     * 直播公告接口
     */
    void getLiveNotice(RequestParams params, RequestCallback<String> callback);

    /*
     * 判断是否需要收费
     */
    void checkZoomPayMoney(RequestParams params, RequestCallback<IsZoomPayMoneyBean> callback);

    /*
     * 创建直播 房间
     */
    void createHouse(RequestParams params, RequestCallback<CreateHouseBean> callback);

    /**
     * Delivers CreateLiveRoom, unlike createHouse above, which delivers CreateHouseBean, so
     * callbacks for the two calls are not interchangeable.
     */
    void createLiveRoom(RequestParams params, RequestCallback<CreateLiveRoom> callback);

    /**
     * As with every method here, the outcome of the upload arrives only through the callback,
     * because the method returns nothing.
     */
    void uploadPicture(RequestParams params, RequestCallback<PictureBean> callback);

    /*
     * 创建直播 获取栏目
     */
    void getReleaseLiveSort(RequestParams params, RequestCallback<ReleaseLiveSortBean> callback);

    /**
     * 直播详情
     */
    void getLiveListDetail(RequestParams params, RequestCallback<LiveListDetailBean> callback);

    /**
     * Delivers LiveListRecommendDetailBean, which is a different type from the LiveListDetailBean
     * that getLiveListDetail delivers.
     */
    void getLiveListRecommendDetail(RequestParams params, RequestCallback<LiveListRecommendDetailBean> callback);

    /*
     * 验证密码
     */
    void verifyPassword(RequestParams params, RequestCallback<PassWordBean> callback);

    /*
     * 支付状态接口
     */
    void queryPayStatus(RequestParams params, RequestCallback<PayStatus> callback);

    /**
     * Each of the three searches delivers its own bean type, so a callback for searchLiveList
     * cannot be reused for the personal or company searches.
     */
    void searchLiveList(RequestParams params, RequestCallback<LiveListSearchBean> callback);

    void searchPersonalLiveList(RequestParams params, RequestCallback<LiveListSearchPersonalBean> callback);

    void searchCompanyLiveList(RequestParams params, RequestCallback<LiveListSearchCompanyBean> callback);

    /**
     * getLiveListWeek and getLiveListWeekSchedule share LiveListWeekBean, so one callback type
     * serves both.
     */
    void getLiveListWeek(RequestParams params, RequestCallback<LiveListWeekBean> callback);

    void getLiveListWeekSchedule(RequestParams params, RequestCallback<LiveListWeekBean> callback);

}
