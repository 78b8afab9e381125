/*
 * Checks the server for a newer app version and drives the resulting dialogs. show stores the
 * caller's context and forced flag on the lazily created singleton. checkUpdate then posts the
 * installed version name with xUtils and parses the reply with Gson. A reply with a result opens
 * the update dialog, which can start DownloadService with the full APK URL; a changed major or
 * minor version makes that dialog non-cancellable and makes Close finish the activity. With no
 * result, a forced check shows GoodNewsDialog and a manual one shows an up-to-date toast. release
 * clears the held context and update views.
 */
package com.jt.hanyong.utils.updateapk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.b.a.j;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.CheckNumBean;
import com.jt.hanyong.main.activitys.Main2Activity;
import com.jt.hanyong.main.personal.activity.LoginActivity;
import com.jt.hanyong.utils.DialogBuilder;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 更新Manager
 */
public class UpdateManager {
    /**
     * Set by show and cleared by release; every dialog and listener reads it, so show must run
     * before any dialog appears.
     */
    private Context context;
    private TextView statusView;
    /**
     * Created on the first getInstance call and then reused for every later call.
     */
    private static UpdateManager instance = null;
    private static final int DEFAULT_FLAG = 0;
    private Button updateButton;
    private Button closeButton;
    /**
     * Chooses the no-update outcome: true shows GoodNewsDialog, false shows the up-to-date toast.
     */
    private boolean forced;
    private TextView registerYesView;
    private TextView registerNoView;
    private ImageButton registerCloseButton;

    private UpdateManager(){}

    public static UpdateManager getInstance(){
        if (instance == null) {
            instance = new UpdateManager();
        }
       return instance;
    }

    /**
     * Only stores state and starts the asynchronous check; any dialog appears later from the HTTP
     * callback.
     */
    public void show(Context context, boolean forced, TextView statusTextView){
       this.context = context;
       this.forced = forced;
       statusView = statusTextView;
       checkUpdate("");
    }

    /**
     * 显示升级弹框
     */
    private void showUpdateDialog(String remark, final String url, final boolean isMajorMinorChanged){
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        final DialogBuilder builder = new DialogBuilder(context);
        builder.getDialog().setCancelable(false);
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.update, null);
        // Size and offset derive from the screen: a 1080x1920 display gives 720 wide (1080*2/3),
        // 1440 tall (1920*3/4) and 480 down (1920/4).
        builder.setContentView(contentView).setSize(width * 2 / 3,
                height * 3 / 4);
        builder.setPosition(0, height / 4);
        builder.setGravity(Gravity.CENTER_HORIZONTAL);
        builder.show();

        // Recomputed after show: a patch-level update can be cancelled, while a major or minor
        // change keeps the dialog up until a button is pressed.
        builder.getDialog().setCancelable(!isMajorMinorChanged);

        updateButton = (Button) contentView.findViewById(R.id.btn_update);
        closeButton = (Button) contentView.findViewById(R.id.btn_update_close);
        TextView contentTextView = (TextView)contentView.findViewById(R.id.tv_update_content);
        contentTextView.setText(remark);

        // Every dismissal, whether by button or cancel, shows GoodNewsDialog when no user is
        // logged in.
        builder.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (UserManager.getUser() == null) {
                    GoodNewsDialog.getInstance().show(context);
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.getDialog().dismiss();
                // Declining a major or minor update also finishes the host, which must then be a
                // Main2Activity or the cast throws ClassCastException.
                if (isMajorMinorChanged) {
                    ((Main2Activity) context).finish();
                }
            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DownloadService receives the full APK URL as the url extra; the dismissal that
                // follows still fires the dismiss listener.
                Intent intent = new Intent(context, DownloadService.class);
                intent.putExtra("url", url);
                context.startService(intent);
                builder.getDialog().dismiss();
            }
        });
    }

    /**
     * 展示注册对话框
     */
    private void showRegisterDialog(){
        // Non-cancellable dialog: Yes opens LoginActivity with register set, No opens it with
        // login set, and Close only dismisses.
        final DialogBuilder builder = new DialogBuilder(context);
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_register, null);
        builder.setContentView(contentView);
        builder.getDialog().setCancelable(false);
        builder.show();

        registerYesView = (TextView)contentView.findViewById(R.id.tv_register_yes);
        registerNoView = (TextView)contentView.findViewById(R.id.tv_register_no);
        registerCloseButton = (ImageButton)contentView.findViewById(R.id.ib_register_close);

        registerYesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("register", true);
                context.startActivity(intent);
                builder.getDialog().dismiss();
            }
        });

        registerNoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("login", true);
                context.startActivity(intent);
                builder.getDialog().dismiss();
            }
        });

        registerCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.getDialog().dismiss();
            }
        });
    }

    /**
     * 获取版本名称
     * @param context
     * @return
     */
    private String getVersionName(Context context) {
        // Stays empty when the package lookup fails, so the method then returns that empty value.
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;

        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Concatenating turns a null versionName into the text null rather than returning null.
        return versionName + "";
    }

    private void checkUpdate(String channelNum){
        // Without a network, only a toast appears and no request is sent, so no dialog follows.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("");
            return;
        }
        RequestParams params = new RequestParams(ApiUrls.CHECK_VERSION_URL);
        params.addHeader("token", "");
        params.addBodyParameter("channelNum", channelNum);
        // The installed version name goes to the server as versionNum.
        params.addBodyParameter("versionNum", getVersionName(context));
        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                j.b(result);
                Gson gson = new Gson();
                CheckNumBean bean = gson.fromJson(result, CheckNumBean.class);
                // Only code 0 is handled; any other code, and any failed request, leaves the UI
                // unchanged because onError and onFinished are empty.
                if (bean.getCode() == 0) {
                    if (bean.getResult() != null) {
                        // The download URL joins BASE_URL to the path in the reply, and the flag
                        // compares the reply's versionNum with the installed version.
                        showUpdateDialog(bean.getResult().getRemark(),
                                ApiUrls.BASE_URL + bean.getResult().getUrl(),
                                isMajorMinorChanged(bean.getResult().getVersionNum()));
                    } else {
                        if (forced) {
                            GoodNewsDialog.getInstance().show(context);
                        }

                        if (!forced) {
                            ToastUtils.showToast(context, "当前已是最新版本", 1);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 判断是否大版本号是否变化
     * @param updateVersion
     * @return
     */
    private boolean isMajorMinorChanged(String updateVersion){
        // Compares the first two dot-separated parts joined together: installed 1.2.5 against
        // 1.3.0 gives 12 versus 13, so true; against 1.2.9 it gives 12 versus 12, so false. A
        // version with fewer than two parts throws ArrayIndexOutOfBoundsException.
        String[] updateArr = updateVersion.split("\\.");
        String[] curArr = getVersionName(context).split("\\.");
        String majorMinor = updateArr[0] + updateArr[1];
        String curMajorMinor = curArr[0] + curArr[1];
        return !majorMinor.equals(curMajorMinor);
    }

    public void release(){
        // Drops the context and update-dialog views so the singleton stops holding them; a later
        // show sets the context again.
        context = null;
        statusView = null;
        updateButton = null;
        closeButton = null;
    }
}
