/*
 * Shows the help page: the back arrow closes it, and the contact row opens ContactUsActivity with
 * a slide-in from the right.
 */
package com.jt.hanyong.main.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jt.hanyong.R;
import com.jt.hanyong.ui.SwipeBackActivity;

//帮助与反馈：常见问题，反馈经由联系我们
public class HelpFeedbackActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_feedback);
        findViewById(R.id.img_help_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here keeps the default transition, unlike the forward step below.
                finish();
            }
        });
        findViewById(R.id.ll_help_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HelpFeedbackActivity.this, ContactUsActivity.class));
                // Must follow startActivity so it replaces that launch's window animation with the
                // right-slide pair.
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });
    }
}
