/*
 * Each addFavor call counts one like and floats a red heart glyph up from the bottom centre of
 * this layout. The heart view removes itself when its animation ends. The count keeps growing for
 * getHeartCount to report.
 */
package com.jt.hanyong.main.living.livingplay.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The hearts of a live room: each like adds a heart that floats up and fades out.
 */
public class TCHeartLayout extends RelativeLayout {
    private int heartCount;

    public TCHeartLayout(Context context) {
        super(context);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        // The count only ever rises, so getHeartCount gives every like since this view was made,
        // not the hearts now on screen.
        heartCount++;
        final TextView heart = new TextView(getContext());
        heart.setText("♥");
        heart.setTextColor(Color.RED);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);
        // The heart rises 300 px and fades to transparent over 1.5 s. The end action then removes
        // the view, so hearts do not pile up in the layout.
        heart.animate().translationY(-300).alpha(0).setDuration(1500).withEndAction(() -> removeView(heart)).start();
    }

    public int getHeartCount() {
        return heartCount;
    }
}
