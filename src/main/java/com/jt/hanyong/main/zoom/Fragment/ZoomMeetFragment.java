/*
 * Builds the signed-in user's meeting account page. onCreateView inflates the layout, creates the
 * preferences helper, looks up the views and wires clicks; each click opens a purchase, upgrade,
 * profile, VIP or settings screen. onResume runs on every return to the fragment, including after
 * those screens close. When a login bean exists, onResume restores the last stored meeting name,
 * reloads the head image and calls loadVipInfo. The VIP response fills the join-count, open-count,
 * meeting-size and rank texts and caches the level and both counts back into preferences. The
 * preferences helper and every view field are set in onCreateView, which the fragment lifecycle
 * runs before onResume.
 */
package com.jt.hanyong.main.zoom.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.api.RequestCallback;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.main.personal.activity.OpenVipActivity;
import com.jt.hanyong.main.personal.activity.PersonalActivity;
import com.jt.hanyong.main.personal.activity.SettingActivity;
import com.jt.hanyong.main.zoom.activity.EditMeetingNameActivity;
import com.jt.hanyong.main.zoom.activity.ZoomPurchaseJoinMeetingNumberActivity;
import com.jt.hanyong.main.zoom.activity.ZoomPurchaseStartMeetingNumberActivity;
import com.jt.hanyong.main.zoom.activity.ZoomVipUpgradeMeetingActivity;
import com.jt.hanyong.ui.CircleImageView;
import com.jt.hanyong.utils.PrefsHelper;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import org.xutils.http.RequestParams;

/**
 * Handles clicks for the four rows registered in initViews through its own onClick switch. The
 * VIP, profile and settings views get separate anonymous listeners in setClickListeners.
 */
public class ZoomMeetFragment extends Fragment implements View.OnClickListener {
    private RelativeLayout editNameLayout;
    private TextView nameText;
    private RelativeLayout joinTimeLayout;
    private TextView joinTimeText;
    private RelativeLayout startTimeLayout;
    private TextView startTimeText;
    private RelativeLayout meetingNumberLayout;
    private TextView meetingNumberText;
    private TextView myNameText;
    private LinearLayout openVipLayout;
    private CircleImageView headImage;
    private TextView rankText;
    private LinearLayout personalInfoLayout;
    private TextView settingText;
    /**
     * Created in onCreateView and used in two places: read in onResume for the stored meeting
     * name, and written by the VIP success callback.
     */
    private PrefsHelper spUtils;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the fragment manager attaches the returned view
        // itself; attaching here as well would add it to the container twice.
        View view = inflater.inflate(R.layout.fragment_zoom_meet, container, false);
        spUtils = new PrefsHelper(getActivity());
        initViews(view);
        // Must run after initViews, since it dereferences openVipLayout, personalInfoLayout and
        // settingText, which are null until then.
        setClickListeners();
        return view;
    }


    /**
     * Anonymous listeners for the three views not routed through onClick. The VIP and settings
     * launches apply the right-slide animation, while the profile launch keeps the default
     * transition.
     */
    private void setClickListeners() {
        openVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), OpenVipActivity.class));
                // overridePendingTransition has to follow startActivity directly to replace the
                // animation of that transition.
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);

            }
        });
        personalInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PersonalActivity.class));
            }
        });
        settingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every step below dereferences the login bean, so with no login nothing is refreshed and
        // the views keep their previous or layout text.
        if (UserManager.getLoginBean() != null) {
            // TextUtils.isEmpty is true for both null and "", so a missing stored name leaves
            // nameText unchanged instead of blanking it.
            if (!TextUtils.isEmpty(spUtils.getString("last_start_join_name_hall"))) {
                    nameText.setText(spUtils.getString("last_start_join_name_hall"));
            }
            loadVipInfo();
            // The head path is appended to the image base URL. Glide.with(this) ties the load to
            // the fragment's lifecycle, and asBitmap decodes a still image into the circular view.
            Glide.with(this).load(ApiUrls.IMAGE_BASE_URL + UserManager.getLoginBean().getResult().getUser().getHead()).asBitmap().into(headImage);
        }
    }


    /**
     * Binds every view field by id and registers this fragment as the listener for the edit-name
     * row, the name text and the three meeting rows.
     */
    private void initViews(View view) {
        editNameLayout = (RelativeLayout) view.findViewById(R.id.rl_edit_zoom_name);
        editNameLayout.setOnClickListener(this);
        joinTimeText = (TextView) view.findViewById(R.id.tv_zoom_mine_public_meeting_join_time);
        startTimeText = (TextView) view.findViewById(R.id.tv_zoom_mine_public_meeting_start_time);
        meetingNumberText = (TextView) view.findViewById(R.id.tv_zoom_mine_public_meeting_number);
        nameText = (TextView) view.findViewById(R.id.tv_zoom_mine_name);
        nameText.setOnClickListener(this);
        joinTimeLayout = (RelativeLayout) view.findViewById(R.id.rl_zoom_mine_public_meeting_join_time);
        joinTimeLayout.setOnClickListener(this);
        startTimeLayout = (RelativeLayout) view.findViewById(R.id.rl_zoom_mine_public_meeting_start_time);
        startTimeLayout.setOnClickListener(this);
        meetingNumberLayout = (RelativeLayout) view.findViewById(R.id.rl_zoom_mine_public_meeting_number);
        meetingNumberLayout.setOnClickListener(this);
        myNameText = (TextView) view.findViewById(R.id.tv_my_name);
        openVipLayout = (LinearLayout) view.findViewById(R.id.ll_fragment_open);
        headImage = (CircleImageView) view.findViewById(R.id.iv_head);
        rankText = (TextView) view.findViewById(R.id.tv_personal_rank);
        personalInfoLayout = (LinearLayout) view.findViewById(R.id.ll_root_my_personal_info);
        settingText = (TextView) view.findViewById(R.id.tv_fragment_set);
    }

    @Override
    public void onClick(View v) {
        // Each listed id opens its screen with the right-slide animation; a view whose id is not
        // listed does nothing.
        switch (v.getId()) {
            case R.id.rl_edit_zoom_name:
                startActivity(new Intent(getActivity(), EditMeetingNameActivity.class));
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                break;
            case R.id.rl_zoom_mine_public_meeting_join_time:
                startActivity(new Intent(getActivity(), ZoomPurchaseJoinMeetingNumberActivity.class));
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                break;
            case R.id.rl_zoom_mine_public_meeting_start_time:
                startActivity(new Intent(getActivity(), ZoomPurchaseStartMeetingNumberActivity.class));
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                break;
            case R.id.rl_zoom_mine_public_meeting_number:
                startActivity(new Intent(getActivity(), ZoomVipUpgradeMeetingActivity.class));
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                break;
        }
    }

    /**
     * Sends the token as a header and the uid as a body parameter, both read from the login bean,
     * so it may only run while that bean is non-null, as onResume checks. The callback writes
     * views and preferences only when the response code is 0.
     */
    private void loadVipInfo() {
        RequestParams params = new RequestParams(ApiUrls.VIP_INFO_URL);
        params.addHeader("token", UserManager.getLoginBean().getResult().getToken());
        params.addBodyParameter("uid", "" + UserManager.getLoginBean().getResult().getUser().getUid());
        ServiceLocator.getNetworkManager().getVip(params, new RequestCallback<VipBean>() {
            @Override
            public void onSuccess(VipBean vipBean) {
                // Any non-zero code leaves every text and cached value as it was.
                if (vipBean.getCode() == 0) {
                    // Join count text: vip 0 with join 3 shows "3" plus the remaining-count
                    // suffix, vip 0 with join 0 shows "0", and any non-zero vip shows the
                    // unlimited string.
                    if (vipBean.getResult().getVip() == 0) {
                        if (vipBean.getResult().getJoin() != 0) {
                            joinTimeText.setText(vipBean.getResult().getJoin() + ToastUtils2.getString(R.string.tv_zoom_meeting_number_remain));
                        } else {
                            joinTimeText.setText("0");
                        }
                    } else {
                        joinTimeText.setText(ToastUtils2.getString(R.string.tv_zoom_meeting_number_forever));
                    }
                    // Open count mirrors the join logic the other way round: vip 0 shows the
                    // not-available string, and a non-zero vip shows the open count with the
                    // suffix, or "0" when it is 0.
                    if (vipBean.getResult().getVip() == 0) {
                        startTimeText.setText(ToastUtils2.getString(R.string.tv_zoom_meeting_number_no));
                    } else {
                        if (vipBean.getResult().getOpen() != 0) {
                            startTimeText.setText(vipBean.getResult().getOpen() + ToastUtils2.getString(R.string.tv_zoom_meeting_number_remain));
                        } else {
                            startTimeText.setText("0");
                        }
                    }
                    // Meeting size: vip 0 gives "0", 1 small, 2 middle, and any other value, 3 or
                    // otherwise, falls to large.
                    if (vipBean.getResult().getVip() == 0) {
                        meetingNumberText.setText("0");
                    } else if (vipBean.getResult().getVip() == 1) {
                        meetingNumberText.setText(ToastUtils2.getString(R.string.tv_zoom_meeting_number_small));
                    } else if (vipBean.getResult().getVip() == 2) {
                        meetingNumberText.setText(ToastUtils2.getString(R.string.tv_zoom_meeting_number_middle));
                    } else {
                        meetingNumberText.setText(ToastUtils2.getString(R.string.tv_zoom_meeting_number_large));
                    }
                    // Rank covers only vip 0 to 3; any other level leaves rankText with its
                    // earlier text.
                    if (vipBean.getResult().getVip() == 0) {
                        rankText.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip));
                    } else if (vipBean.getResult().getVip() == 1) {
                        rankText.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_one_name));
                    } else if (vipBean.getResult().getVip() == 2) {
                        rankText.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_two_name));
                    } else if (vipBean.getResult().getVip() == 3) {
                        rankText.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_three_name));
                    }
                    // Cache the membership level and the remaining join/open counts
                    spUtils.put("vip", vipBean.getResult().getVip());
                    spUtils.put("meet_join",vipBean.getResult().getJoin());
                    spUtils.put("meet_open",vipBean.getResult().getOpen());
                }
            }

            // An empty handler, so a failed request changes no text and caches nothing, and the
            // page keeps whatever the last successful load showed.
            @Override
            public void onError(Throwable ex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
