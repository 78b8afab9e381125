/*
 * Feeds a RecyclerView with company live-channel rows from a list of
 * LiveListSearchCompanyBean.ResultBean.CompanyBean, each drawn with the activity_enterprise
 * layout. An optional header view at position 0 and an optional footer view at the last position
 * are handled by getItemCount, getItemViewType and createHolder. bindHolder fills only data rows,
 * reading the list one index lower when a header is set. It sets the live badge, the pay label,
 * the cover and the uploader head image. A tap on the cover image hands that row's bean to the
 * listener, if one is set.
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
import com.jt.hanyong.http.responsebean.LiveListSearchCompanyBean;

import java.util.List;

public class LiveListSearchMoreActiveAdapter extends RecyclerView.Adapter {

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_ITEM = 2;    //说明是不带有header和footer的
    private static final String sendBroadcastAction = "com.jt.base.SENDBROADCAST";

    private List<String> stringItems;
    /**
     * The data rows, taken from the constructor and read directly by getItemCount and bindHolder.
     */
    private List<LiveListSearchCompanyBean.ResultBean.CompanyBean> companyItems;
    /**
     * Setting this reserves position 0 and moves every data row one position later.
     */
    private View headerView;  //第一项
    private View footerView;  //最后一项
    private Context context;
    private int reservedCount;
    /**
     * Optional: the cover click checks for null before calling it.
     */
    private OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder returns an Enterprise1LiveHolder for every view
        // type.
        bindHolder((Enterprise1LiveHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    public LiveListSearchMoreActiveAdapter(Context context, List<LiveListSearchCompanyBean.ResultBean.CompanyBean> companyItems) {
        this.context = context;
        this.companyItems = companyItems;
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
        // Assigned before notifyItemInserted(0) so RecyclerView's follow-up count and type queries
        // already see the header.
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
        // Stored first so the count includes the footer: with 3 items and no header the count
        // becomes 4 and position 3 is reported inserted.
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
        if (headerView == null && footerView == null){
            return TYPE_ITEM;
        }
        // With a header, a footer and 2 items the count is 4: position 0 is the header, 3 is the
        // footer, and 1 and 2 are data rows.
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
    public Enterprise1LiveHolder createHolder(ViewGroup parent, int viewType) {
        Enterprise1LiveHolder holder=null;
        // A header or footer type is used only while that view is set; otherwise a row is
        // inflated.
        if (headerView != null && viewType == TYPE_HEADER) {
            holder = new Enterprise1LiveHolder(headerView);
            return holder;

        } else if (footerView != null && viewType == TYPE_FOOTER) {
            holder = new Enterprise1LiveHolder(footerView);
            return holder;
        }
        // attachToRoot is false so RecyclerView attaches the row itself while parent supplies
        // layout params.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_enterprise, parent, false);
        holder = new Enterprise1LiveHolder(layout);

        return holder;
    }

    /**
     * RecyclerView的创建内部控件的实例类
     */
    public class Enterprise1LiveHolder extends RecyclerView.ViewHolder{

        private ImageView imageView,playStateView,headView;
        private TextView homeTitleView,nameView,liveStateView,payView;
        private LinearLayout titleLayout,stateLayout;

        /**
         * Ids are resolved once per holder; for a wrapped header or footer view they may be
         * missing, and bindHolder does not touch those holders.
         */
        public Enterprise1LiveHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.ll_enter_title);
            imageView = (ImageView) itemView.findViewById(R.id.xri_enter_img);
            homeTitleView = (TextView) itemView.findViewById(R.id.tv_enter_home_title);
            liveStateView = (TextView) itemView.findViewById(R.id.tv_enter_home_live_state);
            nameView = (TextView) itemView.findViewById(R.id.tv_enter_home_name);
            playStateView = (ImageView)itemView.findViewById(R.id.img_enter_home_play_state);
            payView = (TextView)itemView.findViewById(R.id.tv_enterprise_live_pay);
            headView = (ImageView) itemView.findViewById(R.id.img_enter_home_head);
            stateLayout = (LinearLayout) itemView.findViewById(R.id.ll_enterprise_live_state);
        }
    }

    /**
     * 绑定Holder
     */
    public void bindHolder(Enterprise1LiveHolder holder, final int position){
        // Data rows are read at the adapter position, less one when a header is set.
        final int index = headerView == null ? position : position - 1;
        // index is computed for every position but used only in this branch, where it is never
        // negative, because position 0 with a header is TYPE_HEADER.
        if (getItemViewType(position)==TYPE_ITEM){
            //如果是正常的Item
            if (companyItems.get(index).getLvbStatus()==1){
                // Only an lvbStatus of 1 shows the state block, with a fixed live label and the
                // play icon; any other status hides it.
                holder.stateLayout.setVisibility(View.VISIBLE);
                holder.liveStateView.setText("直播");
                holder.playStateView.setImageResource(R.drawable.live_icon_play);
            }else {
                holder.stateLayout.setVisibility(View.GONE);
            }
            // The pay label depends on price alone, whatever the live status: any nonzero price
            // shows it.
            if (companyItems.get(index).getPrice()!=0){
                holder.payView.setVisibility(View.VISIBLE);
            }else {
                holder.payView.setVisibility(View.GONE);
            }
            holder.homeTitleView.setText(companyItems.get(index).getChannelName());
            holder.nameView.setText(String.valueOf(companyItems.get(index).getUsername()));
            // The cover URL is COMPANY_IMG_URL followed by the row's img value.
            Glide.with(context).load(ApiUrls.COMPANY_IMG_URL+companyItems.get(index).getImg()).asBitmap().into(holder.imageView);
            // A null or empty head falls back to the default head drawable; otherwise HEAD_IMG_URL
            // followed by head is loaded.
            if (companyItems.get(index).getHead()==null||companyItems.get(index).getHead().equals("")){
                holder.headView.setImageResource(R.drawable.img_default_head);
            }else {
                Glide.with(context).load(ApiUrls.HEAD_IMG_URL+companyItems.get(index).getHead()).asBitmap().into(holder.headView);
            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null){
                        itemClickListener.onClick(companyItems.get(index));
                    }
                }
            });
        }
    }

    /**
     * 数据项数加上Header和Footer的数量
     */
    @Override
    public int getItemCount() {

        // The nested conditions give the data size plus one for each set header or footer: 6 items
        // with both views set give 8.
        return headerView == null && footerView == null ? companyItems.size():headerView == null && footerView != null ? companyItems.size()+1:headerView != null && footerView == null ? companyItems.size()+1: companyItems.size()+2;
    }

    public interface OnItemClickListener{
        /**点击回调*/
        void onClick(LiveListSearchCompanyBean.ResultBean.CompanyBean resultBean);
    }
}
