/*
 * ViewHolder that remembers each child view it has looked up, so repeated findView calls for the
 * same id skip findViewById.
 */
package com.jt.hanyong.main.zoom.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class SuperViewHolder extends RecyclerView.ViewHolder {
    // child views already looked up, keyed by id
    private SparseArray<View> views;

    public SuperViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }

    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A missing id stays null in the cache and is looked up again on each call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is assigned.
        return (T) view;
    }
}
