/*
 * Builds one drawer row per video type showing the type's name, styled by the caller's checkedMap
 * entry for that position. The adapter keeps references to the list and the map it was given, so
 * the caller changes selection by editing the map and then refreshing the list. A new row is
 * inflated on every getView call, and the three view fields only ever point at the most recently
 * built row.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.http.responsebean.VideoTypeBean;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.HashMap;
import java.util.List;

public class DrawerAdapter extends BaseAdapter{
    List <VideoTypeBean.ResultBean> items;
    Context context;
    /**
     * Position-to-checked map; it needs an entry for every position shown, because getView unboxes
     * the value directly.
     */
    private HashMap<Integer,Boolean> checkedMap;

    private TextView title;
    private LinearLayout background;
    private View divider;
    public DrawerAdapter(List<VideoTypeBean.ResultBean> items, Context context, HashMap<Integer,Boolean> checkedMap) {
        this.items = items;
        this.context = context;
        this.checkedMap = checkedMap;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row each time rather than reusing convertView.
        View view = View.inflate(context, R.layout.item_drawer, null);
        title = (TextView) view.findViewById(R.id.tv_drawer_item_title);
        background = (LinearLayout) view.findViewById(R.id.ll_drawer_bg);
        divider = view.findViewById(R.id.drawer_item_line);
        title.setText(items.get(position).getName());

        // A checked row gets grey text, a transparent background and a visible divider. An
        // unchecked row gets black text, a hidden divider and the drawable background.
        if (checkedMap.get(position)) {
            //选中
            title.setTextColor(Color.parseColor("#bdbdc4"));
            background.setBackgroundColor(0x00000000);
            divider.setVisibility(View.VISIBLE);
        }
        else {
            title.setTextColor(Color.parseColor("#000000"));
            // INVISIBLE still keeps the divider's space, so rows are the same height in both
            // states.
            divider.setVisibility(View.INVISIBLE);
            background.setBackground(ToastUtils2.getDrawable(R.drawable.drawer_item_bg));
        }
        return view;
    }
}
