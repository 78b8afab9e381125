/*
 * Manages one process-wide loading dialog held in static fields. The public methods post messages
 * to a main-looper Handler, so creating, retitling and dismissing the dialog happen on the UI
 * thread in the order the messages were posted. showLoading stores the context immediately and
 * posts MSG_SHOW, and the handler replaces any dialog already showing. hideLoading posts
 * MSG_DISMISS, which clears the dialog, the title view and the context. setCancelable and
 * setCanceledOnTouchOutside act directly rather than through the handler, so calling them before a
 * queued MSG_SHOW has run affects the old dialog or nothing at all.
 */
package com.jt.hanyong.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jt.hanyong.R;

/**
 * 加载loading对话框
 *
 */
public class LoadingDialog {

    //当前对话框
    private static Dialog mDialog = null;

    //文字对象
    private static TextView mLoadingTitle = null;

    //上下文
    private static Context mContext = null;

    /**
     * 消息
     */
    private static final int MSG_SHOW = 0;
    private static final int MSG_SET_TEXT = 1;
    private static final int MSG_DISMISS = 2;

    /**
     * 消息机制
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Each message kind reads and writes the static fields only on the main thread.
            switch (msg.what) {
                case MSG_SHOW:
                    String message = (String) msg.obj;
                    // An existing dialog is dismissed before the new one is created, so at most
                    // one loading dialog is on screen.
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                        mLoadingTitle = null;
                        createDialog(message);
                    } else {
                        createDialog(message);
                    }
                    break;
                case MSG_SET_TEXT:
                    String text = (String) msg.obj;
                    // A text update that arrives while no dialog exists is dropped.
                    if (mLoadingTitle == null) {
                        break;
                    }
                    if (TextUtils.isEmpty(text)) {
                        mLoadingTitle.setVisibility(View.GONE);
                    } else {
                        mLoadingTitle.setVisibility(View.VISIBLE);
                        mLoadingTitle.setText(text);
                    }
                    break;
                case MSG_DISMISS:
                    // Clearing mContext here means a MSG_SHOW still queued behind this message
                    // finds no context, and createDialog then returns without showing anything.
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog.cancel();
                        mDialog = null;
                        mLoadingTitle = null;
                        mContext = null;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private static void createDialog(String message) {
        // Returns without a dialog when the context was released or cleared by a dismiss.
        if (mContext == null) {
            return;
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_window_layout, null);

        mDialog = new Dialog(mContext, R.style.theme_dialog_alert);
        mDialog.setCancelable(true);
        // 点击窗口外部时不关闭
        mDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before its content is attached; the view is set through the window
        // at the end of this method.
        mDialog.show();

        mLoadingTitle = (TextView) view.findViewById(R.id.loading_title);


        if (TextUtils.isEmpty(message)) {
            mLoadingTitle.setVisibility(View.GONE);
        } else {
            mLoadingTitle.setVisibility(View.VISIBLE);
            mLoadingTitle.setText(message);
        }

        Window loadingWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = loadingWindow.getAttributes();
        // The window is sized to wrap the inflated view and centered on the screen.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        loadingWindow.setAttributes(lp);
        mDialog.getWindow().setContentView(view);
    }

    /**
     * 显示加载框
     *
     * @param context
     */
    public static void showLoading(Context context, String message) {
        // The context is assigned on the caller's thread right away, while the handler reads it
        // later on the main thread.
        mContext = context;

        // 发送到主线程
        Message msg = new Message();
        msg.what = MSG_SHOW;
        msg.obj = message;
        mHandler.sendMessage(msg);
    }

    /**
     * 设置提示语
     *
     * @param message
     */
    public static void setLoadingText(String message) {
        // 发送到主线程
        Message msg = new Message();
        msg.what = MSG_SET_TEXT;
        msg.obj = message;
        mHandler.sendMessage(msg);
    }

    /**
     * 设置是否可用返回键取消
     *
     * @param flag
     */
    public static void setCancelable(boolean flag) {
        if (mDialog != null) {
            mDialog.setCancelable(flag);
        }
    }

    /**
     * 设置点击Dialog之外是否取消
     */
    public static void setCanceledOnTouchOutside(boolean flag) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(flag);
        }
    }

    /**
     * 隐藏加载框
     */
    public static void hideLoading() {
        // If no dialog exists when the message runs, it does nothing.
        mHandler.sendEmptyMessage(MSG_DISMISS);
    }

    /**
     * 释放context
     */
    public static void releaseContext() {
        // A dialog that is already showing is unaffected, but a MSG_SHOW that runs after this call
        // will create nothing.
        mContext = null;
    }
}
