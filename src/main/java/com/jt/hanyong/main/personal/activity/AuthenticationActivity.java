/*
 * Collects a real name and an ID number and checks them in order. It then moves on to
 * UploadingDocumentsActivity with those values plus the isRelease and type extras it was started
 * with. All clicks go through the single onClick switch on view id. After starting the next screen
 * it also posts the current user's uid to the certification endpoint. Only a failed request
 * produces a toast.
 */
package com.jt.hanyong.main.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.application.User;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.CertificationBean;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.IdCardUtils;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 个人中心-实名认证-身份信息填写
 */
public class AuthenticationActivity extends SwipeBackActivity implements View.OnClickListener {
    private Button nextButton;
    private ImageView returnButton;
    private EditText nameInput;
    private EditText idInput;
    private CheckBox agreeCheckBox;
    private TextView privacyText;
    private User user;
    /**
     * Read from the starting intent with a default of true and passed on unchanged to the next
     * screen.
     */
    private boolean isRelease;
    /**
     * Read from the starting intent with a default of 0 and forwarded unchanged.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_information);
        user = UserManager.getUser();
        isRelease = this.getIntent().getBooleanExtra("isRelease",true);
        type = this.getIntent().getIntExtra("type",0);
        initViews();
    }

    private void initViews() {
        nextButton = (Button) this.findViewById(R.id.btn_information_next);
        nextButton.setOnClickListener(this);
        returnButton = (ImageView) this.findViewById(R.id.tv_information_return);
        returnButton.setOnClickListener(this);
        nameInput = (EditText) this.findViewById(R.id.et_information_name);
        idInput = (EditText) this.findViewById(R.id.et_information_num);
        agreeCheckBox = (CheckBox) this.findViewById(R.id.cb_information_agree);
        privacyText = (TextView) this.findViewById(R.id.tv_living_privete);
        privacyText.setOnClickListener(this);
    }

    /**
     * 认证信息提交
     */
    private void requestCertification(String id) {
        // With no network, nothing is sent and only a toast is shown.
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtils2.showToast("请打开网络");
            return;
        }
        RequestParams params = new RequestParams(ApiUrls.CERTIFICATION_URL);
        params.addHeader("token","YOUR_TOKEN");

        // The uid goes out as a body parameter of a POST request.
        params.addBodyParameter("uid",id);
        x.http().post(params, new HttpCallback(){
            @Override
            public void onSuccess(String result) {
                CertificationBean certificationBean = new Gson().fromJson(result,CertificationBean.class);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // isOnCallback is not checked; every error gives the same toast.
                ToastUtils2.showToast("认证信息提交失败");
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_information_return:
                // Hides the keyboard through the name field before closing.
                ToastUtils2.hideKeyboard(nameInput);
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.btn_information_next:

                // The checks run in a fixed order and stop at the first failure, each with its own
                // toast: empty name, empty ID, ID rejected by IdCardUtils, then unchecked
                // agreement. Example: a filled name with an empty ID shows only the empty-ID
                // message.
                if (TextUtils.isEmpty(nameInput.getText().toString())) {
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.authentic_name));
                    return;
                }
                if (TextUtils.isEmpty(idInput.getText().toString())) {
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.authentic_id));
                    return;
                }
                if (!IdCardUtils.isValidIdCard(idInput.getText().toString())) {
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.authentic_id_fail));
                    return;
                }
                if (!agreeCheckBox.isChecked()) {
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.authentic_agreement));
                    return;
                }
                // All four values travel as intent extras; the name and ID are passed exactly as
                // typed, without trimming.
                Intent i = new Intent(getApplicationContext(), UploadingDocumentsActivity.class);
                i.putExtra("name", nameInput.getText().toString());
                i.putExtra("id", idInput.getText().toString());
                i.putExtra("isRelease",isRelease);
                i.putExtra("type",type);
                startActivity(i);
                // finish() does not end this method, so the certification request below still goes
                // out after the next screen starts.
                finish();
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);

                // The chain dereferences UserManager.getUser() and its nested results, so a null
                // at any level throws NullPointerException. The numeric uid becomes text through
                // string concatenation.
                requestCertification(UserManager.getUser().getResult().getUser().getUid()+"");
                break;

            //主播协议
            case R.id.tv_living_privete:
                // The agreement page opens only when canClick() allows it, passing a url and a
                // name extra like the other PrivateWebView launches.
                if(ToastUtils2.canClick()){
                    Intent intent = new Intent(this, PrivateWebView.class);
                    intent.putExtra("url", "http://docs.example/wendang/hostStandard.html");
                    intent.putExtra("name", "主播协议");
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                }
                break;
            default:
                break;
        }
    }
}
