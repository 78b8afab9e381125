/*
 * Lets the user edit a display name that is stored in preferences under last_start_join_name_hall.
 * onCreate fills the field from that key. The text watcher compares each edit with the stored
 * value to switch the save view on or off. The save click writes non-empty text back to the key
 * and closes the screen. MineZoomActivity reads the same key in its onResume, so the preference is
 * the only state the two screens share.
 */
package com.jt.hanyong.main.zoom.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.PrefsHelper;
import com.jt.hanyong.utils.ToastUtils2;

public class EditMeetingNameActivity extends SwipeBackActivity {
    private PrefsHelper prefs;
    private EditText nameEdit;
    private TextView saveView, backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_meet_name);
        prefs = new PrefsHelper(this);
        nameEdit = (EditText) findViewById(R.id.edt_zoom_name);
        saveView = (TextView) findViewById(R.id.tv_save);
        backView = (TextView) findViewById(R.id.tv_mine_zoom_return);
        // The text is set before bindListeners attaches the watcher, so this prefill does not fire
        // it, and the save view keeps whatever state the layout gives it until the first edit.
        nameEdit.setText(prefs.getString("last_start_join_name_hall"));
        bindListeners();
    }
    private void bindListeners() {
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only checks for zero length, so a name made of spaces is
                // saved.
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    ToastUtils2.show(ToastUtils2.getResourceString(R.string.zoom_edit_meeting_name));
                } else {
                    // Saving under the key the field was filled from lets MineZoomActivity show
                    // the new name when it resumes.
                    prefs.putString2("last_start_join_name_hall", nameEdit.getText().toString());
                    finish();
                    // Enter animation 0 means the screen below appears without animation while
                    // this one slides out to the right.
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                }
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is enabled only while the text differs from the stored name. For example,
                // with "A" stored, typing "AB" enables it and deleting back to "A" disables it.
                // The stored value is read again on every change.
                if (!nameEdit.getText().toString().equals(prefs.getString("last_start_join_name_hall"))) {
                    saveView.setTextColor(Color.parseColor("#9e9e9e"));
                    saveView.setEnabled(true);
                } else {
                    saveView.setEnabled(false);
                    saveView.setTextColor(Color.GRAY);   // 不可用的颜色
                }
            }
        });
    }
}
