/*
 * Lists search history strings with optional header and footer rows: the header sits at position
 * 0, the footer at the last position, and history entries lie between them, offset by one when a
 * header is set. Each row view carries its list index as a tag. The adapter itself is the row
 * click listener and passes that tag to the OnItemClickListener. Each row's delete button reports
 * the same index to the OnDeleteListener. Neither callback changes historyList here.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.hanyong.R;

import java.util.List;

public class SearchHAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Null until setOnItemClickListener is called; row taps are ignored meanwhile.
     */
    private OnItemClickListener itemClickListener = null;
    private Context context;
    private List<String> historyList;
    /**
     * Public, so it can be set directly or through setDeleteListener; while null, delete taps do
     * nothing.
     */
    public OnDeleteListener deleteListener;


    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_ITEM = 2;  //说明是不带有header和footer的
    private View footerView;
    private View headerView;


    public SearchHAdapter(Context context, List<String> tags) {
        this.context = context;
        historyList = tags;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }


    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // The tag is the list index set in onBindViewHolder, not the adapter position, so with
            // a header a tap on position 1 reports 0. Only inflated history rows get this
            // listener, so header and footer taps never arrive here.
            itemClickListener.onItemClick(view, (int) view.getTag());
        }
    }


    public interface OnDeleteListener {
        void onDelete(int pos);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    //获取headerview
    public View getHeaderView() {
        return headerView;
    }

    //设置headerview的内容
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Announces a new row at position 0 so existing history rows shift down by one.
        notifyItemInserted(0);
    }

    //获取footerview
    public View getFooterView() {
        return footerView;
    }

    //设置footerview的内容
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // getItemCount already includes the new footer, so this notifies the footer's own last
        // position.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null && footerView == null) {
            return TYPE_ITEM;
        }

        if (position == 0) {
            //第一个item应该加载Header
            if (headerView != null) {
                return TYPE_HEADER;
            }
        }
        // Also reached for position 0 when only a footer is set and the list is empty.
        if (position == getItemCount() - 1) {
            //判断是否是最后一个数据位置同时是否有底部布局
            if (footerView != null) {
                return TYPE_FOOTER;

            }
        }
        return TYPE_ITEM;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (headerView != null && viewType == TYPE_HEADER) {
            holder = new HistoryViewHolder(headerView);
            return holder;
        }
        if (footerView != null && viewType == TYPE_FOOTER) {
            holder = new HistoryViewHolder(footerView);
            return holder;
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_item, parent, false);
        // Set once per inflated row rather than on each bind, because only the tag changes between
        // binds.
        layout.setOnClickListener(this);
        holder = new HistoryViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //如果是头布局和底布局则复用
        int type = getItemViewType(position);
        if (type == TYPE_ITEM) {
            if (holder instanceof HistoryViewHolder) {
                // With a header, position 2 maps to history index 1.
                final int index = headerView != null ? position - 1 : position;
                ((HistoryViewHolder) holder).itemView.setTag(index);
                ((HistoryViewHolder) holder).historyText.setText(historyList.get(index));
                ((HistoryViewHolder) holder).deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (deleteListener != null) {
                            // This reports the bound list index; nothing happens while no
                            // listener is set.
                            deleteListener.onDelete(index);
                        }
                    }
                });

            }
        } else if (type == TYPE_HEADER) {
        } else {
            return;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows even when a header or footer is set.
        if (historyList != null) {
            if (headerView == null && footerView == null) {
                return historyList.size();
            } else if (headerView == null && footerView != null) {
                return historyList.size() + 1;
            } else if (headerView != null && footerView == null) {
                return historyList.size() + 1;
            } else {
                return historyList.size() + 2;
            }
        } else {
            return 0;
        }
    }

    //头布局和底布局
    class HistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView historyText;//标题
        private ImageView deleteButton;//删除


        public HistoryViewHolder(View view) {
            super(view);
            // Header and footer holders skip the lookups and leave both fields null;
            // onBindViewHolder touches them only for history rows.
            if (view == headerView) {
                return;
            } else if (view == footerView) {
                return;
            }
            historyText = (TextView) view.findViewById(R.id.tv_search_item);
            deleteButton = (ImageView) view.findViewById(R.id.search_history_delete);

        }
    }


}
