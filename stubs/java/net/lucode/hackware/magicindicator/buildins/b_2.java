// Small replacement for the MagicIndicator library, written for this app.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/** Short-named form of {@link UIUtil} used by some callers. */
public final class b_2 {
    private b_2() {
    }

    public static int a(Context context, double dp) {
        return UIUtil.dip2px(context, dp);
    }
}
