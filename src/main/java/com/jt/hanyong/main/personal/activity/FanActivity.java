/*
 * Shows the user's fans with pull-to-refresh and paging, and acts as the FanContract.View2 side of
 * a presenter whose loadPage requests a page. The outcome arrives through showFans, showEmpty,
 * showError and hideLoading. The page counter and the loadingMore flag are shared between the
 * listeners and these callbacks: loadingMore decides whether showFans appends or replaces, and
 * showError rolls page back after a failed load-more. The fans list is given to FanAdapter once
 * and is always changed in place before the adapter is notified.
 */
package com.jt.hanyong.main.personal.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jt.hanyong.R;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.responsebean.FanBean;
import com.jt.hanyong.main.personal.adapter.FanAdapter;
import com.jt.hanyong.main.personal.contract.FanContract;
import com.jt.hanyong.main.personal.presenter.FanListPresenter;
import com.jt.hanyong.ui.MyLinearLayoutManager;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class FanActivity extends SwipeBackActivity implements FanContract.View2 {
    private SwipeRefreshLayout refreshLayout;
    private MyRecyclerView recyclerView;
    private ImageView returnButton;

    private LinearLayout noDataLayout;
    private FanAdapter adapter;
    private FanListPresenter presenter;
    private FanBean fanBean;
    private List<FanBean.ResultBean> fans = new ArrayList<>();
    private ImageView backgroundImage;

    /**
     * 1-based number of the last page requested; onRefresh resets it to 1, onLoadMore raises it
     * and showError lowers it after a failed load-more.
     */
    private int page = 1;
    /**
     * Set when a load-more is requested, and cleared by a refresh, a failure or reaching the last
     * page.
     */
    private boolean loadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan);

        initViews();

        bindListeners();

        // presenter is assigned only in attachView, so a FanListPresenter must have attached
        // itself during initViews or this call throws.
        presenter.loadPage(page);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so the first start requests the current page
        // twice. Once more pages are loaded the list is kept as it is.
        if (page == 1) {
            presenter.loadPage(page);
        }
    }

    private void bindListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

                overridePendingTransition(0,R.anim.base_slide_right_out);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing needs stored login info; without it the spinner is simply stopped.
                // loadingMore is cleared first so the next showFans replaces the list instead of
                // appending.
                if (UserManager.getLoginInfo() != null) {
                    loadingMore = false;
                    page = 1;

                    presenter.loadPage(1);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });

        recyclerView.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Ignored while the spinner is showing and until a first response with paging info
                // has arrived. For example, with totalPage 3 and page 3 nothing is requested; with
                // page 2 the spinner starts, page becomes 3 and page 3 is requested.
                if (!refreshLayout.isRefreshing() && fanBean != null && fanBean.getPage() != null) {
                    if (fanBean.getPage().getTotalPage() <= page) {
                        loadingMore = false;
                    }else {
                        refreshLayout.setRefreshing(true);
                        loadingMore = true;
                        page++;

                        presenter.loadPage(page);
                    }

                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initViews() {
        recyclerView = (MyRecyclerView) findViewById(R.id.rv_attention_recycler);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.vsr_attention_refresh);
        returnButton = (ImageView) findViewById(R.id.img_attention_return);
        backgroundImage = (ImageView) findViewById(R.id.img_activity_fan_bg);
        noDataLayout = (LinearLayout)findViewById(R.id.ll_attention_no_data);

        // The list cannot scroll horizontally.
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        returnButton = (ImageView) findViewById(R.id.img_attention_return);
        adapter = new FanAdapter(this,fans);
        recyclerView.setAdapter(adapter);

        new FanListPresenter(ServiceLocator.getNetworkManager(),this);
    }

    @Override
    public void showFans(FanBean fanBean) {
        if (fanBean.getCode() == 0) {

            if (fanBean.getResult()!=null&&fanBean.getResult().size()>0){
                backgroundImage.setVisibility(View.GONE);
            }else {
                backgroundImage.setVisibility(View.VISIBLE);
            }

            this.fanBean = fanBean;
            noDataLayout.setVisibility(View.GONE);
            // On load-more the new page is appended after the rows already shown.
            if (loadingMore){
                if (fanBean.getResult() != null) {
                    fans.addAll(fanBean.getResult());
                }

                adapter.notifyDataSetChanged();
            }else {
                // The list is cleared and refilled rather than replaced, because FanAdapter was
                // constructed with this same list object.
                if (fans != null) {
                    fans.clear();
                }

                for (int i = 0; fanBean.getResult() != null && i < fanBean.getResult().size(); i++) {
                    fans.add(i,fanBean.getResult().get(i));
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showError(Throwable t) {
        if (loadingMore) {
            // Undoes the increment from onLoadMore so the next scroll retries the same page; for
            // example, a failed page 3 sets page back to 2.
            page--;
            loadingMore = false;
        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmpty() {
        refreshLayout.setRefreshing(false);
        // The list is hidden and emptied so no stale rows remain behind the empty view; a refresh
        // or load-more makes it visible again.
        noDataLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        if (fans != null) {
            fans.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void attachView(FanContract.Presenter presenter) {
        // The cast means only a FanListPresenter can be attached.
        this.presenter = (FanListPresenter) presenter;
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }
}
