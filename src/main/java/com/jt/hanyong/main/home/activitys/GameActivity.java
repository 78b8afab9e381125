/*
 * Shows a game screen with a banner carousel and two tabs whose names and ids come from the
 * server. loadGameTypes fetches the type list; on success it labels both radio buttons from the
 * first two entries and calls initTabs. initTabs builds one GameFragment per tab and shows the
 * first. Later tab changes go through switchFragment, which hides currentFragment and adds or
 * shows the target in a fresh transaction. The banner lives in the BannerAdManager singleton and
 * is released in onDestroy.
 */
package com.jt.hanyong.main.home.activitys;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.logging.core.Logger;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.GameTypeBean;
import com.jt.hanyong.main.home.fragments.GameFragment;
import com.jt.hanyong.ui.CircleIndicator;
import com.jt.hanyong.ui.RectLoopViewPager;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.BannerAdManager;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 游戏主页
 */
public class GameActivity extends SwipeBackActivity {
    private static final String[] TAB_TITLES = {"单机", "网游"};
    private List<String> tabTitles = Arrays.asList(TAB_TITLES);
    private RadioGroup tabGroup;
    private RadioButton singleTab;
    private RadioButton netTab;
    private FragmentTransaction transaction;
    /**
     * Stands for the shown fragment until the first switchFragment call replaces it.
     */
    private GameFragment currentFragment = new GameFragment();
    private HashMap<Integer, GameFragment> fragmentCache = new HashMap<>();
    private ViewPager viewPager;
    private GameFragment singleFragment;
    private GameFragment netFragment;
    /**
     * Must hold at least two entries when the success callback reads it, since indices 0 and 1
     * feed both the tab labels and the fragments.
     */
    private List<GameTypeBean.ResultBean> typeList;
    private ImageView backButton;
    private LinearLayout noNetworkLayout;
    private LinearLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        // The banner is set up before the views and released in onDestroy through the same
        // BannerAdManager instance.
        initBanner();
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BannerAdManager.getInstance().clear();
    }

    private void initData() {
        loadGameTypes();
    }

    private void initTabs() {
        // This one transaction removes stale GameFragments and adds the first tab, so both happen
        // in a single commit.
        transaction = getSupportFragmentManager().beginTransaction();
        // Any GameFragment the manager still holds, from an earlier successful load or a recreated
        // activity, is removed so the container does not stack a second copy.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment fragment : restored) {
                if (fragment instanceof GameFragment) {
                    transaction.remove(fragment);
                }
            }
        }
        // The first type id backs the fragment of the single button and the second that of the net
        // button.
        singleFragment = new GameFragment(typeList.get(0).getId());
        netFragment = new GameFragment(typeList.get(1).getId());

        // 默认显示第一个分类
        switchFragment(singleFragment, transaction);
        // Registered after the default switch, so showing the first tab does not pass through this
        // listener.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // A committed transaction cannot be reused, so each tab change begins a new one.
                transaction = fragmentManager.beginTransaction();
                switch (checkedId) {
                    case R.id.rb_game_title_single:
                        switchFragment(singleFragment, transaction);
                        break;
                    case R.id.rb_game_title_net:
                        switchFragment(netFragment, transaction);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initViews() {
        tabGroup = (RadioGroup) findViewById(R.id.rg_game_title);
        singleTab = (RadioButton) findViewById(R.id.rb_game_title_single);
        netTab = (RadioButton) findViewById(R.id.rb_game_title_net);
        backButton = (ImageView) findViewById(R.id.tv_history_return);
        noNetworkLayout = (LinearLayout) findViewById(R.id.no_network_layout);
        rootLayout = (LinearLayout) findViewById(R.id.ll_Root_context);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the type request; a later success rebuilds the tabs through
                // initTabs.
                loadGameTypes();
            }
        });
    }

    // 初始化轮播图布局
    private void initBanner() {
        RectLoopViewPager viewPager = (RectLoopViewPager) findViewById(R.id.lp_live_head);
        CircleIndicator circleIndicator = (CircleIndicator) findViewById(R.id.ci_live_head);
        // Binds this pager, its dot indicator and the activity to the shared manager that
        // onDestroy clears.
        BannerAdManager.getInstance().init(viewPager, circleIndicator, "发现_游戏", GameActivity.this);
    }

    /**
     * 游戏列表
     */
    private void loadGameTypes() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.show("请打开网络");
            noNetworkLayout.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
        } else {
            RequestParams requestParams = new RequestParams(ApiUrls.GAME_TYPES);
            requestParams.addHeader("token", "YOUR_API_TOKEN");
            x.http().post(requestParams, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    noNetworkLayout.setVisibility(View.GONE);
                    rootLayout.setVisibility(View.VISIBLE);
                    Logger.log("" + result);
                    GameTypeBean bean = new Gson().fromJson(result, GameTypeBean.class);
                    if (bean.getCode() == 0) {
                        // 设置返回的游戏类型
                        typeList = bean.getResult();
                        // Enables the tab group and relabels both buttons before initTabs creates
                        // the fragments behind them.
                        tabGroup.setEnabled(true);
                        singleTab.setText(typeList.get(0).getName());
                        netTab.setText(typeList.get(1).getName());
                        initTabs();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    // A failure swaps the content for the retry view.
                    noNetworkLayout.setVisibility(View.VISIBLE);
                    rootLayout.setVisibility(View.GONE);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });
        }

    }

    /**
     * Adds the target to fl_content on first use and shows it again afterwards, so each fragment
     * is created once and keeps its views while hidden. The caller's transaction is committed
     * here, so the caller must not commit it again.
     */
    private void switchFragment(GameFragment targetFragment, FragmentTransaction transaction) {
        // 如果targetFragment没有被添加到FragmentTransaction
        // 则将其添加到FragmentTransaction
        if (!targetFragment.isAdded()) {
            // 因为展示的Fragment会发生变化
            // 所以隐藏的Fragment应该是currentFragment
            // 添加到FragmentTransaction
            transaction.hide(currentFragment)
                    .add(R.id.fl_content, targetFragment);
        } else {
            transaction.hide(currentFragment)
                    .show(targetFragment);
        }
        // 更新currentFragment
        currentFragment = targetFragment;
        // Commits even after the activity state is saved, accepting that the change may then be
        // lost instead of throwing.
        transaction.commitAllowingStateLoss();
    }

}
