// Small replacement for the LRecyclerView library, written for this app.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps another adapter and shows header views above its rows. a(View) adds a header.
 * Changes reported by the inner adapter are passed on, shifted by the number of headers.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View types of headers are HEADER_TYPE_BASE + header index. */
    private static final int HEADER_TYPE_BASE = 0x4c520000;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter inner;
    /**
     * Only header views are kept: the LRecyclerView library's LRecyclerViewAdapter also offers
     * footer views and item click listeners, and this stub has neither.
     */
    private final List<View> headers = new ArrayList<>();

    @SuppressWarnings("rawtypes")
    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.inner = innerAdapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /** Adds a header view above the inner adapter's rows. */
    public void a(View header) {
        if (header == null) {
            throw new IllegalArgumentException("header is null");
        }
        headers.add(header);
        notifyItemInserted(headers.size() - 1);
    }

    private boolean isHeader(int position) {
        return position < headers.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return HEADER_TYPE_BASE + position;
        }
        return inner.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int index = viewType - HEADER_TYPE_BASE;
        if (index >= 0 && index < headers.size()) {
            View header = headers.get(index);
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            // A bare container avoids keeping the caller's view as the holder's own item view.
            FrameLayout holderView = new FrameLayout(parent.getContext());
            holderView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holderView.addView(header, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(holderView) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isHeader(position)) {
            inner.onBindViewHolder(holder, position - headers.size());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!isHeader(position)) {
            inner.onBindViewHolder(holder, position - headers.size(), payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            if (old instanceof HeaderSpanLookup) {
                old = ((HeaderSpanLookup) old).rowLookup;
            }
            grid.setSpanSizeLookup(new HeaderSpanLookup(grid, old));
        }
        inner.onAttachedToRecyclerView(recyclerView);
    }

    /** Gives headers the full row and asks the caller's lookup about the other rows. */
    private final class HeaderSpanLookup extends GridLayoutManager.SpanSizeLookup {
        final GridLayoutManager grid;
        final GridLayoutManager.SpanSizeLookup rowLookup;

        HeaderSpanLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup rowLookup) {
            this.grid = grid;
            this.rowLookup = rowLookup;
        }

        @Override
        public int getSpanSize(int position) {
            if (isHeader(position)) {
                return grid.getSpanCount();
            }
            return rowLookup != null ? rowLookup.getSpanSize(position - headers.size()) : 1;
        }
    }
}
