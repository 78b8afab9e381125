/*
 * Shows at most one video card from a topic's results: a cover image, the introduction text, a
 * badge chosen by the isall code, and a formatted duration. getItemCount caps the list at one row,
 * so only results.get(0) is displayed. Tapping the cover opens VideoDetialActivity with the row
 * position and the topic id, title and click count. onCreateViewHolder and onBindViewHolder
 * delegate to the public createHolder and bindHolder.
 */
package com.jt.hanyong.main.home.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.RecommendBean;
import com.jt.hanyong.main.home.activitys.VideoDetialActivity;
import com.jt.hanyong.ui.XCRoundRectImageView;
import com.jt.hanyong.utils.TimeUtils;

import java.util.List;

public class RecommendOneAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<RecommendBean.ResultBeanX.ResultBean> results;
    private int topicId;
    private String topicTitle;
    private int layoutType;

    /**
     * The constructor keeps a reference to the results list. topicId and topicTitle are only
     * passed on as extras when the cover is tapped.
     */
    public RecommendOneAdapter(Activity activity, List<RecommendBean.ResultBeanX.ResultBean> results,
                               int topicId, String topicTitle) {
        this.activity = activity;
        this.results = results;
        this.topicId = topicId;
        this.topicTitle = topicTitle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * 用于创建ViewHolder实例(item)
     */
    public VideoViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates item_main_one against the parent for layout params. RecyclerView attaches the
        // view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main_one, parent, false);

        return new RecommendOneAdapter.VideoViewHolder(view);
    }

    /**
     * An empty list skips all binding. In that case getItemCount is 0, so no rows are requested
     * anyway.
     */
    public void bindHolder(final RecommendOneAdapter.VideoViewHolder holder, final int position) {
        if (results.size() != 0) {
            // The cover URL is ApiUrls.imageUrl followed by the result's img1 path, and Glide
            // loads it as a bitmap into the rounded image view.
            Glide.with(activity).load(ApiUrls.imageUrl + results.get(position).getImg1()).asBitmap().into(holder.coverImage);
            holder.nameText.setText((String) results.get(position).getIntroduce());

            // isall 0 hides the badge, while 1, 2 and 3 each show a different mipmap. Any other
            // value leaves the badge as the holder last had it.
            if (results.get(position).getIsall() == 0) {
                holder.badgeImage.setVisibility(View.GONE);
            } else if (results.get(position).getIsall() == 2) {
                holder.badgeImage.setVisibility(View.VISIBLE);
                holder.badgeImage.setImageResource(R.mipmap.video_sll);
            } else if (results.get(position).getIsall() == 1) {
                holder.badgeImage.setVisibility(View.VISIBLE);
                holder.badgeImage.setImageResource(R.mipmap.video_sand);
            }else if (results.get(position).getIsall() == 3){
                holder.badgeImage.setVisibility(View.VISIBLE);
                holder.badgeImage.setImageResource(R.mipmap.video_vr);
            }
            if (results.get(position).getTime() != null) {
                // The time field must be a decimal integer string, or parseInt throws
                // NumberFormatException. A null time clears the duration text.
                holder.durationText.setText(TimeUtils.formatDuration(Integer.parseInt(results.get(position).getTime())));
            } else {
                holder.durationText.setText("");
            }
            // position is final and captured, so the tap refers to the row bound at that time. The
            // click count is sent as a String.
            holder.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, VideoDetialActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("TopicId", topicId);
                    intent.putExtra("TopicTitle", topicTitle);
                    intent.putExtra("TopicClick", String.valueOf(results.get(position).getChick()));

                    activity.startActivity(intent);

                    activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                }
            });


        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((VideoViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Zero or one result returns that size, and anything larger returns 1. For example, 5
        // results give a single row showing the first one.
        if (results.size() <= 1) {
            return results.size();

        }
        return 1;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private XCRoundRectImageView coverImage;
        private TextView durationText;
        private ImageView badgeImage;

        /**
         * The child views are looked up once per holder and then reused on every bind.
         */
        public VideoViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_main_name);
            coverImage = (XCRoundRectImageView) view.findViewById(R.id.xri_main_img);
            durationText = (TextView) view.findViewById(R.id.tv_video_one_time);
            badgeImage = (ImageView) view.findViewById(R.id.img_video_one);

        }
    }
}
