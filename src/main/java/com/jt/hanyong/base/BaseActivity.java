/*
 * Base screen for activities. onCreate fixes portrait orientation with no title bar, installs the
 * shared base_activity layout and looks up its back button and title views for subclasses.
 * showDialog creates one loading dialog the first time it is called and reuses it on later calls.
 * dismissDialog closes that same instance.
 */
package com.jt.hanyong.base;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.hanyong.R;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {



    protected TextView titleView;

    protected TextView subtitleView;

    protected ImageView backButton;

    private Dialog loadingDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        // backButton and titleView can be used only after this onCreate has run.
        backButton = (ImageView) findViewById(R.id.nav_back);
        titleView = (TextView) findViewById(R.id.nav_title);
      
    }

    @Override
    public void onClick(View v) {
        
    }

    /**
     * The progress flag decides whether back can cancel the dialog. The dialog and its layout are
     * built once and kept for the activity's life.
     */
    public void showDialog(boolean progress) {

        if (loadingDialog == null) {
            loadingDialog = new Dialog(this,R.style.theme_dialog_alert);
            loadingDialog.setContentView(R.layout.dialog_window_layout);
        }

        loadingDialog.setCancelable(progress);

        loadingDialog.show();
    }

    /**
     * Relies on showDialog having created the dialog at least once.
     */
    public void dismissDialog() {
        loadingDialog.dismiss();
    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS in the window's attributes, keeps the other flags as
     * they are, and applies the result with setAttributes.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

}
