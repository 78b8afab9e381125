/*
 * Base for activities that supply a layout id and an initViews step. onCreate sets the content,
 * binds ButterKnife fields and then calls initViews. Recreation from saved state sends the user
 * back to Main2Activity in a fresh task.
 */
package com.jt.hanyong.vrplayer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import butterknife.ButterKnife;

import com.jt.hanyong.main.activitys.Main2Activity;

public abstract class BaseActivity extends AppCompatActivity {
    protected String className = BaseActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //请求窗口特性
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        // When the system recreates this activity from saved state, the task is cleared and
        // restarted at Main2Activity. finish only schedules the close, so the rest of onCreate
        // still runs.
        if (savedInstanceState != null) {
            //从新启动
            Intent intent = new Intent(BaseActivity.this, Main2Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }


        className = getClass().getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView so that the views exist. initViews runs afterwards so
        // that the bound fields are already set.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();



    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Exceptions thrown while restoring or saving state are caught and printed instead of
        // crashing the activity.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
