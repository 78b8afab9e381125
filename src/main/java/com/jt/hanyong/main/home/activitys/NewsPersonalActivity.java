/*
 * Shows a publisher's profile header, filled from intent extras, above a paged list of that
 * publisher's news with pull-to-refresh and load-more on scroll. The fields page, loadedAll and
 * newsList are shared by loadNews and the two listeners. A refresh resets page to 1, load-more
 * increments it, and each reply is checked against the page it was sent for. A first-page reply
 * rebuilds the adapter over the server's list, and later pages are appended to it until an empty
 * page sets loadedAll.
 */
package com.jt.hanyong.main.home.activitys;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.j;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.NewsListBean;
import com.jt.hanyong.main.home.adapters.NewsAdapter;
import com.jt.hanyong.ui.CircleImageView;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewsPersonalActivity extends AppCompatActivity {

    private ImageView backButton;
    private ImageView headImage;
    private ImageView photoImage;
    private TextView nameText;
    private TextView typeText;

    private VerticalSwipeRefreshLayout refreshLayout;
    private MyRecyclerView recyclerView;
    private NewsAdapter adapter;
    private TextView fansNumText;
    private TextView infoNumText;


    /**
     * The 1-based number of the latest page requested. It is lowered again when that load-more
     * request fails.
     */
    private int page = 1;
    private List<NewsListBean.ResultBean> newsList = new ArrayList<>();
    /**
     * Set when a later page comes back empty, and it stops onLoadMore until a refresh clears it.
     */
    private boolean loadedAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_personal_activity);
        findViews();
        initData();
        setListeners();
    }

    private void initData() {
        nameText.setText(getIntent().getStringExtra("name"));
        // The head image and the photo both load the same URL, built from the "userHead" extra.
        Glide.with(ToastUtils2.getContext()).load(ApiUrls.USER_HEAD_HOST+getIntent().getStringExtra("userHead")).asBitmap().into(headImage);
        Glide.with(ToastUtils2.getContext()).load(ApiUrls.USER_HEAD_HOST+getIntent().getStringExtra("userHead")).asBitmap().into(photoImage);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Marked as refreshing before the first request, so onLoadMore stays blocked until the
        // first page's onFinished clears the flag.
        refreshLayout.setRefreshing(true);
        loadNews();
        recyclerView.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging waits while a refresh is running, and a next-page reply that comes back
                // after a refresh has started is dropped.
                if (!refreshLayout.isRefreshing() && !loadedAll) {
                    page++;
                    loadNews();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadedAll = false;
                loadNews();
            }
        });
    }

    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void findViews() {
        refreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.srl_video_list_topic);
        recyclerView = (MyRecyclerView) findViewById(R.id.rv_news_Detail);
        backButton = (ImageView) findViewById(R.id.img_news_personal_return);
        photoImage = (ImageView) findViewById(R.id.img_news_personal_photo);
        headImage = (CircleImageView) findViewById(R.id.img_news_personal_head);
        nameText = (TextView) findViewById(R.id.tv_news_personal_name);
        typeText = (TextView) findViewById(R.id.tv_news_personal_type);
        fansNumText = (TextView) findViewById(R.id.tv_news_personal_fans_num);
        infoNumText = (TextView) findViewById(R.id.tv_news_personal_information_num);
    }

    /**
     * 获取资讯列表
     */
    private void loadNews() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
            refreshLayout.setRefreshing(false);
        } else {

            RequestParams request = new RequestParams(ApiUrls.NEWS_LIST);
            request.addHeader("token", "YOUR_API_TOKEN");
            // Asks for up to 100 items per page, for the publisher given by the "Publisher" extra.
            // That extra is separate from the "name" extra shown in the header.
            request.addBodyParameter("sourceNum", "100001");
            request.addBodyParameter("count", "100");
            request.addBodyParameter("page", "" + page);
            request.addBodyParameter("publisher", getIntent().getStringExtra("Publisher"));
            // Captured so that each callback can compare its own page with the current value of
            // page.
            final int requestPage = page;

            x.http().post(request, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    j.b("" + result);
                    // For example, a page-2 reply that arrives after a refresh has set page back
                    // to 1 is ignored.
                    if (requestPage > page) {
                        return;
                    }
                    NewsListBean bean = new Gson().fromJson(result, NewsListBean.class);
                    if (bean.getCode() == 0) {
                        // The total comes from the reply's page info, not from the number of items
                        // loaded.
                        infoNumText.setText("我的资讯（" + bean.getPage().getTotal() + ")");
                        if (requestPage == 1) {
                            newsList.clear();
                            // The server's list replaces newsList and gets a new adapter, so later
                            // pages are appended to that list.
                            newsList = bean.getResult();

                            adapter = new NewsAdapter(NewsPersonalActivity.this, newsList);
                            recyclerView.setAdapter(adapter);

                        } else {
                            if (bean.getResult() != null && bean.getResult().size() >= 1) {
                                newsList.addAll(bean.getResult());
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils2.showToast("滑动到底了");
                                loadedAll = true;
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    // For example, if page 3 fails, page drops back to 2 and the next load-more
                    // asks for 3 again. If a refresh has already reset page to 1, a failing later
                    // page changes nothing.
                    if (requestPage > 1 && requestPage == page) {
                        page--;
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // A first-page request clears it on success and on error alike, so load-more
                    // is never left blocked by a finished refresh.
                    if (requestPage == 1) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

}
