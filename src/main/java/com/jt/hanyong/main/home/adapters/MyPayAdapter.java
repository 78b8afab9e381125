/*
 * Shows one row per string in payItems using the pay item layout. The strings themselves are not
 * put on screen; only their count decides how many rows appear.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jt.hanyong.R;
import com.jt.hanyong.main.personal.activity.HistoryActivity;

import java.util.List;

public class MyPayAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> payItems;

    /**
     * Takes a HistoryActivity but keeps it only as a Context for inflating.
     */
    public MyPayAdapter(HistoryActivity context,List<String> payItems) {
        super();
        this.context = context;
        this.payItems = payItems;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPayViewHolder(parent, viewType);
    }

    public MyPayViewHolder createPayViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the stored context and parent's layout params, without attaching, since
        // RecyclerView adds the view itself.
        View layout = LayoutInflater.from(context).inflate(R.layout.activity_my_pay_item, parent, false);
        MyPayViewHolder holder = new MyPayViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPayViewHolder((MyPayViewHolder) holder, position);
    }

    public void bindPayViewHolder(MyPayViewHolder holder, int position) {
        holder.listLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, and a null list throws here.
        return payItems.size();
    }

    public class MyPayViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout listLayout;

        public MyPayViewHolder(View itemView) {
            super(itemView);
            listLayout = (RelativeLayout) itemView.findViewById(R.id.rl_my_pay_list);
        }
    }
}
