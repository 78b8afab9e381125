package com.jt.hanyong.utils;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.jt.hanyong.application.User;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.UserInfoBean;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Keeps the signed-in user's account data current: {@link #refreshUserInfo(Activity)} asks the
 * server for the user info (the request MyFragment sends) and stores the balance as a string under
 * "account" in {@link PrefsHelper}, where the pay dialogs read it.
 */
public class UserInfoManager {

    private static UserInfoManager instance;

    private UserInfoManager() {
    }

    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    /** Does nothing without a signed-in user; a failed or non-zero reply keeps the stored balance. */
    public void refreshUserInfo(Activity activity) {
        User user = UserManager.getUser();
        if (activity == null || user == null || user.getResult() == null || user.getResult().getUser() == null) {
            return;
        }
        final Context context = activity.getApplicationContext();
        RequestParams params = new RequestParams(ApiUrls.USER_INFO);
        params.addHeader("token", user.getResult().getToken());
        params.addBodyParameter("uid", user.getResult().getUser().getUid() + "");
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                UserInfoBean info;
                try {
                    info = new Gson().fromJson(s, UserInfoBean.class);
                } catch (RuntimeException e) {
                    return;
                }
                if (info != null && info.getCode() == 0 && info.getResult() != null) {
                    new PrefsHelper(context).putIntAsString("account", info.getResult().getMoney());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                throwable.printStackTrace();
            }
        });
    }
}
