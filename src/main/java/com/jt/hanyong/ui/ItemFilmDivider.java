package com.jt.hanyong.ui;

/**
 * {@link ItemDivider} spacing for the three-column film grids.
 */
public class ItemFilmDivider extends ItemDivider {

    public ItemFilmDivider(int space) {
        super(space);
    }
}
