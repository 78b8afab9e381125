/*
 * ListView adapter that keeps an ItemViewHolder in each row view's tag. A new row gets a holder
 * from newInstance, which inflates and binds its views. A recycled row reuses its tagged holder,
 * and in both cases bindData fills it.
 */
package com.jt.hanyong.base;

import android.view.View;
import android.view.ViewGroup;

public class HolderPagedAdapter<T> extends PagedBaseAdapter<T> {
    private ItemViewHolder<T> holder;

    public HolderPagedAdapter(ItemViewHolder<T> holder) {
        this.holder = holder;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            this.holder = this.holder.newInstance();
            convertView = this.holder.createView();
            this.holder.bindView(convertView);
            convertView.setTag(this.holder);
        } else {
            this.holder = (ItemViewHolder) convertView.getTag();
        }

        T item = this.getItem(position);
        this.holder.bindData(item, position);
        return convertView;
    }
}
