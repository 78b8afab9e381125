// Small replacement for the MagicIndicator library, written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A text title that switches between a normal and a selected colour. */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    protected int normalColor = Color.GRAY;
    protected int selectedColor = Color.BLACK;
    private boolean titleSelected;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(normalColor);
    }

    /**
     * Unlike the library, where setNormalColor only stores the colour, this stub also repaints an
     * unselected title right away.
     */
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        if (!titleSelected) {
            setTextColor(normalColor);
        }
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        if (titleSelected) {
            setTextColor(selectedColor);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        titleSelected = true;
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleSelected = false;
        setTextColor(normalColor);
    }

    @Override
    public void onSelectionProgress(float fraction) {
    }

    @Override
    public int getContentWidth() {
        CharSequence text = getText();
        return text == null ? 0 : (int) Math.ceil(getPaint().measureText(text.toString()));
    }
}
