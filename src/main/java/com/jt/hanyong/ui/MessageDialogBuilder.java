/*
 * Builds the pay dialog in code: a rounded white card with three text rows (title, price, message)
 * above a horizontal bar of buttons, and each row stays hidden until it gets non-empty text. The
 * constructor creates the Dialog and every view at once, so each setter writes straight into live
 * views and can run before or after show(). Each button method appends a new equal-width button to
 * the bar, so calling the same kind twice shows two buttons. The many setter names all route to
 * setTitle, setPrice, setMessage or one of the three addButton calls.
 */
package com.jt.hanyong.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pay dialog for a priced live room: room id, price, anchor, and the buttons cancel, pay and
 * recharge. Callers use several names for the same setter. Every button closes the dialog before
 * its listener runs; an empty button text falls back to a default label.
 */
public class MessageDialogBuilder {

    private final Context context;
    private final Dialog dialog;
    private final TextView titleView;
    private final TextView priceView;
    private final TextView messageView;
    private final LinearLayout buttonBar;

    public MessageDialogBuilder(Context context) {
        this.context = context;
        // Converts dp to pixels: at density 3.0, pad is 48 px and the card corners are 24 px.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom gets half padding (8dp) because the buttons below add 10dp of their own above
        // and below their text.
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);
        titleView = addText(root, 17, Color.BLACK);
        priceView = addText(root, 15, Color.parseColor("#FF6600"));
        messageView = addText(root, 14, Color.DKGRAY);
        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setPadding(0, pad / 2, 0, 0);
        root.addView(buttonBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView, because Android rejects it once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window lets the rounded GradientDrawable show its corners instead of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 80% of the screen width: on a 1080 px wide screen the dialog is 864 px wide.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView addText(LinearLayout root, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        // These 4s are raw pixels, not dp, unlike the other paddings here.
        view.setPadding(0, 4, 0, 4);
        // Starts GONE so a row that is never set takes no space.
        view.setVisibility(View.GONE);
        root.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void setText(TextView view, String text) {
        view.setText(text);
        // Both null and "" hide the row.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private MessageDialogBuilder addButton(String text, String fallback, final View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(TextUtils.isEmpty(text) ? fallback : text);
        button.setTextSize(15);
        button.setTextColor(Color.parseColor("#1E88E5"));
        button.setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        button.setPadding(0, pad, 0, pad);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and a null listener just
                // closes it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        // Width 0 with weight 1 shares the bar equally: two buttons get half each, three get a
        // third each.
        buttonBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return this;
    }

    /**
     * Returns this unchanged, as build() does; the dialog already exists, so either can sit in a
     * chain with no effect.
     */
    public MessageDialogBuilder builder() {
        return this;
    }

    public MessageDialogBuilder build() {
        return this;
    }

    /**
     * Also sets touch-outside to the same value, so call setCanceledOnTouchOutside afterwards to
     * make the two differ.
     */
    public MessageDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public MessageDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public MessageDialogBuilder setTitle(String title) {
        setText(titleView, title);
        return this;
    }

    public MessageDialogBuilder setIdText(String title) {
        return setTitle(title);
    }

    public MessageDialogBuilder setRoomId(String title) {
        return setTitle(title);
    }

    public MessageDialogBuilder setPrice(String price) {
        // A null or empty price passes through unchanged so setText hides the row; otherwise "50"
        // becomes "价格：50 蛙豆".
        setText(priceView, TextUtils.isEmpty(price) ? price : "价格：" + price + " 蛙豆");
        return this;
    }

    public MessageDialogBuilder setPriceText(String price) {
        return setPrice(price);
    }

    public MessageDialogBuilder setMessage(String message) {
        setText(messageView, message);
        return this;
    }

    public MessageDialogBuilder setUserText(String message) {
        return setMessage(message);
    }

    public MessageDialogBuilder setAnchorName(String message) {
        return setMessage(message);
    }

    public MessageDialogBuilder setAnchor(String message) {
        return setMessage(message);
    }

    /**
     * Buttons appear in call order, not by kind: calling setOtherButton before setCancelButton
     * puts recharge on the left.
     */
    public MessageDialogBuilder setCancelButton(String text, View.OnClickListener listener) {
        return addButton(text, "取消", listener);
    }

    public MessageDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        return setCancelButton(text, listener);
    }

    public MessageDialogBuilder setConfirmButton(String text, View.OnClickListener listener) {
        return addButton(text, "支付", listener);
    }

    public MessageDialogBuilder setPayButton(String text, View.OnClickListener listener) {
        return setConfirmButton(text, listener);
    }

    public MessageDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        return setConfirmButton(text, listener);
    }

    public MessageDialogBuilder setOtherButton(String text, View.OnClickListener listener) {
        return addButton(text, "充值", listener);
    }

    public MessageDialogBuilder setMoreButton(String text, View.OnClickListener listener) {
        return setOtherButton(text, listener);
    }

    public MessageDialogBuilder setRechargeButton(String text, View.OnClickListener listener) {
        return setOtherButton(text, listener);
    }

    public MessageDialogBuilder setNeutralButton(String text, View.OnClickListener listener) {
        return setOtherButton(text, listener);
    }

    public MessageDialogBuilder show() {
        dialog.show();
        return this;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
