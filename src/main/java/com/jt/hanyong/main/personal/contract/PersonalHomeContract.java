/*
 * Shares one presenter among three view interfaces for the personal home screens; the presenter
 * loads attention, collect, fan and record lists by page. HomeView adds loading and no-network
 * callbacks, RecordView adds record data and errors, and HomeDataView has only the empty and
 * home-data callbacks. All three receive showHome with a PersonalHomePagerBean.
 */
package com.jt.hanyong.main.personal.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.PersonalHomePagerBean;
import com.jt.hanyong.http.responsebean.RecordBean;

public class PersonalHomeContract {
    public interface Presenter extends MvpView{
        void loadAttention(int page);
        void loadCollect(int page);

        void loadFans(int page);

        void loadRecords(int page);
    }

    public interface HomeView extends MvpPresenter<Presenter>{
        void showLoading();
        void hideLoading();
        void showEmpty();
        void showHome(PersonalHomePagerBean bean);
        void showNoNetwork();
    }

    public interface RecordView extends MvpPresenter<Presenter> {

        void showHome(PersonalHomePagerBean bean);
        void showRecord(RecordBean bean);
        void showError(Throwable throwable);
        void showEmpty();
        void showLoading();
    }

    public interface HomeDataView extends MvpPresenter<Presenter>{
        void showEmpty();
        void showHome(PersonalHomePagerBean bean);
    }
}
