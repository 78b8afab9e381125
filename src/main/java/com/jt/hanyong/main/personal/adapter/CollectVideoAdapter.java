/*
 * Shows collected channel entries in a RecyclerView built on BaseRecyclerViewAdapter, through the
 * createItemViewHolder and bindItem hooks. It reuses the item_fragment_collect_special row layout.
 * View type 2 gets a CollectVideoViewHolder, which loads the sweep image into a
 * RatioShapeImageView and sets the introduction and channel name. Any other type gets a plain
 * BaseRecyclerViewHolder that bindItem's instanceof check skips.
 */
package com.jt.hanyong.main.personal.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseRecyclerViewAdapter;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.CollectBean;
import com.jt.hanyong.ui.RatioShapeImageView;

import java.util.List;

public class CollectVideoAdapter extends BaseRecyclerViewAdapter<CollectBean.ResultBean.ResultMapBean.ChannelListBean> {
    /**
     * The only view type that gets a holder bindItem will fill.
     */
    static final int viewTypeChannel = 2;
    private Context context;

    public CollectVideoAdapter(Context context, List<CollectBean.ResultBean.ResultMapBean.ChannelListBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, CollectBean.ResultBean.ResultMapBean.ChannelListBean data) {
        if (holder instanceof CollectVideoViewHolder) {
            ((CollectVideoViewHolder) holder).bind(data, position);
        }
    }

    @Override
    protected BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder;
        // Both branches inflate the same layout with attachToRoot false; the holder class alone
        // decides whether the row is bound.
        switch (viewType) {
            case viewTypeChannel:
                holder = new CollectVideoViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_fragment_collect_special, parent, false));
                break;

            default:
                holder = new BaseRecyclerViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_fragment_collect_special, parent, false));
        }
        return holder;
    }

    class CollectVideoViewHolder extends BaseRecyclerViewHolder {

        private TextView titleView;
        private RatioShapeImageView imageView;
        private TextView messageView;
        private TextView timeView;
        private LinearLayout layoutView;

        public CollectVideoViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_collect_title);
            // This cast needs iv_collect_img in the layout to be a RatioShapeImageView, or the
            // constructor throws ClassCastException.
            imageView = (RatioShapeImageView) itemView.findViewById(R.id.iv_collect_img);
            messageView = (TextView) itemView.findViewById(R.id.tv_collect_message);
            timeView = (TextView) itemView.findViewById(R.id.tv_collect_time);
            layoutView=(LinearLayout)itemView.findViewById(R.id.ll_collect_layout);
        }

        @Override
        public void bind(@NonNull CollectBean.ResultBean.ResultMapBean.ChannelListBean data, int position) {
            // The image URL is IMAGE_URL followed by sweepImg; introduce fills the message and
            // channelName the title.
            super.bind(data, position);
            Glide.with(context).load(ApiUrls.IMAGE_URL + data.getSweepImg()).asBitmap().into(imageView);
            messageView.setText(data.getIntroduce());
            titleView.setText(data.getChannelName());
        }
    }
}
