/*
 * Plays a news video in a VR-capable player view and lists the news item's comments under it.
 * Setup asks the server for the news detail. A successful reply builds the comment list, adds a
 * detail header and hands the video URL to the player. One Handler runs three jobs: hiding the
 * control bar after three seconds, and refreshing the seek bar and times and the HUD text once a
 * second. Display rotation decides whether the player layout fills the screen. The full-screen
 * button and the back key set the requested orientation and the window flags. Posting a comment
 * reloads the detail in refresh mode so the list is replaced.
 */
package com.jt.hanyong.vrplayer;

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

import com.b.a.j;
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
import com.jt.hanyong.vrplayer.utils.AngleSelectListener;
import com.jt.hanyong.vrplayer.utils.ModelDialogs;
import com.jt.hanyong.vrplayer.utils.PlayerDialogs;
import com.jt.hanyong.vrplayer.utils.ProjectSelectListener;
import com.snail.media.player.ISnailPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Video player activity.
 */
public class NewsPlayerActivity extends CheckPermissionsActivity implements View.OnTouchListener {

    /**
     * Handler message codes. MSG_HIDE_CONTROLS is a one-shot delayed hide. The other two codes
     * re-post themselves every 1000 ms until they are removed or the handler is nulled in
     * onDestroy.
     */
    private static final int MSG_HIDE_CONTROLS = 0;
    private static final int MSG_UPDATE_PROGRESS = 1;
    private static final int MSG_UPDATE_HUD = 2;

    @BindView(R.id.player_view)
    SnailPlayerVideoView2 mPlayerVideoView;
    @BindView(R.id.control_layout)
    FrameLayout mControlLayout;
    @BindView(R.id.angle)
    TextView mAngleBtn;
    @BindView(R.id.play_btn)
    ImageView mPlayBtn;
    @BindView(R.id.player_seek_bar)
    SeekBar mPlayerSeekBar;
    @BindView(R.id.project)
    TextView mProjectBtn;
    @BindView(R.id.model)
    TextView mModelBtn;
    @BindView(R.id.max_time)
    TextView mMaxTime;
    @BindView(R.id.current_time)
    TextView mCurrentTime;
    @BindView(R.id.hud)
    TextView mHudBtn;
    @BindView(R.id.hud_text)
    TextView mHudText;
    @BindView(R.id.voice_btn)
    ImageView mVoiceBtn;
    @BindView(R.id.play_layout)
    FrameLayout mPlayerLayout;
    @BindView(R.id.progress)
    ProgressWheel mProgressBar;
    @BindView(R.id.error_text)
    TextView mErrorText;
    @BindView(R.id.iv_full)
    ImageView mFull;
    @BindView(R.id.ll_live_list_search_more_entertainment_no_data)
    LinearLayout mLiErrorView;
    @BindArray(R.array.model_types)
    String[] models;


    /**
     * Created in initViews, enabled in onResume and disabled in onPause, so the sensor is only
     * read while the activity is in the foreground.
     */
    private OrientationListener orientationListener;

    /**
     * Tracks whether setPlayerLayoutFullScreen last made the player fill its parent. This follows
     * display rotation, unlike isFullScreen, which follows the full-screen button and back key.
     */
    private boolean fullScreen;

    /**
     * These comment-area views are looked up by hand in openAppSettings, not bound. They stay null
     * until that method runs.
     */
    private RecyclerView commentsRecycler;
    private TextView sendButton;

    private ImageView moreButton;

    private EditText commentInput;

    private ImageView shareButton;

    private TextView commentCountText;

    /**
     * These header views belong to the inflated detail header and are assigned in addVideoHeader.
     * They stay null until the first successful detail load.
     */
    private TextView titleText;

    private TextView nameText;

    private TextView timeText;

    private TextView attentionText;

    private TextView likesText;

    private TextView introText;

    private CircleImageView headImage;

    /**
     * 0 selects single-eye display and any other value selects dual-eye. It is passed to the
     * projection dialog as the current choice.
     */
    private int eyesMode = 0;

    /**
     * Index into models that the model dialog shows as selected. It only changes when the user
     * picks an entry.
     */
    private int modelIndex = 4;

    /**
     * Default source. getLayoutId overwrites it with the "newPlayUrl" extra, and initViews
     * overwrites that with "key_video_url" when present.
     */
    private String videoUrl = "http://vod.example/videos/sample/v.f45.mp4";
    private GestureDetector gestureDetector = null;
    /**
     * -1 matches no Surface rotation constant, so the first updateOrientation call always applies
     * a layout.
     */
    private int lastRotation = -1;
    /**
     * Projection and splice-format codes handed to the player. They are set together from the
     * model dialog's index mapping and applied together.
     */
    private int projectionType = 0;
    private int modelType = 0;
    /**
     * handler for the background updating
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every branch that re-posts first removes pending messages of the same code. A second
            // trigger then restarts the one-second chain instead of running two chains at once.
            super.handleMessage(msg);
            switch (msg.what) {

                case MSG_HIDE_CONTROLS://隐藏菜单
                    mControlLayout.setVisibility(View.GONE);
                    break;
                case MSG_UPDATE_PROGRESS://更新播放进度
                    // Pulls the current position and duration from the player into the seek bar
                    // and time labels, then schedules the next tick.
                    checkWriteSettings();
                    // handler is set to null in onDestroy, so this check ends the loop once the
                    // activity is gone.
                    if (handler != null) {
                        handler.removeMessages(MSG_UPDATE_PROGRESS);
                        handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
                    }
                    break;
                case MSG_UPDATE_HUD://获取播放视频信息
                    // Polls the player's HUD string every second after playback starts. The text
                    // is written even while the HUD label is hidden.
                    if (mPlayerVideoView != null && mHudText != null) {
                        mHudText.setText(mPlayerVideoView.getHud());
                    }
                    if (handler != null) {
                        handler.removeMessages(MSG_UPDATE_HUD);
                        handler.sendEmptyMessageDelayed(MSG_UPDATE_HUD, 1000);
                    }
                    break;
            }
        }
    };
    /**
     * 评论列表数据源
     */
    private List<NewsDetialBean.ResultBean.CommectlistBean> comments = new ArrayList<>();
    private NewsPlayerRevertAdapter revertAdapter;
    private int newsId;
    private boolean isFullScreen;

    @Override
    protected int getLayoutId() {
        // Reads the intent before the layout is returned, so newsId is ready when initViews starts
        // the first detail request. A missing "newsid" extra gives 0.
        newsId = getIntent().getIntExtra("newsid", 0);
        videoUrl = getIntent().getStringExtra("newPlayUrl");
        return R.layout.activity_news_player;
    }

    @Override
    protected void initViews() {
        // Must run first. It looks up the comment views, sets the initial projection and splice
        // format, and registers the send and retry listeners that later code expects.
        showPermissionDeniedDialog();
        // Set up orientation listener
        orientationListener = new OrientationListener(this);
        mPlayerLayout.setOnTouchListener(this);
        // Applies the layout for the current rotation at once, since lastRotation starts at -1.
        updateOrientation();

        // The loading wheel stays visible until the player reports PLAYER_STARTED or an error.
        mProgressBar.setVisibility(View.VISIBLE);

        if (getIntent().hasExtra("key_video_url")) {
            videoUrl = getIntent().getStringExtra("key_video_url");
        }

        mPlayerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar's range is the duration in milliseconds (see setMax in the state
                // listener), so progress is passed to seekTo directly.
                mPlayerVideoView.seekTo(seekBar.getProgress());
                if (handler != null) {
                    handler.removeMessages(MSG_UPDATE_PROGRESS);

                    // Restarts the progress ticks stopped in onStartTrackingTouch and schedules
                    // the control bar to hide three seconds after the drag ends.
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
                    handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3 * 1000);
                }
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
                // Only user drags update the current-time label here. Programmatic setProgress
                // calls from the progress tick already set that label themselves.
                if (arg2) {
                    String time = formatTime(arg1);
                    if (mCurrentTime != null) {
                        mCurrentTime.setText(time);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
                if (handler != null) {
                    // Stops the progress tick during a drag so it doesn't pull the thumb back to
                    // the playing position. The pending hide is also cancelled so the bar stays
                    // visible.
                    handler.removeMessages(MSG_UPDATE_PROGRESS);
                    handler.removeMessages(MSG_HIDE_CONTROLS);
                }
            }
        });


        gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on the player area shows or hides the control bar.
                toggleControls();
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.i(className, "onScroll");
                int video_width = mPlayerVideoView.getWidth();
                int video_height = mPlayerVideoView.getHeight();
                Log.i(className, " video_width:" + video_width);
                // Drag rotation applies only when the player's navigation mode is non-zero. In
                // mode 0 the scroll is consumed and ignored.
                if (mPlayerVideoView.getNavigationMode() != 0) {
                    // A full-width horizontal drag turns the view 360 degrees, and a full-height
                    // vertical drag turns it by the current field of view. Example: width 1080,
                    // distanceX 108 gives 36 degrees; fieldOfView 90, height 600, distanceY 60
                    // gives 9 degrees.
                    float degreeX = 360 * distanceX / video_width;
                    float degreeY = fieldOfView * distanceY / video_height;
                    mPlayerVideoView.updateTouchVector(degreeX, degreeY);
                }

                return true;
            }


            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector receive the rest of the gesture, so
                // scroll and single-tap callbacks fire.
                return true;
            }
        });

        mPlayerVideoView.setOnStateListener(new ISnailPlayer.ISnailPlayerStateChangeNotification() {
            @Override
            public void notify(ISnailPlayer iSnailPlayer, ISnailPlayer.State state) {
                if (state == ISnailPlayer.State.PLAYER_STARTED) {
                    // Reaching PLAYER_STARTED also starts both one-second polling loops and hides
                    // the loading wheel.
                    mPlayerVideoView.start();
                    mProgressBar.setVisibility(View.GONE);
                    handler.removeMessages(MSG_UPDATE_HUD);
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_HUD, 1000);


                    int collTimeMax = mPlayerVideoView.getDuration();

                    // A duration of 0 leaves nothing to seek over, so the seek bar and total-time
                    // label are hidden and disabled. Otherwise the seek bar's maximum is the
                    // duration in milliseconds.
                    if (collTimeMax == 0) {
                        mPlayerSeekBar.setEnabled(false);
                        mPlayerSeekBar.setVisibility(View.INVISIBLE);
                        mMaxTime.setVisibility(View.INVISIBLE);
                    } else {
                        mPlayerSeekBar.setEnabled(true);
                        mPlayerSeekBar.setVisibility(View.VISIBLE);
                        mPlayerSeekBar.setMax(collTimeMax);
                        mMaxTime.setVisibility(View.VISIBLE);
                    }
                    if (handler != null) {
                        handler.removeMessages(MSG_UPDATE_PROGRESS);
                        handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
                    }
                }

            }
        });

        mPlayerVideoView.setOnEventListener(new ISnailPlayer.ISnailPlayerEventNotification() {
            @Override
            public boolean notify(ISnailPlayer iSnailPlayer, ISnailPlayer.EventType eventType, int i) {
                // Only the buffering events toggle the loading wheel. Any other event type is
                // accepted and ignored.
                if (eventType == ISnailPlayer.EventType.PLAYER_EVENT_BUFFERING) {
                    Log.i(className, "PLAYER_EVENT_BUFFERING");
                    mProgressBar.setVisibility(View.VISIBLE);
                } else if (eventType == ISnailPlayer.EventType.PLAYER_EVENT_BUFFERED) {
                    Log.i(className, "PLAYER_EVENT_BUFFERED");
                    mProgressBar.setVisibility(View.GONE);
                } else if (eventType == ISnailPlayer.EventType.PLAYER_EVENT_FINISHED) {
                    Log.d(className, "PLAYER_EVENT_FINISHED ");
                    mProgressBar.setVisibility(View.GONE);
                }
                return true;
            }
        });


        mPlayerVideoView.setOnErrorListener(new ISnailPlayer.ISnailPlayerErrorNotification() {
            @Override
            public void onError(ISnailPlayer player, ISnailPlayer.ErrorType type, int errno) {
                // A missing gyroscope is not treated as a playback failure, so the error text is
                // not shown for it.
                if (type == ISnailPlayer.ErrorType.PLAYER_ERROR_UNSUPPORTED_GYROSCOPE) {
                    return;
                }
                // Any other error swaps the loading wheel for the error text. The retry button
                // handled in onViewClicked reverses this.
                mProgressBar.setVisibility(View.GONE);
                mErrorText.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showPermissionDeniedDialog() {
        // Applies the starting projection and splice codes before any video path is set.
        mPlayerVideoView.setProjectionType(projectionType);
        mPlayerVideoView.setVideoSpliceFormat(modelType);

        // Fills commentsRecycler, shareButton, commentInput and sendButton. This must happen
        // before sendButton gets its listener below and before the detail response reaches
        // commentsRecycler.
        openAppSettings();
        // First, non-refresh load. Its success builds the adapter and sets the video path.
        loadComments(false);
        mLiErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the error view repeats the full, non-refresh load.
                loadComments(false);
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发表评论view
                if (!TextUtils.isEmpty(commentInput.getText().toString())) {
                    // A comment is sent only when the input is non-empty and a user is logged in.
                    // On send the keyboard is hidden and the input cleared right away, before the
                    // server replies. Other cases only show a toast.
                    if (UserManager.getUser() != null) {
                        postComment(UserManager.getUser(), commentInput.getText().toString());
                        ToastUtils2.hideKeyboard(commentInput);
                        commentInput.setText("");
                    } else {
                        ToastUtils2.showToast("请先登录");
                    }
                } else {
                    ToastUtils2.showToast("发送内容不能为空");
                }
            }
        });

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The first back press was consumed in onKeyDown, so the exit happens here. In full screen
        // the key only returns to portrait and clears the full-screen window flag. Otherwise the
        // activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isFullScreen = false;
                setFullScreenWindow(false);
            } else {
                finish();
            }
            return false;
        }
        return false;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the first back-key down event so the default back handling does not finish the
        // activity before onKeyUp decides. Repeat events are passed on.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }

    private void openAppSettings() {
        commentsRecycler = (RecyclerView) findViewById(R.id.rv_revert1);
        shareButton = (ImageView) findViewById(R.id.img_news_detail_sharing);
        commentInput = (EditText) findViewById(R.id.et_news_detail_write);
        sendButton = (TextView) findViewById(R.id.img_news_detail_send);
    }

    /**
     * 添加视频详情到评论列表头部
     */
    private void addVideoHeader(final NewsPlayerRevertAdapter adapter, final NewsDetialBean detail) {
        // The header shows the publisher avatar, title, username, attention count, intro text and
        // comment count from the detail result. timeText and likesText are looked up but not
        // filled here.
        View view = ToastUtils2.inflate(R.layout.item_information_video);
        titleText = (TextView) view.findViewById(R.id.tv_information_title);
        nameText = (TextView) view.findViewById(R.id.tv_information_name);
        timeText = (TextView) view.findViewById(R.id.tv_information_time);
        attentionText = (TextView) view.findViewById(R.id.tv_consult_two_number);
        likesText = (TextView) view.findViewById(R.id.tv_information_attention);
        introText = (TextView) view.findViewById(R.id.tv_information_introduce);
        headImage = (CircleImageView) view.findViewById(R.id.img_information_head);
        commentCountText = (TextView) view.findViewById(R.id.tv_item_news_revert_commentaries);
        // The avatar URL is IMAGE_BASE_URL followed by the user's head path from the detail.
        Glide.with(ToastUtils2.getContext()).load(ApiUrls.IMAGE_BASE_URL + detail.getResult().getUser().getHead()).asBitmap().into(headImage);
        commentCountText.setText("评论(" + detail.getResult().getCommentCount() + ")");

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the publisher page with the publisher id, the username shown in nameText
                // and the avatar path, using a slide-from-right transition.
                Intent intent = new Intent(getApplication(), NewsPersonalActivity.class);
                intent.putExtra("Publisher", detail.getResult().getPublisher() + "");
                intent.putExtra("name", nameText.getText().toString());
                intent.putExtra("userHead", detail.getResult().getUser().getHead());
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });
        // Each value has "" appended, so a null field shows as the text "null" rather than
        // failing.
        titleText.setText(detail.getResult().getTitle() + "");
        nameText.setText(detail.getResult().getUser().getUsername() + "");
        attentionText.setText(detail.getResult().getAttention() + "");
        introText.setText(detail.getResult().getText() + "");
        // Attached to the adapter before setAdapter is called in loadComments.
        adapter.setHeaderView(view);
    }

    /**
     * 加载评论
     *
     * @param isRefresh
     */
    private void loadComments(final boolean isRefresh) {
        // A false load hides the error view, sets the video path and creates revertAdapter with
        // the header. A true load only replaces the list and notifies revertAdapter, and does a
        // full load while revertAdapter does not exist yet. Without a network only a toast and
        // the error view are shown.
        if (NetworkUtils.isConnected()) {
            // The detail request posts the news id as the "id" body field.
            RequestParams params = new RequestParams(ApiUrls.NEWS_DETAIL_URL);
            params.addHeader("token", "YOUR_API_TOKEN");
            params.addBodyParameter("id", "" + newsId);
            x.http().post(params, new HttpCallback() {
                @Override
                public void onSuccess(String s) {
                    j.b("" + s);
                    Gson gson = new Gson();
                    // Only a response code of 0 changes the screen. Any other code leaves the list
                    // and player unchanged.
                    NewsDetialBean detail = gson.fromJson(s, NewsDetialBean.class);
                    if (detail.getCode() == 0) {
                        if (isRefresh && revertAdapter != null) {
                            // A refresh clears and refills the same list object and notifies the
                            // adapter. The detail header, and with it the comment count it shows,
                            // is not rebuilt.
                            comments.clear();
                            comments.addAll(detail.getResult().getCommectlist());
                            revertAdapter.notifyDataSetChanged();
                        } else {
                            mLiErrorView.setVisibility(View.GONE);
                            // The player gets its video path only after the first successful
                            // detail load, together with building the list.
                            mPlayerVideoView.setVideoPath(videoUrl);
                            // The list is appended to, not cleared, on this path. It starts empty
                            // on the first load.
                            comments.addAll(detail.getResult().getCommectlist());
                            LinearLayoutManager manager = new LinearLayoutManager(NewsPlayerActivity.this);
                            commentsRecycler.setLayoutManager(manager);
                            revertAdapter = new NewsPlayerRevertAdapter(NewsPlayerActivity.this, comments);
                            addVideoHeader(revertAdapter, detail);
                            commentsRecycler.setAdapter(revertAdapter);


                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    throwable.printStackTrace();
                    // Once a list is showing, a failed refresh leaves it in place. The error view
                    // appears only when nothing has loaded yet.
                    if (revertAdapter == null) {
                        mLiErrorView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });
        } else {
            ToastUtils2.showToast("请打开网络");
            mLiErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发送评论
     *
     * @param user:用户信息
     * @param comment：发送内容
     */
    private void postComment(User user, String comment) {
        if (NetworkUtils.isConnected()) {
            RequestParams params = new RequestParams(ApiUrls.ADD_COMMENT_URL);
            // The comment is sent with the logged-in user's token and uid and the news id. The
            // text passes through StringUtils.encode first.
            params.addHeader("token", user.getResult().getToken());
            params.addBodyParameter("infoId", "" + newsId);
            params.addBodyParameter("comment", StringUtils.encode(comment));
            params.addBodyParameter("uid", "" + user.getResult().getUser().getUid());
            x.http().post(params, new HttpCallback() {
                @Override
                public void onSuccess(String s) {
                    j.b("" + s);
                    // Any successful reply triggers a refresh load, whatever its content, so the
                    // new comment appears after the server returns the list. Failures are only
                    // printed.
                    refreshComments();
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    throwable.printStackTrace();
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });
        } else {
            ToastUtils2.showToast("请打开网络");
        }

    }

    private void checkWriteSettings() {
        if (mPlayerVideoView != null) {
            // Position and duration come from the player in milliseconds, matching the seek bar's
            // range.
            int currentTimeMs = mPlayerVideoView.getCurrentPosition();
            int maxTimeMs = mPlayerVideoView.getDuration();

            // Progress is set only for a positive duration, since a zero duration leaves the seek
            // bar hidden and without a range.
            if (mPlayerSeekBar != null && maxTimeMs > 0) {
                mPlayerSeekBar.setProgress(currentTimeMs);
            }

            if (mMaxTime != null) {
                mMaxTime.setText(formatTime(maxTimeMs));
            }

            if (mCurrentTime != null) {
                mCurrentTime.setText(formatTime(currentTimeMs));
            }

        }
    }

    /**
     * 刷新评论
     */
    private void refreshComments() {
        loadComments(true);
    }

    private static String formatTime(long millis) {
        String output = "00:00:00";
        // Milliseconds are truncated to whole seconds and split into hours, minutes and seconds.
        // Hours are not wrapped at 24. Example: 3,725,000 ms gives 3725 s, which is 1 h, 2 min and
        // 5 s, shown as "01:02:05".
        int seconds = (int) (millis / 1000);
        int second = seconds % 60;
        int minute = (seconds / 60) % 60;
        int hour = seconds / 3600;

        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%02d:%02d:%02d", hour, minute, second));
        output = sb.toString();

        return output;
    }

    private void toggleControls() {
        // Checked before the visibility flips. Showing the bar schedules a hide in three seconds,
        // and hiding it cancels any pending hide.
        if (mControlLayout.getVisibility() == View.GONE) {
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3 * 1000);
        } else {
            handler.removeMessages(MSG_HIDE_CONTROLS);
        }
        mControlLayout.setVisibility((mControlLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE));
    }

    @Override
    protected void onPermissionsReady() {
        // Called once permissions are ready, this sets the same path the detail load also sets.
        mPlayerVideoView.setVideoPath(videoUrl);
    }

    @OnClick({R.id.play_btn_layout, R.id.player_back, R.id.angle, R.id.project, R.id.model, R.id.hud, R.id.fw, R.id.voice_btn, R.id.retry, R.id.iv_full})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_btn_layout:
                // Does nothing until the player reports it is prepared.
                togglePlayPause();
                break;
            case R.id.player_back:
                // Same handling as the back key: leave full screen if active, otherwise finish.
                if (isFullScreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isFullScreen = false;
                    setFullScreenWindow(false);
                } else {
                    finish();
                }
                break;
            case R.id.angle:
                showAngleDialog();
                break;
            case R.id.project:
                showProjectionDialog();
                break;
            case R.id.model:
                showModelDialog();
                break;
            case R.id.hud:
                toggleHud();
                break;
            case R.id.voice_btn:
                toggleVoice();
                break;
            case R.id.fw:
                // Resets the VR view.
                mPlayerVideoView.resetVrView();
                break;
            case R.id.retry:
                // Hides the error text, shows the loading wheel and reloads the current videoUrl
                // into the player.
                mErrorText.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                mPlayerVideoView.changeVideoUrl(videoUrl);
                break;
            case R.id.iv_full:
                // Toggles full screen and swaps the button icon. Entering requests landscape, and
                // setFullScreenWindow requests landscape again. Leaving requests portrait and
                // clears the full-screen flag.
                if (!isFullScreen) {
                    isFullScreen = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    setFullScreenWindow(true);
                    mFull.setImageResource(R.drawable.video_shrink_btn);
                } else {
                    mFull.setImageResource(R.mipmap.quan);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isFullScreen = false;
                    setFullScreenWindow(false);
                }
                break;
        }
    }


    private void toggleVoice() {
        // The icon is chosen from the state before the toggle: if sound is on now, the closed icon
        // is shown and sound is then turned off.
        if (mPlayerVideoView.isVoiceEnabled()) {
            mVoiceBtn.setBackgroundResource(R.drawable.sound_close);
        } else {
            mVoiceBtn.setBackgroundResource(R.drawable.sound_open);
        }
        mPlayerVideoView.setVoiceMode(!mPlayerVideoView.isVoiceEnabled());
    }

    private void togglePlayPause() {
        if (mPlayerVideoView.isPrepared()) {
            // The button shows the action it will perform next: "play" after pausing and "pause"
            // after starting.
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
        // Any HUD toggle restarts the three-second hide timer for the control bar.
        handler.removeMessages(MSG_HIDE_CONTROLS);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3 * 1000);

        // The HUD on/off state lives only in the button's label. A label other than these two
        // makes the tap change nothing.
        if (mHudBtn.getText().toString().equals("HUD OFF")) {
            mHudText.setVisibility(View.VISIBLE);
            mHudBtn.setText("HUD ON");
        } else if (mHudBtn.getText().toString().equals("HUD ON")) {
            mHudText.setVisibility(View.GONE);
            mHudBtn.setText("HUD OFF");
        }
    }

    private void showModelDialog() {
        // The control bar is kept visible while the dialog is open. Dismissal re-schedules the
        // hide and restores the button color.
        handler.removeMessages(MSG_HIDE_CONTROLS);
        mModelBtn.setTextColor(getResources().getColor(R.color.click_color));
        ModelDialogs.ModelDialogBuilder modelDialog = new ModelDialogs.ModelDialogBuilder(this);
        modelDialog.setData(models, modelIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        modelIndex = which;
                        mModelBtn.setText(models[modelIndex]);
                        // Maps the chosen index to projection and splice codes. Index 0 gives 0/0.
                        // Indices 1–3 use projection 2 and indices 4–6 use projection 1, each
                        // group with splice 0, 2, then 1. Example: which 5 gives projection 1 and
                        // splice 2. Any other index keeps the previous codes.
                        switch (modelIndex) {
                            case 0:
                                projectionType = 0;
                                modelType = 0;
                                break;
                            case 1:
                                projectionType = 2;
                                modelType = 0;
                                break;
                            case 2:
                                projectionType = 2;
                                modelType = 2;
                                break;
                            case 3:
                                projectionType = 2;
                                modelType = 1;
                                break;

                            case 4:
                                projectionType = 1;
                                modelType = 0;
                                break;
                            case 5:
                                projectionType = 1;
                                modelType = 2;
                                break;
                            case 6:
                                projectionType = 1;
                                modelType = 1;
                                break;
                        }
                        // Both codes are pushed to the player together, even when only one of them
                        // changed.
                        mPlayerVideoView.setProjectionType(projectionType);
                        mPlayerVideoView.setVideoSpliceFormat(modelType);
                    }
                }

        );


        modelDialog.create2().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3 * 1000);
                mModelBtn.setTextColor(getResources().getColor(R.color.click_normal_color));
            }
        });
    }

    private void showProjectionDialog() {
        handler.removeMessages(MSG_HIDE_CONTROLS);
        mProjectBtn.setTextColor(getResources().getColor(R.color.click_color));
        // The dialog starts on the current eyesMode. Mode 0 maps to player eye mode 0 and any
        // other value to 1, with the button label updated to match.
        PlayerDialogs.showProjectDialog(this, eyesMode, new ProjectSelectListener() {
            @Override
            public void onProjectSelected(int eyesType) {
                eyesMode = eyesType;
                if (eyesMode == 0) {
                    mProjectBtn.setText("单屏模式");
                    mPlayerVideoView.setEyesMode(0);
                } else {
                    mProjectBtn.setText("双屏模式");
                    mPlayerVideoView.setEyesMode(1);
                }
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3 * 1000);
                mProjectBtn.setTextColor(getResources().getColor(R.color.click_normal_color));

            }
        });
    }

    /**
     * Field of view in degrees, 90 by default. It is applied to the player on selection and on
     * every onResume, and it scales vertical drag rotation in onScroll.
     */
    private int fieldOfView = 90;

    private void showAngleDialog() {
        handler.removeMessages(MSG_HIDE_CONTROLS);
        mAngleBtn.setTextColor(getResources().getColor(R.color.click_color));
        PlayerDialogs.showAngleDialog(this, fieldOfView, new AngleSelectListener() {
            @Override
            public void onAngleSelected(int angle) {
                fieldOfView = angle;
                mPlayerVideoView.setPlayFov(fieldOfView);
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3 * 1000);
                mAngleBtn.setTextColor(getResources().getColor(R.color.click_normal_color));
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rotation changes reach this method without the activity being recreated, so the layout
        // must be re-applied here.
        super.onConfigurationChanged(newConfig);
        // Update config
        updateOrientation();
    }

    private void updateOrientation() {
        // Only a change from the last seen rotation triggers work. Repeated calls for the same
        // rotation do nothing.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        if (rotation != lastRotation) {
            lastRotation = rotation;
            // Orientation has changed, update all components
            switch (rotation) {
                // Both landscape rotations make the player fill the screen, and 180 uses the
                // portrait-style layout. Only 90 and the default case change the full-screen
                // button icon.
                case Surface.ROTATION_90:  //横屏
                    setPlayerLayoutFullScreen(true);
                    mFull.setImageResource(R.drawable.video_shrink_btn);
                    mPlayerVideoView.setOrientationMode(
                            ISnailPlayer.SnailPlayerOrientationMode.PLAYER_MODE_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:  //倒置竖屏
                    setPlayerLayoutFullScreen(false);
                    mPlayerVideoView.setOrientationMode(
                            ISnailPlayer.SnailPlayerOrientationMode.PLAYER_MODE_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_270:  //倒置横屏
                    setPlayerLayoutFullScreen(true);
                    mPlayerVideoView.setOrientationMode(
                            ISnailPlayer.SnailPlayerOrientationMode.PLAYER_MODE_REVERSE_LANDSCAPE);
                    break;
                default:  //竖屏
                    mFull.setImageResource(R.mipmap.quan);
                    setPlayerLayoutFullScreen(false);
                    mPlayerVideoView.setOrientationMode(
                            ISnailPlayer.SnailPlayerOrientationMode.PLAYER_MODE_PORTRAIT);
                    break;
            }
        }
    }

    private void setFullScreenWindow(boolean isFullScreen) {
        if (this != null) {
            // Full screen is set by adding FLAG_FULLSCREEN to the window attributes and requesting
            // landscape. Leaving clears FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS but sets no
            // orientation here.
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            if (isFullScreen) {
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    private void setPlayerLayoutFullScreen(boolean fullscreen) {
        fullScreen = fullscreen;
        if (fullscreen) {
            // Filling the parent also brings back the seek bar when the duration is positive, and
            // the HUD text when its label reads "HUD ON".
            ViewGroup.LayoutParams lp = mPlayerLayout.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mPlayerLayout.setLayoutParams(lp);
            if (mPlayerVideoView.getDuration() > 0) {
                mPlayerSeekBar.setEnabled(true);
                mPlayerSeekBar.setVisibility(View.VISIBLE);
            }
            if (mHudBtn.getText().toString().equals("HUD ON")) {
                mHudText.setVisibility(View.VISIBLE);
            }
        } else {
            ViewGroup.LayoutParams lp = mPlayerLayout.getLayoutParams();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Real metrics include the system bars, so the height comes from the full physical
            // display.
            getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;

            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height is width squared divided by screen height, in integer math. On a 1080×1920
            // portrait display: 1080 × 1080 / 1920 = 607, about 16:9 for that screen shape.
            lp.height = width * width / height;
            mPlayerLayout.setLayoutParams(lp);
            // The HUD text is always hidden in the smaller layout, whatever the HUD label says.
            mHudText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only once permissions are granted. The field of view is re-applied and
        // the play button shows "pause".
        orientationListener.enable();
        if (permissionsGranted) {
            mPlayerVideoView.start();
            mPlayerVideoView.setPlayFov(fieldOfView);
            mPlayBtn.setBackgroundResource(R.drawable.pause);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        orientationListener.disable();
        mPlayerVideoView.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped first. Then all pending messages are removed and the handler is
        // nulled, so the null checks in the polling loops stop any re-posting.
        super.onDestroy();
        if (mPlayerVideoView != null) {
            mPlayerVideoView.stopPlayback();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // All touches on the player layout go to the gesture detector, which reports scroll for
        // view rotation and single tap for the control bar.
        return gestureDetector.onTouchEvent(event);
    }

    // Orientation listener for videoview orientation
    private class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int angle) {
            // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, for example when the device lies
            // flat, and it is skipped.
            if (angle == -1) {
                return;
            }

            int expectAngle = 0;
            // Angles within 10 degrees of 0 always pass. Between 10 and 350 only angles within 10
            // degrees of 90, 180 or 270 pass, and the rest return. Example: 95 passes as 90; 130
            // returns.
            if (angle <= 350 && angle >= 10) {
                if (angle > 80 && angle < 100) {
                    expectAngle = 90;
                } else if (angle > 170 && angle < 190) {
                    expectAngle = 180;
                } else if (angle > 260 && angle < 280) {
                    expectAngle = 270;
                } else {
                    return;
                }
            }

            // updateOrientation reads the display rotation rather than the sensor angle, and
            // expectAngle is only logged.
            updateOrientation();
            Log.i(className, "onOrientationChanged:" + expectAngle);
        }
    }
}
