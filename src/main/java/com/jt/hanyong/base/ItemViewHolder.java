/*
 * Row holder for HolderPagedAdapter. A prototype makes copies through newInstance. Each copy
 * inflates its layout in createView, finds its child views in bindView and then receives item data
 * in bindData.
 */
package com.jt.hanyong.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemViewHolder<T> {
    protected View rootView;
    protected Context context;

    public ItemViewHolder(Context context) {
        this.context = context;
    }

    public abstract ItemViewHolder<T> newInstance();

    public abstract void bindView(View view);

    public abstract void bindData(T item, int position);

    public abstract int getLayoutId();

    /**
     * Inflates with no parent. findView and getRootView need this to have run first.
     */
    public View createView() {
        this.rootView = LayoutInflater.from(this.context).inflate(this.getLayoutId(), (ViewGroup)null);
        return this.rootView;
    }

    public final View findView(int id) {
        return this.rootView.findViewById(id);
    }

    public final View getRootView() {
        return this.rootView;
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
