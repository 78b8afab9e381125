package com.jt.hanyong.main.personal.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.jt.hanyong.base.BaseFragment;

import java.util.List;

/**
 * The pages of a user's home page; getScrollableView hands the page's own content view to the
 * outer scroll container, so the two scroll as one.
 */
public class PersonalHomePagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;

    public PersonalHomePagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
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

    public View getScrollableView(int position) {
        return fragments.get(position).getContentView();
    }
}
