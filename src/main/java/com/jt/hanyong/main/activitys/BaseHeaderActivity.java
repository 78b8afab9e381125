package com.jt.hanyong.main.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.ui.SwipeBackActivity;

/**
 * A screen with a header bar (back button and title). The subclass sets its content view, which
 * holds the header, before calling super.onCreate.
 */
public class BaseHeaderActivity extends SwipeBackActivity {

    private TextView headerTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerTitle = (TextView) findViewById(R.id.tv_header_title);
        findViewById(R.id.iv_header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setHeaderTitle(String title) {
        headerTitle.setText(title);
    }
}
