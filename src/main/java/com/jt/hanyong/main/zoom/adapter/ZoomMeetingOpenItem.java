/*
 * Row holder for ZoomMeetingOpenBean items in the item_zoom_meeting_open layout, showing each
 * item's time followed by a fixed suffix.
 */
package com.jt.hanyong.main.zoom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.ItemViewHolder;
import com.jt.hanyong.http.responsebean.ZoomMeetingOpenBean;

public class ZoomMeetingOpenItem extends ItemViewHolder<ZoomMeetingOpenBean> {
    private TextView timeText;
    private Integer[] options;

    public ZoomMeetingOpenItem(Context context) {
        super(context);
    }


    @Override
    public ItemViewHolder<ZoomMeetingOpenBean> newInstance() {
        // Makes a fresh holder with the same Context, one per row.
        return new ZoomMeetingOpenItem(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_zoom_meeting_open;
    }

    @Override
    public void bindView(View itemView) {
        // bindData needs timeText, so this lookup has to run before any bindData call.
        timeText = (TextView) findView(R.id.tv_item_zoom_meeting_open);
    }

    @Override
    public void bindData(ZoomMeetingOpenBean bean, int position) {
        // Adding an empty-looking suffix to a number builds a string, so a time of 3 shows as 3
        // followed by the suffix.
        timeText.setText(bean.getTime() + "个月");
    }
}
