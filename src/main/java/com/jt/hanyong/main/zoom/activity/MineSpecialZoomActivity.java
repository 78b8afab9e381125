/*
 * Shows the user's dedicated-meeting status. Each onResume posts the logged-in user's token and
 * uid to the VIP info endpoint. On code 0 it shows the remaining days and the room capacity, each
 * with a unit suffix, and caches them as meet_last_day and meet_capacity. A last id is read from
 * preferences once, when the views are bound. The rows open the open-meeting, capacity-upgrade and
 * renewal screens, and coming back re-runs the request.
 */
package com.jt.hanyong.main.zoom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

public class MineSpecialZoomActivity extends SwipeBackActivity implements View.OnClickListener {
    private TextView joinTimeView, returnView, lastIdView, maxPeopleView, lastTimeView;
    private RelativeLayout joinTimeLayout, lastIdLayout, maxPeopleLayout, lastTimeLayout;
    private PrefsHelper prefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_mine_special);
        prefs = new PrefsHelper(this);
        // bindViews points every row at this activity's onClick first.
        bindViews();
        // This call must come after bindViews: it replaces the activity listener on three rows
        // with its own, so those rows never reach onClick.
        bindLayoutClicks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up changes made on the upgrade or renewal screens as soon as
        // they close.
        loadVipInfo();
    }

    // 请求服务器上会议室的使用权限相关数据
    private void loadVipInfo() {
        RequestParams params = new RequestParams(ApiUrls.VIP_INFO);
        // The token goes in a header and the uid as a form body field, concatenated onto an empty
        // string.
        params.addHeader("token", UserManager.getLoginBean().getResult().getToken());
        params.addBodyParameter("uid", "" + UserManager.getLoginBean().getResult().getUser().getUid());

        ServiceLocator.getNetworkManager().getVip(params, new RequestCallback<VipBean>() {
            @Override
            public void onSuccess(VipBean result) {
                // A non-zero code leaves the previous text and cached values untouched.
                if (result.getCode() == 0) {
                    // 剩余时间
                    if (result.getResult().getLaveDay() != 0) {
                        // For example, 30 days gives "30" followed by the day suffix.
                        lastTimeView.setText(result.getResult().getLaveDay() + ToastUtils2.getResourceString(R.string.zoom_meeting_purchase_special_number_last_time_tan));
                    } else {
                        // For zero, this branch writes the same text the first branch would
                        // produce, so the view always reads as count plus unit.
                        lastTimeView.setText("0" + ToastUtils2.getResourceString(R.string.zoom_meeting_purchase_special_number_last_time_tan));
                    }
                    // 最大人数
                    if (result.getResult().getMeetCapacity() != 0) {
                        maxPeopleView.setText(result.getResult().getMeetCapacity() + ToastUtils2.getResourceString(R.string.zoom_meeting_special_people));
                    } else {
                        // As with the days, zero capacity still shows "0" followed by the people
                        // suffix.
                        maxPeopleView.setText("0" + ToastUtils2.getResourceString(R.string.zoom_meeting_special_people));
                    }
                    // read by the upgrade and renewal screens this page opens
                    prefs.putInt2("meet_capacity", result.getResult().getMeetCapacity());
                    prefs.putInt2("meet_last_day", result.getResult().getLaveDay());
                }
            }

            // A failed request leaves the screen and preferences unchanged.
            @Override
            public void onError(Throwable ex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void bindViews() {
        joinTimeView = (TextView) findViewById(R.id.tv_zoom_mine_special_meeting_join_time);
        lastIdView = (TextView) findViewById(R.id.tv_zoom_mine_special_meeting_last_id);
        maxPeopleView = (TextView) findViewById(R.id.tv_zoom_mine_special_meeting_max_people);
        lastTimeView = (TextView) findViewById(R.id.tv_zoom_mine_special_last_time);
        returnView = (TextView) findViewById(R.id.tv_mine_zoom_special_return);
        returnView.setOnClickListener(this);
        joinTimeLayout = (RelativeLayout) findViewById(R.id.rl_zoom_mine_special_meeting_join_time);
        joinTimeLayout.setOnClickListener(this);
        lastIdLayout = (RelativeLayout) findViewById(R.id.rl_zoom_mine_special_meeting_last_id);
        lastIdLayout.setOnClickListener(this);
        maxPeopleLayout = (RelativeLayout) findViewById(R.id.rl_zoom_mine_special_meeting_max_people);
        maxPeopleLayout.setOnClickListener(this);
        lastTimeLayout = (RelativeLayout) findViewById(R.id.rl_zoom_mine_special_meeting_last_time);
        lastTimeLayout.setOnClickListener(this);
        // The last id replaces the layout's text only when a non-empty value is cached under
        // last_id_special. Because it is read only here, in onCreate, a change made elsewhere
        // shows only after this screen is recreated.
        if (!TextUtils.isEmpty(prefs.getString("last_id_special"))) {
            lastIdView.setText(prefs.getString("last_id_special"));
        }
    }

    /**
     * Each handler starts its screen from the application context and slides it in from the right.
     */
    private void bindLayoutClicks() {
        // 开启一场会议
        joinTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplication(), ZoomSpecialOpenMeetingActivity.class));
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });
        // 会议室最大人数
        maxPeopleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplication(), ZoomUpgradeSpecialMeetingActivity.class));
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });
        // 续期
        lastTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplication(), ZoomRenewalMeetingActivity.class));
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the return view still routes here, because the three rows rebound in
        // bindLayoutClicks call their own listeners instead.
        switch (v.getId()) {
            case R.id.tv_mine_zoom_special_return:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
        }
    }
}
