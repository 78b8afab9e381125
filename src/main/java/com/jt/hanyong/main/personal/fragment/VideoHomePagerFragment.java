/*
 * Shows a user's recorded videos in a two-column grid and opens the replay screen for a tapped
 * record. The type given to the constructor or stored in the arguments bundle is passed to
 * presenter.loadAttention once, when the view is first built. Results arrive in showRecord, which
 * appends to the records list shared with the adapter. showHome caches the owner's head image and
 * username for the replay intent, and showLoading switches to the empty state and clears records.
 */
package com.jt.hanyong.main.personal.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseFragment;
import com.jt.hanyong.base.BaseRecyclerViewAdapter;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.PersonalHomePagerBean;
import com.jt.hanyong.http.responsebean.RecordBean;
import com.jt.hanyong.main.living.replay.RePlayActivity;
import com.jt.hanyong.main.personal.contract.PersonalHomeContract;
import com.jt.hanyong.main.personal.adapter.HomePagerRecordAdapter;
import com.jt.hanyong.main.personal.presenter.PersonalHomePresenter;
import com.jt.hanyong.ui.ItemDivider;
import com.jt.hanyong.ui.MyGridLayoutManager;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a user's recorded videos. ValidFragment is suppressed because of the constructor that
 * takes a type. type is also kept in the arguments bundle, so a recreated fragment loads the same
 * records.
 */
@SuppressLint("ValidFragment")
public class VideoHomePagerFragment extends BaseFragment implements PersonalHomeContract.RecordView {

    private final String TAG = VideoHomePagerFragment.class.getSimpleName();
    private SwipeRefreshLayout swipeRefresh;
    private MyRecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private HomePagerRecordAdapter adapter;

    private List<RecordBean.ResultBean> records = new ArrayList<>();
    private PersonalHomePresenter presenter;

    private View rootView;

    private int page = 1;
    private boolean loadingMore = false;

    /**
     * Record category requested from the presenter; it stays 0 when the fragment comes from
     * newInstance, which sets no arguments.
     */
    private int type;


    public VideoHomePagerFragment() {
    }

    public VideoHomePagerFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    public static VideoHomePagerFragment newInstance() {
        return new VideoHomePagerFragment();
    }

    public static VideoHomePagerFragment newInstanceWithType(int type) {
        return new VideoHomePagerFragment(type);
    }


    /**
     * The view is built once and cached; later calls detach it from its old parent and return it,
     * so setup and the load request do not repeat.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            view = rootView;
        } else {
            if (getArguments() != null) {
                type = getArguments().getInt("type");
            }
            // Inflated with a null parent, so layout parameters declared on the layout's root view
            // are not applied.
            view = inflater.inflate(R.layout.fragment_home_pager_video, null);
            //初始化View
            initViews(view);
            //监听
            bindListeners();
            // presenter must already be set through attachView; this method does not create it.
            presenter.loadAttention(type);
        }
        return view;
    }

    private void initViews(View v) {
        emptyLayout = (LinearLayout) v.findViewById(R.id.ll_home_pager_no_data);
        recyclerView = (MyRecyclerView) v.findViewById(R.id.rv_home_pager_recycler);

        adapter = new HomePagerRecordAdapter(getActivity(), records);
        // Two columns with a 10-unit ItemDivider; the grid has nested scrolling turned off and is
        // not focusable.
        MyGridLayoutManager myLinearLayoutManager = new MyGridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(myLinearLayoutManager);
        recyclerView.addItemDecoration(new ItemDivider(10));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
    }

    private void bindListeners() {
        recyclerView.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<RecordBean.ResultBean>() {
            @Override
            public void onItemClick(View v, int position, RecordBean.ResultBean item) {
                // Only records with a file url open the replay activity, which gets the url, ids,
                // names and channel id and is marked as the user's own video. headUrl and username
                // come from showHome; until a successful showHome they are null, and the head
                // extra then ends in the text "null".
                if (item.getFileurl() != null) {
                    Intent intent = new Intent(getActivity() , RePlayActivity.class);
                    intent.putExtra("desc", (String) item.getRecordname());
                    intent.putExtra("id", item.getId());
                    intent.putExtra("type" , 2);
                    intent.putExtra("PlayType" , 0);
                    intent.putExtra("PlayUrl", (String) item.getFileurl());
                    intent.putExtra("vid", item.getId());
                    intent.putExtra("imgUrl", (String) item.getImg());
                    intent.putExtra("record", (String) item.getRecordname());
                    intent.putExtra("lvbChannelRecordsChannelId", item.getLvbchannelid());
                    intent.putExtra("lvbChannelRecordsHead", ApiUrls.IMAGE_HOST + headUrl);
                    intent.putExtra("lvbChannelRecordsUsername", username);
                    intent.putExtra("isMyVod" , true);
                    intent.putExtra("fidType", 1);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showRecord(RecordBean recordBean) {
        if (recordBean.getCode() != 0 || records == null) {
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        if (loadingMore) {
            records.addAll(recordBean.getResult());
        } else {
            records.addAll(recordBean.getResult());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(Throwable th) {
    }

    @Override
    public boolean isViewAttached() {
        return true;
    }

    @Override
    public void showEmpty() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Only a PersonalHomePresenter can be attached; any other Presenter fails the cast.
     */
    @Override
    public void attachView(PersonalHomeContract.Presenter presenter) {
        this.presenter = (PersonalHomePresenter) presenter;
    }

    @Override
    public View getContentView() {
        return recyclerView;
    }

    /**
     * Owner details cached by showHome for the replay intent.
     */
    private String headUrl;
    private String username;

    @Override
    public void showHome(PersonalHomePagerBean home) {
        if (home.getCode() == 0) {
            headUrl = home.getResult().getUser().getHead();
            username = home.getResult().getUser().getUsername();
        }
    }


    /**
     * No-data state: shows the open-network hint as a toast, shows emptyLayout, hides the grid and
     * clears records.
     */
    @Override
    public void showLoading() {
        ToastUtils2.show(ToastUtils2.getString(R.string.open_network));
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        if (records != null) {
            records.clear();
        }
    }
}
