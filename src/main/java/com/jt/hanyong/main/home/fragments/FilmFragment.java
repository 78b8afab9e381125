/*
 * Shows one category of topic items as a three-column grid, fetched ten per page through a
 * TopicListPresenter. initViews builds that presenter, which hands itself back through attachView;
 * the fragment then asks it for pages, and it reports back through onTopicLoaded, onTopicError,
 * loadTopics and refreshTopics. The films list belongs to the adapter too: a first page or a
 * refresh replaces its contents, and a load-more appends to it. The inflated view is kept across
 * onCreateView calls, so only the first inflation sets up views and listeners and starts a fetch.
 */
package com.jt.hanyong.main.home.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jt.hanyong.R;
import com.jt.hanyong.events.SelectableItem;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.responsebean.TopicBean;
import com.jt.hanyong.main.home.adapters.FilmTwoAdapter;
import com.jt.hanyong.main.home.contract.TopicContract;
import com.jt.hanyong.main.home.presenter.TopicListPresenter;
import com.jt.hanyong.ui.ItemFilmDivider;
import com.jt.hanyong.ui.MyGridLayoutManager;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class FilmFragment extends Fragment implements TopicContract.Presenter{
    private View rootView;//缓存Fragment view
    private VerticalSwipeRefreshLayout swipeRefreshLayout;
    private MyRecyclerView recyclerView;

    //是否为上拉加载更多（追加数据）
    private boolean loadingMore = false;
    //当前页数
    private int currentPage = 1;
    private LinearLayout backgroundLayout;
    /**
     * The adapter holds this same list object, which is only changed in place and never
     * reassigned, so notifyDataSetChanged is enough to show new items.
     */
    private List<TopicBean.ResultBean> films = new ArrayList<>();

    private TopicListPresenter presenter;
    private FilmTwoAdapter adapter;
    /**
     * The divider is added in initViews, which runs only on the first inflation, so it never
     * stacks on a reused view.
     */
    ItemFilmDivider itemDivider = new ItemFilmDivider(12);
    /**
     * The last response with code 0, read by load-more for its total page count; while it is null,
     * load-more does nothing.
     */
    private TopicBean topicBean;

    /**
     * Stays 0 if the no-arg constructor ran and no arguments were set.
     */
    private int category;
    public FilmFragment() {
    }
    /**
     * category is also kept in the arguments, so an instance the system recreates with the no-arg
     * constructor requests the same category.
     */
    public FilmFragment(int category) {
        this.category = category;
        Bundle args = new Bundle();
        args.putInt("category", category);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A non-null rootView means the views, the listeners and the first request already exist,
        // so only re-parenting is needed.
        if (rootView != null) {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            if (getArguments() != null) {
                category = getArguments().getInt("category");
            }
            rootView = inflater.inflate(R.layout.fragment_film, container,false);
            initViews(rootView);
            setListeners();
            // presenter is assigned only through attachView, so initViews must run before this call
            // or presenter is still null.
            presenter.showTopicItems(currentPage, category, 10);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.showLoading();
    }

    private void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 and clearing loadingMore makes the next onTopicLoaded
                // replace the list instead of appending to it.
                currentPage = 1;
                loadingMore = false;
                presenter.showTopicItems(currentPage, category, 10);
                // Undoes the GONE that refreshTopics sets on the grid.
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        recyclerView.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The refresh indicator doubles as an in-flight flag, so a load-more while a
                // request is pending, or before any page info has arrived, is ignored.
                if (swipeRefreshLayout.isRefreshing() || null == topicBean || topicBean.getPage() == null)
                    return;
                // With totalPage 3: at currentPage 3 the load stops here; at currentPage 2 the
                // page becomes 3 and page 3 is requested.
                if (topicBean.getPage().getTotalPage() <= currentPage) {
                    loadingMore = false;
                    return;
                } else {
                    // loadTopics or refreshTopics clears this indicator again.
                    swipeRefreshLayout.setRefreshing(true);
                    loadingMore = true;
                    currentPage++;
                    presenter.showTopicItems(currentPage, category, 10);
                }
            }
        });
    }

    private void initViews(View view) {
        backgroundLayout = (LinearLayout) view.findViewById(R.id.ll_film_fragment_bg);
        recyclerView = (MyRecyclerView) view.findViewById(R.id.re_film_recycler);
        recyclerView.setFocusable(false);
        // Three columns per row.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        swipeRefreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.srl_film_swipe_refresh);
        recyclerView.addItemDecoration(itemDivider);
        recyclerView.setHasFixedSize(true);
        adapter = new FilmTwoAdapter(getActivity(), films);
        recyclerView.setAdapter(adapter);
        //presenter通过attachView回调赋值
        new TopicListPresenter(ServiceLocator.getSettingsManager(), this);
    }

    @Override
    public void onTopicLoaded(TopicBean topicBean) {
        // A response with a non-zero code changes nothing: the list, the background and
        // loadingMore all stay as they were.
        if (topicBean.getCode() == 0) {
            List<TopicBean.ResultBean> result = topicBean.getResult();
            this.topicBean = topicBean;
            backgroundLayout.setVisibility(View.GONE);
            if (loadingMore) {
                // For example, 10 items on page 1 plus 10 on page 2 gives 20 entries in the grid.
                films.addAll(result);
                adapter.notifyDataSetChanged();
            } else {
                if (null != films && films.size() != 0) {
                    films.clear();
                }
                films.addAll(result);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onTopicError(Throwable throwable) {
        throwable.printStackTrace();
        // A failed further page is asked for again on the next load-more.
        if (loadingMore) {
            // For example, a failed page 3 sets currentPage back to 2, so the next load-more
            // raises it to 3 and asks for page 3 again.
            currentPage--;
        }
        ToastUtils2.showToast("视频详情" + ToastUtils2.getString(R.string.network_error));
        backgroundLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadTopics() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void refreshTopics() {
        // The list is hidden and emptied, and the background layout is shown; a swipe refresh
        // makes the grid visible again.
        ToastUtils2.showToast(getActivity().getString(R.string.open_network));
        backgroundLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.setVisibility(View.GONE);
        if (null != films && films.size() != 0) {
            films.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreTopics() {
    }

    @Override
    public void onTopicListLoaded(SelectableItem item) {
        // When the event's item is selected, the grid scrolls back to its first item.
        if (item.selected) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void attachView(TopicContract.View2 view) {
        // The cast throws ClassCastException for any View2 that is not a TopicListPresenter.
        presenter = (TopicListPresenter) view;
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the showLoading call that onResume makes.
        presenter.hideLoading();
    }
}
