/*
 * Fetches the signed-in user's recharge records once in onCreate and shows them in a vertical
 * list. Without network only a toast appears. Otherwise a GET with the token header and uid goes
 * to the recharge-record endpoint, and Gson parses the JSON reply. Code 0 attaches a new adapter
 * over the result list. Code -5 drops the local login and opens the login screen. Any other code
 * leaves the list without an adapter.
 */
package com.jt.hanyong.main.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.b.a.j;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.RecharedRecordBean;
import com.jt.hanyong.main.personal.adapter.RechargeRecordAdapter;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 充值记录界面
 */

public class RechargeRecordActivity extends SwipeBackActivity {

    private ImageView backButton;
    private RecyclerView recordList;
    private List<RecharedRecordBean.ResultBean> records;
    private RechargeRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_record_activity);
        findViews();
        bindListeners();
        // The request is asynchronous and the adapter is only attached inside its response
        // callback, not here, so the layout manager is still set up in this same onCreate.
        loadRecords();
        LinearLayoutManager linear = new LinearLayoutManager(this);
        linear.setOrientation(linear.VERTICAL);
        recordList.setLayoutManager(linear);
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void findViews() {
        backButton = (ImageView) findViewById(R.id.tv_collect_return);
        recordList = (RecyclerView) findViewById(R.id.rv_balance_recharge_record);
    }

    private void loadRecords() {
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtils2.showToast("请打开网络");
        }else{
            RequestParams params = new RequestParams(ApiUrls.RECHARGE_RECORD);
            // Concatenating with an empty string turns each value into text, so a null token or
            // uid is sent as the word null.
            params.addHeader("token",""+ UserManager.getUserBean().getResult().getToken());
            params.addBodyParameter("uid",""+UserManager.getUserBean().getResult().getUser().getUid());
            x.http().get(params, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    RecharedRecordBean bean = new Gson().fromJson(result, RecharedRecordBean.class);
                    j.b(""+result);
                    // The result list is read before the code is checked, but it is only used when
                    // the code is 0.
                    List<RecharedRecordBean.ResultBean> resultList = bean.getResult();
                    if(bean.getCode() == 0) {
                        // On a successful response a new adapter is built over the returned list
                        // and replaces any earlier one.
                        adapter = new RechargeRecordAdapter(resultList,RechargeRecordActivity.this);
                        recordList.setAdapter(adapter);
                    }else if(bean.getCode() == -5){
                        // 账号在别处登录，清除本地登录信息并跳转登录页
                        UserManager.clearUser();
                        startActivity(new Intent(RechargeRecordActivity.this,LoginActivity.class));
                        ToastUtils2.showToast("您的账号已在其他地方登录，请重新登录");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed request only shows a toast, and the list keeps whatever it showed
                    // before.
                    ToastUtils2.showToast("服务端连接失败");
                }
            });
        }
    }
}
