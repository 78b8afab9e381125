/*
 * Lets a signed-in user change their password. onCreate binds the views and then the listeners. A
 * commit click checks the network, compares the old password with the copy UserManager keeps under
 * "password", validates the two new entries and shows a loading dialog. changePassword then posts
 * the request through xUtils. The reply is parsed with Gson, and its code decides which toast
 * appears. onFinished hides the dialog however the request ends.
 */
package com.jt.hanyong.main.personal.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.application.VrApplication;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.RePassWordBean;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.StringUtils;
import com.jt.hanyong.utils.ToastUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.RequestParams;
import org.xutils.x;

//修改密码
public class ModificationActivity extends SwipeBackActivity implements View.OnClickListener {
    private ImageView backButton;
    private EditText oldPasswordInput, codeInput, passwordInput, newPasswordInput;
    private TextView sendCodeView;
    private ImageView clearOldPasswordButton, clearPasswordButton, clearNewPasswordButton;
    private Button commitButton;
    private final static int defaultFlag = 0x0;
    private boolean enabled = true;
    private int countdownSeconds;
    private boolean running = false;
    private Timer countdownTimer;
    private TimerTask countdownTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modification);
        // findViews has to run before setListeners, because setListeners calls methods on the view
        // fields and would throw NullPointerException on any that are still unbound.
        findViews();
        setListeners();
        // Registers this activity in the static VrApplication.contexts collection held by the
        // application class.
        VrApplication.contexts.add(this);

    }

    private void setListeners() {
        sendCodeView.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        // Checks the old password as soon as the field loses focus, so a mismatch is reported
        // before commit; the commit path repeats the same comparison and stops on it.
        oldPasswordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Exact, case-sensitive match against the locally stored password; a mismatch
                    // here only shows a toast and leaves the field's text as typed.
                    if (!oldPasswordInput.getText().toString().equals(UserManager.getString(ModificationActivity.this, "password", ""))) {
                        ToastUtils2.showToast("请输入正确的原密码");
                    }


                }

            }
        });

        clearOldPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldPasswordInput.setText("");
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clearOldPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldPasswordInput.setText("");
            }
        });
        clearPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordInput.setText("");
            }
        });
        clearNewPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newPasswordInput.setText("");
            }
        });

    }

    /**
     * Binds each field to its layout view by id; a cast throws ClassCastException if the layout
     * uses a different widget type for that id.
     */
    private void findViews() {
        backButton = (ImageView) findViewById(R.id.tv_history_return);
        oldPasswordInput = (EditText) findViewById(R.id.et_forget_yuanmima);
        codeInput = (EditText) findViewById(R.id.et_forget_yzm);
        passwordInput = (EditText) findViewById(R.id.et_forget_password);
        newPasswordInput = (EditText) findViewById(R.id.et_forget_new_password);
        sendCodeView = (TextView) findViewById(R.id.tv_forger_yzm);
        commitButton = (Button) findViewById(R.id.btn_activity_forget_commit);
        clearOldPasswordButton = (ImageView) findViewById(R.id.img_forget_delete_cha);
        clearPasswordButton = (ImageView) findViewById(R.id.img_forget_delete_cha1);
        clearNewPasswordButton = (ImageView) findViewById(R.id.img_forget_delete_cha2);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.fl_root_back:
                finish();
                break;
            case R.id.btn_activity_forget_commit:
                String oldPa = oldPasswordInput.getText().toString();
                String passWord = passwordInput.getText().toString();
                String passWord1 = newPasswordInput.getText().toString();
                // Checked first, so an offline user gets the network hint rather than a validation
                // message.
                if (!NetworkUtils.isConnected()) {
                    //没打开网络
                    ToastUtils2.showToast("请打开网络");
                    return;

                }
                // Runs before the emptiness check below, so a wrong old password is reported even
                // when the new-password fields are blank.
                if (!oldPa.equals(UserManager.getString(this, "password", ""))) {
                    ToastUtils2.showToast("请输入正确的原密码");
                    return;
                }
                // All three fields must be non-empty, then the two new entries must be equal and
                // at least four characters: "1234"/"1234" passes, "123"/"123" stops at the length
                // check, and "1234"/"1235" stops at the equality check.
                if (!TextUtils.isEmpty(passWord) && !TextUtils.isEmpty(passWord1) && !TextUtils.isEmpty(oldPa)) {
                    if (!passWord.equals(passWord1)) {
                        ToastUtils2.showToast("两次密码输入不一致");
                        return;
                    }
                    if (passWord.length() < 4) {
                        ToastUtils2.showToast("请输入4位密码");
                        return;
                    }
                    // Shown before the request starts; it stays up until the xUtils callback
                    // reaches onFinished.
                    LoadingDialog.showLoading(this, ToastUtils2.getString(R.string.common_loading_data));
                    changePassword(passWord, oldPa);

                } else {
                    ToastUtils2.showToast("请输入密码");
                }
                break;
            default:

                break;
        }
    }

    /**
     * Builds a form POST to ApiUrls.CHANGE_PASSWORD_URL with the session token in a "token"
     * header. Each password is joined with the first five characters of the user's phone before
     * StringUtils.encrypt, e.g. "abcd" with a phone starting "13800" encrypts "abcd13800".
     * substring throws StringIndexOutOfBoundsException if the phone has fewer than five
     * characters.
     */
    private void changePassword(String password, String password_old) {
        // When offline only a toast is shown and no request is sent.
        if (!NetworkUtils.isConnected()) {
            //没打开网络
            ToastUtils2.showToast("请打开网络");
        } else {
            RequestParams params = new RequestParams(ApiUrls.CHANGE_PASSWORD_URL);
            params.addHeader("token", UserManager.getUser().getResult().getToken());
            params.addBodyParameter("password", StringUtils.encrypt(password_old + (UserManager.getUser()).getResult().getUser().getPhone().substring(0, 5)));
            params.addBodyParameter("newPassword", StringUtils.encrypt(password + (UserManager.getUser()).getResult().getUser().getPhone().substring(0, 5)));
            // The numeric uid is turned into a string by concatenating it with "".
            params.addBodyParameter("uid", (UserManager.getUser()).getResult().getUser().getUid() + "");


            x.http().post(params, new HttpCallback() {
                @Override
                public void onSuccess(String result) {

                    RePassWordBean passWordBean = new Gson().fromJson(result, RePassWordBean.class);

                    // Code 0 in the parsed reply means the change succeeded; any other code shows
                    // the failure toast.
                    if (passWordBean.getCode() == 0) {
                        ToastUtils.showToast(ModificationActivity.this, "修改成功", Toast.LENGTH_LONG);
                        //提交成功
                    } else {
                        ToastUtils2.showToast("修改失败");
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Every transport or server error ends here with one generic message; the
                    // throwable itself is not shown.
                    ToastUtils2.showToast("服务端连接失败");

                }

                @Override
                public void onFinished() {
                    super.onFinished();

                    // xUtils calls onFinished after success, error or cancel, which makes it the
                    // single place that hides the dialog shown in onClick.
                    LoadingDialog.hideLoading();
                }
            });
        }
    }


}
