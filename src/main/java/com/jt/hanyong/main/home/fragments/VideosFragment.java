/*
 * Hosts a ViewPager filled by VpMainAdapter, ties it to a BottomBar and opens it on page 1. When a
 * drawer was passed in, each page change sets the drawer lock and the scan pager's scrolling. On
 * page 1 the drawer is unlocked and scan scrolling is on; on any other page the drawer is locked
 * closed and scan scrolling is off. Each page change also passes the pager to
 * ToastUtils2.updateViewPager. A fragment made with the empty constructor holds no drawer, list or
 * scan pager, so the listener is never added.
 */
package com.jt.hanyong.main.home.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jt.hanyong.R;
import com.jt.hanyong.ui.BottomBar;
import com.jt.hanyong.ui.CustomViewPager;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.vrplayer.VpMainAdapter;

@SuppressLint("ValidFragment")
public class VideosFragment extends Fragment {
    private ViewPager viewPager;

    private BottomBar bottomBar;
    private DrawerLayout drawerLayout;
    private ListView listView;
    private CustomViewPager scanPager;

    public VideosFragment() {
    }

    @SuppressLint("ValidFragment")
    public VideosFragment(DrawerLayout drawerLayout, ListView listView, CustomViewPager scanPager) {
        this.drawerLayout = drawerLayout;
        this.listView = listView;
        this.scanPager = scanPager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        initViews(view);
        setupPageListener();
        return view;
    }

    /**
     * 初始化底部菜单和viewpage
     * @param view
     */
    private void initViews(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.vp_main);
        bottomBar = (BottomBar) view.findViewById(R.id.main_bottom_bar);
        // The page fragments go to the activity's fragment manager, not this fragment's child
        // manager, and the adapter gets the list, drawer and scan pager even when they are null.
        viewPager.setAdapter(new VpMainAdapter(getActivity().getSupportFragmentManager(), listView, drawerLayout, scanPager));
        // Passing false jumps to page 1 without a scroll animation.
        viewPager.setCurrentItem(1, false);//viewpager宿主页面
    }

    private void setupPageListener() {
        bottomBar.setViewPager(viewPager);

        if (drawerLayout != null) {
            // the pager starts on page 1, where the drawer may open
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 1) {
                        scanPager.setScanScroll(true);
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    } else {
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        scanPager.setScanScroll(false);
                    }
                    ToastUtils2.updateViewPager(viewPager);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

}
