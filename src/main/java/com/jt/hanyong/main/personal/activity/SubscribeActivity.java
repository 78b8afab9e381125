/*
 * Shows the subscriptions screen: a vertical list whose adapter is built over a new empty list,
 * plus a back button that closes the screen. No data is loaded.
 */
package com.jt.hanyong.main.personal.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jt.hanyong.R;
import com.jt.hanyong.main.personal.adapter.SubscribeAdapter;
import com.jt.hanyong.ui.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订阅界面
 */

public class SubscribeActivity extends SwipeBackActivity {

    private ImageView backButton;
    private RecyclerView itemList;
    private List<String> items = new ArrayList<>();
    private SubscribeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        findViews();
        bindListeners();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        itemList.setLayoutManager(layoutManager);

        // The adapter gets its own new empty list, not the items field, so the list starts with no
        // rows.
        ArrayList<String> list = new ArrayList<>();
        adapter = new SubscribeAdapter(this, list);
        itemList.setAdapter(adapter);
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void findViews() {
        backButton = (ImageView) findViewById(R.id.tv_history_return);
        itemList = (RecyclerView) findViewById(R.id.rl_subscribe_item);
    }

}
