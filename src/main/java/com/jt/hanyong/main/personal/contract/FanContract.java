/*
 * Pairs a fan-list view that receives data, error, loading-end and empty callbacks with a
 * presenter whose only request is loading a given page.
 */
package com.jt.hanyong.main.personal.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.FanBean;

public class FanContract {

    public interface View2 extends MvpPresenter<Presenter> {
        void showFans(FanBean fanBean);

        void showError(Throwable throwable);

        void hideLoading();

        void showEmpty();
    }

    public interface Presenter extends MvpView {

        void loadPage(int page);


    }
}
