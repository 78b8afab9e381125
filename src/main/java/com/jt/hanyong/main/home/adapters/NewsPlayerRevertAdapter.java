/*
 * Feeds a RecyclerView of news comments, with an optional header and footer view around the
 * comment rows. getItemCount adds one row for each wrapper view, and getItemViewType marks row 0
 * and the last row as header or footer when they are set. onBindViewHolder fills only the comment
 * rows, reading commentList shifted by the header. Each comment row holds its own nested
 * RecyclerView, which gets a new layout manager and a new NewsRevertTwoAdapter on every bind.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.NewsDetialBean;
import com.jt.hanyong.utils.StringUtils;

import java.util.List;

public class NewsPlayerRevertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;


    private View headerView;

    private View footerView;
    private Context context;
    private List<NewsDetialBean.ResultBean.CommectlistBean> commentList;

    public NewsPlayerRevertAdapter(Context context, List<NewsDetialBean.ResultBean.CommectlistBean> commentList) {
        this.context = context;
        this.commentList = commentList;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Reports a new row at position 0 so the comment rows shift down by one.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // The field is set before the call, so getItemCount already includes the footer and
        // getItemCount() - 1 is the footer's position: 4 comments and no header give row 4.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With no wrapper views every row is a comment, so the position checks are skipped.
        if (headerView == null && footerView == null) {
            return TYPE_NORMAL;
        }

        if (position == 0 && headerView != null) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1 && footerView != null) {
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (headerView != null && viewType == TYPE_HEADER) {
            RevertHolder ShareHolder = new RevertHolder(headerView);
            holder = ShareHolder;
        } else if (footerView != null && viewType == TYPE_FOOTER) {
            RevertHolder ShareHolder = new RevertHolder(footerView);
            holder = ShareHolder;
        } else {
            // Comment rows inflate item_news_revert; header and footer rows reuse the views that
            // were handed in.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_revert, parent, false);
            holder = new RevertHolder(view);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only comment rows are bound. Each one reads commentList at position - 1 when a header
        // is set, since row 0 is then the header, and at position otherwise.
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof RevertHolder) {
                // A recycled holder gets a fresh LinearLayoutManager and NewsRevertTwoAdapter
                // here, replacing the ones from its previous bind.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                ((RevertHolder) holder).revertList.setLayoutManager(layoutManager);

                ((RevertHolder) holder).revertList.setAdapter(new NewsRevertTwoAdapter(context));

                final int index = headerView == null ? position : position - 1;
                ((RevertHolder) holder).timeText.setText(commentList.get(index).getCommentTime());

                ((RevertHolder) holder).nameText.setText(commentList.get(index).getUser().getUsername());
                ((RevertHolder) holder).contentText.setText(StringUtils.formatText(commentList.get(index).getComment()));
                // The avatar URL is HEAD_IMAGE_URL followed by the user's head path.
                Glide.with(context).load(ApiUrls.HEAD_IMAGE_URL + commentList.get(index).getUser().getHead()).asBitmap().into(((RevertHolder) holder).headImage);

            } else if (getItemViewType(position) == TYPE_HEADER) {
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 6 comments with only a header gives 7 rows, where rows 1 to 6 read comments 0
        // to 5.
        if (headerView == null && footerView == null) {
            return commentList.size();
        } else if (headerView == null && footerView != null) {
            return commentList.size() + 1;
        } else if (headerView != null && footerView == null) {
            return commentList.size() + 1;
        } else {
            return commentList.size() + 2;
        }
    }

    /**
     * Header and footer holders skip the lookups and keep null fields; they are never bound,
     * because onBindViewHolder fills only TYPE_NORMAL rows.
     */
    class RevertHolder extends RecyclerView.ViewHolder {

        private RecyclerView revertList;

        private TextView timeText;

        private ImageView headImage;
        private TextView nameText;
        private TextView contentText;
        public RevertHolder(View view) {
            super(view);
            if (view == headerView) {
            } else if (view == footerView) {
            } else {

                revertList = (RecyclerView)view.findViewById(R.id.rv_revert2);
                timeText = (TextView)view.findViewById(R.id.tv_commect_time);
                nameText = (TextView)view.findViewById(R.id.tv_commect_name);
                contentText = (TextView)view.findViewById(R.id.tv_commect_txt);
                headImage = (ImageView)view.findViewById(R.id.iv_commect_head);
            }
        }
    }
}
