/*
 * Shows short messages through one shared, centered Toast that uses a custom layout. Every
 * overload ends in showCustomToast, which creates the Toast only once and then swaps in a newly
 * inflated view holding the new text for each call.
 */
package com.jt.hanyong.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jt.hanyong.R;
import com.jt.hanyong.application.VrApplication;

public class ToastUtils {
    /**
     * This Toast is created on the first show and then reused. The context and duration from that
     * first call therefore stay fixed for the life of the process.
     */
    private static Toast toast;
    private static Handler handler = new Handler();
    private static Runnable cancelToast = new Runnable() {
        @Override
        public void run() {
            toast.cancel();
        }
    };

    public static void showShort(Context context, String text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showShort(String text) {
        showToast(VrApplication.getContext(), text, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        showToast(VrApplication.getContext(), text, Toast.LENGTH_SHORT);
    }


    /**
     * The overloads pass default values down the chain, so every path reaches the same static
     * Toast.
     */
    public static Toast showToast(Context ctx, String text, int duration) {
      return   showToast(ctx, text, duration, "#D8000000", 16);
    }

    public static Toast showToast(Context ctx, String text, int duration, String backgroundColor) {
        return   showToast(ctx, text, duration, backgroundColor, 16);
    }

    public static Toast showToast(Context ctx, String text, int duration, String backgroundColor, int textSize) {
        return showCustomToast(ctx, text, duration, backgroundColor, textSize, 10);
    }

    /**
     * @param ctx                安卓ctx
     * @param text               toast文本
     * @param duration           toast显示时长
     * @param backgroundColor    未使用
     * @param textSize           未使用
     * @param shadowOffsetRadias 未使用
     * @return 显示的toast
     */
    @SuppressLint({"NewApi", "InlinedApi", "ShowToast"})
    public static Toast showCustomToast(Context ctx, String text, int duration, String backgroundColor, int textSize, int shadowOffsetRadias) {
        // The duration argument matters only on the very first call, because makeText runs only
        // while toast is null.
        if (null == toast) {
            toast = Toast.makeText(ctx, "", duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        // 这里设置的是整个toast的布局文件
        View view = LayoutInflater.from(ctx).inflate(R.layout.pay_success, null);
        // The layout is inflated again for each call using that call's context, and it replaces
        // the Toast's view before show.
        TextView textView = (TextView) view.findViewById(R.id.tv_success);
        textView.setText(text);
        toast.setView(view);
        toast.show();
        return toast;
    }
}
