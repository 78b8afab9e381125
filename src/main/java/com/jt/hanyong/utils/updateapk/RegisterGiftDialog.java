/*
 * Offers a registration reward to users who are not logged in. show stores the caller's context
 * and a reward label, then requests the reward amount from the server, but only when UserManager
 * reports no user. A reply with code 0 saves the amount, opens the gift dialog and writes the
 * amount into the label; any other outcome shows nothing. The dialog's two choices open
 * LoginActivity in register or login mode.
 */
package com.jt.hanyong.utils.updateapk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.b.a.j;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.HttpUpdateVersionBean;
import com.jt.hanyong.main.personal.activity.LoginActivity;
import com.jt.hanyong.utils.DialogBuilder;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * A lazily created singleton. context and rewardText are overwritten on every show, so the network
 * callback uses whatever was passed in last.
 */
public class RegisterGiftDialog {
    private static RegisterGiftDialog instance = null;
    private ImageButton closeButton;
    private Button noButton;
    private TextView noText;
    private Button yesButton;
    private TextView yesText;
    private TextView giveText;
    private TextView rewardText;
    private boolean forceRegister;

    private static final int DEFAULT_VALUE = 0;
    private Context context;

    private RegisterGiftDialog() {
    }

    public static RegisterGiftDialog getInstance() {
        if (instance == null) {
            instance = new RegisterGiftDialog();
        }
        return instance;
    }

    /**
     * rewardText is stored here and written later from the network callback, so it must still be a
     * live view when the reply arrives. When a user is logged in, neither the request nor the
     * dialog happens.
     */
    public void show(Context context, boolean forceRegister, TextView rewardText) {
        this.context = context;
        this.forceRegister = forceRegister;
        this.rewardText = rewardText;
        //  未注册：请求注册的赠送信息
        if (UserManager.getUser() == null) {
            requestRegisterGift();
        }
    }

    private void showGiftDialog(final int count) {

        final DialogBuilder builder = new DialogBuilder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_register, null);
        builder.setContentView(view);
        builder.setGravity(Gravity.CENTER);
        builder.show();

        yesText = ((TextView) view.findViewById(R.id.tv_register_yes));
        noText = ((TextView) view.findViewById(R.id.tv_register_no));
        giveText = ((TextView) view.findViewById(R.id.tv_register_give));

        closeButton = ((ImageButton) view.findViewById(R.id.ib_register_close));

        // The count is shown with its unit suffix; for example, 50 becomes 50蛙豆.
        giveText.setText(count + "蛙豆");
        // The yes text opens LoginActivity with the register extra set to true, and the no text
        // opens it with login set to true. Both dismiss the dialog after starting the activity,
        // while the close button only dismisses.
        yesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("register", true);
                context.startActivity(intent);
                builder.getDialog().dismiss();
            }
        });

        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("login", true);
                context.startActivity(intent);
                builder.getDialog().dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                builder.getDialog().dismiss();

            }
        });

        builder.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * 请求注册赠送的蛙豆数量
     */
    private void requestRegisterGift() {

        // Without a network only a toast appears, and no request, dialog or label change follows.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.show("请打开网络");
        } else {
            RequestParams params = new RequestParams(ApiUrls.REGISTER_GIFT);
            params.addHeader("token", "TOKEN_PLACEHOLDER");
            x.http().post(params, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    j.b(result);
                    // The reply is parsed into HttpUpdateVersionBean, whose getResult supplies the
                    // gift amount as an int.
                    HttpUpdateVersionBean updateVersionBean = new Gson().fromJson(result, HttpUpdateVersionBean.class);
                    if (updateVersionBean.getCode() == 0) {
                        int registerGift = updateVersionBean.getResult();
                        // The amount is saved under the key registerGift before the dialog opens.
                        // For example, a result of 50 stores 50 and sets the label to 注册赠送50蛙豆呦~.
                        UserManager.put(context, "registerGift", registerGift);      //保存注册赠送
                        showGiftDialog(registerGift);
                        rewardText.setText("注册赠送" + registerGift + "蛙豆呦~");
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Failures are only printed, so the user sees no dialog and the label stays
                    // unchanged.
                    ex.printStackTrace();
                }

                @Override
                public void onFinished() {
                }
            });
        }


    }
}
