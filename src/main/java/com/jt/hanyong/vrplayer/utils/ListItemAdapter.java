/*
 * Generic BaseAdapter base that keeps rows in an in-memory list and leaves only row filling to
 * subclasses. getView asks ViewHolder.get for a holder built from the layout id given at
 * construction, then calls the abstract bindView with the item at that position. updateItems
 * merges or replaces the list and records in dataChanged whether the last call replaced it, which
 * callers read through isDataChanged.
 */
package com.jt.hanyong.vrplayer.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListItemAdapter<T> extends BaseAdapter {
    protected List<T> items;
    protected Context context;
    private boolean dataChanged = false;
    protected LayoutInflater inflater;
    protected final int layoutResId;

    public ListItemAdapter(Context context, int layoutResId) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.layoutResId = layoutResId;
        items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Neither removal notifies the view; the caller must trigger the refresh.
     */
    public void removeItem(T item) {
        items.remove(item);
    }

    public void removeAt(int pos) {
        items.remove(pos);
    }

    /**
     * With refresh the list is replaced outright. With destroy it is replaced only if some new
     * item is absent: for [a,b,c], the update [a,b] changes nothing while [a,d] yields [a,d].
     * Otherwise missing items are appended once each, and dataChanged is reset to false even when
     * items were added.
     */
    public void updateItems(List<T> updateList, boolean refresh, boolean destroy) {
        boolean notify = false;
        if (refresh) {
            items.clear();
            items.addAll(updateList);
            notify = true;
            dataChanged = true;
        } else {
            if (destroy) {
                // Replace the whole list as soon as one new item is missing
                for (T item : updateList) {
                    if (!items.contains(item)) {
                        items.clear();
                        items.addAll(updateList);
                        notify = true;
                        dataChanged = true;
                        break;
                    }
                }
            } else {
                dataChanged = false;
                for (T item : updateList) {
                    if (!items.contains(item)) {
                        items.add(item);
                        notify = true;
                    }
                }
            }
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void addFirst(T item) {
        items.add(0, item);
        notifyDataSetInvalidated();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = createHolder(position, convertView, parent);
        bindView(holder, getItem(position), position);
        return holder.getConvertView();
    }

    private ViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutResId, position);
        return holder;
    }

    public abstract void bindView(ViewHolder holder, T item, int position);

    public boolean isDataChanged() {
        return dataChanged;
    }

    public void setDataChanged(boolean dataChanged) {
        this.dataChanged = dataChanged;
    }

    /**
     * Returns the live list, so edits made through it also skip notification.
     */
    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }
}
