/*
 * Lists cached videos from DownloadVod records, each row showing the cover, the description, a
 * fixed label and the status text. A tap opens VideoPlayActivity with the record's URL, id, image
 * and play mode. A long press goes through the adapter itself, which reads the row position stored
 * in the view's tag and forwards it to the registered listener.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.db.entity.DownloadVod;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.ui.XCRoundRectImageView;
import com.jt.hanyong.vrplayer.VideoPlayActivity;

import java.util.List;

public class MyVodListAdapter extends RecyclerView.Adapter  implements View.OnLongClickListener{
    public Context context;
    private List<DownloadVod> vodList;
    /**
     * Called on long press. It may stay null, in which case long presses are still consumed but do
     * nothing.
     */
    private OnItemLongClickListener listener = null;


    public MyVodListAdapter(Context context,List<DownloadVod> vodList) {
        super();
        this.context = context;
        this.vodList = vodList;

    }

    @Override
    public boolean onLongClick(View v) {
        if (listener != null){//注意这里使用getTag方法获取数据
            listener.onItemLongClick(v,
                    (int)v.getTag());
        }
        return true;
    }

    /**
     * Registers the long-press listener, whatever its name says; a later call replaces the earlier
     * one.
     */
    public void setOnItemClickListener(OnItemLongClickListener listener){
        this.listener = listener;
    }
    public interface OnItemLongClickListener {
        void onItemLongClick(View view,int position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createVodViewHolder(parent, viewType);
    }

    public HistoryReViewHolder createVodViewHolder(ViewGroup parent, int viewType) {

        View layout = LayoutInflater.from(context).inflate(R.layout.item_vod_cache, parent, false);
        HistoryReViewHolder holder = new HistoryReViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindVodViewHolder((HistoryReViewHolder) holder, position);
    }

    public void bindVodViewHolder(HistoryReViewHolder holder, final int position) {
        // The cover URL is the image base URL joined with the record's image path.
        Glide.with(this.context).load(ApiUrls.VOD_IMAGE_URL+vodList.get(position).getImgurl()).asBitmap().into(holder.coverImage);//图片
        holder.titleView.setText(vodList.get(position).getDesc());//题目

        holder.percentView.setText("已缓存");//百分比
        holder.timeView.setText(vodList.get(position).getStutas());//时间
        // The tag and the click listener both carry the position from this bind, so the list must
        // be rebound after items are removed or moved for them to point at the right record.
        holder.itemLayout.setTag(position);
        holder.itemLayout.setOnLongClickListener(this);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("desc",vodList.get(position).getDesc());
                intent.putExtra("PlayType",0);
                intent.putExtra("PlayUrl",vodList.get(position).getVodurl());
                intent.putExtra("vid",vodList.get(position).getId());
                intent.putExtra("imgUrl",vodList.get(position).getImgurl());
                intent.putExtra("isMyVod",true);
                // getIsall is parsed as a number and throws NumberFormatException if it is not
                // one. Values 0 to 3 are passed on unchanged as plear_mode, and any other value
                // leaves that extra out.
                int isall =Integer.parseInt( vodList.get(position).getIsall());
                if (isall ==0){
                    intent.putExtra("plear_mode",0);
                }else if (isall == 2){
                    intent.putExtra("plear_mode",2);
                }else if (isall==1){
                    intent.putExtra("plear_mode",1);
                }else if (isall==3){
                    intent.putExtra("plear_mode",3);
                }
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows vodList directly, with no header or footer rows.
        return vodList.size();
    }

    public class HistoryReViewHolder extends RecyclerView.ViewHolder {
        private final XCRoundRectImageView coverImage;
        private final TextView titleView;
        private final TextView timeView;
        private final TextView percentView;
        private final RelativeLayout itemLayout;

        public HistoryReViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_vod_list);
            //正在缓存的那部片子
            coverImage = (XCRoundRectImageView) itemView.findViewById(R.id.iv_vod_img);
            //正在缓存的那部片子的名字
            titleView = (TextView) itemView.findViewById(R.id.tv_vod_title);
            //正在下载的百分比
            percentView = (TextView) itemView.findViewById(R.id.tv_vod_percent);
            //时间
            timeView = (TextView) itemView.findViewById(R.id.tv_vod_time);

        }
    }
}
