package com.jt.hanyong.utils;

/**
 * Toast and string-resource helpers for the zoom presenters, on the application context (the
 * same as {@link ToastUtils2}).
 */
public class UIUtils {

    public static void showToast(String text) {
        ToastUtils2.showToast(text);
    }

    public static String getString(int resId) {
        return ToastUtils2.getString(resId);
    }
}
