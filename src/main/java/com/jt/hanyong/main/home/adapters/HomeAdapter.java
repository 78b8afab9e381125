/*
 * Pages a caller-supplied list of fragments, where page i is fragments.get(i) and the page count
 * is the list size.
 */
package com.jt.hanyong.main.home.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class HomeAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public HomeAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        // The list is held by reference, and page order follows its order.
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

    /**
     * Because super is not called, FragmentStatePagerAdapter neither removes these fragments nor
     * saves their state when they leave the offscreen range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept instead of being destroyed
    }
}
