/*
 * Fills a weekly ranking list in a RecyclerView: an optional header view sits at position 0, an
 * optional footer at the end, and each row between them shows one entry's avatar, name, coin
 * total, rank number and follow button. Item rows read their entry at position - 1, so the layout
 * counts on the header taking the first slot. Tapping a row opens that user's home page. Tapping
 * the follow button sends a request through the network manager, and its answer updates that row's
 * icon and the adapter-wide isAttention flag.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.AddAttentionBean;
import com.jt.hanyong.http.responsebean.LiveListWeekBean;
import com.jt.hanyong.main.personal.activity.HomePagerActivity;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 周榜列表
 */

public class LiveListWeekAdapter extends RecyclerView.Adapter {

    /**
     * Header and footer are caller-supplied views that are reused as whole rows; holders compare
     * against them by identity to skip the row lookups.
     */
    private View headerView;
    private View footerView;
    private Context context;
    private List<LiveListWeekBean.ResultBean> resultBeans;
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_ITEM = 2;  //说明是不带有header和footer的
    /**
     * A single flag for the whole adapter, set from the last follow response rather than kept per
     * row.
     */
    private boolean isAttention;

    public LiveListWeekAdapter(Context context, List<LiveListWeekBean.ResultBean> resultBeans) {
        this.context = context;
        this.resultBeans = resultBeans;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // The field is set before notifying, so getItemCount already counts the header when
        // RecyclerView asks.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // getItemCount is read after the field is set, so it already includes the footer: with 7
        // results and a header it yields 9, and the insert is reported at 8.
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
        return createItemViewHolder(parent, viewType);
    }

    public LiveListWeekViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Header and footer types return a holder wrapping the one shared view, while items
        // inflate a fresh row layout that uses parent for layout params but is not attached to it.
        if (headerView != null && viewType == TYPE_HEADER) {
            LiveListWeekViewHolder holder = new LiveListWeekViewHolder(headerView);
            return holder;
        }
        if (footerView != null && viewType == TYPE_FOOTER) {
            LiveListWeekViewHolder holder = new LiveListWeekViewHolder(footerView);
            return holder;
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list_week, parent, false);
        LiveListWeekViewHolder holder = new LiveListWeekViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only ever builds LiveListWeekViewHolder.
        bindItemViewHolder((LiveListWeekViewHolder) holder, position);
    }

    public void bindItemViewHolder(final LiveListWeekViewHolder holder, final int position) {
        // Header and footer holders have no child views looked up, so only item rows are bound.
        int type = getItemViewType(position);
        if (type == TYPE_ITEM) {
            // State 0 shows the not-followed icon, and any other value shows the followed one.
            if (resultBeans.get(position - 1).getState() == 0) {
                holder.checkButton.setImageResource(R.drawable.attention_normal);
            } else {
                holder.checkButton.setImageResource(R.drawable.attention_press);
            }
            // The follow button is hidden on the logged-in user's own row and shown otherwise,
            // including when nobody is logged in; recycled rows need the VISIBLE branches to undo
            // an earlier GONE.
            if (UserManager.getLoginInfo() != null) {
                if (resultBeans.get(position - 1).getUid() ==
                        UserManager.getLoginInfo().getResult().getUser().getUid()) {
                    holder.checkButton.setVisibility(View.GONE);
                } else {
                    holder.checkButton.setVisibility(View.VISIBLE);
                }
            } else {
                holder.checkButton.setVisibility(View.VISIBLE);
            }
            holder.titleView.setText(resultBeans.get(position - 1).getUser().getUsername());
            Glide.with(context).load(ApiUrls.HEAD_IMAGE_URL + resultBeans.get(position - 1).getUser().getHead()).asBitmap().into(holder.coverImage);
            holder.messageView.setText(resultBeans.get(position - 1).getCoin() + ToastUtils2.getString(R.string.frog_bean));
            // The listeners capture position from this bind, so when tapped they read whatever
            // entry sits at that index.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, HomePagerActivity.class);
                    intent.putExtra("fanId", resultBeans.get(position - 1).getUid());
                    intent.putExtra("listType", 1);
                    context.startActivity(intent);
                }
            });
            holder.checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without login, a toast asks the user to sign in and no request is sent,
                    // which keeps requestAddAttention from reading a null login.
                    if (UserManager.getLoginInfo() == null) {
                        ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
                    } else {
                        if (isAttention) {
                            requestAddAttention(resultBeans.get(position - 1).getUid(), holder);
                        } else {
                            requestAddAttention(resultBeans.get(position - 1).getUid(), holder);
                        }
                    }
                }
            });

            // The displayed rank starts at 4: position 1, the first data row, shows 4, and
            // position 5 shows 8.
            holder.contributingNumView.setText(String.valueOf(4 + (position - 1)));
        }
    }

    @Override
    public int getItemCount() {
        // The list is handed without the top three, so every result is a row: with 7 results and
        // only a header the count is 7 + 1 = 8.
        if (headerView == null && footerView == null) {
            return resultBeans.size();
        } else if (headerView == null && footerView != null) {
            return resultBeans.size() + 1;
        } else if (headerView != null && footerView == null) {
            return resultBeans.size() + 1;
        } else {
            return resultBeans.size() + 2;
        }
    }

    class LiveListWeekViewHolder extends RecyclerView.ViewHolder {

        private TextView contributingNumView;
        private LinearLayout itemLayout;
        private TextView messageView;
        private ImageView coverImage;
        private TextView titleView;
        private ImageView checkButton;

        public LiveListWeekViewHolder(View itemView) {
            // Header and footer holders return before the lookups, which leaves every view field
            // null.
            super(itemView);

            if (itemView == headerView) {

                return;
            }
            if (itemView == footerView) {

                return;
            }
            titleView = (TextView) itemView.findViewById(R.id.tv_live_list_week_title);
            contributingNumView = (TextView) itemView.findViewById(R.id.tv_contributing_num);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_live_list_week_img);
            messageView = (TextView) itemView.findViewById(R.id.tv_live_list_week_message);
            //卡片点击区域
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_live_list_week_layout);
            checkButton = (ImageView) itemView.findViewById(R.id.cb_live_list_week);
        }
    }

    /**
     * to add attention
     */
    private void requestAddAttention(int fanId, final LiveListWeekViewHolder holder) {
        // Posts a follow request with the session token as a header, the target uid as sid and the
        // current user's uid as uid; callers must make sure login info is present.
        RequestParams params = new RequestParams(ApiUrls.ADD_ATTENTION);
        params.addHeader("token", UserManager.getLoginInfo().getResult().getToken());
        params.addBodyParameter("sid", fanId + "");
        params.addBodyParameter("uid", UserManager.getLoginInfo().getResult().getUser().getUid() + "");
        ServiceLocator.getNetworkManager().addAttention(params, new RequestCallback<AddAttentionBean>() {
            @Override
            public void onSuccess(AddAttentionBean addAttentionBean) {
                // Only code 0 is acted on: result 1 marks the row as followed and shows the
                // success toast, while any other result resets the icon and shows the failure
                // toast. Other codes leave the row unchanged.
                if (addAttentionBean.getCode() == 0) {
                    if (addAttentionBean.getResult() == 1) {
                        isAttention = true;
                        holder.checkButton.setImageResource(R.drawable.attention_press);
                        ToastUtils2.showToast(ToastUtils2.getString(R.string.home_pager_add_attention_success));
                    } else {
                        isAttention = false;
                        holder.checkButton.setImageResource(R.drawable.attention_normal);
                        ToastUtils2.showToast(ToastUtils2.getString(R.string.home_pager_add_attention_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
