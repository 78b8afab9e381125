/*
 * Builds the recommended-videos home list with one row per entry in sections. Each row has a
 * title, a video count, a type label, two "more" targets that open VideoListActivity, and a nested
 * RecyclerView. A header and a footer can wrap the sections, using the same position scheme as the
 * other adapters here. Which nested adapter and orientation a row gets depends on its position and
 * on layoutTypes, keyed by section index. Each row's scroll listener turns the shared
 * SwipeRefreshLayout off while the nested list is dragged and back on when it stops, so sideways
 * drags do not start a pull-to-refresh.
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
import com.jt.hanyong.http.responsebean.RecommendBean;
import com.jt.hanyong.main.home.activitys.VideoListActivity;

import java.util.HashMap;
import java.util.List;

public class RecommandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_ITEM = 2;

    private View headerView;
    private View footerView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private ViewPager bannerPager;
    private Activity activity;
    private TextView headerTitle;
    private List<RecommendBean.ResultBeanX> sections;
    /**
     * Maps a section index (position - 1) to a layout code of 0, 1 or 2. It is read for every
     * section row except position 1.
     */
    private HashMap<Integer, Integer> layoutTypes;
    private List<String> titles;

    /**
     * The constructor keeps references to the caller's section list and layout map, which are read
     * again on each bind.
     */
    public RecommandAdapter(Activity activity,SwipeRefreshLayout refreshLayout, List<RecommendBean.ResultBeanX> sections, HashMap<Integer, Integer> layoutType) {
        this.refreshLayout = refreshLayout;
        this.activity = activity;
        this.sections = sections;
        this.layoutTypes = layoutType;

    }



    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Reports a row inserted at position 0. The section rows are indexed as position - 1,
        // which matches a header in that slot.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // The footer is already counted when this runs, so the insert goes to the last slot, for
        // example 5 with a header and 3 sections.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * With both header and footer and 3 sections, the count is 5: position 0 is the header, 4 is
     * the footer, and 1 to 3 are sections.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerView == null && footerView == null) {
            return TYPE_ITEM;
        } else if (headerView != null && footerView == null) {
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                return TYPE_ITEM;
            }
        } else if (headerView == null && footerView != null) {
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (headerView != null && viewType == TYPE_HEADER) {
            holder = new SectionViewHolder(headerView);
        } else if (footerView != null && viewType == TYPE_FOOTER) {
            holder = new SectionViewHolder(footerView);
        } else {
            // Section rows are inflated from reitem_main against the parent for layout params,
            // without attaching.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reitem_main, parent, false);
            holder = new SectionViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every section row reads sections.get(position - 1), so position 1 shows sections[0],
        // position 2 shows sections[1], and so on.
        if (getItemViewType(position) == TYPE_ITEM) {
            if (holder instanceof SectionViewHolder) {
                // The first section row always gets a horizontal RecommendOneAdapter, whatever
                // layoutTypes holds for index 0.
                if (position == 1) {
                    LinearLayoutManager manager = new LinearLayoutManager(activity);
                    ((SectionViewHolder) holder).sectionList.setNestedScrollingEnabled(false);
                    ((SectionViewHolder) holder).sectionList.setLayoutManager(manager);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);

                    RecommendOneAdapter mSectionAdapter = new RecommendOneAdapter(activity, sections.get(position - 1).getResult(), sections.get(position - 1).getCode(), sections.get(position - 1).getMsg());
                    ((SectionViewHolder) holder).sectionList.setAdapter(mSectionAdapter);
                } else {

                    // The map value is unboxed to int, so layoutTypes must hold a key for every
                    // section index bound here.
                    int layoutType = layoutTypes.get(position - 1);

                    // Code 0 gives a horizontal RecommendOneAdapter, code 1 a vertical
                    // RecommendThreeAdapter, and code 2 one of two horizontal adapters depending
                    // on the result count.
                    if (layoutType == 0) {
                        LinearLayoutManager manager = new LinearLayoutManager(activity);
                        ((SectionViewHolder) holder).sectionList.setNestedScrollingEnabled(false);
                        ((SectionViewHolder) holder).sectionList.setLayoutManager(manager);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

                        RecommendOneAdapter mSectionAdapter = new RecommendOneAdapter(activity, sections.get(position - 1).getResult(), sections.get(position - 1).getCode(), sections.get(position - 1).getMsg());
                        ((SectionViewHolder) holder).sectionList.setAdapter(mSectionAdapter);
                    } else if (layoutType == 1) {
                        // The vertical layout also passes the layout code on to
                        // RecommendThreeAdapter.
                        LinearLayoutManager manager = new LinearLayoutManager(activity);
                        ((SectionViewHolder) holder).sectionList.setNestedScrollingEnabled(false);
                        ((SectionViewHolder) holder).sectionList.setLayoutManager(manager);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);

                        RecommendThreeAdapter mSectionAdapter = new RecommendThreeAdapter(activity, sections.get(position - 1).getResult(), sections.get(position - 1).getCode(), layoutType, sections.get(position - 1).getMsg());
                        ((SectionViewHolder) holder).sectionList.setAdapter(mSectionAdapter);
                    } else if (layoutType == 2) {
                        // RecommendTwoAdapter is used only when the section has at least 3
                        // results. For example, a section with 2 results falls back to
                        // RecommendOneAdapter.
                        if(sections.get(position - 1).getResult().size()>=3){
                            LinearLayoutManager manager = new LinearLayoutManager(activity);
                            ((SectionViewHolder) holder).sectionList.setNestedScrollingEnabled(false);
                            ((SectionViewHolder) holder).sectionList.setLayoutManager(manager);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            RecommendTwoAdapter mSectionAdapter = new RecommendTwoAdapter(activity, sections.get(position - 1).getResult(), sections.get(position - 1).getCode(), layoutType, sections.get(position - 1).getMsg());
                            ((SectionViewHolder) holder).sectionList.setAdapter(mSectionAdapter);
                        }else {
                            LinearLayoutManager manager = new LinearLayoutManager(activity);
                            ((SectionViewHolder) holder).sectionList.setNestedScrollingEnabled(false);
                            ((SectionViewHolder) holder).sectionList.setLayoutManager(manager);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);

                            RecommendOneAdapter mSectionAdapter = new RecommendOneAdapter(activity, sections.get(position - 1).getResult(), sections.get(position - 1).getCode(), sections.get(position - 1).getMsg());
                            ((SectionViewHolder) holder).sectionList.setAdapter(mSectionAdapter);
                        }

                    }


                }
                ((SectionViewHolder) holder).titleText.setText(sections.get(position - 1).getMsg());
                ((SectionViewHolder) holder).countText.setText(sections.get(position - 1).getPage().getTotal() + "个视频");

                // The type label is taken from the first result's type name and is set only when
                // the section has at least one result.
                if (sections.get(position - 1).getResult().size() != 0) {
                    ((SectionViewHolder) holder).messageText.setText((String) sections.get(position - 1).getResult().get(0).getTypeName());
                }
                (((SectionViewHolder) holder).moreLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // position is final and captured, so the tap opens the topic of the
                        // section bound at that time, passing its code and its message as the
                        // title.
                        Intent intent = new Intent(activity, VideoListActivity.class);
                        intent.putExtra("TopicId", sections.get(position - 1).getCode());
                        intent.putExtra("TopicTitle", sections.get(position - 1).getMsg());
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                    }
                });
                ((SectionViewHolder) holder).moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The second more target starts the same screen with the same extras as
                        // the moreLayout listener.
                        Intent intent = new Intent(activity, VideoListActivity.class);
                        intent.putExtra("TopicId", sections.get(position - 1).getCode());
                        intent.putExtra("TopicTitle", sections.get(position - 1).getMsg());
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                    }
                });
                ((SectionViewHolder) holder).sectionList.removeOnScrollListener(((SectionViewHolder) holder).scrollListener);
                ((SectionViewHolder) holder).scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Idle turns refresh back on and dragging turns it off. The settling state
                        // changes nothing, so refresh stays off until a fling comes to rest.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            refreshLayout.setEnabled(true);

                        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            refreshLayout.setEnabled(false);

                        }
                    }
                };
                ((SectionViewHolder) holder).sectionList.addOnScrollListener(((SectionViewHolder) holder).scrollListener);
            } else if (getItemViewType(position) == TYPE_HEADER) {
                return;
            } else {
                return;
            }

        }
    }

    @Override
    public int getItemCount() {
        // The count is the section count plus one for each header or footer that is set. For
        // example, 4 sections with a header give 5.
        if (headerView == null && footerView == null) {
            return sections.size();
        } else if (headerView == null && footerView != null) {
            return sections.size() + 1;
        } else if (headerView != null && footerView == null) {
            return sections.size() + 1;
        } else {
            return sections.size() + 2;
        }
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {
        RecyclerView sectionList;
        /**
         * Kept on the holder so the next bind can remove the old listener before adding a new one.
         * Without that, a recycled row would collect one listener per bind.
         */
        RecyclerView.OnScrollListener scrollListener;
        private TextView titleText;
        private RelativeLayout moreLayout;
        private TextView countText;
        private TextView messageText;
        private RelativeLayout moreButton;

        public SectionViewHolder(View view) {
            super(view);
            // Header and footer views are matched by reference and skip the id lookups, so their
            // fields stay null.
            if (view == headerView) {
                return;
            }
            if (view == footerView) {
                return;
            }

            sectionList = (RecyclerView) view.findViewById(R.id.rv_video_sort_list);
            titleText = (TextView) view.findViewById(R.id.tv_video_sort_title);
            moreLayout = (RelativeLayout) view.findViewById(R.id.rl_main_sort_more);
            countText = (TextView) view.findViewById(R.id.tv_video_sort_num);
            messageText = (TextView) view.findViewById(R.id.tv_video_message);
            moreButton = (RelativeLayout) view.findViewById(R.id.rl_more);
        }


    }


}
