/*
 * RecyclerView adapter that lists a topic's videos, with an optional header view at position 0 and
 * an optional footer view at the last position. getItemCount and getItemViewType both work out
 * those slots from whether each view is set, and onCreateViewHolder reuses the header or footer
 * view instead of inflating one. Item rows show a badge, a thumbnail loaded with Glide and a
 * channel name. Tapping the thumbnail opens VideoDetialActivity with the bean index, the topic
 * title and the topic id taken from the hosting activity's intent.
 */
package com.jt.hanyong.main.home.adapters;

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
import com.jt.hanyong.http.responsebean.VodbyTopicBean;
import com.jt.hanyong.main.home.activitys.VideoDetialActivity;
import com.jt.hanyong.main.home.activitys.VideoListActivity;

import java.util.List;

public class VideoListAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Values returned by getItemViewType and checked again in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_ITEM = 2;  //说明是不带有header和footer的

    private View headerView;
    private View footerView;
    private VideoListActivity activity;
    private List<VodbyTopicBean.ResultBean> beans;
    private List<String> strings;
    /**
     * Rebuilt on every bind; click listeners read this field when tapped and set all of its extras
     * at that moment.
     */
    Intent intent;
    private String topicTitle;

    public VideoListAdapter(VideoListActivity activity, List<VodbyTopicBean.ResultBean> beans, String topicTitle) {
        this.activity = activity;
        this.beans = beans;
        this.topicTitle=topicTitle;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // The header is assigned before notifying, so the count already includes the new row at 0.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // getItemCount is evaluated after the footer is assigned, so this is the footer's slot;
        // with 5 beans and a header, the count becomes 7 and the insert is reported at 6.
        notifyItemInserted(getItemCount()-1);
    }

    @Override
    public int getItemViewType(int position) {
        // With neither extra view set, every position is an item row.
        if(headerView == null && footerView == null){
            return TYPE_ITEM;
        }

        if (position == 0 && headerView != null) return TYPE_HEADER;
        // The footer is recognised as the last position, counted after any header.
        if (position == getItemCount()-1 && footerView != null) return TYPE_FOOTER;

        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the views already held; the holder constructor skips its
        // child lookups for them.
        if(headerView != null && viewType == TYPE_HEADER) return new VideoViewHolder(headerView);
        if(footerView != null && viewType == TYPE_FOOTER) return new VideoViewHolder(footerView);
        VideoViewHolder viewHolder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item, parent, false);
        viewHolder = new VideoViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
         intent=new Intent(activity,VideoDetialActivity.class);
         // Only item rows are bound; header and footer rows are left as they were given.
         if(getItemViewType(position)==TYPE_ITEM){

             // getIsall picks the badge: 0 hides it, 1 shows video_sand, 2 video_sll and 3
             // video_vr. Any other value leaves the badge visible with whatever image the view
             // already had.
             if (holder instanceof VideoViewHolder) {
                 //直接用holder调不了VideoViewHolder里的成员

                 if(beans.get(position-1).getIsall()==0){
                     ((VideoViewHolder) holder).imgOne.setVisibility(View.GONE);

                 }else{
                     ((VideoViewHolder) holder).imgOne.setVisibility(View.VISIBLE);
                     if(beans.get(position-1).getIsall()==2){
                         ((VideoViewHolder) holder).imgOne.setImageResource(R.mipmap.video_sll);
                     }else  if(beans.get(position-1).getIsall()==1){
                         ((VideoViewHolder) holder).imgOne.setImageResource(R.mipmap.video_sand);
                     }else  if(beans.get(position-1).getIsall()==3){
                         ((VideoViewHolder) holder).imgOne.setImageResource(R.mipmap.video_vr);
                     }
                 }
                 // Item rows read the bean at position - 1, so adapter position 1 shows the first
                 // bean; the thumbnail URL is IMAGE_BASE_URL followed by that bean's img1 path.
                 Glide.with(activity).load(ApiUrls.IMAGE_BASE_URL+beans.get(position-1)
                         .getImg1()).asBitmap().into(((VideoViewHolder) holder).img);
                 ((VideoViewHolder) holder).desc.setText(beans.get(position-1).getChannelName());
                 ((VideoViewHolder) holder).img.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         // The extra is the bean index, not the adapter position; TopicId is
                         // passed on from the hosting activity's intent, with 0 when it is absent.
                         intent.putExtra("position",position-1);
                         intent.putExtra("TopicTitle",topicTitle);
                         intent.putExtra("TopicId",activity.getIntent().getIntExtra("TopicId",0));
                         activity.startActivity(intent);
                     }
                 });
             }
         }
         else {//当是HEADER区域的时候
             if(getItemViewType(position)==TYPE_HEADER){}
         }

    }

    @Override
    public int getItemCount() {
        // One row is added for each extra view that is set; for example, 10 beans with both a
        // header and a footer give 12 rows.
        if(headerView == null && footerView == null){
            return beans.size();
        }else if(headerView == null && footerView != null){
            return beans.size() + 1;
        }else if(headerView != null && footerView == null){
            return beans.size() + 1;
        }else{
            return beans.size() +2;
        }
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        private ImageView img,imgOne;
        private TextView desc,time;
        public VideoViewHolder(View view) {
            super(view);
            // Header and footer views return early, so img, imgOne, desc and time stay null for
            // those holders.
            if (view == headerView) return;
            if (view == footerView ) return;
            img = (ImageView) view.findViewById(R.id.tv_video_list_img);
            desc = (TextView) view.findViewById(R.id.tv_video_desc);
            time = (TextView) view.findViewById(R.id.tv_video_time);
            imgOne=(ImageView)view.findViewById(R.id.img_video_one);
        }
    }
}
