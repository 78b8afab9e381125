/*
 * Shows a list of strings in a RecyclerView, one row per string from the
 * item_dialog_zoom_meeting_setting_time layout, with each string written unchanged into one
 * TextView. createItemViewHolder makes a TimeViewHolder for view type 2, and bindItem passes each
 * string to that holder's bind. Any other view type gets a plain holder over the same layout,
 * which is never filled in.
 */
package com.jt.hanyong.main.zoom.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 会议室设置时间适配器
 */
public class ZoomMeetingSettingTimeAdapter extends BaseRecyclerViewAdapter<String> {

    private Context context;
    static final int VIEW_TYPE_ITEM = 2;

    /**
     * The string list becomes the base adapter's data, and the Context is stored.
     */
    public ZoomMeetingSettingTimeAdapter(Context context, List<String> beans) {
        super(beans);
        this.context = context;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, String item) {
        // Only a TimeViewHolder receives text. Holders made for other view types are skipped.
        if (holder instanceof TimeViewHolder) {
            TimeViewHolder viewHolder = (TimeViewHolder) holder;
            viewHolder.bind(item, position);
        }

    }

    @Override
    protected BaseRecyclerViewAdapter<String>.BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewAdapter<String>.BaseRecyclerViewHolder viewHolder = null;
        // View type 2 is the only one that produces a holder able to show text.
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                viewHolder = new TimeViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_dialog_zoom_meeting_setting_time, parent, false));
                break;
            default:
                viewHolder = new BaseRecyclerViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_dialog_zoom_meeting_setting_time, parent, false));
                break;
        }

        return viewHolder;
    }

    /**
     * Keeps the single message TextView of the row, which is looked up once when the holder is
     * created.
     */
    class TimeViewHolder extends BaseRecyclerViewHolder {
        private TextView messageText;

        public TimeViewHolder(View itemView) {
            super(itemView);
            messageText = (TextView) itemView.findViewById(R.id.tv_dialog_release_live_message);

        }

        @Override
        public void bind(@NonNull String bean, int position) {
            super.bind(bean, position);

            // The string is shown exactly as given, with no formatting.
            messageText.setText(bean);
        }

    }
}
