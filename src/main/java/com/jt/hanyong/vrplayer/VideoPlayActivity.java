/*
 * Plays one video: takes the title, kind and source from the intent, picks a stream URL, sets the
 * player up for the kind and starts it. A spinner shows until the player reports it has started,
 * and an error text replaces it when playback fails or no stream is found. The play button toggles
 * pause and play and swaps its icon. Pausing the activity pauses the player and destroying it
 * stops playback.
 */
package com.jt.hanyong.vrplayer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.VodInfoUtils;
import com.snail.media.player.ISnailPlayer;

import java.util.HashMap;

/**
 * 点播播放: PlayUrl is a local file (downloads, cache) or the JSON of a video's vodInfos, from
 * which the best stream is played; plear_mode is the video's kind (isall: 0 2D, 1 3D, 2 360, 3 VR);
 * desc is its title. Flat videos play through the system player, the others through the VR one.
 */
public class VideoPlayActivity extends SwipeBackActivity {

    private SnailPlayerVideoView2 playerView;
    private ProgressWheel progress;
    private TextView errorText;
    private ImageView playButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        playerView = (SnailPlayerVideoView2) findViewById(R.id.player_view);
        progress = (ProgressWheel) findViewById(R.id.progress);
        errorText = (TextView) findViewById(R.id.error_text);
        playButton = (ImageView) findViewById(R.id.play_btn);
        ((TextView) findViewById(R.id.tv_play_title)).setText(getIntent().getStringExtra("desc"));
        findViewById(R.id.iv_play_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerView.isPlaying()) {
                    playerView.pause();
                    playButton.setImageResource(R.drawable.play);
                } else {
                    playerView.start();
                    playButton.setImageResource(R.drawable.pause);
                }
            }
        });
        // The kind both filters the vodInfos entries in streamOf and picks the player set-up
        // below.
        int mode = getIntent().getIntExtra("plear_mode", 0);
        String url = streamOf(getIntent().getStringExtra("PlayUrl"), mode);
        if (url == null) {
            // Returning here leaves the player without a path or listeners, though onPause and
            // onDestroy still call into it.
            showError();
            return;
        }
        // Mode 3, for example, gets the VR player, projection type 1 and splice format 0; mode 1
        // gets the VR player, projection 0 and splice 1.
        playerView.setVideoPlayerType(mode == 0 ? ISnailPlayer.PlayerType.PLAYER_TYPE_SYSTEM
                : ISnailPlayer.PlayerType.PLAYER_TYPE_SNAIL_VR);
        playerView.setProjectionType(mode == 2 || mode == 3 ? 1 : 0);
        playerView.setVideoSpliceFormat(mode == 1 ? 1 : 0);
        playerView.setOnStateListener(new ISnailPlayer.ISnailPlayerStateChangeNotification() {
            @Override
            public void notify(ISnailPlayer player, ISnailPlayer.State state) {
                // Either state hides the spinner, whichever is reported first.
                if (state == ISnailPlayer.State.PLAYER_STARTED || state == ISnailPlayer.State.PLAYER_PLAYING) {
                    progress.setVisibility(View.GONE);
                }
            }
        });
        playerView.setOnErrorListener(new ISnailPlayer.ISnailPlayerErrorNotification() {
            @Override
            public void onError(ISnailPlayer player, ISnailPlayer.ErrorType error, int ext) {
                // Any player error only shows the error text; playback is not retried.
                showError();
            }
        });
        playerView.setVideoPath(url);
        playerView.start();
    }

    /** A local path as it is; from vodInfos the stream with the highest rate code. */
    static String streamOf(String playUrl, int isall) {
        // Null, empty or the literal text "null" all mean there is no stream.
        if (playUrl == null || playUrl.isEmpty() || "null".equals(playUrl)) {
            return null;
        }
        // Only text opening as a JSON object or array is parsed; anything else is played as it
        // stands.
        if (!playUrl.startsWith("{") && !playUrl.startsWith("[")) {
            return playUrl;
        }
        HashMap<Integer, String> streams = VodInfoUtils.parseVodInfos(isall, playUrl);
        // The highest key wins: with codes 225, 247 and 263 the address under 263 is returned. An
        // empty map leaves best at -1 and gives null, and an entry parsed without any text field
        // also yields null.
        int best = -1;
        for (int code : streams.keySet()) {
            best = Math.max(best, code);
        }
        return best < 0 ? null : streams.get(best);
    }

    private void showError() {
        progress.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback after the activity's own teardown has run.
        playerView.stopPlayback();
    }
}
