/*
 * Shows a news video in a panoramic-capable player above its comment list, and lets a logged-in
 * user post comments. Setup sends a news detail request; a successful reply gives the player its
 * URL, fills a list header and builds the comment adapter, and each successful post reloads the
 * shared comment list in place. One Handler runs three message loops: hiding the controls after
 * three seconds, refreshing the seek bar every second and refreshing the HUD text every second,
 * and onDestroy clears it. Sensor callbacks, configuration changes and the fullscreen button all
 * lead to updateOrientation, which resizes the player once per display rotation change.
 */
package com.jt.hanyong.vrplayer.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.application.User;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.NewsDetialBean;
import com.jt.hanyong.main.home.activitys.NewsPersonalActivity;
import com.jt.hanyong.main.home.adapters.NewsPlayerRevertAdapter;
import com.jt.hanyong.ui.CircleImageView;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.StringUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;
import com.jt.hanyong.vrplayer.CheckPermissionsActivity;
import com.jt.hanyong.vrplayer.ProgressWheel;
import com.jt.hanyong.vrplayer.SnailPlayerVideoView2;
import com.snail.media.player.ISnailPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 资讯资讯界面
 */
public class NewsPlayerActivity extends CheckPermissionsActivity implements View.OnTouchListener {
    /**
     * Shown when the network check in loadComments fails; tapping it retries with a first load.
     */
    @BindView(R.id.ll_live_list_search_more_entertainment_no_data)
    LinearLayout mLiErrorView;
    //控制面板
    @BindView(R.id.control_layout)
    FrameLayout mControlLayout;
    //视频播放器
    @BindView(R.id.player_view)
    SnailPlayerVideoView2 mPlayerVideoView;
    //播放器布局
    @BindView(R.id.play_layout)
    FrameLayout mPlayerLayout;
    //播放控制按钮
    @BindView(R.id.play_btn)
    ImageView mPlayBtn;
    //进度条
    @BindView(R.id.player_seek_bar)
    SeekBar mPlayerSeekBar;
    //进度条当前时间
    @BindView(R.id.current_time)
    TextView mCurrentTime;
    //进度条总时间
    @BindView(R.id.max_time)
    TextView mMaxTime;
    //角度
    @BindView(R.id.angle)
    TextView mAngleBtn;
    //投影模式
    @BindView(R.id.project)
    TextView mProjectBtn;
    //模型
    @BindView(R.id.model)
    TextView mModelBtn;
    //声音控制
    @BindView(R.id.voice_btn)
    ImageView mVoiceBtn;
    //数据显示
    @BindView(R.id.hud)
    TextView mHudBtn;
    //等待视频加载
    @BindView(R.id.progress)
    ProgressWheel mProgressBar;
    //错误提示
    @BindView(R.id.error_text)
    TextView mErrorText;
    //显示数据
    @BindView(R.id.hud_text)
    TextView mHudText;
    //引入模式
    @BindArray(R.array.model_types)
    String[] mModels;
    /**
     * Fullscreen toggle; onViewClicked and updateOrientation swap its icon between the shrink and
     * expand images.
     */
    @BindView(R.id.iv_full)
    ImageView mFull;
    //手势检测器
    private GestureDetector mGestureDetector = null;
    /**
     * Written by adjustPlayerLayout with the layout it last applied.
     */
    private boolean isLandscape;
    /**
     * Set by the fullscreen button and cleared by back handling; it decides whether back leaves
     * fullscreen or finishes the activity.
     */
    private boolean isFullscreen;
    /**
     * Enabled in onResume and disabled in onPause, so sensor callbacks arrive only while the
     * activity is in the foreground.
     */
    private ScreenOrientationListener mOrientationListener;
    //视屏控制显示或隐藏
    private static final int MSG_HIDE_CONTROLS = 0;
    //刷新进度
    private static final int MSG_UPDATE_PROGRESS = 1;
    //显示数据
    private static final int MSG_UPDATE_HUD = 2;

    //默认视界角度
    private int mFovAngle = 90;
    //投影方式，可以单屏模式、双屏模式
    private int mProjectionMode = 0;
    /**
     * Index into mModels that the model dialog preselects; a choice in the dialog replaces it and
     * derives the projection type and splice format from it.
     */
    private int mCurrentModel = 4;
    //视频连接地址
    private String mVideoUrl = "http://video.example/v.f45.mp4";
    //投影类型
    private int mProjectionType = 0;
    //视频拼接格式
    private int mSpliceFormat = 0;
    /**
     * Looked up by findViews, which initContent calls before it gives send its click listener.
     */
    private RecyclerView commentList;
    private ImageView share;
    private EditText et_write;
    private TextView send;
    /**
     * News id from the newsid extra, 0 when absent; sent as id for the detail request and as
     * infoId when posting.
     */
    private int newsId;
    /**
     * Rows handed to the adapter on first load; a refresh clears and refills this same list and
     * then notifies the adapter.
     */
    private List<NewsDetialBean.ResultBean.CommectlistBean> list = new ArrayList<>();
    /**
     * Header views; addVideoHeader reassigns all of them each time it inflates a header.
     */
    private TextView title;
    private TextView name;
    private TextView time;
    private TextView number_two;
    private TextView attention;
    private TextView introduce;
    private CircleImageView imghead;
    private TextView revertNumber;

    @Override
    protected int getLayoutId() {
        // Reads the news id and the first video URL from the launching intent while supplying the
        // layout id.
        newsId = getIntent().getIntExtra("newsid", 0);
        mVideoUrl = getIntent().getStringExtra("newPlayUrl");
        return R.layout.activity_news_player;
    }

    @Override
    protected void initViews() {
        // Runs before the listeners are set up because it applies projection settings to the
        // player and starts the detail request that later sets the video path.
        initContent();
        mOrientationListener = new ScreenOrientationListener(this);
        mPlayerLayout.setOnTouchListener(this);
        // The first call always applies a layout because mRotation starts at -1.
        updateOrientation();
        mProgressBar.setVisibility(View.VISIBLE);
        // A key_video_url extra, when present, replaces the URL taken from newPlayUrl.
        if (getIntent().hasExtra("key_video_url")) {
            mVideoUrl = getIntent().getStringExtra("key_video_url");
        }
        // 设置进度条栏回调监听
        mPlayerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the time label here; setProgress calls from
                // updateProgress leave the label to that method.
                if (fromUser) {
                    String strDur = formatDuration(progress);
                    if (mCurrentTime != null) {
                        mCurrentTime.setText(strDur);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels the progress loop so it cannot move the thumb under the finger, and
                // cancels the auto-hide so the controls stay visible while dragging.
                if (messageHandler != null) {
                    messageHandler.removeMessages(MSG_UPDATE_PROGRESS);
                    messageHandler.removeMessages(MSG_HIDE_CONTROLS);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar's max was set to the player's duration, so progress is a position in the
                // player's units; formatDuration reads them as milliseconds.
                mPlayerVideoView.seekTo(seekBar.getProgress());
                if (messageHandler != null) {
                    messageHandler.removeMessages(MSG_UPDATE_PROGRESS);
                    // Restarts the one-second progress loop and re-arms the three-second
                    // auto-hide.
                    messageHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
                    messageHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
                }
            }
        });
        // 视频滑动监听回调
        mGestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                // Returning true on down lets the detector keep receiving the rest of the gesture,
                // so the tap and scroll callbacks fire.
                return true;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // A single tap shows or hides the control panel.
                toggleControls();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY) {
                Log.i(className, "onScroll");
                int video_width = mPlayerVideoView.getWidth();
                int video_height = mPlayerVideoView.getHeight();
                Log.i(className, " video_width:" + video_width);
                // Drags turn the view only when the navigation mode is not 0. A full-width drag
                // gives 360 degrees of yaw and a full-height drag gives the field-of-view angle of
                // pitch; e.g. 54 px on a 1080 px wide view gives 360*54/1080 = 18 degrees, and 96
                // px on a 1920 px tall view at fov 90 gives 4.5 degrees.
                if (mPlayerVideoView.getNavigationMode() != 0) {
                    float yaw = 360 * distanceX / video_width;
                    float pitch = distanceY * mFovAngle / video_height;
                    mPlayerVideoView.updateTouchVector(yaw, pitch);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velocityX, float velocityY) {
                // Flings are not consumed.
                return false;
            }
        });
        // 视频播放状态变化监听
        mPlayerVideoView.setOnStateListener(new ISnailPlayer.ISnailPlayerStateChangeNotification() {
            @Override
            public void notify(ISnailPlayer mp, ISnailPlayer.State state) {
                // Only PLAYER_STARTED is handled: it calls start, hides the spinner, starts the
                // HUD loop, configures the seek bar from the duration and starts the progress
                // loop.
                if (state == ISnailPlayer.State.PLAYER_STARTED) {
                    mPlayerVideoView.start();
                    mProgressBar.setVisibility(View.INVISIBLE);
                    messageHandler.removeMessages(MSG_UPDATE_HUD);
                    messageHandler.sendEmptyMessageDelayed(MSG_UPDATE_HUD, 1000);
                    //如果视频已准备好
                    int duration = mPlayerVideoView.getDuration();
                    // A zero duration leaves nothing to seek, so the bar and total time are
                    // hidden; otherwise the bar's max becomes the duration.
                    if (duration == 0) {
                        //如果没有持续时间，则禁用滑块
                        mPlayerSeekBar.setEnabled(false);
                        mPlayerSeekBar.setVisibility(View.INVISIBLE);
                        mMaxTime.setVisibility(View.INVISIBLE);
                    } else {
                        mPlayerSeekBar.setEnabled(true);
                        mPlayerSeekBar.setVisibility(View.VISIBLE);
                        mPlayerSeekBar.setMax(duration);
                        mMaxTime.setVisibility(View.VISIBLE);
                    }
                    if (messageHandler != null) {
                        messageHandler.removeMessages(MSG_UPDATE_PROGRESS);
                        messageHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
                    }
                }
            }
        });
        mPlayerVideoView.setOnEventListener(new ISnailPlayer.ISnailPlayerEventNotification() {
            @Override
            public boolean notify(ISnailPlayer mp, ISnailPlayer.EventType eventType, int arg) {
                // Buffering shows the spinner, buffered or finished hides it, and every event is
                // reported as handled.
                if (eventType == ISnailPlayer.EventType.PLAYER_EVENT_BUFFERING) {
                    Log.i(className, "PLAYER_EVENT_BUFFERING");
                    mProgressBar.setVisibility(View.VISIBLE);
                } else if (eventType == ISnailPlayer.EventType.PLAYER_EVENT_BUFFERED) {
                    Log.i(className, "PLAYER_EVENT_BUFFERED");
                    mProgressBar.setVisibility(View.INVISIBLE);
                } else if (eventType == ISnailPlayer.EventType.PLAYER_EVENT_FINISHED) {
                    Log.d(className, "PLAYER_EVENT_FINISHED ");
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
                return true;
            }

        });
        mPlayerVideoView.setOnErrorListener(new ISnailPlayer.ISnailPlayerErrorNotification() {
            @Override
            public void onError(ISnailPlayer mp, ISnailPlayer.ErrorType errorType, int error) {
                // An unsupported gyroscope is not shown to the user; every other error replaces
                // the spinner with the error text, which the retry button clears.
                if (errorType == ISnailPlayer.ErrorType.PLAYER_ERROR_UNSUPPORTED_GYROSCOPE) {
                    return;
                }
                mProgressBar.setVisibility(View.INVISIBLE);
                mErrorText.setVisibility(View.VISIBLE);
            }
        });


    }

    private void initContent() {
        // The player gets the current projection type and splice format before any video path is
        // set.
        mPlayerVideoView.setProjectionType(mProjectionType);
        mPlayerVideoView.setVideoSpliceFormat(mSpliceFormat);
        findViews();
        // false selects first-load handling: on success it sets the video path, fills the list and
        // builds the adapter and header.
        loadComments(false);
        mLiErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadComments(false);
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting needs non-empty text and a logged-in user; the input is cleared and the
                // keyboard hidden as soon as the request is started, before the server replies.
                if (!TextUtils.isEmpty(et_write.getText().toString())) {
                    if (UserManager.getUser() != null) {
                        postComment(UserManager.getUser(), et_write.getText().toString());
                        ToastUtils2.hideSoftInput(et_write);
                        et_write.setText("");
                    } else {
                        ToastUtils2.showToast("请先登录");
                    }
                } else {
                    ToastUtils2.showToast("发送内容不能为空");
                }
            }
        });

    }


    /**
     * 自定义返回监听
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back leaves fullscreen by requesting portrait and clearing the fullscreen flag; only
        // outside fullscreen does it finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullscreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isFullscreen = false;
                setFullscreen(isFullscreen);
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键按下，由 onKeyUp 处理
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }

    private void findViews() {
        // Plain lookups for views outside the bound set.
        commentList = (RecyclerView) findViewById(R.id.rv_revert1);
        share = (ImageView) findViewById(R.id.img_news_detail_sharing);
        et_write = (EditText) findViewById(R.id.et_news_detail_write);
        send = (TextView) findViewById(R.id.img_news_detail_send);
    }


    /**
     * Builds the list header from the detail response: avatar from BASE_IMAGE_URL plus the user's
     * head path, the comment count, title, publisher name, attention count and text.
     */
    private void addVideoHeader(NewsPlayerRevertAdapter mAdapter, final NewsDetialBean item) {
        View huadView = ToastUtils2.inflate(R.layout.item_information_video);
        title = (TextView) huadView.findViewById(R.id.tv_information_title);
        name = (TextView) huadView.findViewById(R.id.tv_information_name);
        time = (TextView) huadView.findViewById(R.id.tv_information_time);
        number_two = (TextView) huadView.findViewById(R.id.tv_consult_two_number);
        attention = (TextView) huadView.findViewById(R.id.tv_information_attention);
        introduce = (TextView) huadView.findViewById(R.id.tv_information_introduce);
        imghead = (CircleImageView) huadView.findViewById(R.id.img_information_head);
        revertNumber = (TextView) huadView.findViewById(R.id.tv_item_news_revert_commentaries);
        Glide.with(ToastUtils2.getContext()).load(ApiUrls.BASE_IMAGE_URL + item.getResult().getUser().getHead()).asBitmap().into(imghead);
        revertNumber.setText("评论(" + item.getResult().getCommentCount() + ")");
        imghead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The personal page receives the publisher as text, the name currently shown in
                // the header and the head path without the base URL.
                Intent intent = new Intent(getApplication(), NewsPersonalActivity.class);
                intent.putExtra("Publisher", "" + item.getResult().getPublisher());
                intent.putExtra("name", name.getText().toString());
                intent.putExtra("userHead", item.getResult().getUser().getHead());
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });
        title.setText("" + item.getResult().getTitle());
        name.setText("" + item.getResult().getUser().getUsername());
        number_two.setText("" + item.getResult().getAttention());
        introduce.setText("" + item.getResult().getText());
        // Attached before loadComments calls commentList.setAdapter.
        mAdapter.setHeaderView(huadView);
    }

    /**
     * Null until the first successful detail load; loadComments uses it to tell a refresh from a
     * first load.
     */
    private NewsPlayerRevertAdapter revertAdapter;

    private void loadComments(final boolean isShow) {
        // Without network it only shows the error view, whose tap retries with a first load.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
            mLiErrorView.setVisibility(View.VISIBLE);
            return;
        }
        RequestParams params = new RequestParams(ApiUrls.NEWS_DETAIL);//资讯详情
        params.addHeader("token", "YOUR_API_TOKEN");
        params.addBodyParameter("id", "" + newsId);
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                com.b.a.j.b("" + result);
                // Replies whose code is not 0 change nothing.
                NewsDetialBean newsDetialBean = new Gson().fromJson(result, NewsDetialBean.class);
                if (newsDetialBean.getCode() == 0) {
                    // A refresh with an existing adapter replaces the shared list's contents and
                    // notifies; a refresh before any adapter exists falls through to full setup.
                    if (isShow && revertAdapter != null) {
                        list.clear();
                        list.addAll(newsDetialBean.getResult().getCommectlist());
                        revertAdapter.notifyDataSetChanged();
                    } else {
                        mLiErrorView.setVisibility(View.GONE);
                        // A successful first load also gives the player its URL, as
                        // onPermissionsReady does.
                        mPlayerVideoView.setVideoPath(mVideoUrl);
                        list.addAll(newsDetialBean.getResult().getCommectlist());
                        //设置LinearLayoutManager到recyclerView
                        LinearLayoutManager layoutManager = new LinearLayoutManager(NewsPlayerActivity.this);
                        commentList.setLayoutManager(layoutManager);
                        revertAdapter = new NewsPlayerRevertAdapter(NewsPlayerActivity.this, list);
                        addVideoHeader(revertAdapter, newsDetialBean);
                        commentList.setAdapter(revertAdapter);
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only printed; no view state changes.
                ex.printStackTrace();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }


    private void postComment(User u, String s) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
            return;
        }
        RequestParams params = new RequestParams(ApiUrls.ADD_COMMENT);//发布评论
        // Uses the user's own token and sends the news id, the encoded text and the user id.
        params.addHeader("token", u.getResult().getToken());
        params.addBodyParameter("infoId", "" + newsId);
        params.addBodyParameter("comment", StringUtils.encode(s));
        params.addBodyParameter("uid", "" + u.getResult().getUser().getUid());
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                com.b.a.j.b("" + result);
                // Any successful reply triggers a refresh; the body is not checked here.
                refreshComments();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }


    /**
     * Called every second by MSG_UPDATE_PROGRESS. The thumb moves only when the duration is
     * positive, while both labels are always refreshed, so a zero duration shows 00:00:00 as the
     * total.
     */
    private void updateProgress() {
        if (mPlayerVideoView != null) {
            // 获取当前时间
            int progress = mPlayerVideoView.getCurrentPosition();
            // 获取视频长度
            int duration = mPlayerVideoView.getDuration();
            if (mPlayerSeekBar != null && duration > 0) {
                // 设置滑块位置
                mPlayerSeekBar.setProgress(progress);
            }
            if (mMaxTime != null) {
                mMaxTime.setText(formatDuration(duration));
            }
            if (mCurrentTime != null) {
                mCurrentTime.setText(formatDuration(progress));
            }
        }

    }


    /**
     * 重新加载评论列表
     */
    private void refreshComments() {
        // true makes loadComments replace the list in place instead of rebuilding the adapter and
        // header.
        loadComments(true);
    }

    /**
     * Converts milliseconds to hh:mm:ss, dropping fractions of a second; e.g. 3725000 gives 3725
     * s, so h = 1, m = 62 % 60 = 2, s = 5 and the text 01:02:05. Hours do not wrap, so 100 hours
     * prints as 100:00:00.
     */
    private static String formatDuration(long duration) {
        int durASecond = (int) (duration / 1000);
        int s = durASecond % 60;
        int m = (durASecond / 60) % 60;
        int h = (durASecond / 3600);

        return String.format("%02d:%02d:%02d", h, m, s).toString();
    }


    private void toggleControls() {
        // Showing the controls arms a three-second hide; hiding them cancels any pending hide so
        // an old message cannot act later.
        if (mControlLayout.getVisibility() == View.GONE) {
            messageHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
        } else {
            messageHandler.removeMessages(MSG_HIDE_CONTROLS);
        }
        mControlLayout.setVisibility(mControlLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }


    /**
     * Called when the base class reports permissions granted; sets the same URL that a successful
     * detail load also sets.
     */
    @Override
    protected void onPermissionsReady() {
        //如果允许权限，设置视频地址
        mPlayerVideoView.setVideoPath(mVideoUrl);
    }


    /**
     * 控件点击事件
     */
    @OnClick({R.id.fw, R.id.play_btn_layout, R.id.player_back, R.id.angle, R.id.project, R.id.model, R.id.voice_btn, R.id.hud, R.id.retry, R.id.iv_full})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_btn_layout:
                togglePlayPause();
                break;
            case R.id.player_back:
                if (isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isFullscreen = false;
                    setFullscreen(isFullscreen);
                } else {
                    finish();
                }
                break;
            case R.id.angle:
                // 显示角度视窗
                showFovDialog();
                break;
            case R.id.project:
                // 显示投影
                showProjectionDialog();
                break;
            case R.id.model:
                // 显示模型窗口
                showModelDialog();
                break;
            case R.id.voice_btn:
                toggleVoice();
                break;
            case R.id.hud:
                toggleHud();
                break;
            case R.id.fw:
                mPlayerVideoView.resetVrView();
                break;
            case R.id.retry:
                // Retry hides the error, shows the spinner and reloads the current URL through
                // changeVideoUrl.
                mErrorText.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                mPlayerVideoView.changeVideoUrl(mVideoUrl);
                break;
            case R.id.iv_full:
                // Entering fullscreen requests landscape and sets the window flag; leaving
                // requests portrait. The player layout follows from the rotation change through
                // updateOrientation.
                if (!isFullscreen) {
                    isFullscreen = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    setFullscreen(isFullscreen);
                    mFull.setImageResource(R.drawable.video_shrink_btn);
                } else {
                    mFull.setImageResource(R.mipmap.quan);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isFullscreen = false;
                    setFullscreen(isFullscreen);
                }
                break;
        }
    }

    private void toggleVoice() {
        // The icon is chosen from the state before toggling: if voice is on now, the closed icon
        // is shown and voice is then switched off.
        if (mPlayerVideoView.isVoiceEnabled()) {
            mVoiceBtn.setBackgroundResource(R.drawable.sound_close);
        } else {
            mVoiceBtn.setBackgroundResource(R.drawable.sound_open);
        }
        mPlayerVideoView.setVoiceMode(!mPlayerVideoView.isVoiceEnabled());
    }


    private void togglePlayPause() {
        // Does nothing until the player is prepared; the icon shows the action the next tap will
        // take.
        if (mPlayerVideoView.isPrepared()) {
            if (mPlayerVideoView.isPlaying()) {
                mPlayerVideoView.pause();
                mPlayBtn.setBackgroundResource(R.drawable.play);
            } else {
                mPlayerVideoView.start();
                mPlayBtn.setBackgroundResource(R.drawable.pause);
            }
        }
    }

    private void toggleHud() {
        messageHandler.removeMessages(MSG_HIDE_CONTROLS);
        messageHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
        // The button's own text holds the HUD state, and any other text leaves it unchanged. Each
        // tap also restarts the three-second hide timer.
        if (mHudBtn.getText().toString().equals("HUD OFF")) {
            mHudText.setVisibility(View.VISIBLE);
            mHudBtn.setText("HUD ON");
        } else if (mHudBtn.getText().toString().equals("HUD ON")) {
            mHudText.setVisibility(View.GONE);
            mHudBtn.setText("HUD OFF");
        }
    }


    /**
     * 显示模型选择对话框
     */
    private void showModelDialog() {
        // The pending hide is cancelled while the dialog is open and re-armed when it is
        // dismissed; the button stays highlighted meanwhile.
        messageHandler.removeMessages(MSG_HIDE_CONTROLS);
        mModelBtn.setTextColor(getResources().getColor(R.color.click_color));
        ModelDialogBuilder builder = new ModelDialogBuilder(this);
        builder.setData(mModels, mCurrentModel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mCurrentModel = which;
                mModelBtn.setText(mModels[mCurrentModel]);
                // 按所选模型设置投影类型和拼接格式
                switch (mCurrentModel) {
                    case 0:
                        mProjectionType = 0;
                        mSpliceFormat = 0;
                        break;
                    case 1:
                        mProjectionType = 2;
                        mSpliceFormat = 0;
                        break;
                    case 2:
                        mProjectionType = 2;
                        mSpliceFormat = 2;
                        break;
                    case 3:
                        mProjectionType = 2;
                        mSpliceFormat = 1;
                        break;
                    case 4:
                        mProjectionType = 1;
                        mSpliceFormat = 0;
                        break;
                    case 5:
                        mProjectionType = 1;
                        mSpliceFormat = 2;
                        break;
                    case 6:
                        mProjectionType = 1;
                        mSpliceFormat = 1;
                        break;
                    default:
                        break;
                }
                mPlayerVideoView.setProjectionType(mProjectionType);
                mPlayerVideoView.setVideoSpliceFormat(mSpliceFormat);
            }
        });

        // 设置监听
        builder.create2().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                messageHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
                mModelBtn.setTextColor(getResources().getColor(R.color.click_normal_color));
            }
        });

    }

    //显示投影模式 对话框
    private void showProjectionDialog() {
        messageHandler.removeMessages(MSG_HIDE_CONTROLS);
        mProjectBtn.setTextColor(getResources().getColor(R.color.click_color));
        DialogUtils.showProjectDialog(this, mProjectionMode, new ProjectSelectListener() {
            @Override
            public void onProjectSelected(int projectMode) {
                mProjectionMode = projectMode;
                // Mode 0 shows single-screen and passes 0 to setEyesMode; any other mode shows
                // dual-screen and passes 1.
                if (mProjectionMode == 0) {
                    mProjectBtn.setText("单屏模式");
                    mPlayerVideoView.setEyesMode(0);
                } else {
                    mProjectBtn.setText("双屏模式");
                    mPlayerVideoView.setEyesMode(1);
                }
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            // 设置监听
            @Override
            public void onDismiss(DialogInterface dialog) {
                messageHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
                mProjectBtn.setTextColor(getResources().getColor(R.color.click_normal_color));
            }
        });

    }


    /**
     * 显示角度对话框
     */
    private void showFovDialog() {
        messageHandler.removeMessages(MSG_HIDE_CONTROLS);
        mAngleBtn.setTextColor(getResources().getColor(R.color.click_color));
        // The stored angle is also the pitch scale in onScroll and is reapplied in onResume.
        DialogUtils.showAngleDialog(this, mFovAngle, new AngleSelectListener() {
            @Override
            public void onAngleSelected(int angle) {
                mFovAngle = angle;
                mPlayerVideoView.setPlayFov(mFovAngle);
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                messageHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
                mAngleBtn.setTextColor(getResources().getColor(R.color.click_normal_color));
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation delivered as a configuration change is applied through updateOrientation.
        updateOrientation();
    }

    /**
     * -1 matches no Surface rotation, so the first updateOrientation call always applies a layout.
     */
    private int mRotation = -1;

    /**
     * 播放器横竖屏显示效果
     */
    private void updateOrientation() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        // Skips all work when the display rotation is unchanged, which absorbs repeated sensor
        // callbacks.
        if (rotation != mRotation) {
            mRotation = rotation;
            switch (rotation) {
                // 90 and 270 use the full-window landscape layout, 0 and 180 the portrait layout;
                // only 90 and 0 also set the fullscreen icon.
                case Surface.ROTATION_90:
                    adjustPlayerLayout(true);
                    mFull.setImageResource(R.drawable.video_shrink_btn);
                    mPlayerVideoView.setOrientationMode(ISnailPlayer.SnailPlayerOrientationMode.PLAYER_MODE_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    adjustPlayerLayout(false);
                    mPlayerVideoView.setOrientationMode(ISnailPlayer.SnailPlayerOrientationMode.PLAYER_MODE_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_270:
                    adjustPlayerLayout(true);
                    mPlayerVideoView.setOrientationMode(ISnailPlayer.SnailPlayerOrientationMode.PLAYER_MODE_REVERSE_LANDSCAPE);
                    break;
                default:
                    mFull.setImageResource(R.mipmap.quan);
                    adjustPlayerLayout(false);
                    mPlayerVideoView.setOrientationMode(ISnailPlayer.SnailPlayerOrientationMode.PLAYER_MODE_PORTRAIT);
                    break;
            }
        }

    }


    private void setFullscreen(boolean fullscreen) {
        if (this != null) {
            // Adds FLAG_FULLSCREEN and requests landscape, or clears it together with
            // FLAG_LAYOUT_NO_LIMITS; isFullscreen is left to the callers.
            WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
            if (fullscreen) {
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                this.getWindow().setAttributes(attrs);

                // 强制为横屏
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().setAttributes(attrs);
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    /**
     * 播放器布局显示效果
     */
    private void adjustPlayerLayout(boolean landscape) {
        isLandscape = landscape;
        // 为播放器图层设置大小
        if (landscape) {
            ViewGroup.LayoutParams layoutParams = mPlayerLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mPlayerLayout.setLayoutParams(layoutParams);
            // The seek bar comes back in landscape only when the duration is known.
            if (mPlayerVideoView.getDuration() > 0) {
                mPlayerSeekBar.setEnabled(true);
                mPlayerSeekBar.setVisibility(View.VISIBLE);
            }
            // 如果HUD按钮为开，则显示数据
            if (mHudBtn.getText().toString().equals("HUD ON")) {
                mHudText.setVisibility(View.VISIBLE);
            }
        } else {
            ViewGroup.LayoutParams layoutParams = mPlayerLayout.getLayoutParams();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Portrait height is width squared over height in real display pixels; e.g. 1080 x
            // 1920 gives 1080*1080/1920 = 607 px, roughly a 16:9 frame across the width.
            layoutParams.height = dm.widthPixels * dm.widthPixels / dm.heightPixels;
            mPlayerLayout.setLayoutParams(layoutParams);
            // HUD text is shown only in landscape.
            mHudText.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Enable screen orientation.
        mOrientationListener.enable();
        // permissionsGranted comes from the base class; playback resumes only once it is set, with
        // the fov reapplied and the pause icon shown.
        if (permissionsGranted) {
            // 恢复后开始播放
            mPlayerVideoView.start();
            mPlayerVideoView.setPlayFov(mFovAngle);
            mPlayBtn.setBackgroundResource(R.drawable.pause);
        }
    }

    @Override
    protected void onPause() {
        // Stops sensor callbacks and pauses playback while the activity is not in the foreground.
        super.onPause();
        // Disable screen orientation.
        mOrientationListener.disable();
        // 停止后暂停播放
        mPlayerVideoView.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback, then removes every pending message and nulls the handler, so loops that
        // check for null stop rescheduling.
        if (mPlayerVideoView != null) {
            mPlayerVideoView.stopPlayback();
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }


    /**
     * Created on the activity's thread, so messages run there; the progress and HUD cases
     * reschedule themselves every second until onDestroy nulls the handler.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_HIDE_CONTROLS:
                    mControlLayout.setVisibility(View.GONE);
                    break;
                case MSG_UPDATE_PROGRESS:
                    updateProgress();
                    if (messageHandler != null) {
                        // Removing before sending leaves a single pending message even when the
                        // loop is started from several places.
                        messageHandler.removeMessages(MSG_UPDATE_PROGRESS);
                        messageHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
                    }
                    break;
                case MSG_UPDATE_HUD:
                    if (mPlayerVideoView != null && mHudText != null) {
                        mHudText.setText(mPlayerVideoView.getHud());
                    }
                    if (messageHandler != null) {
                        messageHandler.removeMessages(MSG_UPDATE_HUD);
                        messageHandler.sendEmptyMessageDelayed(MSG_UPDATE_HUD, 1000);
                    }
                    break;
            }
        }
    };


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on the player layout go to the gesture detector, which handles taps and drags.
        return mGestureDetector.onTouchEvent(event);
    }


    private class ScreenOrientationListener extends OrientationEventListener {
        public ScreenOrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Unknown readings, reported when the device lies close to flat, are ignored.
            if (orientation == ORIENTATION_UNKNOWN) {
                return;
            }

            // Only readings within 10 degrees of a cardinal angle go on; e.g. 85 maps to 90, while
            // 45 returns early. dstRot is only logged, since updateOrientation reads the actual
            // display rotation.
            int dstRot = 0;
            if (orientation > 350 || orientation < 10) {
                dstRot = 0;
            } else if (orientation > 80 && orientation < 100) {
                dstRot = 90;
            } else if (orientation > 170 && orientation < 190) {
                dstRot = 180;
            } else if (orientation > 260 && orientation < 280) {
                dstRot = 270;
            } else {
                return;
            }

            updateOrientation();

            Log.i(className, "onOrientationChanged:" + dstRot);
        }

    }

}
