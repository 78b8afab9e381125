package com.jt.hanyong.main.living.livingplay.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The floating control of a screen-capture broadcast: a small view (layoutRes) whose popup
 * (setPopupWindow) holds the buttons; each button's click goes to the popup listener.
 */
public class FloatingView {
    private final Context context;
    private final View floatView;
    private View popupView;

    public FloatingView(Context context, int layoutRes) {
        this.context = context;
        floatView = LayoutInflater.from(context).inflate(layoutRes, null);
    }

    public void setPopupWindow(int layoutRes) {
        popupView = LayoutInflater.from(context).inflate(layoutRes, null);
    }

    public View getPopupView() {
        return popupView;
    }

    public void setOnPopupItemClickListener(View.OnClickListener listener) {
        if (popupView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) popupView;
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).setOnClickListener(listener);
            }
        }
        floatView.setOnClickListener(listener);
    }
}
