/*
 * Shows the activation result screen. The return icon and the register button both just finish the
 * activity, with no transition and no data passed back. initViews binds the views before
 * initListeners uses them.
 */
package com.jt.hanyong.main.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.ui.SwipeBackActivity;

public class ActivateSuccessActivity extends SwipeBackActivity {
    private Button registerButton;
    private ImageView returnButton;
    private TextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activate_success_activity);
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
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same effect as the return icon: the screen closes and nothing else happens.
                finish();
            }
        });
    }

    private void initViews() {
        returnButton=(ImageView)findViewById(R.id.tv_history_return);
        registerButton=(Button)findViewById(R.id.btn_register);
    }
}
