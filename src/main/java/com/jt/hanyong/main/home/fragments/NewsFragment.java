/*
 * Fetches the news classification list from the server and builds a tabbed screen from it: a
 * ViewPager filled by NewsAdapter and a MagicIndicator tab strip above it. onCreateView binds the
 * three views, then onActivityCreated starts loadData and turns the no-data layout into a retry
 * button. When a reply has code 0, setupViewPager and initNavigator both receive the same result
 * list. The pager forwards its scroll events to the indicator, and tapping a tab moves the pager,
 * so the two stay in step. With no network, or when the request fails, the no-data layout is shown
 * instead.
 */
package com.jt.hanyong.main.home.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.AllClassifyBean;
import com.jt.hanyong.main.adapter.NewsAdapter;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.utils.NetworkUtils;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.xutils.http.RequestParams;
import org.xutils.x;

//资讯界面
public class NewsFragment extends Fragment {


    private static final String[] VERSION_NAMES = {"CUPCAKE", "DONUT", "ECLAIR", "GINGERBREAD", "HONEYCOMB",
            "ICE_CREAM_SANDWICH", "JELLY_BEAN", "KITKAT", "LOLLIPOP", "M", "NOUGAT"};
    private List<String> versionList;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private LinearLayout noDataLayout;

    public NewsFragment() {
        versionList = Arrays.asList(VERSION_NAMES);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are kept in fields because loadData's callbacks and the navigator adapter
        // reach them long after this method returns.
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        magicIndicator=view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.view_pager);
        noDataLayout = view.findViewById(R.id.ll_live_list_search_more_entertainment_no_data);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts only after the views exist, since loadData touches noDataLayout
        // and the reply builds the pager and indicator.
        loadData();
        // Tapping the no-data layout repeats the whole request, which is the only retry path after
        // a failure or a missing network.
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void setupViewPager(List<AllClassifyBean.ResultBean> result) {
        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        viewPager.setAdapter(new NewsAdapter(getChildFragmentManager(), result));
        // Each pager callback is passed on unchanged, so the indicator's line and title colours
        // follow a swipe as it happens, not only when it ends.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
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

    private void initNavigator(final List<AllClassifyBean.ResultBean> result) {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.85F);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // first tab is the recommended list, the rest follow the classify list
            @Override
            public int getCount() {
                // A null list gives no tabs at all; otherwise the extra slot is the leading tab,
                // so four classifies produce five tabs.
                return result == null ? 0 : result.size() + 1;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // The plain title is wrapped in a badge view, and the navigator receives that
                // wrapper.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                if (i == 0) {
                    simplePagerTitleView.setText("推荐");
                } else {
                    // Tabs after the first are shifted by one, so tab 1 shows classify 0 and tab 3
                    // shows classify 2.
                    simplePagerTitleView.setText(result.get(i - 1).getClassify());
                }
                simplePagerTitleView.setNormalColor(Color.parseColor("#9e9e9e"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#f1d134"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps straight to the page with no scroll animation; the
                        // indicator still updates through the page listener.
                        viewPager.setCurrentItem(i,false);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#f1d134"));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                // In wrap-content mode the line is sized from the selected title rather than being
                // a fixed width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    private void loadData() {
        // Without a network no request is sent, and the retry layout is shown at once.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            RequestParams params = new RequestParams(ApiUrls.ALL_CLASSIFY);
            params.addHeader("token", "YOUR_API_TOKEN");
            params.addBodyParameter("sourceNum", "100001");
            x.http().post(params, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    // A reply whose code is not 0 changes nothing on screen, and the no-data
                    // layout keeps whatever state it had.
                    AllClassifyBean allClassifyBean = new Gson().fromJson(result, AllClassifyBean.class);
                    if (allClassifyBean.getCode() == 0) {
                        noDataLayout.setVisibility(View.GONE);
                        // The pager and the tab strip are built from the same list, so each tab
                        // index lines up with a page index.
                        setupViewPager(allClassifyBean.getResult());
                        initNavigator(allClassifyBean.getResult());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // After a failed request the layout is shown again so the user can tap it to
                    // retry.
                    ToastUtils2.showToast("加载失败，请点击重试");
                    noDataLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // onFinished runs after either onSuccess or onError, so the loading dialog is
                    // hidden in both cases.
                    LoadingDialog.hideLoading();
                }
            });
        }
    }
}
