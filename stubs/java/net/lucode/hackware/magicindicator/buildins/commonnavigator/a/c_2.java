// Small replacement for the MagicIndicator library, written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/** Short-named indicator type used by some callers. */
public interface c_2 extends IPagerIndicator {
}
