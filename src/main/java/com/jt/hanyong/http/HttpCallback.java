package com.jt.hanyong.http;

import org.xutils.common.Callback;

/**
 * Base of every xUtils request callback in the app. The reply body arrives as a String in
 * onSuccess, and each caller parses it itself. Only onSuccess must be written by the caller;
 * onError, onCancelled and onFinished do nothing unless overridden.
 */
public abstract class HttpCallback implements Callback.CommonCallback<String> {

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
