/*
 * Binds one row per live channel, each holding a title and a two-column grid of that channel's
 * rooms built by EntertainmentOneAdapter. Each bind builds a fresh inner adapter and wraps its tap
 * callback, forwarding the tapped room to the listener given through setItemClickListener. When no
 * listener is set, the tap is dropped.
 */
package com.jt.hanyong.main.home.adapters;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseRecyclerViewAdapter;
import com.jt.hanyong.http.responsebean.EntertainmentLiveBean;

import java.util.List;

/**
 * The channel lists under the recommended rooms of the live home: one item_entertainment row per
 * channel of EntertainmentLiveBean's common list, its rooms in a two-column grid
 * (EntertainmentOneAdapter); a tapped room goes to the item listener with its grid position.
 */
public class EntertainmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final List<EntertainmentLiveBean.ResultBean.CommonBean> channels;
    private OnEntertainmentItemClickListener itemClickListener;

    public EntertainmentAdapter(Activity activity, List<EntertainmentLiveBean.ResultBean.CommonBean> channels) {
        this.activity = activity;
        this.channels = channels;
    }

    public void setItemClickListener(OnEntertainmentItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row, and views are looked up again on each bind instead of being held.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_entertainment, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_entertainment_title)).setText(channels.get(position).getTypeName());
        RecyclerView grid = (RecyclerView) holder.itemView.findViewById(R.id.rv_entertainment_list);
        // Every bind gives the grid a new layout manager and adapter, so a recycled row drops the
        // previous channel's rooms.
        grid.setLayoutManager(new GridLayoutManager(activity, 2));
        // Turned off so the grid does not scroll on its own and the outer list scrolls through it.
        grid.setNestedScrollingEnabled(false);
        EntertainmentOneAdapter adapter = new EntertainmentOneAdapter(activity, channels.get(position).getList());
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<EntertainmentLiveBean.ResultBean.CommonBean.ListBean>() {
            @Override
            public void onItemClick(View view, int position, EntertainmentLiveBean.ResultBean.CommonBean.ListBean bean) {
                // The field is read at tap time, so a listener set after binding still gets taps.
                // The position passed on is the room's index in its own channel's grid, not the
                // channel's row: the first room of any channel reports 0.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, bean);
                }
            }
        });
        grid.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public interface OnEntertainmentItemClickListener {
        void onItemClick(int position, EntertainmentLiveBean.ResultBean.CommonBean.ListBean bean);
    }
}
