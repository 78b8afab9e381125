/*
 * Fills the nested reply list inside each comment row with placeholder rows inflated from
 * item_news_revert_in. It uses the same header and footer slot scheme as the outer comment
 * adapter. The item count is fixed at 20 rows, plus one for each header or footer that is set.
 * Binding sets no data, and its holder keeps no view references.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jt.hanyong.R;

public class NewsRevertTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_ITEM = 2;

    private View headerView;
    private View footerView;
    private Context context;

    public NewsRevertTwoAdapter(Context context) {
        this.context = context;

    }
    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // The footer is counted by getItemCount once the field is set, so the insert position is
        // the last slot. Without a header this is position 20.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * With only a header the count is 21: position 0 is the header and positions 1 to 20 are
     * placeholder rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerView == null && footerView == null) {
            return TYPE_ITEM;
        } else if (headerView != null && footerView == null) {
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                return TYPE_ITEM;
            }
        } else if (headerView == null && footerView != null) {
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (headerView != null && viewType == TYPE_HEADER) {
            holder = new HeaderFooterViewHolder(headerView);
        } else if (footerView != null && viewType == TYPE_FOOTER) {
            holder = new HeaderFooterViewHolder(footerView);
        } else {
            // Each placeholder row is inflated against the parent for its layout params but not
            // attached, because RecyclerView attaches item views itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_revert_in, parent, false);
            holder = new HeaderFooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows of every type fall through without binding, so the inflated layout shows only its
        // static content.
        if (getItemViewType(position) == TYPE_ITEM) {

            if (holder instanceof HeaderFooterViewHolder) {
                // items have no bound data yet
            } else if (getItemViewType(position) == TYPE_HEADER) {
                return;
            } else {
                return;
            }

        }
    }

    @Override
    public int getItemCount() {
        // Row counts do not depend on any data: 20 items, 21 with either a header or a footer, and
        // 22 with both.
        if (headerView == null && footerView == null) {
            return 20;
        } else if (headerView == null && footerView != null) {
            return 21;
        } else if (headerView != null && footerView == null) {
            return 21;
        } else {
            return 22;
        }
    }


    /**
     * Header, footer and placeholder rows all use this holder. Its constructor only passes the
     * view to the base class.
     */
    class HeaderFooterViewHolder extends RecyclerView.ViewHolder {



        public HeaderFooterViewHolder(View view) {
            super(view);
            if (view == headerView) {
                return;
            }
            if (view == footerView) {
                return;
            }



        }


    }
}
