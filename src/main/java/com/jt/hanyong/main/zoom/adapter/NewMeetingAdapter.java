/*
 * Binds NewMeetingBean results into the meeting_list_item layout through ListBaseAdapter, and
 * shows four of each item's fields as one comma-separated line.
 */
package com.jt.hanyong.main.zoom.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.http.responsebean.NewMeetingBean;

public class NewMeetingAdapter extends ListBaseAdapter<NewMeetingBean.ResultBean> {
    public NewMeetingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.meeting_list_item;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        // Reads from the base adapter's items list, so data has to be supplied through its
        // replaceItems or addItems.
        NewMeetingBean.ResultBean resultBean = items.get(position);
        TextView infoText = holder.findView(R.id.info_text);

        StringBuilder sb = new StringBuilder();
        // For field values 3, 1, 2 and 0 the text becomes "3,1,2,0".
        sb.append(resultBean.getFree()).append(",");
        sb.append(resultBean.getReserve()).append(",");
        sb.append(resultBean.getType()).append(",");
        sb.append(resultBean.getUse());

        infoText.setText(sb.toString());
    }

}
