/*
 * Drives the entertainment live home screen. A banner and category header sit above a recommended
 * list and a common list, and the three lists behind them are owned here and cleared, then
 * refilled, on each successful load. The class implements EntertainmentLiveContract.Presenter and
 * holds a LivePresenterImpl in presenter: it asks that object to load data, check a stream, verify
 * a password or pay, and results arrive through the on... methods. A tap on a live item goes
 * through a status result, an optional password dialog and enterRoom; free rooms open
 * LivingPlayActivity, and priced ones go through a pay-status dialog first. A separate auth state,
 * written by several callbacks, decides what the release button leads to.
 */
package com.jt.hanyong.main.home.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.EntertainmentLiveBean;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LuBoTuDataBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.PassWordBean;
import com.jt.hanyong.http.responsebean.PayStatus;
import com.jt.hanyong.http.responsebean.RechargeBean;
import com.jt.hanyong.main.home.contract.EntertainmentLiveContract;
import com.jt.hanyong.main.home.activitys.LiveListActivity;
import com.jt.hanyong.main.home.activitys.LiveListDetailActivity;
import com.jt.hanyong.main.home.adapters.EntertainmentAdapter;
import com.jt.hanyong.main.home.adapters.PersonalLiveHomeRecommendAdapter;
import com.jt.hanyong.main.home.presenter.LivePresenterImpl;
import com.jt.hanyong.main.living.livingplay.LivingPlayActivity;
import com.jt.hanyong.main.living.replay.RePlayActivity;
import com.jt.hanyong.main.personal.activity.AuthenticationActivity;
import com.jt.hanyong.main.personal.activity.BalanceActivity;
import com.jt.hanyong.main.personal.activity.HomePagerActivity;
import com.jt.hanyong.main.personal.activity.LoginActivity;
import com.jt.hanyong.main.personal.activity.ReleaseNewLiveActivity;
import com.jt.hanyong.ui.ActionSheetDialog;
import com.jt.hanyong.ui.BackDialogBuilder;
import com.jt.hanyong.ui.CircleIndicator;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.ui.MessageDialogBuilder;
import com.jt.hanyong.ui.MyGridLayoutManager;
import com.jt.hanyong.ui.RectLoopViewPager;
import com.jt.hanyong.ui.VerifiedDialog;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.ui.ZoomStartDialog;
import com.jt.hanyong.utils.BannerAdManager;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.PrefsHelper;
import com.jt.hanyong.utils.ToastUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserInfoManager;
import com.jt.hanyong.utils.UserManager;
import com.jt.hanyong.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view field below is filled in bindViews and initBannerHead during onCreateView, so they
 * are null before that. The data lists are created with the object and live as long as it does.
 */
@SuppressLint("PersonalLiveHomeFragment")
public class PersonalLiveHomeFragment extends Fragment implements View.OnClickListener, EntertainmentLiveContract.Presenter, BannerAdManager.OnBannerClickListener {
    public static final int DEFAULT_TAB = 0;
    private VerticalSwipeRefreshLayout refreshLayout;
    private MyRecyclerView recyclerView;
    private EntertainmentAdapter entertainmentAdapter;
    private PersonalLiveHomeRecommendAdapter recommendAdapter;
    private MyRecyclerView recommendRecyclerView;
    /**
     * Assigned only in attachView. It is null until bindViews has constructed LivePresenterImpl,
     * which is why setUserVisibleHint checks it before use.
     */
    private LivePresenterImpl presenter;

    /**
     * Made visible by loadEntertainment and hidden again by onEntertainmentLoaded when a response
     * with code 0 arrives; the two lists, the release button and the header toggle the opposite
     * way.
     */
    private LinearLayout noNetworkLayout;

    /**
     * Passed to EntertainmentAdapter in bindViews. It is only ever cleared and refilled, never
     * reassigned, and each change is followed by notifyDataSetChanged on the adapter.
     */
    private List<EntertainmentLiveBean.ResultBean.CommonBean> commonList = new ArrayList<>();
    /**
     * Passed to PersonalLiveHomeRecommendAdapter in bindViews and handled the same way as
     * commonList: cleared and refilled in place, then notified.
     */
    private List<EntertainmentLiveBean.ResultBean.DefaultLvbBean> defaultLvbList = new ArrayList<>();
    /**
     * Category entries from the last successful load. The header's category taps in onClick read
     * entries 0, 1 and 2 by position, so their order decides which category each tile opens.
     */
    private List<EntertainmentLiveBean.ResultBean.DefaultTypeBean> defaultTypeList = new ArrayList<>();
    /**
     * Release button. It is hidden when loading fails and shown on success, and
     * ViewUtils.resetView is applied to it after any of the three release options is picked.
     */
    private ImageView releaseLiveImage;
    private ImageView backgroundImage;

    /**
     * The banner pager and indicator come from the list header and are handed to BannerAdManager
     * both in initBannerHead and on each pull-to-refresh.
     */
    private RectLoopViewPager bannerPager;
    private CircleIndicator bannerIndicator;


    private LinearLayout releaseVrLayout;
    private LinearLayout releaseRecordLayout;
    private LinearLayout releaseCameraLayout;

    /**
     * Row holding the VR, record and camera release options; it is set INVISIBLE after any option
     * is used or its dialog is cancelled.
     */
    private LinearLayout releaseButtonLayout;
    /**
     * Non-null while a common-room pay dialog is open. onCommonPayStatus builds a dialog only when
     * this is null, and the dismiss listener sets it back to null, so repeated unpaid callbacks
     * open at most one dialog at a time.
     */
    private MessageDialogBuilder payDialog;

    /**
     * Set when a release option is tapped: 1 for record, 2 for camera, 3 for VR. It is written
     * before any dialog, so it keeps the value even if the dialog is cancelled.
     */
    private int releaseType;
    /**
     * Cleared to false together with the other release-row resets after an option is handled.
     */
    private boolean releaseSelected;

    /**
     * Created in onCreateView after bindViews; the reward and pay-dialog code build their own
     * local PrefsHelper instead of using this one.
     */
    private PrefsHelper prefs;

    /**
     * Header views, looked up in initBannerHead from the inflated header layout. The image and
     * text views are filled from the first three category entries in onEntertainmentLoaded.
     */
    private LinearLayout liveListLayout;
    private LinearLayout liveWomanLayout;
    private LinearLayout liveGameLayout;
    private LinearLayout liveOutdoorsLayout;
    private ImageView liveListImage;
    private ImageView liveWomanImage;
    private ImageView liveGameImage;
    private ImageView liveOutdoorsImage;
    private TextView liveListText;
    /**
     * Ends up bound to tv_live_woman in initBannerHead and shows the name of category entry 0.
     */
    private TextView womanText;
    private TextView gameText;
    private TextView outdoorsText;

    //认证
    private int authState;
    /**
     * Index of the failure text used by checkAuthAndRelease; values 0 to 4 pick AUTH_FAIL_ONE
     * through AUTH_FAIL_FIVE, and any other value leaves the dialog message null. It is written by
     * onEntertainmentPageLoaded.
     */
    private int authFailReason;
    /**
     * Values of authState. An int field starts at 0, so a new fragment is in STATE_PASSED until a
     * callback changes it. STATE_PASSED and STATE_VERIFIED allow publishing, STATE_FAILED shows
     * the failure reason, and anything else, STATE_UNKNOWN included, leads to
     * AuthenticationActivity with type 1.
     */
    private static final int STATE_PASSED = 0;
    private static final int STATE_VERIFIED = 1;
    private static final int STATE_FAILED = 2;
    private static final int STATE_UNKNOWN = -1;
    /**
     * Values of authFailReason, each matched to one authentic_state_fail_* string in
     * checkAuthAndRelease.
     */
    private static final int AUTH_FAIL_ONE = 0;
    private static final int AUTH_FAIL_TWO = 1;
    private static final int AUTH_FAIL_THREE = 2;
    private static final int AUTH_FAIL_FOUR = 3;
    private static final int AUTH_FAIL_FIVE = 4;
    //banner图
    int[] bannerImages = {R.mipmap.banner_one, R.mipmap.banner_two, R.mipmap.banner_three};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bindViews must run first, because it builds LivePresenterImpl, which sets presenter
        // through attachView, and every presenter call below depends on that. The auth check
        // runs only for a logged-in user, so a guest keeps the default authState.
        View view = inflater.inflate(R.layout.activity_live_home, container, false);
        bindViews(view);
        // prefs is created here, after bindViews and the presenter exist; no code in this class
        // reads the field before this line.
        prefs = new PrefsHelper(getActivity());
        if (UserManager.getCurrentUser() != null) {
            presenter.hideEntertainmentCount(UserManager.getCurrentUser().getResult().getUser().getUid());
        }
        // finishEntertainment is also what the pull-to-refresh listener calls, so the first load
        // and a manual refresh take the same path.
        presenter.finishEntertainment();
        // Listeners are attached last because initListeners dereferences the adapters, refresh
        // layout and release views that bindViews created.
        initListeners();
        return view;
    }

    /**
     * Runs each time the fragment comes back to the foreground. showLoading runs for guests too,
     * while clearEntertainment and the UserInfoManager refresh run only when UserManager has a
     * current user.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.showLoading();
        if (UserManager.getCurrentUser() != null) {
            presenter.clearEntertainment();
            UserInfoManager.getInstance().refreshUserInfo(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In a ViewPager the framework can call this before onCreateView, while presenter is still
        // null; the null check skips the call in that case. Becoming visible calls
        // clearEntertainment, as onResume and finishEntertainmentLoad also do.
        if (isVisibleToUser && presenter!=null){
            presenter.clearEntertainment();
        }
    }

    /**
     * Wires pull-to-refresh, item taps on both lists, and the release button with its three
     * options. It must run after bindViews, since every listener target is created there.
     */
    private void initListeners() {
        // A refresh reloads the list data and re-initialises the banner. The spinner is turned off
        // by loadEntertainment or retryEntertainment; onEntertainmentLoaded does not touch it.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.finishEntertainment();
                // Uses the same banner key and views as initBannerHead, so a refresh rebuilds the
                // banner exactly as on first display.
                BannerAdManager.getInstance().init(bannerPager, bannerIndicator, "直播_娱乐直播", getActivity());
            }
        });
        // Recommended items with lvbStatus 1 are handed to presenter.showDefaultItemAt with their
        // position. For any other status the item's channel records decide where the tap leads.
        recommendAdapter.setItemClickListener(new PersonalLiveHomeRecommendAdapter.OnLiveItemClickListener() {
            @Override
            public void onItemClick(int position, EntertainmentLiveBean.ResultBean.DefaultLvbBean bean) {
                if (bean.getLvbStatus() == 1) {
                    presenter.showDefaultItemAt(bean, position);
                } else {
                    // A null record list makes the tap do nothing. An empty list, or a first
                    // record whose istrans is not 1, falls to the home page branch below.
                    if (bean.getLvbChannelRecords() != null) {
                        if (bean.getLvbChannelRecords() != null && bean.getLvbChannelRecords().size() > 0
                                && bean.getLvbChannelRecords().get(0).getIstrans()==1) {
                            // Only the first record is played. For records [A with istrans 1, B],
                            // the replay opens A's fileurl under A's id and name.
                            EntertainmentLiveBean.ResultBean.DefaultLvbBean.LvbChannelRecordsBean record = bean.getLvbChannelRecords().get(0);
                            Intent intent = new Intent(getActivity(), RePlayActivity.class);
                            intent.putExtra("desc", record.getRecordname());
                            intent.putExtra("PlayType", 0);
                            intent.putExtra("id", bean.getId());
                            intent.putExtra("fid", bean.getUid());
                            intent.putExtra("fidType", 2);
                            intent.putExtra("type", 2);
                            intent.putExtra("PlayUrl", record.getFileurl());
                            intent.putExtra("vid", record.getId());
                            intent.putExtra("imgUrl", record.getImg());
                            intent.putExtra("record", record.getRecordname());
                            intent.putExtra("lvbchannel", record.getLvbchannelid());
                            // Head images are sent as ApiUrls.HEAD_IMAGE_URL followed by the
                            // bean's head name; record images go as they come from the record.
                            intent.putExtra("lvbChannelRecordsHead", ApiUrls.HEAD_IMAGE_URL + bean.getHead());
                            intent.putExtra("lvbChannelRecordsUsername", bean.getUsername());
                            intent.putExtra("lvbChannelRecordsChannelId", bean.getChannelId());
                            intent.putExtra("isMyVod", true);
                            intent.putExtra("plear_mode", 0);
                            // The network check comes after the intent is built; when offline,
                            // only a toast appears and no screen opens.
                            if (NetworkUtils.isNetworkAvailable()) {
                                getActivity().startActivity(intent);
                            } else {
                                ToastUtils2.showShort(ToastUtils2.getString(R.string.open_network));
                            }
                        } else {
                            // Opens the host's page with the item's uid as fanId, sliding in from
                            // the right with no exit animation for this screen.
                            Intent intent = new Intent(getActivity(), HomePagerActivity.class);
                            intent.putExtra("fanId", bean.getUid());
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.base_slide_right_in, 0);
                        }
                    }
                }
            }
        });
        // Same branching as the recommended list, for CommonBean.ListBean items. lvbStatus 1 goes
        // to presenter.showCommonItemAt; otherwise the first channel record chooses between replay
        // and the host's page.
        entertainmentAdapter.setItemClickListener(new EntertainmentAdapter.OnEntertainmentItemClickListener() {
            @Override
            public void onItemClick(int position, EntertainmentLiveBean.ResultBean.CommonBean.ListBean bean) {
                if (bean.getLvbStatus() == 1) {
                    presenter.showCommonItemAt(bean, position);
                } else {
                    if (bean.getLvbChannelRecords() != null) {
                        if (bean.getLvbChannelRecords() != null && bean.getLvbChannelRecords().size() > 0
                                && bean.getLvbChannelRecords().get(0).getIstrans()==1) {
                            // Only record 0 is used, and only when its istrans is 1; any other
                            // value opens the home page instead.
                            EntertainmentLiveBean.ResultBean.CommonBean.ListBean.LvbChannelRecordsBean record = bean.getLvbChannelRecords().get(0);
                            Intent intent = new Intent(getActivity(), RePlayActivity.class);
                            intent.putExtra("desc", record.getRecordname());
                            intent.putExtra("PlayType", 0);
                            intent.putExtra("id", bean.getId());
                            intent.putExtra("fid", bean.getUid());
                            intent.putExtra("fidType", 2);
                            intent.putExtra("type", 2);
                            intent.putExtra("PlayUrl", record.getFileurl());
                            intent.putExtra("vid", record.getId());
                            intent.putExtra("imgUrl", record.getImg());
                            intent.putExtra("record", record.getRecordname());
                            intent.putExtra("lvbchannel", record.getLvbchannelid());
                            intent.putExtra("lvbChannelRecordsHead", ApiUrls.HEAD_IMAGE_URL + bean.getHead());
                            intent.putExtra("lvbChannelRecordsUsername", bean.getUsername());
                            intent.putExtra("lvbChannelRecordsChannelId", bean.getChannelId());
                            intent.putExtra("isMyVod", true);
                            intent.putExtra("plear_mode", 0);
                            // As in the recommended list, being offline stops only the replay
                            // launch and shows the open-network toast.
                            if (NetworkUtils.isNetworkAvailable()) {
                                getActivity().startActivity(intent);
                            } else {
                                ToastUtils2.showShort(ToastUtils2.getString(R.string.open_network));
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), HomePagerActivity.class);
                            intent.putExtra("fanId", bean.getUid());
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.base_slide_right_in, 0);
                        }
                    }
                }
            }
        });
        // Guests are sent to LoginActivity. A logged-in user in STATE_UNKNOWN first sees a
        // VerifiedDialog whose confirm button runs checkAuthAndRelease and whose cancel button
        // does nothing; every other state goes straight to checkAuthAndRelease.
        releaseLiveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getCurrentUser() == null) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (authState == STATE_UNKNOWN) {
                        new VerifiedDialog(getActivity()).build()
                                .setCanceledOnTouchOutside(true)
                                .setCancelButton("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {}
                                }).setConfirmPayButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                checkAuthAndRelease();
                            }
                        }).show();
                    } else {
                        checkAuthAndRelease();
                    }

                }
            }
        });
        // Camera option, releaseType 2. STATE_UNKNOWN shows the VerifiedDialog first; other states
        // call checkAuthAndRelease at once. In every path the release row is closed afterwards:
        // releaseSelected false, the button reset, the row INVISIBLE and the background GONE.
        releaseCameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseType = 2;
                if (authState == STATE_UNKNOWN) {
                    new VerifiedDialog(getActivity()).build()
                            .setCanceledOnTouchOutside(true)
                            .setCancelButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Cancel closes the release row without any auth check or
                                    // navigation.
                                    releaseSelected = false;
                                    ViewUtils.resetView(releaseLiveImage);
                                    releaseButtonLayout.setVisibility(View.INVISIBLE);
                                    backgroundImage.setVisibility(View.GONE);
                                }
                            }).setConfirmPayButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // checkAuthAndRelease may start an activity before the row resets
                            // below; the resets still run, so the row is closed when the user
                            // returns.
                            checkAuthAndRelease();
                            releaseSelected = false;
                            ViewUtils.resetView(releaseLiveImage);
                            releaseButtonLayout.setVisibility(View.INVISIBLE);
                            backgroundImage.setVisibility(View.GONE);
                        }
                    }).show();
                } else {
                    checkAuthAndRelease();
                    releaseSelected = false;
                    ViewUtils.resetView(releaseLiveImage);
                    releaseButtonLayout.setVisibility(View.INVISIBLE);
                    backgroundImage.setVisibility(View.GONE);
                }
            }
        });
        // Record option, releaseType 1; same dialog and reset sequence as the camera option.
        releaseRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseType = 1;
                if (authState == STATE_UNKNOWN) {
                    new VerifiedDialog(getActivity()).build()
                            .setCanceledOnTouchOutside(true)
                            .setCancelButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    releaseSelected = false;
                                    ViewUtils.resetView(releaseLiveImage);
                                    releaseButtonLayout.setVisibility(View.INVISIBLE);
                                    backgroundImage.setVisibility(View.GONE);
                                }
                            }).setConfirmPayButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkAuthAndRelease();
                            releaseSelected = false;
                            ViewUtils.resetView(releaseLiveImage);
                            releaseButtonLayout.setVisibility(View.INVISIBLE);
                            backgroundImage.setVisibility(View.GONE);
                        }
                    }).show();
                } else {
                    checkAuthAndRelease();
                    releaseSelected = false;
                    ViewUtils.resetView(releaseLiveImage);
                    releaseButtonLayout.setVisibility(View.INVISIBLE);
                    backgroundImage.setVisibility(View.GONE);
                }
            }
        });
        // VR option, releaseType 3; same dialog and reset sequence as the camera option.
        releaseVrLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseType = 3;
                if (authState == STATE_UNKNOWN) {
                    new VerifiedDialog(getActivity()).build()
                            .setCanceledOnTouchOutside(true)
                            .setCancelButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    releaseSelected = false;
                                    ViewUtils.resetView(releaseLiveImage);
                                    releaseButtonLayout.setVisibility(View.INVISIBLE);
                                    backgroundImage.setVisibility(View.GONE);
                                }
                            }).setConfirmPayButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkAuthAndRelease();
                            releaseSelected = false;
                            ViewUtils.resetView(releaseLiveImage);
                            releaseButtonLayout.setVisibility(View.INVISIBLE);
                            backgroundImage.setVisibility(View.GONE);
                        }
                    }).show();
                } else {
                    checkAuthAndRelease();
                    releaseSelected = false;
                    ViewUtils.resetView(releaseLiveImage);
                    releaseButtonLayout.setVisibility(View.INVISIBLE);
                    backgroundImage.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Routes a release request by authState. Passed or verified users open ReleaseNewLiveActivity,
     * and guests in those states go to LoginActivity. STATE_FAILED shows a dialog with the reason
     * text, and its confirm button opens AuthenticationActivity with type 2. Any other state opens
     * AuthenticationActivity with type 1 directly. Example: authState 2 with authFailReason 3
     * shows authentic_state_fail_four.
     */
    private void checkAuthAndRelease() {
        if (authState == STATE_PASSED || authState == STATE_VERIFIED) {
            if (UserManager.getCurrentUser() != null) {
                Intent intent = new Intent(getActivity(), ReleaseNewLiveActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        } else if (authState == STATE_FAILED) {
            // Stays null when authFailReason is outside 0 to 4, and the dialog is then shown with
            // a null message.
            String content = null;
            if (authFailReason == AUTH_FAIL_ONE) {
                content = ToastUtils2.getString(R.string.authentic_state_fail_one);
            } else if (authFailReason == AUTH_FAIL_TWO) {
                content = ToastUtils2.getString(R.string.authentic_state_fail_two);
            } else if (authFailReason == AUTH_FAIL_THREE) {
                content = ToastUtils2.getString(R.string.authentic_state_fail_three);
            } else if (authFailReason == AUTH_FAIL_FOUR) {
                content = ToastUtils2.getString(R.string.authentic_state_fail_four);
            } else if (authFailReason == AUTH_FAIL_FIVE) {
                content = ToastUtils2.getString(R.string.authentic_state_fail_five);
            }
            // Cancel only closes the dialog. Confirm opens the authentication screen with
            // isRelease false and type 2, the same extras as the unauthenticated branch except for
            // type.
            new BackDialogBuilder(getActivity()).build()
                    .setCanceledOnTouchOutside(true)
                    .setTitle(ToastUtils2.getString(R.string.common_tip))
                    .setMessage(content)
                    .setNegativeButton(ToastUtils2.getString(R.string.common_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {}
                    })
                    .setPositiveButton(ToastUtils2.getString(R.string.common_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), AuthenticationActivity.class);
                            intent.putExtra("isRelease", false);
                            intent.putExtra("type", 2);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                        }
                    }).show();
        } else {
            // Reached for STATE_UNKNOWN and any authState outside 0 to 2.
            Intent intent = new Intent(getActivity(), AuthenticationActivity.class);
            intent.putExtra("isRelease", false);
            intent.putExtra("type", 1);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
        }
    }

    /**
     * Finds the views, creates both adapters over the field lists, builds the list header, then
     * creates the presenter. The order matters: initBannerHead installs its header on
     * recommendAdapter, so that adapter must exist first.
     */
    private void bindViews(View view) {
        refreshLayout = view.findViewById(R.id.vsr_live_home_refresh);
        recyclerView = view.findViewById(R.id.rv_live_home_recycler);
        recyclerView.setFocusable(false);

        // Each RecyclerView gets its own manager, since a layout manager can be attached to only
        // one RecyclerView at a time. Both use one column with scrolling turned off through
        // MyGridLayoutManager.
        MyGridLayoutManager manager2 = new MyGridLayoutManager(getActivity(), 1);
        manager2.setScrollEnabled(false);
        recyclerView.setLayoutManager(manager2);
        // The adapter receives the commonList object itself, which the load callbacks later clear
        // and refill.
        entertainmentAdapter = new EntertainmentAdapter(getActivity(), commonList);
        recyclerView.setAdapter(entertainmentAdapter);

        MyGridLayoutManager manager = new MyGridLayoutManager(getActivity(), 1);
        recommendRecyclerView = view.findViewById(R.id.rv_live_recommend_recycler);
        manager.setScrollEnabled(false);
        recommendRecyclerView.setFocusable(false);
        recommendRecyclerView.setLayoutManager(manager);
        // The recommended adapter receives defaultLvbList and also carries the banner and category
        // header set in initBannerHead.
        recommendAdapter = new PersonalLiveHomeRecommendAdapter(getActivity(), defaultLvbList);
        recommendRecyclerView.setAdapter(recommendAdapter);

        releaseLiveImage = view.findViewById(R.id.img_release_live);
        noNetworkLayout = view.findViewById(R.id.no_network_layout);
        releaseVrLayout = view.findViewById(R.id.ll_release_live_vr);
        releaseRecordLayout = view.findViewById(R.id.ll_release_live_record);
        releaseCameraLayout = view.findViewById(R.id.ll_release_live_camera);
        releaseButtonLayout = view.findViewById(R.id.ll_release_button);
        backgroundImage = view.findViewById(R.id.img_live_background);

        // The header has to be in place before any load result arrives, because
        // onEntertainmentLoaded and loadEntertainment change its visibility.
        initBannerHead();

        // The presenter attaches itself to this view from its constructor
        new LivePresenterImpl(ServiceLocator.getCacheManager(), ServiceLocator.getNetworkManager(), this);
    }

    @Override
    public void attachView(EntertainmentLiveContract.View2 presenter) {
        // The argument is cast to LivePresenterImpl; any other View2 implementation throws
        // ClassCastException here.
        this.presenter = (LivePresenterImpl) presenter;
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void onEntertainmentCount(int count) {
    }

    /**
     * Puts the screen into its offline state. It toasts the open-network message, empties all
     * three lists and notifies both adapters so no old rows stay visible, stops the refresh
     * spinner, and swaps the lists, release button and header for noNetworkLayout.
     * onEntertainmentLoaded reverses each visibility change.
     */
    @Override
    public void loadEntertainment() {
        ToastUtils2.showShort(ToastUtils2.getString(R.string.open_network));
        if (commonList != null && commonList.size() != 0) {
            commonList.clear();
        }
        if (defaultLvbList != null && defaultLvbList.size() != 0) {
            defaultLvbList.clear();
        }
        if (defaultTypeList != null && defaultTypeList.size() !=0 ) {
            defaultTypeList.clear();
        }
        entertainmentAdapter.notifyDataSetChanged();
        recommendAdapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
        noNetworkLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        recommendRecyclerView.setVisibility(View.GONE);
        releaseLiveImage.setVisibility(View.GONE);
        // Hides the banner and category header along with the lists when the adapter has one.
        if (recommendAdapter.getHeaderView() != null)
        recommendAdapter.getHeaderView().setVisibility(View.GONE);
    }

    /**
     * On code 0 the price is taken off the locally cached balance and the room opens with the
     * stream URL from passwordBean.getResult(). Example: cached account "50" and price 20 store
     * "30". Integer.parseInt throws NumberFormatException when account is missing or not numeric.
     * The loading dialog is hidden on both branches.
     */
    @Override
    public void onCommonReward(EntertainmentLiveBean.ResultBean.CommonBean.ListBean bean, GiveRewardBean passwordBean) {
        if (passwordBean.getCode() == 0) {
            int price = bean.getPrice();
            Context context = ToastUtils2.getContext();
            // A local PrefsHelper built from ToastUtils2's context hides the prefs field inside
            // this method.
            PrefsHelper prefs = new PrefsHelper(context);
            int balance = Integer.parseInt(prefs.getString("account"));
            balance = balance - price;
            prefs.putString2("account", balance + "");
            ToastUtils.showToast(getActivity(), ToastUtils2.getString(R.string.pay_success), 1);
            Intent intent = new Intent(getActivity(), LivingPlayActivity.class);
            intent.putExtra("LivingUid", bean.getUid());
            intent.putExtra("LivingPlayUrl", passwordBean.getResult());
            intent.putExtra("ChannelId", bean.getChannelId());
            intent.putExtra("GroupID", bean.getAlipay()+"");
            intent.putExtra("Head", ApiUrls.HEAD_IMAGE_URL + bean.getHead());
            intent.putExtra("ChannelName", bean.getChannelName());
            intent.putExtra("UserName", bean.getUsername());
            intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_URL + bean.getImg());
            intent.putExtra("GiftGroup", bean.getGiftGroup());
            intent.putExtra("vid", bean.getId());
            intent.putExtra("Yid", bean.getUid());
            //输入密码设置不允许分享
            if (bean.getIsJugePsd() == 1 || bean.getPrice() > 0) {
                intent.putExtra("AllowShare", false);
            }
            getActivity().startActivity(intent);
        } else {
            ToastUtils.showToast(getActivity(), ToastUtils2.getString(R.string.pay_fail), 1);
        }
        LoadingDialog.hideLoading();
    }

    /**
     * The default-list counterpart of onCommonReward. It does not change the cached balance, takes
     * the stream URL from the bean's RTMP address, and on a non-zero code shows the
     * balance-not-enough dialog instead of a failure toast.
     */
    @Override
    public void onDefaultReward(EntertainmentLiveBean.ResultBean.DefaultLvbBean bean, GiveRewardBean passwordBean) {
        if (passwordBean.getCode() == 0) {
            ToastUtils.showToast(getActivity(), ToastUtils2.getString(R.string.pay_success), 1);
            Intent intent = new Intent(getActivity(), LivingPlayActivity.class);
            intent.putExtra("LivingPlayUrl", bean.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", bean.getChannelId());
            intent.putExtra("GroupID", bean.getAlipay()+"");
            intent.putExtra("Head", ApiUrls.HEAD_IMAGE_URL + bean.getHead());
            intent.putExtra("ChannelName", bean.getChannelName());
            intent.putExtra("UserName", bean.getUsername());
            intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_URL + bean.getImg());
            intent.putExtra("GiftGroup", bean.getGiftGroup());
            intent.putExtra("vid", bean.getId());
            intent.putExtra("Yid", bean.getUid());
            if (bean.getIsJugePsd() == 1 || bean.getPrice() > 0) {
                intent.putExtra("AllowShare", false);
            }
            getActivity().startActivity(intent);
        } else {
            showBalanceNotEnoughDialog();
        }
    }

    /**
     * Offers a way to top up. The builder marks the dialog cancelable, but setCancelable(false)
     * after show() overrides that, so the back key and outside taps leave it open; only the two
     * buttons close it, and the positive one opens BalanceActivity first.
     */
    public void showBalanceNotEnoughDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.ConfirmDialogStyle);
        builder.setCancelable(true);
        builder.setTitle("账户余额不足(*>﹏<*)");
        builder.setPositiveButton("去充值", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startActivity(new Intent(getActivity(), BalanceActivity.class));
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog =  builder.create();
        dialog.show();
        dialog.setCancelable(false);
    }

    /**
     * Logs the throwable, toasts the network error and hides the loading dialog. List contents and
     * view visibility stay as they were.
     */
    @Override
    public void onEntertainmentError(Throwable th) {
        th.printStackTrace();
        ToastUtils2.showShort("娱乐直播"+ToastUtils2.getString(R.string.network_error));
        LoadingDialog.hideLoading();
    }

    @Override
    public void onEntertainmentRecharge(int payType, RechargeBean bean) {
        BalanceActivity.payWithAlipay(getActivity(), bean);
    }

    /**
     * Toasts a network error and sets the same adapter on the list again, which makes RecyclerView
     * drop and rebind its rows.
     */
    @Override
    public void onEntertainmentRewardError(Throwable th) {
        ToastUtils2.showShort("娱乐直播"+ToastUtils2.getString(R.string.network_error));
        recyclerView.setAdapter(entertainmentAdapter);
    }

    @Override
    public void refreshEntertainment() {
        
    }

    /**
     * Sets authState to STATE_VERIFIED, so the next checkAuthAndRelease opens
     * ReleaseNewLiveActivity for a logged-in user.
     */
    @Override
    public void loadMoreEntertainment() {
        authState = STATE_VERIFIED;
    }

    /**
     * Sets authState to STATE_FAILED before asking the presenter to reload, so a release tap shows
     * the failure dialog with the reason in authFailReason.
     */
    @Override
    public void clearEntertainmentCache() {
        authState = STATE_FAILED;
        presenter.reloadEntertainment();
    }

    /**
     * Sets authState to STATE_PASSED, which checkAuthAndRelease treats like STATE_VERIFIED.
     */
    @Override
    public void startEntertainment() {
        authState = STATE_PASSED;
    }

    /**
     * Sets authState to STATE_UNKNOWN, so release taps show the VerifiedDialog first and then lead
     * to AuthenticationActivity with type 1.
     */
    @Override
    public void stopEntertainment() {
        authState = STATE_UNKNOWN;
    }

    /**
     * Stores the given number as authFailReason; 0 to 4 choose the failure text in
     * checkAuthAndRelease.
     */
    @Override
    public void onEntertainmentPageLoaded(int page) {
        authFailReason = page;
    }

    @Override
    public void pauseEntertainment() {
        
    }

    /**
     * Hides the banner and category header when the adapter has one; onEntertainmentLoaded makes
     * it visible again.
     */
    @Override
    public void resumeEntertainment() {
        if (recommendAdapter.getHeaderView() != null) {
            recommendAdapter.getHeaderView().setVisibility(View.GONE);
        }
    }

    /**
     * Only stops the pull-to-refresh spinner; list contents and visibility are unchanged.
     */
    @Override
    public void retryEntertainment() {
        refreshLayout.setRefreshing(false);
        
    }

    @Override
    public void finishEntertainmentLoad() {
        // Calls clearEntertainment, the same call made on resume and when the fragment becomes
        // visible.
        presenter.clearEntertainment();
    }

    /**
     * A result of 1 accepts the password and enters the room. Any other result toasts an error and
     * reopens the dialog with the same String and position, so a retry sends the same values to
     * the presenter.
     */
    @Override
    public void onCommonPassword(EntertainmentLiveBean.ResultBean.CommonBean.ListBean bean, PassWordBean passwordBean, String newPassword, int index) {
        if (passwordBean.getResult() == 1) {
            enterRoom(bean, index);
        } else {
            ToastUtils2.showShort(ToastUtils2.getString(R.string.live_list_input_password_error));
            showPasswordDialog(bean, newPassword, index);
        }
    }

    /**
     * Same handling as onCommonPassword for recommended-list items.
     */
    @Override
    public void onDefaultPassword(EntertainmentLiveBean.ResultBean.DefaultLvbBean bean, PassWordBean passwordBean, String newPassword, int index) {
        if (passwordBean.getResult() == 1) {
            enterRoom(bean, index);
        } else {
            ToastUtils2.showShort(ToastUtils2.getString(R.string.live_list_input_password_error));
            showPasswordDialog(bean, newPassword, index);
        }
    }

    /**
     * For an unpaid room it shows a pay dialog, once at a time. Its confirm button compares the
     * cached balance with the price. Example: balance 10 and price 15 open the recharge dialog,
     * while balance 20 shows the loading dialog and calls presenter.showCommonItem. A paid room
     * opens LivingPlayActivity with the stream state.
     */
    @Override
    public void onCommonPayStatus(EntertainmentLiveBean.ResultBean.CommonBean.ListBean bean, PayStatus payStatus) {
        //房间未付款
        if (!payStatus.isResult()) {
            if (payDialog == null) {
                payDialog = new MessageDialogBuilder(getActivity())
                        .build()
                        .setCanceledOnTouchOutside(true)
                        .setTitle("ID:" + bean.getId())
                        .setPriceText(String.valueOf(bean.getPrice()))
                        .setUserText(ToastUtils2.getString(R.string.live_people) + bean.getUsername())
                        .setCancelButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {}
                        })
                        .setConfirmButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PrefsHelper prefs = new PrefsHelper(getContext());
                                // Integer.parseInt throws NumberFormatException if the cached
                                // account is missing or not numeric, so the tap fails before
                                // either branch runs.
                                int balance = Integer.parseInt(prefs.getString("account"));
                                if (balance < bean.getPrice()) {
                                    showRechargeDialog();
                                } else {
                                    LoadingDialog.showLoading(getActivity(), ToastUtils2.getString(R.string.common_loading_data));
                                    presenter.showCommonItem(bean);
                                }
                            }
                        })
                        .setOtherButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The action sheet has one item; the chosen index goes to
                                // presenter.showEntertainmentCount.
                                new ActionSheetDialog(getActivity())
                                        .build()
                                        .setCanceledOnTouchOutside(true)
                                        .addItem("", new ActionSheetDialog.OnDialogItemClickListener() {
                                            @Override
                                            public void onItemClick(int which) {
                                                presenter.showEntertainmentCount(which);
                                            }
                                        }).addCancelButton("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {}
                                }).show();
                            }
                        })
                        .show();

                // The listener is set right after show(); it clears payDialog so that the next
                // unpaid callback can build a new dialog.
                payDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        payDialog = null;
                    }
                });
            }
        } else {
            Intent intent = new Intent(getActivity(), LivingPlayActivity.class);
            intent.putExtra("LivingPlayUrl", bean.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", bean.getChannelId());
            intent.putExtra("LivingUid", bean.getUid());
            intent.putExtra("GroupID", bean.getAlipay()+"");
            intent.putExtra("Head", ApiUrls.HEAD_IMAGE_URL + bean.getHead());
            intent.putExtra("ChannelName", bean.getChannelName());
            intent.putExtra("UserName", bean.getUsername());
            intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_URL + bean.getImg());
            intent.putExtra("GiftGroup", bean.getGiftGroup());
            intent.putExtra("vid", bean.getId());
            intent.putExtra("Yid", bean.getUid());
            intent.putExtra("LivingState", bean.getLvbStatus());
            //输入密码设置不允许分享
            if (bean.getIsJugePsd() == 1 || bean.getPrice() > 0) {
                intent.putExtra("AllowShare", false);
            }
            getActivity().startActivity(intent);
        }
    }

    /**
     * Offers recharging when the cached balance is below the price: the positive button opens
     * BalanceActivity, and the negative button's listener does nothing.
     */
    private void showRechargeDialog() {
        ZoomStartDialog builder = new ZoomStartDialog(getContext()).build().setMessage("账户余额不足(*>﹏<*)");
        builder.setNegativeButton(ToastUtils2.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        builder.setPositiveButton("去充值", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), BalanceActivity.class));
            }
        });
        builder.show();
    }

    /**
     * The recommended-list counterpart of onCommonPayStatus. It has no payDialog guard, so each
     * unpaid callback opens a new dialog, and confirm calls presenter.showDefaultItem without
     * comparing the cached balance with the price. Paid rooms open LivingPlayActivity with the
     * stream state.
     */
    @Override
    public void onDefaultPayStatus(EntertainmentLiveBean.ResultBean.DefaultLvbBean bean, PayStatus payStatus) {
        //房间未付款
        if (!payStatus.isResult()) {
            new MessageDialogBuilder(getActivity())
                    .build()
                    .setCanceledOnTouchOutside(true)
                    .setTitle("ID:" + bean.getId())
                    .setPriceText(String.valueOf(bean.getPrice()))
                    .setUserText(ToastUtils2.getString(R.string.live_people) + bean.getUsername())
                    .setCancelButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .setConfirmButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            presenter.showDefaultItem(bean);
                        }
                    })
                    .setOtherButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new ActionSheetDialog(getActivity())
                                    .build()
                                    .setCanceledOnTouchOutside(true)
                                    .addItem("", new ActionSheetDialog.OnDialogItemClickListener() {
                                        @Override
                                        public void onItemClick(int which) {
                                            presenter.showEntertainmentCount(which);
                                        }
                                    }).addCancelButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                        }
                    })
                    .show();
        } else {
            Intent intent = new Intent(getActivity(), LivingPlayActivity.class);
            intent.putExtra("LivingPlayUrl", bean.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", bean.getChannelId());
            intent.putExtra("LivingUid", bean.getUid());
            intent.putExtra("GroupID", bean.getAlipay()+"");
            intent.putExtra("Head", ApiUrls.HEAD_IMAGE_URL + bean.getHead());
            intent.putExtra("ChannelName", bean.getChannelName());
            intent.putExtra("UserName", bean.getUsername());
            intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_URL + bean.getImg());
            intent.putExtra("GiftGroup", bean.getGiftGroup());
            intent.putExtra("vid", bean.getId());
            intent.putExtra("Yid", bean.getUid());
            intent.putExtra("LivingState", bean.getLvbStatus());
            //输入密码设置不允许分享
            if (bean.getIsJugePsd() == 1 || bean.getPrice() > 0) {
                intent.putExtra("AllowShare", false);
            }
            getActivity().startActivity(intent);
        }
    }

    /**
     * Only code 0 changes anything: it shows the lists, release button and header, replaces the
     * three lists' contents, fills the category header and notifies both adapters. Any other code
     * leaves views and lists untouched. getCommon, getDefaultLvb and getDefaultType must be
     * non-null here, since ArrayList.addAll(null) throws NullPointerException.
     */
    @Override
    public void onEntertainmentLoaded(EntertainmentLiveBean bean) {
        if (bean.getCode() == 0) {
            noNetworkLayout.setVisibility(View.GONE);
            // Unlike loadEntertainment and resumeEntertainment, this line does not check the
            // header for null, so it relies on initBannerHead having installed it.
            recommendAdapter.getHeaderView().setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            recommendRecyclerView.setVisibility(View.VISIBLE);
            releaseLiveImage.setVisibility(View.VISIBLE);
            if (commonList != null && commonList.size() != 0) {
                commonList.clear();
            }
            if (defaultLvbList != null && defaultLvbList.size() != 0) {
                defaultLvbList.clear();
            }
            if (defaultTypeList != null && defaultTypeList.size() !=0 ) {
                defaultTypeList.clear();
            }
            // The lists are refilled in place so that the adapters created in bindViews see the
            // new rows after the notify calls below.
            commonList.addAll(bean.getResult().getCommon());
            defaultLvbList.addAll(bean.getResult().getDefaultLvb());
            defaultTypeList.addAll(bean.getResult().getDefaultType());
            if (bean != null && bean.getResult() != null) {
                // The header reads category entries 0, 1 and 2, so it is filled only when the type
                // list holds at least three. An empty image name or
                // category name falls back to the bundled picture or string.
                if (bean.getResult().getDefaultType() != null && bean.getResult().getDefaultType().size() >= 3) {
                    if (!TextUtils.isEmpty(bean.getResult().getDefaultType().get(0).getImg())) {
                        Glide.with(getActivity())
                                .load(ApiUrls.TYPE_IMAGE_URL + bean.getResult().getDefaultType().get(0).getImg())
                                .asBitmap()
                                .into(liveWomanImage);
                    } else {
                        liveWomanImage.setImageResource(R.mipmap.img_live_woman);
                    }
                    if (!TextUtils.isEmpty(bean.getResult().getDefaultType().get(1).getImg())) {
                        Glide.with(getActivity())
                                .load(ApiUrls.TYPE_IMAGE_URL + bean.getResult().getDefaultType().get(1).getImg())
                                .asBitmap()
                                .into(liveGameImage);
                    } else {
                        liveGameImage.setImageResource(R.mipmap.img_live_game);
                    }
                    if (!TextUtils.isEmpty(bean.getResult().getDefaultType().get(2).getImg())) {
                        Glide.with(getActivity())
                                .load(ApiUrls.TYPE_IMAGE_URL + bean.getResult().getDefaultType().get(2).getImg())
                                .asBitmap()
                                .into(liveOutdoorsImage);
                    } else {
                        liveOutdoorsImage.setImageResource(R.mipmap.img_live_outdoors);
                    }
                    if (!TextUtils.isEmpty(bean.getResult().getDefaultType().get(0).getName())) {
                        womanText.setText(bean.getResult().getDefaultType().get(0).getName());
                    } else {
                        womanText.setText(ToastUtils2.getString(R.string.live_list_woman));
                    }
                    if (!TextUtils.isEmpty(bean.getResult().getDefaultType().get(1).getName())) {
                        gameText.setText(bean.getResult().getDefaultType().get(1).getName());
                    } else {
                        gameText.setText(ToastUtils2.getString(R.string.live_list_game));
                    }
                    if (!TextUtils.isEmpty(bean.getResult().getDefaultType().get(2).getName())) {
                        outdoorsText.setText(bean.getResult().getDefaultType().get(2).getName());
                    } else {
                        outdoorsText.setText(ToastUtils2.getString(R.string.live_list_outdoors));
                    }
                }
            }
            // Both notifications come after every list and header update, so each adapter redraws
            // once from complete data.
            entertainmentAdapter.notifyDataSetChanged();
            recommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For code 0 with a non-zero result, a password-protected room (isJugePsd non-zero) gets the
     * password dialog with the room id as a String, and any other room goes to enterRoom. A zero
     * result toasts only when the item still had lvbStatus 1. A non-zero code toasts the message,
     * and a null message shows as the text null.
     */
    @Override
    public void onDefaultLvbStatus(EntertainmentLiveBean.ResultBean.DefaultLvbBean bean, LvbStatusBean statusBean, int index) {
        if (statusBean.getCode() == 0) {
            if (statusBean.getResult() != 0) {
                if (bean.getIsJugePsd() != 0) {
                    showPasswordDialog(bean, bean.getId() + "", index);
                } else {
                    enterRoom(bean, index);
                }
            } else {
                if (bean.getLvbStatus() == 1) {
                    ToastUtils2.showShort("主播刚好关播了,下次再来哦~");
                }
            }
        } else {
            ToastUtils2.showShort(statusBean.getMsg() + "");
        }
    }

    /**
     * Same decision as onDefaultLvbStatus for common-list items, with the password dialog and
     * enterRoom overloads for CommonBean.ListBean.
     */
    @Override
    public void onCommonLvbStatus(EntertainmentLiveBean.ResultBean.CommonBean.ListBean bean, LvbStatusBean statusBean, int index) {
        if (statusBean.getCode() == 0) {
            if (statusBean.getResult() != 0) {
                if (bean.getIsJugePsd() != 0) {
                    showPasswordDialog(bean, bean.getId() + "", index);
                } else {
                    enterRoom(bean, index);
                }
            } else {
                if (bean.getLvbStatus() == 1) {
                    ToastUtils2.showShort("主播刚好关播了,下次再来哦~");
                }
            }
        } else {
            ToastUtils2.showShort(statusBean.getMsg() + "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner manager is a shared instance that was given this fragment's pager, indicator
        // and activity, so it is cleared when the fragment is destroyed.
        presenter.hideLoading();
        BannerAdManager.getInstance().clear();
    }

    //点击事件
    @Override
    public void onClick(View view) {
        // Handles the four header tiles registered in initBannerHead. The list tile always opens
        // LiveListActivity. The other three open LiveListDetailActivity with the id and name of
        // category entry 0, 1 or 2, and toast a network error when the list is too short. Example:
        // with two categories loaded, game opens entry 1 but outdoors toasts.
        switch (view.getId()) {
            //直播列表
            case R.id.ll_live_list:
                Intent intent6 = new Intent(getActivity(), LiveListActivity.class);
                startActivity(intent6);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            //女神
            case R.id.ll_live_woman:
                // Needs at least one category, because it reads entry 0.
                if (defaultTypeList != null && defaultTypeList.size() != 0) {
                    Intent intent2 = new Intent(getActivity(), LiveListDetailActivity.class);
                    intent2.putExtra("live_list_type", defaultTypeList.get(0).getId());
                    intent2.putExtra("adTitle", defaultTypeList.get(0).getName());
                    startActivity(intent2);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else {
                    ToastUtils2.showShort("娱乐直播"+ToastUtils2.getString(R.string.network_error));
                }
                break;
            //游戏
            case R.id.ll_live_game:
                // Needs at least two categories, because it reads entry 1.
                if (defaultTypeList != null && defaultTypeList.size() > 1) {
                    Intent intent3 = new Intent(getActivity(), LiveListDetailActivity.class);
                    intent3.putExtra("live_list_type", defaultTypeList.get(1).getId());
                    intent3.putExtra("adTitle", defaultTypeList.get(1).getName());
                    startActivity(intent3);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else {
                    ToastUtils2.showShort("娱乐直播"+ToastUtils2.getString(R.string.network_error));
                }
                break;
            //户外
            case R.id.ll_live_outdoors:
                // Needs at least three categories, because it reads entry 2.
                if (defaultTypeList != null && defaultTypeList.size() > 2) {
                    Intent intent4 = new Intent(getActivity(), LiveListDetailActivity.class);
                    intent4.putExtra("live_list_type", defaultTypeList.get(2).getId());
                    intent4.putExtra("adTitle", defaultTypeList.get(2).getName());
                    startActivity(intent4);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else {
                    ToastUtils2.showShort("娱乐直播"+ToastUtils2.getString(R.string.network_error));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the list header, installs it on recommendAdapter, points the four category tiles at
     * this fragment's onClick, and starts the banner. This fragment is registered as the banner
     * listener, and its onUrlClick handles banner taps.
     */
    private void initBannerHead() {
        View headerView = View.inflate(getActivity(), R.layout.item_entertaimment_live_head, null);
        recommendAdapter.setHeaderView(headerView);
        liveListLayout = (LinearLayout) headerView.findViewById(R.id.ll_live_list);
        liveListLayout.setOnClickListener(this);
        liveWomanLayout = (LinearLayout) headerView.findViewById(R.id.ll_live_woman);
        liveWomanLayout.setOnClickListener(this);
        liveGameLayout = (LinearLayout) headerView.findViewById(R.id.ll_live_game);
        liveGameLayout.setOnClickListener(this);
        liveOutdoorsLayout = (LinearLayout) headerView.findViewById(R.id.ll_live_outdoors);
        liveOutdoorsLayout.setOnClickListener(this);

        liveListImage = (ImageView) headerView.findViewById(R.id.img_live_list);
        liveWomanImage = (ImageView) headerView.findViewById(R.id.img_live_woman);
        liveGameImage = (ImageView) headerView.findViewById(R.id.img_live_game);
        liveOutdoorsImage = (ImageView) headerView.findViewById(R.id.img_live_outdoors);

        womanText = (TextView) headerView.findViewById(R.id.tv_live_list);
        womanText = (TextView) headerView.findViewById(R.id.tv_live_woman);
        gameText = (TextView) headerView.findViewById(R.id.tv_live_game);
        outdoorsText = (TextView) headerView.findViewById(R.id.tv_live_outdoors);

        bannerPager = (RectLoopViewPager) headerView.findViewById(R.id.lp_live_head);
        bannerIndicator = (CircleIndicator) headerView.findViewById(R.id.ci_live_head);
        // Keeps one page more than the bundled banner images alive off screen; with the three
        // images that is a limit of 4.
        bannerPager.setOffscreenPageLimit(bannerImages.length + 1);
        BannerAdManager.getInstance().init(bannerPager, bannerIndicator, "直播_娱乐直播", getActivity());
        BannerAdManager.getInstance().setOnLunBoTuListener(this);
    }

    /**
     * Number-only password prompt for a common-list room. Input shorter than 4 characters only
     * toasts; since the positive button of an AlertDialog also closes the dialog, the user has to
     * tap the room again. Longer input goes to presenter.showCommonItemDetail with the String and
     * position passed in.
     */
    private void showPasswordDialog(final EntertainmentLiveBean.ResultBean.CommonBean.ListBean bean,
                                    final String index, final int position) {
        final EditText passwordInput = new EditText(getActivity());
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER); //只显示数字键盘

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle(ToastUtils2.getString(R.string.live_list_input_password)).setView(passwordInput);

        builder.setPositiveButton(ToastUtils2.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // The length check counts characters, so "0000" passes and "123" does not.
                if (passwordInput.getText().toString().length() < 4) {
                    ToastUtils2.showShort(ToastUtils2.getString(R.string.live_list_input_password_four));
                } else {
                    presenter.showCommonItemDetail(bean, index, passwordInput.getText().toString(), position);
                }
            }
        }).setNegativeButton(ToastUtils2.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                //取消
            }
        }).show();
    }

    /**
     * The recommended-list version of the password prompt; valid input goes to
     * presenter.showDefaultItemDetail with the same arguments.
     */
    private void showPasswordDialog(final EntertainmentLiveBean.ResultBean.DefaultLvbBean bean,
                                    final String index, final int position) {
        final EditText passwordInput = new EditText(getActivity());
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER); //只显示数字键盘

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle(ToastUtils2.getString(R.string.live_list_input_password)).setView(passwordInput);

        builder.setPositiveButton(ToastUtils2.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                if (passwordInput.getText().toString().length() < 4) {
                    ToastUtils2.showShort(ToastUtils2.getString(R.string.live_list_input_password_four));
                } else {
                    presenter.showDefaultItemDetail(bean, index, passwordInput.getText().toString(), position);
                }
            }
        }).setNegativeButton(ToastUtils2.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                //取消
            }
        }).show();
    }

    /**
     * Any non-zero price, negative included, needs a logged-in user: guests only get a toast, and
     * others go to presenter.hideCommonItem for payment handling. A price of 0 opens
     * LivingPlayActivity directly, with AllowShare false only when isJugePsd is 1.
     */
    private void enterRoom(EntertainmentLiveBean.ResultBean.CommonBean.ListBean bean, int index) {
        if (bean.getPrice() != 0) {
            if (UserManager.getCurrentUser() == null) {
                ToastUtils2.showShort(ToastUtils2.getString(R.string.common_login_pay));
            } else {
                presenter.hideCommonItem(bean);
            }
        } else {
            Intent intent = new Intent(getActivity(), LivingPlayActivity.class);
            intent.putExtra("LivingPlayUrl", bean.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", bean.getChannelId());
            intent.putExtra("LivingUid", bean.getUid());
            intent.putExtra("GroupID", bean.getAlipay()+"");
            intent.putExtra("Head", ApiUrls.HEAD_IMAGE_URL + bean.getHead());
            intent.putExtra("ChannelName", bean.getChannelName());
            intent.putExtra("UserName", bean.getUsername());
            intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_URL + bean.getImg());
            intent.putExtra("GiftGroup", bean.getGiftGroup());
            intent.putExtra("vid", bean.getId());
            intent.putExtra("Yid", bean.getUid());
            intent.putExtra("LivingState", bean.getLvbStatus());
            //输入密码设置不允许分享
            if (bean.getIsJugePsd() == 1 || bean.getPrice() > 0) {
                intent.putExtra("AllowShare", false);
            }
            getActivity().startActivity(intent);
        }
    }

    /**
     * Recommended-list counterpart of the enterRoom above; priced rooms go to
     * presenter.hideDefaultItem.
     */
    private void enterRoom(EntertainmentLiveBean.ResultBean.DefaultLvbBean bean, int index) {
        if (bean.getPrice() != 0) {
            if (UserManager.getCurrentUser() == null) {
                ToastUtils2.showShort(ToastUtils2.getString(R.string.common_login_pay));
            } else {
                presenter.hideDefaultItem(bean);
            }
        } else {
            Intent intent = new Intent(getActivity(), LivingPlayActivity.class);
            intent.putExtra("LivingPlayUrl", bean.getRtmpDownstreamAddress());
            intent.putExtra("ChannelId", bean.getChannelId());
            intent.putExtra("LivingUid", bean.getUid());
            intent.putExtra("GroupID", bean.getAlipay()+"");
            intent.putExtra("Head", ApiUrls.HEAD_IMAGE_URL + bean.getHead());
            intent.putExtra("ChannelName", bean.getChannelName());
            intent.putExtra("UserName", bean.getUsername());
            intent.putExtra("RoomImg", ApiUrls.ROOM_IMAGE_URL + bean.getImg());
            intent.putExtra("GiftGroup", bean.getGiftGroup());
            intent.putExtra("vid", bean.getId());
            intent.putExtra("Yid", bean.getUid());
            intent.putExtra("LivingState", bean.getLvbStatus());
            //输入密码设置不允许分享
            if (bean.getIsJugePsd() == 1 || bean.getPrice() > 0) {
                intent.putExtra("AllowShare", false);
            }
            getActivity().startActivity(intent);
        }
    }

    /**
     * Handles a banner tap whose payload is JSON parsed with Gson into LuBoTuDataBean. A live
     * result is re-serialised and read back as a CommonBean.ListBean, which copies only fields
     * whose JSON names match, and is sent to showCommonItemAt at position 0. Other results take
     * the same replay-or-home-page choice as the list taps.
     */
    @Override
    public void onUrlClick(String activityUrl) {
        // An empty payload is ignored and a null one throws NullPointerException here; malformed
        // JSON makes Gson throw JsonSyntaxException.
        if (!activityUrl.isEmpty()) {
            Gson gson = new Gson();
            LuBoTuDataBean data = gson.fromJson(activityUrl, LuBoTuDataBean.class);
            // Any non-zero code ignores the tap; for code 0 the result must be non-null, since it
            // is read at once.
            if (data.getCode() == 0) {
                LuBoTuDataBean.ResultBean result = data.getResult();
                if (result.getLvbStatus() == 1) {
                    // Converting through JSON lets the banner result reuse the common-list path
                    // and its pay and password handling.
                    String jsonResult = gson.toJson(result);
                    EntertainmentLiveBean.ResultBean.CommonBean.ListBean bean = gson.fromJson(jsonResult, EntertainmentLiveBean.ResultBean.CommonBean.ListBean.class);
                    presenter.showCommonItemAt(bean, 0);
                } else {
                    if (result.getLvbChannelRecords() != null) {
                        if (result.getLvbChannelRecords() != null && result.getLvbChannelRecords().size() > 0
                                && result.getLvbChannelRecords().get(0).getIstrans()==1) {
                            // As with the list taps, only the first record is played and only when
                            // its istrans is 1; otherwise the host's page opens.
                            LuBoTuDataBean.ResultBean.LvbChannelRecordsBean record = result.getLvbChannelRecords().get(0);
                            Intent intent = new Intent(getActivity(), RePlayActivity.class);
                            intent.putExtra("desc", record.getRecordname());
                            intent.putExtra("PlayType", 0);
                            intent.putExtra("id", result.getId());
                            intent.putExtra("fid", result.getUid());
                            intent.putExtra("fidType", 2);
                            intent.putExtra("type", 2);
                            intent.putExtra("PlayUrl", record.getFileurl());
                            intent.putExtra("vid", record.getId());
                            intent.putExtra("imgUrl", record.getImg());
                            intent.putExtra("record", record.getRecordname());
                            intent.putExtra("lvbchannel", record.getLvbchannelid());
                            intent.putExtra("lvbChannelRecordsHead", ApiUrls.HEAD_IMAGE_URL + result.getHead());
                            intent.putExtra("lvbChannelRecordsUsername", result.getUsername());
                            intent.putExtra("lvbChannelRecordsChannelId", result.getChannelId());
                            intent.putExtra("isMyVod", true);
                            intent.putExtra("plear_mode", 0);
                            if (NetworkUtils.isNetworkAvailable()) {
                                getActivity().startActivity(intent);
                            } else {
                                ToastUtils2.showShort(ToastUtils2.getString(R.string.open_network));
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), HomePagerActivity.class);
                            intent.putExtra("fanId", result.getUid());
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.base_slide_right_in, 0);
                        }
                    }
                }
            }
        }
    }

}
