/*
 * Turns ReleaseLiveSortBean.ResultBean entries into RecyclerView rows that each show the entry's
 * name. It follows the same create-then-bind path as the gift-group adapter. View type 2 gets
 * ReleaseLiveSortViewHolder, and every other type gets a bare BaseRecyclerViewHolder on the same
 * item_dialog_release_live layout, which bindItem skips.
 */
package com.jt.hanyong.main.personal.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseRecyclerViewAdapter;
import com.jt.hanyong.http.responsebean.ReleaseLiveSortBean;

import java.util.List;

public class ReleaseLiveSortAdapter extends BaseRecyclerViewAdapter<ReleaseLiveSortBean.ResultBean>{

    /**
     * Must match the type handed to createItemViewHolder for a row to get the name-writing holder;
     * any other value falls to the default branch.
     */
    static final int VIEW_TYPE_ITEM = 2;
    private Context context;

    public ReleaseLiveSortAdapter(Context context, List<ReleaseLiveSortBean.ResultBean> items) {
        super(items);
        this.context=context;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, ReleaseLiveSortBean.ResultBean data) {
        // Holders built in the default branch fail this check, so their rows keep whatever the
        // layout shows by default.
        if (holder instanceof ReleaseLiveSortViewHolder) {
            ((ReleaseLiveSortViewHolder) holder).bind(data, position);
        }
    }


    @Override
    protected BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int itemViewType) {
        BaseRecyclerViewHolder viewHolder = null;
        switch (itemViewType) {
            case VIEW_TYPE_ITEM:
                // The parent is passed with attachToRoot false so the row picks up the
                // RecyclerView's layout params without being attached here.
                viewHolder = new ReleaseLiveSortViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_release_live, parent, false));
                break;
            default:
                viewHolder = new BaseRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_release_live, parent, false));
                break;
        }
        return viewHolder;
    }


    class ReleaseLiveSortViewHolder extends BaseRecyclerViewHolder {
        private TextView nameView;
        public ReleaseLiveSortViewHolder(View view) {
            super(view);
            // Cached once at construction so rebinding a recycled row only calls setText.
            nameView = (TextView) view.findViewById(R.id.tv_dialog_release_live_message);
        }

        @Override
        public void bind(@NonNull ReleaseLiveSortBean.ResultBean data, int position) {
            super.bind(data, position);
            nameView.setText(data.getName());
        }
    }
}
