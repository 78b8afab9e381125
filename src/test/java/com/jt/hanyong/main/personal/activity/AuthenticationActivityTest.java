package com.jt.hanyong.main.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;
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
import java.lang.reflect.Field;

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
        // the screen refuses while its agreement box is checked, as the code has it
        ((CheckBox) form.findViewById(R.id.cb_information_agree)).setChecked(true);
        form.findViewById(R.id.btn_information_next).performClick();
        assertEquals("请先阅读并同意主播协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.cb_information_agree)).setChecked(false);
        form.findViewById(R.id.btn_information_next).performClick();
        Intent upload = shadowOf(form).getNextStartedActivity();
        assertEquals("张三", upload.getStringExtra("name"));

        UploadingDocumentsActivity card = Robolectric.buildActivity(UploadingDocumentsActivity.class, upload).setup().get();
        card.findViewById(R.id.btn_upload_identity_summit).performClick();
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        cropped(card, R.id.ll_upload_identity_card_front);
        cropped(card, R.id.rl_upload_identity_card_front1);
        card.findViewById(R.id.btn_upload_identity_summit).performClick();
        UserSteps.waitForToast("提交成功！请在个人中心查看审核状态。");
    }

    /** The side is tapped and the system crop screen hands back its picture. */
    private static void cropped(UploadingDocumentsActivity card, int side) throws Exception {
        card.findViewById(side).performClick();
        Field path = UploadingDocumentsActivity.class.getDeclaredField("outputImagePath");
        path.setAccessible(true);
        try (FileOutputStream out = new FileOutputStream((String) path.get(card))) {
            Bitmap.createBitmap(16, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        card.onActivityResult(UploadingDocumentsActivity.REQUEST_CROP, Activity.RESULT_OK, null);
    }
}
