package com.jt.hanyong.ui;

import android.content.Context;

/**
 * Follow / unfollow confirmation: the confirm dialog of {@link BackDialogBuilder} without a
 * title, a message with a negative and a positive button.
 */
public class AttentionDialogBuilder extends BackDialogBuilder {

    public AttentionDialogBuilder(Context context) {
        super(context);
    }
}
