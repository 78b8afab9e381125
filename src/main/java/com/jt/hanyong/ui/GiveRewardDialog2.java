/*
 * Builds a centered reward-confirmation dialog from the dialog_give_reward layout and exposes
 * chainable setters over it. Callers construct it, call build() first, then set up the buttons and
 * call show(). Every other method reads the dialog or views that build() creates, so calling one
 * earlier throws a NullPointerException. Each button wrapper runs the caller's listener and then
 * dismisses the dialog.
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

public class GiveRewardDialog2 {
    private Context context;
    private Display display;
    private Dialog dialog;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView messageText;
    private TextView descriptionText;
    private TextView amountText;

    public GiveRewardDialog2(Context context) {
        super();
        this.context = context;
        display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Inflates the layout, finds the two buttons and creates the Dialog. The cancel button starts
     * with a plain dismiss handler, so it closes the dialog even if setCancelButton is never
     * called.
     */
    public GiveRewardDialog2 build() {

        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_give_reward, null);
        cancelButton = (TextView) view.findViewById(R.id.tv_give_reward_cancel);
        confirmButton = (TextView) view.findViewById(R.id.tv_give_reward_confirm);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Creating the dialog after attaching the cancel listener works because that listener
        // reads the field only when clicked, by which time build() has assigned it.
        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(view);


        Window dialogWindow = dialog.getWindow();
        // Combining both center flags places the window in the middle of the screen.
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setAttributes(lp);
        return this;
    }
    public GiveRewardDialog2 setMessage(String message){
        messageText.setText(message);
        return this;
    }

    public GiveRewardDialog2 setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public GiveRewardDialog2 show() {
        dialog.show();
        return this;
    }

    public GiveRewardDialog2 dismiss() {
        dialog.dismiss();
        return this;
    }

    /**
     * Only the exact empty string selects the default resource label; any other value, null
     * included, goes straight to setText. The new handler replaces the dismiss-only one from
     * build(), since a view keeps a single click listener. The listener is called with no null
     * check.
     */
    public GiveRewardDialog2 setCancelButton(String btnText,
                                           final View.OnClickListener listener) {
        if ("".equals(btnText)) {
            cancelButton.setText(context.getString(R.string.dialog_pay_virtual_cancel));
        } else {
            cancelButton.setText(btnText);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller runs first and the dialog closes after; if the caller's listener
                // throws, dismiss is never reached.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
    /**
     * Follows the same label and listener rules as setCancelButton. The confirm button has no
     * handler until this is called, so tapping it earlier does nothing.
     */
    public GiveRewardDialog2 setConfirmButton(String btnText,
                                           final View.OnClickListener listener) {
        if ("".equals(btnText)) {
            confirmButton.setText(context.getString(R.string.dialog_pay_virtual_confirm_pay));
        } else {
            confirmButton.setText(btnText);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
}
