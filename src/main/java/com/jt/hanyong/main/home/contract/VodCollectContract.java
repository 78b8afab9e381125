/*
 * Declares the MVP pair for a collected-video list, with Presenter bound to View2 through
 * MvpPresenter. It is the only contract here that imports android.widget.TextView, because
 * onCollectDeleted and showCollectView pass a TextView through, which ties both sides to Android
 * widget types.
 */
package com.jt.hanyong.main.home.contract;

import android.widget.TextView;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.DeleteCollectBean;
import com.jt.hanyong.http.responsebean.VodbyTopicBean;

public class VodCollectContract {

    public interface Presenter extends MvpPresenter<View2> {
        void loadCollect();
        void refreshCollect();
        void loadMoreCollect();
        void startCollect();

        void stopCollect();
        void resumeCollect();
        void clearCollect();

        void onCollectError(Throwable e);
        void onCollectLoaded(VodbyTopicBean bean);
        /**
         * onCollectDeleted receives the delete response together with the TextView it concerns.
         */
        void onCollectDeleted(DeleteCollectBean bean, TextView textView);
    }

    public interface View2 extends MvpView {
        void showCollectStatus(int count, int position);
        void showCollectView(int position, TextView v);
        void showCollectCount(int count);

        void hideCollectCount(int count);
    }

}
