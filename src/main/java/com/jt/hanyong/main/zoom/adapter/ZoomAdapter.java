/*
 * ViewPager adapter that serves fragments by position from the list it was given, with the page
 * count equal to that list's size.
 */
package com.jt.hanyong.main.zoom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * vp的适配器
 */
public class ZoomAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public ZoomAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Keeps the caller's list itself, so later changes to it change which pages exist.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
