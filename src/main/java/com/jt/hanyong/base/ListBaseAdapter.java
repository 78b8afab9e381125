/*
 * RecyclerView adapter for a single row layout: every view type gets a SuperViewHolder inflated
 * from getLayoutId. Binding goes through bindItem, or through bindItemWithPayloads when a partial
 * update carries payloads. The list methods send the narrowest change notice they can, so inserts
 * and removals can animate.
 */
package com.jt.hanyong.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter{


    protected Context context;
    private LayoutInflater inflater;
    protected List<T> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only returns SuperViewHolder.
        bindViewHolder((SuperViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindViewHolderWithPayloads((SuperViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ListBaseAdapter(Context context) {
        this.context = context;
        // The inflater is fetched once from the constructor's context and used for every row.
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public SuperViewHolder createHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but with attachToRoot false applies the row's layout params
        // without adding the row; RecyclerView attaches it itself.
        View itemView = this.inflater.inflate(this.getLayoutId(), parent, false);

        return new SuperViewHolder(itemView);
    }


    public void bindViewHolder(SuperViewHolder holder, int position) {
        this.bindItem(holder, position);
    }

    public void bindViewHolderWithPayloads(SuperViewHolder holder, int position, List<Object> payload) {
        // An empty payload list means a full rebind.
        if (payload.isEmpty()) {
            this.bindViewHolder(holder, position);
        } else {
            this.bindItemWithPayloads(holder, position, payload);
        }

    }

    /**
     * Does nothing unless overridden, so by default payload updates leave the row unchanged.
     */
    public void bindItemWithPayloads(SuperViewHolder holder, int position, List<Object> payload) {
    }

    public abstract void bindItem(SuperViewHolder holder, int position);

    public abstract int getLayoutId();

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public List<T> getItems() {
        return this.items;
    }

    public void replaceAll(Collection<T> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Example: 5 items plus 3 new ones report an insert of 3 rows at position 5. An empty
     * collection makes addAll return false, and no notice is sent.
     */
    public void appendAll(Collection<T> items) {
        int lastPosition = this.items.size();
        if(this.items.addAll(items)) {
            this.notifyItemRangeInserted(lastPosition, items.size());
        }

    }

    public void removeItem(int position) {
        this.items.remove(position);
        this.notifyItemRemoved(position);
        int itemCount = this.getItems().size();
        // Rows after the removed one shift down, so they are told to rebind. Removing position 2
        // from 6 items leaves 5 and refreshes positions 2 to 4. Removing the last row skips this
        // step.
        if(position != itemCount) {
            this.notifyItemRangeChanged(position, this.items.size() - position);
        }

    }

    public void clear() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

}
