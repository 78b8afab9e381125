/*
 * Shows the favourites screen as a ViewPager paged by PersonalCollectAdapter, with a
 * MagicIndicator tab strip above it and a back button. onCreate binds the views first, then builds
 * the indicator, then wires the back button. The indicator's tab count and titles come from the
 * static titleArray, not from the pager adapter, so a page added to the adapter needs a matching
 * title here. ViewPagerHelper links the two so that swiping and tab taps stay in step.
 */
package com.jt.hanyong.main.personal.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jt.hanyong.R;
import com.jt.hanyong.main.personal.adapter.PersonalCollectAdapter;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 我的收藏页
 */
public class CollectActivity extends SwipeBackActivity
{
    
    private ImageView returnButton;
    
    private LinearLayout magicContainer;
    
    private ImageView background;
    
    private ViewPager viewPager;
    
    private MagicIndicator magicIndicator;
    
    /**
     * Resolved once through ToastUtils2.getString when the class is initialised, so the title text
     * is fixed from then on and is not re-read when the activity is recreated.
     */
    private static final String[] titleArray =
        {
            ToastUtils2.getString(R.string.authentic_collect_video)
        };
    
    /**
     * Fixed-size list view of titleArray; getCount and getTitleView both read it, so its size is
     * the number of tabs.
     */
    private List<String> titleList = Arrays.asList(titleArray);
    
    /* --------------------------------- life cycle --------------------------------- */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        
        // Order matters: initIndicator and setReturnListener use fields that initViews assigns, so
        // calling either first would throw a NullPointerException.
        initViews();
        
        initIndicator();
        
        setReturnListener();
    }

    /**
     * 设置返回监听
     */

    private void setReturnListener() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

                // Passing 0 as the enter animation and base_slide_right_out as the exit animation
                // makes this screen slide out to the right, with no animation on the screen
                // revealed beneath.
                overridePendingTransition(0,R.anim.base_slide_right_out);
            }
        });
    }

    private void initViews()
    {
        returnButton = (ImageView)findViewById(R.id.tv_collect_return);
        
        magicContainer = (LinearLayout)findViewById(R.id.ll_collect_magic);
        
        magicIndicator = (MagicIndicator)findViewById(R.id.collect_magic_indicator);
        
        viewPager = (ViewPager)findViewById(R.id.vp_collect);
        
        PersonalCollectAdapter adapter = new PersonalCollectAdapter(getSupportFragmentManager());
        
        viewPager.setAdapter(adapter);
        
        // 1 is both the ViewPager default and its minimum, so one page on each side of the current
        // one stays alive.
        viewPager.setOffscreenPageLimit(1);
    }
    
    private void initIndicator()
    {
        // Built with the context returned by ToastUtils2.getContext rather than with this
        // activity.
        CommonNavigator commonNavigator = new CommonNavigator(ToastUtils2.getContext());
        
        commonNavigator.setAdapter(new CommonNavigatorAdapter()
        {
            @Override
            public int getCount()
            {
                return titleList.size();
            }
            
            @Override
            public IPagerTitleView getTitleView(final Context context, final int position)
            {
                // Each tab is a badge container wrapping a colour-transition title; the inner
                // title blends between the grey normal colour and the yellow selected colour as
                // the pager scrolls.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                
                simplePagerTitleView.setNormalColor(Color.parseColor("#9e9e9e"));
                
                simplePagerTitleView.setSelectedColor(Color.parseColor("#f1d134"));
                
                simplePagerTitleView.setText(titleList.get(position));
                
                simplePagerTitleView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // position is captured per tab, so tapping tab i selects page i, and the
                        // underline follows through the ViewPagerHelper binding.
                        viewPager.setCurrentItem(position);
                    }
                });
                
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                
                return badgePagerTitleView;
            }
            
            @Override
            public IPagerIndicator getIndicator(Context context)
            {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                
                indicator.setColors(Color.parseColor("#f1d134"));
                
                indicator.setLineWidth(UIUtil.dip2px(context, 30.0));
                
                // MODE_EXACTLY keeps the underline at the fixed 30dp width set above instead of
                // sizing it to the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                
                return indicator;
            }
        });
        
        magicIndicator.setNavigator(commonNavigator);
        
        // The title container is created when the navigator is attached, so this has to come after
        // setNavigator.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A transparent ColorDrawable with its intrinsic width overridden to 25dp serves as a
        // spacer; SHOW_DIVIDER_MIDDLE draws it only between tabs, so neighbouring tabs are 25dp
        // apart and the ends get no gap.
        titleContainer.setDividerDrawable(new ColorDrawable()
        {
            @Override
            public int getIntrinsicWidth()
            {
                return UIUtil.dip2px(ToastUtils2.getContext(), 25.0);
            }
        });
        
        // Forwards the pager's scroll and selection events to the indicator so the underline and
        // title colours track swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
