/*
 * Shows the prepaid refund record layout with a back button that closes the screen; nothing is
 * loaded.
 */
package com.jt.hanyong.main.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jt.hanyong.R;
import com.jt.hanyong.ui.SwipeBackActivity;

/**
 * 预付款退款记录
 */

public class RefundsActivity extends SwipeBackActivity {

    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refunds_activity);
        findViews();
        bindListeners();
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only finishes the activity, with no custom transition.
                finish();
            }
        });
    }

    private void findViews() {
        backButton = (ImageView) findViewById(R.id.tv_history_return);
    }
}
