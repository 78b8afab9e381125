/*
 * Plays back a recorded video from the intent's "PlayUrl" in a full-screen player, with a seek
 * bar, a play/pause toggle and an overlay of controls that hides itself. onCreate reads the intent
 * extras into fields, then initViews binds views and player listeners, startPlay starts the
 * stream, startCountdown arms the auto-hide timer and setListeners wires the delete and profile
 * clicks. The player calls back into onPlayEvent, which drives the loading bar, progress text and
 * seek bar, and on end or disconnect stops playback and asks whether to exit. The flags isPlaying,
 * isPaused and isSeeking are shared by the click handlers, the lifecycle callbacks and the player
 * events. For records of type 1 a delete button posts a removal request and, on success, publishes
 * the record id on the event bus.
 */
package com.jt.hanyong.main.living.replay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.base.UmengActivity;
import com.jt.hanyong.events.ViewStates;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.DeleteRecordBean;
import com.jt.hanyong.http.responsebean.RecordBean;
import com.jt.hanyong.main.personal.activity.HomePagerActivity;
import com.jt.hanyong.ui.BackDialogBuilder;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;
import com.logger.printer.LogPrinter;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RePlayActivity extends UmengActivity implements ITXLivePlayListener {
    private View overlayView;
    private LinearLayout progressLayout;
    private TXCloudVideoView videoView;
    private CheckBox playCheckBox;
    private TextView playStartText;
    private TextView durationText;
    private SeekBar seekBar;
    private ProgressBar loadingBar;
    private ImageView coverImage;
    private TXLivePlayConfig playConfig;
    private TXLivePlayer livePlayer;
    private String playUrl;
    /**
     * Never reassigned in this class, so it stays HLS video-on-demand and every VOD-type check
     * below passes.
     */
    private int playType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
    /**
     * Set when a seek is released and on each accepted progress event; progress events arriving
     * within 500 ms of it are dropped.
     */
    private long lastSeekTime = 0;
    private boolean isPaused = false;
    /**
     * Starts true because onCreate starts playback; the play button replaces it with startPlay's
     * result, and end or disconnect sets it false.
     */
    private boolean isPlaying = true;
    /**
     * True only while the user is dragging the seek bar, so player progress events don't move the
     * thumb under the finger.
     */
    private boolean isSeeking = false;
    private long playStartTime = 0;
    private Timer hideTimer;
    private TimerTask hideTask;
    /**
     * Ticks of the auto-hide timer left before the controls are hidden; reset to 3 by
     * startCountdown.
     */
    private int countdown;
    private ImageView backButton;
    private LinearLayout controlLayout;
    private ImageView fullscreenPlayButton;
    private TextView roomNameText;
    private ImageView roomHeadImage;
    private TextView videoIdText;
    private TextView recordTitleText;
    /**
     * recordType 1 marks the user's own record and enables deletion; fanIdType 2 makes the avatar
     * and name open the profile page.
     */
    private int recordId, recordType, fanId, fanIdType;
    private List<RecordBean.ResultBean> resultList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and requestWindowFeature are applied before super.onCreate and
        // setContentView, since a window feature must be requested before content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题

        //获取播放地址
        playUrl = getIntent().getStringExtra("PlayUrl");
        // Missing int extras default to 0, which for recordType and fanIdType selects the
        // non-owner and close-on-click branches.
        recordId = getIntent().getIntExtra("id", 0);

        recordType = getIntent().getIntExtra("type", 0);
        fanId = getIntent().getIntExtra("fid", 0);
        fanIdType = getIntent().getIntExtra("fidType", 0);

        // Built once here and applied to the player on every startPlay call.
        playConfig = new TXLivePlayConfig();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_play);

        // initViews must run first because startPlay uses the player, video view and play button
        // it creates, and setListeners needs the avatar and name views it finds.
        initViews();
        startPlay();
        startCountdown();
        setListeners();
    }

    private void setListeners() {
        //删除视频
        fullscreenPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the positive button triggers deleteRecord; the negative button's handler
                // does nothing.
                new BackDialogBuilder(RePlayActivity.this)
                        .builder()
                        .setTitle(ToastUtils2.getString(R.string.common_tip))
                        .setMessage(ToastUtils2.getString(R.string.common_delete))
                        .setNegativeButton(ToastUtils2.getString(R.string.common_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteRecord();
                            }
                        })
                        .show();
            }
        });
        //点击头像或者昵称跳转到个人首页
        roomHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For fanIdType 2 the profile page opens with fanId and listType 1 and this screen
                // stays below it; any other value just closes this screen.
                if (fanIdType == 2) {
                    Intent intent = new Intent(RePlayActivity.this, HomePagerActivity.class);
                    intent.putExtra("fanId", fanId);
                    intent.putExtra("listType", 1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, 0);
                } else {
                    finish();
                }
            }
        });
        //点击头像或者昵称跳转到个人首页
        roomNameText.setOnClickListener(new View.OnClickListener() {
            // Same rule as the avatar click, so both views behave identically.
            @Override
            public void onClick(View v) {
                if (fanIdType == 2) {
                    Intent intent = new Intent(RePlayActivity.this, HomePagerActivity.class);
                    intent.putExtra("fanId", fanId);
                    intent.putExtra("listType", 1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, 0);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 删除视频
     */
    private void deleteRecord() {
        // The record id is sent as a string body parameter of a POST, with the token in a header.
        RequestParams params = new RequestParams(ApiUrls.DELETE_RECORD_URL);
        params.addHeader("token", "YOUR_API_TOKEN");
        params.addBodyParameter("id", recordId + "");

        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogPrinter.print(result);
                // Gson maps the raw JSON; a code of 0 counts as success and any other code is
                // ignored silently.
                DeleteRecordBean bean = new Gson().fromJson(result, DeleteRecordBean.class);
                if (bean.getCode() == 0) {
                    // The record id travels in offsetY with offsetX 0, e.g. id 42 posts an Offset
                    // of (0, 42); this screen itself stays open after deletion.
                    ViewStates.Offset offset = new ViewStates.Offset();
                    offset.offsetX = 0;
                    offset.offsetY = recordId;
                    EventBus.getDefault().post(offset);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only transport or callback errors reach here; a non-zero response code does not
                // show this toast.
                Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initViews() {
        progressLayout = (LinearLayout) findViewById(R.id.play_progress);
        controlLayout = (LinearLayout) findViewById(R.id.ll_root_ren);
        coverImage = (ImageView) findViewById(R.id.imageView);
        backButton = (ImageView) findViewById(R.id.imageView);

        videoView = (TXCloudVideoView) findViewById(R.id.video_view);
        videoView.disableLog(true);
        // The player is created once; later calls keep the existing instance.
        if (null == livePlayer) {
            livePlayer = new TXLivePlayer(this);
        }
        loadingBar = (ProgressBar) findViewById(R.id.loadingImageView);

        playCheckBox = (CheckBox) findViewById(R.id.btnPlay);
        fullscreenPlayButton = (ImageView) findViewById(R.id.id_imageview_play_pause_full);

        //判断是否显示删除按钮
        if (recordType == 1) {
            //1 我的（管理）
            fullscreenPlayButton.setVisibility(View.VISIBLE);
        } else {
            fullscreenPlayButton.setVisibility(View.GONE);
        }

        playCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //播放类型状态判断
                if (!isPlaying) {//未播放
                    // When stopped after end or disconnect, a tap restarts the stream and records
                    // whether the start was accepted.
                    isPlaying = startPlay();
                    playCheckBox.setBackgroundResource(R.drawable.my_play_ting);
                } else if (playType == TXLivePlayer.PLAY_TYPE_VOD_FLV
                        || playType == TXLivePlayer.PLAY_TYPE_VOD_HLS
                        || playType == TXLivePlayer.PLAY_TYPE_VOD_MP4
                        || playType == TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO) {
                    // For VOD streams the tap toggles pause and resume, and isPaused is flipped
                    // after the call so it reflects the new state.
                    if (isPaused) {
                        livePlayer.resume();
                        playCheckBox.setBackgroundResource(R.drawable.my_play_ting);
                    } else {
                        livePlayer.pause();
                        playCheckBox.setBackgroundResource(R.drawable.my_play_bo);
                    }
                    isPaused = !isPaused;                 // 已恢复 则停止；已停止则恢复
                }
            }
        });

        roomHeadImage = (ImageView) findViewById(R.id.iv_room_head);
        roomNameText = (TextView) findViewById(R.id.tv_play_room_name);
        videoIdText = (TextView) findViewById(R.id.tv_my_video_id);
        recordTitleText = (TextView) findViewById(R.id.tv_room_name);
        String title = getIntent().getStringExtra("record");
        String roomBgUrl = getIntent().getStringExtra("lvbChannelRecordsHead");
        String roomNameIntent = getIntent().getStringExtra("lvbChannelRecordsUsername");
        String videoId = getIntent().getStringExtra("lvbChannelRecordsChannelId");

        recordTitleText.setText(title);
        // Own records show the logged-in user's name and avatar, the avatar path prefixed with
        // IMAGE_BASE_URL; others use the intent values, the avatar as a complete URL.
        if (recordType == 1) {
            //1 我的（管理）
            roomNameText.setText(UserManager.getUserInfo().getResult().getUser().getUsername());
            Glide.with(RePlayActivity.this).load(ApiUrls.IMAGE_BASE_URL + UserManager.getUserInfo().getResult().getUser().getHead()).asBitmap().into(roomHeadImage);
            videoIdText.setText(videoId);
        } else {
            //其他：使用传入的主播信息
            videoIdText.setText(videoId);
            roomNameText.setText(roomNameIntent);
            Glide.with(RePlayActivity.this).load(roomBgUrl).asBitmap().into(roomHeadImage);
        }

        playStartText = (TextView) findViewById(R.id.play_start);
        playStartText.setTextColor(Color.rgb(255, 255, 255));
        durationText = (TextView) findViewById(R.id.duration);
        durationText.setTextColor(Color.rgb(255, 255, 255));
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The progress value is treated as seconds and shown as mm:ss, e.g. 125 gives
                // "02:05"; minutes are not wrapped, so 3725 gives "62:05".
                playStartText.setText(String.format("%02d:%02d", i / 60, i % 60));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (livePlayer != null) {
                    // Seeks to the thumb position in seconds; setting lastSeekTime then suppresses
                    // progress events for 500 ms so the bar doesn't jump back to the old position.
                    livePlayer.seek(seekBar.getProgress());
                }
                lastSeekTime = System.currentTimeMillis();
                isSeeking = false;
            }
        });
        //videoView的点击
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleControls();
            }
        });
        //返回箭头按钮的点击 finish()
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Visible controls are hidden and the timer stopped; hidden controls are shown and the
     * countdown restarted. Any other visibility state leaves everything unchanged.
     */
    private void toggleControls() {
        if (progressLayout.getVisibility() == View.VISIBLE) {
            //隐藏
            progressLayout.setVisibility(View.GONE);
            playCheckBox.setVisibility(View.GONE);
            fullscreenPlayButton.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            controlLayout.setVisibility(View.GONE);

            // Stops further ticks so a hidden overlay isn't toggled back on; startCountdown builds
            // a new timer when the controls return.
            hideTask.cancel();
            hideTimer.cancel();
        } else if (progressLayout.getVisibility() == View.GONE) {
            //显示
            progressLayout.setVisibility(View.VISIBLE);
            playCheckBox.setVisibility(View.VISIBLE);

            if (recordType == 1) {
                fullscreenPlayButton.setVisibility(View.VISIBLE);
            } else {
                fullscreenPlayButton.setVisibility(View.GONE);
            }

            coverImage.setVisibility(View.VISIBLE);
            controlLayout.setVisibility(View.VISIBLE);

            startCountdown();
        }
    }

    /**
     * Rebinds view, listener and config on each call, because stopPlay detaches the listener.
     * The play button keeps the returned result in isPlaying; onCreate ignores it.
     */
    private boolean startPlay() {
        // Shows the pause icon up front and switches back to the play icon only if the start is
        // refused.
        playCheckBox.setBackgroundResource(R.drawable.my_play_ting);
        livePlayer.setPlayerView(videoView);
        livePlayer.setPlayListener(this);
        livePlayer.setConfig(playConfig);
        // A non-zero return means the player refused to start; no loading bar or timestamp is set
        // in that case.
        int result = livePlayer.startPlay(playUrl, playType);
        if (result != 0) {
            //播放失败
            playCheckBox.setBackgroundResource(R.drawable.my_play_bo);
            return false;
        } else {
            showLoading();
            // Used by onPlayEvent to log how long the first frame took to render.
            playStartTime = System.currentTimeMillis();
        }
        return true;
    }

    private void stopPlay() {
        playCheckBox.setBackgroundResource(R.drawable.my_play_bo);
        hideLoading();
        if (livePlayer != null) {
            // The listener is detached before stopping so no further events reach onPlayEvent;
            // startPlay re-attaches it on restart.
            livePlayer.setPlayListener(null);
            livePlayer.stopPlay(true);
        }
    }

    private void showLoading() {
        if (loadingBar != null)
            loadingBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        if (loadingBar != null)
            loadingBar.setVisibility(View.GONE);
    }

    private void startCountdown() {
        // Trace: first tick at 10 ms gives 2, then 1 at 1010 ms, 0 at 2010 ms and -1 at 3010 ms,
        // when the controls hide.
        countdown = 3;
        if (hideTimer != null) {
            // Cancelling the previous timer keeps a restart from leaving two timers counting down
            // the shared field.
            hideTimer.cancel();
        }
        hideTimer = new Timer();
        hideTask = new TimerTask() {
            @Override
            public void run() {
                // Ticks run on a timer thread, so the decrement and view changes are posted to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countdown--;
                        if (countdown < 0) {
                            toggleControls();
                            hideTask.cancel();
                        }
                    }
                });
            }
        };
        hideTimer.schedule(hideTask, 10, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup order: stop the hide timer, stop and drop the player, destroy the video view,
        // then clear the config.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        livePlayer.pause();
        if (livePlayer != null) {
            livePlayer.stopPlay(true);
            livePlayer = null;
        }
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }
        playConfig = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses on every pause; onResume decides from the flags whether to resume.
        livePlayer.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if ((playType == TXLivePlayer.PLAY_TYPE_VOD_FLV
                || playType == TXLivePlayer.PLAY_TYPE_VOD_HLS
                || playType == TXLivePlayer.PLAY_TYPE_VOD_MP4
                || playType == TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO)) {
            if (livePlayer != null) {
                livePlayer.pause();
            }
        }

        // The video view is paused separately from the player and resumed in onResume.
        if (videoView != null)
            videoView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only if playback is active and the user had not paused it, so a manual pause
        // survives going to the background.
        if (isPlaying) {
            if (!isPaused) {
                if ((playType == TXLivePlayer.PLAY_TYPE_VOD_FLV
                        || playType == TXLivePlayer.PLAY_TYPE_VOD_HLS
                        || playType == TXLivePlayer.PLAY_TYPE_VOD_MP4
                        || playType == TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO)) {
                    if (livePlayer != null) {
                        livePlayer.resume();
                    }
                }
            }
        }
        if (videoView != null)
            videoView.onResume();
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // First rendered frame: hides the spinner and logs the milliseconds since startPlay.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            hideLoading();
            Log.d("AutoMonitor", "PlayFirstRender" + ",cost=" + (System.currentTimeMillis() - playStartTime));
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if (isSeeking) return;

            // Both values are whole seconds, matching the seek bar's units and the mm:ss
            // formatting.
            int progress = param.getInt("EVT_PLAY_PROGRESS");
            int duration = param.getInt("EVT_PLAY_DURATION");

            long curTS = System.currentTimeMillis();
            // 避免滑动进度条松开的瞬间可能出现滑动条瞬间跳到老的位置
            if (Math.abs(curTS - lastSeekTime) < 500) {
                return;
            }
            lastSeekTime = curTS;

            if (seekBar != null) {
                seekBar.setProgress(progress);
            }
            if (playStartText != null) {
                playStartText.setText(String.format("%02d:%02d", progress / 60, progress % 60));
            }
            if (durationText != null) {
                durationText.setText(String.format("%02d:%02d", duration / 60, duration % 60));
            }
            if (seekBar != null) {
                seekBar.setMax(duration);
            }
            // Progress events return here and never reach the error toast check below.
            return;
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END
                || event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            // Resetting both flags makes the next play tap call startPlay instead of resume,
            // starting from the beginning.
            stopPlay();
            isPlaying = false;
            isPaused = false;
            if (playStartText != null) {
                playStartText.setText("00:00");
            }
            if (seekBar != null) {
                seekBar.setProgress(0);
            }
            // The dialog lets the user leave or stay on the stopped player and restart it with the
            // play button.
            showConfirmDialog("播放结束，确认退出？");
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            showLoading();
        }
        String msg = param.getString("EVT_DESCRIPTION");
        // Negative event codes are errors and their description is toasted; the event code is also
        // checked above for end handling.
        if (event < 0) {
            Toast.makeText(getApplicationContext(), param.getString("EVT_DESCRIPTION"), Toast.LENGTH_SHORT).show();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            hideLoading();
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    /**
     * Confirming closes the screen; cancelling only dismisses the dialog and leaves playback
     * stopped.
     */
    public void showConfirmDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(RePlayActivity.this, R.style.ConfirmDialogStyle);
        builder.setCancelable(true);
        builder.setTitle(msg);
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
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        // Called on the shown dialog, this overrides the builder's cancelable setting, so only the
        // two buttons close it.
        alert.setCancelable(false);
    }
}
