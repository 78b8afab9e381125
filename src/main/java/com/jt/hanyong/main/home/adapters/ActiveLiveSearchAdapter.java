/*
 * Shows a search result area as an optional header row, one body row and an optional footer row.
 * The body row holds a nested RecyclerView whose ActiveSearchAdapter shows the companies list, and
 * a tap there is passed to the CompanyClickListener. getItemViewType and getItemCount both work
 * out the layout from whether headerView and footerView are set, and createHolder and bindHolder
 * act on those row types. Setting a header or footer notifies the list of the inserted row.
 */
package com.jt.hanyong.main.home.adapters;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseRecyclerViewAdapter;
import com.jt.hanyong.http.responsebean.LiveListSearchBean;
import com.jt.hanyong.ui.ItemLiveDivider;

import java.util.List;

public class ActiveLiveSearchAdapter extends RecyclerView.Adapter {


    /**
     * View type codes returned by getItemViewType and checked in createHolder and bindHolder.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_ITEM = 2;

    private Activity activity;
    private List<LiveListSearchBean.ResultBean.CompanyBean> companies;
    private CompanyClickListener listener;
    private View headerView;
    private View footerView;
    /**
     * One shared divider instance lets bindHolder remove it before adding it, so a rebound nested
     * list keeps exactly one decoration.
     */
    private ItemLiveDivider divider = new ItemLiveDivider(10);


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createHolder only ever builds LiveHomeAdapterHolder.
        bindHolder((ActiveLiveSearchAdapter.LiveHomeAdapterHolder) holder, position);
    }




    /**
     * The companies list is kept by reference and handed to every nested adapter created in
     * bindHolder.
     */
    public ActiveLiveSearchAdapter(Activity activity, List<LiveListSearchBean.ResultBean.CompanyBean> companies){
        this.activity = activity;
        this.companies = companies;
    }

    /**
     * Must be set before any company can be tapped, since the nested click handler calls it
     * without a null check.
     */
    public void setListener(CompanyClickListener listener) {
        this.listener = listener;
    }

    public interface CompanyClickListener{

        void onCompanyClick(LiveListSearchBean.ResultBean.CompanyBean companyBean);
    }
    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // The header always takes position 0, so it is reported as inserted there.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // getItemCount already includes the new footer, so the last position is the footer.
        // Example: with a header, a footer and a non-null list the count is 3, and the footer is
        // reported at 2.
        notifyItemInserted(getItemCount()-1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position map, e.g. header and footer with count 3: 0 is the header, 1 the body, 2 the
        // footer. Footer only with count 2: 0 is the body and 1 the footer.
        if (headerView == null && footerView == null){
            return TYPE_ITEM;
        }

        if (position == 0){
            //第一个item应该加载Header
            if (headerView != null){
                return TYPE_HEADER;
            }
        }

        if (position == getItemCount()-1){
            //最后一个,应该加载Footer
            if (footerView != null){
                return TYPE_FOOTER;
            }
        }
        return TYPE_ITEM;
    }



    public LiveHomeAdapterHolder createHolder(ViewGroup parent, int viewType) {
        LiveHomeAdapterHolder holder;
        // Header and footer holders wrap the supplied views. Their nested-list field is looked up
        // in those views but never used, because bindHolder only touches TYPE_ITEM rows.
        if(headerView != null && viewType == TYPE_HEADER){
            holder = new LiveHomeAdapterHolder(headerView);
            return holder;
        }
        if(footerView != null && viewType == TYPE_FOOTER){
            holder = new LiveHomeAdapterHolder(footerView);
            return holder;
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_list_search, parent, false);
        holder = new LiveHomeAdapterHolder(view);
        return holder;
    }

    public void bindHolder(LiveHomeAdapterHolder holder, int position) {

        // Only the body row needs binding, since header and footer views arrive already built.
        if(getItemViewType(position) == TYPE_ITEM){



            // Each bind creates a new single-column layout manager and a new nested adapter from
            // the current companies list, so notifying this adapter makes the nested list read the
            // list again.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
            holder.recyclerView.setLayoutManager(layoutManager);
            holder.recyclerView.setNestedScrollingEnabled(false);
            holder.recyclerView.removeItemDecoration(divider);
            holder.recyclerView.addItemDecoration(divider);
            holder.recyclerView.setHasFixedSize(true);
            ActiveSearchAdapter activeAdapter = new ActiveSearchAdapter(activity,companies);

            holder.recyclerView.setAdapter(activeAdapter);
            activeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<LiveListSearchBean.ResultBean.CompanyBean>() {
                @Override
                public void onItemClick(View view, int position, LiveListSearchBean.ResultBean.CompanyBean data) {
                    // Forwards the tapped company from the nested adapter to the outer listener.
                    listener.onCompanyClick(data);
                }
            });




            return;
        }


    }
    @Override
    public int getItemCount(){
        // With neither header nor footer there is always one body row. Once either is set, a null
        // companies list gives 0 rows, otherwise the body row plus each extra view (2 or 3).
        if(headerView == null && footerView == null){
            return 1;
        }else if (headerView == null && footerView != null){
            //无头部，有尾部
            if(companies == null){
                return 0;
            }else {
                return 2 ;
            }
        }else if (headerView != null && footerView == null){
            //有头部，无尾部
            if(companies == null){
                return 0;
            }else {
                return 2 ;
            }
        }else {
            //有头部有尾部
            if(companies == null){
                return 0;
            }else {
                return 3 ;
            }
        }
    }

    public class LiveHomeAdapterHolder extends RecyclerView.ViewHolder{

        private RecyclerView recyclerView;

        public LiveHomeAdapterHolder(View view) {
            super(view);
            // Looks up the nested list by id in whatever view the holder wraps.
            recyclerView = (RecyclerView) view.findViewById(R.id.rv_entertainment_list_search);

        }
    }
}
