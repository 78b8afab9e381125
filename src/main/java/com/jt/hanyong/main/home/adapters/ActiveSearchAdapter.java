/*
 * Fills enterprise cards for company search results, showing at most two entries. The list goes to
 * BaseRecyclerViewAdapter, which calls createItemViewHolder and bindItem, and
 * ActiveSearchViewHolder.bind sets the cover, title, user name, avatar, paid badge and live badge
 * of each card. getItemCount reads the same list to cap the count at two.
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

import java.util.List;

public class ActiveSearchAdapter extends BaseRecyclerViewAdapter<LiveListSearchBean.ResultBean.CompanyBean> {



    /**
     * Only this view type gets the full card holder. Any other type gets a plain
     * BaseRecyclerViewHolder that bindItem leaves unbound.
     */
    static final int TYPE_COMPANY = 2;

    private Context context;
    /**
     * The same list handed to the super constructor, kept here so getItemCount can cap it.
     */
    private List<LiveListSearchBean.ResultBean.CompanyBean> companies;




    public ActiveSearchAdapter(Context context, List<LiveListSearchBean.ResultBean.CompanyBean> companies) {
        super(companies);
        this.context = context;
        this.companies = companies;

    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, int i, LiveListSearchBean.ResultBean.CompanyBean data) {
        // Plain holders from the default branch fail this check and show the layout unfilled.
        if (viewHolder instanceof ActiveSearchViewHolder){
            ((ActiveSearchViewHolder) viewHolder).bind(data,i);
        }
    }

    @Override
    protected BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_COMPANY:
                return new ActiveSearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_enterprise, parent, false));
            default:
                return new BaseRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_enterprise, parent, false));
        }
    }

    class ActiveSearchViewHolder extends BaseRecyclerViewHolder{

        private final LinearLayout titleLayout;
        private final ImageView cover;
        private final TextView titleView;
        private final TextView stateView;
        private final TextView nameView;
        private final ImageView playIcon;
        private TextView payView;
        private ImageView headView;
        private LinearLayout liveStateLayout;

        public ActiveSearchViewHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.ll_enter_title);
            cover = (ImageView) itemView.findViewById(R.id.xri_enter_img);
            titleView = (TextView) itemView.findViewById(R.id.tv_enter_home_title);
            stateView = (TextView) itemView.findViewById(R.id.tv_enter_home_live_state);
            nameView = (TextView) itemView.findViewById(R.id.tv_enter_home_name);
            playIcon = (ImageView) itemView.findViewById(R.id.img_enter_home_play_state);
            payView = (TextView) itemView.findViewById(R.id.tv_enterprise_live_pay);
            headView = (ImageView) itemView.findViewById(R.id.img_enter_home_head);
            liveStateLayout = (LinearLayout) itemView.findViewById(R.id.ll_enterprise_live_state);
        }

        @Override
        public void bind(@NonNull LiveListSearchBean.ResultBean.CompanyBean item, int position) {
            super.bind(item, position);

            stateView.setText("直播");
            // Any non-zero price shows the paid badge. The same check is repeated below with the
            // same effect.
            if (item.getPrice() != 0){
                this.payView.setVisibility(View.VISIBLE);
            }else {
                this.payView.setVisibility(View.GONE);
            }

            // Only lvbStatus 1 shows the live-state row with its play icon. Any other value hides
            // the row.
            if (item.getLvbStatus() == 1){
                liveStateLayout.setVisibility(View.VISIBLE);
                stateView.setText("直播");
                playIcon.setImageResource(R.drawable.live_icon_play);
            }else {
                liveStateLayout.setVisibility(View.GONE);
            }

            if (item.getPrice() != 0){
                this.payView.setVisibility(View.VISIBLE);
            }else {
                this.payView.setVisibility(View.GONE);
            }
            titleView.setText(item.getChannelName());
            // Concatenating with "" turns a null user name into the text "null" instead of passing
            // null to setText.
            nameView.setText(item.getUsername() + "");
            // The cover URL is IMAGE_BASE_URL followed by the item's image path.
            Glide.with(context)
                    .load(ApiUrls.IMAGE_BASE_URL + item.getImg())
                    .asBitmap()
                    .into(cover);
            // A null or empty head path shows the default avatar, which also replaces an image
            // left in a recycled card. Otherwise the avatar loads from HEAD_BASE_URL plus the
            // path.
            if (item.getHead() == null || item.getHead().equals("")){
                headView.setImageResource(R.drawable.img_default_head);
            }else {
                Glide.with(context)
                        .load(ApiUrls.HEAD_BASE_URL + item.getHead())
                        .asBitmap()
                        .into(headView);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Caps the card count at two, e.g. 5 companies give 2 cards and 1 company gives 1.
        // companies must not be null here.
        return companies.size() <= 2 ? companies.size() : 2;
    }
}
