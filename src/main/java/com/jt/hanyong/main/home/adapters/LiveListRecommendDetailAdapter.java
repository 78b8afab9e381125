/*
 * Feeds a RecyclerView with recommended live-channel rows from a list of
 * LiveListRecommendDetailBean.ResultBean. Rows can be framed by an optional header view at
 * position 0 and an optional footer view at the last position. getItemCount counts the data rows
 * plus one per extra view, and getItemViewType marks those extra slots as TYPE_HEADER or
 * TYPE_FOOTER. createHolder wraps the supplied view for those slots and inflates
 * item_live_list_detail for the rest, and bindHolder fills only data rows, reading the list one
 * index lower when a header is present. Tapping a row's avatar sends that row's bean to the
 * registered OnItemClickListener.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;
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
import com.jt.hanyong.http.responsebean.LiveListRecommendDetailBean;
import com.jt.hanyong.ui.RoundImageView;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.List;

public class LiveListRecommendDetailAdapter extends RecyclerView.Adapter {

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_ITEM = 2;    //说明是不带有header和footer的

    /**
     * The list passed to the constructor, used as is; a null list gives a count of 0 whatever
     * extra views are set.
     */
    private List<LiveListRecommendDetailBean.ResultBean> items;
    /**
     * Setting this reserves position 0 and shifts every data row down by one position.
     */
    private View headerView;  //第一项
    /**
     * Setting this reserves the final position, getItemCount()-1.
     */
    private View footerView;  //最后一项
    private Context context;
    private int reservedCount;
    private OnItemClickListener itemClickListener;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // createHolder builds a LiveHomeAdapterHolder for all three view types, so this cast does
        // not depend on the row kind.
        bindHolder((LiveHomeAdapterHolder)holder,position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    public LiveListRecommendDetailAdapter(Context context, List<LiveListRecommendDetailBean.ResultBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * 得到Header的View
     */
    public View getHeaderView() {
        return headerView;
    }

    /**
     * 设置并刷新Header的View
     */
    public void setHeaderView(View headerView) {
        // The header is stored before notifyItemInserted(0) because RecyclerView reads the count
        // and types again after the notification.
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    /**
     * 得到Footer的View
     */
    public View getFooterView() {
        return footerView;
    }

    /**
     * 设置并刷新footer的View
     */
    public void setFooterView(View footerView) {
        // Stored first so getItemCount already counts the footer: with a header and 4 items the
        // count becomes 6 and position 5 is reported as inserted.
        this.footerView = footerView;
        //加入的footer所以是getItemCount()-1
        notifyItemInserted(getItemCount()-1);
    }

    /**
     * 在recyclerview中每一项都有一个viewtype对应 ,
     * 根据这个viewtype可以判断这一项需要加载什么样式的card , 如header和footer比较特殊，所以也要在这里
     */
    @Override
    public int getItemViewType(int position) {
        // No extra views means every position is a data row.
        if (headerView == null && footerView == null){
            return TYPE_ITEM;
        }
        // With a header, a footer and 2 items the count is 4: position 0 is the header, 3 is the
        // footer, and 1 and 2 fall through to TYPE_ITEM.
        if (position == 0 && headerView != null) {
            //说明当前position对应的View应该是一个Header类型的
            return TYPE_HEADER;
        } else if (position == getItemCount()-1 && footerView != null) {
            //说明当前position对应的View应该是一个Footer类型的
            return TYPE_FOOTER;
        }
        //其余情况都是普通类型的card，返回TYPE_ITEM
        return TYPE_ITEM;
    }



    /**
     *  创建Holder
     */
    public LiveHomeAdapterHolder createHolder(ViewGroup parent, int viewType) {
        LiveHomeAdapterHolder holder=null;
        // A header or footer type is honoured only while the matching view is set; otherwise a
        // normal row layout is inflated.
        if (headerView != null && viewType == TYPE_HEADER) {
            holder = new LiveHomeAdapterHolder(headerView);
            return holder;

        } else if (footerView != null && viewType == TYPE_FOOTER) {
            holder = new LiveHomeAdapterHolder(footerView);
            return holder;
        }
        // Inflated with attachToRoot false so RecyclerView can attach the row itself while the
        // parent still supplies layout params.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list_detail, parent, false);
        holder = new LiveHomeAdapterHolder(layout);
        return holder;
    }

    /**
     * RecyclerView的创建内部控件的实例类
     */
    public class LiveHomeAdapterHolder extends RecyclerView.ViewHolder{

        private TextView titleView,nameView,liveStateView,numView;
        private ImageView playStateView,payView;
        private LinearLayout stateLayout;
        private RoundImageView avatarView;

        /**
         * The row's views are resolved once here and reused on each rebind; a wrapped header or
         * footer view may lack these ids, leaving fields that bindHolder leaves unused for those
         * types.
         */
        public LiveHomeAdapterHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.tv_live_list_detail_title);
            nameView = (TextView)itemView.findViewById(R.id.tv_live_list_detail_name);
            liveStateView = (TextView)itemView.findViewById(R.id.tv_live_list_detail_live_state);
            playStateView = (ImageView)itemView.findViewById(R.id.img_live_list_detail_play_state);
            numView = (TextView) itemView.findViewById(R.id.tv_live_list_detail_num);
            stateLayout = (LinearLayout) itemView.findViewById(R.id.ll_live_list_detail_state);
            avatarView = (RoundImageView) itemView.findViewById(R.id.img_xc_live_list_detail);
            payView = (ImageView)itemView.findViewById(R.id.rc_live_list_detail_state_pay);

        }
    }

    /**
     * 绑定Holder
     */
    public void bindHolder(LiveHomeAdapterHolder holder, final int position){
        // Only data rows are bound; header and footer keep whatever content their views already
        // have.
        if (getItemViewType(position)==TYPE_ITEM){
            final int index = headerView == null ? position : position - 1;
            //如果是正常的Item
            holder.titleView.setText(items.get(index).getChannelName());
            // Data rows are read at position-1 when a header is set, leaving position 0 for it. With a header
            // and 4 items, positions 1 to 4 map to indexes 0 to 3.
            holder.nameView.setText(String.valueOf(items.get(index).getUsername()));
            // The avatar is loaded as a bitmap from LIVE_IMG_URL joined with the row's img value.
            Glide.with(context).load(ApiUrls.LIVE_IMG_URL+items.get(index).getImg()).asBitmap().into(holder.avatarView);
            // Both branches end in the same text for zero; any other chick count is shown in
            // decimal, for example 17 as "17".
            if (items.get(index).getChick()!=0){
                holder.numView.setText(""+items.get(index).getChick());
            }else {
                holder.numView.setText("0");
            }
            //当状态正在直播的时候
            if (items.get(index).getLvbStatus() == 1){
                // A status of 1 means live. Only in that case is the pay icon shown, and it is shown
                // for any nonzero price.
                if (items.get(index).getPrice()!=0){
                    holder.payView.setVisibility(View.VISIBLE);
                }else {
                    holder.payView.setVisibility(View.GONE);
                }
                holder.liveStateView.setText(ToastUtils2.getString(R.string.live_list_living));
                holder.stateLayout.setVisibility(View.VISIBLE);
                holder.playStateView.setImageDrawable(ToastUtils2.getDrawable(R.drawable.live_icon_play));
                //当状态不是正在直播的时候
            }else {
                // Every path resets payView and stateLayout because a recycled holder would
                // otherwise keep the previous row's icons.
                holder.payView.setVisibility(View.GONE);
                // A replay label needs a non-null, non-empty lvbChannelRecords whose first record
                // has istrans equal to 1; a null list, an empty list or any other istrans hides
                // the state block.
                if (items.get(index).getLvbChannelRecords()!=null){
                    if (items.get(index).getLvbChannelRecords()!=null&&items.get(index).getLvbChannelRecords().size()>0&&items.get(index).getLvbChannelRecords().get(0).getIstrans()==1){
                        holder.liveStateView.setText(ToastUtils2.getString(R.string.live_list_replay));
                        holder.liveStateView.setVisibility(View.VISIBLE);
                        holder.stateLayout.setVisibility(View.VISIBLE);
                        holder.stateLayout.setVisibility(View.VISIBLE);
                        holder.playStateView.setImageDrawable(ToastUtils2.getDrawable(R.drawable.live_icon_look_back));
                    }else {
                        holder.stateLayout.setVisibility(View.GONE);
                    }
                }else {
                    holder.stateLayout.setVisibility(View.GONE);
                }
            }

            // The listener receives the item at the data index, using the position from this bind.
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(items.get(index));
                }
            });
        }
    }

    /**
     * 数据项数加上Header和Footer的数量
     */
    @Override
    public int getItemCount() {
        /**
         * HeaderView和FooterView的显示需要重写getItemCount
         */
        if (headerView == null && footerView == null){
            return items == null ? 0 : items.size();
        }
        if (headerView == null && footerView != null){
            return items == null ? 0 : items.size()+1;
        }
        if (headerView != null && footerView == null){
            return items == null ? 0 : items.size()+1;
        }
        return items == null ? 0 : items.size()+2;
    }

    public interface OnItemClickListener{
        /**点击回调*/
        void onItemClick(LiveListRecommendDetailBean.ResultBean resultBean);
    }
}
