/*
 * Shows a paged list of columns under a header view, reloaded by swipe-down and extended by
 * scrolling to the end. loadData serves every trigger: first open, pull-to-refresh, load-more and
 * a tap on the no-network view. The response callback then uses refreshLayout.isRefreshing() to
 * choose between replacing the shown data and appending to it. The spinner therefore acts as the
 * mode flag, so any full reload must turn it on before calling loadData; page, noMoreData and
 * result carry the paging state between calls.
 */
package com.jt.hanyong.main.home.activitys;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.logging.core.Logger;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.ColumnFirstBean;
import com.jt.hanyong.main.home.adapters.ColumnFirstAdapter;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.BannerAdManager;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 栏目
 */

public class ColumnActivity extends SwipeBackActivity {
    private MyRecyclerView recyclerView;
    private VerticalSwipeRefreshLayout refreshLayout;
    /**
     * 1-based page index sent with each request; reset to 1 by pull-to-refresh and raised by one
     * before each load-more request.
     */
    private int page = 1;
    /**
     * Set when a load-more response brings no columns; it blocks further load-more until
     * pull-to-refresh clears it.
     */
    private boolean noMoreData = false;
    private ColumnFirstAdapter adapter;
    /**
     * Data object shared with the adapter; load-more pages are appended to its column list in
     * place, so a refresh response must have set it first.
     */
    private ColumnFirstBean.ResultBean result;
    private LinearLayout rootLayout;
    private LinearLayout noNetworkLayout;
    /**
     * Handle of the latest request, kept so onDestroy can cancel it.
     */
    private Callback.Cancelable request;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column);
        initViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BannerAdManager.getInstance().clear();
        if (request != null) {
            request.cancel();
        }
    }

    private void initViews() {
        findViewById(R.id.tv_history_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noNetworkLayout = (LinearLayout) findViewById(R.id.no_network_layout);
        rootLayout = (LinearLayout) findViewById(R.id.ll_Root_context);
        recyclerView = (MyRecyclerView) findViewById(R.id.rv_column_first_Detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 40 px gap below every row, the header row included.
        recyclerView.addItemDecoration(new SpacesItemDecoration(40));
        refreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.column_first_activity_refreshlayout);
        // result is still null here; the adapter receives real data later through setResultBean
        // when the first response arrives.
        adapter = new ColumnFirstAdapter(this, result);
        adapter.setHeaderView(LayoutInflater.from(this).inflate(R.layout.item_activity_column_header, null));
        recyclerView.setAdapter(adapter);
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the spinner on first sends the response down the replace branch in
                // onSuccess, not the append branch.
                refreshLayout.setRefreshing(true);
                loadData();
            }
        });
    }

    private void initListeners() {
        // The first load also runs with the spinner on, so page 1 replaces the adapter's empty
        // data.
        refreshLayout.setRefreshing(true);
        loadData();
        recyclerView.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skipped while a full reload is running and after noMoreData is set, so load-more
                // never overlaps a refresh.
                if (!refreshLayout.isRefreshing() && !noMoreData) {
                    page++;
                    loadData();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe gesture has already turned the spinner on, so this reload takes the
                // replace branch.
                page = 1;
                noMoreData = false;
                loadData();
            }
        });
    }

    private void loadData() {
        // Offline, the list is hidden behind the no-network view, which also serves as the retry
        // button.
        if (!NetworkUtils.isNetworkAvailable()) {
            refreshLayout.setRefreshing(false);
            ToastUtils2.show("请打开网络");
            noNetworkLayout.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
        } else {
            RequestParams requestParams = new RequestParams(ApiUrls.COLUMN_FIRST);
            requestParams.addHeader("token", "YOUR_API_TOKEN");
            requestParams.addBodyParameter("channelNum", "100001");
            requestParams.addBodyParameter("order", "updated");
            requestParams.addBodyParameter("asc", "desc");
            requestParams.addBodyParameter("page", page + "");
            request = x.http().get(requestParams, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    noNetworkLayout.setVisibility(View.GONE);
                    rootLayout.setVisibility(View.VISIBLE);
                    Logger.log("" + result);
                    ColumnFirstBean bean = new Gson().fromJson(result, ColumnFirstBean.class);
                    // A non-zero code leaves the list unchanged; onFinished still stops the
                    // spinner.
                    if (bean.getCode() == 0) {
                        // onFinished runs after onSuccess, so the spinner still tells the two
                        // modes apart. For example, pull-to-refresh fetches page 1 with the
                        // spinner on and replaces result; a later scroll to the end fetches page 2
                        // with it off and appends.
                        if (refreshLayout.isRefreshing()) {
                            ColumnActivity.this.result = bean.getResult();
                            adapter.setResultBean(ColumnActivity.this.result);
                            adapter.notifyDataSetChanged();
                        } else {
                            // In load-more mode, a null or empty column list marks the end of the
                            // data; a further page is added after the columns already shown.
                            if (bean.getResult().getColumns() != null && bean.getResult().getColumns().size() >= 1) {
                                // The adapter holds this same result object, so appending and
                                // calling notifyDataSetChanged is enough to show the new page.
                                ColumnActivity.this.result.getColumns().addAll(bean.getResult().getColumns());
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils2.show("滑动到底了");
                                noMoreData = true;
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    noNetworkLayout.setVisibility(View.VISIBLE);
                    rootLayout.setVisibility(View.GONE);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // Stops the spinner after success and failure alike, which lets load-more run
                    // again.
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
        }
    }
}
