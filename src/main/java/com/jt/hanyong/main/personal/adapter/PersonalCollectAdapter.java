/*
 * Backs a ViewPager with one page holding a new CollectVideoFragment; FragmentPagerAdapter keeps
 * created fragments in the FragmentManager and calls getItem only when position 0 has none.
 */
package com.jt.hanyong.main.personal.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jt.hanyong.main.personal.fragment.CollectVideoFragment;

public class PersonalCollectAdapter extends FragmentPagerAdapter {
    public PersonalCollectAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return new CollectVideoFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }

}
