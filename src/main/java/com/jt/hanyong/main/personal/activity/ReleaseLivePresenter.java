/*
 * Builds xUtils RequestParams for each release-live server call and hands them to a
 * LiveRoomApiImpl model, whose callbacks are forwarded to the View2 screen. Creating a room and
 * uploading its cover are separate calls: onRoomCreated supplies the id that uploadPicture later
 * sends. Photo-source choices travel the other way, from dialog taps to the view and from
 * requestGallery/requestCamera back to it. Only loadHouseInfo checks for a logged-in user, and
 * only createLiveRoom checks the network first.
 */
package com.jt.hanyong.main.personal.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.api.live.LiveRoomApiImpl;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.CreateHouseBean;
import com.jt.hanyong.http.responsebean.CreateLiveRoom;
import com.jt.hanyong.http.responsebean.PictureBean;
import com.jt.hanyong.http.responsebean.ReleaseLiveSortBean;
import com.jt.hanyong.ui.PhotoPickerDialog;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.io.File;

import org.xutils.http.RequestParams;

public class ReleaseLivePresenter implements ReleaseLiveContract.Presenter {
    private LiveRoomApiImpl model;
    private ReleaseLiveContract.View2 view;

    /**
     * Attaching here means the view holds this presenter as soon as it exists; neither reference
     * is reassigned afterwards.
     */
    ReleaseLivePresenter(LiveRoomApiImpl model, ReleaseLiveContract.View2 view) {
        this.model = model;
        this.view = view;
        view.attachView(this);
    }


    @Override
    public void createLiveRoom(String giftId, String sortId, String liveRoomPassword, boolean isPasswordNumeric, final Button mNewRecord,
                               String uid, String isTranscribe, String channelName,
                               String isCharge, String price, String introduce) {
        // With no network the method returns after a toast, so the view gets neither an error nor
        // the finish call.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.show("请打开网络");
            return;
        }
        // All fields go as plain body parameters; unlike the upload calls this request is not
        // marked multipart.
        RequestParams params = new RequestParams(ApiUrls.CREATE_LIVE_ROOM);
        params.addHeader("token", "API_TOKEN_PLACEHOLDER");
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("typeId", sortId);
        params.addBodyParameter("isTranscribe", isTranscribe);
        params.addBodyParameter("channelName", channelName);
        params.addBodyParameter("isCharge", isCharge);
        params.addBodyParameter("price", price);
        params.addBodyParameter("introduce", introduce);
        params.addBodyParameter("giftGroup", giftId);
        if (isPasswordNumeric) {
            params.addBodyParameter("playerpassword", "" + liveRoomPassword);
        } else {
            params.addBodyParameter("playerpassword", liveRoomPassword);
        }

        model.createLiveRoom(params, new RequestCallback<CreateLiveRoom>() {
            @Override
            public void onSuccess(CreateLiveRoom liveRoom) {
                // Any other code ends the request with only the finish call; for code 0 the result
                // object must be present, since its id is read directly.
                if (liveRoom.getCode() == 0) {
                    int id = liveRoom.getResult().getId();
                    view.onRoomCreated(id, liveRoom);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                view.onCreateError();
            }

            // The model's finish hook is forwarded to showCreateLoading, so the view hears about
            // the end of each create request that reached the model.
            @Override
            public void onFinished() {
                view.showCreateLoading();
            }
        });
    }

    /**
     * Both buttons get empty labels and do no work here; each tap is passed to the view, which
     * keeps permission and intent handling out of the presenter.
     */
    @Override
    public void showPickerDialog(Context context) {
        new PhotoPickerDialog(context)
                .build()
                .setCancelOnTouchOutside(true)
                .setAlbumButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.onGalleryClicked();
                    }
                })
                .setCameraButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.onCameraClicked();
                    }
                }).show();
    }

    @Override
    public void requestGallery() {
        view.openGallery();
    }

    @Override
    public void requestCamera() {
        view.openCamera();
    }

    @Override
    public void loadHouseInfo() {
        // Without stored user info no request is made and the view is asked to handle login
        // instead.
        if (UserManager.getUserInfo() != null) {
            RequestParams params = new RequestParams(ApiUrls.CREATE_HOUSE);
            params.addHeader("token", "API_TOKEN_PLACEHOLDER");
            params.addBodyParameter("uid", "" + UserManager.getUserInfo().getResult().getUser().getUid());
            params.setMultipart(true);
            model.createHouse(params, new RequestCallback<CreateHouseBean>() {
                @Override
                public void onSuccess(CreateHouseBean houseBean) {
                    view.onHouseInfoLoaded(houseBean);
                }

                // Failure and the finish hook are both ignored, so the view gets no callback when
                // this request fails.
                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            view.onLoginRequired();
        }
    }

    @Override
    public void uploadPicture(File mContentPath, int id, final CreateLiveRoom liveRoom) {
        RequestParams params = new RequestParams(ApiUrls.UPLOAD_LIVE_PICTURE);
        params.addHeader("token", "API_TOKEN_PLACEHOLDER");
        // The File goes in as a multipart part, which is why setMultipart(true) follows; id is
        // sent as a decimal string, e.g. 57 becomes "57".
        params.addBodyParameter("file", mContentPath);
        params.addBodyParameter("id", "" + id);
        params.setMultipart(true);
        model.uploadPicture(params, new RequestCallback<PictureBean>() {
            @Override
            public void onSuccess(PictureBean pictureBean) {
                // Only code 0 reaches onPictureUploaded; onUploadError is tied to the model's
                // onError, and showUploadLoading marks the end as with creation.
                if (pictureBean.getCode() == 0) {
                    view.onPictureUploaded(pictureBean, liveRoom);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                view.onUploadError();
            }

            @Override
            public void onFinished() {
                view.showUploadLoading();
            }
        });
    }

    @Override
    public void loadSortList() {
        RequestParams params = new RequestParams(ApiUrls.RELEASE_LIVE_SORT);
        params.addHeader("token", "API_TOKEN_PLACEHOLDER");
        model.getReleaseLiveSort(params, new RequestCallback<ReleaseLiveSortBean>() {
            @Override
            public void onSuccess(ReleaseLiveSortBean sort) {
                // The sort bean is passed on without checking its code, unlike creation and
                // upload.
                view.onSortLoaded(sort);
            }

            @Override
            public void onError(Throwable throwable) {
                view.onSortError();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Required by MvpView; this presenter keeps no loading state, so both hooks are empty.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
