/*
 * View contract for presenters: show and hide a loading indicator.
 */
package com.jt.hanyong.base;

public interface MvpView {
    void showLoading();
    void hideLoading();
}
