/*
 * Keeps avatar image URLs in a list and shows each as an 80×80 image loaded by Glide. addAvatar
 * puts the newest at the front and redraws the whole list.
 */
package com.jt.hanyong.main.living.livingplay.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The audience avatars along the top of a live room, newest first.
 */
public class TCUserAvatarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> heads = new ArrayList<>();

    public void addAvatar(String headUrl) {
        // Inserting at index 0 shifts earlier avatars right, so position 0 is the latest; the same
        // URL added twice appears twice.
        heads.add(0, headUrl);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new RecyclerView.LayoutParams(80, 80));
        // ViewHolder is abstract, hence the empty anonymous subclass wrapping the bare ImageView.
        return new RecyclerView.ViewHolder(image) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Glide.with(holder.itemView.getContext()).load(heads.get(position)).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return heads.size();
    }
}
