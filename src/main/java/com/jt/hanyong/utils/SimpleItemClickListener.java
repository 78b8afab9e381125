package com.jt.hanyong.utils;

import android.view.View;

import com.jt.hanyong.base.BaseRecyclerViewAdapter;

/**
 * Item click listener that fits any {@link BaseRecyclerViewAdapter}: it implements the raw
 * listener type, so the item arrives as Object and the subclass casts it. Clicks are ignored
 * unless {@link #onItemClick(View, int, Object)} is overridden.
 */
@SuppressWarnings("rawtypes")
public class SimpleItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener {

    @Override
    public void onItemClick(View view, int position, Object item) {
    }
}
