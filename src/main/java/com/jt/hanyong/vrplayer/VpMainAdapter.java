/*
 * Feeds a ViewPager three fragment pages: a personal live home page at positions 0 and 2, and the
 * home page at position 1.
 */
package com.jt.hanyong.vrplayer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.jt.hanyong.main.home.HomeFragment;
import com.jt.hanyong.main.home.fragments.PersonalLiveHomeFragment;

public class VpMainAdapter extends FragmentPagerAdapter {

	private DrawerLayout drawerLayout;
	private ListView listView;
	private ViewPager viewPager;

	public VpMainAdapter(FragmentManager fm, ListView listView,DrawerLayout drawerLayout ) {
		super(fm);
	}
	public VpMainAdapter(FragmentManager fm, ListView listView,DrawerLayout drawerLayout ,ViewPager viewPager) {
		super(fm);
		this.drawerLayout=drawerLayout;
		this.listView=listView;
		this.viewPager=viewPager;
	}

	@Override
	public Fragment getItem(int position) {
		if(position==0) {
			return new PersonalLiveHomeFragment();
		}else if(position==1) {
			return new HomeFragment();
		}else if(position==2){
			return new PersonalLiveHomeFragment();
		}
		return null;
	}

	@Override
	public int getCount() {
		return 3;
	}
}
