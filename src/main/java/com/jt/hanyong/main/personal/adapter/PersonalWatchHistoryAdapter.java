package com.jt.hanyong.main.personal.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jt.hanyong.main.personal.fragment.HistoryFragment;
import com.jt.hanyong.main.personal.fragment.HistoryWatchLiveFragment;

/**
 * The two pages of the watch history: 0 live (HistoryWatchLiveFragment), 1 video (HistoryFragment),
 * the page index each fragment answers to in the history events.
 */
public class PersonalWatchHistoryAdapter extends FragmentPagerAdapter {
    public PersonalWatchHistoryAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new HistoryWatchLiveFragment() : new HistoryFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
