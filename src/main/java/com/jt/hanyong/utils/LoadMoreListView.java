/*
 * A ListView that acts as its own scroll listener. It records the total item count and
 * one-past-last visible position during scrolling. When scrolling comes to rest with the last row
 * showing, it calls the load-more listener. isLoading blocks repeated calls until onLoadFinished
 * is called.
 */
package com.jt.hanyong.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 自定义ListView,加载底部数据并回调加载函数
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private LoadMoreListener loadMoreListener;
    
    private View footerView;
    private boolean isLoading;
    private LayoutInflater inflater;
	private int totalItemCount;
	private int lastVisibleItem;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("InflateParams") 
    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        this.setOnScrollListener(this);
    }

    /**
     * 设置加载更多监听
     * @param listener
     */
    public void setLoadMoreListener (LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * 加载结束时调用
     */
    public void onLoadFinished() {
        isLoading = false;
    }
    
    @Override
	public void onScroll(AbsListView listView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
    	// The sum is one past the last visible index, so it equals the total exactly when the last
    	// row is on screen. For example, first 15 plus 5 visible equals 20 of 20.
    	lastVisibleItem = firstVisibleItem + visibleItemCount;
    	this.totalItemCount = totalItemCount;
	}

    /**
     * 加载监听接口，
     *
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The check runs only when scrolling becomes idle. An empty list also matches, since both
		// values are 0. The listener must be set before this can happen because it is called
		// without a null check.
		if(totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE){
			Log.v("isLoading","yes");
            if(!isLoading){
                isLoading = true;
                loadMoreListener.onLoadMore();//执行回调函数,加载更多
            }
        }
	}
  
}
