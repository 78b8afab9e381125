/*
 * Declares the contract between a release-live screen and its presenter. View2 is the screen side:
 * it receives results, error signals and end-of-request calls, and attachView hands it the
 * presenter. Presenter is the request side, implemented by ReleaseLivePresenter, which calls back
 * into View2 from network callbacks.
 */
package com.jt.hanyong.main.personal.activity;

import android.content.Context;
import android.widget.Button;

import com.jt.hanyong.base.MvpPresenter;
import com.jt.hanyong.base.MvpView;
import com.jt.hanyong.http.responsebean.CreateHouseBean;
import com.jt.hanyong.http.responsebean.CreateLiveRoom;
import com.jt.hanyong.http.responsebean.PictureBean;
import com.jt.hanyong.http.responsebean.ReleaseLiveSortBean;

import java.io.File;

public class ReleaseLiveContract {
    public interface View2 extends MvpPresenter<Presenter> {
        void onLoginRequired();
        void onCreateError();

        void onUploadError();

        /**
         * Reached only for a response code of 0; id is the created room's id, which the screen can
         * then pass to uploadPicture.
         */
        void onRoomCreated(int id, CreateLiveRoom liveRoom);

        void showCreateLoading();

        void showUploadLoading();

        void onPictureUploaded(PictureBean picture, CreateLiveRoom liveRoom);

        void onHouseInfoLoaded(CreateHouseBean house);

        void onGalleryClicked();

        void openGallery();

        void onCameraClicked();

        void openCamera();

        void onSortError();

        void onSortLoaded(ReleaseLiveSortBean sort);
    }

    interface Presenter extends MvpView {

        void createLiveRoom(String encryptedGiftIds, String sortId, String password, boolean passwordUnlocked,
                            Button buttonTag, String uid, String isTranscribe, String channelName, String isCharge, String price, String introduce);

        /**
         * liveRoom is not used to build the request; it is handed back unchanged to
         * onPictureUploaded.
         */
        void uploadPicture(File mContentPath, int id, CreateLiveRoom liveRoom);

        void loadHouseInfo();

        void requestCamera();

        void requestGallery();

        void showPickerDialog(Context context);

        void loadSortList();
    }
}
