// Small replacement for the MagicIndicator library, written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles from a {@link CommonNavigatorAdapter} with the adapter's indicator drawn over
 * it. Scrolls horizontally unless adjust mode is on, in which case the titles share the width by
 * weight. The views are built when the navigator is attached to a MagicIndicator.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private boolean attached;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<Rect> titleFrames = new ArrayList<>();
    private final List<Rect> contentFrames = new ArrayList<>();
    private int selectedIndex;
    private int scrollState;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * The views are rebuilt only here, in setAdjustMode and on attach; the library's navigator
     * also rebuilds when its adapter announces a data change, which nothing here listens for.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (attached) {
            build();
        }
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (attached) {
            build();
        }
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /** The LinearLayout holding the title views; null before the navigator is attached. */
    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    private void build() {
        removeAllViews();
        titles.clear();
        titleFrames.clear();
        contentFrames.clear();
        indicator = null;
        Context context = getContext();

        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new FrameLayout.LayoutParams(
                adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        FrameLayout indicatorContainer = new FrameLayout(context);
        content.addView(indicatorContainer, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(content, new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp;
                if (adjustMode) {
                    lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, adapter.getTitleWeight(context, i));
                } else {
                    lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                titleContainer.addView((View) title, lp);
            }
        }
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (selectedIndex >= count) {
            selectedIndex = count > 0 ? count - 1 : 0;
        }
        updateSelection();
        if (indicator != null) {
            indicator.onPageSelected(selectedIndex);
        }
    }

    private void updateSelection() {
        int total = titles.size();
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = titles.get(i);
            if (title == null) {
                continue;
            }
            if (i == selectedIndex) {
                title.onSelected(i, total);
            } else {
                title.onDeselected(i, total);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        titleFrames.clear();
        contentFrames.clear();
        for (IPagerTitleView title : titles) {
            if (!(title instanceof View)) {
                titleFrames.add(new Rect());
                contentFrames.add(new Rect());
                continue;
            }
            View v = (View) title;
            Rect frame = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            // The content is taken as centred in its title and no wider than it; the library
            // instead asks titles that can measure themselves for the exact bounds of their
            // content.
            int contentWidth = Math.min(title.getContentWidth(), v.getWidth());
            int contentLeft = v.getLeft() + (v.getWidth() - contentWidth) / 2;
            titleFrames.add(frame);
            contentFrames.add(new Rect(contentLeft, v.getTop(), contentLeft + contentWidth, v.getBottom()));
        }
        if (indicator != null) {
            indicator.onTitlePositions(titleFrames, contentFrames);
        }
        if (scrollState == 0) {
            scrollToTitle(selectedIndex, 0f, false);
        }
    }

    /** Scrolls the strip so the given (interpolated) title sits at the pivot. */
    private void scrollToTitle(int position, float offset, boolean smooth) {
        if (scrollView == null || position < 0 || position >= titleFrames.size()) {
            return;
        }
        float center = titleFrames.get(position).exactCenterX();
        if (offset > 0 && position + 1 < titleFrames.size()) {
            center += (titleFrames.get(position + 1).exactCenterX() - center) * offset;
        }
        int x = (int) (center - scrollView.getWidth() * scrollPivotX);
        if (smooth) {
            scrollView.smoothScrollTo(x, 0);
        } else {
            scrollView.scrollTo(x, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (int i = 0; i < titles.size(); i++) {
            IPagerTitleView title = titles.get(i);
            if (title == null) {
                continue;
            }
            // Each title gets a single selection fraction, which is 1 when fully on its page,
            // instead of the library's separate enter and leave callbacks that also give the
            // scroll direction.
            float fraction = i == position ? 1f - positionOffset : (i == position + 1 ? positionOffset : 0f);
            title.onSelectionProgress(fraction);
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (scrollState != 0) {
            scrollToTitle(position, positionOffset, false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Before the titles exist the position is only remembered; afterwards it must be valid.
        if (position < 0 || (attached && position >= titles.size())) {
            return;
        }
        selectedIndex = position;
        updateSelection();
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (scrollState == 0) {
            scrollToTitle(position, 0f, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
