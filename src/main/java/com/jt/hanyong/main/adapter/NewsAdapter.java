/*
 * Turns a list of classify entries into pager pages, each a new NewsListFragment. Page 0 is built
 * with -1 and page n with the id of entry n-1, so the pager always has one page more than the
 * list.
 */
package com.jt.hanyong.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jt.hanyong.http.responsebean.AllClassifyBean;
import com.jt.hanyong.main.home.fragments.NewsListFragment;

import java.util.List;

public class NewsAdapter extends FragmentStatePagerAdapter {

    private List<AllClassifyBean.ResultBean> classifies;

    public NewsAdapter(FragmentManager fm, List<AllClassifyBean.ResultBean> classifies) {
        super(fm);
        this.classifies = classifies;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position == 0) {
            fragment = new NewsListFragment(-1);
        } else {
            // Shifted by one because page 0 is the extra page, so position 3 reads
            // classifies.get(2).
            fragment = new NewsListFragment(classifies.get(position - 1).getId());
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return classifies.size() + 1;
    }

    // 不销毁页面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) { }
}
