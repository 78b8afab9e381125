// Small replacement for the MagicIndicator library, written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** One title in the strip; implementations must be Views. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** How much this title is selected while the pager scrolls, from 0 to 1. */
    void onSelectionProgress(float fraction);

    /** Width of the visible content (the text), used to size the indicator line. */
    int getContentWidth();
}
