/*
 * Lets a host open and start a meeting room. The start button checks the nickname and, for a hall
 * room, a chosen length, then asks ZoomHostPresenter for the room state. onStateLoaded either
 * reports the room busy or asks the presenter to create the meeting. onMeetingStarted then saves
 * the inputs and joins the Zoom meeting through the SDK. The SDK meeting listener is added once
 * initialisation succeeds and is removed in onDestroy; when the meeting runs, the presenter is
 * told through joinMeeting.
 */
package com.jt.hanyong.main.zoom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.responsebean.MeetingStateBean;
import com.jt.hanyong.http.responsebean.StartMeetingBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.main.zoom.Constants;
import com.jt.hanyong.main.zoom.contract.MeetingStateContract;
import com.jt.hanyong.main.zoom.presenter.ZoomHostPresenter;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.ui.ZoomMeetingTimeDialog;
import com.jt.hanyong.utils.PrefsHelper;
import com.jt.hanyong.utils.ToastUtils2;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitializeListener;

/**
 * 开始(主持)会议界面: a free hall room (zoom_type 1) or my exclusive room (zoom_type 2). The room
 * must be free (MEETING_STATE), then OPEN_MEETING opens it with the host's price, password and,
 * for a hall room, its length; the host then starts it in the Zoom SDK.
 */
public class StartJoinZoomActivity extends SwipeBackActivity
        implements Constants, MeetingStateContract.MeetingStatePresenter, MeetingServiceListener, ZoomSDKInitializeListener {

    /**
     * Assigned only in attachView. The ZoomHostPresenter built in onCreate reaches this field
     * through that callback, not through the constructor's return value.
     */
    private ZoomHostPresenter presenter;
    private PrefsHelper prefs;

    private EditText nameInput;
    private EditText passwordInput;
    private EditText priceInput;
    private TextView timeText;

    private int meetingId;
    private int zoomId;
    private String hostId;
    private int meetingType;
    private String hyMeetId;
    private int zoomType;
    /**
     * 0 marks a hall room that needs a chosen length; any other value hides the length picker and
     * skips that check.
     */
    private int isVipZoom;
    /** 会议时长, in half hours; 0 until one is chosen */
    private int endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_join_zoom);
        prefs = new PrefsHelper(this);
        meetingId = getIntent().getIntExtra("id", 0);
        zoomId = getIntent().getIntExtra("zoom_id", 0);
        hostId = getIntent().getStringExtra("host_id");
        meetingType = getIntent().getIntExtra("type", 0);
        hyMeetId = getIntent().getStringExtra("hymeetid");
        zoomType = getIntent().getIntExtra("zoom_type", 0);
        isVipZoom = getIntent().getIntExtra("isvipzoom", 0);
        // The new object is not kept here, so presenter stays null unless attachView receives it
        // before the calls below.
        new ZoomHostPresenter(ServiceLocator.getCacheManager(), ServiceLocator.getNetworkManager(), this);
        bindViews();
        // A fresh start initialises the SDK and registers the listener in
        // onZoomSDKInitializeResult; a recreated activity registers directly.
        if (savedInstanceState == null) {
            ZoomSDK.getInstance().initialize(this, APP_KEY, APP_SECRET, WEB_DOMAIN, this);
        } else {
            registerMeetingListener();
        }
        // 会议中心的入口只带会议号和主持人,会议室的其余信息向服务器要
        if (meetingType == 1) {
            // Uses presenter, so it must already be attached at this point.
            presenter.showMeetingId(zoomId, hostId);
        }
    }

    private void bindViews() {
        nameInput = (EditText) findViewById(R.id.edt_zoom_meeting_start_name);
        passwordInput = (EditText) findViewById(R.id.edt_zoom_meeting_start_password);
        priceInput = (EditText) findViewById(R.id.edt_zoom_meeting_start_price);
        timeText = (TextView) findViewById(R.id.tv_zoom_meeting_start_time);
        // Prefills the nickname saved by the last successful start in onMeetingStarted.
        nameInput.setText(prefs.getString("last_start_join_name_hall"));
        // 专属会议室没有时长
        timeText.setVisibility(isVipZoom == 0 ? View.VISIBLE : View.GONE);
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZoomMeetingTimeDialog dialog = new ZoomMeetingTimeDialog(StartJoinZoomActivity.this).build();
                dialog.setListener(new ZoomMeetingTimeDialog.OnTimeSelectListener() {
                    @Override
                    public void select(int position, String time) {
                        // Picker positions are 0-based and endTime 0 means none chosen, so the
                        // first entry gives 1 and the third gives 3.
                        endTime = position + 1;
                        timeText.setText(time);
                    }
                });
                dialog.show();
            }
        });
        ((ImageView) findViewById(R.id.img_zoom_return)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        ((TextView) findViewById(R.id.tv_zoom_mine)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartJoinZoomActivity.this, MineZoomActivity.class));
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });
        ((Button) findViewById(R.id.btn_zoom_start_meeting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(nameInput.getText().toString())) {
                    ToastUtils2.showToast("昵称不能为空");
                } else if (isVipZoom == 0 && endTime == 0) {
                    ToastUtils2.showToast("请选择会议时长");
                } else {
                    // The loading dialog stays up across the state check and the create request
                    // that follows it.
                    LoadingDialog.showLoading(StartJoinZoomActivity.this, ToastUtils2.getString(R.string.common_loading_data));
                    presenter.showMeetingState(meetingId);
                }
            }
        });
    }

    @Override
    public void attachView(MeetingStateContract.MeetingStateView view) {
        // The activity plays the presenter role of the contract and the ZoomHostPresenter arrives
        // as the view, hence the cast.
        presenter = (ZoomHostPresenter) view;
    }

    @Override
    public boolean isViewAttached() {
        return presenter != null;
    }

    @Override
    public void onStateLoaded(MeetingStateBean bean) {
        // Code 0 with result 1 means the room is in use, so the start stops here. Any other answer
        // goes on to create the meeting.
        if (bean.getCode() == 0 && bean.getResult() == 1) {
            LoadingDialog.hideLoading();
            ToastUtils2.showToast("会议室" + ToastUtils2.getString(R.string.zoom_meeting_user));
        } else {
            String price = priceInput.getText().toString().trim();
            // An empty price is sent as "0". The password is sent untrimmed, and endTime is sent
            // as chosen, which is 0 for an exclusive room.
            presenter.createMeeting(hostId, meetingId, TextUtils.isEmpty(price) ? "0" : price,
                    passwordInput.getText().toString(), isVipZoom, endTime, hyMeetId);
        }
    }

    @Override
    public void onMeetingStarted(StartMeetingBean bean) {
        // A failed create shows the server message; nothing is saved and no meeting is joined.
        if (bean.getCode() != 0 || bean.getResult() == null) {
            ToastUtils2.showToast(bean.getMsg());
            return;
        }
        prefs.putString2("last_start_join_name_hall", nameInput.getText().toString());
        // Stores the meeting id under a key per room kind, so hall and exclusive rooms remember
        // separate last ids.
        prefs.putString2(zoomType == 2 ? "last_id_special" : "last_id_hall", bean.getResult().getHymeetid());
        prefs.putString2("zoom_type", "" + zoomType);
        presenter.hideLoading4();
        // The meeting already exists on the server when the SDK is not ready; only the join is
        // skipped.
        if (!ZoomSDK.getInstance().isInitialized()) {
            ToastUtils2.showToast(ToastUtils2.getString(R.string.network_bad));
            return;
        }
        JoinMeetingOptions opts = new JoinMeetingOptions();
        opts.no_driving_mode = true;
        opts.custom_meeting_id = bean.getResult().getHymeetid();
        opts.no_invite = true;
        // The numeric Zoom id is passed as the meeting number string, with the nickname and the
        // password typed here.
        ZoomSDK.getInstance().getMeetingService().joinMeeting(this, bean.getResult().getZoomid() + "",
                nameInput.getText().toString(), passwordInput.getText().toString(), opts);
    }

    @Override
    public void onMeetingJoined(StartMeetingBean bean) {
        if (bean.getCode() == 0 && bean.getResult() != null) {
            // Replaces the ids taken from the intent, so a later start uses the server's values;
            // the length picker is shown or hidden to match.
            meetingId = bean.getResult().getId();
            hyMeetId = bean.getResult().getHymeetid();
            isVipZoom = bean.getResult().getIsvipzoom();
            timeText.setVisibility(isVipZoom == 0 ? View.VISIBLE : View.GONE);
        } else {
            ToastUtils2.showToast(bean.getMsg());
        }
    }

    @Override
    public void onRetry() {
        ToastUtils2.showToast(ToastUtils2.getString(R.string.zoom_meeting_id_not_exit));
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void showLoading() {
        ToastUtils2.showToast("开始会议" + ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void dismissLoading() {
        LoadingDialog.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.hideLoading();
        ToastUtils2.showToast("开始会议" + ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onVipLoaded(VipBean result) {
        if (result.getCode() == 0) {
            // The five membership values are stored only when the code is 0; otherwise earlier
            // stored values remain.
            prefs.putInt2("vip", result.getResult().getVip());
            prefs.putInt2("meet_join", result.getResult().getJoin());
            prefs.putInt2("meet_open", result.getResult().getOpen());
            prefs.putInt2("meet_capacity", result.getResult().getMeetCapacity());
            prefs.putInt2("meet_last_day", result.getResult().getLaveDay());
        }
    }

    @Override
    public void onMeetingEvent(int meetingEvent, int errorCode, int internalErrorCode) {
        if (meetingEvent == 3 && errorCode == 4) {
            ToastUtils2.showToast("Version of ZoomSDK is too low!");
        }
        // 会议已开始: 记下会议室的真实状态
        if (meetingEvent == 2) {
            // Reports the running meeting with the host and room ids held by this screen.
            presenter.joinMeeting("1", hostId, zoomId, meetingId);
        }
    }

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        if (errorCode != 0) {
            ToastUtils2.showToast(ToastUtils2.getString(R.string.network_bad));
        } else {
            // Registering only after success means getMeetingService is called on an initialised
            // SDK.
            registerMeetingListener();
        }
    }

    private void registerMeetingListener() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        // Guarded because the service can be null, in which case no listener is added.
        if (meetingService != null) {
            meetingService.addListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Skips removal when the SDK never initialised, for example after a failed initialisation.
        if (ZoomSDK.getInstance().isInitialized()) {
            ZoomSDK.getInstance().getMeetingService().removeListener(this);
        }
        super.onDestroy();
    }
}
