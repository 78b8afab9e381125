/*
 * Lists course lessons as rows with a rounded icon and the lesson name. A tap on a row reports its
 * position to the ItemClickListener given at construction. The course list is read by position at
 * bind time and can be swapped with setCourses.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.ColumnCourceBean;
import com.jt.hanyong.ui.XCRoundRectImageView;

import java.util.List;

public class ColumnCourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ColumnCourceBean.ResultBean> courses;
    private ItemClickListener listener;

    public ColumnCourceAdapter(Context context, List<ColumnCourceBean.ResultBean> courses, ItemClickListener listener) {
        this.context = context;
        this.courses = courses;
        // The listener is stored unchecked and called on every row tap, so it must not be null.
        this.listener = listener;
    }

    /**
     * Replaces the reference without notifying. The caller must trigger a refresh.
     */
    public void setCourses(List<ColumnCourceBean.ResultBean> courses) {
        this.courses = courses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_column_cource_layout, parent, false);
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CourseViewHolder) {
            // Reads the current list by bind position, so the list must not shrink between notify
            // and bind.
            ColumnCourceBean.ResultBean bean = courses.get(position);
            // getIcon must not be null for a non-null bean. An empty icon clears the icon. A null bean leaves
            // both icon and title unset, so a recycled row keeps its old content.
            if (bean != null) {
                if (!bean.getIcon().isEmpty()) {
                    // The icon URL is ICON_BASE_URL followed by the stored icon path.
                    Glide.with(this.context)
                            .load(ApiUrls.ICON_BASE_URL + bean.getIcon())
                            .asBitmap()
                            .into(((CourseViewHolder) holder).iconView);
                } else {
                    // Cancels a pending load before blanking the icon, so an image from a recycled
                    // row cannot land late.
                    Glide.clear(((CourseViewHolder) holder).iconView);
                    ((CourseViewHolder) holder).iconView.setImageDrawable(null);
                }
                ((CourseViewHolder) holder).titleView.setText("" + bean.getLessonName());
            }

            ((CourseViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when the row was bound. If items move without
                    // a rebind, that index can point at a different course.
                    listener.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return courses == null ? 0 : courses.size();
    }

    private class CourseViewHolder extends RecyclerView.ViewHolder {

        private XCRoundRectImageView iconView;
        private TextView titleView;
        private LinearLayout itemLayout;

        public CourseViewHolder(View itemView) {
            super(itemView);
            iconView = (XCRoundRectImageView) itemView.findViewById(R.id.cource_icon);
            titleView = (TextView) itemView.findViewById(R.id.cource_title);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_line);
        }
    }

    /**
     * Receives the tapped row's adapter position rather than the course object, so the receiver
     * looks the course up in its own copy of the list.
     */
    public interface ItemClickListener {
        void onClick(int position);
    }
}
