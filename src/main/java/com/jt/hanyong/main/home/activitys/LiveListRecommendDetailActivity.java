/*
 * Shows a paged, two-column grid of recommended live channels under a banner header, and routes a
 * tapped channel to live playback, a replay, or the anchor's profile page. Loading runs through a
 * RecommendPresenter, which the activity holds after attachView; the presenter reports back
 * through the onRecommend… callbacks and loadRecommendDetail. Pull-to-refresh and scroll-to-bottom
 * share currentPage, isLoadingMore and lastResponse to decide whether a response replaces or
 * extends resultList. A live channel is checked in steps: status, then an optional password
 * dialog, then price and payment, before LivingPlayActivity opens.
 */
package com.jt.hanyong.main.home.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.application.VrApplication;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LiveListRecommendDetailBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.PassWordBean;
import com.jt.hanyong.http.responsebean.PayStatus;
import com.jt.hanyong.main.home.contract.LiveRecommendDetailContract;
import com.jt.hanyong.main.home.adapters.LiveListRecommendDetailAdapter;
import com.jt.hanyong.main.home.presenter.RecommendPresenter;
import com.jt.hanyong.main.living.livingplay.LivingPlayActivity;
import com.jt.hanyong.main.living.replay.RePlayActivity;
import com.jt.hanyong.main.personal.activity.HomePagerActivity;
import com.jt.hanyong.ui.ActionSheetDialog;
import com.jt.hanyong.ui.CircleIndicator;
import com.jt.hanyong.ui.ItemLiveDetailDivider;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.ui.MessageDialogBuilder;
import com.jt.hanyong.ui.MyGridLayoutManager;
import com.jt.hanyong.ui.RectLoopViewPager;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.BannerAdManager;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐直播列表详情页
 */
public class LiveListRecommendDetailActivity extends SwipeBackActivity implements LiveRecommendDetailContract.Presenter {
    /**
     * Fallback list type used when the starting intent carries no "live_list_type" extra.
     */
    public static final int DEFAULT_LIST_TYPE = 0;

    private TextView backButton;

    /**
     * The spinner doubles as a busy flag, because onLoadMore skips any request while it is
     * refreshing.
     */
    private VerticalSwipeRefreshLayout refreshLayout;
    private MyRecyclerView recyclerView;
    private LiveListRecommendDetailAdapter adapter;

    // 广告图片的ViewPager
    private RectLoopViewPager bannerPager;

    // 没有网络
    private LinearLayout noNetworkLayout;
    // 详情列表的类型
    private int listType;
    // 用来标记是否是加载更多
    private boolean isLoadingMore;
    /**
     * Backing list handed to the adapter; it is filled and cleared in place, so the adapter always
     * sees the same list instance.
     */
    private List<LiveListRecommendDetailBean.ResultBean> resultList = new ArrayList<>();
    // 记录服务器返回给客户端的数据
    private LiveListRecommendDetailBean lastResponse;

    /**
     * Drawable ids for the three pages of BannerPagerAdapter; getCount returns this array's
     * length.
     */
    int[] bannerImages = new int[]{R.mipmap.banner_one, R.mipmap.banner_two,
            R.mipmap.banner_three};
    /**
     * 1-based page of the most recent request; refresh resets it to 1 and load-more raises it by
     * one.
     */
    private int currentPage = 1;
    private RecommendPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list_detail);

        // When the extra is absent, getIntExtra returns DEFAULT_LIST_TYPE (0).
        listType = getIntent().getIntExtra("live_list_type", DEFAULT_LIST_TYPE);

        initViews();

        // The loading dialog stays up until loadRecommendDetail hides it.
        LoadingDialog.showLoading(this, ToastUtils2.getString(R.string.common_loading_data));
        // initViews has to run before this call. The presenter field is only assigned in
        // attachView, and initViews is where the RecommendPresenter is created with this
        // activity.
        presenter.showRecommendCount(currentPage);
        // Listeners are attached after initViews because they reference recyclerView,
        // refreshLayout, adapter and the presenter, which are all null before it.
        setListeners();
    }

    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // 0 means no enter animation for the screen revealed below; this activity leaves
                // with the slide-right-out animation.
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 and clearing isLoadingMore makes onRecommendDetailLoaded
                // replace the list instead of appending to it.
                currentPage = 1;
                isLoadingMore = false;
                presenter.showRecommendCount(currentPage);
                // Brings the list back into view in case it was hidden.
                recyclerView.setVisibility(View.VISIBLE);
            }
        });

        recyclerView.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The guard blocks a second request while one is running (spinner on) and blocks
                // paging before any successful page 1, since lastResponse is set only on code 0.
                if (!refreshLayout.isRefreshing() && lastResponse != null) {
                    // With a total of 3 pages and currentPage 3, nothing is requested. With
                    // currentPage 2, it becomes 3 and page 3 is requested. isLoadingMore then
                    // stays true until a refresh resets it, so each later response is appended.
                    if (lastResponse.getPage().getTotalPage() <= currentPage) {
                        isLoadingMore = false;
                    } else {
                        // Showing the spinner during paging also makes the guard above hold off
                        // further load-more calls until loadRecommendDetail turns it off.
                        refreshLayout.setRefreshing(true);
                        isLoadingMore = true;
                        currentPage++;
                        presenter.showRecommendCount(currentPage);
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new LiveListRecommendDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LiveListRecommendDetailBean.ResultBean bean) {
                // 主播status为1表示开播
                if (bean.getLvbStatus() == 1) {
                    // The presenter's answer arrives in onRecommendLvbStatus, which decides
                    // between password, payment and playback.
                    presenter.showRecommendStatus(bean);
                } else {
                    // 进入回播页面
                    if (bean.getLvbChannelRecords() != null) {
                        // 如果istrans为1表示开启了回播
                        if (bean.getLvbChannelRecords() != null && bean.getLvbChannelRecords().size() > 0) {
                            // Only the first replay record is checked. If its istrans is 1 the
                            // replay opens; otherwise, with no records or a null list, the
                            // anchor's profile opens instead.
                            if (bean.getLvbChannelRecords().get(0).getIstrans() == 1) {
                                LiveListRecommendDetailBean.ResultBean.LvbChannelRecordsBean recordBean = bean.getLvbChannelRecords().get(0);
                                Intent replayIntent = new Intent(LiveListRecommendDetailActivity.this, RePlayActivity.class);
                                replayIntent.putExtra("desc", recordBean.getRecordname());
                                replayIntent.putExtra("PlayType", 0);
                                replayIntent.putExtra("id", bean.getId());
                                replayIntent.putExtra("fid", bean.getUid());
                                replayIntent.putExtra("fidType", 2);
                                replayIntent.putExtra("type", 2);
                                replayIntent.putExtra("PlayUrl", recordBean.getFileurl());
                                replayIntent.putExtra("vid", recordBean.getId());
                                replayIntent.putExtra("imgUrl", recordBean.getImg());
                                replayIntent.putExtra("record", recordBean.getRecordname());
                                replayIntent.putExtra("lvbchannel", recordBean.getLvbchannelid());
                                // The head and image fields are stored as paths, so the base URL
                                // from ApiUrls is prefixed before they are passed on.
                                replayIntent.putExtra("lvbChannelRecordsHead", ApiUrls.AVATAR_BASE_URL + bean.getHead());
                                replayIntent.putExtra("lvbChannelRecordsUsername", bean.getUsername());
                                replayIntent.putExtra("lvbChannelRecordsChannelId", bean.getChannelId());
                                replayIntent.putExtra("isMyVod", true);
                                replayIntent.putExtra("plear_mode", 0);

                                // Network availability is checked only for the replay path; the
                                // profile paths start without this check.
                                if (NetworkUtils.isNetworkAvailable()) {
                                    startActivity(replayIntent);
                                } else {
                                    ToastUtils2.show(ToastUtils2.getString(R.string.open_network));
                                }
                            } else {
                                // 可以跳转到个人中心
                                Intent intent = new Intent(LiveListRecommendDetailActivity.this, HomePagerActivity.class);
                                intent.putExtra("fanId", bean.getUid());
                                // 展示一个跳转动画
                                startActivity(intent);
                                overridePendingTransition((R.anim.base_slide_right_in), 0);
                            }
                        } else {
                            // 可以跳转到个人中心
                            Intent intent = new Intent(LiveListRecommendDetailActivity.this, HomePagerActivity.class);
                            intent.putExtra("fanId", bean.getUid());
                            // 展示一个跳转动画
                            startActivity(intent);
                            overridePendingTransition((R.anim.base_slide_right_in), 0);
                        }
                    } else {
                        // 可以跳转到个人中心
                        Intent intent = new Intent(LiveListRecommendDetailActivity.this, HomePagerActivity.class);
                        intent.putExtra("fanId", bean.getUid());
                        // 展示一个跳转动画
                        startActivity(intent);
                        overridePendingTransition((R.anim.base_slide_right_in), 0);
                    }
                }
            }
        });
    }

    private void initViews() {
        recyclerView = (MyRecyclerView) findViewById(R.id.rv_live_list_detail);
        refreshLayout = (VerticalSwipeRefreshLayout) this.findViewById(R.id.vsr_live_list_search_more_entertainment);
        noNetworkLayout = (LinearLayout)findViewById(R.id.no_network_layout);
        backButton = (TextView) findViewById(R.id.tv_live_list_search_more_entertainment_return);

        // 使用RecyclerView实现网格布局，头部占满一行
        final MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 2);

        // A span lookup is needed for the header to fill a row in the grid.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Any position whose view type is 0 takes both columns (getSpanCount, 2). Every
                // other item takes one column, so two items share each row below the banner.
                return (adapter.getItemViewType(position) == 0) ?
                        layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // 分割线
        recyclerView.addItemDecoration(new ItemLiveDetailDivider(10));
        // 列表尺寸固定
        recyclerView.setHasFixedSize(true);
        // 适配器
        adapter = new LiveListRecommendDetailAdapter(this, resultList);
        recyclerView.setAdapter(adapter);
        // 子页面P层，通过attachView回调赋值
        new RecommendPresenter(ServiceLocator.getCacheManager(),this);

        // 添加BannerView
        initBanner();
    }

    private void initBanner() {
        View headerView = View.inflate(this, R.layout.item_advertisement_layout, null);
        // 添加headerView
        adapter.setHeaderView(headerView);
        bannerPager = (RectLoopViewPager) headerView.findViewById(R.id.lp_live_head);
        // Keeps up to four pages on each side of the current banner page alive instead of
        // re-inflating them while swiping.
        bannerPager.setOffscreenPageLimit(4);
        CircleIndicator indicatorCircle = (CircleIndicator) headerView.findViewById(R.id.ci_live_head);
        // BannerAdManager takes over the pager and indicator, keyed by the label string, and is
        // released again in onDestroy.
        BannerAdManager.getInstance().init(bannerPager, indicatorCircle, "直播_娱乐直播_推荐", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BannerAdManager is a shared instance and init was handed this activity, so it is
        // released when the activity is destroyed.
        BannerAdManager.getInstance().clear();
    }

    @Override
    public void onRecommendDetailLoaded(LiveListRecommendDetailBean response) {
        // Responses with a non-zero code are ignored here: the list, header and no-network view
        // stay as they were, and lastResponse is not updated.
        if (response.getCode() == 0) {
            this.lastResponse = response;
            noNetworkLayout.setVisibility(View.GONE);
            // Undoes onRecommendError, which hides the header when a request fails.
            adapter.getHeaderView().setVisibility(View.VISIBLE);
            // Load-more appends the new page after the rows already shown. A first load or a
            // refresh clears the list and then fills it with this page alone.
            if (isLoadingMore) {
                resultList.addAll(response.getResult());
                adapter.notifyDataSetChanged();
            } else {
                if (resultList.size() != 0) {
                    resultList.clear();
                }
                resultList.addAll(response.getResult());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRecommendError(Throwable throwable) {
        // 没有网络
        if (resultList != null && resultList.size() != 0) {
            resultList.clear();
            adapter.notifyDataSetChanged();
        }

        if (adapter.getHeaderView() != null) {
            adapter.getHeaderView().setVisibility(View.GONE);
        }
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadRecommendDetail() {
        // Ends both busy indicators, the refresh spinner and the loading dialog from onCreate, at
        // once.
        refreshLayout.setRefreshing(false);
        LoadingDialog.hideLoading();
    }

    @Override
    public void refreshRecommendDetail() {
        ToastUtils2.show(ToastUtils2.getString(R.string.open_network));
    }

    @Override
    public void onRecommendPassword(LiveListRecommendDetailBean.ResultBean bean, PassWordBean result) {
        // A result of 1 means the password was accepted. Any other value shows an error and
        // reopens the dialog, so the user is asked again until the password is accepted or the
        // dialog is cancelled.
        if (result.getResult() == 1) {
            // 密码正确
            enterRoomOrPay(bean);
        } else {
            ToastUtils2.show(ToastUtils2.getString(R.string.live_list_input_password_error));
            // 直接可以让用户重新输入
            showPasswordDialog(bean);
        }
    }

    @Override
    public void onRecommendPayStatus(LiveListRecommendDetailBean.ResultBean bean, PayStatus payStatus) {
        // When the bean is unpaid, a purchase dialog shows the channel id, price and anchor name.
        // When it is paid, playback starts at once.
        if (!payStatus.isResult()) {
            // 没有支付，所以显示支付按钮
            new MessageDialogBuilder(this)
                    .builder()
                    .setCancelable(true)
                    .setTitle("ID:" + bean.getId())
                    .setPrice(String.valueOf(bean.getPrice()))
                    .setMessage(ToastUtils2.getString(R.string.live_people) + bean.getUsername())
                    .setCancelButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setConfirmButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirm button hands the bean to the presenter's
                            // showRecommendExtra; the result is handled elsewhere.
                            presenter.showRecommendExtra(bean);
                        }
                    })
                    .setMoreButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActionSheetDialog tipDialog = new ActionSheetDialog(LiveListRecommendDetailActivity.this).builder()
                                    .setCancelable(true)
                                    .addItem("", new ActionSheetDialog.OnDialogItemClickListener() {
                                        @Override
                                        public void onItemClick(int which) {
                                        }
                                    })
                                    .setCancelButton("", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                            tipDialog.show();
                        }
                    })
                    .show();
        } else {
            // 已支付，直接进入直播界面
            Intent intent = new Intent(LiveListRecommendDetailActivity.this, LivingPlayActivity.class);
            intent.putExtra("LivingPlayUrl", bean.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", bean.getChannelId());
            intent.putExtra("LivingUid", bean.getUid());
            intent.putExtra("GroupID", "" + bean.getAlipay());
            intent.putExtra("Head", ApiUrls.AVATAR_BASE_URL + bean.getHead());
            intent.putExtra("ChannelName", bean.getChannelName());
            intent.putExtra("UserName", bean.getUsername());
            intent.putExtra("RoomImg", ApiUrls.IMAGE_BASE_URL + bean.getImg());
            intent.putExtra("GiftGroup", bean.getGiftGroup());
            intent.putExtra("vid", bean.getId());
            intent.putExtra("Yid", bean.getUid());
            intent.putExtra("LivingState", bean.getLvbStatus());
            // AllowShare is put only as false, for password-protected or priced channels; for a
            // free open channel no extra is put, so LivingPlayActivity's own default applies.
            // Example: price 5 with isJugePsd 0 still puts false.
            if (bean.getIsJugePsd() == 1 || bean.getPrice() > 0) {
                intent.putExtra("AllowShare", false);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onRecommendReward(LiveListRecommendDetailBean.ResultBean bean, GiveRewardBean giveRewardBean) {
        // Code 0 counts as a successful payment. This intent carries no "LivingUid" and no
        // "LivingState", unlike the other two playback intents in this class.
        if (giveRewardBean.getCode() == 0) {
            ToastUtils.showToast(this, ToastUtils2.getString(R.string.pay_success), 1);
            Intent intent = new Intent(this, LivingPlayActivity.class);
            intent.putExtra("LivingPlayUrl", bean.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", bean.getChannelId());
            intent.putExtra("GroupID", "" + bean.getAlipay());
            intent.putExtra("Head", ApiUrls.AVATAR_BASE_URL + bean.getHead());
            intent.putExtra("ChannelName", bean.getChannelName());
            intent.putExtra("UserName", bean.getUsername());
            intent.putExtra("RoomImg", ApiUrls.IMAGE_BASE_URL + bean.getImg());
            intent.putExtra("GiftGroup", bean.getGiftGroup());
            intent.putExtra("vid", bean.getId());
            intent.putExtra("Yid", bean.getUid());
            if (bean.getIsJugePsd() == 1 || bean.getPrice() > 0) {
                intent.putExtra("AllowShare", false);
            }
            startActivity(intent);
        } else {
            ToastUtils.showToast(this, ToastUtils2.getString(R.string.reward_fail), 1);
        }
    }

    @Override
    public void onRecommendRewardError(Throwable t) {
        ToastUtils2.show("视频推荐" + ToastUtils2.getString(R.string.network_error));
        // The loading dialog is hidden here as well, because no loadRecommendDetail call is made
        // on this path.
        LoadingDialog.hideLoading();
    }

    @Override
    public void onRecommendRefreshError(Throwable throwable) {
        // Only a toast is shown; the spinner and list state are left untouched.
        ToastUtils2.show("视频推荐" + ToastUtils2.getString(R.string.network_error));
    }

    /**
     * 直播列表的直播状态回调
     */
    @Override
    public void onRecommendLvbStatus(LiveListRecommendDetailBean.ResultBean bean, LvbStatusBean lvbResponse) {
        // Three cases. A non-zero code shows the server message; with "" + prefixed, a null
        // message prints as "null". A code of 0 with a non-zero result means the channel is live.
        // A code of 0 with a result of 0 means it is offline.
        if (lvbResponse.getCode() == 0) {
            if (lvbResponse.getResult() != 0) {
                // 判断是进入直播间还是要输入密码
                if (bean.getIsJugePsd() != 0) {
                    showPasswordDialog(bean);
                } else {
                    enterRoomOrPay(bean);
                }
            } else {
                // The toast saying the anchor just went off air is shown only when the list still
                // marked this bean as live.
                if (bean.getLvbStatus() == 1) {
                    ToastUtils2.show("主播刚好关播了,下次再来奥");
                }
            }
        } else {
            ToastUtils2.show("" + lvbResponse.getMsg());
        }
    }

    @Override
    public void attachView(LiveRecommendDetailContract.View2 presenter) {
        // The cast requires the supplied View2 to be a RecommendPresenter; any other
        // implementation throws ClassCastException here.
        this.presenter = (RecommendPresenter) presenter;
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }


    /**
     * 输入密码后点击进入直播的对话框
     */
    private void showPasswordDialog(final LiveListRecommendDetailBean.ResultBean bean) {
        final EditText editText = new EditText(this);
        // The input is restricted to digits.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        builder.setTitle(ToastUtils2.getString(R.string.live_list_input_password)).setView(editText);
        builder.setPositiveButton(ToastUtils2.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // AlertDialog buttons dismiss the dialog by default. An entry of fewer than 4
                // characters therefore closes the dialog with a toast, and the user has to tap the
                // channel again. Four or more characters are sent to the presenter, which reports
                // back through onRecommendPassword.
                if (editText.getText().toString().length() < 4) {
                    ToastUtils2.show(ToastUtils2.getString(R.string.live_list_input_password_four));
                } else {
                    presenter.showRecommendMessage(bean, editText.getText().toString());
                }
            }
        })
                .setNegativeButton(ToastUtils2.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * 判断是进入房间还是进入付费界面
     */
    private void enterRoomOrPay(LiveListRecommendDetailBean.ResultBean bean) {
        // 判断是不是需要付费
        if (bean.getPrice() != 0) {
            if (UserManager.getCurrentUser() == null) {
                ToastUtils2.show(ToastUtils2.getString(R.string.common_login_pay));
            } else {
                presenter.showRecommendDetail(bean);
            }
        } else {
            Intent intent = new Intent(this, LivingPlayActivity.class);
            intent.putExtra("LivingPlayUrl", bean.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", bean.getChannelId());
            intent.putExtra("LivingUid", bean.getUid());
            intent.putExtra("GroupID", "" + bean.getAlipay());
            intent.putExtra("Head", ApiUrls.AVATAR_BASE_URL + bean.getHead());
            intent.putExtra("ChannelName", bean.getChannelName());
            intent.putExtra("UserName", bean.getUsername());
            intent.putExtra("RoomImg", ApiUrls.IMAGE_BASE_URL + bean.getImg());
            intent.putExtra("GiftGroup", bean.getGiftGroup());
            intent.putExtra("vid", bean.getId());
            intent.putExtra("Yid", bean.getUid());
            intent.putExtra("LivingState", bean.getLvbStatus());
            // This branch is reached only with price 0, so the price > 0 part never holds here.
            // AllowShare becomes false only when isJugePsd is 1.
            if (bean.getIsJugePsd() == 1 || bean.getPrice() > 0) {
                intent.putExtra("AllowShare", false);
            }
            startActivity(intent);
        }
    }

    /**
     * Static three-page adapter over bannerImages; each page is an inflated image view whose click
     * handler does nothing.
     */
    class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return bannerImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are inflated with the application context rather than the activity.
            View itemView = View.inflate(VrApplication.getContext(), R.layout.item_live_viewpager, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.item_personal_live_image);
            imageView.setImageResource(bannerImages[position]);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // The view must be added to the container here, and destroyItem removes the same view
            // when the pager discards that position.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
