/*
 * Shows a centered notice dialog with a message and a single confirm button. build() inflates the
 * layout and creates the Dialog, and it must run before any other method, since they all use its
 * fields. setMessage and setPositiveButton record what was configured, and show() applies those
 * flags to visibility through applyButtons before displaying.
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
import com.jt.hanyong.utils.ToastUtils2;

/**
 * @Description: 居中显示的Zoom会员提示弹窗
 */
public class ZoomVipDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private TextView messageView;
    private TextView positiveButton;
    private RelativeLayout backgroundLayout;
    private boolean hasTitle = false;
    /**
     * setMessage and setPositiveButton set these flags, and show() reads them; nothing here sets
     * hasNegative, so applyButtons branches on the positive button alone.
     */
    private boolean hasMessage = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;

    /**
     * @param context 当前的上下文对象
     */
    public ZoomVipDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.display = windowManager.getDefaultDisplay();
    }

    public ZoomVipDialog build() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_zoom_vip,null);
        //获取控件
        backgroundLayout = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        messageView = (TextView) view.findViewById(R.id.txt_zoom_msg);
        positiveButton = (TextView) view.findViewById(R.id.btn_zoom_pos);

        //定义Dialog布局和参数
        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(view);

        //获取Dialog组件
        Window window = dialog.getWindow();
        //Dialog显示在窗口的中央
        window.setGravity(Gravity.CENTER);
        //x和y表示位置偏移
        WindowManager.LayoutParams params = window.getAttributes();
        // Zero offsets keep the window exactly centered.
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);
        return this;
    }


    /**
     * 设置弹窗内容
     * @param msg 弹窗内容
     * @return ZoomVipDialog
     */
    public ZoomVipDialog setMessage(String msg) {
        hasMessage = true;
        // Only the exact empty string gets "内容"; any other value goes to setText as given.
        if ("".equals(msg)) {
            messageView.setText("内容");
        } else {
            messageView.setText(msg);
        }
        return this;
    }

    /**
     * 设置Dialog展示后是否点击外部消失
     * @param cancel 是否消失
     * @return ZoomVipDialog
     */
    public ZoomVipDialog setCancelOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 设置返回键是否可以取消
     * @param cancel 是否取消
     * @return ZoomVipDialog
     */
    public ZoomVipDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置肯定按钮事件
     * @param text 按钮内容
     * @param listener 按钮点击事件
     * @return ZoomVipDialog
     */
    public ZoomVipDialog setPositiveButton(String text, final View.OnClickListener listener) {
        hasPositive = true;
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler runs first and the dialog closes afterwards, so the handler runs
                // with the dialog still showing; a null listener throws on click.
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

        // Because hasNegative stays false, this branch means setPositiveButton was not called, so
        // the button gets "确定" and only closes the dialog.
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

        // The configured button is made visible here; its text and listener were already set by
        // setPositiveButton.
        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
        }
    }

    public ZoomVipDialog show() {
        // Visibility is settled before the window appears, and each call to show() applies the
        // flags again.
        applyButtons();
        dialog.show();
        return this;
    }

    public void dismiss(){
        // cancel() notifies any cancel listener on the Dialog before closing it, unlike the
        // dismiss() used by the button.
        dialog.cancel();
    }

}
