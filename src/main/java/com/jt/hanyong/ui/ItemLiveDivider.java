package com.jt.hanyong.ui;

/**
 * {@link ItemDivider} spacing for the live-room lists and grids.
 */
public class ItemLiveDivider extends ItemDivider {

    public ItemLiveDivider(int space) {
        super(space);
    }
}
