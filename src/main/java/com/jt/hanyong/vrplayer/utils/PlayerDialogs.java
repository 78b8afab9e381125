/*
 * Static factories for two small player dialogs, both shown before being returned. Each inflates
 * its layout, builds an AlertDialog, applies the same immersive window sequence and a transparent
 * undimmed background, and reports the user's choice through a listener interface. The angle
 * dialog maps the angle to a seek bar offset and back; the project dialog highlights one of two
 * options and reports 0 or 1.
 */
package com.jt.hanyong.vrplayer.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jt.hanyong.R;

public class PlayerDialogs {
    /**
     * Private constructor: only the static methods are used.
     */
    private PlayerDialogs() {
    }

    public static Dialog showAngleDialog(Activity context, int angle, final AngleSelectListener listener) {
        View rootView = context.getLayoutInflater().inflate(R.layout.dialog_angle, null);
        final SeekBar seekBar = (SeekBar) rootView.findViewById(R.id.dialog_seek_bar);
        // The seek bar holds angle minus 60, so angle 90 shows progress 30; an angle under 60
        // gives a negative progress, which the bar clamps to 0.
        seekBar.setProgress(angle - 60);
        AlertDialog.Builder builderDialog = new AlertDialog.Builder(context);
        // Not cancelable, so the Back key does not close it; only the back and ok buttons dismiss.
        builderDialog.setCancelable(false);
        final AlertDialog dialog = builderDialog.setView(rootView).create();
        // Non-focusable while shown so the system UI flags are applied before the window takes
        // focus; focus is restored right after.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        dialog.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Back only dismisses; the chosen angle is dropped.
        rootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                dialog.dismiss();
            }
        });
        rootView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                if (listener != null) {
                    // Adds the 60 back, so progress 30 reports 90; with a null listener the dialog
                    // just closes.
                    listener.onAngleSelected(seekBar.getProgress() + 60);
                }
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setDimAmount(0.0f);
        return dialog;
    }

    /**
     * Returns the shown dialog; projectMode only affects which option starts highlighted.
     */
    public static Dialog showProjectDialog(Activity context, int projectMode, final ProjectSelectListener listener) {
        View rootView = context.getLayoutInflater().inflate(R.layout.dialog_project, null);
        final TextView singleText = (TextView) rootView.findViewById(R.id.single_text);
        final ImageView singleImg = (ImageView) rootView.findViewById(R.id.single_img);
        final TextView doubleText = (TextView) rootView.findViewById(R.id.double_text);
        final ImageView doubleImg = (ImageView) rootView.findViewById(R.id.double_img);
        // Mode 0 highlights the single option; any other value highlights double.
        if (projectMode == 0) {
            singleText.setTextColor(context.getResources().getColor(R.color.click_color));
            singleImg.setBackgroundResource(R.drawable.buttonselected);
            doubleText.setTextColor(context.getResources().getColor(R.color.click_normal_text_color));
            doubleImg.setBackgroundResource(R.drawable.buttonnormal);
        } else {
            singleText.setTextColor(context.getResources().getColor(R.color.click_normal_text_color));
            singleImg.setBackgroundResource(R.drawable.buttonnormal);
            doubleText.setTextColor(context.getResources().getColor(R.color.click_color));
            doubleImg.setBackgroundResource(R.drawable.buttonselected);
        }
        AlertDialog.Builder builderDialog = new AlertDialog.Builder(context);
        // The Back key or a touch outside closes it without calling the listener.
        builderDialog.setCancelable(true);
        final AlertDialog dialog = builderDialog.setView(rootView).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        dialog.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Single reports 0 and double reports 1, whatever mode was shown.
        rootView.findViewById(R.id.single_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                if (listener != null) {
                    listener.onProjectSelected(0);
                }
                dialog.dismiss();
            }
        });
        rootView.findViewById(R.id.double_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                if (listener != null) {
                    listener.onProjectSelected(1);
                }
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setDimAmount(0.0f);
        return dialog;
    }


}
