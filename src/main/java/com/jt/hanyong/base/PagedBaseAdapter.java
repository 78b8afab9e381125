/*
 * ListView base adapter over an in-memory list, with a page size used to compute page counts. The
 * list methods change only the items and never call notifyDataSetChanged, so callers must notify
 * after changing them. getView is left to subclasses.
 */
package com.jt.hanyong.base;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class PagedBaseAdapter<T> extends BaseAdapter {
    private List<T> items = new ArrayList();
    /**
     * Ten unless a constructor or setPageSize sets another value.
     */
    private int pageSize = 10;
    protected final String tag = this.getClass().getSimpleName();
    private int page;
    private Activity activity;

    public PagedBaseAdapter(Activity activity, int pageSize) {
        this.activity = activity;
        this.pageSize = pageSize;
    }

    /**
     * Chains to the two-argument constructor with no activity and a page size of 10.
     */
    public PagedBaseAdapter() {
        this((Activity)null);
    }

    public PagedBaseAdapter(Activity activity) {
        this(activity, 10);
    }

    public int getCount() {
        return this.items.size();
    }

    public T getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        return position < this.items.size()?this.items.get(position):null;
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public int getPageCount() {
        // Integer division plus one. 25 items with size 10 give 3, 20 items also give 3, and an
        // empty list gives 1. A page size of 0 throws ArithmeticException.
        return this.getCount() / this.pageSize + 1;
    }

    public int getSize() {
        // Always equals getCount.
        return this.getCount() - 1 + 1;
    }

    public List<T> getItems() {
        return this.items;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean add(T object) {
        return this.items.add(object);
    }

    public void insert(int index, T object) {
        this.items.add(index, object);
    }

    public boolean addAll(Collection collection) {
        return this.items.addAll(collection);
    }

    public boolean insertAll(int index, Collection collection) {
        return this.items.addAll(index, collection);
    }

    public boolean remove(Object object) {
        return this.items.remove(object);
    }

    public Object removeAt(int index) {
        return this.items.remove(index);
    }

    public boolean removeAll(Collection collection) {
        return this.items.removeAll(collection);
    }

    public void clear() {
        this.items.clear();
    }

    public Activity getActivity() {
        return this.activity;
    }
}
