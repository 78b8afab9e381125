/*
 * Builds a bottom-anchored dialog in code. A grey vertical root holds an item column and,
 * separated by a gap, a cancel row. Each addSheetItem call appends a row and takes the next
 * 1-based index, which is captured for that row's click. Calls chain by returning this, and show()
 * displays the dialog as built so far.
 */
package com.jt.hanyong.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet with a list of items and a cancel row. Items are numbered from 1 in the order they
 * were added; that number is passed to {@link OnDialogItemClickListener#onItemClick(int)}. Every
 * row closes the sheet before its listener runs. An empty item text shows "充值" (the sheet is the
 * recharge picker), an empty cancel text shows "取消".
 */
public class ActionSheetDialog {

    public interface OnDialogItemClickListener {
        void onItemClick(int which);
    }

    private final Context context;
    private final Dialog dialog;
    private final LinearLayout itemLayout;
    private final TextView cancelView;
    /**
     * Counts the rows added so far; each row's number is taken by pre-incrementing it, so the
     * first row gets 1.
     */
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(itemLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // By default the cancel row only dismisses. setCancelButton replaces this listener later.
        cancelView = createRow("取消");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 8dp margin lets the grey root background show as a band between the items and the
        // cancel row.
        params.topMargin = dp(8);
        root.addView(cancelView, params);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background removes the default dialog frame. With gravity
            // BOTTOM and full width, the sheet sits flush at the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, truncating. For example, 14dp at density 2.75 gives 38.5, which
        // becomes 38.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    private TextView createRow(String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(Color.parseColor("#333333"));
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        row.setPadding(0, dp(14), 0, dp(14));
        return row;
    }

    /**
     * Both methods return the same instance so calls can be chained; neither creates or changes
     * anything.
     */
    public ActionSheetDialog builder() {
        return this;
    }

    public ActionSheetDialog build() {
        return this;
    }

    /**
     * Sets both back-key cancelling and touch-outside cancelling. A later
     * setCanceledOnTouchOutside call can still override the touch-outside part.
     */
    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, final OnDialogItemClickListener listener) {
        // Captured as a final local so each row reports its own number. Three calls give rows 1, 2
        // and 3.
        final int which = ++itemCount;
        TextView row = createRow(TextUtils.isEmpty(text) ? "充值" : text);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(which);
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Rows after the first get a 1px top margin, so the grey root shows through as a thin
        // divider line.
        if (which > 1) {
            params.topMargin = 1;
        }
        itemLayout.addView(row, params);
        return this;
    }

    /**
     * Both methods are aliases for addSheetItem. Each call adds a new row; none replaces an
     * existing one.
     */
    public ActionSheetDialog addItem(String text, OnDialogItemClickListener listener) {
        return addSheetItem(text, listener);
    }

    public ActionSheetDialog setOnItemClickListener(String text, OnDialogItemClickListener listener) {
        return addSheetItem(text, listener);
    }

    public ActionSheetDialog setCancelButton(String text, final View.OnClickListener listener) {
        // An empty text keeps the current label, so the default "取消" stays. The listener is
        // replaced either way, and a null listener just dismisses.
        if (!TextUtils.isEmpty(text)) {
            cancelView.setText(text);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public ActionSheetDialog addCancelButton(String text, View.OnClickListener listener) {
        return setCancelButton(text, listener);
    }

    public void show() {
        dialog.show();
    }
}
