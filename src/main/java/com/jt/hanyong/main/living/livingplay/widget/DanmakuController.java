package com.jt.hanyong.main.living.livingplay.widget;

import android.content.Context;

/**
 * Puts room comments onto the danmaku view it is attached to.
 */
public class DanmakuController {
    private master.flame.danmaku.a.f danmakuView;

    public DanmakuController(Context context) {
    }

    public void attachView(master.flame.danmaku.a.f view) {
        danmakuView = view;
    }

    public void addDanmaku(String text) {
        if (danmakuView != null) {
            danmakuView.addComment(text);
        }
    }
}
