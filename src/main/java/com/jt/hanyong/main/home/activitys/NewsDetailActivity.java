/*
 * Shows a news item as a comment list whose header is a web view. The first successful comments
 * request sets the layout manager and adapter, then inflates the header, starts its page load and
 * attaches it to the adapter. Posting a comment uses the logged-in user's token and, on success,
 * reloads with isReset true, which refills the shared comments list in place and only notifies the
 * adapter. The share button opens a share panel for an image, and outcomes come back through
 * shareListener and onActivityResult.
 */
package com.jt.hanyong.main.home.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.j;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.application.User;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.NewsDetialBean;
import com.jt.hanyong.main.home.adapters.NewsRevertAdapter;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.StringUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewsDetailActivity extends AppCompatActivity {
    /**
     * Created once on the first successful load; setupWebView and the web view client both use it,
     * so it must exist before either runs.
     */
    private NewsRevertAdapter adapter;
    private WebViewClient webViewClient;

    private RecyclerView commentList;
    private ImageView shareButton;
    private EditText inputEdit;
    private TextView sendButton;
    private ImageView backButton;

    private WebView webView;

    /**
     * One list instance for the activity's lifetime; every load clears and refills it, so the
     * adapter built on it stays current.
     */
    private List<NewsDetialBean.ResultBean.CommectlistBean> comments = new ArrayList<>();

    private int newsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        newsId = getIntent().getIntExtra("newsid", 0);
        // Views are bound before the request starts because its callback uses commentList;
        // listeners are attached last.
        findViews();
        initData();
        setListeners();
    }


    private void setListeners() {
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a bundled drawable image with the text "hello"; nothing from the current
                // article is included.
                UMImage image = new UMImage(NewsDetailActivity.this, R.drawable.alert_btn_left_pressed);//资源文件

                new ShareAction(NewsDetailActivity.this)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                        .withText("hello")
                        .withMedia(image)
                        .setCallback(shareListener)
                        .open();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text and a missing login each end with a toast; only non-empty text from a
                // logged-in user is posted.
                if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
                    if (UserManager.getUser() != null) {
                        submitComment(UserManager.getUser(), inputEdit.getText().toString());
                        ToastUtils2.hideKeyboard(inputEdit);
                        // Cleared right after the request is queued; in this screen the text is
                        // not put back if the post fails.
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

    private void initData() {
        loadComments(false);
    }

    /**
     * Shows a long toast for success, for failure with the throwable's message, or for cancel;
     * start is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(NewsDetailActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(NewsDetailActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(NewsDetailActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Only the list and the input bar are bound here; the web view lives in the header layout that
     * setupWebView inflates.
     */
    private void findViews() {
        commentList = (RecyclerView) findViewById(R.id.rv_revert1);
        shareButton = (ImageView) findViewById(R.id.img_news_detail_sharing);
        inputEdit = (EditText) findViewById(R.id.et_news_detail_write);
        sendButton = (TextView) findViewById(R.id.img_news_detail_send);
        backButton = (ImageView) findViewById(R.id.img_news_detail_return);


    }

    /**
     * Called only after a posted comment succeeds.
     */
    private void reloadComments() {
        loadComments(true);
    }


    private void setupWebView(String text) {

        // The header is inflated separately and handed to the adapter, so the page scrolls with
        // the comments as part of the list.
        View headView = ToastUtils2.inflate(R.layout.head_news_detail_web_view);

        webView = (WebView) headView.findViewById(R.id.wv_news_detail);

        // Links open in this same web view, and each finished page calls notifyDataSetChanged so
        // the list redraws once the header's content has loaded.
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

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);

        // A default WebChromeClient is set alongside the client; the loaded address is fixed and
        // does not depend on newsId.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("http://www.baidu.com");

        // the web view is shown as the header of the comment list
        adapter.setHeaderView(headView);
    }

    /**
     * With isReset false this creates the layout manager, the adapter and the header web view.
     * With true it only notifies the existing adapter, or builds them as above if none exists yet. Offline, it shows a toast and sends no
     * request.
     */
    private void loadComments(final boolean isReset) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
        } else {

            RequestParams requestParams = new RequestParams(ApiUrls.newsCommentsUrl);
            // Fixed token header, asking for page 1 with up to 20 comments, so there is no paging.
            requestParams.addHeader("token", "YOUR_API_TOKEN");
            requestParams.addBodyParameter("id", "" + newsId);
            requestParams.addBodyParameter("count", "20");
            requestParams.addBodyParameter("page", "1");

            x.http().post(requestParams, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    j.b("" + result);
                    NewsDetialBean bean = new Gson().fromJson(result, NewsDetialBean.class);
                    // Any other code leaves the list and adapter unchanged.
                    if (bean.getCode() == 0) {
                        List<NewsDetialBean.ResultBean.CommectlistBean> loaded = bean.getResult().getCommectlist();
                        // The list is refilled in place so the adapter sees it; a null list from the
                        // server leaves it empty, so size() and the adapter never see null.
                        comments.clear();
                        if (loaded != null) {
                            comments.addAll(loaded);
                        }
                        // A reload with an adapter in place only notifies it; for example, a reply
                        // with 3 comments shows the toast "资讯详情评论3".
                        if (isReset && adapter != null) {
                            adapter.notifyDataSetChanged();
                            ToastUtils2.showToast("资讯详情评论" + comments.size());
                        } else {
                            // The first load shows the count in a toast, then builds the layout
                            // manager, the adapter and finally the header, which needs the
                            // adapter.
                            ToastUtils2.showToast("资讯详情" + comments.size());
                            LinearLayoutManager layoutManager = new LinearLayoutManager(NewsDetailActivity.this);
                            commentList.setLayoutManager(layoutManager);
                            adapter = new NewsRevertAdapter(NewsDetailActivity.this, comments);
                            commentList.setAdapter(adapter);
                            setupWebView(bean.getResult().getText());
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Failures are only logged, and nothing changes on screen.
                    ex.printStackTrace();
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });
        }

    }

    private void submitComment(User user, String commentStr) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
        } else {
            RequestParams requestParams = new RequestParams(ApiUrls.addCommentUrl);
            // Sent with the user's own token and uid; the text passes through StringUtils.encode.
            requestParams.addHeader("token", user.getResult().getToken());
            requestParams.addBodyParameter("infoId", "" + newsId);
            requestParams.addBodyParameter("comment", StringUtils.encode(commentStr));
            requestParams.addBodyParameter("uid", "" + user.getResult().getUser().getUid());

            x.http().post(requestParams, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    j.b("" + result);
                    // Any successful HTTP reply triggers the reload, without checking a result
                    // code in the body.
                    reloadComments();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the share library so platform share flows can report back to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
