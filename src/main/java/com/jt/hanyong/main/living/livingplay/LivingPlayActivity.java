/*
 * Runs the viewer's side of a personal live room. onCreate reads the room and anchor ids from the
 * intent, fills the header, and sets up hearts, danmaku, the message list and the input dialog. It
 * then starts the LiteAV player unless the room is marked not live. The room's online count goes
 * up by one on entry and down by one in onDestroy, and each reply shows the new count. Rewards and
 * sent texts both add GiftInfo entries to the one messages list that MessageAdapter shows.
 */
package com.jt.hanyong.main.living.livingplay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.RoomNumberBean;
import com.jt.hanyong.main.living.bean.GiftInfo;
import com.jt.hanyong.main.living.livingplay.ui.InputMessageDialog;
import com.jt.hanyong.main.living.livingplay.ui.TCHeartLayout;
import com.jt.hanyong.main.living.livingplay.widget.DanmakuController;
import com.jt.hanyong.main.living.push.ui.MessageAdapter;
import com.jt.hanyong.ui.GiveRewardDialog;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;

/**
 * A personal live room. Extras as its callers send them: LivingPlayUrl (RTMP pull address),
 * ChannelId, LivingUid/Yid (anchor), GroupID (IM group), Head, ChannelName, UserName, RoomImg,
 * GiftGroup, vid (room id), LivingState, AllowShare. Plays the stream on the LiteAV player, shows
 * the anchor, the online count, hearts, danmaku and messages, and lets a viewer reward the anchor
 * with wallet coins (a short balance leads to the wallet).
 */
public class LivingPlayActivity extends SwipeBackActivity implements ITXLivePlayListener, InputMessageDialog.TextSendListener {
    /** LiteAV's play type of an RTMP live stream */
    private static final int PLAY_TYPE_LIVE_RTMP = 0;

    private TXLivePlayer player;
    private TextView stateText;
    private TextView memberCountText;
    private TCHeartLayout heartLayout;
    private DanmakuController danmakuController;
    private InputMessageDialog inputDialog;
    private MessageAdapter messageAdapter;
    /**
     * Backs the message list; typed messages and successful rewards are appended to it, and then
     * the adapter is told to redraw.
     */
    private ArrayList<GiftInfo> messages = new ArrayList<>();
    private int roomId;
    private int anchorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living_play);
        Intent intent = getIntent();
        roomId = intent.getIntExtra("vid", 0);
        // Yid is used when present, otherwise LivingUid, and 0 when neither extra is set.
        anchorId = intent.getIntExtra("Yid", intent.getIntExtra("LivingUid", 0));
        ((TextView) findViewById(R.id.tv_living_channel_name)).setText(intent.getStringExtra("ChannelName"));
        ((TextView) findViewById(R.id.tv_living_user_name)).setText(intent.getStringExtra("UserName"));
        Glide.with(this).load(intent.getStringExtra("Head")).into((ImageView) findViewById(R.id.iv_head_icon));
        stateText = (TextView) findViewById(R.id.tv_living_state);
        memberCountText = (TextView) findViewById(R.id.tv_member_counts);
        heartLayout = (TCHeartLayout) findViewById(R.id.heart_layout);
        danmakuController = new DanmakuController(this);
        danmakuController.attachView((master.flame.danmaku.a.f) findViewById(R.id.danmakuView));
        ListView messageList = (ListView) findViewById(R.id.im_msg_listview);
        messageAdapter = new MessageAdapter(this, messageList, messages);
        messageList.setAdapter(messageAdapter);
        inputDialog = new InputMessageDialog(this, R.style.NormalDialog);
        inputDialog.setmOnTextSendListener(this);

        findViewById(R.id.btn_message_input).setOnClickListener(v -> inputDialog.show());
        findViewById(R.id.btn_like).setOnClickListener(v -> heartLayout.addFavor());
        findViewById(R.id.btn_gift).setOnClickListener(v -> showRewardDialog());
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());

        player = new TXLivePlayer(this);
        player.setPlayerView((TXCloudVideoView) findViewById(R.id.video_view));
        player.setPlayListener(this);
        // Any LivingState other than 1 (the default when the extra is missing) counts as not live,
        // and playback never starts. With state 1, a non-zero return from startPlay means the
        // start failed.
        if (intent.getIntExtra("LivingState", 1) != 1) {
            stateText.setText("主播不在直播");
        } else if (player.startPlay(intent.getStringExtra("LivingPlayUrl"), PLAY_TYPE_LIVE_RTMP) != 0) {
            stateText.setText("直播加载失败");
        }
        // Paired with sendOnlineCount(-1) in onDestroy, so entering and leaving move the count by
        // the same amount.
        sendOnlineCount(1);
    }

    /** num 1 on entering, -1 on leaving; the answer is the room's online count. */
    private void sendOnlineCount(int num) {
        RequestParams params = new RequestParams(ApiUrls.ONLINE_COUNT_URL);
        params.addHeader("token", "YOUR_API_TOKEN");
        // num and id are sent as form strings; leaving room 12 sends num=-1 and id=12.
        params.addBodyParameter("num", num + "");
        params.addBodyParameter("id", roomId + "");
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                RoomNumberBean bean = new Gson().fromJson(s, RoomNumberBean.class);
                // The text is written only while the activity is not finishing, so a reply that
                // arrives after finish() is ignored.
                if (bean.getCode() == 0 && !isFinishing()) {
                    memberCountText.setText("在线人数 " + bean.getResult());
                }
            }
        });
    }

    private void showRewardDialog() {
        // Not logged in means a toast and no dialog, so giveReward only runs with a login bean
        // present.
        if (UserManager.getLoginBean() == null) {
            ToastUtils2.showShort("请登录");
            return;
        }
        new GiveRewardDialog(this).build().setCanceledOnTouchOutside(true)
                .setCancelButton("", v -> { })
                .setConfirmButton("", this::giveReward).show();
    }

    /** type 4 = a live gift (the bill's type); a non-zero code means the balance is short. */
    private void giveReward(final int money) {
        RequestParams params = new RequestParams(ApiUrls.GIVE_REWARD_URL);
        // The token, the uid and the name shown for the reward all come from the login bean
        // checked in showRewardDialog.
        params.addHeader("token", UserManager.getLoginBean().getResult().getUser().getToken());
        params.addBodyParameter("uid", "" + UserManager.getLoginBean().getResult().getUser().getUid());
        params.addBodyParameter("type", "4");
        params.addBodyParameter("vid", "" + roomId);
        params.addBodyParameter("money", "" + money);
        params.addBodyParameter("yid", "" + anchorId);
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                GiveRewardBean bean = new Gson().fromJson(s, GiveRewardBean.class);
                // On code 0 the reward appears in the message list as the user's name with 打赏,
                // with the amount as its count. Any other code sends the viewer to the balance
                // screen, which is opened by class name.
                if (bean.getCode() == 0) {
                    GiftInfo gift = new GiftInfo();
                    gift.setName(UserManager.getLoginBean().getResult().getUser().getUsername() + " 打赏");
                    gift.setCount(money);
                    messages.add(gift);
                    messageAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils2.showShort("账户余额不足");
                    startActivity(new Intent().setClassName(LivingPlayActivity.this, "com.jt.hanyong.main.personal.activity.BalanceActivity"));
                }
            }
        });
    }

    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {
        // Guests post as 游客. The text always goes to the message list and goes to danmaku only
        // with the switch on; a guest sending hi shows 游客：hi.
        String name = UserManager.getLoginBean() == null ? "游客" : UserManager.getLoginBean().getResult().getUser().getUsername();
        if (tanmuOpen) {
            danmakuController.addDanmaku(name + "：" + msg);
        }
        GiftInfo message = new GiftInfo();
        message.setName(name + "：" + msg);
        messages.add(message);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        // Any negative event is treated as a failure and shows the failure text; other events
        // leave the text as it is.
        if (event < 0) {
            stateText.setText("直播加载失败");
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every destroy stops the player and then sends the -1, matching the start and the +1 in
        // onCreate.
        player.stopPlay(true);
        sendOnlineCount(-1);
    }
}
