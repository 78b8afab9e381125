/*
 * Shows the activity_video_more layout on top of UmengActivity, holding no state and setting no
 * listeners.
 */
package com.jt.hanyong.main.home.activitys;

import android.os.Bundle;

import com.jt.hanyong.R;
import com.jt.hanyong.base.UmengActivity;

public class VideoMoreActivity extends UmengActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_more);
    }
}
