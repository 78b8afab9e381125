/*
 * Shows the signed-in user's live-watch history as a list with pull-to-refresh, paging and a
 * multi-select delete mode. Pages arrive in showHistory, which replaces the list for page 1 or
 * appends on load-more. items and selections are index-aligned lists shared with the adapter, and
 * changes to selections are posted on the EventBus as a SelectionList. Edit mode, select-all and
 * delete confirmation arrive as EditState, RefreshState and ToggleState callbacks, and each one
 * applies only when its row, retryCount or level is 0. showMessage, shown with the delete-success
 * text, leaves edit mode and reloads from page 1.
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

import com.jt.hanyong.R;
import com.jt.hanyong.application.User;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.events.ViewStates;
import com.jt.hanyong.http.responsebean.GetHistoryBean;
import com.jt.hanyong.main.home.adapters.HistoryLiveAdapter;
import com.jt.hanyong.main.personal.activity.HomePagerActivity;
import com.jt.hanyong.main.personal.contract.ReadHistoryContract;
import com.jt.hanyong.main.personal.presenter.ArticleHistoryPresenter;
import com.jt.hanyong.ui.BackDialogBuilder;
import com.jt.hanyong.ui.MyLinearLayoutManager;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryWatchLiveFragment extends Fragment implements ReadHistoryContract.View2 {

    /**
     * 0 has three uses here: the success response code, the default adapter selection mode, and
     * the value that row, retryCount and level must have for an event to apply to this fragment.
     */
    private static final int defaultCode = 0;

    private LinearLayout bgLayout;
    private ImageView bgImage;
    private MyRecyclerView recyclerView;
    private VerticalSwipeRefreshLayout swipeRefresh;

    private HistoryLiveAdapter adapter;
    private ArticleHistoryPresenter presenter;
    /**
     * Last successful response; its page info decides whether load-more may request another page.
     */
    private GetHistoryBean historyBean;
    /**
     * items and selections are the same list objects the adapter holds, so they are changed in
     * place and never reassigned; selections.get(i) is the checked flag of items.get(i), so both
     * lists must keep the same size.
     */
    private List<GetHistoryBean.ResultBean> items = new ArrayList<>();
    private List<Boolean> selections = new ArrayList<>();
    /**
     * True while a load-more request is in flight; showHistory then appends instead of replacing,
     * and showError steps page back.
     */
    private boolean loadingMore;
    private User user;
    /**
     * 1-based number of the page last requested.
     */
    private int page = 1;
    /**
     * Ids of checked rows gathered when a delete is confirmed; cleared before each use.
     */
    private List<String> deleteIds = new ArrayList<>();
    private boolean isEditing;

    private View rootView;

    /**
     * The view is built on the first call and cached; later calls detach it from its old parent,
     * because a View with a parent cannot be added to another, and return it. Setup and the first
     * request therefore run once, and initViews must come before bindListeners because the
     * listeners go on the adapter and views it creates.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view;
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            view = rootView;
        } else {
            view = inflater.inflate(R.layout.fragment_history_watch_live, container, false);
            rootView = view;
            //初始化views
            initViews(view);
            //请求网络
            loadHistory();
            //监听
            bindListeners();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Goes through the presenter field, so attachView must already have run by the time the
        // fragment resumes.
        presenter.showLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.hideLoading();
    }

    /**
     * Requests the current page for the logged-in user, with the uid turned into a string, and
     * caches the user for refresh and load-more; with no logged-in user nothing is requested.
     */
    private void loadHistory() {
        user = UserManager.getCurrentUser();
        if (user != null) {
            presenter.loadHistoryPage(user.getResult().getUser().getUid() + "", page);
        }
    }

    private void bindListeners() {
        // Pull-to-refresh restarts at page 1 and clears loadingMore, so showHistory replaces the
        // list instead of appending; with no cached user the spinner is just stopped.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (user != null) {
                    loadingMore = false;
                    presenter.loadHistoryPage(user.getResult().getUser().getUid() + "", page);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
        recyclerView.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // && binds tighter than ||, so this returns while a refresh runs outside edit
                // mode, or before any response with page info has arrived.
                if (!isEditing && swipeRefresh.isRefreshing() || historyBean == null
                        || historyBean.getPage() == null) {
                    return;
                }
                // Example: with totalPage 3 and page 3 there is nothing left; with page 2 the next
                // request asks for page 3.
                if (historyBean.getPage().getTotalPage() <= page) {
                    loadingMore = false;
                } else {
                    // Outside edit mode the swipe spinner also shows load-more progress;
                    // hideLoading stops it.
                    if (!isEditing) {
                        swipeRefresh.setRefreshing(true);
                    }
                    loadingMore = true;
                    page++;
                    presenter.loadHistoryPage(user.getResult().getUser().getUid() + "", page);
                }
            }
        });
        adapter.setOnItemClickListener(new HistoryLiveAdapter.HistoryLiveItemClickListener() {
            //列表Item点击事件
            @Override
            public void onItemClick(View view, int position) {
                // In edit mode a tap flips that row's checked flag and posts the shared selections
                // list itself, not a copy. Outside edit mode the row's uid goes to
                // HomePagerActivity as fanId.
                if (isEditing) {
                    if (selections.get(position) == false) {
                        selections.set(position, true);
                    } else {
                        selections.set(position, false);
                    }
                    adapter.notifyDataSetChanged();
                    ViewStates.SelectionList selectionList = new ViewStates.SelectionList();
                    selectionList.flags = selections;
                    EventBus.getDefault().post(selectionList);
                } else {
                    Intent intent = new Intent(getActivity(), HomePagerActivity.class);
                    intent.putExtra("fanId", items.get(position).getUid());
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Builds the adapter over the shared items and selections lists, with a layout manager that
     * never scrolls horizontally. The presenter created here is not stored; the presenter field is
     * set only through attachView, and the rest of the class depends on it.
     */
    private void initViews(View view) {
        bgLayout = (LinearLayout) view.findViewById(R.id.ll_history_watch_live_fragment_bg);
        bgImage = (ImageView) view.findViewById(R.id.img_activity_history_bg);
        recyclerView = (MyRecyclerView) view.findViewById(R.id.re_history_watch_live_recycler);
        swipeRefresh = (VerticalSwipeRefreshLayout) view.findViewById(R.id.srl_history_watch_live_swipe_refresh);

        adapter = new HistoryLiveAdapter(getActivity(), items, selections);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(myLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        new ArticleHistoryPresenter(ServiceLocator.getNetworkManager(), this);
    }

    /**
     * Handles one history page; a response with a non-zero code changes nothing.
     */
    @Override
    public void showHistory(GetHistoryBean getHistoryBean) {
        if (getHistoryBean.getCode() == defaultCode) {
            // bgImage is shown only when the response has no results.
            if (getHistoryBean != null && getHistoryBean.getResult() != null
                    && getHistoryBean.getResult().size() > 0) {
                bgImage.setVisibility(View.GONE);
            } else {
                bgImage.setVisibility(View.VISIBLE);
            }
            historyBean = getHistoryBean;
            bgLayout.setVisibility(View.GONE);
            // Load-more appends one false flag per new item, so selections stays aligned with
            // items: 10 rows plus a 10-row page give 20 items and 20 flags.
            if (loadingMore) {
                List<Boolean> flags = new ArrayList<>();
                for (int i = 0; i < getHistoryBean.getResult().size(); i++) {
                    flags.add(i, false);
                }
                selections.addAll(flags);
                items.addAll(getHistoryBean.getResult());
            } else {
                // A first page or refresh replaces both lists, and every row starts unchecked.
                if (items != null) {
                    items.clear();
                    selections.clear();
                }
                List<Boolean> flags = new ArrayList<>();
                if (getHistoryBean.getResult() != null) {
                    for (int i = 0; i < getHistoryBean.getResult().size(); i++) {
                        selections.add(i, false);
                    }
                    selections.addAll(flags);
                    items.addAll(getHistoryBean.getResult());
                }
            }
            // The selection list is posted again after every load because its size and contents
            // have just changed.
            adapter.notifyDataSetChanged();
            ViewStates.SelectionList selectionList = new ViewStates.SelectionList();
            selectionList.flags = selections;
            EventBus.getDefault().post(selectionList);
        }
    }


    @Override
    public void showError(Throwable throwable) {
        // After a failed load-more, page is stepped back so the next scroll asks for the same page
        // again: if page 2 fails, page returns to 1.
        ToastUtils2.show("直播观看历史" + ToastUtils2.getString(R.string.network_error));
        if (loadingMore) {
            page--;
            loadingMore = false;
        }
    }

    /**
     * Stops the swipe spinner started by a refresh or load-more.
     */
    @Override
    public void hideLoading() {
        swipeRefresh.setRefreshing(false);
    }


    @Override
    public boolean isViewAttached() {
        return false;
    }


    /**
     * No-network state: hides the list, shows bgLayout and empties both lists together so they
     * stay aligned.
     */
    @Override
    public void showEmpty() {
        ToastUtils2.show(ToastUtils2.getString(R.string.open_network));
        recyclerView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        bgLayout.setVisibility(View.VISIBLE);
        if (items != null) {
            items.clear();
        }
        if (selections != null) {
            selections.clear();
        }
    }

    /**
     * The message argument is not shown; the toast always uses the delete-success text.
     */
    @Override
    public void showMessage(String message) {
        ToastUtils2.show(ToastUtils2.getString(R.string.watch_history_delete_success));
        // After a delete: go back to selection mode 0, leave edit mode, re-enable refresh and
        // reload from page 1.
        adapter.setSelectionMode(defaultCode);
        ViewStates.EditState editState = new ViewStates.EditState();
        editState.editable = false;
        EventBus.getDefault().post(editState);
        swipeRefresh.setEnabled(true);
        page = 1;
        loadingMore = false;
        loadHistory();
    }

    /**
     * Shows only the delete-failure text. Rows already removed from the local lists on
     * confirmation stay removed, and edit mode stays as it is.
     */
    @Override
    public void showLoading() {
        ToastUtils2.show(ToastUtils2.getString(R.string.watch_history_delete_fail));
    }

    /**
     * The cast means only an ArticleHistoryPresenter can be attached; any other Presenter throws
     * ClassCastException.
     */
    @Override
    public void attachView(ReadHistoryContract.Presenter presenter) {
        this.presenter = (ArticleHistoryPresenter) presenter;
    }

    /**
     * Applies an edit-mode change when row is 0: column becomes the adapter's selection mode and
     * editable sets edit mode. Swipe refresh is off while editing, so a pull cannot reload the
     * list and reset the checked flags; leaving edit mode unchecks every row.
     */
    @Override
    public void showTopicHistory(ViewStates.EditState editState) {
        if (editState.row == defaultCode) {
            adapter.setSelectionMode(editState.column);
            //编辑状态
            isEditing = editState.editable;
            if (isEditing == true) {
                swipeRefresh.setEnabled(false);
            } else {
                swipeRefresh.setEnabled(true);
                for (int i = 0; i < selections.size(); i++) {
                    selections.set(i, false);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Select-all or select-none when retryCount is 0: refreshing true checks every row and false
     * unchecks every row, and the result is then posted.
     */
    @Override
    public void showArticleHistory(ViewStates.RefreshState refreshState) {
        if (refreshState.retryCount == defaultCode) {
            if (refreshState.refreshing) {
                for (int i = 0; i < selections.size(); i++) {
                    selections.set(i, true);
                }
            } else {
                for (int i = 0; i < selections.size(); i++) {
                    selections.set(i, false);
                }
            }
            adapter.notifyDataSetChanged();
            ViewStates.SelectionList selectionList = new ViewStates.SelectionList();
            selectionList.flags = selections;
            EventBus.getDefault().post(selectionList);
        }
    }

    /**
     * Delete request, handled only when checked is true and level is 0: a confirmation dialog
     * opens, and Cancel does nothing.
     */
    @Override
    public void showVideoHistory(ViewStates.ToggleState toggleState) {
        if (toggleState.checked == false || toggleState.level != defaultCode || selections == null) {
            return;
        }

        new BackDialogBuilder(getActivity()).build().setTitle(ToastUtils2.getString(R.string.common_tip)).setMessage(ToastUtils2.getString(R.string.common_delete))
                .setNegativeButton(ToastUtils2.getString(R.string.common_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton(ToastUtils2.getString(R.string.common_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, the checked rows are collected in one pass and then removed from
                // both lists.
                if (selections == null || selections.size() == 0) {
                    return;
                }
                deleteIds.clear();
                List<GetHistoryBean.ResultBean> visitItems = new ArrayList<>();
                List<Boolean> flags = new ArrayList<>();
                for (int i = 0; i < selections.size(); i++) {
                    if (selections.get(i)) {
                        deleteIds.add(items.get(i).getId() + "");
                        visitItems.add(items.get(i));
                        flags.add(selections.get(i));
                    }
                }
                // flags holds only true values, and removeAll drops every element equal to one of
                // them, so every true entry goes and the false ones stay, still matching the
                // remaining items. Example: items [a,b,c] with flags [true,false,true] leave items
                // [b] and selections [false].
                items.removeAll(visitItems);
                selections.removeAll(flags);
                adapter.notifyDataSetChanged();
                ViewStates.SelectionList selectionList = new ViewStates.SelectionList();
                selectionList.flags = selections;
                EventBus.getDefault().post(selectionList);
                // The ids are joined with commas and the trailing comma is removed. The size check
                // means at least one id was appended, so deleteCharAt never runs on an empty
                // buffer. Example: ids 12 and 15 give "12,15", which is sent through
                // presenter.loadHistory.
                if (flags.size() != 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < deleteIds.size(); i++) {
                        stringBuffer.append(deleteIds.get(i) + ",");
                    }
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                    presenter.loadHistory(stringBuffer.toString());
                }
            }
        }).show();
    }
}
