/*
 * Shows a list of game images, one ImageView per row, with each path appended to GAME_IMAGE_URL
 * and loaded by Glide as a bitmap.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.List;

public class GameParticularsAdapter extends RecyclerView.Adapter {
    private List<String> imageUrls;
    public Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((GameParticularsViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }

    public GameParticularsAdapter(Context context, List<String> images) {
        this.context = context;
        // The list is stored by reference, so the caller's later changes show up after a notify
        // call.
        imageUrls = images;
    }

    public class GameParticularsViewHolder extends RecyclerView.ViewHolder {
        private final ImageView photo;

        public GameParticularsViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.img_game_photo);
        }
    }

    public GameParticularsViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        // The adapter's context is used here only for inflation.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_game_particulars_item, parent, false);
        return new GameParticularsViewHolder(view);
    }

    public void bindImage(GameParticularsViewHolder holder, int position) {
        // Glide is bound to the context from ToastUtils2.getContext(), not to the adapter's
        // context field.
        Glide.with(ToastUtils2.getContext()).load(ApiUrls.GAME_IMAGE_URL + imageUrls.get(position)).asBitmap().into(holder.photo);
    }

    @Override
    public int getItemCount() {
        // imageUrls must be non-null.
        return imageUrls.size();
    }
}
