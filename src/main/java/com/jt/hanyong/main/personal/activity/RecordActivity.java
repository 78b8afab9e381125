/*
 * Shows the watch history in a two-column grid and loads it through WatchHistoryPresenter, which
 * reports back through the RecordContract.View2 callbacks. The activity owns the records list and
 * gives it to the adapter. showRecord fills that list in place and showPage removes entries from
 * it, and each then notifies the adapter. The refreshing flag is set by pull-to-refresh and tells
 * showRecord to replace the list rather than append to it. hideLoading clears the flag again.
 * Tapping a record that has a file URL opens RePlayActivity with that record's details.
 */
package com.jt.hanyong.main.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseRecyclerViewAdapter;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.responsebean.RecordBean;
import com.jt.hanyong.main.living.replay.RePlayActivity;
import com.jt.hanyong.main.personal.contract.RecordContract;
import com.jt.hanyong.main.personal.presenter.WatchHistoryPresenter;
import com.jt.hanyong.main.personal.adapter.HomePagerRecordAdapter;
import com.jt.hanyong.ui.ItemDivider;
import com.jt.hanyong.ui.MyGridLayoutManager;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看历史界面
 */

public class RecordActivity extends SwipeBackActivity implements RecordContract.View2 {

    /**
     * The code never reassigns this list; the callbacks clear, fill or trim it in place and then
     * notify the adapter that was built over it.
     */
    private List<RecordBean.ResultBean> records = new ArrayList<>();
    private RecyclerView recordList;
    private ImageView backGroundView;
    private SwipeRefreshLayout refreshLayout;
    private HomePagerRecordAdapter adapter;
    /**
     * Stays true from a pull-to-refresh until hideLoading runs. While it is true, showRecord
     * replaces the list instead of appending to it.
     */
    private boolean refreshing;
    private ImageView backButton;
    private WatchHistoryPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // findViews must run first. It creates the adapter that bindListeners uses and builds the
        // presenter that assigns the presenter field through attachView.
        findViews();
        bindListeners();
        presenter.loadRecords();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.hideLoading();
    }

    //初始化View
    private void findViews() {
        recordList = (RecyclerView) findViewById(R.id.rv_record_recycler);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.vsr_record_refresh);
        backButton = (ImageView) findViewById(R.id.img_record_return);
        backGroundView = (ImageView) findViewById(R.id.img_activity_record_bg);
        // Two columns per row.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 2);
        recordList.setLayoutManager(layoutManager);
        recordList.addItemDecoration(new ItemDivider(10));
        adapter = new HomePagerRecordAdapter(this, records);
        recordList.setLayoutManager(layoutManager);
        recordList.setAdapter(adapter);
        // 构造时由 presenter 回调 attachView 绑定自身
        new WatchHistoryPresenter(ServiceLocator.getNetworkManager(),this);

    }

    //各种监听器
    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                //动画效果
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        //下拉刷新监听器
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                if (refreshing) {
                    presenter.loadRecords();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<RecordBean.ResultBean>() {
            @Override
            public void onItemClick(View view, int positon, RecordBean.ResultBean item) {
                // Tapping a record without a file URL does nothing.
                if(item.getFileurl() != null) {
                    Intent intent = new Intent(RecordActivity.this, RePlayActivity.class);
                    intent.putExtra("desc", (String) item.getRecordname());
                    // The record id is passed under both id and vid.
                    intent.putExtra("id", item.getId());
                    intent.putExtra("type", 1);
                    intent.putExtra("PlayType", 0);
                    intent.putExtra("PlayUrl", (String) item.getFileurl());
                    intent.putExtra("vid", item.getId());
                    intent.putExtra("imgUrl", (String) item.getImg());
                    intent.putExtra("record", (String) item.getRecordname());
                    intent.putExtra("lvbChannelRecordsChannelId",item.getLvbchannelid());
                    intent.putExtra("isMyVod",true);
                    // fid is only added when a user is signed in, while fidType is always 2.
                    if (UserManager.getUserBean() != null) {
                        intent.putExtra("fid", UserManager.getUserBean().getResult().getUser().getUid());
                    }
                    intent.putExtra("fidType", 2);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void showRecord(RecordBean recordBean) {
        // The empty-state image follows only whether the result has entries, whatever the response
        // code is.
        if(recordBean.getResult() != null && recordBean.getResult().size()>0){
            backGroundView.setVisibility(View.GONE);
        }else{
            backGroundView.setVisibility(View.VISIBLE);
        }
        // Only code 0 changes the list. Example: with 5 records shown and a 3-item response, a
        // refresh leaves 3 records and a normal load leaves 8.
        if (recordBean.getCode() == 0 && records != null) {
            if (refreshing) {
                records.clear();
                records.addAll(recordBean.getResult());
            } else {
                records.addAll(recordBean.getResult());
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showError(Throwable error) {
        // Shows the shared network-error text with a fixed label in front of it.
        ToastUtils2.showToast("我的直播" + ToastUtils2.getString(R.string.network_error));

    }

    @Override
    public void hideLoading() {
        // Resetting the flag here makes the next response append again unless another
        // pull-to-refresh happens first.
        refreshLayout.setRefreshing(false);
        refreshing = false;
    }

    @Override
    public void showEmpty() {
        // Unlike hideLoading, this stops the spinner but leaves refreshing as it is.
        ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showPage(int id) {
        // Matches are collected first and removed afterwards, so records is not changed while the
        // loop walks it. Every record with that id goes: ids 3, 7, 3 with id 3 leave only 7.
        List<RecordBean.ResultBean>tempList = new ArrayList<>();
        for (int i = 0;i<records.size();i++){
            if(records.get(i).getId() == id){
                tempList.add(records.get(i));
            }
        }
        records.removeAll(tempList);
        adapter.notifyDataSetChanged();
        ToastUtils2.showToast(ToastUtils2.getString(R.string.watch_history_delete_success));

    }

    @Override
    public void showLoading() {
        ToastUtils2.showToast(ToastUtils2.getString(R.string.watch_history_delete_fail));
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void attachView(RecordContract.Presenter presenter) {
        // Because of the cast, only a WatchHistoryPresenter can be attached. Any other presenter
        // fails with ClassCastException.
        this.presenter = (WatchHistoryPresenter) presenter;
    }
}
