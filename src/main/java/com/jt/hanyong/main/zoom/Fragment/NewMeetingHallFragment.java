/*
 * Shows a two-column grid of meetings fetched from the server, loaded once when the view is
 * created and again on each swipe-to-refresh. initViews has to run before loadData and
 * initListeners, because both use the swipe layout and adapter fields it assigns.
 * requestMeetingList posts to the meeting list URL and parses the JSON reply into a
 * NewMeetingBean. On code 0 it replaces the adapter's items; on any other code it shows the server
 * message. Each path stops the refresh spinner: in onFinished after a request, or directly when no
 * network is available.
 */
package com.jt.hanyong.main.zoom.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b.a.j;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.NewMeetingBean;
import com.jt.hanyong.main.zoom.adapter.NewMeetingAdapter;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewMeetingHallFragment extends Fragment {

    private LuRecyclerView recyclerView;
    private NewMeetingAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_meeting_hall, container, false);

        // Must come before loadData, because requestMeetingList reads swipeRefreshLayout and
        // adapter, which stay null until initViews assigns them.
        initViews(view);

        loadData();

        initListeners();

        return view;
    }

    private void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down sends the same request as the first load, so a refresh replaces the
                // whole list rather than adding a page.
                requestMeetingList();
            }
        });
    }

    private void initViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.lrv_meeting_list);
        // A span count of 2 lays the meeting items out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        adapter = new NewMeetingAdapter(getContext());
        // The list shows NewMeetingAdapter through a LuRecyclerViewAdapter wrapper, so new data
        // goes to the inner adapter through replaceItems.
        LuRecyclerViewAdapter adaptera = new LuRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(adaptera);
    }
    private void loadData() {
        requestMeetingList();
    }

    /**
     * 请求会议列表
     */
    private void requestMeetingList() {
        // With no network no request is sent, so onFinished never runs; the spinner is stopped in
        // the else branch instead.
        if(NetworkUtils.isNetworkAvailable()){
            RequestParams params = new RequestParams(ApiUrls.NEW_MEETING_LIST_URL);
            params.addHeader("token","YOUR_API_TOKEN");
            x.http()
                    .post(params, new HttpCallback() {
                        @Override
                        public void onSuccess(String result) {
                            j.b(""+result);
                            NewMeetingBean newMeetingBean = new Gson().fromJson(result, NewMeetingBean.class);
                            // Code 0 is the success case. Any other code leaves the current items
                            // shown and toasts the message; a null msg would show as the text
                            // "null" because of the string concatenation.
                            if(newMeetingBean.getCode() == 0){
                                adapter.replaceItems(newMeetingBean.getResult());
                            }else{
                                ToastUtils2.showToast(""+newMeetingBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // A failure is only printed: the list keeps its previous items, and
                            // onFinished still stops the spinner.
                            ex.printStackTrace();
                        }

                        @Override
                        public void onFinished() {
                            super.onFinished();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
        }else {
            ToastUtils2.showToast("请打开网络");
            swipeRefreshLayout.setRefreshing(false);
        }

    }
}
