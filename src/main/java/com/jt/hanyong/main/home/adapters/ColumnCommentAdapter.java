/*
 * Lists comments, binding each CommentBean into a row with an avatar, user name, formatted content
 * and an optional time. The list reference comes from the constructor or setComments, and
 * onBindViewHolder reads it by position. Rows clear or hide their optional parts so recycled views
 * don't show old data.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.ui.CircleImageView;
import com.jt.hanyong.ui.CommentListView;
import com.jt.hanyong.utils.StringUtils;
import com.jt.hanyong.utils.model.CommentBean;

import java.util.List;

public class ColumnCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CommentBean> comments;

    public ColumnCommentAdapter(Context context, List<CommentBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    /**
     * Only swaps the reference. The caller must notify the adapter for the rows to change.
     */
    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_column_comment_layout, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            // Index into the current list. A null entry skips all setters, so a recycled row keeps
            // whatever it showed before.
            CommentBean bean = comments.get(position);
            if (bean != null) {
                String nick = bean.getUserName();
                String comment = bean.getContent();
                ((CommentViewHolder) holder).nameView.setText("" + nick);
                ((CommentViewHolder) holder).contentView.setText("" + StringUtils.formatContent(comment));
                // The time is shown only when it is non-null and non-empty. Otherwise it is
                // hidden, which also removes a time left from an earlier binding.
                if (bean.getCommentTime() != null && !bean.getCommentTime().isEmpty()) {
                    ((CommentViewHolder) holder).timeView.setVisibility(View.VISIBLE);
                    ((CommentViewHolder) holder).timeView.setText("" + bean.getCommentTime());
                } else {
                    ((CommentViewHolder) holder).timeView.setVisibility(View.GONE);
                }
                // getHeadImg must not be null. An empty value clears any previous avatar
                // from a recycled row.
                if (!bean.getHeadImg().isEmpty()) {
                    // The avatar URL is HEAD_BASE_URL followed by the stored path.
                    Glide.with(context).
                            load(ApiUrls.HEAD_BASE_URL + bean.getHeadImg()).asBitmap().
                            into(((CommentViewHolder) holder).avatarView);
                } else {
                    // Cancels any pending load for this view before emptying it, so a late image
                    // from a recycled row cannot appear.
                    Glide.clear(((CommentViewHolder) holder).avatarView);
                    ((CommentViewHolder) holder).avatarView.setImageDrawable(null);
                }
                List<CommentBean> childComments = null;
                if (childComments != null && childComments.size() > 0){
                    ((CommentViewHolder) holder).commentList.setVisibility(View.VISIBLE);
                    ((CommentViewHolder) holder).commentList.setDatas(childComments);
                }else {
                    ((CommentViewHolder) holder).commentList.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return comments == null ? 0 : comments.size();
    }

    private class CommentViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatarView;
        private TextView nameView;
        private TextView contentView;
        private TextView timeView;
        private CommentListView commentList;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.headIv);
            nameView = (TextView) itemView.findViewById(R.id.user_name_tv);
            contentView = (TextView) itemView.findViewById(R.id.comment_tv);
            timeView = (TextView) itemView.findViewById(R.id.comment_time);
            // Each row's view lookups are done once here, and onBindViewHolder reuses them on
            // every bind.
            commentList = (CommentListView) itemView.findViewById(R.id.commentList);
        }
    }
}
