/*
 * A fixed two-page pager with a personal live home fragment at position 0 and an enterprise live
 * home fragment at position 1. FragmentPagerAdapter calls getItem only when the FragmentManager
 * holds no fragment for that position, so each page is normally created once.
 */
package com.jt.hanyong.main.home.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jt.hanyong.main.home.fragments.EnterpriseLiveHomeFragment;
import com.jt.hanyong.main.home.fragments.PersonalLiveHomeFragment;

public class LiveAdapter extends FragmentPagerAdapter {

    public LiveAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        // Must match the positions that getItem handles.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // A new instance is created on each call. The pager asks only when it has no fragment for
        // the position yet.
        if (position == 0){
            return new PersonalLiveHomeFragment();
        } else if (position == 1){
            return new EnterpriseLiveHomeFragment();
        }
        return null;
    }

}
