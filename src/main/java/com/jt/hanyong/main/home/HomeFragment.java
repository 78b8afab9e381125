/*
 * Shows the home screen of category tabs. On activity creation it fetches video categories over
 * HTTP, then builds a pager whose page 0 is a RecommendFragment and each later page a
 * VideoFragment for one category, plus a MagicIndicator title bar with one title more than there
 * are categories. The pager listener forwards scroll events to the indicator and posts a
 * SelectableItem on EventBus for every page change, while tapping the title of the current page
 * posts one marked as reselected. The root view is inflated once and reused, and a failed load
 * shows a no-network layout whose click retries.
 */
package com.jt.hanyong.main.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import com.b.a.j;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.events.SelectableItem;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.VideoTypeBean;
import com.jt.hanyong.main.home.activitys.SearchActivity;
import com.jt.hanyong.main.home.adapters.HomeAdapter;
import com.jt.hanyong.main.home.fragments.RecommendFragment;
import com.jt.hanyong.main.home.fragments.VideoFragment;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 首页Fragment
 */
public class HomeFragment extends Fragment {

    private static final String[] VERSION_NAMES = {"CUPCAKE", "DONUT", "ECLAIR", "GINGERBREAD", "HONEYCOMB", "ICE_CREAM_SANDWICH", "JELLY_BEAN", "KITKAT", "LOLLIPOP", "M", "NOUGAT"};
    private List<String> mVersionList = Arrays.asList(VERSION_NAMES);
    private static final int DEFAULT_POSITION = 0;

    private ViewPager viewPager;
    private ImageView searchTopicView;
    private MagicIndicator magicIndicator;
    private LinearLayout noNetworkLayout;
    private View homeView;

    private HomeAdapter homeAdapter;
    private View rootView;
    /**
     * Filled from the server response and null until the first load succeeds.
     */
    private List<VideoTypeBean.ResultBean> videoTypes;
    /**
     * Index of the current page, starting at 0 to match the first page. Title clicks and swipes
     * both update it.
     */
    private int currentTab;
    /**
     * True after the current title is tapped again, false after a different title is tapped; its
     * value is copied into the reselected event.
     */
    private boolean selected;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up only on the first pass, but onActivityCreated still runs after a
        // reuse, so the categories are fetched again and listeners are set again on the same
        // views.
        if (rootView != null) {
            // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，
            // 要不然会发生这个rootView已经有parent的错误
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_home, container, false);

            viewPager = rootView.findViewById(R.id.view_pager);
            searchTopicView = rootView.findViewById(R.id.iv_search_topic);
            magicIndicator = rootView.findViewById(R.id.magic_indicator);
            noNetworkLayout = rootView.findViewById(R.id.no_network_layout);
            homeView=rootView.findViewById(R.id.home_view);

            return rootView;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the fields found there are set. The load started by
        // initViews is asynchronous, so its results arrive after initListeners has attached the
        // page listener.
        initViews();
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // Keeps three pages on each side of the current one alive, so switching to nearby
        // categories does not recreate their fragments.
        viewPager.setOffscreenPageLimit(3);
        loadVideoTypes();
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        searchTopicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
                // Applied right after startActivity, where the slide-in and slide-out pair takes
                // effect for this transition.
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });

        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the whole category load, and a success hides this layout again.
                loadVideoTypes();
            }
        });

        // Cleared first because this method runs again whenever the cached view is reused, and
        // stacked listeners would post each event more than once.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // The indicator follows the pager only through these forwarded calls.
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                // Keeps currentTab in step with swipes, so a later tap on this title counts as a
                // reselect.
                currentTab = position;

                // Posted for every selection change, whether from a swipe or from setCurrentItem
                // after a title tap, with reselected left unset.
                SelectableItem selectableItem = new SelectableItem();
                selectableItem.setFromHome(true);
                selectableItem.setPosition(position);
                EventBus.getDefault().post(selectableItem);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * 初始化顶部导航
     */
    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.85f); // 居中偏右的展示
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One title per category plus the fixed recommendation title at 0, or zero while
                // no categories have arrived.
                return videoTypes == null ? 0 : videoTypes.size() + 1;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                if (position == 0) {
                    titleView.setText("精彩推荐");
                } else {
                    // Shifted by one to match the pager, where page 0 is the recommendation page:
                    // position 2 shows videoTypes.get(1).
                    titleView.setText(videoTypes.get(position - 1).getName());
                }
                titleView.setNormalColor(Color.parseColor("#a1a1a1"));
                titleView.setSelectedColor(Color.parseColor("#2c3039"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                // 加一个点击的事件
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                          // Compares with currentTab, which swipes also update, to tell a new
                          // choice from a second tap on the tab already shown.
                          if (currentTab!=position) {
                              currentTab = position;
                              // false skips the scroll animation, and the resulting onPageSelected
                              // posts the change event.
                              viewPager.setCurrentItem(position, false);
                              selected = false;
                          }else{
                              // 再次点击当前标签
                              selected =true;
                              // Only this path sets reselected. Setting the pager to the page it
                              // already shows fires no onPageSelected, so this is the only event
                              // posted for the tap.
                              SelectableItem selectableItem = new SelectableItem();
                              selectableItem.setReselected(selected);
                              selectableItem.setFromHome(true);
                              selectableItem.setPosition(position);
                              EventBus.getDefault().post(selectableItem);
                              viewPager.setCurrentItem(position, false);
                          }

                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#40c4ff"));
                // 30 dp converted to pixels for the current screen density.
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        // Called only after a successful load, when videoTypes is set; each call replaces the
        // navigator, so a reload rebuilds the bar for the new categories.
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * 进入首页之后第一步：去网络加载所有视频分类
     */
    private void loadVideoTypes() {
        // The dialog opens before the network check, so the early return hides it itself, and the
        // request path hides it in onFinished.
        LoadingDialog.showLoading(getActivity(), getActivity().getString(R.string.common_loading_data));
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils2.showToast("请打开网络");
            noNetworkLayout.setVisibility(View.VISIBLE);
            LoadingDialog.hideLoading();
            return;
        }
        RequestParams requestParams = new RequestParams(ApiUrls.VIDEO_TYPES);
        requestParams.addHeader("token", "YOUR_API_TOKEN");
        x.http().post(requestParams, new HttpCallback() {
            @Override
            public void onSuccess(String result) {

                j.b(result);
                Gson gson = new Gson();
                VideoTypeBean videoTypeBean = gson.fromJson(result, VideoTypeBean.class);
                // Only code 0 builds the pages; any other code leaves the current views unchanged,
                // and the dialog still closes in onFinished.
                if (videoTypeBean.getCode() == 0) {
                    noNetworkLayout.setVisibility(View.GONE);
                    homeView.setVisibility(View.VISIBLE);
                    videoTypes = videoTypeBean.getResult();
                    // Built in the same order as the titles, RecommendFragment first and then one
                    // VideoFragment per category, so page n and title n match.
                    List<Fragment> fragments = new ArrayList<>();
                    fragments.add(new RecommendFragment());
                    for (VideoTypeBean.ResultBean type : videoTypes) {
                        fragments.add(new VideoFragment(type.getId(), type.getName()));
                    }
                    // Uses the child fragment manager because these pages live inside this
                    // fragment.
                    homeAdapter = new HomeAdapter(getChildFragmentManager(), fragments);
                    // viewpager与adapter的绑定
                    viewPager.setAdapter(homeAdapter);
                    initNavigator();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Shows the retry layout but leaves homeView as it was.
                noNetworkLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the dialog opened in loadVideoTypes closes
                // on either path.
                super.onFinished();
                LoadingDialog.hideLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
