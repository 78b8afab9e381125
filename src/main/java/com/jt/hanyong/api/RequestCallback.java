/*
 * Receives the outcome of an asynchronous request: either a typed result or a Throwable, plus a
 * finish signal.
 */
package com.jt.hanyong.api;

public interface RequestCallback<T> {
    void onFinished();
    void onSuccess(T result);
    void onError(Throwable ex);
}
