/*
 * Shows column cards with an icon, a title and a remark, plus an author and category strip when
 * mouldType is 1. Tapping a card opens SectionDetailsPlayerActivity with the column's url and the
 * whole ColumnBean. setColumns swaps the list that getItemCount, binding and click handlers all
 * read, and only one view type is used.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.ColumnBean;
import com.jt.hanyong.ui.RatioShapeImageView;
import com.jt.hanyong.ui.ShapeImageView;
import com.jt.hanyong.vrplayer.SectionDetailsPlayerActivity;

import java.io.Serializable;
import java.util.List;

public class SpecialColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ColumnBean> columns;

    public SpecialColumnAdapter(Context context, List<ColumnBean> lists) {
        this.context = context;
        this.columns = lists;
    }

    /**
     * Only replaces the reference. Rows on screen change once the caller notifies the adapter, but
     * already bound click listeners read the new list at once.
     */
    public void setColumns(List<ColumnBean> lists) {
        this.columns = lists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context, not the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_column_page, parent, false);
        return new ColumnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ColumnViewHolder) {
            (((ColumnViewHolder) holder).rootLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null entry makes the tap do nothing.
                    if (columns.get(position) != null) {
                        Intent intent = new Intent(context, SectionDetailsPlayerActivity.class);
                        // Concatenating with an empty string turns a null url into the text "null"
                        // rather than a null extra.
                        intent.putExtra("key_video_url", "" + columns.get(position).getUrl());
                        // The cast lets putExtra store the bean itself, so ColumnBean must
                        // implement Serializable or this cast throws.
                        intent.putExtra("data", (Serializable) columns.get(position));
                        context.startActivity(intent);
                    }
                }
            });

            // Skips the view filling for a null or empty list; the click listener above is already
            // set.
            if (columns != null && columns.size() > 0) {
                ColumnBean entity = columns.get(position);
                if (entity != null) {
                    // getImg1() must not be null here. An empty value skips the load and clears
                    // the recycled view's previous icon.
                    if (!entity.getImg1().isEmpty()) {
                        Glide.with(context).load(ApiUrls.COLUMN_IMG_BASE_URL + entity.getImg1())
                                .asBitmap()
                                .into(((ColumnViewHolder) holder).iconImage);
                    } else {
                        // Clearing cancels any pending load into this recycled view, so an older
                        // request cannot later overwrite the cleared icon.
                        Glide.clear(((ColumnViewHolder) holder).iconImage);
                        ((ColumnViewHolder) holder).iconImage.setImageDrawable(null);
                    }
                    (((ColumnViewHolder) holder).titleText).setText("" + entity.getTitle());
                    (((ColumnViewHolder) holder).introText).setText("" + entity.getRemark());
                    // Other mould types hide the strip again, since a recycled view may have shown
                    // it for an earlier row.
                    if (entity.getMouldType() == 1) {
                        (((ColumnViewHolder) holder).introLayout).setVisibility(View.VISIBLE);
                        (((ColumnViewHolder) holder).authorText).setText("" + entity.getUsername());
                        (((ColumnViewHolder) holder).categoryText).setText("" + entity.getAppellation());
                    } else {
                        (((ColumnViewHolder) holder).introLayout).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return columns == null ? 0 : columns.size();
    }

    class ColumnViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout introLayout;
        private LinearLayout rootLayout;
        private RatioShapeImageView iconImage;
        private ShapeImageView subscribeButton;
        private TextView titleText;
        private TextView authorText;
        private TextView categoryText;
        private TextView introText;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            introLayout = (LinearLayout) itemView.findViewById(R.id.user_introduce_lien);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.mLlRootcolumn);
            iconImage = (RatioShapeImageView) itemView.findViewById(R.id.column_icon);
            subscribeButton = (ShapeImageView) itemView.findViewById(R.id.subscribe_btn);
            titleText = (TextView) itemView.findViewById(R.id.column_title_tv);
            authorText = (TextView) itemView.findViewById(R.id.column_author_tv);
            categoryText = (TextView) itemView.findViewById(R.id.author_category_tv);
            introText = (TextView) itemView.findViewById(R.id.column_introduce_tv);
        }
    }
}
