/*
 * Lists recharge records as rows inflated from item_recharge_record, and each row shows only a
 * numbered title. The record list is held by reference, so the caller updates it and then notifies
 * the adapter.
 */
package com.jt.hanyong.main.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.http.responsebean.RecharedRecordBean;

import java.util.List;

/** One row per recharge record of the balance screen's record list. */
public class RechargeRecordAdapter extends RecyclerView.Adapter<RechargeRecordAdapter.Holder> {
    private final List<RecharedRecordBean.ResultBean> records;
    private final Context context;

    public RechargeRecordAdapter(List<RecharedRecordBean.ResultBean> records, Context context) {
        this.records = records;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the row gets the RecyclerView's
        // layout params and the RecyclerView adds it itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_recharge_record, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Numbering is 1-based, so position 0 reads "充值记录 1"; none of the record's own fields are
        // read.
        holder.title.setText("充值记录 " + (position + 1));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return records == null ? 0 : records.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_recharge_record_title);
        }
    }
}
