/*
 * Shows a recommendation feed: a header holding a looping three-image pager, above a list the
 * presenter fills in pages of ten. The view is inflated once and cached, and later onCreateView
 * calls detach and reuse it without requesting data again. The presenter reference arrives only
 * through attachView while initViews runs, so every presenter call must come after initViews.
 * Pull-to-refresh resets to page 1, and load-more advances the page while the last response's
 * totalPage allows. onRecommendLoaded either replaces or appends rows, drops items whose page
 * total is zero, and gives each list index a random layout type in randomTypes.
 */
package com.jt.hanyong.main.home.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jt.hanyong.R;
import com.jt.hanyong.events.SelectableItem;
import com.jt.hanyong.application.VrApplication;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.responsebean.RecommendBean;
import com.jt.hanyong.main.home.contract.RecommendContract;
import com.jt.hanyong.main.home.adapters.RecommandAdapter;
import com.jt.hanyong.main.home.presenter.RecommendPresenterImpl;
import com.jt.hanyong.ui.CircleIndicator;
import com.jt.hanyong.ui.LoopViewPager;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.ui.MyLinearLayoutManager;
import com.jt.hanyong.ui.RoundImageView;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendFragment extends Fragment implements RecommendContract.Presenter {
    /**
     * Keeps the first inflated view so that recreating the fragment's view reuses it along with
     * its loaded rows.
     */
    private View cachedView;
    private LinearLayout bgLayout;
    private RecommendBean recommendBean;
    private MyRecyclerView recyclerView;
    private VerticalSwipeRefreshLayout swipeRefresh;
    private RecommandAdapter adapter;
    /**
     * The adapter receives this same list object, so every change here must be followed by
     * notifyDataSetChanged to reach the screen.
     */
    private List<RecommendBean.ResultBeanX> recommendList = new ArrayList<>();
    /**
     * One-based page number; every request asks for 10 items.
     */
    private int page = 1;
    /**
     * Decides in onRecommendLoaded whether the next response is appended (true) or replaces the
     * list (false).
     */
    private boolean loadingMore = false;
    private RecommendPresenterImpl presenter;
    int[] bannerImages = {R.mipmap.banner_one, R.mipmap.banner_two, R.mipmap.banner_three};
    private LoopViewPager headerPager;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; by then onCreateView has already run and initViews has set the
        // presenter.
        presenter.showLoading();
    }


    //用于存储数据随机的布局type
    private HashMap<Integer, Integer> randomTypes = new HashMap();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (cachedView != null) {
            // A view can have only one parent, so the cached view is detached from its old
            // container before being returned; adding it while still attached throws
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
            return cachedView;
        } else {
            View view = inflater.inflate(R.layout.fragment_recommend, container, false);
            cachedView = view;
            // Must come before the presenter calls, because the presenter is handed back through
            // attachView inside initViews.
            initViews(view);
            // On first creation only, requests page 1 with 10 items; the cached-view branch above
            // sends no request.
            presenter.showRecommendPage(page, 10);
            presenter.hideRecommendLoading();

            // Registered after initViews because both listeners dereference swipeRefresh and
            // recyclerView.
            setListeners();
            return view;
        }

    }

    private void setListeners() {
        //设置下拉刷新
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting loadingMore makes the next onRecommendLoaded clear and replace the
                // list instead of appending.
                page = 1;
                loadingMore = false;
                presenter.showRecommendPage(page, 10);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        //设置上拉加载
        recyclerView.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // The else branch below sets refreshing to true, so this also blocks a second
                // load-more until loadRecommend clears the spinner.
                if (swipeRefresh.isRefreshing()) {
                    return;
                }

                // Nothing to page through before the first successful response.
                if (recommendBean == null) {
                    return;
                }


                // With totalPage 3 and page 3, no request is sent, and the no-more-data footer is
                // added once and reused on later scrolls.
                if (recommendBean.getPage().getTotalPage() <= page) {
                    loadingMore = false;

                    if (adapter.getFooterView() == null) {
                        View inflate = View.inflate(getContext(), R.layout.main_list_no_datas, null);
                        adapter.setFooterView(inflate);
                    }
                } else {
                    // Otherwise, with page 1 and totalPage 3, page becomes 2 and that page is
                    // requested in append mode.
                    swipeRefresh.setRefreshing(true);
                    loadingMore = true;
                    page++;
                    presenter.showRecommendPage(page, 10);
                }


            }
        });
    }


    private void initViews(View view) {
        bgLayout =(LinearLayout) view.findViewById(R.id.iv_recommend_fragment_bg);
        recyclerView = (MyRecyclerView) view.findViewById(R.id.re_recommend_recycler);
        MyLinearLayoutManager homeRecycleManager = new MyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(homeRecycleManager);
        swipeRefresh = (VerticalSwipeRefreshLayout) view.findViewById(R.id.srl_recommend_swipe_refresh);
        // 由 presenter 通过 attachView 回传自身
        new RecommendPresenterImpl(ServiceLocator.getSettingsManager(), this);
        adapter = new RecommandAdapter(getActivity(), swipeRefresh, recommendList, randomTypes);

        initHeader();
        recyclerView.setAdapter(adapter);


    }


    //请求更新首页数据成功
    @Override
    public void onRecommendLoaded(RecommendBean loaded) {

        // A non-zero code returns early and leaves page and loadingMore untouched.
        if (loaded.getCode() != 0) return;

        List<RecommendBean.ResultBeanX> result = loaded.getResult();
        recommendBean = loaded;
        bgLayout.setVisibility(View.GONE);
        adapter.getHeaderView().setVisibility(View.VISIBLE);

        // Items whose page total is 0 are filtered out in both branches, so the list never shows
        // them.
        if (loadingMore) {
            //加载更多刷新列表
            List<RecommendBean.ResultBeanX>deleteList=new ArrayList<>();
            for (int j = 0; j <result.size() ; j++) {
                if (result.get(j).getPage().getTotal()==0){
                    deleteList.add(result.get(j));
                }
            }
            result.removeAll(deleteList);
            // Keys continue after the existing rows: with 5 rows and 3 new items, indices 5, 6 and
            // 7 each get randomInt(3); this runs before addAll, so recommendList.size() stays
            // fixed during the loop.
            for (int i = recommendList.size(); i < result.size() + recommendList.size(); i++) {
                int random = ToastUtils2.randomInt(3);
                randomTypes.put(i, random);
            }
            recommendList.addAll(result);
            adapter.notifyDataSetChanged();
        } else {
            //初次加载
            if (recommendList != null && !(recommendList.size() == 0)) {
                // A refresh or first load replaces the rows instead of appending to them.
                recommendList.clear();
            }
            List<RecommendBean.ResultBeanX>deleteList=new ArrayList<>();
            for (int j = 0; j <result.size() ; j++) {
                if (result.get(j).getPage().getTotal()==0){
                    deleteList.add(result.get(j));
                }
            }
            result.removeAll(deleteList);
            recommendList.addAll(result);
            adapter.notifyDataSetChanged();
            // Types are set after notifyDataSetChanged, and only indices 0 to size-1 are
            // rewritten; keys from a longer earlier list stay in the map.
            for (int i = 0; i < recommendList.size(); i++) {
                int random = ToastUtils2.randomInt(3);
                randomTypes.put(i, random);

            }
        }

    }

    //请求更新首页数据失败
    @Override
    public void onRecommendError(Throwable cause) {
        // On failure the header is hidden and the fallback background is shown, but rows already
        // loaded stay.
        if (adapter.getHeaderView() != null) {
            adapter.getHeaderView().setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
        bgLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadRecommend() {
        // Called when a load ends; clearing the spinner also releases the load-more guard in
        // setListeners.
        LoadingDialog.hideLoading();
        //加载数据完成时下拉控件隐藏
        swipeRefresh.setRefreshing(false);
    }

    /**
     * 网络异常下拉刷新
     */
    @Override
    public void refreshRecommend() {

        // Handles a lost network: shows a toast, hides the list, clears the rows and hides the
        // header and footer, leaving only the background.
        ToastUtils2.showToast(getActivity().getString(R.string.open_network));
        bgLayout.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(false);
        recyclerView.setVisibility(View.GONE);

        if (recommendList != null || !(recommendList.size() == 0)) {
            recommendList.clear();
            adapter.notifyDataSetChanged();
        }
        if (adapter.getFooterView() != null) {
            adapter.getFooterView().setVisibility(View.GONE);
        }
        if (adapter.getHeaderView() != null) {
            adapter.getHeaderView().setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void loadMoreRecommend() {

    }

    @Override
    public void onRecommendListLoaded(SelectableItem result) {

        // Scrolls back to the top only when the item is marked selected.
        if (result.selected) {
            recyclerView.scrollToPosition(0);
        }

    }

    @Override
    public void attachView(RecommendContract.View2 view2) {
        // The cast means any View2 that is not a RecommendPresenterImpl throws ClassCastException
        // here.
        presenter = (RecommendPresenterImpl) view2;
    }

    @Override
    public boolean isViewAttached() {
        // Returns false even after attachView has stored the presenter.
        return false;
    }

    private void initHeader() {
        final View headerView = View.inflate(getActivity(), R.layout.item_head, null);
        adapter.setHeaderView(headerView);
        headerPager = (LoopViewPager) headerView.findViewById(R.id.looviewpager);
        CircleIndicator indicator = (CircleIndicator) headerView.findViewById(R.id.indicator);
        headerPager.setAdapter(new BannerPagerAdapter());
        // A limit of 3 keeps all three banner pages alive, so none are destroyed and re-inflated
        // while swiping.
        headerPager.setOffscreenPageLimit(3);
        headerPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            float minScale = 0.9F;

            @Override
            public void transformPage(View view, float position) {
                // Scale falls linearly from 1 at the centre to 0.9 at one page away: at position
                // 0.5 it is 0.9 + 0.1 × 0.5 = 0.95, at -0.5 it is 0.1 × -0.5 + 1 = 0.95, and
                // beyond ±1 it stays 0.9.
                if (position >= 0) {
                    if (position <= 1) {
                        view.setScaleY(minScale + (1 - minScale) * (1 - position));
                    } else {
                        view.setScaleY(minScale);
                    }

                } else {
                    if (position <= -1) {
                        view.setScaleY(minScale);
                    } else {
                        view.setScaleY((1 - minScale) * position + 1);
                    }
                }
            }
        });
        headerPager.setLoopEnabled(true);
        indicator.setViewPager(headerPager);
    }


    class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Follows the fixed array, so the pager always has three pages.
            return bannerImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflates with the application context, and the returned view is the page's key
            // object, which is why isViewFromObject compares the view and the object directly.
            View view = View.inflate(VrApplication.getContext(), R.layout.item_viewpager, null);
            RoundImageView imageView = (RoundImageView) view.findViewById(R.id.item_image);
            imageView.setImageResource(bannerImages[position]);

            // Each banner image gets a click listener with an empty body, so a tap does nothing.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after onCreateView has set the presenter, matching the showLoading call made in
        // onResume.
        presenter.hideLoading();
    }

}
