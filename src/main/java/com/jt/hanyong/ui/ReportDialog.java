/*
 * Builds a bottom sheet from dialog_report with six report-reason entries and a cancel entry, each
 * a TextView. After build(), callers attach one listener per entry through the set*ClickListener
 * methods. Each wrapper runs the caller's listener and then dismisses the dialog. An entry with no
 * listener set has no click handler, so tapping it does nothing and the sheet stays open. Every
 * setter reads fields assigned in build(), so build() must come first.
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

import com.jt.hanyong.R;

public class ReportDialog {

    private Context context;
    private Display display;
    private Dialog dialog;
    private TextView rumorText;
    private TextView lewdText;
    private TextView minorText;
    private TextView smokeText;
    private TextView advertisementText;
    private TextView otherText;
    private TextView cancelText;

    public ReportDialog(Context context) {
        super();
        this.context = context;
        display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Looks up all seven entry views and creates the dialog; the setters below rely on these
     * fields being assigned here.
     */
    public ReportDialog build() {

        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_report, null);

        rumorText = (TextView) view.findViewById(R.id.tv_report_rumor);
        lewdText = (TextView) view.findViewById(R.id.tv_report_lewd);
        minorText = (TextView) view.findViewById(R.id.tv_report_minor);
        smokeText = (TextView) view.findViewById(R.id.tv_report_smoke);
        advertisementText = (TextView) view.findViewById(R.id.tv_report_advertisement);
        otherText = (TextView) view.findViewById(R.id.tv_report_other);
        rumorText = (TextView) view.findViewById(R.id.tv_report_rumor);
        cancelText = (TextView) view.findViewById(R.id.tv_report_cancel);
        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(view);


        Window dialogWindow = dialog.getWindow();
        // BOTTOM gravity with zero x and y offsets places the sheet against the bottom edge of the
        // screen.
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * The wrapper passes the tapped view on unchanged, so one listener shared across entries can
     * tell them apart with v.getId(). The caller runs before dismiss; if it throws, the sheet
     * stays open. The listener is called with no null check.
     */
    public ReportDialog
    setRumorClickListener(final View.OnClickListener listener) {
        rumorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
    public ReportDialog
    setLewdClickListener(final View.OnClickListener listener) {
        lewdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
    /**
     * Same wrapping as the rumor entry: the caller's listener runs first, then the sheet closes.
     */
    public ReportDialog
    setMinorClickListener(final View.OnClickListener listener) {
        minorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
    public ReportDialog
    setSmokeClickListener(final View.OnClickListener listener) {
        smokeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
    public ReportDialog
    setAdvertisementClickListener(final View.OnClickListener listener) {
        advertisementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
    /**
     * Uses the same pattern as the other reasons; the sheet closes only after the caller's
     * listener returns normally.
     */
    public ReportDialog
    setOtherClickListener(final View.OnClickListener listener) {
        otherText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
    /**
     * Cancel has no built-in dismiss handler, so without this call, tapping cancel leaves the
     * sheet open.
     */
    public ReportDialog
    setCancelClickListener(final View.OnClickListener listener) {
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }


    /**
     * Delegates to the Dialog created in build(), so it must be called after build().
     */
    public ReportDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ReportDialog show() {
        dialog.show();
        return this;
    }

    public ReportDialog dismiss() {
        dialog.dismiss();
        return this;
    }
}
