/*
 * Shows video search results in a RecyclerView and opens the player when a cover is tapped.
 * getItemCount and getItemViewType together decide whether a position is the header (position 0),
 * the footer (last position) or a result. onBindViewHolder fills only result rows, shifting the
 * list index by one while a header is set. Each result row loads its cover through Glide and picks
 * a badge from isall. A cover tap fills the shared intent field with that result's play data and
 * starts VideoPlayActivity only when NetworkUtils reports a network.
 */
package com.jt.hanyong.main.home.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.SearchVideoBean;
import com.jt.hanyong.ui.RectImgeView;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.vrplayer.VideoPlayActivity;

import java.util.List;

/**
 * Search result grid with optional header and footer views. Item rows read resultList at position
 * - 1 when a header is set, so adapter position 1 then shows the first result.
 */
public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used both as the Glide lifecycle owner and as the context that starts the player.
     */
    private Activity activity;
    /**
     * Held by reference and not copied, so the caller's later changes show once the adapter is
     * notified.
     */
    private List<SearchVideoBean.ResultBean> resultList;
    /**
     * Row type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_ITEM = 2;  //说明是不带有header和footer的
    private View footerView;
    private View headerView;
    /**
     * Rebuilt on every cover tap; this one field serves all rows.
     */
    private Intent intent;
    private List<String> searchTags;


    public SearchAdapter(Activity activity, List<SearchVideoBean.ResultBean> result) {
        this.activity = activity;
        resultList = result;
    }

    //获取headerview
    public View getHeaderView() {
        return headerView;
    }

    //设置headerview的内容
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Announces a new row at position 0 so existing rows shift down instead of the whole list
        // rebinding.
        notifyItemInserted(0);
    }

    //获取footerview
    public View getFooterView() {
        return footerView;
    }

    //设置footerview的内容
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // getItemCount already counts the new footer here, so getItemCount() - 1 is the footer's
        // own position. With 10 results and a header, it notifies position 11.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With neither view set, every position is a result.
        if (headerView == null && footerView == null) {
            return TYPE_ITEM;
        }

        if (position == 0) {
            //第一个item应该加载Header
            if (headerView != null) {
                return TYPE_HEADER;
            }
        }
        // Also reached for position 0 when only a footer is set, so with an empty list the single
        // row is the footer.
        if (position == getItemCount() - 1) {
            //判断是否是最后一个数据位置同时是否有底部布局
            if (footerView != null) {
                return TYPE_FOOTER;

            }
        }
        return TYPE_ITEM;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Header and footer holders wrap the supplied view directly instead of inflating a layout.
        if (headerView != null && viewType == TYPE_HEADER) {
            holder = new SearchItemViewHolder(headerView);
            return holder;
        }
        if (footerView != null && viewType == TYPE_FOOTER) {
            holder = new SearchItemViewHolder(footerView);
            return holder;
        }
        // Inflated without attaching, because the RecyclerView attaches the row itself.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_rv_item, parent, false);
        holder = new SearchItemViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //如果是头布局和底布局则复用
        int type = getItemViewType(position);
        // Only result rows are bound; header and footer keep whatever content the caller put in
        // their views.
        if (type == TYPE_ITEM) {
            if (holder instanceof SearchItemViewHolder) {
                final int index = headerView == null ? position : position - 1;
                ((SearchItemViewHolder) holder).titleView.setText(resultList.get(index).getChannelName());
                Glide.with(activity).load(ApiUrls.IMG_BASE_URL + resultList.get(index).getImg())
                        .asBitmap()
                        .into(((SearchItemViewHolder) holder).coverView);

                // isall picks the badge: 0 hides it, and 1, 2 and 3 choose the sand, sll and vr
                // images. Any other value shows the badge with the image the recycled view had.
                ((SearchItemViewHolder) holder).badgeView.setVisibility(View.VISIBLE);
                if (resultList.get(index).getIsall() == 0) {
                    ((SearchItemViewHolder) holder).badgeView.setVisibility(View.GONE);
                } else if (resultList.get(index).getIsall() == 2) {
                    ((SearchItemViewHolder) holder).badgeView.setImageResource(R.mipmap.video_sll);
                } else if (resultList.get(index).getIsall() == 1) {
                    ((SearchItemViewHolder) holder).badgeView.setImageResource(R.mipmap.video_sand);
                } else if (resultList.get(index).getIsall() == 3) {
                    ((SearchItemViewHolder) holder).badgeView.setImageResource(R.mipmap.video_vr);
                }
                ((SearchItemViewHolder) holder).coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured at bind time, and the tap reads resultList at that
                        // index when clicked, so the list must still hold that index then.
                        intent = new Intent(activity, VideoPlayActivity.class);
                        // The vod info list travels as a Gson JSON string rather than as a parcel.
                        intent.putExtra("PlayUrl", new Gson().toJson(resultList.get(index).getVodInfos()));
                        intent.putExtra("PlayType", 0);
                        intent.putExtra("vid", resultList.get(index).getId());
                        intent.putExtra("desc", resultList.get(index).getChannelName());
                        intent.putExtra("imgUrl", resultList.get(index).getSweepImg());
                        int isall = resultList.get(index).getIsall();
                        // plear_mode mirrors isall for 0 to 3. Other values add no plear_mode
                        // extra to this freshly built intent.
                        if (isall == 0) {
                            intent.putExtra("plear_mode", 0);
                        } else if (isall == 2) {
                            intent.putExtra("plear_mode", 2);
                        } else if (isall == 1) {
                            intent.putExtra("plear_mode", 1);
                        } else if (isall == 3) {
                            intent.putExtra("plear_mode", 3);
                        }
                        // Without a network the built intent is dropped and a toast is shown
                        // instead.
                        if (NetworkUtils.isNetworkAvailable()) {
                            activity.startActivity(intent);
                        } else {
                            ToastUtils2.showToast("请连接网络");
                        }
                    }
                });
            }
        } else if (type == TYPE_HEADER) {
        } else {
            return;
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the results plus one row for each view that is set. For example, 10
        // results with one view give 11 rows.
        return (headerView == null && footerView == null) ? resultList.size() : (headerView == null && footerView != null) ? resultList.size() + 1 : (headerView != null && footerView == null) ? (resultList.size() + 1) : resultList.size() + 2;
    }

    //头布局和底布局
    class SearchItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;//标题
        private RectImgeView coverView;//封面图
        private ImageView badgeView;//标识
        /**
         * Looks up the result row's child views. On header or footer views these lookups return
         * null unless those views contain the same ids.
         */
        public SearchItemViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_search_film_message);
            coverView = (RectImgeView) view.findViewById(R.id.img_search_film_main_img);
            badgeView = (ImageView) view.findViewById(R.id.img_search_film_video_one);
            if (view == headerView) {

            } else if (view == footerView) {
            }

        }
    }
}
