/*
 * RecyclerView adapter that places an optional header view before a list of items and an optional
 * footer view after it. getItemCount and getItemViewType add these extra rows to the data size.
 * createHolder wraps the header or footer view, or asks the subclass for an item holder.
 * onBindViewHolder maps the adapter position back to a data index before it calls bindItem and
 * attaches click listeners. Every data change method calls notifyDataSetChanged, so the whole list
 * is rebound.
 */
package com.jt.hanyong.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in createHolder.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;


    /**
     * Starts as an empty list, so a null constructor argument still gives zero items.
     */
    private List<T> data = new ArrayList<>();
    /**
     * Only stored and read back through setLoadMore and isLoadMore; it does not change the row
     * count.
     */
    private boolean loadMore = false;
    /**
     * Set to true once a header or footer view is given; nothing in this class sets them back to
     * false.
     */
    private boolean hasHeader = false;
    private boolean hasFooter = false;
    private OnItemClickListener<T> itemClickListener;
    private OnItemLongClickListener<T> itemLongClickListener;
    private View headerView;
    private View footerView;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * A non-null list is kept by reference, so later changes to it show up in the adapter after a
     * notify.
     */
    public BaseRecyclerViewAdapter(List<T> data) {

        if (data != null) {
            this.data = data;
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Calling this again replaces the view, and the header still takes position 0.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        hasHeader = true;
        notifyDataSetChanged();
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        hasFooter = true;
        notifyDataSetChanged();
    }

    /**
     * Appends to the backing list itself, which is the caller's list when one was passed in.
     */
    public void addAll(List<T> additional) {
        data.addAll(additional);
        notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * position is an index into data, not an adapter position; with a header, adapter row 3 is
     * data index 2.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Notifies even when the list was already empty.
     */
    public void clear() {
        if (data.size() != 0) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int itemcount = data.size();
        if (hasFooter) {
            itemcount++;
        }
        if (hasHeader) {
            itemcount++;
        }
        return itemcount;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            return TYPE_HEADER;
        } else if ((hasHeader && hasFooter && position == data.size() + 1)
                || (!hasHeader && hasFooter && position == data.size())) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    public void setLoadMore(boolean load) {
        loadMore = load;
        notifyDataSetChanged();
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the row slot rather than the item.
        return position;
    }


    public List<T> getData() {
        return data;
    }


    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void setOnLongClickListener(OnItemLongClickListener<T> listener) {
        itemLongClickListener = listener;
    }

    /**
     * Header and footer holders wrap the same stored View each time one is created. Every other
     * view type goes to createItemViewHolder.
     */
    public BaseRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {

        return viewType == TYPE_FOOTER ? new BaseRecyclerViewHolder(footerView) :
                viewType == TYPE_HEADER ? new BaseRecyclerViewHolder(headerView) :
                createItemViewHolder(parent, viewType);
    }


    /**
     * The four branches cover each header and footer combination and cannot overlap, so at most
     * one runs. Header and footer rows are not bound. A null item skips binding and clears the
     * row's listeners.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (hasHeader && hasFooter) {
            // The header at 0 and the footer at data.size()+1 are left unbound.
            if (position == 0 ||position==data.size()+1) {
                return;
            }
            // Shifts by one because the header takes adapter position 0.
            final T item = data.get(position - 1);
            if (item == null) {
                holder.itemView.setOnClickListener(null);
                holder.itemView.setOnLongClickListener(null);
                return;
            }

            // bindItem gets the data index, while the listeners below get the adapter position,
            // which counts the header.
            bindItem(holder, position - 1, item);
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(v, position,item);
                    }
                });
            }
            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        itemLongClickListener.onItemLongClick(v, position, item);
                        // Returning true consumes the long press, so no normal click follows it.
                        return true;
                    }
                });
            }


        }
        // Position 0 is the header and is skipped; with no footer, every other row is an item.
        if (position != 0 && hasHeader&&!hasFooter) {
            final T item = data.get(position -1);
            if (item == null) {
                holder.itemView.setOnClickListener(null);
                holder.itemView.setOnLongClickListener(null);
                return;
            }

            bindItem(holder, position - 1, item);
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(v, position,item);
                    }
                });
            }
            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        itemLongClickListener.onItemLongClick(v, position, item);
                        return true;
                    }
                });
            }


        }

        if (!  hasHeader && hasFooter) {
            // The footer sits right after the last item, at data.size().
            if (  position ==  data.size()) {
                return;
            }
            final T item = data.get(position);
            if (item == null) {
                holder.itemView.setOnClickListener(null);
                holder.itemView.setOnLongClickListener(null);
                return;
            }

            bindItem(holder, position, item);
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(v, position,item);
                    }
                });
            }
            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        itemLongClickListener.onItemLongClick(v, position, item);
                        return true;
                    }
                });
            }

        }
        // With no header or footer, adapter positions and data indices match.
        if (!hasHeader && !hasFooter){
            final T item = data.get(position);
            if (item == null) {
                holder.itemView.setOnClickListener(null);
                holder.itemView.setOnLongClickListener(null);
                return;
            }

            bindItem(holder, position, item);
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(v, position,item);
                    }
                });
            }
            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        itemLongClickListener.onItemLongClick(v, position, item);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Receives the index into data, not the adapter position.
     */
    protected abstract void bindItem(RecyclerView.ViewHolder holder, int position, T item);

    protected abstract BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Holder used for header and footer rows; its bind method has an empty body.
     */
    public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
        public BaseRecyclerViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(@NonNull T data, int position) {

        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, int position, T item);
    }
}
