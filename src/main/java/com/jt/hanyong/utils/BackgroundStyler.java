/*
 * Turns custom XML attributes into a state-based view background. It reads the view's styleable
 * values and builds GradientDrawable shapes for the normal, pressed and selected states where they
 * are needed, then installs them together as one StateListDrawable. A background that is not a
 * plain color is kept unchanged as the normal state, while a color background becomes the fill of
 * a generated shape. Each shape property (shape, border, corners) is set on every generated shape
 * in turn, and the pressed and selected colors are applied last so they override the shared
 * values.
 */
package com.jt.hanyong.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.jt.hanyong.R;

/**
 * 根据自定义的xml属性，生成相应的背景
 *
 */
public class BackgroundStyler {

    /**
     * Reads view.getBackground(), so it must run after the XML background is set. A second call on
     * the same view sees its own StateListDrawable, which is not a ColorDrawable, so it keeps that
     * as the normal state and generates no normal shape. The TypedArray is recycled only at the
     * very end.
     */
    public static void applyShapeAttributes(Context ctx, View view, AttributeSet attrs) {
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.View);

        Drawable pressedDrawable = null;
        Drawable selectedDrawable = null;

        // A ColorDrawable is dropped here so that its color can be painted into a generated shape
        // later. Any other drawable is reused as the normal state, and then no normal shape is
        // built.
        Drawable drawable = view.getBackground();
        if(drawable instanceof ColorDrawable){
            drawable = null;
        }

        GradientDrawable bgNormal = null;
        GradientDrawable bgPressed = null;
        GradientDrawable bgSelected = null;

        // 初始化各个状态样式
        if (drawable == null)
            bgNormal = new GradientDrawable();
        // A pressed state exists when either a pressed fill or a pressed border color is given. A
        // non-color drawable as the pressed background is used as-is. A color, or nothing, gets a
        // generated shape.
        if (a.hasValue(R.styleable.View_bgPressedBackground) || a.hasValue(R.styleable.View_bgPressedBorderColor)) {
            pressedDrawable = a.getDrawable(R.styleable.View_bgPressedBackground);
            // A pressed color is discarded as a drawable because it is applied later as the fill
            // of bgPressed. Only a non-color drawable is used directly, and in that case no
            // pressed shape is generated.
            if(pressedDrawable instanceof ColorDrawable){
                pressedDrawable = null;
            }
            if (pressedDrawable == null)
                bgPressed = new GradientDrawable();
        }
        if (a.hasValue(R.styleable.View_bgSelectedBackground) || a.hasValue(R.styleable.View_bgSelectedBorderColor)) {
            selectedDrawable = a.getDrawable(R.styleable.View_bgSelectedBackground);
            if(selectedDrawable instanceof ColorDrawable){
                selectedDrawable = null;
            }
            if (selectedDrawable == null)
                bgSelected = new GradientDrawable();
        }

        // 设置基本背景色
        int color = Color.TRANSPARENT;
        // The fill is read only when a normal shape exists. When the view keeps a non-color
        // drawable, color stays transparent, so the pressed and selected shapes also start out
        // transparent.
        if (bgNormal != null) {
            Drawable background = view.getBackground();
            color = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.TRANSPARENT;
            bgNormal.setColor(color);
        }
        if (bgPressed != null)
            bgPressed.setColor(color);
        if (bgSelected != null)
            bgSelected.setColor(color);

        // 形状
        int shape = a.getInt(R.styleable.View_bgShape, SHAPE_RECTANGLE);
        // Values other than 1, 2 and 3 fall through to the rectangle branch, which is also the
        // default when bgShape is absent.
        if (shape == SHAPE_LINE) {
            if (bgNormal != null)
                bgNormal.setShape(GradientDrawable.LINE);
            if (bgPressed != null)
                bgPressed.setShape(GradientDrawable.LINE);
            if (bgSelected != null)
                bgSelected.setShape(GradientDrawable.LINE);
        } else if (shape == SHAPE_OVAL) {
            if (bgNormal != null)
                bgNormal.setShape(GradientDrawable.OVAL);
            if (bgPressed != null)
                bgPressed.setShape(GradientDrawable.OVAL);
            if (bgSelected != null)
                bgSelected.setShape(GradientDrawable.OVAL);
        } else if (shape == SHAPE_RING) {
            if (bgNormal != null)
                bgNormal.setShape(GradientDrawable.RING);
            if (bgPressed != null)
                bgPressed.setShape(GradientDrawable.RING);
            if (bgSelected != null)
                bgSelected.setShape(GradientDrawable.RING);
        } else {
            if (bgNormal != null)
                bgNormal.setShape(GradientDrawable.RECTANGLE);
            if (bgPressed != null)
                bgPressed.setShape(GradientDrawable.RECTANGLE);
            if (bgSelected != null)
                bgSelected.setShape(GradientDrawable.RECTANGLE);
        }
        // 外框尺寸
        int borderWidth = a.getDimensionPixelOffset(R.styleable.View_bgBorderWidth, -1);
        // -1 marks the width as unset. A set width is applied first with a transparent stroke, so
        // the border keeps its width even when no border color is given.
        if (borderWidth != -1) {
            if (bgNormal != null)
                bgNormal.setStroke(borderWidth, Color.TRANSPARENT);
            if (bgPressed != null)
                bgPressed.setStroke(borderWidth, Color.TRANSPARENT);
            if (bgSelected != null)
                bgSelected.setStroke(borderWidth, Color.TRANSPARENT);
        }

        // 设置外框颜色
        int borderColor = a.getColor(R.styleable.View_bgBorderColor, 0xffffffff);
        // Opaque white is also the "not set" default, so a border color of exactly 0xffffffff is
        // never applied here.
        if (borderColor != 0xffffffff) {
            if (bgNormal != null)
                bgNormal.setStroke(borderWidth, borderColor);
            if (bgPressed != null)
                bgPressed.setStroke(borderWidth, borderColor);
            if (bgSelected != null)
                bgSelected.setStroke(borderWidth, borderColor);
        }

        // 读取圆角大小
        int radius = a.getDimensionPixelOffset(R.styleable.View_bgRadius, 0);
        // The uniform radius goes on first. The per-corner values below default to it and replace
        // it only when at least one corner differs.
        if (bgNormal != null)
            bgNormal.setCornerRadius(radius);
        if (bgPressed != null)
            bgPressed.setCornerRadius(radius);
        if (bgSelected != null)
            bgSelected.setCornerRadius(radius);

        // 四个圆角的值
        int topLeftRadius = a.getDimensionPixelSize(R.styleable.View_bgTopLeftRadius, radius);
        int topRightRadius = a.getDimensionPixelSize(R.styleable.View_bgTopRightRadius, radius);
        int bottomLeftRadius = a.getDimensionPixelSize(R.styleable.View_bgBottomLeftRadius, radius);
        int bottomRightRadius = a.getDimensionPixelSize(R.styleable.View_bgBottomRightRadius, radius);
        // The radii array lists top-left, top-right, bottom-right, bottom-left, with each corner
        // given as an x,y pair. For example, radius 8 with top-left 16 gives {16,16,8,8,8,8,8,8}.
        if (topLeftRadius != radius || topRightRadius != radius || bottomLeftRadius != radius || bottomRightRadius != radius) {
            if (bgNormal != null)
                bgNormal.setCornerRadii(new float[]{
                        topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius});
            if (bgPressed != null)
                bgPressed.setCornerRadii(new float[]{
                        topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius});
            if (bgSelected != null)
                bgSelected.setCornerRadii(new float[]{
                        topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius});
        }

        //添加按下按钮的背景样式
        if(bgPressed != null && a.hasValue(R.styleable.View_bgPressedBackground)){
            // This runs after the shared color, stroke and radius steps, so it overrides the base
            // fill only for the pressed shape.
            bgPressed.setColor(a.getColor(R.styleable.View_bgPressedBackground, Color.TRANSPARENT));
        }
        if(bgPressed != null && a.hasValue(R.styleable.View_bgPressedBorderColor)){
            // The pressed border reuses the shared borderWidth; only the color differs from the
            // normal state.
            bgPressed.setStroke(borderWidth, a.getColor(R.styleable.View_bgPressedBorderColor, 0xffffffff));
        }
        if(bgSelected != null && a.hasValue(R.styleable.View_bgSelectedBackground)){
            bgSelected.setColor(a.getColor(R.styleable.View_bgSelectedBackground, 0xffffffff));
        }
        if(bgSelected != null && a.hasValue(R.styleable.View_bgSelectedBorderColor)){
            bgSelected.setStroke(borderWidth, a.getColor(R.styleable.View_bgSelectedBorderColor, 0xffffffff));
        }



        // StateListDrawable uses the first state that matches. A view that is both pressed and
        // selected therefore shows the pressed look, and the empty catch-all set has to be added
        // last. Both special states also require enabled, so a disabled view always shows the
        // normal state.
        StateListDrawable bg = new StateListDrawable();
        if (bgPressed != null || pressedDrawable != null)
            bg.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_pressed },
                pressedDrawable != null ? pressedDrawable : bgPressed);
        if (bgSelected != null || selectedDrawable != null)
            bg.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_selected } ,
                selectedDrawable != null ? selectedDrawable : bgSelected);
        bg.addState(new int[] {}, drawable != null ? drawable : bgNormal);
        view.setBackgroundDrawable(bg);
        a.recycle();
    }

    /**
     * These are the integer values that bgShape is compared against to choose the GradientDrawable
     * shape.
     */
    public static final int SHAPE_RECTANGLE = 0;
    public static final int SHAPE_OVAL = 1;
    public static final int SHAPE_LINE = 2;
    public static final int SHAPE_RING = 3;
}
