/*
 * Shows watch history as two swipeable tabs, a live list and a video list, in a ViewPager with a
 * MagicIndicator tab strip, plus an edit mode with select-all and delete buttons. The edit,
 * select-all and delete clicks post ViewStates events on the default EventBus, each carrying
 * currentPage so receivers can tell which tab should act. The activity subscribes back to
 * SelectionList and EditState events and uses them to set the button text, color and enabled
 * state. editState, editMode, allSelected and currentPage are shared by the click handlers, the
 * back key and both subscribers, so a change to the edit-mode reset must be made in all three
 * places that repeat it.
 */
package com.jt.hanyong.main.personal.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.events.ViewStates;
import com.jt.hanyong.main.personal.adapter.PersonalWatchHistoryAdapter;
import com.jt.hanyong.ui.SetNoScrollViewPager;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.EventBusHelper;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Resolved once, when the class is initialized; index 0 is the live title and index 1 the
     * video title, matching TAB_LIVE and TAB_VIDEO.
     */
    private static final String[] TITLES = new String[]{
            ToastUtils2.getString(R.string.watch_history_live),
            ToastUtils2.getString(R.string.watch_history_video)
    };

    private static final int TAB_LIVE = 0;
    private static final int TAB_VIDEO = 1;

    private ImageView backButton;
    private MagicIndicator magicIndicator;
    private SetNoScrollViewPager viewPager;
    private TextView editButton;
    private LinearLayout choiceLayout;
    private TextView selectAllButton;
    private TextView deleteButton;
    private ImageView backgroundImage;

    /**
     * A fixed-size list view over TITLES; its size gives the navigator's tab count of 2.
     */
    private List<String> titleList = Arrays.asList(TITLES);
    /**
     * 0 means not editing and 1 means editing; toggleEditMode flips it and sends it as
     * EditState.column.
     */
    private int editState = 0;
    /**
     * Kept equal to editState == 1; while true, tab title clicks are ignored.
     */
    private boolean editMode;
    /**
     * Decides whether the next select-all click selects or clears; it is set by clicks and also
     * corrected by incoming SelectionList events.
     */
    private boolean allSelected = false;
    /**
     * Sent as ToggleState.checked when delete is tapped.
     */
    private boolean deleting;

    /**
     * Starts at 0 and is updated only in onPageSelected; every outgoing event carries it so the
     * receivers know which tab is meant.
     */
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Must run first, because bindListeners and initNavigator use the views that initViews
        // looks up.
        initViews();
        bindListeners();
        initNavigator();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscriptions are live from resume until destroy, so events that arrive while the
        // activity is paused still update its views.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    private void bindListeners() {
        // Closes the screen with a slide-out-right exit animation instead of the default
        // transition.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        // The tab strip does not follow the pager by itself, so every pager callback is forwarded
        // to the MagicIndicator to move the line and recolor the titles.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    private void initViews() {
        backButton = findViewById(R.id.tv_history_return);
        backgroundImage = findViewById(R.id.img_activity_history_bg);

        magicIndicator = findViewById(R.id.history_magic_indicator);
        viewPager = findViewById(R.id.vp_watch_history);
        viewPager.setAdapter(new PersonalWatchHistoryAdapter(getSupportFragmentManager()));
        // With only two pages, a limit of 1 keeps both page fragments alive, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(1);

        editButton = findViewById(R.id.tv_history_edit);
        editButton.setOnClickListener(this);
        choiceLayout = findViewById(R.id.ll_history_choice);

        selectAllButton = findViewById(R.id.tv_watch_history_choiceAll);
        selectAllButton.setOnClickListener(this);
        deleteButton = findViewById(R.id.tv_watch_history_delete);
        deleteButton.setOnClickListener(this);
        // Delete starts disabled and grey; a SelectionList with at least one true flag is what
        // enables it.
        deleteButton.setEnabled(false);
        deleteButton.setTextColor(Color.GRAY);
    }

    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(ToastUtils2.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // The badge wrapper holds the color-transition title, which fades between grey and
                // yellow while scrolling.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);

                simplePagerTitleView.setNormalColor(Color.parseColor("#9e9e9e"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#f1d134"));
                simplePagerTitleView.setText(titleList.get(position));

                // 设置当前查看类型
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tab switching is blocked in edit mode, along with setNoScroll, so a
                        // selection cannot move to the other tab.
                        if (!editMode) {
                            viewPager.setCurrentItem(position);
                        }
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#f1d134"));
                // MODE_EXACTLY draws the indicator at this fixed 30dp width instead of the title's
                // width.
                indicator.setLineWidth(UIUtil.dip2px(context, 30.0));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // Read after setNavigator, once the navigator has been attached and has built its title
        // container.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A default ColorDrawable is transparent, so this divider only adds a 25dp gap between the
        // two titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(ToastUtils2.getContext(), 25.0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_history_edit:
                toggleEditMode();
                break;
            // The label flips to match the new allSelected value; a later SelectionList event may
            // correct both the label and the flag.
            case R.id.tv_watch_history_choiceAll:
                // 全选or取消
                // 更改按钮文字
                ViewStates.RefreshState refreshState = new ViewStates.RefreshState();
                // Flips allSelected and posts RefreshState with refreshing set to the new value
                // and retryCount set to the page. For example, when false on page 1, it posts
                // refreshing=true, retryCount=1 and shows the cancel-selection label.
                if (allSelected) {
                    allSelected = false;
                    refreshState.refreshing = allSelected;
                    refreshState.retryCount = currentPage;
                    org.greenrobot.eventbus.EventBus.getDefault().post(refreshState);
                    selectAllButton.setText(ToastUtils2.getString(R.string.history_watch_choice_all));
                } else {
                    allSelected = true;
                    refreshState.refreshing = allSelected;
                    refreshState.retryCount = currentPage;
                    org.greenrobot.eventbus.EventBus.getDefault().post(refreshState);
                    selectAllButton.setText(ToastUtils2.getString(R.string.history_watch_cancel_choice));
                }
                break;
            case R.id.tv_watch_history_delete:
                // Only announces the delete, with checked=true and level=currentPage; any removal
                // and list update happen in the receivers.
                ViewStates.ToggleState toggleState = new ViewStates.ToggleState();
                deleting = true;
                toggleState.checked = deleting;
                toggleState.level = currentPage;
                org.greenrobot.eventbus.EventBus.getDefault().post(toggleState);
                break;
        }
    }

    /**
     * Entering edit mode shows the choice bar and locks the pager. Leaving it clears allSelected
     * and puts the delete and select-all buttons back to their start state. Both paths then post
     * EditState. For example, leaving edit mode on page 1 posts editable=false, column=0, row=1.
     */
    private void toggleEditMode() {
        editState = editState == 0 ? 1 : 0;
        if (editState == 1) {
            editButton.setText(ToastUtils2.getString(R.string.history_watch_cancel));
            choiceLayout.setVisibility(View.VISIBLE);
            // 不可滑动
            editMode = true;
            viewPager.setNoScroll(true);
            // Disables the pager as well as turning off swiping.
            viewPager.setEnabled(false);
        } else {
            editButton.setText(ToastUtils2.getString(R.string.history_watch_edit));
            choiceLayout.setVisibility(View.GONE);

            editMode = false;
            allSelected = false;
            deleteButton.setEnabled(false);
            deleteButton.setTextColor(Color.GRAY);
            deleteButton.setText(ToastUtils2.getString(R.string.history_watch_delete));
            selectAllButton.setText(ToastUtils2.getString(R.string.history_watch_choice_all));

            viewPager.setNoScroll(false);
            viewPager.setEnabled(true);
        }

        ViewStates.EditState states = new ViewStates.EditState();
        states.editable = editMode;
        states.column = editState;
        states.row = currentPage;
        org.greenrobot.eventbus.EventBus.getDefault().post(states);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While editing, back only leaves edit mode and returns true so the activity stays open;
        // otherwise the normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editMode) {
                editMode = false;
                this.editState = 0;
                allSelected = false;
                viewPager.setNoScroll(false);
                choiceLayout.setVisibility(View.GONE);
                editButton.setText(ToastUtils2.getString(R.string.history_watch_edit));
                deleteButton.setEnabled(false);
                deleteButton.setTextColor(Color.GRAY);
                deleteButton.setText(ToastUtils2.getString(R.string.history_watch_delete));
                selectAllButton.setText(ToastUtils2.getString(R.string.history_watch_choice_all));
                // Receivers get the same EditState shape that toggleEditMode posts when it leaves
                // edit mode, with column fixed at 0.
                ViewStates.EditState editState = new ViewStates.EditState();
                editState.editable = editMode;
                editState.column = 0;
                editState.row = currentPage;
                org.greenrobot.eventbus.EventBus.getDefault().post(editState);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchHistoryDeleteClick(ViewStates.SelectionList adapterState) {
        if (editMode && adapterState.flags != null) {
            List<Boolean> choice = new ArrayList<>();
            if (adapterState.flags.size() == 0) {
                choiceLayout.setVisibility(View.GONE);
                selectAllButton.setText(ToastUtils2.getString(R.string.history_watch_choice_all));
                deleteButton.setEnabled(false);
                deleteButton.setTextColor(Color.GRAY);
            } else {
                choiceLayout.setVisibility(View.VISIBLE);
                // Only true flags are copied, so choice.size() is the number of checked items.
                for (int i = 0; i < adapterState.flags.size(); i++) {
                    if (adapterState.flags.get(i)) {
                        choice.add(adapterState.flags.get(i));
                    }
                }
                // Picks the state from the checked count. For example, [true,false,true] gives 2
                // of 3, which enables a red "delete(2)" and keeps the select-all label.
                // [true,true] gives 2 of 2, which shows cancel-selection and sets allSelected. No
                // true flags greys out delete.
                if (choice.size() == 0) {
                    deleteButton.setEnabled(false);
                    deleteButton.setTextColor(Color.GRAY);
                    // 取消全选
                    selectAllButton.setText(ToastUtils2.getString(R.string.history_watch_choice_all));
                    deleteButton.setText(ToastUtils2.getString(R.string.history_watch_delete));
                    allSelected = false;
                } else if (choice.size() == adapterState.flags.size()) {
                    deleteButton.setEnabled(true);
                    deleteButton.setTextColor(Color.RED);
                    deleteButton.setText(ToastUtils2.getString(R.string.history_watch_delete) + "(" + choice.size() + ")");
                    selectAllButton.setText(ToastUtils2.getString(R.string.history_watch_cancel_choice));
                    allSelected = true;
                } else {
                    deleteButton.setEnabled(true);
                    deleteButton.setTextColor(Color.RED);
                    deleteButton.setText(ToastUtils2.getString(R.string.history_watch_delete) + "(" + choice.size() + ")");
                    selectAllButton.setText(ToastUtils2.getString(R.string.history_watch_choice_all));
                    allSelected = false;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchHistoryEditParam(ViewStates.EditState adapterState) {
        if (!adapterState.editable) {
            editMode = adapterState.editable;
            editState = 0;
            allSelected = false;
            choiceLayout.setVisibility(View.GONE);
            editButton.setText(ToastUtils2.getString(R.string.history_watch_edit));
            deleteButton.setEnabled(false);
            deleteButton.setTextColor(Color.GRAY);
            deleteButton.setText(ToastUtils2.getString(R.string.history_watch_delete));
            selectAllButton.setText(ToastUtils2.getString(R.string.history_watch_choice_all));

            viewPager.setNoScroll(false);
        }
    }

}
