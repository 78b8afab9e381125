/*
 * Shows one category's topic results as a paged, pull-to-refresh list and receives the loading
 * callbacks of a TopicPresenter. The first onCreateView inflates the layout, builds the list and
 * adapter, and asks the presenter for page 1; later calls reuse that view. Swipe-to-refresh goes
 * back to page 1, and reaching the end of the list asks for the next page until the total page
 * count of the last response is reached. Each answer arrives in onTopicDetailLoaded, which
 * replaces or extends the results list and the position-to-type map, both of which are handed to
 * MainAdapter. attachView must set the presenter before the first view is created.
 */
package com.jt.hanyong.main.home.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jt.hanyong.R;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.events.SelectableItem;
import com.jt.hanyong.http.responsebean.TopicBean;
import com.jt.hanyong.main.home.contract.TopicDetailContract;
import com.jt.hanyong.main.home.adapters.MainAdapter;
import com.jt.hanyong.main.home.presenter.TopicPresenter;
import com.jt.hanyong.ui.MyLinearLayoutManager;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.MyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class VideoFragment extends Fragment implements TopicDetailContract.Presenter {
    /**
     * Inflated once and kept for the fragment's lifetime, so coming back to the fragment reuses
     * this view and sends no new page 1 request.
     */
    private View rootView;
    private MyRecyclerView recyclerView;
    private MainAdapter adapter;
    private MyLinearLayoutManager layoutManager;
    private VerticalSwipeRefreshLayout refreshLayout;
    private LinearLayout loadingView;
    private TopicPresenter presenter;
    /**
     * Last response with code 0. Its page data decides whether load-more may ask for another page,
     * and while it is null load-more does nothing.
     */
    private TopicBean topicBean;
    /**
     * One-based number of the page last requested; refresh resets it to 1 and load-more raises it.
     */
    private int page = 1;
    private  String pendingTag ;
    /**
     * Filled and cleared here and passed to MainAdapter at creation; each change here is followed
     * by notifyDataSetChanged.
     */
    private List<TopicBean.ResultBean> results=new ArrayList<>();
    /**
     * Tells onTopicDetailLoaded whether the incoming page is appended (true) or replaces the list
     * (false).
     */
    private boolean loadingMore=false;
    /**
     * Maps list position to item type: positions 0 and 1 of each group of three get 0 and the
     * third gets 1, so positions 0, 1, 2, 3 get 0, 0, 1, 0.
     */
    private HashMap<Integer,Integer> itemTypes=new HashMap<>();
    private static final int defaultType = 0;
    private int categoryId;
    private  String categoryName;

    @SuppressLint("ValidFragment")
    public VideoFragment() {
    }

    /**
     * The id and name are also kept in the arguments, so a fragment rebuilt through the
     * no-argument constructor shows the same category.
     */
    @SuppressLint("ValidFragment")
    public VideoFragment(int id,String name) {
        categoryId=id;
        categoryName=name;
        Bundle args = new Bundle();
        args.putInt("categoryId", id);
        args.putString("categoryName", name);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the already inflated view, detaching it from its previous parent
        if (rootView!=null){
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent!=null){
                parent.removeView(rootView);
            }
        }else {
            // Read only on first creation; a fragment built through the empty constructor with no
            // arguments keeps categoryId 0 and a null name.
            if (getArguments() != null) {
                categoryId = getArguments().getInt("categoryId");
                categoryName = getArguments().getString("categoryName");
            }
            rootView = inflater.inflate(R.layout.fragment_video, container, false);
            initViews(rootView);
            // presenter must already be non-null here. attachView is its only assignment in this
            // class.
            presenter.showTopicDetailHeader(page,categoryId+"", "100001");
            setListeners();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.showLoading();
    }

    private void initViews(View view) {
        recyclerView = (MyRecyclerView) view.findViewById(R.id.re_main_recycler);
        recyclerView.setFocusable(false);
        refreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.srl_main_swipe_refresh);
        loadingView = (LinearLayout) view.findViewById(R.id.iv_main_fragment_bg);
        layoutManager = new MyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the results list and itemTypes map that onTopicDetailLoaded fills,
        // along with the refresh layout, the list and a ViewPager created here rather than taken
        // from the layout.
        adapter = new MainAdapter(getActivity(),refreshLayout,recyclerView,new ViewPager(getActivity()),results,categoryName,itemTypes);
        recyclerView.setAdapter(adapter);
        new TopicPresenter(ServiceLocator.getSettingsManager(),this);
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                // Refresh restarts at page 1 in replace mode, so the answer clears the old items
                // instead of appending to them.
                page=1;
                loadingMore=false;
                presenter.showTopicDetailHeader(page,categoryId+"","100001");
                // Makes the list visible again after refreshTopicDetail has hidden it.
                recyclerView.setVisibility(View.VISIBLE);

            }
        });
        recyclerView.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With no response yet the page count is unknown, so the load-more request is
                // ignored.
                if (topicBean != null) {
                    // With totalPage 3 and page 3, no request is sent and the footer is shown;
                    // with page 2, the page becomes 3 and that page is requested.
                    if (topicBean.getPage().getTotalPage()<=page) {
                        loadingMore=false;
                        // The null check keeps repeated scrolls to the end from adding the footer
                        // again.
                        if(adapter.getFooterView()==null){
                            View view = View.inflate(getContext(), R.layout.main_list_no_datas, null);
                            adapter.setFooterView(view);
                        }

                    } else {
                        refreshLayout.setRefreshing(true);
                        loadingMore=true;
                        page++;
                        presenter.showTopicDetailHeader(page,categoryId+"","100001");
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.hideLoading();
    }

    @Override
    public void attachView(TopicDetailContract.View2 v) {
        presenter = (TopicPresenter) v;
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void onTopicDetailLoaded(TopicBean bean) {
        // Only a code of 0 is handled; any other code leaves the list and the loading view as they
        // were.
        if (bean.getCode() == 0) {
            topicBean = bean;
            loadingView.setVisibility(View.GONE);//加载完毕
            List<TopicBean.ResultBean> temp = topicBean.getResult();
            if (loadingMore) {
                List<TopicBean.ResultBean> t=new ArrayList<>();
                // Types are assigned before addAll and start from the old size, so the new items
                // continue the three-step pattern: with 4 items held and 3 arriving, positions 4,
                // 5 and 6 get 0, 1 and 0.
                for(int i=results.size();i<temp.size()+results.size();i++){
                    if(i%3==0||i%3==1){
                        itemTypes.put(i,defaultType);
                    }else{
                        itemTypes.put(i,defaultType+1);
                    }
                }
                results.addAll(temp);
                adapter.notifyDataSetChanged();
            } else {
                // In replace mode the old items are dropped and the new page takes positions from
                // 0.
                if(results!=null&&results.size()!=0){
                    results.clear();
                }
                results.addAll(temp);
                adapter.notifyDataSetChanged();
                // Every position is reassigned starting from 0, overwriting the types set by
                // earlier pages.
                for(int i=0;i<results.size();i++){
                    if(i%3==0||i%3==1){
                        itemTypes.put(i,defaultType);
                    }else{
                        itemTypes.put(i,defaultType+1);
                    }
                }
                // The no-more-data footer goes under the list only when this page is the last one.
                if(results!=null&&results.size()!=0&&topicBean.getPage().getTotalPage()<=page){
                    View view = View.inflate(getContext(), R.layout.main_list_no_datas, null);
                    adapter.setFooterView(view);
                }
            }
        }
    }

    @Override
    public void onTopicDetailError(Throwable e) {
        // A failed request shows the loading view again and leaves the list and the page counter
        // as they were.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadTopicDetail() {
        // Only stops the refresh spinner.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void refreshTopicDetail() {
        // Puts the screen back in its loading state: the spinner stops, the list is hidden and
        // emptied, and the footer is hidden but stays set in the adapter.
        loadingView.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
        recyclerView.setVisibility(View.GONE);
        if(results!=null){
            results.clear();
            adapter.notifyDataSetChanged();
        }
        if(adapter.getFooterView()!=null){
            adapter.getFooterView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onTopicDetailListLoaded(SelectableItem item) {
        // A selected item scrolls the list back to the top; an unselected one changes nothing.
        if(item.selected){
            recyclerView.scrollToPosition(0);
        }
    }
}
