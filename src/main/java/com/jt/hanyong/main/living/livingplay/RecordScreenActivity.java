/*
 * Runs a screen-capture live broadcast. onCreate reads the room details and push URL from the
 * launching intent and builds the views: a floating overlay whose popup holds the privacy and
 * camera buttons, the message list, danmaku and a touch layer. The first onResume creates a
 * TXLivePusher that captures the screen and pushes it, then starts a blinking record indicator and
 * a once-per-second elapsed-time timer. Push errors from the SDK lead to a confirm dialog,
 * handleError or finish. Ending through the confirm dialog stops the pusher, logs out of the IM
 * session, stops the timers and shows a summary; onDestroy repeats that teardown and unregisters
 * the call-state listener.
 */
package com.jt.hanyong.main.living.livingplay;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jt.hanyong.main.living.bean.GiftInfo;
import com.jt.hanyong.main.living.livingplay.ui.InputMessageDialog;
import com.jt.hanyong.main.living.livingplay.ui.LiveSummaryDialog;
import com.jt.hanyong.main.living.livingplay.ui.TCHeartLayout;
import com.jt.hanyong.main.living.livingplay.ui.TCUserAvatarListAdapter;
import com.jt.hanyong.main.living.livingplay.widget.DanmakuController;
import com.jt.hanyong.main.living.livingplay.widget.FloatingCameraView;
import com.jt.hanyong.main.living.livingplay.widget.FloatingView;
import com.jt.hanyong.main.living.livingplay.widget.PhoneStateHandler;
import com.jt.hanyong.main.living.livingplay.widget.TouchController;
import com.jt.hanyong.main.living.push.util.TimeFormatter;
import com.jt.hanyong.main.living.push.ui.MessageAdapter;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * TargetApi only silences lint about APIs up to Lollipop used in this class; it adds no runtime
 * version check.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RecordScreenActivity extends AppCompatActivity implements View.OnClickListener,InputMessageDialog.TextSendListener, ITXLivePushListener {

    private Intent launchIntent;
    private FloatingView floatingView;
    private FloatingCameraView floatingCameraView;
    //触摸控制器
    private TouchController touchController;
    //评论控制器
    private DanmakuController danmakuController;
    private ImageView recordBall;
    /**
     * Holds the animator most recently started by startBlinkAndTimer, so stopTimers can cancel it.
     */
    ObjectAnimator blinkAnimator;

    private ImageView privacyButton;
    private ImageView cameraButton;
    private RelativeLayout controlLayer;
    private RelativeLayout pusherInfoLayout;
    private TextView privateModeText;
    private InputMessageDialog inputDialog;
    private TextView broadcastTimeText;
    private ListView messageListView;
    /**
     * Backs messageAdapter; addMessage changes it only on the main thread through handler.
     */
    private ArrayList<GiftInfo> messages = new ArrayList<>();
    private MessageAdapter messageAdapter;
    /**
     * Flipped only after togglePrivateMode has paused or resumed the pusher.
     */
    private boolean privateMode = false;
    /**
     * Stays false when opening the camera fails, because toggleCamera returns before flipping it.
     */
    private boolean cameraOn = false;
    private TextView memberCountText;
    private TCHeartLayout heartLayout;

    private RecyclerView avatarRecyclerView; //成员头像列表
    private TCUserAvatarListAdapter avatarAdapter;
    private ImageView headIcon;

    /**
     * Created once in startBlinkAndTimer; a non-null value is what keeps later calls from
     * scheduling a second timer.
     */
    private Timer timer;
    private Drawable lockOnDrawable;
    private Drawable lockOffDrawable;

    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread.
     */
    private Handler handler = new Handler();
    private ElapsedTimeTask timerTask;

    /**
     * Incremented on the timer thread and read on the UI thread by the time label and the summary
     * dialog.
     */
    private long elapsedSeconds = 0;
    private long totalMemberCount = 0;
    private long reservedCount = 0;
    private long heartCount = 0;

    private String userId;
    private String roomTitle;
    private String coverPic;
    private String userHeadPic;
    private String userNick;
    private String userLocation;
    private String pushUrl;

    private TXLivePusher livePusher;
    private TXLivePushConfig pushConfig;
    /**
     * Chooses the resolution and bitrate preset in startLiving.
     */
    private int videoBitrate;
    /**
     * Stays null until startLiving creates the pusher; onDestroy unregisters it only when set.
     */
    private PhoneStateListener phoneStateListener = null;

    private SHARE_MEDIA sharePlatform = SHARE_MEDIA.WEIXIN;
    private boolean pusherStarting = false;
    private String pendingText = "";


    public static int requestCode = 1234;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.jt.hanyong.R.layout.activity_record_screen);
        Intent intent = getIntent();
        userId = intent.getStringExtra("user_id");
        roomTitle = intent.getStringExtra("room_title");
        coverPic = intent.getStringExtra("cover_pic");
        userHeadPic = intent.getStringExtra("user_headpic");
        userNick = intent.getStringExtra("user_nick");
        userLocation = intent.getStringExtra("user_location");
        pushUrl = intent.getStringExtra("LivingPushUrl");
        // A missing extra makes getSerializableExtra return null, which replaces the WEIXIN
        // default.
        sharePlatform  = (SHARE_MEDIA) intent.getSerializableExtra("share_platform");
        // Created once here and reconfigured on every startLiving call.
        pushConfig = new TXLivePushConfig();
        // Views must exist before onResume, because startLiving reaches recordBall through
        // startBlinkAndTimer.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after each return to the activity; the null check starts the
        // broadcast only on the first resume.
        if (livePusher == null) {
            startLiving();
        }
    }

    private void initViews() {
        RelativeLayout rootView = (RelativeLayout) findViewById(com.jt.hanyong.R.id.rl_record_root);
        // Every touch on the root layout goes to touchController, which is assigned at the end of
        // initViews before any touch can arrive.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchController.handleTouch(event);
            }
        });
        floatingView = new FloatingView(getApplicationContext(), com.jt.hanyong.R.layout.view_floating_default);
        floatingView.setPopupWindow(com.jt.hanyong.R.layout.popup_layout);
        floatingCameraView = new FloatingCameraView(getApplicationContext());

        //隐私模式按钮与摄像头按钮
        privacyButton = (ImageView)floatingView.getPopupView().findViewById(com.jt.hanyong.R.id.btn_privacy);
        cameraButton = (ImageView)floatingView.getPopupView().findViewById(com.jt.hanyong.R.id.btn_camera);

        // The activity's onClick receives popup clicks, which is where btn_privacy and btn_camera
        // are handled.
        floatingView.setOnPopupItemClickListener(this);
        lockOffDrawable = getResources().getDrawable(com.jt.hanyong.R.mipmap.lock_off);
        if (lockOffDrawable != null) {
            // setCompoundDrawables draws a drawable at its own bounds, so each lock icon needs
            // explicit 40x40 bounds to be visible.
            lockOffDrawable.setBounds(0, 0, 40, 40);
        }
        lockOnDrawable = getResources().getDrawable(com.jt.hanyong.R.mipmap.lock_on);
        if (lockOnDrawable != null) {
            lockOnDrawable.setBounds(0, 0, 40, 40);
        }
        privateModeText = (TextView) findViewById(com.jt.hanyong.R.id.tv_private_mode);
        if (privateModeText != null) {
            privateModeText.setCompoundDrawables(lockOnDrawable, null, null, null);
        }

        pusherInfoLayout = (RelativeLayout) findViewById(com.jt.hanyong.R.id.layout_live_pusher_info);
        pusherInfoLayout.setVisibility(View.INVISIBLE);
        //信息输入弹出框
        inputDialog = new InputMessageDialog(RecordScreenActivity.this, com.jt.hanyong.R.style.NormalDialog);
        inputDialog.setmOnTextSendListener(RecordScreenActivity.this);

        broadcastTimeText = (TextView) findViewById(com.jt.hanyong.R.id.tv_broadcasting_time);
        // Shows zero until the first timer tick, which comes one second after the push starts.
        broadcastTimeText.setText(String.format(Locale.US, "%s", "00:00:00"));
        recordBall = (ImageView) findViewById(com.jt.hanyong.R.id.iv_record_ball);
        headIcon = (ImageView) findViewById(com.jt.hanyong.R.id.iv_head_icon);
        memberCountText = (TextView) findViewById(com.jt.hanyong.R.id.tv_member_counts);
        if (memberCountText != null) {
            memberCountText.setText("0");
        }
        messageListView = (ListView) findViewById(com.jt.hanyong.R.id.im_msg_listview);
        heartLayout = (TCHeartLayout) findViewById(com.jt.hanyong.R.id.heart_layout);
        messageAdapter = new MessageAdapter(this, messageListView, messages);
        messageListView.setAdapter(messageAdapter);

        //弹幕评论
        master.flame.danmaku.a.f danmakuView = (master.flame.danmaku.a.f) findViewById(com.jt.hanyong.R.id.danmakuView);
        danmakuController = new DanmakuController(this);
        danmakuController.attachView(danmakuView);

        controlLayer =(RelativeLayout) findViewById(com.jt.hanyong.R.id.rl_controllLayer);
        touchController = new TouchController(this);
        // The touch controller works on the control layer that sits over the screen content.
        touchController.attachLayer(controlLayer);
    }

    /**
     * Called from onResume while no pusher exists. The pusher and the call-state listener are created only once,
     * but the config is rebuilt and screen capture and the push are started again on each call.
     */
    protected void startLiving(){
        pusherStarting = false;
        if (livePusher == null) {
            //初始化推流器
            livePusher = new TXLivePusher(this);
            // The call-state handler receives the pusher, so it can act on it when the phone's
            // call state changes.
            phoneStateListener = new PhoneStateHandler(livePusher);
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Registration for call-state changes; onDestroy undoes it with LISTEN_NONE.
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        // Maps videoBitrate to a preset: for example 1200 gives resolution 3 at 1200, while any
        // value outside 900, 1200 and 1600, the field's initial 0 included, gives resolution 2 at
        // 1000. Automatic bitrate adjustment is off in every branch.
        switch (videoBitrate) {
            case 900:
                pushConfig.setVideoResolution(2);
                pushConfig.setAutoAdjustBitrate(false);
                pushConfig.setVideoBitrate(videoBitrate);
                break;
            case 1200:
                pushConfig.setVideoResolution(3);
                pushConfig.setAutoAdjustBitrate(false);
                pushConfig.setVideoBitrate(videoBitrate);
                break;
            case 1600:
                pushConfig.setVideoResolution(4);
                pushConfig.setAutoAdjustBitrate(false);
                pushConfig.setVideoBitrate(videoBitrate);
                break;
            default:
                pushConfig.setVideoResolution(2);
                pushConfig.setAutoAdjustBitrate(false);
                pushConfig.setVideoBitrate(1000);
                break;
        }
        pushConfig.setCustomModeType(0);

        pushConfig.setVideoFPS(24);
        pushConfig.setPauseImg(300, 10);


        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoded bitmap becomes the config's pause image, which matters once
        // togglePrivateMode calls pausePusher.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), com.jt.hanyong.R.mipmap.recording_background_private_vertical, options);
        pushConfig.setPauseImg(bitmap);
        // The config and listener are set before capture and push start, so events raised during
        // startup reach onPushEvent.
        livePusher.setConfig(pushConfig);
        livePusher.setPushListener(this);
        livePusher.startScreenCapture();
        livePusher.startPusher(pushUrl);
        // The blink animation restarts on each call, but the timer is scheduled only the first
        // time.
        startBlinkAndTimer();
    }
    /**
     * Does nothing when no pusher was created. The listener is cleared before stopPusher, so
     * events raised while stopping never reach onPushEvent.
     */
    private void stopPusher(){
        if(livePusher != null){
            livePusher.stopScreenCapture();
            livePusher.setPushListener(null);
            livePusher.stopPusher();
        }
    }

    @Override
    protected void onDestroy() {
        // When the confirm dialog has already torn things down, these calls stop the pusher, log
        // out and cancel the timers a second time.
        super.onDestroy();
        stopPusher();
        logoutIm();
        stopTimers();
        if (phoneStateListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; it asks for confirmation, and confirming ends
        // in the summary dialog.
        showConfirmDialog("当前正在直播，是否退出直播？",false);
    }

    private void startBlinkAndTimer(){
        // Fades the record ball from opaque to transparent and back once per second, repeating
        // until stopTimers cancels it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                recordBall, "alpha", 1.0f, 0.f, 1.0f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        blinkAnimator = animator;

        if (timer == null) {
            // The daemon timer thread does not keep the process alive; its first tick comes after
            // one second and later ticks follow every second.
            timer = new Timer(true);
            timerTask = new ElapsedTimeTask();
            timer.schedule(timerTask, 1000, 1000);
        }
    }
    private void stopTimers(){
        if (blinkAnimator != null){
            blinkAnimator.cancel();
        }
        if (timer != null){
            // Cancels the task and the timer thread but keeps the timer object, which
            // startBlinkAndTimer relies on as its started-once marker.
            timerTask.cancel();
            timer.cancel();
        }
    }
    /**
     * When isFatal is false, nothing is stopped unless the user confirms. When it is true, the
     * pusher is stopped and the IM session logged out as soon as the dialog is built, and
     * confirming only stops the timers and shows the summary. Because the dialog is cancelable,
     * dismissing it runs neither button handler.
     */
    public void showConfirmDialog(String title, Boolean isFatal){
        AlertDialog.Builder builder = new AlertDialog.Builder(RecordScreenActivity.this, com.jt.hanyong.R.style.ConfirmDialogStyle);
        builder.setCancelable(true);
        builder.setTitle(title);
        if(!isFatal){
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    stopPusher();
                    logoutIm();
                    stopTimers();
                    showEndDialog();
                }
            });
            builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            });
        }else{
            stopPusher();
            logoutIm();

            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    stopTimers();
                    showEndDialog();
                }
            });
        }

        AlertDialog dialog = builder.create();
        dialog.show();
    }
    private void logoutIm(){
        // The outcome of the logout is ignored; both callbacks are empty.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }
    /**
     * Turns the counters into strings for the summary: for example heartCount 0 becomes "0", and
     * elapsedSeconds goes through TimeFormatter. Being non-cancelable, the summary can be left
     * only through its own controls.
     */
    private void showEndDialog(){
        LiveSummaryDialog liveSummaryDialog = new LiveSummaryDialog();
        Bundle args = new Bundle();
        args.putString("time", TimeFormatter.formatDuration(elapsedSeconds));
        args.putString("heartCount",String.format(Locale.CHINA,"%d", heartCount));
        args.putString("totalMemberCount",String.format(Locale.CHINA,"%d", totalMemberCount));
        liveSummaryDialog.setArguments(args);
        liveSummaryDialog.setCancelable(false);
        if (liveSummaryDialog.isAdded()) {
            liveSummaryDialog.dismiss();
        } else {
            liveSummaryDialog.show(getFragmentManager(), "");
        }
    }

    private void addMessage(final GiftInfo gift){
        // The add and the adapter notification are posted together, so the list and the adapter
        // change on the UI thread in one step whatever thread calls this.
        handler.post(new Runnable() {
            @Override
            public void run() {
                messages.add(gift);
                messageAdapter.notifyDataSetChanged();
            }
        });
    }
    protected void handleError(String errorMsg){
        // Stops only the blink and the elapsed-time timer; the pusher and the IM session are left
        // as they are.
        stopTimers();
    }

    private void showInputDialog(){
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = inputDialog.getWindow().getAttributes();
        // Makes the input dialog as wide as the screen; the soft keyboard is asked to show when
        // the dialog opens.
        lp.width = display.getWidth(); //设置宽度
        inputDialog.getWindow().setAttributes(lp);
        inputDialog.setCancelable(true);
        inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show();
    }

    /**
     * Needs livePusher to exist, so it works only after startLiving has run. Turning private mode
     * on pauses the push; turning it off resumes it.
     */
    public void togglePrivateMode(){
        if (privateMode) {
            Toast.makeText(getApplicationContext(), getString(com.jt.hanyong.R.string.private_mode_off), Toast.LENGTH_SHORT).show();
            privateModeText.setText(getString(com.jt.hanyong.R.string.private_mode_off));
            privateModeText.setCompoundDrawables(lockOffDrawable, null, null, null);
            privacyButton.setImageResource(com.jt.hanyong.R.mipmap.lock_off);
            livePusher.resumePusher();
        } else {
            Toast.makeText(getApplicationContext(), getString(com.jt.hanyong.R.string.private_mode_on), Toast.LENGTH_SHORT).show();
            //暂停推流
            livePusher.pausePusher();
            privacyButton.setImageResource(com.jt.hanyong.R.mipmap.lock_on);
            privateModeText.setText(getString(com.jt.hanyong.R.string.private_mode_on));
            privateModeText.setCompoundDrawables(lockOnDrawable, null, null, null);
        }
        privateMode = !privateMode;

    }
    public void toggleCamera(){
        if(cameraOn){
            Toast.makeText(getApplicationContext(), "关闭摄像头", Toast.LENGTH_SHORT).show();
            cameraButton.setImageResource(com.jt.hanyong.R.mipmap.camera_off);
            floatingCameraView.closeCamera();
        }else{
            // When the floating camera cannot open, a permission hint is shown and cameraOn and
            // the button icon stay unchanged.
            if(!floatingCameraView.openCamera()){
                Toast.makeText(getApplicationContext(), "打开摄像头权限失败,请在系统设置打开摄像头权限", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(getApplicationContext(), "打开摄像头", Toast.LENGTH_SHORT).show();
            cameraButton.setImageResource(com.jt.hanyong.R.mipmap.camera_on);
        }
        cameraOn = !cameraOn;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The close button asks the same question as onBackPressed.
            case com.jt.hanyong.R.id.btn_close:
                showConfirmDialog("当前正在直播，是否退出直播？",false);
                break;
            case com.jt.hanyong.R.id.tv_private_mode:
            // The private-mode label and the popup's privacy button both toggle private mode.
            case com.jt.hanyong.R.id.btn_privacy:
                togglePrivateMode();
                break;
            case com.jt.hanyong.R.id.btn_message_input:
                    showInputDialog();
                    break;
                case com.jt.hanyong.R.id.btn_return:
                    Toast.makeText(getApplicationContext(), "返回主界面", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(),
                            RecordScreenActivity.class);
                    // Starting an activity from the application context needs
                    // FLAG_ACTIVITY_NEW_TASK, because that context has no task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                    break;
                case com.jt.hanyong.R.id.btn_camera:
                    toggleCamera();
                break;
        }
    }

    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {

    }

    @Override
    public void onPushEvent(int i, Bundle bundle) {
        // Only negative codes are handled. -1307 opens the fatal confirm dialog; -1301 and -1308
        // stop only the timers; -1302 and -1311 also show the SDK description; any other negative
        // code shows the description and finishes, which reaches onDestroy's teardown.
        if (i < 0) {
            if(i == -1307){
                showConfirmDialog("请打开网络",true);
            }else if(i ==-1301){
                handleError("无法打开摄像头，需要摄像头权限");
            }else if(i == -1308){
                handleError("无法进行录屏,需要录屏权限");
            }else if(i == -1302 || i == -1311){
                Toast.makeText(getApplicationContext(), bundle.getString("EVT_DESCRIPTION"), Toast.LENGTH_SHORT).show();
                handleError("无法打开麦克风，需要麦克风权限");
            }else{
                Toast.makeText(getApplicationContext(), bundle.getString("EVT_DESCRIPTION"), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    /**
     * Runs on the Timer's background thread and hands the label update to the UI thread. For
     * example, after 75 ticks elapsedSeconds is 75 and the label shows
     * TimeFormatter.formatDuration(75).
     */
    private class ElapsedTimeTask extends TimerTask {
        @Override
        public void run() {
            // The counter is incremented before the update is posted, so the label shows the new
            // value.
            ++elapsedSeconds;
            RecordScreenActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    broadcastTimeText.setText(TimeFormatter.formatDuration(elapsedSeconds));
                }
            });
        }
    }
}
