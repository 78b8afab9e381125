/*
 * Shows one topic's videos in a paged RecyclerView with pull-to-refresh, a title bar that fades in
 * while scrolling, and toasts for collect actions. onCreate builds the views and creates the
 * presenter, which fills the presenter field through attachView. It then reads the topic id and
 * title from the intent and requests page 1. Results come back through the callback methods, and
 * onCollectLoaded builds or extends the adapter. Paging state is shared: the scroll listener
 * advances page, while the refresh listener resets it and sets refreshRequested so the next result
 * replaces the list instead of appending to it.
 */
package com.jt.hanyong.main.home.activitys;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.responsebean.DeleteCollectBean;
import com.jt.hanyong.http.responsebean.VodbyTopicBean;
import com.jt.hanyong.main.home.contract.VodCollectContract;
import com.jt.hanyong.main.home.adapters.VideoListAdapter;
import com.jt.hanyong.main.home.presenter.TopicPresenterImpl;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends SwipeBackActivity implements VodCollectContract.Presenter {

    private RecyclerView recyclerView;
    private LinearLayout backLayout, noNetworkLayout;// 返回键
    private TopicPresenterImpl presenter;
    private VideoListAdapter videoAdapter;
    private VerticalSwipeRefreshLayout refreshLayout;
    /**
     * Backing list handed to each new VideoListAdapter, so adding here and calling
     * notifyDataSetChanged updates the shown rows; each successful response adds one ResultBean.
     */
    private List<VodbyTopicBean.ResultBean> videoList = new ArrayList<>();
    /**
     * Compared with videoList.size() in the scroll listener to decide when to add the no-more-data
     * footer.
     */
    private int totalItems;//总数目
    /**
     * 1-based page number sent to showCollectStatus; reset to 1 on refresh and pre-incremented
     * before each load-more request.
     */
    private int page = 1;// 第几页
    private String topicTitle;
    private int topicId;
    private TextView titleView;
    private boolean hasLoaded;
    private RelativeLayout titleBarLayout;
    /**
     * Set by onCollectDeleted: true when the result code is 0, false for any other code.
     */
    private boolean collected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vedio_list_activity);
        // Order matters: initViews creates the presenter and finds titleView, both of which
        // initData uses; the adapter is only created later, in onCollectLoaded.
        initViews();// 初始化试图
        initData();//  初始化数据
        initRecyclerView();// 初始化列表视图
        initListeners();//   初始化监听器
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化试图
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_video_list);
        backLayout = (LinearLayout) findViewById(R.id.ll_video_list_return);
        refreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.srl_video_list_topic);
        titleView = (TextView) findViewById(R.id.tv_list_topic_title);
        noNetworkLayout = (LinearLayout) findViewById(R.id.ll_video_list_no_network);
        titleBarLayout = (RelativeLayout) findViewById(R.id.rl_title_bg);
        // the presenter hands itself back through attachView
        new TopicPresenterImpl(ServiceLocator.getNetworkManager(), ServiceLocator.getSettingsManager(), this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Missing extras leave the topic id at 0 and the title null.
        topicId = getIntent().getIntExtra("TopicId", 0);
        topicTitle = getIntent().getStringExtra("TopicTitle");
        titleView.setText(topicTitle);
        // Requests the first page; the answer arrives in onCollectLoaded or in one of the error
        // callbacks.
        presenter.showCollectStatus(topicId, page);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Plays no enter animation and the slide-right-out exit animation for this screen.
                overridePendingTransition(0, R.anim.base_slide_right_out);
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh starts again from page 1, and the flag makes onCollectLoaded clear the
                // list and rebuild the adapter instead of appending.
                page = 1;
                refreshRequested = true;
                presenter.showCollectStatus(topicId, page);
            }
        });

    }

    /**
     * 初始化列表视图
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                // Blocks horizontal scrolling so the list only moves vertically.
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断是否滚动到底部
                if (ToastUtils2.isScrollToEnd(VideoListActivity.this.recyclerView)
                        && !refreshLayout.isRefreshing() && videoAdapter.getFooterView() == null) {
                    // A page is requested only at the list end, while no refresh runs and no
                    // footer is set; once the footer is added, that check stops further requests.
                    // page is advanced before the call, so it stays advanced even if the request
                    // fails.
                    presenter.showCollectStatus(topicId, ++page);
                    // The footer is added once the list holds at least totalItems entries, which
                    // ends paging as described above.
                    if (videoList.size() >= totalItems) {
                        View noDatasView = View.inflate(VideoListActivity.this, R.layout.main_list_no_datas, null);
                        videoAdapter.setFooterView(noDatasView);
                        videoAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 动态设置标题栏透明度
                int offset = getScrollOffset(recyclerView);
                // The offset in pixels is used directly as the background alpha, capped at 255
                // (the top of setAlpha's 0–255 range), so the bar is fully opaque after 255 px of
                // scrolling.
                if (offset <= 255) {
                    titleBarLayout.getBackground().setAlpha(offset);
                } else {
                    titleBarLayout.getBackground().setAlpha(255);
                }
            }
        });
    }


    /**
     * 获取滑动距离
     */
    private int getScrollOffset(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View firstView = recyclerView.getChildAt(0);
        int itemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int itemHeight = firstView.getHeight();
        // Assumes every row is as tall as the first visible one: with first visible position 2,
        // row height 300 and its decorated bottom at 100, offset = 3 * 300 - 100 = 800 px
        // scrolled.
        int offset = (itemPosition + 1) * itemHeight - linearLayoutManager.getDecoratedBottom(firstView);
        return offset;
    }
    @Override
    public void onCollectDeleted(DeleteCollectBean collectStateInfo, TextView videoCollectStateTextView) {
        // The label offers the next available action: delete when collected, add otherwise.
        videoCollectStateTextView.setVisibility(View.VISIBLE);
        if (collectStateInfo.getResult() == 0) {// 已收藏
            collected = true;
            videoCollectStateTextView.setText(ToastUtils2.getString(R.string.delete_collect));
        } else {// 未收藏
            collected = false;
            videoCollectStateTextView.setText(ToastUtils2.getString(R.string.add_collect));
        }
    }
    /**
     * loadCollect, refreshCollect, loadMoreCollect, clearCollect and startCollect each only show a
     * toast; none of them changes the list or the collected flag.
     */
    @Override
    public void loadCollect() {
        ToastUtils2.showToast("视频收藏" + ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void refreshCollect() {
        ToastUtils2.showToast(ToastUtils2.getString(R.string.add_collect_success));
    }

    @Override
    public void loadMoreCollect() {
        ToastUtils2.showToast(ToastUtils2.getString(R.string.add_collect_fail));
    }

    @Override
    public void clearCollect() {
        ToastUtils2.showToast(ToastUtils2.getString(R.string.delete_collect_success));
    }

    @Override
    public void startCollect() {
        ToastUtils2.showToast(ToastUtils2.getString(R.string.delete_collect_fail));
    }

    @Override
    public void stopCollect() {
        // No-network path: stops the refresh spinner, shows the no-network layout and empties the
        // list.
        ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
        refreshLayout.setRefreshing(false);
        noNetworkLayout.setVisibility(View.VISIBLE);
        // The adapter is null until the first successful load, so clearing the list and hiding the
        // header and footer only happen once it exists.
        if (videoList != null && videoAdapter != null) {
            videoList.clear();
            videoAdapter.notifyDataSetChanged();
            if (videoAdapter.getFooterView() != null) {
                videoAdapter.getFooterView().setVisibility(View.GONE);
            }
            if (videoAdapter.getHeaderView() != null) {
                videoAdapter.getHeaderView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set by the refresh listener and cleared by the next successful result, telling
     * onCollectLoaded to replace the list rather than append to it.
     */
    boolean refreshRequested = false;

    @Override
    public void onCollectLoaded(VodbyTopicBean backBeanTopic) {
        // Non-zero codes are ignored, so the list and the no-network layout stay as they were.
        if (backBeanTopic.getCode() == 0) {
            noNetworkLayout.setVisibility(View.GONE);

            // Three cases: a non-empty list without a pending refresh appends and notifies the
            // current adapter; a refresh clears the list and rebuilds; otherwise, as on the first
            // load into an empty list, a new adapter with a header is created.
            if (videoList != null && videoList.size() > 0 && !refreshRequested) {
                videoList.add(backBeanTopic.getResult());
                videoAdapter.notifyDataSetChanged();
            } else if (refreshRequested){
                refreshRequested = false;
                videoList.clear();
                videoList.add(backBeanTopic.getResult());
                // This class sets only a header on the new adapter, so the footer that stopped
                // paging is not carried over and scrolling to the end can load pages again.
                videoAdapter = new VideoListAdapter(this, videoList, topicTitle);
                videoAdapter.setHeaderView(View.inflate(this, R.layout.video_list_head, null));
                recyclerView.setAdapter(videoAdapter);
            } else {
                videoList.add(backBeanTopic.getResult());
                videoAdapter = new VideoListAdapter(this, videoList, topicTitle);
                videoAdapter.setHeaderView(View.inflate(this, R.layout.video_list_head, null));
                recyclerView.setAdapter(videoAdapter);
            }
        }
    }

    @Override
    public void onCollectError(Throwable error) {
        ToastUtils2.showToast("视频收藏" + ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void resumeCollect() {
        // Only stops the pull-to-refresh spinner.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void attachView(VodCollectContract.View2 presenter) {
        // The cast means only a TopicPresenterImpl can be attached; any other View2 throws
        // ClassCastException here.
        this.presenter = (TopicPresenterImpl) presenter;
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }


}
