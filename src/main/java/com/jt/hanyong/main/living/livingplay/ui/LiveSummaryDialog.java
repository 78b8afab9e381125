package com.jt.hanyong.main.living.livingplay.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Shown when a broadcast ends: its length, hearts received and audience (arguments time,
 * heartCount, totalMemberCount). Its button closes the screen behind it.
 */
public class LiveSummaryDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String text = "直播时长：" + args.getString("time") + "\n点赞：" + args.getString("heartCount")
                + "\n观看人数：" + args.getString("totalMemberCount");
        return new AlertDialog.Builder(getActivity()).setTitle("直播已结束").setMessage(text)
                .setPositiveButton("返回", (dialog, which) -> getActivity().finish()).create();
    }
}
