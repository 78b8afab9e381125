/*
 * Base RecyclerView adapter that owns its own item list, inflates the subclass's single layout for
 * every view type, wraps each row in a SuperViewHolder and leaves full binds to the subclass's
 * bindItem. A bind that carries payloads goes to onBindPayloads, which does nothing unless a
 * subclass overrides it. The list-changing methods each send the matching RecyclerView
 * notification, so callers should change items through them.
 */
package com.jt.hanyong.main.zoom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    protected List<T> items = new ArrayList<>();
    private LayoutInflater inflater;

    public ListBaseAdapter(Context context) {
        this.context = context;
        // The inflater is fetched once here, so the Context has to be usable at construction.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSuperViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This cast holds only while every holder comes from createSuperViewHolder.
        bindViewHolder((SuperViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindViewHolderWithPayloads((SuperViewHolder) holder, position, payloads);
    }

    public abstract int getLayoutId();

    public abstract void bindItem(SuperViewHolder holder, int position);

    public void onBindPayloads(SuperViewHolder holder, int position, List<Object> payloads) {
    }

    public SuperViewHolder createSuperViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(view);
    }

    public void bindViewHolder(SuperViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindViewHolderWithPayloads(SuperViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind.
        if (payloads.isEmpty()) {
            bindViewHolder(holder, position);
        } else {
            onBindPayloads(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getItems() {
        // Returns the live list. Edits made through it send no change notification.
        return items;
    }

    public void replaceItems(Collection<T> items1) {
        items.clear();
        items.addAll(items1);
        notifyDataSetChanged();
    }

    public void addItems(Collection<T> items1) {
        int start = items.size();
        // addAll returns false for an empty collection, and then nothing is notified. Adding 2
        // items to 3 reports an insert at 3 with a count of 2.
        if (items.addAll(items1)) {
            notifyItemRangeInserted(start, items1.size());
        }
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one move down, so they are rebound. With 5 items, removing
        // position 1 leaves 4 and refreshes range (1, 3). Removing the last item skips this.
        if (position != getItems().size()) {
            notifyItemRangeChanged(position, items.size() - position);
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }
}
