/*
 * Shows the user's financial details: the current balance above a list of payment and charge
 * entries. Both loads need network and a signed-in user; otherwise they show a toast or do
 * nothing. The balance comes from a GET, is shown as text and is also cached under the key
 * account. The list comes from a POST for the first page of up to 100 entries, and an empty-state
 * image covers the no-entries case. initDashLine switches the dashed divider to software drawing
 * and then starts the list load.
 */
package com.jt.hanyong.main.personal.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.j;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.AccountBean;
import com.jt.hanyong.http.responsebean.HttpPayChargeBean;
import com.jt.hanyong.main.home.adapters.StatementListAdapter;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.PrefsHelper;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 财务明细界面
 */

public class StatementActivity extends SwipeBackActivity {

    private TextView balanceText;
    private View dashLine;
    private ImageView backButton;
    private ImageView emptyView;
    private List<String> items = new ArrayList<>();
    private RecyclerView payList;
    private StatementListAdapter adapter;
    /**
     * Assigned in onCreate only after loadBalance has been called. It is read only inside the
     * balance response callback.
     */
    private PrefsHelper preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement);
        findViews();
        // initDashLine also calls loadPayList, so the list request goes out before the balance
        // request.
        initDashLine();
        bindListeners();
        loadBalance();
        preferences = new PrefsHelper(getApplicationContext());
        LinearLayoutManager linear = new LinearLayoutManager(this);
        linear.setOrientation(linear.VERTICAL);
        payList.setLayoutManager(linear);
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
        backButton = (ImageView) findViewById(R.id.tv_history_return);
        emptyView = (ImageView) findViewById(R.id.img_activity_statement_bg);
        payList = (RecyclerView) findViewById(R.id.rv_statement_pay_list);
        balanceText = (TextView) findViewById(R.id.tv_statement_yue);
        dashLine = findViewById(R.id.dashLine);
    }

    private void loadBalance() {
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtils2.showToast("请打开网络");
        }else{
            // Without a signed-in user no balance request is made and the text is left unchanged.
            if(UserManager.getUserBean() != null) {
                RequestParams params = new RequestParams(ApiUrls.ACCOUNT_BALANCE);
                params.addHeader("token",UserManager.getUserBean().getResult().getUser().getToken());
                params.addBodyParameter("uid",""+UserManager.getUserBean().getResult().getUser().getUid());
                x.http().get(params, new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AccountBean bean = new Gson().fromJson(result,AccountBean.class);
                        // Other codes leave the balance text unchanged and show no message.
                        if(bean.getCode() == 0){
                            balanceText.setText(String.valueOf(bean.getResult()));
                            // The balance is also stored as a string under the key account.
                            preferences.putIntAsString("account",bean.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils2.showToast("服务端连接失败");
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }

    }

    private void initDashLine() {
        // 虚线需要关闭硬件加速才能绘制
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            dashLine.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }
        loadPayList();
    }

    private void loadPayList() {
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtils2.showToast("请打开网络");
        }else if(UserManager.getUserBean() != null){
            RequestParams params = new RequestParams(ApiUrls.PAY_CHARGE_LIST);
            params.addHeader("token",UserManager.getUserBean().getResult().getToken());
            // Asks for the first page with up to 100 entries and passes the sort settings through
            // the asc and order fields. Entries beyond the first 100 are not requested.
            params.addBodyParameter("asc","desc");
            params.addBodyParameter("order","createDate");
            params.addBodyParameter("page","1");
            params.addBodyParameter("count","100");
            params.addBodyParameter("uid",""+UserManager.getUserBean().getResult().getUser().getUid());
            x.http().post(params, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    j.b(""+result);
                    HttpPayChargeBean bean = new Gson().fromJson(result,HttpPayChargeBean.class);
                    if(bean.getCode() == 0) {
                        // The empty image shows when the result is null or has no entries.
                        if (bean.getResult() != null && bean.getResult().size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        List<HttpPayChargeBean.ResultBean> list = bean.getResult();
                        // Each successful load builds a fresh adapter over the returned list.
                        adapter = new StatementListAdapter(StatementActivity.this, list);
                        payList.setAdapter(adapter);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed request only shows a toast; the list and the empty image are left
                    // as they were.
                    ToastUtils2.showToast("服务端连接失败");
                }
            });
        }
    }
}
