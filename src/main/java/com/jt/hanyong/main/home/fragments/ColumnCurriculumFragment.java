/*
 * Lists the courses of one column with swipe-to-refresh and load-more, passing taps and loaded
 * lists to the two listeners given at construction. onCreateView builds the adapter, then
 * setupListeners turns the spinner on and calls loadCourses. The spinner state at response time
 * decides between the refresh and load-more branches. On a refresh, the server's result list
 * becomes courses and goes to the adapter and then to the loaded listener, before the adapter is
 * notified.
 */
package com.jt.hanyong.main.home.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b.a.j;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.ColumnCourceBean;
import com.jt.hanyong.main.home.adapters.ColumnCourceAdapter;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("ValidFragment")
public class ColumnCurriculumFragment extends Fragment {
    private VerticalSwipeRefreshLayout refreshLayout;
    private MyRecyclerView recyclerView;
    private ColumnCourceAdapter adapter;
    private List<ColumnCourceBean.ResultBean> courses;
    /**
     * Set only by the three-argument constructor; it receives the adapter position of each tapped
     * course.
     */
    private OnItemClickListener itemClickListener;
    private OnCoursesLoadedListener dataListener;

    /**
     * Set true when a load-more response has a null or empty result. It then blocks onLoadMore
     * until a swipe refresh resets it.
     */
    private boolean loading = false;
    private int page = 1;
    private String columnId;

    public ColumnCurriculumFragment() {
    }

    public ColumnCurriculumFragment(String columnId,
                                    OnItemClickListener itemClickListener,
                                    OnCoursesLoadedListener dataListener) {
        this.columnId = columnId;
        this.itemClickListener = itemClickListener;
        this.dataListener = dataListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_column_curriculum, container, false);
        initViews(view);
        setupListeners();
        return view;
    }

    private void initViews(View view) {
        refreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.column_course_refreshlayout);
        recyclerView = (MyRecyclerView) view.findViewById(R.id.column_course_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // courses is null until the first refresh. The adapter's click callback simply forwards
        // the position to itemClickListener.
        adapter = new ColumnCourceAdapter(getActivity(), courses, new ColumnCourceAdapter.ItemClickListener() {
            @Override
            public void onClick(int position) {
                itemClickListener.onClick(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void setupListeners() {
        // The spinner is turned on first so that the initial response takes the refresh branch in
        // loadCourses.
        refreshLayout.setRefreshing(true);
        loadCourses();

        recyclerView.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No load-more starts while a refresh is running or after the end has been
                // reached.
                if (refreshLayout.isRefreshing() || loading) return;
                page++;
                loadCourses();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page and loading lets load-more work again after the list has reached
                // its end.
                page = 1;
                loading = false;
                loadCourses();
            }
        });
    }

    private void loadCourses(){
        if (!NetworkUtils.isNetworkAvailable()) {
            refreshLayout.setRefreshing(false);
            ToastUtils2.showToast("请打开网络");
            return;
        }

        RequestParams params = new RequestParams(ApiUrls.COLUMN_COURSE_LIST);
        params.addHeader("token", "YOUR_API_TOKEN");
        params.addBodyParameter("channelNum", "100001");
        params.addBodyParameter("cid", columnId);

        // onFinished clears the spinner only after onSuccess or onError, so isRefreshing() inside
        // onSuccess tells whether this request began as a refresh.
        x.http().get(params, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                j.b("" + s);
                ColumnCourceBean columnCourceBean = new Gson().fromJson(s, ColumnCourceBean.class);
                // A response with a non-zero code changes nothing.
                if (columnCourceBean.getCode() == 0) {
                    if (refreshLayout.isRefreshing()) {
                        //更新数据源
                        courses = columnCourceBean.getResult();
                        adapter.setCourses(courses);
                        dataListener.onLoaded(courses);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A null or empty result ends paging: the end toast is shown and loading
                        // stays true until the next swipe refresh.
                        if (columnCourceBean.getResult() != null && columnCourceBean.getResult().size() >= 1) {
                            //更新数据源
                            adapter.setCourses(courses);
                            dataListener.onLoaded(courses);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils2.showToast("滑动到底了");
                            loading = true;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On failure the stack trace is printed and a load-failed toast is shown; the
                // spinner is cleared in onFinished.
                throwable.printStackTrace();
                ToastUtils2.showToast("加载失败");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Called with the course list after each successful refresh, so the host can use the same data
     * the adapter shows.
     */
    public interface OnCoursesLoadedListener {
        void onLoaded(List<ColumnCourceBean.ResultBean> courses);
    }


}
