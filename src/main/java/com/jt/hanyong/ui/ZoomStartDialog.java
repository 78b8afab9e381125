/*
 * Shows a centered dialog with a message, a tip line and up to two buttons, used before starting a
 * meeting. build() inflates the layout and creates the Dialog, and it must run first because every
 * other method uses the fields it fills. Setters record what was configured in the has* flags, and
 * show() passes them through applyButtons before displaying. Each configured button runs the
 * caller's handler and then closes the dialog.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jt.hanyong.R;

/**
 * @Description: 创建Zoom会议弹窗
 */
public class ZoomStartDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private TextView messageView;
    private TextView positiveButton;
    private TextView negativeButton;
    private TextView tipView;
    private RelativeLayout backgroundLayout;
    private boolean hasExtra = false;
    /**
     * The message and button flags are set by their setters and read only by applyButtons; nothing
     * clears them, so a reused instance keeps its earlier choices.
     */
    private boolean hasMessage = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;

    /**
     * 创建Zoom会议弹窗
     * @param context 当前的上下文对象
     */
    public ZoomStartDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.display = windowManager.getDefaultDisplay();
    }

    public ZoomStartDialog build() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_zoom_start,null);
        //获取控件
        backgroundLayout = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        messageView = (TextView) view.findViewById(R.id.txt_zoom_msg);
        negativeButton = (TextView) view.findViewById(R.id.btn_zoom_neg);
        positiveButton = (TextView) view.findViewById(R.id.btn_zoom_pos);
        tipView = (TextView) view.findViewById(R.id.tv_zoom_tip);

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
     * 设置弹窗内容
     * @param msg 弹窗内容
     * @return ZoomStartDialog
     */
    public ZoomStartDialog setMessage(String msg) {
        hasMessage = true;
        // Only the exact empty string gets the placeholder "内容"; any other value is used as given.
        if ("".equals(msg)) {
            messageView.setText("内容");
        } else {
            messageView.setText(msg);
        }
        return this;
    }

    /**
     * 设置提示语
     * @param tip 提示语
     * @return ZoomStartDialog
     */
    public ZoomStartDialog setTip(String tip) {
        // This also sets the message flag, so calling only setTip still makes the message view
        // visible at show time; the tip view's own visibility is not changed here.
        hasMessage = true;
        // Only the exact empty string gets "提示"; any other value, null included, is passed to
        // setText as given.
        if ("".equals(tip)) {
            tipView.setText("提示");
        } else {
            tipView.setText(tip);
        }
        return this;
    }

    /**
     * 隐藏取消按钮
     * @param visible 为true时隐藏且不占位，为false时隐藏但保留占位
     * @return ZoomStartDialog
     */
    public ZoomStartDialog setNegativeVisible(boolean visible) {
        // true gives GONE, which frees the button's space, and false gives INVISIBLE, which keeps
        // it; show() makes a configured negative button VISIBLE again, so this lasts only when
        // setNegativeButton was not called.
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
     * @return ZoomStartDialog
     */
    public ZoomStartDialog setCancelOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 设置返回键是否可以取消
     * @param cancel 是否取消
     * @return ZoomStartDialog
     */
    public ZoomStartDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置肯定按钮事件
     * @param text 按钮内容
     * @param listener 按钮点击事件
     * @return ZoomStartDialog
     */
    public ZoomStartDialog setPositiveButton(String text, final View.OnClickListener listener) {
        hasPositive = true;
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler runs before the dialog closes, so it runs while the dialog is still
                // on screen.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 设置否定按钮点击事件
     * @param text 按钮内容
     * @param listener 按钮点击事件
     * @return ZoomStartDialog
     */
    public ZoomStartDialog setNegativeButton(String text, final View.OnClickListener listener) {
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

        // With no button configured, the positive button falls back to "确定" and only closes the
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

        // At most one of the remaining branches applies, and it shows each configured button;
        // unconfigured buttons keep their earlier visibility.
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
        // This lasts only when called after show() or without setNegativeButton, because
        // applyButtons makes a configured negative button VISIBLE.
        negativeButton.setVisibility(View.GONE);
    }

    public void show() {
        // Visibility is settled by applyButtons before the window appears.
        applyButtons();
        dialog.show();
    }

    public void dismiss(){
        // cancel() notifies any cancel listener set on the Dialog and then closes it.
        dialog.cancel();
    }

}
