package com.jt.hanyong.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

/**
 * RecyclerView that reports when the user scrolls down to its last item, through the listener
 * given to {@link #setLoadingData(OnLoadMoreListener)}. It reports once per arrival at the end;
 * after new items are appended (or the user scrolls away) it can report again.
 */
public class MyRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;
    private boolean reported;

    public MyRecyclerView(Context context) {
        super(context);
        init();
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!isAtEnd()) {
                    reported = false;
                } else if (dy > 0 && !reported && loadMoreListener != null) {
                    reported = true;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setLoadingData(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    private boolean isAtEnd() {
        LayoutManager manager = getLayoutManager();
        int count = manager == null ? 0 : manager.getItemCount();
        if (count == 0) {
            return false;
        }
        int last;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            last = -1;
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        } else {
            return !canScrollVertically(1);
        }
        return last >= count - 1;
    }
}
