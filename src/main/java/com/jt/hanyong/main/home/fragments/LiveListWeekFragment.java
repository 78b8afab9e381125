/*
 * Shows a weekly ranking: the first three entries of a result fill a header row of avatar, name,
 * coin count and follow button, and the rest fill a RecyclerView list. Loading goes through the
 * attached AttentionPresenter's showFollowMessage with the logged-in uid, or an empty string when
 * no one is logged in. That request is made on first view creation, on becoming visible, on resume
 * and on pull-to-refresh. Results arrive in onWeekLoaded, network failure in refreshWeek, and
 * loadWeekList stops the spinner. Each header follow button calls its own presenter method, and
 * onWeekAddAttention, onWeekCancelAttention and onWeekAttentionChanged update the follow flag and
 * icon of slots one, two and three respectively.
 */
package com.jt.hanyong.main.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.AddAttentionBean;
import com.jt.hanyong.http.responsebean.LiveListWeekBean;
import com.jt.hanyong.main.home.contract.AttentionContract;
import com.jt.hanyong.main.home.adapters.LiveListWeekAdapter;
import com.jt.hanyong.main.home.presenter.AttentionPresenter;
import com.jt.hanyong.main.personal.activity.HomePagerActivity;
import com.jt.hanyong.ui.CircleImageView;
import com.jt.hanyong.ui.MyLinearLayoutManager;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter must be supplied through attachView before onCreateView runs, because that method
 * and the listeners it installs call it without a null check.
 */
public class LiveListWeekFragment extends Fragment implements AttentionContract.WeekPresenter {

    private final String TAG = LiveListWeekFragment.class.getSimpleName();

    /**
     * Set only by attachView, cast to AttentionPresenter; onResume and setUserVisibleHint skip
     * loading while it is still null.
     */
    private AttentionPresenter presenter;

    private View rootView;

    /**
     * Hidden by refreshWeek and shown again on a successful load or a pull-to-refresh.
     */
    private MyRecyclerView recyclerView;

    /**
     * Built over otherList; every change this class makes to that list is followed by
     * notifyDataSetChanged.
     */
    private LiveListWeekAdapter adapter;

    /**
     * Views of header slot one, the entry at result index 0; slots two and three follow the same
     * pattern with indices 1 and 2.
     */
    private CircleImageView headOneAvatar;
    private TextView headOneName;
    private TextView headOneBean;
    private ImageView headOneAttention;


    private CircleImageView headTwoAvatar;
    private TextView headTwoName;
    private TextView headTwoBean;
    private ImageView headTwoAttention;


    private CircleImageView headThreeAvatar;
    private TextView headThreeName;
    private TextView headThreeBean;
    private ImageView headThreeAttention;


    private VerticalSwipeRefreshLayout refreshLayout;

    /**
     * Entries from index 3 onward of the latest result, shown as list rows.
     */
    private List<LiveListWeekBean.ResultBean> otherList = new ArrayList<>();
    /**
     * Entries at indices 0 to 2 of the latest result; the click handlers read uids from it by slot
     * index and return early when it is too short.
     */
    private List<LiveListWeekBean.ResultBean> topThreeList = new ArrayList<>();

    /**
     * Empty-state layout, shown only by refreshWeek and hidden again by a successful load.
     */
    private LinearLayout noDataLayout;

    //为true时追加数据，否则重新填充列表
    private boolean isLoadingMore;


    //是否关注的标识
    private boolean headOneFollowed;
    private boolean headTwoFollowed;
    private boolean headThreeFollowed;


    public static LiveListWeekFragment newInstance() {
        return new LiveListWeekFragment();
    }

    /**
     * If a view is already held in rootView, it is detached from its old parent and returned,
     * since Android refuses to add a view that still has a parent; otherwise the layout is
     * inflated, wired up and the first load is requested.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view;
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            view = rootView;
        } else {

            view = inflater.inflate(R.layout.fragment_live_list_week, container, false);
            initViews(view);
            setupListeners();

            // The uid is turned into a string by concatenation; a logged-out user sends an empty
            // string instead.
            if (UserManager.getLoginInfo() != null) {
                presenter.showFollowMessage(UserManager.getLoginInfo().getResult().getUser().getUid() + "");
            } else {
                presenter.showFollowMessage("");
            }


        }
        return view;
    }


    /**
     * Reloads from the start whenever the fragment is made visible; the null check covers calls
     * that arrive before attachView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && presenter != null) {
            // Cleared so onWeekLoaded rebuilds the lists instead of appending to them.
            isLoadingMore = false;
            if (UserManager.getLoginInfo() != null) {
                presenter.showFollowMessage(UserManager.getLoginInfo().getResult().getUser().getUid() + "");
            } else {
                presenter.showFollowMessage("");
            }
        }
    }

    /**
     * Same reload as setUserVisibleHint, so a fragment that is both resumed and made visible
     * requests the data twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            isLoadingMore = false;
            if (UserManager.getLoginInfo() != null) {
                presenter.showFollowMessage(UserManager.getLoginInfo().getResult().getUser().getUid() + "");
            } else {
                presenter.showFollowMessage("");
            }
        }
    }

    /**
     * Must run after initViews, since every listener here is attached to a view that initViews
     * looks up.
     */
    private void setupListeners() {


        // Pull-to-refresh reloads from the start and makes the list visible again in case
        // refreshWeek hid it; the spinner is turned off in loadWeekList or refreshWeek.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadingMore = false;
                if (UserManager.getLoginInfo() != null) {
                    presenter.showFollowMessage(UserManager.getLoginInfo().getResult().getUser().getUid() + "");
                } else {
                    presenter.showFollowMessage("");
                }
                recyclerView.setVisibility(View.VISIBLE);
            }
        });


        // Slot one: logged-out users get a login toast; otherwise the first top-three uid goes to
        // presenter.showFollowStatus, whatever headOneFollowed holds.
        headOneAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getLoginInfo() == null) {
                    ToastUtils2.show(ToastUtils2.getString(R.string.common_login));
                } else {

                    // Returns when the header has no first entry, for example after an empty
                    // result.
                    if (topThreeList == null || topThreeList.size() <= 0) {
                        return;
                    }

                    if (headOneFollowed) {
                        presenter.showFollowStatus(topThreeList.get(0).getUid());
                    } else {
                        presenter.showFollowStatus(topThreeList.get(0).getUid());
                    }

                }
            }
        });


        // Slot two: same login check, needs at least two top entries, and sends the second uid to
        // presenter.showUnfollowStatus whatever headTwoFollowed holds.
        headTwoAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getLoginInfo() == null) {
                    ToastUtils2.show(ToastUtils2.getString(R.string.common_login));
                } else {

                    if (topThreeList == null || topThreeList.size() <= 1) {
                        return;
                    }

                    if (headTwoFollowed) {
                        presenter.showUnfollowStatus(topThreeList.get(1).getUid());
                    } else {
                        presenter.showUnfollowStatus(topThreeList.get(1).getUid());
                    }

                }
            }
        });


        // Slot three: needs all three top entries and sends the third uid to
        // presenter.showFollowCount whatever headThreeFollowed holds.
        headThreeAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getLoginInfo() == null) {
                    ToastUtils2.show(ToastUtils2.getString(R.string.common_login));
                } else {

                    if (topThreeList == null || topThreeList.size() <= 2) {
                        return;
                    }

                    if (headThreeFollowed) {
                        presenter.showFollowCount(topThreeList.get(2).getUid());
                    } else {
                        presenter.showFollowCount(topThreeList.get(2).getUid());
                    }

                }
            }
        });


        // Opens HomePagerActivity for the slot's user, passing its uid as fanId and listType 1;
        // the size guard ignores clicks on empty slots, so with two results a click on the third
        // avatar returns at once.
        headOneAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topThreeList == null || topThreeList.size() <= 0) {
                    return;
                }
                Intent intent = new Intent(getActivity(), HomePagerActivity.class);
                intent.putExtra("fanId",topThreeList.get(0).getUid());
                intent.putExtra("listType",1);
                getActivity().startActivity(intent);
            }
        });


        headTwoAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topThreeList == null || topThreeList.size() <= 1) {
                    return;
                }
                Intent intent = new Intent(getActivity(), HomePagerActivity.class);
                intent.putExtra("fanId",topThreeList.get(1).getUid());
                intent.putExtra("listType",1);
                getActivity().startActivity(intent);
            }
        });


        headThreeAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topThreeList == null || topThreeList.size() <= 2) {
                    return;
                }
                Intent intent = new Intent(getActivity(), HomePagerActivity.class);
                intent.putExtra("fanId",topThreeList.get(2).getUid());
                intent.putExtra("listType",1);
                getActivity().startActivity(intent);
            }
        });



    }

    /**
     * Views come from two sources: the list, refresh layout and empty-state layout come from the
     * fragment layout, while the twelve header views come from item_live_list_head, which is
     * inflated with no parent and handed to the adapter as its header.
     */
    private void initViews(View rootView) {

        recyclerView = ((MyRecyclerView) rootView.findViewById(R.id.rv_live_List_week));
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LiveListWeekAdapter(getActivity(), otherList);
        View view = View.inflate(getActivity(), R.layout.item_live_list_head, null);
        recyclerView.setAdapter(adapter);
        adapter.setHeaderView(view);

        headOneAvatar = ((CircleImageView) view.findViewById(R.id.cv_live_list_one));
        headOneName = ((TextView) view.findViewById(R.id.tv_live_list_one_name));
        headOneBean = ((TextView) view.findViewById(R.id.tv_live_list_one_bean));
        headOneAttention = ((ImageView) view.findViewById(R.id.img_live_list_one_attention));

        headTwoAvatar = ((CircleImageView) view.findViewById(R.id.cv_live_list_two));
        headTwoName = ((TextView) view.findViewById(R.id.tv_live_list_two_name));
        headTwoBean = ((TextView) view.findViewById(R.id.tv_live_list_two_bean));
        headTwoAttention = ((ImageView) view.findViewById(R.id.img_live_list_two_attention));

        headThreeAvatar = ((CircleImageView) view.findViewById(R.id.cv_live_list_three));
        headThreeName = ((TextView) view.findViewById(R.id.tv_live_list_three_name));
        headThreeBean = ((TextView) view.findViewById(R.id.tv_live_list_three_bean));
        headThreeAttention = ((ImageView) view.findViewById(R.id.img_live_list_three_attention));

        refreshLayout = ((VerticalSwipeRefreshLayout) rootView.findViewById(R.id.vsr_live_list_week));

        noDataLayout = ((LinearLayout) rootView.findViewById(R.id.ll_live_List_no_data));


    }


    /**
     * The cast means a View2 that is not an AttentionPresenter throws ClassCastException here.
     */
    @Override
    public void attachView(AttentionContract.View2 presenter) {
        this.presenter = (AttentionPresenter) presenter;

    }

    /**
     * Uses Fragment.isAdded, so the result turns false once the fragment is removed from its
     * activity.
     */
    @Override
    public boolean isViewAttached() {
        return isAdded();
    }

    /**
     * Acts only when the response code is 0; any other code leaves the screen as it was. On
     * success it shows the list and header, then either appends to otherList when isLoadingMore is
     * set, or rebuilds both lists and all three header slots.
     */
    @Override
    public void onWeekLoaded(LiveListWeekBean weekBean) {

        if (weekBean.getCode() == 0) {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            adapter.getHeaderView().setVisibility(View.VISIBLE);

            // In append mode topThreeList and the header slots stay untouched, and every new entry
            // goes to otherList.
            if (isLoadingMore) {
                otherList.addAll(weekBean.getResult());
                adapter.notifyDataSetChanged();
            } else {
                if (otherList != null && otherList.size() != 0) {
                    otherList.clear();
                }

                if (topThreeList != null && topThreeList.size() != 0) {
                    topThreeList.clear();
                }

                // Splits by position: with five results, indices 0, 1 and 2 go to topThreeList and
                // indices 3 and 4 to otherList; with two results otherList stays empty.
                for (int i = 0; i < weekBean.getResult().size(); i++) {
                    if (i > 2) {
                        otherList.add(weekBean.getResult().get(i));
                    } else {
                        topThreeList.add(weekBean.getResult().get(i));
                    }
                }
                adapter.notifyDataSetChanged();


                // Each slot is filled only when enough results exist. A slot with no matching
                // entry is cleared and its follow button hidden.
                if (weekBean.getResult() != null && weekBean.getResult().size() != 0) { //第一个显示
                    // The avatar URL is IMAGE_BASE_URL followed by the user's head value.
                    Glide.with(getActivity()).load(ApiUrls.IMAGE_BASE_URL + weekBean.getResult().get(0).getUser().getHead()).asBitmap().into(headOneAvatar);
                    headOneName.setText(weekBean.getResult().get(0).getUser().getUsername());
                    headOneBean.setText("" + weekBean.getResult().get(0).getCoin());

                    // A state of 1 shows the pressed follow icon and anything else the normal
                    // icon; headOneFollowed is not updated here.
                    if (weekBean.getResult().get(0).getState() == 1) {
                        headOneAttention.setImageResource(R.drawable.attention_press);
                    } else {
                        headOneAttention.setImageResource(R.drawable.attention_normal);
                    }

                    //是不是自己
                    if (UserManager.getLoginInfo() != null) {
                        // Hides the follow button when the entry's uid equals the logged-in user's
                        // uid; logged-out users see the button in every filled slot.
                        if (weekBean.getResult().get(0).getUid() == UserManager.getLoginInfo().getResult().getUser().getUid()) {
                            headOneAttention.setVisibility(View.GONE);
                        } else {
                            headOneAttention.setVisibility(View.VISIBLE);
                        }
                    } else {
                        headOneAttention.setVisibility(View.VISIBLE);
                    }


                } else {
                    // Glide.clear drops any load bound to this view, so an avatar from an earlier
                    // result does not stay in an emptied slot.
                    Glide.clear(headOneAvatar);
                    headOneName.setText("");
                    headOneBean.setText("");
                    headOneAttention.setVisibility(View.GONE);
                }


                // Needs at least two results; with exactly two, this slot is filled and slot three
                // is cleared below.
                if (weekBean.getResult() != null && weekBean.getResult().size() > 1) {   //第二个
                    Glide.with(getActivity()).load(ApiUrls.IMAGE_BASE_URL + weekBean.getResult().get(1).getUser().getHead()).asBitmap().into(headTwoAvatar);
                    headTwoName.setText(weekBean.getResult().get(1).getUser().getUsername());
                    headTwoBean.setText("" + weekBean.getResult().get(1).getCoin());

                    if (weekBean.getResult().get(1).getState() == 1) {
                        headTwoAttention.setImageResource(R.drawable.attention_press);
                    } else {
                        headTwoAttention.setImageResource(R.drawable.attention_normal);
                    }

                    //是不是自己
                    if (UserManager.getLoginInfo() != null) {
                        if (weekBean.getResult().get(1).getUid() == UserManager.getLoginInfo().getResult().getUser().getUid()) {
                            headTwoAttention.setVisibility(View.GONE);
                        } else {
                            headTwoAttention.setVisibility(View.VISIBLE);
                        }
                    } else {
                        headTwoAttention.setVisibility(View.VISIBLE);
                    }


                } else {
                    Glide.clear(headTwoAvatar);
                    headTwoName.setText("");
                    headTwoBean.setText("");
                    headTwoAttention.setVisibility(View.GONE);
                }


                // Filled only when three or more results exist.
                if (weekBean.getResult() != null && weekBean.getResult().size() > 2 ) {   //第三个
                    Glide.with(getActivity()).load(ApiUrls.IMAGE_BASE_URL + weekBean.getResult().get(2).getUser().getHead()).asBitmap().into(headThreeAvatar);
                    headThreeName.setText(weekBean.getResult().get(2).getUser().getUsername());
                    headThreeBean.setText("" + weekBean.getResult().get(2).getCoin());

                    if (weekBean.getResult().get(2).getState() == 1) {
                        headThreeAttention.setImageResource(R.drawable.attention_press);
                    } else {
                        headThreeAttention.setImageResource(R.drawable.attention_normal);
                    }

                    //是不是自己
                    if (UserManager.getLoginInfo() != null) {
                        if (weekBean.getResult().get(2).getUid() == UserManager.getLoginInfo().getResult().getUser().getUid()) {
                            headThreeAttention.setVisibility(View.GONE);
                        } else {
                            headThreeAttention.setVisibility(View.VISIBLE);
                        }
                    } else {
                        headThreeAttention.setVisibility(View.VISIBLE);
                    }


                } else {
                    Glide.clear(headThreeAvatar);
                    headThreeName.setText("");
                    headThreeBean.setText("");
                    headThreeAttention.setVisibility(View.GONE);
                }


            }

        }


    }

    /**
     * The toast text is the network error string with 关注 placed in front of it.
     */
    @Override
    public void onWeekError(Throwable e) {
        ToastUtils2.show("关注" + ToastUtils2.getString(R.string.network_error));
    }

    //停止刷新
    @Override
    public void loadWeekList() {
        refreshLayout.setRefreshing(false);

    }

    /**
     * Network-failure state: it stops the spinner, shows the empty layout, hides the list and its
     * header, and clears otherList. topThreeList and the header texts keep their old contents
     * while hidden.
     */
    @Override
    public void refreshWeek() {
        ToastUtils2.show(ToastUtils2.getString(R.string.open_network));
        refreshLayout.setRefreshing(false);
        noDataLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        if (otherList != null) {
            otherList.clear();
            adapter.notifyDataSetChanged();
        }
        if (adapter.getHeaderView() != null) {
            adapter.getHeaderView().setVisibility(View.GONE);
        }
    }

    /**
     * Left empty, so errors delivered here show nothing to the user.
     */
    @Override
    public void onWeekCancelError(Throwable e) {

    }

    //成功后颜色变换
    @Override
    public void onWeekAddAttention(AddAttentionBean attentionBean) {
        // A result of 1 marks slot one as followed, with the pressed icon and a success toast; any
        // other value sets it to unfollowed, with the normal icon and a failure toast.
        if (attentionBean.getResult() == 1) {
            headOneFollowed = true;
            headOneAttention.setImageResource(R.drawable.attention_press);
            ToastUtils2.show(ToastUtils2.getString(R.string.home_pager_add_attention_success));
        } else {
            headOneFollowed = false;
            headOneAttention.setImageResource(R.drawable.attention_normal);
            ToastUtils2.show(ToastUtils2.getString(R.string.home_pager_add_attention_fail));
        }
    }

    @Override
    public void onWeekCancelAttention(AddAttentionBean attentionBean) {
        // Same handling as onWeekAddAttention, but for slot two's flag and icon.
        if (attentionBean.getResult() == 1) {
            headTwoFollowed = true;
            headTwoAttention.setImageResource(R.drawable.attention_press);
            ToastUtils2.show(ToastUtils2.getString(R.string.home_pager_add_attention_success));
        } else {
            headTwoFollowed = false;
            headTwoAttention.setImageResource(R.drawable.attention_normal);
            ToastUtils2.show(ToastUtils2.getString(R.string.home_pager_add_attention_fail));
        }
    }

    @Override
    public void onWeekAttentionChanged(AddAttentionBean attentionBean) {
        // Same handling again, for slot three's flag and icon.
        if (attentionBean.getResult() == 1) {
            headThreeFollowed = true;
            headThreeAttention.setImageResource(R.drawable.attention_press);
            ToastUtils2.show(ToastUtils2.getString(R.string.home_pager_add_attention_success));
        } else {
            headThreeFollowed = false;
            headThreeAttention.setImageResource(R.drawable.attention_normal);
            ToastUtils2.show(ToastUtils2.getString(R.string.home_pager_add_attention_fail));
        }

    }
}
