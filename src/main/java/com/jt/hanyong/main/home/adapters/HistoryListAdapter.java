/*
 * Lists watch-history entries, each with a cover image, a channel name and a watched percentage.
 * In selection mode every row also shows a check icon driven by a parallel list of booleans.
 * setSelectionMode switches modes and rebinds all rows, and row clicks go to the one listener set
 * through setOnItemClickListener together with the row's position. The selection list is only read
 * here, so the caller updates it and then requests a rebind.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.GetHistoryBean;
import com.jt.hanyong.ui.RatioShapeImageView;

import java.util.List;

public class HistoryListAdapter extends RecyclerView.Adapter {
    private List<GetHistoryBean.ResultBean> histories;
    public Context context;
    /**
     * Indexed by the same positions as histories and must be at least as long. It is read only
     * when selectionMode is not 0.
     */
    private List<Boolean> selectedStates;
    /**
     * 0 (defaultMode) hides the check icons, and any other value shows them.
     */
    int selectionMode = 0;

    private static final int defaultMode = 0;
    /**
     * Must be set through setOnItemClickListener before any row is clicked, because onClick calls
     * it directly.
     */
    private HistoryListItemClickListener itemClickListener = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHistoryItem((HistoryReViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHistoryViewHolder(parent, viewType);
    }

    public HistoryListAdapter(Context context, List<GetHistoryBean.ResultBean> histories, List<Boolean> selectedStates) {
        this.context = context;
        this.histories = histories;
        this.selectedStates = selectedStates;
    }

    public void setOnItemClickListener(HistoryListItemClickListener listener){
        this.itemClickListener = listener;
    }

    /**
     * notifyDataSetChanged rebinds every visible row so icon visibility follows the new mode.
     */
    public void setSelectionMode(int sMode) {
        this.selectionMode = sMode;
        this.notifyDataSetChanged();
    }


    public HistoryReViewHolder createHistoryViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_history_item, parent, false);
        return new HistoryReViewHolder(view);
    }

    public void bindHistoryItem(HistoryReViewHolder holder, final int position) {
        // Visibility is set in both branches because recycled rows keep their earlier state.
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
        holder.titleText.setText(histories.get(position).getChannelName());
        // Prefixes the watched percentage with the "watched up to" label, so a watch time of 40
        // ends in "40%".
        holder.percentText.setText("已观看至" + histories.get(position).getWatchTime() + "%");

        // TextUtils.isEmpty also treats null as empty, so rows without a cover path get the
        // placeholder background.
        if (TextUtils.isEmpty(histories.get(position).getSweepImg())) {
            holder.coverImage.setImageResource(R.mipmap.release_live_cover_background);
        } else {
            Glide.with(context).load(ApiUrls.IMAGE_URL + histories.get(position).getSweepImg()).asBitmap().into(holder.coverImage);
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
        private final LinearLayout itemLayout;
        private final RatioShapeImageView coverImage;
        private final TextView titleText;
        private final TextView percentText;
        private ImageView checkIcon;

        public HistoryReViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.rl_history_list);
             coverImage = itemView.findViewById(R.id.iv_history_img);
            titleText = (TextView) itemView.findViewById(R.id.tv_history_title);
            percentText = (TextView) itemView.findViewById(R.id.tv_history_persent);
            checkIcon = itemView.findViewById(R.id.img_watch_history);
        }
    }


    @Override
    public int getItemCount() {
        // histories must be non-null here.
        return histories.size();
    }

    public interface HistoryListItemClickListener {
        void onItemClick(View v, int pos);
    }
}
