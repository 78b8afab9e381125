/*
 * Shows the contact screen, whose behaviour here is the back button closing the activity. onCreate
 * inflates the layout, then initViews looks up the button and the contact rows, and only then does
 * setListeners attach the click handler. That order is required, because setListeners uses the
 * button that initViews finds.
 */
package com.jt.hanyong.main.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jt.hanyong.R;
import com.jt.hanyong.ui.SwipeBackActivity;

public class ContactUsActivity extends SwipeBackActivity {
    private ImageView returnButton;
    private LinearLayout serviceLayout;
    private LinearLayout qqLayout;
    private LinearLayout weixinLayout;
    private LinearLayout weiboLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        initViews();

        setListeners();
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No exit animation is overridden here, unlike the back buttons of the favourites
                // and fans screens, so the default transition plays.
                finish();
            }
        });
    }

    private void initViews() {
        returnButton = (ImageView) findViewById(R.id.tv_history_return);
        serviceLayout = (LinearLayout) findViewById(R.id.ll_contact_service);
        qqLayout = (LinearLayout) findViewById(R.id.ll_contact_qq);
        weixinLayout = (LinearLayout) findViewById(R.id.ll_contact_weixin);
        weiboLayout = (LinearLayout) findViewById(R.id.ll_contact_weibo);
    }
}
