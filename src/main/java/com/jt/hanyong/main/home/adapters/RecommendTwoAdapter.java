/*
 * Feeds a RecyclerView with recommended video entries, optionally framed by a header view at
 * position 0 and a footer view at the last position. getItemCount and getItemViewType lay out the
 * positions according to which of headerView and footerView are set. onCreateViewHolder either
 * wraps the supplied header or footer view or inflates a video card. onBindViewHolder skips header
 * and footer holders and removes the header offset before bindItem fills the card with cover,
 * channel name, duration and type icon. With neither header nor footer, displayMode caps the
 * visible entries, and tapping a card's cover opens VideoDetialActivity.
 */
package com.jt.hanyong.main.home.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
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

/**
 * 推荐 适配器
 */
public class RecommendTwoAdapter extends RecyclerView.Adapter {
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_ITEM = 2;    //说明是不带有header和footer的
    private static final String SEND_BROADCAST_ACTION = "com.jt.base.SENDBROADCAST";
    private List<String> items;
    private View headerView;
    private View footerView;
    private ViewPager viewPager;
    private int pageIndex;
    private Activity activity;
    /**
     * Entries indexed by bindItem's position; the caller's list is stored by reference, not
     * copied.
     */
    private List<RecommendBean.ResultBeanX.ResultBean> data;
    private int topicId;
    /**
     * 1 caps the list at 3 entries and 2 at 7; any other value shows all, and only when neither
     * header nor footer is set.
     */
    private int displayMode;
    private String topicTitle;

    public RecommendTwoAdapter(Activity activity, List<RecommendBean.ResultBeanX.ResultBean> data, int topicId, int displayMode, String topicTitle) {
        this.activity = activity;
        this.data = data;
        this.topicId = topicId;
        this.displayMode = displayMode;
        this.topicTitle = topicTitle;
    }

    /**
     * 返回含有header的item
     */
    public View getHeaderView() {
        return headerView;
    }
    /**
     * 给Item添加header
     */
    public void setHeaderView(View headerView) {
        // TYPE_HEADER is 0, so the insertion is reported at adapter position 0.
        this.headerView = headerView;
        //调用系统提供的刷新方法，方法里会根据item的位置刷新对应位置的view
        notifyItemInserted(TYPE_HEADER);
    }

    /**
     * 返回含有footer的item
     */
    public View getFooterView() {
        return footerView;
    }
    /**
     * 给Item添加footer
     */
    public void setFooterView(View footerView) {
        // The count already includes the new footer, so the last index is notified; 4 entries and
        // no header give position 4.
        this.footerView = footerView;
        //调用系统提供的刷新方法，方法里会根据item的位置刷新对应位置的view
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 判断当前Item类型
     */
    @Override
    public int getItemViewType(int position) {
        // Without header or footer, all positions are cards.
        if (headerView == null && footerView == null) {
            return TYPE_ITEM;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        // With only a footer, position 0 still returns TYPE_HEADER; createItemViewHolder then
        // inflates a card because headerView is null.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }
    /**
     * 创建ItemView
     */
    public TwoItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the one view the caller supplied.
        if (headerView != null && viewType == TYPE_HEADER) {
            return new TwoItemHolder(headerView);
        }
        if (footerView != null && viewType == TYPE_FOOTER) {
            return new TwoItemHolder(footerView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.re_video_item_main, parent, false);
        return new TwoItemHolder(view);
    }
    /**
     * 绑定ItemView
     */
    public void bindItem(final TwoItemHolder holder, final int position) {
        // The cover image URL is IMAGE_BASE_URL joined with the entry's img1 path.
        Glide.with(activity).load(ApiUrls.IMAGE_BASE_URL + data.get(position).getImg1()).asBitmap().into(holder.coverImage);
        holder.descText.setText(data.get(position).getChannelName());
        // A null time clears the text. A non-numeric value makes parseInt throw
        // NumberFormatException.
        if (data.get(position).getTime() != null) {
            holder.timeText.setText(TimeUtils.formatDuration(Integer.parseInt(data.get(position).getTime())));
        } else {
            holder.timeText.setText("");
        }
        // isall 0 hides the icon; 1, 2 and 3 each choose an icon, and other values keep it visible
        // with its current image.
        if (data.get(position).getIsall() == 0) {
            holder.typeIcon.setVisibility(View.GONE);
        } else {
            holder.typeIcon.setVisibility(View.VISIBLE);
            if (data.get(position).getIsall() == 2) {
                holder.typeIcon.setImageResource(R.mipmap.video_sll);
            } else if (data.get(position).getIsall() == 1) {
                holder.typeIcon.setImageResource(R.mipmap.video_sand);
            } else if (data.get(position).getIsall() == 3) {//VR
                holder.typeIcon.setImageResource(R.mipmap.video_vr);
            }
        }
        // The captured position is the data index, sent as the "position" extra together with the
        // topic id, title and the click count as a string.
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//进入视频详情
                Intent intent = new Intent(activity, VideoDetialActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("TopicId", topicId);
                intent.putExtra("TopicTitle", topicTitle);
                intent.putExtra("TopicClick", String.valueOf(data.get(position).getChick()));
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);

            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views have no card children, so binding ends here.
        if (holder.itemView == headerView || holder.itemView == footerView) {
            return;
        }
        // With a header present, adapter position 1 binds data index 0.
        bindItem((TwoItemHolder) holder, headerView != null ? position - 1 : position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // Example: displayMode 1 with 5 entries and no header or footer gives 3; with only a
        // header the same list gives 6, since the cap is skipped.
        int itemCount;
        if (headerView == null && footerView == null) {
            if (displayMode == 1) {
                if (data.size() > 3) {
                    itemCount = 3;
                } else {
                    itemCount = data.size();
                }
            } else if (displayMode == 2) {
                if (data.size() > 7) {
                    itemCount = 7;
                } else {
                    itemCount = data.size();
                }
            } else {
                itemCount = data.size();
            }
        } else if (headerView == null && footerView != null) {
            itemCount = data.size() + 1;
        } else if (headerView != null && footerView == null) {
            itemCount = data.size() + 1;
        } else {
            itemCount = data.size() + 2;
        }
        return itemCount;
    }

    /**
     * Holds the card's child views; for a header or footer view they stay null.
     */
    class TwoItemHolder extends RecyclerView.ViewHolder {
        private XCRoundRectImageView coverImage;
        private TextView descText;
        private TextView timeText;
        private ImageView typeIcon;

        public TwoItemHolder(View itemView) {
            super(itemView);
            if (itemView == headerView || itemView == footerView) {
                return;
            }
            coverImage = (XCRoundRectImageView) itemView.findViewById(R.id.iv_video_img);
            descText = (TextView) itemView.findViewById(R.id.tv_video_desc);
            timeText = (TextView) itemView.findViewById(R.id.tv_video_one_time);
            typeIcon = (ImageView) itemView.findViewById(R.id.img_video_one);
        }
    }
}
