/*
 * Shows the comments of one news item, whose id arrives as the "newsId" intent extra. A single
 * POST to the news-detail endpoint fetches the data. On a zero code, the callback takes the
 * comment list from the detail response and only then builds the layout manager and adapter. The
 * list therefore stays empty until that response arrives, and there is no refresh or paging.
 */
package com.jt.hanyong.main.home.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.logging.core.Logger;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.NewsDetialBean;
import com.jt.hanyong.main.home.adapters.NewsRevertAdapter;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommtActivity extends SwipeBackActivity {

    private RecyclerView recyclerView;
    private String newsId;
    private List<NewsDetialBean.ResultBean.CommectlistBean> commentList;
    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the views are built; if the extra is absent, the string concatenation below
        // sends the text "null" as the id.
        newsId = getIntent().getStringExtra("newsId");
        setContentView(R.layout.activity_commt);
        initViews();
        initData();
        initListeners();
    }

    private void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        loadComments();

    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_revert1);
        backButton = (ImageButton) findViewById(R.id.ib_back);
    }

    private void loadComments() {
        if (!NetworkUtils.isNetworkAvailable()) {
            // Offline, only a toast appears and no request is made.
            ToastUtils2.show("请打开网络");
        } else {
            RequestParams requestParams = new RequestParams(ApiUrls.NEWS_DETAIL);
            requestParams.addHeader("token", "YOUR_API_TOKEN");
            requestParams.addBodyParameter("id", "" + newsId);
            x.http().post(requestParams, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    Logger.log("" + result);
                    NewsDetialBean bean = new Gson().fromJson(result, NewsDetialBean.class);
                    if (bean.getCode() == 0) {
                        commentList = bean.getResult().getCommectlist();
                        // A response without a comment list becomes an empty list, so the adapter
                        // never receives null.
                        if (commentList == null) {
                            commentList = new ArrayList<>();
                        }
                        // A new layout manager and adapter are created for each successful
                        // response.
                        LinearLayoutManager manager = new LinearLayoutManager(CommtActivity.this);
                        recyclerView.setLayoutManager(manager);
                        NewsRevertAdapter adapter = new NewsRevertAdapter(CommtActivity.this, commentList);
                        recyclerView.setAdapter(adapter);

                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Failures are only printed, and the screen stays empty.
                    ex.printStackTrace();
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });
        }
    }

}
