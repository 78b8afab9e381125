/*
 * Shows the activation screen with two controls. The return icon closes it, and the release button
 * closes it and then opens ActivateSuccessActivity with a slide-right transition. onCreate binds
 * the views before setting listeners, since the listeners use the bound fields.
 */
package com.jt.hanyong.main.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jt.hanyong.R;
import com.jt.hanyong.ui.SwipeBackActivity;

public class ActivateActivity extends SwipeBackActivity {
    private ImageView returnButton;
    private Button releaseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activate_activity);
        initViews();
        initListeners();
    }

    private void initListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        releaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() only marks this activity to close, so the startActivity below still
                // runs. The new screen is launched from the application context rather than from
                // this activity.
                finish();
                startActivity(new Intent(getApplicationContext(),ActivateSuccessActivity.class));
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });
    }

    private void initViews() {
        returnButton=(ImageView)findViewById(R.id.tv_history_return);
        releaseButton=(Button)findViewById(R.id.btn_release_click);
    }
}
