/*
 * A string-list adapter whose constructor passes only the context to ListBaseAdapter; it does not
 * keep the list argument, its layout id is 0, and its binding does nothing.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;

import com.jt.hanyong.base.ListBaseAdapter;
import com.jt.hanyong.base.SuperViewHolder;

import java.util.List;

public class DataAdapter extends ListBaseAdapter<String> {

    public DataAdapter(Context context, List<String> list) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {

    }
}
