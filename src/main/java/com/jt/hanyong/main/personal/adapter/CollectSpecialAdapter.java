/*
 * Shows collected topic entries in a RecyclerView built on BaseRecyclerViewAdapter, which this
 * class feeds through two hooks: createItemViewHolder builds a row holder for a view type, and
 * bindItem fills it with one data item. Only view type 2 gets a CollectSpecialViewHolder. Rows of
 * any other type get a plain BaseRecyclerViewHolder with the same layout, and bindItem's
 * instanceof check leaves them unbound.
 */
package com.jt.hanyong.main.personal.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseRecyclerViewAdapter;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.CollectBean;

import java.util.List;

public class CollectSpecialAdapter extends BaseRecyclerViewAdapter<CollectBean.ResultBean.ResultMapBean.TopicListBean> {
    /**
     * The one view type this adapter fills; createItemViewHolder compares viewType against it.
     */
    static final int viewTypeTopic = 2;
    private Context context;

    public CollectSpecialAdapter(Context context, List<CollectBean.ResultBean.ResultMapBean.TopicListBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, CollectBean.ResultBean.ResultMapBean.TopicListBean data) {
        if (holder instanceof CollectSpecialViewHolder) {
            ((CollectSpecialViewHolder) holder).bind(data, position);
        }
    }

    @Override
    protected BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder;
        // Both branches inflate item_fragment_collect_special with attachToRoot false; only the
        // holder class differs, and that decides whether bindItem fills the row.
        switch (viewType) {
            case viewTypeTopic:
                holder = new CollectSpecialViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_fragment_collect_special, parent, false));
                break;
            default:
                holder = new BaseRecyclerViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_fragment_collect_special, parent, false));
        }
        return holder;
    }

    class CollectSpecialViewHolder extends BaseRecyclerViewHolder {

        private TextView titleView;
        private ImageView imageView;
        private TextView messageView;
        private TextView timeView;

        public CollectSpecialViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_collect_title);
            imageView = (ImageView) itemView.findViewById(R.id.iv_collect_img);
            messageView = (TextView) itemView.findViewById(R.id.tv_collect_message);
            timeView = (TextView) itemView.findViewById(R.id.tv_collect_time);

        }

        @Override
        public void bind(@NonNull CollectBean.ResultBean.ResultMapBean.TopicListBean data, int position) {
            // The base bind runs first, then the fields: the image from IMAGE_URL followed by img
            // with no error image, remark as the message, name as the title and created as given
            // in the time view.
            super.bind(data, position);
            Glide.with(context).load(ApiUrls.IMAGE_URL + data.getImg()).asBitmap().into(imageView);
            messageView.setText(data.getRemark());
            titleView.setText(data.getName());
            timeView.setText(data.getCreated());
        }
    }
}
