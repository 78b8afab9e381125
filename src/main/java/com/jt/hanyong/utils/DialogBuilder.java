package com.jt.hanyong.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Wraps a title-less {@link Dialog} with a transparent window around a content view made by the
 * caller. Size, position and gravity are applied to the window when the dialog is shown; without
 * setSize the theme's window size is kept.
 */
public class DialogBuilder {

    private final Context context;
    private final Dialog dialog;
    private boolean sized;
    private int width;
    private int height;
    private int x;
    private int y;
    private int gravity = -1;

    public DialogBuilder(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public DialogBuilder setContentView(View view) {
        dialog.setContentView(view);
        return this;
    }

    /**
     * Each value is pixels when above 1, a share of the screen when in (0, 1], MATCH_PARENT when
     * -1, and WRAP_CONTENT otherwise (0 or -2).
     */
    public DialogBuilder setSize(double width, double height) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.width = toSize(width, metrics.widthPixels);
        this.height = toSize(height, metrics.heightPixels);
        sized = true;
        return this;
    }

    private static int toSize(double value, int screen) {
        if (value > 1) {
            return (int) value;
        } else if (value > 0) {
            return (int) (value * screen);
        } else if (value == ViewGroup.LayoutParams.MATCH_PARENT) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public DialogBuilder setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogBuilder show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (sized) {
                params.width = width;
                params.height = height;
            }
            params.x = x;
            params.y = y;
            if (gravity != -1) {
                params.gravity = gravity;
            }
            window.setAttributes(params);
        }
        return this;
    }
}
