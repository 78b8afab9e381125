/*
 * Lets the user capture or choose photos of both sides of an identity card, crop them, and submit
 * them with the name and number from the intent. Tapping a side's frame sets cardSide and opens a
 * picker; gallery and camera each pass checkAndRequestPermissions first, and both routes end in
 * the system crop activity writing to the shared certificate.jpg. The crop result is shown and
 * renamed to a per-side file. Submit posts both files to an endpoint chosen by mType, and on
 * success either opens ReleaseNewLiveActivity or posts an EventBus value before finishing.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.events.IntValueBean;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.ChannelStatusBean;
import com.jt.hanyong.ui.PhotoPickerDialog;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 上传身份证界面
 */
public class UploadingDocumentsActivity extends SwipeBackActivity implements View.OnClickListener {
    private ImageButton mBack;
    private FrameLayout mIdentityFront;
    private FrameLayout mIdentityBack;
    private Button mSummit;

    /**
     * 1 for the front and 2 for the back; set before the picker opens and read when the crop
     * result arrives, so it decides which side receives the image.
     */
    private int cardSide;
    public static final int REQUEST_CAPTURE = 1;//拍照选取
    public static final int REQUEST_PICK = 2;//相册选取
    public static final int REQUEST_CROP = 3;//修剪照片
    /**
     * Set by openCamera and placed into the capture intent as EXTRA_OUTPUT.
     */
    private Uri imageUri;
    /**
     * The empty file the camera writes into; the REQUEST_CAPTURE result crops this file.
     */
    private File outputImage;
    /**
     * Same file as contentPath: the crop writes through contentPath and the result is read back
     * and renamed through this path.
     */
    private String outputImagePath;//裁剪后图片存储地址
    private File contentPath;//照片地址
    private ImageView imgUploadIdentityFront;
    private ImageView imgUploadIdentityBack;
    /**
     * Per-side files made by renaming the crop result; only meaningful once selectFront or
     * selectBack is true.
     */
    private File fileFront;
    private File fileBack;
    /**
     * Set only after a crop result is decoded for that side; submit refuses to upload until both
     * are true.
     */
    private boolean selectFront;
    private boolean selectBack;


    /**
     * Read from the intent with a default of true; picks what happens after a successful upload.
     */
    private boolean isRelease;
    private ImageView return_button;
    /**
     * Any other value, including the default 0 when the extra is missing, makes submit just finish
     * without uploading.
     */
    private int mType;//1：编辑时上传，2：普通上传

    /**
     * Sent as fullName and cardNum; null if the intent lacks "name" or "id".
     */
    private String mPhoneName;
    private String mPhoneIdNumber;

    /**
     * Outcome of one permission request: onGranted when every requested permission is held,
     * onDenied with the ones that were refused.
     */
    public static interface PermissionCallback {
        void onGranted();

        void onDenied(List<String> deniedPermission);
    }

    /**
     * Single slot for the pending permission request; each checkAndRequestPermissions call
     * replaces it, and onDestroy clears it.
     */
    private PermissionCallback callback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploading_documents);
        // The crop target is created empty up front so the crop activity has an existing file;
        // outputImagePath names the same file as contentPath.
        outputImagePath = getStorageDir(UploadingDocumentsActivity.this) + "/certificate.jpg";
        contentPath= createFile(new File(getStorageDir(UploadingDocumentsActivity.this)), "certificate.jpg");
        mPhoneName = getIntent().getStringExtra("name");
        mPhoneIdNumber = getIntent().getStringExtra("id");
        isRelease = getIntent().getBooleanExtra("isRelease", true);
        mType=getIntent().getIntExtra("type",0);
        initViewts();
        initListeners();
    }

    private void initViewts() {
        mBack = (ImageButton) findViewById(R.id.ib_upload_back);
        mIdentityFront = (FrameLayout) findViewById(R.id.ll_upload_identity_card_front);
        mIdentityBack = (FrameLayout) findViewById(R.id.rl_upload_identity_card_front1);
        mSummit = (Button) findViewById(R.id.btn_upload_identity_summit);
        imgUploadIdentityFront = (ImageView) findViewById(R.id.img_upload_identity_card_front);
        imgUploadIdentityBack = (ImageView) findViewById(R.id.img_upload_identity_card_back);
        return_button = (ImageView) findViewById(R.id.tv_information_return);
        return_button.setOnClickListener(this);
    }

    private void initListeners() {
        mBack.setOnClickListener(this);
        mIdentityFront.setOnClickListener(this);
        mIdentityBack.setOnClickListener(this);
        mSummit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_information_return://滑动返回键
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.ll_upload_identity_card_front:
                cardSide = 1;
                showPickerDialog();
                break;
            case R.id.rl_upload_identity_card_front1:
                cardSide = 2;
                showPickerDialog();
                break;
            case R.id.btn_upload_identity_summit:

                // Front is checked first, so with neither side chosen only the front message is
                // shown.
                if (!selectFront) {
                    ToastUtils2.show(ToastUtils2.getString(R.string.authentic_uploading_front));
                    break;
                }
                if (!selectBack) {
                    ToastUtils2.show(ToastUtils2.getString(R.string.authentic_uploading_back));
                    break;
                }
                if(mType==1){
                    uploadIdentityCardForEdit(fileFront, fileBack);
                }else if (mType==2){
                    uploadIdentityCard(fileFront,fileBack);
                }else {
                    finish();
                }
                // The screen stays open while the request runs. The outcome is handled later
                // by the callbacks, which close the screen on success.
                break;
            case R.id.ib_upload_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            default:
                break;
        }
    }

    /**
     * Needs a logged-in user, since the token and uid are read straight from
     * UserManager.getUserInfo(); the request is multipart because both images go as file parts.
     */
    private void uploadIdentityCard(File fileFront, File fileBack) {
        RequestParams params = new RequestParams(ApiUrls.UPLOAD_IDENTITY_CARD);
        params.addHeader("token", "" + UserManager.getUserInfo().getResult().getToken());
        params.addBodyParameter("uid", "" + UserManager.getUserInfo().getResult().getUser().getUid());
        params.addBodyParameter("fullName", mPhoneName);
        params.addBodyParameter("cardNum", mPhoneIdNumber);
        params.addBodyParameter("front",fileFront);
        params.addBodyParameter("back",fileBack);
        params.setMultipart(true);
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // Only the code of the parsed response is used; any non-zero code leaves the
                // screen open with no message.
                ChannelStatusBean authenticationBean = new Gson().fromJson(content, ChannelStatusBean.class);
                if (authenticationBean.getCode()==0) {
                    ToastUtils2.show("提交成功！请在个人中心查看审核状态。");
                    // isRelease true continues to ReleaseNewLiveActivity; otherwise an
                    // IntValueBean with value 0 is posted on the default EventBus. Both branches
                    // close this screen.
                    if (isRelease) {
                        Intent intent = new Intent(UploadingDocumentsActivity.this, ReleaseNewLiveActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        IntValueBean intValueBean=new IntValueBean();
                        intValueBean.setValue(0);
                        EventBus.getDefault().post(intValueBean);
                        finish();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors only show the exception message; the chosen files stay set so the user
                // can submit again.
                ToastUtils2.show(ex.getMessage());
            }
        });
    }

    /**
     * 请求相册权限
     */
    private void requestGalleryPermission() {
        // Both storage permissions are requested together; onDenied is empty, so if either is
        // refused the gallery simply does not open.
        String[] permissions=new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        checkAndRequestPermissions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                openGallery();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
            }
        });
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Any app that returns an image for GET_CONTENT may answer; its result comes back under
        // REQUEST_PICK.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * 请求相机权限
     */
    private void requestCameraPermission() {
        String[] permissions=new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        checkAndRequestPermissions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                openCamera();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }
        });
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Recreated empty on each capture, so the previous photo is deleted before the camera
        // writes a new one.
        outputImage = createFile(new File(getStorageDir(UploadingDocumentsActivity.this)), "output_image.jpg");
        // Before Android N a plain file URI is passed; from N on a FileProvider content URI with a
        // read grant is used, and its authority string must match a provider declared in the
        // manifest.
        Intent intentCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        /*创建文件路径*/
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(outputImage);
        } else {
            intentCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(UploadingDocumentsActivity.this, "com.jt.hanyong.fileprovider", outputImage);
        }

        //设置intent的data和Extra
        intentCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The photo lands in outputImage rather than in the returned intent, which is why the
        // REQUEST_CAPTURE branch crops that file.
        startActivityForResult(intentCapture, REQUEST_CAPTURE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results of any request are ignored; each case also requires RESULT_OK, so
        // other result codes do nothing either.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_CAPTURE://拍照
                    if (resultCode == RESULT_OK) {
                        try {
                            // Crops the file the camera just wrote; a failure here is only logged.
                            cropImage(outputImage, 350);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case REQUEST_PICK: //从相册选取照片
                    if (resultCode == RESULT_OK) {
                        // From KitKat on the picker can return document URIs, which need
                        // getPathFromUri; older systems return media content URIs that are queried
                        // directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            //4.4及以上系统使用这个方法处理图片
                            handleImageOnKitKat(data);
                        } else {
                            handleImageBeforeKitKat(data);
                        }
                    }break;
                case REQUEST_CROP:////修剪图片后获取的选取
                    if (resultCode == RESULT_OK) {
                        try{

                            // Reads the image the crop activity wrote through contentPath, the
                            // same file as outputImagePath.
                            InputStream in = getContentResolver().openInputStream(Uri.fromFile(new File(outputImagePath)));
                            Bitmap bm;
                            try {
                                bm = BitmapFactory.decodeStream(in);
                            } finally {
                                // Closed in finally so the stream is released even if decoding
                                // throws; decodeStream returns null for data it cannot decode.
                                in.close();
                            }
                            // Any cardSide other than 1 updates the back; only 1 and 2 are ever
                            // assigned.
                            if (cardSide == 1) {
                                imgUploadIdentityFront.setImageBitmap(bm);
                                selectFront = true;
                                fileFront = new File(getStorageDir(UploadingDocumentsActivity.this) + "/certificate_front.jpg");
                                // Moving the crop result to a side-specific name keeps the front
                                // and back images from overwriting each other.
                                new File(outputImagePath).renameTo(fileFront);
                            }else {
                                imgUploadIdentityBack.setImageBitmap(bm);
                                selectBack = true;
                                fileBack = new File(getStorageDir(UploadingDocumentsActivity.this) + "/certificate_back.jpg");
                                new File(outputImagePath).renameTo(fileBack);
                            }
                            // The rename took certificate.jpg away, so an empty one is recreated
                            // for the next crop. Example: after a front crop, certificate.jpg has
                            // become certificate_front.jpg and a fresh empty certificate.jpg
                            // exists again.
                            createFile(new File(getStorageDir(UploadingDocumentsActivity.this)), "certificate.jpg");
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Deletes any existing file of that name and creates a new empty one; an IOException is only
     * logged and the File is returned anyway, so it may not exist on disk.
     */
    private File createFile(File filePath, String fileName) {
        File outputImage = new File(filePath, fileName);
        if (outputImage.exists()) {
            outputImage.delete();
        }
        try {
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outputImage;
    }

    //4.4及以上系统使用这个方法处理图片
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitKat(Intent data) {
        /** 请求相册返回的图片地址（content://media/external/images/media） */
        Uri uri = data.getData();
        Log.d("TAG", "handleImageOnKitKat: uri is " + uri);
        String imagePath = getPathFromUri(uri);
        Log.i("TAG", "file://" + imagePath + "选择图片的URI" + uri);
        // A URI that cannot be resolved yields null, and the pick is dropped without a message.
        if (imagePath == null) {
            return;
        }
        File contentFile = new File(imagePath);
        cropImage(contentFile, 350);
    }

    /**
     * 通过uri获取图片的路径
     * @param uri uri地址
     * @return 返回图片的路径
     */
    private String getPathFromUri(Uri uri) {
        // Returns null for any URI that matches none of the branches, such as a document from
        // another provider or a scheme other than content or file.
        String path = null;
        // android четыре или больше и выбранный случай документа
        if (DocumentsContract.isDocumentUri(UploadingDocumentsActivity.this, uri)) {
            // Если используется метод документа, первый шаг должен быть обработан с идентификатором документа
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form type:number, e.g. "image:42" gives id "42" and
                // the selection "_id=42"; an id without a colon throws
                // ArrayIndexOutOfBoundsException.
                String id = docId.split(":")[1];/** 解析出数字格式的id */
                String selection = MediaStore.Images.Media._ID + "=" + id;
                path = getDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // The downloads document id must be numeric; Long.valueOf throws
                // NumberFormatException otherwise.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                path = getDataColumn(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Если это нормальный URI, используйте обычный метод
            path = getDataColumn(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // URI, как правило, файл, напрямую выходить путь
            path = uri.getPath();
        }
        return path;
    }

    //4.4以下系统使用这个方法处理图片
    private void handleImageBeforeKitKat(Intent data) {
        Uri uri = data.getData();
        // Queries the returned content URI directly for its file path.
        String imagePath = getDataColumn(uri, null);
        //如果从相册选择 content://media/external/images/media/82219
        Log.i("TAG", "file://" + imagePath + "选择图片的URI" + uri);
        cropImage(new File(imagePath), 350);
    }


    private String getDataColumn(Uri uri, String selection) {
        String path = null;
        // Returns the _data column of the first row, or null when the query gives no cursor or no
        // rows; any non-null cursor is closed.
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
     * Album leads to the storage permission check and then the gallery; camera leads to the camera
     * permission check and then the camera.
     */
    private void showPickerDialog() {
        new PhotoPickerDialog(UploadingDocumentsActivity.this)
                .build()
                .setCancelOnTouchOutside(true)
                .setAlbumButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestGalleryPermission();
                    }
                })
                .setCameraButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestCameraPermission();
                    }
                }).show();
    }

    /**
     * 编辑状态uploading
     * @param fileFront
     * @param fileBack
     */
    private void uploadIdentityCardForEdit(File fileFront, File fileBack) {
        // Identical to uploadIdentityCard apart from the EDIT_IDENTITY_CARD endpoint; chosen when
        // mType is 1.
        RequestParams params = new RequestParams(ApiUrls.EDIT_IDENTITY_CARD);
        params.addHeader("token", "" + UserManager.getUserInfo().getResult().getToken());
        params.addBodyParameter("uid", "" + UserManager.getUserInfo().getResult().getUser().getUid());
        params.addBodyParameter("fullName", mPhoneName);
        params.addBodyParameter("cardNum", mPhoneIdNumber);
        params.addBodyParameter("front",fileFront);
        params.addBodyParameter("back",fileBack);
        params.setMultipart(true);
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                ChannelStatusBean authenticationBean = new Gson().fromJson(content, ChannelStatusBean.class);
                if (authenticationBean.getCode()==0) {
                    ToastUtils2.show("提交成功！请在个人中心查看审核状态。");
                    if (isRelease) {
                        Intent intent = new Intent(UploadingDocumentsActivity.this, ReleaseNewLiveActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        IntValueBean intValueBean=new IntValueBean();
                        intValueBean.setValue(0);
                        EventBus.getDefault().post(intValueBean);
                        finish();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils2.show(ex.getMessage());
            }
        });
    }

    /**
     * 裁切图片
     * @param outputImage 要裁切的图片
     * @param outputY     未使用
     */
    private void cropImage(File outputImage, int outputY) {
        // Looking up the content URI can insert the file into the media store when it is not there
        // yet; it is looked up again for the intent below.
        Log.i("TAG", getImageContentUri(UploadingDocumentsActivity.this, outputImage) + "裁剪照片的真实地址");
        try {
            // return-data false means the cropped image is written to the output file rather than
            // returned in the intent, and the REQUEST_CROP branch reads that file; aspectX/aspectY
            // ask for a 16:10 frame.
            Intent intent = new Intent("com.android.camera.action.CROP");   //调用Android系统自带的一个图片剪裁页面,
            intent.setDataAndType(getImageContentUri(UploadingDocumentsActivity.this, outputImage), "image/*");
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra("aspectX", 16);
            intent.putExtra("aspectY", 10);
            intent.putExtra("output", Uri.fromFile(contentPath));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); //人脸识别
            startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException anfe) {
            String errorMessage = "Your device doesn't support the crop action!";//不支持裁切照片的处理
            Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_LONG);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存文件夹路径：外部存储可用时使用外部缓存文件夹，否则使用内部存储的缓存文件夹
     */
    public String getStorageDir(Context ctx) {
        String cachePath;
        // The external cache is used when storage is mounted or built in; otherwise the internal
        // cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = ctx.getExternalCacheDir().getPath();
        } else {
            cachePath = ctx.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * 根据图片文件获取其在媒体库中的content URI，不存在时插入媒体库
     *
     * @param context
     * @param imageFile
     * @return
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }


    /**
     * 检查并请求权限
     *
     * @param permissions
     */
    public void checkAndRequestPermissions(String[] permissions, PermissionCallback callback) {
        this.callback = callback;

        // Only permissions not yet granted are requested. Example: with CAMERA already granted,
        // requestCameraPermission asks only for the two storage permissions.
        List<String> needPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(UploadingDocumentsActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(permission);
            }
        }

        if (!needPermissions.isEmpty()) {
            // Request code 1 is the only one onRequestPermissionsResult handles.
            ActivityCompat.requestPermissions(this, needPermissions.toArray(new String[needPermissions.size()]), 1);
        } else {
            // When everything is already granted the callback runs at once, before this method
            // returns.
            this.callback.onGranted();
        }
    }

    /**
     * 权限请求回调结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // An empty result array, as when the request is interrupted, produces no callback;
                // the null check covers a result arriving after onDestroy cleared the callback.
                if (grantResults.length > 0 && callback != null) {
                    List<String> deniedPermission = new ArrayList<>();
                    // grantResults and permissions are parallel arrays, so index i names the
                    // permission whose result is read.
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermission.add(permission);
                        }
                    }
                    if (deniedPermission.isEmpty()) {
                        callback.onGranted();
                    } else {
                        callback.onDenied(deniedPermission);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the callback keeps a late permission result from calling into this finished
        // screen.
        callback = null;
    }
}
