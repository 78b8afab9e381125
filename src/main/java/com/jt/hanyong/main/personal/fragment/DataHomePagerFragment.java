/*
 * Shows another user's or one's own personal page data, namely birthday, email and signature.
 * onCreateView restores userId from the arguments and then fills birthday and email at once from
 * the logged-in user in UserManager, masking them when the page belongs to someone else. It then
 * asks the attached presenter for records of that user, and the signature arrives later through
 * showHome. The presenter is supplied from outside through attachView and must be set before the
 * view is created.
 */
package com.jt.hanyong.main.personal.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseFragment;
import com.jt.hanyong.http.responsebean.PersonalHomePagerBean;
import com.jt.hanyong.main.personal.contract.PersonalHomeContract;
import com.jt.hanyong.main.personal.presenter.PersonalHomePresenter;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

/**
 * userId is set by the one-argument constructor; newInstance also keeps it in the arguments so
 * that it is restored when the system recreates the fragment through the empty constructor.
 */
@SuppressLint("ValidFragment")
public class DataHomePagerFragment extends BaseFragment implements PersonalHomeContract.HomeDataView {

    private TextView birthdayText;
    private TextView mailboxText;
    private TextView signText;
    private PersonalHomePresenter presenter;
    /**
     * Holds the simple class name.
     */
    private final String tag = DataHomePagerFragment.class.getSimpleName();
    private View rootView;
    /**
     * The uid of the user whose page is shown; it is compared with the logged-in uid to decide
     * whether private fields are revealed.
     */
    private int userId;
    /**
     * The Bundle key under which newInstance stores the uid.
     */
    private static final String ARG_USER_ID = "userId";

    public DataHomePagerFragment() {
    }

    public DataHomePagerFragment(int userId) {
        this.userId = userId;
    }

    public static DataHomePagerFragment newInstance(int userId) {
        DataHomePagerFragment fragment = new DataHomePagerFragment(userId);
        Bundle args = new Bundle();
        args.putInt(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // A kept view is detached from its old parent first, because a view can have only one
        // parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            view = rootView;
        } else {
            // The uid is read from the arguments before initViews, because the private-field check
            // there depends on it.
            if (getArguments() != null && getArguments().containsKey(ARG_USER_ID)) {
                userId = getArguments().getInt(ARG_USER_ID);
            }
            view = inflater.inflate(R.layout.fragment_home_pager_data, container, false);
            initViews(view);
            // attachView must have been called before the view is created; this class never
            // creates its presenter.
            presenter.loadRecords(userId);
        }
        return view;
    }

    /**
     * Birthday and email appear only when userId equals the logged-in uid; otherwise both show
     * asterisks, and with no logged-in user the fields are left as the layout set them.
     */
    private void initViews(View rootView) {
        birthdayText = (TextView) rootView.findViewById(R.id.tv_home_pager_birthday);
        mailboxText = (TextView) rootView.findViewById(R.id.tv_home_pager_mailbox);
        signText = (TextView) rootView.findViewById(R.id.tv_home_pager_sign);
        if (UserManager.getUser() != null) {
            if (userId == UserManager.getUser().getResult().getUser().getUid()) {
                birthdayText.setText(UserManager.getUser().getResult().getUser().getBirthday());
                mailboxText.setText(UserManager.getUser().getResult().getUser().getEmail());
            } else {
                birthdayText.setText("******");
                mailboxText.setText("******");
            }
        }
    }

    @Override
    public void attachView(PersonalHomeContract.Presenter presenter) {
        this.presenter = (PersonalHomePresenter) presenter;
    }

    @Override
    public boolean isViewAttached() {
        return true;
    }

    @Override
    public void showHome(PersonalHomePagerBean personalHomePagerBean) {
        // Only code 0 responses fill the signature. A null signature shows a placeholder string,
        // and a non-null one is shown as it is.
        if (personalHomePagerBean.getCode() == 0) {
            if (personalHomePagerBean.getResult().getUser().getSignature() != null) {
                signText.setText(personalHomePagerBean.getResult().getUser().getSignature());
            } else {
                signText.setText(ToastUtils2.getString(R.string.home_pager_not_sign));
            }
        }
    }

    /**
     * Returns null and does not supply a content view.
     */
    @Override
    public View getContentView() {
        return null;
    }

    /**
     * Shows a network error toast prefixed with the page's label and changes no views.
     */
    @Override
    public void showEmpty() {
        ToastUtils2.showToast("个人主页" + ToastUtils2.getString(R.string.network_error));
    }
}
