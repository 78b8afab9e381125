// Small replacement for the MagicIndicator library, written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A frame around another title view; forwards the selection calls to it. */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    /**
     * This stub holds only the inner title, while the library's class also hosts a badge view that
     * is placed by badge rules.
     */
    private IPagerTitleView inner;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (inner instanceof View) {
            removeView((View) inner);
        }
        inner = innerPagerTitleView;
        if (inner instanceof View) {
            addView((View) inner, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (inner != null) {
            inner.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (inner != null) {
            inner.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onSelectionProgress(float fraction) {
        if (inner != null) {
            inner.onSelectionProgress(fraction);
        }
    }

    @Override
    public int getContentWidth() {
        return inner != null ? inner.getContentWidth() : 0;
    }
}
