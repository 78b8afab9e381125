/*
 * Shows one paged news list in a RecyclerView, with pull-to-refresh and load-more on scroll.
 * contentType picks the query: -1 asks for recommended items, and any other value filters by that
 * content type. startLoading makes the first request with the refresh spinner on, then registers
 * the load-more and refresh listeners. Those listeners share page and isLoadEnd. loadNews uses the
 * spinner state to decide whether a reply replaces the list with a new adapter or is appended to
 * the existing one.
 */
package com.jt.hanyong.main.home.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.b.a.j;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.NewsListBean;
import com.jt.hanyong.main.home.adapters.NewsAdapter;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("ValidFragment")
public class NewsListFragment extends Fragment {
    private VerticalSwipeRefreshLayout refreshLayout; //刷新
    private MyRecyclerView recyclerView; //列表
    private NewsAdapter adapter;
    private LinearLayout noNetworkLayout;
    /**
     * The page number is 1-based. Each load-more raises it before the request, and a refresh sets
     * it back to 1.
     */
    private int page = 1;
    /**
     * This flag is set when a load-more reply brings no items. It blocks further load-more until a
     * refresh clears it.
     */
    private boolean isLoadEnd = false;
    /**
     * The adapter is given this same list, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<NewsListBean.ResultBean> dataList = new ArrayList<>();
    private int contentType;

    /**
     * The system recreates the fragment with this constructor; contentType then comes back from the
     * arguments.
     */
    public NewsListFragment() {

    }

    // contentType -1 loads the recommended list
    public NewsListFragment(int contentType) {
        this.contentType = contentType;
        Bundle args = new Bundle();
        args.putInt("contentType", contentType);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The arguments take precedence over the field, so a recreated instance gets its type
            // back. A missing key reads as 0, not -1.
            contentType = getArguments().getInt("contentType");
        }
        View view = inflater.inflate(R.layout.fragment_news_detail, container, false);
        refreshLayout=(VerticalSwipeRefreshLayout) view.findViewById(R.id.srl_video_list_topic);
        recyclerView=(MyRecyclerView) view.findViewById(R.id.rv_news_Detail);
        noNetworkLayout=(LinearLayout)view.findViewById(R.id.no_network_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startLoading();
    }

    private void startLoading() {
        // The spinner is turned on before the first request, so that reply takes the replace
        // branch and creates the adapter.
        refreshLayout.setRefreshing(true);
        loadNews();
        recyclerView.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is ignored while a refresh is running or after the end was reached, so
                // page is never raised during a refresh.
                if (!refreshLayout.isRefreshing() && !isLoadEnd) {
                    page++;
                    loadNews();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1 and allows load-more once more.
                page = 1;
                isLoadEnd = false;
                loadNews();
            }
        });
    }

    private void loadNews() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
            noNetworkLayout.setVisibility(View.VISIBLE);
            // Setting a new adapter over the emptied list blanks the screen while the no-network
            // layout is shown.
            dataList.clear();
            adapter = new NewsAdapter(getActivity(), dataList);
            recyclerView.setAdapter(adapter);
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        } else {
            RequestParams params = new RequestParams(ApiUrls.NEWS_LIST);
            params.addHeader("token", "YOUR_API_TOKEN");
            if (contentType == -1) {
                params.addBodyParameter("isrecommend", "1");
            } else {
                params.addBodyParameter("contentType", contentType + "");
            }
            params.addBodyParameter("count", "10");
            params.addBodyParameter("page", page + "");
            params.addBodyParameter("SourceNum", "100001");
            x.http().post(params, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    j.b("" + result);
                    NewsListBean newsListBean = new Gson().fromJson(result, NewsListBean.class);
                    if (newsListBean.getCode() == 0) {
                        noNetworkLayout.setVisibility(View.GONE);
                        // A running spinner means this reply is either the first load or a
                        // pull-to-refresh, so it replaces the list instead of extending it.
                        if (refreshLayout.isRefreshing()) {
                            dataList.clear();
                            // A reply without a list leaves the page empty; later pages are added
                            // to the same list.
                            if (newsListBean.getResult() != null) {
                                dataList.addAll(newsListBean.getResult());
                            }
                            adapter = new NewsAdapter(getActivity(), dataList);
                            recyclerView.setAdapter(adapter);
                        } else if (newsListBean.getResult() != null && newsListBean.getResult().size() >= 1) {
                            dataList.addAll(newsListBean.getResult());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A load-more page with no items marks the end. For example, if page 4
                            // comes back empty, no page 5 is requested until a refresh.
                            ToastUtils2.showToast("滑动到底了");
                            isLoadEnd = true;
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed request only prints the error. The list stays as it was, and
                    // onFinished still stops the spinner.
                    ex.printStackTrace();
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // The spinner is stopped after every reply, so any later load-more reply is
                    // appended instead of replacing the list.
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }
}
