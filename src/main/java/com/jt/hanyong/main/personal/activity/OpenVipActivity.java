/*
 * Shows the VIP purchase screen: a greeting with the user's name and avatar, a label for the
 * stored VIP level, and a pager of three tier fragments under a MagicIndicator tab strip. onCreate
 * wires the views and listeners first, then builds the tab strip and binds it to the ViewPager.
 * After that it fills the fragment list and attaches VipPagerAdapter. The level label reads the
 * "vip" integer from PrefsHelper, while the name and avatar come from UserManager's cached user.
 * The buttons open the activation instructions, the meeting upgrade screen and the user agreement
 * page.
 */
package com.jt.hanyong.main.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.application.User;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.VideoTypeBean;
import com.jt.hanyong.main.personal.fragment.VipOneFragment;
import com.jt.hanyong.main.personal.fragment.VipThreeFragment;
import com.jt.hanyong.main.personal.fragment.VipTwoFragment;
import com.jt.hanyong.main.personal.takepic.PermissionChecker;
import com.jt.hanyong.main.zoom.activity.ZoomVipUpgradeMeetingActivity;
import com.jt.hanyong.utils.PrefsHelper;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.util.ArrayList;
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

/**
 * 开通VIP
 *
 */
public class OpenVipActivity extends android.support.v4.app.FragmentActivity {

    private ImageView backButton, headImage;
    private TextView upgradeView, activateButton, userNameView, vipLevelView,openVipDetailView;
    private List<VideoTypeBean.ResultBean> videoTypes;
    /**
     * tabTitles is static, so the array is filled during class initialisation and is ready when
     * this instance initializer wraps it; Arrays.asList gives a fixed-size list backed by that
     * array.
     */
    private List<String> tabTitleList = Arrays.asList(tabTitles);
    private PermissionChecker photoHelper;
    private ViewPager viewPager;
    private PrefsHelper preferenceHelper;
    private MagicIndicator magicIndicator;
    /**
     * Pages shown by the pager, in tab order VIP1, VIP2, VIP3; VipPagerAdapter reads them by
     * position.
     */
    private List<Fragment> fragments;
    private boolean initialized;
    private final static String[] tabTitles = {"VIP1", "VIP2", "VIP3"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_vip);
        // Created before findViews, which reads the "vip" preference through it.
        preferenceHelper = new PrefsHelper(this);
        findViews();
        setClickListeners();
        showUserName();
        // The tab strip takes its count from tabTitleList rather than from the adapter, so it can
        // be built and bound to viewPager before any adapter is set.
        initMagicIndicator();
        loadHeadImage();
        getFragmentLayoutIds();
        fragments = new ArrayList<>();
        VipOneFragment tabOneFragment = VipOneFragment.newInstance("");
        VipTwoFragment tabTwoFragment = VipTwoFragment.newInstance("");
        VipThreeFragment tabThreeFragment = VipThreeFragment.newInstance("");

        // The add order must match tabTitles, because tapping tab i selects fragments.get(i).
        fragments.add(tabOneFragment);
        fragments.add(tabTwoFragment);
        fragments.add(tabThreeFragment);

        FragmentManager manager = getSupportFragmentManager();
        VipPagerAdapter adapter = new VipPagerAdapter(manager);
        viewPager.setAdapter(adapter);
    }


    /**
     * Returns the layout ids of the three tier fragments in tab order.
     */
    public  int[] getFragmentLayoutIds() {
        return new int[]{
                R.layout.fragment_vip_one,
                R.layout.fragment_vip_two,
                R.layout.fragment_vip_three
        };
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager and calls getItem only
     * when a page's fragment is not already there, so the instances built in onCreate are the ones
     * used on first display.
     */
    class VipPagerAdapter extends FragmentPagerAdapter {
        public VipPagerAdapter(FragmentManager fm) {

            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 while fragments is null; in onCreate the list is filled before the adapter
            // is attached.
            return null != fragments ? fragments.size() : 0;
        }
    }

    /**
     * Greets the user only when every link of the cached user chain down to the username is
     * non-null; otherwise the layout's own text stays.
     */
    private void showUserName() {

        if (UserManager.getUser() != null && UserManager.getUser().getResult() != null && UserManager.getUser().getResult().getUser() != null && UserManager.getUser().getResult().getUser().getUsername() != null) {
            userNameView.setText(UserManager.getUser().getResult().getUser().getUsername() + ",你好 ");
        }
    }

    private void setClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //去激活
        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), InstructionActivity.class);
                startActivity(intent);
                overridePendingTransition(
                        R.anim.base_slide_right_in,
                        R.anim.base_slide_right_out
                );


            }
        });
        upgradeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OpenVipActivity.this, ZoomVipUpgradeMeetingActivity.class);
                startActivity(intent);
                overridePendingTransition(
                        R.anim.base_slide_right_in,
                        R.anim.base_slide_right_out
                );
            }
        });
        openVipDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the page only when ToastUtils2.isClickAllowed() returns true; the page
                // address and its title reach PrivateWebView as the "url" and "name" extras.
                if (ToastUtils2.isClickAllowed()) {
                    Intent intent = new Intent(OpenVipActivity.this, PrivateWebView.class);
                    intent.putExtra("url", "http://app.example/wendang/adminProtocol.html");
                    intent.putExtra("name", "用户协议");
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);

                }
            }
        });

    }


    /**
     * Builds the tab strip. Each title is a ColorTransitionPagerTitleView wrapped in a
     * BadgePagerTitleView, grey when unselected and yellow when selected, with a yellow line
     * indicator under the current tab. Tapping a title moves viewPager to that index, and
     * ViewPagerHelper.bind feeds the pager's scroll events back to the strip.
     */
    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.85f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#9e9e9e"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#f1d134"));
                simplePagerTitleView.setText(tabTitleList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);

                    }


                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#fed134"));
               indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator，需要在MagicIndicator的setNavigator方法之后调用
        // With three tabs this gives two dividers, one between each pair of titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//个数减1
        // A ColorDrawable created with no color is transparent, so only its intrinsic width
        // matters; it spaces the titles 40dp apart.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                // dip2px scales by the display density of ToastUtils2's context, e.g. 40dp becomes
                // 120px at density 3.0.
                return UIUtil.dip2px(ToastUtils2.getContext(), 40);
            }
        });
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void findViews() {
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        backButton = (ImageView) findViewById(R.id.tv_history_return);
        headImage = (ImageView) findViewById(R.id.img_personal_head);
        userNameView = (TextView) findViewById(R.id.tv_vip_name);
        upgradeView = (TextView) findViewById(R.id.tv_vip_by);
        activateButton = (TextView) findViewById(R.id.tv_activate);
        viewPager=(ViewPager)findViewById(R.id.view_pager);
        openVipDetailView=(TextView)findViewById(R.id.tv_open_vip_detail);
        vipLevelView=(TextView)findViewById(R.id.tv_vip_level);
        // Maps a stored "vip" level of 0 to 3 to its label string; any other value leaves the
        // label as the layout defines it.
        if (preferenceHelper.getInt("vip") == 0) {
            vipLevelView.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip));

        } else if (preferenceHelper.getInt("vip") == 1) {
            vipLevelView.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_one_name));

        } else if (preferenceHelper.getInt("vip") == 2) {
            vipLevelView.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_two_name));

        } else if (preferenceHelper.getInt("vip") == 3) {
            vipLevelView.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_three_name));

        }
    }
    /**
     * The avatar URL is IMAGE_BASE_URL followed by the head path of the cached user, and no image
     * is requested when no user is cached. Glide.with(this) ties the load to this activity's
     * lifecycle, and asBitmap decodes the image as a still bitmap.
     */
    public void loadHeadImage() {
        photoHelper = new PermissionChecker(getApplication());
        User user = UserManager.getUser();
        if (user != null) {

            Glide.with(this).load(ApiUrls.IMAGE_BASE_URL + user.getResult().getUser().getHead()).asBitmap().into(headImage);
        }
    }

}
