/*
 * Shows a list screen with a back button: a RecyclerView with a vertical LinearLayoutManager and
 * an InformationAdapter. The adapter is given an empty list when the screen is created.
 */
package com.jt.hanyong.main.personal.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jt.hanyong.R;
import com.jt.hanyong.main.personal.adapter.InformationAdapter;
import com.jt.hanyong.ui.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class InformationActivity extends SwipeBackActivity {
    private InformationAdapter adapter;

    private ImageView returnImage;

    private List<String> items;
    private RecyclerView recyclerView;

    public InformationActivity() {
        items = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        // Views must be found before setListeners and before the RecyclerView setup below, since
        // both use the fields set in initViews.
        initViews();
        setListeners();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new empty list is passed to the adapter; the `items` field built in the constructor is
        // not used here.
        ArrayList<String> list = new ArrayList<>();
        adapter = new InformationAdapter(this, list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置相关监听事件
     */
    private void setListeners() {
        returnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this screen and returns to the previous one.
                finish();
            }
        });
    }

    private void initViews() {
        returnImage = (ImageView) findViewById(R.id.tv_history_return);
        recyclerView = (RecyclerView) findViewById(R.id.rl_subscribe_item);
    }
}
