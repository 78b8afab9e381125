/*
 * Shows a centered dialog built from the pay_success layout, with no buttons or listeners of its
 * own. Callers construct it and call build(), which creates the Dialog. Only after that can they
 * call show(), dismiss() or setCanceledOnTouchOutside(), because each of these uses the dialog
 * field.
 */
package com.jt.hanyong.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jt.hanyong.R;

public class PaySuccessDialog {
    private Context context;
    private Dialog dialog;
    private Display display;


    public PaySuccessDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Creates a new Dialog on each call. Methods called afterwards act on the most recently built
     * one.
     */
    public PaySuccessDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.pay_success, null);

        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        android.view.WindowManager.LayoutParams lp = window.getAttributes();

        window.setAttributes(lp);

        return this;
    }

    public PaySuccessDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public PaySuccessDialog show() {
        dialog.show();
        return this;
    }

    public PaySuccessDialog dismiss() {
        dialog.dismiss();
        return this;
    }
}
