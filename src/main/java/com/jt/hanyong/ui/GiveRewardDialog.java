/*
 * Builds a centered reward dialog that offers three preset amounts (88, 188, 288) plus a
 * free-entry number field, and passes the chosen amount to a RewardListener when the user
 * confirms. Calls must follow this order: construct, then build(), then the setters, show() and
 * dismiss(). build() inflates the layout, binds the views, creates the Dialog and wires the option
 * listeners, and every later method uses fields that only build() assigns. Two fields carry the
 * choice: selectedAmount holds the preset and rewardAmount holds the typed value, and each input
 * path zeroes the other one so that confirm can tell which source is active.
 */
package com.jt.hanyong.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.utils.ToastUtils2;

/**
 *打赏弹窗
 *
 */
public class GiveRewardDialog {
    private Context context;
    private LinearLayout optionOneLayout;
    private LinearLayout optionTwoLayout;
    private LinearLayout optionThreeLayout;
    private TextView optionOneNum;
    private TextView optionTwoNum;
    private TextView optionThreeNum;
    private EditText numberInput;
    private TextView cancelButton;
    private TextView confirmButton;
    private Dialog dialog;
    private Display display;

    private RewardListener listener;
    /**
     * Holds the value typed into numberInput, or 0 when the field is empty. The text watcher is
     * the only code that writes it.
     */
    private int rewardAmount;
    /**
     * Holds the last tapped preset, or 0 once the user types a non-empty value.
     */
    private int selectedAmount;

    public void setListener(RewardListener listener) {
        this.listener = listener;
    }

    public interface RewardListener {
        void onRewardSelected(int amount);
    }


    /**
     * Only keeps the context for later inflation; no views or dialog exist until build() runs.
     */
    public GiveRewardDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before any other instance method, because those methods dereference dialog and the
     * view fields that are set here.
     */
    public GiveRewardDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_give_reward, null);

        cancelButton = view.findViewById(R.id.tv_give_reward_cancel);
        confirmButton = view.findViewById(R.id.tv_give_reward_confirm);
        numberInput = view.findViewById(R.id.ed_give_reward_num);
        optionOneLayout = view.findViewById(R.id.ll_give_reward_one);
        optionTwoLayout = view.findViewById(R.id.ll_give_reward_two);
        optionThreeLayout = view.findViewById(R.id.ll_give_reward_three);
        optionOneNum = view.findViewById(R.id.tv_give_reward_num_one);
        optionTwoNum = view.findViewById(R.id.tv_give_reward_num_two);
        optionThreeNum = view.findViewById(R.id.tv_give_reward_num_three);

        // 设置默认取消按钮的点击事件
        cancelButton.setOnClickListener(v -> dialog.dismiss());

        // The cancel lambda above reads dialog only when it is clicked, so it sees this instance
        // even though the dialog is created afterwards.
        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        android.view.WindowManager.LayoutParams lp = window.getAttributes();

        window.setAttributes(lp);

        // 设置整体reward点击事件
        setupOptionListeners();

        return this;
    }

    /**
     * Each preset handler records its amount, clears the input and then highlights its own option.
     * The order matters: clearing the input fires the text watcher, which first paints all three
     * options as unselected and sets rewardAmount to 0.
     */
    private void setupOptionListeners() {

        // 88
        optionOneLayout.setOnClickListener(v -> {
            selectedAmount = 88;
            // Calling setText fires afterTextChanged synchronously. That resets rewardAmount to 0
            // and whitens every option, so the highlight lines below must come after this call.
            numberInput.setText("");
            optionOneNum.setTextColor(Color.parseColor("#ffffff"));
            optionOneLayout.setBackgroundResource(R.mipmap.red_kuang);
            optionTwoNum.setTextColor(Color.parseColor("#e4572e"));
            optionTwoLayout.setBackgroundResource(R.mipmap.white_kuang);
            optionThreeNum.setTextColor(Color.parseColor("#e4572e"));
            optionThreeLayout.setBackgroundResource(R.mipmap.white_kuang);

        });

        // 188
        optionTwoLayout.setOnClickListener(v -> {
            selectedAmount = 188;
            numberInput.setText("");
            optionOneNum.setTextColor(Color.parseColor("#e4572e"));
            optionOneLayout.setBackgroundResource(R.mipmap.white_kuang);
            optionTwoNum.setTextColor(Color.parseColor("#ffffff"));
            optionTwoLayout.setBackgroundResource(R.mipmap.red_kuang);
            optionThreeNum.setTextColor(Color.parseColor("#e4572e"));
            optionThreeLayout.setBackgroundResource(R.mipmap.white_kuang);
        });

        // 288
        optionThreeLayout.setOnClickListener(v -> {
            selectedAmount = 288;
            numberInput.setText("");
            optionOneNum.setTextColor(Color.parseColor("#e4572e"));
            optionOneLayout.setBackgroundResource(R.mipmap.white_kuang);
            optionTwoNum.setTextColor(Color.parseColor("#e4572e"));
            optionTwoLayout.setBackgroundResource(R.mipmap.white_kuang);
            optionThreeNum.setTextColor(Color.parseColor("#ffffff"));
            optionThreeLayout.setBackgroundResource(R.mipmap.red_kuang);
        });


        // 输入框监听事件
        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                optionOneNum.setTextColor(Color.parseColor("#e4572e"));
                optionOneLayout.setBackgroundResource(R.mipmap.white_kuang);
                optionTwoNum.setTextColor(Color.parseColor("#e4572e"));
                optionTwoLayout.setBackgroundResource(R.mipmap.white_kuang);
                optionThreeNum.setTextColor(Color.parseColor("#e4572e"));
                optionThreeLayout.setBackgroundResource(R.mipmap.white_kuang);

                // For example, typing "150" sets selectedAmount to 0 and rewardAmount to 150. An
                // empty field only zeroes rewardAmount and leaves selectedAmount unchanged, which
                // is how a preset tap keeps its value after clearing the field.
                if (!TextUtils.isEmpty(numberInput.getText().toString())) {
                    selectedAmount = 0;
                    rewardAmount = Integer.valueOf(numberInput.getText().toString());
                } else {
                    rewardAmount = 0;
                }
            }
        });
    }

    public GiveRewardDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public GiveRewardDialog show() {
        dialog.show();
        return this;
    }

    public GiveRewardDialog dismiss() {
        dialog.dismiss();
        return this;
    }

    /**
     * An empty string falls back to the string resource label. The new listener replaces the
     * default dismiss-only one, runs cancelListener first and then dismisses.
     */
    public GiveRewardDialog setCancelButton(String text, final View.OnClickListener cancelListener) {
        if ("".equals(text)) {
            cancelButton.setText(context.getString(R.string.dialog_pay_virtual_cancel));
        } else {
            cancelButton.setText(text);
        }
        cancelButton.setOnClickListener(v -> {
            cancelListener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    /**
     * An empty string uses the default label "打赏". The given listener is invoked only when exactly
     * one of the two amounts is non-zero.
     */
    public GiveRewardDialog setConfirmButton(String text, final RewardListener rewardListener) {
        if ("".equals(text)) {
            confirmButton.setText("打赏");
        } else {
            confirmButton.setText(text);
        }
        confirmButton.setOnClickListener(v -> {
            // 确认按钮事件
            if (rewardAmount != 0 && selectedAmount == 0) {
                rewardListener.onRewardSelected(rewardAmount);
                dialog.dismiss();
            } else if (rewardAmount == 0 && selectedAmount != 0) {
                rewardListener.onRewardSelected(selectedAmount);
                dialog.dismiss();
            } else {
                ToastUtils2.showToast(ToastUtils2.getString(R.string.dialog_give_reward));
            }
        });
        return this;
    }
}
