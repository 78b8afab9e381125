/*
 * Shows up to four live channel cards, each inflated from item_entertainment_one. The base adapter
 * gets the list at construction and calls createItemViewHolder to build holders and bindItem to
 * fill them. This class keeps its own reference to the same list only to cap the count. Each card
 * shows the channel name, the user name, an avatar and a count. A state row below them shows
 * either the live marker or a replay marker, depending on the channel state and its first record.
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
import com.jt.hanyong.http.responsebean.EntertainmentLiveBean;
import com.jt.hanyong.ui.RoundImageView;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.List;

public class EntertainmentOneAdapter extends BaseRecyclerViewAdapter<EntertainmentLiveBean.ResultBean.CommonBean.ListBean> {
    private Context context;

    /**
     * Same list object that is passed to the base adapter; getItemCount reads its size to apply
     * the four-card cap.
     */
    private List<EntertainmentLiveBean.ResultBean.CommonBean.ListBean> items;

    public EntertainmentOneAdapter(Context con, List<EntertainmentLiveBean.ResultBean.CommonBean.ListBean> objects) {
        super(objects);
        context = con;
        items = objects;
    }

    /**
     * createItemViewHolder maps this type to the filled holder. Any other type gets a bare
     * BaseRecyclerViewHolder with the same layout, and bindItem leaves that holder unfilled.
     */
    static final int VIEW_TYPE_ITEM = 0x0002;

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, EntertainmentLiveBean.ResultBean.CommonBean.ListBean item) {
        // Only the subclass holder has the cached view references, so holders built for other view
        // types are skipped rather than cast.
        if (holder instanceof EntertainmentOneViewHolder) {
            ((EntertainmentOneViewHolder) holder).bind(item, position);
        }
    }

    @Override
    protected BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        BaseRecyclerViewHolder vh;

        switch (viewType) {
            case VIEW_TYPE_ITEM:
                vh = new EntertainmentOneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entertainment_one, parent, false));
                break;

            default:
                vh = new BaseRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entertainment_one, parent, false));
                break;
        }

        return vh;
    }

    @Override
    public int getItemCount() {
        // Caps the list at four cards: a list of 7 gives 4, a list of 3 gives 3, and an empty list
        // gives 0.
        return items.size() <= 4 ? items.size() :  4;
    }

    class EntertainmentOneViewHolder extends BaseRecyclerViewHolder {

        private TextView titleView,nameView,stateView,numView;

        private ImageView playStateIcon,payIcon;

        private LinearLayout stateLayout;

        private RoundImageView avatarImage;

        public EntertainmentOneViewHolder(View itemView) {
            super(itemView);

            // Every child view is looked up once per holder, so bind only sets values on these
            // cached references when the holder is reused.
            titleView = (TextView) itemView.findViewById(R.id.tv_entertainment_one_title);
            nameView = (TextView) itemView.findViewById(R.id.tv_entertainment_one_name);
            stateView = (TextView) itemView.findViewById(R.id.tv_entertainment_live_state);
            playStateIcon = (ImageView) itemView.findViewById(R.id.img_entertainment_one_play_state);
            numView = (TextView) itemView.findViewById(R.id.tv_entertainment_one_num);
            stateLayout = (LinearLayout) itemView.findViewById(R.id.ll_entertainment_one_state);
            avatarImage = (RoundImageView) itemView.findViewById(R.id.img_xc_entertainment);
            payIcon =(ImageView)itemView.findViewById(R.id.rc_live_list_state_pay);
        }

        @Override
        public void bind(@NonNull EntertainmentLiveBean.ResultBean.CommonBean.ListBean item, int position) {
            super.bind(item, position);
            titleView.setText(item.getChannelName());
            nameView.setText(item.getUsername());
            // The avatar URL is the live image base URL with the item's img path appended. Glide
            // decodes it as a bitmap into the round image view.
            Glide.with(context).load(ApiUrls.LIVE_IMAGE_BASE_URL + item.getImg()).asBitmap().into(avatarImage);
            // Both branches produce the same digits: a count of 25 shows "25" and a count of 0
            // shows "0".
            if (item.getChick() != 0) {
                numView.setText(item.getChick() + "");
            } else {
                numView.setText("0");
            }
            // Each branch sets the pay icon and the state row visibility explicitly, because a
            // recycled holder keeps whatever visibility an earlier item left.
            if (item.getLvbStatus() == 1) {
                //直播中
                if (item.getPrice() != 0) {
                    payIcon.setVisibility(View.VISIBLE);
                } else {
                    payIcon.setVisibility(View.GONE);
                }
                // A live card shows the living text and the play icon. The pay icon is visible
                // only for a nonzero price, so a price of 0 hides it.
                stateView.setText(ToastUtils2.getString(R.string.live_list_living));
                stateLayout.setVisibility(View.VISIBLE);
                playStateIcon.setImageDrawable(ToastUtils2.getDrawable(R.drawable.live_icon_play));
            } else {
                //不在直播时，有可回放的录像则显示回放
                payIcon.setVisibility(View.GONE);
                // A channel that is not live never shows the pay icon. Its state row appears only
                // when a replay exists, and then the replay text and look-back icon replace the
                // live ones.
                if (item.getLvbChannelRecords() != null) {
                        // Only the first record decides whether replay is offered, and its istrans
                        // must equal 1. An empty or null list hides the whole state row.
                        if (item.getLvbChannelRecords() != null && item.getLvbChannelRecords().size() > 0 && item.getLvbChannelRecords().get(0).getIstrans() == 1) {
                            stateView.setText(ToastUtils2.getString(R.string.live_list_replay));
                            stateView.setVisibility(View.VISIBLE);
                            stateLayout.setVisibility(View.VISIBLE);
                            playStateIcon.setImageDrawable(ToastUtils2.getDrawable(R.drawable.live_icon_look_back));
                        } else {
                            stateLayout.setVisibility(View.GONE);
                        }

                } else {
                    stateLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
