/*
 * Loads banner ads from a remote list and shows them in a looping pager with a circle indicator. A
 * single shared instance holds the pager, indicator and context that init stores, and init then
 * posts the ad request. When the response has code 0 and a non-empty list, the pager gets a new
 * adapter, looping is turned on, and the indicator is bound to it. Tapping a page opens
 * NewsAdActivity if its link starts with "http"; otherwise the link goes to the click listener,
 * which must already be set because it is called without a null check. clear drops the views and
 * context but keeps the listener.
 */
package com.jt.hanyong.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.application.VrApplication;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.ADBean;
import com.jt.hanyong.main.home.activitys.NewsAdActivity;
import com.jt.hanyong.ui.CircleIndicator;
import com.jt.hanyong.ui.RectLoopViewPager;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class BannerAdManager {
    private Context context;
    private static BannerAdManager instance = null;

    private RectLoopViewPager pager;
    OnBannerClickListener clickListener;

    public void setOnLunBoTuListener(OnBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private CircleIndicator indicator;

    public interface OnBannerClickListener {
        void onUrlClick(String url);
    }

    private BannerAdManager() {

    }

    /**
     * The instance is created once and shared. A later init overwrites the pager, indicator and
     * context stored by an earlier caller.
     */
    public static synchronized BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }

        return instance;
    }

    public void init(RectLoopViewPager pager, CircleIndicator indicator, String typeName, Context context) {
        this.pager = pager;
        this.indicator = indicator;
        this.context = context;
        loadAds(typeName);
    }

    /**
     * Without a network only a toast is shown. No request is sent and nothing is retried.
     */
    private void loadAds(String typeName) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
        } else {
            RequestParams params = new RequestParams(ApiUrls.AD_LIST_URL);
            params.addHeader("token", "YOUR_API_TOKEN");
            params.addBodyParameter("channelNum", "100001");
            params.addBodyParameter("typeName", typeName);
            // The success handler reads the pager and indicator fields when the response arrives.
            // A later init or clear therefore decides which views receive the ads. Errors are
            // ignored, and a null or empty list leaves the pager unchanged.
            x.http().post(params, new HttpCallback() {
                @Override
                public void onSuccess(String s) {
                    com.b.a.j.b("" + s);
                    ADBean adBean = new Gson().fromJson(s, ADBean.class);
                    if (adBean.getCode() == 0) {
                        List<ADBean.ResultBean> items = adBean.getResult();
                        if (null != items && items.size() > 0) {
                            pager.setAdapter(new BannerPagerAdapter(items));
                            pager.setLooperPic(true);
                            indicator.setViewPager(pager);
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Each page inflates a new view and returns that view as its key. isViewFromObject can
     * therefore compare by identity, and destroyItem removes the same object.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        List<ADBean.ResultBean> items;

        public BannerPagerAdapter(List<ADBean.ResultBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = View.inflate(VrApplication.getContext(), R.layout.item_live_viewpager, null);
            ImageView imageview = (ImageView) v.findViewById(R.id.item_personal_live_image);
            // The image address is IMAGE_BASE_URL followed by the item's img path.
            com.bumptech.glide.Glide.with(ToastUtils2.getContext()).load(ApiUrls.IMAGE_BASE_URL + items.get(position).getImg()).asBitmap().into(imageview);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Concatenating with "" turns a null url into the text "null", which is not
                    // empty and has no "http", so it goes to the listener. Only the first 7
                    // characters are searched: "https:/" matches, but a link with "http" later in
                    // the text does not.
                    String url = ""+items.get(position).getUrl();
                    // 只看链接开头的几个字符，链接不足7个字符时按实际长度截取
                    if(!url.isEmpty() && url.substring(0, Math.min(7, url.length())).contains("http")){
                        Intent intent = new Intent(ToastUtils2.getContext(), NewsAdActivity.class);
                        intent.putExtra("ADUrl", ""+items.get(position).getUrl());
                        // The activity is started from the context stored by init, not from the
                        // context used to build the Intent.
                        context.startActivity(intent);
                    }else {
                        clickListener.onUrlClick(""+items.get(position).getUrl());
                    }


                }
            });
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }
    }

    /**
     * The listener is not cleared here, and a request still in flight will find these fields null.
     */
    public void clear() {
        pager = null;
        indicator = null;
        context = null;
    }
}
