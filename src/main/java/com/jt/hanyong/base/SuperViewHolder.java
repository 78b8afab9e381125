/*
 * Row holder that caches child view lookups by id in a SparseArray, so each findViewById runs once
 * per holder.
 */
package com.jt.hanyong.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class SuperViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views = new SparseArray();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked, so a wrong target type fails in the caller with ClassCastException. A
     * missing id stores null and is searched again on the next call.
     */
    public <T extends View> T findView(int viewId) {
        View view = this.views.get(viewId);
        if(view == null) {
            view = this.itemView.findViewById(viewId);
            this.views.put(viewId, view);
        }

        return (T) view;
    }
}
