/*
 * Declares the asynchronous user-account requests, covering VIP status and prices, history,
 * collections, certification, follows and fans, and video purchases. Each method takes
 * caller-built xUtils RequestParams and returns nothing, so the outcome arrives only through the
 * typed RequestCallback. Many calls share a result type. For example, all five purchase calls
 * deliver ZoomPurchaseBean, so one callback implementation can serve that whole group.
 * getCollectStatus, getUserInfo and getUserDetail deliver a String, so their callers parse the
 * result themselves.
 */
package com.jt.hanyong.api;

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

/**
 * getSpecialVipPrice, getSpecialVipPriceList and getSpecialVipPriceDetail all deliver
 * SpecialVipPriceBean, so the same callback type reads both the list results and the detail
 * results.
 */
public interface UserApi {

    /**
     * 获取特权vip价格列表
     */
    void getSpecialVipPrice(RequestParams params, RequestCallback<SpecialVipPriceBean> callback);

    //获取VIP状态
    void getVip(RequestParams params, RequestCallback<VipBean> callback);

    //获取特权vip价格列表
    void getSpecialVipPriceList(RequestParams params, RequestCallback<SpecialVipPriceBean> callback);

    //获取历史记录
    void getHistory(RequestParams params, RequestCallback<GetHistoryBean> callback);

    //获取收藏的状态
    void getCollectStatus(RequestParams params, RequestCallback<String> callback);

    //收藏记录 列表
    void getCollect(RequestParams params, RequestCallback<CollectBean> callback);

    //添加 收藏
    void addCollect(RequestParams params, RequestCallback<CollectSuccessBean> callback);

    //取消收藏
    void cancelCollect(RequestParams params, RequestCallback<CollectSuccessBean> callback);

    //修改收藏
    void updateCollect(RequestParams params, RequestCallback<CollectSuccessBean> callback);

    //查询频道状态
    void getChannelStatus(RequestParams params, RequestCallback<ChannelStatusBean> callback);

    /**
     * Delivers RecordBean, a type that no other method in this interface uses, so its callback
     * serves only this request.
     */
    void getRecord(RequestParams params, RequestCallback<RecordBean> callback);

    /**
     * getCertification and getCertificateFail each deliver their own bean type, so one callback
     * cannot read both results.
     */
    void getCertification(RequestParams params, RequestCallback<CertificationBean> callback);

    //获取审核失败的结果
    void getCertificateFail(RequestParams params, RequestCallback<CertificateFailBean> callback);

    //获取个人主页信息
    void getPersonalHomePage(RequestParams params, RequestCallback<PersonalHomePagerBean> callback);

    //获取关注列表
    void getAttention(RequestParams params, RequestCallback<AttentionBean> callback);

    //获取粉丝列表
    void getFans(RequestParams params, RequestCallback<FanBean> callback);

    /**
     * Delivers DeleteCollectBean, whereas cancelCollect delivers CollectSuccessBean, so these two
     * removal calls need callbacks of different types.
     */
    void deleteCollect(RequestParams params, RequestCallback<DeleteCollectBean> callback);

    //获取用户信息
    void getUserInfo(RequestParams params, RequestCallback<String> callback);

    //获取用户详情
    void getUserDetail(RequestParams params, RequestCallback<String> callback);

    //关注或取消关注
    void addAttention(RequestParams params,RequestCallback<AddAttentionBean> callback);

    /**
     * Shares AddAttentionBean with addAttention above, so one callback type serves both requests.
     */
    void addAttentionRecord(RequestParams params,RequestCallback<AddAttentionBean> callback);

    /*
     * 获取视频购买列表与状态
     */
    void getZoomPurchase(RequestParams params, RequestCallback<ZoomPurchaseBean> callback);

    /*
     * 获取视频购买列表与状态
     */
    void getZoomPurchaseList(RequestParams params, RequestCallback<ZoomPurchaseBean> callback);

    /*
     * 视频的购买
     */
    void buyZoom(RequestParams params, RequestCallback<ZoomPurchaseBean> callback);

    /*
     * 点播购买记录
     */
    void getZoomPurchaseRecord(RequestParams params, RequestCallback<ZoomPurchaseBean> callback);

    /*
     * 取消点播购买
     */
    void cancelZoomPurchase(RequestParams params, RequestCallback<ZoomPurchaseBean> callback);

    /**
     * Delivers MeetPriceBean, which is separate from the types used by the VipPriceBean and
     * SpecialVipPriceBean price calls, so each price list needs its own callback type.
     */
    void getMeetPrice(RequestParams params, RequestCallback<MeetPriceBean> callback);


    /**
     * 获取vip价格列表
     */
    void getVipPrice(RequestParams params, RequestCallback<VipPriceBean> callback);

    /**
     * 获取特权vip价格详情
     */
    void getSpecialVipPriceDetail(RequestParams params, RequestCallback<SpecialVipPriceBean> callback);

}
