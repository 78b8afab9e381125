/*
 * Supplies RecyclerView rows for a subscription list. Each row is inflated from
 * activity_subscribe_item, and SubscribeViewHolder looks up its avatar, name, content, time,
 * revert and more views once. onCreateViewHolder hands off to createItemViewHolder, and
 * onBindViewHolder casts the holder before passing it to bindItemViewHolder, so the two public
 * hooks work as a pair.
 */
package com.jt.hanyong.main.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.ui.CircleImageView;

import java.util.List;

public class SubscribeAdapter extends RecyclerView.Adapter{
    private List<String> items;
    public Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns what createItemViewHolder builds;
        // a subclass that returns another holder type there would make this throw
        // ClassCastException.
        bindItemViewHolder((SubscribeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        viewHolder = createItemViewHolder(parent, viewType);
        return viewHolder;
    }

    public SubscribeAdapter(Context context, List<String> items){
        this.context=context;
        this.items=items;
    }

    public SubscribeViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        // Inflates through the adapter's stored context rather than the parent's, with
        // attachToRoot false so the RecyclerView attaches the row itself.
        View view= LayoutInflater.from(context).inflate(R.layout.activity_subscribe_item,parent,false);
        return new SubscribeViewHolder(view);
    }

    public void bindItemViewHolder(SubscribeViewHolder holder,int position){

    }

    @Override
    public int getItemCount() {
        return 20;
    }

    /**
     * Keeps the row's child views in final fields set once in the constructor, so binding needs no
     * repeated findViewById calls.
     */
    public class SubscribeViewHolder extends  RecyclerView.ViewHolder{
        private final CircleImageView avatarView;
        private final TextView nameView;
        private final TextView contentView;
        private final TextView timeView;
        private final TextView revertView;
        private final ImageView moreView;

        public SubscribeViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.img_subscribe_head);
            nameView=(TextView)itemView.findViewById(R.id.tv_subscribe_name) ;
            contentView=(TextView)itemView.findViewById(R.id.tv_subscribe_content);
            revertView=(TextView)itemView.findViewById(R.id.tv_subscribe_revert);
            timeView=(TextView)itemView.findViewById(R.id.tv_subscribe_time);
            moreView=(ImageView)itemView.findViewById(R.id.img_subscribe_dian);
        }
    }
}
