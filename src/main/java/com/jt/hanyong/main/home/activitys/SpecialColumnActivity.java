/*
 * Screen that lists the columns of one special column, chosen by the "id" extra, with
 * pull-to-refresh, load-more and a tap-to-retry view when offline. All loads go through
 * loadColumns, and its callback uses the refresh spinner's state to tell a first load or refresh
 * (replace the list) from a load-more. noMoreData and page are reset by pull-to-refresh, while
 * load-more increments page and stops once an empty page marks the end.
 */
package com.jt.hanyong.main.home.activitys;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.b.a.j;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.ColumnBean;
import com.jt.hanyong.http.responsebean.SpecialColumnBean;
import com.jt.hanyong.main.activitys.BaseHeaderActivity;
import com.jt.hanyong.main.home.adapters.SpecialColumnAdapter;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.NetworkUtils;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class SpecialColumnActivity extends BaseHeaderActivity {

	private String columnId;
	private VerticalSwipeRefreshLayout refreshLayout;
	private MyRecyclerView recyclerView;
	private SpecialColumnAdapter adapter;
	/**
	 * Null until the first successful response, so the adapter starts with no data.
	 */
	private List<ColumnBean> columnList;
	private LinearLayout noNetworkLayout;
	private LinearLayout rootLayout;

	/**
	 * Set once a load-more returns nothing and cleared by pull-to-refresh; while true, onLoadMore
	 * does nothing.
	 */
	private boolean noMoreData = false;
	private int page = 1;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// The content view is set before super.onCreate, so the base class's onCreate runs with
		// this layout already in place.
		setContentView(R.layout.activity_special_column);
		super.onCreate(savedInstanceState);
		initViews();
		initListeners();
	}

	private void initViews() {
		if (getIntent().hasExtra("name")) {
			setHeaderTitle("" + getIntent().getStringExtra("name"));
		}
		if (getIntent().hasExtra("id")) {
			// Without the extra columnId stays null and the request sends the text "null" as id,
			// since columnId + "" turns null into that string.
			columnId = getIntent().getStringExtra("id");
		}
		noNetworkLayout = (LinearLayout) findViewById(R.id.no_network_layout);
		rootLayout = (LinearLayout) findViewById(R.id.ll_Root_context);
		refreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.column_type_refreshlayout);
		recyclerView = (MyRecyclerView) findViewById(R.id.column_type_recycleView);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new SpacesItemDecoration(40));

		adapter = new SpecialColumnAdapter(this, columnList);
		recyclerView.setAdapter(adapter);

		noNetworkLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The spinner is turned on before loading so the response takes the refresh branch
				// and replaces the list.
				refreshLayout.setRefreshing(true);
				loadColumns();
			}
		});
	}

	private void initListeners() {
		// Same as the retry path: refreshing is set first so the first response is treated as a
		// refresh.
		refreshLayout.setRefreshing(true);
		loadColumns();

		recyclerView.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Skips load-more while a refresh or an earlier load is still running, since the
				// spinner stays on until onFinished, and after the end has been reached.
				if (!refreshLayout.isRefreshing() && !noMoreData) {
					page++;
					loadColumns();
				}
			}
		});
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				noMoreData = false;
				loadColumns();
			}
		});
	}

	private void loadColumns() {
		if (!NetworkUtils.isNetworkAvailable()) {
			refreshLayout.setRefreshing(false);
			ToastUtils2.showToast("请打开网络");
			noNetworkLayout.setVisibility(View.VISIBLE);
			rootLayout.setVisibility(View.GONE);
			return;
		}
		RequestParams requestParams = new RequestParams(ApiUrls.SPECIAL_COLUMN);
		requestParams.addHeader("token", "YOUR_API_TOKEN");
		requestParams.addBodyParameter("channelNum", "100001");
		requestParams.addBodyParameter("id", columnId + "");
		x.http().get(requestParams, new HttpCallback() {
			@Override
			public void onSuccess(String result_Json) {
				noNetworkLayout.setVisibility(View.GONE);
				rootLayout.setVisibility(View.VISIBLE);
				j.b("" + result_Json);

				Gson gson = new Gson();
				SpecialColumnBean mSpecialColumnBean = gson.fromJson(result_Json, SpecialColumnBean.class);
				if (mSpecialColumnBean.getCode() == 0) {
					// isRefreshing is still true here because onFinished, which clears it, runs
					// after onSuccess; true means a first load or refresh, false means a
					// load-more.
					if (refreshLayout.isRefreshing()) {
						columnList = mSpecialColumnBean.getResult();
						adapter.setColumns(columnList);
						adapter.notifyDataSetChanged();
					} else {
						// On a load-more, a null or empty result marks the end and sets noMoreData
						// so further scrolling stops requesting.
						if (mSpecialColumnBean.getResult() != null && mSpecialColumnBean.getResult().size() >= 1) {
							columnList = mSpecialColumnBean.getResult();
							adapter.notifyDataSetChanged();
						} else {
							ToastUtils2.showToast("滑动到底了");
							noMoreData = true;
						}

					}
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				throwable.printStackTrace();
				// Any request failure swaps to the no-network view, whose tap retries the load.
				noNetworkLayout.setVisibility(View.VISIBLE);
				rootLayout.setVisibility(View.GONE);
			}

			@Override
			public void onFinished() {
				super.onFinished();
				// Clearing the spinner here also lets onLoadMore run again, since it checks
				// isRefreshing.
				refreshLayout.setRefreshing(false);
			}
		});
	}

	/**
	 * Adds the given spacing, in pixels, below every item and nothing on the other sides; the
	 * screen uses 40.
	 */
	public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

		private int bottomSpace;

		public SpacesItemDecoration(int bottomSpace) {
			this.bottomSpace = bottomSpace;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			outRect.bottom = bottomSpace;
		}
	}
}
