/*
 * Shows the ZhongBean entries of a ZoomHallBean result as RecyclerView rows inflated from
 * item_zoom. For view type 2 createItemViewHolder makes a MiddleMeetViewHolder, bindItem forwards
 * each item to it, and bind writes the room number, status icon, status label and end line. The
 * Context passed in is kept so bind can load drawables.
 */
package com.jt.hanyong.main.zoom.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseRecyclerViewAdapter;
import com.jt.hanyong.http.responsebean.ZoomHallBean;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.List;

/**
 * 获取中会议室的数据
 */
public class MiddleMeetZoomAdapter extends BaseRecyclerViewAdapter<ZoomHallBean.ResultBean.ZhongBean> {

    private Context context;
    private List<ZoomHallBean.ResultBean.ZhongBean> beans = null;

    static final int VIEW_TYPE_ITEM = 2;


    /**
     * Gives the list to the base adapter and stores the Context that the holders need for
     * resources.
     */
    public MiddleMeetZoomAdapter(Context context, List<ZoomHallBean.ResultBean.ZhongBean> beans) {
        super(beans);
        this.context = context;
        this.beans = beans;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, ZoomHallBean.ResultBean.ZhongBean item) {
        if (holder instanceof MiddleMeetViewHolder) {
            MiddleMeetViewHolder viewHolder = (MiddleMeetViewHolder) holder;
            viewHolder.bind(item, position);
        }

    }

    @Override
    protected BaseRecyclerViewAdapter<ZoomHallBean.ResultBean.ZhongBean>.BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewAdapter<ZoomHallBean.ResultBean.ZhongBean>.BaseRecyclerViewHolder viewHolder = null;
        switch (viewType) {
            // Only view type 2 gets a MiddleMeetViewHolder. Any other type gets a plain holder
            // over the same layout, and bindItem skips it because the instanceof check fails.
            case VIEW_TYPE_ITEM:
                viewHolder = new MiddleMeetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zoom, parent, false));
                break;
            default:
                viewHolder = new BaseRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zoom, parent, false));
                break;
        }

        return viewHolder;
    }

    /**
     * Caches the row's four child views at construction so each bind only changes their content.
     * It reads the adapter's context field when loading icons.
     */
    class MiddleMeetViewHolder extends BaseRecyclerViewHolder {
        private TextView endText;
        private TextView seqText;
        private TextView userText;
        private LinearLayout background;

        public MiddleMeetViewHolder(View itemView) {
            super(itemView);
            endText = (TextView) itemView.findViewById(R.id.tv_item_zoom_end);
            seqText = (TextView) itemView.findViewById(R.id.tv_item_zoom_seq);
            userText = (TextView) itemView.findViewById(R.id.tv_item_zoom_user);
            background = (LinearLayout) itemView.findViewById(R.id.ll_item_zoom_background);
        }

        @Override
        public void bind(@NonNull ZoomHallBean.ResultBean.ZhongBean bean, int position) {
            super.bind(bean, position);

            // For a numeric id, the sum is worked out before the string conversion: id 7 shows as
            // 107.
            seqText.setText(bean.getId() + 100 + "");
            userText.setText(bean.getLocalname());


            // meetstatus 0 selects the not-in-use background, icon and label, plus a start prompt
            // in endText. Any other value selects the in-use look and shows the estimated end
            // time.
            if (bean.getMeetstatus() == 0) {
                seqText.setBackgroundResource(R.drawable.bg_item_zoom_seq_not_user);
                Resources res = context.getResources();
                Drawable img = res.getDrawable(R.drawable.item_zoom_img_not_use);
                //这一步必须要做,否则不会显示.
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                // setCompoundDrawables draws at the bounds set on the line above from the
                // drawable's minimum size, with the icon left of the label.
                userText.setCompoundDrawables(img, null, null, null);


                userText.setText(ToastUtils2.getString(R.string.zoom_meeting_not_user));
                seqText.setTextColor(Color.parseColor("#f1d134"));
                endText.setText(ToastUtils2.getString(R.string.zoom_meeting_start));
            } else {
                seqText.setBackgroundResource(R.drawable.bg_item_zoom_seq);
                Resources res = context.getResources();
                Drawable img = res.getDrawable(R.drawable.item_zoom_user);
                //这一步必须要做,否则不会显示.
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                userText.setCompoundDrawables(img, null, null, null);

                userText.setText(ToastUtils2.getString(R.string.zoom_meeting_user));
                seqText.setTextColor(Color.parseColor("#000000"));
                endText.setVisibility(View.VISIBLE);
                // Takes the characters at index 5 through 15 of updateat's string form, 11 in all,
                // and puts a fixed prefix before them. A string under 16 characters throws
                // StringIndexOutOfBoundsException, and a null updateat throws
                // NullPointerException.
                endText.setText("预计结束:" + bean.getUpdateat().toString().substring(5,16) );
            }
        }

    }
}
