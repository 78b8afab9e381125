/*
 * Settings screen with four actions. One row opens ModificationActivity. Another starts an update
 * check unless VrApplication.isUpDetaAPK says an update is already running. Back closes the
 * screen. The Wi-Fi checkbox shows and saves a boolean preference under the key AllowWifi. The
 * saved value is restored before the listeners are attached.
 */
package com.jt.hanyong.main.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jt.hanyong.R;
import com.jt.hanyong.application.VrApplication;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;
import com.jt.hanyong.utils.updateapk.UpdateManager;

/**
 * 设置界面
 */

public class SettingActivity extends SwipeBackActivity {

    private LinearLayout modifyLayout;
    private ImageView backButton;
    private CheckBox wifiCheckBox;
    private CheckBox remindCheckBox;
    private LinearLayout updateLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViews();
        // initChecks runs before bindListeners, so restoring the saved state with setChecked does
        // not fire the Wi-Fi listener and write the value straight back.
        initChecks();
        bindListeners();
    }

    private void findViews() {
        modifyLayout = (LinearLayout) findViewById(R.id.ll_setting_modification);
        updateLayout = (LinearLayout) findViewById(R.id.ll_setting_check);
        backButton = (ImageView) findViewById(R.id.tv_history_return);
        wifiCheckBox = (CheckBox) findViewById(R.id.cb_setting_wifi);
        remindCheckBox = (CheckBox) findViewById(R.id.cb_setting_reminding);
    }

    private void bindListeners() {
        modifyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this,ModificationActivity.class));
                // Slides the modification screen in from the right.
                overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_right_out);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //更新检查
                if(!VrApplication.isUpDetaAPK) {
                    //显示下载新版本地对话框
                    UpdateManager.getInstance().show(SettingActivity.this, false, null);
                }else{
                    // While VrApplication.isUpDetaAPK is set, a tap only shows this toast instead
                    // of opening the update dialog.
                    ToastUtils2.showToast("正在更新中");
                }
            }
        });

        wifiCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle is written at once under AllowWifi, the same key that initChecks
                // reads.
                UserManager.saveValue(ToastUtils2.getContext(),"AllowWifi", Boolean.valueOf(b));
            }
        });
    }


    private void initChecks() {
        // The Wi-Fi box shows the value stored under "AllowWifi", unchecked when none was stored.
        boolean needShowWifiTip = (Boolean) UserManager.getPref(ToastUtils2.getContext(), "AllowWifi", false);
        wifiCheckBox.setChecked(needShowWifiTip);
    }
}
