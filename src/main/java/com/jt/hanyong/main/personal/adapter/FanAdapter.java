/*
 * Shows fan entries (avatar, signature and name from FanBean.ResultBean) in a RecyclerView and
 * lets each row change its follow state through a confirm dialog and a network call.
 * onCreateViewHolder inflates item_attention into a FanViewHolder, and bindViewHolder sets the
 * icon from the entry's sta value, fills the text, and wires the row tap to HomePagerActivity and
 * the icon tap to the dialog. Confirming calls sendAttentionRequest with the fan's fid, and its
 * success callback sets attentionState and, if the holder still shows that fan, the icon and tag.
 */
package com.jt.hanyong.main.personal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.AddAttentionBean;
import com.jt.hanyong.http.responsebean.FanBean;
import com.jt.hanyong.main.personal.activity.HomePagerActivity;
import com.jt.hanyong.ui.AttentionDialogBuilder;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.util.List;

import org.xutils.http.RequestParams;

public class FanAdapter extends RecyclerView.Adapter {

    /**
     * Shared by all rows and false by default. Prompts are chosen from each row's own state, not
     * from this flag.
     */
    private boolean attentionState;//控制关注与取消关注状态
    /**
     * Stored by reference, not copied; every bind, click and getItemCount reads it by index.
     */
    private List<FanBean.ResultBean> fans;
    private Activity activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast always holds because onCreateViewHolder only ever returns a FanViewHolder.
        bindViewHolder((FanViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFanViewHolder(parent, viewType);
    }


    public FanAdapter(Activity activity, List<FanBean.ResultBean> fans) {
        this.activity = activity;
        this.fans = fans;
    }

    public FanViewHolder createFanViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item_attention layout as the attention list, attached by RecyclerView
        // rather than the inflater.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention, parent, false);
        return new FanViewHolder(itemView);
    }

    public void bindViewHolder(final FanViewHolder holder, final int position) {
        // sta 0 gives the normal icon and tag false; any other value, e.g. 1 or -1, gives the
        // pressed icon and tag true. Replies never update sta, so rebinding a row shows the state
        // as loaded, not the last reply.
        if (fans.get(position).getSta()==0) {
            holder.checkBox.setImageResource(R.drawable.attention_normal);
            holder.checkBox.setTag(false);
        } else {
            holder.checkBox.setImageResource(R.drawable.attention_press);
            holder.checkBox.setTag(true);
        }
        // The avatar URL is HEAD_IMAGE_URL followed by head; no error image is set here.
        Glide.with(activity).load(ApiUrls.HEAD_IMAGE_URL + fans.get(position).getHead()).asBitmap().into(holder.avatarView);
        holder.messageView.setText(fans.get(position).getSignature());
        holder.titleView.setText(fans.get(position).getUsername());

        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens HomePagerActivity for this fan, passing its fid as "fanId" and listType 1;
                // position is the one captured when the row was bound.
                Intent intent = new Intent(activity, HomePagerActivity.class);
                intent.putExtra("fanId", fans.get(position).getFid());
                intent.putExtra("listType", 1);
                activity.startActivity(intent);
                // Slides the new screen in from the right, with no exit animation for this one.
                activity.overridePendingTransition(R.anim.base_slide_right_in, 0);//左右切换动画
            }
        });

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login bean there is no token to send, so only the login prompt is
                // shown.
                if (UserManager.getLoginBean() == null) {
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
                } else {
                    // A null or non-Boolean tag is not TRUE and so gets the confirm_not_attention
                    // text.
                    if (Boolean.TRUE.equals(holder.checkBox.getTag())) {
                        showConfirmDialog(ToastUtils2.getString(R.string.confirm_attention), holder, position);
                    } else {
                        showConfirmDialog(ToastUtils2.getString(R.string.confirm_not_attention), holder, position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fans.size();
    }

    class FanViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView avatarView;
        private TextView messageView;
        private LinearLayout layoutView;
        private ImageView checkBox;

        public FanViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_attention_title);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_attention_img);
            messageView = (TextView) itemView.findViewById(R.id.tv_attention_message);
            layoutView = (LinearLayout) itemView.findViewById(R.id.ll_attention_layout);
            checkBox = (ImageView) itemView.findViewById(R.id.cb_attention);
        }
    }

    /**
     * The button labels are empty strings; cancelling or the negative button does nothing, and
     * only the positive button sends a request.
     */
    private void showConfirmDialog(String message, FanViewHolder holder, int position) {
        new AttentionDialogBuilder(activity)
                .build()
                .setCancelable(true)
                .setMessage(message)
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fan's fid is sent as the request's sid, read at the position
                        // captured when the row was bound.
                        sendAttentionRequest(fans.get(position).getFid(), holder);
                    }
                })
                .show();
    }

    /**
     * Posts to ADD_ATTENTION_URL with the token as a header and sid and uid as decimal-string body
     * fields; it relies on the login check made at tap time.
     */
    private void sendAttentionRequest(final int sid, final FanViewHolder holder) {
        RequestParams params = new RequestParams(ApiUrls.ADD_ATTENTION_URL);
        params.addHeader("token", UserManager.getLoginBean().getResult().getToken());
        params.addBodyParameter("sid", sid + "");
        params.addBodyParameter("uid", UserManager.getLoginBean().getResult().getUser().getUid() + "");
        ServiceLocator.getNetworkManager()
                .addAttention(params, new RequestCallback<AddAttentionBean>() {
                             @Override
                             public void onSuccess(AddAttentionBean response) {
                                 // Only code 0 changes anything. Result 1 sets the flag to true
                                 // and, if the holder still shows this fan, the pressed icon; any
                                 // other result sets false and the normal icon. Errors leave both
                                 // as they were.
                                 if (response.getCode() == 0) {
                                     // Guards against a recycled holder: if the request went out
                                     // for fid 42 and the holder now shows a fan with fid 7,
                                     // sameFan is false and only attentionState changes;
                                     // NO_POSITION or an index past the list end also gives false.
                                     int current = holder.getAdapterPosition();
                                     boolean sameFan = current != RecyclerView.NO_POSITION
                                             && current < fans.size()
                                             && fans.get(current).getFid() == sid;
                                     if (response.getResult() == 1) {
                                         attentionState = true;
                                         if (sameFan) {
                                             holder.checkBox.setImageResource(R.drawable.attention_press);
                                             holder.checkBox.setTag(true);
                                         }
                                     } else {
                                         attentionState = false;
                                         if (sameFan) {
                                             holder.checkBox.setImageResource(R.drawable.attention_normal);
                                             holder.checkBox.setTag(false);
                                         }
                                     }

                                 }
                             }

                             @Override
                             public void onError(Throwable e) {

                             }

                             @Override
                             public void onFinished() {

                             }
                         }
                );

    }
}
