package com.jt.hanyong.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows a list section as expanded or collapsed: the arrow points up and the label reads "收起"
 * when expanded, the arrow points down and the label reads "查看全部" when collapsed, and the
 * list gets the given layout height (for example WRAP_CONTENT, -2) so it fits its new items.
 */
public class ExpandToggle {

    private final boolean expanded;
    private final MyRecyclerView list;
    private final ImageView arrow;
    private final TextView label;
    private final int listHeight;

    private ExpandToggle(boolean expanded, MyRecyclerView list, ImageView arrow, TextView label, int listHeight) {
        this.expanded = expanded;
        this.list = list;
        this.arrow = arrow;
        this.label = label;
        this.listHeight = listHeight;
    }

    public static ExpandToggle create(Context context, boolean expanded, MyRecyclerView list,
                                      ImageView arrow, TextView label, int listHeight) {
        return new ExpandToggle(expanded, list, arrow, label, listHeight);
    }

    /** Applies the state given to {@link #create}. */
    public void toggle() {
        if (arrow != null) {
            arrow.animate().rotation(expanded ? 180f : 0f).setDuration(200).start();
        }
        if (label != null) {
            label.setText(expanded ? "收起" : "查看全部");
        }
        if (list != null) {
            ViewGroup.LayoutParams params = list.getLayoutParams();
            if (params != null) {
                params.height = listHeight;
                list.setLayoutParams(params);
            }
        }
    }
}
