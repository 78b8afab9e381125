/*
 * Pairs a collection-list view with a presenter. The view gets loading, data, error and
 * empty-state callbacks, and the presenter loads pages and cancels a collected item by its int id.
 */
package com.jt.hanyong.main.personal.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.CollectBean;

public class CollectContract {

    public interface View2 extends MvpPresenter<Presenter> {
        void showLoading();

        void showCollects(CollectBean collectBean);

        void showError(Throwable throwable);

        void hideLoading();

        void showEmpty();

        void hideEmpty();

    }

    public interface Presenter extends MvpView {
        void loadPage(int page);

        void cancelCollect(int id);
    }
}
