/*
 * Shows the withdrawal layout with a single return icon that finishes the activity. initViews
 * binds the icon before initListeners attaches its click handler, which would otherwise fail on a
 * null field.
 */
package com.jt.hanyong.main.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jt.hanyong.R;
import com.jt.hanyong.ui.SwipeBackActivity;

public class CashWithdrawalActivity extends SwipeBackActivity {
    private ImageView returnButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_withdrawal_activity);
        initViews();
        initListeners();
    }

    private void initListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No exit animation is applied here.
                finish();
            }
        });
    }

    private void initViews() {
        returnButton=(ImageView)findViewById(R.id.tv_history_return);
    }
}
