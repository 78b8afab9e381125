/*
 * Builds a one-row input dialog in code. The send button reports each non-empty, trimmed message,
 * with the danmaku switch's state, to a single listener, and then clears the box and closes.
 */
package com.jt.hanyong.main.living.livingplay.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jt.hanyong.utils.ToastUtils2;

/**
 * The message input of a live room: a text box, a danmaku switch and a send button. A sent text
 * goes to the listener; an empty one only shows a toast.
 */
public class InputMessageDialog extends Dialog {

    public interface TextSendListener {
        void onTextSend(String msg, boolean tanmuOpen);
    }

    /**
     * Only one listener is held; setting another replaces it.
     */
    private TextSendListener listener;

    public InputMessageDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        final EditText input = new EditText(context);
        final CheckBox danmaku = new CheckBox(context);
        danmaku.setText("弹幕");
        Button send = new Button(context);
        send.setText("发送");
        // Width 0 and weight 1 let the text box take whatever space the switch and the button
        // leave.
        layout.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(danmaku);
        layout.addView(send);
        setContentView(layout);
        send.setOnClickListener(v -> {
            // The text is trimmed, so input of only spaces counts as empty; an empty send keeps
            // the dialog open with the text untouched.
            String msg = input.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                ToastUtils2.showShort("请输入内容");
                return;
            }
            if (listener != null) {
                listener.onTextSend(msg, danmaku.isChecked());
            }
            // The box is cleared and the dialog closed even with no listener set, in which case
            // the text is dropped.
            input.setText("");
            dismiss();
        });
    }

    public void setmOnTextSendListener(TextSendListener listener) {
        this.listener = listener;
    }
}
