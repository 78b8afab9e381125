/*
 * Runs the combined live-stream search screen. It shows the stored search history and a grid of
 * recommendations, and after a keyword search it shows two result grids, one for person streams
 * and one for company (activity) streams. The activity implements LiveSearchContract.Presenter and
 * acts as the callback target of a LiveRewardPresenterImpl, which it reaches only through the
 * presenter field set in attachView. Requests go out through that field, and the answers come back
 * through the on... callbacks below. Tapping a live entry starts a chain: a live-status check,
 * then an optional numeric password dialog, then either a free start or a pay-status check, and
 * finally a play screen or a pay/recharge dialog.
 */
package com.jt.hanyong.main.home.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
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
import android.widget.Toast;

import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseRecyclerViewAdapter;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.EntertainmentLiveBean;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LiveListSearchBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.PassWordBean;
import com.jt.hanyong.http.responsebean.PayStatus;
import com.jt.hanyong.http.responsebean.RechargeBean;
import com.jt.hanyong.main.home.contract.LiveSearchContract;
import com.jt.hanyong.main.home.adapters.ActiveSearchAdapter;
import com.jt.hanyong.main.home.adapters.EntertainmentRecommendAdapter;
import com.jt.hanyong.main.home.adapters.EntertainmentSearchAdapter;
import com.jt.hanyong.main.home.adapters.SearchHAdapter;
import com.jt.hanyong.main.home.presenter.LiveRewardPresenterImpl;
import com.jt.hanyong.main.living.livingplay.LivingPlayActivity;
import com.jt.hanyong.main.living.replay.RePlayActivity;
import com.jt.hanyong.main.personal.activity.BalanceActivity;
import com.jt.hanyong.main.personal.activity.HomePagerActivity;
import com.jt.hanyong.ui.ActionSheetDialog;
import com.jt.hanyong.ui.ItemLiveDivider;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.ui.MessageDialogBuilder;
import com.jt.hanyong.ui.MyGridLayoutManager;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.SearchHistoryUtils;
import com.jt.hanyong.utils.SimpleItemClickListener;
import com.jt.hanyong.utils.ToastUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;
import com.jt.hanyong.vrplayer.LivePlayActivity;

import java.util.ArrayList;
import java.util.List;

//综合搜索
public class LiveListSearchActivity extends SwipeBackActivity implements LiveSearchContract.Presenter {
    private TextView cancelText;
    private EditText searchEdit;
    private ImageView emptyImage;
    private LinearLayout historyLayout;
    private RecyclerView historyRecycler;//搜索历史数据
    /**
     * This is the same list instance given to historyAdapter, so changing it and then calling
     * notifyDataSetChanged updates the history view. New searches are inserted at index 0.
     */
    private List<String> historyList;//历史记录数据
    private SearchHAdapter historyAdapter;
    private RelativeLayout historyFooterLayout;
    /**
     * Backs entertainmentAdapter. onSearchLoaded clears and refills it in place so the adapter
     * keeps the same list instance.
     */
    private List<LiveListSearchBean.ResultBean.PersonBean> personList = new ArrayList<>();//千人千面(移动直播数据源)
    private EntertainmentSearchAdapter entertainmentAdapter;
    private RecyclerView activeRecycler, entertainmentRecycler;
    /**
     * Backs activeAdapter and is refilled in place by onSearchLoaded. Its size after refilling
     * goes into the active section title.
     */
    private List<LiveListSearchBean.ResultBean.CompanyBean> companyList = new ArrayList<>();//活动直播数据源
    private ActiveSearchAdapter activeAdapter;
    private TextView entertainmentTitleText;
    private TextView activeTitleText;
    private RelativeLayout entertainmentLayout;
    private RelativeLayout activeLayout;
    /**
     * Assigned only in attachView and null until then. Every user action that forwards a request,
     * and every dialog button that does, dereferences it.
     */
    private LiveRewardPresenterImpl presenter;
    private TextView entertainmentMoreText;
    private TextView activeMoreText;
    /**
     * One decoration instance shared by the entertainment grid and the recommend grid.
     */
    private ItemLiveDivider itemDivider = new ItemLiveDivider(20);
    /**
     * 搜索推荐
     */
    private LinearLayout moreLayout;//去更多推荐界面
    private RecyclerView recommendRecycler;//推荐
    private RelativeLayout recommendLayout;//搜索推荐
    private EntertainmentRecommendAdapter recommendAdapter;//推荐
    /**
     * Passed to recommendAdapter at construction and again through setItems. onEntertainmentLoaded
     * clears and refills it on every successful answer.
     */
    private List<EntertainmentLiveBean.ResultBean.DefaultLvbBean> recommendList = new ArrayList<>();//推荐数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_live_search);
        initViews();
        // Must run after initViews, because it attaches listeners to the adapters and views that
        // initViews creates.
        initListeners();
        // This spinner covers the initial request. Callbacks such as refreshSearch,
        // loadMoreSearch, clearHistory and onSearchError dismiss it.
        LoadingDialog.showLoading(this, ToastUtils2.getString(R.string.common_loading_data));
        // presenter is set only in attachView, so this call relies on initViews having built the
        // presenter first.
        presenter.clearSearch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the adapter references after the superclass teardown. Then it releases the context
        // LoadingDialog was given through showLoading(this, ...).
        entertainmentAdapter = null;
        activeAdapter = null;
        recommendAdapter = null;
        LoadingDialog.releaseContext();
    }

    /**
     * Ends by constructing the presenter without keeping the instance; the presenter field is
     * filled only through attachView.
     */
    private void initViews() {
        searchEdit = (EditText) findViewById(R.id.edt_live_list_search);
        cancelText = (TextView) findViewById(R.id.tv_live_list_cancel);
        emptyImage = (ImageView) findViewById(R.id.img_activity_live_search);
        historyLayout = (LinearLayout) findViewById(R.id.ll_live_list_history);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        historyRecycler = (RecyclerView) findViewById(R.id.rv_live_list_local_history);
        // History is read once here. Afterwards each search, delete and clear changes both
        // historyList and the stored copy, which keeps the two in step.
        historyList = SearchHistoryUtils.getHistory(ToastUtils2.getContext());
        historyAdapter = new SearchHAdapter(this, historyList);
        // Turning nested scrolling off leaves scroll gestures to the enclosing scrolling parent,
        // so the list does not scroll on its own.
        historyRecycler.setNestedScrollingEnabled(false);
        historyRecycler.setLayoutManager(layoutManager);
        // LinearLayout.VERTICAL has the same value, 1, as LinearLayoutManager.VERTICAL, which is
        // also the manager's default, so the list stays vertical.
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        historyRecycler.setAdapter(historyAdapter);
        // Needs historyAdapter, historyList and historyLayout, all assigned above, so it has to
        // stay after them.
        initHistoryFooter();
        //移动直播
        entertainmentRecycler = (RecyclerView) findViewById(R.id.rv_live_list_entertainment_result);
        entertainmentMoreText = (TextView) findViewById(R.id.tv_live_list_entertainment_more);
        // Person results are laid out two per row, and MyGridLayoutManager is told not to scroll.
        MyGridLayoutManager layoutManager2 = new MyGridLayoutManager(this, 2);
        layoutManager2.setScrollEnabled(false);
        entertainmentRecycler.setLayoutManager(layoutManager2);
        // Removing the decoration before adding it keeps the shared divider from being attached
        // twice to the same list if this runs again. The recommend grid repeats the pattern.
        entertainmentRecycler.removeItemDecoration(itemDivider);
        entertainmentRecycler.addItemDecoration(itemDivider);
        // Declares that adapter updates do not change the RecyclerView's own size.
        entertainmentRecycler.setHasFixedSize(true);
        entertainmentAdapter = new EntertainmentSearchAdapter(this, personList);
        entertainmentRecycler.setAdapter(entertainmentAdapter);
        //活动直播
        activeRecycler = (RecyclerView) findViewById(R.id.rv_live_list_active_result);
        // Company results are laid out one per row, with scrolling turned off the same way.
        MyGridLayoutManager layoutManager3 = new MyGridLayoutManager(this, 1);
        layoutManager3.setScrollEnabled(false);
        activeRecycler.setLayoutManager(layoutManager3);
        activeAdapter = new ActiveSearchAdapter(this, companyList);
        activeRecycler.setAdapter(activeAdapter);
        /**
         * 推荐
         */
        recommendLayout = (RelativeLayout) findViewById(R.id.more_recommend_line);
        moreLayout = (LinearLayout) findViewById(R.id.ll_more_bun);
        // Recommendations use a plain two-column GridLayoutManager. Nested scrolling is disabled
        // instead of scrolling.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recommendRecycler = (RecyclerView) findViewById(R.id.rv_recommend_list);
        recommendRecycler.setLayoutManager(manager);
        recommendRecycler.setNestedScrollingEnabled(false);
        recommendRecycler.removeItemDecoration(itemDivider);
        recommendRecycler.addItemDecoration(itemDivider);
        recommendRecycler.setHasFixedSize(true);
        recommendAdapter = new EntertainmentRecommendAdapter(this, recommendList);
        recommendRecycler.setAdapter(recommendAdapter);
        //显示移动和活动直播
        entertainmentLayout = (RelativeLayout) findViewById(R.id.ll_live_list_entertainment_result);
        activeLayout = (RelativeLayout) findViewById(R.id.ll_live_list_active_result);
        //移动和活动的数量
        activeMoreText = (TextView) findViewById(R.id.tv_live_list_active_more);
        entertainmentTitleText = (TextView) findViewById(R.id.tv_live_list_entertainment_title);
        activeTitleText = (TextView) findViewById(R.id.tv_live_list_active_title);
        //presenter 通过 attachView 回调赋值
        new LiveRewardPresenterImpl(ServiceLocator.getCacheManager(), this);
    }

    private void initListeners() {
        // moreLayout becomes visible only when onEntertainmentLoaded receives more than four
        // recommendations.
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LiveListSearchActivity.this, LiveListRecommendDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Returning false for any other action
                // leaves it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    ToastUtils2.hideSoftInput(searchEdit);
                    String string = searchEdit.getText().toString();
                    // An empty query only hides the keyboard. The action is still consumed,
                    // because true is returned below either way.
                    if (!TextUtils.isEmpty(string)) {
                        // Removing and then inserting at the front moves a repeated keyword to the
                        // top instead of duplicating it. For example, ["a","b","c"] searched with
                        // "c" becomes ["a","b"] and then ["c","a","b"].
                        historyList.remove(string);
                        historyList.add(0, string);
                        historyAdapter.notifyDataSetChanged();
                        SearchHistoryUtils.saveHistory(ToastUtils2.getContext(), string);
                        LoadingDialog.showLoading(LiveListSearchActivity.this, ToastUtils2.getString(R.string.common_loading_data));
                        // The results arrive in onSearchLoaded, or in one of the error callbacks.
                        presenter.showKeyword(string);
                    }
                    return true;
                }
                return false;
            }
        });
        entertainmentAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<LiveListSearchBean.ResultBean.PersonBean>() {
            @Override
            public void onItemClick(View view, int position, LiveListSearchBean.ResultBean.PersonBean personBean) {
                // When lvbStatus is 1, showPersonAt leads to onPersonLvbStatus with the server's
                // current status. Otherwise a null record list makes the tap do nothing, and a
                // non-null one leads to either a replay or the host's home page.
                if (personBean.getLvbStatus() == 1) {
                    presenter.showPersonAt(personBean, position);
                } else {
                    //没有直播
                    if (personBean.getLvbChannelRecords() != null) {
                        //视频存在
                        if (personBean.getLvbChannelRecords() != null && personBean.getLvbChannelRecords().size() > 0
                                && personBean.getLvbChannelRecords().get(0).getIstrans() == 1) {
                            // Only the first record is used, and only when its istrans is 1. An
                            // empty list, or any other istrans value, falls through to the
                            // home-page branch below.
                            LiveListSearchBean.ResultBean.PersonBean.LvbChannelRecordsBean recordsBean = personBean.getLvbChannelRecords().get(0);
                            // Extras are looked up by key on the receiving side, so these key
                            // strings and constant values must stay as they are. The recommend
                            // click handler builds the same set key for key.
                            Intent intent = new Intent(LiveListSearchActivity.this, RePlayActivity.class);
                            intent.putExtra("desc", recordsBean.getRecordname());
                            intent.putExtra("PlayType", 0);
                            intent.putExtra("id", personBean.getId());
                            intent.putExtra("fid", personBean.getUid());
                            intent.putExtra("fidType", 2);
                            intent.putExtra("type", 2);
                            intent.putExtra("PlayUrl", recordsBean.getFileurl());
                            intent.putExtra("vid", recordsBean.getId());
                            intent.putExtra("imgUrl", recordsBean.getImg());
                            intent.putExtra("record", recordsBean.getRecordname());
                            intent.putExtra("lvbchannel", recordsBean.getLvbchannelid());
                            // The head value is relative and becomes a full image URL by prefixing
                            // ApiUrls.HEAD_IMAGE_URL.
                            intent.putExtra("lvbChannelRecordsHead", ApiUrls.HEAD_IMAGE_URL + personBean.getHead());
                            intent.putExtra("lvbChannelRecordsUsername", personBean.getUsername());
                            intent.putExtra("lvbChannelRecordsChannelId", personBean.getChannelId());
                            intent.putExtra("isMyVod", true);
                            intent.putExtra("plear_mode", 0);
                            // The network check comes after the intent is built. When offline,
                            // only the open_network toast appears and no screen is started.
                            if (NetworkUtils.isConnected()) {
                                startActivity(intent);
                            } else {
                                ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
                            }
                        } else {
                            // Entries with no replayable first record open the host's home page,
                            // with the uid passed as fanId.
                            Intent intent = new Intent(LiveListSearchActivity.this, HomePagerActivity.class);
                            intent.putExtra("fanId", personBean.getUid());
                            startActivity(intent);
                            overridePendingTransition(R.anim.base_slide_right_in, 0);
                        }
                    }
                }
            }
        });
        activeAdapter.setOnItemClickListener(new SimpleItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                // The cast holds because activeAdapter is built on companyList, which holds only
                // CompanyBean items.
                onCompanyClick(view, position, (LiveListSearchBean.ResultBean.CompanyBean) item);
            }

            public void onCompanyClick(View view, int position, LiveListSearchBean.ResultBean.CompanyBean companyBean) {
                // A live entry goes to showCompanyExtra, and the answer comes back in
                // onCompanyLvbStatus. Any other status shows the same not-started toast that
                // onCompanyLvbStatus uses.
                if (companyBean.getLvbStatus() == 1) {
                    presenter.showCompanyExtra(companyBean);
                } else {
                    //没有直播
                    ToastUtils2.showToast("直播尚未开始，敬请期待");
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard, then finishes with only an exit slide. Passing 0 as the
                // enter animation means the screen underneath appears without animation.
                ToastUtils2.hideSoftInput(searchEdit);
                LiveListSearchActivity.this.finish();
                LiveListSearchActivity.this.overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        entertainmentMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //移动直播更多
                Intent intent = new Intent(LiveListSearchActivity.this, LiveListSearchMoreEntertainmentActivity.class);
                // Sends the text currently in the box. If the user edited the box without
                // searching again, this differs from the keyword behind the shown results.
                intent.putExtra("search_more", searchEdit.getText().toString());
                startActivity(intent);
            }
        });
        activeMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //活动直播更多
                Intent intent = new Intent(LiveListSearchActivity.this, LiveListSearchMoreActiveActivity.class);
                intent.putExtra("search_more", searchEdit.getText().toString());
                startActivity(intent);
            }
        });
        // Searches again with the tapped keyword. Unlike the editor path, it neither moves the
        // entry to the front nor saves it again.
        historyAdapter.setOnItemClickListener(new SearchHAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LoadingDialog.showLoading(LiveListSearchActivity.this, ToastUtils2.getString(R.string.common_loading_data));
                presenter.showKeyword(historyList.get(position));
                searchEdit.setText(historyList.get(position));
                // HIDE_NOT_ALWAYS hides the keyboard unless it was originally shown with
                // SHOW_FORCED.
                InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        historyAdapter.setDeleteListener(new SearchHAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // The same position indexes both the stored history and historyList, so the two
                // must keep the same order. Storage is changed first, then the in-memory list,
                // then the view.
                SearchHistoryUtils.deleteHistory(LiveListSearchActivity.this, position);
                historyList.remove(position);
                historyAdapter.notifyDataSetChanged();
            }
        });
        // Same shape as the person handler, but for recommendation items. A live entry goes
        // through showDefaultLiveAt, and the answer comes back in onDefaultLvbStatus.
        recommendAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<EntertainmentLiveBean.ResultBean.DefaultLvbBean>() {
            @Override
            public void onItemClick(View view, int position, EntertainmentLiveBean.ResultBean.DefaultLvbBean defaultLvbBean) {
                if (defaultLvbBean.getLvbStatus() == 1) {
                    //有直播
                    presenter.showDefaultLiveAt(defaultLvbBean, position);
                } else {
                    //没有直播
                    if (defaultLvbBean.getLvbChannelRecords() != null) {
                        //视频存在
                        if (defaultLvbBean.getLvbChannelRecords() != null && defaultLvbBean.getLvbChannelRecords().size() > 0
                                && defaultLvbBean.getLvbChannelRecords().get(0).getIstrans() == 1) {
                            // The same first-record rule applies: only records.get(0) with istrans
                            // 1 opens the replay screen.
                            EntertainmentLiveBean.ResultBean.DefaultLvbBean.LvbChannelRecordsBean recordsBean = defaultLvbBean.getLvbChannelRecords().get(0);
                            Intent intent = new Intent(LiveListSearchActivity.this, RePlayActivity.class);
                            intent.putExtra("desc", recordsBean.getRecordname());
                            intent.putExtra("PlayType", 0);
                            intent.putExtra("id", defaultLvbBean.getId());
                            intent.putExtra("fid", defaultLvbBean.getUid());
                            intent.putExtra("fidType", 2);
                            intent.putExtra("type", 2);
                            intent.putExtra("PlayUrl", recordsBean.getFileurl());
                            intent.putExtra("vid", recordsBean.getId());
                            intent.putExtra("imgUrl", recordsBean.getImg());
                            intent.putExtra("record", recordsBean.getRecordname());
                            intent.putExtra("lvbchannel", recordsBean.getLvbchannelid());
                            intent.putExtra("lvbChannelRecordsHead", ApiUrls.HEAD_IMAGE_URL + defaultLvbBean.getHead());
                            intent.putExtra("lvbChannelRecordsUsername", defaultLvbBean.getUsername());
                            intent.putExtra("lvbChannelRecordsChannelId", defaultLvbBean.getChannelId());
                            intent.putExtra("isMyVod", true);
                            intent.putExtra("plear_mode", 0);
                            if (NetworkUtils.isConnected()) {
                                startActivity(intent);
                            } else {
                                ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
                            }
                        } else {
                            Intent intent = new Intent(LiveListSearchActivity.this, HomePagerActivity.class);
                            intent.putExtra("fanId", defaultLvbBean.getUid());
                            startActivity(intent);
                            overridePendingTransition(R.anim.base_slide_right_in, 0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks for a numeric room password for a recommendation entry. The roomId and position are
     * carried through to showDefaultLiveDetail, which answers in onDefaultPassword.
     */
    private void showPasswordDialog(final EntertainmentLiveBean.ResultBean.DefaultLvbBean defaultLvbBean, final String roomId, final int position) {
        final EditText passwordEdit = new EditText(LiveListSearchActivity.this);
        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        AlertDialog.Builder builder = new AlertDialog.Builder(LiveListSearchActivity.this);
        builder.setTitle(ToastUtils2.getString(R.string.live_list_input_password)).setView(passwordEdit);
        builder.setPositiveButton(ToastUtils2.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // AlertDialog buttons dismiss the dialog by default. So input such as "123"
                // (length 3) only shows the four-digit toast, and the user has to tap the entry
                // again. Input such as "1234" is sent on.
                if (passwordEdit.getText().toString().length() < 4) {
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.live_list_input_password_four));
                } else {
                    presenter.showDefaultLiveDetail(defaultLvbBean, roomId, passwordEdit.getText().toString(), position);
                }
            }
        }).setNegativeButton(ToastUtils2.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            // Cancel does nothing beyond the default dismiss, which ends the chain for this tap.
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).show();
    }

    private void initHistoryFooter() {
        // Inflated with the context from ToastUtils2 and no parent, then attached below as the
        // adapter's footer.
        View itemView = View.inflate(ToastUtils2.getContext(), R.layout.search_history_foot, null);
        historyFooterLayout = (RelativeLayout) itemView.findViewById(R.id.search_history_delete_all);
        historyFooterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears storage, then the list, then the view. Because the list was just emptied,
                // the size check that follows always hides historyLayout.
                SearchHistoryUtils.clearHistory(ToastUtils2.getContext());
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                if (historyList != null && historyList.size() > 0) {
                    historyLayout.setVisibility(View.VISIBLE);
                } else {
                    historyLayout.setVisibility(View.GONE);
                }
            }
        });
        // Sets the initial visibility: the history block is hidden when no stored keyword was
        // loaded.
        if (historyList != null && historyList.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
        // The footer is attached to historyAdapter, so the clear-all row scrolls as part of the
        // history list.
        historyAdapter.setFooterView(itemView);
    }

    /**
     * For a paid entry (price not 0) it requires a logged-in user and hands the entry to
     * presenter.hideDefaultLive. A free entry opens LivingPlayActivity at once.
     */
    private void enterLivingOrPay(EntertainmentLiveBean.ResultBean.DefaultLvbBean defaultLvbBean, int position) {
        if (defaultLvbBean.getPrice() != 0) {
            if (UserManager.getUser() == null) {
                //没有登录的话需要去登录
                ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login_pay));
            } else {
                presenter.hideDefaultLive(defaultLvbBean);
            }
        } else {
            // onDefaultPayStatus and onDefaultReward build the same set of extras, so a key
            // changed here needs the same change there.
            Intent intent = new Intent(LiveListSearchActivity.this, LivingPlayActivity.class);
            intent.putExtra("LivingPlayUrl", defaultLvbBean.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", defaultLvbBean.getChannelId());
            intent.putExtra("LivingUid", defaultLvbBean.getUid());
            // Appending "" turns the getAlipay() value into the String sent as GroupID.
            intent.putExtra("GroupID", defaultLvbBean.getAlipay() + "");
            intent.putExtra("Head", ApiUrls.HEAD_IMAGE_URL + defaultLvbBean.getHead());
            intent.putExtra("ChannelName", defaultLvbBean.getChannelName());
            intent.putExtra("UserName", defaultLvbBean.getUsername());
            // The room image value is relative and is prefixed with ApiUrls.ROOM_IMAGE_URL.
            intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_URL + defaultLvbBean.getImg());
            intent.putExtra("GiftGroup", defaultLvbBean.getGiftGroup());
            intent.putExtra("vid", defaultLvbBean.getId());
            intent.putExtra("Yid", defaultLvbBean.getUid());
            intent.putExtra("LivingState", defaultLvbBean.getLvbStatus());
            // AllowShare false is added only for password-protected (isJugePsd 1) or paid rooms.
            // For example, price 5 adds it, while a free open room leaves the extra absent.
            if ((defaultLvbBean.getIsJugePsd() == 1) || (defaultLvbBean.getPrice() > 0)) {
                intent.putExtra("AllowShare", false);
            }
            startActivity(intent);
        }
    }

    /**
     * 千人千面直播回调
     */
    @Override
    public void onDefaultPassword(EntertainmentLiveBean.ResultBean.DefaultLvbBean defaultLvbBean, PassWordBean passWordBean, String roomId, int position) {
        // A result of 1 means the password was accepted. Any other value shows the error and
        // reopens the dialog with the same roomId and position, so the user can retry.
        if (passWordBean.getResult() == 1) {
            //密码输入正确,就进行支付状态查询
            enterLivingOrPay(defaultLvbBean, position);
        } else {
            ToastUtils2.showToast(ToastUtils2.getString(R.string.live_list_input_password_error));
            showPasswordDialog(defaultLvbBean, roomId, position);
        }
    }

    @Override
    public void onDefaultPayStatus(final EntertainmentLiveBean.ResultBean.DefaultLvbBean defaultLvbBean, PayStatus payStatus) {
        // An unpaid result opens a dialog titled "ID:" plus the entry id, showing the price and
        // host. Pay calls showDefaultLive, and Recharge opens an amount sheet. A paid result
        // enters the room directly.
        if (!payStatus.isResult()) {
            // String.valueOf turns the numeric price into the text the dialog shows.
            new MessageDialogBuilder(LiveListSearchActivity.this).builder().setCancelable(true).setTitle("ID:" + defaultLvbBean.getId()).
                    setPrice(String.valueOf(defaultLvbBean.getPrice())).setMessage(ToastUtils2.getString(R.string.live_people) + defaultLvbBean.getUsername()).setCancelButton("", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }).setPayButton("", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.showDefaultLive(defaultLvbBean);
                }
            }).setRechargeButton("", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The amount sheet is opened from inside the pay dialog's Recharge button, so
                    // the two dialogs stack.
                    new ActionSheetDialog(LiveListSearchActivity.this).builder().setCancelable(true).setOnItemClickListener("", new ActionSheetDialog.OnDialogItemClickListener() {
                        @Override
                        public void onItemClick(int count) {
                            // The chosen count goes to showSearchCount; onSearchRecharge takes the
                            // order on to Alipay.
                            presenter.showSearchCount(count);
                        }
                    }).setCancelButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).show();
                }
            }).show();
        } else {
            //进入直播间
            Intent intent = new Intent(LiveListSearchActivity.this, LivingPlayActivity.class);
            // Already paid: the room opens with the same extras enterLivingOrPay uses for free
            // rooms.
            intent.putExtra("LivingPlayUrl", defaultLvbBean.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", defaultLvbBean.getChannelId());
            intent.putExtra("LivingUid", defaultLvbBean.getUid());
            intent.putExtra("GroupID", defaultLvbBean.getAlipay() + "");
            intent.putExtra("Head", ApiUrls.HEAD_IMAGE_URL + defaultLvbBean.getHead());
            intent.putExtra("ChannelName", defaultLvbBean.getChannelName());
            intent.putExtra("UserName", defaultLvbBean.getUsername());
            intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_URL + defaultLvbBean.getImg());
            intent.putExtra("GiftGroup", defaultLvbBean.getGiftGroup());
            intent.putExtra("vid", defaultLvbBean.getId());
            intent.putExtra("Yid", defaultLvbBean.getUid());
            intent.putExtra("LivingState", defaultLvbBean.getLvbStatus());
            if ((defaultLvbBean.getIsJugePsd() == 1) || (defaultLvbBean.getPrice() > 0)) {
                intent.putExtra("AllowShare", false);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onDefaultReward(EntertainmentLiveBean.ResultBean.DefaultLvbBean defaultLvbBean, GiveRewardBean bean) {
        // Code 0 shows pay_success and enters the room. Any other code shows pay_fail, and the
        // user stays on this screen.
        if (bean.getCode() == 0) {
            ToastUtils.showToast(LiveListSearchActivity.this, ToastUtils2.getString(R.string.pay_success), Toast.LENGTH_LONG);
            Intent intent = new Intent(LiveListSearchActivity.this, LivingPlayActivity.class);
            intent.putExtra("LivingPlayUrl", defaultLvbBean.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", defaultLvbBean.getChannelId());
            intent.putExtra("LivingUid", defaultLvbBean.getUid());
            intent.putExtra("LivingState", defaultLvbBean.getLvbStatus());
            intent.putExtra("GroupID", defaultLvbBean.getAlipay() + "");
            intent.putExtra("Head", ApiUrls.HEAD_IMAGE_URL + defaultLvbBean.getHead());
            intent.putExtra("ChannelName", defaultLvbBean.getChannelName());
            intent.putExtra("UserName", defaultLvbBean.getUsername());
            intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_URL + defaultLvbBean.getImg());
            intent.putExtra("GiftGroup", defaultLvbBean.getGiftGroup());
            intent.putExtra("vid", defaultLvbBean.getId());
            intent.putExtra("Yid", defaultLvbBean.getUid());
            if ((defaultLvbBean.getIsJugePsd() == 1) || (defaultLvbBean.getPrice() > 0)) {
                intent.putExtra("AllowShare", false);
            }
            startActivity(intent);
        } else {
            ToastUtils.showToast(LiveListSearchActivity.this, ToastUtils2.getString(R.string.pay_fail), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onSearchError(Throwable throwable) {
        // Besides the toast, it dismisses the loading dialog so a failed search does not leave the
        // spinner up.
        ToastUtils2.showToast("搜索直播" + ToastUtils2.getString(R.string.network_error));
        LoadingDialog.hideLoading();
    }

    /**
     * 推荐
     */
    @Override
    public void onEntertainmentLoaded(EntertainmentLiveBean listBean) {
        // Only code 0 is handled. On any other code the previous recommendations and their
        // visibility stay as they were.
        if (listBean.getCode() == 0) {
            // The size guard only avoids clearing a list that is already empty.
            if (recommendList != null && recommendList.size() != 0) {
                recommendList.clear();
            }
            recommendList.addAll(listBean.getResult().getDefaultLvb());
            if (recommendList.size() > 0) {
                recommendLayout.setVisibility(View.VISIBLE);
                // Hands the adapter the same list it already holds, then redraws.
                recommendAdapter.setItems(recommendList);
                recommendAdapter.notifyDataSetChanged();
                // Five or more items show the more-recommendations button, and four or fewer hide
                // it. An empty answer hides the whole recommend section below.
                if (recommendList.size() > 4) {
                    //显示更多
                    moreLayout.setVisibility(View.VISIBLE);
                } else {
                    moreLayout.setVisibility(View.GONE);
                }
            } else {
                //隐藏推荐
                recommendLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadSearch() {

    }

    @Override
    public void refreshSearch() {
        // Only dismisses the loading dialog and does not touch any list.
        LoadingDialog.hideLoading();
    }

    /***
     * 千人千面直播结果判断
     */
    @Override
    public void onDefaultLvbStatus(EntertainmentLiveBean.ResultBean.DefaultLvbBean defaultLvbBean, LvbStatusBean bean, int position) {
        // Code 0 with a non-zero result means the room is still open. It then asks for a password
        // when isJugePsd is non-zero, and otherwise goes to enterLivingOrPay.
        if (bean.getCode() == 0) {
            if (bean.getResult() != 0) {
                //是否需要密码
                if (defaultLvbBean.getIsJugePsd() != 0) {
                    //需要密码,先输入密码
                    showPasswordDialog(defaultLvbBean, defaultLvbBean.getId() + "", position);
                } else {
                    //其他的话，直接去支付
                    enterLivingOrPay(defaultLvbBean, position);
                }
            } else {
                //自动关播
                if (defaultLvbBean.getLvbStatus() == 1) {
                    ToastUtils2.showToast("主播刚好关播了,下次再来奥");
                }
            }

        } else {
            // Appending "" turns a null msg into the text "null" before it is shown.
            ToastUtils2.showToast(bean.getMsg() + "");
        }
    }

    /**
     * 判断千人千面是否在直播
     */
    @Override
    public void onPersonLvbStatus(LiveListSearchBean.ResultBean.PersonBean personBean, LvbStatusBean bean, int position) {
        // The same decision as onDefaultLvbStatus, applied to person results. The password dialog
        // carries only the bean, and the position is not passed on.
        if (bean.getCode() == 0) {
            if (bean.getResult() != 0) {
                if (personBean.getIsJugePsd() != 0) {
                    //密码不为0
                    showPersonPasswordDialog(personBean);
                } else {
                    enterPersonLivingOrPay(personBean);
                }
            } else {
                if (personBean.getLvbStatus() == 1) {
                    ToastUtils2.showToast("主播刚好关播了,下次再来奥");
                }
            }
        } else {
            ToastUtils2.showToast(bean.getMsg() + "");
        }
    }

    /**
     * 判断活动直播是否在直播
     */
    @Override
    public void onCompanyLvbStatus(LiveListSearchBean.ResultBean.CompanyBean companyBean, LvbStatusBean bean) {
        // Company streams have no password step. A non-zero result goes straight to
        // playCompanyOrPay.
        if (bean.getCode() == 0) {
            if (bean.getResult() != 0) {
                playCompanyOrPay(companyBean);
            } else {
                ToastUtils2.showToast("直播尚未开始，敬请期待");
            }
        } else {
            ToastUtils2.showToast(bean.getMsg() + "");
        }
    }


    @Override
    public void onSearchRecharge(int count, RechargeBean rechargeBean) {
        // Hands the recharge order from the presenter to BalanceActivity.payWithAlipay, with this
        // activity as the context.
        BalanceActivity.payWithAlipay(this, rechargeBean);
    }

    @Override
    public void onSearchRewardError(Throwable throwable) {
        // Only shows a toast. The loading dialog is left as it is.
        ToastUtils2.showToast("搜索直播" + ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onSearchLoaded(LiveListSearchBean listBean) {
        if (listBean.getCode() == 0) {
            // When both sections come back empty, only a toast is shown. The previous results and
            // the section visibility are left unchanged.
            if (listBean.getResult().getCompany().size() == 0 && listBean.getResult().getPerson().size() == 0) {
                ToastUtils2.showToast("未搜索到相关内容");
            } else {
                // The lists are cleared in place so each adapter keeps its list instance, and then
                // they are refilled below.
                if (companyList != null && companyList.size() != 0) {
                    companyList.clear();
                }
                if (personList != null && personList.size() != 0) {
                    personList.clear();
                }
                if (listBean == null || listBean.getResult() == null) {
                    emptyImage.setVisibility(View.VISIBLE);
                } else {
                    emptyImage.setVisibility(View.GONE);
                }
                // In every branch of this block the history is hidden, because results now take
                // its place.
                if (listBean.getResult().getCompany() == null || listBean.getResult().getCompany().size() == 0) {
                    activeLayout.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.GONE);
                } else {
                    companyList.addAll(listBean.getResult().getCompany());
                    activeAdapter.notifyDataSetChanged();
                    activeLayout.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                    // The title shows the count. For example, three company results give
                    // "活动直播(3)".
                    activeTitleText.setText("活动直播(" + companyList.size() + ")");
                }
                if (listBean.getResult().getPerson() == null || listBean.getResult().getPerson().size() == 0) {
                    entertainmentLayout.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.GONE);
                } else {
                    personList.addAll(listBean.getResult().getPerson());
                    entertainmentAdapter.notifyDataSetChanged();
                    entertainmentLayout.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                    // Person results get the same treatment: two results show "移动直播(2)".
                    entertainmentTitleText.setText("移动直播(" + personList.size() + ")");
                }
            }
        }
    }

    @Override
    public void onSearchRefreshError(Throwable throwable) {
        // Only shows a toast. The loading dialog is left as it is.
        ToastUtils2.showToast("搜索直播" + ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void loadMoreSearch() {
        // Only dismisses the loading dialog.
        LoadingDialog.hideLoading();
    }

    @Override
    public void clearHistory() {
        // Shows the open_network message and dismisses the loading dialog. The local history list
        // is not changed here.
        ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
        LoadingDialog.hideLoading();
    }

    /***
     * 千人千面加密
     */
    @Override
    public void onPersonPassword(LiveListSearchBean.ResultBean.PersonBean personBean, PassWordBean passWordBean) {
        // A result of 1 continues to enterPersonLivingOrPay. Any other value shows the error and
        // reopens the person password dialog.
        if (passWordBean.getResult() == 1) {
            enterPersonLivingOrPay(personBean);
        } else {
            ToastUtils2.showToast(ToastUtils2.getString(R.string.live_list_input_password_error));
            showPersonPasswordDialog(personBean);
        }

    }

    /**
     * 千人千面支付
     */
    @Override
    public void onPersonPayStatus(final LiveListSearchBean.ResultBean.PersonBean personBean, PayStatus payStatus) {
        // An unpaid result shows the price dialog, whose Pay button calls presenter.hidePerson. A
        // paid result enters the room directly.
        if (!payStatus.isResult()) {
            new MessageDialogBuilder(LiveListSearchActivity.this).builder().setCancelable(true).setTitle("ID:" + personBean.getId()).
                    setPrice(String.valueOf(personBean.getPrice())).setMessage(ToastUtils2.getString(R.string.live_people) + personBean.getUsername()).setCancelButton("", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }).setPayButton("", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.hidePerson(personBean);
                }
            }).setRechargeButton("", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new ActionSheetDialog(LiveListSearchActivity.this).builder().setCancelable(true).setOnItemClickListener("", new ActionSheetDialog.OnDialogItemClickListener() {
                        @Override
                        public void onItemClick(int count) {
                        }
                    }).setCancelButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).show();
                }
            }).show();
        } else {
            // Already paid: this builds the same extras enterPersonLivingOrPay uses for free
            // person rooms.
            Intent intent = new Intent(LiveListSearchActivity.this, LivingPlayActivity.class);
            intent.putExtra("LivingPlayUrl", personBean.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", personBean.getChannelId());
            intent.putExtra("LivingUid", personBean.getUid());
            intent.putExtra("GroupID", personBean.getAlipay() + "");
            intent.putExtra("Head", ApiUrls.HEAD_IMAGE_URL + personBean.getHead());
            intent.putExtra("ChannelName", personBean.getChannelName());
            intent.putExtra("UserName", personBean.getUsername());
            intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_URL + personBean.getImg());
            intent.putExtra("GiftGroup", personBean.getGiftGroup());
            intent.putExtra("vid", personBean.getId());
            intent.putExtra("Yid", personBean.getUid());
            intent.putExtra("LivingState", personBean.getLvbStatus());
            if ((personBean.getIsJugePsd() == 1) || (personBean.getPrice() > 0)) {
                intent.putExtra("AllowShare", false);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onCompanyPayStatus(LiveListSearchBean.ResultBean.CompanyBean companyBean, PayStatus payStatus) {
        // Any non-zero code does nothing. Code 0 either plays the stream when it is paid for or
        // asks the presenter through showCompany.
        if (payStatus.getCode() == 0) {
            if (payStatus.isResult()) {
                //转码值
                Intent intent = new Intent(LiveListSearchActivity.this, LivePlayActivity.class);
                // isall picks plear_mode: 0 gives 0, 2 gives 2, and any other value, such as 1,
                // adds no plear_mode extra.
                int recordmode = companyBean.getIsall();
                if (recordmode == 0) {
                    intent.putExtra("plear_mode", 0);
                } else if (recordmode == 2) {
                    intent.putExtra("plear_mode", 2);
                }
                // Appending to "" makes the extras Strings; a null value becomes "null".
                intent.putExtra("PlayUrl", "" + companyBean.getRtmpDownstreamAddress());
                intent.putExtra("play_HEAD", ApiUrls.HEAD_IMAGE_URL + companyBean.getHead());
                intent.putExtra("play_username", "" + companyBean.getUsername());
                intent.putExtra("play_id", "" + companyBean.getId());
                intent.putExtra("GroupID", "" + companyBean.getAlipay());
                if (NetworkUtils.isConnected()) {
                    startActivity(intent);
                } else {
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
                }
            } else {
                presenter.showCompany(companyBean);
            }
        }
    }

    @Override
    public void onPersonReward(LiveListSearchBean.ResultBean.PersonBean personBean, GiveRewardBean rewardBean) {
        // Code 0 shows pay_success and enters the person room. Any other code shows reward_fail.
        if (rewardBean.getCode() == 0) {
            ToastUtils.showToast(LiveListSearchActivity.this, ToastUtils2.getString(R.string.pay_success), Toast.LENGTH_LONG);
            Intent intent = new Intent(LiveListSearchActivity.this, LivingPlayActivity.class);
            intent.putExtra("LivingPlayUrl", personBean.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", personBean.getChannelId());
            intent.putExtra("LivingUid", personBean.getUid());
            intent.putExtra("LivingState", personBean.getLvbStatus());
            intent.putExtra("GroupID", personBean.getAlipay() + "");
            intent.putExtra("Head", ApiUrls.HEAD_IMAGE_URL + personBean.getHead());
            intent.putExtra("ChannelName", personBean.getChannelName());
            intent.putExtra("UserName", personBean.getUsername());
            intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_URL + personBean.getImg());
            intent.putExtra("GiftGroup", personBean.getGiftGroup());
            intent.putExtra("vid", personBean.getId());
            intent.putExtra("Yid", personBean.getUid());
            if ((personBean.getIsJugePsd() == 1) || (personBean.getPrice() > 0)) {
                intent.putExtra("AllowShare", false);
            }
            startActivity(intent);
        } else {
            ToastUtils.showToast(LiveListSearchActivity.this, ToastUtils2.getString(R.string.reward_fail), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onLoadMoreError(Throwable throwable) {
        // Only shows a toast. The loading dialog is left as it is.
        ToastUtils2.showToast("搜索直播" + ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onCompanyReward(LiveListSearchBean.ResultBean.CompanyBean companyBean, GiveRewardBean rewardBean) {
        // Code 0 shows pay_success and then plays the company stream with the same isall mapping
        // and network check as playCompanyOrPay.
        if (rewardBean.getCode() == 0) {
            ToastUtils.showToast(LiveListSearchActivity.this, ToastUtils2.getString(R.string.pay_success), Toast.LENGTH_LONG);
            //转码值
            Intent intent = new Intent(LiveListSearchActivity.this, LivePlayActivity.class);
            int recordmode = companyBean.getIsall();
            if (recordmode == 0) {
                intent.putExtra("plear_mode", 0);
            } else if (recordmode == 2) {
                intent.putExtra("plear_mode", 2);
            }
            intent.putExtra("PlayUrl", "" + companyBean.getRtmpDownstreamAddress());
            intent.putExtra("play_HEAD", ApiUrls.HEAD_IMAGE_URL + companyBean.getHead());
            intent.putExtra("play_username", "" + companyBean.getUsername());
            intent.putExtra("play_id", "" + companyBean.getId());
            intent.putExtra("GroupID", "" + companyBean.getAlipay());
            if (NetworkUtils.isConnected()) {
                startActivity(intent);
            } else {
                ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
            }
        } else {
            ToastUtils.showToast(LiveListSearchActivity.this, ToastUtils2.getString(R.string.reward_fail), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onClearHistoryError(Throwable throwable) {
        // Only shows a toast. The loading dialog is left as it is.
        ToastUtils2.showToast("搜索直播" + ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onHistoryError(Throwable throwable) {
        // Only shows a toast. The loading dialog is left as it is.
        ToastUtils2.showToast("搜索直播" + ToastUtils2.getString(R.string.network_error));
    }

    /**
     * 中间接口
     */
    @Override
    public void attachView(LiveSearchContract.View2 view) {
        // The cast throws ClassCastException if a View2 other than LiveRewardPresenterImpl is
        // passed. This is the only place presenter gets a value.
        presenter = (LiveRewardPresenterImpl) view;
    }

    @Override
    public boolean isViewAttached() {
        // Returns false in every case, without looking at presenter.
        return false;
    }

    /**
     * The person version of the password dialog. It needs only the bean, and its answer arrives in
     * onPersonPassword.
     */
    private void showPersonPasswordDialog(final LiveListSearchBean.ResultBean.PersonBean personBean) {
        final EditText passwordEdit = new EditText(LiveListSearchActivity.this);
        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        AlertDialog.Builder builder = new AlertDialog.Builder(LiveListSearchActivity.this);
        builder.setTitle(ToastUtils2.getString(R.string.live_list_input_password)).setView(passwordEdit);
        builder.setPositiveButton(ToastUtils2.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The same four-character minimum applies: "123" only shows the toast and
                // dismisses, while "1234" goes to showPersonMessage.
                if (passwordEdit.getText().toString().length() < 4) {
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.live_list_input_password_four));
                } else {
                    presenter.showPersonMessage(personBean, passwordEdit.getText().toString());
                }
            }
        }).setNegativeButton(ToastUtils2.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).show();
    }

    /**
     * A paid person entry needs a logged-in user and then goes to presenter.showPerson. A free one
     * opens LivingPlayActivity directly.
     */
    private void enterPersonLivingOrPay(LiveListSearchBean.ResultBean.PersonBean personBean) {
        if (personBean.getPrice() != 0) {
            if (UserManager.getUser() == null) {
                //没有登录的话需要去登录
                ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login_pay));
            } else {
                //进行支付状态查询
                presenter.showPerson(personBean);
            }
        } else {
            Intent intent = new Intent(LiveListSearchActivity.this, LivingPlayActivity.class);
            intent.putExtra("LivingPlayUrl", personBean.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", personBean.getChannelId());
            intent.putExtra("LivingUid", personBean.getUid());
            intent.putExtra("GroupID", personBean.getAlipay() + "");
            intent.putExtra("Head", ApiUrls.HEAD_IMAGE_URL + personBean.getHead());
            intent.putExtra("ChannelName", personBean.getChannelName());
            intent.putExtra("UserName", personBean.getUsername());
            intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_URL + personBean.getImg());
            intent.putExtra("GiftGroup", personBean.getGiftGroup());
            intent.putExtra("vid", personBean.getId());
            intent.putExtra("Yid", personBean.getUid());
            intent.putExtra("LivingState", personBean.getLvbStatus());
            // AllowShare false is added only for password-protected or paid rooms. Otherwise the
            // extra is absent.
            if ((personBean.getIsJugePsd() == 1) || (personBean.getPrice() > 0)) {
                intent.putExtra("AllowShare", false);
            }
            startActivity(intent);
        }
    }

    /**
     * A paid company stream needs a logged-in user and then goes to presenter.hideCompany. A free
     * one opens LivePlayActivity, but only while the network is connected.
     */
    private void playCompanyOrPay(LiveListSearchBean.ResultBean.CompanyBean companyBean) {
        if (companyBean.getPrice() != 0) {
            if (UserManager.getUser() == null) {
                //没有登录的话需要去登录
                ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login_pay));
            } else {
                presenter.hideCompany(companyBean);
            }
        } else {
            //转码值
            Intent intent = new Intent(LiveListSearchActivity.this, LivePlayActivity.class);
            // 0 maps to plear_mode 0 and 2 maps to plear_mode 2. Any other isall value adds no
            // plear_mode extra.
            int recordmode = companyBean.getIsall();
            if (recordmode == 0) {
                intent.putExtra("plear_mode", 0);
            } else if (recordmode == 2) {
                intent.putExtra("plear_mode", 2);
            }
            intent.putExtra("PlayUrl", "" + companyBean.getRtmpDownstreamAddress());
            intent.putExtra("play_HEAD", ApiUrls.HEAD_IMAGE_URL + companyBean.getHead());
            intent.putExtra("play_username", "" + companyBean.getUsername());
            intent.putExtra("play_id", "" + companyBean.getId());
            intent.putExtra("GroupID", "" + companyBean.getAlipay());
            if (NetworkUtils.isConnected()) {
                startActivity(intent);
            } else {
                ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
            }
        }
    }
}
