// Small replacement for the MagicIndicator library, written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line along the bottom under the selected title that follows the pager. Its width is the
 * whole title (MODE_MATCH_EDGE), the title's text (MODE_WRAP_CONTENT) or setLineWidth
 * (MODE_EXACTLY).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private final float lineHeight;
    private List<Integer> colors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<Rect> titleFrames = new ArrayList<>();
    private List<Rect> contentFrames = new ArrayList<>();
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // The line height is fixed at 3dp here, while the library's LinePagerIndicator also offers
        // setLineHeight plus x and y offsets.
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public void setColors(Integer... colors) {
        this.colors = colors == null ? new ArrayList<Integer>() : new ArrayList<>(Arrays.asList(colors));
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
        invalidate();
    }

    @Override
    public void onTitlePositions(List<Rect> titleFrames, List<Rect> contentFrames) {
        this.titleFrames = new ArrayList<>(titleFrames);
        this.contentFrames = new ArrayList<>(contentFrames);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.positionOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private float left(int i) {
        if (mode == MODE_EXACTLY) {
            return titleFrames.get(i).exactCenterX() - lineWidth / 2f;
        }
        return mode == MODE_WRAP_CONTENT ? contentFrames.get(i).left : titleFrames.get(i).left;
    }

    private float right(int i) {
        if (mode == MODE_EXACTLY) {
            return titleFrames.get(i).exactCenterX() + lineWidth / 2f;
        }
        return mode == MODE_WRAP_CONTENT ? contentFrames.get(i).right : titleFrames.get(i).right;
    }

    private int colorAt(int i) {
        return colors.get(((i % colors.size()) + colors.size()) % colors.size());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = titleFrames.size();
        if (count == 0 || colors.isEmpty()) {
            return;
        }
        int current = Math.max(0, Math.min(position, count - 1));
        int next = Math.min(current + 1, count - 1);
        float f = positionOffset;
        float l = left(current) + (left(next) - left(current)) * f;
        float r = right(current) + (right(next) - right(current)) * f;
        // The colour switches abruptly once the offset passes 0.5, whereas the library's indicator
        // blends the current and next colours by the offset.
        paint.setColor(f > 0.5f ? colorAt(next) : colorAt(current));
        lineRect.set(l, getHeight() - lineHeight, r, getHeight());
        // Here the ends are always rounded by half the line height, while the library uses a
        // settable round radius that defaults to 0, which gives square ends.
        canvas.drawRoundRect(lineRect, lineHeight / 2f, lineHeight / 2f, paint);
    }
}
