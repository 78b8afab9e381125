/*
 * Reads the push address and room details from its intent, shows the room name and number, and
 * starts a LiteAV pusher at once. The state line shows the live label on success and a failure
 * message otherwise; push events with negative codes also switch it to the failure message. The
 * screen-capture button stops this pusher, passes the address and room data to
 * RecordScreenActivity and closes this screen. onDestroy stops the pusher as well.
 */
package com.jt.hanyong.main.living.push;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.main.living.livingplay.RecordScreenActivity;
import com.jt.hanyong.main.living.push.util.TimeFormatter;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.UserManager;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;

/**
 * The anchor's side of a new live room (from ReleaseNewLiveActivity: LivingPushUrl, ChannelId,
 * ChannelName, GroupID, RoomImg, RoomId). Pushes the camera to the room's upstream address on the
 * LiteAV pusher, counts the time on air, and can switch to a screen-capture broadcast.
 */
public class PushActivity extends SwipeBackActivity implements ITXLivePushListener {
    private TXLivePusher pusher;
    private TextView stateText;
    private String pushUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        pushUrl = getIntent().getStringExtra("LivingPushUrl");
        ((TextView) findViewById(R.id.tv_push_channel_name)).setText(getIntent().getStringExtra("ChannelName"));
        ((TextView) findViewById(R.id.tv_push_room_id)).setText("房间号：" + getIntent().getStringExtra("RoomId"));
        stateText = (TextView) findViewById(R.id.tv_push_state);
        findViewById(R.id.btn_push_screen).setOnClickListener(v -> startScreenLive());
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
        pusher = new TXLivePusher(this);
        pusher.setPushListener(this);
        // startPusher answers 0 when the push starts; formatDuration(0) gives "00:00:00", so the
        // text reads "直播中 00:00:00".
        stateText.setText(pusher.startPusher(pushUrl) == 0 ? "直播中 " + TimeFormatter.formatDuration(0) : "推流失败，请检查网络后重试");
    }

    /** Hands the same upstream address to the screen-capture broadcast. */
    private void startScreenLive() {
        // Stops the camera push first, so that only the screen-capture screen pushes to the same
        // address.
        pusher.stopPusher();
        Intent intent = new Intent(this, RecordScreenActivity.class);
        intent.putExtra("LivingPushUrl", pushUrl);
        intent.putExtra("room_title", getIntent().getStringExtra("ChannelName"));
        intent.putExtra("cover_pic", getIntent().getStringExtra("RoomImg"));
        // user_id and user_nick are added only when a login is stored; without one those extras
        // are absent. uid + "" turns the numeric id into a string.
        if (UserManager.getLoginBean() != null) {
            intent.putExtra("user_id", UserManager.getLoginBean().getResult().getUser().getUid() + "");
            intent.putExtra("user_nick", UserManager.getLoginBean().getResult().getUser().getUsername());
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onPushEvent(int event, Bundle bundle) {
        if (event < 0) {
            stateText.setText("推流失败，请检查网络后重试");
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pusher.stopPusher();
    }
}
