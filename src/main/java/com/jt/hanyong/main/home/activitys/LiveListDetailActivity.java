/*
 * Lists live channels of one list type in a paged, two-column grid with a banner header, and sends
 * a tapped entry to a live room, a recording replay or the streamer's home page. onCreate builds
 * the views and a LivePresenter, which hands itself back through attachView, then requests page 1.
 * Results return through the onDetail* callbacks, and loadLiveDetail ends the spinner and loading
 * dialog. The page, loadingMore and liveListBean fields are shared by pull-to-refresh, load-more
 * and the result callbacks. Entering a live room runs checkLiveStatus, then an optional password
 * dialog, then openLiveRoom; for paid rooms, the pay-status and reward callbacks decide between
 * the player, a payment dialog and a balance dialog.
 */
package com.jt.hanyong.main.home.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.j;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LiveListDetailBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.PassWordBean;
import com.jt.hanyong.http.responsebean.PayStatus;
import com.jt.hanyong.main.home.contract.LiveDetailContract;
import com.jt.hanyong.main.home.adapters.LiveListDetailAdapter;
import com.jt.hanyong.main.home.presenter.LivePresenter;
import com.jt.hanyong.main.living.livingplay.LivingPlayActivity;
import com.jt.hanyong.main.living.replay.RePlayActivity;
import com.jt.hanyong.main.personal.activity.BalanceActivity;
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
import com.jt.hanyong.utils.ToastUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as the screen that LivePresenter reports to: the presenter calls the onDetail*,
 * loadLiveDetail and refreshDetail methods, and this class calls the presenter's show* request
 * methods.
 */
public class LiveListDetailActivity extends SwipeBackActivity implements LiveDetailContract.Presenter {


    private MyRecyclerView recyclerView;
    private LiveListDetailAdapter adapter;
    /**
     * Backing list handed to the adapter in initViews; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<LiveListDetailBean.ResultBean> items = new ArrayList<>();
    private LivePresenter presenter;
    private TextView backView;
    private RectLoopViewPager bannerPager;
    /**
     * Read from the "live_list_type" extra, defaulting to 0, and sent unchanged with every page
     * request.
     */
    private int liveListType;
    /**
     * 1-based number of the last requested page; load-more raises it before the request and the
     * result callbacks step it back when that request fails.
     */
    private int page = 1;
    private String adTitle;          //广告标题
    private TextView recommendTitle;

    private VerticalSwipeRefreshLayout refreshLayout;
    public static final int DEFAULT_LIVE_LIST_TYPE = 0;
    private LinearLayout noNetworkLayout;    //无网络
    /**
     * Last successful response, kept for its total page count; it stays null until the first page
     * arrives, which keeps load-more idle until then.
     */
    private LiveListDetailBean liveListBean;
    /**
     * Chooses between appending and replacing in onDetailLoaded, and whether a failure rolls page
     * back; load-more sets it, and refresh or reaching the last page clears it.
     */
    private boolean loadingMore;            //是否是更多数据

    int[] bannerImages = new int[]{
            R.mipmap.banner_one,
            R.mipmap.banner_two,
            R.mipmap.banner_three,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before initViews because initViews uses it both for the title text and for the
        // banner key.
        adTitle = getIntent().getStringExtra("adTitle");
        setContentView(R.layout.activity_live_list_detail);
        liveListType = getIntent().getIntExtra("live_list_type", DEFAULT_LIVE_LIST_TYPE);
        initViews();
        // Hidden again by loadLiveDetail once the presenter finishes the request.
        LoadingDialog.showLoading(this, ToastUtils2.getString(R.string.common_loading_data));
        // The presenter field is filled only when the LivePresenter built in initViews calls
        // attachView back, so this request must stay after initViews or it runs on a null
        // presenter.
        presenter.showDetailCount(page, liveListType);
        initListeners();
    }

    private void initListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveListDetailActivity.this.finish();
                LiveListDetailActivity.this.overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 in replace mode, so onDetailLoaded clears the old
                // items instead of appending duplicates.
                page = 1;
                loadingMore = false;
                presenter.showDetailCount(page, liveListType);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        recyclerView.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The refreshing flag also guards load-more, because load-more sets it below; a
                // second scroll to the end while a page is in flight does nothing.
                if(!refreshLayout.isRefreshing() && liveListBean != null){
                    // Example: with totalPage 3 and page 3 nothing is requested; with page 2, page
                    // becomes 3 and that page is fetched.
                    if(liveListBean.getPage().getTotalPage() <= page){
                        loadingMore = false;
                    }else{
                        refreshLayout.setRefreshing(true);
                        loadingMore = true;
                        page++;
                        presenter.showDetailCount(page, liveListType);
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new LiveListDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final LiveListDetailBean.ResultBean item) {
                // A channel marked live is rechecked with the server before entering, because the
                // list may be out of date.
                if(item.getLvbStatus() == 1){//主播在直播
                    checkLiveStatus(item.getChannelId(),item);
                }else {
                // A non-live entry with a null record list does nothing on tap; with records, the
                // first record is replayed if its istrans is 1, otherwise the streamer's home page
                // opens.
                if(item.getLvbChannelRecords() != null) {
                    //当前存在录像带则跳录像界面 反之跳主播的个人中心
                    if (item.getLvbChannelRecords() != null  && item.getLvbChannelRecords().size()>0  && item.getLvbChannelRecords().get(0).getIstrans() == 1) {
                        final  LiveListDetailBean.ResultBean.LvbChannelRecordsBean mLvbChannelRecordsBean = item.getLvbChannelRecords().get(0);

                        // Replay extras come partly from the record (name, file URL, id, image,
                        // channel id) and partly from the channel entry (id, uid, head image,
                        // username).
                        Intent intent = new Intent(LiveListDetailActivity.this, RePlayActivity.class);
                        intent.putExtra("desc", mLvbChannelRecordsBean.getRecordname());
                        intent.putExtra("PlayType", 0);
                        intent.putExtra("id", item.getId());//直播编号
                        intent.putExtra("fid", item.getUid());
                        intent.putExtra("fidType", 2);
                        intent.putExtra("type", 2);
                        intent.putExtra("PlayUrl", mLvbChannelRecordsBean.getFileurl());
                        intent.putExtra("vid", mLvbChannelRecordsBean.getId());
                        intent.putExtra("imgUrl", mLvbChannelRecordsBean.getImg());
                        intent.putExtra("record", mLvbChannelRecordsBean.getRecordname());
                        intent.putExtra("lvbchannel", mLvbChannelRecordsBean.getLvbchannelid());//直播账号
                        intent.putExtra("lvbChannelRecordsHead", ApiUrls.HEAD_IMAGE_URL+ item.getHead());
                        intent.putExtra("lvbChannelRecordsUsername", item.getUsername());
                        intent.putExtra("lvbChannelRecordsChannelId", item.getChannelId());

                        intent.putExtra("isMyVod", true);
                        intent.putExtra("plear_mode", 0);//播放的模式
                        // Network is checked only at launch time; offline, a toast is shown and no
                        // replay screen opens.
                        if(NetworkUtils.isNetworkConnected()){
                            startActivity(intent);
                        }else{
                            ToastUtils2.showShort(ToastUtils2.getString(R.string.open_network));
                        }
                    }else{
                        // The streamer's uid is passed as fanId to open that user's home page.
                        Intent intent = new Intent(LiveListDetailActivity.this, HomePagerActivity.class);
                        intent.putExtra("fanId", item.getUid());
                        startActivity(intent);
                        overridePendingTransition(R.anim.base_slide_right_in, 0);
                    }
                }
            }
            }
        });
    }

    private void checkLiveStatus(String cId, final LiveListDetailBean.ResultBean item) {
        // Posts the channel id straight to the status endpoint instead of going through the
        // presenter, so no loading dialog is shown and a failed request is only printed.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils2.showShort("请打开网络");
        } else {
            //获取直播状态
            RequestParams params = new RequestParams(ApiUrls.LIVE_STATUS_URL);
            params.addHeader("token", "YOUR_API_TOKEN");
            params.addBodyParameter("sourceNum", "100001");
            params.addBodyParameter("channelId", cId);

            x.http().post(params, new HttpCallback() {

                @Override
                public void onSuccess(String result) {
                    j.b("" + result);
                    // Response code 0 means the call succeeded; a result of 0 then means the
                    // stream has ended, and any other result lets the user in.
                    LvbStatusBean tag = new Gson().fromJson(result, LvbStatusBean.class);
                    if (tag.getCode() == 0) {
                        if (tag.getResult() == 0) {//0 为直播已结束
                            if (item.getLvbStatus() == 1) {
                                ToastUtils2.showShort("主播刚好关播了,下次再来奥");
                            }
                        } else {
                            // Any nonzero isJugePsd asks for a password first; openLiveRoom runs
                            // after the server accepts it, through onDetailPassword.
                            if (item.getIsJugePsd() != 0) {
                                showPasswordDialog(item);
                            }else{
                                openLiveRoom(item);
                            }
                        }
                    } else {
                        // A nonzero code shows the server's message.
                        ToastUtils2.showShort("" + tag.getMsg());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                }
            });

        }
    }

    private void initViews() {
        recyclerView = (MyRecyclerView) findViewById(R.id.rv_live_list_detail);
        refreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.vsr_live_list_search_more_entertainment);
        noNetworkLayout = (LinearLayout) findViewById(R.id.no_network_layout);
        recommendTitle = (TextView) findViewById(R.id.tv_live_list_recommend_title);
        backView = (TextView) findViewById(R.id.tv_live_list_search_more_entertainment_return);

        recommendTitle.setText(adTitle);
        // Two columns: items whose view type is 0 take the whole row (spanCount 2), and every
        // other type takes one column, so those sit two per row.
        final MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                return adapter.getItemViewType(position) == 0 ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemLiveDetailDivider(10));
        recyclerView.setHasFixedSize(true);
        // The adapter shares the items field, so the in-place updates in onDetailLoaded and
        // onDetailError reach it.
        adapter = new LiveListDetailAdapter(this, items);
        recyclerView.setAdapter(adapter);
        // the presenter registers itself through attachView
        new LivePresenter(ServiceLocator.getCacheManager(), this);

        initBanner();
    }

    private void initBanner() {
        // The inflated banner becomes the adapter header; onDetailLoaded shows it and
        // onDetailError hides it.
        View bannerView = View.inflate(this, R.layout.item_advertisement_layout, null);
        //设置头部视图
        adapter.setHeaderView(bannerView);
        bannerPager = (RectLoopViewPager) bannerView.findViewById(R.id.lp_live_head);
        CircleIndicator bannerIndicator = (CircleIndicator) bannerView.findViewById(R.id.ci_live_head);
        // The key string selects which banner set BannerAdManager shows, so changing the prefix or
        // adTitle changes the banners.
        BannerAdManager.getInstance().init(bannerPager, bannerIndicator, "直播_娱乐直播_"+adTitle, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BannerAdManager is a shared instance, so it is cleared here to keep it from holding this
        // screen past its end.
        BannerAdManager.getInstance().clear();
    }

    @Override
    public void attachView(LiveDetailContract.View2 presenter) {
        // The cast means only a LivePresenter can be attached; any other View2 implementation
        // would throw ClassCastException.
        this.presenter = (LivePresenter) presenter;
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void onDetailLoaded(LiveListDetailBean detailBean) {
        // Only code 0 replaces or extends the list; a nonzero code on a load-more undoes the page
        // step, and on a first load or refresh leaves the list unchanged.
        if (detailBean.getCode() == 0) {
            liveListBean = detailBean;
            noNetworkLayout.setVisibility(View.GONE);
            adapter.getHeaderView().setVisibility(View.VISIBLE);
            // Example: a load-more of page 2 with 10 rows added to 10 shown gives 20; a refresh
            // with 10 rows gives 10.
            if(loadingMore){
                items.addAll(detailBean.getResult());
                adapter.notifyDataSetChanged();
            }else{
                if(items.size()!=0){
                    items.clear();
                }
                items.addAll(detailBean.getResult());
                adapter.notifyDataSetChanged();
            }
        } else if (loadingMore) {
            page--;
        }
    }

    @Override
    public void onDetailError(Throwable ex) {
        // A failed load-more rolls page back so the next attempt asks for the same page.
        if (loadingMore) {
            page--;
        }
        // Any error empties the list and hides the banner so that only the no-network layout
        // shows; a later refresh makes the list visible again.
        if(items!=null&&items.size()!=0){
            items.clear();
            adapter.notifyDataSetChanged();
        }
        if(adapter.getHeaderView()!=null)
            adapter.getHeaderView().setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadLiveDetail() {
        // Ends both the swipe spinner, which load-more also starts, and the initial loading
        // dialog.
        refreshLayout.setRefreshing(false);
        LoadingDialog.hideLoading();
    }

    @Override
    public void refreshDetail() {
        ToastUtils2.showShort(ToastUtils2.getString(R.string.open_network));
    }

    @Override
    public void onDetailPassword(LiveListDetailBean.ResultBean item, PassWordBean passWordBean) {
        // A result of 1 means the password matched; any other value shows the error toast and
        // reopens the dialog for another try.
        if(passWordBean.getResult() == 1){//密码正确
               openLiveRoom(item);
        }else{//密码不正确
            ToastUtils2.showShort(ToastUtils2.getString(R.string.live_list_input_password_error));
            showPasswordDialog(item);
        }
    }

    @Override
    public void onDetailRefreshError(Throwable ex) {
        ToastUtils2.showShort("视频推荐"+ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onDetailRewardError(Throwable ex) {
        ToastUtils2.showShort("视频推荐"+ToastUtils2.getString(R.string.network_error));
        LoadingDialog.hideLoading();
    }

    @Override
    public void onDetailPayStatus(final LiveListDetailBean.ResultBean item, PayStatus payStatus) {
        // An unpaid room gets a payment dialog showing id, price and streamer; its confirm button
        // asks the presenter to pay through showDetailExtra.
        if (!payStatus.isResult()) {
            MessageDialogBuilder mDialogBuilder = new MessageDialogBuilder(this);
            mDialogBuilder
                    .builder()
                    .setCancelable(true) //点击阴影、物理返回键是否响应取消
                    .setTitle("ID:" + item.getId())
                    .setPrice("" + item.getPrice())
                    .setMessage(ToastUtils2.getString(R.string.live_people) + item.getUsername())
                    .setCancelButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setConfirmButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.showDetailExtra(item);
                        }
                    })
                    .setOtherButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new ActionSheetDialog(LiveListDetailActivity.this)
                                    .builder()
                                    .setCancelable(true)
                                    .addSheetItem("", new ActionSheetDialog.OnDialogItemClickListener() {
                                        @Override
                                        public void onItemClick(int which) {
                                        }
                                    })
                                    .setCancelButton("", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .show();
                        }
                    }).show();
        }else {
            // An already paid room opens with the same extras as the free path in openLiveRoom.
            Intent intent = new Intent(this, LivingPlayActivity.class);
            intent.putExtra("LivingPlayUrl", item.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", item.getChannelId());
            intent.putExtra("LivingUid", item.getUid());
            intent.putExtra("GroupID", "" + item.getAlipay());
            intent.putExtra("Head", ApiUrls.HEAD_IMAGE_URL + item.getHead());
            intent.putExtra("ChannelName", item.getChannelName());
            intent.putExtra("UserName", item.getUsername());
            intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_URL + item.getImg());
            intent.putExtra("GiftGroup", item.getGiftGroup());
            intent.putExtra("vid", item.getId());//直播编号
            intent.putExtra("Yid", item.getUid());
            intent.putExtra("LivingState", item.getLvbStatus());
            // AllowShare is set to false only for password or paid rooms; otherwise the extra is
            // absent and the player's default applies.
            if(item.getIsJugePsd() == 1 || item.getPrice() > 0){//密码 /门票
                intent.putExtra("AllowShare",false);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onDetailReward(LiveListDetailBean.ResultBean item, GiveRewardBean giveRewardBean) {
        // Code 0 means the payment went through. Unlike openLiveRoom, this intent carries no
        // LivingUid or LivingState extras.
        if(giveRewardBean.getCode()==0){
            //支付情况
            ToastUtils.showToast(this,ToastUtils2.getString(R.string.pay_success),Toast.LENGTH_LONG);
            Intent intent = new Intent(this, LivingPlayActivity.class);
            intent.putExtra("LivingPlayUrl", item.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", item.getChannelId());
            intent.putExtra("GroupID", "" + item.getAlipay());
            intent.putExtra("Head", ApiUrls.HEAD_IMAGE_URL + item.getHead());
            intent.putExtra("ChannelName", item.getChannelName());
            intent.putExtra("UserName", item.getUsername());
            intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_URL + item.getImg());
            intent.putExtra("GiftGroup", item.getGiftGroup());
            intent.putExtra("vid", item.getId());//直播编号
            intent.putExtra("Yid", item.getUid());
            if(item.getIsJugePsd() == 1 || item.getPrice() > 0){//密码/门票
                intent.putExtra("AllowShare", false);
            }
            startActivity(intent);
        }else {
            // Any nonzero code is handled as insufficient balance.
            showBalanceNotEnoughDialog();
        }
    }

    public void showBalanceNotEnoughDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ConfirmDialogStyle);
        builder.setCancelable(true);
        builder.setTitle("账户余额不足(*>\ufe4f<*)");
        builder.setPositiveButton("去充值", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(LiveListDetailActivity.this,BalanceActivity.class));
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Called after show, this overrides the builder's setCancelable(true), so back and outside
        // taps no longer close the dialog; only its two buttons do.
        alertDialog.setCancelable(false);
    }

    private void showPasswordDialog(final LiveListDetailBean.ResultBean item) {
        final EditText passwordInput = new EditText(this);
        // Numeric keyboard only; the value is sent as typed text.
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(ToastUtils2.getString(R.string.live_list_input_password)).setView(passwordInput);
        builder.setPositiveButton(ToastUtils2.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Fewer than 4 characters only shows a toast; the dialog still closes on the
                // button press, so the user must tap the channel again.
                if (passwordInput.getText().toString().length() < 4) {
                    ToastUtils2.showShort(ToastUtils2.getString(R.string.live_list_input_password_four));
                } else {
                    // The presenter checks the password, and its answer arrives in
                    // onDetailPassword.
                    presenter.showDetailMessage(item, passwordInput.getText().toString());
                }
            }
        })
                .setNegativeButton(ToastUtils2.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    private void openLiveRoom(LiveListDetailBean.ResultBean item) {
        // Any nonzero price counts as paid: a logged-in user is required, and the presenter then
        // checks whether this room is already paid.
        if (item.getPrice() != 0) {//收费
            if (UserManager.getCurrentUser() == null) {
                ToastUtils2.showShort(ToastUtils2.getString(R.string.common_login_pay));
            } else {
                presenter.showLiveDetail(item);
            }
        } else {//免费
            // A free room opens the player directly with the stream address, channel, streamer and
            // room data.
            Intent intent = new Intent(this, LivingPlayActivity.class);
            intent.putExtra("LivingPlayUrl", item.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", item.getChannelId());
            intent.putExtra("LivingUid", item.getUid());
            intent.putExtra("GroupID", "" + item.getAlipay());
            intent.putExtra("Head", ApiUrls.HEAD_IMAGE_URL + item.getHead());
            intent.putExtra("ChannelName", item.getChannelName());
            intent.putExtra("UserName", item.getUsername());
            intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_URL + item.getImg());
            intent.putExtra("GiftGroup", item.getGiftGroup());
            intent.putExtra("vid", item.getId());//直播编号
            intent.putExtra("Yid", item.getUid());
            intent.putExtra("LivingState", item.getLvbStatus());
            if(item.getIsJugePsd() == 1 || item.getPrice() > 0){//密码 /门票
                intent.putExtra("AllowShare",false);
            }
            startActivity(intent);
        }
    }

}
