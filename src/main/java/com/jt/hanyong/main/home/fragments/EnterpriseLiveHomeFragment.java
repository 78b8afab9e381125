/*
 * Loads the activity and company live rooms into a list and reloads them on pull-to-refresh.
 * onCreateView wires the adapter, the click handler and the refresh listener, then starts the
 * first load. Each load replaces the companies list that the adapter shows. Tapping a room opens
 * LiveListSearchMoreActiveActivity with the room's channel name as the search_more extra.
 */
package com.jt.hanyong.main.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jt.hanyong.R;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.LiveListSearchCompanyBean;
import com.jt.hanyong.main.home.activitys.LiveListSearchMoreActiveActivity;
import com.jt.hanyong.main.home.adapters.LiveListSearchMoreActiveAdapter;
import com.jt.hanyong.utils.ToastUtils2;

import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The live tab's second page (活动直播): the activity and company rooms, through the live search
 * with no keyword (type 3), pulled to refresh. A room opens the activity-room screen that holds
 * their entry flow (live status, pay status, player).
 */
public class EnterpriseLiveHomeFragment extends Fragment {
    /**
     * Shared with the adapter, which draws from this same list, so it is cleared and refilled in
     * place rather than replaced.
     */
    private final List<LiveListSearchCompanyBean.ResultBean.CompanyBean> companies = new ArrayList<>();
    private LiveListSearchMoreActiveAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enterprise_live_home, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_enterprise_live);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_enterprise_live);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LiveListSearchMoreActiveAdapter(getActivity(), companies);
        adapter.setOnItemClickListener(company -> {
            Intent intent = new Intent(getActivity(), LiveListSearchMoreActiveActivity.class);
            intent.putExtra("search_more", company.getChannelName());
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
        // A pull runs the same request as the first load.
        refreshLayout.setOnRefreshListener(this::loadCompanies);
        loadCompanies();
        return view;
    }

    private void loadCompanies() {
        RequestParams params = new RequestParams(ApiUrls.SEARCH_LIVE_LIST);
        params.addHeader("token", "YOUR_APP_TOKEN");
        // An empty name with page 1, count 20 and type 3; nothing here asks for a later page, so
        // each refresh starts over at page 1.
        params.addBodyParameter("channelName", "");
        params.addBodyParameter("count", "20");
        params.addBodyParameter("page", "1");
        params.addBodyParameter("type", "3");
        ServiceLocator.getCacheManager().searchCompanyLiveList(params, new RequestCallback<LiveListSearchCompanyBean>() {
            @Override
            public void onSuccess(LiveListSearchCompanyBean bean) {
                // The reply is applied only with code 0, a non-null result and the fragment still
                // attached; otherwise the old rows stay.
                if (bean.getCode() == 0 && bean.getResult() != null && isAdded()) {
                    companies.clear();
                    companies.addAll(bean.getResult().getCompany());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // A failed load keeps the old rows and shows the section's name in front of the
                // network error text.
                ToastUtils2.showShort("活动直播" + ToastUtils2.getString(R.string.network_error));
            }

            @Override
            public void onFinished() {
                // Clears the spinner a pull starts; neither the success path nor the error path
                // touches it.
                refreshLayout.setRefreshing(false);
            }
        });
    }
}
