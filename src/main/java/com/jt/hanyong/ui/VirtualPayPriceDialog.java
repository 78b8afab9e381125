/*
 * Shows a centered payment-confirmation dialog from the dialog_virtue_pay_price layout. It shows a
 * title, price, account balance, house id and live text, with cancel and confirm-pay buttons.
 * build() inflates the views, creates the dialog and immediately starts an asynchronous balance
 * request with xUtils. A successful response, parsed with Gson into AccountBean, writes the
 * balance text. The text setters write straight to the views and need build() first. The button
 * setters run the caller's listener and then dismiss.
 */
package com.jt.hanyong.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.AccountBean;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class VirtualPayPriceDialog {
    private Context context;
    private Display display;
    private Dialog dialog;
    private TextView titleText;
    private TextView priceText;
    private TextView balanceText;
    private TextView cancelButton;
    private TextView confirmPayButton;
    private TextView houseIdText;
    private TextView houseLiveText;


    public VirtualPayPriceDialog(Context context) {
        super();
        this.context = context;
        display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public VirtualPayPriceDialog build() {

        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_virtue_pay_price, null);

        titleText = (TextView) view.findViewById(R.id.tv_dialog_virtual_pay_price_title);
        priceText = (TextView) view.findViewById(R.id.tv_dialog_virtual_pay_price_price);
        balanceText = (TextView) view.findViewById(R.id.tv_dialog_virtual_pay_price_account_balance);
        cancelButton = (TextView) view.findViewById(R.id.tv_dialog_virtual_pay_price_cancel);
        confirmPayButton = (TextView) view.findViewById(R.id.tv_dialog_virtual_pay_price_account_confirm_pay);
        houseIdText = (TextView)view.findViewById(R.id.tv_dialog_virtual_pay_house_id);
        houseLiveText = (TextView)view.findViewById(R.id.dialog_virtual_pay_price_house_live);
        // Default handler so cancel closes the dialog even without setCancelButton;
        // setCancelButton later replaces it.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setAttributes(lp);
        // Started last so that balanceText already exists when the callback writes it. The
        // response arrives later, so a value set with setAccountBalance right after build() can be
        // replaced when a successful response comes back.
        loadAccountBalance();
        return this;
    }

    /**
     * Has three paths: with no network it shows a toast and sends nothing; with no login info it
     * silently does nothing; otherwise it sends a GET with the token as a header and the uid as a
     * body parameter. On the first two paths, and on any error, balanceText keeps its current
     * text.
     */
    private void loadAccountBalance() {
        if (!NetworkUtils.isNetworkAvailable()) {

            ToastUtils2.show("请打开网络");

        } else {
            if (UserManager.getLoginInfo() != null) {
                RequestParams params = new RequestParams(ApiUrls.ACCOUNT_BALANCE);
                // getLoginInfo() is read again for each field, and getResult().getUser() must be
                // non-null on both reads.
                params.addHeader("token", UserManager.getLoginInfo().getResult().getUser()
                        .getToken());
                // Concatenating with an empty string sends the uid as text; for example, a uid of
                // 42 is sent as "42".
                params.addBodyParameter("uid",
                        UserManager.getLoginInfo().getResult().getUser().getUid() + "");
                x.http().get(params, new HttpCallback() {

                    @Override
                    public void onFinished() {

                    }
                    @Override
                    public void onError(Throwable throwable, boolean isOnCallback ) {

                        // A failed request shows a toast and leaves the balance text as it was.
                        ToastUtils2.show("服务端连接失败");

                    }

                    @Override
                    public void onSuccess(String s) {
                        com.b.a.j.b(s);
                        Gson gson = new Gson();
                        // The body is parsed as AccountBean; only code 0 updates the view, and any
                        // other code leaves the balance unchanged. A body that is not valid JSON
                        // makes Gson throw here.
                        AccountBean getAccountInfoResponse = gson.fromJson(s,
                                AccountBean.class);

                        if (getAccountInfoResponse.getCode() == 0) {

                            // Shows the result followed by a fixed unit suffix; for example, a
                            // result of 120 is shown as 120 with the suffix appended.
                            balanceText.setText(getAccountInfoResponse.getResult() + "蛙豆");

                        }
                    }
                });
            }

        }
    }

    public VirtualPayPriceDialog setTitle(String title){
        titleText.setText(title);
        return this;
    }
    public VirtualPayPriceDialog setPrice(String price){
        priceText.setText(price);
        return this;
    }
    /**
     * Writes the text at once, but a later successful balance response from build() overwrites it.
     */
    public VirtualPayPriceDialog setAccountBalance(String balance){
        balanceText.setText(balance);
        return this;
    }
    public VirtualPayPriceDialog setHouseId(String houseId){
        houseIdText.setText(houseId);
        return this;
    }
    public VirtualPayPriceDialog setHouseLive(String house){
        houseLiveText.setText(house);
        return this;
    }
    public VirtualPayPriceDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public VirtualPayPriceDialog show() {
        dialog.show();
        return this;
    }

    public VirtualPayPriceDialog dismiss() {
        dialog.dismiss();
        return this;
    }

    /**
     * Only the exact empty string selects the default cancel label. The wrapped handler replaces
     * the dismiss-only one set in build(), and the listener is called without a null check.
     */
    public VirtualPayPriceDialog setCancelButton(String btnText,
                                               final View.OnClickListener listener) {
        if ("".equals(btnText)) {
            cancelButton.setText(context.getString(R.string.dialog_pay_virtual_cancel));
        } else {
            cancelButton.setText(btnText);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * The confirm button has no handler until this runs. The caller's listener fires first, then
     * the dialog dismisses; an exception from the listener keeps the dialog open.
     */
    public VirtualPayPriceDialog setConfirmButton(String btnText,
                                                final View.OnClickListener listener) {
        if ("".equals(btnText)) {
            confirmPayButton.setText(context.getString(R.string.dialog_pay_virtual_confirm_pay));
        } else {
            confirmPayButton.setText(btnText);
        }
        confirmPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

}
