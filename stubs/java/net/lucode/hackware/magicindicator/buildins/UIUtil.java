// Small replacement for the MagicIndicator library, written for this app.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/** Unit conversion helper. */
public final class UIUtil {
    private UIUtil() {
    }

    public static int dip2px(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }
}
