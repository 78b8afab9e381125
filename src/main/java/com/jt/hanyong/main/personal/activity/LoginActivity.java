/*
 * One screen serves both login and registration. A boolean mode, first taken from the intent and
 * flipped by the switch link, picks the labels, the checks and the endpoint. A valid submit posts
 * the phone and password with xUtils. On a zero response code it saves the returned user and login
 * state, then closes; any other code shows the server's message and leaves the form open.
 */
package com.jt.hanyong.main.personal.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.application.User;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;
import com.jt.hanyong.vrplayer.utils.SpUtils;

import org.xutils.http.RequestParams;
import org.xutils.x;

//登录与注册：extra "register" 打开注册，否则登录
public class LoginActivity extends SwipeBackActivity implements View.OnClickListener {
    private EditText phoneInput, passwordInput;
    private TextView titleText, switchText;
    private Button commitButton;
    /**
     * True for registration; it decides the labels in showMode, the 4-character minimum, and the
     * endpoint and extra field in submit.
     */
    private boolean register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneInput = (EditText) findViewById(R.id.et_login_phone);
        passwordInput = (EditText) findViewById(R.id.et_login_password);
        titleText = (TextView) findViewById(R.id.tv_login_title);
        switchText = (TextView) findViewById(R.id.tv_login_switch);
        commitButton = (Button) findViewById(R.id.btn_login_commit);
        ((ImageView) findViewById(R.id.img_login_back)).setOnClickListener(this);
        switchText.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        register = getIntent().getBooleanExtra("register", false);
        // Called after register is read, so the labels match the starting mode.
        showMode();
    }

    private void showMode() {
        titleText.setText(register ? "注册" : "登录");
        commitButton.setText(register ? "注册" : "登录");
        switchText.setText(register ? "已有账号，去登录" : "没有账号，去注册");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_login_back:
                finish();
                break;
            case R.id.tv_login_switch:
                register = !register;
                // Flipping keeps whatever was typed; only the labels change.
                showMode();
                break;
            case R.id.btn_login_commit:
                // The phone is trimmed, but the password is sent exactly as typed, spaces
                // included.
                String phone = phoneInput.getText().toString().trim();
                String password = passwordInput.getText().toString();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                    ToastUtils2.showToast("请输入账号和密码");
                } else if (register && password.length() < 4) {
                    ToastUtils2.showToast("请输入4位密码");
                } else {
                    submit(phone, password);
                }
                break;
            default:
                break;
        }
    }

    /**
     * password is final because the callback below stores it after a successful response.
     */
    private void submit(String phone, final String password) {
        RequestParams params = new RequestParams(register ? ApiUrls.REGISTER : ApiUrls.LOGIN);
        params.addBodyParameter("username", phone);
        params.addBodyParameter("password", password);
        // Registration sends the phone twice, once as username and once as phone.
        if (register) {
            params.addBodyParameter("phone", phone);
        }
        // The loading dialog is hidden in onFinished, which xUtils runs after both success and
        // error, so every outcome closes it.
        LoadingDialog.showLoading(this, ToastUtils2.getString(R.string.common_loading_data));
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                User user = new Gson().fromJson(result, User.class);
                // A non-zero code is a server-side refusal: its message is shown and nothing is
                // saved.
                if (user.getCode() != 0) {
                    ToastUtils2.showToast(user.getMsg());
                    return;
                }
                UserManager.saveUser(user);
                UserManager.put(LoginActivity.this, "isLogin", true);
                UserManager.put(LoginActivity.this, "password", password);
                if (register) {
                    // This flag goes to SpUtils rather than UserManager, so code that reads it
                    // must use that store.
                    SpUtils.put(LoginActivity.this, "isRegist", true);
                }
                ToastUtils2.showToast(register ? "注册成功" : "登录成功");
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils2.showToast("服务端连接失败");
            }

            @Override
            public void onFinished() {
                LoadingDialog.hideLoading();
            }
        });
    }
}
