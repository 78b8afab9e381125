/*
 * Shows the contribution ranking from the fourth entry on, because the top three are shown
 * separately, with optional header and footer slots built from views the caller supplies.
 * getItemCount subtracts the three leading entries and adds one slot for each header or footer
 * that is set. onBindViewHolder reads entry position+2 and shows rank position+3. Row views get
 * this adapter as their click listener, and onClick forwards to the OnItemClickListener registered
 * through setOnItemClickListener.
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

public class ContributingItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    public ContributingActivity activity;

    private List<ContributionBean.ResultBean> contributions;
    /**
     * Stays null until setOnItemClickListener is called; until then onClick does nothing.
     */
    private OnItemClickListener clickListener = null;

    public ContributingItemAdapter(ContributingActivity activity, List<ContributionBean.ResultBean> contributions) {
        this.activity = activity;
        this.contributions = contributions;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_ITEM = 2;  //说明是不带有header和footer的
    private View headerView;
    private View footerView;

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // TYPE_HEADER is 0, so the insertion is reported at position 0.
        notifyItemInserted(TYPE_HEADER);
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // getItemCount already counts the new footer at this point, so this is its last position.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Same slot rule as the count: position 0 is the header when one is set, the last position is
     * the footer when one is set, and all others are rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerView == null && footerView == null) {
            return TYPE_ITEM;
        }

        //第一个item应该加载Header
        if (position == 0 && headerView != null) {
            return TYPE_HEADER;
        }
        //最后一个,应该加载Footer
        if (position == getItemCount() - 1 && footerView != null) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Header and footer holders wrap the supplied views, so their child fields stay null; only
        // inflated rows get this adapter as their click listener.
        if (headerView != null && viewType == TYPE_HEADER) {
            holder = new ContributingItemViewHolder(headerView);
        } else if (footerView != null && viewType == TYPE_FOOTER) {
            holder = new ContributingItemViewHolder(footerView);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_contributing_list_item, parent, false);
            view.setOnClickListener(this);
            holder = new ContributingItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //以下的方法会对header,footer concern 防止出错
        if (getItemViewType(position) == TYPE_HEADER) {
            //do nothing
            return;
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            //do nothing
            return;
        } else if (getItemViewType(position) == TYPE_ITEM) {
            // Entry index is position+2 and the rank is position+3, so with the header at 0,
            // position 1 reads index 3 and shows rank 4.
            if (holder instanceof ContributingItemViewHolder) {
                // 前三名单独展示，列表从第四名开始
                Glide.with(activity).load(ApiUrls.HEAD_IMAGE_URL + contributions.get(position + 3 - 1).getHead()).asBitmap().placeholder(R.drawable.img_default_head).into(((ContributingItemViewHolder) holder).headImage);
                ((ContributingItemViewHolder) holder).nameView.setText(contributions.get(position + 3 - 1).getUsername());
                ((ContributingItemViewHolder) holder).signatureView.setText("" + contributions.get(position + 3 - 1).getSignature());
                ((ContributingItemViewHolder) holder).wadouView.setText("" + contributions.get(position + 3 - 1).getTotal());
                ((ContributingItemViewHolder) holder).numberView.setText("" + (position + 4 - 1));

            }
        }
    }

    @Override
    public int getItemCount() {
        // With three or fewer entries nothing remains after the top three, so the count is fixed
        // at 1 whether or not a header or footer is set. For example, 3 entries give 1, and 10
        // entries with a header give 8.
        if (contributions.size() <= 3) {
            return 1;
        }

        //无头无尾
        if (headerView == null && footerView == null) {
            return contributions.size() - 3;
        }
        //没有头但是有尾
        if (headerView == null && footerView != null) {
            return contributions.size() + 1 - 3;
        }
        //没有尾但是有头
        if (headerView != null && footerView == null) {
            return contributions.size() + 1 - 3;
        }
        //有头有尾
        return contributions.size() + 2 - 3;
    }

    class ContributingItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private ImageView headImage;
        private ImageView headImageOuter;
        private TextView numberView;
        private TextView nameView;
        private TextView signatureView;
        private TextView wadouView;

        /**
         * Child lookups run only for inflated rows, not for the header or footer view.
         */
        public ContributingItemViewHolder(final View itemView) {
            super(itemView);
            if (itemView != headerView && itemView != footerView) {
                itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_contributing_item);
                headImage = (ImageView) itemView.findViewById(R.id.im_contributing_img);
                headImageOuter = (ImageView) itemView.findViewById(R.id.im_contributing_img_out);
                numberView = (TextView) itemView.findViewById(R.id.tv_contributing_num);
                nameView = (TextView) itemView.findViewById(R.id.tv_contributing_name);
                signatureView = (TextView) itemView.findViewById(R.id.tv_contributing_signature);
                wadouView = (TextView) itemView.findViewById(R.id.tv_contributing_wadou);
            }
        }
    }

}
