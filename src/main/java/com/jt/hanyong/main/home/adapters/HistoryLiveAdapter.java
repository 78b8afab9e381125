/*
 * Lists live-room watch history, each row with an avatar, the channel name or a fixed fallback
 * title, and a room-id label. The selection mode, the parallel boolean list and the single click
 * listener work as in HistoryListAdapter: setSelectionMode rebinds all rows, and each click passes
 * its bound position to the registered listener. A null history list yields zero rows.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.GetHistoryBean;
import com.jt.hanyong.ui.CircleImageView;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.List;

public class HistoryLiveAdapter extends RecyclerView.Adapter {
    private List<GetHistoryBean.ResultBean> histories;
    public Context context;
    /**
     * Same positions as histories. It is read only when selectionMode is not 0 and must then be at
     * least as long as histories.
     */
    private List<Boolean> selectedStates;
    /**
     * 0 (defaultMode) hides the check icons, and any other value shows them.
     */
    int selectionMode = 0;

    private static final int defaultMode = 0;
    /**
     * Must be set before any row is clicked, because onClick calls it directly.
     */
    private HistoryLiveItemClickListener itemClickListener = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHistoryItem((HistoryReViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHistoryViewHolder(parent, viewType);
    }

    public HistoryLiveAdapter(Context context, List<GetHistoryBean.ResultBean> histories, List<Boolean> selectedStates) {
        this.context = context;
        this.histories = histories;
        this.selectedStates = selectedStates;
    }

    public void setOnItemClickListener(HistoryLiveItemClickListener listener){
        this.itemClickListener = listener;
    }

    public void setSelectionMode(int sMode) {
        // Rebinds all rows so the check icons follow the new mode.
        this.selectionMode = sMode;
        this.notifyDataSetChanged();
    }


    public HistoryReViewHolder createHistoryViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_history_live_item, parent, false);
        return new HistoryReViewHolder(view);
    }

    public void bindHistoryItem(HistoryReViewHolder holder, final int position) {
        // Both branches set visibility because recycled rows keep their earlier state.
        if (selectionMode == defaultMode) {
            holder.checkIcon.setVisibility(View.GONE);
        } else {
            holder.checkIcon.setVisibility(View.VISIBLE);
            if (selectedStates.get(position)) {
                holder.checkIcon.setImageResource(R.mipmap.watch_history_select);
            } else {
                holder.checkIcon.setImageResource(R.mipmap.watch_history_normal);
            }
        }

        // A null or empty channel name falls back to a fixed placeholder title.
        if (!TextUtils.isEmpty(histories.get(position).getChannelName())){
            holder.titleText.setText(histories.get(position).getChannelName());
        }else {
            holder.titleText.setText("主播名");
        }
        // The room id is appended straight after the string resource, so an id of 1024 appears as
        // the label text immediately followed by "1024".
        holder.percentText.setText(ToastUtils2.getString(R.string.watch_history_house_id)+histories.get(position).getId());

        // Avatars come from HEAD_IMAGE_URL plus the stored head path. An empty or null path shows
        // the default head drawable, so a recycled row does not keep another avatar.
        if (!TextUtils.isEmpty(histories.get(position).getHead())){
            Glide.with(context).load(ApiUrls.HEAD_IMAGE_URL + histories.get(position).getHead()).asBitmap().into(holder.avatarImage);
        }else {
            holder.avatarImage.setImageResource(R.drawable.img_default_head);
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time.
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    public class HistoryReViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout itemLayout;
        private final CircleImageView avatarImage;
        private final TextView titleText;
        private final TextView percentText;
        private ImageView checkIcon;

        public HistoryReViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_history_list);
             avatarImage = itemView.findViewById(R.id.iv_history_live_img);
            titleText = (TextView) itemView.findViewById(R.id.tv_history_title);
            percentText = (TextView) itemView.findViewById(R.id.tv_history_persent);
            checkIcon = itemView.findViewById(R.id.img_watch_history);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before the data arrives.
        return histories != null ? histories.size(): 0;
    }

    public interface HistoryLiveItemClickListener{
        void onItemClick(View v, int pos);
    }
}
