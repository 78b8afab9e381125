/*
 * Shows a paged list of followed entries. The presenter fetches a page and calls back into this
 * activity through the AttentionContract.View2 methods, which either replace or extend the items
 * list the adapter draws from. Pull to refresh asks for page 1 again, and reaching the end asks
 * for the next page while lastResponse reports more pages. page, isLoadingMore and lastResponse
 * decide what each reply does, so they are set before loadPage is called. showNoNetwork empties
 * the list and swaps it for an empty layout.
 */
package com.jt.hanyong.main.personal.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jt.hanyong.R;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.responsebean.AttentionBean;
import com.jt.hanyong.main.personal.adapter.AttentionAdapter;
import com.jt.hanyong.main.personal.contract.AttentionContract;
import com.jt.hanyong.main.personal.presenter.AttentionListPresenter;
import com.jt.hanyong.ui.MyLinearLayoutManager;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class AttentionActivity extends SwipeBackActivity implements AttentionContract.View2 {
    private SwipeRefreshLayout refreshLayout;
    private MyRecyclerView attentionList;
    private ImageView returnButton;
    private AttentionAdapter adapter;
    /**
     * This same list object is passed to the adapter's constructor, and each change below is
     * followed by notifyDataSetChanged.
     */
    private List<AttentionBean.ResultBean> items = new ArrayList<>();
    private boolean isLoading;
    /**
     * Holds the most recent reply with code 0. Its page info is the only source of the total page
     * count that load more checks.
     */
    private AttentionBean lastResponse;
    private boolean isLoadingMore;
    /**
     * Starts at 1, grows in load more and steps back if that load fails; refresh resets it to 1,
     * while onResume reloads only page 1.
     */
    private int page = 1;
    private AttentionListPresenter presenter;
    private LinearLayout emptyLayout;
    private ImageView backgroundImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        // initViews creates the presenter, which then sets this.presenter through attachView, so
        // it must run before loadPage.
        initViews();
        initListeners();
        presenter.loadPage(page);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // onResume also runs right after onCreate, so the first page is requested twice at launch.
        // Once more pages are loaded the list is kept as it is.
        if (page == 1) {
            presenter.loadPage(page);
        }
    }

    private void initListeners() {
    returnButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AttentionActivity.this.finish();
            // Exit uses only the slide-out animation; 0 means no enter animation for the screen
            // underneath.
            AttentionActivity.this.overridePendingTransition(0,R.anim.base_slide_right_out);

        }
    });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing isLoadingMore before the request makes the reply replace the list
                // instead of being appended to it.
                isLoading = false;
                isLoadingMore = false;
                page = 1;
                presenter.loadPage(page);
                attentionList.setVisibility(View.VISIBLE);
            }
        });
        attentionList.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load more is ignored while the spinner shows. That also covers an earlier load
                // more still in flight, since that one turns the spinner on too.
                if(!refreshLayout.isRefreshing()) {
                    // Before the first successful reply there is no page info, so nothing is
                    // requested.
                    if (lastResponse!=null && lastResponse.getPage()!=null) {
                        // Example: with totalPage 3, page 2 becomes 3 and that page is requested;
                        // at page 3 nothing more is requested.
                        if (lastResponse.getPage().getTotalPage() <= page) {
                            isLoadingMore = false;
                        } else {
                            refreshLayout.setRefreshing(true);
                            isLoadingMore = true;
                            page++;
                            presenter.loadPage(page);
                        }
                    }
                    attentionList.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initViews() {
        attentionList = (MyRecyclerView) findViewById(R.id.rv_attention_recycler);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.vsr_attention_refresh);
        emptyLayout = (LinearLayout)findViewById(R.id.ll_attention_no_data);
        // Anonymous subclass that turns off horizontal scrolling for the list.
        MyLinearLayoutManager manager = new MyLinearLayoutManager(this){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        attentionList.setLayoutManager(manager);

        returnButton=(ImageView)findViewById(R.id.img_attention_return);
        backgroundImage=(ImageView)findViewById(R.id.img_activity_attention_bg);

        adapter = new AttentionAdapter(this,items);
        attentionList.setAdapter(adapter);
        // the presenter hands itself back through attachView
        new AttentionListPresenter(ServiceLocator.getNetworkManager(),this);
    }

    @Override
    public void showAttentions(AttentionBean attentionBean) {
        // The background image shows whenever the result list is null or empty, whatever the reply
        // code is.
        if(attentionBean.getResult()!=null&&attentionBean.getResult().size()>0) {
            backgroundImage.setVisibility(View.GONE);
        }else{
            backgroundImage.setVisibility(View.VISIBLE);
        }
        // A reply with a nonzero code changes nothing but the background image; the list, page and
        // isLoadingMore stay as they were.
        if(attentionBean.getCode()==0){
            lastResponse = attentionBean;
            emptyLayout.setVisibility(View.GONE);
            // isLoadingMore decides between appending and replacing, and it is cleared once the
            // appended page arrives or load more finds no further page.
            if (isLoadingMore) {
                items.addAll(attentionBean.getResult());
                isLoadingMore = false;
                adapter.notifyDataSetChanged();
            } else {
                // Replacing copies each result in order, so a reply with three entries leaves
                // exactly those three in items.
                if (items != null) {
                    items.clear();
                    for (int i = 0; i < attentionBean.getResult().size(); i++) {
                        items.add(i, attentionBean.getResult().get(i));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // Example: a failed load of page 3 sets page back to 2, so the next load more asks for 3
        // again. Errors while not loading more change nothing here.
        if (isLoadingMore) {
            page--;
            isLoadingMore = false;
        }
    }

    @Override
    public void hideLoading() {
        // Also turns off the spinner that load more switched on.
        refreshLayout.setRefreshing(false);
        isLoading = false;
    }

    @Override
    public void showNoNetwork() {
        ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
        refreshLayout.setRefreshing(false);
        // The empty layout stays until a code-0 reply hides it. Refresh and load more make the
        // list visible again.
        emptyLayout.setVisibility(View.VISIBLE);
        attentionList.setVisibility(View.GONE);
        if (items != null) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void attachView(AttentionContract.Presenter presenter) {
        // The cast expects an AttentionListPresenter; any other Presenter implementation would
        // throw ClassCastException here.
        this.presenter= (AttentionListPresenter) presenter;
    }
}
