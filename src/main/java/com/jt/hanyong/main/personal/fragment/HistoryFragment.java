/*
 * Shows the logged-in user's watch history as a paged list with pull-to-refresh and load-more,
 * plus an edit mode for selecting and deleting entries. historyItems and selectedFlags are
 * parallel lists, where the flag at index i belongs to item i, and every load, clear and delete
 * changes both together. Edit mode, select-all and delete confirmation come in through the
 * showTopicHistory, showArticleHistory and showVideoHistory callbacks, and each change of
 * selection is posted back as an EventBus SelectionList that carries the live flag list. A
 * confirmed delete removes rows locally and sends their ids to the presenter as one comma-joined
 * string; showMessage then leaves edit mode and reloads page 1, and showLoading reports failure.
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
import com.jt.hanyong.events.ViewStates;
import com.jt.hanyong.application.User;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.responsebean.GetHistoryBean;
import com.jt.hanyong.main.home.adapters.HistoryListAdapter;
import com.jt.hanyong.main.personal.contract.HistoryContract;
import com.jt.hanyong.main.personal.presenter.VideoHistoryPresenter;
import com.jt.hanyong.ui.BackDialogBuilder;
import com.jt.hanyong.ui.MyLinearLayoutManager;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;
import com.jt.hanyong.vrplayer.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryFragment extends Fragment implements HistoryContract.View2 {
    /**
     * Selection mode passed to the adapter when a successful delete ends edit mode.
     */
    private static final int DEFAULT_VALUE = 0;
    private MyRecyclerView recyclerView;
    private ImageView bgImage;
    private HistoryListAdapter adapter;
    private User currentUser;
    private VideoHistoryPresenter presenter;
    /**
     * The rows shown by the adapter; selectedFlags must stay the same length, because both are
     * read by index.
     */
    private List<GetHistoryBean.ResultBean> historyItems = new ArrayList<GetHistoryBean.ResultBean>();
    private GetHistoryBean historyBean;
    private VerticalSwipeRefreshLayout swipeRefreshLayout;
    private boolean loadingMore;
    /**
     * One flag per row of historyItems; true means the row is selected for deletion in edit mode.
     */
    private List<Boolean> selectedFlags = new ArrayList<>();
    /**
     * Ids of the rows removed by the last confirmed delete, refilled on each confirmation.
     */
    private List<String> deletedIds = new ArrayList<String>();
    /**
     * Set from the edit-state callback; while it is true, taps toggle selection instead of opening
     * the player.
     */
    private boolean editMode;
    private View rootView;
    private LinearLayout bgLayout;
    /**
     * The 1-based number of the page most recently requested.
     */
    private int page = 1;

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
            view = inflater.inflate(R.layout.fragment_history_watch, container, false);
            // The view is kept so that a later onCreateView reuses it instead of inflating and
            // loading again.
            rootView = view;
            initViews(view);
            loadHistory();
            initListeners();
        }
        return view;
    }

    /**
     * Calls the presenter's showLoading hook on every resume; the presenter must already be set,
     * since onCreateView runs first.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.showLoading();
    }

    /**
     * Nothing is requested when no user is logged in; the uid goes to the presenter as a decimal
     * string.
     */
    private void loadHistory() {
        currentUser = UserManager.getUser();
        if (currentUser != null) {
            presenter.loadHistoryPage(currentUser.getResult().getUser().getUid() + "", page);
        }

    }

    private void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no user, no request is made that would end the refresh, so the spinner is
                // stopped at once.
                page = 1;
                if (currentUser != null) {
                    loadingMore = false;
                    presenter.loadHistoryPage(currentUser.getResult().getUser().getUid() + "", page);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        recyclerView.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Outside edit mode a running refresh blocks load-more; in edit mode swipe refresh
                // is disabled, so the check and the spinner are skipped.
                if (!editMode) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        return;
                    }
                }
                if (historyBean != null && historyBean.getPage() != null) {
                    // The server's total page count caps paging: with 4 pages in total and page 2,
                    // page 3 is requested; with page 4, paging stops.
                    int currentPage = historyBean.getPage().getTotalPage();
                    if (currentPage <= page) {
                        loadingMore = false;
                    } else {
                        if (!editMode) {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                        loadingMore = true;
                        page++;
                        presenter.loadHistoryPage(currentUser.getResult().getUser().getUid() + "", page);
                    }
                }

            }
        });
        adapter.setOnItemClickListener(new HistoryListAdapter.HistoryListItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // In edit mode a tap flips the row's flag and posts the whole flag list so that
                // listeners can update their selection state.
                if (editMode) {
                    if (!selectedFlags.get(position)) {
                        selectedFlags.set(position, true);
                    } else {
                        selectedFlags.set(position, false);
                    }
                    adapter.notifyDataSetChanged();
                    ViewStates.SelectionList events = new ViewStates.SelectionList();
                    events.flags = selectedFlags;
                    EventBus.getDefault().post(events);
                } else {
                    // Outside edit mode only type 0 entries open the player, and the saved watch
                    // time is passed as the start position.
                    if (historyItems.get(position).getType() == 0) {
                        Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                        intent.putExtra("desc", historyItems.get(position).getChannelName());
                        intent.putExtra("PlayType", 0);
                        Gson gson = new Gson();
                        intent.putExtra("PlayUrl", gson.toJson(historyItems.get(position).getVodInfos()));
                        intent.putExtra("position", historyItems.get(position).getWatchTime());
                        intent.putExtra("vid", historyItems.get(position).getId());
                        intent.putExtra("imgUrl", historyItems.get(position).getSweepImg());
                        // Only isall values 0 to 3 set plear_mode, copied as is; any other value
                        // leaves the extra unset.
                        int isall = historyItems.get(position).getIsall();
                        if (isall == 0) {
                            intent.putExtra("plear_mode", 0);
                        } else if (isall == 2) {
                            intent.putExtra("plear_mode", 2);
                        } else if (isall == 1) {
                            intent.putExtra("plear_mode", 1);
                        } else if (isall == 3) {
                            intent.putExtra("plear_mode", 3);
                        }
                        startActivity(intent);
                    }
                }

            }
        });
    }

    private void initViews(View rootView) {
        recyclerView = (MyRecyclerView) rootView.findViewById(R.id.history_list);
        bgImage = (ImageView) rootView.findViewById(R.id.img_activity_history_bg);
        swipeRefreshLayout = (VerticalSwipeRefreshLayout) rootView.findViewById(R.id.srl_history_refreshing);
        adapter = new HistoryListAdapter(getActivity(), historyItems, selectedFlags);
        bgLayout = (LinearLayout) rootView.findViewById(R.id.ll_history_fragment_bg);
        // Horizontal scrolling is turned off for the list.
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        new VideoHistoryPresenter(ServiceLocator.getNetworkManager(), this);
    }

    /**
     * Only responses with code 0 change the list. A null result counts as empty and shows the
     * empty image, even on a load-more.
     */
    @Override
    public void showHistory(GetHistoryBean historyBean) {
        if (historyBean.getCode() == 0) {
            if (historyBean.getResult() == null ||
                    historyBean.getResult().size() <= 0) {
                bgImage.setVisibility(View.VISIBLE);
            } else {
                bgImage.setVisibility(View.GONE);
            }
            this.historyBean = historyBean;
            List<GetHistoryBean.ResultBean> result = historyBean.getResult() != null
                    ? historyBean.getResult() : new ArrayList<GetHistoryBean.ResultBean>();
            bgLayout.setVisibility(View.GONE);
            // A load-more appends the new rows together with an equal number of false flags: 10
            // rows plus 5 new ones gives 15 rows and 15 flags, with the last 5 unselected.
            if (loadingMore) {
                List<Boolean> selected = new ArrayList<Boolean>();
                for (int index = 0; index < result.size(); index++) {
                    selected.add(index, false);
                }
                selectedFlags.addAll(selected);
                historyItems.addAll(result);
            } else {
                // A replacing load clears rows and flags together, so that the two lists stay
                // aligned before the new page is added.
                if (historyItems != null) {
                    historyItems.clear();
                    selectedFlags.clear();
                }
                List<Boolean> selected = new ArrayList<Boolean>();
                for (int index = 0; index < result.size(); index++) {
                    selected.add(index, false);
                }
                selectedFlags.addAll(selected);
                historyItems.addAll(result);
            }
            adapter.notifyDataSetChanged();
            // The new flag list is posted after every load, so listeners see the current row count
            // and selection.
            ViewStates.SelectionList events = new ViewStates.SelectionList();
            events.flags = selectedFlags;
            EventBus.getDefault().post(events);
        }
    }

    @Override
    public void showError(Throwable e) {
        ToastUtils2.showToast("历史观看" + ToastUtils2.getString(R.string.network_error));
        if (loadingMore) {
            page--;
            loadingMore = false;
        }
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void attachView(HistoryContract.Presenter presenter) {
        this.presenter = (VideoHistoryPresenter) presenter;
    }

    @Override
    public boolean isViewAttached() {
        return true;
    }

    @Override
    public void showEmpty() {
        ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.setVisibility(View.GONE);
        bgLayout.setVisibility(View.VISIBLE);
        if (selectedFlags != null) {
            selectedFlags.clear();
        }
        if (historyItems != null) {
            historyItems.clear();
        }
    }

    @Override
    public void showMessage(String s) {
        ToastUtils2.showToast(ToastUtils2.getString(R.string.watch_history_delete_success));
        adapter.setSelectionMode(DEFAULT_VALUE);
        ViewStates.EditState events = new ViewStates.EditState();
        events.editable = false;
        EventBus.getDefault().post(events);
        swipeRefreshLayout.setEnabled(true);
        page = 1;
        loadingMore = false;
        loadHistory();
    }

    @Override
    public void showLoading() {
        ToastUtils2.showToast(ToastUtils2.getString(R.string.watch_history_delete_fail));
    }

    @Override
    public void showTopicHistory(ViewStates.EditState events) {
        if (events.row == 1) {
            adapter.setSelectionMode(events.column);
            editMode = events.editable;
            if (editMode) {
                swipeRefreshLayout.setEnabled(false);
            } else {
                swipeRefreshLayout.setEnabled(true);
                for (int index = 0; index < selectedFlags.size(); index++) {
                    selectedFlags.set(index, false);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showArticleHistory(ViewStates.RefreshState events) {
        if (events.retryCount == 1) {
            if (events.refreshing) {
                for (int index = 0; index < selectedFlags.size(); index++) {
                    selectedFlags.set(index, true);
                }
            } else {
                for (int index = 0; index < selectedFlags.size(); index++) {
                    selectedFlags.set(index, false);
                }
            }
            adapter.notifyDataSetChanged();
            ViewStates.SelectionList se = new ViewStates.SelectionList();
            se.flags = selectedFlags;
            EventBus.getDefault().post(se);
        }
    }

    @Override
    public void showVideoHistory(ViewStates.ToggleState events) {
        if (events.checked && events.level == 1 && selectedFlags != null) {
            new BackDialogBuilder(getActivity()).build()
                    .setTitle(ToastUtils2.getString(R.string.common_tip))
                    .setMessage(ToastUtils2.getString(R.string.common_delete))
                    .setNegativeButton(ToastUtils2.getString(R.string.common_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setPositiveButton(ToastUtils2.getString(R.string.common_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectedFlags != null && selectedFlags.size() != 0) {
                                List<GetHistoryBean.ResultBean> un = new ArrayList<GetHistoryBean.ResultBean>();
                                List<Boolean> selected = new ArrayList<Boolean>();
                                deletedIds.clear();
                                // Selected rows and their ids are gathered first and removed
                                // afterwards, so that the indexes stay valid during the loop.
                                for (int index = 0; index < selectedFlags.size(); index++) {
                                    if (selectedFlags.get(index)) {
                                        deletedIds.add(historyItems.get(index).getId() + "");
                                        un.add(historyItems.get(index));
                                        selected.add(selectedFlags.get(index));
                                    }

                                }
                                historyItems.removeAll(un);
                                // selected holds only true values, and removeAll drops every
                                // element equal to true, so exactly the selected flags go and the
                                // remaining false flags still line up with the remaining rows.
                                selectedFlags.removeAll(selected);
                                adapter.notifyDataSetChanged();
                                ViewStates.SelectionList events = new ViewStates.SelectionList();
                                events.flags = selectedFlags;
                                EventBus.getDefault().post(events);
                                // The request is sent only when something was removed; on an empty
                                // buffer, deleting the last character would throw. Ids 12 and 40
                                // become "12,40,", and the trailing comma is then removed.
                                if (selected.size() != 0) {
                                    StringBuffer accountBuffer = new StringBuffer();
                                    for (int index = 0; index < deletedIds.size(); index++) {
                                        accountBuffer.append(deletedIds.get(index) + ",");

                                    }
                                    accountBuffer.deleteCharAt(accountBuffer.length() - 1);
                                    presenter.loadHistory(accountBuffer.toString());
                                }
                            }
                        }
                    })
                    .show();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.hideLoading();
    }
}
