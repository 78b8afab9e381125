/*
 * Shows a ranked list of contributions, with one inflated row per list entry and no header or
 * footer. bindItem fills each row from the entry at the same position: an avatar loaded by Glide
 * from HEAD_IMAGE_URL plus the head value, then the name, signature and total, and a rank number
 * one above the position.
 */
package com.jt.hanyong.main.home.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.ContributionBean;
import com.jt.hanyong.main.personal.activity.ContributingActivity;

import java.util.List;

public class ContributingAdapter extends RecyclerView.Adapter<ContributingAdapter.ContributingViewHolder> implements View.OnLongClickListener {

    public ContributingActivity activity;

    /**
     * Kept by reference from the constructor; getItemCount calls size on it, so it must not be
     * null.
     */
    private List<ContributionBean.ResultBean> contributions;

    public ContributingAdapter(ContributingActivity activity, List<ContributionBean.ResultBean> contributions) {
        this.activity = activity;
        this.contributions = contributions;
    }

    @Override
    public ContributingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    /**
     * Inflates with the activity as the context rather than the parent's, and ignores viewType
     * because every row uses the same layout.
     */
    public ContributingViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_contributing_list_item,
                parent, false);
        ContributingViewHolder holder = new ContributingViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ContributingViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return contributions.size();
    }

    public void bindItem(ContributingViewHolder holder, int position) {

        Glide.with(activity)
                .load(ApiUrls.HEAD_IMAGE_URL + contributions.get(position).getHead())
                .asBitmap()
        .into(holder.headImage);
        holder.nameView.setText(contributions.get(position).getUsername());
        holder.signatureView.setText("" + contributions.get(position).getSignature());
        holder.wadouView.setText("" + contributions.get(position).getTotal());
        // Ranks count from 1: position 0 shows "1", and position 9 shows "10".
        holder.numberView.setText(""+(position+1));
    }

    /**
     * Looks up each child of activity_contributing_list_item once for each inflated row.
     */
    public class ContributingViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout itemLayout;
        private final ImageView headImage;
        private final ImageView headImageOuter;
        private final TextView numberView;
        private final TextView nameView;
        private final TextView signatureView;
        private final TextView wadouView;

        public ContributingViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_contributing_item);
            headImage = (ImageView) itemView.findViewById(R.id.im_contributing_img);
            headImageOuter = (ImageView) itemView.findViewById(R.id.im_contributing_img_out);
            numberView = (TextView) itemView.findViewById(R.id.tv_contributing_num);
            nameView = (TextView) itemView.findViewById(R.id.tv_contributing_name);
            signatureView = (TextView) itemView.findViewById(R.id.tv_contributing_signature);
            wadouView = (TextView) itemView.findViewById(R.id.tv_contributing_wadou);
        }
    }

    /**
     * Returning true tells Android the long click was consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
