/*
 * Shows an ad page in a WebView with JavaScript enabled and keeps every followed link inside the
 * WebView. The ad's host is taken from the starting address, and each page start records the host
 * now loading. The JavaScript object named android compares the two hosts. It opens
 * VideoDetialActivity for a topic only while the current page is on the ad's host. A loading
 * dialog covers each page from start to finish, and onDestroy detaches and destroys the WebView.
 */
package com.jt.hanyong.main.home.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.jt.hanyong.R;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.ToastUtils2;

public class NewsAdActivity extends SwipeBackActivity {
    private WebView webView;
    private String adUrl;
    private ImageView backButton;
    /**
     * Both hosts are volatile because the bridge method runs on a WebView background thread, while
     * the client callbacks write them on the main thread.
     */
    private volatile String adHost;
    private volatile String currentHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_ad);
        findViews();
        setupWebView();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsAdActivity.this.finish();
            }
        });
    }

    private void setupWebView() {
        adUrl = getIntent().getStringExtra("ADUrl");
        // news rows send the address without its scheme, banners (BannerAdManager) with it
        if (adUrl == null || !adUrl.startsWith("http")) {
            adUrl = "http://" + adUrl;
        }
        adHost = Uri.parse(adUrl).getHost();
        WebViewClient client = new WebViewClient() {
            /**
             * 防止加载网页时调起系统浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded on every page start, including links followed through
                // shouldOverrideUrlLoading, so isAdPage reflects the page now loading.
                currentHost = url == null ? null : Uri.parse(url).getHost();
                // Shown on each page start and hidden again in onPageFinished.
                LoadingDialog.showLoading(NewsAdActivity.this, ToastUtils2.getString(R.string.common_loading_data));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.hideLoading();
            }
        };
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        webView.setWebViewClient(client);
        // Exposes JsBridge to page scripts under the name android; its back method acts only while
        // isAdPage holds.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.loadUrl(adUrl);
    }

    public class JsBridge {
        @JavascriptInterface
        public String back(String topicId) {
            if (!isAdPage()) {
                return null;
            }
            Intent intent = new Intent(NewsAdActivity.this, VideoDetialActivity.class);
            intent.putExtra("position", 1);
            intent.putExtra("TopicId", Integer.parseInt(topicId));//跳转到视频详情页面专题跳转
            intent.putExtra("TopicTitle", "");
            intent.putExtra("TopicClick", "");
            startActivity(intent);
            return "我是Android上的数据";
        }
    }


    /**
     * Hosts are compared without regard to case, so Host matches HOST. A null ad host or a null
     * current host gives false.
     */
    private boolean isAdPage() {
        String host = adHost;
        return host != null && host.equalsIgnoreCase(currentHost);
    }

    private void findViews() {
        webView = (WebView) findViewById(R.id.wb_ad_view);
        backButton = (ImageView) findViewById(R.id.img_news_detail_return);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is removed from its parent and JavaScript is turned off before destroy()
            // is called. The base teardown runs last.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
