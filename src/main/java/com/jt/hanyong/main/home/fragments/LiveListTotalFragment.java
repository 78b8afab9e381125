/*
 * Shows a ranking list that puts its first three entries in a header and the rest in a scrolling
 * list. The list is requested from the attached presenter with the logged-in user's uid, or an
 * empty string for a guest. This happens when the view is built, on resume, when the tab becomes
 * visible and on pull-to-refresh. Results come back through onWeekListLoaded, which splits them
 * into topThree and listItems. The header's avatar and follow buttons read topThree, and separate
 * presenter callbacks update each of the three follow buttons.
 */
package com.jt.hanyong.main.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class LiveListTotalFragment extends Fragment implements AttentionContract.Presenter {

    /**
     * Set only through attachView, with a cast to AttentionPresenter. The list requests and the
     * follow clicks all go through it, so attachView must run before onCreateView.
     */
    private AttentionPresenter presenter;
    private final String tag = LiveListTotalFragment.class.getSimpleName();
    private MyRecyclerView recyclerView;
    /**
     * Rows below the header, from rank four down. The fragment changes this list in place and then
     * calls notifyDataSetChanged on the adapter.
     */
    private List<LiveListWeekBean.ResultBean> listItems = new ArrayList<>();
    private CircleImageView firstAvatar;
    private TextView firstName;
    private TextView firstBean;
    private ImageView firstAttentionButton;
    private CircleImageView secondAvatar;
    private TextView secondName;
    private TextView secondBean;
    private ImageView secondAttentionButton;
    private ImageView thirdAttentionButton;
    private CircleImageView thirdAvatar;
    private TextView thirdName;
    private TextView thirdBean;
    private VerticalSwipeRefreshLayout refreshLayout;
    private LinearLayout noDataLayout;
    private LiveListWeekAdapter adapter;
    /**
     * Chooses whether a loaded page is appended to listItems or replaces the whole ranking. Every
     * reload path sets it to false first, so their responses replace.
     */
    private boolean isLoadingMore;
    private View rootView;
    /**
     * These three flags are written only by the follow callbacks near the end of the class, one
     * flag per header slot.
     */
    private boolean firstAttentionAdded;//第一名是否已关注
    private boolean secondAttentionAdded;
    private boolean thirdAttentionAdded;
    private int pageNumber;
    /**
     * Rebuilt only when a load replaces the data. The click handlers index into it, so each one
     * checks the size first.
     */
    private List<LiveListWeekBean.ResultBean> topThree = new ArrayList<>();//前三名
    private TextView titleText;

    public static LiveListTotalFragment newInstance() {
        return new LiveListTotalFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A reused view may still belong to an old container. A view can have only one parent, so
        // it is detached before being returned.
        if(rootView != null){
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null){
                parent.removeView(rootView);
            }
            return rootView;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_live_list_total, container, false);
        bindViews(view);
        // Listeners need the views that bindViews found, so the order matters. After that the
        // first list request is sent.
        setListeners();

        // 加载接口数据
        if (UserManager.getLoginBean() != null) {
            // Appending "" turns the uid into the string the presenter expects.
            presenter.showUnfollowMessage(UserManager.getLoginBean().getResult().getUser().getUid() + "");
        } else {
            // A guest still gets the ranking, requested with an empty uid.
            presenter.showUnfollowMessage("");
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView, while the presenter may still be null. The null
        // check skips the request in that case, and the load in onCreateView covers it.
        if (isVisibleToUser) {
            // 加载接口数据
            if (presenter != null) {
                // Clearing the flag makes the response replace the current ranking instead of
                // adding to it.
                isLoadingMore = false;
                if (UserManager.getLoginBean() != null) {
                    presenter.showUnfollowMessage(UserManager.getLoginBean().getResult().getUser().getUid() + "");
                } else {
                    presenter.showUnfollowMessage("");
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Reloads each time the fragment returns to the foreground, so the follow states are fresh
        // after visiting a profile page.
        super.onResume();
        // 加载接口数据
        if (presenter != null) {
            // Same reset as in setUserVisibleHint, so the resumed load replaces the ranking.
            isLoadingMore = false;
            if (UserManager.getLoginBean() != null) {
                presenter.showUnfollowMessage(UserManager.getLoginBean().getResult().getUser().getUid() + "");
            } else {
                presenter.showUnfollowMessage("");
            }
        }
    }

    /**
     * Wires pull-to-refresh, three follow buttons and three avatars. Each button or avatar is tied
     * to a fixed rank in topThree.
     */
    private void setListeners() {
        // 设置下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (UserManager.getLoginBean() != null) {
                    presenter.showUnfollowMessage(UserManager.getLoginBean().getResult().getUser().getUid() + "");
                } else {
                    presenter.showUnfollowMessage("");
                }
            }
        });

        // 设置头监听
        firstAttentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Following needs a login. A guest gets a prompt, and no request is sent.
                if (UserManager.getLoginBean() == null) {
                    //提示登录
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
                    return;
                }

                // An empty ranking has no rank one, so the click does nothing.
                if (topThree == null || topThree.size() == 0) {
                    return;
                }

                //添加关注
                if (firstAttentionAdded) {
                    // Both branches send the rank-one uid to showFollowStatus. The button image is
                    // changed later, by the callback that reports the new follow state.
                    presenter.showFollowStatus(topThree.get(0).getUid());
                } else {
                    presenter.showFollowStatus(topThree.get(0).getUid());
                }
            }
        });

        secondAttentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UserManager.getLoginBean() == null) {
                    //提示登录
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
                    return;
                }

                // The second slot needs at least two ranked users. With one, topThree.get(1) would
                // throw.
                if (topThree == null || topThree.size() <= 1) {
                    return;
                }


                //添加关注
                if (secondAttentionAdded) {
                    // The second button uses showUnfollowStatus in both branches, and its reply
                    // updates the second slot's flag and image.
                    presenter.showUnfollowStatus(topThree.get(1).getUid());
                } else {
                    presenter.showUnfollowStatus(topThree.get(1).getUid());
                }
            }
        });

        thirdAttentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UserManager.getLoginBean() == null) {
                    //提示登录
                    ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
                    return;
                }

                // Rank three exists only when topThree holds three entries.
                if (topThree == null || topThree.size() <= 2) {
                    return;
                }

                //添加关注
                if (thirdAttentionAdded) {
                    // The third button sends its uid through showFollowCount.
                    presenter.showFollowCount(topThree.get(2).getUid());
                } else {
                    presenter.showFollowCount(topThree.get(2).getUid());
                }

            }
        });


        firstAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening a profile needs no login, only an entry at this rank.
                if (topThree == null || topThree.size() <= 0) {
                    return;
                }

                //到个人中心页
                Intent intent = new Intent(getActivity(), HomePagerActivity.class);
                // The profile page gets the ranked user's uid as fanId and a fixed listType of 1.
                intent.putExtra("fanId", topThree.get(0).getUid());
                intent.putExtra("listType", 1);
                getActivity().startActivity(intent);
            }
        });

        secondAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At least two entries are needed for rank two.
                if (topThree == null || topThree.size() <= 1) {
                    return;
                }

                //到个人中心页
                Intent intent = new Intent(getActivity(), HomePagerActivity.class);
                intent.putExtra("fanId", topThree.get(1).getUid());
                intent.putExtra("listType", 1);
                getActivity().startActivity(intent);
            }
        });

        thirdAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At least three entries are needed for rank three.
                if (topThree == null || topThree.size() <= 2) {
                    return;
                }

                //到个人中心页
                Intent intent = new Intent(getActivity(), HomePagerActivity.class);
                intent.putExtra("fanId", topThree.get(2).getUid());
                intent.putExtra("listType", 1);
                getActivity().startActivity(intent);
            }
        });
    }

    private void bindViews(View view) {
        // The recycler view and refresh layout come from the fragment layout. The header widgets
        // come from a separately inflated header view.
        recyclerView = (MyRecyclerView) view.findViewById(R.id.rv_live_List_total);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);

        // The adapter gets listItems, so later changes to that list show up after
        // notifyDataSetChanged.
        adapter = new LiveListWeekAdapter(getActivity(), listItems);

        //适配头
        View headView = View.inflate(getActivity(), R.layout.item_live_list_head, null);
        // The header is inflated without a parent and handed to the adapter before the adapter is
        // attached to the recycler view.
        adapter.setHeaderView(headView);

        recyclerView.setAdapter(adapter);

        //找头里面的控件
        firstAvatar = (CircleImageView) headView.findViewById(R.id.cv_live_list_one);
        firstName = (TextView) headView.findViewById(R.id.tv_live_list_one_name);
        firstBean = (TextView) headView.findViewById(R.id.tv_live_list_one_bean);
        firstAttentionButton = (ImageView) headView.findViewById(R.id.img_live_list_one_attention);
        secondAvatar = (CircleImageView) headView.findViewById(R.id.cv_live_list_two);
        secondName = (TextView) headView.findViewById(R.id.tv_live_list_two_name);
        secondBean = (TextView) headView.findViewById(R.id.tv_live_list_two_bean);
        secondAttentionButton = (ImageView) headView.findViewById(R.id.img_live_list_two_attention);
        thirdAvatar = (CircleImageView) headView.findViewById(R.id.cv_live_list_three);
        thirdName = (TextView) headView.findViewById(R.id.tv_live_list_three_name);
        thirdBean = (TextView) headView.findViewById(R.id.tv_live_list_three_bean);
        thirdAttentionButton = (ImageView) headView.findViewById(R.id.img_live_list_three_attention);

        //下拉刷新控件
        refreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.vsl_live_list_total);
        //无数据页面
        noDataLayout = (LinearLayout) view.findViewById(R.id.ll_live_List_total_no_data);
    }

    @Override
    public void attachView(AttentionContract.View2 presenter) {
        // The parameter arrives as the contract type and is cast to AttentionPresenter. Any other
        // implementation would throw ClassCastException here.
        this.presenter = (AttentionPresenter) presenter;
    }

    @Override
    public boolean isViewAttached() {
        // Reports true only while the fragment is added to an activity.
        return isAdded();
    }

    @Override
    public void onWeekListLoaded(LiveListWeekBean bean) {
        // Only code 0 updates the screen. Any other code leaves the list, header and spinner as
        // they are.
        if (bean.getCode() == 0) {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.getHeaderView().setVisibility(View.VISIBLE);

            // Appending adds the whole page to listItems and leaves topThree and the header as
            // they are.
            if (isLoadingMore) {
                listItems.addAll(bean.getResult());
                adapter.notifyDataSetChanged();
            } else {
                // A replacing load empties both lists first, so stale rows and podium entries are
                // not kept.
                if (listItems != null && listItems.size() != 0) {
                    listItems.clear();
                }
                if (topThree != null && topThree.size() != 0) {
                    topThree.clear();
                }

                // Indices 0 to 2 go to topThree and the rest go to listItems. For example, with 5
                // results, ranks 1 to 3 fill topThree and results 3 and 4 become the two list
                // rows.
                for (int i = 0; i < bean.getResult().size(); i++) {

                    if (i > 2) {
                        listItems.add(bean.getResult().get(i));
                    } else {
                        topThree.add(bean.getResult().get(i));
                    }
                }
                adapter.notifyDataSetChanged();

                // Each header slot is filled when the response has that rank and emptied
                // otherwise. With 2 results, the third slot is emptied.
                if (bean.getResult() != null && bean.getResult().size() != 0) {
                    //设置第一名
                    Glide.with(getActivity()).load(ApiUrls.IMAGE_URL + bean.getResult().get(0).getUser().getHead()).asBitmap().into(firstAvatar);
                    firstName.setText(bean.getResult().get(0).getUser().getUsername());
                    firstBean.setText(bean.getResult().get(0).getCoin() + "");
                    // A state of 1 shows the pressed drawable, meaning the user is already
                    // followed. Any other value shows the normal drawable.
                    if (bean.getResult().get(0).getState() == 1) {
                        firstAttentionButton.setImageResource(R.drawable.attention_press);
                    } else {
                        firstAttentionButton.setImageResource(R.drawable.attention_normal);
                    }

                    // 不能关注自己
                    if (UserManager.getLoginBean() != null) {
                        // The logged-in user's own entry gets no follow button. Guests always see
                        // the button.
                        if(bean.getResult().get(0).getUid() == UserManager.getLoginBean().getResult().getUser().getUid()){
                            firstAttentionButton.setVisibility(View.GONE);
                        }else{
                            firstAttentionButton.setVisibility(View.VISIBLE);
                        }
                    }else{
                        firstAttentionButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Glide.clear cancels any pending load, so an old avatar request cannot fill
                    // the emptied slot later.
                    Glide.clear(firstAvatar);
                    firstAvatar.setImageDrawable(null);
                    firstName.setText("");
                    firstBean.setText("");
                    firstAttentionButton.setVisibility(View.GONE);
                }

                if (bean.getResult() != null && bean.getResult().size() > 1) {
                    //设置第二名
                    Glide.with(getActivity()).load(ApiUrls.IMAGE_URL + bean.getResult().get(1).getUser().getHead()).asBitmap().into(secondAvatar);
                    secondName.setText(bean.getResult().get(1).getUser().getUsername());
                    secondBean.setText(bean.getResult().get(1).getCoin() + "");
                    if (bean.getResult().get(1).getState() == 1) {
                        secondAttentionButton.setImageResource(R.drawable.attention_press);
                    } else {
                        secondAttentionButton.setImageResource(R.drawable.attention_normal);
                    }
                    if (UserManager.getLoginBean() != null) {
                        if(bean.getResult().get(1).getUid() == UserManager.getLoginBean().getResult().getUser().getUid()){
                            secondAttentionButton.setVisibility(View.GONE);
                        }else{
                            secondAttentionButton.setVisibility(View.VISIBLE);
                        }
                    }else{
                        secondAttentionButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    Glide.clear(secondAvatar);
                    secondAvatar.setImageDrawable(null);
                    secondName.setText("");
                    secondBean.setText("");
                    secondAttentionButton.setVisibility(View.GONE);
                }

                if (bean.getResult() != null && bean.getResult().size() > 2) {
                    //设置第三名
                    Glide.with(getActivity()).load(ApiUrls.IMAGE_URL + bean.getResult().get(2).getUser().getHead()).asBitmap().into(thirdAvatar);
                    thirdName.setText(bean.getResult().get(2).getUser().getUsername());
                    thirdBean.setText(bean.getResult().get(2).getCoin() + "");

                    if (bean.getResult().get(2).getState() == 1) {
                        thirdAttentionButton.setImageResource(R.drawable.attention_press);
                    } else {
                        thirdAttentionButton.setImageResource(R.drawable.attention_normal);
                    }
                    if (UserManager.getLoginBean() != null) {
                        if(bean.getResult().get(2).getUid() == UserManager.getLoginBean().getResult().getUser().getUid()){
                            thirdAttentionButton.setVisibility(View.GONE);
                        }else{
                            thirdAttentionButton.setVisibility(View.VISIBLE);
                        }
                    }else{
                        thirdAttentionButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    Glide.clear(thirdAvatar);
                    thirdAvatar.setImageDrawable(null);
                    thirdName.setText("");
                    thirdBean.setText("");
                    thirdAttentionButton.setVisibility(View.GONE);
                }


            }
        }
    }

    @Override
    public void onAttentionError(Throwable t) {
        // Request failures show only a network-error toast. The list and the refresh spinner are
        // left as they are.
        ToastUtils2.showToast(ToastUtils2.getString(R.string.network_error));
    }

    /**
     * Stops the pull-to-refresh spinner. The list content is untouched.
     */
    @Override
    public void loadAttention() {
        //隐藏刷新
        refreshLayout.setRefreshing(false);

    }

    /**
     * Handles the no-network case. It stops the spinner, clears the rows and hides both the list
     * and the header behind the no-data layout.
     */
    @Override
    public void refreshAttention() {
        //无网络
        ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
        refreshLayout.setRefreshing(false);
        noDataLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // Clearing listItems leaves topThree, so the header click handlers can still reach the
        // last podium entries while the header is hidden.
        if(listItems != null){
            listItems.clear();
            adapter.notifyDataSetChanged();
        }

        // The header is hidden separately because the recycler view's visibility does not reset
        // the header's own visibility. onWeekListLoaded turns it back on.
        if(adapter.getHeaderView() != null){
            adapter.getHeaderView().setVisibility(View.GONE);
        }
    }

    /**
     * Reports a network error with a toast only.
     */
    @Override
    public void loadMoreAttention() {
        ToastUtils2.showToast(ToastUtils2.getString(R.string.network_error));
    }

    /**
     * Updates only the first-place button. A result of 1 means followed, which shows the pressed
     * image and the success toast.
     */
    @Override
    public void onAddAttentionSuccess(AddAttentionBean bean) {
        // Any result other than 1 is treated as not followed, which shows the normal image and the
        // fail toast.
        if (bean.getResult() == 1) {//关注
            firstAttentionAdded = true;
            firstAttentionButton.setImageResource(R.drawable.attention_press);
            ToastUtils2.showToast(ToastUtils2.getString(R.string.home_pager_add_attention_success));
        } else {//取消关注
            firstAttentionAdded = false;
            firstAttentionButton.setImageResource(R.drawable.attention_normal);
            ToastUtils2.showToast(ToastUtils2.getString(R.string.home_pager_add_attention_fail));
        }
    }

    /**
     * Updates the second-place flag and button with the same rule: 1 means followed and anything
     * else means not followed.
     */
    @Override
    public void onCancelAttentionSuccess(AddAttentionBean bean) {
        if (bean.getResult() == 1) {//关注
            secondAttentionAdded = true;
            secondAttentionButton.setImageResource(R.drawable.attention_press);
            ToastUtils2.showToast(ToastUtils2.getString(R.string.home_pager_add_attention_success));
        } else {
            secondAttentionAdded = false;
            secondAttentionButton.setImageResource(R.drawable.attention_normal);
            ToastUtils2.showToast(ToastUtils2.getString(R.string.home_pager_add_attention_fail));
        }
    }

    /**
     * Updates the third-place flag and button with the same rule, and shows the matching toast.
     */
    @Override
    public void onAttentionChanged(AddAttentionBean bean) {
        if (bean.getResult() == 1) {//关注
            thirdAttentionAdded = true;
            thirdAttentionButton.setImageResource(R.drawable.attention_press);
            ToastUtils2.showToast(ToastUtils2.getString(R.string.home_pager_add_attention_success));
        } else {
            thirdAttentionAdded = false;
            thirdAttentionButton.setImageResource(R.drawable.attention_normal);
            ToastUtils2.showToast(ToastUtils2.getString(R.string.home_pager_add_attention_fail));
        }

    }

}
