/*
 * Plays the stream URL passed in the launching Intent in a full-screen VR-capable player view,
 * shows the host's avatar and name, and polls a server for the online viewer count. onCreate wires
 * the player view with its state, event, error and gesture handlers, then applyPlayMode sets eyes
 * and projection from the Intent. loadIntentData then sets the video path and sends the first
 * count request with op 1. Each count request's onFinished starts a timer that requests the count
 * again with op 0, until onDestroy sets destroyed, cancels the timer and sends op -1. While
 * resumed, network changes raise a toast or a dialog that closes the activity, and drags rotate
 * the view.
 */
package com.jt.hanyong.vrplayer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.log.util.Logger;
import com.google.gson.Gson;
import com.jt.hanyong.application.User;
import com.jt.hanyong.base.UmengActivity;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.RoomNumberBean;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;
import com.snail.media.player.ISnailPlayer;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class LivePlayActivity extends UmengActivity {

    private static final int MODE_SPHERE_DEFAULT = 2;

    private static final int MODE_SCALE_DEFAULT = 2;
    /**
     * Projection codes passed to the player view through setProjectionType; applyPlayMode chooses
     * between PROJECTION_NONE and PROJECTION_SPHERE.
     */
    public static final int PROJECTION_NONE = 0;
    public static final int PROJECTION_SPHERE = 1; // 球体
    public static final int PROJECTION_CUBE = 2;

    /**
     * Splice format codes; spliceFormat starts at 0, SPLICE_NONE, and is handed to
     * setVideoSpliceFormat in initVideoView.
     */
    public static final int SPLICE_NONE = 0;
    public static final int SPLICE_TOP_BOTTOM = 1;
    public static final int SPLICE_LEFT_RIGHT = 2;

    /**
     * Eye modes passed to setEyesMode; both modes handled in applyPlayMode select EYES_BOTH.
     */
    public static final int EYES_BOTH = 0;
    public static final int EYES_SPLIT = 1;

    public static final int MAX_FOV = 90;

    private static final String LOG_TAG = "PlayActivity";


    /**
     * Values of the plear_mode Intent extra. applyPlayMode acts on 0 and 2 only, so any other
     * value, including the default 4, keeps the field defaults for eyes and projection.
     */
    private static final int PLAY_MODE_DEFAULT = 0;

    private static final int PLEAR_MODE_NORMAL = 0;

    private static final int PLEAR_MODE_ALT = 1;

    private static final int PLEAR_MODE_DUAL = 2;


    /**
     * Navigation codes; onScroll rotates the view for any value other than NAV_MODE_NONE, and
     * navigationMode starts at 2.
     */
    private static final int NAV_MODE_NONE = 0;
    private static final int NAV_MODE_TOUCH = 1;
    private static final int NAV_MODE_GYRO = 2;

    //SCALE MODEL
    private static final int SCALE_NONE = 0;
    private static final int SCALE_FULL = 1;

    private ImageView bufferingView;
    private ImageView headerImage;
    private TextView titleText;
    private TextView bufferingText;
    private String label;
    private ImageView pauseIcon;
    private ImageView fullscreenIcon;
    private TextView durationText;
    private TextView positionText;
    private RelativeLayout seekContainer;
    private SeekBar seekBar;
    private TextView hudText;
    private AudioManager audioManager;
    private SnailPlayerVideoView videoView;
    private RelativeLayout controlContainer;
    private TextView errorText;
    /**
     * Passed to setPlayFov at setup and on every resume; onScroll also uses it to scale vertical
     * drags into degrees.
     */
    private int fieldOfView = 87;
    private int eyesMode = 0;
    private int projectionType = 0;
    private int spliceFormat = 0;
    private int navigationMode = 2;
    /**
     * Reapplied to the player on every onResume.
     */
    private int scale = 1;
    private int videoId;
    private int projectionAngle;
    private boolean flagE = true;
    private boolean flagF = true;
    private boolean flagG = true;
    private SnailNetReceiver netReceiver;
    private SnailNetReceiver.NetworkChangeListener netListener;
    private int currentVolume;
    private AlertDialog dialog;
    private ImageView backButton;
    private int lastPosition;
    private boolean seeking;
    private int videoDuration;
    private RelativeLayout bufferingLayout;
    private TextView bufferingLabel;
    private TextView roomNumberText;
    /**
     * Room id from the play_id extra, sent as id in each count request and as vid in the
     * watch-time report.
     */
    private String playId;
    private TimerTask countdownTask;
    private Timer countdownTimer;
    /**
     * Ticks left before the next count request; startCountdown resets it to 10.
     */
    private int countdownSeconds;
    private String playUrl = "";
    private GestureDetector gestureDetector;
    private int scrollDirection = 0;
    private int touchMode = 0;
    private boolean playing = false;
    int flagI = 1;
    private int touchStartIndex = -1;
    private float touchStartValue = -1;

    /**
     * Set in onDestroy so startCountdown returns early; without it the final op -1 request's
     * onFinished would start a new timer on a destroyed activity.
     */
    private boolean destroyed = false;
    String separator = "===============";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the overlay feature and the
        // keep-screen-on and fullscreen flags come first.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(com.jt.hanyong.R.layout.activity_live_play);

        // initVideoView must run first because applyPlayMode and loadIntentData both call into
        // videoView, and the buffering layout must be found before loadIntentData sets the path
        // that makes the listeners toggle it.
        initVideoView();
        initBackButton();
        initBufferingView();
        applyPlayMode();
        loadIntentData();
    }

    private void initBufferingView() {
        bufferingLayout = (RelativeLayout) findViewById(com.jt.hanyong.R.id.id_mediaplay_buffering_view);
        bufferingLabel = (TextView) findViewById(com.jt.hanyong.R.id.tv_buffering);
        // The buffering overlay starts visible; the started, buffered and finished callbacks hide
        // it.
        bufferingLayout.setVisibility(View.VISIBLE);

    }

    private void initBackButton() {
        backButton = (ImageView) findViewById(com.jt.hanyong.R.id.iv_play_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }


    private void initVideoView() {
        videoView = (SnailPlayerVideoView) findViewById(com.jt.hanyong.R.id.id_videoview);
        // The player type is set before the fov, projection, navigation, splice and scale values
        // it is configured with.
        videoView.setVideoPlayerType(ISnailPlayer.PlayerType.PLAYER_TYPE_SNAIL_VR);
        videoView.setPlayFov(fieldOfView);
        videoView.setProjectionType(projectionType);
        videoView.setNavigationmode(navigationMode);
        videoView.setVideoSpliceFormat(spliceFormat);
        videoView.setScale(1);


        videoView.setOnStatListener(new ISnailPlayer.ISnailPlayerStateChangeNotification() {
            @Override
            public void notify(ISnailPlayer iSnailPlayer, ISnailPlayer.State state) {
                // On start the overlay is hidden and the duration read; a duration of 0 sets flagF
                // to true and any other value sets it to false.
                if (state == ISnailPlayer.State.PLAYER_STARTED) {
                    videoView.start();
                    bufferingLayout.setVisibility(View.GONE);
                    playing = true;
                    videoDuration = videoView.getDuration();

                    if (videoDuration != 0) {
                        flagF = false;
                    } else {
                        flagF = true;
                    }
                }
            }
        });

        videoView.setOnEventListener(new ISnailPlayer.ISnailPlayerEventNotification() {
            @Override
            public boolean notify(ISnailPlayer iSnailPlayer, ISnailPlayer.EventType eventType, int i) {
                // Buffering shows the overlay, buffered hides it, and finished hides it and clears
                // playing; true is returned for every event type.
                if (eventType == ISnailPlayer.EventType.PLAYER_EVENT_BUFFERING) {
                    Log.i(LOG_TAG, "PLAYER_EVENT_BUFFERING");
                    bufferingLayout.setVisibility(View.VISIBLE);

                } else if (eventType == ISnailPlayer.EventType.PLAYER_EVENT_BUFFERED) {
                    Log.i(LOG_TAG, "PLAYER_EVENT_BUFFERED");
                    bufferingLayout.setVisibility(View.GONE);

                } else if (eventType == ISnailPlayer.EventType.PLAYER_EVENT_FINISHED) {
                    Log.d(LOG_TAG, "PLAYER_EVENT_FINISHED " );
                    playing = false;
                    bufferingLayout.setVisibility(View.GONE);
                }
                return true;
            }
        });

        videoView.setOnErrorListener(new ISnailPlayer.ISnailPlayerErrorNotification() {
            @Override
            public void onError(ISnailPlayer iSnailPlayer, ISnailPlayer.ErrorType errorType, int i) {
                // Matches the error by its enum name; only PLAYER_ERROR_EXIT opens the ended
                // dialog, and every other error is ignored.
                if (errorType.name().equals("PLAYER_ERROR_EXIT")) {
                    showPlaybackEndedDialog();
                }
            }
        });


        netReceiver = SnailNetReceiver.getInstance();
        // Only attached between onResume and onPause. The 2G, 3G, 4G and unknown cases all show
        // the same data-usage toast, NET_NO opens the dialog that closes the activity, and other
        // types do nothing.
        netListener = new SnailNetReceiver.NetworkChangeListener() {
            @Override
            public void onNetworkChanged(SnailNetReceiver.NetworkType networkType) {
                switch (networkType) {
                    case NET_2G:
                    case NET_3G:
                    case NET_4G:
                        ToastUtils2.show("当前在非wifi状态下,注意流量~>_<~");
                        break;
                    case NET_UNKNOWN:
                        ToastUtils2.show("当前在非wifi状态下,注意流量~>_<~");
                        break;
                    case NET_NO:
                        showNetworkLostDialog();
                        break;

                    default:
                        break;

                }
            }
        };


        //  Gesture detection
        gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // 单击事件
                return true;
            }

            //拖动事件
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.i(LOG_TAG, "onScroll");
                // A drag across the whole view width turns 360 degrees horizontally, and one
                // across the whole height turns fieldOfView degrees vertically. For example, 30 px
                // of distanceX on a 1080 px wide view gives 360*30/1080 = 10, and 20 px of
                // distanceY on an 1800 px tall view with fov 87 gives 87*20/1800 ≈ 0.97.
                final int TOUCH_SCALE_FACTOR = 360;

                int video_width = videoView.getWidth();
                int video_height = videoView.getHeight();

                Log.i(LOG_TAG, " video_width:" + video_width);

                // distanceX and distanceY are the previous touch position minus the current one
                // since the last onScroll, so the rotation is incremental per event.
                if (navigationMode != NAV_MODE_NONE) {
                    float tempy = fieldOfView * distanceY / video_height;

                    float changey = distanceY;
                    float changex = distanceX;

                    float tempx = TOUCH_SCALE_FACTOR * changex / video_width;
                    float x = tempx;
                    float y = tempy;
                    videoView.rotateView(x, y);
                }


                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings are not consumed, so a fast drag only rotates through its scroll events.
                return false;
            }


        });
    }


    // 每 10 秒刷新一次在线人数
    private void startCountdown() {
        // Returns without scheduling once onDestroy has run.
        if (destroyed) {
            return;
        } else {
            // The first tick comes after 10 ms and then one every 1000 ms, taking the counter from
            // 10 down to -1. The request therefore fires on the eleventh tick, about ten seconds
            // after start.
            countdownSeconds = 10;
            countdownTimer = new Timer();
            countdownTask = new TimerTask() {
                @Override
                public void run() {
                    // The Timer calls run on its own background thread, so the decrement and the
                    // request are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            countdownSeconds--;
                            if (countdownSeconds < 0) {
                                // Cancelling ends this Timer; the request's onFinished creates a
                                // fresh one, so each round uses a new Timer and task.
                                countdownTimer.cancel();
                                fetchOnlineCount(playId, 0);
                            }
                        }
                    });
                }
            };


            countdownTimer.schedule(countdownTask, 10, 1000);


        }
    }

    /**
     * Sends op as num with the room id: loadIntentData sends 1, each poll 0, and onDestroy -1.
     */
    private void fetchOnlineCount(String vid, int op) {

        roomNumberText = (TextView) findViewById(com.jt.hanyong.R.id.tv_play_room_number);
        // With no network the method only toasts; no callback runs, so the countdown is not
        // restarted and polling stops.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.show("请打开网络");
        } else {
            RequestParams params = new RequestParams(ApiUrls.ONLINE_COUNT_URL);
            params.addHeader("token", "YOUR_API_TOKEN");
            params.addBodyParameter("num", "" + op);
            params.addBodyParameter("id", vid);
            x.http().post(params, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    Logger.log(result);
                    RoomNumberBean roomNumberBean = new Gson().fromJson(result, RoomNumberBean.class);
                    // Only a response code of 0 updates the label with the count; other codes
                    // leave the last value shown.
                    if (roomNumberBean.getCode() == 0) {
                        int roomNumber = roomNumberBean.getResult();
                        roomNumberText.setText("在线人数 " + roomNumber);
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils2.show("在线人数--服务端连接失败");

                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // onFinished runs after success or error, so polling continues either way
                    // unless destroyed is set.
                    startCountdown();
                }
            });

        }
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        playUrl = intent.getStringExtra("PlayUrl");
        ImageView playHead = (ImageView) findViewById(com.jt.hanyong.R.id.iv_room_head);
        TextView playName = (TextView) findViewById(com.jt.hanyong.R.id.tv_room_person_name);
        String play_HEAD = intent.getStringExtra("play_HEAD");
        String play_username = intent.getStringExtra("play_username");
        playId = intent.getStringExtra("play_id");
        ImageOptions headOptions = new ImageOptions.Builder().setCircular(true).build();
        // The avatar loads only when play_HEAD is non-empty and is cropped to a circle; a failed
        // load only shows a toast.
        if (!TextUtils.isEmpty(play_HEAD)) {
            x.image().bind(playHead, play_HEAD, headOptions, new Callback.CommonCallback<Drawable>() {
                @Override
                public void onSuccess(Drawable result) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils2.show("头像加载失败");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

        }
        playName.setText(play_username);
        // The first count request, with op 1, also starts the polling chain through its
        // onFinished.
        fetchOnlineCount(playId, 1);

        // Setting the path starts loading, after which the state and event listeners drive the
        // buffering overlay.
        videoView.setVideoPath(playUrl);
    }

    private void applyPlayMode() {
        int playMode = getIntent().getIntExtra("plear_mode", 4);
        videoId = getIntent().getIntExtra("vid", 0);

        switch (playMode) {
            case PLAY_MODE_DEFAULT:
                eyesMode = EYES_BOTH;
                projectionType = PROJECTION_NONE;
                projectionAngle = 45;
                break;
            case PLEAR_MODE_DUAL:
                eyesMode = EYES_BOTH;
                projectionType = PROJECTION_SPHERE;
                projectionAngle = 46;
                break;
        }

        // Pushes the chosen values to the view after initVideoView applied the field defaults, so
        // modes 0 and 2 override them.
        videoView.setProjectionType(projectionType);
        videoView.setEyesMode(eyesMode);
    }


    /**
     * Builds a dialog that cannot be cancelled, so its single button, which dismisses it through
     * the dialog field and finishes the activity, is the only way out.
     */
    private void showPlaybackEndedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LivePlayActivity.this, com.jt.hanyong.R.style.MyDialogStyle);
        builder.setCancelable(false);
        builder.setInverseBackgroundForced(true);
        builder.setMessage("播放结束,谢谢观看...");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LivePlayActivity.this.dialog.dismiss();
                finish();

            }
        });

        // The shown dialog is stored in the field that the button handler dismisses;
        // showNetworkLostDialog uses the same field.
        dialog = builder.show();

    }

    /**
     * Same pattern as the ended dialog: it cannot be cancelled, and its button dismisses it and
     * finishes the activity.
     */
    private void showNetworkLostDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LivePlayActivity.this, com.jt.hanyong.R.style.MyDialogStyle);
        builder.setCancelable(false);
        builder.setMessage("网络被拐走了...");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LivePlayActivity.this.dialog.dismiss();
                finish();

            }
        });

        dialog = builder.show();

    }


    @Override
    public void onResume() {

        // Registers the network receiver and its listener on every resume, matched by removal in
        // onPause, so change callbacks only arrive while the activity is in the foreground.
        netReceiver.register(this);
        netReceiver.addListener(netListener);
        // videoView is null after onDestroy released it.
        if (videoView != null) {
            videoView.setPlayFov(fieldOfView);
            videoView.setScale(scale);
            // Resumes only a player that onStop suspended.
            if (videoView.isSuspended()) {
                videoView.resume();
            }
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        netReceiver.removeListener(netListener);
        netReceiver.unregister(this);
        Log.d(LOG_TAG, "onPause()");
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.d(LOG_TAG, "onPause()");
        // Saves the position and suspends the player; the next onResume resumes it.
        lastPosition = videoView.getCurrentPosition();
        videoView.suspend();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出播放器
        if (videoView != null) {
            // Suspends, releases and nulls the player, so later null checks skip it.
            videoView.suspend();
            videoView.release();
            videoView = null;
        }

        // destroyed is set and the timer cancelled before the final op -1 request, so that
        // request's onFinished cannot restart polling.
        destroyed = true;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        fetchOnlineCount(playId, -1);

        User userInfo = UserManager.getCurrentUser();
        // Reports watch time only when the current user, its result and the nested user are all
        // non-null; the seconds argument is an empty string.
        if (userInfo != null&&userInfo.getResult()!=null&&userInfo.getResult().getUser()!=null) {
            reportWatchTime(userInfo.getResult().getUser().getUid() + "", "");
        }

    }


    @Override
    public void onBackPressed() {

        // Back shows the two-button confirm instead of closing at once.
        showExitConfirm("确定退出吗？", false);
    }

    //确认退出播放界面
    public void showExitConfirm(String message, Boolean isSingleButton) {
        // Pauses first; the cancel button restarts playback and the confirm button finishes the
        // activity.
        videoView.pause();
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(LivePlayActivity.this, com.jt.hanyong.R.style.ConfirmDialogStyle);
        builder.setCancelable(true); // 点击边界外，弹窗消失
        builder.setTitle(message);

        if (!isSingleButton) {
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    videoView.start();
                }
            });
        } else {
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
        }

        // Because the shown dialog is then made non-cancelable, an outside tap or back press
        // leaves it open, and playback stays paused until a button is pressed.
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCancelable(false); // 点击边界外，弹窗不会消失
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector handles return true. Otherwise ACTION_UP clears the touch state and
        // consumes the event, and every other action falls to the default handling.
        if (!gestureDetector.onTouchEvent(event)) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    resetTouchState();
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        } else {
            return true;
        }
    }

    private void resetTouchState() {
        // Restores the sentinels meaning no touch start recorded and no scroll direction chosen.
        touchStartIndex = -1;
        touchStartValue = -1;
        scrollDirection = 0;
    }



    private void detectScrollDirection(float distanceX, float distanceY) {


        // Chooses a direction once per gesture, while scrollDirection is 0: 1 for horizontal, 2
        // for vertical. A purely vertical move needs distanceY above 15 and a purely horizontal
        // one needs distanceX above 5. A mixed move needs a ratio above 3; for example dx 12 and
        // dy 3 give 4 and choose 1, while dx 6 and dy 4 give 1.5 and choose nothing.
        if (scrollDirection == 0) {

            if (distanceX == 0) {
                if (distanceY > 15) {
                    scrollDirection = 2;
                }
            } else if (distanceY == 0) {
                if (distanceX > 5) {
                    scrollDirection = 1;
                }
            } else if (distanceX / distanceY > 3) {
                scrollDirection = 1;
            } else if (distanceY / distanceX > 3) {
                scrollDirection = 2;
            }
        }
    }

    /**
     * With no network the method only toasts and nothing is sent.
     */
    private void reportWatchTime(String uid, String seconds) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.show("请打开网络");
        } else {
            RequestParams params = new RequestParams(ApiUrls.WATCH_TIME_URL);
            // Reads the token through the same user chain that onDestroy checks for null before
            // calling.
            params.addHeader("token", "" + UserManager.getCurrentUser().getResult().getUser().getToken());
            params.addBodyParameter("vid", "" + playId);
            params.addBodyParameter("uid", uid);
            params.addBodyParameter("watchTime", seconds);
            x.http().post(params, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    Logger.log(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils2.show("服务端连接失败");

                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus gain because the system can clear these flags while focus is
        // away. Sticky immersive mode keeps the navigation bar hidden and only shows it briefly
        // after an edge swipe.
        if (hasFocus) {
            //改变全屏策略
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

}
