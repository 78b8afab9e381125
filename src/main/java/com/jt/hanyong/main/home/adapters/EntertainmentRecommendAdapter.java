/*
 * Fills up to four recommended default channel cards using the same item_entertainment_one layout
 * and the same state rules as the live channel list. Unlike that list, the backing list here may
 * be null and can be swapped through setItems. bindItem receives each item from the base adapter
 * and passes it to the holder. The holder sets the title, the user name, the avatar and the count.
 * It then chooses between the live marker, the replay marker or a hidden state row.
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

public class EntertainmentRecommendAdapter extends BaseRecyclerViewAdapter<EntertainmentLiveBean.ResultBean.DefaultLvbBean> {
    private Context context;

    /**
     * getItemCount reads this field. setItems replaces only this field; the list passed to super
     * at construction is not reassigned here.
     */
    private List<EntertainmentLiveBean.ResultBean.DefaultLvbBean> items;

    public EntertainmentRecommendAdapter(Context con, List<EntertainmentLiveBean.ResultBean.DefaultLvbBean> objects) {
        super(objects);
        context = con;
        items = objects;
    }

    static final int VIEW_TYPE_ITEM = 0x0002;

    /**
     * No notify method is called here, so the RecyclerView keeps showing old rows until a notify
     * call follows.
     */
    public void setItems(List<EntertainmentLiveBean.ResultBean.DefaultLvbBean> items) {
        this.items = items;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, EntertainmentLiveBean.ResultBean.DefaultLvbBean item) {
        // Holders of any other view type carry no view references, so they are skipped instead of
        // cast.
        if (holder instanceof EntertainmentRecommendViewHolder) {
            ((EntertainmentRecommendViewHolder) holder).bind(item, position);
        }
    }

    @Override
    protected BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        BaseRecyclerViewHolder vh;

        switch (viewType) {
            case VIEW_TYPE_ITEM:
                // Only this view type gets the holder that bind can fill. The default branch
                // inflates the same layout into a bare holder.
                vh = new EntertainmentRecommendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entertainment_one, parent, false));
                break;

            default:
                vh = new BaseRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entertainment_one, parent, false));
                break;
        }

        return vh;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows. Otherwise the count is capped at four: 2 items give 2, and 9
        // items give 4.
        return items == null ? 0 : (items.size() <= 4 ? items.size() : 4);
    }

    class EntertainmentRecommendViewHolder extends BaseRecyclerViewHolder {

        private TextView titleView, nameView, stateView, numView;

        private ImageView playStateIcon, payIcon;

        private LinearLayout stateLayout;

        private RoundImageView avatarImage;

        public EntertainmentRecommendViewHolder(View itemView) {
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
        public void bind(@NonNull EntertainmentLiveBean.ResultBean.DefaultLvbBean item, int position) {
            super.bind(item, position);
            titleView.setText(item.getChannelName());
            // The user name is converted with String.valueOf before it is set on the view.
            nameView.setText(String.valueOf(item.getUsername()));
            // The avatar URL is the live image base URL followed by the item's img path, loaded by
            // Glide as a bitmap.
            Glide.with(context).load(ApiUrls.LIVE_IMAGE_BASE_URL + item.getImg()).asBitmap().into(avatarImage);
            if (item.getChick() != 0) {
                numView.setText(item.getChick() + "");
            } else {
                numView.setText("0");
            }
            // In the live branch, the pay icon is visible only for a nonzero price, and the state
            // row shows the living text with the play icon.
            if (item.getLvbStatus() == 1) {
                //直播中
                if (item.getPrice() != 0) {
                    payIcon.setVisibility(View.VISIBLE);
                } else {
                    payIcon.setVisibility(View.GONE);
                }
                stateView.setText(ToastUtils2.getString(R.string.live_list_living));
                stateLayout.setVisibility(View.VISIBLE);
                playStateIcon.setImageDrawable(ToastUtils2.getDrawable(R.drawable.live_icon_play));
            } else {
                //不在直播时，有可回放的录像则显示回放
                payIcon.setVisibility(View.GONE);
                // The state row is hidden first, so every non-live path stays hidden unless the
                // replay check below turns it back on.
                stateLayout.setVisibility(View.GONE);
                if (item.getLvbChannelRecords() != null) {
                    // Replay needs a non-empty record list whose first record has istrans equal to
                    // 1. An empty list hides the state row. A null list also hides the state
                    // row.
                    if (item.getLvbChannelRecords() != null && item.getLvbChannelRecords().size() > 0 && item.getLvbChannelRecords().get(0).getIstrans() == 1) {
                        // Replay uses the replay string resource and the look-back icon. The state
                        // text is also made visible, because a recycled holder may have had it
                        // hidden.
                        stateView.setText(ToastUtils2.getString(R.string.live_list_replay));
                        stateView.setVisibility(View.VISIBLE);
                        stateLayout.setVisibility(View.VISIBLE);
                        playStateIcon.setImageDrawable(ToastUtils2.getDrawable(R.drawable.live_icon_look_back));
                    } else {
                        stateLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
