/*
 * Lists topic cards from item_film_two, with an optional header view at position 0 and an optional
 * footer view at the last position. getItemCount, getItemViewType and bindItem share one offset
 * rule: with a header, adapter position p shows topics[p - 1]. Header and footer slots are
 * FilmTwoViewHolder objects wrapped around the given views, and bindItem does not fill them.
 * Tapping a topic's main image opens VideoDetialActivity with that topic's id and a slide-in
 * animation.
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

import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.TopicBean;
import com.jt.hanyong.main.home.activitys.VideoDetialActivity;
import com.jt.hanyong.utils.ImageUtils;

import java.util.List;

public class FilmTwoAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * A null list gives a count of 0, even when a header or footer is set.
     */
    private List<TopicBean.ResultBean> topics;


    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_ITEM = 2;  //普通数据项


    public FilmTwoAdapter(Activity activity, List<TopicBean.ResultBean> objects) {
        this.activity = activity;
        topics = objects;
    }

    //HeaderView和FooterView的get和set函数
    public View getHeaderView() {
        return headerView;
    }

    /**
     * The header is counted as soon as this field is set, and the RecyclerView is told that a row
     * appeared at 0.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * The notified position is computed after the field is set, so it is the footer's own slot:
     * with 5 topics and a header, the count becomes 7 and position 6 is notified.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyItemInserted(getItemCount() - 1);

    }

    private View headerView;
    private View footerView;

    //HeaderView占第一项，FooterView占最后一项
    @Override
    public int getItemViewType(int position) {
        // With neither extra view set, every position is a topic row and no offset applies.
        if (headerView == null && footerView == null) {
            return TYPE_ITEM;
        }

        if (position == 0) {
            //第一个item应该加载Header
            if (headerView != null) {
                return TYPE_HEADER;
            }
        }

        // This check only runs when position 0 was not claimed by a header. So with an empty topic
        // list and only a footer, position 0 is the footer.
        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            if (footerView != null) {
                return TYPE_FOOTER;
            }
        }
        return TYPE_ITEM;
    }

    //创建ViewHolder，返回每一项的布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer slots get the given views; every other type gets an item_film_two holder.
        if (viewType == TYPE_HEADER && headerView != null) {
            return new FilmTwoViewHolder(headerView);
        }
        if (viewType == TYPE_FOOTER && footerView != null) {
            return new FilmTwoViewHolder(footerView);
        }
        // viewType is passed through but not used, so every non-header, non-footer row gets an
        // item_film_two holder.
        return createItemViewHolder(parent, viewType);
    }

    private int lastPosition;

    public FilmTwoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        FilmTwoViewHolder viewHolder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_film_two, parent, false);
        viewHolder = new FilmTwoViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because every holder made by onCreateViewHolder, including header and
        // footer ones, is a FilmTwoViewHolder.
        bindItem((FilmTwoViewHolder) holder, position);

    }


    //绑定View，这里是根据返回的这个位置的参数来的
    public void bindItem(final FilmTwoViewHolder holder, final int position) {
        // Header and footer rows fail this check, so their views are never rebound with topic
        // data.
        if (getItemViewType(position) == TYPE_ITEM) {
            // Removes the header offset: with a header, position 3 maps to index 2, the third
            // topic; without a header, the index equals the position.
            final int index = headerView != null ? position - 1 : position;
            ImageUtils.loadImage(holder.mainImage, ApiUrls.TOPIC_IMAGE_BASE_URL + topics.get(index).getSweepImg());
            holder.messageView.setText(topics.get(index).getChannelName());
            // isall picks the badge: 0 hides it, and 1, 2 and 3 show the sand, sll and vr icons.
            // Any other value leaves the icon as it was.
            if (topics.get(index).getIsall() == 0) {
                holder.videoIcon.setVisibility(View.GONE);
            } else if (topics.get(index).getIsall() == 2) {
                holder.videoIcon.setVisibility(View.VISIBLE);
                holder.videoIcon.setImageResource(R.mipmap.video_sll);
            } else if (topics.get(index).getIsall() == 1) {
                holder.videoIcon.setVisibility(View.VISIBLE);
                holder.videoIcon.setImageResource(R.mipmap.video_sand);
            } else if (topics.get(index).getIsall() == 3) {
                holder.videoIcon.setVisibility(View.VISIBLE);
                holder.videoIcon.setImageResource(R.mipmap.video_vr);
            }

            holder.mainImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View aDouble) {
                    Intent intent = new Intent(activity, VideoDetialActivity.class);
                    // The extra carries the adapter position, which includes the header offset,
                    // not the topic index used for TopicId.
                    intent.putExtra("position", position);
                    intent.putExtra("TopicId", topics.get(index).getId());
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                }
            });
        }
    }

    //返回View的总数目
    @Override
    public int getItemCount() {
        // Each extra view adds one row to the topic count: 5 topics with both a header and a
        // footer give 7 rows.
        if (headerView == null && footerView == null) {
            return topics != null ? topics.size() : 0;
        } else if (headerView == null && footerView != null) {
            return topics != null ? topics.size() + 1 : 0;
        } else if (headerView != null && footerView == null) {
            return topics != null ? topics.size() + 1 : 0;
        } else {
            return topics != null ? topics.size() + 2 : 0;
        }
    }


    //创建ViewHolder
    static class FilmTwoViewHolder extends RecyclerView.ViewHolder {

        private TextView messageView;
        private ImageView mainImage, videoIcon;

        /**
         * For header and footer views these lookups search the given views, so the fields hold
         * whatever those views contain under these ids.
         */
        public FilmTwoViewHolder(View itemView) {
            super(itemView);
            messageView = (TextView) itemView.findViewById(R.id.tv_film_message);
            mainImage = (ImageView) itemView.findViewById(R.id.img_film_main_img);
            videoIcon = (ImageView) itemView.findViewById(R.id.img_film_video_one);

        }
    }

}
