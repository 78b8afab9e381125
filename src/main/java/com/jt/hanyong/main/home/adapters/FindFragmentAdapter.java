/*
 * Lists activity cards, each with a state label, a title and a banner image. The host supplies a
 * DetailRequester, and a tap on the image routes the activity to one of its calls by type. After
 * that, reportView is called with the activity id. The list can be replaced through setActivities,
 * and a null list shows no rows.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.ActivityListBean;
import com.jt.hanyong.utils.DetailRequester;
import com.jt.hanyong.utils.SingleClickListener;

import java.util.List;

public class FindFragmentAdapter extends RecyclerView.Adapter {
    /**
     * getItemCount and bindViewHolder both read this field, so a replacement is seen on the next
     * count or bind.
     */
    private List<ActivityListBean.ResultBean> activities;

    public Context context;

    private DetailRequester listener;

    public FindFragmentAdapter(List<ActivityListBean.ResultBean> activities, Context context, DetailRequester listener) {
        this.context = context;
        this.activities = activities;
        this.listener = listener;
    }

    /**
     * Only the reference is replaced; no notify method is called, so the RecyclerView redraws only
     * after one is.
     */
    public void setActivities(List<ActivityListBean.ResultBean> activities) {
        this.activities = activities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return activities == null ? 0 : activities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((FindFragmentViewHolder) holder, position);
    }

    public FindFragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        FindFragmentViewHolder viewHolder;
        // The layout is inflated through the stored context rather than the parent's context.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.activity_find_out_item, parent, false);
        viewHolder = new FindFragmentViewHolder(view);
        return viewHolder;
    }

    public void bindViewHolder(FindFragmentViewHolder holder, final int position) {
        // A null entry returns before any view or click listener is set on the holder.
        final ActivityListBean.ResultBean result = activities.get(position);
        if (result == null) {
            return;
        }
        // mark sets the label: 1 shows the in-progress text, 2 the finished text, 3 the preview
        // text, and 0 hides it. Any other mark leaves the label unchanged.
        if (result.getMark() == 1) {
            holder.stateView.setText("火热进行中");
            holder.stateView.setVisibility(View.VISIBLE);
        } else if (result.getMark() == 0) {
            holder.stateView.setVisibility(View.GONE);
        } else if (result.getMark() == 2) {
            holder.stateView.setText("活动完结");
            holder.stateView.setVisibility(View.VISIBLE);
        } else if (result.getMark() == 3) {
            holder.stateView.setText("活动预告");
            holder.stateView.setVisibility(View.VISIBLE);
        }
        holder.nameView.setText(result.getTitle() + "");
        // The banner URL is the activity image base URL followed by the item's img path, loaded by
        // Glide as a bitmap.
        Glide.with(context).load(ApiUrls.ACTIVITY_IMAGE_BASE_URL + result.getImg()).asBitmap().into(holder.photoView);
        holder.photoView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                //判断图片对应的链接
                switch (result.getType()) {
                    case 0: {
                        listener.notifyMessage(result.getUrl());
                        break;
                    }
                    case 1: {
                        listener.requestActivityLive(result.getTid());
                        break;
                    }
                    case 2: {
                        listener.requestColumn(result.getTid());
                        break;
                    }
                    case 3: {
                        listener.requestGameDetail(result.getTid());
                        break;
                    }
                    case 4: {
                        listener.notifyId(result.getTid());
                        break;
                    }
                }
                // This runs after the switch for every type, including unmatched ones, so each tap
                // reports the activity id once.
                listener.reportView(result.getId());
            }
        });
    }

    public class FindFragmentViewHolder extends RecyclerView.ViewHolder {

        private ImageView photoView;
        private TextView stateView, nameView;

        public FindFragmentViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.img_find_out_photo);
            stateView = (TextView) itemView.findViewById(R.id.tv_find_activity_state);
            nameView = (TextView) itemView.findViewById(R.id.tv_find_activity_name);
        }
    }
}
