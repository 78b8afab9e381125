/*
 * Shows a detail card for an on-demand video in a RecyclerView and passes the user's actions to
 * the hosting screen. getItemCount caps the list at one row, so only the first
 * VodbyTopicBean.ResultBean is shown. Binding fills the card and posts an IS_COLLECT_URL request
 * through xUtils to set the favourite icon. It also wires the buttons: reward, play and favourite
 * go to a VideoActionListener, the up and down areas go to an OnItemClickListener through this
 * adapter's onClick, and the detail button finishes the activity. setActionListener must be called
 * before the user taps reward, play or favourite, because those calls are not null-checked.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.IsCollectBean;
import com.jt.hanyong.http.responsebean.VodbyTopicBean;
import com.jt.hanyong.main.home.activitys.VideoDetialActivity;
import com.jt.hanyong.ui.CircleImageView;
import com.jt.hanyong.ui.ZoomStartDialog;
import com.jt.hanyong.utils.NetworkUtils2;
import com.jt.hanyong.utils.StringUtils;
import com.jt.hanyong.utils.TimeUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;
import com.jt.hanyong.utils.VodInfoUtils;

import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as the shared click listener for each row's up and down areas; the row position travels in
 * the view's tag.
 */
public class VideoDetialAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private VideoActionListener actionListener;
    /**
     * Favourite state, set from the server reply in loadCollectStatus and flipped by the favourite
     * button. It is one flag for the whole adapter, which fits getItemCount never exposing more
     * than one row.
     */
    private boolean collected;
    private Context context;
    private List<VodbyTopicBean.ResultBean> items;
    private AlertDialog dialog;
    /**
     * Passed through StringUtils.formatText into every row's subtitle.
     */
    private String extraText;
    /**
     * Read only when choosing the play-count text.
     */
    private String userKey;
    /**
     * Stays null until setOnItemClickListener is called; onClick checks for that, so up and down
     * taps are simply ignored without it.
     */
    private  OnItemClickListener itemClickListener=null;
    public VideoDetialAdapter(Context context, List<VodbyTopicBean.ResultBean> items, String extraText,String userKey) {
        this.context = context;
        this.items = items;
        this.extraText=extraText;
        this.userKey=userKey;
    }


    @Override
    public void onClick(View view) {
        // The Integer cast relies on bindItemViewHolder having stored the position in the tag.
        // isUp is true only for ll_video_up, so the down layout, the only other view registered
        // here, reports false.
        if(itemClickListener!=null){
            /**
             * 要考虑点击的是root还是Child
             * 这里直接获取viewId
             */
            itemClickListener.onItemChildClick(view,(Integer) view.getTag(),view.getId()==R.id.ll_video_up);
        }
    }
    /**
     * Receives up and down taps together with the row position taken from the view tag.
     */
    public interface OnItemClickListener {
        void onItemChildClick(View view, int position, boolean isUp);
    }

    /**
     * Holds every view of video_detail_item so binding does no lookups; downGif is declared after
     * the constructor but still assigned in it.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout liveLayout;
        private TextView personNameText;
        private TextView channelNameText;
        private RelativeLayout personNameLayout;
        private LinearLayout roomNameLayout;
        private TextView payText;
        private ImageView headImage;
        private TextView playTitle;
        private TextView playSubtitle;
        private TextView playTime;
        private TextView playDate;
        private TextView playBigCount;
        private TextView playMessage;
        private ImageView play3dIcon;
        private ImageView attentionIcon;
        private ImageView priceIcon;
        private LinearLayout nameLayout;
        private CircleImageView headView;
        private TextView videoNameText;
        private final ImageView detailButton;
        TextView titleText;
        private ImageButton collectButton;
        private ImageButton shareButton;
        private ImageButton shangButton;
        private ImageButton downButton;
        private LinearLayout upLayout;
        private ImageView upGif;

        private LinearLayout downLayout;
        /**
         * All ids must exist in video_detail_item, otherwise the field is null and binding throws.
         */
        VideoViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.title);
            personNameText = (TextView) view.findViewById(R.id.tv_room_person_name);
            channelNameText =(TextView) view.findViewById(R.id.tv_play_channelName);
            payText = (TextView) view.findViewById(R.id.tv_pay);
            headImage = (ImageView) view.findViewById(R.id.iv_room_head);
            personNameLayout = (RelativeLayout) view.findViewById(R.id.ll_root_person_name);
            roomNameLayout = (LinearLayout) view.findViewById(R.id.ll_root_room_name);
            liveLayout = (LinearLayout) view.findViewById(R.id.ll_video_live);
            playTitle = (TextView) view.findViewById(R.id.tv_video_play_title);
            playSubtitle = (TextView) view.findViewById(R.id.tv_video_play_title_second);
            playTime = (TextView) view.findViewById(R.id.tv_video_play_time);
            playDate = (TextView) view.findViewById(R.id.tv_video_play_date);
            playBigCount = (TextView) view.findViewById(R.id.tv_video_play_big);
            playMessage = (TextView) view.findViewById(R.id.tv_video_play_message);
            play3dIcon = (ImageView) view.findViewById(R.id.img_video_play_3d);
            attentionIcon = (ImageView) view.findViewById(R.id.img_video_play_attention);
            priceIcon = (ImageView) view.findViewById(R.id.img_video_play_price);
            nameLayout =  (LinearLayout) view.findViewById(R.id.ll_video_name);
            headView =  (CircleImageView) view.findViewById(R.id.img_video_head);
            videoNameText = (TextView) view.findViewById(R.id.tv_video_name);
            downLayout = (LinearLayout) view.findViewById(R.id.ll_video_down);
            upLayout = (LinearLayout) view.findViewById(R.id.ll_video_up);
            upGif = (ImageView) view.findViewById(R.id.iv_up_gif);
            downGif = (ImageView) view.findViewById(R.id.iv_down_gif);
            detailButton = (ImageView) view.findViewById(R.id.ibt_video_detail);
            downButton = (ImageButton) view.findViewById(R.id.ib_video_down);
            shangButton = (ImageButton) view.findViewById(R.id.ib_video_shang);
            shareButton = (ImageButton) view.findViewById(R.id.ib_video_share);
            collectButton = (ImageButton) view.findViewById(R.id.ib_video_collect);
        }

        private ImageView downGif ;
    }

    /**
     * Must be set before the user taps reward, play or favourite, since those handlers call it
     * directly.
     */
    public void setActionListener(VideoActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((VideoViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }
    /**
     * The second parameter receives the viewType and is ignored; every row uses video_detail_item.
     */
    public VideoViewHolder createItemViewHolder(ViewGroup parent, int position) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.video_detail_item, parent, false));
    }

    /**
     * Everything is reset on each bind because holders are recycled: layout visibility is forced,
     * and new anonymous listeners replace the old ones, each capturing this position. The
     * favourite lookup starts first, and its reply arrives later on a callback.
     */
    public void bindItemViewHolder( final VideoViewHolder holder, final int position) {
        loadCollectStatus(holder, position);
        holder.upLayout.setTag(position);
        holder.downLayout.setTag(position);
        holder.upLayout.setOnClickListener(this);
        holder.downLayout.setOnClickListener(this);
        holder.roomNameLayout.setVisibility(View.GONE);
        holder.personNameLayout.setVisibility(View.GONE);
        holder.liveLayout.setVisibility(View.VISIBLE);
        // getIsall picks the format badge: 0, 1, 2 and 3 map to video_play_2d, video_play_3d,
        // video_play_view and video_play_vr. Any other value leaves the image the recycled view
        // already had.
        int isAll = items.get(position).getIsall();
        if (isAll == 0) {
            holder.play3dIcon.setImageResource(R.mipmap.video_play_2d);
        } else if (isAll == 2) {
            holder.play3dIcon.setImageResource(R.mipmap.video_play_view);
        } else if (isAll == 1) {
            holder.play3dIcon.setImageResource(R.mipmap.video_play_3d);
        } else if (isAll == 3) {
            holder.play3dIcon.setImageResource(R.mipmap.video_play_vr);
        }
        // The price badge appears only for a non-zero price.
        if (items.get(position).getPrice() == 0) {
            holder.priceIcon.setVisibility(View.GONE);
        } else {
            holder.priceIcon.setVisibility(View.VISIBLE);
        }
        Glide.with(context)
                .load(items.get(position).getHead()).into(holder.headView);

        holder.videoNameText.setText(""+items.get(position).getUsername());
        holder.playTitle.setText(items.get(position).getChannelName());
        // getTime is converted to a string and parsed as an int before formatting, so it must hold
        // only digits or parseInt throws NumberFormatException.
        holder.playTime.setText(TimeUtils.formatDuration(Integer.parseInt(String.valueOf(items.get(position).getTime()))));
        holder.playSubtitle.setText(StringUtils.formatText(extraText));
        if (String.valueOf(userKey)!=null) {
            holder.playBigCount.setText(""+items.get(position).getChick());
        } else {
            holder.playBigCount.setText("" + 0);
        }
        // A null introduction falls back to a fixed placeholder text.
        if(items.get(position).getIntroduce()!=null){
            holder.playMessage.setText(items.get(position).getIntroduce());
        }else {
            holder.playMessage.setText("影视介绍");
        }

        holder.shangButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onRewardClick(position);
            }
        });
        // Casts context to VideoDetialActivity, so this adapter must be created with that
        // activity, and closing it leaves the detail screen.
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VideoDetialActivity) context).finish();
            }
        });
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Network type 1 plays at once, -1 shows the open-network toast, and any other
                // type first looks up the streams and shows a data warning. getNetworkType is
                // queried up to three times per tap.
                if (NetworkUtils2.getNetworkType(context) != 1 && NetworkUtils2.getNetworkType(context) != -1) {
                    HashMap<Integer, String> vodinfo = new HashMap<>();
                    // parseVodInfos returns the streams keyed by integer. The chains below test
                    // keys in a fixed order and pass the constant paired with the first key found,
                    // so for isAll 0 with keys 235 and 225 present, 1024 is used. If no listed key
                    // exists, the tap does nothing.
                    vodinfo = VodInfoUtils.parseVodInfos(items.get(position).getIsall(), items.get(position).getVodInfos());
                    if (items.get(position).getIsall() == 0) {
                        if (vodinfo.get(245) != null) {
                            showDataWarning(1800,items.get(position).getTime(),position);
                        } else if (vodinfo.get(260) != null) {
                            showDataWarning(3500,items.get(position).getTime(),position);
                        } else if (vodinfo.get(235) != null) {
                            showDataWarning(1024,items.get(position).getTime(),position);
                        } else if (vodinfo.get(225) != null) {
                            showDataWarning(512,items.get(position).getTime(),position);
                        }
                    } else {
                        if (vodinfo.get(263) != null) {
                            showDataWarning(3500,items.get(position).getTime(),position);
                        } else if (vodinfo.get(247) != null) {
                            showDataWarning(1800,items.get(position).getTime(),position);
                        } else if (vodinfo.get(235) != null) {
                            showDataWarning(1024,items.get(position).getTime(),position);
                        } else if (vodinfo.get(225) != null) {
                            showDataWarning(512,items.get(position).getTime(),position);
                        }
                    }
                } else if (NetworkUtils2.getNetworkType(context) == 1) {
                    actionListener.onPlayClick(position);
                } else {
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
                }
            }
        });

        // Without a login bean only a toast appears. Otherwise the icon and the collected flag
        // flip locally at once and the matching listener method is called; no request is sent from
        // here.
        holder.collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getLoginBean() == null) {
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
                } else {
                    if (!collected) {
                        holder.collectButton.setImageResource(R.mipmap.video_collect_press);
                        actionListener.onCollectClick(items.get(position).getId());
                        collected = true;
                    } else {
                        holder.collectButton.setImageResource(R.mipmap.video_collect);
                        actionListener.onCancelCollectClick(items.get(position).getId());
                        collected = false;
                    }
                }
            }
        });
    }

    /**
     * The message shows TimeUtils.computeSeconds(dataLimit, time) followed by "M". The positive
     * button calls onPlayClick for the captured position, and the negative button only closes the
     * dialog.
     */
    private void showDataWarning(int dataLimit,String time, final int position) {
        new ZoomStartDialog(context)
                .build()
                .setMessage("当前使用数据播放，视频需消耗" + TimeUtils.computeSeconds(dataLimit, time) + "M")
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onPlayClick(position);
                    }
                })
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * Skipped when logged out, which leaves the favourite icon as the layout or an earlier bind
     * set it. The request carries the token header plus uid and vid. On a reply with code 0, a
     * result other than "1" shows the pressed icon and sets collected, while "1" shows the normal
     * icon and clears it. Other codes change nothing, and errors only print the stack trace.
     */
    private void loadCollectStatus(final VideoViewHolder holder, final int position) {
        if (UserManager.getLoginBean() != null) {
            RequestParams params = new RequestParams(ApiUrls.IS_COLLECT_URL);
            params.addHeader("token", UserManager.getLoginBean().getResult().getToken());
            params.addBodyParameter("uid", "" + UserManager.getLoginBean().getResult().getUser().getUid());
            params.addBodyParameter("vid", "" + items.get(position).getId());
            x.http().post(params, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    Gson gson = new Gson();
                    IsCollectBean bean = gson.fromJson(result, IsCollectBean.class);
                    if(bean.getCode() ==0) {
                        if (!bean.getResult().equals("1")) {
                            holder.collectButton.setImageResource(R.mipmap.video_collect_press);
                            collected = true;
                        } else {
                            holder.collectButton.setImageResource(R.mipmap.video_collect);
                            collected = false;
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    throwable.printStackTrace();
                }

                @Override
                public void onFinished() {

                }
            });

        }
    }

    /**
     * Implemented by the hosting screen. onCollectClick and onCancelCollectClick are passed the
     * item's getId value, while the other two receive the adapter position.
     */
    public static interface VideoActionListener {
        void onRewardClick(int position);
        void onPlayClick(int position);
        void onCollectClick(int position);
        void onCancelCollectClick(int position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, 1 when there are two or more items, and otherwise the size.
        // For example, with three items only position 0 is ever bound.
        return items != null ? items.size() > 1 ? 1 : items.size() : 0;
    }
}
