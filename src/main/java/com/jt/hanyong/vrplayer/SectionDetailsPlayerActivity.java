/*
 * Plays a lesson video in a VR-capable player view with tap-to-show overlay controls. Below the
 * player is a three-tab pager for a column passed in the "data" extra. initViews wires the player
 * listeners, seek bar, gestures and tabs. onPermissionsReady then loads videoUrl according to the
 * network type, and lesson taps or end-of-video events swap in another lesson's URL. One Handler
 * runs a three-second auto-hide for the controls and one-second loops for progress and HUD text.
 * updateOrientation resizes the player from the display rotation, while isFullScreen tracks the
 * user's full-screen toggle.
 */
package com.jt.hanyong.vrplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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

import com.jt.hanyong.R;
import com.jt.hanyong.http.responsebean.ColumnBean;
import com.jt.hanyong.http.responsebean.ColumnCourceBean;
import com.jt.hanyong.http.responsebean.NewsDetialBean;
import com.jt.hanyong.main.home.adapters.CourseDetailsAdapter;
import com.jt.hanyong.main.home.adapters.NewsPlayerRevertAdapter;
import com.jt.hanyong.ui.CircleImageView;
import com.jt.hanyong.ui.ZoomStartDialog;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.NetworkUtils2;
import com.jt.hanyong.vrplayer.utils.AngleSelectListener;
import com.jt.hanyong.vrplayer.utils.ModelDialogs;
import com.jt.hanyong.vrplayer.utils.PlayerDialogs;
import com.jt.hanyong.vrplayer.utils.ProjectSelectListener;
import com.snail.media.player.ISnailPlayer;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * 章节详情视频播放页
 */
public class SectionDetailsPlayerActivity extends CheckPermissionsActivity implements View.OnTouchListener {
    @BindView(R.id.player_view)
    SnailPlayerVideoView2 mPlayerVideoView;
    @BindView(R.id.player_seek_bar)
    SeekBar mPlayerSeekBar;
    @BindView(R.id.voice_btn)
    ImageView mVoiceBtn;
    @BindView(R.id.play_btn)
    ImageView mPlayBtn;
    @BindView(R.id.current_time)
    TextView mCurrentTime;
    @BindView(R.id.max_time)
    TextView mMaxTime;
    @BindView(R.id.angle)
    TextView mAngleBtn;
    @BindView(R.id.project)
    TextView mProjectBtn;
    @BindView(R.id.model)
    TextView mModelBtn;
    @BindView(R.id.hud)
    TextView mHudBtn;
    @BindView(R.id.progress)
    ProgressWheel mProgressBar;
    @BindView(R.id.hud_text)
    TextView mHudText;
    @BindView(R.id.control_layout)
    FrameLayout mControlLayout;
    @BindView(R.id.play_layout)
    FrameLayout mPlayerLayout;
    @BindView(R.id.error_text)
    TextView mErrorText;

    @BindView(R.id.iv_full)
    ImageView mFull;

    /**
     * Handler message codes. Code 0 hides the overlay once. Codes 1 and 2 re-post themselves every
     * second, so each one forms a loop once it has been started.
     */
    private static final int MSG_HIDE_CONTROLS = 0;
    private static final int MSG_UPDATE_PROGRESS = 1;
    private static final int MSG_UPDATE_HUD = 2;

    /**
     * Also scales vertical drag in onScroll and is re-applied to the player in onResume, so a
     * value picked in the angle dialog survives a pause.
     */
    private int fovAngle = 90; // Fov angle.
    /**
     * Only the zero/non-zero split matters: 0 becomes setEyesMode(0), and any other value becomes
     * setEyesMode(1).
     */
    private int projectionMode = 0; // 0 Normal, 1 Stereo.
    /**
     * Row pre-selected in the model dialog and the index into models; the dialog callback maps it
     * to projectionType and spliceFormat.
     */
    private int modelIndex = 4;

    private RecyclerView commentRecycler;
    private List<NewsDetialBean.ResultBean.CommectlistBean> commentList;
    private ImageView sendIcon;
    private EditText commentInput;
    private ImageView likeIcon;
    private ImageView shareIcon;
    private NewsPlayerRevertAdapter revertAdapter;
    private CircleImageView authorAvatar;
    private TextView authorName;
    private TextView publishTime;
    private TextView contentText;
    private TextView likeCount;
    private TextView commentCount;
    private int pageIndex;

    /**
     * Labels handed to the model dialog; the chosen row's label becomes the model button text.
     */
    @BindArray(R.array.model_types) String[] models;
    // Video url
    private String videoUrl ="http://vod.example/videos/sample/v.f45.mp4";

    /**
     * Built in initViews and fed by onTouch, so touches on the player layout must not arrive
     * before initViews has run.
     */
    private GestureDetector gestureDetector = null;
    private boolean landscape;
    /**
     * Surface rotation constants are 0 to 3, so -1 never matches and the first updateOrientation
     * call always applies a layout.
     */
    private int lastRotation = -1;
    /**
     * These two values are pushed to the player in initViews and again after every model choice.
     */
    private int projectionType = 0;
    private int spliceFormat = 0;
    /**
     * True once videoUrl has been handed to the player; the play button uses it to choose between
     * pause/resume and a first load.
     */
    private boolean playbackStarted;
    /**
     * Remembers that the data-use dialog was accepted, so later play taps on the same network type
     * skip the dialog.
     */
    private boolean mobileDataAllowed;

    /**
     * Created during activity construction on the main thread, so every message, including the UI
     * updates, is handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_HIDE_CONTROLS:
                    mControlLayout.setVisibility(View.GONE);
                    break;
                case MSG_UPDATE_PROGRESS:
                    updateProgress();
                    // onDestroy sets handler to null, and this check keeps the loop from
                    // re-posting after that.
                    if (handler != null) {
                        // Removing before sending keeps at most one pending progress tick, even
                        // when the state listener and the seek bar both restart the loop.
                        handler.removeMessages(MSG_UPDATE_PROGRESS);
                        handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
                    }
                    break;
                case MSG_UPDATE_HUD:
                    if (mPlayerVideoView != null && mHudText != null) {
                        // The HUD string is fetched every second whether or not mHudText is
                        // visible; toggleHud and applyLayoutMode decide visibility.
                        String strHUD = mPlayerVideoView.getHud();
                        mHudText.setText(strHUD);
                    }

                    if (handler != null) {
                        handler.removeMessages(MSG_UPDATE_HUD);
                        handler.sendEmptyMessageDelayed(MSG_UPDATE_HUD, 1000);
                    }
                    break;
            }
        }
    };

    private static final String[] TAB_TITLES = {"简介", "课程", "评论"};
    private List<String> tabTitleList = Arrays.asList(TAB_TITLES);
    private TextView titleView;

    /**
     * Runs the back action on key release: it leaves full screen by forcing portrait and clearing
     * the window flag, or it finishes the activity when not in full screen.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isFullScreen = false;
                setFullScreen(false);
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Consuming the first back press here keeps the default back handling from running, so onKeyUp
     * alone decides what back does; repeats are not consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Copies the player's position and duration (both in milliseconds) into the seek bar and the
     * two time labels; it is called by the one-second progress loop.
     */
    private void updateProgress() {
        if (mPlayerVideoView != null) {
            int currentPosition = mPlayerVideoView.getCurrentPosition();
            int duration = mPlayerVideoView.getDuration();
            if (mPlayerSeekBar != null) {
                // With an unknown or zero duration the thumb stays where it is, matching the state
                // listener, which hides the bar in that case.
                if (duration > 0) {
                    mPlayerSeekBar.setProgress(currentPosition);
                }
            }
            if (mMaxTime != null) {
                mMaxTime.setText(formatTime(duration));
            }
            if (mCurrentTime != null) {
                mCurrentTime.setText(formatTime(currentPosition));
            }
        }
    }

    /**
     * Integer-divides to whole seconds and splits them. For example, 3725000 ms gives 3725 s, so
     * hour 1, minute 62 % 60 = 2, second 5, and the result is "01:02:05".
     */
    private static String formatTime(long time) {
        int total = (int) (time / 1000);
        int second = total % 60;
        int minute = (total / 60) % 60;
        int hour = total / 3600;
        return String.format("%02d:%02d:%02d", hour, minute, second).toString();
    }

    /**
     * Flips the overlay. When showing it, a hide is scheduled three seconds later; when hiding it
     * by tap, any pending hide is cancelled so it can't fire after a later show.
     */
    private void toggleControls() {
        if (mControlLayout.getVisibility() == View.GONE) {
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
        } else {
            handler.removeMessages(MSG_HIDE_CONTROLS);
        }
        mControlLayout.setVisibility(mControlLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_section_player_player;
    }
    @Override
    protected void initViews() {
        // Title text is replaced later by the column title in onPermissionsReady and by the lesson
        // name when a lesson starts.
        titleView = (TextView) findViewById(R.id.title_name);
        // Applies the initial projection and splice values before any path is set, so the first
        // video opens with them.
        mPlayerVideoView.setProjectionType(projectionType);
        mPlayerVideoView.setVideoSpliceFormat(spliceFormat);

        // column stays null without the extra, and it is passed to CourseDetailsAdapter as is.
        if(getIntent().hasExtra("data")){
            column= (ColumnBean) getIntent().getSerializableExtra( "data");
        }
        // 设置ViewPager内容Item
        columnPager = (ViewPager) findViewById(R.id.vp_column);
        // With three tabs, a limit of 2 keeps every page alive, so switching tabs does not rebuild
        // the fragments.
        columnPager.setOffscreenPageLimit(2);
        tabIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);

        columnPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame, so the soft-input hide repeats for as long as a
                // swipe lasts.
                ToastUtils2.hideSoftInput(SectionDetailsPlayerActivity. this);

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter reports two things: chapter taps through the first listener, and the loaded
        // lesson list through the second, which fills lessons.
        columnPager.setAdapter(new CourseDetailsAdapter(getSupportFragmentManager(), column, new CourseDetailsAdapter.ChapterClickListener() {
            @Override
            public void onClick(int index) {
                // The index is stored before the dialog is answered, so even a cancelled pick
                // changes where end-of-video auto-advance continues from.
                currentLessonIndex = index;
             // Relies on onCourseListLoaded having filled lessons first; index must be within that
             // list.
             final    ColumnCourceBean.ResultBean lesson = lessons.get(index);
                new ZoomStartDialog(SectionDetailsPlayerActivity. this).build().setTip("即将播放").setMessage(lesson.getLessonName()+"").setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                    }

                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        titleView.setText(lesson.getLessonName()+"");
                        // Only the path and title change here; playbackStarted and the spinner are
                        // left as they were.
                        mPlayerVideoView.setVideoPath(lesson.getUrl());

                    }
                }).show();

            }
        }, new CourseDetailsAdapter.CourseListListener() {
            @Override
            public void onCourseListLoaded(List<ColumnCourceBean.ResultBean> articles) {
                  // Keeps the adapter's list itself, which the chapter click and the
                  // finished-event auto-advance both index into.
                  lessons=articles;
            }
        }));

        initTabIndicator();

        // 监听设备方向的变化
        orientationListener = new OrientationListener(this);

        // Sends raw touches on the player area to onTouch and the gesture detector, which provides
        // both tap-to-toggle and drag-to-look.
        mPlayerLayout.setOnTouchListener(this);

        // Sizes the player for the current rotation right away; lastRotation is still -1, so this
        // call always applies.
        updateOrientation();

        mProgressBar.setVisibility(View.VISIBLE);

        // An empty key_video_url extra is ignored, so the field's initial URL is kept.
        if (getIntent().hasExtra("key_video_url") && !getIntent().getStringExtra("key_video_url").isEmpty()) {
            videoUrl = getIntent().getStringExtra("key_video_url");
        }


        // Add listener for seek bar changed.
        mPlayerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seek bar max is the duration in ms, so the progress value is a millisecond
                // position and can go straight to seekTo.
                mPlayerVideoView.seekTo(seekBar.getProgress());

                if (handler != null) {
                    handler.removeMessages(MSG_UPDATE_PROGRESS);
                    // Restarts the progress polling that was stopped when the drag began, and
                    // re-arms the three-second auto-hide.
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
                    // When start dragging the bar, cancel hiding the panel and
                    // hide the panel when stop dragging.
                    handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops polling during a drag so the one-second tick does not pull the thumb back
                // to the playing position, and keeps the overlay up.
                if (handler != null) {
                    handler.removeMessages(MSG_UPDATE_PROGRESS);
                    handler.removeMessages(MSG_HIDE_CONTROLS);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 拖动时及时更新时间text。
                if (fromUser) {
                    String time = formatTime(progress);
                    if (mCurrentTime != null) {
                        mCurrentTime.setText(time);
                    }
                }
            }
        });

        gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            // Returning true on down is what lets the detector go on to report taps and scrolls
            // for this gesture.
            @Override public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override public void onShowPress(MotionEvent e) {
            }

            @Override public boolean onSingleTapUp(MotionEvent e) {
                toggleControls();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.i(className, "onScroll");
                int video_width = mPlayerVideoView.getWidth();
                int video_hight = mPlayerVideoView.getHeight();
                Log.i(className, " video_width:" + video_width);
                // With navigation mode 0 drags are ignored; any other mode turns the drag into a
                // view rotation.
                if (mPlayerVideoView.getNavigationMode() != 0) {
                    // A full-width horizontal drag maps to 360 degrees, and a full-height vertical
                    // drag maps to the current FOV. For example, 108 px on a 1080 px wide view
                    // gives 36 degrees, and 50 px on a 600 px high view with fovAngle 90 gives 7.5
                    // degrees.
                    float angleX = 360f * distanceX / video_width;
                    float angleY = fovAngle * distanceY / video_hight;
                    mPlayerVideoView.updateTouchVector(angleX, angleY);
                }

                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });

        // On the started state this starts playback, hides the spinner and error text, starts the
        // HUD and progress loops, and sets up the seek bar from the duration.
        mPlayerVideoView.setOnStateListener(new ISnailPlayer.ISnailPlayerStateChangeNotification() {
            @Override
            public void notify(ISnailPlayer player, ISnailPlayer.State new_state) {
                if (new_state == ISnailPlayer.State.PLAYER_STARTED) {
                    mPlayerVideoView.start();

                    mProgressBar.setVisibility(View.GONE);
                    if (mErrorText.getVisibility() == View.VISIBLE) {
                        mErrorText.setVisibility(View.GONE);
                    }
                    handler.removeMessages(MSG_UPDATE_HUD);
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_HUD, 1000);

                    int duration = mPlayerVideoView.getDuration();
                    // A zero duration leaves nothing to seek through, so the bar is disabled and
                    // hidden along with the total-time label.
                    if (duration == 0) {
                        mPlayerSeekBar.setEnabled(false);
                        mPlayerSeekBar.setVisibility(View.INVISIBLE);
                        mMaxTime.setVisibility(View.INVISIBLE);
                    } else {
                        mPlayerSeekBar.setEnabled(true);
                        mPlayerSeekBar.setVisibility(View.VISIBLE);
                        // Makes seek bar progress and player position share one millisecond scale.
                        mPlayerSeekBar.setMax(duration);

                        mMaxTime.setVisibility(View.VISIBLE);
                    }

                    if (handler != null) {
                        handler.removeMessages(MSG_UPDATE_PROGRESS);
                        handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
                    }
                }
            }
        });
        // Buffering events show or hide the spinner. The finished event moves to the next lesson,
        // and the callback always returns true.
        mPlayerVideoView.setOnEventListener(new ISnailPlayer.ISnailPlayerEventNotification() {

            @Override
            public boolean notify(ISnailPlayer player, ISnailPlayer.EventType event, int ext) {
                if (event == ISnailPlayer.EventType.PLAYER_EVENT_BUFFERING) {
                    Log.i(className, "PLAYER_EVENT_BUFFERING");
                    mProgressBar.setVisibility(View.VISIBLE);
                } else if (event == ISnailPlayer.EventType.PLAYER_EVENT_BUFFERED) {
                    Log.i(className, "PLAYER_EVENT_BUFFERED");
                    mProgressBar.setVisibility(View.GONE);
                } else if (event == ISnailPlayer.EventType.PLAYER_EVENT_FINISHED) {
                    Log.d(className, "PLAYER_EVENT_FINISHED ");
                    mProgressBar.setVisibility(View.GONE);
                    // Auto-advance. currentLessonIndex starts at -1, so a finish with no lesson
                    // picked plays lesson 0. With 3 lessons, finishing index 2 moves to 3, which
                    // fails the bound, so nothing new plays, but the index keeps growing on each
                    // later finish.
                    if(lessons!=null&&lessons.size()>0){
                        currentLessonIndex++;
                        if(currentLessonIndex<lessons.size()){
                            ColumnCourceBean.ResultBean lesson = lessons.get(currentLessonIndex);
                            titleView.setText(lesson.getLessonName()+"");
                            mPlayerVideoView.setVideoPath(lesson.getUrl());
                        }
                    }
                }
                return true;
            }


        });

        mPlayerVideoView.setOnErrorListener(new ISnailPlayer.ISnailPlayerErrorNotification() {

            @Override
            public void onError(ISnailPlayer player, ISnailPlayer.ErrorType error, int errcode) {
                Log.e(className, "onError: " + error + " " + errcode);
                // The unsupported-gyroscope error does not stop playback here; every other error
                // hides the spinner and shows the error text, whose retry button reloads videoUrl.
                if (error == ISnailPlayer.ErrorType.PLAYER_ERROR_UNSUPPORTED_GYROSCOPE) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                mErrorText.setVisibility(View.VISIBLE);
            }
        });




        // The full-screen button keeps isFullScreen, the requested orientation, the window flag
        // and the button icon in step with each other.
        mFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFullScreen) {
                    isFullScreen = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    setFullScreen(true);
                    mFull.setImageResource(R.drawable.video_shrink_btn);
                } else {
                    mFull.setImageResource(R.mipmap.quan);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isFullScreen = false;
                    setFullScreen(false);
                }
            }
        });

    }


    /**
     * Tracks the user's full-screen toggle only. Rotating the device by hand changes the layout
     * through updateOrientation but leaves this flag as it is.
     */
    private boolean isFullScreen;

    /**
     * Shows the column title, then starts videoUrl according to NetworkUtils2.getNetworkType. Type
     * 1 plays at once. Type -1 only shows the open_network toast. Any other type first asks
     * through a dialog warning that mobile data will be used.
     */
    @Override
    protected void onPermissionsReady() {
        if(column!=null)titleView.setText(column.getTitle()+"");
        if (NetworkUtils2.getNetworkType(this) != 1 && NetworkUtils2.getNetworkType(this) != -1 ) {
            new ZoomStartDialog(SectionDetailsPlayerActivity. this).build().setMessage("即将使用数据播放当前视频").setPositiveButton("", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Accepting records the permission for later play taps and loads the video.
                    mobileDataAllowed = true;
                    playbackStarted = true;
                    mPlayerVideoView.setVideoPath(videoUrl);

                }
            }).setNegativeButton("", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Declining leaves nothing loaded and shows the play icon, so a later play tap
                    // asks again.
                    mobileDataAllowed = false;
                    playbackStarted = false;
                    mProgressBar.setVisibility(View.GONE);
                    mPlayBtn.setBackgroundResource(R.drawable.play);



                }
            }).show();
        }else if(NetworkUtils2.getNetworkType(this) == 1){
            playbackStarted = true;
            mPlayerVideoView.setVideoPath(videoUrl);
        }
        else {
            ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
        }

    }

    /**
     * ButterKnife routes the listed views here. Back and play need the most logic: back mirrors
     * onKeyUp, and play depends on network type, playbackStarted and mobileDataAllowed.
     */
    @OnClick({R.id.play_btn_layout, R.id.player_back, R.id.angle, R.id.project, R.id.model, R.id.hud, R.id.voice_btn,
            R.id.fw, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.player_back:
                if (isFullScreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isFullScreen = false;
                    setFullScreen(false);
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
            case R.id.play_btn_layout:
                // Play tap. On type 1, or on another non -1 type whose data use is already
                // accepted, it either pauses/resumes or does the first load. An unaccepted data
                // network asks first. Type -1 shows the toast.
                if (NetworkUtils2.getNetworkType(this) == 1) {
                    if (playbackStarted) {
                        togglePlayback();
                    } else {
                        playbackStarted = true;
                        mPlayBtn.setBackgroundResource(R.drawable.pause);
                        mProgressBar.setVisibility(View.VISIBLE);
                        mPlayerVideoView.setVideoPath(videoUrl);
                    }
                } else {
                    if (NetworkUtils2.getNetworkType(this) != 1 && NetworkUtils2.getNetworkType(this) != -1 ) {
                        if (mobileDataAllowed) {
                            if (playbackStarted) {
                                togglePlayback();
                            } else {
                                playbackStarted = true;
                                mPlayBtn.setBackgroundResource(R.drawable.pause);
                                mProgressBar.setVisibility(View.VISIBLE);

                                mPlayerVideoView.setVideoPath(videoUrl);



                            }
                        }else {
                            // Accepting here records the choice and then does exactly what an
                            // accepted tap would have done; cancelling changes nothing.
                            new ZoomStartDialog(SectionDetailsPlayerActivity. this).build().setMessage("即将使用数据播放当前视频").setPositiveButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    mobileDataAllowed = true;

                                    if (playbackStarted) {
                                        togglePlayback();
                                    } else {
                                        playbackStarted = true;
                                        mPlayBtn.setBackgroundResource(R.drawable.pause);
                                        mProgressBar.setVisibility(View.VISIBLE);

                                        mPlayerVideoView.setVideoPath(videoUrl);



                                    }

                                }
                            }).setNegativeButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                        }
                    } else {
                        ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
                    }

                }
                break;
            case R.id.voice_btn:
                toggleVoice();
                break;
            case R.id.fw:
                mPlayerVideoView.resetVrView();
                break;
            // Hides the error and reloads the default URL with the spinner showing; the state
            // listener clears the spinner once playback starts.
            case R.id.retry:
                mErrorText.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                mPlayerVideoView.setVideoPath(videoUrl);
            default:
                break;
        }
    }

    /**
     * Sets the icon from the current state before flipping it, so the icon shows the state being
     * switched to: an enabled voice gets the closed icon and is then disabled.
     */
    private void toggleVoice() {
        if (mPlayerVideoView.isVoiceEnabled()) {
            mVoiceBtn.setBackgroundResource(R.drawable.sound_close);
        } else {
            mVoiceBtn.setBackgroundResource(R.drawable.sound_open);
        }

        mPlayerVideoView.setVoiceMode(!mPlayerVideoView.isVoiceEnabled());
    }

    /**
     * Does nothing until the player reports it is prepared, so taps during loading leave the icon
     * unchanged.
     */
    private void togglePlayback() {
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

    /**
     * The button text is the only HUD state. "HUD OFF" switches the text view on, "HUD ON"
     * switches it off, and any other text changes nothing except restarting the hide timer.
     */
    private void toggleHud() {
        handler.removeMessages(MSG_HIDE_CONTROLS);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
        if (mHudBtn.getText().toString().equals("HUD OFF")) {
            mHudText.setVisibility(View.VISIBLE);
            mHudBtn.setText("HUD ON");
        } else if (mHudBtn.getText().toString().equals("HUD ON")) {
            mHudText.setVisibility(View.GONE);
            mHudBtn.setText("HUD OFF");
        }
    }

    /**
     * Highlights the model button and cancels auto-hide while the dialog is open. A choice updates
     * the label and pushes a projection/splice pair to the player; dismissal restores colour and
     * re-arms the hide.
     */
    private void showModelDialog() {
        handler.removeMessages(MSG_HIDE_CONTROLS);
        mModelBtn.setTextColor(getResources().getColor(R.color.click_color));
        ModelDialogs.ModelDialogBuilder modelDialog = new ModelDialogs.ModelDialogBuilder(this);

        modelDialog.setData(models, modelIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                modelIndex = which;
                mModelBtn.setText(models[modelIndex]);
                // Each index maps to a fixed pair. For example, row 2 gives projectionType 2 and
                // spliceFormat 2, and row 4 gives 1 and 0. Indexes outside 0 to 6 keep the
                // previous pair, which is still pushed again below.
                switch (modelIndex) {
                    case 0:
                        projectionType = 0;
                        spliceFormat = 0;
                        break;
                    case 1:
                        projectionType = 2;
                        spliceFormat = 0;
                        break;
                    case 2:
                        projectionType = 2;
                        spliceFormat = 2;
                        break;
                    case 3:
                        projectionType = 2;
                        spliceFormat = 1;
                        break;
                    case 4:
                        projectionType = 1;
                        spliceFormat = 0;
                        break;
                    case 5:
                        projectionType = 1;
                        spliceFormat = 2;
                        break;
                    case 6:
                        projectionType = 1;
                        spliceFormat = 1;
                        break;
                    default:
                        break;
                }
                mPlayerVideoView.setProjectionType(projectionType);
                mPlayerVideoView.setVideoSpliceFormat(spliceFormat);
            }
        });

        // The dismiss listener is what hands the overlay back to auto-hide after this dialog
        // closes.
        Dialog dialog = modelDialog.create2();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
                mModelBtn.setTextColor(getResources().getColor(R.color.click_normal_color));
            }
        });
    }

    /**
     * Same highlight and hide-timer pattern as the model dialog; the selection changes only the
     * eyes mode and the button label.
     */
    private void showProjectionDialog() {
        handler.removeMessages(MSG_HIDE_CONTROLS);
        mProjectBtn.setTextColor(getResources().getColor(R.color.click_color));

        PlayerDialogs.showProjectDialog(this, projectionMode, new ProjectSelectListener() {
            @Override
            public void onProjectSelected(int n) {
                projectionMode = n;

                if (projectionMode == 0) {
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
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
                mProjectBtn.setTextColor(getResources().getColor(R.color.click_normal_color));
            }
        });
    }

    /**
     * The chosen angle is stored as well as applied, because onScroll and onResume both read
     * fovAngle.
     */
    private void showAngleDialog() {
        handler.removeMessages(MSG_HIDE_CONTROLS);
        mAngleBtn.setTextColor(getResources().getColor(R.color.click_color));
        PlayerDialogs.showAngleDialog(this, fovAngle, new AngleSelectListener() {
            @Override
            public void onAngleSelected(int angle) {
                fovAngle = angle;
                mPlayerVideoView.setPlayFov(fovAngle);
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
                mAngleBtn.setTextColor(getResources().getColor(R.color.click_normal_color));
            }

        });
    }

    // 设置VideoView的方向。
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-reads the display rotation after each configuration change; the lastRotation check
        // turns repeats into no-ops.
        super.onConfigurationChanged(newConfig);
        updateOrientation();
    }

    // onCreate调用时，他会被调用;onConfigurationChanged调用时，它也会被调用。
    private void updateOrientation() {
        // Uses the display's rotation, not the sensor angle, so the layout follows what the system
        // has actually rotated to.
        int screenRotation = getWindowManager().getDefaultDisplay().getRotation();

        if (screenRotation == lastRotation) {
            return;
        }

        lastRotation = screenRotation;
        // Both landscape rotations fill the window and both portrait ones use the strip height;
        // each rotation also sets its own player orientation mode.
        switch (screenRotation) {
            case Surface.ROTATION_90:
                applyLayoutMode(true);
                mFull.setImageResource(R.drawable.video_shrink_btn);
                mPlayerVideoView.setOrientationMode(ISnailPlayer.SnailPlayerOrientationMode.PLAYER_MODE_LANDSCAPE);
                break;
            case Surface.ROTATION_180:
                applyLayoutMode(false);
                mPlayerVideoView.setOrientationMode(ISnailPlayer.SnailPlayerOrientationMode.PLAYER_MODE_REVERSE_PORTRAIT);
                break;
            case Surface.ROTATION_270:
                applyLayoutMode(true);

                mPlayerVideoView.setOrientationMode(ISnailPlayer.SnailPlayerOrientationMode.PLAYER_MODE_REVERSE_LANDSCAPE);
                break;
            default:
                mFull.setImageResource(R.mipmap.quan);
                applyLayoutMode(false);
                mPlayerVideoView.setOrientationMode(ISnailPlayer.SnailPlayerOrientationMode.PLAYER_MODE_PORTRAIT);
                break;
        }
    }

    /**
     * Switches only the window's full-screen flag. Turning it on also requests landscape; turning
     * it off leaves the orientation to the caller.
     */
    private void setFullScreen(boolean paramBoolean) {
        if (this != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            if (paramBoolean) {
                params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(params);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            } else {
                params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(params);
                // Removes no-limits layout as well when leaving full screen, so content lays out
                // inside the system bars again.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    /**
     * Also records the mode in the landscape field. Landscape restores the seek bar (when duration
     * is known) and the HUD text (when the HUD is on), both of which portrait hides or shrinks.
     */
    private void applyLayoutMode(boolean landscape) {
        this.landscape = landscape;
        if (landscape) {
            ViewGroup.LayoutParams params = mPlayerLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;

            mPlayerLayout.setLayoutParams(params);
            // Only a known duration brings the bar back, matching the state listener's rule for
            // zero-length media.
            if (mPlayerVideoView.getDuration() > 0) {
                mPlayerSeekBar.setEnabled(true);
                mPlayerSeekBar.setVisibility(View.VISIBLE);
            }
            if (mHudBtn.getText().toString().equals("HUD ON")) {
                mHudText.setVisibility(View.VISIBLE);
            }
        } else {
            ViewGroup.LayoutParams params = mPlayerLayout.getLayoutParams();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height is width squared over height of the real display, multiplied before dividing
            // so integer division loses the least. For example, 1080 x 1920 gives 1080 * 1080 /
            // 1920 = 607 px.
            params.height = dm.widthPixels * dm.widthPixels / dm.heightPixels;

            mPlayerLayout.setLayoutParams(params);

            mHudText.setVisibility(View.GONE);
        }
    }

    /**
     * Turns raw sensor angles into a trigger: only angles within about ten degrees of a right
     * angle call updateOrientation, so a tilted phone does not cause relayouts.
     */
    private class OrientationListener extends OrientationEventListener {

        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int rotation) {
            // Readings outside the four bands return early. For example, 95 counts as 90, and 120
            // does nothing.
            if (rotation == ORIENTATION_UNKNOWN) return;
            int standardRotation = 0;
            if (rotation > 350 || rotation < 10) {
                standardRotation = 0;
            } else if (rotation > 80 && rotation < 100) {
                standardRotation = 90;
            } else if (rotation > 170 && rotation < 190) {
                standardRotation = 180;
            } else if (rotation > 260 && rotation < 280) {
                standardRotation = 270;
            } else {
                return;
            }

            // standardRotation is only logged; updateOrientation reads the display rotation itself
            // and returns early when it hasn't changed.
            updateOrientation();
            Log.i(className, "onOrientationChanged:" + standardRotation);
        }
    }

    private OrientationListener orientationListener;

    /**
     * Enables rotation tracking, and once permissions are granted resumes playback and re-applies
     * the stored FOV with the pause icon showing.
     */
    @Override protected void onResume() {
        super.onResume();
        orientationListener.enable();
        if (permissionsGranted) {
            mPlayerVideoView.start();
            mPlayerVideoView.setPlayFov(fovAngle);
            mPlayBtn.setBackgroundResource(R.drawable.pause);
        }
    }

    /**
     * Pauses both the sensor listener and playback; onResume reverses both.
     */
    @Override protected void onPause() {
        super.onPause();
        orientationListener.disable();
        mPlayerVideoView.pause();
    }

    @Override protected void onStop() {
        super.onStop();
    }

    /**
     * Stops playback, then clears every pending message and nulls the handler so the loops cannot
     * re-post against views that are gone.
     */
    @Override protected void onDestroy() {

        super.onDestroy();

        if (mPlayerVideoView != null) {
            mPlayerVideoView.stopPlayback();

        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * All player-area touches go to the gesture detector, whose result decides whether the event
     * is consumed.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
    private MagicIndicator tabIndicator;

    private ViewPager columnPager;

    private List<ColumnCourceBean.ResultBean> lessons;
    private ColumnBean column;
    /**
     * Builds the tab strip. Titles come from tabTitleList, tapping a title selects its page, a 30
     * dp line marks the current tab, and tabs are spaced by a 15 dp divider; ViewPagerHelper keeps
     * strip and pager in sync.
     */
    private void initTabIndicator()  {
        tabIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(SectionDetailsPlayerActivity. this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The title count sets how many tabs the strip draws; it should match the pager
                // adapter's page count for the tabs and pages to line up.
                return tabTitleList == null ? 0 : tabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a badge container, and the colour-transition title
                // blends from grey to yellow as the pager scrolls.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#9e9e9e"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#f1d134"));
                simplePagerTitleView.setText(tabTitleList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        columnPager.setCurrentItem(index);

                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#f1d134"));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });

        tabIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A plain ColorDrawable has no width of its own, so overriding the intrinsic width is what
        // gives the middle dividers their 15 dp gap.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(SectionDetailsPlayerActivity. this, 15);
            }
        });
        // Binding forwards pager scroll and selection events to the indicator, so the line follows
        // swipes as well as title taps.
        ViewPagerHelper.bind(tabIndicator, columnPager);
    }

    /**
     * -1 means no lesson yet; chapter taps set it and each finished event increments it.
     */
    private int currentLessonIndex=-1;
}
