/*
 * Supplies a RecyclerView with rows inflated from item_information, with onCreateViewHolder
 * handing off to createInformationViewHolder and onBindViewHolder to bindViewHolder. The row count
 * is the constant 20, not items.size(), and bindViewHolder sets nothing, so every row shows the
 * layout as inflated.
 */
package com.jt.hanyong.main.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.hanyong.R;

import java.util.List;

public class InformationAdapter extends RecyclerView.Adapter {

    public Context context;
    private List<String> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindViewHolder((InformationViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInformationViewHolder(parent, viewType);
    }


    public InformationAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public InformationViewHolder createInformationViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the constructor's context; attachToRoot false leaves attaching to
        // RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_information, parent, false);
        return new InformationViewHolder(itemView);
    }

    public void bindViewHolder(final InformationViewHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        // Twenty rows whatever items holds, including when it is empty.
        return 20;
    }

    class InformationViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView avatarView;
        private TextView messageView;
        private LinearLayout layoutView;
        private ImageView checkBox;

        /**
         * Looks up the same ids as the attention rows; findViewById returns null for any id absent
         * from item_information, and the casts pass on null.
         */
        public InformationViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_attention_title);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_attention_img);
            messageView = (TextView) itemView.findViewById(R.id.tv_attention_message);
            layoutView = (LinearLayout) itemView.findViewById(R.id.ll_attention_layout);
            checkBox = (ImageView) itemView.findViewById(R.id.cb_attention);
        }
    }
}
