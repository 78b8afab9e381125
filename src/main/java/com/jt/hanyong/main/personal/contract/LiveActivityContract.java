/*
 * Lists the callbacks a live-activity screen receives: activity data, recharge, password checks,
 * stream status, joining and leaving, rewards and payment status. Unlike the other contracts it
 * has no presenter interface, and Callback2 extends nothing. Eight of its fourteen callbacks carry
 * the ActivityLiveBean.ResultBean they refer to. Joining and leaving each have their own error
 * callback, separate from showError.
 */
package com.jt.hanyong.main.personal.contract;

import com.jt.hanyong.http.responsebean.ActivityLiveBean;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.PassWordBean;
import com.jt.hanyong.http.responsebean.PayStatus;
import com.jt.hanyong.http.responsebean.RechargeBean;

public class LiveActivityContract {
    public interface Callback2 {
        void showLoading();
        void showActivity(ActivityLiveBean.ResultBean liveBean);
        void showRecharge(RechargeBean bean);
        void showPassword(ActivityLiveBean.ResultBean liveBean, PassWordBean bean, String password);

        void showLiveStatus(ActivityLiveBean.ResultBean bean, LvbStatusBean statusBean);
        void onJoin(ActivityLiveBean.ResultBean bean);
        void onJoinError(Throwable throwable);

        void onLeave(ActivityLiveBean.ResultBean bean);
        void onLeaveError(Throwable throwable);
        void showError(Throwable throwable);
        void hideLoading();

        void showReward(ActivityLiveBean.ResultBean live, GiveRewardBean reward);
        void showRewardResult(GiveRewardBean reward, ActivityLiveBean.ResultBean live);

        void showPayStatus(ActivityLiveBean.ResultBean live, PayStatus status);
    }
}
