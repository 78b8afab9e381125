/*
 * Presenter contract: it connects to a view and reports whether one is attached.
 */
package com.jt.hanyong.base;

public interface MvpPresenter<T extends MvpView> {
    void attachView(T mvpView);
    boolean isViewAttached();

}
