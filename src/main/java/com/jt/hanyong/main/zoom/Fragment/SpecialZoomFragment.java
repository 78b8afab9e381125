/*
 * Special-meeting tab: a room-number field and start and join buttons that hand work to the
 * ZoomHallPresenter stored by attachView, plus callbacks that open the next screen. The start
 * button calls presenter.dismissDialog, and the join button passes the trimmed room number to
 * presenter.showError. attachView must run before any click, or presenter is still null. Results
 * come back through onSpecialLoaded, which opens StartJoinZoomActivity, and onMeetingStarted,
 * which opens SearchJoinZoomActivity. Both pass the meeting details as intent extras, with type
 * and zoom_type set to 2, and the keyboard is hidden whenever the fragment pauses.
 */
package com.jt.hanyong.main.zoom.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.http.responsebean.StartMeetingBean;
import com.jt.hanyong.http.responsebean.ZoomSpecialBean;
import com.jt.hanyong.main.zoom.contract.HallContract;
import com.jt.hanyong.main.zoom.activity.SearchJoinZoomActivity;
import com.jt.hanyong.main.zoom.activity.StartJoinZoomActivity;
import com.jt.hanyong.main.zoom.presenter.ZoomHallPresenter;
import com.jt.hanyong.utils.ToastUtils2;

/**
 * 专属会议Fragment
 */
public class SpecialZoomFragment extends Fragment implements View.OnClickListener, HallContract.HallSpecialPresenter {
    /**
     * When non-null, onCreateView returns this view instead of inflating and wiring a new one.
     */
    private View rootView;
    private EditText searchEdit;
    private Button startMeetingButton;
    private Button joinMeetingButton;

    private static final int requestCode = 99;
    private TextView titleView;
    /**
     * Stored by attachView and dereferenced by onClick for both buttons.
     */
    private ZoomHallPresenter presenter;
    /**
     * Obtained from the activity in initViews; hideKeyboard calls it, so the view must have been
     * created first.
     */
    private InputMethodManager inputMethodManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // A View can have only one parent, so a reused root is removed from its old container
        // before it is returned.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            view = rootView;
        } else {
            view = inflater.inflate(R.layout.fragment_special_zoom, container, false);
            initViews(view);
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard left open by the room-number field when the user leaves this page.
        hideKeyboard();
    }

    private void initViews(View view) {
        searchEdit = view.findViewById(R.id.edt_special_zoom_join_meeting_search);
        startMeetingButton = view.findViewById(R.id.btn_special_zoom_start_meeting);
        startMeetingButton.setOnClickListener(this);
        joinMeetingButton = view.findViewById(R.id.btn_special_zoom_join_meeting);
        joinMeetingButton.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private boolean hideKeyboard() {
        // Acts only when the search field is the active input target, and returns true when it hid
        // the keyboard, false otherwise.
        if (inputMethodManager.isActive(searchEdit)) {
            // Focus moves to the fragment's root view first; the token is then taken from whatever
            // view the activity reports as focused.
            getView().requestFocus();
            //隐藏键盘
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }
    @Override
    public void loadData() {

    }

    @Override
    public void onSpecialLoaded(ZoomSpecialBean bean) {
        // Only code 0 is handled. A non-null result opens the meeting screen and a null result
        // toasts that no special meeting was bought; any other code does nothing.
        if (bean.getCode() == 0) {
            if (bean.getResult() != null) {
                if (bean != null) {
                    Intent intent = new Intent(getActivity(), StartJoinZoomActivity.class);
                    // type and zoom_type are both 2 on this special-meeting path, the same values
                    // onMeetingStarted sends.
                    intent.putExtra("type", 2);
                    intent.putExtra("zoom_id", bean.getResult().getZoomid());
                    intent.putExtra("host_id", bean.getResult().getHostid());
                    intent.putExtra("start_url", bean.getResult().getStarturl());
                    intent.putExtra("join_url", bean.getResult().getJoinurl());
                    intent.putExtra("uuid", bean.getResult().getUuid());
                    intent.putExtra("uid", bean.getResult().getUid());
                    intent.putExtra("id", bean.getResult().getId());
                    intent.putExtra("hymeetid", bean.getResult().getHymeetid());
                    intent.putExtra("zoom_type", 2);
                    intent.putExtra("isvipzoom", bean.getResult().getIsvipzoom());

                    startActivity(intent);
                    // Slides the new screen in from the right; it must follow startActivity
                    // directly to apply to that transition.
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);

                }

            } else {
                ToastUtils2.showToast("未购买专属会议");
            }
        }
    }

    @Override
    public void showLoading() {
        // This callback reports a network failure: the toast joins a fixed prefix with the
        // network_error string.
        ToastUtils2.showToast("购买专属会议"+ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onMeetingStarted(StartMeetingBean bean) {
        // Needs both the success code and a non-null result; otherwise nothing happens and no
        // message is shown.
        if (bean.getCode() == 0 && bean.getResult() != null) {
            //跳转到搜索进入会议界面
            Intent intent = new Intent(getActivity(), SearchJoinZoomActivity.class);

            intent.putExtra("type", 2);
            intent.putExtra("zoom_id", bean.getResult().getZoomid());
            intent.putExtra("host_id", bean.getResult().getHostid());
            intent.putExtra("start_url", bean.getResult().getStarturl());
            intent.putExtra("join_url", bean.getResult().getJoinurl());
            intent.putExtra("uuid", bean.getResult().getUuid());

            // uid and zoom_password are concatenated onto an empty string, so they arrive as
            // String extras; a null value would arrive as the text "null".
            intent.putExtra("uid", "" + bean.getResult().getUid());
            intent.putExtra("id", bean.getResult().getId());
            intent.putExtra("hymeetid", bean.getResult().getHymeetid());
            intent.putExtra("zoom_password", "" + bean.getResult().getPassword());
            // Unlike onSpecialLoaded, this intent also carries the password, the price and
            // current_uid.
            intent.putExtra("zoom_price", bean.getResult().getPrice());
            intent.putExtra("zoom_type", 2);
            intent.putExtra("current_uid",bean.getResult().getCurrentuid());
            intent.putExtra("isvipzoom", bean.getResult().getIsvipzoom());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
        }

    }

    @Override
    public void onRetry() {
        ToastUtils2.showToast(ToastUtils2.getString(R.string.zoom_meeting_id_not_exit));
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void attachView(HallContract.HallView presenter) {
        // The argument is cast to ZoomHallPresenter, so any other HallView implementation passed
        // here throws ClassCastException.
        this.presenter = (ZoomHallPresenter) presenter;
    }

    @Override
    public boolean isViewAttached() {
        // Returns false every time, whether or not attachView has been called.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_special_zoom_start_meeting:
                // 启动会议
                presenter.dismissDialog();
                break;
            case R.id.btn_special_zoom_join_meeting:
                //点击进入Zoom会议
                if(TextUtils.isEmpty(searchEdit.getText().toString().trim())){
                    ToastUtils2.showToast("会议室号不能为空");
                    return;
                }
                // The trimmed room number is passed on, so " 123 " is sent as "123".
                presenter.showError(searchEdit.getText().toString().trim());
                break;
        }
    }
}
