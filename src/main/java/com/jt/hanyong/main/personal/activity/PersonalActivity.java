/*
 * Shows the signed-in user's cached profile, lets the user unlock the fields, and posts the edits
 * back to the server. loadUserInfo fills the views from UserManager and disables them. The edit
 * label enables them and swaps itself for the save label. A save click sends saveProfile and locks
 * the fields again. Tapping the head row opens a gallery-or-camera picker; each result comes back
 * through onActivityResult, goes through the system crop screen, is written to a JPEG file and is
 * uploaded by uploadHead. Successful responses are copied into the cached User and stored with
 * UserManager.saveUser.
 */
package com.jt.hanyong.main.personal.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.j;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.application.User;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.HeadFaceBean;
import com.jt.hanyong.main.personal.takepic.PermissionsActivity;
import com.jt.hanyong.main.personal.takepic.PermissionChecker;
import com.jt.hanyong.main.personal.takepic.PhotoPicker;
import com.jt.hanyong.ui.PhotoPickerDialog;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.UserManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

//编辑资料
public class PersonalActivity extends AppCompatActivity {

    private ImageView headImage;
    private ImageButton backButton;
    private EditText nameEdit;
    private EditText signatureEdit;
    private EditText emailEdit;
    private TextView phoneText;
    private TextView editText;
    private TextView sexText;
    private RelativeLayout headLayout;
    private RelativeLayout genderLayout;
    private RelativeLayout birthdayLayout;
    private LinearLayout nameLayout;
    private LinearLayout autographLayout;
    private LinearLayout emailLayout;
    private LinearLayout rotLayout;

    private AlertDialog dialog;
    /**
     * Flipped by toggleFlag, which onCreate calls once, so it is true once the screen has been
     * created.
     */
    private boolean toggled = false;

    private TextView continueText;
    private TextView continueText1;
    private TextView continueText2;
    private TextView continueText3;
    private TextView continueText4;
    private TextView continueText5;
    private TextView tempText;
    private TextView saveText;

    private ImageOptions headOptions;

    private PermissionChecker permissionChecker;     // 权限检测器
    private PhotoPicker photoPicker;           // 图片选择器
    /**
     * Set when the camera is launched and read back in onActivityResult for REQUEST_CAMERA to open
     * the captured photo; this field is the only link between the two calls.
     */
    private Uri cameraUri;                                                    //调用照相机返回图片文件

    private String tempName;
    private String tempEmail;

    private String tempSex;
    private Date birthdayDate;
    private String tempSignature;

    private int tempIntA;
    private int tempIntB;
    private int tempIntC;

    private Button saveButtonLeft;
    private Button saveButtonRight;

    /**
     * Request codes that onActivityResult uses to tell the results apart; it has no branch for
     * REQUEST_PERMISSION, so returning from the permission screen does not by itself start a
     * picker.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CROP = 3;
    private static final int REQUEST_PERMISSION = 4;

    private TextView birthdayText;

    // 所需的全部权限
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Order matters: bindViews must fill the view fields before loadUserInfo and setListeners use
     * them, and loadUserInfo also creates permissionChecker, which the head picker buttons read;
     * photoPicker is created before any click can arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);

        bindViews();
        loadUserInfo();
        setListeners();
        // 初始化图片选择器
        photoPicker = new PhotoPicker(this);
        // Makes toggled true for the rest of the screen's life.
        toggleFlag();
    }

    /**
     * Looks up every view this screen touches; it must run after setContentView, or findViewById
     * has no layout to search and returns null.
     */
    public void bindViews() {
        headImage = (ImageView) findViewById(R.id.img_personal_head);
        backButton = (ImageButton) findViewById(R.id.ib_personal_back);
        nameEdit = (EditText) findViewById(R.id.ed_personal_name);
        signatureEdit = (EditText) findViewById(R.id.et_personal_qm);
        emailEdit = (EditText) findViewById(R.id.et_personal_mail);
        phoneText = (TextView) findViewById(R.id.tv_personal_num);
        saveText = (TextView) findViewById(R.id.re_personal_save);
        birthdayText = (TextView) findViewById(R.id.tv_personal_bir);
        sexText = (TextView) findViewById(R.id.tv_personal_sex);
        editText = (TextView) findViewById(R.id.re_personal_bian);
        continueText = (TextView) findViewById(R.id.tv_personal_continue);
        continueText1 = (TextView) findViewById(R.id.tv_personal_continue1);
        continueText2 = (TextView) findViewById(R.id.tv_personal_continue2);
        continueText3 = (TextView) findViewById(R.id.tv_personal_continue3);
        continueText4 = (TextView) findViewById(R.id.tv_personal_continue4);
        continueText5 = (TextView) findViewById(R.id.tv_personal_continue5);
        headLayout = (RelativeLayout) findViewById(R.id.rl_personal_head);
        genderLayout = (RelativeLayout) findViewById(R.id.rl_personal_gender);
        birthdayLayout = (RelativeLayout) findViewById(R.id.rl_personal_birthday);
        nameLayout = (LinearLayout) findViewById(R.id.rl_personal_name);
        autographLayout = (LinearLayout) findViewById(R.id.rl_personal_autograph);
        emailLayout = (LinearLayout) findViewById(R.id.rl_personal_email);
        rotLayout = (LinearLayout) findViewById(R.id.ll_personal_rot);

    }

    /**
     * Inverts toggled; onCreate is the only caller shown.
     */
    private void toggleFlag() {
        toggled = !toggled;
    }

    public void setListeners() {

        birthdayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefills the date picker from the current birthday label, falling back to today
                // when it is empty; a parse failure is caught, so no picker appears for
                // unparseable text. Example: "1990-05-12" opens the picker on 12 May 1990, which
                // Calendar holds as month 4.
                try {
                    final Calendar calendar = Calendar.getInstance();
                    String birthdayTextStr = birthdayText.getText().toString();

                    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyy-MM-dd");
                    if (!TextUtils.isEmpty(birthdayTextStr)) {
                        birthdayDate = simpleDateFormat.parse(birthdayTextStr);
                        calendar.setTime(birthdayDate);
                    }
                    DatePickerDialog datePickerDialog = new DatePickerDialog(PersonalActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // monthOfYear is zero-based like Calendar.MONTH, so it can be set
                            // directly; the label is rewritten with the same pattern that was used
                            // to parse it.
                            calendar.set(year, monthOfYear, dayOfMonth);
                            birthdayText.setText(DateFormat.format("yyy-MM-dd", calendar));
                        }
                    }, calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                    // Caps the picker at the current moment so a birthday in the future cannot be
                    // chosen.
                    datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                    datePickerDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        autographLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!toggled) {
                }
            }
        });
        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Enters edit mode by reversing what loadUserInfo and the save click do: enables the
        // editable rows and fields and shows the six continueText markers; phoneText is never
        // enabled, so the phone number stays read-only.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editText.setVisibility(View.GONE);
                saveText.setVisibility(View.VISIBLE);
                birthdayLayout.setEnabled(true);
                headImage.setEnabled(true);
                nameEdit.setEnabled(true);
                signatureEdit.setEnabled(true);
                genderLayout.setEnabled(true);
                birthdayText.setEnabled(true);
                emailEdit.setEnabled(true);
                headLayout.setEnabled(true);

                continueText.setVisibility(View.VISIBLE);
                continueText2.setVisibility(View.VISIBLE);
                continueText3.setVisibility(View.VISIBLE);
                continueText4.setVisibility(View.VISIBLE);
                continueText5.setVisibility(View.VISIBLE);
                continueText1.setVisibility(View.VISIBLE);
            }
        });
        // Preselects the current value; any label other than "男", including an empty one,
        // preselects index 1 ("女").
        genderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sexText.getText().equals("男")) {
                    showGenderDialog(0);
                } else {
                    showGenderDialog(1);
                }

            }
        });

        // The screen returns to read-only as soon as save is tapped, before the request in
        // saveProfile has any result.
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setVisibility(View.VISIBLE);
                saveText.setVisibility(View.GONE);
                if(!NetworkUtils.isConnected()) {
                    ToastUtils2.showToast("请打开网络");
                }
                saveProfile();

                birthdayLayout.setEnabled(false);
                headImage.setEnabled(false);
                nameEdit.setEnabled(false);
                signatureEdit.setEnabled(false);
                genderLayout.setEnabled(false);
                birthdayText.setEnabled(false);
                emailEdit.setEnabled(false);
                headLayout.setEnabled(false);
                continueText.setVisibility(View.INVISIBLE);
                continueText2.setVisibility(View.INVISIBLE);
                continueText3.setVisibility(View.INVISIBLE);
                continueText4.setVisibility(View.INVISIBLE);
                continueText5.setVisibility(View.INVISIBLE);
                continueText1.setVisibility(View.INVISIBLE);
            }
        });

        // Hides the keyboard tied to nameEdit before finishing; overridePendingTransition after
        // finish applies the slide-out exit animation.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils2.hideSoftInput(nameEdit);
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both buttons follow one rule. Below Android 6.0, permissions are granted at
                // install, so the picker starts directly. Otherwise, if any entry of PERMISSIONS
                // is denied, including CAMERA for the album path, the permission screen opens
                // instead of the picker.
                new PhotoPickerDialog(PersonalActivity.this)
                        .build()
                        .setCancelOnTouchOutside(true)
                        .setAlbumButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 检查权限
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {    // 6.0以下不需要运行时权限
                                    photoPicker.pickImage(REQUEST_GALLERY);
                                } else if (permissionChecker.hasDeniedPermission(PERMISSIONS)) { // 权限检查
                                    requestPermissions();
                                } else {
                                    photoPicker.pickImage(REQUEST_GALLERY);
                                }
                            }
                        })
                        .setCameraButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 检查权限
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {    // 6.0以下不需要运行时权限
                                    // The returned Uri is where the photo will be written, kept
                                    // for onActivityResult.
                                    cameraUri = photoPicker.takePhoto(REQUEST_CAMERA);
                                } else if (permissionChecker.hasDeniedPermission(PERMISSIONS)) { // 权限检查
                                    requestPermissions();
                                } else {
                                    cameraUri = photoPicker.takePhoto(REQUEST_CAMERA);
                                }
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Index 0 is "男" and index 1 is "女", matching the sex codes 0 and 1 that saveProfile sends;
     * the dialog dismisses itself, so a single tap both sets the label and closes it.
     */
    private void showGenderDialog(int defaultSelected) {
        new AlertDialog.Builder(this).setSingleChoiceItems(new String[]{"男", "女"}, defaultSelected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        sexText.setText("男");
                        break;
                    case 1:
                        sexText.setText("女");
                        break;
                }
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * Also creates permissionChecker, which the head picker buttons need. It expects UserManager
     * to hold a user with a result and user object, since every field is read through that chain.
     */
    public void loadUserInfo() {
        permissionChecker = new PermissionChecker(this);
        User entity = UserManager.getUser();

        // The stored head value is joined to ApiUrls.IMAGE_HOST to form the image address.
        Glide.with(PersonalActivity.this).load(ApiUrls.IMAGE_HOST + entity.getResult().getUser().getHead()).asBitmap().into(headImage);
        phoneText.setText(entity.getResult().getUser().getPhone());
        nameEdit.setText(entity.getResult().getUser().getUsername());

        // Sex code 1 shows "女" and 0 shows "男"; any other code leaves the label as the layout set
        // it.
        if (!TextUtils.isEmpty((entity.getResult().getUser().getSex()) + "")&&entity.getResult().getUser().getSex()==1) {
            sexText.setText("女");
        } else if (!TextUtils.isEmpty(entity.getResult().getUser().getSex() + "")&&entity.getResult().getUser().getSex()==0) {
            sexText.setText("男");
        }
        // String concatenation turns a null into the text "null", which is mapped to an empty
        // string so the field shows blank instead of the word; the birthday and signature lines do
        // the same.
        emailEdit.setText(((entity.getResult().getUser().getEmail()) + "").equals("null") ? "" : (entity.getResult().getUser().getEmail()) + "");
        birthdayText.setText(((entity.getResult().getUser().getBirthday()) + "").equals("null") ? "" : (entity.getResult().getUser().getBirthday()) + "");
        signatureEdit.setText(((entity.getResult().getUser().getSignature()) + "").equals("null") ? "" : (entity.getResult().getUser().getSignature()) + "");
        // Returning true consumes touches that reach rotLayout itself, so its own click listener
        // is never reached.
        rotLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The screen starts read-only; the edit label's click listener re-enables these same
        // views.
        birthdayLayout.setEnabled(false);
        headImage.setEnabled(false);
        nameEdit.setEnabled(false);
        signatureEdit.setEnabled(false);
        genderLayout.setEnabled(false);
        birthdayText.setEnabled(false);
        emailEdit.setEnabled(false);
        headLayout.setEnabled(false);
    }


    /**
     * Builds circular xUtils image options that show the my_head drawable while loading and on
     * failure, keeps them in headOptions, and binds the image at url into the given view.
     */
    public void loadHeadImage(ImageView headImage, String url) {
        headOptions = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.my_head)
                .setFailureDrawableId(R.drawable.my_head)
                .setCircular(true)// 设置圆形图片

                .build();

        x.image().bind(headImage, url, headOptions);

    }


    /**
     * 调用系统裁剪功能
     *
     * @param uri 图片的Uri
     */
    private void cropImage(Uri uri) {
        // Asks for a 1:1 crop scaled to 250×250; return-data true makes the cropped bitmap come
        // back in the result Intent's "data" extra, which the REQUEST_CROP branch of
        // onActivityResult reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Sends a multipart POST with the token header, the file and the uid. The file part is named
     * after its path with every slash removed, for example "/storage/emulated/0/head.jpg" becomes
     * "storageemulated0head.jpg".
     */
    private void uploadHead(File file) {
        RequestParams params = new RequestParams(ApiUrls.UPLOAD_HEAD);
        params.addHeader("token", UserManager.getUser().getResult().getToken());
        params.addBodyParameter(file.getPath().replace("/", ""), file);
        params.addBodyParameter("uid", UserManager.getUser().getResult().getUser().getUid()+"");
        params.setMultipart(true);
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                HeadFaceBean entity=new Gson().fromJson(result,HeadFaceBean.class);
          // On code 0 the msg field carries the new head path; it is stored in the cached user and
          // the image is reloaded from IMAGE_HOST plus that path.
          if(entity.getCode()==0) {
            User userEntity=UserManager.getUser();
            userEntity.getResult().getUser().setHead(entity.getMsg());
            UserManager.saveUser(userEntity);
              Glide.with(PersonalActivity.this).load(ApiUrls.IMAGE_HOST+userEntity.getResult().getUser().getHead()).asBitmap().into(headImage);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils2.showToast(ex.getMessage());
            }
        });
    }

    /**
     * When offline it only shows a toast and sends nothing. Otherwise it always sends uid,
     * birthday and signature, and sends sex as "0" or "1" only when the label holds one of the two
     * values.
     */
    private void saveProfile() {
        if(!NetworkUtils.isConnected()) {
            ToastUtils2.showToast("请打开网络");
        }else{

      RequestParams params= new RequestParams(ApiUrls.UPDATE_USER_INFO);
        params.addHeader("token", UserManager.getUser().getResult().getToken());
        params.addBodyParameter("uid",UserManager.getUser().getResult().getUser().getUid()+"");
            if(sexText.getText().toString().equals("男")){
                params.addBodyParameter("sex","0");
            }else if(sexText.getText().toString().equals("女")){
                params.addBodyParameter("sex","1");
            }
        // Username and email are sent only when they differ from the cached values. Example: a
        // cached email of null compares as "null", so a blank field counts as changed and "" is
        // sent.
        if(!nameEdit.getText().toString().equals(UserManager.getUser().getResult().getUser().getUsername()+"")){
            params.addBodyParameter("username",nameEdit.getText().toString());
        }
        if(!emailEdit.getText().toString().equals(UserManager.getUser().getResult().getUser().getEmail()+"")){
            params.addBodyParameter("email",emailEdit.getText().toString());
        }
        params.addBodyParameter("birthday",birthdayText.getText().toString());
        params.addBodyParameter("signature",signatureEdit.getText().toString());
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {

                j.b(""+result);
                // Copies the current field values into the cached User and saves it; the response
                // body is not parsed here.
                User userEntity=UserManager.getUser();
                userEntity.getResult().getUser().setUsername(""+nameEdit.getText().toString());
                userEntity.getResult().getUser().setBirthday(""+birthdayText.getText().toString());
                if(sexText.getText().toString().equals("男")){
                    userEntity.getResult().getUser().setSex(0);
                }else if(sexText.getText().toString().equals("女")){
                    userEntity.getResult().getUser().setSex(1);
                }
                userEntity.getResult().getUser().setEmail(""+emailEdit.getText().toString());
                userEntity.getResult().getUser().setSignature(""+signatureEdit.getText().toString());
                userEntity.getResult().getUser().setBirthday(""+birthdayText.getText().toString());
                UserManager.saveUser(userEntity);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils2.showToast(ex.getMessage());
            }
        });
    }}

    /**
     * Posts the file as a multipart request to UPLOAD_FILE with a token header, naming the part
     * after the slash-stripped path as uploadHead does; the result is only passed to j.b.
     */
    private void uploadImage(File file) {
        RequestParams params = new RequestParams(ApiUrls.UPLOAD_FILE);
        params.addHeader("token", "TOKEN_PLACEHOLDER");
        params.addBodyParameter(file.getPath().replace("/", ""), file);
        params.setMultipart(true);
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils2.showToast(ex.getMessage());
            }

        });
    }

    /**
     * Writes the bitmap as an 80-quality JPEG to head.jpg in the external storage root, replacing
     * any earlier file of that name, and returns that File.
     */
    public File saveBitmapToFile(Bitmap bitmap) throws IOException{
        File file = null;
        File path = Environment.getExternalStorageDirectory();
        File dir = new File(path.toString());
        // dir is the storage root itself, and mkdir creates only that single level.
        if (!dir.exists()) {
            dir.mkdir();
        }
        file = new File(path + "/head.jpg");
          BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(file));
        // Closing in finally releases the file even when compress or flush throws; the exception
        // still reaches the caller.
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } finally {
            bos.close();
        }
        return file;
    }


    /**
     * Opens the permission screen for all three entries in PERMISSIONS, with the result tagged
     * REQUEST_PERMISSION.
     */
    private void requestPermissions() {
        PermissionsActivity.startForResult(this, REQUEST_PERMISSION, PERMISSIONS);
    }

    /**
     * Dispatches on requestCode only; resultCode is not checked. Camera: decode the photo at
     * cameraUri, insert it into MediaStore and crop the new entry. Gallery: crop the returned Uri,
     * skipping a null Intent. Crop: show, save and upload the returned bitmap.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) { // 拍照
            // 跳转到裁剪
            try {
                InputStream in = getContentResolver().openInputStream(cameraUri);
                Bitmap bit;
                try {
                    bit = BitmapFactory.decodeStream(in);
                } finally {
                    // The stream is closed in finally so it is released even if decoding throws; a
                    // failure while closing is ignored.
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException ignored) {
                    }
                }
                // insertImage adds the bitmap to the system gallery and returns the new entry's
                // content URI as text, which is parsed into the Uri handed to the crop screen.
                Uri crop = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bit, null, null));
                cropImage(crop);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_GALLERY) {
            if (data != null) {
                cropImage(data.getData());
            }
        } else if (requestCode == REQUEST_CROP) {
            try {
                // Any exception here, including one from a null Intent or a failed file write, is
                // caught and printed, so the upload is skipped.
                Bitmap bitmap = data.getParcelableExtra("data");
                headImage.setImageBitmap(bitmap);
                File head=saveBitmapToFile(bitmap);
                uploadHead(head);
            } catch (Exception err) {
                err.printStackTrace();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
