/*
 * Hosts the Zoom screen: a two-tab ViewPager under a MagicIndicator title bar, plus buttons for
 * the user's own meetings and a help page. The view is built once and cached in rootView; on later
 * onCreateView calls it is detached from its old parent and returned as is. So initFragments,
 * initViews, initNavigator and initListeners run only on the first call, in that order, because
 * each uses what the earlier ones set up. The pager and indicator stay in step: every page-change
 * event goes from the pager to the indicator, and tapping a tab title moves the pager. A
 * ZoomHallPresenter is constructed over the first two child fragments.
 */
package com.jt.hanyong.main.zoom.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.main.personal.activity.LoginActivity;
import com.jt.hanyong.main.personal.activity.PrivateWebView;
import com.jt.hanyong.main.zoom.activity.MineZoomActivity;
import com.jt.hanyong.main.zoom.adapter.ZoomAdapter;
import com.jt.hanyong.main.zoom.presenter.ZoomHallPresenter;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.util.ArrayList;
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

/**
 * zoom fragment
 */
public class ZoomFragment extends Fragment {
    /**
     * Filled when the class loads, so the strings are read through ToastUtils2.getString at that
     * moment. The order, hall then special, matches the order in which initFragments adds the
     * fragments.
     */
    private static final String[] tabTitles = new String[]{ToastUtils2.getString(R.string.zoom_hall),ToastUtils2.getString(R.string.zoom_special)};
    /**
     * Arrays.asList gives a fixed-size list backed by tabTitles; its size, 2, is the navigator's
     * tab count.
     */
    private List<String> tabTitleList = Arrays.asList(tabTitles);

    /**
     * Child pages in tab order. initFragments fills the list before initViews hands it to
     * ZoomAdapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private View rootView;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private ZoomHallPresenter presenter;
    private TextView mineButton;
    private TextView mineHelpButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // A View can have only one parent, so the cached root is removed from its previous
        // container before it is returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            view = rootView;
        } else {
            view = inflater.inflate(R.layout.fragment_zoom, container, false);
            rootView = view;

            // Must precede initViews, which passes the filled list to ZoomAdapter. initNavigator
            // needs magicIndicator and viewPager from initViews, and initListeners needs the
            // buttons.
            initFragments();
            initViews(view);
            initNavigator();
            initListeners();
        }
        return view;
    }

    private void initViews(View view) {
        //viewPager
        viewPager = view.findViewById(R.id.zoom_vp_live);
        // getChildFragmentManager makes the tab fragments children of this fragment rather than of
        // the activity.
        viewPager.setAdapter(new ZoomAdapter(getChildFragmentManager(),fragments));
        //magicIndicator
        magicIndicator = view.findViewById(R.id.zoom_magic_indicator);
        //mine button
        mineButton = view.findViewById(R.id.tv_zoom_mine);
        mineHelpButton = view.findViewById(R.id.tv_zoom_mine_help);
    }

    private void initListeners() {
        mineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转我的会议界面
                if(UserManager.getUser() != null){
                    startActivity(new Intent(getActivity(), MineZoomActivity.class));
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

            }
        });
        mineHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getActivity(), PrivateWebView.class);
                // PrivateWebView receives the help page's address under the key url and its title
                // under the key name.
                intent.putExtra("url", ApiUrls.MEETING_HELP_URL);
                intent.putExtra("name","会议帮助手册");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Runs on every scroll callback, so the keyboard closes as soon as the user starts
                // swiping between tabs.
                hideKeyboard(getActivity());
            }
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });

    }

    private void initFragments() {
        MeetingHallZoomFragment meetingHallFragment = new MeetingHallZoomFragment();
        SpecialZoomFragment specialZoomFragment = new SpecialZoomFragment();
        NewMeetingHallFragment newMeetingHallFragment = new NewMeetingHallFragment();
        fragments.add(meetingHallFragment);
        fragments.add(specialZoomFragment);
        //绑定Presenter
       new ZoomHallPresenter(ServiceLocator.getCacheManager(),meetingHallFragment,specialZoomFragment);
    }

    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the full width, and getTitleWeight returns 1.0 for
        // each, so the two tabs get equal halves.
        commonNavigator.setAdjustMode(true);  //充满滚动视图
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // The colour-changing title is wrapped in a BadgePagerTitleView, which shows it as
                // its inner view.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                //标题文字的普通和选中颜色
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#9e9e9e"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#5daeff"));
                simplePagerTitleView.setText(tabTitleList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so the listener can capture it. Tapping tab 1 calls
                        // setCurrentItem(1), and the page events that follow update the indicator
                        // through the listener added in initListeners.
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                //设置底部下划线的颜色和宽度
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(Color.parseColor("#5DAEFF"));
                // dip2px converts dp to pixels for the screen density, so 30dp gives about 60px at
                // density 2.0.
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 30));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int i) {
                return 1.0f;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Read after setNavigator, which attaches the navigator and builds its title views.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        //设置分隔线
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable made without a colour is transparent, and only its width is overridden.
        // SHOW_DIVIDER_MIDDLE places it only between titles, giving one 15dp gap between the two
        // tabs.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getActivity(), 15);
            }
        });

    }
    /**
     * Casts the given Context to Activity, so callers must pass an Activity; getActivity()
     * supplies one while the fragment is attached.
     */
    public void hideKeyboard(Context con) {
        final Context context = con;
        final Activity activity = (Activity) context;
        // runOnUiThread runs the work at once when called on the UI thread, and otherwise posts it
        // there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // With no focused view there is no window token to pass, so nothing is done.
                if (activity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Besides closing the keyboard now, this sets the window's soft-input state to
                    // hidden.
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }

            }
        });

    }
}
