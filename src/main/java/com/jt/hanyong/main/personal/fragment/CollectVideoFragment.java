/*
 * Shows the user's collected video channels as a paged list that supports pull-to-refresh,
 * scroll-to-load-more, tap to play and long-press to remove. Each list load goes through
 * presenter.loadPage and comes back through showCollects, which either replaces the shared
 * channels list or appends to it, depending on loadingMore. The page and loadingMore fields are
 * set before each request and read by the callbacks: showError rolls back a failed load-more, and
 * the delete path reloads from page 1. A removal records the tapped row in deletePosition before
 * calling cancelCollect, so that showLoading can later remove that row and hideEmpty can report
 * failure.
 */
package com.jt.hanyong.main.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseRecyclerViewAdapter;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.responsebean.CollectBean;
import com.jt.hanyong.main.personal.contract.FavoriteContract;
import com.jt.hanyong.main.personal.adapter.CollectVideoAdapter;
import com.jt.hanyong.main.personal.presenter.VideoCollectListPresenter;
import com.jt.hanyong.ui.CollectDialogBuilder;
import com.jt.hanyong.ui.MyLinearLayoutManager;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.vrplayer.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class CollectVideoFragment extends Fragment implements FavoriteContract.View2 {

    private View rootView;
    private MyRecyclerView recyclerView;
    private LinearLayout bgLayout;
    private VideoCollectListPresenter presenter;
    /**
     * This same list object is passed to the adapter, and this class only clears it and appends to
     * it, never reassigning it.
     */
    private List<CollectBean.ResultBean.ResultMapBean.ChannelListBean> channels = new ArrayList<>();
    private CollectVideoAdapter adapter;
    private VerticalSwipeRefreshLayout swipeRefreshLayout;
    /**
     * The 1-based number of the page most recently requested; refresh and delete reset it to 1,
     * and load-more increments it.
     */
    private int page = 1;
    /**
     * True while the pending request is a load-more, so its result is appended instead of
     * replacing the list.
     */
    private boolean loadingMore;
    /**
     * The last response with code 0; load-more reads its server page value to decide whether
     * another page exists.
     */
    private CollectBean collectBean;
    /**
     * Row index chosen in the last long-press dialog; only the most recent choice is kept.
     */
    private int deletePosition;
    private ImageView bgImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // A kept view is detached from its old parent first, because a view can have only one
        // parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            view = rootView;
        } else {
            view = inflater.inflate(R.layout.fragment_collect_video, container, false);
            // initViews must run first: it builds the views the callbacks touch and constructs the
            // presenter, and the presenter field is only assigned in attachView.
            initViews(view);
            presenter.loadPage(page);
            initListeners();
        }
        return view;
    }

    private void initListeners() {
        // A refresh restarts at page 1 as a replacing load and makes the list visible again in
        // case showEmpty hid it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadingMore = false;
                presenter.loadPage(page);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        recyclerView.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Nothing happens while a refresh is running or before a first response has been
                // stored.
                if (!swipeRefreshLayout.isRefreshing() && collectBean != null && collectBean.getResult() != null && collectBean.getResult().getChannelPage() != null) {
                    int currentPage = collectBean.getResult().getChannelPage().getPage();
                    // The server's page value caps paging: with a value of 3 and page 2, the
                    // spinner starts, page becomes 3 and page 3 is requested; with a value of 3
                    // and page 3, paging stops.
                    if (currentPage <= page) {
                        loadingMore = false;
                    } else {
                        swipeRefreshLayout.setRefreshing(true);
                        loadingMore = true;
                        page++;
                        presenter.loadPage(page);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CollectBean.ResultBean.ResultMapBean.ChannelListBean>() {
            @Override
            public void onItemClick(View view, int position, CollectBean.ResultBean.ResultMapBean.ChannelListBean item) {
                Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                intent.putExtra("desc", item.getChannelName());
                intent.putExtra("PlayType", 0);
                Gson gson = new Gson();
                // The item's vod info list is sent to the player as a Gson JSON string.
                intent.putExtra("PlayUrl", gson.toJson(item.getVodInfos()));
                intent.putExtra("vid", item.getId());
                intent.putExtra("imgUrl", item.getSweepImg() + "");
                // Only isall values 0 to 3 set plear_mode, copied as is; any other value leaves
                // the extra unset.
                int isall = item.getIsall();
                if (isall == 0) {
                    intent.putExtra("plear_mode", 0);
                } else if (isall == 2) {
                    intent.putExtra("plear_mode", 2);
                } else if (isall == 1) {
                    intent.putExtra("plear_mode", 1);
                } else if (isall == 3) {
                    intent.putExtra("plear_mode", 3);
                }
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });
        adapter.setOnLongClickListener(new BaseRecyclerViewAdapter.OnItemLongClickListener<CollectBean.ResultBean.ResultMapBean.ChannelListBean>() {
            @Override
            public void onItemLongClick(View view, final int position, final CollectBean.ResultBean.ResultMapBean.ChannelListBean item) {
                new CollectDialogBuilder(getActivity()).build()
                        .setCancelable(true)
                        .setCameraListener(ToastUtils2.getString(R.string.delete_collect), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The position is stored before the request so that the success
                                // callback knows which row to remove.
                                deletePosition = position;
                                presenter.cancelCollect(item.getId());
                            }
                        })
                        .show();
            }
        });
    }

    private void initViews(View rootView) {
        bgLayout = (LinearLayout) rootView.findViewById(R.id.ll_collect_video_fragment_bg);
        recyclerView = (MyRecyclerView) rootView.findViewById(R.id.re_collect_video_recycler);
        bgImage = (ImageView) rootView.findViewById(R.id.img_activity_collect_bg);
        recyclerView.setFocusable(false);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity() );
        recyclerView.setLayoutManager(linearLayoutManager);
        swipeRefreshLayout = (VerticalSwipeRefreshLayout) rootView.findViewById(R.id.srl_collect_video_swipe_refresh);
        adapter = new CollectVideoAdapter(getActivity(), channels);
        recyclerView.setAdapter(adapter);
        // The presenter instance is not kept here; the field is filled by attachView.
        new VideoCollectListPresenter(ServiceLocator.getNetworkManager(), this);
    }

    /**
     * Results with a nonzero code are ignored. A null result or result map clears the list only on
     * a replacing load, and a load-more keeps the rows already shown.
     */
    @Override
    public void showCollects(CollectBean collectBean) {
        if (collectBean.getCode() == 0) {
            this.collectBean = collectBean;
            bgLayout.setVisibility(View.GONE);
            // The empty image is shown when this response has no channels, which includes an empty
            // load-more page.
            if (collectBean == null || collectBean.getResult() == null || collectBean.getResult().getResultMap() == null || collectBean.getResult().getResultMap().getChannelList().size() == 0) {
                bgImage.setVisibility(View.VISIBLE);
            } else {
                bgImage.setVisibility(View.GONE);
            }
            if (collectBean.getResult() == null || collectBean.getResult().getResultMap() == null) {
                if (!loadingMore) {
                    channels.clear();
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            if (loadingMore) {
                channels.addAll(collectBean.getResult().getResultMap().getChannelList());
                adapter.notifyDataSetChanged();
            } else {
                if (channels != null) {
                    channels.clear();
                }
                channels.addAll(collectBean.getResult().getResultMap().getChannelList());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showError(Throwable e) {
        ToastUtils2.showToast("我的收藏" + ToastUtils2.getString(R.string.network_error));
        if (loadingMore) {
            page--;
            loadingMore = false;
        }
        swipeRefreshLayout.setRefreshing(false);
        bgLayout.setVisibility(View.VISIBLE);
        bgImage.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    /**
     * Hides the list and shows the network background, and empties the shared list without calling
     * notifyDataSetChanged.
     */
    @Override
    public void showEmpty() {
        ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
        recyclerView.setVisibility(View.GONE);
        bgLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        if (channels != null) {
            channels.clear();
        }
    }

    @Override
    public void showLoading() {
        adapter.removeItem(deletePosition);
        ToastUtils2.showToast(ToastUtils2.getString(R.string.delete_collect_success));
        page = 1;
        loadingMore = false;
        presenter.loadPage(page);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        ToastUtils2.showToast(ToastUtils2.getString(R.string.delete_collect_fail));
    }

    @Override
    public void attachView(FavoriteContract.Presenter presenter) {
        this.presenter = (VideoCollectListPresenter) presenter;
    }
}
