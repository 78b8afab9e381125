/*
 * Shows a list of comments in a RecyclerView, with an optional header row above them and an
 * optional footer row below. getItemCount adds one slot for each header or footer that is set, and
 * getItemViewType maps the first and last slots to those views. onCreateViewHolder wraps the
 * caller's header or footer view directly in a holder and inflates a layout only for comment rows.
 * Each comment row shows the time, formatted text, author name and avatar from the comments list,
 * and gets its own nested reply list driven by NewsRevertTwoAdapter.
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

public class NewsRevertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_ITEM = 2;

    private View headerView;
    private View footerView;
    private Context context;
    /**
     * The constructor keeps a reference to the caller's list. getItemCount reads its size on every
     * call, so the caller must notify the adapter after changing the list.
     */
    private List<NewsDetialBean.ResultBean.CommectlistBean> comments;

    public NewsRevertAdapter(Context context, List<NewsDetialBean.ResultBean.CommectlistBean> comments) {
        this.context = context;
        this.comments = comments;

    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Reports a new row at position 0, so the existing comment rows shift down by one.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // The footer field is already set here, so getItemCount counts it and getItemCount() - 1
        // is the footer's own position. For example, 3 comments and no header give a count of 4,
        // and the insert is at position 3.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Header and footer are found only by position. With both set and 3 comments the count is 5:
     * position 0 is the header, 4 is the footer, and 1 to 3 are comments.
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
        // The caller's header or footer view becomes the holder's itemView without inflation. The
        // holder constructor recognises these views by identity and skips the id lookups.
        if (headerView != null && viewType == TYPE_HEADER) {
            holder = new CommentViewHolder(headerView);
        } else if (footerView != null && viewType == TYPE_FOOTER) {
            holder = new CommentViewHolder(footerView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_revert, parent, false);
            holder = new CommentViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only comment rows are bound here. Header and footer rows keep whatever content the
        // caller gave them.
        if (getItemViewType(position) == TYPE_ITEM) {

            if (holder instanceof CommentViewHolder) {
                // A new LinearLayoutManager and NewsRevertTwoAdapter are attached on every bind,
                // so a recycled holder's nested list is replaced rather than reused.
                LinearLayoutManager manager = new LinearLayoutManager(context);
                ((CommentViewHolder) holder).replyList.setLayoutManager(manager);
                ((CommentViewHolder) holder).replyList.setAdapter(new NewsRevertTwoAdapter(context));

                // The header occupies position 0, so comment indexes are shifted by one when it is set.
                position = headerView == null ? position : position - 1;

                ((CommentViewHolder) holder).timeText.setText(comments.get(position).getCommentTime());
                ((CommentViewHolder) holder).contentText.setText(StringUtils.format(comments.get(position).getComment()));
                // With a user, Glide loads the avatar as a bitmap from ApiUrls.headImageUrl
                // followed by the user's head path. Without one, a fixed anonymous name is shown.
                if (comments.get(position).getUser() != null){
                    ((CommentViewHolder) holder).nameText.setText(comments.get(position).getUser().getUsername());
                    Glide.with(context).load(ApiUrls.headImageUrl + comments.get(position).getUser().getHead())
                            .asBitmap()
                            .into(((CommentViewHolder) holder).headImage);

                }else {
                    ((CommentViewHolder) holder).nameText.setText("匿名小青蛙");
                }

                
            } else if (getItemViewType(position) == TYPE_HEADER) {
                return;
            } else {
                return;
            }

        }
    }

    @Override
    public int getItemCount() {
        // The count is the comment count plus one for each header or footer that is set. For
        // example, 5 comments with both set give 7.
        if (headerView == null && footerView == null) {
            return comments.size();
        } else if (headerView == null && footerView != null) {
            return comments.size() + 1;
        } else if (headerView != null && footerView == null) {
            return comments.size() + 1;
        } else {
            return comments.size() + 2;
        }
    }


    /**
     * One holder class serves all three row kinds. Only comment rows have their child views looked
     * up.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {


        private TextView timeText;
        private RecyclerView replyList;
        private TextView nameText;
        private TextView contentText;
        private ImageView headImage;


        public CommentViewHolder(View view) {
            super(view);
            // The checks compare by reference against the adapter's current header and footer
            // views, so those views return before any findViewById call.
            if (view == headerView) {
                return;
            }
            if (view == footerView) {
                return;
            }

            replyList = (RecyclerView) view.findViewById(R.id.rv_revert2);
            timeText = (TextView) view.findViewById(R.id.tv_commect_time);
            nameText = (TextView) view.findViewById(R.id.tv_commect_name);
            contentText = (TextView) view.findViewById(R.id.tv_commect_txt);
            headImage = (ImageView) view.findViewById(R.id.iv_commect_head);
        }


    }


}
