/*
 * Hub for the user's meeting settings. It shows the avatar and display name, and routes taps to
 * the name editor, the public and dedicated meeting screens, and the purchase screen. The avatar
 * and name are loaded in onResume rather than onCreate. As a result, a name saved by
 * EditMeetingNameActivity under last_start_join_name_hall shows here as soon as that editor
 * closes. Every listener is attached in bindViews, and onClick picks the destination by view id.
 */
package com.jt.hanyong.main.zoom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.ui.CircleImageView;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.PrefsHelper;
import com.jt.hanyong.utils.UserManager;

public class MineZoomActivity extends SwipeBackActivity implements View.OnClickListener {
    private TextView returnView, nameView, publicMeetingView, specialMeetingView, placeholderView;
    private RelativeLayout publicMeetingLayout, questionLayout, nameLayout, headLayout;
    private LinearLayout specialMeetingLayout;
    private CircleImageView headImage;
    private Button purchaseButton;
    /**
     * Read for the display name that the edit screen writes.
     */
    private PrefsHelper prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_mine);
        prefs = new PrefsHelper(this);
        bindViews();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a logged-in user the avatar load is skipped and headImage keeps what it had.
        if (UserManager.getLoginBean() != null) {
            // The avatar URL is the image base URL followed by the user's head path, loaded as a
            // bitmap into the circular view.
            Glide.with(this).load(ApiUrls.IMAGE_BASE_URL + UserManager.getLoginBean().getResult().getUser().getHead()).asBitmap().into(headImage);
        }
        // An empty or missing name leaves the current text, so clearing the preference does not
        // blank the view.
        if (!TextUtils.isEmpty(prefs.getString("last_start_join_name_hall"))) {
            nameView.setText(prefs.getString("last_start_join_name_hall"));
        }
    }

    private void bindViews() {
        // 返回按钮
        returnView = (TextView) findViewById(R.id.tv_mine_zoom_return);
        returnView.setOnClickListener(this);
        // 名称
        nameView = (TextView) findViewById(R.id.tv_zoom_mine_name);
        // Tapping the name text or its row opens the same editor, which the shared case in onClick
        // handles.
        nameView.setOnClickListener(this);
        // 公共会议
        publicMeetingView = (TextView) findViewById(R.id.tv_zoom_mine_public_meeting);
        // 专属会议
        specialMeetingView = (TextView) findViewById(R.id.tv_zoom_mine_special_meeting);
        // 购买按钮
        purchaseButton = (Button) findViewById(R.id.btn_my_meeting_purchase);
        purchaseButton.setOnClickListener(this);
        // 头像布局
        headLayout = (RelativeLayout) findViewById(R.id.rl_zoom_personal_head);
        headImage = (CircleImageView) findViewById(R.id.img_zoom_personal_head);
        // 公共会议标签
        publicMeetingLayout = (RelativeLayout) findViewById(R.id.rl_zoom_mine_public_meeting);
        publicMeetingLayout.setOnClickListener(this);
        // 专属会议标签
        specialMeetingLayout = (LinearLayout) findViewById(R.id.ll_zoom_mine_special_meeting);
        specialMeetingLayout.setOnClickListener(this);
        // 问题反馈
        questionLayout = (RelativeLayout) findViewById(R.id.rl_zoom_user_question);
        questionLayout.setOnClickListener(this);
        // 名称编辑
        nameLayout = (RelativeLayout) findViewById(R.id.rl_edit_zoom_name);
        nameLayout.setOnClickListener(this);
    }

    private void loadData() {
    }

    @Override
    public void onClick(View v) {
        // Each destination screen slides in from the right, and closing this screen uses only an
        // exit slide.
        switch (v.getId()) {
            // 头部返回按钮
            case R.id.tv_mine_zoom_return:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            // 名称旁边的编辑和名称文字；编辑名称
            case R.id.tv_zoom_mine_name:
            case R.id.rl_edit_zoom_name:
                // No extras are passed because the editor loads the current name from preferences
                // itself.
                startActivity(new Intent(this, EditMeetingNameActivity.class));
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                break;
            // 公共会议
            case R.id.rl_zoom_mine_public_meeting:
                // Opening the public screen triggers its own VIP request in its onResume.
                startActivity(new Intent(this, MinePublicZoomActivity.class));
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                break;
            // 专属会议
            case R.id.ll_zoom_mine_special_meeting:
                startActivity(new Intent(this, MineSpecialZoomActivity.class));
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                break;
            // 购买按钮
            case R.id.btn_my_meeting_purchase:
                // The purchase button is the only entry here that does not lead to a settings
                // screen.
                startActivity(new Intent(this, PurchaseMeetingZoomActivity.class));
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                break;
        }
    }
}
