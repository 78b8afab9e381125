/*
 * Feeds a RecyclerView of columns with an optional header slot at position 0 and an optional
 * footer slot at the end, each backed by a view the caller supplies. getItemCount and
 * getItemViewType work out the slot layout from which of headerView and footerView are set.
 * onBindViewHolder shifts positions back by one when a header exists, so column i is read at
 * adapter position i+1. The header holds a banner pager, its indicator and a four-wide grid of
 * column types driven by the nested ColumnTypeAdapter. Clicking a column opens
 * SectionDetailsPlayerActivity, and clicking a type icon opens SpecialColumnActivity.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.ColumnBean;
import com.jt.hanyong.http.responsebean.ColumnFirstBean;
import com.jt.hanyong.main.home.activitys.SpecialColumnActivity;
import com.jt.hanyong.ui.CircleIndicator;
import com.jt.hanyong.ui.RatioShapeImageView;
import com.jt.hanyong.ui.RectLoopViewPager;
import com.jt.hanyong.ui.ShapeImageView;
import com.jt.hanyong.utils.BannerAdManager;
import com.jt.hanyong.utils.SingleClickListener;
import com.jt.hanyong.vrplayer.SectionDetailsPlayerActivity;

import java.io.Serializable;
import java.util.List;

public class ColumnFirstAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * These are the view-type codes; TYPE_HEADER's value 0 is also passed as the inserted position
     * in setHeaderView.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_ITEM = 2;  //说明是不带有header和footer的
    private View headerView;
    private View footerView;

    /**
     * Holds the data for both the column rows and the header's type grid; setResultBean replaces
     * it without notifying the RecyclerView, so callers must trigger a refresh themselves.
     */
    private ColumnFirstBean.ResultBean resultBean;
    /**
     * Created once in the constructor and given the latest column types each time the header is
     * bound.
     */
    private ColumnTypeAdapter columnTypeAdapter;

    public ColumnFirstAdapter(Context context, ColumnFirstBean.ResultBean resultBean) {
        this.context = context;
        this.resultBean = resultBean;
        columnTypeAdapter = new ColumnTypeAdapter();
    }

    public void setResultBean(ColumnFirstBean.ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // TYPE_HEADER is 0, so this reports an insertion at position 0, which is where
        // getItemViewType places the header.
        notifyItemInserted(TYPE_HEADER);
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // Runs after the field is set, so getItemCount already counts the footer and this reports
        // the new last position.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Position 0 is the header only when a header view is set, and the last position is the footer
     * only when a footer view is set; every other position is a column. With both set and 3
     * columns, positions 0 and 4 are header and footer, and 1 to 3 are columns.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerView == null && footerView == null) {
            return TYPE_ITEM;
        }

        //第一个item应该加载Header
        if (position == 0 && headerView != null) {
            return TYPE_HEADER;
        }
        //最后一个,应该加载Footer
        if (position == getItemCount() - 1 && footerView != null) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the single views given to the setters, while column rows
        // inflate item_column_home_page.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_column_home_page, parent, false);
            holder = new ColumnViewHolder(view);
        } else if (headerView != null && viewType == TYPE_HEADER) {
            holder = new HeaderViewHolder(headerView);
        } else if (footerView != null && viewType == TYPE_FOOTER) {
            holder = new FooterViewHolder(footerView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The header branch sets up the banner and the type grid again on every bind of position
        // 0.
        if (getItemViewType(position) == TYPE_HEADER) {
            if (holder instanceof HeaderViewHolder) {
                BannerAdManager.getInstance().init(((HeaderViewHolder) holder).viewPager, ((HeaderViewHolder) holder).indicator, "发现_栏目", context);
                ((HeaderViewHolder) holder).columnTypeList.setLayoutManager(new GridLayoutManager(context, 4));
                ((HeaderViewHolder) holder).columnTypeList.setFocusable(false);
                // The type grid gets its adapter only when there are at least two column types;
                // with zero or one, the grid is left as it was.
                if (resultBean != null && resultBean.getColumnTypes() != null && resultBean.getColumnTypes().size() > 1) {
                    columnTypeAdapter.setColumnTypes(resultBean.getColumnTypes());
                    ((HeaderViewHolder) holder).columnTypeList.setAdapter(columnTypeAdapter);
                }
            }
            return;
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            //do nothing
            if (holder instanceof FooterViewHolder) {
            }
            return;
        } else if (getItemViewType(position) == TYPE_ITEM) {
            if (holder instanceof ColumnViewHolder) {
                // With a header, position 3 maps to column index 2; without one, it maps to 3.
                // Footer positions never reach this branch, so the index stays below
                // columns.size().
                final int index = headerView != null ? position - 1 : position;

                ((ColumnViewHolder) holder).rootLayout.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The index skips the header slot when a header is set: column i sits at
                        // adapter position i+1 with a header, and at i without. The position is the
                        // one captured at bind time, not the holder's current one.
                        if(resultBean.getColumns().get(index)!=null) {
                            Intent intent = new Intent(context, SectionDetailsPlayerActivity.class);
                            // The URL extra is the column's url prefixed with an empty string, and
                            // the whole ColumnBean goes in under "data"; the Serializable cast
                            // requires ColumnBean to implement it at runtime.
                            intent.putExtra("key_video_url",""+resultBean.getColumns().get(index).getUrl());
                            intent.putExtra("data", (Serializable) resultBean.getColumns().get(index));
                            context.startActivity(intent);
                        }
                    }
                });

                ((ColumnViewHolder) holder).subscribeButton.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                    }
                });

                // The row is filled only when the column list is non-empty and the entry at index
                // is non-null; otherwise the recycled row keeps its previous content.
                if(resultBean.getColumns()!=null && resultBean.getColumns().size()>0){
                    // Same mapping as the click handler: with a header, adapter position 1 reads column 0.
                    ColumnBean columnBean = resultBean.getColumns().get(index);
                    if(columnBean != null){
                        String icon = columnBean.getImg1();
                        // An empty img1 skips the Glide load, so the icon keeps whatever it last
                        // showed; getImg1 must not return null, because isEmpty is called on it.
                        if(!icon.isEmpty()){
                            Glide.with(context).load(ApiUrls.COLUMN_IMAGE_URL+icon).asBitmap().into(((ColumnViewHolder) holder).columnIconView);
                        }
                        ((ColumnViewHolder) holder).titleView.setText(""+columnBean.getTitle());
                        ((ColumnViewHolder) holder).introView.setText(""+columnBean.getRemark());
                        // Mould type 1 shows the author and category block, filled from username
                        // and appellation; any other value hides the block and leaves those texts
                        // unchanged.
                        int moduleType = columnBean.getMouldType();
                        if(moduleType == 1){
                            ((ColumnViewHolder) holder).introLayout.setVisibility(View.VISIBLE);
                            ((ColumnViewHolder) holder).authorView.setText(""+columnBean.getUsername());
                            ((ColumnViewHolder) holder).categoryView.setText(""+columnBean.getAppellation());
                        }else{
                            ((ColumnViewHolder) holder).introLayout.setVisibility(View.GONE);
                        }
                    }
                }

            }
        }
    }

    /**
     * Counts the columns plus one slot for each of header and footer that is set, with missing
     * data counted as zero columns. For example, 5 columns with both header and footer give 7, and
     * a null resultBean with only a header gives 1.
     */
    @Override
    public int getItemCount() {
        //无头无尾
        if (headerView == null && footerView == null) {
            return resultBean!=null && resultBean.getColumns()!=null? resultBean.getColumns().size() : 0;
        }
        //没有头但是有尾
        if (headerView == null && footerView != null) {
            return resultBean!=null&&resultBean.getColumns()!=null ? resultBean.getColumns().size() + 1 : 0 + 1;
        }
        //没有尾但是有头
        if (headerView != null && footerView == null) {
            return resultBean!=null&&resultBean.getColumns()!=null ? resultBean.getColumns().size() + 1 : 0 + 1;
        }
        //有头有尾
        return resultBean!=null&&resultBean.getColumns()!=null ? resultBean.getColumns().size() + 2 : 0 + 2;
    }

    /**
     * Looks up the banner pager, its indicator and the column-type grid inside the supplied header
     * view, so that view must contain those ids.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private RectLoopViewPager viewPager;   //banner viewpager控件
        private CircleIndicator indicator;   //banner 指示器
        private RecyclerView columnTypeList;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            viewPager = (RectLoopViewPager) itemView.findViewById(R.id.lp_live_head);
            indicator = (CircleIndicator) itemView.findViewById(R.id.ci_live_head);
            columnTypeList = (RecyclerView) itemView.findViewById(R.id.column_type_rv);
        }
    }

    /**
     * Child lookups run only when the wrapped view is neither the header view nor the footer view.
     */
    class ColumnViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootLayout;
        private RatioShapeImageView columnIconView;
        private TextView titleView;
        private ShapeImageView subscribeButton;
        private LinearLayout introLayout;
        private TextView authorView;
        private TextView categoryView;
        private TextView introView;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            if (itemView != headerView && itemView != footerView) {
                introLayout = (LinearLayout) itemView.findViewById(R.id.user_introduce_lien);
                rootLayout = (LinearLayout) itemView.findViewById(R.id.mLlRootcolumn);
                columnIconView = (RatioShapeImageView) itemView.findViewById(R.id.column_icon);
                subscribeButton = (ShapeImageView) itemView.findViewById(R.id.subscribe_btn);
                titleView = (TextView) itemView.findViewById(R.id.column_title_tv);
                authorView = (TextView) itemView.findViewById(R.id.column_author_tv);
                categoryView = (TextView) itemView.findViewById(R.id.author_category_tv);
                introView = (TextView) itemView.findViewById(R.id.column_introduce_tv);
            }
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Lists column types in the header grid, capped at four cells; each click listener captures
     * its own type, so SpecialColumnActivity gets that type's name and id as string extras.
     */
    private class ColumnTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<ColumnFirstBean.ResultBean.ColumnType> columnTypes;

        public void setColumnTypes(List<ColumnFirstBean.ResultBean.ColumnType> columnTypes) {
            this.columnTypes = columnTypes;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_column_type_layout, parent, false);
            return new ColumnTypeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position is below getItemCount, which never exceeds columnTypes.size(), so this get
            // stays in range.
            final ColumnFirstBean.ResultBean.ColumnType columnType = columnTypes.get(position);
            if (columnType != null) {
                String icon = columnType.getIcon();
                if (!icon.isEmpty()) {
                    Glide.with(context).load(ApiUrls.COLUMN_TYPE_ICON_URL + icon).asBitmap().into(((ColumnTypeViewHolder) holder).iconView);
                }
                ((ColumnTypeViewHolder) holder).nameView.setText("" + columnType.getName());
            }
            ((ColumnTypeViewHolder) holder).iconView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent = new Intent(context, SpecialColumnActivity.class);
                    intent.putExtra("name", "" + columnType.getName());
                    intent.putExtra("id", "" + columnType.getId());
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            if (columnTypes == null) {
                return 0;
            }
            // Caps the grid at one row of the four-column layout: 6 types show 4 cells, and 3
            // types show 3.
            return columnTypes.size() > 4 ? 4 : columnTypes.size();
        }

        class ColumnTypeViewHolder extends RecyclerView.ViewHolder {

            private ImageView iconView;
            private TextView nameView;

            public ColumnTypeViewHolder(View itemView) {
                super(itemView);
                iconView = (ImageView) itemView.findViewById(R.id.column_type_iv);
                nameView = (TextView) itemView.findViewById(R.id.column_type_tv);
            }
        }
    }

}
