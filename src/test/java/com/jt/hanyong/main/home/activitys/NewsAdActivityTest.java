package com.jt.hanyong.main.home.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.jt.hanyong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NewsAdActivityTest {

    @Test
    public void pageBridgeOpensTheVideoDetailOnlyFromTheAdsOwnHost() {
        // NewsAdapter sends the ad address without its scheme
        NewsAdActivity a = Robolectric.buildActivity(NewsAdActivity.class,
                new Intent().putExtra("ADUrl", "ads.localhost/web/ad/7")).setup().get();
        WebView web = (WebView) a.findViewById(R.id.wb_ad_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://ads.localhost/web/ad/7", shadow.getLastLoadedUrl());
        NewsAdActivity.JsBridge bridge = (NewsAdActivity.JsBridge) shadow.getJavascriptInterface("android");

        // The shadow WebView loads nothing, so onPageStarted is called by hand to set which page
        // the bridge sees as current.
        shadow.getWebViewClient().onPageStarted(web, "http://elsewhere.localhost/page", null);
        assertNull(bridge.back("12"));
        assertNull(shadowOf(a).getNextStartedActivity());

        shadow.getWebViewClient().onPageStarted(web, "http://ads.localhost/web/ad/7", null);
        // On this host, back("12") starts VideoDetialActivity with TopicId 12. Its return value is
        // not checked here.
        bridge.back("12");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("TopicId", 0));

        // a banner (BannerAdManager) sends the whole address
        NewsAdActivity banner = Robolectric.buildActivity(NewsAdActivity.class,
                new Intent().putExtra("ADUrl", "http://ads.localhost/banner")).setup().get();
        assertEquals("http://ads.localhost/banner", shadowOf((WebView) banner.findViewById(R.id.wb_ad_view)).getLastLoadedUrl());
    }
}
