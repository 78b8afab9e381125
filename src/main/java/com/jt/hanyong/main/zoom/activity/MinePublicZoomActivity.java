/*
 * Shows the user's public-meeting allowances. Each onResume posts the logged-in user's token and
 * uid to the VIP info endpoint. On a response code of 0, it fills the join-count, start-count and
 * room-size views from the vip, join and open fields. It then caches those three values in
 * preferences as vip, meet_join and meet_open. Each row opens a purchase or upgrade screen, and
 * returning from one re-runs the request so the counts are current.
 */
package com.jt.hanyong.main.zoom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.PrefsHelper;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

public class MinePublicZoomActivity extends SwipeBackActivity implements View.OnClickListener {
    private TextView returnView, joinTimeView, startTimeView, numberView;
    private RelativeLayout joinTimeLayout, startTimeLayout, numberLayout;
    /**
     * Receives the vip, meet_join and meet_open values after each successful request.
     */
    private PrefsHelper prefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_mine_public);
        prefs = new PrefsHelper(this);
        bindViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate refreshes the numbers whenever a purchase screen
        // closes.
        loadVipInfo();
    }

    // 请求服务器上会议室的使用权限相关数据
    private void loadVipInfo() {
        RequestParams params = new RequestParams(ApiUrls.VIP_INFO);
        // The token travels as a header and the uid as a form body field, turned into a string by
        // concatenating it onto an empty string.
        params.addHeader("token", UserManager.getLoginBean().getResult().getToken());
        params.addBodyParameter("uid", "" + UserManager.getLoginBean().getResult().getUser().getUid());

        ServiceLocator.getNetworkManager().getVip(params, new RequestCallback<VipBean>() {
            @Override
            public void onSuccess(VipBean result) {
                // Any non-zero code leaves all views and cached values as they were.
                if (result.getCode() == 0) {
                    // A vip of 0 shows the remaining join count with the remain suffix, for
                    // example join 3 gives "3" plus suffix, while join 0 gives a bare "0". Any
                    // other vip shows the forever string and ignores join.
                    if (result.getResult().getVip() == 0) {
                        if (result.getResult().getJoin() != 0) {
                            joinTimeView.setText(result.getResult().getJoin() + ToastUtils2.getResourceString(R.string.tv_zoom_meeting_number_remain));
                        } else {
                            joinTimeView.setText("0");
                        }
                    } else {
                        // 会员永久可加入
                        joinTimeView.setText(ToastUtils2.getResourceString(R.string.tv_zoom_meeting_number_forever));
                    }
                    // 会议开启可使用次数
                    if (result.getResult().getVip() == 0) {
                        // Start counts run the other way: vip 0 shows the "no" string, and only a
                        // non-zero vip shows open. For example, open 5 gives "5" plus suffix and
                        // open 0 gives a bare "0".
                        startTimeView.setText(ToastUtils2.getResourceString(R.string.tv_zoom_meeting_number_no));
                    } else {
                        if (result.getResult().getOpen() != 0) {
                            startTimeView.setText(result.getResult().getOpen() + ToastUtils2.getResourceString(R.string.tv_zoom_meeting_number_remain));
                        } else {
                            startTimeView.setText("0");
                        }
                    }
                    // 会议室人数
                    if (result.getResult().getVip() == 0) {
                        // Room size maps vip 1 to the small string and 2 to the middle string. Any
                        // other non-zero value, including negatives or values above 2, falls to
                        // the large string.
                        numberView.setText("0");
                    } else if (result.getResult().getVip() == 1) {
                        numberView.setText(ToastUtils2.getResourceString(R.string.tv_zoom_meeting_number_small));
                    } else if (result.getResult().getVip() == 2) {
                        numberView.setText(ToastUtils2.getResourceString(R.string.tv_zoom_meeting_number_middle));
                    } else {
                        numberView.setText(ToastUtils2.getResourceString(R.string.tv_zoom_meeting_number_large));
                    }
                    // 将这些信息保存到本地
                    prefs.putInt2("vip", result.getResult().getVip());
                    // Values are cached as received, zeros included, after the views are updated.
                    prefs.putInt2("meet_join", result.getResult().getJoin());
                    prefs.putInt2("meet_open", result.getResult().getOpen());
                }
            }

            // A failed request changes neither the views nor the cached preferences.
            @Override
            public void onError(Throwable ex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void bindViews() {
        joinTimeView = (TextView) findViewById(R.id.tv_zoom_mine_public_meeting_join_time);
        startTimeView = (TextView) findViewById(R.id.tv_zoom_mine_public_meeting_start_time);
        numberView = (TextView) findViewById(R.id.tv_zoom_mine_public_meeting_number);
        // 返回
        returnView = (TextView) findViewById(R.id.tv_mine_zoom_public_return);
        returnView.setOnClickListener(this);
        // 购买加入次数
        joinTimeLayout = (RelativeLayout) findViewById(R.id.rl_zoom_mine_public_meeting_join_time);
        joinTimeLayout.setOnClickListener(this);
        // 购买开启次数
        startTimeLayout = (RelativeLayout) findViewById(R.id.rl_zoom_mine_public_meeting_start_time);
        startTimeLayout.setOnClickListener(this);
        // 购买会议室人数
        numberLayout =(RelativeLayout) findViewById(R.id.rl_zoom_mine_public_meeting_number);
        numberLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mine_zoom_public_return:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.rl_zoom_mine_public_meeting_join_time:
                // The Intent is built from the application context, but startActivity is called on
                // this activity, so a normal activity start applies.
                startActivity(new Intent(getApplication(), ZoomPurchaseJoinMeetingNumberActivity.class));
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                break;
            case R.id.rl_zoom_mine_public_meeting_start_time:
                startActivity(new Intent(getApplication(), ZoomPurchaseStartMeetingNumberActivity.class));
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                break;
            case R.id.rl_zoom_mine_public_meeting_number:
                startActivity(new Intent(getApplication(), ZoomVipUpgradeMeetingActivity.class));
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the superclass teardown.
        super.onDestroy();
    }
}
