/*
 * Shows one news item: a single comments request fills both the author header and the comment
 * list. On the first successful load it also starts a web view that loads the article page by id,
 * and the list stays hidden until the web view reports its delayed draw. Sending a comment posts
 * it with the logged-in user's token and, on success, reloads the comments through the same
 * request with isReset true; that swaps in a new adapter and leaves the web view alone. The share
 * button opens a share panel whose results come back through shareListener and onActivityResult.
 */
package com.jt.hanyong.main.home.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.j;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.application.User;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.NewsDetialBean;
import com.jt.hanyong.main.home.adapters.NewsRevertAdapter;
import com.jt.hanyong.ui.CircleImageView;
import com.jt.hanyong.ui.MyWebView;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.StringUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewsDetail2Activity extends SwipeBackActivity {
    /**
     * Replaced by a new instance on every successful load; the web view client notifies whichever
     * instance is current when a page finishes.
     */
    private NewsRevertAdapter adapter;
    private WebViewClient webViewClient;

    private RecyclerView commentList;
    private ImageView shareButton;
    private EditText inputEdit;
    private TextView sendButton;
    private ImageView backButton;
    private TextView titleText;
    private TextView commentCountText;
    private TextView nameText;
    private TextView timeText;
    private TextView consultNumText;
    private TextView attentionButton;
    private TextView introText;
    private CircleImageView headImage;
    private MyWebView webView;
    private LinearLayout noDataLayout;

    /**
     * Points at the list from the latest successful response, or at a fresh empty list when the
     * server sends none; each new adapter is built on it.
     */
    private List<NewsDetialBean.ResultBean.CommectlistBean> comments = new ArrayList<>();

    /**
     * Article id taken from the launching intent; it keys the comments request, the article page
     * address and every posted comment.
     */
    private int newsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail2);
        // A missing "newsid" extra gives 0, which is then sent as the id in every request.
        newsId = getIntent().getIntExtra("newsid", 0);
        // Order matters: views must be bound before initData starts the request whose callback
        // writes to them, and listeners are attached last.
        findViews();
        initData();
        setListeners();
    }


    private void findViews() {
        commentList = (RecyclerView) findViewById(R.id.rv_revert1);
        shareButton = (ImageView) findViewById(R.id.img_news_detail_sharing);
        inputEdit = (EditText) findViewById(R.id.et_news_detail_write);
        sendButton = (TextView) findViewById(R.id.img_news_detail_send);
        backButton = (ImageView) findViewById(R.id.img_news_detail_return);
        webView = (MyWebView) findViewById(R.id.wv_news_detail);
        titleText = (TextView) findViewById(R.id.tv_information_title);
        commentCountText = (TextView) findViewById(R.id.tv_item_news_revert_commentaries);
        nameText = (TextView) findViewById(R.id.tv_information_name);
        timeText = (TextView) findViewById(R.id.tv_information_time);
        consultNumText = (TextView) findViewById(R.id.tv_consult_two_number);
        attentionButton = (TextView) findViewById(R.id.tv_information_attention);
        introText = (TextView) findViewById(R.id.tv_information_introduce);
        noDataLayout= (LinearLayout) findViewById(R.id.ll_live_list_search_more_entertainment_no_data);
        headImage= (CircleImageView) findViewById(R.id.img_information_head);
    }

    private void initData() {
        loadComments(false);
        // showDetail still writes the article text into introText, but the view stays hidden and
        // the article body is shown by the web view.
        introText.setVisibility(View.GONE);
    }

    private void setListeners() {
        // The empty-state layout doubles as a retry control. It repeats the first-load path, so a
        // success here sets a new layout manager and adapter and sets up the web view again.
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadComments(false);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The thumbnail comes from a bundled drawable; the shared item is a web link with
                // a fixed title and description, not data from this article.
                UMImage image = new UMImage(NewsDetail2Activity.this, R.drawable.yipitiezhi022);//资源文件

                UMWeb web = new UMWeb("http://203.0.113.10:8080/page/html/appLiveShare.html?1440");
                web.setTitle("示例应用分享测试");//标题
                web.setThumb(image);  //缩略图
                web.setDescription("示例应用分享测试示例应用分享测试示例应用分享测试示例应用分享测试示例应用分享测试示例应用分享测试");//描述

                // Only the three listed platforms appear in the panel. The outcome arrives in
                // shareListener, and platforms that report back through an activity result rely on
                // onActivityResult below.
                new ShareAction(NewsDetail2Activity.this)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                        .withText("hello")
                        .withMedia(web)
                        .setCallback(shareListener)
                        .open();

            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input and a missing login each stop here with a toast, so submitComment
                // only runs with non-empty text and a non-null user.
                if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
                    if (UserManager.getUser() != null) {
                        submitComment(UserManager.getUser(), inputEdit.getText().toString());
                        ToastUtils2.hideKeyboard(inputEdit);
                        // The box is cleared as soon as the request is queued, before any reply;
                        // if the post fails, submitComment's error callback writes the text back.
                        inputEdit.setText("");
                    } else {
                        ToastUtils2.showToast("请先登录");
                    }
                } else {
                    ToastUtils2.showToast("发送内容不能为空");
                }

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupWebView(String text) {

        // Link clicks load in this same web view, and returning true keeps the system from handing
        // them elsewhere. When a page finishes, the comment adapter is redrawn; loadComments has
        // already set adapter before this method runs.
        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                adapter.notifyDataSetChanged();
            }
        };

        // Hidden first so the comments are not shown before the article has drawn; the draw
        // callback below makes them visible.
        commentList.setVisibility(View.GONE);

        WebSettings webSettings = webView.getSettings();
        // With no cache, each visit fetches the page again. Wide viewport with overview mode
        // scales the page to the view's width, and both zoom controls are turned off.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);


        // the comment list is shown only once the web view has drawn its content
        webView.setDf(new MyWebView.DrawCallback() {
            @Override
            public void onDelayedDraw() {
                // The visibility change is posted through ToastUtils2.runOnUiThread, so the view
                // is touched on the main thread whichever thread runs the draw callback.
                ToastUtils2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commentList.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        webView.setWebViewClient(webViewClient);
        // The page address is the base URL with the id appended; for example, id 42 gives
        // newsDetailUrl followed by "42".
        webView.loadUrl(ApiUrls.newsDetailUrl + newsId);
    }

    /**
     * Called only after a comment is posted successfully. The reset path replaces the adapter but
     * keeps the layout manager and web view as they are.
     */
    private void reloadComments() {
        loadComments(true);
    }

    private void loadComments(final boolean isReset) {
        // Offline, no request is sent, and the empty-state layout is shown so the user can tap it
        // to retry.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
            noDataLayout.setVisibility(View.VISIBLE);
        } else {


            RequestParams requestParams = new RequestParams(ApiUrls.newsCommentsUrl);
            requestParams.addHeader("token", "YOUR_API_TOKEN");
            requestParams.addBodyParameter("id", "" + newsId);
            // Always asks for page 1 with up to 20 comments, so at most the first 20 are listed
            // and there is no paging.
            requestParams.addBodyParameter("count", "20");
            requestParams.addBodyParameter("page", "1");

            x.http().post(requestParams, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    j.b("" + result);
                    final NewsDetialBean bean = new Gson().fromJson(result, NewsDetialBean.class);
                    // Only code 0 counts as success; any other code leaves the screen unchanged,
                    // including an empty-state layout that is already visible.
                    if (bean.getCode() == 0) {
                        noDataLayout.setVisibility(View.GONE);
                        showDetail(bean);//详情
                        comments = bean.getResult().getCommectlist();
                        if (comments == null) {
                            comments = new ArrayList<>();
                        }
                        // The heading uses the server's total count, not the size of the loaded
                        // page; 35 comments on the server show "评论(35)" while at most 20 are
                        // listed.
                        commentCountText.setText("评论(" + bean.getResult().getCommentCount() + ")");
                        // A reload builds a fresh adapter on the new list and reuses the existing
                        // layout manager. The first load also sets the layout manager, turns off
                        // the list's own nested scrolling and then starts the web view.
                        if (isReset) {
                            adapter = new NewsRevertAdapter(NewsDetail2Activity.this, comments);
                            commentList.setAdapter(adapter);
                        } else {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(NewsDetail2Activity.this);
                            commentList.setLayoutManager(layoutManager);
                            commentList.setNestedScrollingEnabled(false);

                            adapter = new NewsRevertAdapter(NewsDetail2Activity.this, comments);
                            commentList.setAdapter(adapter);
                            setupWebView(bean.getResult().getText());
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    // A failed request shows the empty-state layout, which is also the retry
                    // control.
                    noDataLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });
        }

    }

    private void showDetail(final NewsDetialBean bean) {
        // Each value is concatenated onto an empty string, so a null field appears as the text
        // "null" instead of throwing.
        titleText.setText("" + bean.getResult().getTitle());
        nameText.setText("" + bean.getResult().getUser().getUsername());
        timeText.setText("" + bean.getResult().getCreateTime());
        consultNumText.setText("" + bean.getResult().getAttention());
        introText.setText("" + bean.getResult().getText());
        // The avatar URL is the image base URL plus the user's head path, loaded as a bitmap into
        // the circular view.
        Glide.with(ToastUtils2.getContext()).load(ApiUrls.imageBaseUrl + bean.getResult().getUser().getHead()).asBitmap().into(headImage);
        // The listener captures this response's bean; each later successful load sets a new
        // listener holding the newer data.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(),NewsPersonalActivity.class);
                intent.putExtra("username",""+bean.getResult().getUser().getUsername());
                intent.putExtra("Publisher",""+bean.getResult().getPublisher());
                // The "name" extra is read back from nameText, which this method has just filled
                // with the same username.
                intent.putExtra("name",nameText.getText().toString());
                intent.putExtra("userHead",bean.getResult().getUser().getHead());
                startActivity(intent);
                // Applies the slide-from-right animation to the opened profile screen.
                overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_right_out);
            }
        });
    }

    /**
     * commentStr is final so the error callback can put it back into the input box.
     */
    private void submitComment(User user, final String commentStr) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
        } else {
            RequestParams requestParams = new RequestParams(ApiUrls.addCommentUrl);
            // Authenticated with the logged-in user's own token, unlike the comments request; the
            // text passes through StringUtils.encode before sending.
            requestParams.addHeader("token", user.getResult().getToken());
            requestParams.addBodyParameter("infoId", "" + newsId);
            requestParams.addBodyParameter("comment", StringUtils.encode(commentStr));
            requestParams.addBodyParameter("uid", "" + user.getResult().getUser().getUid());

            x.http().post(requestParams, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    j.b("" + result);
                    // Any successful reply triggers the reload, without checking a result code in
                    // the body.
                    reloadComments();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    ToastUtils2.showToast("发送失败");
                    inputEdit.setText(commentStr);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });
        }

    }

    /**
     * Reports the share outcome with a long toast, and the failure toast includes the throwable's
     * message; starting a share shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(NewsDetail2Activity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(NewsDetail2Activity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(NewsDetail2Activity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share library so it can finish the callback for
        // platforms that return through an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
