/*
 * Shows two live-list pages, a weekly one and a total one, in a ViewPager kept in step with a
 * two-button RadioGroup. onCreate builds both fragments first, then binds views, creates the pager
 * adapter over the fragment list and constructs an AttentionPresenter for both fragments, and
 * finally wires the return button. Swiping checks the matching radio button, and checking a button
 * moves the pager to its page.
 */
package com.jt.hanyong.main.home.activitys;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.main.home.adapters.LiveListAdapter;
import com.jt.hanyong.main.home.presenter.AttentionPresenter;
import com.jt.hanyong.main.home.fragments.LiveListTotalFragment;
import com.jt.hanyong.main.home.fragments.LiveListWeekFragment;
import com.jt.hanyong.ui.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表界面
 */

public class LiveListActivity extends SwipeBackActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    private RadioGroup radioGroup;
    private RadioButton weekRadioButton;
    private RadioButton totalRadioButton;
    private TextView returnText;

    private ViewPager viewPager;

    private LiveListWeekFragment weekFragment;
    private LiveListTotalFragment totalFragment;
    private LiveListAdapter pagerAdapter;

    /**
     * Order gives the page positions: index 0 is the weekly fragment and index 1 the total one,
     * matching the indexes in onPageSelected and onCheckedChanged.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        // Must run before bindViews, because the pager adapter and the presenter both take the
        // fragments and would otherwise get nulls and an empty list.
        initFragments();
        bindViews();
        bindReturnButton();
    }

    private void initFragments() {
        // The null checks keep a repeated call from adding the same fragment to the list twice.
        if (weekFragment == null) {
            weekFragment = LiveListWeekFragment.newInstance();
            fragmentList.add(weekFragment);
        }
        if (totalFragment == null) {
            totalFragment = LiveListTotalFragment.newInstance();
            fragmentList.add(totalFragment);
        }
    }

    private void bindReturnButton() {
        returnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Runs after finish so the screen leaves with no enter animation and a slide-right
                // exit.
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
    }


    private void bindViews() {
        radioGroup = (RadioGroup) findViewById(R.id.rg_live_list);
        radioGroup.setOnCheckedChangeListener(this);

        weekRadioButton = (RadioButton) findViewById(R.id.rb_live_list_one);
        totalRadioButton = (RadioButton) findViewById(R.id.rb_live_list_two);

        returnText = (TextView) findViewById(R.id.tv_live_list_return);

        viewPager = (ViewPager) findViewById(R.id.vp_live_list);
        pagerAdapter = new LiveListAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

        // The presenter gets the cache manager, the network manager and both fragments; this
        // activity keeps no reference to it.
        new AttentionPresenter(ServiceLocator.getCacheManager(), ServiceLocator.getNetworkManager(), weekFragment, totalFragment);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Position 0 checks the weekly button; any other position checks the total button.
        if (i == 0) {
            weekRadioButton.setChecked(true);
        } else {
            totalRadioButton.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // Checking a button selects its page, so taps and swipes keep the two controls showing the
        // same list; ids other than the two buttons leave the pager unchanged.
        if (i == R.id.rb_live_list_one) {
            weekRadioButton.setChecked(true);
            viewPager.setCurrentItem(0);
        } else if (i == R.id.rb_live_list_two) {
            totalRadioButton.setChecked(true);
            viewPager.setCurrentItem(1);
        }
    }
}
