/*
 * Lists payment history entries from an ArrayList of HistoryPayBean, one activity_my_pay_item row
 * each with title, object and time text. onCreateViewHolder hands off to
 * createHistoryPayViewHolder and onBindViewHolder to bindViewHolder, and getItemCount follows the
 * list size.
 */
package com.jt.hanyong.main.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.http.responsebean.HistoryPayBean;
import com.jt.hanyong.ui.XCRoundRectImageView;

import java.util.ArrayList;

public class HistoryPayAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Kept by reference, so changes the caller makes to this list appear after the RecyclerView is
     * notified.
     */
    private ArrayList<HistoryPayBean> payList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates a HistoryPayViewHolder.
        bindViewHolder((HistoryPayViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHistoryPayViewHolder(parent, viewType);
    }


    public HistoryPayAdapter(Context context, ArrayList<HistoryPayBean> payList) {
        this.context = context;
        this.payList=payList;
    }

    public HistoryPayViewHolder createHistoryPayViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the constructor's context rather than parent's; attachToRoot false lets
        // RecyclerView add the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.activity_my_pay_item, parent, false);
        return new HistoryPayViewHolder(itemView);
    }

    public void bindViewHolder(final HistoryPayViewHolder holder, final int position) {

        // Each row reads its bean by position; an empty list gives zero rows, so this is never
        // reached.
        holder.titleView.setText(payList.get(position).getTitle());
        holder.objectView.setText(payList.get(position).getObject());
        holder.timeView.setText(payList.get(position).getTime());
        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return payList.size();
    }

    public class HistoryPayViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView objectView;
        private final TextView timeView;
        private final RelativeLayout layoutView;
        private final XCRoundRectImageView imageView;

        public HistoryPayViewHolder(View itemView) {
            super(itemView);
            layoutView = (RelativeLayout) itemView.findViewById(R.id.rl_my_pay_list);
            imageView = (XCRoundRectImageView) itemView.findViewById(R.id.iv_history_img);
            titleView = (TextView) itemView.findViewById(R.id.tv_history_pay_title);
            objectView = (TextView) itemView.findViewById(R.id.tv_history_pay_object);
            timeView = (TextView) itemView.findViewById(R.id.tv_history_pay_time);
        }
    }
}
