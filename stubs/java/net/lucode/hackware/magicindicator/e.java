// Small replacement for the MagicIndicator library, written for this app.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

/** Short-named form of {@link ViewPagerHelper} used by some callers. */
public class e {
    public static void a(MagicIndicator magicIndicator, ViewPager viewPager) {
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
