/*
 * Shows a centered dialog with a message, a text input and up to two buttons, used to collect a
 * meeting number. build() inflates the layout and creates the Dialog, and it must run first
 * because every other method uses the fields it fills. Setters record what was configured in the
 * has* flags, and show() passes them through applyButtons before displaying. The positive button
 * leaves the dialog open, so the caller reads getInput() in its handler and closes the dialog with
 * dismiss().
 */
package com.jt.hanyong.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jt.hanyong.R;

/**
 * @Description: 居中显示、带输入框的Zoom会议弹窗
 */
public class ZoomInputDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private TextView messageView;
    private TextView positiveButton;
    private TextView negativeButton;
    private EditText inputEdit;
    private RelativeLayout backgroundLayout;
    private boolean hasTitle = false;
    /**
     * The message and button flags are set by their setters and read only by applyButtons at show
     * time; nothing clears them.
     */
    private boolean hasMessage = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;

    /**
     * @param context 当前的上下文对象
     */
    public ZoomInputDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.display = windowManager.getDefaultDisplay();
    }

    public ZoomInputDialog build() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_zoom,null);
        //获取控件
        backgroundLayout = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        messageView = (TextView) view.findViewById(R.id.txt_zoom_msg);
        negativeButton = (TextView) view.findViewById(R.id.btn_zoom_neg);
        positiveButton = (TextView) view.findViewById(R.id.btn_zoom_pos);
        inputEdit = (EditText) view.findViewById(R.id.et_join_zoom);

        //定义Dialog布局和参数
        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(view);

        //获取Dialog组件
        Window window = dialog.getWindow();
        //Dialog显示在窗口的中央
        window.setGravity(Gravity.CENTER);
        //x和y表示位置偏移
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);
        return this;
    }

    /**
     * 获取输入的会议号
     * @return 会议号，未输入时为null
     */
    public String getInput(){
        // Empty text becomes null, so callers test a single value: "" gives null, while " " counts
        // as non-empty and comes back unchanged.
        return !TextUtils.isEmpty(inputEdit.getText().toString()) ? inputEdit.getText().toString():null;
    }

    /**
     * 设置弹窗内容
     * @param msg 弹窗内容
     * @return ZoomInputDialog
     */
    public ZoomInputDialog setMessage(String msg) {
        hasMessage = true;
        // Only the exact empty string gets the placeholder "内容"; any other value is passed to
        // setText as given.
        if ("".equals(msg)) {
            messageView.setText("内容");
        } else {
            messageView.setText(msg);
        }
        return this;
    }

    /**
     * 隐藏取消按钮
     * @param visible 为true时隐藏且不占位，为false时隐藏但保留占位
     * @return ZoomInputDialog
     */
    public ZoomInputDialog setNegativeVisible(boolean visible) {
        // true maps to GONE, which frees the button's space, and false to INVISIBLE, which keeps
        // it; if setNegativeButton was called, show() sets the button VISIBLE again and overrides
        // both.
        if (visible) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    /**
     * 设置Dialog展示后是否点击外部消失
     * @param cancel 是否消失
     * @return ZoomInputDialog
     */
    public ZoomInputDialog setCancelOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 设置返回键是否可以取消
     * @param cancel 是否取消
     * @return ZoomInputDialog
     */
    public ZoomInputDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置肯定按钮事件，点击后不关闭弹窗
     * @param text 按钮内容
     * @param listener 按钮点击事件
     * @return ZoomInputDialog
     */
    public ZoomInputDialog setPositiveButton(String text, final View.OnClickListener listener) {
        hasPositive = true;
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not closed here, so the handler decides when to close it, for
                // example after checking getInput().
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * 设置否定按钮点击事件
     * @param text 按钮内容
     * @param listener 按钮点击事件
     * @return ZoomInputDialog
     */
    public ZoomInputDialog setNegativeButton(String text, final View.OnClickListener listener) {
        hasNegative = true;
        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                // Unlike the positive button, the negative button closes the dialog right after
                // the caller's handler returns.
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 设置按钮布局
     */
    private void applyButtons() {
        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }

        // With no button configured, the positive button becomes a plain "确定" that only closes the
        // dialog, so a visible way to close it remains.
        if (!hasPositive && !hasNegative) {
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // At most one of the remaining branches applies, and it shows only the configured buttons;
        // an unconfigured button keeps its earlier visibility.
        if (hasPositive && hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
        }

        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
        }

        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
        }
    }

    public void hideNegativeButton(){
        // This lasts only when called after show() or when no negative button was configured,
        // because applyButtons makes a configured one VISIBLE.
        negativeButton.setVisibility(View.GONE);
    }

    public void show() {
        // Button visibility is settled before the window appears.
        applyButtons();
        dialog.show();
    }

    public void dismiss(){
        // cancel() also notifies any cancel listener on the Dialog before closing it.
        dialog.cancel();
    }

}
