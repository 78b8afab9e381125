/*
 * Shows recorded video entries in a RecyclerView built on BaseRecyclerViewAdapter, through the
 * createItemViewHolder and bindItem hooks, with the my_video layout. View type 2 gets a
 * HomePagerRecordViewHolder, which loads the cover image, shows a relative or absolute date and
 * shows a formatted duration. Any other type gets a plain holder that bindItem skips.
 */
package com.jt.hanyong.main.personal.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseRecyclerViewAdapter;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.RecordBean;
import com.jt.hanyong.utils.TimeUtils;

import java.util.List;

public class HomePagerRecordAdapter extends BaseRecyclerViewAdapter<RecordBean.ResultBean> {

    /**
     * The only view type whose rows bindItem fills.
     */
    static final int viewTypeRecord = 2;
    private Context context;

    public HomePagerRecordAdapter(Context context, List<RecordBean.ResultBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, RecordBean.ResultBean data) {
        if (holder instanceof HomePagerRecordViewHolder) {
            ((HomePagerRecordViewHolder) holder).bind(data, position);
        }
    }

    @Override
    protected BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder;
        switch (viewType) {
            case viewTypeRecord:
                // Both branches inflate my_video with attachToRoot false; only type 2 gets the
                // holder that can bind data.
                holder = new HomePagerRecordViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.my_video, parent, false));
                break;
            default:
                holder = new BaseRecyclerViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.my_video, parent, false));
        }
        return holder;
    }

    class HomePagerRecordViewHolder extends BaseRecyclerViewHolder {

        private TextView dateView;
        private TextView numView;
        private RelativeLayout layoutView;
        private ImageView imageView;
        private TextView stateView;

        public HomePagerRecordViewHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.tv_personal_live_date);
            numView = (TextView) itemView.findViewById(R.id.tv_personal_live_num);
            stateView = (TextView) itemView.findViewById(R.id.tv_live_home_live_state);
            layoutView = (RelativeLayout) itemView.findViewById(R.id.rl_my_video);
            imageView = (ImageView) itemView.findViewById(R.id.img_xc_personal);
        }

        @Override
        public void bind(@NonNull RecordBean.ResultBean data, int position) {
            super.bind(data, position);
            // The cover URL is RECORD_IMAGE_URL followed by img.
            Glide.with(context).load(ApiUrls.RECORD_IMAGE_URL + data.getImg()).asBitmap().into(imageView);
            stateView.setText(""+data.getTime());
            // A nonzero timediff shows a days-ago label, e.g. 3 gives "3天前" and -1 gives "-1天前";
            // only exactly 0 falls back to createDate as text.
            if (data.getTimediff()!=0){
                dateView.setText(""+data.getTimediff()+"天前");
            }else{
                dateView.setText(""+data.getCreateDate());
            }
            // The size text is set, then the view is set to GONE, so it takes no space in the row.
            numView.setText(""+data.getSize());
            numView.setVisibility(View.GONE);
            // Overwrites the raw time set earlier with TimeUtils.formatDuration of the same value,
            // so the formatted duration is what shows.
            stateView.setText(TimeUtils.formatDuration(data.getTime()));

        }
    }
}
