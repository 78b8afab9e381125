/*
 * Builds the home page as a vertical list of topic sections, each row holding a title, a more
 * button and a nested horizontal RecyclerView, with an optional header at position 0 and an
 * optional footer at the end. The topic list and the orientations map are both indexed by the
 * adapter position as given. Scrolling inside a nested list toggles the shared SwipeRefreshLayout
 * so that a sideways drag does not start a pull-to-refresh. The more button opens the topic's full
 * video list.
 */
package com.jt.hanyong.main.home.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.http.responsebean.TopicBean;
import com.jt.hanyong.main.home.activitys.VideoListActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 首页列表adapter
 */

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> titles;
    private View headerView;
    private View footerView;
    private TextView titleView;

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_ITEM = 2;  //说明是不带有header和footer的

    private Activity activity;
    private RecyclerView recyclerView;
    private ViewPager viewPager;
    private HashMap<Integer, Integer> orientations;
    private List<TopicBean.ResultBean> topics;
    private String sortType;
    /**
     * Shared by every row's scroll listener, which enables and disables it.
     */
    private SwipeRefreshLayout refreshLayout;

    public MainAdapter(Activity activity,
                       SwipeRefreshLayout refreshLayout,
                       RecyclerView recyclerView,
                       ViewPager viewPager,
                       List<TopicBean.ResultBean> topics,
                       String sortType,
                       HashMap<Integer, Integer> orientations) {
        this.refreshLayout = refreshLayout;
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
        this.topics = topics;
        this.sortType = sortType;
        this.orientations = orientations;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // The field is set first, so the count RecyclerView reads after the insert already
        // includes the header.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // getItemCount runs after the assignment, so with 5 topics and a header the footer is
        // announced at position 6 of 7 rows.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null && footerView == null) {
            return TYPE_ITEM;
        } else if (position == 0 && headerView != null) {
            return TYPE_HEADER;
        } else if (position == getItemCount() - 1 && footerView != null) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer rows reuse the single supplied view; MainViewHolder skips its lookups
        // for them by identity.
        if (headerView != null && viewType == TYPE_HEADER) {
            MainViewHolder holder = new MainViewHolder(headerView);
            return holder;
        }
        if (footerView != null && viewType == TYPE_FOOTER) {
            MainViewHolder holder = new MainViewHolder(footerView);
            return holder;
        }
        // Each item row inflates its own section layout, taking layout params from parent without
        // attaching to it.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.reitem_main, parent, false);
        MainViewHolder holder = new MainViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_ITEM) {
            if (holder instanceof MainViewHolder) {
                // The Integer from orientations is unboxed for this comparison, so every item
                // position needs an entry or binding throws NullPointerException.
                if (orientations.get(position) == 0){
                    // Every bind gives the inner list a new horizontal LinearLayoutManager with
                    // nested scrolling turned off, so the inner list does not pass its scroll on
                    // to the outer one.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                    ((MainViewHolder) holder).recyclerView.setNestedScrollingEnabled(false);
                    ((MainViewHolder) holder).recyclerView.setLayoutManager(linearLayoutManager);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                }else {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                    ((MainViewHolder) holder).recyclerView.setNestedScrollingEnabled(false);
                    ((MainViewHolder) holder).recyclerView.setLayoutManager(linearLayoutManager);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                }
                // Final so that the more button's listener can still use it after this bind
                // returns.
                final TopicBean.ResultBean topic = topics.get(position);
                ((MainViewHolder) holder).titleView.setText(topic.getChannelName());
                ((MainViewHolder) holder).moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the topic's list with its id and channel name as extras, sliding
                        // in from the right.
                        Intent intent = new Intent(activity, VideoListActivity.class);
                        intent.putExtra("TopicId", topic.getId());
                        intent.putExtra("TopicTitle", topic.getChannelName());
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                    }
                });
                ((MainViewHolder) holder).recyclerView.clearOnScrollListeners();
                ((MainViewHolder) holder).recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    // The listeners are cleared just before this one is added, because a recycled
                    // holder keeps its old listener and each rebind would otherwise stack another
                    // one.
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // State 0 (idle) re-enables pull-to-refresh and state 1 (finger drag)
                        // disables it; state 2 (settling after a fling) leaves it as it is.
                        if (newState == 0) {
                            refreshLayout.setEnabled(true);
                        } else if (newState == 1) {
                            refreshLayout.setEnabled(false);
                        }
                    }
                });
            }
        } else if (type == TYPE_HEADER) {
            return;
        }
    }

    @Override
    public int getItemCount() {
        if (headerView == null && footerView == null) {
            // Every topic is a row, plus one for each extra view: 4 topics with a header and a
            // footer give 6.
            return topics.size();
        } else if (headerView == null && footerView != null) {
            return topics.size() + 1;
        } else if (headerView != null && footerView == null) {
            return topics.size() + 1;
        } else {
            return topics.size() + 2;
        }
    }

    class MainViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout moreButton;
        private RelativeLayout moreLayout;
        private TextView titleView;
        RecyclerView recyclerView;
        private TextView numView;
        private TextView messageView;

        public MainViewHolder(View itemView) {
            super(itemView);
            // The identity check leaves header and footer holders with null fields, which
            // onBindViewHolder allows because it only touches item rows.
            if (itemView == headerView) {

                return;
            }
            if (itemView == footerView) {

                return;
            }
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_video_sort_list);
            titleView = (TextView) itemView.findViewById(R.id.tv_video_sort_title);
            //更多按钮
            moreLayout = (RelativeLayout) itemView.findViewById(R.id.rl_main_sort_more);
            numView = (TextView) itemView.findViewById(R.id.tv_video_sort_num);
            messageView = (TextView) itemView.findViewById(R.id.tv_video_message);
            moreButton = (RelativeLayout) itemView.findViewById(R.id.rl_more);
        }
    }
}
