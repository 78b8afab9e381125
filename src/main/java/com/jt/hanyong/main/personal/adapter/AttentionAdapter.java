/*
 * Shows user entries (avatar, signature and name from AttentionBean.ResultBean) in a RecyclerView
 * and lets each row change its follow state through a confirm dialog and a network call.
 * onCreateViewHolder inflates item_attention into an AttentionViewHolder, and bindViewHolder fills
 * it and wires two taps: the row opens HomePagerActivity, and the icon opens the dialog.
 * Confirming calls sendAttentionRequest, whose success callback sets the shared attentionState
 * flag and, if the holder still shows the same user, the row's icon and tag. Each row's Boolean
 * tag is the state that picks the dialog text.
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
import com.jt.hanyong.http.responsebean.AttentionBean;
import com.jt.hanyong.main.personal.activity.HomePagerActivity;
import com.jt.hanyong.ui.AttentionDialogBuilder;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.util.List;

import org.xutils.http.RequestParams;

public class AttentionAdapter extends RecyclerView.Adapter {

    /**
     * One flag for the whole adapter, not one per row, and each successful reply overwrites it.
     * Prompts are chosen from each row's own state, not from this flag.
     */
    private boolean attentionState = true;//控制关注与取消关注状态
    /**
     * The caller's list is stored by reference, not copied, so later changes to it show once the
     * RecyclerView is notified; getItemCount, binding and every click handler read it by index.
     */
    private List<AttentionBean.ResultBean> attentions;
    private int pageIndex;
    private int pageSize;
    private String keyword;
    private Activity activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast always holds because onCreateViewHolder only ever returns an
        // AttentionViewHolder.
        bindViewHolder((AttentionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAttentionViewHolder(parent, viewType);
    }


    public AttentionAdapter(Activity activity, List<AttentionBean.ResultBean> attentions) {
        this.activity = activity;
        this.attentions = attentions;
    }

    public AttentionViewHolder createAttentionViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView, not the inflater, adds the row to parent, while
        // parent still supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention, parent, false);
        return new AttentionViewHolder(itemView);
    }

    public void bindViewHolder(final AttentionViewHolder holder, final int position) {
        // The avatar URL is HEAD_IMAGE_URL followed by the entry's head value; if the load fails,
        // Glide shows the detail_head mipmap instead.
        Glide.with(activity).load(ApiUrls.HEAD_IMAGE_URL + attentions.get(position).getHead()).asBitmap().error(R.mipmap.detail_head).into(holder.avatarView);
        holder.messageView.setText(attentions.get(position).getSignature());
        holder.titleView.setText(attentions.get(position).getUsername());
        // Every row starts pressed with tag true whatever its data holds, so rebinding a row
        // resets any icon an earlier reply changed; the click handler reads the tag, not the
        // drawable.
        holder.checkBox.setImageResource(R.drawable.attention_press);
        holder.checkBox.setTag(true);
        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens HomePagerActivity for this entry, passing its sid as "fanId" and listType
                // 1; position is the one captured when the row was bound.
                Intent intent = new Intent(activity, HomePagerActivity.class);
                intent.putExtra("fanId", attentions.get(position).getSid());
                intent.putExtra("listType", 1);
                activity.startActivity(intent);
                // The enter animation slides in from the right; 0 means the current screen gets no
                // exit animation.
                activity.overridePendingTransition(R.anim.base_slide_right_in, 0);//左右切换动画
            }
        });

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null login bean means nobody is signed in: show the login prompt and send
                // nothing, which also keeps sendAttentionRequest from reading a missing token.
                if (UserManager.getLoginBean() == null) {
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
                } else {
                        // Boolean.TRUE.equals is false for a null or non-Boolean tag, so such a
                        // row would get the confirm_not_attention text.
                        if (Boolean.TRUE.equals(holder.checkBox.getTag())) {
                            showConfirmDialog(ToastUtils2.getString(R.string.confirm_attention), holder, position);
                        } else {
                            showConfirmDialog(ToastUtils2.getString(R.string.confirm_not_attention), holder, position);
                        }
                }
            }
        });

    }

    /**
     * Both button labels are empty strings; cancelling or the negative button does nothing, and
     * only the positive button sends a request, using the sid at the bound position.
     */
    private void showConfirmDialog(String message, AttentionViewHolder holder, int position) {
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
                        sendAttentionRequest(attentions.get(position).getSid(),holder);
                    }
                })
                .show();
    }

    @Override
    public int getItemCount() {
        return attentions.size();
    }

    class AttentionViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView avatarView;
        private TextView messageView;
        private LinearLayout layoutView;
        private ImageView checkBox;

        public AttentionViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_attention_title);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_attention_img);
            messageView = (TextView) itemView.findViewById(R.id.tv_attention_message);
            layoutView = (LinearLayout) itemView.findViewById(R.id.ll_attention_layout);
            checkBox = (ImageView) itemView.findViewById(R.id.cb_attention);
        }
    }

    /**
     * Posts to ADD_ATTENTION_URL with the token as a header and sid and uid as decimal-string body
     * fields, e.g. sid 42 is sent as "42". It reads the login bean again, relying on the non-null
     * check made when the icon was tapped.
     */
    private void sendAttentionRequest(final int sid, final AttentionViewHolder holder) {
        RequestParams params = new RequestParams(ApiUrls.ADD_ATTENTION_URL);
        params.addHeader("token", UserManager.getLoginBean().getResult().getToken());
        params.addBodyParameter("sid", sid + "");
        params.addBodyParameter("uid", UserManager.getLoginBean().getResult().getUser().getUid() + "");
        ServiceLocator.getNetworkManager()
                .addAttention(params, new RequestCallback<AddAttentionBean>() {
                             @Override
                             public void onSuccess(AddAttentionBean response) {
                                 // Only code 0 changes anything. Result 1 means followed: flag
                                 // true and, if the holder still shows this user, the pressed icon.
                                 // Any other result means not followed. Other codes and errors
                                 // leave the icon and flag unchanged.
                                 if (response.getCode() == 0) {
                                     // The holder may have been recycled for another row while the
                                     // request ran. Example: sent for sid 42 from row 3, the
                                     // holder now shows row 10 with sid 7, so sameUser is false
                                     // and the icon is left alone; NO_POSITION or an index past
                                     // the list end also gives false.
                                     int current = holder.getAdapterPosition();
                                     boolean sameUser = current != RecyclerView.NO_POSITION
                                             && current < attentions.size()
                                             && attentions.get(current).getSid() == sid;
                                     if (response.getResult() == 1) {
                                         attentionState = true;
                                         if (sameUser) {
                                             holder.checkBox.setImageResource(R.drawable.attention_press);
                                             holder.checkBox.setTag(true);
                                         }
                                     } else {
                                         attentionState = false;
                                         if (sameUser) {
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
