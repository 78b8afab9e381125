/*
 * Shows a web page in a WebView that is created in code and added to a container layout; the page
 * address and title come from the launching Intent's "url" and "name" extras. A loading dialog is
 * shown when each page starts and hidden when it finishes, and links open inside the same WebView.
 * onDestroy detaches and destroys the WebView.
 */
package com.jt.hanyong.main.personal.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.utils.ToastUtils2;

public class PrivateWebView extends SwipeBackActivity {
    private WebView webView;
    private ImageView returnButton;
    private String pageUrl;
    private String pageName;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privite);
        initViews();
    }
    private void initViews() {
        // Built on the application context rather than this activity, so the WebView does not hold
        // the activity as its context.
        webView = new WebView(getApplicationContext());
        titleText = (TextView)findViewById(R.id.tv_title);
        LinearLayout webViewContainer = (LinearLayout) this
                .findViewById(R.id.ll_webview_private);
        webViewContainer.addView(webView);
        pageUrl = getIntent().getStringExtra("url");
        pageName = getIntent().getStringExtra("name");
        titleText.setText(pageName);
        returnButton = (ImageView) findViewById(R.id.img_web_return);
        returnButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        loadPage(pageUrl);
    }

    /**
     * 加载页面
     *
     * @param url
     */
    private void loadPage(String url) {
        webView.loadUrl(url);
        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setDefaultTextEncodingName("UTF-8");
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy whenever one exists, even a stale one, and
        // goes to the network only when nothing is cached.
        webViewSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setSupportZoom(false);
        webViewSettings.setTextSize(WebSettings.TextSize.SMALLER);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for each page start, including followed links, so the dialog reappears on
                // every navigation.
                LoadingDialog.showLoading(PrivateWebView.this, ToastUtils2.getString(R.string.common_loading_data));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.hideLoading();
            }
        });
    }

    /**
     * The WebView is removed from its parent before destroy is called, and the field is cleared so
     * it is not used afterward.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放WebView
        if (webView != null) {
            ViewParent wvp = webView.getParent();
            if (wvp != null) {
                ((ViewGroup) wvp).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
