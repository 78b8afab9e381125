/*
 * Lets a host set up and start a live broadcast. It shows a front-camera preview and collects a
 * title, cover image, category, gift group, charge and privacy choice, then asks a presenter to
 * create the room. Presenter callbacks fill in defaults: house info sets title, cover, charge,
 * recording and privacy, and the category list sets the first category. User choices update shared
 * fields such as chargeFlag, price, password, encrypted, sortId and giftGroupId, and the release
 * button reads them all in one submit path. A cover picked or shot is cropped into a cache file,
 * and after the room is created that file is either uploaded first or skipped before PushActivity
 * starts and this screen finishes.
 */
package com.jt.hanyong.main.personal.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.CreateHouseBean;
import com.jt.hanyong.http.responsebean.CreateLiveRoom;
import com.jt.hanyong.http.responsebean.PictureBean;
import com.jt.hanyong.http.responsebean.ReleaseLiveSortBean;
import com.jt.hanyong.main.living.push.PushActivity;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.ui.ReleaseLiveGroupSortDialog;
import com.jt.hanyong.ui.ReleaseLiveSortDialog;
import com.jt.hanyong.utils.CameraView;
import com.jt.hanyong.utils.DialogBuilder;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 发布直播
 */
public class ReleaseNewLiveActivity extends AppCompatActivity implements View.OnClickListener, ReleaseLiveContract.View2 {

    private RelativeLayout photoLayout;
    private ImageView returnButton;
    private EditText titleInput;
    private Button releaseButton;
    private CheckBox agreeCheckBox;
    private FrameLayout chargesLayout;
    private FrameLayout opennessLayout;
    private FrameLayout recordVideoLayout;
    private TextView moneyText;
    private TextView privacyText;
    private RelativeLayout classificationLayout;
    private RelativeLayout giftChooseLayout;
    private TextView giftGroupText;
    private TextView subtitleText;
    private TextView noticeText;
    private TextView titleText;
    private TextView recordVideoText;
    private ImageView photoView;
    private TextView coverHint;
    private ImageView addImage;
    private TextView sortText;
    private TextView hintText;
    private TextView livingPrivacyText;
    /**
     * Receives the Camera opened in onResume, and again in the preview branch of the shared
     * permission callback; it may be handed null when no front camera is found.
     */
    private CameraView cameraView;

    /**
     * These three request codes tell results apart in onActivityResult: capture leads to crop,
     * pick leads to crop, and crop shows the finished cover.
     */
    public static final int REQUEST_CAPTURE = 0x01;//拍照请求
    public static final int REQUEST_PICK_IMAGE = 0x02;//图库请求
    public static final int REQUEST_CROP = 0x03;//（图片剪裁请求）
    /**
     * Set in openGallery. Below API 24 it is a file URI; from 24 on it is a FileProvider content
     * URI. It is passed as EXTRA_OUTPUT so the capture app writes into outputImageFile.
     */
    private Uri outputUri;//（拍照输出Uri）

    /**
     * The fresh output_image.jpg that the capture intent fills; after REQUEST_CAPTURE succeeds it
     * is handed to cropImage.
     */
    private File outputImageFile;//创建File对象
    /**
     * Points at the same cache file as certificateFile. The crop app writes there via
     * EXTRA_OUTPUT, and the REQUEST_CROP branch reads the bitmap back from this path.
     */
    private String certificatePath;//定义文件路径
    private File certificateFile;//（页面上显示文件）
    /**
     * Set only when a crop result is decoded successfully. onRoomCreated treats null together with
     * hasCertificate as "cover came from the server", so it decides whether an upload happens.
     */
    private File photoFile;//再次定义那个File对象.剪裁完后调用

    private ReleaseLivePresenter presenter;

    /**
     * Holds only the most recent callback given to requestPermissionsThen;
     * onRequestPermissionsResult delivers every request-code-1 result to whatever is stored here
     * at that moment.
     */
    private PermissionCallback permissionCallback;

    /**
     * Becomes true after a successful crop or when house info carries an image; the submit path
     * refuses to create a room while it is false.
     */
    private boolean hasCertificate = false;
    /**
     * Kept in step with transcribeEnabled as "1" for recording on and "0" for off, and sent as a
     * string to createLiveRoom.
     */
    private String transcribeFlag = "1";
    /**
     * "1" for charged and "0" for free. It is set by the charges dialogs and by house info, and
     * sent alongside price.
     */
    private String chargeFlag = "1";
    /**
     * Price as a string: "0" for free, the server's price from house info, or the raw text typed
     * in the pay dialog, e.g. "25".
     */
    private String price;
    /**
     * Stays 0 until onSortLoaded picks the first category or the user picks one; it is sent to
     * createLiveRoom as sortId + "".
     */
    private int sortId;
    private boolean transcribeEnabled = true;
    /**
     * Only the gift group dialog assigns this. onHouseInfoLoaded shows the first group's name but
     * leaves this null until the user picks one.
     */
    private String giftGroupId;
    /**
     * Null after choosing public in the openness dialog, "" when house info reports the string
     * "null", or the typed text after a confirmed private choice.
     */
    private String password;
    private CreateHouseBean houseBean;
    private ReleaseLiveSortBean sortBean;
    private boolean encrypted;
    /**
     * The code received in onRoomCreated, passed back to presenter.uploadPicture along with the
     * created room.
     */
    private int roomIndex;
    private RelativeLayout dialogRootView;

    // 界面
    private TextView chargesOption;
    private TextView noChargesOption;
    /**
     * The openness and charges dialogs both replace this field when shown, and their listeners
     * read it at click time, so each dismiss acts on the dialog built most recently.
     */
    private DialogBuilder dialog;
    private TextView payDeleteButton;
    private TextView paySureButton;
    private EditText payInput;

    private TextView opennessOption;
    private TextView privateOption;

    private DialogBuilder unusedDialog;
    private TextView cipherDeleteButton;
    private TextView cipherSureButton;
    private EditText cipherInput;

    // 录制相关
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * These are this class's own selectors, not the Camera.CameraInfo facing constants; openCamera
     * maps them to real camera indices.
     */
    private static final int CAMERA_FRONT = 1;
    private static final int CAMERA_BACK = 2;
    /**
     * Stays -1 until openCamera runs, then holds the requested selector even if no matching camera
     * was found; switchCamera toggles based on it.
     */
    private int cameraFacing = -1;
    /**
     * Decides what the shared permission callback does. It starts as ACTION_PREVIEW at startup,
     * and the release button switches it to ACTION_SUBMIT; nothing in this class sets it back.
     */
    private static final int ACTION_SUBMIT = 1;
    private static final int ACTION_PREVIEW = 2;
    private int pendingAction = ACTION_PREVIEW;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_new_live);
        initViews();
        // pendingAction is still ACTION_PREVIEW here, so a grant only rebinds camera to cameraView
        // and a denial shows a single toast. If all four permissions are already held, the
        // callback runs before onResume has opened a camera.
        checkPermissionsAndSubmit();
        bindClickListeners();
        // presenter is assigned only in attachView. These calls rely on the presenter built
        // in initViews having already called it back, so initViews must run first.
        presenter.loadHouseInfo();
        presenter.loadSortList();
    }

    // 录制相关方法
    @Override
    protected void onResume() {
        super.onResume();
        if (!hasCameraFeature()) {
        }
        // A front camera is opened on every resume. openCamera returns null when no front-facing
        // camera exists, and an exception from Camera.open is printed, leaving camera at its
        // previous value.
        try {
            camera = openCamera(CAMERA_FRONT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when camera is null, so cameraView must tolerate a null camera.
        cameraView.setCamera(camera);
    }

    private void bindClickListeners() {
        // Every view registered with this goes through onClick, which dispatches on view id.
        // photoLayout and photoView both open the presenter's picker dialog.
        returnButton.setOnClickListener(this);
        chargesLayout.setOnClickListener(this);
        opennessLayout.setOnClickListener(this);
        recordVideoLayout.setOnClickListener(this);
        releaseButton.setOnClickListener(this);
        giftChooseLayout.setOnClickListener(this);
        classificationLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        titleInput.setOnClickListener(this);
        photoView.setOnClickListener(this);

        // The agreement text opens PrivateWebView with "url" and "name" extras and a right-slide
        // transition, separate from the id switch in onClick.
        livingPrivacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReleaseNewLiveActivity.this, PrivateWebView.class);
                intent.putExtra("url", "http://live-app.example/wendang/hostStandard.html");
                intent.putExtra("name", "主播协议");
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });
    }

    /**
     * Outcome of requestPermissionsThen: onGranted when nothing is missing, otherwise onDenied
     * with just the permissions that were refused.
     */
    public interface PermissionCallback {
        void onGranted();
        void onDenied(List<String> deniedPermissions);
    }

    /**
     * Used both at startup and by the release button. It requests microphone, both storage
     * permissions and camera, then lets pendingAction choose between submitting and rebinding the
     * preview.
     */
    private void checkPermissionsAndSubmit() {
        requestPermissionsThen(new String[]{Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Checks run in this order: title not empty, agreement box ticked, cover
                        // present. The first failure shows its toast and stops before the loading
                        // dialog appears.
                        if (pendingAction == ACTION_SUBMIT) {
                            if (TextUtils.isEmpty(titleInput.getText().toString())){
                                ToastUtils2.showToast(ToastUtils2.getString(R.string.release_live_title_no_empty));
                                return;
                            }
                            if (!agreeCheckBox.isChecked()) {
                                ToastUtils2.showToast(ToastUtils2.getString(R.string.release_live_title_choice_agreement));
                                return;
                            }
                            if (!hasCertificate) {
                                ToastUtils2.showToast(ToastUtils2.getString(R.string.release_live_upload));
                                return;
                            }
                            LoadingDialog.showLoading(ReleaseNewLiveActivity.this, ToastUtils2.getString(R.string.release_live_create_house));
                            if (UserManager.getUserBean() != null){
                                // Both branches pass the same arguments; whether the room is
                                // private travels in the encrypted flag and password, e.g. a
                                // confirmed password "1234" gives password "1234" with encrypted
                                // true.
                                if (encrypted){
                                    // The uid comes from the logged-in user bean, and title text,
                                    // transcribeFlag, chargeFlag and price are read at this
                                    // moment, so the latest dialog choices are what get sent.
                                    presenter.createLiveRoom(giftGroupId, sortId + "",password, encrypted, releaseButton,
                                            String.valueOf(UserManager.getUserBean().getResult().getUser().getUid()),
                                            transcribeFlag,
                                            titleInput.getText().toString(),
                                            chargeFlag,
											price, "");
                                }else {
                                    presenter.createLiveRoom(giftGroupId, sortId + "",password, encrypted, releaseButton,
                                            String.valueOf(UserManager.getUserBean().getResult().getUser().getUid()),
                                            transcribeFlag,
                                            titleInput.getText().toString(),
                                            chargeFlag,
											price, "");
                                }
                            }
                        } else {
                            cameraView.setCamera(camera);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        // During submit, one toast is shown per refused permission, and both
                        // storage permissions map to the same message; at startup a single message
                        // is shown instead, whatever was refused.
                        if (pendingAction == ACTION_SUBMIT) {
                            for (String deniedPermission : deniedPermissions) {
                                if (deniedPermission.equals(Manifest.permission.RECORD_AUDIO)) {
                                    ToastUtils2.showToast(ToastUtils2.getString(R.string.release_live_permission_microphone));
                                } else if (deniedPermission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    ToastUtils2.showToast(ToastUtils2.getString(R.string.release_live_permission_write_read));
                                } else if (deniedPermission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    ToastUtils2.showToast(ToastUtils2.getString(R.string.release_live_permission_write_read));
                                } else if (deniedPermission.equals(Manifest.permission.CAMERA)) {
                                    ToastUtils2.showToast(ToastUtils2.getString(R.string.release_live_permission_camera));
                                }
                            }
                        } else {
                            ToastUtils2.showToast(ToastUtils2.getString(R.string.release_live_permission_back));
                        }
                    }
                });
    }

    private void showSortPicker() {
        // The picker opens only once onSortLoaded has stored a list with a non-null result;
        // otherwise the tap does nothing.
        if (sortBean != null && sortBean.getResult() != null) {
            new ReleaseLiveSortDialog(this).build().show()
                    .setData(sortBean)
                    .setListener(new ReleaseLiveSortDialog.OnSortSelectedListener() {
                        @Override
                        public void onSortSelected(int index, ReleaseLiveSortBean.ResultBean sort) {
                            sortText.setText(sort.getName());
                            // The pick replaces the default first category, so the chosen id is
                            // what the submit path sends.
                            sortId = sort.getId();
                        }
                    });
        }

    }

    private void showGiftGroupPicker() {
        // Needs house info with a non-null gift group list; before onHouseInfoLoaded succeeds the
        // tap has no effect.
        if (houseBean != null && houseBean.getResult() != null) {
            if (houseBean.getResult().getGiftGroupList() != null) {
                new ReleaseLiveGroupSortDialog(this).build()
                        .setData(houseBean.getResult().getGiftGroupList())
                        .show()
                        .setListener(new ReleaseLiveGroupSortDialog.OnGroupSortSelectedListener() {
                            @Override
                            public void onGroupSortSelected(int index, CreateHouseBean.ResultBean.GiftGroupListBean sort) {
                                giftGroupText.setText(sort.getName());
                                // Stored as a string, e.g. id 7 becomes "7", because
                                // createLiveRoom takes giftGroupId as a String.
                                giftGroupId = sort.getId() + "";
                            }
                        });
            }
        }
    }

    /**
     * 选择公开或私密
     */
    private void showOpennessDialog() {
        // A fresh dialog is built on every tap. "Public" resets the privacy state, "Private" hands
        // over to the password dialog, and tapping the root view only dismisses.
        dialog = new DialogBuilder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_release_openness, null);
        dialog.setContentView(dialogView);
        dialog.getDialog().setCancelable(true);
        dialog.setSize(getWindow().getAttributes().width, 0.0);
        dialog.show();

        opennessOption = (TextView) dialogView.findViewById(R.id.tv_openness);
        privateOption = (TextView) dialogView.findViewById(R.id.tv_private);
        dialogRootView = (RelativeLayout) dialogView.findViewById(R.id.rl_dialog_root_view);

        opennessOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing public clears both encrypted and password, so a password entered
                // earlier is not sent with the room.
                encrypted = false;
                dialog.getDialog().dismiss();
                password = null;
                privacyText.setText(ToastUtils2.getString(R.string.release_live_open));
                Drawable normalImg = getResources().getDrawable(R.mipmap.live_icon_open);
                normalImg.setBounds(0, 0, normalImg.getMinimumWidth(), normalImg.getMinimumHeight());
                privacyText.setCompoundDrawables(normalImg, null, null, null);
                privacyText.setTextColor(Color.parseColor("#ffffff"));
                dialog.getDialog().dismiss();
            }
        });

        dialogRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getDialog().dismiss();
            }
        });

        privateOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password dialog is opened before this one is dismissed; privacy state
                // changes only if the password is later confirmed.
                showPrivateDialog();
                dialog.getDialog().dismiss();
            }
        });
    }

    private void showPrivateDialog() {
        // Final local so the anonymous listeners can dismiss this particular dialog instead of the
        // shared dialog field.
        final DialogBuilder dialogBuilder = new DialogBuilder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_release_live, null);
        dialogBuilder.setContentView(dialogView);
        dialogBuilder.setSize(getWindow().getAttributes().width, 0.0);
        dialogBuilder.show();

        cipherDeleteButton = (TextView) dialogView.findViewById(R.id.btn_delete);
        cipherSureButton = (TextView) dialogView.findViewById(R.id.btn_sure);
        cipherInput = (EditText) dialogView.findViewById(R.id.et_cipher);
        // The EditText exists only after inflation, so the keyboard is shown with a delay rather
        // than immediately.
        showKeyboardDelayed(cipherInput);

        cipherDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling leaves encrypted, password and the privacy label exactly as they
                // were.
                dialogBuilder.getDialog().dismiss();
            }
        });

        cipherSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input and input shorter than four characters get the same toast. Only four
                // or more characters, e.g. "1234", get past both checks; "123" is stopped by the
                // second one.
                if (TextUtils.isEmpty(cipherInput.getText().toString())){
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.release_live_input_password));
                    return;
                }
                if (!TextUtils.isEmpty(cipherInput.getText().toString()) && cipherInput.getText().length() < 4){
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.release_live_input_password));
                    return;
                }
                // These fields change only on a valid confirm, so the privacy label and the
                // submitted flag stay in step.
                encrypted = true;
                dialogBuilder.getDialog().dismiss();
                privacyText.setText(ToastUtils2.getString(R.string.release_live_private));
                password = cipherInput.getText().toString();
                Drawable normalImg = getResources().getDrawable(R.mipmap.live_icon_encrypt);
                normalImg.setBounds(0, 0, normalImg.getMinimumWidth(), normalImg.getMinimumHeight());
                privacyText.setCompoundDrawables(normalImg, null, null, null);
                privacyText.setTextColor(Color.parseColor("#f1d123"));
            }
        });
    }

    /**
     * 弹出键盘
     */
    private void showKeyboardDelayed(final EditText btnPhoneOrPwd) {
        // A new Timer is created per call and runs its task once, 300 ms later, on the Timer's own
        // thread; the task toggles the soft keyboard with SHOW_FORCED through the EditText's
        // context.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) btnPhoneOrPwd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }, 300);
    }

    /**
     * Builds a fresh choice dialog on each tap. "Free" sets charge state directly, "charged" opens
     * the amount dialog, and tapping the root view only dismisses.
     */
    private void showChargesDialog() {
        dialog = new DialogBuilder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_release_charges, null);
        dialog.setContentView(dialogView);
        dialog.setSize(getWindow().getAttributes().width, 0.0);
        dialog.getDialog().setCancelable(true);
        dialog.show();

        chargesOption = (TextView) dialogView.findViewById(R.id.tv_charges);
        noChargesOption = (TextView) dialogView.findViewById(R.id.tv_no_charges);
        RelativeLayout rootDialog = (RelativeLayout) dialogView.findViewById(R.id.rl_root_dialog);

        rootDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getDialog().dismiss();
            }
        });

        noChargesOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getDialog().dismiss();
                moneyText.setText(ToastUtils2.getString(R.string.release_live_no_pay_money));
                Drawable normalImg = getResources().getDrawable(R.mipmap.live_icon_free);
                normalImg.setBounds(0, 0, normalImg.getMinimumWidth(), normalImg.getMinimumHeight());
                moneyText.setCompoundDrawables(normalImg, null, null, null);
                moneyText.setTextColor(Color.parseColor("#ffffff"));
                // Free mode sends chargeFlag "0" with price "0", replacing any amount typed
                // earlier.
                chargeFlag = "0";
                price = "0";
            }
        });

        chargesOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount dialog opens before this one closes; charge state changes only when
                // an amount is confirmed.
                showChargesPayDialog();
                dialog.getDialog().dismiss();
            }
        });
    }

    private void showChargesPayDialog() {
        final DialogBuilder dialogBuilder = new DialogBuilder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_release_charges_pay, null);
        dialogBuilder.setContentView(dialogView);
        dialogBuilder.setSize(getWindow().getAttributes().width, 0.0);
        dialogBuilder.show();

        // These fields point at the newest amount dialog's widgets each time it is shown.
        payDeleteButton = (TextView) dialogView.findViewById(R.id.btn_delete);
        paySureButton = (TextView) dialogView.findViewById(R.id.btn_sure);
        payInput = (EditText) dialogView.findViewById(R.id.et_pay);
        showKeyboardDelayed(payInput);

        payDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.getDialog().dismiss();
                // Cancel resets price to "0" but leaves chargeFlag and the money label untouched,
                // so an earlier charged state keeps its flag with a zero price.
                price = "0";
            }
        });

        paySureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty amount only shows a toast and keeps the dialog open. Any non-empty
                // text, e.g. "25", is stored as typed and switches chargeFlag to "1".
                if (TextUtils.isEmpty(payInput.getText().toString())){
                    ToastUtils2.showToast("输入金额");
                }else {
                    dialogBuilder.getDialog().dismiss();
                    moneyText.setText(ToastUtils2.getString(R.string.release_live_pay_money));
                    price = payInput.getText().toString();
                    Drawable normalImg = getResources().getDrawable(R.mipmap.live_icon_money);
                    normalImg.setBounds(0, 0, normalImg.getMinimumWidth(), normalImg.getMinimumHeight());
                    moneyText.setCompoundDrawables(normalImg, null, null, null);
                    moneyText.setTextColor(Color.parseColor("#f1d123"));
                    chargeFlag = "1";
                }
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        //获取路径
        certificatePath = getCachePath(this) + "/certificate.jpg";
        //创建空File
        certificateFile = createEmptyFile(new File(getCachePath(this)), "certificate.jpg");

        returnButton = (ImageView) findViewById(R.id.img_release_live_return);
        photoLayout = (RelativeLayout) findViewById(R.id.rl_release_photo);
        classificationLayout = (RelativeLayout) findViewById(R.id.rl_live_classification);
        giftChooseLayout = (RelativeLayout) findViewById(R.id.rl_gift_choose);
        titleInput = (EditText) findViewById(R.id.et_release_headings);
        chargesLayout = (FrameLayout) findViewById(R.id.rb_charges);
        opennessLayout = (FrameLayout) findViewById(R.id.rb_openness);
        recordVideoLayout = (FrameLayout) findViewById(R.id.rb_record_video);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
        releaseButton = (Button) findViewById(R.id.btn_release_click);
        recordVideoText = (TextView) findViewById(R.id.tv_record_video);
        photoView = (ImageView) findViewById(R.id.img_release_photo);
        addImage = (ImageView) findViewById(R.id.img_release_add);
        coverHint = (TextView) findViewById(R.id.tv_cover_background);
        moneyText = (TextView) findViewById(R.id.tv_release_money);
        giftGroupText = (TextView) findViewById(R.id.tv_release_gift_group);
        privacyText = (TextView) findViewById(R.id.tv_release_private);
        sortText = (TextView) findViewById(R.id.tv_release_live_sort);
        moneyText = (TextView) findViewById(R.id.tv_release_money);
        livingPrivacyText = (TextView) findViewById(R.id.tv_living_privete);
        // cameraView must be found here because onResume and the startup permission callback use
        // it straight after onCreate.
        cameraView = (CameraView) findViewById(R.id.camera_view);

        // presenter 通过 attachView 回传
        new ReleaseLivePresenter(ServiceLocator.getCacheManager(), this);
    }

    // 录制视频相关方法
    private boolean hasCameraFeature() {
        // Only the result of this system-feature check is used by onResume's empty branch; camera
        // opening proceeds either way.
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }


    /**
     * 功能描述：在文件夹中创建一个空的文件
     * 参数说明：
     * 参数1：创建文件的路径
     * 参数2：创建文件的名称
     * 返回值：返回创建的File
     */
    private File createEmptyFile(File root, String fileName) {
        // Any existing file with the name is deleted first, so callers start from an empty file.
        // If createNewFile throws, the error is printed and the File object is still returned.
        File file = new File(root, fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    // 4.4以上的系统用的方法
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleKitKatImage(Intent data) {
        //1.获取当前URI (这是个包装后的地址不确定是什么。需要解析)
        Uri uri = data.getData();
        // The URI from the picker may be a document, content or file URI; getPathFromUri sorts out
        // which.
        Log.d("TAG", "handleImageOnKitKat: uri is " + uri);
        //2.解析URI得到URL
        String imagePath = getPathFromUri(uri);
        Log.i("TAG", "file://" + imagePath + "选择图片的URI" + uri);
        // If no file path can be resolved, e.g. a document from an authority other than media or
        // downloads, the pick ends silently with no crop.
        if (imagePath == null) {
            return;
        }
        // The picked image is cropped straight from its resolved file path; the crop output goes
        // to certificateFile, not back to the source.
        cropImage(new File(imagePath), 350);
    }

    //解析URI得到文件路径
    private String getPathFromUri(Uri uri) {
        String path = null;
        //DocumentProvider
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //通过DocumentID 来处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids look like "image:42". Splitting on ':' and taking index 1
                // gives "42", so the selection becomes "_id=42" against external images.
                String id = docId.split(":")[1];//解析出数字格式的ID
                String selection = MediaStore.Images.Media._ID + "=" + id;
                path = queryDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // The downloads document id is parsed as a long and appended to
                    // public_downloads. A non-numeric id throws NumberFormatException, which is
                    // caught and leaves path null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    path = queryDataColumn(contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果不是document当时URI
            path = queryDataColumn(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //如果是file类型的uri直接获取数据
            path = uri.getPath();
        }
        return path;
    }

    // 4.4以下的系统用的方法
    private void handleLegacyImage(Intent data) {
        //1.获取当前URI (这是个包装后的地址不确定是什么。需要解析)
        Uri uri = data.getData();
        //2.解析URI得到URL
        String imagePath = queryDataColumn(uri, null);
        Log.i("TAG", "file://" + imagePath + "选择图片的URI" + uri);
        cropImage(new File(imagePath), 350);
    }

    /**
     * Returns the _data column of the first row, or null when the resolver returns no cursor or no
     * rows; the cursor is closed in both cases.
     */
    private String queryDataColumn(Uri uri, String selection) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 获取缓存路径(优先选用外部路径)
     */
    public String getCachePath(Context context) {
        // Because of operator precedence, the external cache directory is used when storage is
        // mounted or not removable; the internal cache directory is used only when both checks
        // fail.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable() ? context.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
    }

    //裁剪文件
    private void cropImage(File source, int size) {
        // The crop app is given a MediaStore content URI for the source file, not a file path;
        // getImageContentUri finds or inserts that entry.
        Log.i("TAG", getImageContentUri(ReleaseNewLiveActivity.this, source) + "裁剪照片的真实地址");
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            // A crop app's result comes back as REQUEST_CROP. The extras ask for a scalable 11:10
            // selection written as a 180 by 180 JPEG to certificateFile, with return-data false so
            // no bitmap is returned in the Intent.
            intent.setDataAndType(getImageContentUri(ReleaseNewLiveActivity.this, source), "image/*");
            intent.putExtra("scale", true);//设置在剪裁图片时是否可缩放。
            intent.putExtra("corp", true);
            intent.putExtra("outputX", 180);//要生成的图片的宽高
            intent.putExtra("outputY", 180);//要生成的图片的宽高
            intent.putExtra("return-data", false);
            intent.putExtra("aspectX", 11);//剪切比例
            intent.putExtra("aspectY", 10);//剪切比例
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(certificateFile));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            // Devices without an activity for the crop action get a long toast, and the cover
            // stays unset.
            Toast.makeText(this, "Your device doesn't support the crop action!", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // When no row matches but the file exists, a new images row with just that path is
            // inserted and its URI returned; a missing file yields null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled request returns here before the switch, so an aborted capture, pick or
        // crop leaves the current cover in place.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAPTURE:
                //判断是否拍摄成功
                if (resultCode == RESULT_OK) {
                    //裁剪照片文件
                    try {
                        // The captured photo is cropped from the cache file the camera app wrote
                        // to, using outputImageFile set in openGallery.
                        cropImage(outputImageFile, 350);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_CROP:
                //图片剪裁完成(把剪完的图重新放到file文件里)
                if (resultCode == RESULT_OK) {
                    try {
                        //获取剪裁完成路径
                        photoFile = new File(certificatePath);
                        InputStream inputStream = getContentResolver()
                                .openInputStream(Uri.fromFile(new File(certificatePath)));
                        // The cropped JPEG is decoded from certificatePath, shown, and the
                        // placeholders are hidden. hasCertificate is set only if decoding and
                        // display reach this point without an exception.
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        photoView.setImageBitmap(bitmap);
                        addImage.setVisibility(View.GONE);
                        coverHint.setVisibility(View.GONE);
                        hasCertificate = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_PICK_IMAGE:
                //判断是否选择
                if (resultCode == RESULT_OK) {
                    // The KitKat split (API 19) exists because document URIs from the picker need
                    // DocumentsContract handling.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        //4.4以上的系统适配
                        handleKitKatImage(data);
                    } else {
                        //4.4以下系统使用这个方法处理图片
                        handleLegacyImage(data);
                    }
                }
                break;
        }
    }


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1 is the only one requestPermissionsThen uses, so every result handled
            // here belongs to the stored permissionCallback.
            case 1:
                // An empty grantResults array reaches neither onGranted nor onDenied.
                if (grantResults.length > 0) {
                    List<String> deniedPermissions = new ArrayList<>();
                    // permissions and grantResults are parallel arrays. E.g. asking for CAMERA and
                    // RECORD_AUDIO with only the camera allowed gives a list of just RECORD_AUDIO,
                    // which goes to onDenied.
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissions.add(permission);
                        }
                    }
                    if (deniedPermissions.isEmpty()) {
                        // 权限都申请成功了
                        permissionCallback.onGranted();
                    } else {
                        permissionCallback.onDenied(deniedPermissions);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void requestPermissionsThen(String[] permissions, PermissionCallback callback) {
        // The callback is stored before anything else, so a later call replaces one still waiting
        // for a system result.
        permissionCallback = callback;
        List<String> requiredPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet held are requested. E.g. if CAMERA is already granted, the
            // dialog asks for the rest.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                requiredPermissions.add(permission);
            }
        }
        if (!requiredPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, requiredPermissions.toArray(new String[requiredPermissions.size()]), 1);
        } else {
            // When nothing is missing, onGranted runs synchronously before this method returns.
            permissionCallback.onGranted();
        }

    }

    @Override
    public void onGalleryClicked() {
        // Storage permissions gate this picker option; on grant the presenter's requestCamera is
        // called, and the presenter then drives one of this view's open methods.
        requestPermissionsThen(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        presenter.requestCamera();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        // This shares the submit path's message mapping, so both storage
                        // permissions show the same toast.
                        for (String deniedPermission : deniedPermissions) {
                            if (deniedPermission.equals(Manifest.permission.RECORD_AUDIO)) {
                                ToastUtils2.showToast(ToastUtils2.getString(R.string.release_live_permission_microphone));
                            } else if (deniedPermission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                ToastUtils2.showToast(ToastUtils2.getString(R.string.release_live_permission_write_read));
                            } else if (deniedPermission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                ToastUtils2.showToast(ToastUtils2.getString(R.string.release_live_permission_write_read));
                            } else if (deniedPermission.equals(Manifest.permission.CAMERA)) {
                                ToastUtils2.showToast(ToastUtils2.getString(R.string.release_live_permission_camera));
                            }
                        }
                    }
                });
    }

    @Override
    public void onCameraClicked() {
        // Camera plus storage permissions gate this option; on grant the presenter's
        // requestGallery is called.
        requestPermissionsThen(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        presenter.requestGallery();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        for (String deniedPermission : deniedPermissions) {
                            if (deniedPermission.equals(Manifest.permission.RECORD_AUDIO)) {
                                ToastUtils2.showToast(ToastUtils2.getString(R.string.release_live_permission_microphone));
                            } else if (deniedPermission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                ToastUtils2.showToast(ToastUtils2.getString(R.string.release_live_permission_write_read));
                            } else if (deniedPermission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                ToastUtils2.showToast(ToastUtils2.getString(R.string.release_live_permission_write_read));
                            } else if (deniedPermission.equals(Manifest.permission.CAMERA)) {
                                ToastUtils2.showToast(ToastUtils2.getString(R.string.release_live_permission_camera));
                            }
                        }
                    }
                });
    }


    @Override
    public void openGallery() {
        //创建File对象,用于存放拍照后的图片
        outputImageFile = createEmptyFile(new File(getCachePath(this)), "output_image.jpg");
        // The system image-capture action is used; its result comes back as REQUEST_CAPTURE and is
        // then cropped.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //如果SDK版本<24
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            //给与file:///URI访问权 ,解析此绝对路径并直接创建文件URI。
            outputUri = Uri.fromFile(outputImageFile);
        } else {
            //添加访问Uri权限，并使用FileProvider将file://URI转换为content://URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From API 24 a file URI cannot be handed to another app, so the file is wrapped by
            // the app's FileProvider authority and read permission is granted on the intent.
            outputUri = FileProvider.getUriForFile(this, "com.jt.hanyong.fileprovider", outputImageFile);
        }
        //输出图片存到uri指向文件中
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void openCamera() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
        openAlbumIntent.setType("image/*");
        startActivityForResult(openAlbumIntent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onRoomCreated(int code, CreateLiveRoom createLiveRoom) {
        roomIndex = code;
        // Submission already required hasCertificate, so a null photoFile here means the cover is
        // the server image from house info, and PushActivity starts at once; otherwise the
        // presenter uploads photoFile and onPictureUploaded continues.
        if (photoFile == null && hasCertificate) {
            Intent intent = new Intent(this, PushActivity.class);
            intent.putExtra("LivingPushUrl", createLiveRoom.getResult().getUpstreamAddress());
            intent.putExtra("ChannelId", createLiveRoom.getResult().getChannelId());
            intent.putExtra("ChannelName", createLiveRoom.getResult().getChannelName());
            // The GroupID extra carries getAlipay's value cast to String, and RoomImg joins
            // IMAGE_BASE_URL with the room's image path.
            intent.putExtra("GroupID", (String) createLiveRoom.getResult().getAlipay());
            intent.putExtra("RoomImg", ApiUrls.IMAGE_BASE_URL + createLiveRoom.getResult().getImg());
            intent.putExtra("RoomId", createLiveRoom.getResult().getId() + "");
            startActivity(intent);
            // The button is re-enabled before finish so the state is consistent if the activity
            // lingers.
            releaseButton.setEnabled(true);
            finish();
        } else {
            presenter.uploadPicture(photoFile, roomIndex, createLiveRoom);
        }
    }

    @Override
    public void onHouseInfoLoaded(CreateHouseBean createHouseBean) {
        // Only a response with code 0 is used; any other response leaves every default as it is.
        if (createHouseBean != null && createHouseBean.getCode() == 0) {
            this.houseBean = createHouseBean;
            if (createHouseBean != null) {
                // Only the label is taken from the first gift group; giftGroupId stays unset until
                // the user picks one in the dialog.
                giftGroupText.setText(createHouseBean.getResult().getGiftGroupList().get(0).getName());
                if (createHouseBean.getResult().getChannelName() != null) {
                    titleInput.setText(createHouseBean.getResult().getChannelName());
                }
                // Both branches give the same result: the server price as a string, e.g. 0 becomes
                // "0" and 30 becomes "30".
                if (createHouseBean.getResult().getPrice() != 0) {
                    price = String.valueOf(createHouseBean.getResult().getPrice());
                } else {
                    price = String.valueOf(createHouseBean.getResult().getPrice());
                }
                // A server cover image is loaded with Glide and counts as a cover for validation,
                // while photoFile stays null so no upload happens unless the user crops a new one.
                if (createHouseBean.getResult().getImg() != null) {
                    Glide.with(this).load(ApiUrls.IMAGE_BASE_URL + createHouseBean.getResult().getImg()).asBitmap().into(photoView);
                    addImage.setVisibility(View.GONE);
                    coverHint.setVisibility(View.GONE);
                    hasCertificate = true;
                }
                // isTranscribe 1 turns recording on; any other value turns it off, updating both
                // flags and the label's icon and colour.
                if (createHouseBean.getResult().getIsTranscribe() == 1) {
                    transcribeEnabled = true;
                    transcribeFlag = "1";
                    Drawable transcribeImg = getResources().getDrawable(R.mipmap.live_icon_transcribe_select);
                    transcribeImg.setBounds(0, 0, transcribeImg.getMinimumWidth(), transcribeImg.getMinimumHeight());
                    recordVideoText.setCompoundDrawables(transcribeImg, null, null, null);
                    recordVideoText.setTextColor(Color.parseColor("#f1d123"));
                } else {
                    transcribeEnabled = false;
                    transcribeFlag = "0";
                    Drawable normalImg = getResources().getDrawable(R.mipmap.live_icon_transcribe_normal);
                    normalImg.setBounds(0, 0, normalImg.getMinimumWidth(), normalImg.getMinimumHeight());
                    recordVideoText.setCompoundDrawables(normalImg, null, null, null);
                    recordVideoText.setTextColor(Color.parseColor("#ffffff"));
                }

                // isCharge 1 marks the room as charged, and any other value as free; price was
                // already set above from the server.
                if (createHouseBean.getResult().getIsCharge() == 1) {
                    moneyText.setText(ToastUtils2.getString(R.string.release_live_pay_money));
                    chargeFlag = String.valueOf(1);
                    Drawable moneyImg = getResources().getDrawable(R.mipmap.live_icon_money);
                    moneyImg.setBounds(0, 0, moneyImg.getMinimumWidth(), moneyImg.getMinimumHeight());
                    moneyText.setCompoundDrawables(moneyImg, null, null, null);
                    moneyText.setTextColor(Color.parseColor("#f1d123"));
                } else {
                    chargeFlag = String.valueOf(0);
                    moneyText.setText(ToastUtils2.getString(R.string.release_live_no_pay_money));
                    Drawable freeImg = getResources().getDrawable(R.mipmap.live_icon_free);
                    freeImg.setBounds(0, 0, freeImg.getMinimumWidth(), freeImg.getMinimumHeight());
                    moneyText.setCompoundDrawables(freeImg, null, null, null);
                    moneyText.setTextColor(Color.parseColor("#ffffff"));
                }
                // The literal string "null" from the server means a public room, which sets
                // password to "". Any other value leaves the privacy state and password unchanged,
                // since the server password is not copied.
                if (createHouseBean.getResult().getPlayerpassword().equals("null")) {

                    encrypted = false;
                    privacyText.setText(ToastUtils2.getString(R.string.release_live_open));
                    Drawable normalImg = getResources().getDrawable(R.mipmap.live_icon_open);
                    password = "";
                    normalImg.setBounds(0, 0, normalImg.getMinimumWidth(), normalImg.getMinimumHeight());
                    privacyText.setCompoundDrawables(normalImg, null, null, null);
                    privacyText.setTextColor(Color.parseColor("#ffffff"));

                }
            }
        }
    }

    @Override
    public void attachView(ReleaseLiveContract.Presenter presenter) {
        // The cast means only a ReleaseLivePresenter can attach; any other Presenter
        // implementation would throw ClassCastException.
        this.presenter = (ReleaseLivePresenter) presenter;
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void onLoginRequired() {

    }

    @Override
    public void onPictureUploaded(PictureBean pictureBean, CreateLiveRoom createLiveRoom) {
        // Mirrors the direct-start path in onRoomCreated, except that RoomImg uses the path
        // returned by the upload.
        Intent intent = new Intent(this, PushActivity.class);
        intent.putExtra("LivingPushUrl", createLiveRoom.getResult().getUpstreamAddress());
        intent.putExtra("ChannelId", createLiveRoom.getResult().getChannelId());
        intent.putExtra("ChannelName", createLiveRoom.getResult().getChannelName());
        intent.putExtra("GroupID", (String) createLiveRoom.getResult().getAlipay());
        intent.putExtra("RoomImg", ApiUrls.IMAGE_BASE_URL + pictureBean.getResult().getPath());
        intent.putExtra("RoomId", createLiveRoom.getResult().getId() + "");
        startActivity(intent);
        releaseButton.setEnabled(true);
        finish();
    }

    @Override
    public void onUploadError() {
        // Re-enabling the button and hiding the loading dialog let the host try releasing again.
        releaseButton.setEnabled(true);
        com.jt.hanyong.ui.LoadingDialog.hideLoading();
    }

    @Override
    public void showUploadLoading() {
        com.jt.hanyong.ui.LoadingDialog.hideLoading();
    }

    @Override
    public void showCreateLoading() {
        com.jt.hanyong.ui.LoadingDialog.hideLoading();
    }

    @Override
    public void onCreateError() {
        // Only a toast and the button re-enable happen here; the room fields keep their values for
        // a retry.
        ToastUtils2.showToast("直播开播" + ToastUtils2.getString(R.string.network_error));
        releaseButton.setEnabled(true);
    }

    @Override
    public void onSortLoaded(ReleaseLiveSortBean releaseLiveSortBean) {
        // A null response, a non-zero code or a null result list is ignored, so sortBean stays
        // null and the category picker stays inert.
        if (releaseLiveSortBean == null || releaseLiveSortBean.getCode() != 0 || releaseLiveSortBean.getResult() == null) {
            return;
        }
        this.sortBean = releaseLiveSortBean;
        // The first category becomes the default. E.g. if the first entry has id 3, sortId is 3
        // until the user picks another.
        sortText.setText(sortBean.getResult().get(0).getName());
        sortId = sortBean.getResult().get(0).getId();
    }

    @Override
    public void onSortError() {
        ToastUtils2.showToast("直播开播" + ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_release_live_return:
                finish();
                break;
            case R.id.rl_release_photo:
                presenter.showPickerDialog(this);
                break;
            case R.id.img_release_photo:
                presenter.showPickerDialog(this);
                break;
            case R.id.rb_charges:
                showChargesDialog();
                break;
            case R.id.rb_openness:
                showOpennessDialog();
                break;
            case R.id.rb_record_video:
                // Each tap flips recording between on ("1", selected icon, yellow text) and off
                // ("0", normal icon, white text).
                if (transcribeEnabled) {
                    transcribeEnabled = false;
                    transcribeFlag = "0";
                    Drawable normalImg = getResources().getDrawable(R.mipmap.live_icon_transcribe_normal);
                    normalImg.setBounds(0, 0, normalImg.getMinimumWidth(), normalImg.getMinimumHeight());
                    recordVideoText.setCompoundDrawables(normalImg, null, null, null);
                    recordVideoText.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    transcribeEnabled = true;
                    transcribeFlag = "1";
                    Drawable transcribeImg = getResources().getDrawable(R.mipmap.live_icon_transcribe_select);
                    transcribeImg.setBounds(0, 0, transcribeImg.getMinimumWidth(), transcribeImg.getMinimumHeight());
                    recordVideoText.setCompoundDrawables(transcribeImg, null, null, null);
                    recordVideoText.setTextColor(Color.parseColor("#f1d123"));
                }
                break;
            case R.id.btn_release_click:
                // ToastUtils2.isClickAllowed gates the release, gift and category taps so repeated
                // quick taps are dropped.
                if (ToastUtils2.isClickAllowed()) {
                    // Switching to submit mode first makes the re-run permission check validate
                    // and create the room. When every permission is held, that happens
                    // synchronously in this click.
                    pendingAction = ACTION_SUBMIT;
                    checkPermissionsAndSubmit();
                }
                break;
            case R.id.rl_gift_choose:
                if (ToastUtils2.isClickAllowed()) {
                    showGiftGroupPicker();
                }
                break;
            case R.id.rl_live_classification:
                if (ToastUtils2.isClickAllowed()) {
                    showSortPicker();
                }
                break;
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Scans every camera and remembers the last index for each facing, so with several front
     * cameras the highest index wins. It returns null when the wanted facing is absent or type is
     * neither selector.
     */
    private Camera openCamera(int type) {
        int frontIndex = -1;
        int backIndex = -1;
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int cameraIndex = 0; cameraIndex < cameraCount; cameraIndex++) {
            Camera.getCameraInfo(cameraIndex, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontIndex = cameraIndex;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backIndex = cameraIndex;
            }
        }

        // cameraFacing is recorded even when null is returned, so switchCamera's toggle follows
        // the request, not the camera actually opened.
        cameraFacing = type;
        if (type == CAMERA_FRONT && frontIndex != -1) {
            return Camera.open(frontIndex);
        } else if (type == CAMERA_BACK && backIndex != -1) {
            return Camera.open(backIndex);
        }
        return null;
    }

    /**
     * Needs a non-null camera. It stops and releases the current camera, opens the opposite
     * facing, and restarts the preview on cameraView's surface; setPreviewDisplay may throw
     * IOException to the caller.
     */
    private void switchCamera() throws IOException {
        camera.stopPreview();
        camera.release();

        if (cameraFacing == CAMERA_FRONT) {
            camera = openCamera(CAMERA_BACK);
        } else if (cameraFacing == CAMERA_BACK) {
            camera = openCamera(CAMERA_FRONT);
        }

        camera.setPreviewDisplay(cameraView.getHolder());
        camera.startPreview();
    }
}
