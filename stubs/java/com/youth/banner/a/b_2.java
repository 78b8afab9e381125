// Small replacement for the Banner (youth) library, written for this app.
package com.youth.banner.a;

/** Click listener of a Banner; a(position) gets the 0-based index of the tapped page. */
public interface b_2 {
    void a(int position);
}
