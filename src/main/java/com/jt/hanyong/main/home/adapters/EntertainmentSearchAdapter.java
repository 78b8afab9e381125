/*
 * Shows up to four people from a live-list search result, using the same card layout as the
 * channel lists. bindItem receives each PersonBean from the base adapter and hands it to the
 * holder. The holder sets the title, the user name, the avatar and the count. It then shows a live
 * marker, which has a pay icon when the price is nonzero, or a replay marker when the first
 * channel record qualifies. The replay label here is a literal string instead of a string
 * resource.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseRecyclerViewAdapter;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.LiveListSearchBean;
import com.jt.hanyong.ui.RoundImageView;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.List;

public class EntertainmentSearchAdapter extends BaseRecyclerViewAdapter<LiveListSearchBean.ResultBean.PersonBean> {
    private Context context;

    /**
     * Same list object that is given to the base adapter; getItemCount reads its size to apply the
     * cap.
     */
    private List<LiveListSearchBean.ResultBean.PersonBean> items;

    public EntertainmentSearchAdapter(Context con, List<LiveListSearchBean.ResultBean.PersonBean> objects) {
        super(objects);
        context = con;
        items = objects;
    }

    /**
     * createItemViewHolder maps this type to the filled holder. Every other type gets an unfilled
     * BaseRecyclerViewHolder with the same layout.
     */
    static final int VIEW_TYPE_ITEM = 0x0002;

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, LiveListSearchBean.ResultBean.PersonBean item) {
        // Only the subclass holder has the cached views, so holders of other view types are left
        // untouched.
        if (holder instanceof EntertainmentSearchViewHolder) {
            ((EntertainmentSearchViewHolder) holder).bind(item, position);
        }
    }

    @Override
    protected BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder vh;
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                vh = new EntertainmentSearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entertainment_one, parent, false));
                break;
            default:
                vh = new BaseRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entertainment_one, parent, false));
                break;
        }

        return vh;
    }

    @Override
    public int getItemCount() {
        // Caps the list at four people: 6 results give 4, and 2 results give 2.
        return items.size() <= 4 ? items.size() : 4;
    }

    class EntertainmentSearchViewHolder extends BaseRecyclerViewHolder {

        private TextView titleView, nameView, stateView, numView;

        private ImageView playStateIcon, payIcon;

        private LinearLayout stateLayout;

        private RoundImageView avatarImage;

        /**
         * Child views are looked up once here and reused each time the holder is rebound.
         */
        public EntertainmentSearchViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_entertainment_one_title);
            nameView = (TextView) itemView.findViewById(R.id.tv_entertainment_one_name);
            stateView = (TextView) itemView.findViewById(R.id.tv_entertainment_live_state);
            playStateIcon = (ImageView) itemView.findViewById(R.id.img_entertainment_one_play_state);
            numView = (TextView) itemView.findViewById(R.id.tv_entertainment_one_num);
            stateLayout = (LinearLayout) itemView.findViewById(R.id.ll_entertainment_one_state);
            avatarImage = (RoundImageView) itemView.findViewById(R.id.img_xc_entertainment);
            payIcon = (ImageView) itemView.findViewById(R.id.rc_live_list_state_pay);
        }

        @Override
        public void bind(@NonNull LiveListSearchBean.ResultBean.PersonBean item, int position) {
            super.bind(item, position);
            titleView.setText(item.getChannelName());
            // The user name goes through String.valueOf before it reaches the text view.
            nameView.setText(String.valueOf(item.getUsername()));
            Glide.with(context).load(ApiUrls.LIVE_IMAGE_BASE_URL + item.getImg()).asBitmap().into(avatarImage);
            //人气num

            if (item.getChick() != 0) {
                // A count of 12 shows "12"; the else branch shows "0" for a count of 0.
                numView.setText(item.getChick() + "");
            } else {
                numView.setText("0");
            }
            // The live branch shows the state row with the living text and the play icon. The pay
            // icon is visible only for a nonzero price.
            if (item.getLvbStatus() == 1) {//直播中
                stateView.setText(ToastUtils2.getString(R.string.live_list_living));
                stateLayout.setVisibility(View.VISIBLE);
                if (item.getPrice() != 0) {
                    payIcon.setVisibility(View.VISIBLE);
                } else {
                    payIcon.setVisibility(View.GONE);
                }
                playStateIcon.setImageDrawable(ToastUtils2.getDrawable(R.drawable.live_icon_play));
            } else {
                //不在直播时，有可回放的录像则显示回放
                if (item.getLvbChannelRecords() != null) {
                    // Replay requires at least one record, with istrans equal to 1 on the first
                    // record. An empty list or any other istrans value hides the state row.
                    if (item.getLvbChannelRecords() != null && item.getLvbChannelRecords().size() > 0 && item.getLvbChannelRecords().get(0).getIstrans() == 1) {
                        stateView.setVisibility(View.VISIBLE);
                        stateLayout.setVisibility(View.VISIBLE);
                        // The pay icon is hidden inside the replay branch, so a replay card never
                        // shows it.
                        payIcon.setVisibility(View.GONE);
                        stateView.setText("回放");
                        playStateIcon.setImageDrawable(ToastUtils2.getDrawable(R.drawable.live_icon_look_back));
                    } else {
                        stateLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
