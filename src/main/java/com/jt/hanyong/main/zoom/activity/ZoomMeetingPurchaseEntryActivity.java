/*
 * Static screen explaining what each purchase gives; its only behaviour is the back button, which
 * closes the activity with a slide-right exit animation.
 */
package com.jt.hanyong.main.zoom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jt.hanyong.R;
import com.jt.hanyong.ui.SwipeBackActivity;

/**
 * 会议权益说明: what each purchase in the purchase centre gives.
 */
public class ZoomMeetingPurchaseEntryActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_meeting_purchase_entry);
        ((ImageView) findViewById(R.id.tv_history_return)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called after finish so it applies to this close: no enter animation for the
                // screen underneath, and this screen slides out to the right.
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
    }
}
