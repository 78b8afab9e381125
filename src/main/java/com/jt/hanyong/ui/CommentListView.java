/*
 * Renders a list of reply comments as stacked TextViews. Each setDatas call clears the old lines
 * and rebuilds them from the list.
 */
package com.jt.hanyong.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.hanyong.utils.model.CommentBean;

import java.util.List;

/**
 * Vertical list of reply comments under a comment, one "name: content" line per reply with the
 * name in blue.
 */
public class CommentListView extends LinearLayout {

    public CommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDatas(List<CommentBean> datas) {
        // Cleared first so repeated calls replace the shown replies instead of appending to them.
        removeAllViews();
        if (datas == null) {
            return;
        }
        int pad = (int) (2 * getResources().getDisplayMetrics().density);
        for (CommentBean bean : datas) {
            // Null entries are skipped, and null names or contents become empty strings, so a
            // reply with both null shows only ": ".
            if (bean == null) {
                continue;
            }
            String name = bean.getUserName() == null ? "" : bean.getUserName();
            SpannableStringBuilder text = new SpannableStringBuilder(name);
            // The span covers only the name and is set before the append. Because it is
            // EXCLUSIVE_EXCLUSIVE, text appended after it is not coloured. For example, a
            // 3-character name colours indices 0 to 3.
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#1E88E5")), 0, name.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(": ").append(bean.getContent() == null ? "" : bean.getContent());
            TextView line = new TextView(getContext());
            line.setTextSize(13);
            line.setTextColor(Color.DKGRAY);
            line.setPadding(0, pad, 0, pad);
            line.setText(text);
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
