package com.jt.hanyong.ui;

/**
 * {@link ItemDivider} spacing for the live-room detail grids (the full-width header gets no gap).
 */
public class ItemLiveDetailDivider extends ItemDivider {

    public ItemLiveDetailDivider(int space) {
        super(space);
    }
}
