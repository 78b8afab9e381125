// Small replacement for the MagicIndicator library, written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Short-named adapter used by some callers: a() is the count, a(Context, int) a title,
 * a(Context) the indicator and b(Context, int) a title's weight.
 */
public abstract class a_2 extends CommonNavigatorAdapter {
    public abstract int a();

    public abstract d a(Context context, int index);

    public abstract c_2 a(Context context);

    public float b(Context context, int index) {
        return 1f;
    }

    @Override
    public final int getCount() {
        return a();
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, int index) {
        return a(context, index);
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        return a(context);
    }

    @Override
    public final float getTitleWeight(Context context, int index) {
        return b(context, index);
    }
}
