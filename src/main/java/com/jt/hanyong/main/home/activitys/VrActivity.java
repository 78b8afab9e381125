/*
 * Shows topics as a three-column grid, replacing the list on first load or pull-to-refresh and
 * appending later pages when the grid scrolls to its end. Results arrive through the callbacks
 * onTopicVodLoaded, onTopicVodError, loadTopicVod and refreshTopicVod, and requests go out through
 * the TopicPresenterImpl2 stored by attachView. The fields page, isLoadingMore and topicList are
 * shared between the listeners and those callbacks. The refresh spinner doubles as the busy flag
 * that keeps load-more from firing twice. onCreate must run initViews before setListeners and the
 * first request, because both use the views and the presenter that initViews sets up.
 */
package com.jt.hanyong.main.home.activitys;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jt.hanyong.R;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.responsebean.TopicBean;
import com.jt.hanyong.main.home.contract.TopicVodContract;
import com.jt.hanyong.main.home.adapters.FilmTwoAdapter;
import com.jt.hanyong.main.home.presenter.TopicPresenterImpl2;
import com.jt.hanyong.ui.ItemFilmDivider;
import com.jt.hanyong.ui.MyGridLayoutManager;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class VrActivity extends SwipeBackActivity implements TopicVodContract.Presenter {

    private VerticalSwipeRefreshLayout refreshLayout;
    private MyRecyclerView recyclerView;
    private FilmTwoAdapter adapter;
    private TopicBean topicBean;
    private TopicPresenterImpl2 presenter;
    /**
     * 1-based number of the page last requested. Load-more raises it before sending a request, and
     * a failed load-more lowers it again so it names the last page that was actually merged.
     */
    private int page = 1;
    /**
     * Chooses append (true) or replace (false) in onTopicVodLoaded. Only onLoadMore sets it. A
     * refresh clears it, and so does a failed load-more.
     */
    private boolean isLoadingMore = false;
    /**
     * The same list object is handed to FilmTwoAdapter, so it is only changed in place
     * (clear/addAll) and then notified, never reassigned.
     */
    private List<TopicBean.ResultBean> topicList = new ArrayList<>();
    private ImageView backButton;
    private LinearLayout noNetworkLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr);
        initViews();
        setListeners();
        // This call must follow initViews. presenter is only assigned in attachView, which the
        // TopicPresenterImpl2 built in initViews calls.
        presenter.showTopicVodPage(page, 10);
    }
    private void setListeners(){
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 in replace mode makes the next result overwrite the grid.
                // The grid is made visible again because refreshTopicVod hides it.
                page = 1;
                isLoadingMore = false;
                presenter.showTopicVodPage(page,10);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        recyclerView.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A running refresh or an earlier page request keeps the spinner on, so further
                // scroll-end events are ignored until loadTopicVod turns it off.
                if (!refreshLayout.isRefreshing()) {
                    // Until a successful response has stored topicBean, the total page count is
                    // unknown and nothing is requested.
                    if (topicBean != null && topicBean.getPage() != null) {
                        // Example: with totalPage 3 and page 3 loading stops. With page 2, page
                        // becomes 3 and page 3 is requested with 10 items.
                        if (topicBean.getPage().getTotalPage() <= page) {
                            isLoadingMore = false;
                        } else {
                            refreshLayout.setRefreshing(true);
                            isLoadingMore = true;
                            page++;
                            presenter.showTopicVodPage(page,10);
                        }
                    }
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called after finish, this plays no enter animation and slides the closing screen
                // out to the right.
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
    }

    private void initViews(){
        backButton = (ImageView) findViewById(R.id.img_vr_return);
        refreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.vsr_vr_refresh);
        recyclerView = (MyRecyclerView) findViewById(R.id.rv_vr_recycler);
        noNetworkLayout = (LinearLayout) findViewById(R.id.no_network_layout);
        // Three items per row, separated by a divider built with 12.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this,3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemFilmDivider(12));
        recyclerView.setHasFixedSize(true);
        // The adapter reads topicList directly, which is why later updates change that list and
        // call notifyDataSetChanged.
        adapter = new FilmTwoAdapter(this,topicList);
        recyclerView.setAdapter(adapter);
        // the presenter registers itself through attachView
        new TopicPresenterImpl2(ServiceLocator.getSettingsManager(), this);
    }

    @Override
    public void onTopicVodLoaded(TopicBean topicBean) {
        // Only code 0 counts as success. Only then is topicBean replaced, which is the source of
        // the total page count that onLoadMore reads.
        if (topicBean.getCode() == 0){
            this.topicBean = topicBean;
            noNetworkLayout.setVisibility(View.GONE);
            if (isLoadingMore){
                // In append mode the new page is added after the items already shown.
                topicList.addAll(topicBean.getResult());
                adapter.notifyDataSetChanged();
            }else {
                // In replace mode the old items are cleared first, so a refresh shows only page 1.
                if (topicList != null){
                    if (topicList.size() != 0){
                        topicList.clear();
                    }
                }
                topicList.addAll(topicBean.getResult());
                adapter.notifyDataSetChanged();
            }
        } else if (isLoadingMore) {
            page--;
            isLoadingMore = false;
        }
    }

    @Override
    public void onTopicVodError(Throwable e) {
        // Same rollback as a failed load-more result. The items already shown stay, and the
        // no-network layout is shown over them.
        if (isLoadingMore) {
            page--;
            isLoadingMore = false;
        }
        ToastUtils2.showToast("VR"+ToastUtils2.getString(R.string.network_error));
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadTopicVod() {
        // Turning off the spinner also lets onLoadMore send requests again.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void refreshTopicVod() {
        // Shows the network prompt, hides the grid and empties the shared list. A later
        // pull-to-refresh makes the grid visible again.
        ToastUtils2.showToast(ToastUtils2.getContext().getString(R.string.open_network));
        noNetworkLayout.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
        recyclerView.setVisibility(View.GONE);
        if (topicList != null){
            if (topicList.size() != 0){
                topicList.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadMoreTopicVod() {

    }

    @Override
    public void attachView(TopicVodContract.View2 presenter) {
        // The argument must be a TopicPresenterImpl2, otherwise the cast throws
        // ClassCastException.
        this.presenter = (TopicPresenterImpl2) presenter;
    }

    @Override
    public boolean isViewAttached() {
        // Always reports false.
        return false;
    }
}
