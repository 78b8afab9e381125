/*
 * Builds a bottom sheet in code with an action row and a cancel row on a grey background. The
 * action row stays hidden until setCameraListener gives it text and a handler, so show() without
 * that call displays only cancel. Both rows dismiss before doing anything else, and setters return
 * this for chaining.
 */
package com.jt.hanyong.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet shown on a long press in the collection lists: one action row (for example
 * "delete collect") and a cancel row. Each row closes the sheet first.
 */
public class CollectDialogBuilder {

    private final Context context;
    private final Dialog dialog;
    private final TextView actionView;

    public CollectDialogBuilder(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // The row is created empty and hidden, so an unconfigured sheet has no blank action row.
        actionView = row("");
        actionView.setVisibility(View.GONE);
        root.addView(actionView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView cancelView = row("取消");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 8dp top margin leaves a grey band between the action row and cancel.
        params.topMargin = dp(8);
        root.addView(cancelView, params);
        // The cancel row only dismisses, and no setter replaces this listener.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The window feature has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // With a transparent background, bottom gravity and full width, the sheet appears
            // flush at the screen bottom.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, truncating the fraction.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    private TextView row(String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(Color.parseColor("#333333"));
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        row.setPadding(0, dp(14), 0, dp(14));
        return row;
    }

    public CollectDialogBuilder build() {
        return this;
    }

    /**
     * Sets both back-key and touch-outside cancelling together.
     */
    public CollectDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Calling this again replaces the text and the handler, because there is only one action row.
     * A null listener still closes the sheet.
     */
    public CollectDialogBuilder setCameraListener(String text, final View.OnClickListener listener) {
        actionView.setText(text);
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(new View.OnClickListener() {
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

    public void show() {
        dialog.show();
    }
}
