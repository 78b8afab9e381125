/*
 * Declares the callbacks the followed-list screen receives and the single page-loading request it
 * can make. AttentionActivity implements View2 and calls loadPage with page numbers starting at 1.
 */
package com.jt.hanyong.main.personal.contract;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.AttentionBean;

public class AttentionContract {


    public interface View2 extends MvpPresenter<Presenter>{

        void hideLoading();
        void showAttentions(AttentionBean attentionBean);
        void showError(Throwable throwable);
        void showNoNetwork();
    }

    public interface Presenter extends MvpView {

        void loadPage(int page);
    }
}
