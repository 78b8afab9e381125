/*
 * Shows the discovery screen: four category entries, plus a pull-to-refresh list of activities
 * fetched by an HTTP POST and parsed with Gson into the adapter. When the user opens an item, the
 * adapter's DetailRequester fetches its detail and calls back into detailCallback, which sends it
 * to a web page, a column player, game details, a video topic or the live-stream flow. Live items
 * go to a LivePayPresenter, which is created on the first live item and reports every result
 * through liveActionListener. That listener chains a status check, an optional password dialog, a
 * paid-or-free check and payment or recharge dialogs before starting a player screen. onCreateView
 * must build the views before it binds listeners or loads data, since both use the views and the
 * adapter.
 */
package com.jt.hanyong.main.home.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.b.a.j;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.ActivityListBean;
import com.jt.hanyong.http.responsebean.ActivityLiveBean;
import com.jt.hanyong.http.responsebean.ColumnBean;
import com.jt.hanyong.http.responsebean.EntertainmentLiveBean;
import com.jt.hanyong.http.responsebean.GameDetailBean;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.PassWordBean;
import com.jt.hanyong.http.responsebean.PayStatus;
import com.jt.hanyong.http.responsebean.RechargeBean;
import com.jt.hanyong.main.home.activitys.ColumnActivity;
import com.jt.hanyong.main.home.activitys.FilmActivity;
import com.jt.hanyong.main.home.activitys.GameParticularsActivity;
import com.jt.hanyong.main.home.activitys.NewsAdActivity;
import com.jt.hanyong.main.home.activitys.VideoDetialActivity;
import com.jt.hanyong.main.home.activitys.VrActivity;
import com.jt.hanyong.main.home.adapters.FindFragmentAdapter;
import com.jt.hanyong.main.living.livingplay.LivingPlayActivity;
import com.jt.hanyong.main.living.replay.RePlayActivity;
import com.jt.hanyong.main.personal.contract.LiveActivityContract;
import com.jt.hanyong.main.personal.presenter.LivePayPresenter;
import com.jt.hanyong.main.personal.activity.BalanceActivity;
import com.jt.hanyong.main.personal.activity.HomePagerActivity;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.ui.ActionSheetDialog;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.ui.MessageDialogBuilder;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.ToastUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.DetailRequester;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.SingleClickListener;
import com.jt.hanyong.utils.UserManager;
import com.jt.hanyong.vrplayer.LivePlayActivity;
import com.jt.hanyong.vrplayer.SectionDetailsPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 发现： 栏目
 */
public class FindFragment extends Fragment {


    private MyRecyclerView itemList;
    private FindFragmentAdapter adapter;

    private TextView videoTab;
    private TextView gameTab;
    private TextView vrTab;
    private TextView columnTab;


    private VerticalSwipeRefreshLayout refreshLayout;

    /**
     * Null until the first successful load. Each response whose code is 0 replaces it as a whole,
     * and the new list is handed to the adapter.
     */
    private List<ActivityListBean.ResultBean> activityList;

    public FindFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without attaching it to container; the fragment framework attaches
        // it after onCreateView returns.
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        // Must come first: bindClickListeners dereferences the tab views and refreshLayout, and
        // the load callbacks use adapter and refreshLayout.
        initViews(view);
        bindClickListeners();
        // The first load starts as soon as the view exists, with no pull gesture, so the spinner
        // is not showing at that point.
        loadActivityList();
        return view;
    }

    private void initViews(View v) {
        videoTab = (TextView) v.findViewById(R.id.tv_find_out_video);
        gameTab = (TextView) v.findViewById(R.id.tv_find_out_game);
        vrTab = (TextView) v.findViewById(R.id.tv_find_out_vr);
        columnTab = (TextView) v.findViewById(R.id.tv_find_out_column);

        itemList = (MyRecyclerView) v.findViewById(R.id.rl_find_out_item);
        refreshLayout = (VerticalSwipeRefreshLayout) v.findViewById(R.id.fragment_find_vsr);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        itemList.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list does not pass its scroll events to the parent as
        // nested scrolls, so it works with the surrounding VerticalSwipeRefreshLayout.
        itemList.setNestedScrollingEnabled(false);

        // The adapter starts with whatever activityList holds, which is null before the first
        // load. The real list arrives later through setActivities. The DetailRequester it receives
        // reports every loaded item back through detailCallback.
        adapter = new FindFragmentAdapter(activityList, getActivity(), new DetailRequester
            (detailCallback));

        itemList.setAdapter(adapter);

    }

    /**
     * Set when the fragment is constructed, so it already exists when initViews passes it to the
     * DetailRequester. Each method opens one kind of content once its detail has been fetched.
     */
    private DetailRequester.DetailCallback detailCallback = new DetailRequester.DetailCallback() {
        @Override
        public void onMessage(String url) {
            // A null or empty url opens nothing, and the user sees no message.
            if(!TextUtils.isEmpty(url)){
                Intent intent = new Intent(ToastUtils2.getContext(), NewsAdActivity.class);
                intent.putExtra("ADUrl", "" + url);
                getActivity().startActivity(intent);
            }
        }

        @Override
        public void onColumnLoaded(ColumnBean bean) {
            Intent intent = new Intent(getActivity(), SectionDetailsPlayerActivity.class);
            // Concatenating with "" turns a null url into the text "null" rather than a null
            // extra. The same pattern is used for the other string extras in this class.
            intent.putExtra("key_video_url", "" + bean.getUrl());
            // The whole ColumnBean is passed as the "data" extra, so it must be Serializable or
            // Parcelable for putExtra to accept it.
            intent.putExtra("data", bean);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
        }

        @Override
        public void onLiveLoaded(ActivityLiveBean.ResultBean bean) {
            // The presenter is built once, on the first live item, and reused for all later ones.
            // Its results come back to liveActionListener, not to this callback.
            if (livePresenter == null) {
                livePresenter = new LivePayPresenter(ServiceLocator.getCacheManager(), ServiceLocator.getNetworkManager());
                livePresenter.setView(liveActionListener);
            }
            // Only types 1 and 2 are handled. Any other type falls through both branches, and
            // nothing happens.
            if (bean.getType() == 1) {
                if (bean.getLvbStatus() == 1) {//直播状态
                    // Type 1 while live: the presenter queries the stream status, and the flow
                    // continues in liveActionListener.
                    livePresenter.queryLiveStatus(bean);
                } else {
                    ToastUtils2.showToast("直播尚未开始，敬请期待");
                }
            }
            else if (bean.getType() == 2) {

                if (bean.getLvbStatus() == 1) {//直播状态
                    // Type 2 while live uses loadLiveStatus rather than queryLiveStatus; its
                    // result also arrives through liveActionListener.
                    livePresenter.loadLiveStatus(bean);
                    //重播状态
                } else if (bean.getLvbChannelRecords() != null && bean.getLvbChannelRecords().size() > 0 && bean
                    .getLvbChannelRecords().get(0).getIstrans() == 1) {
                    // Only the first channel record is used for replay, and only when its istrans
                    // is 1. With no records, or istrans of any other value, the user lands on the
                    // host's home page instead.
                    EntertainmentLiveBean.ResultBean.CommonBean.ListBean.LvbChannelRecordsBean replayBean = bean.getLvbChannelRecords().get(0);
                    Intent intent = new Intent(getActivity(), RePlayActivity.class);
                    intent.putExtra("desc", replayBean.getRecordname());
                    intent.putExtra("PlayType", 0);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("fid", bean.getUid());
                    intent.putExtra("fidType", 2);
                    intent.putExtra("type", 2);
                    intent.putExtra("PlayUrl", replayBean.getFileurl());
                    intent.putExtra("vid", replayBean.getId());
                    intent.putExtra("imgUrl", replayBean.getImg());
                    intent.putExtra("record", replayBean.getRecordname());
                    intent.putExtra("lvbchannel", replayBean.getLvbchannelid());
                    // The head image is sent as a full address made by prefixing HEAD_IMAGE_ROOT
                    // to the bean's head path.
                    intent.putExtra("lvbChannelRecordsHead", ApiUrls.HEAD_IMAGE_ROOT + bean.getHead());
                    intent.putExtra("lvbChannelRecordsUsername", bean.getUsername());
                    intent.putExtra("lvbChannelRecordsChannelId", bean.getChannelId());
                    intent.putExtra("isMyVod", true);
                    intent.putExtra("plear_mode", 0);
                    // The network is checked just before the start, so the replay screen is never
                    // opened while offline; the user only gets a toast.
                    if (NetworkUtils.isConnected()) {
                        getActivity().startActivity(intent);
                    } else {
                        ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
                    }
                } else {
                    Intent intent = new Intent(getActivity(), HomePagerActivity.class);
                    // The item's uid identifies the host whose home page is shown.
                    intent.putExtra("fanId", bean.getUid());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, 0);
                }


            }
        }

        @Override
        public void onGameDetailLoaded(GameDetailBean.ResultBean.GameInfoBean gameInfoBean) {
            Intent intent = new Intent(getActivity(), GameParticularsActivity.class);
            intent.putExtra("downloadUrl", "" + gameInfoBean.getSourceUrl());
            intent.putExtra("packageName", "" + gameInfoBean.getPagename());
            // The game id goes out as a String, not an int, because of the "" prefix;
            // GameParticularsActivity must read it with getStringExtra.
            intent.putExtra("gameId", "" + gameInfoBean.getId());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim
                .base_slide_right_out);
        }

        @Override
        public void onId(int id) {
            Intent intent = new Intent(getActivity(), VideoDetialActivity.class);
            // TopicId is sent as an int, so VideoDetialActivity must read it with getIntExtra.
            intent.putExtra("TopicId", id);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim
                .base_slide_right_out);
        }
    };

    /**
     * Relies on initViews having filled the tab fields and refreshLayout; called earlier, each
     * setOnClickListener would throw a NullPointerException.
     */
    private void bindClickListeners() {
        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), FilmActivity.class));
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim
                    .base_slide_right_out);
            }
        });

        gameTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The game entry opens no screen and only shows a toast.
                ToastUtils2.showToast("敬请期待~~~");
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim
                    .base_slide_right_out);
            }
        });
        vrTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), VrActivity.class));
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim
                    .base_slide_right_out);
            }
        });
        // Unlike the other tabs, the column entry uses SingleClickListener, and its action lives
        // in onSingleClick.
        columnTab.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(getContext(), ColumnActivity.class));
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim
                    .base_slide_right_out);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the whole list. The spinner is stopped either at once when
                // offline, or in the request's onFinished.
                loadActivityList();
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim
                    .base_slide_right_out);
            }
        });
    }

    /**
     * Without a connection, no request is sent, the old list stays visible and the spinner is
     * stopped here.
     */
    private void loadActivityList() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.showToast("请打开网络");
            // refreshLayout is checked for null before the spinner is stopped.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }

        // The list is fetched by POST to ACTIVITY_LIST, with a token header attached to the
        // request.
        RequestParams rp = new RequestParams(ApiUrls.ACTIVITY_LIST);
        rp.addHeader("token", "YOUR_API_TOKEN");

        x.http().post(rp, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                // Gson maps the JSON onto ActivityListBean. Only code 0 replaces the list, so any
                // other code leaves the rows already shown in place.
                ActivityListBean activityListBean = new Gson().fromJson(result, ActivityListBean.class);
                if (activityListBean.getCode() == 0) {
                    j.b("" + result);
                    activityList = activityListBean.getResult();
                    adapter.setActivities(activityList);
                    // The whole data set is reported as changed, because the adapter gets a new
                    // list rather than edits to the old one.
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // A failed request keeps the old rows and shows a toast that prefixes the
                // network-error text with the list's label.
                ToastUtils2.showToast("活动列表" + ToastUtils2.getString(R.string.network_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, so the spinner stops whichever way the
                // request ends.
                refreshLayout.setRefreshing(false);
            }
        });


    }


    private List<String> stringList = new ArrayList<>();

    private int page = 1;
    private int listPosition;
    private boolean loading = false;


    //=============== 集成的 live 直播 ==============
    private LivePayPresenter livePresenter;

    /**
     * The presenter's view: each method handles one presenter result by opening a player screen,
     * showing a dialog or showing a toast. Dialogs here call back into livePresenter, so a payment
     * can run through several of these methods in turn.
     */
    LiveActivityContract.Callback2 liveActionListener = new LiveActivityContract.Callback2() {
        @Override
        public void showActivity(final ActivityLiveBean.ResultBean o) {
            //设置属性值
            if (o.getPrice() != 0) {
                // Paid activities need a logged-in user. The uid comes from the login info, and
                // checkPayStatusRemote receives it as a String together with the activity.
                if (UserManager.getLoginInfo() == null) {
                    ToastUtils2.showToast("请登录后付费体验");
                } else {
                    livePresenter.checkPayStatusRemote("" + o.getId(), "" + UserManager.getLoginInfo().getResult().getUser().getUid(), o);
                }

            } else {
                // A free activity skips every payment step and opens LivePlayActivity at once.
                Intent intent = new Intent(getActivity(), LivePlayActivity.class);
                int isall = o.getIsall();
                // Only isall values 0 and 2 set plear_mode. For any other value the extra is left
                // out and LivePlayActivity uses its own default.
                if (isall == 0) {
                    intent.putExtra("plear_mode", 0);
                } else if (isall == 2) {
                    intent.putExtra("plear_mode", 2);
                }
                intent.putExtra("PlayUrl", "" + o.getRtmpDownstreamAddress());
                // The host's head image is sent as a full address built from HEAD_IMAGE_ROOT.
                intent.putExtra("play_HEAD", ApiUrls.HEAD_IMAGE_ROOT + o.getHead());
                intent.putExtra("play_username", "" + o.getUsername());
                intent.putExtra("play_id", "" + o.getId());
                intent.putExtra("GroupID", "" + o.getAlipay());

                if (NetworkUtils.isConnected()) {
                    getActivity().startActivity(intent);
                } else {
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
                }
            }
        }

        @Override
        public void showLiveStatus(final ActivityLiveBean.ResultBean o, LvbStatusBean lvbStatusBean) {
            // Code 0 means the status request succeeded; any other code shows the server's msg as
            // a toast.
            if (lvbStatusBean.getCode() == 0) {
                // A nonzero result means the stream is running. A nonzero IsJugePsd then means a
                // password is needed before openLiveRoom.
                if (lvbStatusBean.getResult() != 0) {
                    if (o.getIsJugePsd() != 0) {
                        showPasswordDialog(o, "" + o.getId());
                    } else {
                        openLiveRoom(o);
                    }

                } else {
                    // The item said live but the server reports the stream is not running, so the
                    // toast says the host has just ended it. If the item was not live either,
                    // nothing is shown.
                    if (o.getLvbStatus() == 1) {
                        ToastUtils2.showToast("主播刚好关播了,下次再来奥");
                    }
                }
            } else {
                ToastUtils2.showToast("" + lvbStatusBean.getMsg());
            }
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
            // Dismisses the loading dialog and also shows the open-network toast.
            LoadingDialog.hideLoading();
            ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
        }

        @Override
        public void showError(Throwable ex) {
            ToastUtils2.showToast("活动列表" + ToastUtils2.getString(R.string.network_error));
            LoadingDialog.hideLoading();
        }

        @Override
        public void showRewardResult(GiveRewardBean status, ActivityLiveBean.ResultBean o) {
            // Code 0 opens LivePlayActivity with the same extras as a free activity in
            // showActivity. Any other code offers the balance top-up dialog.
            if (status.getCode() == 0) {
                ToastUtils.showToast(getActivity(), "支付成功", 1);
                Intent intent = new Intent(getActivity(), LivePlayActivity.class);
                int isall = o.getIsall();
                if (isall == 0) {
                    intent.putExtra("plear_mode", 0);
                } else if (isall == 2) {
                    intent.putExtra("plear_mode", 2);
                }
                intent.putExtra("PlayUrl", "" + o.getRtmpDownstreamAddress());
                intent.putExtra("play_HEAD", ApiUrls.HEAD_IMAGE_ROOT + o.getHead());
                intent.putExtra("play_username", "" + o.getUsername());
                intent.putExtra("play_id", "" + o.getId());
                intent.putExtra("GroupID", "" + o.getAlipay());


                if (NetworkUtils.isConnected()) {
                    getActivity().startActivity(intent);
                } else {
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
                }
            } else {
                showBalanceDialog();
            }
        }

        @Override
        public void showPassword(ActivityLiveBean.ResultBean o, PassWordBean passWordBean, String s) {

            // A result of 1 means the password matched. Any other result shows an error and
            // reopens the dialog with the same id string, so the user can retry until they cancel.
            if (passWordBean.getResult() == 1)
                openLiveRoom(o);
            else {
                ToastUtils2.showToast(ToastUtils2.getString(R.string.live_list_input_password_error));
                showPasswordDialog(o, s);
            }
        }

        @Override
        public void showRecharge(RechargeBean rechargeBean) {
            // The recharge order is handed to BalanceActivity.payWithAlipay, run on this
            // fragment's activity.
            BalanceActivity.payWithAlipay(getActivity(), rechargeBean);
        }

        @Override
        public void showReward(final ActivityLiveBean.ResultBean o, GiveRewardBean status) {

            // Code 0 starts LivingPlayActivity. Unlike showPayStatus and openLiveRoom, this launch
            // sends neither LivingUid nor LivingState.
            if (status.getCode() == 0) {
                ToastUtils.showToast(getActivity(), ToastUtils2.getString(R.string.pay_success), 1);
                Intent intent = new Intent(getActivity(), LivingPlayActivity.class);
                intent.putExtra("LivingPlayUrl", o.getRtmpDownstreamAddress());
                intent.putExtra("ChannelId", o.getChannelId());
                intent.putExtra("GroupID", "" + o.getAlipay());
                intent.putExtra("Head", ApiUrls.HEAD_IMAGE_ROOT + o.getHead());
                intent.putExtra("ChannelName", o.getChannelName());
                intent.putExtra("UserName", o.getUsername());
                // Room images are sent as full addresses built from ROOM_IMAGE_ROOT plus the
                // item's img path.
                intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_ROOT + o.getImg());
                intent.putExtra("GiftGroup", o.getGiftGroup());
                intent.putExtra("vid", o.getId());
                intent.putExtra("Yid", o.getUid());
                // AllowShare is only ever put as false, for password or paid rooms; for open free
                // rooms the extra is absent, and the player uses its own default.
                if (o.getIsJugePsd() == 1 || o.getPrice() > 0) {
                    intent.putExtra("AllowShare", false);
                }
                getActivity().startActivity(intent);
            } else {
                ToastUtils.showToast(getActivity(), ToastUtils2.getString(R.string.pay_fail), 1);
            }
        }

        @Override
        public void showPayStatus(final ActivityLiveBean.ResultBean o, PayStatus payStatus) {

            // If the user has already paid, the room opens at once. Otherwise a dialog offers
            // payment through rewardLive or a top-up through recharge.
            if (payStatus.isResult()) {
                // These extras match the free-room launch in openLiveRoom, so a paid room opened
                // after payment gets the same data as a free one.
                Intent intent = new Intent(getActivity(), LivingPlayActivity.class);
                intent.putExtra("LivingPlayUrl", o.getRtmpDownstreamAddress());
                intent.putExtra("ChannelId", o.getChannelId());
                intent.putExtra("LivingUid", o.getUid());
                intent.putExtra("GroupID", "" + o.getAlipay());
                intent.putExtra("Head", ApiUrls.HEAD_IMAGE_ROOT + o.getHead());
                intent.putExtra("ChannelName", o.getChannelName());
                intent.putExtra("UserName", o.getUsername());
                intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_ROOT + o.getImg());
                intent.putExtra("GiftGroup", o.getGiftGroup());
                intent.putExtra("vid", o.getId());
                intent.putExtra("Yid", o.getUid());
                intent.putExtra("LivingState", o.getLvbStatus());
                if (o.getIsJugePsd() == 1 || o.getPrice() > 0) {
                    intent.putExtra("AllowShare", false);
                }
                getActivity().startActivity(intent);

            } else {
                // The dialog shows the room id, price and host name. The cancel listener is empty,
                // so pressing it starts no action here.
                new MessageDialogBuilder(getActivity())
                    .builder()
                    .setCancelable(true)
                    .setTitle("ID:" + o.getId())
                    .setPrice(String.valueOf(o.getPrice()))
                    .setAnchor(ToastUtils2.getString(R.string.live_people) + o.getUsername())
                    .setCancelButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setPayButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Payment goes through rewardLive; its outcome arrives in another
                            // method of this listener.
                            livePresenter.rewardLive(o);
                        }
                    })
                    .setRechargeButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A second sheet lets the user pick a top-up option. The chosen index
                            // goes straight to livePresenter.recharge.
                            new ActionSheetDialog(getActivity()).builder().setCancelable(true).setOnItemClickListener("", new ActionSheetDialog.OnDialogItemClickListener() {
                                @Override
                                public void onItemClick(int which) {
                                    livePresenter.recharge(which);
                                }
                            })

                                .setCancelButton("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .show();
                        }
                    })
                    .show();

            }
        }

        @Override
        public void onJoin(ActivityLiveBean.ResultBean o) {
            // Builds the same LivePlayActivity launch as a free activity in showActivity,
            // including the plear_mode choice made from isall.
            Intent intent = new Intent(getActivity(), LivePlayActivity.class);
            int isall = o.getIsall();
            if (isall == 0) {
                intent.putExtra("plear_mode", 0);
            } else if (isall == 2) {
                intent.putExtra("plear_mode", 2);
            }
            intent.putExtra("PlayUrl", "" + o.getRtmpDownstreamAddress());
            intent.putExtra("play_HEAD", ApiUrls.HEAD_IMAGE_ROOT + o.getHead());
            intent.putExtra("play_username", "" + o.getUsername());
            intent.putExtra("play_id", "" + o.getId());
            intent.putExtra("GroupID", "" + o.getAlipay());

            if (NetworkUtils.isConnected()) {
                getActivity().startActivity(intent);
            } else {
                ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
            }
        }

        @Override
        public void onJoinError(Throwable throwable) {
            // Join and leave failures show the same toast as a failed list load.
            ToastUtils2.showToast("活动列表" + ToastUtils2.getString(R.string.network_error));
        }

        @Override
        public void onLeave(final ActivityLiveBean.ResultBean o) {

            // This dialog is the activity counterpart of the one in showPayStatus. Its pay button
            // calls rewardAndNotify, not rewardLive.
            new MessageDialogBuilder(getActivity())
                .builder()
                .setCancelable(true)
                .setTitle("ID:" + o.getId())
                .setPrice(String.valueOf(o.getPrice()))
                .setAnchor("主播:" + o.getUsername())
                .setCancelButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPayButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        livePresenter.rewardAndNotify(o);
                    }
                })
                .setRechargeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ActionSheetDialog(getActivity()).builder().setCancelable(true).setOnItemClickListener("", new ActionSheetDialog.OnDialogItemClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                // Same top-up path as in showPayStatus: the selected index is
                                // passed unchanged to livePresenter.recharge.
                                livePresenter.recharge(which);
                            }
                        })

                            .setCancelButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();
                    }
                })
                .show();
        }

        @Override
        public void onLeaveError(Throwable throwable) {
            ToastUtils2.showToast("活动列表" + ToastUtils2.getString(R.string.network_error));
        }
    };

    // 输入直播间密码的对话框
    private void showPasswordDialog(final ActivityLiveBean.ResultBean o, final String s) {
        // The field only accepts numeric input. The entered text is sent along with s, the room id
        // string that callers pass in.
        final EditText editText = new EditText(getActivity());
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(ToastUtils2.getString(R.string.live_list_input_password)).setView(editText);
        builder.setPositiveButton(ToastUtils2.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Fewer than 4 characters gives a toast and sends nothing. For example, "123" is
                // rejected, while "1234" or "12345" goes on to verifyPassword.
                if (editText.getText().toString().length() < 4) {
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.live_list_input_password_four));
                } else {
                    // The result of the check comes back through showPassword in
                    // liveActionListener.
                    livePresenter.verifyPassword(o, s, editText.getText().toString());
                }
            }
        }).setNegativeButton(ToastUtils2.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * Any nonzero price needs a logged-in user and then the presenter's checkPayStatus. A price of
     * 0 opens LivingPlayActivity right away.
     */
    private void openLiveRoom(final ActivityLiveBean.ResultBean o) {
        if (o.getPrice() != 0) {
            if (UserManager.getLoginInfo() == null) {
                ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login_pay));
            } else {
                // Unlike showActivity, this calls checkPayStatus with only the room, without the
                // remote variant's id and uid strings.
                livePresenter.checkPayStatus(o);
            }

        } else {
            Intent intent = new Intent(getActivity(), LivingPlayActivity.class);
            intent.putExtra("LivingPlayUrl", o.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", o.getChannelId());
            intent.putExtra("LivingUid", o.getUid());
            intent.putExtra("GroupID", "" + o.getAlipay());
            intent.putExtra("Head", ApiUrls.HEAD_IMAGE_ROOT + o.getHead());
            intent.putExtra("ChannelName", o.getChannelName());
            intent.putExtra("UserName", o.getUsername());
            intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_ROOT + o.getImg());
            intent.putExtra("GiftGroup", o.getGiftGroup());
            intent.putExtra("vid", o.getId());
            intent.putExtra("Yid", o.getUid());
            // LivingState passes the item's lvbStatus so the player knows whether the room was
            // live when it was opened.
            intent.putExtra("LivingState", o.getLvbStatus());
            if (o.getIsJugePsd() == 1 || o.getPrice() > 0) {
                intent.putExtra("AllowShare", false);
            }

            // Started directly, without a network check, unlike the LivePlayActivity launches
            // above.
            getActivity().startActivity(intent);

        }


    }


    /**
     * Offered when a payment in showRewardResult does not return code 0. It uses the
     * ConfirmDialogStyle theme and lets the user go to BalanceActivity to add funds.
     */
    public void showBalanceDialog() {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(getActivity(), R.style
            .ConfirmDialogStyle);
        alert.setCancelable(true);
        alert.setTitle("账户余额不足(*>﹏<*)");
        alert.setPositiveButton("去充值", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The balance screen is started before dismissing, so the dialog is closed while
                // that screen opens.
                startActivity(new Intent(getActivity(), BalanceActivity.class));
                dialog.dismiss();
            }
        });
        alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        android.app.AlertDialog dialog = alert.create();
        dialog.show();
        // Called after show, this overrides the builder's setCancelable(true): back presses and
        // outside taps no longer close the dialog, and only its two buttons do.
        dialog.setCancelable(false);
    }
}
