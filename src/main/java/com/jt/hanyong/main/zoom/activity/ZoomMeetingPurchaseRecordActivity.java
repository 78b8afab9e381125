/*
 * Fetches the logged-in user's charge records in a single POST and lists them in a RecyclerView.
 * If no user is logged in, it shows a login toast and sends no request. A successful response with
 * code 0 sets a new adapter and shows or hides the empty label. Any other code leaves the screen
 * as it was, and a network failure only shows a toast.
 */
package com.jt.hanyong.main.zoom.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.HttpPayChargeBean;
import com.jt.hanyong.main.zoom.adapter.MeetZoomPurchaseRecordAdapter;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 会议购买记录: the user's charges (参会次数, 专属会议, 开会次数, VIP升级), newest first.
 */
public class ZoomMeetingPurchaseRecordActivity extends SwipeBackActivity {

    private RecyclerView recordList;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_meeting_purchase_record);
        recordList = (RecyclerView) findViewById(R.id.rv_zoom_meeting_purchase_record);
        // The RecyclerView lays out no rows until it has a layout manager, so this is set before
        // the adapter arrives in the callback.
        recordList.setLayoutManager(new LinearLayoutManager(this));
        emptyView = (TextView) findViewById(R.id.tv_zoom_meeting_purchase_record_empty);
        ((ImageView) findViewById(R.id.tv_history_return)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        loadRecords();
    }

    private void loadRecords() {
        // With no user, the request cannot carry a token or uid, so it is skipped and the list
        // stays without an adapter.
        if (UserManager.getUserBean() == null) {
            ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
            return;
        }
        RequestParams params = new RequestParams(ApiUrls.PAY_CHARGE_LIST);
        // The session token goes in a header; the uid is sent as a body parameter below.
        params.addHeader("token", UserManager.getUserBean().getResult().getToken());
        params.addBodyParameter("asc", "desc");
        params.addBodyParameter("order", "createDate");
        // Only page 1 with up to 100 records is requested, so anything beyond the hundredth record
        // never appears.
        params.addBodyParameter("page", "1");
        params.addBodyParameter("count", "100");
        params.addBodyParameter("uid", "" + UserManager.getUserBean().getResult().getUser().getUid());
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                HttpPayChargeBean bean = new Gson().fromJson(result, HttpPayChargeBean.class);
                // A non-zero code is ignored silently: no toast, and neither the list nor the
                // empty label changes.
                if (bean.getCode() == 0) {
                    // A null result counts as empty too. The adapter is still created with that
                    // null or empty list, so any previous rows are replaced.
                    boolean empty = bean.getResult() == null || bean.getResult().isEmpty();
                    emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                    recordList.setAdapter(new MeetZoomPurchaseRecordAdapter(ZoomMeetingPurchaseRecordActivity.this, bean.getResult()));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils2.showToast(ToastUtils2.getString(R.string.network_error));
            }
        });
    }
}
