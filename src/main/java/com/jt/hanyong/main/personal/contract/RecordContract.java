/*
 * Pairs a record view, which also receives a page number through showPage, with a presenter whose
 * loadRecords takes no page argument, unlike the record loading in PersonalHomeContract.
 */
package com.jt.hanyong.main.personal.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.RecordBean;

public class RecordContract {
    public interface View2 extends MvpPresenter<Presenter> {
        void showLoading();

        void hideLoading();

        void showRecord(RecordBean record);

        void showError(Throwable throwable);

        void showPage(int page);

        void showEmpty();
    }

    public interface Presenter extends MvpView {
        void loadRecords();
    }
}
