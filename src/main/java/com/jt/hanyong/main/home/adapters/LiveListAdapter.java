/*
 * Pages a caller-supplied fragment list. FragmentPagerAdapter keeps created fragments in the
 * FragmentManager and calls getItem only for positions that have none yet.
 */
package com.jt.hanyong.main.home.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class LiveListAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public LiveListAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        // Stored by reference, so the count follows the list size at the time of each call.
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
