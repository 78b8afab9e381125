/*
 * Gives EventBus a prebuilt table of which methods on each subscriber class receive which event
 * types, so it can look them up without scanning classes by reflection. A static block builds one
 * entry per class at class load time, and getSubscriberInfo answers EventBus's lookups from that
 * table. Each entry names the handler method, the event class it takes, and the thread it runs on.
 * The table is filled once and never changed afterwards.
 */
package com.jalvotec.index;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Maps each subscriber class to its event handling methods.
 */
public class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Filled only during class initialization and only read afterwards.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag lets EventBus also look at this class's superclasses for further entries.
        putIndex(new SimpleSubscriberInfo(com.jt.hanyong.main.personal.presenter.ArticleHistoryPresenter.class,
                true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", com.jt.hanyong.events.ViewStates.EditState.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", com.jt.hanyong.events.ViewStates.RefreshState.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", com.jt.hanyong.events.ViewStates.ToggleState.class, ThreadMode.MAIN),
                }));

        putIndex(new SimpleSubscriberInfo(com.jt.hanyong.main.home.presenter.LivePresenterImpl.class,
                true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onCertificationParam", com.jt.hanyong.events.IntValueBean.class, ThreadMode.MAIN),
                }));

        putIndex(new SimpleSubscriberInfo(com.jt.hanyong.main.home.presenter.TopicListPresenter.class,
                true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onHomeParam", com.jt.hanyong.events.SelectableItem.class, ThreadMode.MAIN),
                }));

        putIndex(new SimpleSubscriberInfo(com.jt.hanyong.main.personal.activity.HistoryActivity.class,
                true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onWatchHistoryDeleteClick", com.jt.hanyong.events.ViewStates.SelectionList.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onWatchHistoryEditParam", com.jt.hanyong.events.ViewStates.EditState.class, ThreadMode.MAIN),
                }));

        putIndex(new SimpleSubscriberInfo(com.jt.hanyong.main.personal.presenter.WatchHistoryPresenter.class,
                true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onWatchHistoryDeleteRecord", com.jt.hanyong.events.ViewStates.Offset.class, ThreadMode.MAIN),
                }));

        putIndex(new SimpleSubscriberInfo(com.jt.hanyong.main.home.presenter.TopicPresenter.class,
                true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onHomeParam", com.jt.hanyong.events.SelectableItem.class, ThreadMode.MAIN),
                }));

        putIndex(new SimpleSubscriberInfo(com.jt.hanyong.main.home.presenter.RecommendPresenterImpl.class,
                true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onHomeParam", com.jt.hanyong.events.SelectableItem.class, ThreadMode.MAIN),
                }));

        // MyFragment and LivePresenterImpl both subscribe to IntValueBean through the same method
        // name, onCertificationParam.
        putIndex(new SimpleSubscriberInfo(com.jt.hanyong.main.home.fragments.MyFragment.class,
                true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onCertificationParam", com.jt.hanyong.events.IntValueBean.class, ThreadMode.MAIN),
                }));

        putIndex(new SimpleSubscriberInfo(com.jt.hanyong.main.personal.presenter.VideoHistoryPresenter.class,
                true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", com.jt.hanyong.events.ViewStates.EditState.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", com.jt.hanyong.events.ViewStates.RefreshState.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", com.jt.hanyong.events.ViewStates.ToggleState.class, ThreadMode.MAIN),
                }));

    }

    private static void putIndex(SubscriberInfo info) {
        // Keyed by subscriber class, so a second entry for the same class would replace the first.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class missing from the table gives null, which tells EventBus this index has no entry
        // for it.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }

}
