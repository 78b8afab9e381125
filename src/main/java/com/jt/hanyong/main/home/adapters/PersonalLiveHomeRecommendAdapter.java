/*
 * Shows a single "recommended live" section in an outer RecyclerView, optionally framed by header
 * and footer rows. The content row holds a two-column grid driven by EntertainmentRecommendAdapter
 * over recommendList. Item taps in that grid are forwarded to an OnLiveItemClickListener set by
 * the caller, and the section's more area opens LiveListRecommendDetailActivity.
 * onCreateViewHolder and onBindViewHolder delegate to the public createHolder and bindHolder,
 * which work on the concrete LiveHomeAdapterHolder type.
 */
package com.jt.hanyong.main.home.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseRecyclerViewAdapter;
import com.jt.hanyong.http.responsebean.EntertainmentLiveBean;
import com.jt.hanyong.main.home.activitys.LiveListRecommendDetailActivity;
import com.jt.hanyong.ui.ItemLiveDivider;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.List;

public class PersonalLiveHomeRecommendAdapter extends RecyclerView.Adapter {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_ITEM = 2;

    private View headerView;
    private View footerView;

    private Activity activity;
    /**
     * A single divider instance is kept so that bindHolder can remove it before adding it again. A
     * new instance on each bind could not be removed that way.
     */
    private ItemLiveDivider divider = new ItemLiveDivider(10);
    private List<EntertainmentLiveBean.ResultBean.DefaultLvbBean> recommendList;

    public PersonalLiveHomeRecommendAdapter(Activity activity, List<EntertainmentLiveBean.ResultBean.DefaultLvbBean> recommendList) {
        this.activity = activity;
        this.recommendList = recommendList;
    }


    /**
     * May stay null. The grid's click callback checks for null before forwarding.
     */
    private OnLiveItemClickListener itemClickListener;

    public void setItemClickListener(OnLiveItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // getItemCount already includes the footer here, so getItemCount() - 1 is the footer's
        // slot. With a header and a non-null list, that slot is 2.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Positions map the same way as in the other header and footer adapters. With both set the
     * count is 3, so 0 is the header, 1 is the content row and 2 is the footer.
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
        return createHolder(parent, viewType);
    }

    /**
     * Header and footer holders are built from the caller's views. The holder constructor still
     * runs findViewById on them, so its fields stay null unless those views contain the same ids.
     */
    public LiveHomeAdapterHolder createHolder(ViewGroup parent, int viewType) {
        LiveHomeAdapterHolder holder;
        if (headerView != null && viewType == TYPE_HEADER) {
            holder = new LiveHomeAdapterHolder(headerView);
        } else if (footerView != null && viewType == TYPE_FOOTER) {
            holder = new LiveHomeAdapterHolder(footerView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entertainment, parent, false);
            holder = new LiveHomeAdapterHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter hands out comes from createHolder, which builds only
        // LiveHomeAdapterHolder, so the cast matches.
        bindHolder((LiveHomeAdapterHolder) holder, position);
    }

    public void bindHolder(LiveHomeAdapterHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            // Only the content row receives the grid. It is at position 1 when a header occupies
            // position 0, and at position 0 otherwise.
            if (position == (headerView == null ? 0 : 1)) {
                GridLayoutManager manager = new GridLayoutManager(activity, 2);
                holder.listView.setLayoutManager(manager);
                // Nested scrolling is turned off so the grid scrolls with the outer list instead
                // of handling scroll gestures on its own.
                holder.listView.setNestedScrollingEnabled(false);

                // Removing before adding keeps one divider on the grid when the same holder is
                // bound more than once. Adding alone would stack the spacing.
                holder.listView.removeItemDecoration(divider);
                holder.listView.addItemDecoration(divider);
                holder.listView.setHasFixedSize(true);
                //现在推荐
                if (NetworkUtils.isNetworkAvailable()){
                    holder.backgroundLayout.setVisibility(View.VISIBLE);
                }else {
                    holder.backgroundLayout.setVisibility(View.GONE);
                }

                // A new grid adapter is created on each bind. It is handed the same recommendList
                // reference the outer adapter holds.
                EntertainmentRecommendAdapter adapter = new EntertainmentRecommendAdapter(activity,recommendList);
                holder.listView.setAdapter(adapter);


                holder.titleText.setText(ToastUtils2.getString(R.string.live_list_on_the_way_recommend));

                adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<EntertainmentLiveBean.ResultBean.DefaultLvbBean>() {
                    @Override
                    public void onItemClick(View view, int position, EntertainmentLiveBean.ResultBean.DefaultLvbBean bean) {
                        if (itemClickListener != null){
                            // Forwards the position and bean exactly as the grid adapter reports
                            // them to the caller's listener.
                            itemClickListener.onItemClick(position,bean);
                        }
                    }
                });

                holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The more area opens the recommendation detail screen with a right-slide
                        // transition, and passes no extras.
                        Intent intent = new Intent(activity,LiveListRecommendDetailActivity.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                    }
                });
            }

        }
    }


    @Override
    public int getItemCount() {
        // Without a header or footer the count is 1 even if recommendList is null. With either one
        // set, a null list gives 0; otherwise the count is 2, or 3 with both.
        if (headerView == null && footerView == null) {
            return 1;
        } else if (headerView == null && footerView != null) {
            if(recommendList == null){
                return 0;
            }
            return 2;
        } else if (headerView != null && footerView == null) {
            if(recommendList == null){
                return 0;
            }
            return 2;
        } else {
            if(recommendList == null){
                return 0;
            }
            return 3;
        }
    }


    /**
     * Public so that the public createHolder and bindHolder can name it. It looks up the title,
     * grid, more area and background views by id.
     */
    public class LiveHomeAdapterHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private RecyclerView listView;
        private RelativeLayout moreLayout;
        private LinearLayout backgroundLayout;

        public LiveHomeAdapterHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_entertainment_title);
            listView = (RecyclerView) view.findViewById(R.id.rv_entertainment_list);
            moreLayout = (RelativeLayout) view.findViewById(R.id.rl_entertainment);
            backgroundLayout = (LinearLayout) view.findViewById(R.id.rl_recommend_background);

        }
    }

    /**
     * Callback for a tap on one recommended live entry in the grid, giving its position and data
     * bean.
     */
    public interface OnLiveItemClickListener{
          void onItemClick(int position, EntertainmentLiveBean.ResultBean.DefaultLvbBean bean);
    }
}
