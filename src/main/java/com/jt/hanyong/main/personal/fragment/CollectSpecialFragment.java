/*
 * Shows the signed-in user's collected topics in a pull-to-refresh list with paging, opens a topic
 * on tap, and deletes a collected topic after a long press. The view is inflated once and kept in
 * rootView. Building it creates the list, the adapter and a CollectListPresenter, which sets the
 * presenter field through attachView before the first page is requested. page and loadingMore are
 * shared between the refresh and load-more listeners and the presenter callbacks. showCollects
 * either appends to topicList or replaces it, and showError steps page back when a load-more
 * fails. A delete records its row in deletePosition, and showLoading later removes that row.
 */
package com.jt.hanyong.main.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseRecyclerViewAdapter;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.responsebean.CollectBean;
import com.jt.hanyong.main.home.activitys.VideoListActivity;
import com.jt.hanyong.main.personal.adapter.CollectSpecialAdapter;
import com.jt.hanyong.main.personal.contract.CollectContract;
import com.jt.hanyong.main.personal.presenter.CollectListPresenter;
import com.jt.hanyong.ui.CollectDialogBuilder;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class CollectSpecialFragment extends Fragment implements CollectContract.View2 {
    private View rootView;
    private LinearLayout bgLayout;//背景布局
    private MyRecyclerView recyclerView;//列表
    private VerticalSwipeRefreshLayout swipeRefresh;//刷新控件
    private CollectSpecialAdapter adapter;
    /**
     * True while a next-page request is running; it decides whether showCollects appends or
     * replaces, and whether showError undoes the page increment.
     */
    private boolean loadingMore;//上拉加载
    private CollectListPresenter presenter;
    private CollectBean collectBean;
    /**
     * Adapter index of the row whose delete was last requested; showLoading reads it.
     */
    private int deletePosition;//删除条目
    /**
     * The adapter is built on this same list, so it is changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private List<CollectBean.ResultBean.ResultMapBean.TopicListBean> topicList = new ArrayList<>();//专题集合
    /**
     * Number of the last page requested, starting at 1.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // The view survives between onCreateView calls, so it must first be detached from its old
        // parent, since a view can have only one parent and returning it while still attached
        // would fail.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            view = rootView;
        } else {
            view = inflater.inflate(R.layout.fragment_special, container, false);
            rootView = view;
            // initViews must run before initListeners, because the listeners are set on
            // swipeRefresh, recyclerView and adapter created there, and presenter is only assigned
            // during initViews.
            initViews(view);
            initListeners();
            // The first page loads only when a login is stored; otherwise the list stays empty
            // until the user pulls to refresh.
            if(UserManager.getLoginInfo()!=null){
                this.presenter.loadPage(page);
            }
        }

        return view;
    }
    /*=============================监听================================*/
    private void initListeners() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears loadingMore, so showCollects replaces
                // the list instead of appending to it.
                page = 1;
                loadingMore = false;
                presenter.loadPage(page);
                // Shows the list again in case showEmpty hid it earlier.
                recyclerView.setVisibility(View.VISIBLE);
            }
        });//主体刷新
        recyclerView.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Ignored while the spinner is showing, which also covers a load-more already in
                // flight, since that sets refreshing until hideLoading clears it.
                if (!swipeRefresh.isRefreshing()) {
                    if (collectBean != null && collectBean.getResult() != null) {
                        // The topic page value acts as the last page number: with 3 and page 3
                        // nothing loads, with 3 and page 2 page becomes 3 and is requested.
                        if (collectBean.getResult().getTopicPage().getPage() <= page) {
                            loadingMore = false;//不加载更多
                        } else {
                            swipeRefresh.setRefreshing(true);
                            loadingMore = true;
                            page++;
                            presenter.loadPage(page);
                        }
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CollectBean.ResultBean.ResultMapBean.TopicListBean>() {
            @Override
            public void onItemClick(View view, int position, CollectBean.ResultBean.ResultMapBean.TopicListBean t) {
                Intent intent = new Intent(getActivity(), VideoListActivity.class);
                // The clicked row index, topic id and topic name are passed to VideoListActivity
                // as extras.
                intent.putExtra("position", position);
                intent.putExtra("TopicId", t.getId());
                intent.putExtra("TopicTitle", t.getName());
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });

        adapter.setOnLongClickListener(new BaseRecyclerViewAdapter.OnItemLongClickListener<CollectBean.ResultBean.ResultMapBean.TopicListBean>() {
            @Override
            public void onItemLongClick(View view, final int position, final CollectBean.ResultBean.ResultMapBean.TopicListBean t) {
                CollectDialogBuilder builder = new CollectDialogBuilder(getActivity());
                builder.build().setCancelable(true)
                        .setCameraListener(ToastUtils2.getString(R.string.delete_collect), new View.OnClickListener() {//删除
                            @Override
                            public void onClick(View view) {
                                // The row is saved before the request so the later success
                                // callback removes the matching item.
                                deletePosition = position;
                                presenter.cancelCollect(t.getId());

                            }
                        })
                        .show();
            }
        });
    }

    private void initViews(View view) {
        bgLayout = (LinearLayout) view.findViewById(R.id.ll_collect_special_fragment_bg);
        recyclerView = (MyRecyclerView) view.findViewById(R.id.re_collect_special_recycler);
        recyclerView.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        swipeRefresh = (VerticalSwipeRefreshLayout) view.findViewById(R.id.srl_collect_special_swipe_refresh);

        // The adapter gets topicList itself, so changes made in showCollects show after
        // notifyDataSetChanged.
        adapter = new CollectSpecialAdapter(getActivity(), topicList);
        recyclerView.setAdapter(adapter);
        // the presenter hands itself back through attachView
        new CollectListPresenter(ServiceLocator.getNetworkManager(), this);
    }

    @Override
    public void showCollects(CollectBean results) {
        // Only code 0 is handled; any other code leaves the list and background as they were.
        if (results.getCode() == 0) {
            bgLayout.setVisibility(View.GONE);//隐藏背景
            this.collectBean = results;
            // Load-more appends the new page; otherwise the list is cleared and refilled, so a
            // refresh after three pages keeps only the fresh first page.
            if (loadingMore) {
                topicList.addAll(results.getResult().getResultMap().getTopicList());
                adapter.notifyDataSetChanged();
            } else {
                if (topicList != null) {
                    topicList.clear();
                }
                topicList.addAll(results.getResult().getResultMap().getTopicList());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showError(Throwable throwable) {
        ToastUtils2.showToast("我的收藏" + ToastUtils2.getString(R.string.network_error));
        // Only a failed load-more undoes page++, so the next scroll asks for the same page again;
        // a failed refresh stays on page 1.
        if (loadingMore) {
            page--;
            loadingMore = false;
        }

    }

    @Override
    public void hideLoading() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showEmpty() {
        ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
        bgLayout.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(false);
        recyclerView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        if(topicList!=null){
            topicList.clear();
        }
    }

    @Override
    public void showLoading() {
        // Removes the row saved in deletePosition and announces that the delete succeeded.
        adapter.removeItem(deletePosition);
        ToastUtils2.showToast(ToastUtils2.getString(R.string.delete_collect_success));
    }

    @Override
    public void hideEmpty() {
        // Announces that the delete of a collected topic failed.
        ToastUtils2.showToast(ToastUtils2.getString(R.string.delete_collect_fail));

    }

    @Override
    public void attachView(CollectContract.Presenter presenter) {
        this.presenter = (CollectListPresenter) presenter;
    }

    @Override
    public boolean isViewAttached() {
        // Always reports false.
        return false;
    }
}
