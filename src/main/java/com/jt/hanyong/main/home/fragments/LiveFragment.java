/*
 * Hosts two live-stream tabs in a ViewPager, with a MagicIndicator tab strip above it and a search
 * icon that opens the live search screen. On the inflate path, initViews binds the pager,
 * indicator and search views and sets the pager adapter. Only after that do initIndicator and
 * initSearchClick run, since both use those views. The indicator is bound to the pager so swipes
 * and title taps stay in sync.
 */
package com.jt.hanyong.main.home.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jt.hanyong.R;
import com.jt.hanyong.main.home.activitys.LiveListSearchActivity;
import com.jt.hanyong.main.home.adapters.LiveAdapter;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class LiveFragment extends Fragment {

    /**
     * Tab labels, in order. Their count sets how many titles the indicator draws.
     */
    private static final String[] TITLES = {"娱乐直播" , "活动直播"};

    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private ImageView searchButton;

    private List<String> titleList = Arrays.asList(TITLES);

    private View cachedView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view;
        // A view can have only one parent, so a held view is removed from its old container before
        // it is returned again.
        if (cachedView != null) {
            // 防止View重复添加
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
            view = cachedView;
        } else {
            view = inflater.inflate(R.layout.fragment_live, container, false);

            // Must come first: the two calls after it use the views bound here.
            initViews(view);
            initIndicator();
            initSearchClick();
        }
        return view;
    }

    private void initSearchClick() {
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(getActivity() , LiveListSearchActivity.class);
                startActivity(searchIntent);

                // Called right after startActivity so the search screen slides in from the right.
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        });
    }

    private void initViews(View cachedView) {
        viewPager = (ViewPager) cachedView.findViewById(R.id.vp_live);
        viewPager.setAdapter(new LiveAdapter(getChildFragmentManager()));
        // Keeps one page on each side alive, so with two tabs both pages stay loaded.
        viewPager.setOffscreenPageLimit(1);
        magicIndicator = (MagicIndicator) cachedView.findViewById(R.id.magic_indicator);
        searchButton = (ImageView) cachedView.findViewById(R.id.img_live_search);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setNormalColor(Color.parseColor("#9e9e9e"));
                pagerTitleView.setSelectedColor(Color.parseColor("#f1d134"));
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                pagerTitleView.setText(titleList.get(position));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(pagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Uses the same yellow as the selected title color.
                indicator.setColors(Color.parseColor("#f1d134"));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A transparent ColorDrawable that is 15dp wide, drawn only between titles, so it adds
        // spacing without a visible line.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getActivity(), 15);
            }
        });

        // Links pager scrolling and page changes to the indicator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

}
