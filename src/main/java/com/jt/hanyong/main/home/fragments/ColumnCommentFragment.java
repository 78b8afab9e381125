/*
 * Shows the comment list for one column and lets the user post a comment to it. onCreateView binds
 * the views, then setupListeners turns the refresh spinner on and makes the first loadComments
 * call. Each response either replaces the list or appends to it, depending on whether the spinner
 * is still showing. The spinner state, page, loading and scrollToBottom are shared by the
 * swipe-refresh, load-more and send paths. After the server accepts a post, sendComment clears the
 * input, turns the spinner on, sets scrollToBottom and reloads, so the reply replaces the list and
 * the view scrolls to its last item.
 */
package com.jt.hanyong.main.home.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.j;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.application.User;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.ColumnCommentBean;
import com.jt.hanyong.main.home.adapters.ColumnCommentAdapter;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.KeyboardUtils;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.StringUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;
import com.jt.hanyong.utils.model.CommentBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The lint check is silenced because the fragment has a constructor with arguments. The system
 * re-creates fragments through the no-argument constructor, and that constructor leaves columnId
 * null.
 */
@SuppressLint("ValidFragment")
public class ColumnCommentFragment extends Fragment {
    private VerticalSwipeRefreshLayout refreshLayout;
    private MyRecyclerView recyclerView;
    private ColumnCommentAdapter adapter;
    /**
     * Null until the first refresh response creates it. Later refreshes clear and refill this same
     * instance, and load-more pages are appended to it.
     */
    private List<CommentBean> comments;
    /**
     * Set true once a load-more response comes back empty. From then on it blocks onLoadMore, and
     * only a swipe refresh clears it.
     */
    private boolean loading = false;
    /**
     * The 1-based page sent to the server. It goes up by one before each load-more and is reset to
     * 1 on swipe refresh.
     */
    private int page = 1;
    private String columnId;

    //评论区
    private LinearLayout inputBodyLayout;
    private EditText commentEditText;
    private TextView sendButton;
    private InputMethodManager inputMethodManager;

    public ColumnCommentFragment() {
    }

    /**
     * The id is sent as "id" when listing comments and as "lessonId" when posting one.
     */
    public ColumnCommentFragment(String columnId) {
        this.columnId = columnId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_column_comment, container, false);
        initViews(view);
        setupListeners();
        return view;
    }

    private void initViews(View view) {
        inputBodyLayout = (LinearLayout) view.findViewById(R.id.editTextBodyLl);
        commentEditText = (EditText) view.findViewById(R.id.commentEt);
        sendButton = (TextView) view.findViewById(R.id.sendIv);

        refreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.column_comment_refreshlayout);
        recyclerView = (MyRecyclerView) view.findViewById(R.id.column_comment_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each item gets 20 px of spacing; see SpacingItemDecoration for how the first item
        // differs.
        recyclerView.addItemDecoration(new SpacingItemDecoration(20));
        // comments may still be null at this point; the adapter receives the real list later
        // through setComments.
        adapter = new ColumnCommentAdapter(getActivity(), comments);
        recyclerView.setAdapter(adapter);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // While the input method is active for the comment box, a touch on the list only hides the
        // keyboard and consumes the event, so that touch neither scrolls nor taps an item.
        // Otherwise it returns false and the list handles the touch as usual.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (inputMethodManager.isActive(commentEditText)) {
                    hideKeyboard(View.GONE);
                    return true;
                }
                return false;
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so text that is only whitespace counts as empty. The
                // keyboard is hidden at once; the box is cleared once the server takes the comment.
                String c = commentEditText.getText().toString().trim();
                if (TextUtils.isEmpty(c)) {
                    Toast.makeText(getActivity(), "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                } else {
                    sendComment(c);
                    hideKeyboard(View.GONE);
                }
            }
        });
    }

    private void setupListeners() {
        // The spinner is turned on before the first load because loadComments uses isRefreshing()
        // to choose between replacing and appending. Without it, the first response would take the
        // append branch and add to a list that does not exist yet.
        refreshLayout.setRefreshing(true);
        loadComments();
        recyclerView.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: page 2 comes back empty and sets loading, so reaching the bottom again
                // does not request page 3. No load-more starts while a refresh is in flight.
                if (refreshLayout.isRefreshing() || loading) return;
                page++;
                loadComments();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // SwipeRefreshLayout is already showing its spinner when this runs, so the page-1
                // response takes the replace branch.
                page = 1;
                loading = false;
                loadComments();
            }
        });
    }

    /**
     * Set by sendComment after a successful post and consumed by the next refresh response, so
     * only that one reload scrolls.
     */
    private boolean scrollToBottom;

    private void loadComments() {
        // With no network, the spinner is turned off and a toast is shown; no request is sent.
        if (!NetworkUtils.isNetworkAvailable()) {
            refreshLayout.setRefreshing(false);
            ToastUtils2.showToast("请打开网络");
            return;
        }

        RequestParams params = new RequestParams(ApiUrls.COLUMN_COMMENT_LIST);
        // This list request carries a fixed token, while sendComment uses the logged-in user's
        // token.
        params.addHeader("token", "YOUR_API_TOKEN");
        params.addBodyParameter("id", columnId);
        params.addBodyParameter("channelNum", "100001");
        params.addBodyParameter("page", page + "");

        // onFinished turns the spinner off only after onSuccess has run, so isRefreshing() inside
        // onSuccess still tells whether this load began as a refresh.
        x.http().get(params, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                j.b("" + s);
                ColumnCommentBean commentBean = new Gson().fromJson(s, ColumnCommentBean.class);
                // A response with a non-zero code is ignored, and the list stays as it was.
                if (commentBean.getCode() == 0) {
                    if (refreshLayout.isRefreshing()) {
                        // The list is created on the first refresh. Later refreshes clear it in
                        // place, keeping the instance the adapter already holds.
                        if (comments == null) {
                            comments = new ArrayList<CommentBean>();
                        } else {
                            comments.clear();
                        }
                        if (commentBean.getResult() != null) {
                            int len = commentBean.getResult().size();
                            // Each server item is copied field by field (username, msg, head,
                            // time) into a new CommentBean for the adapter.
                            for (int i = 0; i < len; i++) {
                                ColumnCommentBean.ResultBean resultBean =
                                        commentBean.getResult().get(i);
                                CommentBean b = new CommentBean();
                                b.setUsername(resultBean.getUsername());
                                b.setMsg(resultBean.getMsg());
                                b.setHead(resultBean.getHead());
                                b.setTime(resultBean.getTime());
                                comments.add(b);
                            }
                        }
                        adapter.setComments(comments);
                        adapter.notifyDataSetChanged();

                        // The flag is reset before scrolling so that only the reload after a post
                        // scrolls. The target is the last position; with 12 items that is position
                        // 11.
                        if (scrollToBottom) {
                            scrollToBottom = false;
                            recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                        }
                    } else {
                        // Outside a refresh, a non-empty result is added to the current list. An
                        // empty or null result shows the end toast and sets loading.
                        if (commentBean.getResult() != null && commentBean.getResult().size() >= 1) {
                            for (int i = 0; i < commentBean.getResult().size(); i++) {
                                ColumnCommentBean.ResultBean resultBean = commentBean.getResult().get(i);
                                CommentBean b = new CommentBean();
                                b.setUsername(resultBean.getUsername());
                                b.setMsg(resultBean.getMsg());
                                b.setHead(resultBean.getHead());
                                b.setTime(resultBean.getTime());
                                comments.add(b);
                            }
                            adapter.setComments(comments);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils2.showToast("滑动到底了");
                            loading = true;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Errors are only printed, with no toast; the spinner is still cleared in
                // onFinished.
                throwable.printStackTrace();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Checks the network first, then that a user is logged in. The token and uid sent with the
     * comment come from that stored user.
     */
    private void sendComment(String msg) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
            return;
        }
        User user = UserManager.getUser();
        if (user == null) {
            Toast.makeText(getActivity(), "请登录账号", Toast.LENGTH_LONG).show();
            return;
        }
        RequestParams params = new RequestParams(ApiUrls.SEND_COMMENT);
        params.addHeader("token", user.getResult().getUser().getToken());
        // The message text goes through StringUtils.encode before it is added as the msg
        // parameter.
        params.addBodyParameter("msg", StringUtils.encode(msg));
        params.addBodyParameter("lessonId", columnId);
        params.addBodyParameter("uid", user.getResult().getUser().getUid() + "");

        x.http().get(params, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                j.b("" + s);
                // Only a comment the server takes clears the input; a refused one keeps its text.
                if (new Gson().fromJson(s, ColumnCommentBean.class).getCode() != 0) {
                    ToastUtils2.showToast("评论失败");
                    return;
                }
                commentEditText.setText("");
                // The spinner is turned on so that the reload takes the replace branch of
                // loadComments rather than appending.
                refreshLayout.setRefreshing(true);
                scrollToBottom = true;
                loadComments();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // The input keeps the comment, so the user can send it again.
                throwable.printStackTrace();
                ToastUtils2.showToast("评论失败");
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }


    /**
     * Puts space px to the left, right and below every item, and also above the first item, so the
     * gap between two neighbours is space once, not twice.
     */
    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacingItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }


    /**
     * 隐藏键盘
     */
    public void hideKeyboard(int visibility) {
        /**隐藏软键盘**/
        KeyboardUtils.hideSoftInput(commentEditText.getContext(), commentEditText);
        /**让评论输入框失去焦点**/
        getView().requestFocus();
    }


}
