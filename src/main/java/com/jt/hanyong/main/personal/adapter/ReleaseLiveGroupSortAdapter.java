/*
 * Turns a list of gift-group entries from the create-house response into RecyclerView rows that
 * each show the group's name. createItemViewHolder picks a holder by view type, and bindItem fills
 * it. Only view type 2 gets the holder that writes the name. Any other type gets a plain
 * BaseRecyclerViewHolder on the same layout, which bindItem leaves untouched.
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
import com.jt.hanyong.http.responsebean.CreateHouseBean;

import java.util.List;

public class ReleaseLiveGroupSortAdapter extends BaseRecyclerViewAdapter<CreateHouseBean.ResultBean.GiftGroupListBean> {

    /**
     * The view type that selects the name-showing holder; a row gets its name only when the type
     * passed to createItemViewHolder equals 2.
     */
    static final int VIEW_TYPE_ITEM = 2;
    private Context context;
    public ReleaseLiveGroupSortAdapter(Context context, List<CreateHouseBean.ResultBean.GiftGroupListBean> items) {
        super(items);
        this.context=context;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, CreateHouseBean.ResultBean.GiftGroupListBean data) {
        // The instanceof test lets the plain holder made for other view types pass through without
        // being bound.
        if (holder instanceof ReleaseLiveGroupSortViewHolder) {
            ((ReleaseLiveGroupSortViewHolder) holder).bind(data, position);
        }
    }

    @Override
    protected BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int itemViewType) {
        BaseRecyclerViewHolder viewHolder = null;
        switch (itemViewType) {
            case VIEW_TYPE_ITEM:
                // attachToRoot is false, so the RecyclerView adds the row itself while the parent
                // still supplies the layout params.
                viewHolder = new ReleaseLiveGroupSortViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_release_live, parent, false));
                break;
            default:
                viewHolder = new BaseRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_release_live, parent, false));
                break;
        }
        return viewHolder;
    }


    class ReleaseLiveGroupSortViewHolder extends BaseRecyclerViewHolder {
        private TextView nameView;

        public ReleaseLiveGroupSortViewHolder(View view) {
            super(view);
            // The TextView is looked up once per holder, so each bind only has to set the text.
            nameView = (TextView) view.findViewById(R.id.tv_dialog_release_live_message);
        }

        @Override
        public void bind(@NonNull CreateHouseBean.ResultBean.GiftGroupListBean data, int position) {
            super.bind(data, position);
            nameView.setText(data.getName());

        }
    }
}
