/*
 * Builds an about screen. onCreate inflates the layout, initViews binds the five views, then
 * initListeners wires the rows and fills in the version label. initViews has to run first because
 * every listener and the version text use the fields it sets. Three rows open other activities,
 * each guarded by ToastUtils2.canClick() and followed by the same slide-right transition. The
 * return icon only finishes.
 */
package com.jt.hanyong.main.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.ToastUtils2;

public class AboutUsActivity extends SwipeBackActivity {
    private ImageView returnButton;
    private LinearLayout privateMessageLayout;
    private LinearLayout privateHttpLayout;
    private TextView versionText;
    private LinearLayout contactUsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        initViews();
        initListeners();
    }

    /**
     * Depends on initViews having run; a field still null here would throw on its first
     * setOnClickListener call.
     */
    private void initListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //隐私协议
        privateMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click does nothing when canClick() returns false.
                if(ToastUtils2.canClick()){
                    // PrivateWebView receives the page address under the "url" key and a label
                    // under "name".
                    Intent intent = new Intent(AboutUsActivity.this, PrivateWebView.class);
                    intent.putExtra("url", "http://docs.example/wendang/privite.html");
                    intent.putExtra("name","隐私协议");
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                }
            }
        });
        //服务协议
        privateHttpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            if(ToastUtils2.canClick()){
                Intent intent = new Intent(AboutUsActivity.this, PrivateWebView.class);
                intent.putExtra("url", "http://docs.example/wendang/service.html");
                intent.putExtra("name", "服务协议");
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
            }
        });
        //联系方式
        contactUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if(ToastUtils2.canClick()){
                Intent intent = new Intent(AboutUsActivity.this, ContactUsActivity.class);
                // ContactUsActivity gets only a url extra, the same address the service row sends,
                // and no name extra.
                intent.putExtra("url", "http://docs.example/wendang/service.html");
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
            }
        });

        // The label is the fixed prefix followed directly by whatever getVersionName() returns,
        // with no separator between them.
        versionText.setText("版本号"+ ToastUtils2.getVersionName());
    }

    private void initViews() {
        returnButton=(ImageView)findViewById(R.id.tv_history_return);
        privateMessageLayout=(LinearLayout)findViewById(R.id.ll_private_message);
        privateHttpLayout=(LinearLayout)findViewById(R.id.ll_private_http);
        contactUsLayout = (LinearLayout)findViewById(R.id.ll_private_contact_us);
        versionText = (TextView)findViewById(R.id.tv_version_num);
    }
}
