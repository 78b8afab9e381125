/*
 * Starts the camera, the gallery picker and the system crop screen. Each uses
 * startActivityForResult on the held Activity, so results arrive in that Activity's
 * onActivityResult. getPathFromIntent turns a returned Uri into a file path. imageUri is shared
 * state: takePhoto sets it to the capture target, and resolvePath replaces it with the picked Uri.
 * cropImage crops whichever of these was set last. Two static helpers shrink Bitmaps, one by
 * decode sample size and one by JPEG quality.
 */
package com.jt.hanyong.main.personal.takepic;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class PhotoPicker {
    /**
     * The last capture target or picked image. cropImage reads it.
     */
    private Uri imageUri;
    private String imagePath;
    private Activity activity;
    private Fragment fragment;

    public PhotoPicker(Activity activity) {
        this.activity = activity;
    }

    public PhotoPicker(Fragment fragment) {
        // getActivity is read once here, so the fragment must already be attached. Otherwise
        // activity is null.
        this.activity = fragment.getActivity();
        this.fragment = fragment;
    }

    /**
     * Returns the Uri the camera writes to, or null when no file can be made. The photo is saved
     * at that Uri rather than returned in the result Intent.
     */
    public Uri takePhoto(int requestCode) {
        PhotoFileManager fileManager = new PhotoFileManager();
        File iconFile = fileManager.createIconFile();
        // Without external storage there is no file for the photo, so the camera is not opened.
        if (iconFile.getPath().isEmpty()) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(activity, "com.jt.hanyong.fileprovider", iconFile);
        } else {
            imageUri = Uri.fromFile(iconFile);
        }

        Intent takeIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Gives the receiving camera app read access to the content Uri.
            takeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        takeIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        activity.startActivityForResult(takeIntent, requestCode);

        return imageUri;
    }

    /**
     * The result Intent's data carries the chosen image Uri, which getPathFromIntent can resolve.
     */
    public void pickImage(int requestCode) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(pickIntent, requestCode);
    }
    /**
     * Returns null when the intent is null, no branch matches, or the query finds no row.
     */
    public String getPathFromIntent(Intent intent) {
        resolvePath(intent);
        return imagePath;
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void resolvePath(Intent intent) {
        // Reset first, so a path from an earlier call is never returned.
        imagePath = null;
        if (intent != null) {
            imageUri = intent.getData();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (DocumentsContract.isDocumentUri(activity, imageUri)) {
                    String docId = DocumentsContract.getDocumentId(imageUri);
                    if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                        // Expects the document id to contain a colon and uses the part after it as
                        // the media row _ID. An id without a colon throws
                        // ArrayIndexOutOfBoundsException.
                        String selection = MediaStore.Images.Media._ID + "=" + docId.split(":")[1];
                        imagePath = queryDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                    } else if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority())) {
                        // The whole document id is parsed as a number. A non-numeric id throws
                        // NumberFormatException.
                        Uri downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        imagePath = queryDataColumn(downloadUri, null);
                    }
                } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                    imagePath = queryDataColumn(imageUri, null);
                } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                    imagePath = imageUri.getPath();
                }
            } else {
                // Before KitKat, every returned Uri is treated as a content Uri and queried
                // directly.
                imageUri = intent.getData();
                imagePath = queryDataColumn(imageUri, null);
            }
        }
    }

    /**
     * Returns the DATA column of the first row, or null when the cursor is null or empty. The
     * finally block closes the cursor even if reading fails.
     */
    private String queryDataColumn(Uri uri, String selection) {
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Crops to a 1:1 aspect ratio with a 200x200 output. Only API 24 and above sets the Uri
     * grants.
     */
    public void cropImage(int requestCode) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        PhotoFileManager fileManager = new PhotoFileManager();
        Uri cropUri = Uri.fromFile(fileManager.createCropFile());
        // Uses imageUri as last set. It is null if neither takePhoto nor getPathFromIntent has run
        // on this instance.
        cropIntent.setDataAndType(imageUri, "image/*");
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cropIntent.putExtra("noFaceDetection", false);
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }


        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 200);
        cropIntent.putExtra("outputY", 200);
        // With return-data false, the cropped image comes back only through the output file, not
        // as Intent data.
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra("circleCrop", false);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(cropIntent, requestCode);
    }
    /**
     * 使用BitmapFactory.Options的inSampleSize参数来实现对图片的压缩
     */
    public static Bitmap scaleBitmap(Bitmap image) {
        Log.e("----------", image.getRowBytes() * image.getHeight() + "");

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The size check uses integer division. For example, 1,049,599 bytes gives 1024 KB, which
        // is not above 1024, so the quality-80 pass runs only from 1,049,600 bytes.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 判断压缩后图片是否大于1M,大于则以80的质量重新压缩
        if (baos.toByteArray().length / 1024 > 1024) {
            // 重置baos即清空baos
            baos.reset();
            // 这里压缩80%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 只读取图片尺寸
        newOpts.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, this decode fills only outWidth and outHeight, and the
        // stream is consumed.
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        Log.i("------------", w+"---------------"+h);
        float hh = 512f;
        float ww = 512f;
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // Example: for a 2048x1024 image, be = 2048 / 512 = 4, giving about 512x256. A square
        // image is scaled by its width.
        if (w >= h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            // The cast truncates. For example, a width of 1000 gives 1000 / 512 = 1.95, so be
            // becomes 1 and the image is not shrunk.
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }
    /**
     * 图片质量压缩------------ 通过压缩图片质量，保持尺寸不变，返回压缩后的图片
     */
    public static Bitmap compressBitmap(Bitmap image) {
        image.getHeight();
        image.getWidth();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Quality starts at 100 and drops by 10 per pass. At most ten recompressions happen, the
        // last at quality 0, which ends the loop even if the data is still above 100 KB.
        int options = 100;
        // 循环判断如果压缩后图片是否大于100K,大于继续压缩，质量降到0为止
        while ( baos.toByteArray().length / 1024>100 && options > 0) {
            // 重置baos即清空baos
            baos.reset();
            // 每次都减少10
            options -= 10;
            // 这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);

        }

        // 把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // 把ByteArrayInputStream数据生成图片
        image = BitmapFactory.decodeStream(isBm);
        // Logs the decoded bitmap's byte count, row bytes times height. The dimensions are
        // unchanged by quality compression.
        Log.e("----------", image.getRowBytes() * image.getHeight() + "");
        return image;
    }

}
