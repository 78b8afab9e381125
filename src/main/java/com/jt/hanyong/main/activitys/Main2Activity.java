/*
 * Builds the main screen from six tab pages in a CustomViewPager, one bottom-bar label per page,
 * and a side drawer filled from a server list of video types. onCreate adds each fragment together
 * with its label through addTab, so page i and the bar's child i stay in step, and then hands the
 * pager to the bar. The drawer gets its rows and click handler only after the video-type request
 * succeeds. checkedMap is shared with the DrawerAdapter and holds the selection the adapter draws.
 */
package com.jt.hanyong.main.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.VideoTypeBean;
import com.jt.hanyong.main.adapter.MainAdapter;
import com.jt.hanyong.main.home.adapters.DrawerAdapter;
import com.jt.hanyong.ui.BottomBar;
import com.jt.hanyong.ui.CustomViewPager;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The main screen: the tab pages in a CustomViewPager with a bottom bar, and a side drawer that
 * lists the video types.
 */
public class Main2Activity extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private CustomViewPager viewPager;
    private BottomBar bottomBar;
    private final List<Fragment> fragments = new ArrayList<>();
    private final HashMap<Integer, Boolean> checkedMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.lv_drawer);
        viewPager = (CustomViewPager) findViewById(R.id.vp_main2);
        bottomBar = (BottomBar) findViewById(R.id.main2_bottom_bar);
        // Locked closed, so an edge swipe does not open the drawer; the drawer, its list and the
        // pager are passed to the videos page below.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // the tabs, in the bar's order
        addTab(new com.jt.hanyong.main.home.fragments.VideosFragment(drawerLayout, drawerList, viewPager), "视频");
        addTab(new com.jt.hanyong.main.home.fragments.LiveFragment(), "直播");
        addTab(new com.jt.hanyong.main.home.fragments.NewsFragment(), "资讯");
        addTab(new com.jt.hanyong.main.home.fragments.FindFragment(), "发现");
        addTab(new com.jt.hanyong.main.zoom.Fragment.ZoomFragment(), "会议");
        addTab(new com.jt.hanyong.main.home.fragments.MyFragment(), "我的");
        // A limit equal to the page count (six here) keeps every page alive once it is created, so
        // switching tabs does not rebuild a page's view.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MainAdapter(getSupportFragmentManager(), fragments));
        bottomBar.setViewPager(viewPager);
        loadVideoTypes();
    }

    private void addTab(Fragment fragment, String title) {
        fragments.add(fragment);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
        // Width 0 with weight 1 splits the bar evenly, so each of the six labels gets a sixth of
        // its width.
        bottomBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    private void loadVideoTypes() {
        RequestParams requestParams = new RequestParams(ApiUrls.VIDEO_TYPES);
        x.http().post(requestParams, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                VideoTypeBean videoTypeBean = new Gson().fromJson(result, VideoTypeBean.class);
                // Any non-zero code drops the reply and leaves the drawer without rows.
                if (videoTypeBean.getCode() != 0) {
                    return;
                }
                final List<VideoTypeBean.ResultBean> types = videoTypeBean.getResult();
                // Every row starts unchecked, keyed by its index; three types give {0:false,
                // 1:false, 2:false}.
                for (int i = 0; i < types.size(); i++) {
                    checkedMap.put(i, false);
                }
                final DrawerAdapter adapter = new DrawerAdapter(types, Main2Activity.this, checkedMap);
                drawerList.setAdapter(adapter);
                drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Rewrites the whole map so that only the tapped row is true: tapping row
                        // 1 of three gives {0:false, 1:true, 2:false}, and the adapter reads that
                        // same map when it redraws.
                        for (int i = 0; i < types.size(); i++) {
                            checkedMap.put(i, i == position);
                        }
                        adapter.notifyDataSetChanged();
                        drawerLayout.closeDrawers();
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The drawer stays empty until the next start.
            }
        });
    }
}
