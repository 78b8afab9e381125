/*
 * Shows a centered dialog built from the dialog_goodnews layout, using one shared instance. show
 * records the caller's context and builds a new dialog on each call. The yes text, the no text and
 * the close button each only dismiss that dialog.
 */
package com.jt.hanyong.utils.updateapk;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.utils.DialogBuilder;

/**
 * A lazily created singleton. Its fields hold the views and context of the most recently built
 * dialog.
 */
public class GoodNewsDialog {
    private static GoodNewsDialog instance = null;
    private ImageButton closeButton;
    private Button noButton;
    private TextView noText;
    private Button yesButton;
    private TextView yesText;
    private TextView giveText;
    private TextView extraText;

    private static final int DEFAULT_VALUE = 0;
    private Context context;

    private boolean visible;

    private GoodNewsDialog() {
    }

    public static GoodNewsDialog getInstance() {
        if (instance == null) {
            instance = new GoodNewsDialog();
        }
        return instance;
    }

    /**
     * Each call replaces the stored context and then inflates and shows a separate dialog. Any
     * dialog from an earlier call is left as it is.
     */
    public void show(Context context) {
        this.context = context;
        buildDialog();
    }

    private void buildDialog() {

        final DialogBuilder builder = new DialogBuilder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_goodnews, null);
        builder.setContentView(view);
        builder.setGravity(Gravity.CENTER);
        // The dialog is shown before its views are looked up. Listeners set afterwards still take
        // effect because they are attached to the same inflated view objects.
        builder.show();

        yesText = ((TextView) view.findViewById(R.id.tv_register_yes));
        noText = ((TextView) view.findViewById(R.id.tv_register_no));
        giveText = ((TextView) view.findViewById(R.id.tv_register_give));

        closeButton = ((ImageButton) view.findViewById(R.id.ib_register_close));

        // All three controls do the same thing: they dismiss the builder's dialog and take no
        // other action.
        yesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.getDialog().dismiss();
            }
        });

        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
}
