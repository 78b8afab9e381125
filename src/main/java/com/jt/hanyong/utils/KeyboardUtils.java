/*
 * Hides the soft keyboard by asking the input method service to close input for the window that
 * holds the given EditText.
 */
package com.jt.hanyong.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtils {

    /** Hides the soft keyboard shown for {@code editText}. */
    public static void hideSoftInput(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Flag 0 puts no restriction on how the keyboard was opened.
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
