/*
 * Shows a static instruction layout whose only behavior is a back image that closes the screen.
 */
package com.jt.hanyong.main.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jt.hanyong.R;
import com.jt.hanyong.ui.SwipeBackActivity;

public class InstructionActivity extends SwipeBackActivity {
    private ImageView returnImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);

        // initViews must run first so that returnImage is set before setListeners attaches the
        // click handler to it.
        initViews();
        setListeners();
    }

    /**
     * 设置相关监听事件
     */
    private void setListeners() {
        returnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initViews() {
        returnImage = (ImageView) findViewById(R.id.img_attention_return);
    }
}
