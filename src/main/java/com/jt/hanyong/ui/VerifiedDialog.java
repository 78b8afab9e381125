/*
 * Shows a centered two-button dialog from the dialog_verified layout. build() finds the cancel and
 * confirm-pay buttons and creates the dialog. The two button setters assign labels and wrap the
 * caller's listener so the dialog dismisses after it runs. Neither button has a click handler
 * after build() alone, so tapping one does nothing until its setter is called.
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
import android.widget.TextView;

import com.jt.hanyong.R;

public class VerifiedDialog {
    private Context context;
    private Display display;
    private Dialog dialog;
    private TextView cancelButton;
    private TextView confirmPayButton;

    public VerifiedDialog(Context context) {
        super();
        this.context = context;
        display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Creates the views and dialog that every other method reads; calling any of them before this
     * throws.
     */
    public VerifiedDialog build() {

        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_verified, null);

        cancelButton = (TextView) view.findViewById(R.id.tv_dialog_verified_cancel);
        confirmPayButton = (TextView) view.findViewById(R.id.tv_dialog_verified_confirm_pay);

        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(view);


        Window dialogWindow = dialog.getWindow();
        // Both center flags together center the window horizontally and vertically.
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setAttributes(lp);
        return this;
    }

    public VerifiedDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public VerifiedDialog show() {
        dialog.show();
        return this;
    }

    public VerifiedDialog dismiss() {
        dialog.dismiss();
        return this;
    }

    /**
     * Only the exact empty string falls back to the default cancel label resource; any other
     * value, null included, is set as given. The listener is invoked with no null check.
     */
    public VerifiedDialog setCancelButton(String btnText,
                                           final View.OnClickListener listener) {
        if ("".equals(btnText)) {
            cancelButton.setText(context.getString(R.string.dialog_pay_virtual_cancel));
        } else {
            cancelButton.setText(btnText);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's handler runs before dismiss, so it still sees the dialog open; an
                // exception there skips the dismiss.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
    /**
     * Applies the same label fallback rule to the confirm-pay button, whose default text comes
     * from the dialog_pay_virtual_confirm_pay resource.
     */
    public VerifiedDialog setConfirmPayButton(String btnText,
                                           final View.OnClickListener listener) {
        if ("".equals(btnText)) {
            confirmPayButton.setText(context.getString(R.string.dialog_pay_virtual_confirm_pay));
        } else {
            confirmPayButton.setText(btnText);
        }
        confirmPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
}
