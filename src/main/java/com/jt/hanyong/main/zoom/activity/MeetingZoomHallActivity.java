/*
 * Relays one meeting's details to the start or join flow. The launching Intent's extras are copied
 * into fields once in onCreate. A tap on either image forwards the same set of values unchanged,
 * plus a type of 1, to the screen that image opens.
 */
package com.jt.hanyong.main.zoom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jt.hanyong.R;
import com.jt.hanyong.ui.SwipeBackActivity;

public class MeetingZoomHallActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Missing int extras read as 0 and missing string extras as null, and both are forwarded
     * exactly as read.
     */
    private int meetingId, zoomId, uid, uuid;
    private String hostId, startUrl, joinUrl, hyMeetId;
    private ImageView startButton, joinButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_hall_zoom);
        // Extras are read before the click listeners exist, so onClick always forwards filled
        // fields.
        readIntentExtras();
        bindViews();
    }

    private void readIntentExtras() {
        meetingId = getIntent().getIntExtra("id", 0);
        zoomId = getIntent().getIntExtra("zoom_id", 0);
        uid = getIntent().getIntExtra("uid", 0);
        uuid = getIntent().getIntExtra("uuid", 0);
        hostId = getIntent().getStringExtra("host_id");
        startUrl = getIntent().getStringExtra("start_url");
        joinUrl = getIntent().getStringExtra("join_url");
        hyMeetId = getIntent().getStringExtra("hymeetid");
    }

    private void bindViews() {
        startButton = (ImageView) findViewById(R.id.img_meeting_hall_start);
        startButton.setOnClickListener(this);
        joinButton = (ImageView) findViewById(R.id.img_meeting_hall_zoom_join);
        joinButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two branches build identical extras with type 1 and differ only in the target
        // activity: one starts a meeting, the other searches for one to join.
        switch (v.getId()) {
            case R.id.img_meeting_hall_start:
                startActivity(new Intent(this, StartJoinZoomActivity.class).putExtra("id", meetingId).putExtra("zoom_id", zoomId).putExtra("host_id", hostId).putExtra("start_url", startUrl).putExtra("join_url", joinUrl).putExtra("uuid", uuid).putExtra("uid", uid).putExtra("type", 1).putExtra("hymeetid", hyMeetId));
                break;
            case R.id.img_meeting_hall_zoom_join:
                startActivity(new Intent(this, SearchJoinZoomActivity.class).putExtra("id", meetingId).putExtra("zoom_id", zoomId).putExtra("host_id", hostId).putExtra("start_url", startUrl).putExtra("join_url", joinUrl).putExtra("uuid", uuid).putExtra("uid", uid).putExtra("type", 1).putExtra("hymeetid", hyMeetId));
                break;
        }
    }
}
