/*
 * Walks the verification flow from the form screen into the card-upload screen, checking each
 * refusal toast before the step that clears it. The form rejects the number, then asks for the
 * agreement box, and only then starts the upload screen with the name as an extra. That intent is
 * fed straight into the second activity. The cropped helper fakes the album pick and the crop for
 * one card area by answering, in turn, the two activity-for-result requests the screen makes.
 */
package com.jt.hanyong.main.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.UserSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        UserSteps.login("test", "123456");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void submitsTheNameIdAndBothSidesOfTheIdCard() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class)
                .putExtra("isRelease", false).putExtra("type", 1);
        AuthenticationActivity form = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.et_information_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_information_num)).setText("11010519491231002");
        form.findViewById(R.id.btn_information_next).performClick();
        assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_information_num)).setText("11010519491231002X");
        form.findViewById(R.id.btn_information_next).performClick();
        assertEquals("请先阅读并同意主播协议", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.cb_information_agree).performClick();
        form.findViewById(R.id.btn_information_next).performClick();
        // The third click is the first that starts an activity. Its intent carries the typed name
        // and is reused as-is to build the upload screen.
        Intent upload = shadowOf(form).getNextStartedActivity();
        assertEquals("张三", upload.getStringExtra("name"));

        // Storage permissions are granted before the upload screen is built, because the album and
        // crop steps below read and write image files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UploadingDocumentsActivity card = Robolectric.buildActivity(UploadingDocumentsActivity.class, upload).setup().get();
        card.findViewById(R.id.btn_upload_identity_summit).performClick();
        // Submitting before any picture is set is refused with the front-side toast.
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        cropped(card, R.id.ll_upload_identity_card_front);
        cropped(card, R.id.rl_upload_identity_card_front1);
        // Submit is only tried again after both image areas have been filled by cropped.
        card.findViewById(R.id.btn_upload_identity_summit).performClick();
        UserSteps.waitForToast("提交成功！请在个人中心查看审核状态。");
    }

    /** A photo in the album is picked for the side, and the system crop screen writes its picture to the Uri it is given. */
    private static void cropped(UploadingDocumentsActivity card, int side) throws Exception {
        // A MediaStore row is inserted first so the album result can hand back a real content Uri.
        // The view id in the display name keeps the two inserted rows apart.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "card" + side + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri photo = card.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        card.findViewById(side).performClick();
        // Choosing the album option starts the picker for a result. The next line answers it with
        // RESULT_OK and the inserted photo's Uri.
        UserSteps.tapInDialog("从相册选择");
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
        // Handling the pick starts a second request, the crop, whose output extra is a Uri. A 16
        // by 10 JPEG is written to its path so an image is there when the crop result arrives.
        Intent crop = shadowOf(card).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra("output")).getPath())) {
            Bitmap.createBitmap(16, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // The crop result carries no data intent, since the picture is already at the output Uri.
        shadowOf(card).receiveResult(crop, Activity.RESULT_OK, null);
    }
}
