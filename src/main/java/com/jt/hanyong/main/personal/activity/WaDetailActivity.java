/*
 * Shows the wadetail_activity layout on a SwipeBackActivity and reads nothing from the intent. Its
 * one wired control is the tv_history_return image, whose tap finishes the activity.
 */
package com.jt.hanyong.main.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jt.hanyong.R;
import com.jt.hanyong.ui.SwipeBackActivity;

public class WaDetailActivity extends SwipeBackActivity{
    private ImageView backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wadetail_activity);
        initViews();
    }

    private void initViews(){
        backButton = (ImageView) findViewById(R.id.tv_history_return);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes with the default transition; no exit animation is set here.
                finish();
            }
        });
    }
}
