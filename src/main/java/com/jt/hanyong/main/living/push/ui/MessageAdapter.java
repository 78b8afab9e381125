/*
 * Renders a shared list of GiftInfo messages as plain TextViews, one per row, and scrolls its
 * ListView to the last row whenever the data is reported changed. The caller owns the list: it
 * adds to it and then calls notifyDataSetChanged.
 */
package com.jt.hanyong.main.living.push.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jt.hanyong.main.living.bean.GiftInfo;

import java.util.ArrayList;

/**
 * The messages of a live room, one line each (its name, with " x" and the count of a gift), scrolled to the newest.
 */
public class MessageAdapter extends BaseAdapter {
    private final Context context;
    private final ListView listView;
    private final ArrayList<GiftInfo> messages;

    public MessageAdapter(Context context, ListView listView, ArrayList<GiftInfo> messages) {
        this.context = context;
        this.listView = listView;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when it is already a TextView, otherwise builds a bare one.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        GiftInfo message = messages.get(position);
        // A positive count adds the suffix: name "rose" with count 3 gives "rose x3", and count 0
        // shows just "rose".
        text.setText(message.getCount() > 0 ? message.getName() + " x" + message.getCount() : message.getName());
        return text;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs after the base notification, so the list jumps to the newest message each time data
        // changes.
        listView.setSelection(getCount() - 1);
    }
}
