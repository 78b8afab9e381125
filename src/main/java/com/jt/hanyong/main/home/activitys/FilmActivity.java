/*
 * Builds a tabbed video screen whose tabs come from the server. loadVideoTypes fetches the type
 * list and adds one FilmFragment per type to the fragments list that the pager adapter already
 * holds. It then notifies the adapter and only after that builds the tab strip from typeList, so
 * pages and titles line up by index. Pager callbacks are forwarded to the indicator, and a tab tap
 * moves the pager, which keeps the two in step both ways. Page changes and repeated taps on the
 * current tab are broadcast as SelectableItem events on the default EventBus.
 */
package com.jt.hanyong.main.home.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.logging.core.Logger;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.events.SelectableItem;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.VideoTypeBean;
import com.jt.hanyong.main.home.adapters.HomeAdapter;
import com.jt.hanyong.main.home.fragments.FilmFragment;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 影视
 */

public class FilmActivity extends SwipeBackActivity {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Same list object that pagerAdapter was given, so adding to it and then calling
     * notifyDataSetChanged is how pages appear.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ImageView searchButton;
    private HomeAdapter pagerAdapter;
    private static final int DEFAULT_PAGE = 0;
    /**
     * Position of the shown tab, compared on each tab tap to tell a switch from a repeated tap.
     */
    private int currentTab;
    private List<VideoTypeBean.ResultBean> typeList;
    private ImageView backButton;
    private LinearLayout noNetworkLayout;
    private View contentView;
    /**
     * True when the last tab tap hit the tab already shown; it is sent as the event's selected
     * flag.
     */
    private boolean reselected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        searchButton = (ImageView) findViewById(R.id.iv_search_topic);
        backButton = (ImageView) findViewById(R.id.tv_film_return);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        noNetworkLayout = (LinearLayout) findViewById(R.id.no_network_layout);
        contentView = findViewById(R.id.home_view);
        pagerAdapter = new HomeAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager raises a limit below 1 to 1, so one neighbouring page on each side is still
        // kept.
        viewPager.setOffscreenPageLimit(DEFAULT_PAGE);
        initListeners();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        loadVideoTypes();
    }

    private void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FilmActivity.this, SearchActivity.class));
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });
        // Replaces the back listener set above, so back finishes with the slide-out animation.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the whole type request, loading dialog included.
                initData();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Forwarding all three pager callbacks keeps the indicator line and title colours
                // in step with swipes.
                magicIndicator.onPageSelected(position);
                currentTab = position;
                SelectableItem item = new SelectableItem();
                item.setEnabled(true);
                item.setPosition(position);
                // This event carries the position and the enabled flag but leaves selected unset,
                // unlike the repeated-tap event below.
                org.greenrobot.eventbus.EventBus.getDefault().post(item);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }


    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Places the scroll pivot at 0.85 of the navigator's width, which decides where the chosen
        // title lands when the strip scrolls.
        commonNavigator.setScrollPivotX(0.85f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Zero titles until the type list has loaded.
                return typeList == null ? 0 : typeList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(typeList.get(position).getName());
                simplePagerTitleView.setNormalColor(Color.parseColor("#9e9e9e"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#5daeff"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A tap on another tab jumps the pager there without animation;
                        // onPageSelected then posts the usual event.
                        if (currentTab != position) {
                            currentTab = position;
                            viewPager.setCurrentItem(position, false);
                            reselected = false;
                        } else {
                            // A tap on the tab already shown changes no page, so no page callback
                            // fires. The event with selected set to true is posted here instead,
                            // letting listeners react to the repeated tap.
                            reselected = true;
                            SelectableItem item = new SelectableItem();
                            item.setSelected(reselected);
                            item.setEnabled(true);
                            item.setPosition(position);
                            org.greenrobot.eventbus.EventBus.getDefault().post(item);
                            viewPager.setCurrentItem(position, false);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(Color.parseColor("#5daeff"));
                // Converts 30 dp to pixels for the current screen density.
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 30));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * 视频列表
     */
    private void loadVideoTypes() {
        // The dialog is shown before the network check, so each branch hides it: directly when
        // offline, in onFinished otherwise.
        LoadingDialog.showLoading(this, ToastUtils2.getString(R.string.common_loading_data));

        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.show(ToastUtils2.getString(R.string.open_network));
            noNetworkLayout.setVisibility(View.VISIBLE);
            LoadingDialog.hideLoading();
        } else {
            RequestParams requestParams = new RequestParams(ApiUrls.VIDEO_TYPES);
            requestParams.addHeader("token", "YOUR_API_TOKEN");
            x.http().post(requestParams, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    Logger.log("" + result);
                    VideoTypeBean bean = new Gson().fromJson(result, VideoTypeBean.class);
                    // A non-zero code leaves the pager and tabs empty; onFinished still hides the
                    // dialog.
                    if (bean.getCode() == 0) {
                        noNetworkLayout.setVisibility(View.GONE);
                        contentView.setVisibility(View.VISIBLE);
                        typeList = bean.getResult();
                        int size = typeList.size();
                        for (int i = 0; i < size; i++) {
                            // One fragment per type, in the server's order and built from that
                            // type's id, so pager position i matches typeList.get(i).
                            FilmFragment fragment = new FilmFragment(typeList.get(i).getId());
                            fragments.add(fragment);
                        }
                        //通知viewPager数据已经改变
                        pagerAdapter.notifyDataSetChanged();
                        // Built only after typeList is set, because getCount and getTitleView read
                        // it.
                        initIndicator();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failure shows the retry view but does not hide contentView.
                    noNetworkLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    LoadingDialog.hideLoading();
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the context held by the static LoadingDialog helper.
        LoadingDialog.releaseContext();
    }
}
