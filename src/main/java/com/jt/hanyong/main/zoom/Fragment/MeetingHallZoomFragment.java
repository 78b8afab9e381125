/*
 * Shows meeting rooms in three tiers (small, middle, large), each in a two-column grid backed by
 * its own list and adapter, and handles callbacks from a ZoomHallPresenter that attachView
 * installs. A full load fills all three tiers and decides whether each tier shows its show-all
 * text and arrow. Separate callbacks rebuild a single tier, keeping the first four rooms or all of
 * them depending on that tier's expanded flag, which clicks on the show-all controls flip. Tapping
 * a room hands it to the presenter, and the matching state callback opens either the join screen
 * or the start-and-join screen with the room's fields as extras. Error callbacks show toasts, a
 * no-network path hides every tier behind a hint layout, and presenter calls are skipped while no
 * presenter is attached.
 */
package com.jt.hanyong.main.zoom.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseRecyclerViewAdapter;
import com.jt.hanyong.http.responsebean.MeetingStateBean;
import com.jt.hanyong.http.responsebean.ZoomHallBean;
import com.jt.hanyong.main.personal.activity.LoginActivity;
import com.jt.hanyong.main.zoom.contract.HallContract;
import com.jt.hanyong.main.zoom.presenter.ZoomHallPresenter;
import com.jt.hanyong.main.zoom.activity.SearchJoinZoomActivity;
import com.jt.hanyong.main.zoom.activity.StartJoinZoomActivity;
import com.jt.hanyong.main.zoom.adapter.LargeMeetZoomAdapter;
import com.jt.hanyong.main.zoom.adapter.MeetZoomAdapter;
import com.jt.hanyong.main.zoom.adapter.MiddleMeetZoomAdapter;
import com.jt.hanyong.ui.ItemDivider;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.ui.MyGridLayoutManager;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.DialogBuilder;
import com.jt.hanyong.utils.ExpandToggle;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.PrefsHelper;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class MeetingHallZoomFragment extends Fragment implements View.OnClickListener, HallContract.HallPresenter {

    private View rootView;
    private TextView smallShowAll, middleShowAll, largeShowAll;
    /**
     * Whether each tier shows all its rooms; when false, the per-tier rebuild callbacks keep only
     * the first four. Pull-to-refresh sets all three back to false.
     */
    private boolean smallExpanded, middleExpanded, largeExpanded;
    private VerticalSwipeRefreshLayout refreshLayout;
    /**
     * Set by pull-to-refresh; while true, onHallLoaded replaces each list with at most four rooms
     * instead of appending the full response.
     */
    private boolean refreshing;
    /**
     * These three lists are handed to the adapters in bindViews and are only changed in place,
     * with notifyDataSetChanged called afterwards.
     */
    private List<ZoomHallBean.ResultBean.XiaoBean> smallList = new ArrayList<>();
    private List<ZoomHallBean.ResultBean.ZhongBean> middleList = new ArrayList<>();
    private List<ZoomHallBean.ResultBean.DaBean> largeList = new ArrayList<>();
    private MyRecyclerView smallRecyclerView, middleRecyclerView, largeRecyclerView;
    private MeetZoomAdapter smallAdapter;
    private MiddleMeetZoomAdapter middleAdapter;
    private LargeMeetZoomAdapter largeAdapter;
    private MyGridLayoutManager smallLayoutManager, middleLayoutManager, largeLayoutManager;
    private ImageView smallToggle, middleToggle, largeToggle;
    private LinearLayout noNetworkLayout;
    private RelativeLayout smallHallLayout, middleHallLayout, largeHallLayout;
    private PrefsHelper loadingDialog;
    /**
     * Null until attachView runs; every call on it in this class is guarded by a null check.
     */
    private ZoomHallPresenter presenter;
    private TextView loginPosButton, loginNegButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so a kept root view is removed from its old container
        // before it is returned for reuse.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }else {
            View view = inflater.inflate(R.layout.fragment_meeting_halll_zoom, container, false);
            // bindViews must run before setupListeners, which registers listeners on the refresh
            // layout and adapters that bindViews creates; in the other order it would throw
            // NullPointerException.
            bindViews(view);
            loadingDialog = new PrefsHelper(getActivity());
            setupListeners();
            return view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until attachView has set a presenter; showLoading2 is the same presenter call
        // that pull-to-refresh makes.
        if (presenter != null) {
            presenter.showLoading2();
            // The lists are emptied and redrawn because the non-refresh path of onHallLoaded
            // appends with addAll, so lists left filled would show each room twice.
            if (smallList != null && smallList.size() != 0) {
                smallList.clear();
            }
            if (largeList != null && largeList.size() != 0) {
                largeList.clear();
            }
            if (middleList != null && middleList.size() != 0) {
                middleList.clear();
            }
            smallAdapter.notifyDataSetChanged();
            largeAdapter.notifyDataSetChanged();
            middleAdapter.notifyDataSetChanged();
        }
    }

    private void setupListeners() {
        // Pull-to-refresh collapses every tier and marks the fragment as refreshing, so the next
        // onHallLoaded takes its branch that caps each tier at four rooms.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                smallExpanded = false;
                largeExpanded = false;
                middleExpanded = false;
                if (presenter != null) {
                    presenter.showLoading2();
                }
            }
        });
        // The three item listeners differ only in tier: each passes the tapped room's bean to the
        // presenter's matching show method, only when ToastUtils2.checkClickable() returns true
        // and a presenter is attached.
        smallAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<ZoomHallBean.ResultBean.XiaoBean>() {
            @Override
            public void onItemClick(View view, int position, ZoomHallBean.ResultBean.XiaoBean data) {
                if (ToastUtils2.checkClickable()){
                    if (presenter != null) {
                        presenter.showSmallRoom(data);
                    }
                }
            }
        });
        middleAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<ZoomHallBean.ResultBean.ZhongBean>() {
            @Override
            public void onItemClick(View view, int position, ZoomHallBean.ResultBean.ZhongBean data) {
                if (ToastUtils2.checkClickable()){
                    if (presenter != null) {
                        presenter.showMediumRoom(data);
                    }
                }
            }
        });
        largeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<ZoomHallBean.ResultBean.DaBean>() {
            @Override
            public void onItemClick(View view, int position, ZoomHallBean.ResultBean.DaBean data) {
                if (ToastUtils2.checkClickable()){
                    if (presenter != null) {
                        presenter.showBigRoom(data);
                    }
                }
            }
        });
    }

    /**
     * Looks up every view, builds the adapters over the field lists and attaches them; it must
     * finish before setupListeners and before any presenter callback touches these views.
     */
    private void bindViews(View view) {
        //加载SwipeRefreshLayout布局
        refreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.srl_meeting_zoom);
        //加载RecyclerView布局
        smallRecyclerView = (MyRecyclerView) view.findViewById(R.id.rv_zoom_meeting_hall_small);
        middleRecyclerView = (MyRecyclerView) view.findViewById(R.id.rv_zoom_meeting_hall_middle);
        largeRecyclerView = (MyRecyclerView) view.findViewById(R.id.rv_zoom_meeting_hall_large);

        //加载展开收起控件
        smallShowAll = (TextView) view.findViewById(R.id.tv_zoom_meeting_small_show_all);
        // The text and the arrow of each tier share this fragment as click listener; onClick sends
        // both to the same case.
        smallShowAll.setOnClickListener(this);
        middleShowAll = (TextView) view.findViewById(R.id.tv_zoom_meeting_middle_show_all);
        middleShowAll.setOnClickListener(this);
        largeShowAll = (TextView) view.findViewById(R.id.tv_zoom_meeting_large_show_all);
        largeShowAll.setOnClickListener(this);
        smallToggle = (ImageView) view.findViewById(R.id.img_zoom_meeting_small_show);
        smallToggle.setOnClickListener(this);
        middleToggle = (ImageView) view.findViewById(R.id.img_zoom_meeting_middle_show);
        middleToggle.setOnClickListener(this);
        largeToggle = (ImageView) view.findViewById(R.id.img_zoom_meeting_large_show);
        largeToggle.setOnClickListener(this);

        //加载适配器
        smallAdapter = new MeetZoomAdapter(getActivity(), smallList);
        middleAdapter = new MiddleMeetZoomAdapter(getActivity(), middleList);
        largeAdapter = new LargeMeetZoomAdapter(getActivity(), largeList);

        //加载布局管理器
        smallLayoutManager = new MyGridLayoutManager(getActivity(), 2);
        smallLayoutManager.setScrollEnabled(false);
        smallRecyclerView.setLayoutManager(smallLayoutManager);
        smallRecyclerView.addItemDecoration(new ItemDivider(10));
        smallRecyclerView.setItemAnimator(new DefaultItemAnimator());
        middleLayoutManager = new MyGridLayoutManager(getActivity(), 2);
        middleLayoutManager.setScrollEnabled(false);
        middleRecyclerView.setLayoutManager(middleLayoutManager);
        middleRecyclerView.addItemDecoration(new ItemDivider(10));
        middleRecyclerView.setItemAnimator(new DefaultItemAnimator());
        largeLayoutManager = new MyGridLayoutManager(getActivity(), 2);
        largeLayoutManager.setScrollEnabled(false);
        largeRecyclerView.setLayoutManager(largeLayoutManager);
        largeRecyclerView.addItemDecoration(new ItemDivider(10));
        largeRecyclerView.setItemAnimator(new DefaultItemAnimator());

        //加载适配器
        smallRecyclerView.setAdapter(smallAdapter);
        middleRecyclerView.setAdapter(middleAdapter);
        largeRecyclerView.setAdapter(largeAdapter);

        // loadData and onHallLoaded switch between these section layouts and the no-network
        // layout.
        noNetworkLayout = (LinearLayout) view.findViewById(R.id.no_network_layout);
        smallHallLayout = (RelativeLayout) view.findViewById(R.id.rl_small_meet_hall);
        middleHallLayout = (RelativeLayout) view.findViewById(R.id.rl_middle_meet_hall);
        largeHallLayout = (RelativeLayout) view.findViewById(R.id.rl_large_meet_hall);
    }

    @Override
    public void loadData() {
        // no network: hide all halls and show the hint layout
        ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
        // Stops the pull-to-refresh spinner so a refresh that hits this path does not keep
        // spinning.
        refreshLayout.setRefreshing(false);
        noNetworkLayout.setVisibility(View.VISIBLE);
        // The lists are emptied without notifying the adapters; the grids are hidden below, and
        // onHallLoaded notifies them when data returns.
        if (smallList != null && smallList.size() != 0) {
            smallList.clear();
        }
        if (largeList != null && largeList.size() != 0) {
            largeList.clear();
        }
        if (middleList != null && middleList.size() != 0) {
            middleList.clear();
        }
        // Both the grids and their section layouts are hidden, so the tier headers disappear along
        // with the rooms.
        smallRecyclerView.setVisibility(View.GONE);
        middleRecyclerView.setVisibility(View.GONE);
        largeRecyclerView.setVisibility(View.GONE);
        smallHallLayout.setVisibility(View.GONE);
        middleHallLayout.setVisibility(View.GONE);
        largeHallLayout.setVisibility(View.GONE);
    }

    @Override
    public void onHallLoaded(ZoomHallBean data) {
        // A code of 0 is treated as success; any other code leaves the screen unchanged.
        if (data.getCode() == 0) {
            if (data == null) {
                return;
            }
            // A missing result returns before any visibility change, so the no-network layout
            // stays as it was.
            if (data.getResult() == null) {
                return;
            }
            // Success undoes every visibility change made by loadData.
            noNetworkLayout.setVisibility(View.GONE);
            smallRecyclerView.setVisibility(View.VISIBLE);
            middleRecyclerView.setVisibility(View.VISIBLE);
            largeRecyclerView.setVisibility(View.VISIBLE);
            smallHallLayout.setVisibility(View.VISIBLE);
            middleHallLayout.setVisibility(View.VISIBLE);
            largeHallLayout.setVisibility(View.VISIBLE);
            // Without a pending refresh, every room of each tier is appended, so the lists must
            // already be empty; onResume clears them for this reason.
            if (!refreshing) {
                smallList.addAll(data.getResult().getXiao());
                middleList.addAll(data.getResult().getZhong());
                largeList.addAll(data.getResult().getDa());
                smallAdapter.notifyDataSetChanged();
                largeAdapter.notifyDataSetChanged();
                middleAdapter.notifyDataSetChanged();
            } else {
                // After a pull-to-refresh each list is rebuilt from scratch with at most the first
                // four rooms: for 7 small rooms, indices 0 to 3 are added and 4 to 6 are skipped.
                if (smallList != null && smallList.size() != 0) {
                    smallList.clear();
                }
                if (middleList != null && middleList.size() != 0) {
                    middleList.clear();
                }
                if (largeList != null && largeList.size() != 0) {
                    largeList.clear();
                }
                for (int i = 0; i < data.getResult().getXiao().size(); i++) {
                    if (i < 4) {
                        smallList.add(data.getResult().getXiao().get(i));
                    }
                }
                for (int i = 0; i < data.getResult().getZhong().size(); i++) {
                    if (i < 4) {
                        middleList.add(data.getResult().getZhong().get(i));
                    }
                }
                for (int i = 0; i < data.getResult().getDa().size(); i++) {
                    if (i < 4) {
                        largeList.add(data.getResult().getDa().get(i));
                    }
                }
                smallAdapter.notifyDataSetChanged();
                largeAdapter.notifyDataSetChanged();
                middleAdapter.notifyDataSetChanged();
            }

            // The show-all text and arrow appear only when a tier has more than four rooms in the
            // response, whichever branch filled the list: 5 rooms shows them, 4 hides them. Each
            // tier list in the result must be non-null here.
            if (data.getResult().getXiao().size() > 4) {
                smallShowAll.setVisibility(View.VISIBLE);
                smallToggle.setVisibility(View.VISIBLE);
            } else {
                smallShowAll.setVisibility(View.GONE);
                smallToggle.setVisibility(View.GONE);
            }
            if (data.getResult().getZhong().size() > 4) {
                middleShowAll.setVisibility(View.VISIBLE);
                middleToggle.setVisibility(View.VISIBLE);
            } else {
                middleShowAll.setVisibility(View.GONE);
                middleToggle.setVisibility(View.GONE);
            }
            if (data.getResult().getDa().size() > 4) {
                largeShowAll.setVisibility(View.VISIBLE);
                largeToggle.setVisibility(View.VISIBLE);
            } else {
                largeShowAll.setVisibility(View.GONE);
                largeToggle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoading() {
        // Shows the meeting-list network error toast; no loading indicator is shown here.
        ToastUtils2.showToast("会议列表" + ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void hideLoading() {
        // Ends both the swipe spinner and the shared LoadingDialog.
        refreshLayout.setRefreshing(false);
        LoadingDialog.hideLoading();

    }

    @Override
    public void onHallRefreshed(ZoomHallBean data) {
        // Rebuilds only the small tier: all rooms when smallExpanded, otherwise the first four, so
        // 9 rooms give 9 or 4 items. On a nonzero code the list is left as it was but still
        // redrawn; on code 0 the result must be non-null.
        if (data.getCode() == 0) {
            if (smallList != null) {
                smallList.clear();
            }
            if (smallExpanded) {
                smallList.addAll(data.getResult().getXiao());
            } else {
                for (int i = 0; i < data.getResult().getXiao().size(); i++) {
                    if (i < 4) {
                        smallList.add(data.getResult().getXiao().get(i));
                    }
                }
            }
        }
        smallAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBind() {
        // Error toast for the small-tier request.
        ToastUtils2.showToast("小型会议列表" + ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onUnbind() {
        // Only hides the LoadingDialog; the swipe spinner is left as it is.
        LoadingDialog.hideLoading();
    }

    @Override
    public void onHallCached(ZoomHallBean data) {
        // Same rebuild as onHallRefreshed, applied to the middle tier and driven by
        // middleExpanded.
        if (data.getCode() == 0) {
            if (middleList != null) {
                middleList.clear();
            }
            if (middleExpanded) {
                middleList.addAll(data.getResult().getZhong());
            } else {
                for (int i = 0; i < data.getResult().getZhong().size(); i++) {
                    if (i < 4) {
                        middleList.add(data.getResult().getZhong().get(i));
                    }
                }
            }
        }
        middleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEnterRoom() {
        // Error toast for the middle-tier request.
        ToastUtils2.showToast("中型会议列表" +ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onLeaveRoom() {
        LoadingDialog.hideLoading();
    }

    @Override
    public void onHallUpdated(ZoomHallBean data) {
        // Same rebuild for the large tier, driven by largeExpanded.
        if (data.getCode() == 0) {
            if (largeList != null) {
                largeList.clear();
            }
            if (largeExpanded) {
                largeList.addAll(data.getResult().getDa());
            } else {
                for (int i = 0; i < data.getResult().getDa().size(); i++) {
                    if (i < 4) {
                        largeList.add(data.getResult().getDa().get(i));
                    }
                }
            }
        }
        largeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onOpenRoom() {
        // Error toast for the large-tier request.
        ToastUtils2.showToast("大型会议列表" +ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onCloseRoom() {
        LoadingDialog.hideLoading();
    }

    @Override
    public void onSmallRoomState(MeetingStateBean entity, ZoomHallBean.ResultBean.XiaoBean data) {
        // Nothing opens unless the state response has code 0. A result of 1 opens
        // SearchJoinZoomActivity; any other result, including 0, opens StartJoinZoomActivity.
        if (entity.getCode() == 0){
            if (entity.getResult() ==1){
                //直接进入会议
                Intent intent = new Intent(getActivity(), SearchJoinZoomActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("zoom_id", data.getZoomid());
                intent.putExtra("host_id", data.getHostid());
                intent.putExtra("start_url", data.getStarturl());
                intent.putExtra("join_url", data.getJoinurl());
                intent.putExtra("uuid", data.getUuid());
                // uid is sent as a String here but as getUid()'s own type in the start branch, so
                // code reading the "uid" extra must expect the type that matches the activity it
                // is in.
                intent.putExtra("uid", data.getUid() + "");
                intent.putExtra("id", data.getId());
                intent.putExtra("hymeetid", data.getHymeetid());
                // Appending an empty string makes the password a String extra, which becomes the
                // text null if getPassword() returns null.
                intent.putExtra("zoom_password", data.getPassword()+"");
                intent.putExtra("zoom_price", data.getPrice());
                intent.putExtra("zoom_type", 1);
                intent.putExtra("current_uid", data.getCurrentuid());
                intent.putExtra("isvipzoom", data.getIsvipzoom());
                startActivity(intent);
            }else {
                //开启新会议并加入
                Intent intent = new Intent(getActivity(), StartJoinZoomActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("zoom_id", data.getZoomid());
                intent.putExtra("host_id", data.getHostid());
                intent.putExtra("start_url", data.getStarturl());
                intent.putExtra("join_url", data.getJoinurl());
                intent.putExtra("uuid", data.getUuid());
                intent.putExtra("uid", data.getUid());
                intent.putExtra("id", data.getId());
                intent.putExtra("hymeetid", data.getHymeetid());
                intent.putExtra("zoom_type", 1);
                intent.putExtra("current_uid", data.getCurrentuid());
                intent.putExtra("isvipzoom", data.getIsvipzoom());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCheckState() {
        // General meeting-list error toast, the same text showLoading shows.
        ToastUtils2.showToast("会议列表" + ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onMediumRoomState(MeetingStateBean entity, ZoomHallBean.ResultBean.ZhongBean data) {
        // Same routing and extras as onSmallRoomState, for a middle-tier room.
        if (entity.getCode() == 0){
            if (entity.getResult() ==1){
                //进入已存在会议
                Intent intent = new Intent(getActivity(), SearchJoinZoomActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("zoom_id", data.getZoomid());
                intent.putExtra("host_id", data.getHostid());
                intent.putExtra("start_url", data.getStarturl());
                intent.putExtra("join_url", data.getJoinurl());
                intent.putExtra("uuid", data.getUuid());
                intent.putExtra("uid", data.getUid() + "");
                intent.putExtra("id", data.getId());
                intent.putExtra("hymeetid", data.getHymeetid());
                intent.putExtra("zoom_password", data.getPassword()+"");
                intent.putExtra("zoom_price", data.getPrice());
                intent.putExtra("zoom_type", 1);
                intent.putExtra("current_uid", data.getCurrentuid());
                intent.putExtra("isvipzoom", data.getIsvipzoom());
                startActivity(intent);
            }else {
                //开启新会议并加入
                Intent intent = new Intent(getActivity(), StartJoinZoomActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("zoom_id", data.getZoomid());
                intent.putExtra("host_id", data.getHostid());
                intent.putExtra("start_url", data.getStarturl());
                intent.putExtra("join_url", data.getJoinurl());
                intent.putExtra("uuid", data.getUuid());
                intent.putExtra("uid", data.getUid());
                intent.putExtra("id", data.getId());
                intent.putExtra("hymeetid", data.getHymeetid());
                intent.putExtra("zoom_type", 1);
                intent.putExtra("current_uid", data.getCurrentuid());
                intent.putExtra("isvipzoom", data.getIsvipzoom());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBigRoomState(MeetingStateBean entity, ZoomHallBean.ResultBean.DaBean data) {
        // Same routing and extras as onSmallRoomState, for a large-tier room.
        if (entity.getCode() == 0){
            if (entity.getResult() ==1){
                //进入已存在会议
                Intent intent = new Intent(getActivity(), SearchJoinZoomActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("zoom_id", data.getZoomid());
                intent.putExtra("host_id", data.getHostid());
                intent.putExtra("start_url", data.getStarturl());
                intent.putExtra("join_url", data.getJoinurl());
                intent.putExtra("uuid", data.getUuid());
                intent.putExtra("uid", data.getUid() + "");
                intent.putExtra("id", data.getId());
                intent.putExtra("hymeetid", data.getHymeetid());
                intent.putExtra("zoom_password", data.getPassword()+"");
                intent.putExtra("zoom_price", data.getPrice());
                intent.putExtra("zoom_type", 1);
                intent.putExtra("current_uid", data.getCurrentuid());
                intent.putExtra("isvipzoom", data.getIsvipzoom());
                startActivity(intent);
            }else {
                //开启新会议并加入
                Intent intent = new Intent(getActivity(), StartJoinZoomActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("zoom_id", data.getZoomid());
                intent.putExtra("host_id", data.getHostid());
                intent.putExtra("start_url", data.getStarturl());
                intent.putExtra("join_url", data.getJoinurl());
                intent.putExtra("uuid", data.getUuid());
                intent.putExtra("uid", data.getUid());
                intent.putExtra("id", data.getId());
                intent.putExtra("hymeetid", data.getHymeetid());
                intent.putExtra("zoom_type", 1);
                intent.putExtra("current_uid", data.getCurrentuid());
                intent.putExtra("isvipzoom", data.getIsvipzoom());
                startActivity(intent);
            }
        }
    }
    @Override
    public void onReset() {
        // Responds by asking the user to log in through a dialog.
        showLoginDialog();
    }

    private void showLoginDialog() {
        // A new dialog and content view are built on every call, and the two button fields are
        // overwritten each time.
        DialogBuilder dialog = new DialogBuilder(getActivity());
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_zoom_login, null);
        dialog.setContentView(contentView);
        dialog.setGravity(Gravity.CENTER);
        dialog.show();
        loginNegButton = (TextView) contentView.findViewById(R.id.btn_zoom_neg);
        loginPosButton = (TextView) contentView.findViewById(R.id.btn_zoom_pos);
        loginNegButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button only dismisses the dialog.
                dialog.getDialog().dismiss();
            }
        });
        loginPosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens LoginActivity with the "login" extra set to true, then closes the dialog.
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                loginIntent.putExtra("login", true);
                getActivity().startActivity(loginIntent);
                dialog.getDialog().dismiss();
            }
        });
    }

    @Override
    public void attachView(HallContract.HallView view) {
        // The passed HallView is cast to ZoomHallPresenter, so any other implementation throws
        // ClassCastException. Until this runs, presenter stays null and the fragment makes no
        // presenter calls.
        presenter = (ZoomHallPresenter) view;
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The text and the arrow of a tier share one case, so tapping either toggles that tier.
        switch (v.getId()) {
            case R.id.tv_zoom_meeting_small_show_all:
            case R.id.img_zoom_meeting_small_show:
                // Both branches differ only in the new flag value: the flag flips first, then the
                // presenter is called, then ExpandToggle is built with the new state and toggled.
                // Because the flag is set before the call, onHallRefreshed sees the new state
                // whenever it runs afterwards and picks all rooms or four.
                if (smallExpanded) {
                    smallExpanded = false;
                    if (presenter != null) {
                        presenter.hideLoading5();
                    }
                    ExpandToggle.create(getActivity(), smallExpanded, smallRecyclerView, smallToggle, smallShowAll, -2).toggle();
                } else {
                    smallExpanded = true;
                    if (presenter != null) {
                        presenter.hideLoading5();
                    }
                    ExpandToggle.create(getActivity(), smallExpanded, smallRecyclerView, smallToggle, smallShowAll, -2).toggle();
                }
                break;
            case R.id.tv_zoom_meeting_middle_show_all:
            case R.id.img_zoom_meeting_middle_show:
                // Middle tier: the same flip, with refreshList as the presenter call and
                // middleExpanded read by onHallCached.
                if (middleExpanded) {
                    middleExpanded = false;
                    if (presenter != null) {
                        presenter.refreshList();
                    }
                    ExpandToggle.create(getActivity(), middleExpanded, middleRecyclerView, middleToggle, middleShowAll, -2).toggle();
                } else {
                    middleExpanded = true;
                    if (presenter != null) {
                        presenter.refreshList();
                    }
                    ExpandToggle.create(getActivity(), middleExpanded, middleRecyclerView, middleToggle, middleShowAll, -2).toggle();
                }
                break;
            case R.id.tv_zoom_meeting_large_show_all:
            case R.id.img_zoom_meeting_large_show:
                // Large tier: the same flip, with finishPage as the presenter call and
                // largeExpanded read by onHallUpdated.
                if (largeExpanded) {
                    largeExpanded = false;
                    if (presenter != null) {
                        presenter.finishPage();
                    }
                    ExpandToggle.create(getActivity(), largeExpanded, largeRecyclerView, largeToggle, largeShowAll, -2).toggle();
                } else {
                    largeExpanded = true;
                    if (presenter != null) {
                        presenter.finishPage();
                    }
                    ExpandToggle.create(getActivity(), largeExpanded, largeRecyclerView, largeToggle, largeShowAll, -2).toggle();
                }
                break;
        }

    }
}
