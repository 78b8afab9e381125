/*
 * Search screen that shows the saved keywords until a search runs, then switches to a two-column
 * grid of video results. A keyword comes from the keyboard's search action or from tapping a
 * history row. Either path calls search, which shows a loading dialog and posts the keyword with
 * xUtils; a successful response builds a fresh SearchAdapter with a header of result counts. The
 * in-memory history list and the keywords stored through SearchHistoryUtils2 are edited side by
 * side, either by value or by the same position.
 */
package com.jt.hanyong.main.home.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.j;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.SearchTopicBean;
import com.jt.hanyong.http.responsebean.SearchVideoBean;
import com.jt.hanyong.main.home.adapters.SearchAdapter;
import com.jt.hanyong.main.home.adapters.SearchHAdapter;
import com.jt.hanyong.main.home.adapters.SearchHeadTypeAdapter;
import com.jt.hanyong.ui.ItemLiveDetailDivider;
import com.jt.hanyong.ui.ItemLiveDivider;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.SearchHistoryUtils2;
import com.jt.hanyong.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class SearchActivity extends SwipeBackActivity {

	public static final int DEFAULT_TYPE = 0;
	/**
	 * Size threshold for the visibility checks: a list counts as non-empty only when its size is
	 * above this value.
	 */
	private static final int DEFAULT_VALUE = 0;
	/**
	 * Topic results shown in the header's horizontal list; each header built by addSearchHeader
	 * gets a new SearchHeadTypeAdapter over this same list.
	 */
	private List<SearchTopicBean.ResultBean> topicList = new ArrayList<>();
	private RecyclerView searchVideoList, historyList;
	private LinearLayout resultLayout, historyLayout;
	private EditText searchInput;
	private SearchAdapter videoAdapter;
	private SearchHAdapter historyAdapter;
	/**
	 * Loaded in initHistoryList and shared with historyAdapter, so changes here show up after
	 * notifyDataSetChanged.
	 */
	private List<String> historyKeywords;
	private TextView cancelButton;
	private RelativeLayout deleteAllButton;
	private SearchHeadTypeAdapter topicAdapter;
	private ItemLiveDivider divider = new ItemLiveDivider(10);
	private ImageView emptyImage,headerImage;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_search);
		// initHistoryList runs before initListeners because initListeners registers its delete
		// listener on historyAdapter, which initHistoryList creates.
		initViews();
		initVideoList();
		initHistoryList();
		initListeners();
	}

	private void initViews() {
		searchVideoList = (RecyclerView) findViewById(R.id.rv_search_video);
		historyList = (RecyclerView) findViewById(R.id.rv_search_history);
		resultLayout = (LinearLayout) findViewById(R.id.ll_search_result);
		historyLayout = (LinearLayout) findViewById(R.id.ll_search_history);
		searchInput = (EditText) findViewById(R.id.et_search);
		cancelButton = (TextView) findViewById(R.id.tv_search_cancel);
		emptyImage = (ImageView) findViewById(R.id.img_activity_fan_bg);
	}

	private void initListeners() {
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME search action is handled; returning false for other actions leaves
				// them to the default editor behaviour.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					ToastUtils2.hideKeyboard(searchInput);
					String търсимо = searchInput.getText().toString();
					// An empty query still consumes the action (returns true) but changes no
					// history and starts no search.
					if (!TextUtils.isEmpty(търсимо)) {
						// Removing by value and then inserting at index 0 keeps each keyword once
						// and moves it to the top, e.g. [a, b, c] searched with c becomes [c, a,
						// b].
						historyKeywords.remove(търсимо);
						historyKeywords.add(0, търсимо);
						historyAdapter.notifyDataSetChanged();
						SearchHistoryUtils2.saveKeyword(ToastUtils2.getContext(), търсимо);
						search(търсимо, "1");
					}
					return true;
				}
				return false;
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, R.anim.base_slide_right_out);
			}
		});
		historyAdapter.setDeleteListener(new SearchHAdapter.OnDeleteListener() {
			@Override
			public void onDelete(int position) {
				// The stored keyword and the list entry are removed by the same index, which only
				// matches while both keep the same order.
				SearchHistoryUtils2.removeKeyword(SearchActivity.this, position);
				historyKeywords.remove(position);
				historyAdapter.notifyDataSetChanged();
			}
		});
	}

	private void initVideoList() {
		final GridLayoutManager manager = new GridLayoutManager(this, 2);
		// The header item spans the whole row
		manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// View type 0 takes all span count columns, so the header fills the row and videos
				// sit two per row, e.g. header at position 0, videos at 1 and 2 on the next row.
				// videoAdapter is only read here once a search has set it on the list.
				return videoAdapter.getItemViewType(position) == 0 ? manager.getSpanCount() : 1;
			}
		});
		searchVideoList.addItemDecoration(new ItemLiveDetailDivider(24));
		searchVideoList.setNestedScrollingEnabled(false);
		searchVideoList.setHasFixedSize(true);
		searchVideoList.setLayoutManager(manager);
	}

	private void initHistoryList() {
		LinearLayoutManager manager = new LinearLayoutManager(this);
		historyList.setNestedScrollingEnabled(false);
		historyList.setLayoutManager(manager);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		historyKeywords = SearchHistoryUtils2.getKeywords(ToastUtils2.getContext());
		// With no stored keywords no history adapter, footer or click handler is set up.
		if (historyKeywords != null) {
			historyAdapter = new SearchHAdapter(SearchActivity.this, historyKeywords);
			historyList.setAdapter(historyAdapter);
			initHistoryFooter();
			historyAdapter.setOnItemClickListener(new SearchHAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// The search starts from the tapped keyword before the input is filled, and
					// the keyboard is then hidden so the results are visible.
					search(historyKeywords.get(position), "1");
					searchInput.setText(historyKeywords.get(position));
					InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			});
		}
	}

	private void initHistoryFooter() {
		View foot = View.inflate(ToastUtils2.getContext(), R.layout.search_history_foot, null);
		deleteAllButton = (RelativeLayout) foot.findViewById(R.id.search_history_delete_all);
		deleteAllButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchHistoryUtils2.clearKeywords(ToastUtils2.getContext());
				historyKeywords.clear();
				historyAdapter.notifyDataSetChanged();
				// The list was just cleared, so its size is 0 and this check hides the button.
				if (historyKeywords != null && historyKeywords.size() > DEFAULT_VALUE) {
					deleteAllButton.setVisibility(View.VISIBLE);
				} else {
					deleteAllButton.setVisibility(View.GONE);
				}
			}
		});
		// The delete-all footer is shown only when at least one keyword exists at startup.
		if (historyKeywords != null && historyKeywords.size() > DEFAULT_VALUE) {
			deleteAllButton.setVisibility(View.VISIBLE);
		} else {
			deleteAllButton.setVisibility(View.GONE);
		}
		historyAdapter.setFooterView(foot);
	}

	private void search(String keywords, String page) {
		// The dialog stays up until requestSearch hides it, either right away when offline or in
		// onFinished after the request ends; the request page passed on is "1".
		LoadingDialog.showLoading(this, ToastUtils2.getString(R.string.common_loading_data));
		requestSearch(keywords, "1");
	}

	private void requestSearch(String searchContent, String page) {
		if (!NetworkUtils.isNetworkAvailable()) {
			ToastUtils2.showToast("请打开网络");
			LoadingDialog.hideLoading();
			return;
		}
		// Posts the keyword with a count of 100 and a fixed sourceNum; the page comes from the
		// caller.
		RequestParams requestParams = new RequestParams(ApiUrls.SEARCH_VIDEO);
		requestParams.addHeader("token", "YOUR_API_TOKEN");
		requestParams.addBodyParameter("keywords", searchContent);
		requestParams.addBodyParameter("count", "100");
		requestParams.addBodyParameter("page", page);
		requestParams.addBodyParameter("sourceNum", "100001");
		x.http().post(requestParams, new HttpCallback() {
			@Override
			public void onSuccess(String result_Json) {
				List<SearchVideoBean.ResultBean> videoList = new ArrayList<>();
				j.b("" + result_Json);
				Gson gson = new Gson();
				SearchVideoBean mSearchVideoBean = gson.fromJson(result_Json, SearchVideoBean.class);
				// Only code 0 changes the screen; any other code leaves the current view as it is,
				// and onFinished still hides the loading dialog.
				if (mSearchVideoBean.getCode() == 0) {
					videoList = mSearchVideoBean.getResult();
					if (videoList != null && videoList.size() > 0) {
						emptyImage.setVisibility(View.GONE);
					}else {
						// The empty image shows when the result list is null or has no items.
						emptyImage.setVisibility(View.VISIBLE);
					}
					// Each successful search builds a new adapter and header, replacing the
					// previous results rather than appending to them.
					videoAdapter = new SearchAdapter(SearchActivity.this, videoList);
					// Must follow the adapter creation because addSearchHeader attaches the header
					// to videoAdapter.
					addSearchHeader(videoList);
					searchVideoList.setAdapter(videoAdapter);
					// Results replace the history panel once a search succeeds.
					resultLayout.setVisibility(View.VISIBLE);
					historyLayout.setVisibility(View.GONE);
				}
			}
			@Override
			public void onError(Throwable throwable, boolean b) {
				ToastUtils2.showToast("搜索失败，请稍后重试");
			}

			@Override
			public void onFinished() {
				super.onFinished();
				LoadingDialog.hideLoading();
			}
		});
	}

	private void addSearchHeader(List<SearchVideoBean.ResultBean> videoList) {
		// A new header view is inflated for every search, so counts and visibility always reflect
		// the latest result.
		View head = View.inflate(ToastUtils2.getContext(), R.layout.search_head, null);
		RecyclerView topicRecycle = (RecyclerView) head.findViewById(R.id.rv_search_topic_head);
		RelativeLayout videoMore = (RelativeLayout) head.findViewById(R.id.rl_main_more_video);
		RelativeLayout topicMore = (RelativeLayout) head.findViewById(R.id.rl_main_more);
		TextView videoNum = (TextView) head.findViewById(R.id.tv_total_video);
		TextView topicNum = (TextView) head.findViewById(R.id.tv_total_videos);
		if (videoList != null && videoList.size() > DEFAULT_VALUE) {
			videoMore.setVisibility(View.VISIBLE);
			// The label embeds the result count, e.g. 12 videos puts 12 between the two text
			// parts.
			videoNum.setText("相关视频" + videoList.size() + "个");
		} else {
			videoMore.setVisibility(View.GONE);
		}
		if (topicList != null && topicList.size() > DEFAULT_VALUE) {
			topicMore.setVisibility(View.VISIBLE);
			topicNum.setText("相关话题" + topicList.size() + "个");
		} else {
			topicMore.setVisibility(View.GONE);
			// With no topics both the more row and the horizontal list are hidden.
			topicRecycle.setVisibility(View.GONE);
		}
		LinearLayoutManager manager = new LinearLayoutManager(this);
		topicRecycle.setNestedScrollingEnabled(false);
		topicRecycle.setLayoutManager(manager);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		topicAdapter = new SearchHeadTypeAdapter(this, topicList);
		topicRecycle.setAdapter(topicAdapter);
		videoAdapter.setHeaderView(head);
	}
}
