/*
 * Shows one video of a topic and relays what the viewer does with it. The activity acts as the
 * view for TopicVodPresenterImpl: it passes itself to the presenter's constructor, and the
 * presenter reference reaches it only through attachView. Requests go out as presenter calls (page
 * fetch, collect, uncollect, reward). Replies come back through the contract callbacks, which
 * update the single-item videos list, the no-network panel or a toast. The adapter reports taps on
 * play, collect, reward and the vote buttons back to this class.
 */
package com.jt.hanyong.main.home.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.VodbyTopicBean;
import com.jt.hanyong.main.home.adapters.VideoDetialAdapter;
import com.jt.hanyong.main.home.contract.VodbyTopicContract;
import com.jt.hanyong.main.home.presenter.TopicVodPresenterImpl;
import com.jt.hanyong.ui.GiveRewardDialog;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.vrplayer.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情: the video at "position" of the topic "TopicId" (extras also TopicTitle, TopicClick),
 * with play, collect / uncollect, like / dislike and reward.
 */
public class VideoDetialActivity extends SwipeBackActivity implements VodbyTopicContract.Presenter,
        VideoDetialAdapter.VideoActionListener, VideoDetialAdapter.OnItemClickListener {

    private TopicVodPresenterImpl presenter;
    /**
     * Holds at most one video, because each loaded reply replaces the previous one.
     */
    private final List<VodbyTopicBean.ResultBean> videos = new ArrayList<>();
    private VideoDetialAdapter adapter;
    private RecyclerView recyclerView;
    private View noNetworkLayout;
    private int topicId;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detial);
        topicId = getIntent().getIntExtra("TopicId", 0);
        // Index of the video in the topic; requests send position + 1, so position 0 asks for 1
        // and position 4 asks for 5.
        position = getIntent().getIntExtra("position", 0);
        recyclerView = (RecyclerView) findViewById(R.id.rv_video_detail);
        noNetworkLayout = findViewById(R.id.ll_video_detail_no_network);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoDetialAdapter(this, videos, getIntent().getStringExtra("TopicTitle"),
                getIntent().getStringExtra("TopicClick"));
        adapter.setActionListener(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Tapping the no-network panel repeats the same request as the first load.
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showVodPage(topicId, position + 1);
            }
        });
        // The new instance is not kept here; presenter is assigned only in attachView, which must
        // have run before the next line or that line has nothing to call.
        new TopicVodPresenterImpl(ServiceLocator.getSettingsManager(), ServiceLocator.getNetworkManager(), this);
        presenter.showVodPage(topicId, position + 1);
    }

    @Override
    public void attachView(VodbyTopicContract.View2 view) {
        // The argument is cast, so a view of any other type throws ClassCastException.
        presenter = (TopicVodPresenterImpl) view;
    }

    @Override
    public boolean isViewAttached() {
        return presenter != null;
    }

    @Override
    public void onVodTopicLoaded(VodbyTopicBean bean) {
        noNetworkLayout.setVisibility(View.GONE);
        videos.clear();
        videos.add(bean.getResult());
        adapter.notifyDataSetChanged();
    }

    /** 无网络 */
    @Override
    public void loadVod() {
        ToastUtils2.showToast(getString(R.string.open_network));
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    /** 未登录 */
    @Override
    public void refreshVod() {
        ToastUtils2.showToast(getString(R.string.common_login));
    }

    @Override
    public void loadMoreVod() {
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    /** After each reply: a topic grid sends its own position, so with no video there the topic's first is shown. */
    @Override
    public void retryVod() {
        // Retries at most once: position becomes 0, so an empty reply to the request for 1 no
        // longer meets the condition. A starting position of 0 with no video leaves the list
        // empty.
        if (videos.isEmpty() && position > 0) {
            position = 0;
            presenter.showVodPage(topicId, 1);
        }
    }

    /**
     * pauseVod and resumeVod report the collect request's success and failure; startVod and
     * stopVod below do the same for uncollect.
     */
    @Override
    public void pauseVod() {
        ToastUtils2.showToast(getString(R.string.add_collect_success));
    }

    @Override
    public void resumeVod() {
        ToastUtils2.showToast(getString(R.string.add_collect_fail));
    }

    @Override
    public void startVod() {
        ToastUtils2.showToast(getString(R.string.delete_collect_success));
    }

    @Override
    public void stopVod() {
        ToastUtils2.showToast(getString(R.string.delete_collect_fail));
    }

    @Override
    public void onVodReward(int index, GiveRewardBean bean) {
        // Code 0 is a successful reward; any other code is shown as a low balance.
        ToastUtils2.showToast(bean.getCode() == 0 ? getString(R.string.reward_success)
                : getString(R.string.reward_balance_low));
    }

    @Override
    public void onVodRewardError(Throwable e) {
        ToastUtils2.showToast(getString(R.string.reward_fail));
    }

    @Override
    public void onVodRewardLoaded(GiveRewardBean bean) {
        // This callback carries no row index, so 0 is passed; onVodReward does not read it.
        onVodReward(0, bean);
    }

    @Override
    public void onVodError(Throwable e) {
        // Load errors get the same toast as a failed reward.
        onVodRewardError(e);
    }

    @Override
    public void onVodLoadingChanged(boolean fullscreen) {
    }

    @Override
    public void onVodRefreshChanged(boolean refresh) {
    }

    @Override
    public void onRewardClick(final int index) {
        new GiveRewardDialog(this).build()
                .setCancelButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setConfirmButton("", new GiveRewardDialog.RewardListener() {
                    @Override
                    public void onRewardSelected(int amount) {
                        // The chosen amount, the tapped row and the list go to the presenter,
                        // which answers through the reward callbacks.
                        presenter.showVodListPage(amount, index, videos);
                    }
                })
                .show();
    }

    @Override
    public void onPlayClick(int index) {
        VodbyTopicBean.ResultBean video = videos.get(index);
        Intent intent = new Intent(this, VideoPlayActivity.class);
        // The stream list is written back to JSON as Gson received it, because the player takes it
        // as a string extra.
        intent.putExtra("PlayUrl", new Gson().toJson(video.getVodInfos()));
        intent.putExtra("PlayType", 0);
        intent.putExtra("vid", video.getId());
        intent.putExtra("desc", video.getChannelName());
        intent.putExtra("imgUrl", video.getImg1());
        intent.putExtra("plear_mode", video.getIsall());
        startActivity(intent);
    }

    @Override
    public void onCollectClick(int vid) {
        presenter.showVodTotal(vid);
    }

    @Override
    public void onCancelCollectClick(int vid) {
        presenter.showVodCount(vid);
    }

    /** 赞 / 踩: the chosen one lights up, once. */
    @Override
    public void onItemChildClick(View view, int index, boolean isUp) {
        // Acts on the row currently laid out at index; disabling both buttons stops any further
        // vote taps on that row.
        View row = recyclerView.getLayoutManager().findViewByPosition(index);
        row.findViewById(isUp ? R.id.iv_up_gif : R.id.iv_down_gif).setVisibility(View.VISIBLE);
        row.findViewById(R.id.ll_video_up).setEnabled(false);
        row.findViewById(R.id.ll_video_down).setEnabled(false);
    }
}
