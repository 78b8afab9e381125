/*
 * Shows search topics as cards with a rounded cover and a name. Tapping a cover opens
 * VideoListActivity for that topic with a slide-in transition. onCreateViewHolder and
 * onBindViewHolder hand off to buildViewHolder and bindTopicItem, and every row uses one view
 * type.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.SearchTopicBean;
import com.jt.hanyong.main.home.activitys.VideoListActivity;
import com.jt.hanyong.ui.XCRoundRectImageView;

import java.util.List;

public class SearchHeadTypeAdapter  extends  RecyclerView.Adapter{

    public FragmentActivity activity;
    public List<SearchTopicBean.ResultBean> topicList;

    public SearchHeadTypeAdapter(FragmentActivity activity,List<SearchTopicBean.ResultBean> topicList){
        this.activity = activity;
        this.topicList = topicList;
    }
    /**
     * viewType is ignored; every row inflates search_head_type_item using the activity as its
     * context.
     */
    public MainReViewHolder buildViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(activity).inflate(R.layout.search_head_type_item,parent,false);
        return new MainReViewHolder(view);
    }

    public  void bindTopicItem(MainReViewHolder holder,final int position){
        holder.descText.setText(topicList.get(position).getName());
        Glide.with(activity).load(ApiUrls.IMG_BASE_URL + topicList.get(position).getImg())
                .asBitmap()
                .into(holder.coverImage);
        // The listener reads topicList at the bound position when tapped, so the id and title come
        // from the list as it stands at click time.
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoListActivity.class);
                intent.putExtra("TopicId",topicList.get(position).getId());
                intent.putExtra("TopicTitle",topicList.get(position).getName());
                activity.startActivity(intent);
                // Follows startActivity so the slide animation applies to this transition.
                activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });

    }

    @Override
    public int getItemCount() {
        // topicList must be non-null, because nothing here guards it.
        return topicList.size();
    }

    public class MainReViewHolder extends  RecyclerView.ViewHolder{
        private XCRoundRectImageView coverImage;
        private TextView descText;
        public MainReViewHolder(View itemView) {
            super(itemView);
            coverImage = (XCRoundRectImageView) itemView.findViewById(R.id.iv_video_img);
            descText = (TextView) itemView.findViewById(R.id.tv_video_desc);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds MainReViewHolder.
        bindTopicItem((MainReViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent,viewType);
    }
}
