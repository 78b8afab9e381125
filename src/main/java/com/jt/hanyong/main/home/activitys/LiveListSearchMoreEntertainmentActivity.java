/*
 * Shows the people found for a search keyword in a two-column grid, with pull-to-refresh and
 * page-by-page loading as the user scrolls. Each request goes through the presenter, which
 * registers itself by calling attachView while initViews runs, and the results come back through
 * the onPersonal… callbacks that fill the shared person list. Tapping a person who is live goes to
 * the presenter, and the answers arrive in onPersonalLvbStatus, onPersonalPassword,
 * onPersonalPayStatus and onPersonalReward. These may open a password dialog, a pay dialog or the
 * live room. Tapping anyone else opens their first replay or their home page.
 */
package com.jt.hanyong.main.home.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LiveListSearchPersonalBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.PassWordBean;
import com.jt.hanyong.http.responsebean.PayStatus;
import com.jt.hanyong.main.home.contract.LiveSearchPersonalContract;
import com.jt.hanyong.main.home.adapters.LiveListSearchMoreAdapter;
import com.jt.hanyong.main.home.presenter.PersonalSearchPresenter;
import com.jt.hanyong.main.living.livingplay.LivingPlayActivity;
import com.jt.hanyong.main.living.replay.RePlayActivity;
import com.jt.hanyong.main.personal.activity.HomePagerActivity;
import com.jt.hanyong.ui.ActionSheetDialog;
import com.jt.hanyong.ui.ItemLiveDetailDivider;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.ui.MessageDialogBuilder;
import com.jt.hanyong.ui.MyGridLayoutManager;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class LiveListSearchMoreEntertainmentActivity extends SwipeBackActivity implements LiveSearchPersonalContract.Presenter {

    private TextView returnButton;
    private VerticalSwipeRefreshLayout refreshLayout;
    private MyRecyclerView recyclerView;
    private LiveListSearchMoreAdapter adapter;
    private LinearLayout noDataLayout;
    /**
     * Backs the adapter directly: every change here is followed by notifyDataSetChanged so the
     * grid matches the list.
     */
    private List<LiveListSearchPersonalBean.ResultBean.PersonBean> persons = new ArrayList<>();
    private String keyword;
    /**
     * One-based page number for the next or current request; reset to 1 on refresh.
     */
    private int pageIndex = 1;
    private PersonalSearchPresenter presenter;
    private TextView titleView;
    /**
     * Last successful response; onLoadMore reads its total page count and ignores scrolling until
     * one has arrived.
     */
    private LiveListSearchPersonalBean searchResult;
    /**
     * Decides whether onPersonalLoaded appends a page or replaces the list.
     */
    private boolean isLoadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list_search_more);

        // Read before initViews because that method puts the keyword into the title view.
        keyword = getIntent().getStringExtra("search_more");

        // initViews must run first: it creates the views and the presenter that initListeners and
        // the first request use.
        initViews();
        initListeners();
        LoadingDialog.showLoading(this,ToastUtils2.getString(R.string.common_loading_data));
        presenter.showPersonalKeyword(keyword, pageIndex);
    }

    private void initListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over at page 1 and clears the load-more flag, so
                // onPersonalLoaded replaces the list instead of appending to it.
                pageIndex = 1;
                isLoadingMore = false;
                presenter.showPersonalKeyword(keyword, pageIndex);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });

        recyclerView.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skips the request while a refresh or another page is in flight, because the
                // spinner stays on until loadPersonal or refreshPersonal turns it off.
                if (!refreshLayout.isRefreshing() && searchResult != null) {
                    // Stops at the last page. For example, with 3 total pages, pageIndex 3 stops
                    // here, while pageIndex 2 goes on to fetch page 3.
                    if (searchResult.getPage().getTotalPage() <= pageIndex) {
                        isLoadingMore = false;
                    } else {
                        // Turning the spinner on also blocks further load-more calls through the
                        // check above until this page returns.
                        refreshLayout.setRefreshing(true);
                        isLoadingMore = true;
                        pageIndex++;
                        presenter.showPersonalKeyword(keyword, pageIndex);
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new LiveListSearchMoreAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(LiveListSearchPersonalBean.ResultBean.PersonBean person) {
                // A status of 1 means the person is live, and the presenter checks the room before
                // anyone enters.
                if (person.getLvbStatus() == 1) {
                    presenter.showPersonalFollow(person);
                } else {
                    // A null record list ends the tap with no action.
                    if (person.getLvbChannelRecords() == null) {
                        //表示回放不可用
                    } else {
                        // Only the first record is used, and only when its istrans value is 1. An
                        // empty list or any other value falls through to the home page below.
                        if (person.getLvbChannelRecords() != null && person.getLvbChannelRecords().size() > 0 && person.getLvbChannelRecords().get(0).getIstrans() == 1) {
                            final LiveListSearchPersonalBean.ResultBean.PersonBean.LvbChannelRecordsBean bean = person.getLvbChannelRecords().get(0);
                            Intent intent = new Intent(LiveListSearchMoreEntertainmentActivity.this, RePlayActivity.class);
                            intent.putExtra("desc", bean.getRecordname());
                            intent.putExtra("PlayType", 0);
                            intent.putExtra("id", person.getId());
                            intent.putExtra("fid", person.getUid());
                            intent.putExtra("fidType", 2);
                            intent.putExtra("type", 2);
                            intent.putExtra("PlayUrl", bean.getFileurl());
                            intent.putExtra("vid", bean.getId());
                            intent.putExtra("imgUrl", bean.getImg());
                            intent.putExtra("record", bean.getRecordname());
                            intent.putExtra("lvbchannel", bean.getLvbchannelid());
                            intent.putExtra("lvbChannelRecordsHead", ApiUrls.HEAD_IMAGE_PREFIX + person.getHead());
                            intent.putExtra("lvbChannelRecordsUsername",person.getUsername());
                            intent.putExtra("lvbChannelRecordsChannelId", person.getChannelId());
                            intent.putExtra("isMyVod", true);
                            intent.putExtra("plear_mode", 0);
                            // Checked only at the moment of opening, so the replay intent is built
                            // even when offline.
                            if (NetworkUtils.isNetworkConnected()) {
                                startActivity(intent);
                            } else {
                                ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
                            }
                        } else {
                            Intent intent = new Intent(LiveListSearchMoreEntertainmentActivity.this, HomePagerActivity.class);
                            intent.putExtra("fanId", person.getUid());
                            startActivity(intent);
                            overridePendingTransition(R.anim.base_slide_right_in, 0);
                        }

                    }
                }
            }
        });
    }

    private void initViews() {
        recyclerView = (MyRecyclerView) findViewById(R.id.rv_live_list_detail);
        refreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.vsr_live_list_search_more_entertainment);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_live_list_search_more_entertainment_no_data);
        returnButton = (TextView) findViewById(R.id.tv_live_list_search_more_entertainment_return);
        titleView = (TextView) findViewById(R.id.tv_search_entertainment_live);
        titleView.setText(keyword);

        // Two columns, with a 10 divider around each item.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemLiveDetailDivider(10));
        recyclerView.setHasFixedSize(true);
        // The adapter is given the same list instance that the callbacks change later.
        adapter = new LiveListSearchMoreAdapter(this, persons);
        recyclerView.setAdapter(adapter);

        // The presenter registers itself through attachView
        new PersonalSearchPresenter(ServiceLocator.getCacheManager(), this);
    }

    @Override
    public void onPersonalLoaded(LiveListSearchPersonalBean result) {
        // Any other code, or a null result, leaves the list, the empty view and searchResult
        // unchanged.
        if (result.getCode() == 0 && result.getResult() != null) {
            searchResult = result;
            noDataLayout.setVisibility(View.GONE);
            if (isLoadingMore) {
                // Load-more appends the new page after the existing rows. isLoadingMore stays true
                // until a refresh or the last-page check clears it.
                persons.addAll(result.getResult().getPerson());
                adapter.notifyDataSetChanged();
            } else {
                if (persons != null) {
                    // A first load or a refresh replaces the old rows with the new page.
                    if (persons.size() != 0) {
                        persons.clear();
                    }
                    persons.addAll(result.getResult().getPerson());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onPersonalError(Throwable e) {
        // A failed search empties the grid and shows the no-data layout, whatever was shown
        // before.
        if (persons != null) {
            if (persons.size() != 0) {
                persons.clear();
                adapter.notifyDataSetChanged();
            }
        }
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadPersonal() {
        // Ends both the pull spinner and the loading dialog from onCreate; load-more also waits on
        // this spinner being cleared.
        refreshLayout.setRefreshing(false);
        LoadingDialog.hideLoading();
    }

    @Override
    public void refreshPersonal() {
        // Unlike onPersonalError, this keeps the current rows and only shows the no-data layout
        // over them, with a network toast.
        ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
        refreshLayout.setRefreshing(false);
        LoadingDialog.hideLoading();
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPersonalPassword(LiveListSearchPersonalBean.ResultBean.PersonBean bean, PassWordBean passwordBean) {
        // A result of 1 accepts the password. Anything else shows an error and reopens the dialog,
        // so the user can retry until they cancel.
        if (passwordBean.getResult() == 1) {
            enterLivingRoom(bean);
        } else {
            ToastUtils2.showToast(ToastUtils2.getString(R.string.live_list_input_password_error));
            showPasswordDialog(bean);
        }
    }

    @Override
    public void onPersonalPayStatus(final LiveListSearchPersonalBean.ResultBean.PersonBean personBean, PayStatus payStatus) {
        // A true result means the room may be entered now. Otherwise a pay dialog asks the user to
        // confirm.
        if (payStatus.isResult()) {
            Intent intent = new Intent(this, LivingPlayActivity.class);
            intent.putExtra("LivingPlayUrl", personBean.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", personBean.getChannelId());
            intent.putExtra("LivingUid", personBean.getUid());
            // Concatenating with an empty string turns the value into a String extra.
            intent.putExtra("GroupID", personBean.getAlipay() + "");
            intent.putExtra("UserName", personBean.getUsername());
            intent.putExtra("Head", ApiUrls.HEAD_IMAGE_PREFIX + personBean.getHead());
            intent.putExtra("ChannelName", personBean.getChannelName());
            intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_PREFIX + personBean.getImg());
            intent.putExtra("GiftGroup", personBean.getGiftGroup());
            intent.putExtra("vid", personBean.getId());
            intent.putExtra("Yid", personBean.getUid());
            intent.putExtra("LivingState", personBean.getLvbStatus());
            // AllowShare is only put for password-protected or priced rooms, so free open rooms
            // carry no such extra.
            if (personBean.getIsJugePsd() == 1 || personBean.getPrice() > 0) {
                intent.putExtra("AllowShare", false);
            }
            startActivity(intent);
        } else {
            // Only the positive button acts: it asks the presenter to check the status again. The
            // negative button and the neutral button's action sheet have empty handlers.
            new MessageDialogBuilder(this).builder()
                    .setCancelable(true)
                    .setRoomId("ID:" + personBean.getId())
                    .setPrice(String.valueOf(personBean.getPrice()))
                    .setAnchorName(ToastUtils2.getString(R.string.live_people) + personBean.getUsername())
                    .setNegativeButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setPositiveButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts another status check for the same person.
                            presenter.showPersonalStatus(personBean);
                        }
                    }).setNeutralButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ActionSheetDialog(LiveListSearchMoreEntertainmentActivity.this).builder().setCancelable(true).addSheetItem("", new ActionSheetDialog.OnDialogItemClickListener() {
                        @Override
                        public void onItemClick(int which) {
                        }
                    }).setCancelButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }
            }).show();
        }
    }

    @Override
    public void onPersonalReward(final LiveListSearchPersonalBean.ResultBean.PersonBean personBean, GiveRewardBean rewardBean) {
        // Code 0 counts as a successful payment and opens the room with the same extras as the
        // other two room-opening paths, which must be kept in step when extras change.
        if (rewardBean.getCode() == 0) {
            ToastUtils.showToast(this, ToastUtils2.getString(R.string.pay_success), 1);
            Intent intent = new Intent(this, LivingPlayActivity.class);
            intent.putExtra("LivingPlayUrl", personBean.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", personBean.getChannelId());
            intent.putExtra("LivingUid", personBean.getUid());
            intent.putExtra("LivingState", personBean.getLvbStatus());
            intent.putExtra("GroupID", personBean.getAlipay() + "");
            intent.putExtra("Head", ApiUrls.HEAD_IMAGE_PREFIX + personBean.getHead());
            intent.putExtra("ChannelName", personBean.getChannelName());
            intent.putExtra("UserName", personBean.getUsername());
            intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_PREFIX + personBean.getImg());
            intent.putExtra("GiftGroup", personBean.getGiftGroup());
            intent.putExtra("vid", personBean.getId());
            intent.putExtra("Yid", personBean.getUid());
            if (personBean.getIsJugePsd() == 1 || personBean.getPrice() > 0) {
                intent.putExtra("AllowShare", false);
            }
            startActivity(intent);
        }else {
            ToastUtils.showToast(this, ToastUtils2.getString(R.string.reward_fail), 1);
        }
    }

    @Override
    public void onPersonalRewardError(Throwable e) {
        ToastUtils.showToast(this, ToastUtils2.getString(R.string.reward_fail), 1);
    }

    @Override
    public void onPersonalRefreshError(Throwable e) {
        // Only a toast is shown; the list and the spinners are left as they are.
        ToastUtils2.showToast("直播搜索" + ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onPersonalLvbStatus(LiveListSearchPersonalBean.ResultBean.PersonBean bean, LvbStatusBean status) {
        // A non-zero code shows the server message instead. Concatenating with an empty string
        // makes a null message print as the text null.
        if (status.getCode() == 0) {
            // A non-zero result means the room is open. The password flag then decides between the
            // password dialog and entering directly, where the price is checked.
            if (status.getResult() != 0) {
                if (bean.getIsJugePsd() != 0) {
                    showPasswordDialog(bean);
                } else {
                    enterLivingRoom(bean);
                }
            } else {
                // The list showed this person as live but the server says the room is closed, so
                // the user is told the broadcast has just ended.
                if (bean.getLvbStatus() == 1) {
                    ToastUtils2.showToast("主播刚好关播了,下次再来奥");
                }
            }
        } else {
            ToastUtils2.showToast("" + status.getMsg());
        }
    }

    @Override
    public void attachView(LiveSearchPersonalContract.View2 presenter) {
        // The cast throws ClassCastException if any other contract type is passed, and every later
        // presenter call relies on this field being set.
        this.presenter = (PersonalSearchPresenter) presenter;
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    private void showPasswordDialog(final LiveListSearchPersonalBean.ResultBean.PersonBean bean) {
        final EditText passwordInput = new EditText(this);
        // Number-only input; the confirm handler requires at least 4 characters before sending
        // anything.
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(ToastUtils2.getString(R.string.live_list_input_password))
                .setView(passwordInput);
        builder.setPositiveButton(ToastUtils2.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A short entry only shows a toast. The dialog still closes, since AlertDialog
                // buttons dismiss it by default, so the user must start again by tapping the item.
                if (passwordInput.getText().toString().length() < 4) {
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.live_list_input_password_four));
                } else {
                    // The presenter's answer comes back in onPersonalPassword, which reopens this
                    // dialog when the password is wrong.
                    presenter.showPersonalMessage(bean, passwordInput.getText().toString());
                }
            }
        });

        builder.setNegativeButton(ToastUtils2.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    private void enterLivingRoom(final LiveListSearchPersonalBean.ResultBean.PersonBean bean) {
        // A priced room needs a logged-in user before the presenter is asked for the payment
        // details. A free room opens at once.
        if (bean.getPrice() != 0) {
            if (UserManager.getCurrentUser() == null) {
                // With no current user, only a toast is shown and no request is made.
                ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login_pay));
            } else {
                presenter.showPersonalDetail(bean);
            }
        } else {
            // Same extras as the paid paths in onPersonalPayStatus and onPersonalReward; changes
            // to keys or values are needed in all three.
            Intent intent = new Intent(this, LivingPlayActivity.class);
            intent.putExtra("LivingPlayUrl", bean.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", bean.getChannelId());
            intent.putExtra("LivingUid", bean.getUid());
            intent.putExtra("GroupID", bean.getAlipay() + "");
            intent.putExtra("Head", ApiUrls.HEAD_IMAGE_PREFIX + bean.getHead());
            intent.putExtra("ChannelName", bean.getChannelName());
            intent.putExtra("UserName", bean.getUsername());
            intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_PREFIX + bean.getImg());
            intent.putExtra("GiftGroup", bean.getGiftGroup());
            intent.putExtra("vid", bean.getId());
            intent.putExtra("Yid", bean.getUid());
            intent.putExtra("LivingState", bean.getLvbStatus());
            if (bean.getIsJugePsd() == 1 || bean.getPrice() > 0) {
                intent.putExtra("AllowShare", false);
            }
            startActivity(intent);
        }
    }
}
